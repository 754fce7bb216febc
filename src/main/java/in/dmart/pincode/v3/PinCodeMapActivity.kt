package `in`.dmart.pincode.v3

import address.listing.callbacks.CameraIdleHandler
import address.listing.callbacks.MultiActionCallback
import address.session.DmUiHelper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.BaseActivity
import app.dispatch2.LambdaHandler
import app.errors.AppUtils
import app.handlers.SwitchingTextWatcher
import app.listing.ResultListAdapter
import app.pickupmap.LocationHelper
import app.pincode2.FocusChangeHandler
import app.quaretia.view.AppUtils as MapUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import pincode.PinCodeDetailsTask
import pincode.SearchResultFactory
import pincode.map.ConfirmPinCodeCallback
import pincode.map.PinCodeDetailsCallback
import pincode.map.PinCodeMapClickListener
import pincode.map.PinCodeUpdateTask
import pincode.map.ViewModelAccessor
import java.util.UUID

/**
 * Refines the delivery place on the map: the place chosen on PinCodeV2Activity (LATITUDE,
 * LONGITUDE, PIN_CODE, PRIMARY_TEXT, SECONDARY_TEXT, PLACE_ID, API_MODE) is shown under a centre
 * marker; moving the map looks up the place at the new centre, the search box offers address
 * suggestions, and confirm returns the serviceable place (see PinCodeMapClickListener 3).
 */
class PinCodeMapActivity : BaseActivity(), OnMapReadyCallback {

    companion object {
        const val TAG = "PinCodeMapActivity"
        const val DEFAULT_FLAG = 0
    }

    lateinit var binding: PinCodeMapBinding
    val binding30: PinCodeMapBinding get() = binding

    var googleMap: GoogleMap? = null

    @JvmField
    val analyticsHelper = MapUtils.Companion
    val mainHandler = Handler(Looper.getMainLooper())
    var permissionHelper: LocationHelper? = null

    /** The place under the marker: its pincode, formatted address, coordinates and lookup ids. */
    var searchTerm: String? = null
    var address: String? = null
    var latitude = 0.0
    var longitude = 0.0
    var placeId: String? = null
    var subArea: String? = null
    /** The place's details while it is serviceable. */
    var pinCodeDetails: PinCodeDetailsResponse? = null

    /** Set once the map shows the first place; camera idles after it look up the new centre. */
    var mapReady = false
    /** Cleared before a move the screen makes itself, so that move starts no lookup. */
    var shouldRecenter = true
    /** The current location button was tapped: the map moves there once the location is known. */
    var pendingCameraMove = false

    val defaultLatitude: Double get() = SharedHelpers.toDoubleOrDefault(DmUiHelper.getPinCodeMapPage()?.defaultLatitude, 19.076)
    val defaultLongitude: Double get() = SharedHelpers.toDoubleOrDefault(DmUiHelper.getPinCodeMapPage()?.defaultLongitude, 72.8777)
    private val zoom: Float get() = SharedHelpers.toDoubleOrDefault(DmUiHelper.getPinCodeMapPage()?.mapZoom, 16.0).toFloat()

    val mSessionToken: String = UUID.randomUUID().toString()

    /** Address suggestions for the search box. */
    val savedLocations = ArrayList<Any?>()
    var mapDelegate: ResultListAdapter? = null

    val viewModel: SearchResultFactory by ViewModelLazy(
        SearchResultFactory::class,
        ViewModelAccessor(this, 1) as () -> ViewModelStore,
        ViewModelAccessor(this, 0) as () -> ViewModelProvider.Factory,
        ViewModelAccessor(this, 2) as () -> CreationExtras
    )

    fun getDeliveryConfigViewModel(): SearchResultFactory = viewModel

