package `in`.dmart.address.v5.activities

import address.ActivityStubInflater
import address.listing.callbacks.AddAddressActionHandler
import address.listing.callbacks.AddAddressResponseHandler
import addressform.AddressFormState
import address.listing.viewmodel.HtmlTextFormatter
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.View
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
    }
    lateinit var binding: ScreenLayoutBinding
    private  var area: String? = null
    private var  addressName2: String? = null
    private var city: String? = null
    private  var phone: String? = null
    private  var state: String? = null
    private var  country: String? = null
    private var  pincode: String? = null
    private  var placeId: String? = null
    private var  landmark: String? = null
    private var  addressId: String? = null
    private  var isPrimary: Boolean = false
    private var addressDetails: String? = null
    private var addressFormState: AddressFormState? = null
    private var addressType: AddressTypeLookup?=null
    private var latitude: Double=0.0
    private var longitude: Double=0.0
    private var addressUniqueId: String? = null
    private var addressVersion: String? = null
    private var  addressArray: String? = null
    private var resolvingStatus: String? = null
    private var isSaved : Boolean = false
    private var apartmentDetails: String? = null
    /**
     * Created lazily on first read of addressViewModel, so it must not be read before the activity
     * is attached.
     */
    private val viewModel: Lazy<HtmlTextFormatter> = viewModels()
    private val mediaHelper = MediaHelper(5)
    private val suggestions = ArrayList<Any>()
    /**
     * The three handlers share one class and differ only by the integer passed in.
     */
    private val successHandler = AddAddressResponseHandler(this, 0)
    private val errorHandler = AddAddressResponseHandler(this, 1)
    private val loadingHandler = AddAddressResponseHandler(this, 2)
    private val addressActionCallback = AddAddressActionHandler(this, 1)
    private val addressActionHandler = ActionHandler(this, 10)

    fun finishWithEmptyResult(){
        // Reports success with no extras, so the caller gets no address back.
        setResult(RESULT_OK, Intent())
        finish()
    }

    fun finishWithAddress(response: AddUserAddressResponse, isAddressListOff: Boolean) {
        val intent =Intent().apply {
            // Copies every response field into the address object returned to the caller.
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
            // Lets the caller skip the address list page after saving.
            putExtra("KEY_SKIP_ADDRESS_LIST_PAGE", isAddressListOff)
        }
        // Uses result code 10 rather than RESULT_OK, so the caller must check for 10 to read these
        // extras.
        setResult(10, intent)
        finish()
    }

    val addressViewModel: HtmlTextFormatter
        get() = viewModel.value

    val isEditMode: Boolean
        get() = intent?.getBooleanExtra("isKeyEdit", false) ?: false

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Strips these three toolbar items; returning true keeps the rest of the menu shown.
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

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Runs on both gaining and losing focus, so any focus move clears the error states.
        mediaHelper.resetErrorStates(binding)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered before setContentView so the listener is attached if the stub inflates during
        // it.
        viewStub?.setOnInflateListener(ActivityStubInflater(this, 12))
        setContentView(2131558432)
    }

}
