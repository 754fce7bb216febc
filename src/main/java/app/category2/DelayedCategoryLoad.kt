/*
 * Suspends for 500 ms without blocking the thread, then passes the fragment, category and index to
 * selectCategory.
 */
package app.category2

import `in`.dmart.dataprovider.model.topcat.CatArray
import kotlinx.coroutines.delay

// Waits 500 ms, then selects the category.
class DelayedCategoryLoad(private val owner: CategoryBrowsingFragment, private val category: CatArray, private val index: Int) {
    suspend operator fun invoke() {
        delay(500L)
        CategoryBrowsingFragment.selectCategory(owner, category, index)
    }
}
