/*
 * Performs single deferred UI, analytics and navigation steps for the order, checkout, saved-list,
 * search, address, cart, shopping-list, product, pricing and home screens. Each ActionRunner holds
 * one step, chosen by an integer opcode, and is run by calling it as a function. The when block
 * casts the untyped target and payload to that branch's types and then reads and writes fields of
 * the target directly. State shared across runs lives in two file-level weak collections: the
 * order list's original top padding and the set of story lists that already have a scroll
 * listener. Private extension properties at the end give BannerWidget, its binding and
 * SavedListFragment the field names the branches read.
 */
package app.orders.ui

import addtocart.AddToCartSheet
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.RippleDrawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart.SavedListFragment
import app.home.banner.BannerWidget
import app.orders.ui.DeferredViewAction as BannerLoadCallback
import app.orders.ui.DeepLinkCallback as BannerClickCallback
import com.google.android.play.core.appupdate.SharedHelpers
import address.session.DmUiHelper
import app.ui.binding.AddressMapBinding
import app.home.click.SpacingItemDecoration
import app.homepage.quaretia.QuaretiaAdapter
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.errors.AppUtils as ImageUtils
import `in`.dmart.DmartApplication
import `in`.dmart.address.v5.activities.AddressListingV5Activity
import `in`.dmart.address.v5.activities.AddressMapActivity
import `in`.dmart.dataprovider.model.address.v4.AddressList
import `in`.dmart.dataprovider.model.dpdp.PricingWidgetData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.DataListModel
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.multisearchwidget.MultiSearchWidgetData
import `in`.dmart.dataprovider.model.orders.OrderV3Response
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import `in`.dmart.search.SearchActivity
import `in`.dmart.ui.ProportionalImageView
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref
import app.listing2.ProductListingFragment as ListingPage
import app.pricing.PricingWidget as PricingWidgetHolder
import app.text.StringUtils
import app.home.widgets.MultiScrollListener
import app.checkout.slots.ShipModeWidget
import app.shoppinglist.ImageLoader
import app.cart.widget.ProductCartWidget as SkuCardView
import app.home.banner.BannerWidget as WidgetDataMapper
import storytasks.StoryScrollRunnable
import app.dispatch2.ActionRunner as BannerHeightTask
import app.dispatch2.DispatchRunnable as SearchRunnable
import app.errors.AppUtils
import app.net.WidgetHandler
import `in`.dmart.dataprovider.model.plp_v2.ProductListV2Resp

/**
 * Runs one of many UI, analytics or navigation actions picked by opcode. target and payload are
 * cast to the types that branch expects, and a mismatch throws ClassCastException. An opcode
 * without a branch does nothing. invoke always returns Unit.
 */
