/*
 * Builds the payment-page coupon row from CallaRiaWidgetData. initialize inflates
 * CouponWidgetBinding, loadData turns the incoming data into couponData, and updateCouponViews
 * fills texts, colours, the icon or Lottie animation, and the click handlers from it. Whether the
 * first promo code has a non-empty promotionCode decides three things: the applied or available
 * data set is used, the view-all badge is shown, and the button removes the code or opens the
 * list. The click paths, onButtonClicked and openCoupons, log an event and then either report
 * removal to the page or start the coupon list for a result.
 */
package app.coupon

import address.session.DmUiHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.errors.AppUtils
import app.homepage.quaretia2.WidgetCallback
import app.pref.ViewHelper
import app.text.StringUtils
import app.widgets.WidgetDataMapper
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import extensions.hideView
import extensions.showView
import `in`.dmart.R
import `in`.dmart.callaria.PromoCouponsActivity
import `in`.dmart.dataprovider.model.dppv2.widgetdata.CallaRiaWidgetData
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks

/** The views of widget_coupon. */
class CouponWidgetBinding(
    @JvmField val root: LinearLayout,
    @JvmField val headerView: LinearLayout,
    @JvmField val iconView: ImageView,
    @JvmField val thumbView: LottieAnimationView,
    @JvmField val extraView: TextView,
    @JvmField val priceView: TextView,
    @JvmField val titleView: TextView,
    @JvmField val badgeView: LinearLayout,
    @JvmField val footerView: TextView
) {
    /**
     * actionView is the same root LinearLayout, so margins and show/hide applied to it affect the
     * whole row.
     */
    val actionView: LinearLayout get() = root

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): CouponWidgetBinding {
            // Inflated without a parent, so no layout params come from the XML; applyLayoutParams
            // supplies them later. The root must be a LinearLayout or the cast throws.
            val view = inflater.inflate(R.layout.widget_coupon, null, false)
            return CouponWidgetBinding(
                view as LinearLayout, view.findViewById(R.id.coupon_header), view.findViewById(R.id.coupon_icon),
                view.findViewById(R.id.coupon_lottie), view.findViewById(R.id.coupon_title),
                view.findViewById(R.id.coupon_subtitle), view.findViewById(R.id.coupon_button),
                view.findViewById(R.id.coupon_view_all_row), view.findViewById(R.id.coupon_view_all)
            )
        }
    }
}

/**
 * The coupon row of the payment page. Without a code applied it offers the coupons (the button
 * opens PromoCouponsActivity for request code 201); with one applied it names the code and the
 * button takes it off again (the page hears onCouponApplied with the code). A pending cart shows
 * the row without its buttons.
 */
class CouponWidget : WidgetDataMapper() {

    /**
     * Set by loadData and null before it, in which case hasPromoCode returns false and
     * updateCouponViews uses null data.
     */
    var couponData: CallaRiaWidgetData? = null
    var binding: CouponWidgetBinding? = null

    /** The page (an ICheckoutWidgetCallbacks) the coupon buttons report to. */
    val widgetActivity: Any? get() = dataSource

    override fun initialize(context: Context) {
        binding = CouponWidgetBinding.inflate(LayoutInflater.from(context))
    }

    override fun getView(): View? = binding?.root

    fun applyLayoutParams() {
        val binding = binding ?: return
        val parentLayout = binding.root
        val context = parentLayout.context ?: return
        // If binding, context or widgetContext is missing, the row keeps its current layout
        // params.
        val widgetContext = widgetContext ?: return

        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val pair = AppUtils.getVerticalMargins(context, widgetContext)
        layoutParams.setMargins(
            0, pair.first.toInt(), 0, pair.second.toInt()
        )
        // Horizontal margins chosen from widgetContext.setTheme are added to the same params after
        // the vertical ones.
        DmUiHelper.applyHorizontalMargin(context, widgetContext.setTheme, layoutParams)
        binding.actionView.layoutParams = layoutParams
    }

    override fun bindData(data: Any?) {}

    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // A CallaRiaWidgetData is used as is; anything else, such as a map from generic JSON
            // parsing, is round-tripped through Gson into that type, and a conversion failure
            // falls into the catch and calls onRetry.
            couponData = if (data is CallaRiaWidgetData) {
                data
            } else {
                Gson().fromJson(Gson().toJson(data), object : TypeToken<CallaRiaWidgetData>() {})
            }
            // Eligibility is a string flag: only exactly "true" shows the row; "TRUE", null or a
            // null couponData all hide it and ask the host to retry.
            if (couponData?.isCustomerEligibleForCouponPromo != "true") {
                binding?.actionView?.hideView()
                callback.onRetry()
            } else {
                // The row is shown, given margins and filled before the root is handed to the
                // host, so the host receives a fully bound view.
                binding?.actionView?.showView()
                applyLayoutParams()
                updateCouponViews()
                callback.onViewReady(binding?.root)
            }
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    /**
     * Only the first promo code counts; an empty list, a null code or "" all give false.
     */
    fun hasPromoCode(): Boolean {
        val promotionCode =
            couponData?.promoCodes?.getOrNull(0)?.promotionCode
        return promotionCode?.isNotEmpty() == true
    }

