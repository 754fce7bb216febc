/*
 * Shows a product detail page built from a server-described list of widgets. onCreate enqueues one
 * product request as request type 0. onResponse then validates the product, applies the background
 * theme and rebuilds the widgets into widgetContainer, sorting them into per-kind lists and
 * starting a remote fetch for widgets whose data arrives empty. Those lists are the shared state
 * the lifecycle methods walk: onPause and onResume pause and resume videos and lifecycle widgets,
 * and onResume also reloads deferred and login-only widgets. releaseWidgets frees the video
 * players before each rebuild and in onDestroy, while the layout listener calls
 * updateStickyCartVisibility to show or hide the sticky bar.
 */
package `in`.dmart.dpdp

import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import com.google.android.exoplayer2.ExoPlayer
import N1.ProductPageSkuState
import actions.ActivityAction
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import api.ApiManager as WidgetApi
import app.banner.BannerWidget as AutoScrollWidget
import app.base.BaseActivity
import bind.SkuAction
import bind.ViewDataCallback
import network.ApiCallback as ResponseListener
import app.plp.widget.ProductCarouselWidget as CarouselWidget
import com.bumptech.glide.ListingProductHelper
import com.bumptech.glide.SharedAppState
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.errors.AppUtils as WidgetHelper
import images.ImagePaths
import databinding.ActivityDynamicPdpBinding
import app.deeplink.DeepLinkRouter
import app.errors.AppUtils
import app.pref.SharedPrefs
import app.pref.ViewHelper
import inflation.StubInflateListener
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.DynamicPDPResponse
import `in`.dmart.dataprovider.model.dpdp.ProductData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.login.receive.LoginData
import listeners.DataCallback
import app.layout.LayoutListener
import app.layout.ScrollListener
import address.session.DmUiHelper
import model.DeferredWidgetItem
import model.SecureWidgetItem
import app.cart.widget.ProductCartWidget as ProductInfoWidget
import network.ApiResponse
import app.emergency.EmergencyOrderCallback
import screen.ScreenCallback
import sku.SkuUtils
import skutasks.SkuListTask
import tasks.ActivityTask
import app.pdp.ImageVideoSliderWidget as VideoWidget
import app.banner3.VideoItemBinder
import widgetdata.WidgetDataCallback
import app.homepage.quaretia2.TaltaVia as InternalDataWidget
import app.homepage.quaretia2.LifecycleWidget
import widgets.VideoPlaybackHelper
import app.homepage.quaretia2.QuaretiaDataListener as WidgetActionListener

/**
 * Acts as the listener for its own product request (ResponseListener), for widget actions
 * (onDataReceived) and for screen callbacks, so widgets, tasks and API calls are all handed this
 * activity.
 */
class DynamicProductDetailActivity : BaseActivity(), WidgetActionListener, ResponseListener, ScreenCallback {
    /**
     * Last successful product response; it is assigned before validation, so it also holds a
     * response that is then rejected.
     */
    var pdpResponse: DynamicPDPResponse? = null
    /**
     * Product of the page as last built; its SKUs are initialised, marked and sorted by SkuUtils
     * in onResponse and searched by skuUniqueID in updateStickyCartVisibility.
     */
    var productData: ProductData? = null

    /**
     * Widgets whose context asks for a refresh on resume, kept with their container index so
     * onResume can reload them.
     */
    var deferredWidgetList: ArrayList<DeferredWidgetItem>? = null
    /**
     * Container index of the last ProductInfoWidget view added; updateStickyCartVisibility looks
     * here before scanning the children, and it stays 0 when the page has no such widget.
     */
    var widgetIndex = 0
    /**
     * Widgets whose remote url contains "secure"; they are recorded whether or not the user is
     * logged in, so onResume can hide or refetch them.
     */
    var secureWidgetList: ArrayList<SecureWidgetItem>? = null
    /**
     * Null until the first LifecycleWidget is built, since onCreate does not create this list.
     */
    var lifecycleWidgets: ArrayList<LifecycleWidget>? = null
    var lastName: String? = null
    /**
     * SKU id taken from the intent; SkuUtils.markSelectedSku uses it to choose the variant shown.
     */
    var selectedSkuId: String? = null
    var playerViews: ArrayList<StyledPlayerView>? = null
    var videoItemBinders: ArrayList<VideoItemBinder>? = null

