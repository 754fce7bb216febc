/*
 * Renders a product's cart button row twice, into a primary and a secondary OfferRowBinding, and
 * keeps both in step with the stored cart. The bindings exist only after initialize receives a
 * non-null context; before that, the bind and update calls do nothing. loadData turns the incoming
 * data into ButtonWidgetData, applies its texts and colours, then lets updateSkuViews choose one
 * state from the SKU's inventory fields: hidden, add-to-cart or quantity stepper, notify-me, or
 * unavailable. Quantity changes from CartButtonListener and the max-quantity popup go through
 * updateCartQuantity, which hands a BillSummaryHolder built with this widget and the SKU to
 * CartHelper.addToCart.
 */
package app.cart.widget

import address.session.DmUiHelper
import android.content.Context
import android.graphics.Color
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import app.billsummary.BillSummaryHolder
import app.callback.CartHelper
import app.deeplink.HolderCallback
import app.handlers.ClickHandler
import app.homepage.quaretia2.TaltaVia
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.popup.MaxQtyPopupCallback
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.text.StringUtils
import app.errors.AppUtils as ViewUtils
import app.cart.widget.CartButtonsBinding as OfferRowBinding
import app.errors.AppUtils
import cart.callback.RefreshListener
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ButtonWidgetData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.search.SkuData

