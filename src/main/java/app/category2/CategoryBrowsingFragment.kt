/*
 * Shows a shop-by-category screen. On first view creation it inflates a shimmer layout and
 * requests top categories with request code 1. A successful reply is stored in topCategory and
 * handed to a coroutine on the IO dispatcher; failures and errors hide the shimmer. Clicking a
 * level-one item goes through selectCategory. If the item has subcategories, it marks the item
 * selected, scrolls the content to the matching row in itemHolders and posts a runnable to the
 * category list; otherwise it opens a product list.
 */
package app.category2

import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiManager
import address.session.DmUiHelper as UiHelper
import app.dispatch2.LambdaHandler
import app.quaretia.view.ProductListIntents
import app.externalmessage.ExternalMessageCache
import app.listing2.HomeBaseFragment
import app.category2.CategoryL1Adapter as MultiViewTypeAdapter
import app.ui.binding.CardListItemBinding
import app.ui.binding.ShimmerContentBinding
import app.ui.listeners.DispatchRunnable
import network.ApiCallback
import com.bumptech.glide.SharedAppState
import com.google.firebase.analytics.FirebaseAnalytics
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.topcat.CatArray
import `in`.dmart.dataprovider.model.topcat.TopCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.errors.AppUtils as ResourceUtils
import network.ApiResponse
import app.text.StringUtils
import app.errors.AppUtils

class CategoryBrowsingFragment() : HomeBaseFragment(), ApiCallback {
    /**
     * Created only once in onCreateView, and every view access below depends on that having
     * happened.
     */
    lateinit var binding: CategoryLayoutBinding
    var fromHamburger: Boolean = false
    var topCategory: TopCategory? = null
    var categoryUniqueId: String? = null
    lateinit var categoryL1Adapter: MultiViewTypeAdapter
    var categoryList: ArrayList<CatArray>? = null
    /**
     * Searched in selectCategory by matching leftRow.tag against a category's uniqueId; nothing in
     * this class adds entries.
     */
    val itemHolders = ArrayList<CardListItemBinding>()
    var selectedUniqueId = ""
    var isFirstLoad = true
    /**
     * Negative values are treated as 0 by findFirstVisibleIndex.
     */
    var scrollOffset = 0
    val retryListener = LambdaHandler(this, 19)

    override fun getPageName(): String? {
        return "categoryBrowsing"
    }

    override fun onCreate(icicle: Bundle?) {
        super.onCreate(icicle)
        val args = arguments
        if (args != null) {
            // Missing arguments leave fromHamburger false and categoryUniqueId null.
            this.fromHamburger = args.getBoolean("isFromHamburger", false)
            this.categoryUniqueId = args.getString("categoryUniqueId")
        }
    }

