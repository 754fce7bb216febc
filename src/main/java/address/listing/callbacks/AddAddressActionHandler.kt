/*
 * Runs one of three no-argument actions for the add-address screen, chosen by the case index given
 * at construction and checked on every invoke. Case 0 logs an event when the first address line
 * differs from the email-input text, then opens a confirmation sheet filled from the binding's
 * fields. Case 1 clears the progress dialog and shows an error toast. Any other index hands off to
 * the activity's onAddressSaved step, and every branch returns Unit.
 */
package address.listing.callbacks

import app.ui.binding.*
import address.session.DmUiHelper as UiConfigHelper
import app.dialog.AddressConfirmDialog
import app.text.StringUtils
import app.ui.util.AppUiUtils
import app.errors.AppUtils as AppUtils2
import `in`.dmart.address.v5.activities.AddAddressV5Activity

// The case index selects which action of the add-address screen this instance runs.
class AddAddressActionHandler(
    private val activity: AddAddressV5Activity,
    private val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                val addressLine1 = activity.addressLine1?.toString()?.trim()
                val binding = activity.binding
                // The comparison is case-sensitive because ignoreCase is false, and a null address
                // line counts as a change unless the field text is also null.
                if (!addressLine1.equals(AppUiUtils.textOf(binding.emailInput), false)) {
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                        activity, null, null, "Address_Line_One_Changed", null, 118
                    )
                }

                val mBinding = activity.binding
                val add = activity.add
                // The sheet gets its values in this fixed positional order, with a null add passed
                // as an empty string and activity.saveAction last.
                val ins = AddressConfirmDialog(
                    activity.getConfirmationTitle(),
                    AppUiUtils.textOf(mBinding.bottomIcon),
                    AppUiUtils.textOf(mBinding.topIcon),
                    AppUiUtils.textOf(mBinding.emailInput),
                    AppUiUtils.textOf(mBinding.inputContainer),
                    add ?: "",
                    AppUiUtils.textOf(mBinding.startIcon),
                    AppUiUtils.textOf(mBinding.endIcon),
                    AppUiUtils.textOf(mBinding.closeButton), activity.saveAction
                )
                ins.show(
                    activity.supportFragmentManager,
                    "AddressConfirmationSheet"
                )
                return Unit
            }

            1 -> {
                val TAG = AddAddressV5Activity.TAG
                activity.hideProgressDialog()
                val errorsValidations = UiConfigHelper.getCommonErrorsValidations()
                // The configured somethingWentWrong message is used only when it is non-null and
                // has non-zero length; otherwise the application's fallback string is shown, or an
                // empty string when no application is set.
                AppUtils2.showToast(
                    errorsValidations?.somethingWentWrong?.takeIf { StringUtils.lengthOf(it) != 0 }
                        ?: (com.bumptech.glide.SharedAppState.application?.getString(2131953425) ?: ""), 0
                )
                return Unit
            }

            else -> {
                val TAG = AddAddressV5Activity.TAG
                activity.onAddressSaved()
                return Unit
            }
        }
    }
}
