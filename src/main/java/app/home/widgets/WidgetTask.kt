/*
 * Runs one deferred view-binding job, chosen by an integer kind fixed at construction, against
 * four untyped slots (payload, first, second, third) whose meaning changes with the kind. Callers
 * build a WidgetTask and call invoke(), which dispatches on kind. Kinds 12 to 15 go to private
 * savings helpers, and kind 14 itself builds and runs a kind 13 task, so those two share one slot
 * layout of response, widget, binding and callback. The other branches bind the rails quick-view
 * card, the product ratings sheet, quick-view media, pincode suggestions, banner taps and the home
 * search tooltip. Each slot is cast to the type its branch expects, so a slot of the wrong type
 * makes the cast throw, and invoke returns Unit on every path that completes.
 */
package app.home.widgets

import address.listing.callbacks.SuggestionCallback
import pincode.map.SuggestionViewUpdater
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
import app.bundle.Bundles
import app.base.BaseActivity
import app.base.ProductAction as ProductActions2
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
import com.google.android.material.bottomsheet.BottomSheetDialog as SheetDialog
import app.orders.ui.ActionRunner
import app.dispatch2.DispatchRunnable
import app.dispatch2.ProductBindAction
import app.emptycart.ClickHandler as ClickHandler2
import app.quaretia.view.WidgetHelper
import app.handlers.ClickHandler
import app.handlers.RegexInputFilter
import address.DefaultValueProvider as CallbackDispatcher
import app.home.banner.BannerWidget
import app.home.banner.TooltipCallbacks
import app.home.click.SpacingItemDecoration
import app.imagezoom.ImageVideoListAdapter
import app.list.base.SearchActivityLoadTask
import network.ApiResponse
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.productratings.VariantSelectionHandler
import app.productratings.ViewPagerAdapter
import app.productview.QuickViewController
import app.splash.SplashOverlayAction
import app.text.StringUtils
import app.errors.AppUtils as ViewVisibility
import app.ui.adapter.MultiViewAdapter
import addtocart.AddToCartSheetBinding.Rating as HeaderTextBinding
import app.ui.binding.LinearItemBinding
import app.home.widgets.ProductListBinding as PageBinding
import app.ui.binding.ProductCardBinding5 as ProductActions
import app.ui.binding.ProductCardBinding2
import app.ui.binding.ProductCardBinding4
import addtocart.AddToCartSheetBinding.CartActions as ProductViewHolder
import addtocart.AddToCartSheet as TaltaVia
import addtocart.QuantityClickListener
import app.ui.binding.ProductCardBinding2 as QuickViewBinding
import app.ui.binding.WidgetViews as SavingsBannerBinding
import app.ui.binding.SavingsBannerBinding as SavingsIconBinding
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
import addtocart.TaltaViaTask as ProductMediaTask

/**
 * Deferred UI binding action; [kind] selects which binding runs on [invoke].
 */
class WidgetTask : Function0<Any> {
    /**
     * Branch selector read by invoke. Values 0, 2, 4, 5, 7, 8, 9, 11, 12, 13, 14 and 15 have
     * branches, and any other value makes invoke do nothing and return Unit.
     */
    val kind: Int
    /**
     * The four slots have no fixed meaning. Each branch of invoke casts them to the types it
     * expects, so whoever constructs the task must fill them in the order that its kind reads
     * them.
     */
    val payload: Any?
    val first: Any?
    val second: Any?
    val third: Any?

    constructor(
        ratingsState: ProductSelectionState,
        binding: ProductActions,
        uniqueId: String?,
        filteredSKUList: ArrayList<ProductSKU>
    ) {
        // Typed entry for the ratings sheet. It fills the slots exactly as the kind 11 branch
        // reads them: the SKU list in payload, the state in first, the binding in second and the
        // id in third.
        kind = 11
        first = ratingsState
        second = binding
        third = uniqueId
        payload = filteredSKUList
    }

