package app.pincode2

import android.text.Editable
import android.text.TextWatcher
import com.google.android.play.core.appupdate.SharedHelpers
import app.dispatch2.DispatchRunnable
import `in`.dmart.pincode.v2.PinCodeV2Activity
import app.pref.ViewHelper

/**
 * PinCodeTextWatcher
 *
 * Logic flow:
 * <ul>
 *   <li>While typing, cancel any pending delayed search posted on the activity's Handler.</li>
 *   <li>Show the search close image only while the field has text.</li>
 *   <li>If the trimmed input is longer than the configured minimum (3 by default) →
 *       setLoading(true), hide the result list.</li>
 *   <li>Otherwise → setLoading(false), and only show the list when isFirstLaunch is false
 *       and resultItems is non-empty.</li>
 *   <li>Run the search after the configured delay (delayInMsForSearchSuggestionAndroid)
 *       or right away if addDelayForSearchSuggestions != "true" or the delay is not positive.</li>
 * </ul>
 */
class PinCodeTextWatcher(
    private val activity: PinCodeV2Activity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    /**
     * This runs on every keystroke. It removes the runnable that afterTextChanged stored in
     * bannerBinding, so at most one delayed search is pending at a time.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Cancel pending search
        activity.bannerBinding?.let { runnable ->
            activity.handler?.removeCallbacks(runnable)
        }
    }

    override fun afterTextChanged(s: Editable?) {
        val sequence = s.toString()

        // Show / hide the search close image
        if (sequence.isNotEmpty()) {
            activity.binding?.let { ViewHelper.showView(it.searchLayout.searchCloseImage) }
        } else {
            activity.binding?.let { ViewHelper.hideView(it.searchLayout.searchCloseImage) }
        }

        val query = sequence.trim()
        // Length is measured after trimming, so leading and trailing spaces never count toward the
        // minimum.
        if (query.length > SharedHelpers.toIntOrDefault(3, activity.popUpTemplate?.minPinCodeCharacter)) {
            activity.setLoading(true)
            activity.binding?.let { ViewHelper.hideView(it.searchLayout.addressRadioText) }
        } else {
            activity.setLoading(false)
            // On first launch the result list stays hidden even if resultItems already holds
            // entries.
            val shouldShow = !activity.isFirstLaunch && activity.resultItems.isNotEmpty()
            if (shouldShow) {
                activity.binding?.let { ViewHelper.showView(it.searchLayout.addressRadioText) }
            } else {
                activity.binding?.let { ViewHelper.hideView(it.searchLayout.addressRadioText) }
            }
        }

        // Schedule the actual search. If a delay is configured and the config
        // flag addDelayForSearchSuggestions == "true", wait that long after the
        // last keystroke before firing — otherwise fire immediately.
        val delayMs = SharedHelpers.toLongOrDefault(activity.popUpTemplate?.delayInMsForSearchSuggestionAndroid, 0L)
        // Only the exact string "true" enables the delay. Null or any other value, or a delay of
        // zero or less, searches immediately.
        val shouldDelay = activity.popUpTemplate?.addDelayForSearchSuggestions == "true" &&
                delayMs > 0L
        if (shouldDelay) {
            // This delayed path hands over the untrimmed text, while the immediate path below
            // searches the trimmed text.
            val searchRunnable = DispatchRunnable(
                5,
                activity,
                sequence
            )
            // The runnable is kept so the next onTextChanged can remove it before it fires.
            activity.bannerBinding = searchRunnable
            activity.handler?.postDelayed(searchRunnable, delayMs)
        } else {
            val trimmed = sequence.trim()
            PinCodeV2Activity.searchPinCode(activity, trimmed)
        }
    }
}
