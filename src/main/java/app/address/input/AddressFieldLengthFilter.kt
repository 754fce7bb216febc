/*
 * Limits the length of an address form field and keeps that field's inline error in step with each
 * edit. The standard length filter decides first, and its result then drives one of four branches
 * chosen by fieldIndex, each pairing an input view with an error label in the binding. A cut edit
 * shows a max-length message from the address suggestion config, or from a string resource when
 * that is empty. An edit that fits clears a label that is still visible.
 */
package app.address.input

import app.ui.binding.*
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import androidx.appcompat.widget.AppCompatEditText
import app.media.MediaHelper
import app.ui.binding.ScreenLayoutBinding
import address.session.DmUiHelper
import com.bumptech.glide.SharedAppState
import `in`.dmart.R
import app.text.StringUtils

/**
 * formViews must be non-null whenever filter runs, since every branch dereferences it with !! and
 * would throw otherwise.
 */
class AddressFieldLengthFilter
/**
 *
 * @param maxLength we will limit the field upto this value
 * @param formHelper helper that shows or clears a field's error
 * @param formViews binding holding the address fields and their error labels
 * @param fieldIndex index value to know which field triggered us
 *                                      0 : address details (detailTwo)
 *                                      1 : address type (detailThree)
 *                                      2 : apartment details (detailOne)
 *                                      any other : landmark (detailFour)
 */
    (
    maxLength: Int, private val formHelper: MediaHelper?, private val formViews: ScreenLayoutBinding?,
    private val fieldIndex: Int
) : InputFilter.LengthFilter(maxLength) {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // LengthFilter returns null when the whole edit fits, and otherwise the part of source
        // that fits, which may be empty. Example: max 10, dest holds 8 chars and 5 are typed at
        // the end, so room is 10 - 8 = 2, the first 2 chars come back and the error branch runs.
        val keep = super.filter(source, start, end, dest, dstart, dend)

        when (fieldIndex) {
            // Clearing only while the label is visible keeps accepted keystrokes from touching the
            // views when no error is shown.
            0 -> if (keep == null) {
                if (formViews!!.detailTwo.getVisibility() == View.VISIBLE) {

                    MediaHelper.markValid((formViews.emailInput as AppCompatEditText), formViews.detailTwo)
                }
            } else {

                var addressDetailsMaxLenError = DmUiHelper.getAddressSuggestionV5()?.addressDetailsMaxCharLimitExceedError
                // Server copy wins when non-empty; otherwise the local string resource, or an
                // empty message when SharedAppState.application is null.
                if (addressDetailsMaxLenError == null || StringUtils.contentLength(addressDetailsMaxLenError) == 0) {
                    addressDetailsMaxLenError = SharedAppState.application?.getString(R.string.address_details_field_max_char_error) ?: ""
                }

                MediaHelper.showError((formViews!!.emailInput as AppCompatEditText), formViews.detailTwo, addressDetailsMaxLenError)

            }
            // The address type field clears its error inline rather than through MediaHelper: the
            // input gets its card background back and the label is hidden.
            1 -> if (keep == null) {
                if (formViews!!.detailThree.getVisibility() == View.VISIBLE) {

                    (formViews.passwordInput as AppCompatEditText).setBackgroundResource(R.drawable.bg_card)

                    formViews.detailThree.setVisibility(View.GONE)
                }
            } else {

                var addressDetailsMaxLenError =
                    DmUiHelper.getAddressSuggestionV5()?.addressTypeMaxCharErrorMsg
                if (addressDetailsMaxLenError == null || StringUtils.contentLength(addressDetailsMaxLenError) == 0) {
                    addressDetailsMaxLenError = SharedAppState.application?.getString(R.string.address_type_field_max_char_error) ?: ""
                }

                (formViews!!.passwordInput as AppCompatEditText).setBackgroundResource(R.drawable.bg_edit_text_error)

                // Unlike the other fields, the error label is shown and given its text here
                // directly, after the input is switched to the error background.
                formViews.detailThree.setVisibility(View.VISIBLE)
                formViews.detailThree.setText(addressDetailsMaxLenError)
            }

            2 -> if (keep == null) {
                if (formViews!!.detailOne.getVisibility() == View.VISIBLE) {

                    MediaHelper.markValid((formViews.topIcon as AppCompatEditText), formViews.detailOne)
                }
            } else {

                var addressDetailsMaxLenError = DmUiHelper.getAddressSuggestionV5()?.apartmentDetailsMaxCharLimitExceedError
                if (addressDetailsMaxLenError == null || StringUtils.contentLength(addressDetailsMaxLenError) == 0) {
                    addressDetailsMaxLenError = SharedAppState.application?.getString(R.string.tower_apartment_max_char_error) ?: ""
                }

                MediaHelper.showError((formViews!!.topIcon as AppCompatEditText), formViews.detailOne, addressDetailsMaxLenError)
            }

            else -> if (keep == null) {
                // Any fieldIndex other than 0, 1 or 2 lands here, so an unexpected index is
                // treated as the landmark field.
                if (formViews!!.detailFour.getVisibility() == View.VISIBLE) {

                    MediaHelper.markValid((formViews.endIcon as AppCompatEditText), formViews.detailFour)
                }
            } else {

                var addressDetailsMaxLenError = DmUiHelper.getAddressSuggestionV5()?.landmarkMaxCharLimitExceedError
                if (addressDetailsMaxLenError == null || StringUtils.contentLength(addressDetailsMaxLenError) == 0) {
                    addressDetailsMaxLenError = SharedAppState.application?.getString(R.string.landmark_max_char_error) ?: ""
                }

                MediaHelper.showError((formViews!!.endIcon as AppCompatEditText), formViews.detailFour, addressDetailsMaxLenError)
            }
        }
        // The length filter's result is passed on unchanged, so an overlong edit is still
        // truncated to fit and the error message only accompanies it.
        return keep
    }
}
