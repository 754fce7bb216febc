/*
 * Builds and fills the mini cart widget as a QuaretiaWidget. initialize inflates the layout and
 * binds its children into a LoginBinding, and it must run first: every later method reads that
 * binding and skips its view work while it is null. loadData turns the incoming data into
 * MiniCartItemsWidgetData, writes the summary from the locally stored cart, applies optional
 * theming from that data, and hands the root view to the callback. If anything in those steps
 * throws, it calls onRetry instead.
 */
package minicart

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.callback.CartHelper
import app.handlers.ClickDispatcher
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.pref.ViewHelper
import app.ui.binding.LoginBinding
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.reflect.TypeToken
import app.errors.AppUtils as CommonHelper
import app.errors.AppUtils
import `in`.dmart.R
import `in`.dmart.addtocart.model.CartItems
import `in`.dmart.dataprovider.model.homepage_nordetra.MiniCartItemsWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import app.text.StringUtils

/**
 * Quaretia widget that shows the stored cart's item count, total and savings, and hides itself when
 * the cart has no items.
 */
class MiniCartWidget : QuaretiaWidget {
    /**
     * Stays null until initialize finds every required child; while it is null, getView returns
     * null and the update methods skip their view work.
     */
    @JvmField
    var binding: LoginBinding? = null
    /**
     * Holds the last model accepted by loadData, and is left unchanged when conversion throws
     * before the assignment.
     */
    @JvmField
    var widgetData: MiniCartItemsWidgetData? = null