    override fun getScreenName(): String = "pinCodeMap"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener { _, inflated -> binding = PinCodeMapBinding(inflated) }
        setContentView(R.layout.activity_pincode_map)
        val page = DmUiHelper.getPinCodeMapPage()
        setToolbarTitle(page?.pageTitle?.takeIf { it.isNotBlank() } ?: getString(R.string.pincode_map_title))
        permissionHelper = LocationHelper(this, ::onLocationFound, ::onLocationUnavailable)
        val b = binding
        b.emailInput.hint = page?.searchHint?.takeIf { it.isNotBlank() } ?: getString(R.string.pincode_map_search_hint)
        b.emailInput.addTextChangedListener(SwitchingTextWatcher(this, 2))
        b.emailInput.onFocusChangeListener = FocusChangeHandler(this, 2)
        b.iconView.setOnClickListener(PinCodeMapClickListener(this, 2))
        b.gpsOffLayout.setOnClickListener(PinCodeMapClickListener(this, 0))
        b.currentLocationButton.setOnClickListener(PinCodeMapClickListener(this, 1))
        b.confirmButton.setOnClickListener(PinCodeMapClickListener(this, 3))
        b.mapTypeButton.setOnClickListener(PinCodeMapClickListener(this, 4))
        mapDelegate = ResultListAdapter(savedLocations, LambdaHandler(this, 6), 0)
        b.suggestionList.layoutManager = LinearLayoutManager(this)
        b.suggestionList.adapter = mapDelegate
        b.sheetTitle.text = page?.bottomSheetTitleText?.takeIf { it.isNotBlank() } ?: getString(R.string.pincode_map_sheet_title)
        b.confirmButton.text = page?.bottomSheetButtonText?.takeIf { it.isNotBlank() } ?: getString(R.string.pincode_map_confirm)

