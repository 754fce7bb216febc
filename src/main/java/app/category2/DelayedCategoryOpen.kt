/*
 * Suspends for 500 ms without blocking the thread, then passes this activity, the category and its
 * index to CategoryBrowseActivity.selectCategory.
 */
package app.category2

import `in`.dmart.category.CategoryBrowseActivity
import `in`.dmart.dataprovider.model.topcat.CatArray
import kotlinx.coroutines.delay

internal suspend fun CategoryBrowseActivity.openCategoryDelayed(
    entityChainHint: CatArray,
    identityHint: Int
) {
    delay(500)
    CategoryBrowseActivity.selectCategory(this, entityChainHint, identityHint)
}