    override fun initialize(context: Context) {
        // The layout is inflated with no parent and is not attached; its root is handed out
        // through getView and onViewReady.
        val view = LayoutInflater.from(context).inflate(2131558853, null, false)
        // Binds the mini cart layout by hand; missingId holds the id of the child being looked up
        var missingId = 2131361919
        if (CommonHelper.findChildViewById<LottieAnimationView>(view, 2131361919) != null) {
            missingId = 2131362639
            val firstImage = CommonHelper.findChildViewById<ImageView>(view, 2131362639)
            if (firstImage != null) {
                missingId = 2131363617
                if (CommonHelper.findChildViewById<LinearLayout>(view, 2131363617) != null) {
                    missingId = 2131363618
                    val firstText = CommonHelper.findChildViewById<TextView>(view, 2131363618)
                    if (firstText != null) {
                        missingId = 2131363619
                        val secondImage = CommonHelper.findChildViewById<ImageView>(view, 2131363619)
                        if (secondImage != null) {
                            // The root RelativeLayout is passed as both the first and the fifth
                            // binding argument.
                            val root = view as RelativeLayout
                            missingId = 2131363621
                            val innerLayout = CommonHelper.findChildViewById<LinearLayout>(view, 2131363621)
                            if (innerLayout != null) {
                                missingId = 2131363622
                                val secondText = CommonHelper.findChildViewById<TextView>(view, 2131363622)
                                if (secondText != null) {
                                    missingId = 2131363623
                                    val firstRelative = CommonHelper.findChildViewById<RelativeLayout>(view, 2131363623)
                                    if (firstRelative != null) {
                                        missingId = 2131363624
                                        val secondRelative = CommonHelper.findChildViewById<RelativeLayout>(view, 2131363624)
                                        if (secondRelative != null) {
                                            missingId = 2131363625
                                            val thirdText = CommonHelper.findChildViewById<TextView>(view, 2131363625)
                                            if (thirdText != null) {
                                                binding = LoginBinding(
                                                    root, firstImage, firstText, secondImage, root, innerLayout,
                                                    secondText, firstRelative, secondRelative, thirdText
                                                )
                                                // Returning here is the only way to skip the throw,
                                                // so a binding is set only when every lookup has
                                                // succeeded.
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }


    override fun setWidgetContext(context: WidgetContext) {
    }


    override fun getView(): View? {
        return binding?.rootView
    }

    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // Data that is already the model is used as is. Anything else is serialized with Gson
            // and read back as the model, which throws for incompatible shapes and so ends in
            // onRetry.
            widgetData = if (data is MiniCartItemsWidgetData) {
                data
            } else {
                Gson().fromJson(
                    Gson().toJson(data),
                    object : TypeToken<MiniCartItemsWidgetData>() {}
                ) as MiniCartItemsWidgetData?
            }
            // The summary runs before theming and before the callback. The callback gets the root
            // even when the summary has hidden the cart layout.
            updateCartSummary(widgetData)
            applyTheme(widgetData)
            callback.onViewReady(binding?.rootView)
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    override fun bindData(data: Any?) {
    }

    /**
     * Theming is best effort. It returns early when there is no binding or context, and the catch
     * below stops the remaining steps at the first failure. For example, a color string that
     * Color.parseColor rejects, such as "#12", leaves the later colors and backgrounds unchanged.
     */
    fun applyTheme(data: MiniCartItemsWidgetData?) {
        val root = binding?.rootView ?: return
        val context: Context = root.context ?: return
        try {
            val views = binding ?: return
            if (ViewHelper.isNotEmpty(data?.cartIconPath)) {
                // The icon path is appended to the shared icon base path; when there is no path,
                // the built-in cart drawable is used.
                val cartIconUrl = "${CommonHelper.getIconsImagePath()}${data?.cartIconPath}"
                ViewHelper.loadImageWithListeners(
                    null, null, context,
                    binding?.cartIcon, cartIconUrl
                )
            } else {
                binding?.cartIcon?.setImageResource(R.drawable.cart_mini)
            }

            // Items text
            if (ViewHelper.isNotEmpty(data?.itemsTextColor)) {
                views.itemsText.setTextColor(Color.parseColor(data?.itemsTextColor))
            }

            // Total text
            if (ViewHelper.isNotEmpty(data?.cartTotalTextColor)) {
                views.totalText.setTextColor(Color.parseColor(data?.cartTotalTextColor))
            }

            // You Saved text
            if (ViewHelper.isNotEmpty(data?.youSavedTextColor)) {
                views.youSavedText.setTextColor(Color.parseColor(data?.youSavedTextColor))
            }

            // Background colors
            val theming = data?.widgetTheming

            ViewHelper.setBackgroundFromColor(
                views.menuLayout,
                theming?.menuBgColor,
                R.color.bgLightGray
            )
            ViewHelper.setBackgroundFromColor(
                views.detailsLayout,
                theming?.detailsBgColor,
                R.color.whiteColor
            )

            HeaderBannerViews.applyThemeRounded(
                views.iconImage,
                views.bgView,
                theming,
                null,
                24
            )
        } catch (e: Exception) {
            // Theming errors are ignored
        }
    }

    /**
     * The count and amounts come from the stored cart, not from the widget data, which supplies
     * only the savings template. For example, cartItemsCount 2 with item prices "100.5" and "50"
     * and savings "10" and "5" gives "2 item(s)", a total formatted from "150.5" and a saving
     * formatted from "15.0".
     */
    fun updateCartSummary(data: MiniCartItemsWidgetData?) {
        // Count and totals of the stored cart; zeros when the view or the cart is not available
        var cartData = Triple(0, 0.0f, 0.0f)
        val root = binding?.rootView
        if (root != null && root.context != null) {
            val cartObject = CartHelper.loadCart()
            if (cartObject != null) {
                val cartCountText = cartObject.cartItemsCount.toString()
                try {
                    val cartItems = cartObject.cartItemsList
                    val totals = calculateTotals(cartItems)
                    // The count comes from cartItemsCount, not from the list size, and the count
                    // in calculateTotals' result is ignored. If this block throws, all three
                    // values stay zero.
                    cartData =
                        Triple(cartCountText.toInt(), totals.second, totals.third)
                } catch (e: Exception) {
                }
            }
        }

        val cart = cartData
        val cartCount = cart.first
        val cartTotal = cart.second
        val youSaved = cart.third


        // Hide widget if cart is empty
        if (cartCount <= 0) {
            // Only the cart layout is hidden. Returning here also skips the text and click
            // listener updates.
            binding?.miniCartLayout?.let { AppUtils.hideView(it) }
            return
        }

        if (binding == null) return

        // Needed because an earlier empty-cart call may have hidden the layout.
        AppUtils.showView(binding?.miniCartLayout)
        // Update items count
        val itemsText = "$cartCount item(s)"
        binding?.itemsText?.setText(itemsText)

        // Update total
        val formattedTotal = StringUtils.formatRupeePrice(
            cartTotal.toString()
        )
        // The total is formatted from the Float's string form; for example, 150.5f becomes "150.5"
        // before formatting.
        binding?.totalText?.setText(formattedTotal)

        // Update saved amount
        val youSavedTemplate = data?.savedOnCartText
        // Every #youSaved in the template is replaced with the formatted saving. A null template
        // gives null, which a TextView shows as empty text.
        val formattedSaved: String? = if (youSavedTemplate != null) youSavedTemplate.replace(
            "#youSaved",
            StringUtils.formatRupeePrice(
                youSaved.toString()
            )
        ) else null
        binding?.youSavedText?.setText(formattedSaved)

        // Handle click
        binding?.miniCartLayout?.setOnClickListener(ClickDispatcher(this, 20))
    }

    companion object {

        // Sums final price and savings of all items; count is left at 0
        @JvmStatic
        fun calculateTotals(cartItems: List<CartItems>): Triple<Int, Float, Float> {
            // All or nothing: a single price that does not parse as a float, such as "abc", makes
            // the whole result zeros rather than a partial sum.
            try {
                var totalDmartPrice = 0.0f
                var totalSavings = 0.0f
                for (item in cartItems) {
                    val dmartPrice: String = item.finalDmartPrice
                    totalDmartPrice += dmartPrice.toFloat()
                    totalSavings += item.finalSavingsPrice.toFloat()
                }
                // The first element is always 0, and callers read the count from elsewhere.
                return Triple(0, totalDmartPrice, totalSavings)
            } catch (e: Exception) {
                return Triple(0, 0.0f, 0.0f)
            }
        }
    }
}
