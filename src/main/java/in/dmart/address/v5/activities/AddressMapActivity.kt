package `in`.dmart.address.v5.activities

import address.listing.adapter.AddressSuggestionAdapter
import address.listing.callbacks.ActivityViewModelSource
import address.listing.callbacks.AddressMapInvoker
import address.listing.callbacks.AddressMapUpdateTask
import address.listing.callbacks.AddressResultHandler
import address.listing.callbacks.AddressSearchWatcher
import address.listing.callbacks.CameraIdleHandler
import address.listing.callbacks.ClickHandler
import address.listing.viewmodel.LocationAddressHelper
import address.session.DmUiHelper
import android.content.Intent
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.cart.ParcelableExtras
import app.errors.AppUtils
import app.pickupmap.LocationHelper
import app.pincode2.FocusChangeHandler
import app.pincode2.PinCodeGeocodeListener
import app.quaretia.view.AppUtils as MapUtils
import app.ui.binding.AddressMapBinding
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.address.v4.response.AddressAutoSuggestionResponse
import java.util.Locale

/**
 * Picks the place of an address on the map (from AddressListingV5Activity, to add one or, with
 * IS_EDIT_MODE, to move one): the place under the centre marker is looked up after each move, the
 * search box finds places by name, and confirm opens AddAddressV5Activity with the place, whose
 * result goes straight back to the list.
 */
class AddressMapActivity : BaseActivity(), OnMapReadyCallback {

    companion object {
        const val TAG = "AddressMapActivity"
        const val NO_VALUE = 0
        const val DEFAULT_MODE = 0
    }

    lateinit var binding: AddressMapBinding
    val binding3: AddressMapBinding get() = binding

    var googleMap: GoogleMap? = null
    val mainHandler = Handler(Looper.getMainLooper())
    var locationHelper: LocationHelper? = null

    /** Logging and address text helpers of the map screens. */
    val mapHelper = MapUtils.Companion
    val addressAnalytics = MapUtils.Companion

    /** The place under the marker, as the last lookup found it. */
    @JvmField
    var pinCode: String? = null
    @JvmField
    var locality: String? = null
    @JvmField
    var placeId: String? = null
    @JvmField
    var addressLine1: String? = null
    var city: String? = null
    var state: String? = null
    @JvmField
    var latitude = 0.0
    @JvmField
    var longitude = 0.0
    var isAreaFromGoogle = false

    /** Set once the map shows its first place; camera idles before that only hide the map types. */
    var isLocating = false
    /** Cleared before a move the screen makes itself, so that move starts no lookup. */
    var firstLaunch = true
    /** The current location button was tapped: the map moves there once the location is known. */
    var pendingCameraMove = false

    val fallbackLatitude: Double get() = SharedHelpers.toDoubleOrDefault(DmUiHelper.getAddressMapPage()?.defaultLatitude, 19.076)
    val fallbackLongitude: Double get() = SharedHelpers.toDoubleOrDefault(DmUiHelper.getAddressMapPage()?.defaultLongitude, 72.8777)
    private val zoom: Float get() = SharedHelpers.toDoubleOrDefault(DmUiHelper.getAddressMapPage()?.mapZoom, 16.0).toFloat()

    /** The address suggestions of the search box and their adapter. */
    val mapTypeList = ArrayList<AddressAutoSuggestionResponse.SearchResult?>()
    var mapTypeAdapter: AddressSuggestionAdapter? = null

    val viewModel: LocationAddressHelper by ViewModelLazy(
        LocationAddressHelper::class,
        ActivityViewModelSource(this, 1) as () -> ViewModelStore,
        ActivityViewModelSource(this, 0) as () -> ViewModelProvider.Factory,
        ActivityViewModelSource(this, 2) as () -> CreationExtras
    )

    private val isEditMode: Boolean get() = intent.getBooleanExtra("IS_EDIT_MODE", false)