    /** The page's video banners, under the names a banner video's tap (ProductClickListener kind 2) pauses them by. */
    val mediaBanner get() = videoItemBinders
    @Suppress("UNCHECKED_CAST")
    val bannerList: ArrayList<VideoItemBinder?>? get() = videoItemBinders as ArrayList<VideoItemBinder?>?
    var scrollWidgets: ArrayList<AutoScrollWidget>? = null
    lateinit var binding: ActivityDynamicPdpBinding
    var carouselWidgets: ArrayList<CarouselWidget>? = null
    var videoWidgets: ArrayList<VideoWidget>? = null

    /**
     * Holds the selected SKU and the widgets that map internal data; it is reset on each rebuild
     * and read by refreshWidgetSkus.
     */
    var pdpState: ProductPageSkuState? = null

    var prefetchHelper: VideoPlaybackHelper? = null
    /**
     * When true, failures and empty data go to AppViewHelpers.fallBackToSearch instead of a dialog
     * or toast.
     */
    var isRetry: Boolean=false
    /**
     * Value of the "redirectFromHome" intent extra, passed on to fallBackToSearch.
     */
    var source: String? = null

    companion object {
        const val ZERO_INDEX = 0
    }

    // Toggles the sticky bar depending on where the product info widget sits in the visible scroll area.
    fun updateStickyCartVisibility() {
        try {
            // Fast path: the child at widgetIndex, used only if the container has that many
            // children and the child carries the sticky layout id.
            val childAt =
                if (binding.widgetContainer.childCount > widgetIndex) binding.widgetContainer.getChildAt(widgetIndex) else null
            var stickyView = if (childAt != null && childAt.id == R.id.bottom_sticky_layout) childAt else null
            var index = 0
            // Otherwise the children are scanned in order until the first one with the
            // bottom_sticky_layout id.
            if (stickyView == null) {
                while (index < binding.widgetContainer.childCount) {
                    if (binding.widgetContainer.getChildAt(index).id == R.id.bottom_sticky_layout) {
                        stickyView = binding.widgetContainer.getChildAt(index)
                        break
                    }
                    index++
                }
            }
            if (stickyView != null && stickyView.id == R.id.bottom_sticky_layout) {
                // The scroll view's drawing rect is its visible window in scroll coordinates; it
                // is compared with the layout's y and its bottom edge.
                val rect = Rect()
                binding.scrollView.getDrawingRect(rect)
                val bottom = stickyView.y + stickyView.height
                // The bar is hidden when the layout is fully in view or its top has scrolled above
                // the window top, and shown only while its top is below the window top and its
                // bottom is below the window bottom. Example: y 400 and height 200 give bottom
                // 600; a window of 0..1000 hides the bar, 0..500 shows it, and 450..1450 hides it.
                val visibility =
                    if ((rect.top < stickyView.y && rect.bottom >= bottom) || rect.top >= stickyView.y) View.GONE else View.VISIBLE
                // Only a change of state is applied and logged, so further scrolling within the
                // same state logs nothing.
                if (binding.stickyContainer.visibility != visibility) {
                    binding.stickyContainer.visibility = visibility
                    if (visibility == View.GONE) {
                        // The event names the SKU that matches selectedSkuId; with no match, the
                        // bundle values are null.
                        val selectedSku =
                            productData?.SKUs?.firstOrNull { it?.skuUniqueID == selectedSkuId }
                        val bundle = Bundle().apply {
                            putString("productId", selectedSku?.skuUniqueID)
                            putString("productName", selectedSku?.name)
                            putString("productVariant", selectedSku?.variantTextValue)
                        }

                        SharedHelpers.logEventWithMask(
                            this, null,
                            null, "PDP_SCROLL_BELOW_ADD_TO_CART", bundle, 102
                        )
                    }
                }
            } else {
                // With no sticky layout in the container, the bar is kept hidden.
                if (binding.stickyContainer.visibility != View.GONE)
                    binding.stickyContainer.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Pushes the SKU held in pdpState.selectedSku into every ProductInfoWidget that reads from internal
     * data. Nothing happens if the state, the SKU or the widget list is null.
     */
    /** A sheet over the page was closed: the widgets show the SKU now held (refreshWidgetSkus). */
    fun refreshDetails() = refreshWidgetSkus()

    fun refreshWidgetSkus() {
        pdpState?.let { state ->
            val data = state.selectedSku as ProductSKU? ?: return
            // Only ProductInfoWidget entries with isReadFromInternal set are updated here; other
            // internal-data widgets are left as they are.
            val widgets = state.internalDataWidgets as ArrayList<InternalDataWidget>? ?: return
            widgets.forEach { widget ->
                if (widget is ProductInfoWidget) {
                    val wc = widget.widgetContext
                    if (wc?.isReadFromInternal == true) {
                        widget.updateSku(data)
                    }
                }
            }
        }
    }

    /**
     * Frees the page's video players. Each VideoItemBinder releases its player, and each
     * StyledPlayerView's player is stopped, rewound, released and detached. Both lists are then
     * replaced with new empty lists. It runs before a rebuild in onResponse and from onDestroy; an
     * exception is recorded to Crashlytics and skips the rest of the release.
     */
    fun releaseWidgets() {
        try {
            videoItemBinders?.forEach { binder ->
                binder?.releasePlayer()
            }
            videoItemBinders?.clear()
            videoItemBinders = ArrayList()

            playerViews?.forEach { players ->
                players?.player?.let { (it as ExoPlayer).stop() }
                players?.player?.let { (it as Player).seekTo(0L) }
                players?.player?.let { (it as ExoPlayer).release() }
                // Detaching keeps the view from holding on to a player that has been released.
                players?.player = null
            }
            playerViews?.clear()
            playerViews = ArrayList()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The message is the dynamic PDP config text when it is not blank, else the
     * invalid_product_info string, else empty; ActivityAction(this, 5) is passed as the dialog's
     * action.
     */
    fun showInvalidProductDialog() {
        AppUtils.showMessageDialog(
            this,
            DmUiHelper.getDynamicPdp()?.invalidProductMessage.takeIf { !it.isNullOrBlank() }
                ?: SharedAppState.application?.getString(R.string.invalid_product_info)
                ?: "",
            null,
            null,
            ActivityAction(this, 5)
        )
    }

    /**
     * Ends the shimmer started in onCreate; the response and error paths both call this first.
     */
    override fun hideLoader() {
        binding.loader.stopShimmer()
        binding.loader.visibility = View.GONE
    }

    override fun onError(errBody: ErrorBody?, statusCode: Int) {
        hideLoader()
        // On a retry the failure is reported through AppViewHelpers.fallBackToSearch instead of a message. A status code of
        // 0 gets a generic toast, and any other code goes to the shared API error handler.
        if (isRetry) {
            android.support.v4.media.session.AppViewHelpers.fallBackToSearch(this,isRetry,source,"RESPONSE_FAILURE_EXCEPTION")
        } else if (statusCode == 0) {
            WidgetHelper.showToast(
                DmUiHelper.getCommonErrorValidations()?.somethingWentWrong.takeIf { !it.isNullOrBlank() }
                    ?: SharedAppState.application?.getString(R.string.something_went_wrong)
                    ?: "",
                0
            )
        } else AppUtils.handleApiError(
            this,
            errBody,
            statusCode,
            false,
            true
        )
    }

    /**
     * A promo bottom-sheet update first pushes the current SKU to the widgets. Then, if an
     * actionURL is present, a url containing "repeatorder" starts
     * EmergencyOrderCallback.fetchRecentOrders, and any other url is resolved by DeepLinkRouter
     * and started only when it yields an intent.
     */
    override fun onDataReceived(ditem: DataModel?) {
        if (ditem?.isUpdateFromPromoBottomSheet == true) refreshWidgetSkus()
        if (ditem != null && ditem.actionURL != null) {
            if (ditem.actionURL?.let { it.contains("repeatorder") } == true) {
                val obj = EmergencyOrderCallback(this, ditem)
                obj.fetchRecentOrders()
            } else {
                DeepLinkRouter.resolveDeepLink(this, ditem.actionURL, ditem.title)?.let { startActivity(it) }
            }
        }
    }

    /**
     * Only request type 0 with a successful HTTP response is handled; anything else just hides the
     * loader.
     */
    override fun onResponse(response: ApiResponse?, reqType: Int) {
        hideLoader()

        if (reqType == 0 && response != null && response.httpResponse.isSuccessful) {
            // The response is rejected when its product data is missing, serialises with Gson to
            // an empty object (every field null), has a null or empty productId, or has a null or
            // empty SKU list.
            pdpResponse = response.body as DynamicPDPResponse?

            if (pdpResponse?.dynamicPDP?.data?.productData == null || Gson().toJson(
                    pdpResponse!!.dynamicPDP!!.data?.productData
                ) == "{}" || (pdpResponse!!.dynamicPDP!!.data!!.productData!!.productId.
               isNullOrEmpty()) || pdpResponse!!.dynamicPDP!!.data!!.productData!!.SKUs == null || pdpResponse!!.dynamicPDP!!.data!!.productData!!.SKUs!!.isEmpty()
            ) {
                // A rejected product falls back to search on a retry and otherwise shows the
                // invalid-product dialog; nothing is built.
                if (isRetry) {
                    android.support.v4.media.session.AppViewHelpers.fallBackToSearch(this,isRetry,source,"PRODUCT_DATA_EMPTY_OR_NULL_EXCEPTION")
                } else showInvalidProductDialog()
                return
            }

                // Analytics failures are swallowed so they cannot stop the page from building.
                try {
                    val productName = pdpResponse?.dynamicPDP?.data?.productData?.name ?: ""
                    val productId = pdpResponse?.dynamicPDP?.data?.productData?.productId ?: ""
                    val bundle = Bundle().apply {
                        putString("productName", productName)
                        putString("uniqueId", productId)
                    }
                    SharedHelpers.logEventWithMask(
                        this, null,
                        null, "PDP_Load", bundle, 102
                    )
                } catch (e: Exception) {
                }
            

            // Theming is on only when isTheme is the string "true". With showImage "true",
            // bgImgUrlColor is a path appended to the images prefix and loaded into
            // themeBackground; otherwise it is parsed as a colour. A colour string
            // Color.parseColor rejects throws into the empty catch, and the background is left as
            // it was. If isTheme is anything else, the background is hidden.
            try {
                val dynamicPDPData = pdpResponse?.dynamicPDP?.data
                val themingData = dynamicPDPData?.theming
                if (themingData?.isTheme == "true") {
                    if (themingData.showImage == "true") {
                        themingData.bgImgUrlColor?.let { imgUrl ->
                            if (imgUrl.isNotEmpty()) {
                                binding.themeBackground.visibility = View.VISIBLE
                                val imagePath =
                                    ImagePaths.getImagesImagePath() + imgUrl
                                ViewHelper.loadImage(
                                    null, null,
                                    binding.themeBackground, imagePath
                                )
                            }
                        }
                    } else {
                        themingData.bgImgUrlColor?.let { hexCode ->
                            if (hexCode.isNotEmpty()) {
                                binding.themeBackground.visibility = View.VISIBLE
                                binding.themeBackground.setBackgroundColor(
                                    Color.parseColor(hexCode)
                                )
                            }
                        }
                    }
                } else {
                    binding.themeBackground.visibility = View.GONE
                }
            } catch (e: Exception) {
            }

            // Labelled so the build can be left early; execution then continues at the listener
            // setup that follows the block.
            run widgets@{
                val dynamicPDP = pdpResponse?.dynamicPDP
                val dynamicData = dynamicPDP?.data
                val allWidgets = dynamicData?.widgets
                // With no widgets the page falls back to search, passing the current isRetry, and
                // the build is skipped.
                if (dynamicData == null || allWidgets.isNullOrEmpty()) {
                    android.support.v4.media.session.AppViewHelpers.fallBackToSearch(this,isRetry,source,"WIDGETS_DATA_EMPTY_OR_NULL_EXCEPTION")
                    return@widgets
                }

                // The old page is torn down before rebuilding: players are released, views removed
                // and pdpState's SKU and internal-widget list reset, so a repeated response does
                // not stack widgets.
                releaseWidgets()

                binding.widgetContainer.removeAllViews()
                pdpState?.let { state ->
                    state.selectedSku = null
                    (state.internalDataWidgets as ArrayList<InternalDataWidget>?)?.clear()
                    state.internalDataWidgets = ArrayList<InternalDataWidget>()
                }

                val pData = dynamicData.productData
                val favlist = ListingProductHelper.getBrowsingOffers()
                // Each favourite slot matches by productId first and then by category against
                // parentCategoryIds. Both kinds of match go to ListingProductHelper.addOffersToSkus, and every other slot goes to
                // ListingProductHelper.addOffersToNamedSku.
                pData?.let { productInfo ->
                    if (productInfo.productId == null || productInfo.SKUs.isNullOrEmpty()) return@let
                    // Offers are cleared before they are reapplied from the favourite slots below.
                    ListingProductHelper.clearOffers(productInfo.SKUs)

                    try {
                        // Failures in SkuListTask are ignored so the page still builds.
                        SkuListTask(
                            productInfo.SKUs,
                            11
                        ).invoke()
                    } catch (e: Exception) {
                    }

                    SharedAppState.markRecentlyBoughtData(productInfo)
                    DmUiHelper.updateNotifiedStatusList(productInfo.SKUs)
                    if (!favlist.isNullOrEmpty()) {
                        try {
                            favlist.forEach { dataFavSlot ->
                                if (dataFavSlot != null && dataFavSlot.productId == productInfo.productId) {
                                    ListingProductHelper.addOffersToSkus(
                                        productInfo.SKUs,
                                        dataFavSlot
                                    )
                                } else if (ListingProductHelper.sharesCategory(
                                        dataFavSlot?.categoryId,
                                        productInfo.parentCategoryIds
                                    )
                                ) {
                                    ListingProductHelper.addOffersToSkus(
                                        productInfo.SKUs,
                                        dataFavSlot
                                    )
                                } else {
                                    ListingProductHelper.addOffersToNamedSku(
                                        productInfo.SKUs,
                                        dataFavSlot
                                    )
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
                // The SKU steps run in this order: init, mark the SKU matching selectedSkuId,
                // sort, then read the selected SKU that mapInternalData receives.
                productData = pData
                SkuUtils.initSkus(productData?.SKUs)
                SkuUtils.markSelectedSku(
                    selectedSkuId,
                    productData?.SKUs
                )
                SkuUtils.sortSkus(productData?.SKUs)
                val selectedSKU = SkuUtils.getSelectedSku(productData?.SKUs)
                // The readFromProductImgKey setting falls back to the default_readfrom_productimg
                // string. Only the exact value "true" turns it on, so "True" or a blank value
                // leaves it off.
                val readFromProductImg = DmUiHelper.getImgPathPrefix()?.readFromProductImgKey.takeIf {
                    !it.isNullOrBlank()
                }
                    ?: SharedAppState.application?.getString(R.string.default_readfrom_productimg)
                    ?: ""
                val readfromproductImg = readFromProductImg == "true"

                // The per-kind lists are emptied so they hold only widgets from this build;
                // lifecycleWidgets may still be null at this point.
                lifecycleWidgets?.clear()
                scrollWidgets?.clear()
                carouselWidgets?.clear()
                videoWidgets?.clear()
                secureWidgetList?.clear()
                deferredWidgetList?.clear()

                // If filtering throws, the unfiltered list is built instead.
                val final = try {
                    SkuUtils.filterWidgets(allWidgets)
                } catch (e: Exception) {
                    allWidgets
                }

                final.forEach { widget ->
                    try {
                        val data = widget?.widgetData
                        val cd = widget?.context
                        // A widget the factory cannot build is skipped and takes no container
                        // slot.
                        val curObj = WidgetHelper.createWidget(this, widget, this, this.lifecycleScope) ?: return@forEach
                        curObj.initialize(this)
                        curObj.bindData(this)
                        // Registered so that refreshWidgetSkus can update it later.
                        if (curObj is InternalDataWidget) {
                            pdpState?.let { state ->
                                (state.internalDataWidgets as ArrayList<InternalDataWidget>?)?.add(curObj)
                            }
                        }
                        curObj.setWidgetContext(cd)
                        // A widget without a view still adds an empty View, so each built widget
                        // owns one container child and index matches its position.
                        val curView = curObj.getView() ?: View(this)
                        binding.widgetContainer.addView(curView)
                        val index = binding.widgetContainer.childCount - 1
                        // With several product info widgets the last one wins: widgetIndex and the
                        // sticky bar content are both replaced.
                        if (curObj is ProductInfoWidget) {
                            this.widgetIndex = index
                            binding.stickyContainer.removeAllViews()
                            val bottomView =
                                (curObj.secondaryBinding?.stickyLayout as LinearLayout?) ?: View(this)
                            binding.stickyContainer.addView(bottomView)
                        }
                        if (curObj is AutoScrollWidget) {
                            scrollWidgets?.add(curObj)
                        }
                        if (curObj is CarouselWidget) {
                            carouselWidgets?.add(curObj)
                        }
                        if (curObj is VideoWidget) {
                            videoWidgets?.add(curObj)
                        }

                        // Data that prints as {} and is not read from internal data is fetched
                        // from the widget's own url instead.
                        if (
                            (cd == null || !cd.isReadFromInternal) &&
                            data?.toString() == "{}"
                        ) {
                            // Widget data is loaded separately from its own url.
                            curView.visibility = View.GONE

                            // A leading slash is dropped, so "/widgets/x" becomes "widgets/x".
                            var widgetURL = cd?.url
                            if (widgetURL != null && widgetURL.startsWith("/")) {
                                widgetURL = widgetURL.substring(1)
                            }

                            // A missing url shows a toast and leaves the whole build block, so
                            // later widgets are not built and the ActivityTask post is skipped.
                            if (widgetURL == null) {
                                WidgetHelper.showToast(
                                    DmUiHelper.getCommonErrorValidations()?.somethingWentWrong.takeIf { !it.isNullOrBlank() }
                                        ?: SharedAppState.application?.getString(
                                            R.string.something_went_wrong
                                        )
                                        ?: "",
                                    0
                                )
                                return@widgets
                            }

                            // Urls containing "secure" are always recorded for onResume, but they
                            // are fetched now only when login data is stored.
                            if (widgetURL.contains("secure")) {
                                val secureObj = SecureWidgetItem()
                                secureObj.index = index
                                secureObj.widget = widget
                                secureObj.target = curObj
                                secureWidgetList?.add(secureObj)

                                if ((SharedPrefs.getObject(
                                        "logindata",
                                        "logindata",
                                        LoginData::class.java
                                    ) as LoginData?) != null
                                ) {
                                    WidgetApi.fetchWidgetData(
                                        WidgetDataCallback(this, index, curObj, 4),
                                        0, widgetURL
                                    )
                                }
                            } else WidgetApi.fetchWidgetData(
                                WidgetDataCallback(this, index, curObj, 4),
                                0, widgetURL
                            )
                        } else {
                            // Internal-data widgets map their context, data, product, selected SKU
                            // and image flag into the data they load.
                            var mappedData = data
                            if (cd?.isReadFromInternal == true && curObj is InternalDataWidget) {
                                mappedData = curObj.mapInternalData(cd, mappedData, productData, selectedSKU, readfromproductImg)
                            }

                            // A widget recorded here is reloaded by onResume from
                            // widget.widgetData, not from the mapped data loaded below.
                            if (WidgetHelper.needsRefreshOnResume(widget?.context)) {
                                val deferredObjData = DeferredWidgetItem()
                                deferredObjData.widget = widget
                                deferredObjData.index = index
                                deferredObjData.target = curObj
                                deferredWidgetList?.add(deferredObjData)
                            }

                            curObj.loadData(mappedData, ViewDataCallback(curView, 1))
                        }
                        // Lifecycle widgets from either branch are collected for pause and resume.
                        if (curObj is LifecycleWidget) {
                            if (lifecycleWidgets == null) lifecycleWidgets = ArrayList()
                            lifecycleWidgets?.add(curObj)
                        }
                    } catch (e: Exception) {
                        // A failing widget is recorded, and the loop goes on to the next one.
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                }
                // Queued on the scroll view, so ActivityTask runs after this method has returned
                // and the new views are attached.
                binding.scrollView.post(ActivityTask(this, 5))
            }

            // The scroll and layout listeners are added after each handled response, including one
            // whose build block was left early.
            binding.scrollView.viewTreeObserver.addOnScrollChangedListener(ScrollListener(this, 0))
            binding.scrollView.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(this, 0))
            // With no selected SKU the method stops here, and SkuAction(1, ...) is not run.
            val selectedSku = SkuUtils.getSelectedSku(productData?.SKUs) ?: return
            try {
                SkuAction(1, this, selectedSku).invoke()
            } catch (e: Exception) {
            }
        }
    }

    override fun getScreenName(): String {
        return "productDetails"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view stub's inflate listener is set before the layout is inflated.
        viewStub?.setOnInflateListener(StubInflateListener(this, 6))
        setContentView(R.layout.mfcn_activity_dynamic_pdp)
        // The page's lists start empty; the widgets built from the answer fill them.
        pdpState = ProductPageSkuState()
        deferredWidgetList = ArrayList()
        secureWidgetList = ArrayList()
        scrollWidgets = ArrayList()
        carouselWidgets = ArrayList()
        videoWidgets = ArrayList()
        videoItemBinders = ArrayList()
        playerViews = ArrayList()
        // The product and the variant to open come from the card, link or notification tapped.
        selectedSkuId = intent.getStringExtra("selectedSkuUniqueId")
        source = intent.getStringExtra("redirectFromHome")
        // The shimmer runs until onResponse or onError calls hideLoader.
        binding.loader.visibility = View.VISIBLE
        binding.loader.startShimmer()
        // Request type 0 is what onResponse checks for; the product id comes from the "productid"
        // extra.
        WidgetApi.enqueueCall(
            WidgetApi.getApi(false).getDynamicPDP(intent.getStringExtra("productid"), "productid", "details", "mobile"),
            this, 0
        )
    }

    /** LayoutListener's name for updateStickyCartVisibility. */
    fun updateStickyButtonVisibility() = updateStickyCartVisibility()

    /**
     * After the base teardown, the players are released and the widget views removed.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseWidgets()
        binding.widgetContainer.removeAllViews()
    }

    override fun onPause() {
        super.onPause()
        // Banner players are paused only when prefetchHelper is set; lifecycle, video and
        // auto-scroll widgets are paused in any case.
        if (prefetchHelper != null)
            VideoPlaybackHelper.pausePlayers(videoItemBinders)
        lifecycleWidgets?.forEach { it?.onPause() }
        videoWidgets?.forEach { it?.pauseVideo() }
        scrollWidgets?.forEach { it?.onPause() }
    }

    override fun onResume() {
        super.onResume()
        FirebaseAnalytics.getInstance(this)
            .setCurrentScreen(
                this,
                "Dynamic PDP",
                "DPDPClass"
            )
        // Each time the page resumes, widgets that read internal data are given pdpState's current
        // SKU.
        refreshWidgetSkus()
        // Deferred widgets reload with DataCallback(0) rather than the ViewDataCallback used on
        // the first load.
        deferredWidgetList?.forEach {
            it?.target?.loadData(it.widget?.widgetData, DataCallback(0))
        }
        videoWidgets?.forEach { it?.resumeVideo() }

        // Login is checked on every resume. Without stored login data, secure widgets are hidden
        // by their container index. With it, each one is shown and refetched, with the same
        // leading-slash stripping as the first load.
        if ((SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) as LoginData?) == null) {
            secureWidgetList?.forEach { secObj ->
                secObj?.index?.let { binding.widgetContainer.getChildAt(it)?.visibility = View.GONE }
            }
        } else {
            secureWidgetList?.forEach { secObj ->
                if (secObj != null) {
                    binding.widgetContainer.getChildAt(secObj.index)?.visibility = View.VISIBLE
                    var widgetURL = secObj.widget?.context?.url
                    if (widgetURL != null && widgetURL.startsWith("/")) {
                        widgetURL = widgetURL.substring(1)
                    }
                    WidgetApi.fetchWidgetData(
                        WidgetDataCallback(this, secObj.index, secObj.target, 4),
                        0, widgetURL
                    )
                }
            }
        }
        // Players are reattached only when prefetchHelper is set, and the visible lifecycle and
        // video widgets are then resumed by their helpers.
        if (prefetchHelper != null)
            VideoPlaybackHelper.attachPlayers(binding.scrollView, videoItemBinders)
        SharedHelpers.resumeVisibleWidgets(binding.scrollView, lifecycleWidgets)
        android.support.v4.media.session.AppViewHelpers.resumeVisibleWidgets(binding.scrollView, videoWidgets)
    }

    /**
     * A refresh is passed to refreshIfOnline.
     */
    override fun onRefresh() {
        refreshIfOnline(this)
    }
}