        latitude = intent.getDoubleExtra("LATITUDE", 0.0)
        longitude = intent.getDoubleExtra("LONGITUDE", 0.0)
        searchTerm = intent.getStringExtra("PIN_CODE")
        placeId = intent.getStringExtra("PLACE_ID")
        subArea = intent.getStringExtra("API_MODE")
        b.detailTwo.text = intent.getStringExtra("PRIMARY_TEXT")
        b.detailOne.text = intent.getStringExtra("SECONDARY_TEXT")
        (supportFragmentManager.findFragmentById(R.id.pincode_map_fragment) as SupportMapFragment?)?.getMapAsync(this)
        SharedHelpers.logEventWithMask(this, null, null, "PinCode_Map_Load", null, 118)
    }

    override fun onMapReady(map: GoogleMap) {
        googleMap = map
        map.setOnCameraIdleListener(CameraIdleHandler(this, map, 1))
        if (latitude == 0.0 || longitude == 0.0) {
            moveMapToLocation(defaultLatitude, defaultLongitude)
        } else {
            moveMapToLocation(latitude, longitude)
        }
        mapReady = true
        val item = SearchResultItem().apply {
            pincode = searchTerm
            uniqueId = placeId
            apiMode = subArea
            primaryText = binding.detailTwo.text?.toString()
            secondaryText = binding.detailOne.text?.toString()
            latitude = this@PinCodeMapActivity.latitude.toString()
            longitude = this@PinCodeMapActivity.longitude.toString()
        }
        fetchLocationData(
            searchTerm, placeId, null, item.primaryText, item.secondaryText, latitude, longitude, subArea, false
        )
    }

    /** Centres the map on a place without starting a lookup for it. */
    fun moveMapToLocation(lat: Double, lng: Double) {
        latitude = lat
        longitude = lng
        shouldRecenter = false
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom))
    }

    /**
     * Looks up the details of the place at [lat],[lng] (pincode from the reverse lookup, or the
     * searched one). Serviceable places go to PinCodeDetailsCallback, the others to
     * ConfirmPinCodeCallback and errors to MultiActionCallback 1.
     */
    fun fetchLocationData(
        pincode: String?, placeId: String?, formattedAddress: String?, primaryText: String?, secondaryText: String?,
        lat: Double, lng: Double, apiMode: String?, updateLocation: Boolean
    ) {
        searchTerm = pincode
        this.placeId = placeId
        subArea = apiMode
        latitude = lat
        longitude = lng
        if (!formattedAddress.isNullOrBlank()) address = formattedAddress
        val task = PinCodeDetailsTask(
            viewModel,
            PinCodeDetailsCallback(updateLocation, this, pincode ?: "", placeId ?: ""),
            ConfirmPinCodeCallback(this, null, primaryText, secondaryText),
            MultiActionCallback(this, lat.toString(), lng.toString(), pincode ?: ""),
            pincode, lat, lng, placeId, apiMode, null
        )
        viewModel.viewModelScope.launch(block = task as suspend CoroutineScope.() -> Unit)
    }

    /** A suggestion tapped in the search list: its details, serviceable or not ([serviceable]). */
    fun onSuggestionSelected(details: PinCodeDetailsResponse?, item: SearchResultItem?, serviceable: Boolean) {
        hideLoader()
        clearSuggestions()
        val lat = SharedHelpers.toDoubleOrDefault(details?.lat ?: item?.latitude, 0.0)
        val lng = SharedHelpers.toDoubleOrDefault(details?.long ?: item?.longitude, 0.0)
        if (lat != 0.0 && lng != 0.0) moveMapToLocation(lat, lng)
        mainHandler.post(PinCodeUpdateTask(this, details, item ?: SearchResultItem(), serviceable, 0))
    }

    /** The place is served: its details are kept and confirm is offered. */
    fun showPinCodeDetails(details: PinCodeDetailsResponse) {
        pinCodeDetails = details
        if (!details.pincode.isNullOrBlank()) searchTerm = details.pincode
        val b = binding
        AppUtils.hideView(b.thirdSection)
        AppUtils.showView(b.endIcon)
        AppUtils.hideView(b.firstRow)
        val page = DmUiHelper.getPinCodeMapPage()
        b.confirmButton.text = page?.bottomSheetButtonText?.takeIf { it.isNotBlank() } ?: getString(R.string.pincode_map_confirm)
    }

    /** The place is not served: the row says so and the button offers another search. */
    fun showUnserviceable() {
        pinCodeDetails = null
        val b = binding
        val page = DmUiHelper.getPinCodeMapPage()
        AppUtils.hideView(b.thirdSection)
        AppUtils.showView(b.endIcon)
        AppUtils.showView(b.firstRow)
        b.unserviceableTitle.text = page?.unserviceableTitle?.takeIf { it.isNotBlank() } ?: getString(R.string.pincode_v2_unavailable_title)
        b.unserviceableText.text = page?.unserviceableText?.takeIf { it.isNotBlank() } ?: getString(R.string.pincode_map_unserviceable_text)
        b.confirmButton.text = page?.unserviceableBtnText?.takeIf { it.isNotBlank() } ?: getString(R.string.pincode_map_change)
    }

    /**
     * Shows the place's two lines: from its formatted address when there is one, else [primaryText]
     * and [secondaryText] while nothing is shown yet.
     */
    fun updateAddressText(primaryText: String?, secondaryText: String?, formattedAddress: String?) {
        val b = binding
        if (!formattedAddress.isNullOrBlank()) {
            address = formattedAddress
            b.detailTwo.text = MapUtils.firstTwoCsvItems(formattedAddress)
            b.detailOne.text = MapUtils.remainingCsvItems(formattedAddress)
        } else if (b.detailTwo.text.isNullOrBlank()) {
            b.detailTwo.text = primaryText ?: searchTerm
            b.detailOne.text = secondaryText
        }
        AppUtils.hideView(b.thirdSection)
        AppUtils.showView(b.endIcon)
    }

    fun clearSuggestions() {
        savedLocations.clear()
        mapDelegate?.notifyDataSetChanged()
        AppUtils.setInvisible(binding.progressBar)
        AppUtils.hideView(binding.inputContainer)
    }

    fun hideMapTypeList() {
        AppUtils.hideView(binding.gridView)
        AppUtils.hideView(binding.dividerTwo)
    }

    fun showLoading() = showProgressDialog()
    fun hideLoading() = hideProgressDialog()

    private fun onLocationFound(lat: Double, lng: Double) {
        AppUtils.hideView(binding.gpsOffLayout)
        if (pendingCameraMove) {
            pendingCameraMove = false
            // A move the user asked for: the place at the new centre is looked up.
            latitude = lat
            longitude = lng
            googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(lat, lng), zoom))
        }
    }

    private fun onLocationUnavailable() {
        pendingCameraMove = false
        AppUtils.showView(binding.gpsOffLayout)
    }
}
