/*
 * Shows a non-cancelable pincode confirmation dialog whose texts come from the ConfirmPin template
 * and headerText. onCreate builds a PincodeConfirmPresenter and passes this dialog to it as both
 * its dialog actions and its view callbacks. The first button hands headerText and data to the
 * presenter. The second dismisses the dialog and asks the home page to open pincode selection.
 * Home page calls happen only after viewCallbacks is set and are skipped while it is null.
 */
package app.pincode

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import app.home.HomePageFragment
import app.listeners.PinCodeDialogActions
import app.listeners.PinCodeViewCallbacks
import app.text.StringUtils
import `in`.dmart.dataprovider.model.configfeatures.ConfigFeaturesResponse

class PincodeConfirmDialog(context: Context, val pinCodeData: ConfigFeaturesResponse.PincodePopUpTemplate.ConfirmPin?
    , private val headerText: String?, val actionBtnText: String?, val data: String?) : AlertDialog(context), PinCodeDialogActions, PinCodeViewCallbacks {
    /**
     * Inflated in onCreate; reading it before then throws.
     */
    private lateinit var binding: PincodeConfirmBinding
    var presenter: PincodeConfirmPresenter? = null
    var viewCallbacks: HomePageFragment? = null
    /** The home page that showed this dialog (ConfigApplier sets it after show()). */
    var pinController: HomePageFragment?
        get() = viewCallbacks
        set(value) {
            viewCallbacks = value
        }
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        binding = PincodeConfirmBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Back presses and outside taps do not close the dialog, so it ends through one of the two
        // buttons or closeAndDismiss.
        setCancelable(false)
        presenter = PincodeConfirmPresenter(getContext(), this, this)
        // Set data to different elements
        // Set the description value
        val desc: String? = pinCodeData?.subText
        val confirmBtnText: String? = pinCodeData?.btn1Text
        val cancelBtnText: String? = pinCodeData?.btn2Text
        val titleText: String? = pinCodeData?.titleText
        // Template button texts replace the layout's labels only when they are non-null and
        // non-empty.
        if (confirmBtnText != null && StringUtils.textLength(confirmBtnText) > 0) {
            binding.firstView.setText(confirmBtnText)
        }

        if (cancelBtnText != null && StringUtils.textLength(cancelBtnText) > 0) {
            binding.secondView.setText(cancelBtnText)
        }

        // Needs both header and description. The description is split on periods: the part before
        // the first period, with '#' removed, goes to fifthView. The part after it goes to
        // thirdView, and later parts are dropped. E.g. "Pin is #12#. Confirm it." gives "Pin is
        // 12" and " Confirm it".
        if (headerText != null && StringUtils.textLength(headerText) > 0 && desc != null && StringUtils.textLength(desc) > 0) {
            val regex = "\\."
            val delimiters = regex.toRegex()
            val tokens: List<String> = delimiters.split(desc, 0)
            if (tokens.isNotEmpty()) {
                val firstViewText = tokens[0].replace("#", "")
                binding.fifthView.setText(firstViewText)
                binding.fourthView.setText(headerText)
                var secView: String? = null
                if (tokens.size > 1) {
                    secView = tokens[1]
                }

                if (secView != null) {
                    // The pattern matches newline characters, so a multi-line second part becomes
                    // one line.
                    if (secView.contains("\\n".toRegex())) {
                        secView = "\\n".toRegex().replace(secView, "")
                    }
                    binding.thirdView.setText(secView)
                }
            }
        }

        if (titleText != null && StringUtils.textLength(titleText) > 0) {
            binding.sixthView.setText(titleText)
        }

        // Button View click handler
        binding.secondView.setOnClickListener(
            View.OnClickListener {
                // Dismisses first, then asks the home page to open selection; without
                // viewCallbacks only the dismiss happens.
                dismiss()
                viewCallbacks?.openPincodeSelection("confirmPin")
            }
        )
        // Button cancel click handler
        binding.firstView.setOnClickListener(
            View.OnClickListener { v: View? -> presenter?.confirm(headerText, data) }
        )
    }

    override fun onPrimaryClicked() {
        // Only a BaseActivity host has a loading dialog to show; any other context is left alone.
        if (context is BaseActivity) {
            (context as BaseActivity).showLoadingDialog()
        }
    }

    override fun onSecondaryClicked() {
        if (context is BaseActivity) {
            (context as BaseActivity).dismissLoadingDialog()
        }
    }

    // Close and open the homepage
    override fun closeAndDismiss() {
        // The home page's dialogHelper is dismissed only if it is showing, and navigation home
        // follows either way.
        if (viewCallbacks != null) {
            if (viewCallbacks!!.dialogHelper != null && viewCallbacks!!.dialogHelper!!.isShowing) {
                viewCallbacks!!.dialogHelper?.dismiss()
            }
            viewCallbacks!!.navigateHome()
        }
    }
}
