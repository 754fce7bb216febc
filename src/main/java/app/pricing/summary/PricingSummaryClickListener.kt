package app.pricing.summary

import address.DefaultValueProvider
import android.view.Gravity
import android.view.View
import app.ui.binding.PanelLabelHolder
import androidx.core.content.ContextCompat as ColorResolver
import `in`.dmart.dataprovider.model.slotSelection.widgetData.PricingSummaryWidgetData
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import app.text.StringUtils
import viewutil.ViewEffects

/**
 * One listener for two behaviours. Which constructor is called, decided only by argument order,
 * fixes the mode.
 */
class PricingSummaryClickListener : View.OnClickListener {
    val mode: Int
    val widgetData: PricingSummaryWidgetData
    val holder: PricingSummaryWidget2

    /**
     * Holder first gives mode 1, which toggles the tooltip panel.
     */
    constructor(holder: PricingSummaryWidget2, widgetData: PricingSummaryWidgetData) {
        mode = 1
        this.holder = holder
        this.widgetData = widgetData
    }

    /**
     * Data first gives mode 0, which collapses or expands the details.
     */
    constructor(widgetData: PricingSummaryWidgetData, holder: PricingSummaryWidget2) {
        mode = 0
        this.widgetData = widgetData
        this.holder = holder
    }

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Clicks do nothing unless the flag is exactly "true".
                if (widgetData.isPricingSummaryWidgetCollapsible == "true") {
                    val nextState: Boolean
                    // nextState is false on this path, so expanded becomes false even when no
                    // context is available.
                    if (holder.expanded) {
                        nextState = false
                        val context = holder.binding?.rootLayout?.context
                        if (context != null) {
                            holder.binding?.detailsLayout?.visibility = View.GONE
                            holder.binding?.headerView?.setGravity(Gravity.START)
                            holder.binding?.arrowIcon?.setImageResource(2131231310)
                            holder.binding?.arrowIcon?.rotation = 0.0f
                            val summaryContext = holder.binding?.rootLayout?.context
                            if (summaryContext != null) {
                                val current = holder.binding
                                // The colour animation runs only when the summary was not already
                                // visible, so a repeated collapse does not replay it.
                                if (current == null || current.summaryLayout.visibility != View.VISIBLE) {
                                    holder.binding?.summaryLayout?.visibility = View.VISIBLE
                                    holder.animateColorChange(
                                        ColorResolver.getColor(summaryContext, 2131099739),
                                        ColorResolver.getColor(summaryContext, 2131099738),
                                        DefaultValueProvider(9)
                                    )
                                }
                            }
                            holder.binding?.let {
                                ViewEffects.animateAfterDelay(it.imageHolder.anchorView, 500L)
                            }
                            com.google.android.play.core.appupdate.b_2.y(
                                context, null, null,
                                "Payment_Summary_Expand", null, 118
                            )
                        }
                    } else {
                        holder.expand()
                        nextState = true
                    }
                    holder.expanded = nextState
                }
            }

            else -> {
                // loaded tracks whether the panel is showing and flips on every click.
                if (holder.loaded) {
                    holder.loaded = false
                    val binding = holder.binding
                    if (binding != null) {
                        // panelLabel must be a PanelLabelHolder, or the cast throws.
                        val panel =
                            (binding.imageHolder.panelLabel as PanelLabelHolder).panel
                        panel.visibility = View.GONE
                    }
                } else {
                    holder.loaded = true
                    val binding = holder.binding
                    if (binding != null) {
                        val panel =
                            (binding.imageHolder.panelLabel as PanelLabelHolder).panel
                        panel.visibility = View.VISIBLE
                    }

                    var tooltip = widgetData.tooltipText
                    if (tooltip != null) {
                        var shippingCharges = widgetData.shippingCharges
                        val locale = Locale.ENGLISH
                        Locale.setDefault(locale)
                        try {
                            // Example: "40.50" becomes "40.5" and "40" stays "40". A null or
                            // unparsable value throws, is caught, and is left unchanged.
                            val amount = shippingCharges?.toDouble()
                            Locale.setDefault(locale)
                            shippingCharges =
                                DecimalFormat("0.##", DecimalFormatSymbols(Locale.US))
                                    .format(amount)
                        } catch (_: Exception) {
                        }
                        // A null charge inserts an empty string in place of the placeholder.
                        tooltip = StringUtils.replace(tooltip, "#shippingCharges", shippingCharges ?: "")
                        val shippingPercentage = widgetData.shippingPercentage
                        tooltip = StringUtils.replace(tooltip, "#shippingPercentage", shippingPercentage ?: "")
                    }

                    // When tooltipText is null, the label is given null text.
                    val labelBinding = holder.binding
                    if (labelBinding != null) {
                        (labelBinding.imageHolder.panelLabel as PanelLabelHolder).label.setText(tooltip)
                    }
                }
            }
        }
    }
}