class ActionRunner(val opcode: Int, val target: Any?, val payload: Any?) : () -> Any? {
    override fun invoke(): Any? {
        // Each branch is independent and finishes by falling through to the shared return Unit.
        // The one exception is the early return in opcode 0, which returns the same value.
        when (opcode) {
            0 -> {
                // Opcode 0 builds the top banner above the order list. It only acts when the list
                // is in mode 1 and the OrderV3Response holds at least one order.
                val activity = target as MyOrderListingV2Activity
                if (activity.listMode == 1) {
                    val list = (payload as OrderV3Response).orderList
                    if (list != null && !list.isEmpty()) {
                        // The WidgetHandler is created only so it can receive the activity as its
                        // order detail click listener; the handler itself is not stored here.
                        WidgetHandler(activity, "orderlist", activity).orderDetailClickListener = activity
                        // A null listBinding skips all banner work, so the banner layout keeps
                        // whatever visibility it had before.
                        val binding = activity.listBinding
                        if (binding != null) {
                            // The banner is hidden only when a top banner exists and both its
                            // imagePath and lottieJsonUrl are non-null and blank. A missing top
                            // banner, or a null in either field, falls through and builds a banner
                            // from whatever fields are present.
                            val tb = DmUiHelper.getOrderPage()?.topBanner
                            val layBanner = binding.bannerLayout as LinearLayout
                            if (tb != null) {
                                val imagePath = tb.imagePath
                                if (imagePath != null && imagePath.isBlank()) {
                                    val lottieJsonUrl = tb.lottieJsonUrl
                                    if (lottieJsonUrl != null && lottieJsonUrl.isBlank()) {
                                        // Nothing to show when both the image and the animation are blank
                                        AppUtils.hideView(layBanner)
                                        return Unit
                                    }
                                }
                            }
                            // From here on the banner layout is visible. Every field is copied
                            // with a safe call, so a null top banner yields a DataModel whose
                            // fields are all null.
                            AppUtils.showView(layBanner)
                            val bannerData = DataListModel()
                            val banner = DataModel()
                            banner.title = tb?.title
                            banner.imagePath = tb?.imagePath
                            banner.actionURL = tb?.actionURL
                            banner.lottieJsonUrl = tb?.lottieJsonUrl
                            // Each action row keeps only its title and actionURL. A null action
                            // list leaves actionUrlArray null rather than empty.
                            banner.actionUrlArray = tb?.actionUrlArray?.map { action ->
                                val actionRowModel = DataModel()
                                actionRowModel.title = action?.title
                                actionRowModel.actionURL = action?.actionURL
                                actionRowModel
                            }
                            // The widget always receives a list with exactly one banner entry.
                            bannerData.bannerArray = arrayListOf(banner)
                            val widget = BannerWidget()
                            val widgetContext = WidgetContext()
                            // The context fixes the template name and takes the height from the
                            // top banner. It is assigned before initialize, and the view is then
                            // taken and filled.
                            widgetContext.template = "BannersRowWidget"
                            widgetContext.height = tb?.height
                            widget.widgetContext = widgetContext
                            widget.initialize(activity)
                            val bannerView = widget.getView()
                            // The load callback is built from the binding with kind 0, and the
                            // click listener below from the activity with kind 0; their behaviour
                            // lives in those classes.
                            widget.loadData(bannerData, BannerLoadCallback(binding, 0))
                            val binding2 = activity.listBinding
                            if (binding2 != null) {
                                val rvOrders: View = binding2.rvOrders as RecyclerView
                                val ctx = rvOrders.context
                                val tbHeight = tb?.height
                                val resources = ctx?.resources
                                val heightRef = Ref.IntRef()
                                val heightValue: Int
                                // A usable height needs resources from the list's context and a
                                // non-empty height string. Without both, the banner adds nothing
                                // to the padding.
                                if (resources != null && tbHeight != null && tbHeight.length != 0) {
                                    // The task writes its result into heightRef. Ref.IntRef starts
                                    // at 0, so if the task throws before storing anything, the
                                    // swallowed exception leaves the added height at 0.
                                    val heightTask = BannerHeightTask(resources, tbHeight, heightRef, 12)
                                    try {
                                        heightTask.invoke()
                                    } catch (e: Exception) {
                                    }
                                    heightValue = heightRef.element
                                } else {
                                    heightValue = 0
                                }
                                // The height is added to the list's original top padding; for
                                // example, a padding of 16 and a height of 120 give 136.
                                val newPaddingTop = ordersBasePaddingTop.getOrPut(rvOrders) { rvOrders.paddingTop } + heightValue
                                rvOrders.setPadding(
                                    rvOrders.paddingLeft,
                                    newPaddingTop,
                                    rvOrders.paddingRight,
                                    rvOrders.paddingBottom
                                )
                            }
                            widget.listener = BannerClickCallback(activity, 0)
                            // Any previous banner view is removed first, so repeated runs leave
                            // exactly one banner in the container.
                            val container = binding.bannerContainer as ViewGroup
                            if (container.childCount > 0) {
                                container.removeAllViews()
                            }
                            container.addView(bannerView)
                        }
                    }
                }
            }

            2 -> {
                // Opcode 2 forwards the charges for the chosen shipment mode to the widget's
                // owner. Nothing happens when there is no owner.
                val shipment = target as ShipModeWidget
                val callback = shipment.owner
                if (callback != null) {
                    // The payload mode selects between the PUP and HD field pairs. Any other
                    // value, or null, passes null for all three mode-specific arguments while
                    // still sending the cart total, saving message and saving amount.
                    val mode = payload as String?
                    val orderPrepaidCharges =
                        if (mode == "PUP") shipment.pupDeliveryCharges else if (mode == "HD") shipment.homeDeliveryCharges else null
                    val priceWithoutMembershipWaiver =
                        if (mode == "PUP") shipment.pupOldDeliveryCharges else if (mode == "HD") shipment.homeOldDeliveryCharges else null
                    val deliveryDate =
                        if (mode == "PUP") shipment.pupDcWaiverEligible else if (mode == "HD") shipment.homeDcWaiverEligible else null
                    (callback as ICheckoutWidgetCallbacks).onEmiSelected(
                        orderPrepaidCharges,
                        shipment.cartTotalAmount,
                        priceWithoutMembershipWaiver,
                        shipment.savingMessage,
                        deliveryDate,
                        shipment.dmartSavingAmount
                    )
                }
            }

            4 -> {
                // Opcode 4 is the saved-list scroll check. The target's layout manager must be a
                // LinearLayoutManager or null; any other type throws on the cast.
                val manager = (target as RecyclerView).layoutManager as LinearLayoutManager?
                val savedListFragment = payload as SavedListFragment
                val count = savedListFragment.items.size
                // Pagination runs only when nothing is loading, more pages may exist, the list is
                // non-empty and manager.findLastVisibleItemPosition() equals the last index. A null layout manager never
                // triggers a load.
                if (!savedListFragment.isLoaded && !savedListFragment.allPagesLoaded && count > 0 &&
                    manager != null && manager.findLastVisibleItemPosition() == count - 1
                ) {
                    // After a failed page, the page counter is stepped back so the same page is
                    // requested again. For example, a failure while on page 3 resets the counter
                    // to 2, and the computation below asks for 3 again.
                    if (savedListFragment.lastPageFailed) {
                        savedListFragment.lastPageFailed = false
                        savedListFragment.currentPage--
                    }
                    val currentPage = savedListFragment.currentPage
                    // The productResponse extension substitutes an empty response when the
                    // fragment has no productList yet.
                    val totalRecords = savedListFragment.productResponse.totalRecords
                    var loadPage: Int
                    if (totalRecords != 0) {
                        try {
                            // The next page exists while total records divided by page size is
                            // still above the current page. With 250 records and 100 per page, the
                            // ratio is 2.5: page 2 loads page 3, while page 3 gets 0, meaning no
                            // more pages. A parsing failure is also treated as no more pages.
                            val pageCount = SharedHelpers.toIntOrDefault(100, savedListFragment.pageSize)
                            loadPage = if ((totalRecords.toDouble() / pageCount).toFloat() > currentPage) {
                                currentPage + 1
                            } else {
                                0
                            }
                        } catch (e: Exception) {
                            loadPage = 0
                        }
                    } else {
                        loadPage = 0
                    }
                    // Any non-zero result is passed to loadSavedList as the page to fetch.
                    if (loadPage != 0) {
                        savedListFragment.loadSavedList(loadPage)
                    } else {
                        // With no further page, the shimmer is shown once and the list is marked
                        // complete, so later scrolls to the end fail the allPagesLoaded check and
                        // do nothing.
                        savedListFragment.showShimmer()
                        if (!savedListFragment.allPagesLoaded) {
                            try {
                                val lastIndex = savedListFragment.items.size - 1
                                // The trailing item is removed only when it is a "loader" entry
                                // and the list has at least two items, so a lone loader item
                                // stays. A non-PLPProductResp last item throws on the cast, and
                                // the catch ignores it.
                                if (lastIndex > 0) {
                                    val items2 = savedListFragment.items
                                    val last = items2[lastIndex] as PLPProductResp?
                                    if (last?.productSuggestionType == "loader") {
                                        items2.removeAt(lastIndex)
                                        savedListFragment.adapter?.notifyDataSetChanged()
                                    }
                                }
                            } catch (e: Exception) {
                            }
                            savedListFragment.allPagesLoaded = true
                        }
                    }
                }
            }

            7 -> {
                // Opcode 7 takes the recognizer's result list from the intent. A missing extra
                // does nothing.
                val text = (target as Intent)
                    .getStringArrayListExtra("android.speech.extra.RESULTS")
                if (text != null) {
                    val activity = payload as SearchActivity
                    // Only the first recognized phrase is used. The caret is moved to its end
                    // before the text is logged as a voice search event.
                    activity.etSearch.setText(text[0])
                    activity.etSearch.setSelection(activity.etSearch.length())
                    SharedHelpers.logEventWithMask(
                        activity,
                        "count",
                        activity.etSearch.text.toString(),
                        "Voice_Search_Home_Page",
                        null,
                        112
                    )
                }
            }

            8 -> {
                // Opcode 8 handles each change of the search box. The text is trimmed before it is
                // reported to the activity and before any filtering or length check.
                val newText = (payload as String).trim()
                val activity = target as SearchActivity
                activity.onSearchTextChanged(newText)
                var sanitizedInput: String
                try {
                    // The configured pattern matches characters to strip. A null or blank pattern
                    // disables filtering, and an invalid pattern is caught, leaving the text as
                    // typed.
                    var allowedRegex = DmUiHelper.getSearchLandingPage()?.allowedCharRegexAndroid
                    if (allowedRegex == null || allowedRegex.trim().length <= 0) {
                        allowedRegex = ""
                    }
                    // Every match of the pattern is removed. For example, a pattern of [^a-z0-9 ]
                    // turns "milk!" into "milk".
                    sanitizedInput = if (allowedRegex.length > 0) {
                        Pattern.compile(allowedRegex).matcher(newText).replaceAll("")
                    } else {
                        newText
                    }
                } catch (e: Exception) {
                    sanitizedInput = newText
                }
                // When filtering changed the text, the cleaned text is written back with the caret
                // at its end, and this run stops there. Suggestions and search only run for text
                // that already passes the filter.
                if (newText != sanitizedInput) {
                    activity.etSearch.setText(sanitizedInput)
                    activity.etSearch.setSelection(sanitizedInput.length)
                } else {
                    // The delay switch comes from the search landing config, falling back to a
                    // string resource when the config is empty. Only the exact string "true"
                    // enables it.
                    var enableDelayStr = DmUiHelper.getSearchLandingPage()?.addDelayForSearchSuggestions
                    if (enableDelayStr == null || StringUtils.textLength(enableDelayStr) == 0) {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        enableDelayStr = if (appContext == null) "" else appContext.getString(2131953237)
                    }
                    val enableDelay = enableDelayStr == "true"
                    val delayStr = DmUiHelper.getSearchLandingPage()?.delayInMsForSearchSuggestionAndroid
                    // The delay is parsed as milliseconds with 0 as the fallback. A value of 0 or
                    // less means no delay.
                    val delayTime = SharedHelpers.toLongOrDefault(
                        if (delayStr == null || StringUtils.textLength(delayStr) <= 0) "" else delayStr,
                        0L
                    )
                    // The threshold compared is the trimmed text's length.
                    val charThreshold = newText.length
                    var charLimit: Int
                    try {
                        var charLimitStr = DmUiHelper.getSearchLandingPage()?.searchCharLimitForApi
                        if (charLimitStr == null || charLimitStr.trim().length == 0) {
                            val appContext = com.bumptech.glide.SharedAppState.application
                            charLimitStr = if (appContext == null) "" else appContext.getString(2131953235)
                        }
                        // The minimum length for suggestions comes from config or a string
                        // resource. A value that does not parse, or is 0 or below, becomes 3.
                        charLimit = charLimitStr.toInt()
                        if (charLimit <= 0) charLimit = 3
                    } catch (e: Exception) {
                        charLimit = 3
                    }
                    // Below the limit, the pending query is cleared and suggestions are refreshed.
                    // At or above it, suggestions are shown. With the default of 3, "mi" refreshes
                    // and "mil" shows.
                    if (charThreshold < charLimit) {
                        activity.pendingQuery = ""
                        activity.refreshSuggestions()
                    } else {
                        activity.showSuggestions(true)
                    }
                    // With a positive delay, a SearchRunnable for this text is kept on the
                    // activity and posted to its handler; a null handler posts nothing. Otherwise
                    // onSearch runs at once with the same text.
                    if (enableDelay && delayTime > 0L) {
                        val running = SearchRunnable(12, activity, newText)
                        activity.pendingRunnable = running
                        activity.handler?.postDelayed(running, delayTime)
                    } else {
                        activity.onSearch.invoke(newText)
                    }
                }
            }

            9 -> {
                // Opcode 9 replaces the address list shown by the listing activity with the
                // payload list.
                val activity = target as AddressListingV5Activity
                val addressItems = activity.addressItems
                // The adapter is notified right after clearing, so the list is empty on screen
                // before the new items are added.
                addressItems.clear()
                activity.adapter?.notifyDataSetChanged()
                val addressList = payload as List<*>
                // Null entries are dropped from the shown items. The selection search below still
                // runs over the raw list, and its cast throws if an element is not an address.
                addressItems.addAll(addressList.filterNotNull())
                // The selected entry is the first address whose addressId equals the activity's
                // selectedAddressId. With no match, both the activity and the adapter get a null
                // unique id, so no row is marked.
                val addr = addressList.firstOrNull { item ->
                    (item as AddressList.Address?)?.addressId == activity.selectedAddressId
                } as AddressList.Address?
                val address = addr?.addressUniqueId
                activity.selectedAddressUniqueId = address
                val adapter = activity.adapter
                adapter?.selectedUniqueId = address
                adapter?.notifyDataSetChanged()
            }

            10 -> {
                val activity = target as AddressMapActivity
                // Opcode 10 logs the current pin code, place id and coordinates as not
                // serviceable. The coordinates are sent as strings.
                activity.addressAnalytics.logPinCodeNotServiceable(
                    activity,
                    activity.pinCode,
                    activity.placeId,
                    activity.latitude.toString(),
                    activity.longitude.toString()
                )
                val binding = payload as AddressMapBinding
                // The map is then left usable without the loader, pin or header, with the confirm
                // button shown.
                AppUtils.hideView(binding.loader)
                AppUtils.showView(binding.mapContainer)
                AppUtils.hideView(binding.pin)
                AppUtils.hideView(binding.header)
                AppUtils.showView(binding.confirmButton)
            }

            11 -> {
                val activity = target as DynamicViewCartActivityKT
                val productSKU = payload as ProductSKU?
                try {
                    // Opcode 11 logs the dismissal for the SKU in the payload. A null SKU sends
                    // null name, variant and id values, and any exception from building or logging
                    // the bundle is swallowed.
                    val params = Bundle()
                    params.putString("productName", productSKU?.name)
                    params.putString("productVariant", productSKU?.variantTextValue)
                    params.putString("productId", productSKU?.skuUniqueID)
                    SharedHelpers.logEventWithMask(activity, null, null, "SaveForLater_Cart_Dismiss", params, 102)
                } catch (e: Exception) {
                }
            }

            12 -> {
                val imageLoader = target as ImageLoader
                // Opcodes 12 to 15 each restyle one shopping-list button the same way. The
                // gradient layer inside the button's ripple background is found by id, then its
                // fill and stroke are set from the button config. A missing layer or a background
                // of another type throws, since these lookups sit outside the try blocks.
                val background = (imageLoader.binding.searchButton as TextView).background
                val skillContainer =
                    (background as RippleDrawable).findDrawableByLayerId(2131364387) as GradientDrawable
                val btnConfig =
                    payload as MultiSearchWidgetData.ShoppingListData.ShoppingData.SearchBtn
                // Fill and stroke sit in separate try blocks, so a color string that
                // Color.parseColor rejects skips only that property. For example, a bad fill color
                // still lets the stroke be set.
                try {
                    skillContainer.setColor(Color.parseColor(btnConfig.bgColor))
                } catch (e: Exception) {
                }
                try {
                    val resources = imageLoader.context.resources
                    if (resources != null) {
                        skillContainer.setStroke(
                            resources.getDimensionPixelSize(2131165334),
                            Color.parseColor(btnConfig.strokeColor)
                        )
                    }
                } catch (e: Exception) {
                }
            }

            13 -> {
                val imageLoader = target as ImageLoader
                // Same steps as opcode 12, applied to the delete button and its own layer id and
                // config type.
                val background = imageLoader.binding.deleteButton.background
                val skillContainer =
                    (background as RippleDrawable).findDrawableByLayerId(2131364385) as GradientDrawable
                val btnConfig =
                    payload as MultiSearchWidgetData.ShoppingListData.ShoppingData.DeleteBtn
                try {
                    skillContainer.setColor(Color.parseColor(btnConfig.bgColor))
                } catch (e: Exception) {
                }
                try {
                    val resources = imageLoader.context.resources
                    if (resources != null) {
                        skillContainer.setStroke(
                            resources.getDimensionPixelSize(2131165334),
                            Color.parseColor(btnConfig.strokeColor)
                        )
                    }
                } catch (e: Exception) {
                }
            }

            14 -> {
                val imageLoader = target as ImageLoader
                // Same steps as opcode 12, applied to the cancel button.
                val background = imageLoader.binding.cancelButton.background
                val skillContainer =
                    (background as RippleDrawable).findDrawableByLayerId(2131364383) as GradientDrawable
                val btnConfig =
                    payload as MultiSearchWidgetData.ShoppingListData.ShoppingData.CancelBtn
                try {
                    skillContainer.setColor(Color.parseColor(btnConfig.bgColor))
                } catch (e: Exception) {
                }
                try {
                    val resources = imageLoader.context.resources
                    if (resources != null) {
                        skillContainer.setStroke(
                            resources.getDimensionPixelSize(2131165334),
                            Color.parseColor(btnConfig.strokeColor)
                        )
                    }
                } catch (e: Exception) {
                }
            }

            15 -> {
                val imageLoader = target as ImageLoader
                // Same steps as opcode 12, applied to the delete-all button.
                val background = imageLoader.binding.deleteAllButton.background
                val skillContainer =
                    (background as RippleDrawable).findDrawableByLayerId(2131364386) as GradientDrawable
                val btnConfig =
                    payload as MultiSearchWidgetData.ShoppingListData.ShoppingData.DeleteAllBtn
                try {
                    skillContainer.setColor(Color.parseColor(btnConfig.bgColor))
                } catch (e: Exception) {
                }
                try {
                    val resources = imageLoader.context.resources
                    if (resources != null) {
                        skillContainer.setStroke(
                            resources.getDimensionPixelSize(2131165334),
                            Color.parseColor(btnConfig.strokeColor)
                        )
                    }
                } catch (e: Exception) {
                }
            }

            16 -> {
                // Opcode 16 chooses how the add-to-cart sheet shows the variants of the SKU passed
                // as payload.
                val sheet = target as AddToCartSheet
                val binding = sheet.binding
                val context = binding.rootLayout.context
                val skusList = sheet.selectedProduct?.skusList
                val selectedSku = payload as ProductSKU?
                val type = selectedSku?.variantType
                // A null SKU or an empty variantType counts as having no variants and hides both
                // compact views.
                val hasVariant = type != null && type.length > 0
                val relativeVariantCompact = binding.relativeVariantCompact as RelativeLayout
                val csTxtVariantCompact = binding.csTxtVariantCompact as ConstraintLayout
                if (hasVariant) {
                    when (selectedSku?.variantType) {
                        "textOnly" -> {
                            AppUtils.hideView(relativeVariantCompact)
                            // For text-only variants, the image row is hidden. The compact text
                            // row appears only with at least two SKUs, and its label counts the
                            // others; for example, 4 SKUs give "3+".
                            if ((skusList?.size ?: 0) >= 2) {
                                AppUtils.showView(csTxtVariantCompact)
                                val qtyExtra = (skusList!!.size - 1)
                                (binding.deliveryText as TextView).text = "$qtyExtra+"
                            } else {
                                AppUtils.hideView(csTxtVariantCompact)
                            }
                        }

                        "textImg", "imgOnly" -> {
                            // Image-based variant types hand the whole SKU list to bindProducts;
                            // neither compact view's visibility is touched here.
                            sheet.bindProducts(context, skusList)
                        }

                        else -> {
                            // An unknown variant type hides both compact views, the same as having
                            // no variant.
                            AppUtils.hideView(relativeVariantCompact)
                            AppUtils.hideView(csTxtVariantCompact)
                        }
                    }
                } else {
                    AppUtils.hideView(relativeVariantCompact)
                    AppUtils.hideView(csTxtVariantCompact)
                }
            }

            18 -> {
                // Opcode 18 opens the product detail page from a product card. It does nothing for
                // a null product or one that shows either bottom navigation.
                val product = target as PLPProductResp?
                if (product != null && !product.showBottomLeftNav && !product.showBottomRightNav) {
                    val context = payload as Context
                    val intent = Intent(context, DynamicProductDetailActivity::class.java)
                    intent.putExtra("productid", product.productId)

                    // Forward the SKU that is marked as selected, if any
                    val skusList = product.skusList
                    // Only the first SKU flagged as selected is forwarded. With none flagged, the
                    // detail page gets only the product id.
                    val selectedSku = skusList?.firstOrNull { sku -> sku.isSelected }
                    if (selectedSku != null) {
                        intent.putExtra("selectedSkuUniqueId", selectedSku.skuUniqueID)
                    }

                    context.startActivity(intent)
                }
            }

            19 -> {
                val binding = target as WidgetDataMapper
                val layStory = binding.storyBinding
                if (layStory != null) {
                    // Opcode 19 binds the stories and reels row of a BannerWidget from the payload
                    // list. A null or empty list hides the container, and a null storyBinding does
                    // nothing.
                    val data = payload as ArrayList<DataModel?>?
                    val itemCount = data?.size ?: 0
                    val container = layStory.container as LinearLayout
                    if (itemCount > 0) {
                        AppUtils.showView(container)

                        // Any item with a non-blank badgeText makes the adapter treat the row as
                        // having a pinned item.
                        val pinnedItem = data?.firstOrNull { item ->
                            val badgeText = item?.badgeText
                            badgeText != null && badgeText.trim().isNotEmpty()
                        }
                        val hasPinItem = pinnedItem != null

                        // Only a first item of type "reel" is marked to play video; later reels
                        // are not.
                        if (data?.getOrNull(0)?.type == "reel") {
                            data?.getOrNull(0)?.shouldPlayVideo = true
                        }

                        // Both index lists are cleared before refilling, so binding again does not
                        // duplicate entries. For example, [story, reel, story] gives story indexes
                        // 0 and 2 and reel index 1; other types appear in neither list.
                        val storyItemIds = binding.storyItemIds
                        storyItemIds.clear()
                        val reelItemIds = binding.reelItemIds
                        reelItemIds.clear()

                        data?.forEachIndexed { index, item ->
                            if (item?.type == "story") {
                                storyItemIds.add(index)
                            } else if (item?.type == "reel") {
                                reelItemIds.add(index)
                            }
                        }

                        // A new adapter is created and stored on the widget on every bind,
                        // replacing any earlier one.
                        binding.adapter = QuaretiaAdapter(
                            binding.widgetContext?.dynamicWidgetType,
                            binding.widgetContext?.size,
                            data,
                            hasPinItem,
                            binding.widgetContext?.showTooltip,
                            binding
                        )

                        val recyclerView = layStory.recyclerView as RecyclerView
                        // A new horizontal, non-reversed layout manager is set each time, and the
                        // same instance is handed to the scroll runnable below.
                        val layoutManager = LinearLayoutManager(
                            recyclerView.context,
                            LinearLayoutManager.HORIZONTAL,
                            false
                        )

                        recyclerView.isNestedScrollingEnabled = false
                        recyclerView.layoutManager = layoutManager
                        recyclerView.adapter = binding.adapter

                        // The spacing decoration is added only when the list has none, so
                        // rebinding does not stack extra spacing between cards.
                        if (recyclerView.itemDecorationCount == 0) {
                            recyclerView.addItemDecoration(
                                SpacingItemDecoration(
                                    recyclerView.context.resources.getDimensionPixelSize(2131165863),
                                    3
                                )
                            )
                        }

                        // Posting queues the StoryScrollRunnable on the list's message queue, so
                        // it runs after the current bind returns.
                        recyclerView.post(StoryScrollRunnable(binding, layoutManager, data, 11))

                        try {
                            val currentStory = binding.storyBinding
                            if (currentStory != null) {
                                val storyList = currentStory.recyclerView as RecyclerView
                                // The weak set's add returns false for a list that already has the
                                // listener, so each RecyclerView gets at most one
                                // MultiScrollListener however often it is rebound.
                                if (storyScrollAttached.add(storyList)) {
                                    storyList.addOnScrollListener(
                                        MultiScrollListener(binding, 2)
                                    )
                                }
                            }
                        } catch (e: Exception) {
                        }
                    } else {
                        AppUtils.hideView(container)
                    }
                }
            }

            20 -> {
                // Opcode 20 styles the recently bought label. Text and background colors come from
                // the recently bought config, with string resources as fallbacks.
                val fallbackColor = StringUtils.getColorOrDefault(
                    2131953127,
                    DmUiHelper.getRecentlyBought()?.rbTextColor
                )
                val textView = target as TextView
                textView.setTextColor(fallbackColor)
                val buyTitle = payload as Context?
                val bgColor = StringUtils.getStringOrDefault(
                    2131953125,
                    DmUiHelper.getRecentlyBought()?.rbBgColor
                )
                // The rounded background is built with the payload context. A null context throws
                // at the !! before the background is set.
                textView.background = AppUtils.createSolidRoundedDrawable(0, 2, buyTitle!!, bgColor, "")
            }

            21 -> {
                val listingPage = target as ListingPage
                // Opcode 21 copies the listing URL's query parameters into the payload map,
                // overwriting keys that are already there.
                val parsedUrl = Uri.parse(listingPage.urlPath)
                // Page and size are never copied, and type is skipped only on a brandingPage.
                for (paramName in parsedUrl.queryParameterNames) {
                    if ((listingPage.pageType == "brandingPage" && paramName == "type") ||
                        paramName == "page" || paramName == "size"
                    ) continue
                    // Profile is dropped when the URL contains /plp or /search. For example,
                    // "/plp/x?page=2&size=20&sort=low&profile=a" adds only sort=low.
                    val onPlp = listingPage.urlPath?.contains("/plp") == true
                    if ((onPlp || listingPage.urlPath?.contains("/search") == true) && paramName == "profile") continue
                    // A parameter present without a value is stored as an empty string.
                    val paramValue = parsedUrl.getQueryParameter(paramName) ?: ""
                    @Suppress("UNCHECKED_CAST")
                    (payload as HashMap<String, String>)[paramName] = paramValue
                }
            }

            22 -> {
                val skuCard = target as SkuCardView
                // Opcode 22 applies the new SKU to both the primary and the secondary binding of
                // the cart card, so the two views stay in step.
                val newSku = payload as ProductSKU
                val binding = skuCard.primaryBinding
                skuCard.updateSkuViews(newSku, binding)
                skuCard.updateSkuViews(newSku, skuCard.secondaryBinding)
            }

            24 -> {
                // Opcode 24 colors the pricing widget from the payload. A null binding skips
                // everything, and a null payload leaves each color to its fallback resource.
                val binding2 = (target as PricingWidgetHolder).binding
                if (binding2 != null) {
                    val context = (binding2.root as LinearLayout).context
                    val priceTextView = binding2.mrpPrice as TextView
                    val pricing = payload as PricingWidgetData?
                    ViewHelper.setTextColor(priceTextView, pricing?.mrpPriceColor, 2131099868)
                    ViewHelper.setTextColor(binding2.mrpInclText as TextView, pricing?.mrpInclTxtColor, 2131099868)

                    // The savings gradient is built from savingsGradientBg; the context comes from
                    // the root view and must not be null.
                    val bg = AppUtils.createGradientDrawable(
                        context!!,
                        pricing?.savingsGradientBg,
                        null,
                        1,
                        4,
                        GradientDrawable.Orientation.TOP_BOTTOM
                    )
                    val priceContainer = binding2.savingsLayout as LinearLayout
                    priceContainer.background = bg

                    // The savings price and its label share savingPriceColor and the same
                    // fallback, so they always match.
                    ViewHelper.setTextColor(
                        binding2.savingsPrice as TextView,
                        pricing?.savingPriceColor,
                        2131100671
                    )
                    ViewHelper.setTextColor(
                        binding2.savingsLabel as TextView,
                        pricing?.savingPriceColor,
                        2131100671
                    )
                    ViewHelper.setTextColor(
                        binding2.dmartPrice as TextView,
                        pricing?.dmartPriceColor,
                        2131100636
                    )
                }
            }

            26 -> {
                val product = target as PLPProductResp?
                val skusList = product?.skusList ?: ArrayList<ProductSKU>()
                // Opcode 26 syncs each SKU's saved-for-later flag with the payload id list. A null
                // product gives an empty list and changes nothing. For example, SKUs A and B with
                // payload [B] end with A false and B true.
                for (sku in skusList) {
                    sku.isSavedForLater = false
                    val skuId = sku.skuUniqueID
                    // Every flag is cleared first and set back only on a match, so SKUs dropped
                    // from the saved list are unflagged too.
                    if ((payload as ArrayList<*>).contains(skuId)) {
                        sku.isSavedForLater = true
                    }
                }
            }

        }
        return Unit
    }

