package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every field defaults to null, so callers must handle a missing lookUpType and a missing
 * announcements list.
 */
data class AnnounceNoteLookUpItem(

    @field:b_2("lookUpType")
    var lookUpType: String? = null,

    @field:b_2("announcements")
    var announcements: List<AnnouncementsItem>? = null
)
