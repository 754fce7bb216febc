/*
 * Inflates the pricing layout in initialize. loadData then converts the widget data to
 * PricingWidgetData, binds it and hands the root to the callback; it asks for a retry when the
 * store price is blank or anything throws. The parsed data stays in pricingData, so onSkuChanged
 * can overwrite its three prices and rebind without a new load. bindPrices writes the store price,
 * shows the MRP only when it is above that price and the saving only when positive, then applies
 * the data's colours.
 */
package app.pricing

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.homepage.quaretia2.TaltaVia
import app.homepage.quaretia2.WidgetCallback
import app.orders.ui.ActionRunner
import app.pref.ViewHelper
import app.errors.AppUtils
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.PricingWidgetData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * The product page's price: the store price, the MRP it is compared with and the saving, for the
 * selected SKU (template "PricingWidget"; TaltaVia fills the prices from the SKU).
 */
class PricingWidget : TaltaVia() {

    /** The widget's views (ActionRunner 24 colours them). */
    class Binding(val root: LinearLayout) {
        /**
         * Every id must exist in widget_pdp_pricing, because Binding is built only from that
         * layout's root.
         */
        val dmartPrice: TextView = root.findViewById(R.id.pdp_pricing_dmart_price)
        val mrpPrice: TextView = root.findViewById(R.id.pdp_pricing_mrp_price)
        val mrpInclText: TextView = root.findViewById(R.id.pdp_pricing_mrp_incl)
        val savingsLayout: LinearLayout = root.findViewById(R.id.pdp_pricing_savings_layout)
        val savingsIcon: ImageView = root.findViewById(R.id.pdp_pricing_savings_icon)
        val savingsPrice: TextView = root.findViewById(R.id.pdp_pricing_savings_price)
        val savingsLabel: TextView = root.findViewById(R.id.pdp_pricing_savings_label)
    }

    @JvmField
    var binding: Binding? = null
    @JvmField
    var pricingData: PricingWidgetData? = null

    override fun initialize(context: Context) {
        // The layout is inflated without a parent, and getView returns null until this has run.
        binding = Binding(LayoutInflater.from(context).inflate(R.layout.widget_pdp_pricing, null, false) as LinearLayout)
    }

    override fun getView(): View? = binding?.root

    /**
     * Data arrives only through loadData, so this is empty.
     */
    override fun bindData(data: Any?) {}

    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            val pricing = data as? PricingWidgetData
                ?: Gson().fromJson(Gson().toJson(data), object : TypeToken<PricingWidgetData?>() {}.type)
            pricingData = pricing
            // Without a price there is nothing to show.
            if (pricing == null || pricing.dmartPrice.isNullOrBlank()) {
                // The view is not handed over when there is no price to show.
                callback.onRetry()
                return
            }
            bindPrices(pricing)
            // Margins and padding are applied after binding, from widgetContext.
            applyMargins(binding?.root, widgetContext, widgetContext?.bgColor)
            applyThemePadding(binding?.root, widgetContext)
            callback.onViewReady(binding?.root)
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    /** A new variant's prices replace the shown ones. */
    override fun onSkuChanged(sku: ProductSKU?) {
        // Does nothing before a successful loadData has stored data, or when the SKU is null.
        val pricing = pricingData ?: return
        if (sku == null) return
        // Writes into the stored object, so any later bind uses the new variant's values.
        pricing.dmartPrice = sku.priceSALE
        pricing.mrpPrice = sku.priceMRP
        pricing.savingPrice = sku.savePrice
        bindPrices(pricing)
    }

    fun bindPrices(pricing: PricingWidgetData) {
        val binding = binding ?: return
        // For example, prefix "Price" with price "99" gives "Price ₹ 99"; with no prefix it gives
        // "₹ 99".
        binding.dmartPrice.text = joinText(pricing.dmartPricePrefix, "\u20b9 " + pricing.dmartPrice)
        val mrp = pricing.mrpPrice
        // The MRP is shown only when it differs from the store price.
        if (!mrp.isNullOrBlank() && SharedHelpers.toDoubleOrDefault(mrp, 0.0) > SharedHelpers.toDoubleOrDefault(pricing.dmartPrice, 0.0)) {
            AppUtils.showView(binding.mrpPrice)
            binding.mrpPrice.text = joinText(pricing.mrpPricePrefix, "\u20b9 $mrp")
            // Only the exact string "false" removes the strike-through; null or any other value
            // draws it.
            binding.mrpPrice.paintFlags = if (pricing.mrpStrikeThrough == "false")
                binding.mrpPrice.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            else binding.mrpPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            AppUtils.hideView(binding.mrpPrice)
        }
        ViewHelper.setText(binding.mrpInclText, pricing.mrpInclText)
        val saving = pricing.savingPrice
        // A saving of "0" or text that does not parse hides the whole savings box.
        if (!saving.isNullOrBlank() && SharedHelpers.toDoubleOrDefault(saving, 0.0) > 0.0) {
            AppUtils.showView(binding.savingsLayout)
            binding.savingsPrice.text = "\u20b9 $saving"
            // Without a suffix in the data, the label falls back to the pdp_savings_suffix string.
            binding.savingsLabel.text = pricing.savingSuffix ?: binding.root.context.getString(R.string.pdp_savings_suffix)
            if (!pricing.savingIcon.isNullOrBlank()) {
                // The icon URL is the icons base path followed by savingIcon.
                ViewHelper.loadImage(null, null, binding.savingsIcon, AppUtils.getIconsImagePath() + pricing.savingIcon)
            }
        } else {
            AppUtils.hideView(binding.savingsLayout)
        }
        // The colours of the texts and the savings background come from the widget data.
        ActionRunner(24, this, pricing).invoke()
    }

    /**
     * Leaves out the prefix and its space when the prefix is null or blank.
     */
    private fun joinText(prefix: String?, value: String): String =
        if (prefix.isNullOrBlank()) value else "$prefix $value"
}