    companion object {
        /** Opens a product's detail page (the rail cards' tap, ProductRailClickListener). */
        @JvmStatic
        fun openProductDetails(product: PLPProductResp?, context: Context?) {
            // Unlike opcode 18, no selected SKU is forwarded and the bottom navigation flags are
            // not checked. A null product puts a null id extra, and a null context starts nothing.
            val intent = Intent(context, DynamicProductDetailActivity::class.java)
            intent.putExtra("productid", product?.productId)
            context?.startActivity(intent)
        }
    }
}

// Kind 19: the stories / reels row of a BannerWidget (its binding's root and recycler, its adapter).
private val WidgetDataMapper.storyBinding: app.ui.binding.HomeScreenBinding? get() = binding
/**
 * The row's container is the binding's root, which opcode 19 shows or hides as a whole.
 */
private val app.ui.binding.HomeScreenBinding.container: View get() = root
/**
 * Returns homeContentTitle untyped; opcode 19 casts it to RecyclerView, so any other view type
 * throws there.
 */
private val app.ui.binding.HomeScreenBinding.recyclerView: Any? get() = homeContentTitle
/**
 * The adapter is kept in the widget's viewState, so each bind in opcode 19 overwrites the earlier
 * adapter.
 */
private var WidgetDataMapper.adapter: QuaretiaAdapter?
    get() = viewState
    set(value) { viewState = value }

// Kind 4: the saved list's paging under the names the scroll handler reads (its page and its last
// response).
private var SavedListFragment.currentPage: Int
    get() = page
    set(value) { page = value }

/**
 * A missing productList yields a new empty response each time it is read, so paging reads
 * totalRecords from that default object rather than failing on null.
 */
private val SavedListFragment.productResponse: ProductListV2Resp get() = productList ?: ProductListV2Resp()

// Kind 0: the order list's top padding before any banner height was added.
private val ordersBasePaddingTop = java.util.WeakHashMap<View, Int>()

// Kind 19: story lists that already carry their scroll listener.
private val storyScrollAttached: MutableSet<RecyclerView> =
    java.util.Collections.newSetFromMap(java.util.WeakHashMap<RecyclerView, Boolean>())
