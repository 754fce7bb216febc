/*
 * Shows the user's saved addresses in a RecyclerView and lets them pick, add, edit or delete one.
 * onBaseLayoutReady runs setupList, which reads the launch extras, binds an adapter to the shared
 * addressItems list, shows a shimmer and asks the AddressListLoader view model for the list
 * through the handler fields. Add and edit open AddressMapActivity under request code 2, and
 * onActivityResult either reloads the list, hands a new address back to the caller, or closes.
 * When comingFrom is 1, back navigation goes through finishWithResult, so the caller gets a result
 * code instead of a plain finish.
 */
package `in`.dmart.address.v5.activities

import app.orders.ui.ActionHandler
import address.listing.adapter.AddressListAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.Menu
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import address.listing.callbacks.AddressSelectedHandler
import address.listing.callbacks.AddressUpdateHandler
import app.errors.AppUtils
import app.handlers.ClickDispatcher
import app.handlers.TaggedHandler
import app.pref.DialogListener
import `in`.dmart.R
import app.base.BaseActivity
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.ui.binding.ProductCardBinding4
import app.ui.util.AppUiUtils as DeepLinks
import `in`.dmart.dataprovider.model.address.v4.AddressList
import address.listing.callbacks.AddressListingErrorAction
import address.listing.callbacks.AddressListingResultHandler
import address.listing.callbacks.AddressListingViewModelSource
import address.session.DmUiHelper
import androidx.lifecycle.ViewModelLazy
import app.text.StringUtils
import address.ActivityStubInflater
import address.listing.viewmodel.AddressListLoader
import extensions.gone
import extensions.hide
import extensions.show

class AddressListingV5Activity : BaseActivity() {
    companion object {
        const val TAG = "AddressListingV5Activity"
    }

    /**
     * lateinit, and read by showShimmer, updateNoServiceView and setupList, so it must be assigned
     * before onBaseLayoutReady runs or those calls throw.
     */
    lateinit var binding: ProductCardBinding4
    var adapter: AddressListAdapter? = null
    /**
     * This same instance is cast and handed to the adapter in setupList, so clearing it and
     * calling notifyDataSetChanged empties what is on screen.
     */
    val addressItems = ArrayList<Any>()

    /**
     * Holds the latest list response, stored through addressListResponse; supplies the phone for
     * new addresses and the lookup in finishWithResult.
     */
    var addressList: AddressList? = null
    var selectedAddress: AddressList.Address? = null

    /**
     * The id the caller launched with ("addressId" extra); finishWithResult treats picking that
     * same address as no change.
     */
    var selectedAddressId: String? = null
    var selectedAddressUniqueId: String? = null
    var isLoadingAddresses = false
    /**
     * Stays null unless the launch intent carries COMING_FROM; the value 1 switches on the
     * return-to-caller behaviour in back handling and onActivityResult.
     */
    var comingFrom: Int? = null
    var isFromCheckout: Boolean = false
    var finishOnCancel: Boolean = false // When true, the screen closes if the opened screen is cancelled
    var pincode: String? = null
    /**
     * Set from ALTERNATE_DELIVERY_MODE, so it is false rather than null once setupList has run;
     * only true shows the error banner.
     */
    var isServiceUnavailable: Boolean? = null

    /**
     * Lazy: the loader is resolved on the first viewModel.value access, which setupList makes when
     * it first fetches.
     */
    val viewModel = ViewModelLazy(
        AddressListLoader::class, AddressListingViewModelSource(this, 1) as () -> ViewModelStore,
        AddressListingViewModelSource(this, 0) as () -> ViewModelProvider.Factory, AddressListingViewModelSource(this, 2) as () -> CreationExtras
    )

    /**
     * This pair (variant 0) is what every fetchAddressList call receives; the variant 1 pair below
     * is exposed as the delete callbacks.
     */
    val addressResultHandler = AddressListingResultHandler(this, 0)
    val addressErrorAction = AddressListingErrorAction(this, 0)

