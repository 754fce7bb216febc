/*
 * Loads and shows the contact page. onBaseLayoutReady hides the content, starts a shimmer and
 * requests the contact data with request code 1. Both ApiCallback methods stop the shimmer first.
 * onResponse then fills in the email, customer care number, timings and address, and onError shows
 * a toast or the no-network error. All views are reached through binding, which is assigned only
 * when the view stub inflates.
 */
package `in`.dmart.contactus

import address.session.DmUiHelper

import app.base.BaseActivity

import android.os.Bundle
import android.view.View

import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers

import network.ApiResponse

import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.contactus.ContactUsQuareTiaContent
import `in`.dmart.dataprovider.model.contactus.ContactUsQuareTiaData

import databinding.ContactUsBinding

import app.externalmessage.ExternalMessageCache

import network.ApiCallback
import api.ApiManager

import app.errors.AppUtils as ToastUtils

class ContactUsActivity : BaseActivity(), ApiCallback {
    var quaretiaContent: ContactUsQuareTiaContent? = null
    lateinit var binding: ContactUsBinding

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is lateinit and assigned only here, so any use of it before the stub inflates
        // throws.
        viewStub?.setOnInflateListener { _, inflated ->
            binding = ContactUsBinding.bind(inflated)
        }
        setContentView(R.layout.activity_contact_us)
    }

    /** The page starts loading: the shimmer runs until the contact details arrive (code 1). */
    override fun onBaseLayoutReady() {
        setToolbarTitle(getString(R.string.contact_us))
        binding.contentLayout.visibility = View.GONE
        binding.shimmerLayout.startShimmer()
        // The request code 1 passed here is the value onResponse checks before it fills the views.
        ApiManager.enqueueCall(ApiManager.getApi(false).getContactUsData(), this, 1)
    }

    override fun getScreenName(): String = ""

    override fun onResponse(response: ApiResponse, requestCode: Int) {
        hideLoading()
        if (requestCode == 1) {
            // A null body returns here, which leaves the content hidden and the shimmer already
            // stopped.
            val gson = response.body as ContactUsQuareTiaData? ?: return
            binding.contentLayout.visibility = View.VISIBLE
            quaretiaContent = gson.quaretiaContent
            // An exception thrown while the views are being filled is caught and dropped, so views
            // set before it keep their new text.
            try {
                binding.emailText.text = quaretiaContent?.email

                // Any non-empty Landline is used, even a blank one: "  " passes the check and
                // shows as "" after trim. Otherwise the cached customerCare text is used if it is
                // not blank, then the string resource, or "" when there is no application.
                binding.customerCareText.text = if (!quaretiaContent?.Landline.isNullOrEmpty()) {
                    quaretiaContent?.Landline?.trim()
                } else {
                    ExternalMessageCache.getCachedMessage()?.contactUsPage?.customerCare?.takeIf { it.trim().isNotEmpty() }
                        ?: SharedAppState.application?.getString(R.string.common_customer_care_toll_free).orEmpty()
                }

                if (!quaretiaContent?.timings.isNullOrEmpty()) {
                    binding.timingsText.visibility = View.VISIBLE
                    binding.timingsText.text = quaretiaContent?.timings
                } else {
                    binding.timingsText.visibility = View.GONE
                }

                // The address comes either as one plain string or split into separate lines
                val addressObj = quaretiaContent?.address
                // A non-empty String address uses the single address view, and the return leaves
                // onResponse. A null or empty string, or any other type Gson produced, such as a
                // map for a JSON object, falls through to the split lines.
                if (addressObj == null || addressObj is String) {
                    val addressStr = addressObj as String?
                    if (!addressStr.isNullOrEmpty()) {
                        setAddressVisibility(View.VISIBLE, View.GONE)
                        binding.addressText.text = addressStr
                        return
                    }
                }
                setAddressVisibility(View.GONE, View.VISIBLE)
                binding.addressLine1Text.text = quaretiaContent?.addressline_1 ?: ""
                binding.addressLine2Text.text = quaretiaContent?.addressline_2 ?: ""
                binding.addressLine3Text.text = quaretiaContent?.addressline_3 ?: ""
                val city = quaretiaContent?.addressline_4 ?: ""
                val pincode = quaretiaContent?.pincode ?: ""
                // "Mumbai" and "400001" give "Mumbai - 400001". An empty city gives just "400001",
                // and a city with no pincode gives "Mumbai - ".
                val cityAndPinString =
                    if (city.isNotEmpty()) "$city - $pincode" else "$city$pincode"
                binding.cityPincodeText.text = cityAndPinString
            } catch (e: Exception) {
            }

        }
    }

    /**
     * The callers pass one value as VISIBLE and the other as GONE, so only the single view or the
     * four split views show.
     */
    fun setAddressVisibility(addressVisibility: Int, otherVisibility: Int) {
        binding.addressText.visibility = addressVisibility
        binding.addressLine1Text.visibility = otherVisibility
        binding.addressLine2Text.visibility = otherVisibility
        binding.addressLine3Text.visibility = otherVisibility
        binding.cityPincodeText.visibility = otherVisibility
    }

    fun hideLoading() {
        binding.shimmerLayout.stopShimmer()
        binding.shimmerLayout.visibility = View.GONE
    }

    /**
     * -3 shows the common error text if it is not blank, or else the string resource. Any code
     * other than -3 or -2 shows the server message, or nothing when that message is null.
     */
    override fun onError(body: ErrorBody?, requestCode: Int) {
        hideLoading()
        when (requestCode) {
            -3 -> {
                val errorValidations = DmUiHelper.getCommonErrorsValidations()
                val somethingWentWrong =
                    errorValidations?.somethingWentWrong?.takeIf { it.trim().isNotEmpty() }
                        ?: SharedAppState.application?.getString(R.string.common_something_went_wrong).orEmpty()
                ToastUtils.showToast(somethingWentWrong, 0)
            }

            -2 -> showNoNetworkError()
            else -> body?.message?.let { ToastUtils.showToast(it, 0) }
        }
    }
}
