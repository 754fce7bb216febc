package app.handlers

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import address.session.DmUiHelper
import app.errors.AppUtils
import app.pref.DialogButton
import databinding.CancelOrderDialogBinding
import `in`.dmart.R
import `in`.dmart.dataprovider.model.externalMessage.CancelReasons
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import popup.PopupHelper

/**
 * The reason picker of the cancel-order dialog: the picked reason is kept for the submit button,
 * and the comment hint says whether that reason needs a comment.
 */
class CancelReasonSelectedListener(
    private val kind: Int,
    private val binding: CancelOrderDialogBinding,
    private val reasons: Iterable<CancelReasons?>
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        val reason = reasons.elementAtOrNull(position)
        PopupHelper.selectedData = reason
        val config = DmUiHelper.getOrderCancelReason()
        binding.commentInput.hint = if (reason?.isFeedbackMandatory == "true") {
            AppUtils.stringOrDefault(R.string.cancel_order_comment_mandatory_hint, config?.mandatoryHint)
        } else {
            AppUtils.stringOrDefault(R.string.cancel_reason_optional_hint, config?.optionalHint)
        }
        binding.commentInput.error = null
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        PopupHelper.selectedData = null
    }
}

/** The comment box of the cancel-order dialog: typing clears the error shown on it. */
class CancelCommentWatcher(private val binding: CancelOrderDialogBinding, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (!s.isNullOrBlank()) binding.commentInput.error = null
    }
}

/** The close button of the cancel-order dialog: the dialog goes and the order stays. */
class CancelDialogDismissListener(private val action: CancelReasonCallback, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        PopupHelper.currentDialog?.dismiss()
        action.onDialogResult(DialogButton.NEGATIVE)
    }
}

/**
 * The submit button of the cancel-order dialog: a reason must be picked, and a comment given when
 * that reason asks for one; then the dialog closes and the order is cancelled with that reason.
 */
class CancelDialogSubmitListener(
    private val orderItem: OrderItemV3?,
    private val binding: CancelOrderDialogBinding,
    private val action: CancelReasonCallback,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val config = DmUiHelper.getOrderCancelReason()
        val reason = PopupHelper.selectedData as CancelReasons?
        val comment = binding.commentInput.text?.toString()?.trim().orEmpty()
        if (reason == null || reason.reasonCode.isNullOrBlank()) {
            AppUtils.showToast(AppUtils.stringOrDefault(R.string.cancel_order_reason_missing, config?.validationText), 0)
            return
        }
        if (reason.isFeedbackMandatory == "true" && comment.isEmpty()) {
            binding.commentInput.error = AppUtils.stringOrDefault(R.string.cancel_order_comment_missing, config?.errorText)
            return
        }
        PopupHelper.isConfirmed = true
        PopupHelper.currentDialog?.dismiss()
        action.onReasonSelected(reason, comment)
    }
}
