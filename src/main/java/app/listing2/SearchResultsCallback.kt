/*
 * Handles the response that carries an EmptyProductsWidgetResponse and builds the fragment's
 * widget page from it. A missing response or an empty widget list logs Empty_Search_No_Data and
 * shows root while hiding scrollView. Otherwise it clears the fragment's player and view-tracking
 * lists, then creates one view per filtered widget and appends it to widgetContainer. Each view
 * either loads its inline data through WidgetViewCallback or, when its data is "{}", is hidden and
 * has its content requested from its context url through PinCodeListener. onError falls back to
 * the same root-shown, scroll-hidden state.
 */
package app.listing2

import android.os.Bundle
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import api.ApiManager
import app.home.banner.BannerWidget
import app.plp.widget.ProductCarouselWidget
import app.cart4.ProductListPresenter as ChipsProductListWidgetView
import address.session.DmUiHelper as UiHelper
import app.errors.AppUtils
import app.core.AppHelpers as WidgetListFilter
import app.homepage.entries.StickyWidget as SecureWidgetEntry
import app.homepage.entries.PendingWidget as WidgetHolder
import app.callbacks3.PinCodeListener
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.chipsproductlistwidget.ChipsProductListWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.homepage_nordetra.dslpemptyproducts.EmptyProductsWidgetResponse
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp
import com.google.gson.Gson
import app.callback.CartHelper
import network.ApiResponse
import network.ApiCallback
import app.pref.SharedPrefs
import app.pdp.ImageVideoSliderWidget
import app.segment.ActionRunnable
import app.errors.AppUtils as ViewUtils
import app.text.StringUtils
import app.cart5.VariantCallback
import app.homepage.quaretia2.LifecycleWidget

