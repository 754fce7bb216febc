package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName as b_2

/**
 * totalWeight is stored as text, so any numeric use must parse it and also handle null.
 */
data class AnnouncementNoteWidgetData(

    @field:b_2("totalWeight")
    var totalWeight: String? = null,

    @field:b_2("lookUp")
    var lookUp: List<AnnounceNoteLookUpItem>? = null,

    @field:b_2("announceNoteType")
    var announceNoteType: String? = null
)
