/*
 * Gson model pairing a lookUpType string with its announcement items; both fields are nullable.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName

data class AnnounceNoteLookUpItem(

    @field:SerializedName("lookUpType")
    var lookUpType: String? = null,

    @field:SerializedName("announcements")
    var announcements: List<AnnouncementsItem>? = null
)
