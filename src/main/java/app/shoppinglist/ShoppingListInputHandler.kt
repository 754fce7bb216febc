/*
 * Receives text from the shopping list dialog: a picked suggestion for kind 0, or the current
 * input for other kinds. It reads and changes the dialog's binding, items, containsItem, addChip
 * and refreshAdapter, so it depends on the dialog's onCreate having run. Typed text either
 * triggers a suggestion request or clears the suggestions, depending on its length.
 */
package app.shoppinglist

import address.session.DmUiHelper
import android.widget.EditText
import api.ApiManager
import app.delegate.TaggedDelegate
import app.text.StringUtils
import `in`.dmart.R

// kind 0: a suggestion was picked; any other kind: the typed text changed
class ShoppingListInputHandler(
    val dialog: ShoppingListDialog,
    val kind: Int
) : (String) -> Unit {

    override operator fun invoke(text: String) {
        when (kind) {
            0 -> {
                val dialog = dialog
                (dialog.binding.itemInput as EditText).setText("")
                if (!dialog.containsItem(text)) {
                    dialog.addChip(dialog.binding, text)
                }
                return
            }
            else -> {
                val dialog = dialog
                val length = StringUtils.length(text)
                // minChars comes from searchCharLimitForApi when that is non-blank, otherwise from
                // the default_search_char_limit_for_api resource. Zero, negative or unparsable
                // values, and any exception, give 3.
                var minChars = 3
                try {
                    val sp = DmUiHelper.getSearchLandingPage()
                    val charLimit = sp?.searchCharLimitForApi
                    val limitStr = if (charLimit != null && charLimit.trim().isNotEmpty()) {
                        charLimit
                    } else {
                        val app = com.bumptech.glide.SharedAppState.application
                        app?.getString(R.string.default_search_char_limit_for_api) ?: ""
                    }
                    minChars = limitStr.toInt().takeIf { it > 0 } ?: 3
                } catch (e: Exception) {
                    minChars = 3
                }

                // With a limit of 3, "mi" clears the suggestions while "mil" requests them. The
                // request sends the trimmed text and "mobile", and a TaggedDelegate bound to the
                // dialog receives the reply.
                if (length >= minChars) {
                    val trimmedQuery = text.trim()
                    val api = ApiManager.getApi(false)
                    ApiManager.enqueueCall(
                        api.getdynamicDSLPSuggestions(trimmedQuery, "mobile"),
                        TaggedDelegate(dialog, 15),
                        0
                    )
                } else {
                    // Short input hides the suggestion card through refreshAdapter after the list
                    // is cleared.
                    dialog.items.clear()
                    dialog.refreshAdapter()
                }
                return
            }
        }
    }
}
