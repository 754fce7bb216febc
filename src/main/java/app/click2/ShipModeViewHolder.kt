/*
 * Fills one row of a shipping-mode list from display text templates and shipping data. bindTexts
 * writes the title, tag, details and tap-to-select text, replacing the #shippingCharges and
 * #shippingPercentage placeholders. bindDeliveryCharges then picks between an old and new charge
 * pair and a single price label, and makes inactive modes tappable. bindUnavailableState instead
 * turns clicks off and shows the disable text plus a message built from blocked reasons. Both
 * state binds set visibility on the footer, extra, price, title and thumb views, because the same
 * views serve every state.
 */
package app.click2

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import address.session.DmUiHelper
import app.checkout.slots.ShipmentSelectionHelper
import app.extensions.setTextColorRes
import app.extensions.textLength
import extensions.hide
import extensions.show
import com.bumptech.glide.SharedAppState
import `in`.dmart.dataprovider.model.slotSelection.ShipModeData
import `in`.dmart.dataprovider.model.slotSelection.widgetData.ShipModeDisplayData
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

class ShipModeViewHolder(val binding: ShipModeRowBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {

    var extras: ShipmentSelectionHelper? = null

    init {
        binding.rootLayout.context
    }

    fun bindTexts(shipModeDisplayData: ShipModeDisplayData?,
                  shipModeData: ShipModeData?) {
        binding.animationView.text = shipModeDisplayData?.titleText

        // The charge is reformatted with at most two decimals and US symbols, so "12.50" becomes
        // "12.5" and "40.00" becomes "40". A null or non-numeric charge throws inside the try, so
        // the raw value is kept, and null becomes empty text in the replace.
        binding.priceView.text = shipModeDisplayData?.tag?.let { tag ->
            var shippingCharges = shipModeData?.shippingCharges
            try {
                val charges = shippingCharges?.toDouble()
                shippingCharges = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(charges)
            } catch (e: Exception) {
            }
            tag.replace("#shippingCharges", shippingCharges ?: "")
        }

        // The details template gets both placeholders, but the percentage goes in unformatted,
        // exactly as received.
        binding.iconView.text = shipModeDisplayData?.detailsText?.let { detailsText ->
            var shippingCharges = shipModeData?.shippingCharges
            try {
                val charges = shippingCharges?.toDouble()
                shippingCharges = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(charges)
            } catch (e: Exception) {
            }
            detailsText.replace("#shippingCharges", shippingCharges ?: "")
                    .replace("#shippingPercentage", shipModeData?.shippingPercentage ?: "")
        }

        binding.titleView.text = shipModeDisplayData?.tapToSelect
    }

    fun bindDeliveryCharges(
            data: ShipModeDisplayData, shipModeData: ShipModeData?,
            isActive: Boolean
    ) {

        // The waiver layout is used only when isNonZeroNumber accepts the old charges and the
        // eligibility flag is the exact string "true". Any other value, or a null shipModeData,
        // falls through to the single price label.
        if (shipModeData?.oldDeliveryCharges.isNonZeroNumber() &&
                shipModeData?.isDCWaiverEligible == "true") {
            binding.footerView.show()
            binding.extraView.show()
            binding.priceView.hide()

            // The old charge goes into footerView through oldDcTag and the new charge into
            // extraView through newDcTag. A null tag leaves that view with null text.
            binding.footerView.text =
                    data.oldDcTag?.replace(
                            "#shippingCharges",
                            shipModeData?.oldDeliveryCharges.formatDecimal() ?: "")?.replace(
                                 "#shippingPercentage", shipModeData?.shippingPercentage ?: ""
                             )

            binding.extraView.text =
                    data.newDcTag?.replace(
                            "#shippingCharges",
                            shipModeData?.shippingCharges.formatDecimal() ?: "")?.replace(
                            "#shippingPercentage", shipModeData?.shippingPercentage ?: "")

            binding.footerView.setTextColorOrStyle(data.offerAppliedOldDeliveryChargeTxtColor, 2131099868)
            binding.extraView.setTextColorOrStyle(data.offerAppliedNewDeliveryChargeTxtColor, 2131100592)
            binding.badgeView.setBackgroundFromColor(data.offerAppliedTagBgColor, 2131100597)

        } else {
            // The plain path replaces only #shippingCharges in the tag. Unlike the details text, a
            // #shippingPercentage placeholder here stays literal.
            binding.footerView.hide()
            binding.extraView.hide()
            binding.badgeView.setSmallRoundedBackground(data.tagBgColor)
            binding.priceView.show()
            binding.priceView.text = data.tag?.replace(
                    "#shippingCharges",
                    shipModeData?.shippingCharges.formatDecimal() ?: "")
        }
        // Only inactive modes get a listener, built from this holder, the display data and action
        // code 1. When isActive is true, this method leaves actionView's click state untouched.
        if (!isActive) {
            binding.actionView.isClickable = true
            binding.titleView.visibility = View.VISIBLE
            binding.actionView.setOnClickListener(ShipModeClickListener(this, data, 1))
        }
        // thumbView holds the unavailable message that bindUnavailableState fills. It is hidden
        // here so an available row never shows it.
        binding.thumbView.visibility = View.GONE
    }

    @SuppressLint("SetTextI18n", "ResourceType")
    fun bindUnavailableState(
            shipModeDisplayData: ShipModeDisplayData?,
            shipModeData: ShipModeData?, isActive: Boolean?
    ) {
        // clear click along with change in style
        binding.actionView.isClickable = false
        binding.footerView.hide()
        binding.extraView.hide()

        binding.priceView.show()
        binding.priceView.text = shipModeDisplayData?.disableText
        binding.badgeView.setSmallRoundedBackground(shipModeDisplayData?.popUpUnavailableTagBgColor)
        binding.priceView.setTextColorOrStyle(
                shipModeDisplayData?.popUpUnavailableTagTxtColor, 2131100633)

        // The default message comes from the slot selection page. If that is null or zero length,
        // it falls back to a string resource, and to empty text when no application is available.
        var disableMsg = DmUiHelper.getSlotSelectionPage()?.addOnAlternateShipmentBlockMsg
        if (disableMsg == null || disableMsg.textLength() == 0) {
            disableMsg = SharedAppState.application?.getString(2131953399) ?: ""
        }

        // blocked reasons replace the default message unless the mode is active and has none
        val sb = StringBuilder()
        // For example, an inactive mode with reasons ["Too heavy", null, "", "Out of area"] shows
        // "Too heavy\nOut of area". An inactive mode with no reasons ends up with empty text, not
        // the default message.
        if (isActive != true || (shipModeData?.blockedReasons?.size ?: 0) > 0) {
            shipModeData?.blockedReasons?.forEach {
                if (it != null && it.isNotEmpty()) {
                    sb.append(it).append("\n")
                }
            }
            // trim drops the trailing newline left after the last appended reason.
            disableMsg = sb.toString().trim()
        }
        binding.thumbView.text = disableMsg

        // Color.parseColor throws on a malformed string. The catch then leaves iconView's current
        // color in place, and an empty or null value uses the fixed resource color instead.
        if (!shipModeDisplayData?.disableTxtColor.isNullOrEmpty()) {
            try {
                binding.iconView.setTextColor(Color.parseColor(
                        shipModeDisplayData?.disableTxtColor))
            } catch (e: Exception) {

            }
        } else {
            binding.iconView.setTextColorRes(2131099702)
        }

        binding.thumbView.visibility = View.VISIBLE
        binding.titleView.visibility = View.GONE
    }
}
