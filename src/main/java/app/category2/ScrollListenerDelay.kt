/*
 * After suspending 400 ms, attaches a ScrollListener to the scroll changes of fifthView; the cast
 * throws unless fifthView is a ScrollView.
 */
package app.category2

import android.widget.ScrollView
import `in`.dmart.category.CategoryBrowseActivity
import kotlinx.coroutines.delay
import app.layout.ScrollListener

internal suspend fun CategoryBrowseActivity.addScrollListenerAfterDelay() {
    delay(400)
    (binding.fifthView as ScrollView).viewTreeObserver.addOnScrollChangedListener(
        ScrollListener(
            this, 1
        )
    )
}
