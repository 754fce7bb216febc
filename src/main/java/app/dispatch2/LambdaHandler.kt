/*
 * Routes one callback argument to one of many screen or widget handlers, chosen by the integer
 * kind fixed at construction. Each branch casts both the stored target and the incoming argument
 * to the types that kind expects, then works on that screen: applying tab styling, logging errors,
 * opening sheets and dialogs, changing cart quantities, refilling lists and logging taps. Most
 * branches return Unit. Kind 26 returns a string, and kind 27 returns null when no intent
 * resolves. Nothing checks that kind and target agree, so a target or argument of the wrong type
 * for its kind throws ClassCastException from invoke.
 */
package app.dispatch2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.dorromex.adapter.ActionDispatcher
import app.garvetix.GarveTixWidget
import app.image.layout.MultiBannersWidget
import app.base.BaseActivity
import app.bogo2.ProductListFragment
import app.home.CallbackDispatcher
import app.cart.CartUpdateSheet
import app.category2.BaseCategoryRowBuilder
import app.category2.CategoryBrowsingFragment
import app.click.ClickAction
import app.bogo.ClassificationFilter as CharLimitAction
import app.bogo2.ClassificationFragment as BoGoHorizontalL1Fragment
import app.bogo2.ClassificationFragment2 as BoGoVerticalL1Fragment
import app.header.bindHeader
import app.ui.binding.LayoutHeaderBinding
import app.ui.binding.LoaderBinding
import app.config.AppGlobals
import app.coupon.CouponAdapter
import app.deeplink.DeepLinkRouter
import com.google.android.material.bottomsheet.BottomSheetDialog as CartBottomSheetDialog
import app.garvetix.GarveTixBottomSheet as QuaretiaDataListener
import bottomsheet.BottomSheetShowListener as ShowListener
import app.callbacks2.CallbackFunction
import address.session.DmUiHelper as WidgetDataMapperHelper
import app.callback2.CallbackHolder
import com.google.gson.Gson
import app.garvetix.GarveTixSheetAction as LifecycleWidget
import app.listener.DismissListener
import app.externalmessage.ExternalMessageCache
import app.banner4.PaymentFailedBanner
import app.banner4.PromoNudgeManager
import pincode.SearchResultDetailsTask
import pincode.map.PinCodeResultCallback
import app.offers.ui.OfferUspWidget as ProductCardHelper
import app.plp.bogo.ProductCardViewHolder
import selectors.PromotionIdSelector as BannerClickListener
import app.widget.actions.ViewUpdateTask
import app.splash.ProviderSupplier
import app.cart.DorroMexFragment as HomeReorderFragment
import app.cart.SavedListFragment
import app.cart.SavedListFragment as SavedListFragment2
import app.dispatch2.DorroMexViewModel as ChipHolder
import app.reorder.adapter.TabFragmentsAdapter
import app.widget.segment.TortaLioHolder
import app.errors.AppUtils as CommonUtils
import app.sort.ProductListUtils
import ui.backinstock.BackInStockWidget as StockAlertWidget
import app.dispatch2.ActionRunner as DeferredAction
import app.orders.ui.SwitchCallback as SheetAction
import app.stock.action.WidgetAction
import app.text.StringUtils
import app.pref.MessageDialogFragment
import app.pref.ViewHelper
import app.ui.binding.BannerItemBinding
import app.ui.binding.ScreenLayoutBinding
import app.ui.binding.SheetCartUpdateBinding
import app.dynamic.DynamicWidgetActivity
import app.errors.AppUtils
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.ListingProductHelper
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.DynamicLink
import `in`.dmart.R
import `in`.dmart.bogo.BoGoActivity
import `in`.dmart.dataprovider.model.actionhub.ActionHubOrderItem
import `in`.dmart.dataprovider.model.bogo.BoGoResponse
import `in`.dmart.dataprovider.model.categories.CategoryListItem
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.homepage_nordetra.CategoriesGridV2WidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.tortalio.Banners
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.product.GarveTix
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2
import `in`.dmart.dataprovider.model.dorromex.DorroMexStyling
import `in`.dmart.dataprovider.model.dorromex.Tab2
import `in`.dmart.dataprovider.model.remoteconfig.InAppUpdate
import `in`.dmart.dataprovider.model.topcat.TopCategory
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.home.HomeActivity
import `in`.dmart.maintenance.MaintenanceActivity
import `in`.dmart.managecards.SavedCardsActivity
import `in`.dmart.notifyme.MySubscribedListActivity
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import `in`.dmart.pincode.v3.PinCodeMapActivity
import `in`.dmart.callaria.PromoCouponsActivity
import `in`.dmart.dorromex.DorroMexV3Activity
import `in`.dmart.ui.ProportionalImageView
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Single-argument callback that runs the handler selected by [kind] against [target].
 */
