/*
 * Handles two kinds of clicks on the pickup-point list map screen, selected by the action code
 * given at construction. Code 0 hides the bottom sheet. Any other code runs a search from the
 * search bar text. The trimmed text is stored in searchParams. When it has at least three
 * characters, a masked analytics event is logged, paging resets to 1, and the search goes either
 * through a location refresh or straight to validateAndSearch with blank coordinates. Shorter
 * input shows an error dialog instead.
 */
package app.pickup

import address.session.DmUiHelper
import android.view.View
import android.widget.EditText
import app.errors.AppUtils
import app.text.StringUtils
import app.ui.binding.SearchBarBinding
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.pupinfo.activity.PupListMapActivity
import `in`.dmart.R

class PupListClickListener(private val activity: PupListMapActivity, private val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val temp = PupListMapActivity.defaultCode
                activity.setBottomSheetVisible(false)
            }
            else -> {
                // The trimmed term is saved before the length check, so a rejected term still
                // stays in searchParams.
                activity.searchParams.searchTerm =
                    ((activity.binding.titleView as SearchBarBinding).list as EditText).text.toString().trim()
                var formatCheck = false
                // Example: "  ab " is non-empty but trims to "ab", which has length 2, so
                // formatCheck stays false and the error dialog shows. "abc" passes.
                if (((activity.binding.titleView as SearchBarBinding).list as EditText).text.toString().isNotEmpty()) {
                    val input: String =
                        ((activity.binding.titleView as SearchBarBinding).list as EditText).text.toString().trim()
                    if (input.length >= 3)
                        formatCheck = true
                }
                if (formatCheck) {
                    // A logging failure is recorded in Crashlytics and does not stop the search.
                    try {
                        SharedHelpers.logEventWithMask(
                            activity,
                            "",
                            activity.searchParams.searchTerm ?: "",
                            "Pickupsearch_Find"
                        )
                    } catch (t: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(t)
                    }
                    activity.searchParams.pageNumber = 1
                    // With location permission, the search is not started here. refreshLocation is
                    // called with the helper's loading value instead.
                    if (activity.locationHelper != null && activity.locationHelper!!.hasLocationPermission()) {
                        activity.locationHelper?.refreshLocation(activity.locationHelper?.loading)
                    } else {
                        // The coordinates are cleared before validateAndSearch runs, so this
                        // search carries no location.
                        activity.searchParams.apply {
                            pupLat = ""
                            pupLong = ""
                            activity.validateAndSearch()
                        }
                    }
                } else {
                    // The server message is used only when it is non-empty. If it is empty, or the
                    // page config or its message is null, the string resource is used. If the
                    // application is also null, the message is an empty string.
                    val errorMsg =
                        DmUiHelper.getPupDiscoveryLandingPage()?.searchErrorMessage?.let { err ->
                            if (StringUtils.countChars(err) != 0) err
                            else SharedAppState.application?.getString(R.string.rally_name_search_error_message2)
                                ?: ""
                        } ?: run {
                            SharedAppState.application?.getString(R.string.rally_name_search_error_message2)
                                ?: ""
                        }
                    errorMsg.let { msg -> AppUtils.showDialog(activity, msg, null, null, null) }

                }
            }
        }
    }
}
