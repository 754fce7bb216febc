package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Each annotation key matches its property name. All values, colours included, are nullable
 * strings defaulting to null.
 */
data class FilterButtonExternalModel(

    @field:b_2("bgColor") var bgColor: String? = null,
    @field:b_2("strokeColor") var strokeColor: String? = null,
    @field:b_2("title") var title: String? = null,
    @field:b_2("titleColor") var titleColor: String? = null,
    @field:b_2("titleCountColor") var titleCountColor: String? = null,
    @field:b_2("clearAllText") var clearAllText: String? = null,
    @field:b_2("clearAllTextColor") var clearAllTextColor: String? = null

)
