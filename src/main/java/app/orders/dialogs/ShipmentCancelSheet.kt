/*
 * Shows a bottom sheet for cancelling a shipment of an order, which cannot be dismissed by back
 * press or touching outside. onCreateView inflates the binding and installs DialogShowListener in
 * mode 0, which expands the sheet. onViewCreated fills the labels, limits the reason input and
 * sets up the shipments. With more than one shipment it shows a dropdown. With one, it fixes that
 * shipment as selectedShipment and enables submit straight away. The close and submit buttons get
 * ClickDispatcher and DispatchClickListener, and both are handed this sheet.
 */
package app.orders.dialogs

import `in`.dmart.R
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.click.DispatchClickListener
import androidx.core.content.ContextCompat as ColorResolver
import app.dispatch2.ReorderActionCallback
import app.errors.AppUtils
import app.handlers.ClickDispatcher
import app.handlers.MultiSelectItemListener
import app.handlers.RegexInputFilter
import app.text.StringUtils
import app.ui.adapter.DropDownAdapter
import databinding.ShipmentCancelSheetBinding as HomeScreenBinding
import address.session.DmUiHelper
import `in`.dmart.dataprovider.model.orders.ShipmentsAllowedForCancellation
import java.util.ArrayList

class ShipmentCancelSheet(
    private val mOrderId: String,
    val shipments: ArrayList<ShipmentsAllowedForCancellation>,
    val onCancelButtonClick: ReorderActionCallback
) : BottomSheetDialogFragment() {
    /**
     * Set in onCreateView. Every later use goes through ?., so nothing happens while it is null.
     */
    var binding: HomeScreenBinding? = null

    /**
     * Stays null until a shipment is chosen. It is set directly here only when there is a single
     * shipment.
     */
    var selectedShipment: ShipmentsAllowedForCancellation?= null

    /** The order whose shipment is cancelled. */
    val orderId: String get() = mOrderId

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomSheet
        binding =  HomeScreenBinding.inflate(inflater, container, false)
        // Mode 0 makes DialogShowListener cast this object to ShipmentCancelSheet when it styles
        // and expands the container.
        dialog?.setOnShowListener(DialogShowListener(this, 0))
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context

        isCancelable = false
        binding?.run {
            // Each label passes a string resource and an optional text from DmUiHelper's config to
            // AppUtils.getStringOrDefault. The config text is null when the config object is
            // missing.
            countView.setText(AppUtils.getStringOrDefault(R.string.cancel_shipment_title, DmUiHelper.getRescheduleAndCancellation()?.cancelShipmentSheetTitle))
            titleView.setHint(AppUtils.getStringOrDefault(R.string.cancel_shipment_hint, DmUiHelper.getRescheduleAndCancellation()?.cancelOrderBsHintOptional))
            banner.setText(AppUtils.getStringOrDefault(R.string.cancel_shipment_cancel_btn_text, DmUiHelper.getRescheduleAndCancellation()?.cancelOrderBsCloseBtnText))
            actionView.setText(AppUtils.getStringOrDefault(R.string.cancel_shipment_submit_btn_text, DmUiHelper.getRescheduleAndCancellation()?.cancelOrderBsSubmitBtnText))

            run {
                /* Set Length Filter */
                val regex = DmUiHelper.getOrderCancelReason()?.androidRegex
                // A null or zero-length pattern becomes an empty string, so the choice below only
                // needs isNotEmpty.
                val validRegex = if (regex != null && StringUtils.length(regex) > 0) regex else ""
                val lengthFilter = InputFilter.LengthFilter(100)
                // With a pattern, the input gets both the regex filter and a 100-character cap.
                // Without one, it gets only the cap.
                titleView.filters = when {
                    validRegex.isNotEmpty() -> arrayOf(RegexInputFilter(validRegex, 1), lengthFilter)
                    else -> arrayOf(lengthFilter)
                }
            }

            // The shipment setup runs only while the fragment is attached to a context.
            context?.let { context ->
                val shipToCancel:ArrayList<ShipmentsAllowedForCancellation> = shipments
                // shipToCancel is the same list object as shipments, so the placeholder added
                // below also appears in shipments.
                val shippmentSize = shipToCancel.size

                if (shippmentSize > 1) {
                    app.errors.AppUtils.hideView(recycler)
                    app.errors.AppUtils.showView(header)
                    if (shipToCancel.size > 1)
                        // The placeholder goes at index 0, so the dropdown starts on the hint text
                        // rather than on a real shipment. For example, three shipments give four
                        // entries with the hint first.
                        shipToCancel.add(
                            0, ShipmentsAllowedForCancellation(
                            null, AppUtils.getStringOrDefault(R.string.select_shipment_hint, DmUiHelper.getRescheduleAndCancellation()?.cancelShipmentPlaceholder), AppUtils.getStringOrDefault(R.string.select_shipment_hint, DmUiHelper.getRescheduleAndCancellation()?.cancelShipmentPlaceholder)
                        )
                        )
                    subtitleView.apply {
                        if (shipToCancel.size == 1) {
                            background = null
                        }
                        adapter = DropDownAdapter(
                            context,
                            shipToCancel
                        )
                        // The selection listener is given this sheet and the context.
                        onItemSelectedListener =
                            MultiSelectItemListener(1, this@ShipmentCancelSheet, context)
                    }
                } else {
                    app.errors.AppUtils.showView(recycler)
                    app.errors.AppUtils.hideView(header)
                    // Single-shipment path: the shipment's text is shown and it is selected at
                    // once. An empty list throws IndexOutOfBoundsException at shipToCancel[0].
                    app.errors.AppUtils.setTextOrEmpty(recycler, shipToCancel[0].displayText)
                    selectedShipment = shipToCancel[0]
                    enableSubmitButton()
                }
            }

            // The submit listener receives the binding as well as the sheet.
            banner.setOnClickListener(ClickDispatcher(this@ShipmentCancelSheet, 5))
            actionView.setOnClickListener(
                DispatchClickListener(
                    9, this@ShipmentCancelSheet, this
                )
            )
        }
    }

    /**
     * Enables the submit button and switches it to the active background and white text. It does
     * nothing when detached from a context or before the binding exists. It is public, so it can
     * be called from outside this class.
     */
    fun enableSubmitButton() {
        val context = context

        context?.let { context ->
            binding?.actionView?.let { button ->
                button.isEnabled = true
                button.setBackgroundResource(R.drawable.hyper_button_bg)
                button.setTextColor(ColorResolver.getColor(context, R.color.white))
            }
        }
    }


}