class ProductCartWidget : TaltaVia(), HolderCallback, MaxQtyPopupCallback,
    RefreshListener {

    /**
     * Only this binding's views are returned by getView and passed to onViewReady.
     * updateCartQuantity also force-unwraps it for its context, so it must be inflated before any
     * quantity change.
     */
    var primaryBinding: OfferRowBinding? = null
    /**
     * Inflated, styled and updated exactly like the primary binding, but never returned from this
     * class.
     */
    var secondaryBinding: OfferRowBinding? = null

    var buttonData: ButtonWidgetData? = null
    var context: Context? = null

    override fun bindData(_data: Any?) {
    }

    /**
     * The quantity chosen in the max-quantity popup goes to updateCartQuantity unchanged.
     */
    override fun onQuantitySelected(quantity: Int, sku: ProductSKU) {
        updateCartQuantity(quantity, sku)
    }


    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // Data that is not already ButtonWidgetData is round-tripped through JSON, so an
            // object with matching keys becomes the model. Any exception in this block runs
            // callback.onRetry instead of onViewReady.
            buttonData = if (data is ButtonWidgetData) data else {
                Gson().fromJson(Gson().toJson(data), object : TypeToken<ButtonWidgetData>() {})
            }

            bindButtonData(buttonData, primaryBinding)
            bindButtonData(buttonData, secondaryBinding)

            updateSkuViews(buttonData?.productSku, primaryBinding)
            updateSkuViews(buttonData?.productSku, secondaryBinding)

            widgetContext?.topShadow = "true"
            TaltaVia.applyMargins(primaryBinding?.contentLayout, widgetContext, null)
            TaltaVia.applyMargins(secondaryBinding?.contentLayout, widgetContext, null)

            // With setTheme "true", only the primary content gets the d_8dp margin on both sides.
            // The cast assumes LinearLayout params; other params throw, which leads to onRetry.
            if (widgetContext?.setTheme == "true" && primaryBinding != null) {
                var params = (primaryBinding?.contentLayout?.layoutParams as LinearLayout.LayoutParams)
                params.marginStart =
                    primaryBinding?.contentLayout?.context?.resources?.getDimensionPixelSize(R.dimen.d_8dp)!!
                params = (primaryBinding?.contentLayout?.layoutParams as LinearLayout.LayoutParams)
                params.marginEnd =
                    primaryBinding?.contentLayout?.context?.resources?.getDimensionPixelSize(R.dimen.d_8dp)!!
            }
            callback.onViewReady(primaryBinding?.contentLayout)
        } catch (exception: Exception) {
            callback.onRetry()
        }
    }

    override fun getView(): View? {
        return primaryBinding?.rootLayout
    }

    /**
     * A null context leaves both bindings null, so later calls bind nothing.
     */
    override fun initialize(context: Context?) {
        if (context != null) {
            this.context = context
            primaryBinding = OfferRowBinding.inflate(LayoutInflater.from(context))
            secondaryBinding = OfferRowBinding.inflate(LayoutInflater.from(context))
        }
    }

    override fun onRefresh() {
        // Refresh only reports a read of the addToCart preferences; it does not redraw either
        // binding.
        SharedPrefs.reportFallbackRead("addToCart","Object")
    }

    companion object {
        /**
         *Helper method to bind data related to button widget
         */
        @JvmStatic
        fun bindButtonData(buttonData: ButtonWidgetData?, binding: OfferRowBinding?) {
            val context = binding?.contentLayout?.context
            binding?.let {
                // Texts are assigned even when null. Colours and the icon are applied only when
                // ViewHelper.isNotEmpty accepts them, and a set but malformed colour makes
                // Color.parseColor throw, which in loadData leads to onRetry.
                binding.addToCartText.text = buttonData?.cartBtnText
            }
            if (ViewHelper.isNotEmpty(buttonData?.cartBtnTextColor)) {
                binding?.addToCartText?.setTextColor(Color.parseColor(buttonData?.cartBtnTextColor))
            }
            if (ViewHelper.isNotEmpty(buttonData?.cartBtnBgColor)) {
                binding?.addToCartButton?.setBackgroundColor(Color.parseColor(buttonData?.cartBtnBgColor))
            }
            if (ViewHelper.isNotEmpty(buttonData?.cartBtnImgUrl)) {

                // The image path is getIconsImagePath() joined directly with the configured
                // cartBtnImgUrl.
                ViewHelper.loadImage(
                    null,
                    null,
                    binding?.addToCartIcon,
                    AppUtils.getIconsImagePath() + buttonData?.cartBtnImgUrl
                )
            }
            binding?.unavailableText?.text = buttonData?.unavailableText
            binding?.notifyMeText?.text = buttonData?.notifyMeTxt

            if (ViewHelper.isNotEmpty(buttonData?.notifyMeTextColor)) {
                binding?.notifyMeText?.setTextColor(Color.parseColor(buttonData?.notifyMeTextColor))
            }
            if (ViewHelper.isNotEmpty(buttonData?.plusMinusTextColor)) {
                binding?.quantityText?.setTextColor(Color.parseColor(buttonData?.plusMinusTextColor))
            }
            if (ViewHelper.isNotEmpty(buttonData?.plusMinusBgColor)) {
                binding?.quantityLayout?.setBackgroundColor(Color.parseColor(buttonData?.plusMinusBgColor))
            }
            if (ViewHelper.isNotEmpty(buttonData?.youPayTextColor)) {
                binding?.youPayText?.setTextColor(Color.parseColor(buttonData?.youPayTextColor))
            }
            if (ViewHelper.isNotEmpty(buttonData?.youSaveTextColor)) {
                binding?.youSaveText?.setTextColor(Color.parseColor(buttonData?.youSaveTextColor))
            }
        }
    }

    override fun onSkuChanged(sku: ProductSKU?) {
        if (sku is ProductSKU) {
            // The notify status is reapplied before redrawing, so both bindings show the refreshed
            // flag.
            DmUiHelper.reapplyNotifyStatus(arrayListOf(sku))
            updateSkuViews(sku, primaryBinding)
            updateSkuViews(sku, secondaryBinding)
        }
    }

    /**
     * Sends a quantity change for [sku] to the cart.
     */
    fun updateQuantity(quantity: Int, sku: ProductSKU?) = updateCartQuantity(quantity, sku)

    fun updateCartQuantity(quantity: Int, sku: ProductSKU?) {

        // Copies only the ID, the two prices and the max quantity. A null sku gives null fields,
        // and maxQuantity becomes the string "null" because toString is called on a nullable
        // value.
        val skuData = SkuData().apply {
            skuUniqueID = sku?.skuUniqueID
            price_SALE = sku?.priceSALE
            save_price = sku?.savePrice
            maxQuantity = sku?.maxQuantity.toString()
        }
        // The cart preferences are created lazily from the application and shared through
        // SharedAppState; updateSkuViews repeats the same check.
        if (SharedAppState.cartPrefs == null) {
            SharedAppState.cartPrefs = DmartApplication.instance?.getSharedPreferences(
                "addToCart", Context.MODE_PRIVATE
            )
        }
        // If CartHelper.init returns null, the safe call skips addToCart with no error.
        // primaryBinding is force-unwrapped for its context, so a call before initialize throws.
        CartHelper.init(
            SharedAppState.cartPrefs,
            SharedPrefs.prefs,
            this,
            SharedPrefs.isReady()
        )?.addToCart(
            primaryBinding!!.contentLayout.context,
            -1,
            skuData,
            quantity,
            BillSummaryHolder(13, this, sku)
        )
    }

    /** The cart answer's name for updateSkuViews (BillSummaryHolder 13). */
    fun bindProduct(sku: ProductSKU?, binding: OfferRowBinding?) = updateSkuViews(sku, binding)

    /**
     * Picks the visible state for one binding. A null sku or invType "UN" hides the whole widget.
     * An "A" item with a positive invStatus shows add-to-cart or the stepper, an item accepted by
     * shouldShowNotifyMeButton shows notify-me, and anything else shows the unavailable label.
     */
    fun updateSkuViews(sku: ProductSKU?, binding: OfferRowBinding?) {
        if (binding == null) {
            return
        }
        val context = binding.rootLayout.context
        val widgetRoot = binding.widgetLayout
        if (sku == null || sku.invType == "UN") {
            ViewUtils.hideView(widgetRoot)
            return
        }
        ViewUtils.showView(widgetRoot)
        var csItem = if (sku.invType.equals("CS")) {
            true
        } else {
            false
        }
        val unavailableView = binding.unavailableLayout
        val llNotifyMe = binding.notifyMeLayout
        val content = binding.quantityLayout
        val addToCartButton = binding.addToCartButton

        // Add-to-cart controls appear only for invType "A" with a positive SharedHelpers.toIntOrDefault(0, invStatus).
        // "CS" items never take this path.
        if (!csItem && sku.invType.equals("A") && SharedHelpers.toIntOrDefault(0, sku.invStatus) > 0) {
            if (sku.invType.equals("A") && SharedHelpers.toIntOrDefault(0, sku.invStatus) > 0) {
                ViewUtils.hideView(llNotifyMe)
                ViewUtils.hideView(unavailableView)

                if (SharedAppState.cartPrefs == null) {
                    SharedAppState.cartPrefs = DmartApplication.instance?.getSharedPreferences(
                        "addToCart", Context.MODE_PRIVATE
                    )
                }
                // The returned instance is discarded; loadCart is then called on CartHelper
                // directly.
                CartHelper.init(
                    SharedAppState.cartPrefs, SharedPrefs.prefs, this, SharedPrefs.isReady()
                )
                val cart = CartHelper.loadCart()
                // The first cart line whose skuId equals the SKU's unique ID supplies the quantity
                // and prices. A missing cart or a missing item list yields null.
                val item = if (cart != null) cart.cartItemsList?.filter {
                        e -> e.skuId == sku.skuUniqueID
                }?.firstOrNull() else null

                // The result is written back onto the sku object, so listeners read the stored
                // quantity. For example, a cart line of 3 makes the minus tap send -1, or -3 under
                // the bulk rule. A line with quantity 0 counts as not in the cart.
                if (item != null && item.quantity > 0) {
                    sku.addedQuantity = item.quantity
                    sku.addedSavePrice = item.finalSavingsPrice
                    sku.addedDMartPrice = item.finalDmartPrice
                    sku.isAddedToCart = true
                } else {
                    sku.isAddedToCart = false
                    sku.addedQuantity = 0
                }
                if (sku.isAddedToCart) {
                    ViewUtils.hideView(addToCartButton)
                    ViewUtils.showView(content)

                    val dPayFormat = "You Pay <b>\u20b9 ${sku.addedDMartPrice}</b>"
                    binding.youPayText.text = AppViewHelpers.fromHtml(dPayFormat)

                    var dpayText = ""
                    var isSaveNonZero = false
                    // The saving line appears only when addedSavePrice parses to a non-zero
                    // number. Empty, unparsable or zero values leave the text empty.
                    if (sku.addedSavePrice != null && sku.addedSavePrice!!.isNotEmpty()) {
                        try {
                            isSaveNonZero = sku.addedSavePrice!!.toDouble() != 0.0
                        } catch (ignored: Exception) {
                        }
                    }
                    if (isSaveNonZero) {
                        dpayText = "You Save <b>\u20b9 ${sku.addedSavePrice}</b>"
                    }

                    binding.youSaveText.text = AppViewHelpers.fromHtml(dpayText)

                    binding.quantityText.setText(sku.addedQuantity.toString())
                    val qty = sku.addedQuantity
                    val maxQty = sku.maxQuantity
                    val maxQtyText = binding.maxQuantityText
                    // The hint appears one unit before the limit: with maxQuantity 5 it shows at
                    // quantities 4 and above. A zero maximum turns it off.
                    if (maxQty != 0 && qty >= maxQty - 1) {
                        maxQtyText.visibility = View.VISIBLE
                        maxQtyText.text = "max $maxQty items"
                    } else {
                        maxQtyText.visibility = View.GONE
                        maxQtyText.text = ""
                    }
                    val minusIcon = binding.minusIcon
                    // Only a quantity of exactly 1 swaps the minus icon for the trash icon.
                    if (qty == 1) {
                        minusIcon.setImageResource(R.drawable.trash_icon)
                    } else {
                        minusIcon.setImageResource(R.drawable.ic_dark_minus)
                    }
                    val plusIcon = binding.plusButton
                    // Only the plus icon changes at or above maxQuantity. The click handler is
                    // attached either way, and plus taps go to ClickHandler with code 29.
                    if (qty >= maxQty) {
                        plusIcon.setBackgroundResource(R.drawable.ic_dark_plus)
                    } else {
                        plusIcon.setBackgroundResource(R.drawable.ic_1024px_plus)
                    }
                    plusIcon.setOnClickListener(ClickHandler(sku, this, binding, 29))
                    // Listeners are recreated on every redraw, so each one captures the current
                    // sku object.
                    binding.minusButton.setOnClickListener(CartButtonListener(this, sku))
                } else {
                    ViewUtils.showView(addToCartButton)
                    ViewUtils.hideView(content)
                    // Mode 1 makes the listener add one unit.
                    addToCartButton.setOnClickListener(CartButtonListener(sku, this, 1))
                }
            } else {
                ViewUtils.hideView(widgetRoot)
            }
        } else if (DmUiHelper.shouldShowNotifyMeButton(sku)) {
            // The label comes from the server text, then the string resource. It is empty when
            // SharedAppState.application is null.
            var notifyMe: String? = DmUiHelper.getNotifyMeButton()?.notifyMePdpTxt
            if (notifyMe == null || StringUtils.length(notifyMe) == 0) {
                val appContext = SharedAppState.application
                notifyMe = if (appContext == null) "" else appContext.getString(R.string.notify_me)
            }
            var notified: String? = DmUiHelper.getNotifyMeButton()?.notifiedPdpTxt
            if (notified == null || StringUtils.length(notified) == 0) {
                var fallback = ""
                val appContext = SharedAppState.application
                if (appContext != null) {
                    fallback = appContext.getString(R.string.notified)
                }
                notified = fallback
            }

            // Both labels and the current isNotified flag go to the style helper together.
            DmUiHelper.applyNotifyMeButtonStyle(llNotifyMe, context,
                notifyMe, notified, sku.isNotified,
                binding.notifyMeIcon, binding.notifyMeText)
            ViewUtils.hideView(unavailableView)
            ViewUtils.hideView(addToCartButton)
            ViewUtils.hideView(content)
            // Mode 2 falls into the listener's notify-me branch, as any value other than 0 or 1
            // does.
            llNotifyMe.setOnClickListener(CartButtonListener(sku, this, 2))
        } else {
            // Shown for items that are neither purchasable nor accepted by
            // shouldShowNotifyMeButton.
            ViewUtils.showView(unavailableView)
            ViewUtils.hideView(llNotifyMe)
            ViewUtils.hideView(addToCartButton)
            ViewUtils.hideView(content)
        }
    }
}
