/*
 * Holds the text, colour and icon-URL strings for an update prompt, filled by Gson from the JSON
 * keys named in each annotation.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.appupdatewidget

import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable String defaulting to null, so the class has a no-argument
 * constructor and a missing key stays null; colours and URLs stay raw strings, unparsed.
 */
data class UpdateDataModel(
    @field:SerializedName("bgColor")
    val bgColor: String? = null,

    @field:SerializedName("title")
    val title: String? = null,

    @field:SerializedName("subtitle")
    val subtitle: String? = null,

    @field:SerializedName("buttonText") 
    val buttonText: String? = null,

    @field:SerializedName("titleColor")
    val titleColor: String? = null,

    @field:SerializedName("buttonBgColor")
    val buttonBgColor: String? = null,

    @field:SerializedName("buttonTextColor")
    val buttonTextColor: String? = null,

    @field:SerializedName("startIconUrl") 
    val startIconUrl: String? = null,

    @field:SerializedName("endIconUrl") 
    val endIconUrl: String? = null
)
