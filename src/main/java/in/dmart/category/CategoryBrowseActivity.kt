/*
 * Shows a two-level category browser. When the base layout is ready, the activity shows a shimmer
 * and requests the top categories. On success it keeps only the level-one categories that have
 * subcategories, then flattens those subcategories into one padded list for the row builder.
 * Choosing a level-one entry that has subcategories marks it selected and scrolls the scroll view
 * to its section. An entry without subcategories, or a subcategory tap, opens the product listing
 * instead. topCategory, its catArray, the adapter and l1ItemViews are shared between the response
 * handler and the companion's selectCategory.
 */
package `in`.dmart.category

import app.category2.CategoryL1Adapter as MultiViewTypeAdapter
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.widget.ScrollView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.ui.binding.CardListItemBinding
import app.ui.binding.ShimmerContentBinding
import app.category2.CategoryRowBuilder
import app.category2.CategoryLayoutBinding
import app.category2.addScrollListenerAfterDelay
import app.category2.resetScrollLock
import api.ApiManager
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.topcat.CatArray
import `in`.dmart.dataprovider.model.topcat.TopCategory
import app.inflate.ViewStubBinder
import app.quaretia.view.ProductListIntents
import kotlinx.coroutines.launch
import app.externalmessage.ExternalMessageCache
import network.ApiCallback
import network.ApiResponse
import app.ui.listeners.DispatchRunnable
import app.text.StringUtils
import app.errors.AppUtils as ViewUtils

class CategoryBrowseActivity : BaseActivity(), ApiCallback {

    lateinit var binding: CategoryLayoutBinding
    lateinit var categoryL1Adapter: MultiViewTypeAdapter
    var isFromHome = false
    val onCatArrayChanged = CategoryRowBuilder(this, 0)
    var topCategory: TopCategory? = null
    var parentUniqueId: String? = null
    var categoryList: ArrayList<CatArray>? = null
    var topOffset = 0

    /**
     * Returns the index of the first child of secondView whose bottom edge, shifted up by
     * topOffset (negative offsets count as 0), reaches the scroll view's current scrollY, or 0 if
     * no child does. Example: with topOffset 100, a child at y 300 with height 200 has its bottom
     * at 400, so at scrollY 350 its index is returned.
     */
    fun findFirstVisibleIndex(): Int {
        for (index in 0 until (binding.secondView as LinearLayoutCompat).childCount) {
            val childAt = (binding.secondView as LinearLayoutCompat).getChildAt(index)
            val offset = if (topOffset > 0) topOffset else 0
            val bottomYOfItem = childAt.y - offset + childAt.height
            if (bottomYOfItem >= (binding.fifthView as ScrollView).scrollY) {
                return index
            }
        }
        return 0
    }

    val l1ItemViews = ArrayList<CardListItemBinding>()
    var selectedUniqueId = ""
    var isFirstLoad = true

