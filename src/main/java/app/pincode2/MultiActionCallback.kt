/*
 * Implements one single-argument callback whose meaning is chosen by branch, with host, payload
 * and text cast to different types in each branch. The branches apply pin code details for a saved
 * address (0), fill a chip's product list (1) and select one product in an add-to-cart sheet (2).
 * They also animate a saved amount (3), share a product link (4, 5) and show splash images (6, 7).
 * Branch 7 builds a branch-6 instance and hands it to the splash image cache, so the two run in
 * that order. A branch number outside 0 to 7 does nothing.
 */
package app.pincode2

import address.session.DmUiHelper as AppConfigHelper
import addtocart.AddToCartSheet
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.banner2.ChipsProductListHolder
import app.callback.CartHelper
import androidx.core.content.ContextCompat as ColorResolver
import app.errors.AppUtils
import app.home.widgets.WidgetTask
import app.media.extractor.DispatchRunnable
import app.orderstatus.AnimationEndListener
import app.orderstatus.OrderStatusWidget
import app.fenvevio.adapter.ProductEventListener2
import app.pdp.LoadingHelper
import app.text.StringUtils
import app.readonly.CollectionUtils
import app.readonly.ListUtils
import app.splash.ReceiverDispatcher
import app.splash.SplashImageCache
import app.splash.SplashOverlayAction
import app.ui.binding.CardRowBinding
import app.ui.binding.ProductCardBinding3
import app.errors.AppUtils as AppUtils2
import app.view.navigation.ActivityBackHelper
import app.widget.actions.ViewUpdateTask
import com.bumptech.glide.ListingProductHelper
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.dynamiclinks.ShortDynamicLink
import `in`.dmart.dataprovider.model.address.v4.AddressList
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getDefaultVariantOrFirst
import `in`.dmart.dataprovider.model.splash.SplashImageConfigurationObj
import `in`.dmart.pincode.v2.PinCodeV2Activity
import `in`.dmart.splash.SplashActivity
import java.io.File
import java.util.ArrayList
import `in`.dmart.R

/**
 * The fields are cast per branch when invoked. A field whose type does not match its branch throws
 * ClassCastException at that point rather than at construction.
 */
