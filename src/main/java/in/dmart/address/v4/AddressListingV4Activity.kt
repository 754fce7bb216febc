/*
 * Shows the user's saved addresses and, when addressMode is 1, acts as a picker that returns the
 * chosen address to its caller through setResult. API results arrive in onResponse: request code 1
 * refills addressItems and marks the entry whose addressId matches selectedAddressId, and request
 * code 2 drops a deleted address from the list. Results from the add-address screen come back
 * through onActivityResult and either return the new address at once or go to
 * AddressNavigator.handleResult. In picker mode, back and up both end in finishWithSelection.
 * binding is lateinit and is read by onResponse and the shimmer helpers, so it must be assigned
 * before they run.
 */
package `in`.dmart.address.v4

import app.externalmessage.ExternalMessageCache

import app.errors.AppUtils

import android.support.v4.media.session.AppViewHelpers

import address.session.DmUiHelper

import inflate.OnAddressInflated
import app.base.BaseActivity
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import network.ApiResponse
import adapters.AddressActionListener
import adapters.AddressAdapter
import databinding.ActivityAddressListingV4Binding
import app.text.StringUtils
import views.TextStyler
import app.errors.AppUtils as ViewUtils
import navigation.AddressNavigator
import network.ApiCallback
import di.Injectable
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.address.DeleteAddressResp
import `in`.dmart.dataprovider.model.address.v4.AddressList

class AddressListingV4Activity : BaseActivity(), ApiCallback, AddressActionListener, Injectable {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The last list payload. finishWithSelection looks up the returned address here, and
     * openAddAddress reads the phone number from it.
     */
    var addressListResponse: AddressList? = null
    /**
     * Backing list that is refilled in place on each list response and trimmed on delete. While it
     * is null, the clear, addAll and delete loop are skipped without error.
     */
    var addressItems: ArrayList<AddressList.Address?>? = null

    var adapter: AddressAdapter? = null

    var selectedAddress: AddressList.Address? = null
    /**
     * Id of the address the caller already has selected. It is compared with list entries both to
     * highlight one and to decide whether the selection changed.
     */
    var selectedAddressId: String? = null
    /**
     * Unique id of the highlighted entry, which is pushed to the adapter. finishWithSelection
     * matches on this field, not on addressId.
     */
    var selectedUniqueId: String? = null
    /**
     * Value 1 turns on picker behaviour: an empty list opens the add screen, back and up return a
     * selection, and a cancelled add with no addresses closes the screen.
     */
    var addressMode: Int? = null

    var isRefreshing: Boolean = false
    lateinit var binding: ActivityAddressListingV4Binding
    var isFromCheckout: Boolean = false
    var pincode: String? = null
    /**
     * When true, the list response shows the home-delivery-unavailable banner and hides the skip
     * button.
     */
    var isHdNotAvailable: Boolean? = null


    override fun getScreenName(): String {
        return "addressListing"
    }

    override fun inject() {
        injectActivity(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Request code 2 is the add-address flow. On a plain OK result, control goes to the
            // navigator with code 1.
            resultCode == Activity.RESULT_OK && requestCode == 2 -> {
                AddressNavigator.handleResult(this, 1)
            }
            // Result code 10 carries an address back. Outside picker mode it is handled like a
            // plain OK result.
            resultCode == 10 && requestCode == 2 -> {
                if (addressMode == null || addressMode != 1) {
                    AddressNavigator.handleResult(this, 1)
                    return
                }

                val extras = data?.extras
                val parcelable: Parcelable? = extras?.getParcelable("INTENT_KEY_DATA")
                var skip = false
                if (extras != null) {
                    skip = extras.getBoolean("KEY_SKIP_ADDRESS_LIST_PAGE", false)
                }

                // The address is returned directly only when the parcelable is an
                // AddressList.Address and the skip flag is set. Any other case falls back to the
                // navigator.
                if (parcelable != null && parcelable is AddressList.Address && skip) {
                    var mode: String? = ""
                    val keyAddressUniqueId: String?
                    if (extras!!.containsKey("keyMode")) {
                        mode = extras.getString("keyMode", "") ?: ""
                        keyAddressUniqueId = extras.getString("keyAddressId", "") ?: ""

                        // Logs a checkout analytics event for the add or update that produced the
                        // address, tagged with its unique id.
                        when (mode) {
                            "addAddress" -> {
                                val bundle = Bundle()
                                bundle.putString("uniqueId", keyAddressUniqueId)
                                SharedHelpers.logEventWithMask(this, null, null, "Checkout_Address_Added", bundle)
                            }

                            "updateAddress" -> {
                                val bundle = Bundle()
                                bundle.putString("uniqueId", keyAddressUniqueId)
                                SharedHelpers.logEventWithMask(this, null, null, "Checkout_Address_Updated", bundle)
                            }
                        }
                    }
                    val address: AddressList.Address = parcelable

                    var pincode: String? = null
                    if (!StringUtils.isEmpty("pincode") && !StringUtils.isEmpty("pincode")) {
                        val sharedPreferences = DmartApplication.appContext?.getSharedPreferences("pincode", Context.MODE_PRIVATE)
                        pincode = sharedPreferences?.getString("pincode", null)
                    }

                    // Pincode fallback order is the saved preference, then the default from the
                    // common messages when it is non-empty, then the bundled string resource.
                    if (pincode == null) {
                        val defaultPincode = DmUiHelper.getCommonMsg()?.defaultPincode
                        pincode = if (defaultPincode != null && StringUtils.length(defaultPincode) != 0) {
                            defaultPincode
                        } else {
                            SharedAppState.application?.getString(R.string.dmart_default_pincode) ?: ""
                        }
                    }

                    if (pincode == address.pincode) {
                        returnSelectedAddress(address)
                    } else {
                        returnSelectedAddress(address)
                    }
                } else {
                    AddressNavigator.handleResult(this, 1)
                }
            }
            resultCode == Activity.RESULT_CANCELED && requestCode == 2 -> {
                // Cancelling the add screen in picker mode while no addresses exist closes this
                // screen as well. Otherwise the user would be left on an empty picker.
                if (addressMode == 1 && addressItems?.isEmpty() == true) {
                    finish()
                }
            }
        }
    }

