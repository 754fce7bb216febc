package app.coupon

import address.session.DmUiHelper
import extensions.hideView
import extensions.showView
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.pref.ViewHelper
import app.share.deeplink.DeepLinkPromoAction
import app.text.StringUtils
import app.ui.binding.ListItemBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import app.widgets.WidgetDataMapper
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dppv2.widgetdata.CallaRiaWidgetData
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import app.errors.AppUtils

/**
 * Promo coupon widget
 */
class CouponWidget : WidgetDataMapper() {

    var couponData: CallaRiaWidgetData? = null
    var binding: ListItemBinding? = null

    override fun initialize(context: Context) {
        val view = LayoutInflater.from(context).inflate(2131559003, null, false)
        // Every view of the layout has to be there, else the id of the missing one is reported
        var missingId = 2131362238
        // Each lookup stores its id in missingId before it runs. An early return@bind therefore
        // leaves the failing id for the error message. For example, if the last TextView is
        // absent, the message names the resource of 2131365046.
        run bind@{
            ViewFinder.findChildViewById<ConstraintLayout>(view, missingId) ?: return@bind
            missingId = 2131362303
            val firstPlainView = ViewFinder.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = 2131362839
            ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = 2131362992
            val iconImage = ViewFinder.findChildViewById<ImageView>(view, missingId) ?: return@bind
            missingId = 2131363400
            ViewFinder.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = 2131363401
            ViewFinder.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = 2131363454
            ViewFinder.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = 2131363514
            val badgeLayout = ViewFinder.findChildViewById<LinearLayout>(view, missingId) ?: return@bind
            missingId = 2131363547
            val lottieView = ViewFinder.findChildViewById<LottieAnimationView>(view, missingId) ?: return@bind
            missingId = 2131364002
            val secondPlainView = ViewFinder.findChildViewById<View>(view, missingId) ?: return@bind
            // This cast throws ClassCastException if the layout root is not a LinearLayout.
            // rootLayout fills two slots of ListItemBinding.
            val rootLayout = view as LinearLayout
            missingId = 2131364141
            ViewFinder.findChildViewById<RelativeLayout>(view, missingId) ?: return@bind
            missingId = 2131364948
            val firstTextView = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131364949
            val secondTextView = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131364950
            val thirdTextView = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@bind
            missingId = 2131365046
            val fourthTextView = ViewFinder.findChildViewById<TextView>(view, missingId) ?: return@bind
            binding = ListItemBinding(
                rootLayout, firstPlainView, iconImage, badgeLayout, lottieView,
                secondPlainView, rootLayout, firstTextView, secondTextView, thirdTextView, fourthTextView
            )
            // This return leaves initialize itself. Reaching the code below means some lookup
            // failed.
            return
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Stays null until initialize has bound every view.
     */
    override val view: View?
        get() = binding?.root

    /**
     * Does nothing if binding, the root context or widgetContext is null. The horizontal margins
     * are added after the vertical ones.
     */
    fun applyLayoutParams() {
        val binding = binding ?: return
        val parentLayout = binding.root
        val context = parentLayout?.context ?: return
        val widgetContext = widgetContext ?: return

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val pair = AppUtils.getVerticalMargins(context, widgetContext)
        layoutParams.setMargins(
            0, pair.first.toInt(), 0, pair.second.toInt()
        )
        DmUiHelper.applyHorizontalMargin(context, widgetContext.setTheme, layoutParams)
        binding.actionView?.layoutParams = layoutParams
    }

    override fun bindData(data: Any) {}

    override fun loadData(data: Any, callback: WidgetCallback) {
        try {
            // Any other object goes through a JSON round trip. If that conversion throws, the
            // catch reports onRetry.
            couponData = if (data is CallaRiaWidgetData) {
                data
            } else {
                Gson().fromJson(Gson().toJson(data), object : TypeToken<CallaRiaWidgetData>() {})
            }
            // The flag is a string that must equal "true" exactly. A null, "false" or "TRUE" hides
            // the widget and reports retry.
            if (couponData?.isCustomerEligibleForCouponPromo != "true") {
                binding?.actionView?.hideView()
                callback.onRetry()
            } else {
                binding?.actionView?.showView()
                // Layout and views are filled before onViewReady, so the callback gets a complete
                // view.
                applyLayoutParams()
                updateCouponViews()
                callback.onViewReady(binding?.root)
            }
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    /**
     * Only the first promo code is checked. A null or empty list, or an empty code, gives false.
     */
    fun hasPromoCode(): Boolean {
        val promotionCode =
            couponData?.promoCodes?.getOrNull(0)?.promotionCode
        return promotionCode?.isNotEmpty() == true
    }

    fun updateCouponViews() {
        val binding = binding ?: return
        val context = binding.root?.context ?: return
        val promotionsObject: PromotionsObj? = couponData?.promoCodes?.getOrNull(0)
        // Applied texts are used when a promo code exists, otherwise the available-coupon texts.
        val data = if (hasPromoCode()) couponData?.couponAppliedData else couponData?.couponAvailableData
        // A Lottie URL hides the icon and plays the animation. Without one, the animation view is
        // hidden and the icon is shown.
        var hasLottie = ViewHelper.isNotEmpty(data?.lottieJsonUrl)
        binding.iconView.apply {
            if (hasLottie) {
                hideView()

                ViewHelper.playLottie(binding.thumbView, data?.lottieJsonUrl)
            } else {
                binding.thumbView?.hideView()

                val imageUrl = data?.iconPath
                binding.iconView?.showView()

                binding.root?.context?.let {
                    // A blank URL leaves the icon visible but loads nothing into it.
                    if (imageUrl == null || imageUrl.isBlank()) {
                        return@let
                    }
                    var actualUrl = StringUtils.resolveUrl(imageUrl, StringBuilder())
                    // The .gif test runs on the raw URL and is case-sensitive.
                    if (imageUrl.endsWith(".gif")) {
                        ViewHelper.loadImageWithListeners({}, {}, it, this, actualUrl)
                    } else {
                        ViewHelper.loadImage(null, null, this, actualUrl)
                    }
                }
            }
        }
        // A dimension in pixels, used only as the last argument of setGradientBackground.
        val plainTextColor = context.resources.getDimension(R.dimen.dp_3375)
        // The title may carry a #couponcode placeholder for the promotion code
        val titleText = data?.titleText?.let {
            // Every occurrence is replaced. For example, "Use #couponcode now" with code SAVE10
            // gives "Use SAVE10 now". With no promotion it gives "Use  now".
            it.replace(
                "#couponcode",
                promotionsObject?.promotionCode ?: ""
            )
        }
        binding.extraView.apply {
            text = titleText
        }
        val subTitle = data?.subtitleText
        binding.priceView.apply {
            text = subTitle
        }
        val buttonText = data?.buttonText
        binding.titleView.apply {
            text = buttonText
        }
        val viewCouponButtonText = data?.viewCouponButtonText
        binding.footerView.apply {
            text = viewCouponButtonText
        }
        ViewHelper.setTextColorOrStyle(
            binding.extraView,
            data?.titleTextColor,
            2131100633
        )
        ViewHelper.setTextColorOrStyle(
            binding.priceView,
            data?.subtitleTextColor,
            2131099868
        )
        ViewHelper.setTextColorOrStyle(
            binding.titleView,
            data?.buttonTextColor,
            2131100636
        )
        ViewHelper.setTextColorOrStyle(
            binding.footerView,
            data?.viewCouponButtonTextColor,
            2131100633
        )
        ViewHelper.setGradientBackground(
            binding.titleView,
            data?.buttonStrokeColor,
            data?.buttonBgColor,
            plainTextColor
        )
        if (hasPromoCode())
            // The badge is shown only when a promo code exists.
            binding.badgeView.showView()
        else
            binding.badgeView.hideView()
        val headerAction = DeepLinkPromoAction(binding, this, context, promotionsObject)
        // A pending cart hides the header view; the action is told which case applies
        binding.headerView.apply {
            val visibility =
                if (couponData?.isPendingCart == "true") {
                    hideView()
                    true
                } else {
                    showView()
                    false
                }
            headerAction.invoke(visibility)
        }
    }
}
