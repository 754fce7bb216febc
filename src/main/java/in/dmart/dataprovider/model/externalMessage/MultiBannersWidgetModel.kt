package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * Null when the payload omits "androidWrapper"; check before use.
 */
data class MultiBannersWidgetModel (

    @field:b_2("androidWrapper")
    var androidWrapper: AndroidWrapper? = null
    ){
    override fun toString(): String {
        return "MultiBannersWidgetModel(androidWrapper=$androidWrapper)"
    }
}