class LambdaHandler(
    val target: Any,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * The branch value is the return value. Casts to nullable types such as DataModel?, Int? or
     * GarveTix? let a null argument through. Casts to non-null types fail on null. The suppression
     * covers the unchecked generic casts in kinds 10, 15, 17 and 24.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The styling is stored on the activity before anything else reads it. The title
                // limit below reads it back through it.dorroMexStyling, so this assignment must
                // come first.
                val tabBarStyle = p1 as DorroMexStyling
                val it = target as DorroMexV3Activity
                it.hideLoader()
                it.dorroMexStyling = tabBarStyle
                val binding = it.binding
                val tabBarStyle1 = tabBarStyle.tabBarStyle
                val tab2: Tab2? = tabBarStyle1?.tab2
                val lastOrderTab2: Tab2? = tabBarStyle1?.lastOrderTab
                // Listeners with indices 0, 1 and 2 are attached before the performClick calls
                // further down, so those programmatic clicks reach them.
                binding.tabOne.setOnClickListener(TabClickListener(it, 0))
                binding.tabTwo.setOnClickListener(TabClickListener(it, 1))
                binding.tabLastOrder.setOnClickListener(TabClickListener(it, 2))
                val tabBarLayout = binding.tabBar

                // The bar is shown only when styling exists, tab2.showTab equals "true" in any
                // case, and both tab1Text and the tab2 text are non-blank. Example: showTab
                // "TRUE", tab1Text "Reorder" and an empty tab2 text give false, so the bar is
                // hidden.
                val isFoldableEnabled =
                    tabBarStyle1 != null && tab2?.showTab.equals("true", ignoreCase = true)
                            && tabBarStyle1.tab1Text?.isNotBlank() == true
                            && tab2?.text?.isNotBlank() == true

                if (isFoldableEnabled) {
                    AppUtils.visible(tabBarLayout)
                    try {
                        // A null or malformed bgColor throws inside parseColor. The empty catch
                        // then leaves the bar's current background in place.
                        tabBarLayout.setBackgroundColor(Color.parseColor(tabBarStyle1.bgColor))
                    } catch (e: Exception) {
                    }

                    // 20 is the first argument to toIntOrDefault, along with the configured
                    // titleCharLimit string.
                    val titleLimit =
                        SharedHelpers.toIntOrDefault(20, it.dorroMexStyling?.tabBarStyle?.titleCharLimit)

                    val managedDrawable = it.managedDrawable

                    // Each label is trimmed by the view model held in managedDrawable to
                    // titleLimit characters. A missing text becomes an empty string before
                    // trimming.
                    binding.tvTabOne.text =
                        (managedDrawable.value as ChipHolder).trimToLimit(titleLimit, tabBarStyle1.tab1Text ?: "")
                    binding.tvTabTwo.text =
                        (managedDrawable.value as ChipHolder).trimToLimit(titleLimit, tab2?.text ?: "")
                    binding.tvTabLastOrder.text =
                        (managedDrawable.value as ChipHolder).trimToLimit(titleLimit, lastOrderTab2?.text ?: "")
                    // The last-order tab is hidden unless its showTab is exactly "true". This
                    // comparison, unlike the one above, is case-sensitive.
                    if (lastOrderTab2?.showTab != "true")
                        AppUtils.gone(binding.tabLastOrder)

                } else {
                    AppUtils.gone(tabBarLayout)
                }

                // HomeReorderFragment is always page 0. The other two pages are added only when
                // their showTab is exactly "true", so there are one to three pages, and a page's
                // index depends on which flags are set. Example: last order off and tab2 on gives
                // two pages, with SavedListFragment2 at index 1.
                val tabFragmentsAdapter = TabFragmentsAdapter(it, tabBarStyle)

                tabFragmentsAdapter.addFragment(HomeReorderFragment())
                if (lastOrderTab2?.showTab == "true")
                    tabFragmentsAdapter.addFragment(SavedListFragment())
                if (tab2?.showTab == "true")
                    tabFragmentsAdapter.addFragment(SavedListFragment2())

                val viewPager: ViewPager2 = binding.viewPager
                viewPager.setAdapter(tabFragmentsAdapter)

                // The page-change callback gets the activity and its binding, so swipes between
                // pages can be reflected in the tab views.
                viewPager.registerOnPageChangeCallback(ReorderPageChangeListener(it, binding))

                // Tab one is clicked first as the default selection. The intent checks below may
                // click another tab afterwards.
                binding.tabOne.performClick()

                val isTab2Selected =
                    it.getIntent().getBooleanExtra("isTab2Selected", false)

                val refresh = it.getIntent().getBooleanExtra("refresh", false)

                val comingFromLastOrder = it.getIntent().getStringExtra("COMING_FROM")

                // && binds tighter than ||. Tab two is chosen when refresh and isTab2Selected are
                // both true, or when COMING_FROM is "comingFromSaveForLater" whatever the flags.
                // Example: refresh false, isTab2Selected true and no COMING_FROM leave tab one
                // selected.
                if (refresh && isTab2Selected || comingFromLastOrder == "comingFromSaveForLater") {
                    binding.tabTwo.performClick()

                } else if (comingFromLastOrder == "comingFromLastOrder") {
                    binding.tabLastOrder.performClick()
                }
                Unit
            }
            1 -> {
                // The loader is hidden before reporting. A null argument is replaced by a new
                // exception carrying a fixed message, so a report is always recorded. A
                // non-Exception argument fails the cast.
                val it = target as MyOrderListingV2Activity
                it.hideLoader()
                FirebaseCrashlytics.getInstance().recordException(
                    p1 as java.lang.Exception? ?: java.lang.Exception("QRCode Config Failure")
                )
                Unit
            }
            5 -> {
                // A title/body sheet opens only when all of these hold: the description is
                // non-blank, the widget has a context, the model has no usable actionURL, and that
                // context is a BaseActivity. In every other case the tap does nothing here.
                val model: DataModel? = p1 as DataModel?
                val t2Desc = model?.mTncDescription
                val mContext = (target as MultiBannersWidget).context
                if (t2Desc != null && !t2Desc.isBlank() && mContext != null) {
                    val actionURL = model?.actionURL
                    if ((actionURL == null || actionURL.isBlank()) && mContext is BaseActivity) {
                        val bottomSheet =
                            MessageDialogFragment(model?.mTncTitle2, t2Desc)
                        bottomSheet.show(
                            (mContext).supportFragmentManager,
                            "BottomSheetTitleBody"
                        )
                    }
                }
                Unit
            }
            6 -> {
                // The result list is hidden and the keyboard dismissed first. A keyboard failure
                // is swallowed so the lookup still starts.
                val searchItem: SearchResultItem = p1 as SearchResultItem
                val it = target as PinCodeMapActivity
                val binding = it.binding
                AppUtils.gone(binding.searchResultLayout as LinearLayout)
                try {
                    val inputManager: InputMethodManager? =
                        it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                    val binding = it.binding
                    inputManager?.hideSoftInputFromWindow(binding.etSearch.windowToken, 0)
                } catch (e: Exception) {
                }

                // The loader is shown before the lookup coroutine starts.
                it.showLoader()
                val viewModel = it.getDeliveryConfigViewModel()
                // Running in viewModelScope cancels the lookup when the view model is cleared.
                // Both PinCodeResultCallback instances, differing only by 0 and 1, and the
                // ActionDispatcher receive the same activity and search item. The task object is
                // cast to a suspend block so that launch accepts it.
                viewModel.viewModelScope.launch(
                    block = SearchResultDetailsTask(
                        viewModel,
                        PinCodeResultCallback(it, searchItem, 0),
                        PinCodeResultCallback(it, searchItem, 1),
                        ActionDispatcher(1, it, searchItem),
                        searchItem, null
                    ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )

                Unit
            }
            7 -> {
                val productSKU = p1 as ProductSKU
                val it = target as ProductCardHelper
                // context!! sits outside the try, so a widget without a context throws from invoke
                // instead of being swallowed.
                val mContext = it.context!!
                try {
                    var promotionList: String? = null
                    if (productSKU.promotionList != null) {
                        // Each promotion is mapped through BannerClickListener(14) and the results
                        // are joined with commas. Two entries give "x,y". A null promotionList
                        // leaves uniqueId null in the bundle.
                        promotionList =
                            productSKU.promotionList!!.joinToString(
                                ",",
                                transform = BannerClickListener(14)
                            )
                    }
                    val bundle = Bundle()
                    bundle.putString(
                        "uniqueId",
                        promotionList
                    )
                    bundle.putString(
                        "productId",
                        productSKU.skuUniqueID ?: ""
                    )
                    // Logging is wrapped in a try, so an analytics failure never stops the
                    // promotions from opening below.
                    SharedHelpers.logEventWithMask(mContext, eventName = "Promo_Strip_Tap_PDP", bundle = bundle)
                } catch (e: Exception) {
                }
                val mContext2 = it.context!!
                WidgetDataMapperHelper.openPromotions(
                    mContext2,
                    productSKU,
                    ViewUpdateTask(it, 20)
                )
                Unit
            }

            8 -> {

                // The handler needs the binding's context. Without one, nothing happens, not even
                // the quantity reset.
                val plpProductResp = p1 as PLPProductResp
                val it = target as StockAlertWidget
                val mContext = it.binding?.root?.context
                if (mContext != null) {
                    // Each SKU's starting quantity is reset. It becomes minBulkQuntity when both
                    // it and bulkThresholdInInt are positive, and 1 otherwise. Example: min 3 and
                    // threshold 5 give 3, while min 3 and threshold 0 give 1. The reset runs even
                    // when an open sheet means no new one is built below.
                    plpProductResp.skusList?.forEach { skusList ->
                        if (skusList.minBulkQuntity > 0 && skusList.bulkThresholdInInt > 0) skusList.addedQuantity =
                            skusList.minBulkQuntity
                        else skusList.addedQuantity = 1
                    }
                    // One sheet object is shared through ListingProductHelper and created on first
                    // use. Later calls reuse it and replace its dialog and adapter.
                    if (ListingProductHelper.backInStockCartUpdateSheet == null) ListingProductHelper.backInStockCartUpdateSheet =
                        CartUpdateSheet()
                    val cartUpdateSheet = ListingProductHelper.backInStockCartUpdateSheet
                        ?: throw UninitializedPropertyAccessException(
                            "lateinit property backInStockCartUpdateBS has not been initialized"
                        )
                    val orderId = it.widgetData?.orderId
                    val uiData = it.widgetData?.backInStockWidgetUiData
                    val successAction = WidgetAction(it, 15)
                    val currentDialog: Dialog? = cartUpdateSheet.dialog
                    // A new dialog is built only when none exists or the current one is hidden. A
                    // call while the sheet is showing changes nothing on screen.
                    if (currentDialog == null || !currentDialog.isShowing) {
                        val sheetBinding = SheetCartUpdateBinding.inflate(LayoutInflater.from(mContext))
                        // The second constructor argument of BottomSheetDialog is a theme
                        // resource.
                        val newDialog = CartBottomSheetDialog(mContext, 2132017169)
                        cartUpdateSheet.dialog = newDialog
                        newDialog.setContentView(sheetBinding.rootLayout as ConstraintLayout)
                        // Back presses and outside taps cannot dismiss the sheet. Closing is left
                        // to the close icon and confirm listeners set below.
                        cartUpdateSheet.dialog?.setCancelable(false)
                        val sheetDialog = cartUpdateSheet.dialog
                        (sheetBinding.tvHeader as TextView).text = uiData?.cartUpdateHeader
                        (sheetBinding.tvSubHeader as TextView).text = uiData?.cartUpdateSubHeader
                        val btnConfirm = sheetBinding.btnConfirm as TextView
                        btnConfirm.text = uiData?.cartUpdateConfirmBtn
                        val productList = listOf(plpProductResp)
                        // The adapter gets a LambdaHandler of kind 10 bound to this same sheet.
                        // Its decrement requests therefore come back into the kind 10 branch,
                        // which updates the first SKU and refreshes item 0 through
                        // cartUpdateSheet.adapter.
                        val cartUpdateAdapter = CouponAdapter(
                            productList,
                            LambdaHandler(cartUpdateSheet, 10),
                            SheetAction(19, cartUpdateSheet, mContext),
                            10
                        )
                        cartUpdateSheet.adapter = cartUpdateAdapter
                        val rvProducts = sheetBinding.rvProducts as RecyclerView
                        rvProducts.adapter = cartUpdateAdapter
                        rvProducts.layoutManager = LinearLayoutManager(mContext)
                        // The confirm button gets the dialog, the sheet and the WidgetAction built
                        // above, so confirming can act on the widget.
                        btnConfirm.setOnClickListener(ClickAction(sheetDialog, cartUpdateSheet, successAction, 23))
                        (sheetBinding.ivClose as ImageView).setOnClickListener(DismissListener(sheetDialog, 3))
                        cartUpdateSheet.dialog?.setOnShowListener(ShowListener(7))
                        // The deferred action runs before the sheet is shown. Its failure is
                        // swallowed so the sheet still appears.
                        val eventAction = DeferredAction(mContext, orderId, plpProductResp, 19)
                        try {
                            eventAction.invoke()
                        } catch (e: Exception) {
                        }
                        cartUpdateSheet.dialog?.show()
                    }
                }
                Unit
            }
            9 -> {
                val builder =
                    p1 as DynamicLink.SocialMetaTagParameters.Builder
                val it = target as Ref.ObjectRef<*>
                // The title comes from the stored deeplinkTitle when it is non-empty. Otherwise it
                // is the deep_link string resource, or "" when no application is available.
                val cartSummary = WidgetDataMapperHelper.getBrameTix()
                val deepLinkTitle = cartSummary?.deeplinkTitle
                val title =
                    if (deepLinkTitle != null && StringUtils.lengthOf(deepLinkTitle) != 0) deepLinkTitle
                    else SharedAppState.application?.getString(R.string.deep_link) ?: ""
                builder.setTitle(title)
                // The target holder must contain a String. Any other element fails the cast.
                builder.setDescription(it.element as String)
                Unit
            }
            10 -> {
                // Removes one unit from the first SKU only if the result stays at least 1 and,
                // when minBulkQuntity is positive, at least that minimum. Example: 4 with min 3
                // becomes 3. 3 with min 3 would become 2, so it stays 3. 2 with min 0 becomes 1.
                // An empty skusList throws from get(0).
                val resp = p1 as PLPProductResp
                val it = target as CartUpdateSheet
                val cartUpdateAdapter = it.adapter
                resp.skusList?.get(0)?.let { skuData ->
                    val qty = skuData.addedQuantity - 1
                    if (qty >= 1 && (skuData.minBulkQuntity <= 0 || qty >= skuData.minBulkQuntity)) {
                        skuData.addedQuantity = qty
                        (resp.skusList as MutableList<ProductSKU>?)?.set(0, skuData)
                        // Passing resp as the payload lets the adapter do a partial rebind of item
                        // 0 instead of a full one.
                        cartUpdateAdapter?.notifyItemChanged(0, resp)
                    }
                }
                Unit
            }
            12 -> {
                val response = p1 as BoGoResponse

                val it = target as BoGoActivity
                val binding = it.binding
                // The loader is hidden and the content shown before the response is inspected.
                AppUtils.gone((binding.loaderLayout as LoaderBinding).progressView)
                AppUtils.visible(binding.contentLayout as LinearLayout)
                it.boGoResponse = response
                val classificationItemCount = response.classificationData?.classificationItems?.size ?: 0
                // An empty classification list triggers the search fallback, but the branch keeps
                // going and fills the empty state below.
                if (classificationItemCount <= 0) {
                    AppViewHelpers.fallBackToSearch(it, it.pageId, it.pageName, "CLP_ITEMS_EMPTY_EXCEPTION")
                }
                // Each limit is resolved the same way. The cached remote value is used when it is
                // non-blank, then a string resource, then the first argument of toIntOrDefault (15
                // here, 22 for the other two). Any exception keeps the initial value.
                var offerCharLimit = 15
                try {
                    var limit = ExternalMessageCache.getCachedMessage()?.classificationPage?.offerCharLimit
                    if (limit == null || limit.trim().isEmpty()) {
                        limit = SharedAppState.application?.getString(2131951942) ?: ""
                    }
                    offerCharLimit = SharedHelpers.toIntOrDefault(15, limit)
                } catch (e: Exception) {
                }
                var verticalCharLimit = 22
                try {
                    var limit = ExternalMessageCache.getCachedMessage()?.classificationPage?.verticalCharLimit
                    if (limit == null || limit.trim().isEmpty()) {
                        limit = SharedAppState.application?.getString(2131951943) ?: ""
                    }
                    verticalCharLimit = SharedHelpers.toIntOrDefault(22, limit)
                } catch (e: Exception) {
                }
                var horizontalCharLimit = 22
                try {
                    var limit = ExternalMessageCache.getCachedMessage()?.classificationPage?.horizontalCharLimit
                    if (limit == null || limit.trim().isEmpty()) {
                        limit = SharedAppState.application?.getString(2131951941) ?: ""
                    }
                    horizontalCharLimit = SharedHelpers.toIntOrDefault(22, limit)
                } catch (e: Exception) {
                }
                // This reads back the response stored on the activity just above.
                val isHorizontal =
                    it.boGoResponse?.widgetTheming?.l1Orientation.equals("horizontal", ignoreCase = true)
                val charLimitAction =
                    CharLimitAction(it, offerCharLimit, verticalCharLimit, horizontalCharLimit, isHorizontal)
                // A failure while applying the limits is swallowed so the page still renders.
                try {
                    charLimitAction.invoke()
                } catch (e: Exception) {
                }
                // Non-null here, because the non-null response was assigned to this property
                // above.
                val bogoResponse = it.boGoResponse!!
                val classificationData = bogoResponse.classificationData
                it.setToolbarTitle(bogoResponse.pageTitle ?: "")
                val itemCount = classificationData?.classificationItems?.size ?: 0
                if (itemCount > 0) {
                    AppUtils.visible(binding.contentLayout as LinearLayout)
                    AppUtils.gone(binding.noDataLayout as LinearLayout)
                    // The header position picks which header slot of the layout is filled
                    val headerBinding = if (bogoResponse.header?.position.equals("two", ignoreCase = true)) {
                        binding.headerTwo as LayoutHeaderBinding
                    } else if (bogoResponse.header?.position.equals("three", ignoreCase = true)) {
                        binding.headerThree as LayoutHeaderBinding
                    } else if (bogoResponse.header?.position.equals("four", ignoreCase = true)) {
                        binding.headerFour as LayoutHeaderBinding
                    } else {
                        binding.headerDefault as LayoutHeaderBinding
                    }
                    headerBinding.bindHeader(bogoResponse.header, WidgetContext(), it)
                    // Null banners and banners with a blank imagePath are skipped. Two banners
                    // with the same position share one view, so the later one's image and click
                    // listener win.
                    bogoResponse.banners?.forEach { banner ->
                        if (banner != null) {
                            val imagePath = banner.imagePath
                            if (imagePath != null && !imagePath.isBlank()) {
                                val bannerView = if (banner.position.equals("bottom", ignoreCase = true)) {
                                    binding.bottomBanner as ProportionalImageView
                                } else {
                                    binding.topBanner as ProportionalImageView
                                }
                                AppUtils.visible(bannerView)
                                val actionURL = banner.actionURL
                                val imageUrl = "${AppGlobals.imageBaseUrl()}$imagePath"
                                // The ".gif" check is case-sensitive. A ".GIF" path goes through
                                // loadImage.
                                if (imageUrl.endsWith(".gif")) {
                                    ViewHelper.loadGif(null, null, it, bannerView, imageUrl)
                                } else {
                                    ViewHelper.loadImage(null, null, bannerView, imageUrl)
                                }
                                // The deep link is resolved again on every tap. When no intent
                                // resolves, the tap does nothing.
                                bannerView.setOnClickListener { _ -> DeepLinkRouter.resolveDeepLink(it, actionURL, bogoResponse.pageTitle)?.let { intent -> it.startActivity(intent) } }
                            }
                        }
                    }
                    // The L1 orientation, compared ignoring case, picks which of the two fragments
                    // is loaded and the tag it gets.
                    if (bogoResponse.widgetTheming?.l1Orientation.equals("horizontal", ignoreCase = true)) {
                        it.loadFragment(BoGoVerticalL1Fragment(), "BoGoVerticalL1Fragment", bogoResponse)
                    } else {
                        it.loadFragment(BoGoHorizontalL1Fragment(), "BoGoHorizontalL1Fragment", bogoResponse)
                    }
                } else {
                    val classificationItems = classificationData?.classificationItems
                    var noProductsMsg = classificationData?.noProductsMsg
                    // itemCount is 0 here, so the list is null or empty and this check passes.
                    if (classificationItems.isNullOrEmpty()) {
                        AppUtils.gone(binding.contentLayout as LinearLayout)
                        AppUtils.visible(binding.noDataLayout as LinearLayout)
                        // The message falls back in order: the response's noProductsMsg, then the
                        // shared somethingWentWrong text, then a string resource, then "".
                        if (noProductsMsg == null || noProductsMsg.isBlank()) {
                            val somethingWentWrong =
                                WidgetDataMapperHelper.getCommonErrorValidations()?.somethingWentWrong
                            noProductsMsg =
                                if (somethingWentWrong != null && StringUtils.lengthOf(somethingWentWrong) != 0) somethingWentWrong
                                else SharedAppState.application?.getString(2131953425) ?: ""
                        }
                        (binding.tvNoData as TextView).text = noProductsMsg
                    }
                }
                Unit
            }

            13 -> {
                val key = p1 as String
                val it = target as Intent
                // Removes the extra named by the argument from the target intent.
                it.removeExtra(key)
                Unit
            }
            14 -> {
                val productSKU: ProductSKU = p1 as ProductSKU
                val it = target as ProductCardViewHolder
                // Opens promotions using the holder's own context and its promoCallback.
                WidgetDataMapperHelper.openPromotions(
                    it.context,
                    productSKU,
                    it.promoCallback
                )
                Unit
            }
            15 -> {
                val products = p1 as List<PLPProductResp?>
                val it = target as ProductListFragment
                // The shimmer is hidden before the list is filled.
                it.hideShimmer()
                val temp = when {
                    it.categoryItem != null -> {
                        // prepare runs on the incoming list before it is copied, so any changes it
                        // makes to the items carry over into the copy.
                        ProductListUtils.prepare(products)
                        products.toMutableList()
                    }
                    else -> arrayListOf()
                }
                // Without a category the list is emptied. A null result from ListingProductHelper.markBrowsingOffers also leaves it
                // empty.
                val data = ListingProductHelper.markBrowsingOffers(temp) ?: arrayListOf()
                val mList = it.productList
                // The fragment's existing productList is cleared and refilled in place rather than
                // replaced. onDataLoaded runs before the adapter is told to redraw.
                mList.clear()
                mList.addAll(data)
                it.onDataLoaded()
                val plpAdapter = it.productAdapter
                plpAdapter?.notifyDataSetChanged()
                Unit
            }
            16 -> {
                val mGarveTix = p1 as GarveTix?
                val it = target as GarveTixWidget
                val mContext = it.binding?.root?.context
                if (mContext != null) {
                    // The click is logged before branching, even when the announcement is null.
                    SharedHelpers.logAnnouncementClick(
                        mContext,
                        "PDP_Product_Announcement_Click",
                        mGarveTix?.actionURL,
                        it.widgetData?.productName,
                        mGarveTix?.garveTixTerm
                    )
                    // Only an exact "/bottomSheet" URL opens the sheet. A null announcement or any
                    // other URL takes the deep-link path, where a null intent opens nothing.
                    if (mGarveTix?.actionURL == "/bottomSheet") {
                        // One GarveTix sheet is held in AppGlobals, created on first use and
                        // reused for later taps.
                        if (AppGlobals.garveTixBottomSheet == null) {
                            AppGlobals.garveTixBottomSheet = QuaretiaDataListener()
                        }
                        val bottomSheet = AppGlobals.garveTixBottomSheet
                            ?: throw UninitializedPropertyAccessException(
                                "lateinit property garveTixBottomSheet has not been initialized"
                            )
                        bottomSheet.show(
                            mContext,
                            mGarveTix,
                            LifecycleWidget(mContext, 6, false)
                        )
                    } else {
                        val intent = DeepLinkRouter.resolveIntent(
                            mContext,
                            mGarveTix?.actionURL,
                            mGarveTix?.actionURLTitle
                        )
                        if (intent != null) mContext.startActivity(intent)
                    }
                }
                Unit
            }

            17 -> {
                // Forwards the exception to the wrapped function and discards that function's
                // result. A null argument fails the non-null cast.
                val exception = p1 as java.lang.Exception
                val it = target as (Any?) -> Any?
                it.invoke(exception)
                Unit
            }


            19 -> {
                val category: TopCategory = p1 as TopCategory
                val it = target as CategoryBrowsingFragment
                // Hands the tapped category and the fragment's categoryUniqueId to
                // deliverTopCategories, along with a dispatcher bound to the fragment and category
                // and a row builder bound to the fragment.
                AppViewHelpers.deliverTopCategories(category, it.categoryUniqueId, CallbackDispatcher(6, it, category), ProviderSupplier(7), BaseCategoryRowBuilder(it, 1))
                Unit
            }
            20 -> {
                // The argument may be null. It is passed unchanged to the CallbackHolder that the
                // dialog runs.
                val userId = p1 as String?
                val currency = WidgetDataMapperHelper.getManageSavedCardsPage()
                // Each button text and the message use the configured saved-cards page value when
                // present. Otherwise they fall back to the matching string resource. The page is
                // fetched three times, once per text.
                val okay =
                    CommonUtils.getStringOrDefault(R.string.okay, currency?.deletePositiveBtnText)
                val cancelBTnText = WidgetDataMapperHelper.getManageSavedCardsPage()
                val cancel = CommonUtils.getStringOrDefault(R.string.cancel, cancelBTnText?.deleteNegativeBtnText)
                val currencyCode = WidgetDataMapperHelper.getManageSavedCardsPage()
                val san = CommonUtils.getStringOrDefault(R.string.are_you_sure, currencyCode?.deleteConfirmationMessage)
                val it = target as SavedCardsActivity
                // The dialog opens with an empty title. The confirmation callback carries the
                // activity and userId.
                CommonUtils.showAlertDialog(
                    it, "", san, okay, cancel, true, CallbackHolder(6, it, userId)
                )
                Unit
            }

            21 -> {
                val inAppUpdateManager: InAppUpdate = p1 as InAppUpdate
                val it = target as DynamicWidgetActivity
                // The update config and a dispatcher bound to the activity and that config are
                // passed on together.
                AppUtils.handleInAppUpdate(
                    inAppUpdateManager,
                    CallbackDispatcher(8, it, inAppUpdateManager)
                )
                Unit
            }

            22 -> {
                val isChecked = p1 as Boolean
                val it = target as Function0<*>

                // Runs the wrapped no-argument function and returns Unit instead of its result.
                it.invoke()
                Unit
            }
            23 -> {
                val items = p1 as List<*>?
                val it = target as CallbackFunction
                // Calls the stored callback with false, whatever list arrives.
                it.invoke(false)
                Unit
            }
            24 -> {
                // Same decrement rule as kind 10: the first SKU drops by one only if it stays at
                // least 1 and at least a positive minBulkQuntity. The adapter then refreshes item
                // 0 with resp as the payload.
                val resp = p1 as PLPProductResp
                val it = target as CartUpdateSheet
                val cartUpdateAdapter = it.adapter
                resp.skusList?.get(0)?.let { skuData ->
                    val qty = skuData.addedQuantity - 1
                    if (qty >= 1 && (skuData.minBulkQuntity <= 0 || qty >= skuData.minBulkQuntity)) {
                        skuData.addedQuantity = qty
                        (resp.skusList as MutableList<ProductSKU>?)?.set(0, skuData)
                        cartUpdateAdapter?.notifyItemChanged(0, resp)
                    }
                }
                Unit
            }
            25 -> {
                val callaRiaResponse = p1 as PromotionsResponseV2
                val it = target as PromoCouponsActivity
                // Progress is hidden and content shown before the list is built.
                it.hideProgress()
                val binding = it.promoCouponsBinding
                AppUtils.visible(binding.contentLayout as RelativeLayout)
                if (callaRiaResponse.appliedOffers?.promoCodes?.isNotEmpty() == true) {//Contains Applied Coupons
                    // Applied coupons come first, led by a header entry that carries only
                    // headerText. Entries are appended to the existing couponList. When couponList
                    // is null, nothing is added.
                    it.couponList?.add(PromotionsObj(headerText = it.promoCouponsPage?.appliedCouponHeaderText))
                    callaRiaResponse.appliedOffers?.promoCodes?.forEach { appliedCoupons ->
                        it.couponList?.add(appliedCoupons)
                    }
                }

                if (callaRiaResponse.eligiblePromotions?.promoCodes?.isNotEmpty() == true) {//Contains Applicable Coupons
                    // Eligible coupons follow the applied ones under their own header. When both
                    // sections are empty, no rows are added.
                    it.couponList?.add(PromotionsObj(headerText = it.promoCouponsPage?.availableCouponHeaderText))
                    callaRiaResponse.eligiblePromotions?.promoCodes?.forEach { applicableCoupons ->
                        it.couponList?.add(applicableCoupons)
                    }
                }

                // A new adapter is built on every call with the activity's click handler, then
                // attached to the list view.
                it.couponAdapter = CouponAdapter(it.couponList, it.promoCouponsPage, it::clickListener, 16)
                (binding.rvCoupons as RecyclerView).adapter = it.couponAdapter
                Unit
            }

            26 -> {
                val element = p1
                val it = target as AbstractCollection<*>
                // The identity check returns a placeholder when the collection contains itself, so
                // printing it does not recurse forever. A null element prints as "null".
                if (element === it) "(this Collection)" else element.toString()
            }

            27 -> {
                val mIcon = p1 as Banners
                val it1 = target as TortaLioHolder
                val bundle = Bundle()
                // A missing title is logged as "". The same nullable title is then passed as the
                // intent title.
                bundle.putString("title", mIcon.title ?: "")
                SharedHelpers.logEventWithMask(it1.context, eventName = "Segment_Item_Click", bundle = bundle)
                // The branch value is the let result: Unit after starting the activity, or null
                // when no intent resolves.
                DeepLinkRouter.resolveIntent(
                    it1.context,
                    mIcon.actionURL,
                    mIcon.title
                )?.let {
                    it1.context.startActivity(it)
                }
            }
            else -> {
                // Every kind not matched above lands here and must carry a
                // MySubscribedListActivity target. A null count becomes 0.
                val count = p1 as Int?
                val it = target as MySubscribedListActivity
                // The total is taken only on the first page, so later pages keep it. Example: page
                // 1 with 42 sets 42, and page 2 with 40 leaves it at 42. loadList runs on every
                // call.
                if (it.pageNumber == 1) it.totalCount = count ?: 0
                it.loadList()
                Unit
            }
        }
    }
}