    /**
     * Opens the product listing for a subcategory. When the cached external message's All-tab
     * setting resolves to exactly "true", addAllSubcategory is called first with the parent id,
     * the subcategory id (a missing id becomes an empty string), the resolved All text and the
     * current level-one list.
     */
    fun onCategorySelected(catArray: CatArray) {
        AppViewHelpers.logL2Click(this, catArray.name)

        val extMessage = ExternalMessageCache.getCachedMessage()
        if (StringUtils.resolve(R.string.add_all_tab_exist, extMessage?.categoryTreeBrowsing?.addAllTab).equals("true")) {
            val parentId = catArray.parentUniqueId ?: ""
            val categoryList = topCategory?.catArray
            val uniqueId = catArray.uniqueId ?: ""
            val allTabMessage = ExternalMessageCache.getCachedMessage()
            AppViewHelpers.addAllSubcategory(parentId, uniqueId, StringUtils.resolve(R.string.all, allTabMessage?.categoryTreeBrowsing?.allTabText), categoryList)
        }

        // The level-one list goes into the intent together with both ids and the fixed code 1001.
        startActivity(
            ProductListIntents.buildIntent(
                this,
                catArray.parentUniqueId,
                catArray.uniqueId,
                1001,
                null,
                null,
                topCategory?.catArray,
                null,
                null,
                null,
                null
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewStub?.setOnInflateListener(ViewStubBinder(this, 3))

        setContentView(R.layout.categorylayout)
    }

    override fun onBaseLayoutReady() {
        isFromHome = intent.getBooleanExtra("isFromHome", false)
        parentUniqueId = intent.getStringExtra("categoryUniqueId")
        // The shimmer stays up until onResponse or onError turns loading off. Key 1 links this
        // call to the matching branch in onResponse.
        setLoading(true)
        ApiManager.enqueueCall(ApiManager.getApi(false).getTopCategories(), this, 1)
        // The coroutine runs in lifecycleScope, so it is cancelled when the activity is destroyed.
        lifecycleScope.launch { addScrollListenerAfterDelay() }
    }

    fun onCategoryL1ItemClicked(item: CatArray?, position: Int) = selectCategory(this, item, position)

    override fun onError(errorBody: ErrorBody?, api: Int) {
        setLoading(false)
        hideProgressDialog()
        // A retry snackbar appears only when the second argument is -2; any other failure just
        // ends loading.
        if (api == -2) {
            showRetrySnackbar()
        }
    }

    override fun onResponse(apiResponse: ApiResponse?, key: Int) {
        setLoading(false)
        when (key) {
            // An unsuccessful response ends loading without building any rows, and keys other than
            // 1 are ignored.
            1 -> if (apiResponse != null && apiResponse.rawResponse.isSuccessful) {
                val category = apiResponse?.body as TopCategory
                topCategory = category
                // Only L1 categories that have sub-categories are kept
                val filtered = category.catArray?.filter {
                    (it?.subCatArray?.size ?: 0) > 0
                } ?: emptyList()
                // catArray is replaced with the filtered list, so positions later passed to
                // selectCategory index into this list rather than the raw response.
                category.catArray = filtered
                onCatArrayChanged.invoke(category)
                val rowsList = ArrayList(filtered)

                val rowsCallback = CategoryRowBuilder(this, 1)
                val listWithEmpty = ArrayList<CatArray>()
                // Subcategories are added in order. The first of each group is flagged and carries
                // its parent's name, and every entry records its parent's id. A group with an odd
                // count gets one empty placeholder after its last item. Example: A, B, C become A
                // (first), B, C, empty, while a group of two adds just two entries.
                for (arr in rowsList) {
                    arr.subCatArray?.forEachIndexed { index, sub ->
                        if (index == 0) {
                            sub.isFirstItem = true
                            sub.parentL1Name = arr.name ?: ""
                        }
                        sub.parentUniqueId = arr.uniqueId
                        listWithEmpty.add(sub)

                        // Add empty item if odd number of subcats
                        val subSize = arr.subCatArray?.size ?: 0
                        if ((subSize % 2 != 0) && index == subSize - 1)
                            listWithEmpty.add(CatArray().apply { isCategoryEmpty = true })
                    }
                }
                rowsCallback.invoke(listWithEmpty)
            }
        }
    }

    fun setLoading(state: Boolean) {
        binding.apply {
            val content = firstView as LinearLayoutCompat
            val shimmer = fourthView.shimmerSecond
            if (state) {
                ViewUtils.show(shimmer)
                shimmer.startShimmer()
                ViewUtils.hide(content)
            } else {
                // Turning loading off reverses each step, stopping the shimmer animation before
                // hiding it and showing the content.
                shimmer.stopShimmer()
                ViewUtils.hide(shimmer)
                ViewUtils.show(content)
            }
        }
    }

    fun scrollToSelected() {
        // Every flag is cleared, then only the first entry whose id equals selectedUniqueId is
        // marked.
        categoryList?.forEach { it.isSelected = false }
        categoryList?.firstOrNull { it.uniqueId == selectedUniqueId }?.isSelected = true
        categoryL1Adapter.notifyDataSetChanged()

        val lm = (binding.thirdView as RecyclerView).layoutManager as LinearLayoutManager
        val first = lm.findFirstVisibleItemPosition()
        val last = lm.findLastVisibleItemPosition()
        // The value is -5 when categoryList is null and -1 when nothing matched, and both take the
        // first branch and scroll to the top. Example: with rows 2 to 6 visible, position 4 causes
        // no scroll, 1 scrolls to the top and 7 scrolls to the end.
        val selectedPosition = categoryList?.indexOfFirst { it.isSelected } ?: -5
        if (selectedPosition <= first) {
            (binding.thirdView as RecyclerView).smoothScrollToPosition(0)
        } else if (selectedPosition >= last) {
            (binding.thirdView as RecyclerView).smoothScrollToPosition(categoryList?.size ?: 0)
        }
    }
    companion object {
        const val DEFAULT_POSITION = 0
        @JvmStatic
        fun selectCategory(acts: CategoryBrowseActivity, item: CatArray?, position: Int) {
            AppViewHelpers.logL1Click(acts, item?.name ?: "", acts.isFromHome)

            // A null item counts as having no subcategories, so it takes the product-listing
            // branch with a null id.
            if ((item?.subCatArray?.size ?: 0) > 0) {
                // position must index topCategory's filtered catArray; only the entry at that
                // index stays selected.
                acts.topCategory?.catArray?.forEachIndexed { index, catArray ->
                    if (catArray.isSelected) catArray.isSelected = false
                    if (index == position) catArray.isSelected = true
                }
                acts.categoryL1Adapter.notifyDataSetChanged()
                // This finds the section header whose leftRow tag holds the item's id. If
                // l1ItemViews has no such header, the scroll view does not move.
                val viewBinding = acts.l1ItemViews.firstOrNull { it.leftRow.tag == item?.uniqueId }
                viewBinding?.let {
                    acts.lifecycleScope.launch { acts.resetScrollLock() }
                    // The scroll lock is reset in lifecycleScope, then the scroll view scrolls
                    // smoothly to the top of the header row. Afterwards a runnable with the same
                    // position is posted to the level-one list.
                    val scrollY = it.leftRow.top
                    (acts.binding.fifthView as ScrollView).smoothScrollTo(0, scrollY)
                }
                (acts.binding.thirdView as RecyclerView).post(DispatchRunnable(acts, position, 5))
            } else {
                // Navigate to product listing
                acts.startActivity(
                    ProductListIntents.buildIntent(
                        acts,
                        null,
                        item?.uniqueId,
                        1001,
                        null,
                        null,
                        acts.topCategory?.catArray,
                        null,
                        null,
                        null,
                        null
                    )
                )
            }
        }
    }

    override fun getScreenName() = "categoryBrowsing"
}
