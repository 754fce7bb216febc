/*
 * Handles spinner selections for three different screens, picked by the branch value given at
 * construction, with owner and extra cast to whatever that branch expects. Branch 0 drives an
 * order-cancel-reason picker: it stores the chosen reason in shared AppUtils state and switches
 * the comment hint between mandatory and optional text. Branch 1 records the chosen shipment on a
 * cancel sheet and enables or disables its submit button. Any other branch handles
 * account-deletion feedback, setting the activity's uniqueId and feedbackMandatory fields and
 * re-attaching a text watcher to the comment field. Each hint prefers remote text from DmUiHelper
 * and falls back to a string resource when that text is null or empty.
 */
package app.handlers

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.orders.dialogs.ShipmentCancelSheet
import app.readonly.ListUtils
import app.errors.AppUtils
import app.text.StringUtils
import androidx.core.content.ContextCompat as ColorResolver
import app.ui.binding.HomeScreenBinding
import app.handlers.SwitchingTextWatcher as BadgeClickListener
import address.session.DmUiHelper
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.externalMessage.CancelReasons
import `in`.dmart.deleteAccount.AccDeleteFeedbackActivity

/**
 * The casts of owner and extra are not checked against branch, so a mismatched pair fails with
 * ClassCastException once the cast is reached: branch 0 needs a HomeScreenBinding and a List,
 * branch 1 a ShipmentCancelSheet and a Context, and other values an AccDeleteFeedbackActivity and
 * a String.
 */
