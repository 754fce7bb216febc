/*
 * Gson model for an announcement note widget: weight and type as strings, plus lookup entries
 * grouping announcements.
 */
package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName

data class AnnouncementNoteWidgetData(

    @field:SerializedName("totalWeight")
    var totalWeight: String? = null,

    @field:SerializedName("lookUp")
    var lookUp: List<AnnounceNoteLookUpItem>? = null,

    @field:SerializedName("announceNoteType")
    var announceNoteType: String? = null
)
