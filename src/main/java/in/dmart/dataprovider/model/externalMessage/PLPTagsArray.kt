/*
 * Holds the list Gson reads from the JSON "tags" key, null if that key is absent.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as JsonName

data class PLPTagsArray(
    @JsonName("tags")
    var tagsList: List<Tags>? = null
)