public class MultiSelectItemListener(
    val branch: Int,
    val owner: Any,
    val extra: Any
) : AdapterView.OnItemSelectedListener {

    /**
     * Watcher this listener last attached to the deletion feedback field, kept so the next
     * selection can remove it before adding a new one, leaving at most one of these watchers on
     * the field.
     */
    private var feedbackWatcher: BadgeClickListener? = null

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (branch) {
            0 -> {
                // Every selection resets both fields to the dotted background and hides the
                // recycler and subtitle views before the hint is recomputed.
                val binding = owner as HomeScreenBinding
                (binding.root as LinearLayout).setBackgroundResource(R.drawable.dotted_spinners_background)
                (binding.recycler as TextView).setVisibility(View.GONE)
                val editText = binding.actionView as EditText
                val textView = binding.subtitleView as TextView
                editText.setBackgroundResource(R.drawable.dotted_spinners_background)
                textView.setVisibility(View.GONE)
                val target = when (position) {
                    0 -> {
                        // Position 0 is the placeholder entry: it clears the stored reason and
                        // marks feedback as not required.
                        AppUtils.cancelReasons = null
                        AppUtils.saveForLaterSynced = false
                        val cancelReasonHint = DmUiHelper.getOrderCancelReason()?.optionalHint
                        // A null or empty remote hint falls back to the string resource. If
                        // SharedAppState.application is null, the hint becomes an empty string.
                        if (cancelReasonHint == null || StringUtils.length(cancelReasonHint) == 0) {
                            SharedAppState.application?.getString(R.string.optional_cancel_reason_hint) ?: ""
                        } else {
                            cancelReasonHint
                        }
                    }
                    else -> {
                        // The spinner position indexes extra directly, so extra[0] lines up with
                        // the placeholder and is not read here; for example, position 2 stores
                        // extra[2] as the selected reason.
                        val item = ListUtils.getOrNull(position, extra as List<*>)
                        AppUtils.cancelReasons = (item as CancelReasons?)
                        // The flag is compared with the string "true", so any other value, or a
                        // null item, takes the optional-hint path and sets saveForLaterSynced to
                        // false.
                        if ((item as CancelReasons?)?.isFeedbackMandatory == "true") {
                            AppUtils.saveForLaterSynced = true
                            val mandatoryHint = DmUiHelper.getOrderCancelReason()?.mandatoryHint
                            if (mandatoryHint == null || StringUtils.length(mandatoryHint) == 0) {
                                SharedAppState.application?.getString(R.string.mandatory_cancel_feedback_hint) ?: ""
                            } else {
                                mandatoryHint
                            }
                        } else {
                            AppUtils.saveForLaterSynced = false
                            DmUiHelper.getOrderCancelReason()?.optionalHint.let { optionalHint ->
                                if (optionalHint == null || StringUtils.length(optionalHint) == 0) {
                                    SharedAppState.application?.getString(R.string.optional_cancel_reason_hint) ?: ""
                                } else {
                                    optionalHint
                                }
                            }
                        }
                    }
                }
                // target is the remote hint, the resource string, or an empty string when no
                // application instance is available.
                editText.setHint(target)
                if (position == 0) {
                    textView.setVisibility(View.GONE)
                }
            }
            1 -> {
                val fragment = owner as ShipmentCancelSheet
                // The shipments list must line up with the spinner entries; selectedShipment is
                // set even when the chosen entry has no shipmentId.
                val shipment = fragment.shipments.get(position)
                fragment.selectedShipment = shipment
                // A null shipmentId disables and greys out the submit button; if the fragment has
                // no context, the method returns without changing the button.
                if (shipment?.shipmentId == null) {
                    val context = fragment.getContext() ?: return
                    val binding2 = fragment.binding
                    val submitButton = binding2?.actionView as Button?
                    submitButton?.setEnabled(false)
                    submitButton?.setBackgroundResource(R.drawable.disabled_button_bg)
                    submitButton?.setTextColor(ColorResolver.getColor(context, R.color.black_transparent_80))
                } else {
                    val bundle = Bundle()
                    // The tap event carries the chosen shipmentId under the key uniqueId, and
                    // extra must be a Context for the logging call.
                    val uniqueId = fragment.selectedShipment?.shipmentId ?: ""
                    bundle.putString("uniqueId", uniqueId)
                    SharedHelpers.logEventWithMask(extra as Context, null, null, "Cancel_Shipment_BS_Option_Tap", bundle, 102)
                    fragment.enableSubmitButton()
                }
            }
            else -> {
                val activity = owner as AccDeleteFeedbackActivity
                // The flag skips the selection event fired while the spinner is being set up
                if (!activity.enabled) {
                    val binding3 = activity.binding
                    val editText = binding3?.secondView as EditText?
                    val textView = binding3?.fifthView as TextView?
                    editText?.setBackgroundResource(R.drawable.dotted_spinners_background)
                    textView?.setVisibility(View.GONE)
                    when (position) {
                        0 -> {
                            activity.uniqueId = ""
                            activity.feedbackMandatory = false
                            editText?.hint = DmUiHelper.getDeleteAccount()?.commentsOptionalHintTxt.let { hint ->
                                if (hint == null || StringUtils.length(hint) == 0) {
                                    SharedAppState.application?.getString(R.string.feedback_optional) ?: ""
                                } else {
                                    hint
                                }
                            }
                            textView?.setVisibility(View.GONE)
                        }
                        else -> {
                            // A null feedbackList or a missing entry leaves uniqueId as an empty
                            // string.
                            activity.uniqueId = activity.feedbackList?.let { list ->
                                val item = ListUtils.getOrNull(position, list) as String?
                                item
                            } ?: ""
                            // Only the reason equal to extra makes the comment mandatory; every
                            // other reason keeps it optional.
                            if (activity.uniqueId == extra as String) {
                                activity.feedbackMandatory = true
                                editText?.hint = DmUiHelper.getDeleteAccount()?.commentsMandatoryHintTxt.let { hint ->
                                    if (hint == null || StringUtils.length(hint) == 0) {
                                        SharedAppState.application?.getString(R.string.feedback_mandatory) ?: ""
                                    } else {
                                        hint
                                    }
                                }
                            } else {
                                activity.feedbackMandatory = false
                                editText?.hint = DmUiHelper.getDeleteAccount()?.commentsOptionalHintTxt.let { hint ->
                                    if (hint == null || StringUtils.length(hint) == 0) {
                                        SharedAppState.application?.getString(R.string.feedback_optional) ?: ""
                                    } else {
                                        hint
                                    }
                                }
                            }
                        }
                    }
                }
                // Cleared after every call, so only the first selection after the flag is set is
                // skipped and later ones update the form.
                activity.enabled = false
                val binding4 = activity.binding
                val feedbackField = binding4?.secondView as EditText?
                feedbackWatcher?.let { feedbackField?.removeTextChangedListener(it) }
                val watcher = BadgeClickListener(
                    activity,
                    10
                )
                feedbackWatcher = watcher
                feedbackField?.addTextChangedListener(watcher)
            }
        }
    }

    /**
     * Clearing the selection leaves the stored reason, shipment and hints as they were.
     */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }

    private fun onNothingSelectedForCancelReason(parent: AdapterView<*>) {}
    private fun onNothingSelectedForShipment(parent: AdapterView<*>) {}
    private fun onNothingSelectedForFeedback(parent: AdapterView<*>) {}
}