class MultiActionCallback(
    val host: Any?,
    val payload: Any?,
    val text: Any?,
    val branch: Int
) : (Any?) -> Unit {
    /**
     * Fixes branch 3, with text as the saved-amount string and payload as the ViewUpdateTask
     * handed to the animation listener.
     */
    constructor(host: OrderStatusWidget, text: String?, extraText: String?, payload: ViewUpdateTask) : this(
        host,
        payload,
        text,
        3
    )
    /**
     * Fixes branch 7. Note that the parameter order differs from the primary constructor: text is
     * the cache key string and payload is the splash configuration.
     */
    constructor(host: SplashActivity, text: String?, payload: SplashImageConfigurationObj) : this(
        host,
        payload,
        text,
        7
    )

    /**
     * Every branch returns Unit.
     */
    override fun invoke(input: Any?) {
        val EXTERNAL_PRODUCT = "external"
        // Branch 6 falls back to this null view when the splash activity has no splash views
        // bound.
        val view: ImageView? = null
        when (branch) {
            0 -> {
                // Branch 0: input is the fetched pin code response, payload is the saved address
                // and text is the primary text shown for it.
                val result1 = input as PinCodeDetailsResponse
                val response = PinCodeV2Activity.NO_VALUE
                val activity = host as PinCodeV2Activity
                // Earlier results are cleared before the new response is logged and applied.
                activity.clearResults()
                val address = payload as AddressList.Address
                SharedHelpers.logEventWithMask(
                    activity,
                    null,
                    null,
                    "PinCode_Saved_Address_Click",
                    StringUtils.keyValues(
                        "optionName",
                        "saved_address",
                        "pageTitle",
                        address.addressUniqueId
                    ),
                    102
                )
                // The response is stored as currentPinCodeDetails whether or not it is
                // serviceable, while pinCodeDetails below is set only when it is.
                activity.currentPinCodeDetails = result1
                val binding = activity.binding29
                // Each step rereads binding29 and is skipped when it is null.
                binding?.let { b -> AppUtils.hideView((b.searchLayout as ProductCardBinding3).guideline as LinearLayout) }
                val binding1 = activity.binding29
                binding1?.let { b -> AppUtils.showView((b.resultLayout as CardRowBinding).contentPanel) }
                val binding2 = activity.binding29

                binding2?.let { b ->
                    val row = b.resultLayout as CardRowBinding
                    val binding3 = SearchResultItem().apply {
                        primaryText = text as String
                        secondaryText = address.addressDetails
                        area = address.area
                        pincode = address.pincode
                    }
                    // The address's tag details are passed on with the flag true.
                    activity.applySelectedPinCode(binding3, result1, true, address.addressTagDetails)
                    // Only the exact string "true" counts as serviceable, so null or any other
                    // text takes the not-serviceable path.
                    val enabled = result1.isPincodeServiceable == "true"
                    val button1 = row.topPanel
                    val textView = row.titleText
                    val linearLayout = row.bottomPanel
                    val textView2 = row.captionText
                    val button2 = row.subtitleText
                    if (enabled) {
                        activity.pinCodeDetails = result1
                        AppUtils.hideView(button2)
                        AppUtils.showView(linearLayout)
                        AppUtils.showView(textView)
                        AppUtils.hideView(button1)
                        AppUtils.hideView(textView2)
                    } else {
                        activity.trackNotServiceable(binding3, result1)
                        activity.pinCodeDetails = null
                        AppUtils.hideView(linearLayout)
                        AppUtils.showView(button1)
                        AppUtils.hideView(textView)
                        activity.showUnavailable(result1)
                        val suggestedPincode = result1.suggestedPincode
                        val button3 = row.buttonTwo as RecyclerView
                        // A null or empty suggestion list hides the suggestions and shows the
                        // caption text instead.
                        if (suggestedPincode != null && !suggestedPincode.isEmpty()) {
                            // offer the suggested pincodes instead of the disabled confirm button
                            AppUtils.showView(button2)
                            button2.setEnabled(false)
                            // Greys out the confirm button: it is disabled and given the resource
                            // background and text colour.
                            button2.setBackgroundResource(2131231494)
                            button2.setTextColor(ColorResolver.getColor(button2.context, 2131100729))
                            AppUtils.hideView(textView2)
                            AppUtils.showView(button3)
                            // The suggestions are stored on the activity before
                            // setupSuggestionList, which runs after them.
                            activity.pendingItems = result1.suggestedPincode
                            activity.setupSuggestionList()
                        } else {
                            AppUtils.hideView(button2)
                            AppUtils.showView(textView2)
                            AppUtils.hideView(button3)
                        }
                    }
                }

                return Unit
            }

            1 -> {
                // Branch 1: input is the API's product list, payload is the ChipItem to update and
                // text is the Context used for logging. sortProductSkus runs even when the list is
                // null.
                val list = input as List<*>?
                val item = host as ChipsProductListHolder
                item.listHelper.sortProductSkus(list)
                val binding = item.binding

                if (list != null && !list.isEmpty()) {
                    val context = text as Context
                    try {
                        val extras = Bundle().apply {
                            putString("section", "external")
                        }
                        // A logging failure is ignored so that it cannot stop the list from being
                        // shown.
                        SharedHelpers.logEventWithMask(context, null, null, "Chip_Products_From_API", extras, 102)
                    } catch (e: Exception) {
                    }
                    (payload as ChipItem).setProductList(list)
                    val currentList = item.cartItems
                    // The shared cartItems list is cleared and the adapter notified before the new
                    // rows are added.
                    currentList.clear()
                    item.productAdapter?.notifyDataSetChanged()
                    val result =
                        if (item.cartHelper != null) {
                            CartHelper.markCartItemsInList(list)
                            ListUtils.toMutableList(list)
                        } else {
                            ArrayList()
                        }
                    // Null rows are dropped, so a list of [p1, null, p2] leaves two items.
                    currentList.addAll(result.filterNotNull())
                    try {
                        val layoutManager = (binding.sixthView as RecyclerView).layoutManager
                        // Jumps back to the top so that a new chip does not open at the old scroll
                        // offset. Any exception here is ignored.
                        layoutManager?.scrollToPosition(0)
                    } catch (e: Exception) {
                    }
                    if (item.productAdapter is ProductEventListener2) {
                        // The promotion indicator is set only for adapters that are
                        // ProductEventListener2.
                        val result1 = item.listHelper.hasPromotions(currentList)
                        (item.productAdapter as ProductEventListener2).showIndicator = result1
                    }
                    item.productAdapter?.notifyDataSetChanged()
                    AppViewHelpers.setVisible(binding.sixthView as RecyclerView)
                    AppViewHelpers.setGone(binding.fifthView as TextView)
                } else {
                    try {
                        val helper = item.listHelper
                        val context2 = binding.seventhView.context
                        helper.trackChipProductsEmpty(context2)
                    } catch (e: Exception) {
                    }
                    // For a null or empty list, empty-tracking runs with its errors ignored, the
                    // list view is hidden and the text view is shown.
                    AppViewHelpers.setGone(binding.sixthView as RecyclerView)
                    AppViewHelpers.setVisible(binding.fifthView as TextView)
                }

                return Unit
            }

            2 -> {
                // Branch 2: input is the index to select, host is the product list, payload is the
                // AddToCartSheet and text is a nullable Context.
                val index = input as Int
                val products = host as ArrayList<*>
                var itemIndex = 0
                for (item in products) {
                    val currentIndex = itemIndex++
                    if (currentIndex < 0) {
                        // currentIndex can only be negative after the Int counter overflows.
                        CollectionUtils.throwIndexOverflow()
                    }
                    val product = item as PLPProductResp?
                    if (currentIndex == index) {
                        (payload as AddToCartSheet).selectedIndex = currentIndex
                        val alreadySelected = product != null && product.isProductSelected
                        if (!alreadySelected) {
                            product?.isProductSelected = true
                            (payload as AddToCartSheet).adapter?.notifyItemChanged(currentIndex, product)
                        }
                    } else if (product != null && product.isProductSelected) {
                        product.isProductSelected = false
                        (payload as AddToCartSheet).adapter?.notifyItemChanged(currentIndex, product)
                    }
                    val sheet = payload as AddToCartSheet
                    // Inside the loop, this posts for every row visited once selectedIndex is
                    // non-negative. Errors from posting are ignored.
                    if (sheet.selectedIndex >= 0) {
                        try {
                            sheet.binding.specsText.post(DispatchRunnable(true, sheet))
                        } catch (e: Exception) {
                        }
                    }
                }
                val sheet1 = payload as AddToCartSheet
                // The sheet takes the row at selectedIndex, then replaces it with the result
                // below.
                val selected = ListUtils.getOrNull(sheet1.selectedIndex, products) as PLPProductResp?
                sheet1.selectedProduct = selected
                // With a cartHelper, the selected row is marked with cart state and kept. Without
                // one, selectedProduct ends up null.
                val item = if (sheet1.cartHelper != null) {
                    if (selected != null) CartHelper.markCartItems(selected)
                    selected
                } else {
                    null
                }
                sheet1.selectedProduct = item
                val defaultVariant = item.getDefaultVariantOrFirst()
                val dialog = sheet1.dialog
                val actionName = text as Context?
                if (actionName != null) {
                    val task = WidgetTask(
                        sheet1,
                        defaultVariant,
                        actionName,
                        dialog,
                        4
                    )
                    try {
                        task.invoke()
                    } catch (e: Exception) {
                    }
                }

                return Unit
            }

            3 -> {
                // Branch 3 runs only when the binding, its root and the root's context are all
                // non-null.
                val drawable = input as Drawable?
                val view = host as OrderStatusWidget
                val binding2 = view.binding
                if (binding2 != null) {
                    val linearLayout = binding2.root as LinearLayout?
                    if (linearLayout != null) {
                        val context = linearLayout.context
                        if (context != null) {
                            val binding3 = view.binding
                            if (binding3 != null) {
                                (binding3.headerView as LinearLayout).visibility = 0
                            }
                            val binding4 = view.binding
                            if (binding4 != null) {
                                (binding4.detailView as TextView).text = "You Saved"
                            }
                            val amount = text as String?
                            val format = SharedHelpers.toDoubleOrDefault(
                                if (amount != null) StringUtils.trim(amount).toString() else null,
                                0.0
                            )
                            val binding5 = view.binding
                            if (binding5 != null) {
                                (binding5.amountText as TextView).text = StringUtils.formatRupeePrice(format.toString())
                            }
                            val animation = AnimationUtils.loadAnimation(context, R.anim.amount_text_fade)
                            // The listener receives the payload task, so that task is tied to this
                            // fade animation on the header.
                            animation.setAnimationListener(
                                AnimationEndListener(
                                    view,
                                    payload as ViewUpdateTask,
                                    0
                                )
                            )
                            val binding6 = view.binding
                            if (binding6 != null) {
                                (binding6.headerView as LinearLayout).startAnimation(animation)
                            }
                        }
                    }
                }

                return Unit
            }

            4 -> {
                // Branch 4: input is the created short link, payload is the Context and text is
                // logged with the event. Loading is hidden before sharing starts.
                val dynamicLink = input as ShortDynamicLink
                (host as LoadingHelper).hideLoading()
                val activity2 = payload as Context
                SharedHelpers.logEventWithMask(
                    activity2,
                    "count",
                    text as String?,
                    "PDP_SHARE_PRODUCT_LINK_CREATED_SUCCESS",
                    null,
                    112
                )
                val intent = AppUtils2.createShareIntent(activity2, dynamicLink.shortLink)
                // A null share intent shows a toast instead of starting an activity.
                if (intent != null) {
                    activity2.startActivity(intent)
                } else {
                    AppUtils.showToast("You don't have application to handle share functionality.", 0)
                }

                return Unit
            }

            5 -> {
                // Branch 5 mirrors branch 4 for a plain Uri, but it first navigates back and then
                // logs with a different mask.
                val link = input as Uri
                (host as ActivityBackHelper).goBack()
                val context = payload as Context
                SharedHelpers.logEventWithMask(
                    context,
                    null,
                    text as String?,
                    "PDP_SHARE_PRODUCT_LINK_CREATED_SUCCESS",
                    null,
                    114
                )
                val launchIntent = AppUtils2.createShareIntent(context, link)
                if (launchIntent != null) {
                    context.startActivity(launchIntent)
                } else {
                    val linkMaster = AppConfigHelper.getLinkMaster()
                    var notInstalledMessage = if (linkMaster != null) {
                        val appLinksData = linkMaster.appLinks
                        appLinksData?.applicationNotInstalledMessage
                    } else {
                        null
                    }
                    // fall back to the bundled message when the config has none
                    if (notInstalledMessage == null || StringUtils.length(notInstalledMessage) == 0) {
                        val appContext = SharedAppState.application
                        notInstalledMessage = if (appContext == null) "" else appContext.getString(2131951821)
                    }
                    AppUtils.showToast(notInstalledMessage.orEmpty(), 0)
                }

                return Unit
            }

            6 -> {
                // Branch 6: input is the cached overlay file, payload is the splash image file
                // from branch 7 and text is the splash configuration.
                val imageFile = input as File?
                val splashActivity = host as SplashActivity
                if (imageFile != null) {
                    val binding8 = splashActivity.splashViews
                    val splashImage = if (binding8 != null) binding8.splashImage else view
                    val splashConfig = text as SplashImageConfigurationObj
                    val backgroundType = splashConfig.backgroundType
                    val callback = SplashOverlayAction(
                        splashActivity,
                        imageFile,
                        splashConfig,
                        0
                    )
                    // The payload file is shown with the configured background type. The lambda
                    // runs SplashOverlayAction with the cached overlay file.
                    splashActivity.showSplashImage(payload as File, splashImage, backgroundType) { callback.invoke() }
                } else {
                    val code = SplashActivity.DEFAULT_CODE
                    // With no cached file the splash views are hidden.
                    splashActivity.hideSplashViews()
                }

                return Unit
            }

            7 -> {
                // Branch 7: input is the splash image file, text is the overlay cache key and
                // payload is the configuration. A null image hides the splash views.
                val splashImage = input as File?
                val code = SplashActivity.DEFAULT_CODE
                val splashActivity = host as SplashActivity
                if (splashImage != null) {
                    // Wraps the activity's showStockImage method and is passed to getCachedFile as
                    // the lambda before the branch-6 callback.
                    val dispatcher = ReceiverDispatcher(
                        0,
                        splashActivity,
                        SplashActivity::class.java,
                        "showStockImage",
                        "showStockImage()V",
                        0,
                        11
                    )
                    // The image from this call becomes the branch-6 payload, and the configuration
                    // becomes its text.
                    val callback = MultiActionCallback(
                        splashActivity,
                        splashImage,
                        payload as SplashImageConfigurationObj,
                        6
                    )
                    SplashImageCache.getCachedFile(
                        splashActivity,
                        "DirectorySplashOverlay",
                        text as String,
                        { dispatcher.invoke() },
                        callback
                    )
                } else {
                    splashActivity.hideSplashViews()
                }

                return Unit
            }

        }
    }
}

// A chip's products as the API returned them (the list holds PLPProductResp rows).
@Suppress("UNCHECKED_CAST")
private fun ChipItem.setProductList(products: List<*>) {
    // This cast is unchecked, so any element that is not a PLPProductResp or null fails only when
    // the list is later read as one.
    productList = products as List<PLPProductResp?>
}

/**
 * Casts the untyped list so that the typed markCartItemsInList can be called with it.
 */
@Suppress("UNCHECKED_CAST")
private fun CartHelper.Companion.markCartItemsInList(products: List<*>) =
    markCartItemsInList(products as List<PLPProductResp?>)
