/*
 * Collects a new or edited delivery address in a form that is prefilled from intent extras
 * describing a place picked on a map. setupForm fills the fields, sets length limits and the
 * address-type chips, and binds the save button. onSaveClicked then checks the fields and, if they
 * pass, hands off to a confirmation step, after which saveAction sends the request. Results go
 * back to the caller with code 10 and an AddressList.Address built from the server response, or
 * with RESULT_OK and no data. The extra "isKeyEdit" (isEditMode) picks the title, the screen name
 * and whether the result is labeled an add or an update.
 */
package `in`.dmart.address.v5.activities

import address.ActivityStubInflater
import address.listing.callbacks.AddAddressActionHandler
import address.listing.callbacks.AddAddressResponseHandler
import address.listing.viewmodel.HtmlTextFormatter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.address.input.AddressFieldLengthFilter
import app.errors.AppUtils
import app.home.widgets.DelegatingAction
import app.pref.SharedPrefs
import app.ui.adapter.MultiViewAdapter
import app.ui.binding.*
import app.ui.util.AppUiUtils
import androidx.activity.viewModels
import app.base.BaseActivity
import app.media.MediaHelper
import app.orders.ui.ActionHandler
import app.ui.binding.ScreenLayoutBinding
import `in`.dmart.R
import `in`.dmart.dataprovider.model.address.v4.AddressList
import `in`.dmart.dataprovider.model.address.v4.response.AddUserAddressResponse
import `in`.dmart.dataprovider.model.externalMessage.AddressTypeLookup
import java.util.ArrayList

class AddAddressV5Activity : BaseActivity(), View.OnFocusChangeListener {
    companion object{
        const val ZERO = 0
        const val TAG = "AddAddressV5Activity"
    }
    /**
     * lateinit: setupForm reads it right after setContentView, so it must be assigned by then or
     * the read throws.
     */
    lateinit var binding: ScreenLayoutBinding
    var area: String? = null
    private var  addressName2: String? = null
    var city: String? = null
    private  var phone: String? = null
    var state: String? = null
    private var  country: String? = null
    var pincode: String? = null
    var placeId: String? = null
    private var  landmark: String? = null
    var addressId: String? = null
    private  var isPrimary: Boolean = false
    private var addressDetails: String? = null
    var selectedAddressType: AddressTypeLookup?=null
    var latitude: Double=0.0
    var longitude: Double=0.0
    var addressUniqueId: String? = null
    private var addressVersion: String? = null
    private var  addressArray: String? = null
    private var resolvingStatus: String? = null
    private var isSaved : Boolean = false
    private var apartmentDetails: String? = null
    /**
     * Created lazily and scoped to this activity; read through addressViewModel.
     */
    private val viewModel: Lazy<HtmlTextFormatter> = viewModels()
    /**
     * Shared by the four length filters that setupForm attaches.
     */
    private val mediaHelper = MediaHelper(5)
    /**
     * Filled with the address types in setupForm.
     */
    private val suggestions = ArrayList<Any>()
    val addressTypeHandler = AddAddressResponseHandler(this, 0)
    val addSuccessHandler = AddAddressResponseHandler(this, 1)
    val updateSuccessHandler = AddAddressResponseHandler(this, 2)
    val mutationErrorHandler = AddAddressActionHandler(this, 1)
    val serverErrorHandler = ActionHandler(this, 10)

