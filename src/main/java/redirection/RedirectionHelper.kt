package redirection

import android.app.Activity
import android.content.Context
import android.os.Bundle
import app.deeplink.DeepLinkRouter
import app.pref.SharedPrefs
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.redirection.RedirectionDetails

/** The redirection links (deepLink/<base64 RedirectionDetails>) that open a page of the app. */
object RedirectionHelper {
    /** Keeps the last followed redirection (its JSON) under "redirectionDetails". */
    @JvmStatic
    fun saveDetails(details: RedirectionDetails, json: String) {
        SharedPrefs.putString("redirectionDetails", json)
    }

    @JvmStatic
    fun logRedirection(context: Context, name: String?) {
        val bundle = Bundle()
        if (name != null) bundle.putString("uniqueId", name)
        SharedHelpers.logEventWithMask(context, null, null, "DLinks_Redirection", bundle)
    }

    /** Opens the page a notification's action url names; false when it names none. */
    @JvmStatic
    fun openFromNotification(activity: Activity, actionUrl: String, heading: String): Boolean {
        if (actionUrl.isBlank()) return false
        val intent = DeepLinkRouter.resolveDeepLink(activity, actionUrl, heading) ?: return false
        activity.startActivity(intent)
        return true
    }
}
