/*
 * Handles the three result callbacks of the add-address screen, each of which casts its single
 * argument to the type its case expects. Case 0 applies a chosen address type to the form: it
 * records the type, clears the custom-name field, and shows that field with a hint only when the
 * type asks for input. Case 1 handles a newly added address and case 2 an updated one. Both clear
 * the progress dialog and log analytics, then either show a confirm dialog driven by a
 * WidgetHandler when promptPincodeChange is set, or call onAddressSaved directly. A wrong argument
 * type makes the cast throw ClassCastException.
 */
package address.listing.callbacks

import app.ui.binding.*
import address.form.AddressFormHelper
import address.session.DmUiHelper as UiConfigHelper
import app.orders.ui.SwitchCallback as ResultAction
import app.errors.AppUtils
import app.net.WidgetHandler
import app.pref.SharedPrefs
import app.ui.util.AppUiUtils
import app.errors.AppUtils as AppUtils2
import `in`.dmart.address.v5.activities.AddAddressV5Activity
import `in`.dmart.dataprovider.model.address.v4.response.AddUserAddressResponse
import `in`.dmart.dataprovider.model.externalMessage.AddressTypeLookup
import kotlin.jvm.internal.Ref

// The case index selects which result of the add-address screen this instance handles.
class AddAddressResponseHandler(
    private val activity: AddAddressV5Activity,
    private val caseIndex: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val addressTypeLookup = p1 as AddressTypeLookup
                val TAG = AddAddressV5Activity.TAG
                val mBinding = activity.binding
                // onAddressTypeChanged runs before the new type is stored and before the field is
                // reset.
                AddressFormHelper.onAddressTypeChanged(mBinding)
                activity.selectedAddressType = addressTypeLookup
                // The field is cleared first so that text typed for an earlier type does not carry
                // over to the new one.
                mBinding.passwordInput.setText("")
                // inputRequired is compared as text with "true", so only that exact lowercase
                // string shows the field, while null or "TRUE" hides it.
                if (addressTypeLookup.inputRequired == true.toString()) {
                    val inputHint = addressTypeLookup.inputHint ?: "Save As"
                    mBinding.passwordInput.hint = inputHint
                    AppUtils2.showView(mBinding.passwordInput)
                    mBinding.passwordInput.requestFocus()
                } else {
                    AppUtils2.hideView(mBinding.passwordInput)
                }
                return Unit
            }

            1 -> {
                val data = p1 as AddUserAddressResponse
                val TAG = AddAddressV5Activity.TAG
                activity.hideProgressDialog()
                AppUiUtils.logEvent(activity, "Address_Added")
                if (activity.promptPincodeChange) {
                    // The dismiss path reuses the action handler with index 2, which falls into
                    // its default branch and calls onAddressSaved.
                    val onDismiss = AddAddressActionHandler(activity, 2)
                    val onConfirm = ResultAction(9, activity, data)
                    // The pincode saved in shared preferences, or null when none is stored, is
                    // passed to the WidgetHandler together with the response.
                    val savedPincode = SharedPrefs.getString("pincode", "pincode", null)
                    // The title, the message and both button labels each pair a fixed fallback
                    // with the matching remote address-suggestion text.
                    AppUtils.showConfirmDialog(
                        activity,
                        AppUtils.getStringOrDefault(2131951781, UiConfigHelper.getAddressSuggestion()?.dialogChangeLocationTitle),
                        AppUtils.getStringOrDefault(2131951780, UiConfigHelper.getAddressSuggestion()?.dialogChangeLocationMessage),
                        AppUtils.getStringOrDefault(2131951714, UiConfigHelper.getAddressSuggestion()?.changePincodePositiveBtnTxt),
                        AppUtils.getStringOrDefault(2131951713, UiConfigHelper.getAddressSuggestion()?.changePincodeNegativeBtnTxt),
                        false,
                        WidgetHandler(
                            savedPincode,
                            data,
                            activity,
                            onConfirm,
                            onDismiss
                        )
                    )
                } else {
                    activity.onAddressSaved()
                }
                return Unit
            }

            else -> {
                val data = p1 as AddUserAddressResponse
                val TAG = AddAddressV5Activity.TAG
                activity.hideProgressDialog()
                // Unlike case 1, an update logs the masked Edit_Address event as well as
                // Address_Updated.
                com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "Edit_Address", null, 118)
                AppUiUtils.logEvent(activity, "Address_Updated")
                if (activity.promptPincodeChange) {
                    val onAddressResult = activity::finishAndSetResultForAddress
                    val onResultOk = activity::finishAndSetResultOk
                    // The flag is held in a Ref.BooleanRef so the dialog handler receives a
                    // mutable box; it starts false and is set only when the two pincodes differ.
                    val showChangePincodeDialog = Ref.BooleanRef()
                    // For example, a saved "400001" and a response pincode of "400002" set the
                    // flag, while equal values or two nulls leave it false. A null saved value
                    // against a non-null response pincode also sets it.
                    if (SharedPrefs.getString("pincode", "pincode", null) != data.pincode) {
                        showChangePincodeDialog.element = true
                    }
                    // Here the title is null and the buttons use the select-delivery-address
                    // texts; the flag, both activity method references and 6 are handed to the
                    // handler.
                    AppUtils.showConfirmDialog(
                        activity, null,
                        AppUtils.getStringOrDefault(2131951780, UiConfigHelper.getAddressSuggestion()?.dialogChangeLocationMessage),
                        AppUtils.getStringOrDefault(2131951753, UiConfigHelper.getAddressSuggestion()?.selectDeliveryAddPosBtnTxt),
                        AppUtils.getStringOrDefault(2131951752, UiConfigHelper.getAddressSuggestion()?.selectDeliveryAddNegBtnTxt),
                        false,
                        WidgetHandler(
                            showChangePincodeDialog,
                            activity,
                            data,
                            onAddressResult,
                            onResultOk,
                            6
                        )
                    )
                } else {
                    activity.onAddressSaved()
                }
                return Unit
            }
        }
    }
}
