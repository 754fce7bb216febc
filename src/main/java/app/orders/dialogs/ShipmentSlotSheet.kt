/*
 * Shows a bottom sheet that lists an order's shipments so their delivery slots can be changed and
 * confirmed; back press and outside touches do not dismiss it. onCreateView inflates the binding
 * and installs DialogShowListener in mode 1 to expand the sheet. onViewCreated sets the texts and
 * resets each shipment's updatedSelectedSlot to its preSelectedSlot. It then fills a RecyclerView
 * through MultiViewAdapter, which shares slotChangeListener. enableConfirmButton and
 * disableConfirmButton keep the confirm button's state and look in step.
 */
package app.orders.dialogs

import `in`.dmart.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import androidx.core.content.ContextCompat as ColorResolver
import app.errors.AppUtils
import app.orders.ui.ActionHandler
import app.ui.adapter.MultiViewAdapter
import databinding.ShipmentSlotSheetBinding as MultiLayoutBinding
import app.widget.actions.ViewUpdateTask
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment
import address.session.DmUiHelper

class ShipmentSlotSheet(
    val mOrderId: String,
    val mList: List<Shipment>,
    val onConfirmButtonPress: ActionHandler
) : BottomSheetDialogFragment() {
    var binding: MultiLayoutBinding? = null
    /**
     * Created in onViewCreated, and null before that.
     */
    private var adapter: MultiViewAdapter? = null
    /**
     * Built once with this sheet and handed to the adapter, so every row shares the same object.
     */
    private val slotChangeListener = ViewUpdateTask(this, 5)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimationBottomSheet
        binding =  MultiLayoutBinding.inflate(inflater, container, false)
        // Mode 1 makes DialogShowListener cast this object to ShipmentSlotSheet.
        dialog?.setOnShowListener(DialogShowListener(this,1))
        return binding?.rootGroup
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = context

        isCancelable = false
        binding?.run {
                thirdView.text = AppUtils.getStringOrDefault(
                    R.string.cancel_shipment_slot_heading,
                    DmUiHelper.getRescheduleAndCancellation()?.orderDetailBsHeading
                )
                secondView.text = AppUtils.getStringOrDefault(
                    R.string.shipment_slot_change_close_text,
                    DmUiHelper.getRescheduleAndCancellation()?.orderDetailBsCloseBtnText
                )
                labelObject.text = AppUtils.getStringOrDefault(
                    R.string.shipment_slot_change_confirm_text,
                    DmUiHelper.getRescheduleAndCancellation()?.orderDetailBsConfirmBtnText
                )

                var isAnySlotChanged = false

                // This resets updatedSelectedSlot each time the view is created, dropping any
                // earlier choice stored in the Shipment objects the caller passed in.
                mList.forEach {
                    it.updatedSelectedSlot = it.preSelectedSlot
                    // The flag turns true once any shipment has a preselected slot with a slotId.
                    // For example, slotIds [s1, none] enable confirm, while [none, none] leave it
                    // disabled.
                    it.updatedSelectedSlot?.slotId?.let { t -> isAnySlotChanged = true }
                }

                if (isAnySlotChanged) {
                    enableConfirmButton()
                } else {
                    disableConfirmButton()
                }

                // The adapter receives the same Shipment objects that were reset above, not
                // copies.
                adapter = MultiViewAdapter(mList, slotChangeListener)

                // The layout manager and adapter are attached only when a context exists, so a
                // detached fragment shows no rows.
                context?.let { context ->
                    val layoutManager = LinearLayoutManager(context)
                    firstView.setLayoutManager(layoutManager)
                    firstView.setAdapter(adapter)
                }

                // The two buttons use different HolderCallback constructors, told apart by
                // argument order: context first for close, sheet first for confirm.
                secondView.setOnClickListener(HolderCallback(context, this@ShipmentSlotSheet))
                labelObject.setOnClickListener(HolderCallback(this@ShipmentSlotSheet, context))
            }

    }

    /**
     * The enabled flag is cleared even without a context. The disabled background and text colour
     * are applied only while attached.
     */
    fun disableConfirmButton() {
        binding?.labelObject?.let { button ->
            button.isEnabled = false
        }

        context?.let { context ->
            binding?.labelObject?.let { button ->
                button.isEnabled = false
                button.setBackgroundResource(R.drawable.hyper_button_disabled_bg)
                button.setTextColor(ColorResolver.getColor(context, R.color.buttonDisabledColor))
            }
        }
    }

    /**
     * The enabled flag is set even without a context. The active background and white text are
     * applied only while attached.
     */
    fun enableConfirmButton() {
        binding?.labelObject?.let { button ->
            button.isEnabled = true
        }
        context?.let { context ->
            binding?.labelObject?.let { button ->
                button.isEnabled = true
                button.setBackgroundResource(R.drawable.hyper_button_bg)
                button.setTextColor(ColorResolver.getColor(context, R.color.white))
            }
        }
    }

}
