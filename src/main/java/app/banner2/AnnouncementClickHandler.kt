/*
 * Passes a clicked announcement to SharedHelpers.openAnnouncement along with the stored context
 * and PLP response. Every type value calls the same helper with the same arguments. The only
 * difference is that types 0 to 3 force the context to be non-null.
 */
package app.banner2

import android.content.Context
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.product.GarveTix

class AnnouncementClickHandler(
        val type: Int, val context: Context?, val plpResponse: PLPProductResp?) : Function1<Any?, Unit> {
    override fun invoke(input: Any?) {
        // The input must be a GarveTix or null.
        val announcement = input as GarveTix?
        when (type) {
            // Types 0 to 3 all make this same call, where !! throws NullPointerException if
            // context is null. Any other type passes context through as nullable.
            0 -> com.google.android.play.core.appupdate.SharedHelpers.openAnnouncement(
                    context!!, plpResponse, announcement
            )
            1 -> com.google.android.play.core.appupdate.SharedHelpers.openAnnouncement(
                    context!!, plpResponse, announcement
            )
            2 -> com.google.android.play.core.appupdate.SharedHelpers.openAnnouncement(
                    context!!, plpResponse, announcement
            )
            3 -> com.google.android.play.core.appupdate.SharedHelpers.openAnnouncement(
                    context!!, plpResponse, announcement
            )
            else -> com.google.android.play.core.appupdate.SharedHelpers.openAnnouncement(context, plpResponse, announcement)
        }
    }
}
