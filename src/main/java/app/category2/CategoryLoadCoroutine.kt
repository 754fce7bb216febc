package app.category2

import `in`.dmart.dataprovider.model.topcat.CatArray
import `in`.dmart.dataprovider.model.topcat.TopCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList

// Keeps only categories that have sub-categories, flattens their sub-categories into one list
// and passes it on in the main dispatcher.
class CategoryLoadCoroutine(private val topCategory: TopCategory, private val owner: BaseCategoryRowBuilder) {
    suspend operator fun invoke() {
        // A null catArray gives an empty list. Categories with null or empty subCatArray are
        // dropped.
        val allCategories = topCategory.catArray?.let { list ->
            ArrayList<CatArray>().apply {
                list.forEach { cat ->
                    if ((cat.subCatArray?.size ?: 0) > 0) add(cat)
                }
            }
        } ?: emptyList()
        // Replaces the source list, so later readers see only the filtered categories.
        topCategory.catArray = allCategories

        val spanSizes = ArrayList<CatArray>()
        allCategories.forEach { parent ->
            parent.subCatArray?.forEachIndexed { idx, child ->
                val categoryItem = child as CatArray
                if (idx == 0) {
                    categoryItem.isFirstItem = true
                    categoryItem.parentL1Name = parent.name ?: ""
                }
                categoryItem.parentUniqueId = parent.uniqueId
                spanSizes.add(categoryItem)

                // A group with an odd number of sub-categories is followed by an empty item.
                val subCount = parent.subCatArray?.size ?: 0
                // For example, 3 sub-categories give 3 entries plus 1 empty, so 4 in total. An
                // even count such as 4 adds nothing.
                if (subCount % 2 != 0 && idx == subCount - 1) {
                    val empty = CatArray()
                    empty.isCategoryEmpty = true
                    spanSizes.add(empty)
                }
            }
        }
        // The continuation always runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            CategoryLoadContinuation(owner, spanSizes, topCategory, null).invokeSuspend(Unit)
        }
    }
}