    fun updateCouponViews() {
        val binding = binding ?: return
        val context = binding.root.context ?: return
        val promotionsObject: PromotionsObj? = couponData?.promoCodes?.getOrNull(0)
        // For example, promoCodes[0].promotionCode = "SAVE10" selects couponAppliedData; no code
        // selects couponAvailableData.
        val data = if (hasPromoCode()) couponData?.couponAppliedData else couponData?.couponAvailableData
        // A non-empty Lottie URL wins over the static icon: the icon is hidden and the animation
        // plays; otherwise the animation view is hidden and iconPath is loaded instead.
        var hasLottie = ViewHelper.isNotEmpty(data?.lottieJsonUrl)
        binding.iconView.apply {
            if (hasLottie) {
                hideView()

                ViewHelper.playLottie(binding.thumbView, data?.lottieJsonUrl)
            } else {
                binding.thumbView?.hideView()

                val imageUrl = data?.iconPath
                binding.iconView?.showView()

                binding.root.context?.let {
                    // A null or blank iconPath leaves the icon view visible but loads no image
                    // into it here.
                    if (imageUrl == null || imageUrl.isBlank()) {
                        return@let
                    }
                    // The path is resolved by StringUtils.resolveUrl before loading; inside this
                    // apply block, this is binding.iconView.
                    var actualUrl = StringUtils.resolveUrl(imageUrl, StringBuilder())
                    if (imageUrl.endsWith(".gif")) {
                        ViewHelper.loadImage(null, null, this, actualUrl)
                    } else {
                        ViewHelper.loadImage(null, null, this, actualUrl)
                    }
                }
            }
        }
        val plainTextColor = context.resources.getDimension(R.dimen.dp_3375)
        // The title may carry a #couponcode placeholder for the promotion code
        val titleText = data?.titleText?.let {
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
        // Each text colour comes from the data set chosen above and is passed together with a
        // resource id.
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
        // The button background takes its stroke and fill colours from data and the dp_3375
        // dimension, which getDimension returns in pixels.
        ViewHelper.setGradientBackground(
            binding.titleView,
            data?.buttonStrokeColor,
            data?.buttonBgColor,
            plainTextColor
        )
        // The view-all badge is shown only while a code is applied.
        if (hasPromoCode())
            binding.badgeView.showView()
        else
            binding.badgeView.hideView()
        // A pending cart shows the row without its buttons.
        val pending = couponData?.isPendingCart == "true"
        // Listeners are cleared on a pending cart so handlers from an earlier bind can't fire; the
        // badge may still be visible but no longer reacts. Otherwise fresh listeners are attached
        // on every bind, capturing the current promotion.
        if (pending) {
            binding.titleView.setOnClickListener(null)
            binding.badgeView.setOnClickListener(null)
            binding.titleView.hideView()
        } else {
            binding.titleView.showView()
            binding.titleView.setOnClickListener { onButtonClicked(context, promotionsObject) }
            binding.badgeView.setOnClickListener { openCoupons(context, "applied") }
        }
    }

    /** With a code applied the button takes it off; otherwise it opens the coupons. */
    fun onButtonClicked(context: Context, promotion: PromotionsObj?) {
        // The code is trimmed and logged as uniqueId under Promo_Code_Remove, then passed to
        // onCouponApplied only if the page implements ICheckoutWidgetCallbacks; otherwise only the
        // log happens.
        if (hasPromoCode()) {
            val code = promotion?.promotionCode?.trim()
            SharedHelpers.logEventWithMask(context, null, null, "Promo_Code_Remove", android.os.Bundle().apply { putString("uniqueId", code) }, 102)
            (widgetActivity as? ICheckoutWidgetCallbacks)?.onCouponApplied(code)
        } else {
            openCoupons(context, "eligible")
        }
    }

    /** Opens the coupon list; its result comes back to the page under request code 201. */
    fun openCoupons(context: Context, option: String) {
        SharedHelpers.logEventWithMask(context, null, null, "Promo_Code_View_All", android.os.Bundle().apply { putString("optionName", option) }, 102)
        // Only an Activity can start another for a result, so with any other context the event is
        // logged but no list opens.
        if (context is Activity) {
            context.startActivityForResult(Intent(context, PromoCouponsActivity::class.java), REQUEST_COUPONS)
        }
    }

    companion object {
        /**
         * The page's onActivityResult must check for this same value to pick up the coupon list's
         * result.
         */
        const val REQUEST_COUPONS = 201
    }
}