    /**
     * Hands the address back with an ADDRESS_CHANGE flag under RESULT_OK and closes the screen.
     * This differs from finishWithSelection, which also returns a code of -8.
     */
    fun returnSelectedAddress(address: AddressList.Address) {
        val intent = Intent()
        intent.putExtra("INTENT_KEY_DATA", address)
        intent.putExtra("ADDRESS_CHANGE", true)
        setResult(RESULT_OK, intent)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(OnAddressInflated(this, 7))
        setContentView(R.layout.activity_address_listing_v4)
    }

    // Request code 1 delivers the address list, 2 the result of a deletion.
    override fun onResponse(o: ApiResponse?, requestCode: Int) {
        hideLoader()
        hideShimmer()
        when (requestCode) {
            1 -> {
                // Clearing before adding keeps repeated loads from duplicating entries.
                addressItems?.clear()
                ViewUtils.hide(binding.progressBar)
                if (isHdNotAvailable == true) {
                    binding.tvHDNotAvailableMsg.visibility = View.VISIBLE
                    binding.skipButton.visibility = View.GONE
                    // The banner text is built from cached remote messages. The last assignment
                    // replaces the two styled texts with the pincode message, in which "#pincode"
                    // is substituted with this activity's pincode field, or with empty text when
                    // that is null.
                    val formattedString = StringUtils.getFormattedString(R.string.dmart_im_super_sorry, ExternalMessageCache.getCachedMessage()?.addressSuggestionV4?.hdNAErrorBgColor)
                    val formatString = StringUtils.getFormattedString(R.string.dmart_we_are_shipping_free_home, ExternalMessageCache.getCachedMessage()?.addressSuggestionV4?.hdNAErrorTxtColor)
                    TextStyler.setTextWithColor(binding.tvHDNotAvailableMsg, formattedString, R.color.orange_DB)
                    TextStyler.setTextWithTextColor(binding.tvHDNotAvailableMsg, formatString, R.color.green_33)

                    val formatstrState = StringUtils.getFormattedString(R.string.dmart_home_delivery_is_currently_not, ExternalMessageCache.getCachedMessage()?.addressSuggestionV4?.hdNAErrorTxt)
                    val vendorNameNew = StringUtils.replacePlaceholder(formatstrState, "#pincode", pincode ?: "")
                    binding.tvHDNotAvailableMsg.text = vendorNameNew
                } else {
                    if (isFromCheckout) {
                        binding.skipButton.visibility = View.VISIBLE
                    }
                    binding.tvHDNotAvailableMsg.visibility = View.GONE
                }

                addressListResponse = o?.data as AddressList?
                val addressList = addressListResponse?.addressList
                if (addressList != null) {
                    // In picker mode, an empty list skips display and goes straight to adding an
                    // address.
                    if (addressList.isEmpty() && addressMode == 1) {
                        openAddAddress()
                        return
                    }
                    addressItems?.addAll(addressList)
                    // If selectedAddressId is "A2" and the list holds A1 and A2, A2's unique id
                    // becomes the adapter's highlighted id. If nothing matches, the value is null
                    // and no entry is highlighted.
                    val address = addressListResponse?.addressList?.find { address -> address?.addressId == selectedAddressId }
                    selectedUniqueId = address?.addressUniqueId
                    adapter?.selectedUniqueId = selectedUniqueId
                    adapter?.notifyDataSetChanged()
                    return
                }

                // A null list in the payload shows a toast. It uses the remote "something went
                // wrong" text when that is non-empty, otherwise the string resource.
                val somethingWentWrong = DmUiHelper.getCommonErrorsValidations()?.somethingWentWrong
                var message = ""
                if (somethingWentWrong != null && StringUtils.length(somethingWentWrong) != 0) {
                    message = somethingWentWrong
                } else {
                    val context = SharedAppState.application
                    if (context != null) {
                        message = context.getString(R.string.dmart_something_went_wrong)
                    }
                }
                ViewUtils.showToast(message, 0)
            }

            2 -> {
                var addressId = ""
                // The removed id comes from the delete response, and an empty string is used when
                // that is missing.
                val deleteAddressResp = o?.data as DeleteAddressResp?
                addressId = deleteAddressResp?.addressId ?: ""
                val bundle = Bundle()
                bundle.putString("uniqueId", addressId)
                SharedHelpers.logEventWithMask(this, null, null, "Address_Deleted", bundle)

                addressItems?.let {
                    // Removing through the ListIterator avoids modifying the list while iterating
                    // it. The break means only the first entry with that addressId is removed.
                    val listIterator = it.listIterator()
                    while (listIterator.hasNext()) {
                        val item = listIterator.next()
                        // its the one you want, remove it from iterator
                        if (item?.addressId == deleteAddressResp?.addressId) {
                            listIterator.remove()
                            break
                        }
                    }
                }
                adapter?.notifyDataSetChanged()
            }
        }
    }

