package subscriptions

import app.pref.SharedPrefs
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.notifyme.MySubscribedListSummary
import network.ApiCallback
import network.ApiResponse

/**
 * Kind 10: the user's notify-me subscriptions (the summary) after a change, kept on the device so
 * product cards and pages show which products are subscribed (DmUiHelper.updateNotifiedStatus).
 */
class SubscriptionCallback(private val kind: Int) : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val summary = response?.body as? MySubscribedListSummary ?: return
        if (kind == 10) SharedPrefs.putObject(summary, "keySubscribedListSummary")
    }

    override fun onError(errorBody: ErrorBody?, requestCode: Int) {
        // The summary was removed before the request; products show as not subscribed until the
        // next summary arrives.
    }
}