    public override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val host2 = this.host
        host2?.hideProgressDialog()
        // Guards the first creation: later calls return the same root without inflating again or
        // fetching again.
        if (!this::binding.isInitialized) {
            val view = inflater.inflate(R.layout.shimmer_list, container, false) as View
            val bind = CategoryLayoutBinding.bind(view)
            binding = bind
            setLoading(true)
            val category = ApiManager.getApi(false)
            val api = category.getTopCategories()
            // Request code 1 must match the check in onResponse, or the reply is ignored.
            ApiManager.enqueueCall(api, this, 1)
            lifecycleScope.launch { ScrollListenerSetup(this@CategoryBrowsingFragment)() }
        }
        // Casts the binding's root, so the layout root must be a LinearLayoutCompat or this
        // throws.
        val baseLayout = binding.rootView as LinearLayoutCompat
        return baseLayout
    }

    override fun onResume() {
        if (isAdded) {
            activity?.let { activity ->
                FirebaseAnalytics.getInstance(activity)
                    .setCurrentScreen(activity, "ShopByCategoryPage", "ShopByCategoryClass")
            }
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun setupViews() {
        // Falls back to a fixed title when the argument is absent.
        val title = arguments?.getString("title") ?: "SHOP BY CATEGORY"
        host?.setToolbarTitle(title)
        host?.hideToolbarLogo()
    }

    /**
     * Returns the index of the first child whose bottom, shifted up by a positive scrollOffset,
     * reaches fifthView's scroll position. For example, with offset 40 and a child at y 300 with
     * height 200, the bottom is 460, so a scrollY of 450 selects that child. Returns 0 when there
     * are no children or none qualify.
     */
    fun findFirstVisibleIndex(): Int {
        val count = binding.secondView.childCount
        for (i in 0 until count) {
            val child = binding.secondView.getChildAt(i)
            val offset = if (scrollOffset > 0) scrollOffset else 0
            val bottom = (child.y - offset) + child.height
            if (bottom >= binding.fifthView.scrollY) {
                return i
            }
        }
        return 0
    }

    fun openProductList(item: CatArray) {
        val host2 = host
        if (host2 != null) {
            AppViewHelpers.logL2Click(host2, item.name)
            // Only the exact string "true" enables adding the "all" subcategory; any other value
            // skips it.
            val triggerADTLater = ResourceUtils.getStringOrDefault(R.string.key_add_all_tab, ExternalMessageCache.getCachedMessage()?.categoryTreeBrowsing?.addAllTab) == "true"
            if (triggerADTLater) {
                val parentUniqueId = item.parentUniqueId ?: ""
                AppViewHelpers.addAllSubcategory(parentUniqueId, item.uniqueId ?: "", ResourceUtils.getStringOrDefault(R.string.key_all_tab_text, ExternalMessageCache.getCachedMessage()?.categoryTreeBrowsing?.allTabText), topCategory?.catArray)
            }
            val parentUniqueId2 = item.parentUniqueId
            val uniqueId = item.uniqueId
            // Passes both the parent's id and the item's own id, with 1001 and 65024 forwarded
            // unchanged.
            val intent = ProductListIntents.buildIntent(host2, parentUniqueId2, uniqueId, 1001, null, null, topCategory?.catArray, null, null, null, null, 65024)
            startActivity(intent)

        } else {
            // The message is the remote validation text, else the resource string, else empty.
            var msg2 = UiHelper.getCommonErrorsValidations()?.somethingWentWrong
            if (msg2 == null || StringUtils.lengthOf(msg2) == 0) {
                msg2 = SharedAppState.application?.getString(R.string.something_went_wrong) ?: ""
            }
            AppUtils.showToast(msg2, 0)
        }
    }

    /**
     * Clears every flag first, so that at most one category, the first with selectedUniqueId, ends
     * up selected.
     */
    fun scrollToSelected() {
        categoryList?.forEach{ category->
            category.isSelected=false
        }
        categoryList?.firstOrNull { it.uniqueId == selectedUniqueId }?.isSelected = true
        categoryL1Adapter.notifyDataSetChanged()

        val layoutManager = binding.thirdView.layoutManager as LinearLayoutManager
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // -5 when no category list is loaded yet
        val index = categoryList?.indexOfFirst { it.isSelected } ?: -5
        // A missing list (-5) and no match (-1) both fall here and scroll to the top. For example,
        // with visible range 3..8, index 10 scrolls toward the end, and index 5 does not scroll.
        if (index <= firstVisible) {
            binding.thirdView.smoothScrollToPosition(0)
        } else if (index >= lastVisible) {
            binding.thirdView.smoothScrollToPosition(categoryList?.size ?: 0)
        }
    }

    /**
     * Each branch shows one of the shimmer and the main view and hides the other, so the two never
     * show together.
     */
    fun setLoading(isLoading: Boolean) {
        val mainView = binding.firstView
        val shimmerView = binding.fourthView.shimmerSecond
        if (isLoading) {
            AppUtils.showView(shimmerView)
            shimmerView.startShimmer()
            AppUtils.hideView(mainView)
        } else {
            AppUtils.hideView(shimmerView)
            shimmerView.stopShimmer()
            AppUtils.showView(mainView)
        }
    }

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        if (requestCode == 1) {
            // setLoading(false) is not called on this success path in this class.
            if (response != null && response.raw.isSuccessful) {
                val mResponse = response?.body as TopCategory
                topCategory = mResponse
                // Row building is launched on the IO dispatcher with the parsed response.
                lifecycleScope.launch(Dispatchers.IO) {
                    CategoryLoadCoroutine(mResponse, BaseCategoryRowBuilder(this@CategoryBrowsingFragment, 0))()
                }
            } else {
                setLoading(false)
            }
        }
    }

    override fun onError(errorBody: ErrorBody?, requestCode: Int) {
        // Every error hides the shimmer and refreshes the host; only request code -2 adds the
        // retry snackbar.
        setLoading(false)
        refreshHost()
        if (requestCode == -2) {
            host?.showRetrySnackbar()
        }
    }

    fun onCategoryL1ItemClicked(catArray: CatArray?, pos: Int) = selectCategory(this, catArray, pos)

    companion object {
      @JvmStatic
      fun selectCategory(fragment: CategoryBrowsingFragment, catArray: CatArray?, pos: Int) {
          val name = catArray?.name ?: ""
          AppViewHelpers.logL1Click(fragment.context, name, fragment.fromHamburger)

          // A null item or an empty subcategory list falls through to opening a product list.
          if ((catArray?.subCatArray?.size ?: 0) > 0) {
              // Update adapter
              fragment.topCategory?.catArray?.forEachIndexed { index, item ->
                  if (item.isSelected) {
                      item.isSelected = false
                  }
                  if (index == pos) {
                      item.isSelected = true
                  }
              }
              fragment.categoryL1Adapter.notifyDataSetChanged()

              // Find holder by uniqueId (tag)
              val holder = fragment.itemHolders.firstOrNull { it.leftRow.tag  == catArray?.uniqueId }
              if (holder != null) {

                  // Launched before the scroll starts, on the fragment's lifecycle scope.
                  fragment.lifecycleScope.launch { FlagResetCoroutine(fragment)() }
                  fragment.binding.fifthView.smoothScrollTo(0, holder.leftRow.top)
              }

              // Posting defers this work to a later pass of the main loop, after the current click
              // has been handled.
              fragment.binding.thirdView.post(DispatchRunnable(fragment, pos, 6))
          } else {
              val host = fragment.host
              if (host != null) {
                  // Unlike openProductList, the parent id is null and only the category's own id
                  // is passed.
                  val intent = ProductListIntents.buildIntent(
                      host, null, catArray?.uniqueId, 1001, null, null, fragment.topCategory?.catArray, null, null, null, null, 65024
                  )
                  fragment.startActivity(intent)
              } else {
                  // Same fallback order as in openProductList: remote text, then the resource
                  // string, then empty.
                  var msg = UiHelper.getCommonErrorsValidations()?.somethingWentWrong
                  if (msg == null || StringUtils.lengthOf(msg) == 0) {
                      msg = SharedAppState.application?.getString(R.string.something_went_wrong) ?: ""
                  }
                  AppUtils.showToast(msg, 0)
              }
          }
      }

    }
}