    override fun getScreenName(): String = if (isEditMode) "editAddressMap" else "addAddressMap"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener { _, inflated -> binding = AddressMapBinding(inflated) }
        setContentView(R.layout.activity_address_map)
        val page = DmUiHelper.getAddressMapPage()
        val title = if (isEditMode) page?.pageTitleEdit else page?.pageTitle
        setToolbarTitle(title?.takeIf { it.isNotBlank() } ?: getString(R.string.address_map_title))
        locationHelper = LocationHelper(this, ::onLocationFound, ::onLocationUnavailable)
        val b = binding
        b.etSearch.hint = page?.searchHint?.takeIf { it.isNotBlank() } ?: getString(R.string.pincode_map_search_hint)
        b.etSearch.addTextChangedListener(AddressSearchWatcher(this))
        b.etSearch.onFocusChangeListener = FocusChangeHandler(this, 1)
        b.gpsOffLayout.setOnClickListener(ClickHandler(this, 0))
        b.currentLocation.setOnClickListener(ClickHandler(this, 1))
        b.ivClearSearch.setOnClickListener(ClickHandler(this, 2))
        b.confirmLocationButton.setOnClickListener(ClickHandler(this, 3))
        b.leftNavContainer.setOnClickListener(ClickHandler(this, 4))
        mapTypeAdapter = AddressSuggestionAdapter(mapTypeList, AddressMapInvoker(this, 0))
        b.suggestionRecycler.layoutManager = LinearLayoutManager(this)
        b.suggestionRecycler.adapter = mapTypeAdapter
        b.unserviceableText.text = page?.unserviceableText?.takeIf { it.isNotBlank() }
            ?: getString(R.string.address_map_unserviceable)
        b.confirmLocationButton.text = page?.bottomSheetButtonText?.takeIf { it.isNotBlank() }
            ?: getString(R.string.address_map_confirm)
        (supportFragmentManager.findFragmentById(R.id.address_map_fragment) as SupportMapFragment?)?.getMapAsync(this)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.setOnCameraIdleListener(CameraIdleHandler(this, map, 0))
        isLocating = true
        val lat = intent.getDoubleExtra("LATITUDE", 0.0)
        val lng = intent.getDoubleExtra("LONGITUDE", 0.0)
        if (lat != 0.0 && lng != 0.0) {
            // An address to move: its own place is looked up once the map shows it.
            moveCameraToLocation(lat, lng)
        } else {
            centreOnPincode()
        }
    }

    /** A new address starts at the delivery pincode, found by the geocoder, else the default place. */
    private fun centreOnPincode() {
        val pincode = viewModel.getSavedPincode()
        val onPlace = AddressResultHandler(this, pincode, 0)
        if (!Geocoder.isPresent()) {
            onPlace.invoke(null)
            return
        }
        try {
            ParcelableExtras.forwardGeocode(
                Geocoder(this, Locale.getDefault()), pincode, PinCodeGeocodeListener(mainHandler, onPlace, 0)
            )
        } catch (e: Exception) {
            onPlace.invoke(null)
        }
    }

    /** Moves the map without looking up the new place. */
    fun moveCameraToLocation(lat: Double, lng: Double) {
        latitude = lat
        longitude = lng
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom))
    }

    fun hideMapTypes() {
        AppUtils.hideView(binding.mapTypeLayout)
        AppUtils.hideView(binding.mapTypeBackground)
    }

    fun resetSuggestions() {
        mapTypeList.clear()
        mapTypeAdapter?.notifyDataSetChanged()
    }

    fun clearAddressState() {
        pinCode = null
        locality = null
        placeId = null
        addressLine1 = null
        isAreaFromGoogle = false
    }

    /** The place at the marker: stored, shown, and its pincode checked for delivery. */
    fun loadAddressDetails(
        pinCode: String?, area: String?, placeId: String?, addressLine1: String?, formattedAddress: String,
        lat: Double, lng: Double
    ) {
        mainHandler.post(
            AddressMapUpdateTask(this, pinCode, area, placeId, addressLine1, lat, lng, binding, formattedAddress, null)
        )
    }

    /** A searched place: the map moves there and the place is shown and checked like a moved marker. */
    fun prepareSearchUi(
        searchText: String?, lat: Double, lng: Double, pinCode: String, area: String, addressLine1: String?,
        placeId: String?, apiMode: String?
    ) {
        AppUtils.hideView(binding.cvAddress)
        firstLaunch = false
        moveCameraToLocation(lat, lng)
        mainHandler.post(
            AddressMapUpdateTask(this, pinCode, area, placeId, addressLine1, lat, lng, binding, searchText, apiMode)
        )
    }

    fun onAddressResolved(
        searchText: String?, lat: Double, lng: Double, pinCode: String, area: String, addressLine1: String?,
        placeId: String?, apiMode: String?
    ) = prepareSearchUi(searchText, lat, lng, pinCode, area, addressLine1, placeId, apiMode)

    /** Opens the address form with the place; its result goes back to the list that opened this map. */
    fun openAddAddress(locality: String?) {
        val intent = Intent(this, AddAddressV5Activity::class.java)
        intent.putExtras(this.intent)
        intent.putExtra("isKeyEdit", isEditMode)
        intent.putExtra("PIN_CODE", pinCode)
        intent.putExtra("AREA", locality)
        intent.putExtra("CITY", city)
        intent.putExtra("STATE", state)
        intent.putExtra("PLACE_ID", placeId)
        intent.putExtra("LATITUDE", latitude)
        intent.putExtra("LONGITUDE", longitude)
        intent.putExtra("ADDRESS_LINE1", addressLine1)
        intent.putExtra("MAP_ADDRESS", binding.addressTextView.text?.toString())
        intent.putExtra("IS_AREA_FROM_GOOGLE", isAreaFromGoogle)
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
        startActivity(intent)
        finish()
    }

    private fun onLocationFound(lat: Double, lng: Double) {
        AppUtils.hideView(binding.gpsOffLayout)
        if (pendingCameraMove) {
            pendingCameraMove = false
            firstLaunch = true
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom))
        }
    }

    private fun onLocationUnavailable() {
        pendingCameraMove = false
        AppUtils.showView(binding.gpsOffLayout)
    }
}
