/*
 * Shows a bottom sheet asking the user to confirm an address before it is saved or updated.
 * onCreateView inflates the layout, checks that five required child views exist and wraps them in
 * a ShimmerContentBinding; onViewCreated then fills those views with text. The title and button
 * texts come from the address suggestion settings when present and not blank, and from string
 * resources otherwise. The firstView button only closes the sheet. The secondView button disables
 * itself and hands the decision to the DelegatingAction callback.
 */
package app.dialog

import address.session.DmUiHelper as UiHelper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import app.home.widgets.DelegatingAction
import app.ui.binding.ShimmerContentBinding
import bottomsheet.BottomSheetShowListener
import com.google.android.material.button.MaterialButton
import com.google.android.material.textview.MaterialTextView
import `in`.dmart.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.text.StringUtils
import androidx.viewbinding.ViewBindings as ViewLookup

class AddressConfirmDialog(
    private val isUpdate: Boolean,
    private val name: String,
    private val apartmentDetails: String,
    private val addressDetails: String,
    private val area: String,
    private val city: String?,
    private val pinCode: String,
    private val landmark: String?,
    private val mobile: String,
    private val callback: DelegatingAction?
) : BottomSheetDialogFragment() {

    /**
     * Set only in onCreateView; onViewCreated relies on that having finished without the
     * missing-view exception.
     */
    private lateinit var binding: ShimmerContentBinding

    // The fragment manager makes a restored sheet (after rotation or process restore) through this
    // constructor; its texts and callback are gone, so onViewCreated closes it.
    constructor() : this(false, "", "", "", "", null, "", null, "", null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The window animation is set on the dialog before inflation; if there is no dialog yet,
        // the safe calls skip it.
        dialog?.window?.attributes?.windowAnimations = R.style.BottomDialogAnimation
        val inflate = inflater.inflate(R.layout.address_confirm_dialog_layout, container, false)
        // Each required child is looked up in turn; the first one missing is reported by its id
        var missingId = 2131362022
        val firstView = ViewLookup.findChildViewById(inflate, 2131362022) as MaterialButton?
        if (firstView != null) {
            missingId = 2131362092
            val secondView = ViewLookup.findChildViewById(inflate, 2131362092) as MaterialButton?
            if (secondView != null) {
                missingId = 2131364636
                val thirdView = ViewLookup.findChildViewById(inflate, 2131364636) as MaterialTextView?
                if (thirdView != null) {
                    missingId = 2131364849
                    val fourthView = ViewLookup.findChildViewById(inflate, 2131364849) as MaterialTextView?
                    if (fourthView != null) {
                        missingId = 2131365103
                        val fifthView = ViewLookup.findChildViewById(inflate, 2131365103) as MaterialTextView?
                        if (fifthView != null) {
                            binding = ShimmerContentBinding(
                                inflate as LinearLayoutCompat,
                                firstView,
                                secondView,
                                thirdView,
                                fourthView,
                                fifthView,
                                17
                            )
                            binding.firstView = firstView
                            binding.secondView = secondView
                            binding.thirdView = thirdView
                            binding.fourthView = fourthView
                            binding.fifthView = fifthView
                            dialog?.setOnShowListener(BottomSheetShowListener(2))
                            return binding.root
                        }
                    }
                }
            }
        }
        // missingId still holds the id whose lookup failed, so the message names that resource.
        // For example, if both buttons are found but the first text view is not, the third id
        // assigned is reported.
        val resourceName = inflate.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Returns before any text is set, so the empty values from the no-argument constructor are
        // never shown.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
            return
        }
        // Back presses and outside taps no longer close the sheet, so it leaves only through the
        // firstView button or whatever the callback does.
        isCancelable = false

        // Each text uses a three-step fallback. First comes the configured string unless its
        // trimmed length is zero, then the string resource via the shared application, then an
        // empty string if no application is available. For example, a configured title of three
        // spaces yields the resource text.
        val titleT = if (isUpdate) {
            UiHelper.getAddressSuggestionV5()?.updateAddressSheetTitle?.takeUnless { StringUtils.trimmedLength(it) == 0 }
                ?: com.bumptech.glide.SharedAppState.application?.getString(R.string.text_are_you_sure_to_update_the_address)
                ?: ""
        } else {
            UiHelper.getAddressSuggestionV5()?.addAddressSheetTitle?.takeUnless { StringUtils.trimmedLength(it) == 0 }
                ?: com.bumptech.glide.SharedAppState.application?.getString(R.string.are_you_sure_to_save_address_details)
                ?: ""
        }
        (binding.fifthView as TextView).text = titleT
        (binding.fourthView as TextView).text = name
        // Example: apartmentDetails "Flat 4", addressDetails "Main Rd", area "Kurla", city null
        // and pinCode "400070" give three lines, the last being "Kurla,  - 400070", because a null
        // city becomes an empty string.
        var addressT = "$apartmentDetails\n$addressDetails\n$area, ${city.orEmpty()} - $pinCode"
        // The landmark line is added only for a non-null, non-empty landmark, while the mobile
        // line is always appended last.
        if (landmark != null && landmark!!.isNotEmpty()) addressT = "$addressT\nLandmark: $landmark"
        addressT = "$addressT\nMob No: $mobile"
        (binding.thirdView as TextView).text = addressT

        // Despite its name, descT holds the button texts. Its first value is the positive text
        // shown on secondView, and its second is the negative text shown on firstView.
        val descT = if (isUpdate) {
            val posBtnT = UiHelper.getAddressSuggestionV5()?.updateAddressSheetPosBtnTxt?.takeUnless { StringUtils.trimmedLength(it) == 0 }
                ?: com.bumptech.glide.SharedAppState.application?.getString(R.string.update_secured_cta)
                ?: ""
            val negBtnT = UiHelper.getAddressSuggestionV5()?.updateAddressSheetNegBtnTxt?.takeUnless { StringUtils.trimmedLength(it) == 0 }
                ?: com.bumptech.glide.SharedAppState.application?.getString(R.string.cancel)
                ?: ""
            Pair(posBtnT, negBtnT)
        } else {
            val posBtnT = UiHelper.getAddressSuggestionV5()?.addAddressSheetPosBtnTxt?.takeUnless { StringUtils.trimmedLength(it) == 0 }
                ?: com.bumptech.glide.SharedAppState.application?.getString(R.string.txt_save_changes)
                ?: ""
            val negBtnT = UiHelper.getAddressSuggestionV5()?.addAddressSheetNegBtnTxt?.takeUnless { StringUtils.trimmedLength(it) == 0 }
                ?: com.bumptech.glide.SharedAppState.application?.getString(R.string.edit_address)
                ?: ""
            Pair(posBtnT, negBtnT)
        }
        (binding.secondView as TextView).text = descT.first
        (binding.firstView as TextView).text = descT.second
        // The negative button closes the sheet without telling the callback.
        binding.firstView.setOnClickListener { dismissAllowingStateLoss() }
        binding.secondView.setOnClickListener {
            // secondView is disabled before the callback runs, so repeated taps cannot invoke it
            // twice. The sheet stays open unless the callback closes it, and with a null callback
            // a tap only disables the button.
            binding.secondView.isEnabled = false
            callback?.invoke()
        }
    }
}
