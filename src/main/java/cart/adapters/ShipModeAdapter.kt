/*
 * Renders one row per shipment-mode display entry, such as pickup ("PUP") or home delivery ("HD").
 * Each row is matched to the first entry of the same type in `shipModes` for its text and charges.
 * `clickDisabled` decides whether the row accepts taps and shows its title. The adapter-wide
 * `mode` code then chooses which of the two types is styled as available, with tag colours and
 * delivery charges, and which is drawn through `loadModeIcon` and `bindUnavailableState`.
 * `listener` is handed to every holder as it is bound, so it must be set before rows bind to reach
 * them.
 */
package cart.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.checkout.slots.ShipmentSelectionHelper
import app.click2.ShipModeClickListener
import app.click2.ShipModeViewHolder
import app.click2.ShipModeRowBinding
import app.click2.getIconsImagePath
import app.click2.setSmallRoundedBackground
import app.click2.setTextColorOrStyle
import `in`.dmart.dataprovider.model.slotSelection.ShipModeData
import `in`.dmart.dataprovider.model.slotSelection.widgetData.ShipModeDisplayData
import `in`.dmart.util.CustomStrikeTextView
import app.extensions.setTextColorRes
import app.pref.loadImage

/**
 * `displayData` drives the row count and order; `shipModes` is only searched by type;
 * `deliveryFlag` is passed only to `bindUnavailableState`.
 */
