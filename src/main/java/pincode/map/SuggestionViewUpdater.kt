/*
 * Updates the address suggestion UI, chosen by kind. Kind 0 clears the suggestions. Kind 1 makes
 * the suggestion loader invisible and hides the address card. Any other kind does the same after
 * logging a PC_Map_Suggestion_List_Empty event.
 */
package pincode.map

import com.google.android.play.core.appupdate.SharedHelpers
import android.os.Bundle
import android.widget.LinearLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import `in`.dmart.pincode.v3.PinCodeMapActivity
import app.ui.util.AppUiUtils
import app.errors.AppUtils

internal class SuggestionViewUpdater(
    private val activity: PinCodeMapActivity,
    private val kind: Int,
) : Function0<Unit> {

    override fun invoke() {
        when (kind) {
            0 -> {
                activity.clearSuggestions()
            }

            1 -> {
                val b = activity.binding
                AppUtils.setInvisible(b.loaderAddressSuggestion as LinearProgressIndicator)
                AppUtils.hideView(b.cvAddress as LinearLayout)
            }

            else -> {
                val b = activity.binding
                val query = AppUiUtils.getTrimmedText(b.emailInput)
                val code = activity.searchTerm
                val params = Bundle().apply {
                    // uniqueId takes the activity's searchTerm, and searchTerm takes the trimmed
                    // emailInput text. Nulls become "", so both keys are always set.
                    putString("uniqueId", code ?: "")
                    putString("searchTerm", query ?: "")
                }
                SharedHelpers.logEventWithMask(activity, null, null, "PC_Map_Suggestion_List_Empty", params)
                AppUtils.setInvisible(b.loaderAddressSuggestion as LinearProgressIndicator)
                AppUtils.hideView(b.cvAddress as LinearLayout)
            }
        }
    }
}