    /**
     * RESULT_OK with an empty intent, unlike code 10, which carries an address; callers tell the
     * two apart by the code.
     */
    fun finishWithEmptyResult(){
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * Copies every field of the server response into the address handed back, labeled
     * "addAddress"; isAddressListOff travels as KEY_SKIP_ADDRESS_LIST_PAGE.
     */
    fun finishWithAddress(response: AddUserAddressResponse, isAddressListOff: Boolean) {
        val intent =Intent().apply {
            val data = AddressList.Address().apply {
                name = response.name
                area = response.area
                city = response.city
                phone = response.phone
                state = response.state
                country = response.country
                pincode = response.pincode
                placeId = response.placeId
                primary = response.primary
                landmark = response.landmark
                addressId = response.addressId
                addressLng = response.addressLng
                addressLat = response.addressLat
                addressArray = response.addressArray
                addressVersion = response.addressVersion
                addressDetails = response.addressDetails
                resolvingStatus = response.resolvingStatus
                addressUniqueId = response.addressUniqueId
                apartmentDetails = response.apartmentDetails
            }
            putExtra("INTENT_KEY_DATA", data)
            putExtra("keyMode", "addAddress")
            putExtra("keyAddressId", response.addressId)
            putExtra("KEY_SKIP_ADDRESS_LIST_PAGE", isAddressListOff)
        }
        // Code 10 rather than RESULT_OK, so the caller must check for 10 to read the address.
        setResult(10, intent)
        finish()
    }

    val addressViewModel: HtmlTextFormatter
        get() = viewModel.value

    val isEditMode: Boolean
        get() = intent?.getBooleanExtra("isKeyEdit", false) ?: false

    /**
     * Strips the add, delete and cart items from the shared toolbar menu; returning true still
     * shows what is left.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menu?.removeItem(R.id.toolbar_menu_add_address)
        menu?.removeItem(R.id.toolbar_layout_delete_address)
        menu?.removeItem((R.id.toolbar_layout_cart))
        return true
    }

    override fun getScreenName(): String {
        return if (isEditMode) {
            "editAddress"
        } else {
            "addAddress"
        }
    }

    /**
     * Any focus change on a registered field, gained or lost, clears every field's error marks.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        MediaHelper.resetErrorStates(binding)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewStub?.setOnInflateListener(ActivityStubInflater(this, 12))
        setContentView(2131558432)
        // Runs after setContentView because it fills views through binding.
        setupForm()
    }

    /** The save request of this form (DelegatingAction 8), run once the confirm sheet is accepted. */
    val saveAction = DelegatingAction(
        0, this, AddAddressV5Activity::class.java, "proceedToSaveUpdateAddressApiCall",
        "proceedToSaveUpdateAddressApiCall()V", 0, 8
    )

    /** The address line found on the map; a change to it is reported when the form is saved. */
    var addressLine1: String? = null

    /** The city of the place picked on the map, shown in the confirm sheet. */
    val add: String?
        get() = city

    /** The place picked on the map, sent as mapAddressDetails. */
    var mapDetails: String? = null

    /** "true" when the area came from the map lookup, otherwise "false". */
    var googleAreaFlag: String? = null

    val primary: Boolean
        get() = isPrimary

    val selectedTagType: AddressTypeLookup?
        get() = selectedAddressType

    /** From checkout the new address may also change the delivery pincode, so the user is asked. */
    val promptPincodeChange: Boolean
        get() = intent?.getBooleanExtra("IS_FROM_CHECKOUT", false) ?: false

    /** Whether the confirm sheet and the save request treat this form as an update. */
    fun getConfirmationTitle(): Boolean = isEditMode

    /** True for an update of an existing address (DelegatingAction 8 then sends updateAddress). */
    fun isFormValid(): Boolean = isEditMode

    /**
     * Sends the add or update request through saveAction.
     */
    fun proceedToSaveUpdateAddressApiCall() {
        saveAction.invoke()
    }

    fun clearFieldErrors() {
        MediaHelper.resetErrorStates(binding)
    }

    fun hideKeyboard2() {
        try {
            // Does nothing when no view has focus; any exception from the input service is
            // ignored.
            val view = currentFocus ?: return
            val manager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            manager?.hideSoftInputFromWindow(view.windowToken, 0)
        } catch (e: Exception) {
        }
    }

    /** Saved, with no address handed back: the caller reloads its list. */
    fun onAddressSaved() {
        finishWithEmptyResult()
    }

    fun onAddressSaved(response: AddUserAddressResponse, isEdit: Boolean) {
        // Edits return as "updateAddress" and new addresses as "addAddress"; both set
        // KEY_SKIP_ADDRESS_LIST_PAGE to true.
        if (isEdit) finishAndSetResultForAddress(response) else finishWithAddress(response, true)
    }

    fun onAddAddressResponse(response: AddUserAddressResponse, isEdit: Boolean) = onAddressSaved(response, isEdit)

    /**
     * Same empty RESULT_OK finish as finishWithEmptyResult.
     */
    fun finishAndSetResultOk() = finishWithEmptyResult()

    /** An updated address handed back like a new one, under the mode "updateAddress". */
    fun finishAndSetResultForAddress(response: AddUserAddressResponse) {
        // Same field copy as finishWithAddress, so callers read both results the same way.
        val data = AddressList.Address().apply {
            name = response.name
            area = response.area
            city = response.city
            phone = response.phone
            state = response.state
            country = response.country
            pincode = response.pincode
            placeId = response.placeId
            primary = response.primary
            landmark = response.landmark
            addressId = response.addressId
            addressLng = response.addressLng
            addressLat = response.addressLat
            addressArray = response.addressArray
            addressVersion = response.addressVersion
            addressDetails = response.addressDetails
            resolvingStatus = response.resolvingStatus
            addressUniqueId = response.addressUniqueId
            apartmentDetails = response.apartmentDetails
        }
        val result = Intent()
            .putExtra("INTENT_KEY_DATA", data)
            .putExtra("keyMode", "updateAddress")
            .putExtra("keyAddressId", response.addressId)
            .putExtra("KEY_SKIP_ADDRESS_LIST_PAGE", true)
        setResult(10, result)
        finish()
    }

    /** Shows the address type choices. */
    fun openAddressTypeSheet2() {
        AppUtils.showView(binding.cardContainer)
        // Posted so that the scroll runs after the card is laid out and its top is known.
        binding.scrollContainer.post { binding.scrollContainer.smoothScrollTo(0, binding.cardContainer.top) }
    }

    /** Fills the form from the place picked on the map (and, to edit, the address itself). */
    private fun setupForm() {
        val extras = intent
        // Missing string extras leave the fields null, and missing coordinates become 0.0.
        pincode = extras.getStringExtra("PIN_CODE")
        area = extras.getStringExtra("AREA")
        city = extras.getStringExtra("CITY")
        state = extras.getStringExtra("STATE")
        placeId = extras.getStringExtra("PLACE_ID")
        latitude = extras.getDoubleExtra("LATITUDE", 0.0)
        longitude = extras.getDoubleExtra("LONGITUDE", 0.0)
        addressId = extras.getStringExtra("ADDRESS_ID")
        addressUniqueId = extras.getStringExtra("ADDRESS_UNIQUE_ID")
        isPrimary = extras.getBooleanExtra("IS_PRIMARY", false)
        addressLine1 = extras.getStringExtra("ADDRESS_LINE1")
        mapDetails = extras.getStringExtra("MAP_ADDRESS")
        // Stored as the text "true" or "false", not as a Boolean.
        googleAreaFlag = extras.getBooleanExtra("IS_AREA_FROM_GOOGLE", false).toString()
        val b = binding
        b.formTitle.text = getString(if (isEditMode) R.string.add_address_edit_title else R.string.add_address_title)
        b.mapAddressText.text = mapDetails
        // With no NAME extra, the saved first name is used.
        b.nameInput.setText(extras.getStringExtra("NAME") ?: SharedPrefs.getString("firstname", "firstname", null))
        b.phoneInput.setText(extras.getStringExtra("PHONE"))
        b.pincodeInput.setText(pincode)
        // The pincode comes from the map pick and cannot be typed here.
        b.pincodeInput.isEnabled = false
        b.areaInput.setText(area)
        b.addressDetailsInput.setText(addressLine1)
        b.apartmentInput.setText(extras.getStringExtra("APARTMENT_DETAILS"))
        b.landmarkInput.setText(extras.getStringExtra("LANDMARK"))
        // Character limits: 200 for address details, 30 for the custom tag, 100 each for the
        // apartment and landmark; the last argument tells each filter which field it guards.
        b.nameInput.filters = arrayOf(InputFilter.LengthFilter(AppUtils.fullNameMaxLength))
        b.addressDetailsInput.filters = arrayOf(AddressFieldLengthFilter(200, mediaHelper, b, 0))
        b.otherTagInput.filters = arrayOf(AddressFieldLengthFilter(30, mediaHelper, b, 1))
        b.apartmentInput.filters = arrayOf(AddressFieldLengthFilter(100, mediaHelper, b, 2))
        b.landmarkInput.filters = arrayOf(AddressFieldLengthFilter(100, mediaHelper, b, 3))
        // Registering this activity lets a focus change clear the errors left by the last save
        // attempt.
        for (field in arrayOf(b.nameInput, b.phoneInput, b.areaInput, b.addressDetailsInput, b.apartmentInput, b.landmarkInput, b.otherTagInput)) {
            field.onFocusChangeListener = this
        }
        // Stays hidden unless the preselected type below needs typed input.
        AppUtils.hideView(b.otherTagInput)
        @Suppress("UNCHECKED_CAST")
        val types = ArrayList(AppUtils.getAddressTypeLookups() as List<AddressTypeLookup>)
        val tag = extras.getStringExtra("ADDRESS_TAG")
        // Every type is cleared first, so at most one is preselected: the first whose id or title
        // equals ADDRESS_TAG. A tag "Home" matches a type titled "Home"; with no match none is
        // selected and saving reports a missing type.
        types.forEach { it.isSelected = false }
        types.firstOrNull { it.id == tag || it.title == tag }?.let {
            it.isSelected = true
            selectedAddressType = it
        }
        suggestions.addAll(types)
        b.typeList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        // A tap on a type chip is handled by addressTypeHandler.
        b.typeList.adapter = MultiViewAdapter(types, addressTypeHandler, 8)
        selectedAddressType?.let {
            // inputRequired is compared as the text "true"; only then is the custom tag shown and
            // refilled.
            if (it.inputRequired == "true") {
                AppUtils.showView(b.otherTagInput)
                b.otherTagInput.setText(extras.getStringExtra("ADDRESS_TAG_DETAILS"))
            }
        }
        b.saveButton.setOnClickListener { onSaveClicked() }
    }

    /** Checks the required fields, marks the ones missing, and otherwise asks for confirmation. */
    private fun onSaveClicked() {
        val b = binding
        // Clears earlier marks first, so only the current failures are shown.
        clearFieldErrors()
        // Every check runs before the result is used, so all failing fields are marked at once
        // rather than one per tap.
        var valid = true
        if (AppUiUtils.getTrimmedText(b.nameInput).isNullOrEmpty()) {
            MediaHelper.showError(b.nameInput, b.detailFive, getString(R.string.add_address_name_error))
            valid = false
        }
        val phoneText = AppUiUtils.getTrimmedText(b.phoneInput).orEmpty()
        // The phone must be exactly 10 digits after trimming; "98765 43210" is 11 characters and
        // fails, and so does "98765-4321".
        if (phoneText.length != 10 || !phoneText.all { it.isDigit() }) {
            MediaHelper.showError(b.phoneInput, b.dividerOne, getString(R.string.add_address_phone_error))
            AppUtils.showView(b.dividerTwo)
            valid = false
        }
        if (AppUiUtils.getTrimmedText(b.areaInput).isNullOrEmpty()) {
            MediaHelper.showError(b.areaInput, b.captionText, getString(R.string.add_address_area_error))
            valid = false
        }
        if (AppUiUtils.getTrimmedText(b.addressDetailsInput).isNullOrEmpty()) {
            MediaHelper.showError(b.addressDetailsInput, b.detailTwo, getString(R.string.add_address_details_error))
            valid = false
        }
        // A missing type gets the generic message; a selected type that MediaHelper.getValidatedId
        // rejects gets that type's own inputHint, or the generic message if it has none.
        if (selectedAddressType == null) {
            b.detailThree.text = getString(R.string.add_address_type_error)
            AppUtils.showView(b.detailThree)
            valid = false
        } else if (MediaHelper.getValidatedId(selectedAddressType, b.otherTagInput) == null) {
            b.detailThree.text = selectedAddressType?.inputHint ?: getString(R.string.add_address_type_error)
            AppUtils.showView(b.detailThree)
            valid = false
        }
        if (!valid) {
            MediaHelper.scrollToTopIfEmpty(b, ArrayList<Any>())
            return
        }
        // Only a fully valid form reaches the confirmation handler, which leads to the save
        // request.
        AddAddressActionHandler(this, 0).invoke()
    }

}