class ShipModeAdapter(
    val displayData: ArrayList<ShipModeDisplayData>?,
    val shipModes: List<ShipModeData>?,
    val clickDisabled: Boolean,
    val mode: Int,
    val deliveryFlag: Boolean?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is copied into each holder's `extras` on every bind; a null listener leaves `extras` as
     * it was.
     */
    var listener: ShipmentSelectionHelper? = null

    override fun getItemCount() = displayData?.size ?: 0

    /**
     * Each row inflates the same `ShipModeRowBinding`, whatever its type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ShipModeViewHolder(ShipModeRowBinding.inflate(parent))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, _position: Int) {
        val position = _position
        // `getOrNull` turns an out-of-range position into null data instead of throwing, and null
        // data then matches none of the type branches below.
        val data = displayData?.getOrNull(position)
        with(holder as ShipModeViewHolder) {
            listener?.let { extras = it }
            with(binding) {
                /** Disable Click */
                var shipMode: ShipModeData?
                when {
                    // The click state is reset on every bind in both directions, because a
                    // recycled holder may carry the other state.
                    clickDisabled -> {
                        (actionView as ConstraintLayout).setClickable(false)
                        (titleView as TextView).setVisibility(View.GONE)
                    }
                    else -> {
                        (actionView as ConstraintLayout).setClickable(true)
                        (titleView as TextView).setVisibility(View.VISIBLE)
                        (actionView as ConstraintLayout).setOnClickListener(ShipModeClickListener(holder, data, 0))
                    }
                }

                // Only the first `ShipModeData` with a matching type is used, and no match passes
                // null to `bindTexts`; rows of any other type skip text binding.
                if (data?.type == "PUP") {
                    shipMode = shipModes?.firstOrNull { it.type == "PUP" }
                    bindTexts(data, shipMode)
                } else if (data?.type == "HD") {
                    shipMode = shipModes?.firstOrNull { it.type == "HD" }
                    bindTexts(data, shipMode)
                }

                // Mode 100 styles both types as available, while 101 to 103 route one or both
                // types through `loadModeIcon(..., true)` and `bindUnavailableState`; any other
                // mode value leaves the icon and styling unset.
                when (mode) {
                    100 -> {
                        loadImage(null, null, headerView as ImageView, getIconsImagePath() + data?.slotIcon)
                        when {
                            // Pickup and home delivery fall back to different colour resources
                            // when the row's own colour strings are absent.
                            data?.type == "PUP" -> {
                                (tagLayout as LinearLayout).setSmallRoundedBackground(data?.tagBgColor)
                                (priceView as TextView).setTextColorOrStyle(data?.tagTxtColor, 2131100719)
                                (footerView as CustomStrikeTextView).setTextColorOrStyle(data?.offerAppliedOldDeliveryChargeTxtColor, 2131099868)
                                (extraView as TextView).setTextColorOrStyle(data?.offerAppliedNewDeliveryChargeTxtColor, 2131100592)

                                shipMode = shipModes?.firstOrNull { it.type == "PUP" }
                                // The match is repeated here with the same first-of-type rule used
                                // for `bindTexts`.
                                bindDeliveryCharges(data, shipMode, clickDisabled)
                            }
                            data?.type == "HD" -> {
                                (tagLayout as LinearLayout).setSmallRoundedBackground(data?.tagBgColor)
                                (priceView as TextView).setTextColorOrStyle(data?.tagTxtColor, 2131100720)
                                (footerView as CustomStrikeTextView).setTextColorOrStyle(data?.offerAppliedOldDeliveryChargeTxtColor, 2131100592)
                                (extraView as TextView).setTextColorOrStyle(data?.offerAppliedNewDeliveryChargeTxtColor, 2131100592)

                                shipMode = shipModes?.firstOrNull { it.type == "HD" }
                                bindDeliveryCharges(data, shipMode, clickDisabled)
                            }
                        }
                    }
                    // Here the pickup row takes the unavailable rendering, while the home delivery
                    // row gets a normal icon and charges.
                    101 -> when {
                        data?.type == "PUP" -> {
                            // PUP unavailable + HD available
                            app.click2.loadModeIcon(getIconsImagePath() + data?.slotIcon, headerView, true)

                            shipMode = shipModes?.firstOrNull { it.type == "PUP" }
                            bindUnavailableState(data, shipMode, deliveryFlag)
                        }
                        data?.type == "HD" -> {
                            // HD available
                            loadImage(null, null, headerView as ImageView, getIconsImagePath() + data?.slotIcon)
                            (priceView as TextView).apply {
                                val tagTxtColor = data?.tagTxtColor
                                when {
                                    !tagTxtColor.isNullOrEmpty() -> {
                                        // `Color.parseColor` throws `IllegalArgumentException` for
                                        // unrecognised strings; the catch leaves the text's
                                        // current colour, and the resource fallback applies only
                                        // when the string is null or empty.
                                        try {
                                            setTextColor(Color.parseColor(tagTxtColor))
                                        } catch (e: Exception) {
                                            // Ignore Colors
                                        }
                                    }
                                    else -> setTextColorRes(2131100720)
                                }
                            }

                            // The delivery charges for the available row are bound with the same
                            // `clickDisabled` flag that governs tapping.
                            shipMode = shipModes?.firstOrNull { it.type == "HD" }
                            bindDeliveryCharges(data, shipMode, clickDisabled)
                        }
                    }
                    // This mirrors mode 101 with the roles swapped: the pickup row is available
                    // and the home delivery row is not.
                    102 -> when {
                        data?.type == "PUP" -> {
                            // PUP available
                            loadImage(null, null, headerView as ImageView, getIconsImagePath() + data?.slotIcon)
                            (priceView as TextView).apply {
                                val tagTxtColor = data?.tagTxtColor
                                when {
                                    !tagTxtColor.isNullOrEmpty() -> {
                                        try {
                                            // A bad colour string is swallowed in the same way as
                                            // in mode 101, with the pickup default resource used
                                            // only for an empty value.
                                            setTextColor(Color.parseColor(tagTxtColor))
                                        } catch (e: Exception) {
                                            // Ignore Colors
                                        }
                                    }
                                    else -> setTextColorRes(2131100719)
                                }
                            }

                            shipMode = shipModes?.firstOrNull { it.type == "PUP" }
                            bindDeliveryCharges(data, shipMode, clickDisabled)
                        }
                        data?.type == "HD" -> {
                            // PUP available + HD unavailable
                            app.click2.loadModeIcon(getIconsImagePath() + data?.slotIcon, headerView, true)

                            shipMode = shipModes?.firstOrNull { it.type == "HD" }
                            bindUnavailableState(data, shipMode, deliveryFlag)
                        }
                    }
                    // The unavailable icon is loaded for every row, even one whose type is neither
                    // pickup nor home delivery, but only those two types reach
                    // `bindUnavailableState`.
                    103 -> {
                        // Both unavailable (PUP + HD)
                        app.click2.loadModeIcon(getIconsImagePath() + data?.slotIcon, headerView, true)

                        when {
                            data?.type == "PUP" -> {
                                shipMode = shipModes?.firstOrNull { it.type == "PUP" }
                                bindUnavailableState(data, shipMode, deliveryFlag)
                            }
                            data?.type == "HD" -> {
                                shipMode = shipModes?.firstOrNull { it.type == "HD" }
                                bindUnavailableState(data, shipMode, deliveryFlag)
                            }
                        }
                    }
                }
            }
        }
    }
}
