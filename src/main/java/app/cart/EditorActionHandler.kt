/*
 * Handles keyboard action buttons for four different screens. kind picks the behaviour and the
 * screen type that the stored listener is cast to, so kind and listener must match or the cast
 * throws ClassCastException. Each branch returns true only for its expected IME action, which
 * marks the event as consumed. Any other action returns false and is left to the default handling.
 */
package app.cart

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import app.shoppinglist.ShoppingListDialog
import app.text.StringUtils
import app.ui.util.AppUiUtils
import `in`.dmart.notifyme.MySubscribedListActivity
import `in`.dmart.search.SearchActivity
import app.errors.AppUtils

class EditorActionHandler(
    val listener: View.OnCreateContextMenuListener,
    val kind: Int
) : TextView.OnEditorActionListener {
    override fun onEditorAction(
        view: TextView?, actionId: Int,
        event: KeyEvent?
    ): Boolean {
val b=listener
return when (kind) {
    // kind 0 is a DorroMexFragment. A Search action only hides the soft keyboard and runs no query
    // here.
    0 -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
val h1 = b as DorroMexFragment
                    h1.fragmentContext?.let { context ->
                        try {
                            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            val view = h1.view
                            // This uses the fragment root view's window token, or null when the
                            // view is gone. Any exception from the keyboard service is swallowed,
                            // and the branch still returns true.
                            imm.hideSoftInputFromWindow(view?.windowToken ?: null, 0)
                        } catch (e: Exception) {
                        }
                    }
                    true
                } else false

    }
    // kind 1 is a SearchActivity. Non-blank trimmed input is stored in searchQuery, passed to
    // searchFor and logged as an event. Blank input only shows a toast.
    1 -> {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
val activity = b as SearchActivity
                    if (!StringUtils.isBlank(AppUiUtils.getTrimmedText(activity.etSearch))) {
                        activity.searchQuery = AppUiUtils.getTrimmedText(activity.etSearch)
                        android.support.v4.media.session.AppViewHelpers.searchFor(activity, activity.searchQuery)
                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, "count", activity.etSearch.text.toString(), "Search_Button_Home_Page", null, 112)
                    } else
                        AppUtils.showToast(activity.getString(2131953492), 0)
                    true
                } else false

    }
    // kind 2 is a ShoppingListDialog. It reacts to Send rather than Search and adds the typed
    // entry through addFromInput.
    2 -> {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
val b1 = b as ShoppingListDialog
                    b1.addFromInput()
                    true
                } else false

    }
else -> {
                // Any other kind is treated as a MySubscribedListActivity. It hides the keyboard
                // using the search input's window token and swallows any errors.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
val b1=listener as MySubscribedListActivity
                    val editText = b1.binding.searchInput as EditText
                    try {
                        val imm = b1.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(editText.windowToken, 0)
                    } catch (e: Exception) {

                    }
                    true
                } else false

    }
}
    }
}
