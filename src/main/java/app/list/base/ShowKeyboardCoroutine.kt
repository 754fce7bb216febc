/*
 * Waits 500 ms, then focuses the search field and asks the input method manager to show the soft
 * keyboard for it.
 */
package app.list.base

import android.content.Context
import android.view.inputmethod.InputMethodManager
import `in`.dmart.search.SearchActivity
import kotlinx.coroutines.delay

suspend fun showKeyboard(activity: SearchActivity) {
    delay(500)
    activity.etSearch.requestFocus()
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
        .showSoftInput(activity.etSearch, 0)
}