class SearchResultsCallback(private val fragment: ProductListingFragment) : ApiCallback, VariantCallback {
    override fun onResponse(response: ApiResponse?, what: Int) {
        // The shimmer is hidden before branching, so it is dismissed on both the empty and the
        // rendered path.
        fragment.hideShimmer()

        // A response whose data is of another type throws ClassCastException here.
        val emptyProductsWidget = response?.data as EmptyProductsWidgetResponse?
        fragment.emptyProductsWidget = emptyProductsWidget

        // Only a present but empty widget list counts as empty; a missing list is still rendered
        val isEmpty = emptyProductsWidget?.emptyProductsPage?.widgetData?.widgetsList?.isEmpty() == true

        if (emptyProductsWidget == null || isEmpty) {
            val context = fragment.context
            val params = Bundle()
            params.putString("searchTerm", fragment.uniqueId)
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Empty_Search_No_Data", params, 102)
            // The empty state shows root and hides scrollView, which is the reverse of the
            // rendering branch.
            fragment.binding?.let { hp ->
                ViewUtils.showView(hp.root)
            }
            fragment.binding?.let { hp ->
                ViewUtils.hideView(hp.scrollView as NestedScrollView)
            }
        } else {
            // Reads back the field assigned just above, so it holds the same object as
            // emptyProductsWidget.
            val emptyTaltaVia = fragment.emptyProductsWidget
            val hp = fragment.binding
            if (hp != null) {
                // The context used for creating widgets comes from the header view of the current
                // binding.
                val context = hp.header.context
                ViewUtils.hideView(hp.root)
                ViewUtils.showView(hp.scrollView as NestedScrollView)

                val homePageDataWidgetList = emptyTaltaVia?.emptyProductsPage?.widgetData?.widgetsList ?: emptyList()
                val apiResponse = emptyTaltaVia?.emptyProductsPage?.widgetData?.apiResponse
                var filteredList: List<`in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets?> = homePageDataWidgetList
                // If filterHomePageWidgets throws, the widgets are rendered unfiltered instead of
                // aborting the page.
                try {
                    filteredList = WidgetListFilter.filterHomePageWidgets(homePageDataWidgetList)
                } catch (e: Exception) {
                    // keep the unfiltered list if filtering fails
                }

                // Players are released and the tracking lists cleared before rebuilding, so they
                // hold only views from this response. These lists are cleared with ?., so a null
                // list stays null. Only pausableViews is created on demand below; adds to the
                // other lists are skipped while they are null.
                fragment.releasePlayers()
                fragment.pausableViews?.clear()
                fragment.unusedItems?.clear()
                fragment.railViews?.clear()
                fragment.carouselViews?.clear()

                for (homePageDataWidget in filteredList) {
                    // productSuggestions is read on each pass but used only by the chips branch.
                    val emptyProductSkuList = apiResponse?.productSuggestions
                    // Binding is re-read each iteration, and a widget is skipped if it has become
                    // null.
                    val binding = fragment.binding ?: continue
                    val widgetView = if (context == null) null
                        else ViewUtils.createWidgetForTemplate(context, homePageDataWidget, fragment, null)
                    val widgetData = homePageDataWidget?.widgetData
                    val ctx = homePageDataWidget?.context
                    if (widgetView != null) {
                        widgetView.initialize(context)
                        widgetView.bindData(fragment)
                        widgetView.setWidgetContext(ctx)
                        val createdView = widgetView.getView()
                        // The tag keeps the widget object on its view, so the view can be mapped
                        // back to it.
                        createdView?.tag = widgetView
                        binding.widgetContainer.addView(createdView)
                        // Index of the view just added; the third added view gives a childCount of
                        // 3 and an index of 2. WidgetViewCallback and PinCodeListener receive this
                        // index, and onRetry looks the child up by it.
                        val viewIndex = (fragment.binding?.widgetContainer?.childCount ?: 0) - 1

                        // Data that prints as "{}" carries no inline content, so the view is
                        // hidden and its content is requested from the context url instead.
                        if (widgetData?.toString() == "{}") {
                            widgetView.getView()?.let { ViewUtils.hideView(it) }
                            // A leading slash is dropped, so "/offers/x" becomes "offers/x".
                            val url = ctx?.url?.let {
                                if (it.startsWith("/")) it.substring(1) else it
                            }
                            // Without a url, a toast is shown and continue skips the rest,
                            // including the lifecycle and carousel registration at the end of the
                            // loop.
                            if (url == null) {
                                var commonErrorMsg = UiHelper.getCommonErrorsValidations()?.somethingWentWrong
                                // The string resource is used only when the validation message is
                                // null or has length 0.
                                if (commonErrorMsg == null || StringUtils.length(commonErrorMsg) == 0) {
                                    val appContext = com.bumptech.glide.SharedAppState.application
                                    // generic error message resource
                                    commonErrorMsg = appContext?.getString(2131953425) ?: ""
                                }
                                ViewUtils.showToast(commonErrorMsg, 0)
                                continue
                            } else if (url.contains("secure")) {
                                val widgetHolder = SecureWidgetEntry()
                                widgetHolder.position = viewIndex
                                widgetHolder.item = homePageDataWidget
                                widgetHolder.widget = widgetView
                                fragment.quaretiaSlots?.add(widgetHolder)
                                if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null) {
                                    ApiManager.fetchOrderDetails(PinCodeListener(ctx, fragment, viewIndex, widgetView, 8), 0, url)
                                }
                            } else {
                                ApiManager.fetchOrderDetails(PinCodeListener(ctx, fragment, viewIndex, widgetView, 8), 0, url)
                            }
                        } else {
                            var advancedData: Any? = widgetData
                            // For a chips widget whose context has isReadFromInternal set,
                            // widgetData is round-tripped through Gson into
                            // ChipsProductListWidgetData so its chip list can be replaced.
                            if (widgetView is ChipsProductListWidgetView && ctx != null && ctx.isReadFromInternal) {
                                val chipsProductModel = StringUtils.fromJson(
                                    ChipsProductListWidgetData::class.java,
                                    Gson(),
                                    Gson().toJson(widgetData)
                                ) as ChipsProductListWidgetData?
                                advancedData = chipsProductModel
                                val finalList = ArrayList<ChipItem>()
                                // Builds one chip per spellChecks term, and only the first is
                                // selected. Each chip takes its products from the first suggestion
                                // whose suggestedTerm equals the term. For spellChecks
                                // ["rice","rise"] with one suggestion for "rise", chip 0 "rice" is
                                // selected with null products, and chip 1 "rise" gets that
                                // suggestion's products.
                                fragment.plpResp.spellChecks?.forEachIndexed { chipIdx, chip ->
                                    var product: ProductListV2Resp? = null
                                    var term: String? = null
                                    for (prod in emptyProductSkuList ?: emptyList()) {
                                        term = prod?.suggestedTerm
                                        if (term == chip) {
                                            product = prod
                                            break
                                        }
                                        term = null
                                    }
                                    val deepLink = com.google.android.gms.measurement.internal.SmallHelpers.concat("/srp/", chip)
                                    val termName = chip
                                    val products = product?.products
                                    val shouldSelect = chipIdx == 0
                                    val nextTimeStamp = fragment.uniqueId
                                    val chipItem = ChipItem(
                                        text = termName,
                                        actionUrl = deepLink,
                                        productList = products,
                                        isSelected = shouldSelect,
                                        frequency = 0,
                                        searchTerm = nextTimeStamp
                                    )
                                    finalList.add(chipItem)
                                }

                                // If the JSON parse returned null, no list is set and the widget's
                                // data becomes null.
                                if (advancedData != null) {
                                    chipsProductModel?.chipsData?.itemsList = finalList
                                }
                                // The item keeps the parsed model with the chips built here in
                                // place of its original data.
                                homePageDataWidget?.widgetData = advancedData
                            }
                            // Special-context and BrameTixWidget widgets are kept with their
                            // index in widgetHolders.
                            if (ViewUtils.isSpecialContext(homePageDataWidget?.context) ||
                                homePageDataWidget?.context?.template == "BrameTixWidget") {
                                val widgetHolder = WidgetHolder()
                                widgetHolder.item = homePageDataWidget
                                widgetHolder.position = viewIndex
                                widgetHolder.widget = widgetView
                                fragment.quaretiaWidgets?.add(widgetHolder)
                            }
                            // Loads either the original widgetData or the rebuilt chips model,
                            // passing the view's index and type 1 to the callback.
                            widgetView.loadData(advancedData, WidgetViewCallback(fragment, viewIndex, 1))
                        }

                        // Registration happens for both the inline and the fetched path, but not
                        // after the continue on a missing url.
                        if (widgetView is LifecycleWidget) {
                            if (fragment.pausableViews == null) fragment.pausableViews = ArrayList()
                            fragment.pausableViews?.add(widgetView)
                        }
                        if (widgetView is ProductCarouselWidget) fragment.unusedItems?.add(widgetView)
                        if (widgetView is ImageVideoSliderWidget) fragment.railViews?.add(widgetView)
                        if (widgetView is BannerWidget) fragment.carouselViews?.add(widgetView)
                    }
                }
                // Posting to scrollView runs ActionRunnable later on the UI thread, after all
                // widget views have been added.
                fragment.binding?.let { (it.scrollView as NestedScrollView).post(ActionRunnable(fragment, 28)) }
            }
        }
    }

    /**
     * An error notifies the host, reports through handleApiError, and then leaves the same view
     * state as the empty-data path.
     */
    override fun onError(errorBody: ErrorBody?, what: Int) {
        fragment.notifyHostRefresh()
        AppUtils.handleApiError(fragment.context, errorBody, what, false, true)
        fragment.binding?.root?.let { ViewUtils.showView(it) }
        (fragment.binding?.scrollView as NestedScrollView?)?.let { ViewUtils.hideView(it) }
    }

    /**
     * Picking a SKU needs no action here.
     */
    override fun onSkuPicked(what: Int, sku: ProductSKU?) { }

    /**
     * On cancel, impressions are tracked for the rows currently visible in rvProducts.
     */
    override fun onCancel() {
        fragment.listAdapter?.trackVisibleImpressions(fragment.binding?.rvProducts)
    }
}
