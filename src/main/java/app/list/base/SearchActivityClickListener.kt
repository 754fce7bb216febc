/*
 * Handles taps on the search screen's controls, with the constructor's kind choosing the action: 0
 * resets the search through the activity, 1 starts speech recognition through the activity's
 * speechLauncher, and any other value empties the search text field.
 */
package app.list.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.view.View
import app.errors.AppUtils
import `in`.dmart.R
import `in`.dmart.search.SearchActivity
import java.util.Locale

class SearchActivityClickListener(
    val activity: SearchActivity,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                SearchActivity.REQUEST_CODE
                activity.resetSearch()
            }
            1 -> {
                SearchActivity.REQUEST_CODE
                try {
                    // Asks for free-form recognition in the device's current locale, sent as a
                    // language tag such as en-IN, and passes a prompt string for the recognizer to
                    // display.
                    activity.speechLauncher.launch(Intent("android.speech.action.RECOGNIZE_SPEECH").apply {
                        putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form")
                        putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag())
                        putExtra("android.speech.extra.PROMPT", activity.getString(R.string.query_voice_search))
                    })
                } catch (ex: ActivityNotFoundException) {
                    // Reached when the device has no activity that can handle the recognize-speech
                    // intent; a toast is shown instead of a crash.
                    AppUtils.showToast(activity.getString(R.string.not_support_voice_search), 0)
                }
            }
            else -> {
                activity.etSearch.setText("")
            }
        }
    }
}
