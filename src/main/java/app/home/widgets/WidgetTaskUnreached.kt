// Branches of WidgetTask.invoke (app/home/widgets/WidgetTask.kt) that nothing in the app creates (the app
// builds WidgetTask with kinds 0, 2, 4, 7, 8 and 11 to 15 only): 1 (app.tags.TagViewHolder is missing), 3 (banner2.ProductViewHolder has no ivNotify or
// tvNotify), 6 (app.base.HeaderLayoutListener is missing), 10 (SplashOverlayAction is no Function0) and the
// else branch (the slot widget's app.analytics.SlotEventLogger and app.home.slot.SlotWidgetHelper are
// missing). They stay here as they stood there, out of the build (build-excludes.txt).
// Also the end of kind 7 (the quick view's notify-me refresh of the list row it came from): the quick
// view keeps no list row (QuickViewLauncher hands it no host or position, and QuickViewController has no
// quickViewHolder; app.productlist.ProductListHost is missing). Kind 7 updates the icon only.
package app.home.widgets

import app.productlist.ProductListHost

import address.listing.callbacks.SuggestionCallback
import address.session.DmUiHelper
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.text.InputFilter
import android.view.View
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.TaggedAction
import app.analytics.SlotEventLogger
import app.bundle.Bundles
import app.base.BaseActivity
import app.base.HeaderLayoutListener
import app.base.ProductActions2
import app.billsummary.BillSummaryHolder
import app.home.CallbackDispatcher as ResultCallback
import app.callbacks3.HomeUiHelper
import app.cart5.DialogCloseClickListener
import app.click.DispatchClickListener
import app.home.adapter.DispatchClickListener2
import app.clicks.SavingsClickListener
import app.clicks.SavingsOrderWidget
import app.errors.AppUtils
import app.product.ProductSelectionState
import app.dialog.SheetDialog
import app.dispatch2.ActionRunner
import app.dispatch2.DispatchRunnable
import app.dispatch2.ProductBindAction
import app.emptycart.ClickHandler2
import app.quaretia.view.WidgetHelper
import app.handlers.ClickHandler
import app.handlers.RegexInputFilter
import app.home.CallbackDispatcher
import app.home.banner.BannerWidget
import app.home.banner.TooltipCallbacks
import app.home.click.SpacingItemDecoration
import app.home.slot.SlotWidgetHelper
import app.imagezoom.ImageVideoListAdapter
import app.list.base.SearchActivityLoadTask
import network.ApiResponse
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.productlist.ProductListHost
import app.productratings.VariantSelectionHandler
import app.productratings.ViewPagerAdapter
import app.productview.QuickViewController
import app.splash.SplashOverlayAction
import app.tags.TagViewHolder
import app.text.StringUtils
import app.errors.AppUtils as ViewVisibility
import app.ui.adapter.MultiViewAdapter
import app.ui.binding.HeaderTextBinding
import app.ui.binding.LinearItemBinding
import app.home.widgets.ProductListBinding as PageBinding
import app.ui.binding.ProductCardBinding5 as ProductActions
import app.ui.binding.ProductCardBinding2
import app.banner2.ProductViewHolder
import app.ui.binding.QuickViewBinding
import app.ui.binding.SavingsBannerBinding
import app.ui.binding.SavingsIconBinding
import app.errors.AppUtils as AppUtils2
import app.errors.AppUtils as UrlHelper
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.TagsItem
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.SavingsData
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.PinCodeSearchSuggestionResponse
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.savingsWidgetResponse.SavingsWidgetResponse
import `in`.dmart.dataprovider.model.splash.SplashImageConfigurationObj
import `in`.dmart.dataprovider.model.topcat.CatArray
import `in`.dmart.home.HomeActivity
import `in`.dmart.splash.SplashActivity
import `in`.dmart.ui.CustomStarRatingView
import `in`.dmart.util.CenterLayoutManager
import java.io.File

            /**
             * Kind 1 binds a product tag: payload is the tag holder, first the TagsItem, second a
             * fallback image path and third a fallback text colour.
             */
            1 -> {
                val holder = payload as TagViewHolder
                val item = first as TagsItem?
                val binding = holder.binding
                // The tag shows only when isVisible is exactly the string "true". A null item or
                // any other value, such as "True" or null, hides the container in the else branch.
                if (item != null && item.isVisible == "true") {
                    ViewVisibility.show(binding.tagContainer)
                    val container = binding.tagContainer
                    // The container background is a gradient from the item's start colour to its
                    // end colour.
                    AppUtils2.applyGradient(container, item.startBgColor, item.endBgColor)
                    val title = binding.tvTagTitle
                    ViewHelper.setTextSafely(title, item.tagTitleText)
                    // The icon source is picked in this order: the item's own imgUrl, then the
                    // fallback path passed as second, then the built-in icon for the item's
                    // tagType. Both paths are appended to the image base URL.
                    val hasImage = ViewHelper.hasText(item.imgUrl)
                    val icon = binding.ivTagIcon
                    if (hasImage) {
                        val imgUrl = item.imgUrl
                        ViewHelper.loadImageUrl(null, null, icon, "${UrlHelper.getImageBaseUrl()}$imgUrl")
                    } else {
                        val fallbackImgUrl = second as String?
                        if (ViewHelper.hasText(fallbackImgUrl)) {
                            ViewHelper.loadImageUrl(null, null, icon, "${UrlHelper.getImageBaseUrl()}$fallbackImgUrl")
                        } else {
                            AppUtils2.setTagTypeIcon(icon, item.tagType)
                        }
                    }
                    // The colour follows the same order: the item's non-empty tagTextColor, else
                    // the non-empty fallback from third. With neither, the empty string goes to
                    // setTextColor together with the fixed numeric default.
                    var textColor: String? = ""
                    val tagTextColor = item.tagTextColor
                    if (tagTextColor != null && tagTextColor.length > 0) {
                        textColor = item.tagTextColor
                    } else {
                        val fallbackColor = third as String?
                        if (fallbackColor != null && fallbackColor.length > 0) {
                            textColor = fallbackColor
                        }
                    }
                    ViewHelper.setTextColor(title, textColor, 2131100633)
                    // The click listener gets the holder and the item with the fixed code 14. The
                    // click is routed through DispatchClickListener rather than handled in this
                    // branch.
                    container.setOnClickListener(DispatchClickListener(14, holder, item))
                } else {
                    ViewVisibility.hide(binding.tagContainer)
                }
            }
            /**
             * Kind 3 sets a notify-me control: payload is the control's layout, first a view used
             * only for its context, second the SKU and third the card holder whose icon and text
             * are passed on.
             */
            3 -> {
                val notifyMeWidgetsText = AppUtils.getNotifyMeWidgetsText()
                val notifiedWidgetsText = AppUtils.getNotifiedWidgetsText()
                val context = (first as View).context
                // A null SKU counts as not notified, so setNotifyMeState is then given false.
                val sku = second as ProductSKU?
                val notified = sku != null && sku.isNotified
                val cartBinding = third as ProductViewHolder
                val notifyIcon = cartBinding.ivNotify as ImageView
                val notifyText = cartBinding.tvNotify as TextView
                DmUiHelper.setNotifyMeState(payload as LinearLayout, context, notifyMeWidgetsText, notifiedWidgetsText, notified, notifyIcon, notifyText)
            }

            /**
             * Kind 6 fills an order header: payload is the activity, first the header layout,
             * second the order id text and third the order type text.
             */
            6 -> {
                val orderView = payload as BaseActivity
                // With a null layout, every findViewById below yields null, and each step that
                // needs one of those views is skipped.
                val root: View? = first as ConstraintLayout?
                val orderTypeView = root?.findViewById<TextView>(2131364987)
                val headerRow: View? = root?.findViewById<RelativeLayout>(2131364080)
                val progressBar = root?.findViewById<ProgressBar>(2131364082)
                val orderIdView = root?.findViewById<TextView>(2131365058)
                if (orderIdView != null) {
                    orderIdView.text = second as String?
                }
                if (orderTypeView != null) {
                    orderTypeView.text = third as String?
                }
                if (headerRow != null) {
                    // A new global layout listener is added on every bind. It is given the
                    // activity and the header row, so it runs once layout has given the row its
                    // size.
                    val viewTreeObserver = headerRow.viewTreeObserver
                    if (viewTreeObserver != null) {
                        viewTreeObserver.addOnGlobalLayoutListener(HeaderLayoutListener(0, orderView, headerRow))
                    }
                }
                // The click listener needs the presenter and all three views; if any one is
                // missing, the order type text gets no listener. The activity's onResumeRefresh
                // value is passed on as the order id.
                val presenter = orderView.presenter
                if (presenter != null) {
                    val orderId = orderView.onResumeRefresh
                    if (orderTypeView != null && headerRow != null && progressBar != null) {
                        orderTypeView.setOnClickListener(DispatchClickListener2(presenter, orderTypeView, headerRow, progressBar, orderId, 4))
                    }
                }
            }

            /**
             * Kind 10 starts the splash animation: payload is the splash activity, first the
             * animation file, second the image configuration and third the overlay file handed to
             * the overlay action.
             */
            10 -> {
                val splashActivity = payload as SplashActivity
                val splashViews = splashActivity.splashViews
                // Both views are null when the activity has no splashViews, and they are passed on
                // as null.
                val imageView = splashViews?.splashImage
                val animationView = splashViews?.splashAnimation
                val config = second as SplashImageConfigurationObj
                val overlayType = config.overlayType
                val overlayFile = third as File
                val overlayAction = SplashOverlayAction(splashActivity, overlayFile, config, 1)
                splashActivity.showSplashAnimation(first as File, imageView, animationView, overlayType, overlayAction)
            }

            else -> {
                // Every other kind binds the earliest-slot widget: payload is the widget, first
                // the string logged with the click, second the active order and third the helper.
                val earliestSlotWidget = payload as EarliestSlotWidget
                // The click is logged only when the widget already holds an order item.
                if (earliestSlotWidget.orderItem != null) {
                    val slotData = earliestSlotWidget.slotData
                    SlotEventLogger.logSlotClick(first as String?, slotData)
                }
                // The binding is read again before each visibility step, and each step is skipped
                // while it is null. The end state is content and slot list shown, loading gone,
                // and retry and empty views hidden.
                val contentBinding = earliestSlotWidget.binding
                if (contentBinding != null) {
                    AppViewHelpers.setVisible(contentBinding.rlContent as RelativeLayout)
                }
                val loadingBinding = earliestSlotWidget.binding
                if (loadingBinding != null) {
                    AppViewHelpers.setGone(loadingBinding.rlLoading as RelativeLayout)
                }
                val showBinding = earliestSlotWidget.binding
                if (showBinding != null) {
                    ViewVisibility.show(showBinding.rlContent as RelativeLayout)
                }
                val retryBinding = earliestSlotWidget.binding
                if (retryBinding != null) {
                    ViewVisibility.hide(retryBinding.rlRetry as RelativeLayout)
                }
                val emptyBinding = earliestSlotWidget.binding
                if (emptyBinding != null) {
                    ViewVisibility.hide(emptyBinding.emptyView)
                }
                val slotsBinding = earliestSlotWidget.binding
                if (slotsBinding != null) {
                    ViewVisibility.show(slotsBinding.rvSlots as RecyclerView)
                }
                // Binding the active order comes last, after all the visibility changes above.
                val helper = third as SlotWidgetHelper?
                earliestSlotWidget.bindActiveOrder(second as ActiveOrderListItem?, helper)
            }

// WidgetTask kind 7, after DmUiHelper.updateNotifyIcon:
private fun quickViewRowRefresh(third: Any?, sku: ProductSKU) {
                // The controller's holder is expected to keep the product, host and position of
                // the list row that opened the quick view. With no holder, nothing is refreshed.
                val quickViewHolder = (third as QuickViewController).quickViewHolder
                if (quickViewHolder != null) {
                    // The notified flag from the SKU just updated is copied onto the row's own
                    // product, so both carry the same value.
                    val product = quickViewHolder.product as ProductSKU?
                    if (product != null) {
                        product.isNotified = sku.isNotified
                    }
                    // The host's itemUpdater receives the row position and the product, which is
                    // null when the holder had none. With no updater, the row is left as it is.
                    val itemUpdater = (quickViewHolder.host as ProductListHost).itemUpdater
                    if (itemUpdater != null) {
                        itemUpdater.g(quickViewHolder.position, product)
                    }
                }
}
