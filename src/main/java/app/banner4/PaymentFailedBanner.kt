/*
 * Shows or hides the home-screen banner for an order whose payment failed, and decides where the
 * savings nudge may appear. bindBannerSafely runs a BannerAction (kind 6) built from this object
 * and drops any exception it throws. bindBanner shows the banner only when the screen is
 * HomeActivity showing HomePageFragment and isFromPaymentFlow is true, and hides it in every other
 * case. Colors, icons and text templates come from paymentFailedModel, and the templates are
 * filled from a flat model of activeOrder. isFromPaymentFlow also keeps the savings nudge off the
 * home page, and companion helpers load icon URLs and sum cart prices.
 */
package app.banner4

import actions.BannerAction
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import app.ui.binding.HomeScreenBinding2
import com.bumptech.glide.SharedAppState
import com.google.gson.reflect.TypeToken
import app.errors.AppUtils
import address.session.DmUiHelper
import app.handlers.ClickHandler
import app.home.HomePageFragment
import `in`.dmart.R
import `in`.dmart.addtocart.model.CartItems
import `in`.dmart.bogo.BoGoActivity
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.activeorderdata.CustomActiveOrderFlatModel
import `in`.dmart.dataprovider.model.activeorderdata.PaymentFailedModel
import `in`.dmart.dlp.DynamicLinkPageActivityKT
import `in`.dmart.home.HomeActivity
import `in`.dmart.product.ProductListActivity
import `in`.dmart.dorromex.DorroMexV3Activity
import app.activeorder.SessionTracker
import address.DynamicLinkPageFragment
import address.DefaultValueProvider as GifLoadCallback
import app.text.StringUtils
import app.errors.AppUtils as ViewUtils
import app.pref.ViewHelper as UiHelper

/**
 * Helper class to handle payment failed home banner logic
 */
class PaymentFailedBanner {

    /**
     * The order whose payment failed; bindBanner turns it into the flat model that fills the text
     * templates and goes to the click handler.
     */
    var activeOrder: ActiveOrderListItem? = null

    /** The failed order, under the name the sheet's click (ClickHandler kind 17) reads. */
    val orderItem: ActiveOrderListItem? get() = activeOrder
    /**
     * Styling and text source; when null the background falls back to white and the title and
     * description are set to null.
     */
    var paymentFailedModel: PaymentFailedModel? = null
    /**
     * Cleared each time bindBanner takes the visible branch.
     */
    var isShown = false
    /**
     * Must be true before bindBanner runs for the banner to appear; while true, the home page is
     * excluded from the savings nudge.
     */
    var isFromPaymentFlow = false
    var animator: ValueAnimator? = null
    var animatedFraction = 0f