    fun showShimmer() {
        AppViewHelpers.setVisible(binding.addressListingShimmerFrameLayout)
        binding.addressListingShimmerFrameLayout.startShimmer()
    }

    fun hideShimmer() {
        binding.addressListingShimmerFrameLayout.stopShimmer()
        AppViewHelpers.setGone(binding.addressListingShimmerFrameLayout)
    }

    override fun onError(errorBody: ErrorBody?, requestCode: Int) {
        hideLoader()
        hideShimmer()
        // The final argument is the negation of isFromCheckout.
        AppUtils.handleApiError(this, errorBody, requestCode, false, !isFromCheckout)
    }

    override fun onBackPressed() {
        // In picker mode, back does not simply pop. It runs the back hook and then reports the
        // selection.
        if (addressMode == 1) {
            prepareBack()
            finishWithSelection()
        } else {
            super.onBackPressed()
        }
    }

    override fun navigateUp() {
        // Mirrors onBackPressed for the toolbar up action.
        if (addressMode == 1) {
            prepareNavigateUp()
            finishWithSelection()
        } else {
            super.navigateUp()
        }
    }

    /**
     * Returns a result code of -8 when the highlighted entry is missing or is still the caller's
     * original address. For example, if selectedAddressId is "A1" and the user highlighted A2, A2
     * is returned under RESULT_OK.
     */
    fun finishWithSelection() {
        val address = addressListResponse?.addressList?.find { it?.addressUniqueId == selectedUniqueId }
        val intent = Intent()
        if (address == null || address.addressId == selectedAddressId) {
            setResult(-8, intent)
        } else {
            intent.putExtra("INTENT_KEY_DATA", address)
            setResult(RESULT_OK, intent)
        }

        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Strips the profile, login and pincode entries from the shared menu on this screen.
        menu?.removeItem(R.id.menu_profile)
        menu?.removeItem(R.id.menu_login)
        menu?.removeItem(R.id.menu_pinCodeListing)
        return true
    }

    fun openAddAddress() {
        // Logged-in users go to the add screen. Otherwise, checkout users are sent to login and
        // other users to sign-in.
        if (isLoggedIn()) {
            // An analytics failure is recorded to Crashlytics so that it cannot block opening the
            // add screen.
            try {
                val bundle = Bundle()
                bundle.putString("deliveryType", "HD")
                bundle.putString("pageTitle", getString(R.string.dmart_add_new_address))

                SharedHelpers.logEventWithMask(this, null, null, "Address_Add", bundle, 38)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            val phone = addressListResponse?.phone ?: ""
            val isFromCheckout = isFromCheckout
            val intent = Intent(this, AddAddressV4Activity::class.java)
            intent.putExtra("isKeyEdit", false)
            intent.putExtra("phone", phone)
            intent.putExtra("IS_FROM_CHECKOUT", isFromCheckout)
            intent.putExtra("IS_SELECTED_ADDRESS", false)
            // The add screen is started for a result, and its outcome comes back through
            // onActivityResult.
            launchForResult(intent)
        } else if (isFromCheckout) {
            openLogin()
        } else {
            openSignIn()
        }
    }
}