    /**
     * General form, with kind as the last argument. For example, bindSavingsWidget builds
     * WidgetTask(response, widget, widgetBinding, callback, 13), so bindSavingsCircularImage sees
     * the response as payload and the callback as third.
     */
    constructor(payload: Any?, first: Any?, second: Any?, third: Any?, kind: Int) {
        this.kind = kind
        this.payload = payload
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * Kind 12: payload is a nullable ProductSKU, first is the container, and second and third are
     * the percentage and label TextViews. The container shows only when savingPercentage parses to
     * a number above zero. For example, 15 gives "15 %" and "Off", while null, empty, "0" or
     * unparseable text hides the container.
     */
    private fun bindSavingPercentage(): Any {
        val sku = payload as ProductSKU?
        val percentage = sku?.savingPercentage?.toString()
        val container = first as RelativeLayout
        if (percentage != null && percentage.length > 0) {
            // A parse failure counts as no saving instead of being thrown to the caller.
            val positive = try {
                percentage.toDouble() > 0.0
            } catch (e: Exception) {
                false
            }
            if (positive) {
                ViewVisibility.show(container)
                val percentageText = "${sku?.savingPercentage} %"
                (second as TextView).text = percentageText
                (third as TextView).text = "Off"
                return Unit
            }
        }
        ViewVisibility.hide(container)
        return Unit
    }

    /**
     * Kind 14: payload is the nullable response, first is the SavingsOrderWidget, second is the
     * banner binding and third is a Context for the click listener. When youSavedValue parses
     * above zero, it shows both savings views and hands the circular-image work to a nested kind
     * 13 task. Otherwise it hides both views.
     */
    private fun bindSavingsWidget(): Any {
        val response = payload as SavingsWidgetResponse?
        var savingsData: SavingsData? = null
        val youSavedValue = response?.dynamic?.youSavedValue
        // The three savings helpers share this test. For example, "120.5" is true; "0", "" and
        // null are false; "abc" fails to parse and also counts as false.
        val hasSavings = if (youSavedValue != null && youSavedValue.length > 0) {
            try {
                youSavedValue.toDouble() > 0.0
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
        val binding = second as SavingsBannerBinding
        if (hasSavings) {
            val widget = first as SavingsOrderWidget
            val widgetData = widget.widgetData
            if (widgetData != null) {
                savingsData = widgetData.savingsData
            }
            ViewVisibility.show(binding.savingsContainer)
            ViewVisibility.show(binding.savingsTextLayout)
            // The callback is built with code 10 around the widget and response. It is passed on
            // as the third slot of the kind 13 task, which invokes it with true or false.
            val callback = ResultCallback(10, widget, response)
            val widgetBinding = widget.binding
            if (widgetBinding != null) {
                if (response == null) {
                    callback.invoke(false)
                } else {
                    // The nested task reuses this class: kind 13 reads widgetBinding as its banner
                    // binding and the callback as its third slot. Any exception it throws is
                    // swallowed, so the click listener below is still attached.
                    val task = WidgetTask(response, widget, widgetBinding, callback, 13)
                    try {
                        task.invoke()
                    } catch (e: Exception) {
                    }
                }
            }
            // The listener is attached whenever savings are shown, even when the widget has no
            // binding. savingsData stays null when widgetData is null.
            val clickListener = SavingsClickListener(0, third as Context, savingsData)
            binding.savingsContainer.setOnClickListener(clickListener)
        } else {
            ViewVisibility.hide(binding.savingsContainer)
            ViewVisibility.hide(binding.savingsTextLayout)
        }
        return Unit
    }

    /**
     * Kind 13: payload is a non-null response, first is the widget, second is the banner binding
     * and third is the result callback. With savings, it shows the text layout, reports true, then
     * uses the Lottie URL or falls back to the static image URL. Without savings, it reports false
     * and hides the text layout and the image.
     */
    private fun bindSavingsCircularImage(): Any {
        val dynamic = (payload as SavingsWidgetResponse).dynamic
        val youSavedValue = dynamic?.youSavedValue
        val hasSavings = if (youSavedValue != null && youSavedValue.length > 0) {
            try {
                youSavedValue.toDouble() > 0.0
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
        val callback = third as ResultCallback
        val binding = second as SavingsBannerBinding
        if (hasSavings) {
            val widget = first as SavingsOrderWidget
            val lottieUrl = widget.widgetData?.savingsData?.savingsCircularLottieUrl
            ViewVisibility.show(binding.savingsTextLayout)
            callback.invoke(true)
            val imageView = binding.ivSavings
            val lottieView = binding.savingsLottie
            // A non-empty Lottie URL hides the static image. Otherwise the Lottie view is hidden
            // and loadImage receives the circular image URL, which may be null.
            if (lottieUrl != null && lottieUrl.length > 0) {
                ViewVisibility.hide(imageView)
                ViewHelper.playLottie(lottieView, lottieUrl)
            } else {
                ViewVisibility.hide(lottieView)
                val imageUrl = widget.widgetData?.savingsData?.savingsCircularImgUrl
                widget.loadImage(imageView, imageUrl)
            }
        } else {
            callback.invoke(false)
            ViewVisibility.hide(binding.savingsTextLayout)
            ViewVisibility.hide(binding.ivSavings)
        }
        return Unit
    }

    /**
     * Kind 15: payload is the non-null response, first is the icon binding, second is the callback
     * and third is the Context used to load the drawable. When savings are positive it shows the
     * layout and icon and reports true; otherwise it reports false and hides both.
     */
    private fun bindSavingsIcon(): Any {
        val dynamic = (payload as SavingsWidgetResponse).dynamic
        val youSavedValue = dynamic?.youSavedValue
        val hasSavings = if (youSavedValue != null && youSavedValue.length > 0) {
            try {
                youSavedValue.toDouble() > 0.0
            } catch (e: Exception) {
                false
            }
        } else {
            false
        }
        val callback = second as ResultCallback
        val binding = first as SavingsIconBinding
        if (hasSavings) {
            ViewVisibility.show(binding.savingsLayout)
            val icon = binding.ivSavingsIcon
            ViewVisibility.show(icon)
            callback.invoke(true)
            // The drawable is a fixed resource, passed with a CallbackDispatcher built with code 9
            // and a null final argument.
            ViewHelper.loadDrawable(third as Context, 2131231599, icon, CallbackDispatcher(9), null)
        } else {
            callback.invoke(false)
            ViewVisibility.hide(binding.savingsLayout)
            ViewVisibility.hide(binding.ivSavingsIcon)
        }
        return Unit
    }

    /**
     * Dispatches on kind. The slot-reading branches fall through to the final return of Unit, and
     * kinds 12 to 15 return their helper's Unit directly.
     */
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                // Kind 0: payload holds PLPProductResp items, second is the nullable page binding
                // and third is the nullable theming. A list of exactly three items fills all three
                // image slots with products.
                val list = payload as ArrayList<*>
                val binding = second as PageBinding?
                if (list.size == 3) {
                    val view = binding?.ivFirst as ImageView?
                    val sku = ViewHelper.toProductSku(list[0] as PLPProductResp)
                    WidgetHelper.bindProductImage(view, sku)
                    WidgetHelper.bindProductImage(binding?.ivSecond as ImageView?, ViewHelper.toProductSku(list[1] as PLPProductResp))
                    WidgetHelper.bindProductImage(binding?.ivThird as ImageView?, ViewHelper.toProductSku(list[2] as PLPProductResp))
                } else {
                    // Any other size reads only indices 0 and 1, so the list must hold at least
                    // two items. The third slot then shows the theming icon, whose URL is iconURL
                    // appended to the image base URL.
                    val view = binding?.ivFirst as ImageView?
                    val sku = ViewHelper.toProductSku(list[0] as PLPProductResp)
                    WidgetHelper.bindProductImage(view, sku)
                    WidgetHelper.bindProductImage(binding?.ivSecond as ImageView?, ViewHelper.toProductSku(list[1] as PLPProductResp))
                    val context = (binding?.rlRoot as RelativeLayout?)?.context
                    val theming = third as WidgetTheming?
                    val iconUrl = "${UrlHelper.getImageBaseUrl()}${theming?.iconURL}"
                    val iconView = binding?.ivThird as ImageView?
                    ViewHelper.loadImage(CallbackDispatcher(9), CallbackDispatcher(9), context, iconView, iconUrl)
                }
            }
            2 -> {
                // Kind 2: payload is the nullable suggestion response, first and second are view
                // updaters, and third receives the result list.
                val suggestionCallback = third as SuggestionCallback
                val response = payload as ApiResponse?
                val searchResult = (response?.data as PinCodeSearchSuggestionResponse?)?.searchResult
                val completionHandler = second as SuggestionViewUpdater
                // A non-empty result is copied into a new list for the callback, and if the
                // callback throws, only the second updater runs. A null or empty result runs the
                // first updater and then the second.
                if (searchResult != null && !searchResult.isEmpty()) {
                    try {
                        suggestionCallback.invoke(searchResult.toList())
                    } catch (e: Exception) {
                        completionHandler.invoke()
                    }
                } else {
                    (first as SuggestionViewUpdater).invoke()
                    completionHandler.invoke()
                }
            }
            // Kind 4 binds the rails quick-view card. Payload is a TaltaVia, first a nullable
            // SKU, second a Context and third the SheetDialog.
            4 -> {
                val taltaVia = payload as TaltaVia
                val binding = taltaVia.binding
                val sku = first as ProductSKU?
                val bindAction = ProductBindAction(binding, sku, taltaVia, 15)
                // ProductBindAction with code 15 runs first. Its exceptions are swallowed so the
                // rest of the card still binds.
                try {
                    bindAction.invoke()
                } catch (e: Exception) {
                }
                // Each styling value falls back to a string resource when the rails details or the
                // field is missing. The details are fetched again before each read.
                val details = DmUiHelper.getProductRailsDetails()
                val variantLabel = AppUtils.getStringOrDefault(2131953052, details?.variantTxt)
                val details1 = DmUiHelper.getProductRailsDetails()
                val variantLabelColor = AppUtils.getStringOrDefault(2131953053, details1?.variantTxtColor)
                val details2 = DmUiHelper.getProductRailsDetails()
                val variantNameColor = AppUtils.getStringOrDefault(2131953051, details2?.variantNameTxtColor)
                val details3 = DmUiHelper.getProductRailsDetails()
                val productNameColor = AppUtils.getStringOrDefault(2131953046, details3?.productNameTxtColor)
                // The variant block shows only when the SKU has variant text. The label colour is
                // applied only when the label text is non-empty, and the name colour only when
                // that colour string is non-empty, each with a fixed colour resource as the
                // fallback argument.
                val hasVariant = ViewHelper.hasText(sku?.variantTextValue)
                val variantLayout = binding.clVariant as ConstraintLayout
                if (hasVariant) {
                    ViewVisibility.show(variantLayout)
                    val labelView = binding.tvVariantLabel as TextView
                    ViewHelper.setTextSafely(labelView, variantLabel)
                    if (ViewHelper.hasText(variantLabel)) {
                        ViewHelper.setTextColor(labelView, variantLabelColor, 2131100636)
                    }
                    val variantNameView = binding.tvVariantName as TextView
                    ViewHelper.setTextSafely(variantNameView, sku?.variantTextValue)
                    if (ViewHelper.hasText(variantNameColor)) {
                        ViewHelper.setTextColor(variantNameView, variantNameColor, 2131100633)
                    }
                    ViewHelper.setTextSafely(binding.tvVariantInfo as TextView, sku?.variantInfoTxtValue)
                } else {
                    ViewVisibility.hide(variantLayout)
                }
                // A null SKU counts as not recently bought. SearchActivityLoadTask with code 2
                // binds that flag to the view, and its exceptions are swallowed.
                val recentlyBought = sku != null && sku.mIsRecentlyBought
                val recentlyBoughtView = binding.tvRecentlyBought as TextView
                val searchActivityLoadTask = SearchActivityLoadTask(recentlyBoughtView, recentlyBought, 2)
                try {
                    searchActivityLoadTask.invoke()
                } catch (e: Exception) {
                }
                // Prices parse with a 0.0 fallback, so a null or unparseable price hides its view.
                // For example, a savePrice of "25" shows the prefixed formatted amount, while "0"
                // hides the savings layout.
                val savePrice = SharedHelpers.toDoubleOrDefault(sku?.savePrice, 0.0)
                val savingsLayout = binding.rlSavings
                val context = second as Context
                if (savePrice > 0.0) {
                    ViewVisibility.show(savingsLayout)
                    val saveText = context.getString(2131951617) + ViewHelper.formatAmount(sku?.savePrice)
                    binding.tvSavePrice.text = saveText
                } else {
                    ViewVisibility.hide(savingsLayout)
                }
                binding.tvOff.text = "Off"
                val hasOffer = ViewHelper.hasText(sku?.offer)
                val offerView = binding.tvOffer as TextView
                if (hasOffer) {
                    ViewVisibility.show(offerView)
                    offerView.text = sku?.offer
                } else {
                    // Without an offer, this view goes through makeInvisible, not the hide helper
                    // used for the other optional views here.
                    ViewVisibility.makeInvisible(offerView)
                }
                val nameView = binding.tvProductName as TextView
                // A null name binds an empty string, and the name colour is applied only when the
                // name has text.
                val name = sku?.name ?: ""
                ViewHelper.setTextSafely(nameView, name)
                if (ViewHelper.hasText(sku?.name)) {
                    ViewHelper.setTextColor(nameView, productNameColor, 2131100633)
                }
                val hasUsp = ViewHelper.hasText(sku?.usp)
                val uspView = binding.tvUsp as TextView
                // USP text shows only when usp has text and the SKU's invType is "A".
                if (hasUsp && sku != null && sku.invType == "A") {
                    ViewVisibility.show(uspView)
                    val usp = sku.usp
                    ViewHelper.setTextSafely(uspView, usp ?: "")
                } else {
                    ViewVisibility.hide(uspView)
                }
                // Null tags count as zero and hide the tag strip; one or more tags are bound into
                // the container.
                val tagCount = sku?.tags?.size ?: 0
                val tagsScroll = binding.hsvTags as HorizontalScrollView
                if (tagCount >= 1) {
                    ViewVisibility.show(tagsScroll)
                    AppUtils2.bindTags(sku, binding.tagsContainer)
                } else {
                    ViewVisibility.hide(tagsScroll)
                }
                val ratingBinding = binding.ratingBinding as HeaderTextBinding
                val ratingLabel = ratingBinding.labelView
                SharedAppState.bindInventoryBadge(ratingBinding.iconView, ratingLabel, sku)
                // ActionRunner with code 16 runs against the sheet and SKU between the badge step
                // and the price step. Its exceptions are swallowed.
                val actionRunner = ActionRunner(16, taltaVia, sku)
                try {
                    actionRunner.invoke()
                } catch (e: Exception) {
                }
                val salePrice = SharedHelpers.toDoubleOrDefault(sku?.priceSALE, 0.0)
                val salePriceView = binding.tvSalePrice
                if (salePrice > 0.0) {
                    ViewVisibility.show(salePriceView)
                    salePriceView.text = AppUtils.formatPrice(sku?.priceSALE)
                } else {
                    ViewVisibility.hide(salePriceView)
                }
                val mrp = SharedHelpers.toDoubleOrDefault(sku?.priceMRP, 0.0)
                val mrpView = binding.tvMrp as TextView
                if (mrp > 0.0) {
                    ViewVisibility.show(mrpView)
                    mrpView.text = AppUtils.formatPrice(sku?.priceMRP)
                    // This compares the raw strings case-sensitively, not the parsed numbers. An
                    // MRP of "120" and a sale price of "99" set bit 16 of the paint flags. Equal
                    // strings clear the bit, so a bit set by an earlier bind of the same view does
                    // not remain. "99" against "99.0" still counts as different.
                    if (!sku?.priceMRP.equals(sku?.priceSALE, false)) {
                        mrpView.paintFlags = mrpView.paintFlags or 16
                    } else {
                        mrpView.paintFlags = mrpView.paintFlags and 16.inv()
                    }
                } else {
                    ViewVisibility.hide(mrpView)
                }
                val plpObject = DmUiHelper.getPlpV2Object()
                // The tax message falls back to a string resource when the PLP config or its field
                // is null.
                val mrpTaxMsg = AppUtils.getStringOrDefault(2131952992, plpObject?.mrpTaxMsg)
                (binding.tvMrpTaxMsg as TextView).text = mrpTaxMsg
                val cartBinding = binding.cartActions as ProductViewHolder
                val unavailableLayout: View = cartBinding.rlUnavailable as RelativeLayout
                val increaseButton: View = cartBinding.ivIncrease as ImageView
                val decreaseButton = cartBinding.ivDecrease as ImageView
                val quantityLayout = cartBinding.rlQuantity as RelativeLayout
                val notifyMeLayout = cartBinding.llNotifyMe as LinearLayout
                val addToCartLayout: View = cartBinding.rlAddToCart as RelativeLayout
                // The cart area shows one state, in this priority: an SKU already in the cart
                // shows the quantity stepper; an in-stock SKU (invType "A" and invStatus above 0)
                // shows add-to-cart; otherwise an eligible SKU shows notify-me, and anything else
                // shows the unavailable layout.
                if (sku != null && sku.isAddedToCart) {
                    ViewVisibility.show(quantityLayout)
                    ViewVisibility.hide(addToCartLayout)
                    ViewVisibility.hide(notifyMeLayout)
                    val quantityText = sku.addedQuantity.toString()
                    cartBinding.tvQuantity.text = quantityText
                    // For example, quantity 1 of max 5 takes the first decrease image and the
                    // second increase background, and quantity 5 of max 5 takes the opposite pair,
                    // since the increase test is at or above maxQuantity.
                    if (sku.addedQuantity == 1) {
                        decreaseButton.setImageResource(2131231146)
                    } else {
                        decreaseButton.setImageResource(2131231190)
                    }
                    if (sku.addedQuantity >= sku.maxQuantity) {
                        increaseButton.setBackgroundResource(2131231082)
                    } else {
                        increaseButton.setBackgroundResource(2131231080)
                    }
                } else {
                    ViewVisibility.hide(quantityLayout)
                    // invStatus is parsed with 0 passed as the fallback, so a null or non-numeric
                    // status counts as out of stock.
                    if (sku != null && sku.invType == "A" && SharedHelpers.toIntOrDefault(0, sku.invStatus) > 0) {
                        ViewVisibility.hide(unavailableLayout)
                        ViewVisibility.hide(notifyMeLayout)
                        ViewVisibility.show(addToCartLayout)
                    } else {
                        ViewVisibility.hide(addToCartLayout)
                        if (DmUiHelper.isNotifyMeEligible(sku)) {
                            ViewVisibility.hide(unavailableLayout)
                            // The notify-me state comes from two widget strings and from
                            // sku.isNotified, which counts as false when the SKU is null.
                            DmUiHelper.setNotifyMeState(
                                notifyMeLayout, context, AppUtils.getNotifyMeWidgetsText(), AppUtils.getNotifiedWidgetsText(),
                                sku != null && sku.isNotified, cartBinding.ivNotify as ImageView, cartBinding.tvNotify as TextView
                            )
                        } else {
                            ViewVisibility.hide(notifyMeLayout)
                            ViewVisibility.show(unavailableLayout)
                        }
                    }
                }
                // Listeners are attached in every state, including on hidden views. The three
                // quantity listeners share the sheet and the SKU and differ only by mode 0, 1 or
                // 2.
                addToCartLayout.setOnClickListener(QuantityClickListener(taltaVia, sku, 0))
                decreaseButton.setOnClickListener(QuantityClickListener(taltaVia, sku, 1))
                increaseButton.setOnClickListener(QuantityClickListener(taltaVia, sku, 2))
                notifyMeLayout.setOnClickListener(ClickHandler(sku, notifyMeLayout, cartBinding, 22))
                unavailableLayout.setOnClickListener(ClickHandler2(9))
                // Both close targets dismiss through the same dialog, with codes 1 and 2. The card
                // and card layout get ClickHandler2(9), as the unavailable layout does.
                val dialog = third as SheetDialog
                val dialogCloseClickListener = DialogCloseClickListener(dialog, 1)
                binding.closeButton.setOnClickListener(dialogCloseClickListener)
                val dialogCloseClickListener2 = DialogCloseClickListener(dialog, 2)
                (binding.closeLayout as RelativeLayout).setOnClickListener(dialogCloseClickListener2)
                val cardClickHandler = ClickHandler2(9)
                binding.cardView.setOnClickListener(cardClickHandler)
                val cardLayoutClickHandler = ClickHandler2(9)
                (binding.cardLayout as RelativeLayout).setOnClickListener(cardLayoutClickHandler)
            }
            5 -> {
                // Kind 5: payload is the banner widget, first is a string, second is the tapped
                // DataModel and third is a Context.
                val bannerWidget = payload as BannerWidget
                val widgetContext = bannerWidget.widgetContext
                val isCategory = widgetContext?.widgetType == "category"
                val model = second as DataModel
                // Only a category widget with an empty first string navigates to a category. The
                // category is looked up by the model's uniqueId, and the categoryUniqueId key is
                // left out of the bundle when no match is found.
                if (isCategory && (first as String).length == 0) {
                    val uniqueId = model.uniqueId
                    val topCategory = bannerWidget.topCategory
                    val category = topCategory?.catArray?.firstOrNull { (it as CatArray).uniqueId == uniqueId } as CatArray?
                    val categoryUniqueId = category?.uniqueId
                    val context = third as Context
                    // Inside HomeActivity the fragment opens directly. Elsewhere, the same bundle
                    // travels as the navigateToCategoryFragment extra of a new HomeActivity
                    // intent.
                    if (context is HomeActivity) {
                        val bundle = Bundles.create("title", null)
                        if (categoryUniqueId != null) {
                            bundle.putString("categoryUniqueId", categoryUniqueId)
                        }
                        bundle.putBoolean("isFromHamburger", false)
                        context.openCategoryFragment(bundle)
                    } else {
                        val intent = Intent(context, HomeActivity::class.java)
                        val bundle = Bundles.create("title", null)
                        if (categoryUniqueId != null) {
                            bundle.putString("categoryUniqueId", categoryUniqueId)
                        }
                        bundle.putBoolean("isFromHamburger", false)
                        intent.putExtra("navigateToCategoryFragment", bundle)
                        context.startActivity(intent)
                    }
                } else {
                    // The listener sees pageHeader as the title. The original title is put back
                    // once the call returns.
                    val title = model.title
                    model.title = model.pageHeader
                    val listener = bannerWidget.listener
                    if (listener != null) {
                        listener.onDataReceived(model)
                    }
                    model.title = title
                }
                // Story banners are marked in preferences under their bannerUniqueId on both
                // paths.
                if (model.type == "story") {
                    SharedPrefs.putBoolean(model.bannerUniqueId, true)
                }
            }
            7 -> {
                // Kind 7: payload is the card binding, first is a Context and second is the SKU
                // whose isNotified flag drives the notify icon.
                val binding = payload as ProductCardBinding4
                val notifyLayout = binding.llNotifyMe as LinearLayout
                val sku = second as ProductSKU
                val notified = sku.isNotified
                val notifyIcon = binding.ivNotifyMe as ImageView
                DmUiHelper.updateNotifyIcon(notifyLayout, first as Context, notified, notifyIcon)
            }
            8 -> {
                // Kind 8: first is the SKU, second is the quick-view controller, third is a
                // Context and payload is the quick-view binding. The config key chooses between
                // productImageKey and imageKey. A blank key falls back to a string resource read
                // through the application, and only the exact text "true" selects productImageKey.
                val prefix = DmUiHelper.getAndroidImgPathPrefix()
                val readFromProductImgKey = prefix?.readFromProductImgKey
                var readFromProductImg = ""
                if (readFromProductImgKey != null && StringUtils.trimmedLength(readFromProductImgKey) != 0) {
                    readFromProductImg = readFromProductImgKey
                } else {
                    val appContext = SharedAppState.application
                    if (appContext != null) {
                        readFromProductImg = appContext.getString(2131951818)
                    }
                }
                val useProductImageKey = readFromProductImg == "true"
                val sku = first as ProductSKU
                val imageKey = if (useProductImageKey) sku.productImageKey else sku.imageKey
                val binaryImgCode = sku.binaryImgCode
                val videoUrls = sku.videoUrls
                val videoPositions = sku.videoPositions
                val controller = second as QuickViewController
                // ProductMediaTask with code 1 hands the image code, key and video data to the
                // controller before the video list is built. Its exceptions are swallowed.
                val mediaTask = ProductMediaTask(controller, binaryImgCode, imageKey, videoUrls, videoPositions, 1)
                try {
                    mediaTask.invoke()
                } catch (e: Exception) {
                }
                val invType = sku.invType
                val invStatus = sku.invStatus
                // Copy only the stock fields to decide availability.
                val stockCheck = ProductSKU()
                stockCheck.invType = invType
                stockCheck.invStatus = invStatus
                // In stock means invType "A" and an invStatus above 0. The inverse of that result
                // is passed to ProductActions2 with code 4.
                val inStock = stockCheck.invType == "A" && SharedHelpers.toIntOrDefault(0, stockCheck.invStatus) > 0
                val stockTask = ProductActions2(4, controller, sku, !inStock)
                try {
                    stockTask.invoke()
                } catch (e: Exception) {
                }
                val videoItems = controller.videoItems
                val videoAdapter = ImageVideoListAdapter(videoItems)
                controller.videoAdapter = videoAdapter
                val quickViewBinding = payload as QuickViewBinding
                val videoList = quickViewBinding.rvVideoList
                videoList.adapter = videoAdapter
                val context = third as Context
                videoList.layoutManager = LinearLayoutManager(context, 0, false)
                // Spacing is added only when the list has no decoration yet, so repeated binds of
                // the same list do not stack gaps.
                if (videoList.itemDecorationCount == 0) {
                    val resources = context.resources
                    val spacing = resources?.getDimensionPixelSize(2131165869) ?: 0
                    videoList.addItemDecoration(SpacingItemDecoration(spacing, 3))
                }
                val adapter = controller.videoAdapter
                if (adapter != null) {
                    // The click listener is set on the adapter read back from
                    // controller.videoAdapter, which is the one stored just above.
                    adapter.clickListener = BillSummaryHolder(4, controller, quickViewBinding)
                }
                // refreshVideos runs after the adapter and its listener are in place, and the item
                // list is read again afterwards.
                controller.refreshVideos()
                val items = controller.videoItems
                val rcVideoList = quickViewBinding.rvVideoList
                // The video strip is hidden for an empty list or exactly one item and shown
                // otherwise, including when the list is null. For example, 0 or 1 item hides it
                // and 3 items show it.
                if (items == null || !items.isEmpty()) {
                    val currentItems = controller.videoItems
                    if (currentItems == null || currentItems.size != 1) {
                        ViewVisibility.show(rcVideoList)
                        return Unit
                    }
                }
                ViewVisibility.hide(rcVideoList)
            }
            9 -> {
                // Kind 9: payload is the nullable tooltip callbacks, first is a Context, second is
                // the anchor ImageView and third is the home UI helper. The tooltip is offered
                // only when the config's enableTooltip is the text "true" and the stored
                // homePageToolTip flag is false.
                val tooltipIconVisited = SharedPrefs.getBoolean("homePageToolTip", "homePageToolTip")
                val tooltipModel = DmUiHelper.getTooltipModel()
                val homePageSearch = tooltipModel?.homePageSearch
                if (homePageSearch != null && homePageSearch.enableTooltip == "true" && !tooltipIconVisited) {
                    val tooltipImageUrl = "${UrlHelper.getImageBaseUrl()}${homePageSearch.tooltipIcon}"
                    val context = first as Context
                    val callback = payload as TooltipCallbacks?
                    if (callback != null) {
                        val tooltipText = homePageSearch.tooltipText
                        val tooltipBgColor = homePageSearch.tooltipBgColor
                        val tooltipTextColor = homePageSearch.tooltipTextColor
                        callback.showTooltip(context, second as ImageView, tooltipText, tooltipBgColor, tooltipTextColor, tooltipImageUrl, "HomeSearch")
                    }
                    (third as HomeUiHelper).busy = true
                    // Tracking runs only when a callback exists, while busy on the helper is set
                    // whenever the conditions above hold.
                    if (callback != null) {
                        val bundle = Bundle()
                        bundle.putString("uniqueId", "HomeSearch")
                        TooltipCallbacks.trackTooltipEvent(context, bundle)
                    }
                }
            }
            11 -> {
                // Kind 11 binds the product ratings sheet, with slots as the typed constructor
                // fills them. An empty SKU list hides the variant strip. Otherwise the strip gets
                // an adapter also stored on the state, a CenterLayoutManager and spacing.
                val ratingsState = first as ProductSelectionState
                val binding = second as ProductActions
                @Suppress("UNCHECKED_CAST")
                val skuList = payload as ArrayList<ProductSKU>
                val context = (binding.root as RelativeLayout).context
                val empty = skuList.isEmpty()
                val variantList = binding.rvVariants as RecyclerView
                val uniqueId = third as String?
                if (!empty) {
                    ViewVisibility.show(variantList)
                    val selectionHandler = VariantSelectionHandler(skuList, ratingsState, binding, context, uniqueId)
                    val variantAdapter = MultiViewAdapter(skuList, selectionHandler, 21)
                    ratingsState.adapter = variantAdapter
                    variantList.adapter = variantAdapter
                    variantList.layoutManager = CenterLayoutManager(variantList.context, 0, false)
                    if (variantList.itemDecorationCount > 0) {
                        val itemDecorationCount = variantList.itemDecorationCount
                        for (index in 0 until itemDecorationCount) {
                            variantList.removeItemDecorationAt(index)
                        }
                    }
                    val resources = context.resources
                    val spacing = resources?.getDimensionPixelSize(2131165921) ?: 0
                    variantList.addItemDecoration(SpacingItemDecoration(spacing, 4))
                } else {
                    ViewVisibility.hide(variantList)
                }
                val submitReviewBtn = binding.tvSubmit as TextView
                ViewHelper.applyButtonStyle(submitReviewBtn, context)
                val sheet = DmUiHelper.getProductRatingsBottomSheet()
                // Each sheet text and colour falls back to a string resource, and the sheet config
                // is fetched again before each read.
                val headerText = AppUtils.getStringOrDefault(2131953028, sheet?.headerText)
                val headerView = binding.tvHeader as TextView
                headerView.text = headerText
                val sheet1 = DmUiHelper.getProductRatingsBottomSheet()
                ViewHelper.setTextColor(headerView, AppUtils.getStringOrDefault(2131953029, sheet1?.headerTextColor), 2131100633)
                val ratingBar = binding.ratingBar as CustomStarRatingView
                // The star bar is set to five stars in whole steps. Rating changes go to
                // ResultCallback with code 4, the state and the binding.
                ratingBar.isEnabled = true
                ratingBar.setStarSizeDp(26)
                ratingBar.setStarSpacingDp(12)
                ratingBar.setMaxStars(5)
                ratingBar.setStepSize(1.0f)
                ratingBar.setOnRatingChange(ResultCallback(4, ratingsState, binding))
                val sheet2 = DmUiHelper.getProductRatingsBottomSheet()
                val starHeaderText = AppUtils.getStringOrDefault(2131953031, sheet2?.startRatingHeader)
                val starHeaderView = binding.tvStarHeader as TextView
                starHeaderView.text = starHeaderText
                val sheet3 = DmUiHelper.getProductRatingsBottomSheet()
                ViewHelper.setTextColor(starHeaderView, AppUtils.getStringOrDefault(2131953030, sheet3?.starRatingHeaderTextColor), 2131100633)
                val sheet4 = DmUiHelper.getProductRatingsBottomSheet()
                val descTitleText = AppUtils.getStringOrDefault(2131953026, sheet4?.descTitleText)
                val descTitleView = binding.tvDescTitle as TextView
                descTitleView.text = descTitleText
                val sheet5 = DmUiHelper.getProductRatingsBottomSheet()
                ViewHelper.setTextColor(descTitleView, AppUtils.getStringOrDefault(2131953027, sheet5?.descTitleTextColor), 2131100633)
                val sheet6 = DmUiHelper.getProductRatingsBottomSheet()
                submitReviewBtn.text = AppUtils.getStringOrDefault(2131953032, sheet6?.submitBtnText)
                val sheet7 = DmUiHelper.getProductRatingsBottomSheet()
                val descHint = AppUtils.getStringOrDefault(2131953022, sheet7?.descHint)
                val descriptionInput = binding.etDescription as AppCompatEditText
                descriptionInput.hint = descHint
                // TaggedAction with code 7 runs before the character counter is first set. Its
                // exceptions are swallowed.
                val taggedAction = TaggedAction(binding, 7)
                try {
                    taggedAction.invoke()
                } catch (e: Exception) {
                }
                val sheet8 = DmUiHelper.getProductRatingsBottomSheet()
                val maxCharLimit = AppUtils.getStringOrDefault(2131953024, sheet8?.descMaxCharLimit)
                // The counter shows the current text against the configured limit string before
                // any edit happens.
                ProductSelectionState.updateCharCount(binding.tvCharCount as TextView, descriptionInput.text.toString(), maxCharLimit)
                descriptionInput.imeOptions = 6
                descriptionInput.setRawInputType(1)
                val sheet9 = DmUiHelper.getProductRatingsBottomSheet()
                val androidDescRegex = sheet9?.androidDescRegex
                var descRegex = ""
                // A blank regex leaves descRegex empty, which drops the regex filter below.
                if (androidDescRegex != null && StringUtils.trimmedLength(androidDescRegex) > 0) {
                    descRegex = androidDescRegex
                }
                // The limit string becomes the LengthFilter size, with 100 passed as the fallback.
                // With a regex, the regex filter comes first and the length filter second.
                val maxLength = SharedHelpers.toIntOrDefault(100, maxCharLimit)
                val lengthFilter = InputFilter.LengthFilter(maxLength)
                descriptionInput.filters = if (descRegex.length > 0) {
                    arrayOf<InputFilter>(RegexInputFilter(descRegex, 2), lengthFilter)
                } else {
                    arrayOf<InputFilter>(lengthFilter)
                }
                // The text watcher receives the same limit string, so the counter and the filter
                // share one limit.
                descriptionInput.addTextChangedListener(ViewPagerAdapter(ratingsState, binding, maxCharLimit))
                // The first selected SKU wins. If none is selected, the first SKU is chosen and
                // marked selected in the list itself. An empty list leaves the choice null.
                var selected: ProductSKU? = skuList.firstOrNull { it.isSelected }
                if (selected == null) {
                    selected = skuList.getOrNull(0)
                    val firstSku = skuList.getOrNull(0)
                    if (firstSku != null) {
                        firstSku.isSelected = true
                    }
                }
                val selectedSku = selected
                ProductSelectionState.bindSelectedProduct(binding, selectedSku)
                // The runnable is posted to the rating bar, so DispatchRunnable with code 28 runs
                // later on the view's message queue, not during this bind.
                ratingBar.post(DispatchRunnable(28, skuList, binding))
                // Analytics reads the chosen SKU, so its product fields are put as null when the
                // list is empty.
                val analyticsBundle = Bundle()
                analyticsBundle.putString("productName", selectedSku?.name)
                analyticsBundle.putString("productId", selectedSku?.skuUniqueID)
                analyticsBundle.putString("uniqueId", uniqueId)
                analyticsBundle.putString("productVariant", selectedSku?.variantTextValue)
                SharedHelpers.logEventWithMask(context, null, null, "Product_Ratings_BS_Open", analyticsBundle)
            }
            // The savings kinds return their helper's result directly; each helper's comment gives
            // its slot layout.
            12 -> return bindSavingPercentage()
            13 -> return bindSavingsCircularImage()
            14 -> return bindSavingsWidget()
            15 -> return bindSavingsIcon()
        }
        return Unit
    }
}
