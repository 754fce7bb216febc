package app.category2

import kotlinx.coroutines.delay

// Clears isFirstLoad, waits 400 ms, then sets it again.
class FlagResetCoroutine(private val owner: CategoryBrowsingFragment) {
    suspend operator fun invoke() {
        owner.isFirstLoad = false
        // If the coroutine is cancelled here, isFirstLoad stays false.
        delay(400L)
        owner.isFirstLoad = true
    }
}