    /**
     * Each link from binding to root to context is null-checked, and an exception from the action
     * is swallowed, so a failure leaves the banner as it was.
     */
    fun bindBannerSafely(binding: HomeScreenBinding2?) {
        if (binding != null) {
            val rootLayout = binding.root
            if (rootLayout != null) {
                val context = rootLayout.context
                if (context != null) {
                    val action = BannerAction(this, context, binding, 6)
                    try {
                        action.invoke()
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    fun bindBanner(binding: HomeScreenBinding2?) {
        if (binding == null) {
            return
        }
        val innerLayout = binding.paymentFailedLayout
        val context = innerLayout.containerLayout.context
        val shimmerBinding = binding.shimmerBinding

        // The shimmer placeholder is hidden before the branch, so the loading skeleton goes away
        // whether the banner ends up shown or hidden.
        ViewUtils.hide(shimmerBinding.shimmerContainer)

        val bannerLayout = innerLayout.bannerLayout
        if (context != null && context is HomeActivity &&
            context.getCurrentFragment() is HomePageFragment && isFromPaymentFlow) {
            try {
                ViewUtils.hide(shimmerBinding.shimmerContainer)
                isShown = false
            } catch (e: Exception) {
            }
            ViewUtils.show(bannerLayout)

            // Left-to-right gradient from the model's background and stroke colors; a missing
            // model or bgColor gives "#ffffff".
            val gradientDrawable = ViewUtils.createGradientDrawable(
                context,
                paymentFailedModel?.bgColor ?: "#ffffff",
                paymentFailedModel?.strokeColor,
                1,
                10,
                GradientDrawable.Orientation.LEFT_RIGHT
            )
            innerLayout.contentLayout.background = gradientDrawable

            loadIconUrl(context, innerLayout.iconImage, paymentFailedModel?.iconUrl)

            // The shared order mapper is created on first use
            if (SharedAppState.activeOrderTracker == null) {
                SharedAppState.activeOrderTracker = SessionTracker(0)
            }
            // toFlatModel is a static call; the tracker check only decides whether it runs, and
            // otherwise the templates get a null model.
            val orderModel: CustomActiveOrderFlatModel? = if (SharedAppState.activeOrderTracker != null) {
                SessionTracker.toFlatModel(activeOrder, null)
            } else {
                null
            }
            // A missing model or template gives null text, which clears whatever the TextView held
            // before.
            val titleSpanned = paymentFailedModel?.titleTxt?.let { UiHelper.formatTemplate(orderModel, it) }
            val titleText = innerLayout.titleText
            titleText.text = titleSpanned
            val subTitleTxt = paymentFailedModel?.descriptionTxt?.let { UiHelper.formatTemplate(orderModel, it) }
            val descriptionText = innerLayout.descriptionText
            descriptionText.text = subTitleTxt

            // Title and description also pass dms_red and dms_orange alongside the model's colors.
            UiHelper.applyTextColor(titleText, paymentFailedModel?.titleTxtColor, R.color.dms_red)
            UiHelper.applyTextColor(descriptionText, paymentFailedModel?.descriptionTxtColor, R.color.dms_orange)

            loadIconUrl(context, innerLayout.arrowImage, paymentFailedModel?.arrowIconUrl)

            // The click handler receives the same orderModel that filled the text, so a tap acts
            // on the order shown.
            bannerLayout.setOnClickListener(ClickHandler(context, this, orderModel, 17))
        } else {
            ViewUtils.hide(bannerLayout)
        }
    }

    /**
     * Returns true only when the parsed enable list holds the key for the current screen. For
     * example, ["home","plp"] gives true in ProductListActivity, true on HomePageFragment only
     * while isFromPaymentFlow is false, and false in BoGoActivity.
     */
    fun shouldShowSavingsNudge(context: Context): Boolean {
        val savingsNudge = DmUiHelper.getSavingsNudge()
        // An anonymous TypeToken keeps the generic List<String> type, which a plain class literal
        // loses to erasure.
        val defaultEnable = object : TypeToken<List<String>>() {}.type

        val enableList = AppUtils.parseListOrFallback(savingsNudge?.enable, defaultEnable, 2131953216)

        if (enableList.isNotEmpty()) {
            return when (context) {
                is HomeActivity -> when (context.getCurrentFragment()) {
                    is HomePageFragment -> enableList.any { it == "home" } && !isFromPaymentFlow
                    is DynamicLinkPageFragment -> enableList.any { it == "dlp" }
                    else -> false
                }
                is ProductListActivity -> enableList.any { it == "plp" }
                is DorroMexV3Activity -> enableList.any { it == "dorroMex" }
                is BoGoActivity -> enableList.any { it == "clp" }
                is DynamicLinkPageActivityKT -> enableList.any { it == "dlp" }
                else -> false
            }
        }
        // Reached when the list is empty.
        return false
    }


    companion object {
        @JvmStatic
        fun loadIcon(context: Context, imageView: ImageView, iconUrl: String?) = loadIconUrl(context, imageView, iconUrl)

        @JvmStatic
        fun loadIconUrl(context: Context, imageView: ImageView, iconUrl: String?) {
            // Null or blank URLs do nothing, so the view keeps its previous image.
            iconUrl?.let { url ->
                if (!StringUtils.isBlank(url)) {
                    val imageUrl = StringUtils.buildUrl(url, StringBuilder())
                    // The .gif test looks at the raw url, not the built imageUrl; GIFs go through
                    // loadGif and everything else through loadImage.
                    if (StringUtils.endsWith(url, ".gif", false)) {
                        UiHelper.loadGif(GifLoadCallback(9), GifLoadCallback(9), context, imageView, imageUrl)
                    } else {
                        UiHelper.loadImage(null, null, imageView, imageUrl)
                    }
                }
            }
        }

        @JvmStatic
        fun totalPrices(cartItems: List<CartItems>?): Pair<Float, Float> {
            return try {
                var totalPrice = 0f
                var totalSavings = 0f
                cartItems?.forEach { item ->
                    totalPrice += item.finalDmartPrice.toFloat()
                    totalSavings += item.finalSavingsPrice.toFloat()
                }
                Pair(totalPrice, totalSavings)
            } catch (e: Exception) {
                Pair(0f, 0f)
            }
        }
    }
}
