package app.category2

import android.widget.ScrollView
import app.layout.ScrollListener
import kotlinx.coroutines.delay

// Waits 400 ms, then adds a scroll listener to the binding's scroll view.
class ScrollListenerSetup(private val owner: CategoryBrowsingFragment) {
    suspend operator fun invoke() {
        // If the coroutine is cancelled during the delay, no listener is added.
        delay(400L)
        // The cast throws if fifthView is not a ScrollView.
        val scrollView = owner.binding.fifthView as ScrollView
        scrollView.viewTreeObserver.addOnScrollChangedListener(
            ScrollListener(owner, 2),
        )
    }
}