    val actionHandler = ActionHandler(this, 11)

    val editResultHandler = AddressListingResultHandler(this, 1)
    val editErrorAction = AddressListingErrorAction(this, 1)

    /**
     * Puts delivery type, page title and, when editing, the unique id in a bundle and passes it
     * with the event name to SharedHelpers.logEventWithMask; any exception goes to Crashlytics
     * instead of propagating, so the caller still opens the map screen.
     */
    fun launchAddressForm(uniqueId: String?, isEdit: Boolean) {
        try {
            val deepLinkName = if (isEdit) "Edit_Address" else "Address_Add"
            val payload = Bundle().apply {
                putString("deliveryType", "HD")

                var pageTitle = DmUiHelper.getAddressListV5Page()?.pageTitle

                // Fall back to the default title when none is configured
                if (pageTitle == null || StringUtils.trim(pageTitle).toString().length == 0) {
                    val context = SharedAppState.application
                    pageTitle = if (context == null) "" else context.getString(2131951666)
                }
                putString("pageTitle", pageTitle)

                if (isEdit) {
                    // A null id is stored as "", so the key is always present in edit mode.
                    putString("uniqueId", uniqueId ?: "")
                }
            }

            SharedHelpers.logEventWithMask(this, null, null, deepLinkName, payload, 102)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Returns RESULT_OK with the address under INTENT_KEY_DATA and ADDRESS_CHANGE set, then closes
     * the screen.
     */
    fun returnSelectedAddress(selectedAddress: AddressList.Address?) {
        val resultIntent = Intent().apply {
            putExtra("INTENT_KEY_DATA", selectedAddress)
            putExtra("ADDRESS_CHANGE", true)
        }
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Reports the tapped address back to the caller. Example: launched with addressId "A1";
     * tapping the address whose addressId is "A1" yields -8, tapping one with "B2" yields
     * RESULT_OK carrying that address.
     */
    fun finishWithResult() {
        // Find the address matching the selected unique id
        val address = addressList?.addressList?.find { item -> item?.addressUniqueId == selectedAddressUniqueId }

        // Result code -8 when no address is found or its id is unchanged
        val resultIntent = Intent()
        if (address == null || address.addressId == selectedAddressId) {
            setResult(-8, resultIntent)
        } else {
            resultIntent.putExtra("INTENT_KEY_DATA", address)
            setResult(Activity.RESULT_OK, resultIntent)
        }
        finish()
    }

    fun onAddAddressClicked() {
        // Offline, the map is never opened; checkout shows a dismiss snackbar, other entry points
        // a retry snackbar.
        if (isNetworkAvailable()) {
            launchAddressForm(uniqueId = "", isEdit = false)
            startActivityWithSource(
                Intent(this, AddressMapActivity::class.java)
                    .putExtra("PHONE", addressList?.phone.orEmpty())
                    .putExtra("IS_EDIT_MODE", false)
                    .putExtra("IS_SELECTED_ADDRESS", false)
                    .putExtra("IS_FROM_CHECKOUT", isFromCheckout)
                    .putExtra("COMING_FROM", comingFrom)
            )
        } else {
            if (isFromCheckout) {
                showDismissSnackbar()
            } else {
                showRetrySnackbar()
            }
        }
    }

    // Go to map to edit address
    fun openEditAddressMap(
        address: AddressList.Address?,
        isFromCheckout: Boolean,
        isSelectedAddress: Boolean
    ) {
        launchAddressForm(uniqueId = address?.addressId, isEdit = true)

        val intent = Intent(this, AddressMapActivity::class.java).apply {
            putExtra("PHONE", address?.phone)
            putExtra("IS_EDIT_MODE", true)
            // Coordinates are parsed with a 0.0 default, and a missing address or coordinate also
            // gives 0.0.
            putExtra("LATITUDE", address?.addressLat?.let { SharedHelpers.toDoubleOrDefault(it, 0.0) } ?: 0.0)
            putExtra("LONGITUDE", address?.addressLng?.let { SharedHelpers.toDoubleOrDefault(it, 0.0) } ?: 0.0)
            putExtra("PIN_CODE", address?.pincode)
            putExtra("ADDRESS_UNIQUE_ID", address?.addressUniqueId)
            putExtra("ADDRESS_ID", address?.addressId)
            putExtra("IS_SELECTED_ADDRESS", isSelectedAddress)
            putExtra("IS_FROM_CHECKOUT", isFromCheckout)

            // Existing address data for prefilling
            putExtra("NAME", address?.name)
            putExtra("ADDRESS_TAG", address?.addressTag)
            putExtra("ADDRESS_TAG_DETAILS", address?.addressTagDetails)
            putExtra("COMING_FROM", comingFrom)
            putExtra("APARTMENT_DETAILS", address?.apartmentDetails)
            putExtra("LANDMARK", address?.landmark)
            // Only the exact string "true" marks the address as primary; null or any other text
            // gives false.
            putExtra("IS_PRIMARY", address?.primary == "true")
        }
        startActivityWithSource(intent)
    }

    // Show no-service message and layout
    fun updateNoServiceView() {
        // Clears the displayed list before showing the no-service state.
        addressItems.clear()
        adapter?.notifyDataSetChanged()
        binding.eighthView.gone()
        // Boolean? when: both null and false fall into else.
        when (isServiceUnavailable) {
            true -> {
                // Show main error message
                binding.tenthView.visibility = View.VISIBLE
                binding.seventhView.visibility = View.GONE

                // Each colour and the message come from the configured suggestion settings, or the
                // given string resource when none is set.
                val bgColor = StringUtils.getOrDefault(
                    2131951723,
                    DmUiHelper.getAddressSuggestionV5()?.hdNAErrorBgColor
                )
                val textColor = StringUtils.getOrDefault(
                    2131951757,
                    DmUiHelper.getAddressSuggestionV5()?.hdNAErrorTxtColor
                )

                ViewHelper.setBackgroundColor(binding.tenthView, bgColor, 2131100648)
                ViewHelper.setTextColor(binding.tenthView as TextView, textColor, 2131100653)

                // The "#pincode" placeholder in the message is replaced by the current pincode, or
                // removed when none is saved.
                val messageText = StringUtils.replace(
                    StringUtils.getOrDefault(
                        2131951724,
                        DmUiHelper.getAddressSuggestionV5()?.hdNAErrorTxt
                    ), "#pincode", pincode ?: ""
                )
                (binding.tenthView as TextView).text = messageText
            }

            else -> {
                // Outside checkout seventhView is left as it was, not hidden.
                if (isFromCheckout) {
                    binding.seventhView.visibility = View.VISIBLE
                }
                binding.tenthView.visibility = View.GONE
            }
        }
    }

    fun showShimmer() {
        // Made visible first, then animated; hideShimmer reverses the order, stopping before
        // hiding.
        binding.addressListingShimmerFrameLayout.show()
        binding.addressListingShimmerFrameLayout.startShimmer()
    }

    fun hideShimmer() {
        binding.addressListingShimmerFrameLayout.stopShimmer()
        binding.addressListingShimmerFrameLayout.hide()
    }

    override fun getScreenName(): String {
        return "addressListing"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 2 (the map screen) is handled; any other code or result pair is
        // ignored.
        when {
            requestCode == 2 && resultCode == Activity.RESULT_OK -> {
                // Reload list
                viewModel.value.fetchAddressList(addressResultHandler, addressErrorAction, actionHandler)
            }

            // Result code 10 from the map screen carries a saved address in its extras.
            requestCode == 2 && resultCode == 10 -> {
                // When coming from mode 1, return the received address right away
                if (comingFrom == 1) {
                    val extras = data?.extras
                    val newAddressParcel = extras?.getParcelable<Parcelable>("INTENT_KEY_DATA")
                    // True only when the extra exists and is true; a missing bundle gives false.
                    val skipListing = extras?.getBoolean("KEY_SKIP_ADDRESS_LIST_PAGE", false) == true

                    if (newAddressParcel is AddressList.Address && skipListing) {
                        // Only the modes "addAddress" and "updateAddress" open a deep link, each
                        // passing the address id as "uniqueId"; other modes skip straight to
                        // returning the address.
                        if (extras?.containsKey("keyMode") == true) {
                            val mode = extras.getString("keyMode", "").orEmpty()
                            val addressId = extras.getString("keyAddressId", "").orEmpty()
                            if (mode == "addAddress") {
                                DeepLinks.openDeepLinkWithBundle(
                                    this,
                                    "Checkout_Address_Added",
                                    Bundle().apply { putString("uniqueId", addressId) }
                                )
                            } else if (mode == "updateAddress") {
                                DeepLinks.openDeepLinkWithBundle(
                                    this,
                                    "Checkout_Address_Updated",
                                    Bundle().apply { putString("uniqueId", addressId) }
                                )
                            }
                        }
                        val newAddress = newAddressParcel as AddressList.Address
                        // Pincode fallback chain: the saved preference, else the configured
                        // defaultPincode when non-empty, else a string resource, else "".
                        val purePincode = SharedPrefs.getString("pincode", "pincode", null)
                            ?: DmUiHelper.getCommonMsg()?.defaultPincode?.takeIf {
                                StringUtils.length(it) != 0
                            } ?: SharedAppState.application?.getString(2131951974).orEmpty()

                        if (purePincode != newAddress.pincode) {
                            returnSelectedAddress(newAddress)
                        } else {
                            returnSelectedAddress(newAddress)
                        }
                    } else {
                        // Fallback: reload list if extras missing
                        viewModel.value.fetchAddressList(addressResultHandler, addressErrorAction, actionHandler)
                    }
                } else {
                    viewModel.value.fetchAddressList(addressResultHandler, addressErrorAction, actionHandler)
                }
            }

            requestCode == 2 && resultCode == Activity.RESULT_CANCELED -> {
                // Close when coming from mode 1 with no addresses listed
                if (comingFrom == 1 && addressItems.isEmpty()) {
                    finish()
                }

                // finishOnCancel comes from INTENT_KEY_ADDRESS_CORRECTION_NUDGE.
                if (finishOnCancel) {
                    finish()
                }
            }
        }
    }

    override fun onBackPressed() {
        // In mode 1 the back press is tracked and the caller receives a result code instead of the
        // default back handling.
        if (comingFrom == 1) {
            onSystemBackPressedTracked()
            finishWithResult()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ActivityStubInflater(this, 13))
        setContentView(2131558433)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Removes three menu items and returns true so the remaining menu is still shown.
        menu?.removeItem(2131361877)
        menu?.removeItem(2131361859)
        menu?.removeItem(2131363640)
        return true
    }

    override fun finishAndGoBack() {
        // Same split as onBackPressed, but tracked through onBackPressedTracked.
        if (comingFrom == 1) {
            onBackPressedTracked()
            finishWithResult()
        } else {
            super.finishAndGoBack()
        }
    }

    override fun onBaseLayoutReady() {
        setupList()
    }

    /** The names the response handlers use for the list, delete and failure callbacks. */
    var addressListResponse: AddressList?
        get() = addressList
        set(value) {
            // Only stores the value; it does not refresh the adapter.
            addressList = value
        }
    /**
     * Each getter returns the same handler instance created with the activity.
     */
    val onDeleteAddressSuccess get() = editResultHandler
    val onDeleteAddressError get() = editErrorAction
    val onFailure get() = actionHandler

    /** Opens the map screen; its form's result comes back here under request code 2. */
    fun startActivityWithSource(intent: Intent) {
        // Request code 2 is the one onActivityResult checks in all its branches.
        startActivityForResult(intent, 2)
    }

    /** Reads what the caller asks for, shows the list and loads the addresses. */
    private fun setupList() {
        isFromCheckout = intent.getBooleanExtra("IS_FROM_CHECKOUT", false)
        // Without the extra comingFrom stays null instead of taking getIntExtra's default of 0.
        if (intent.hasExtra("COMING_FROM")) comingFrom = intent.getIntExtra("COMING_FROM", 0)
        selectedAddressId = intent.getStringExtra("addressId")
        finishOnCancel = intent.getBooleanExtra("INTENT_KEY_ADDRESS_CORRECTION_NUDGE", false)
        isServiceUnavailable = intent.getBooleanExtra("ALTERNATE_DELIVERY_MODE", false)
        // May be null; onAddressTapped and the no-service message both compare against or print
        // this value.
        pincode = SharedPrefs.getString("pincode", "pincode", null)
        val title = DmUiHelper.getAddressListV5Page()?.pageTitle
        setToolbarTitle(title?.takeIf { it.isNotBlank() } ?: getString(R.string.address_list_title))
        // The cast shares addressItems with the adapter, so later clear and notify calls on the
        // activity list affect the display.
        @Suppress("UNCHECKED_CAST")
        val listAdapter = AddressListAdapter(
            addressItems as ArrayList<AddressList.Address>,
            isFromCheckout,
            intent.getBooleanExtra("showPrimaryAddressTag", false),
            ::onAddressTapped,
            AddressSelectedHandler(
                3, this, AddressListingV5Activity::class.java, "openEditAddressMap",
                "openEditAddressMap(Lin/dmart/dataprovider/model/address/v4/AddressList${'$'}Address;ZZ)V", 0
            ),
            ::confirmDelete
        )
        adapter = listAdapter
        val list = binding.thirdView as RecyclerView
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = listAdapter
        // A tap on ninthView is routed through ClickDispatcher.
        binding.ninthView.let { (it as View).setOnClickListener(ClickDispatcher(this, 21)) }
        if (isFromCheckout) binding.seventhView.show()
        // The shimmer is shown before the fetch starts.
        showShimmer()
        viewModel.value.fetchAddressList(addressResultHandler, addressErrorAction, actionHandler)
    }

    /**
     * A tapped address: from checkout (comingFrom 1) it is returned at once when its pincode is the
     * delivery pincode, otherwise after the user agrees to change the pincode (AddressUpdateHandler).
     */
    private fun onAddressTapped(address: AddressList.Address, label: String): Any? {
        // Stores the choice for finishWithResult and redraws the list so the adapter marks the
        // tapped item.
        selectedAddressUniqueId = address.addressUniqueId
        adapter?.selectedUniqueId = address.addressUniqueId
        adapter?.notifyDataSetChanged()
        // The Boolean tells onAddressUpdate whether the address is in the saved pincode; it is
        // also true when both pincodes are null.
        AddressUpdateHandler(
            2, this, AddressListingV5Activity::class.java, "onAddressUpdate",
            "onAddressUpdate(Lin/dmart/dataprovider/model/address/v4/AddressList${'$'}Address;Z)V", 0
        ).invoke(address, address.pincode == pincode)
        // The adapter callback expects Any?, so Unit is returned.
        return Unit
    }

    /** Asks before deleting; a yes runs the delete through TaggedHandler's dialog action. */
    private fun confirmDelete(address: AddressList.Address) {
        // The handler keeps the address's unique id, and the dialog's result is forwarded to it
        // unchanged.
        val onDelete = TaggedHandler(2, this, address.addressUniqueId)
        AppUtils.showConfirmDialog(
            this,
            getString(R.string.address_list_delete_title),
            getString(R.string.address_list_delete_message),
            getString(R.string.address_list_delete),
            getString(R.string.cancel),
            false,
            DialogListener { onDelete.onDialogResult(it) }
        )
    }
}
