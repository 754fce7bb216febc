/*
 * Holds isFirstLoad false for 400 ms, then sets it back to true; if the coroutine is cancelled
 * during the wait, it stays false.
 */
package app.category2

import `in`.dmart.category.CategoryBrowseActivity
import kotlinx.coroutines.delay

internal suspend fun CategoryBrowseActivity.resetScrollLock() {
    isFirstLoad = false
    delay(400)
    isFirstLoad = true
}
