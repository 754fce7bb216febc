/*
 * Handles clicks on a PricingSummaryWidget2 in one of two modes, chosen by which constructor is
 * used. Mode 0 folds or unfolds the summary through the holder's expand and collapse when the
 * widget data allows it. Mode 1 toggles a tooltip panel and fills its label from the widget data's
 * tooltip template. Both modes keep their toggle state in fields of the holder, not in the
 * listener, so all listeners on one holder share that state.
 */
package app.pricing.summary

import android.view.View
import `in`.dmart.dataprovider.model.slotSelection.widgetData.PricingSummaryWidgetData
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import app.text.StringUtils

class PricingSummaryClickListener : View.OnClickListener {
    val mode: Int
    val widgetData: PricingSummaryWidgetData
    val holder: PricingSummaryWidget2

    /**
     * Holder first sets mode 1, the tooltip panel; data first sets mode 0. The two constructors
     * differ only in argument order, so swapping the arguments changes the behaviour.
     */
    constructor(holder: PricingSummaryWidget2, widgetData: PricingSummaryWidgetData) {
        mode = 1
        this.holder = holder
        this.widgetData = widgetData
    }

    constructor(widgetData: PricingSummaryWidgetData, holder: PricingSummaryWidget2) {
        mode = 0
        this.widgetData = widgetData
        this.holder = holder
    }

    override fun onClick(view: View?) {
        // Any mode other than 0 takes the tooltip path.
        when (mode) {
            0 -> {
                // Clicks do nothing unless the flag is exactly "true". expanded is the folded
                // state: a click on a folded summary opens the breakdown again.
                if (widgetData.isPricingSummaryWidgetCollapsible == "true") {
                    if (holder.expanded) {
                        holder.collapse()
                        holder.expanded = false
                    } else {
                        holder.expand()
                        holder.expanded = true
                    }
                }
            }

            else -> {
                // loaded records whether the panel is open: an open panel is hidden, and a closed
                // one is shown and its label refilled.
                if (holder.loaded) {
                    holder.loaded = false
                    val binding = holder.binding
                    if (binding != null) {
                        val panel =
                            binding.imageHolder.panelLabel.panel
                        panel.visibility = View.GONE
                    }
                } else {
                    holder.loaded = true
                    val binding = holder.binding
                    if (binding != null) {
                        val panel =
                            binding.imageHolder.panelLabel.panel
                        panel.visibility = View.VISIBLE
                    }

                    var tooltip = widgetData.tooltipText
                    if (tooltip != null) {
                        var shippingCharges = widgetData.shippingCharges
                        val locale = Locale.ENGLISH
                        // Reformats the charge with at most two decimals and US symbols, so
                        // "40.50" becomes "40.5" and "40.00" becomes "40". Text that is not a
                        // number keeps its raw form, and a null charge makes format throw, which
                        // is caught and leaves an empty string below.
                        try {
                            val amount = shippingCharges?.toDouble()
                            shippingCharges =
                                DecimalFormat("0.##", DecimalFormatSymbols(Locale.US))
                                    .format(amount)
                        } catch (_: Exception) {
                        }
                        // Both placeholders are replaced in the template; a missing value replaces
                        // them with an empty string.
                        tooltip = StringUtils.replace(tooltip, "#shippingCharges", shippingCharges ?: "")
                        val shippingPercentage = widgetData.shippingPercentage
                        tooltip = StringUtils.replace(tooltip, "#shippingPercentage", shippingPercentage ?: "")
                    }

                    val labelBinding = holder.binding
                    if (labelBinding != null) {
                        // A null tooltip template skips the replacements and is passed to setText
                        // as is.
                        labelBinding.imageHolder.panelLabel.label.setText(tooltip)
                    }
                }
            }
        }
    }
}
