/*
 * Wraps one nullable AndroidWrapper that Gson reads from the "androidWrapper" key, and toString
 * prints it nested.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

data class MultiBannersWidgetModel (

    @field:SerializedName("androidWrapper")
    var androidWrapper: AndroidWrapper? = null
    ){
    override fun toString(): String {
        return "MultiBannersWidgetModel(androidWrapper=$androidWrapper)"
    }
}
