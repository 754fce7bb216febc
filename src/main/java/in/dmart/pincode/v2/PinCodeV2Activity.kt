/*
 * Lets the user pick a delivery pincode. searchPinCode launches SearchSuggestionTask on the view
 * model; the view model's LiveData are routed by observe() to PinCodeCallback instances by index.
 * A saved address, a location fix or a suggestion leads to PinCodeDetailsTask or selectItem.
 * Results come back to applySelectedPinCode, showUnavailable or setupSuggestionList on the result
 * card. confirmPinCode writes the pincode, store and address to SharedAppState and prefs, then
 * finishes with the result. State shared across the steps includes currentPinCodeDetails,
 * pinCodeDetails, pendingItems, selectedSuggestion and the latitude/longitude strings from the
 * last fix.
 */
package `in`.dmart.pincode.v2

import address.listing.viewmodel.LocationAddressHelper
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import api.ApiManager
import app.base.BaseActivity
import app.click.DispatchClickListener
import app.dispatch.DynamicWidgetHolder
import app.errors.AppUtils
import app.homepage.quaretia.DispatchFunction
import app.listing.ResultListAdapter
import app.pickupmap.LocationHelper
import app.pincode2.ActivityViewModelAccessor
import app.pincode2.FocusChangeHandler
import app.pincode2.MultiActionCallback
import app.pincode2.PinCodeActivityCallback
import app.pincode2.PinCodeCallback
import app.pincode2.PinCodeClickListener
import app.pincode2.PinCodeTextWatcher
import app.pincode2.confirmButton
import app.pincode2.emptyStateLayout
import app.pincode2.headerView
import app.pincode2.optionsLayout
import app.pincode2.resultsLayout
import app.pincode2.savedAddressDivider
import app.pincode2.savedAddressSection
import app.pincode2.searchCloseImage
import app.pincode2.searchInput
import app.pincode2.searchLayout
import app.pincode2.noSuggestionsText
import app.pincode2.suggestedPincodeList
import app.pincode2.suggestionList
import app.pref.SharedPrefs
import app.ui.adapter.MultiViewAdapter
import app.ui.binding.CardRowBinding
import app.ui.binding.ProductCardBinding3
import app.ui.binding.TabLayoutBinding
import com.bumptech.glide.SharedAppState
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.address.v4.AddressList
import `in`.dmart.dataprovider.model.address.v5.AddressByLatLngResponse
import `in`.dmart.dataprovider.model.configfeatures.ConfigFeaturesResponse
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.StorePincodeDetails
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.SuggestedPinCodeItem
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.ui.ProportionalImageView
import kotlinx.coroutines.launch
import pincode.search.PinCodeDetailsTask
import pincode.search.PinCodeViewModel
import pincode.search.SearchSuggestionTask
import java.util.UUID

/**
 * Chooses the delivery pincode: a search box with suggestions, the current location and the saved
 * addresses; a chosen place is checked for serviceability and shown on a result card, from which
 * it is confirmed (with the server for a signed-in user, locally for a guest) or, when the server
 * asks for it (showView "true"), refined on PinCodeMapActivity. Returns updateData true once the
 * pincode has changed.
 */
class PinCodeV2Activity : BaseActivity() {

    companion object {
        const val NO_VALUE = 0
        const val initMarker = 0

        /** Searches suggestions for [text], or goes back to the search options for a short text. */
        @JvmStatic
        fun searchPinCode(activity: PinCodeV2Activity, text: String) {
            // Any search, even a short or empty one, clears the first-launch flag.
            activity.isFirstLaunch = false
            // Falls back to 3 when the configured minimum is missing or not a number.
            val minLength = SharedHelpers.toIntOrDefault(3, activity.popUpTemplate?.minPinCodeCharacter)
            // The comparison is strict. With a minimum of 3, "411" does not search but "4110"
            // does.
            if (text.length > minLength) {
                val viewModel = activity.viewModel
                // Runs in viewModelScope, so it is tied to the view model rather than the view.
                // Results arrive through the view model's LiveData observed in observe().
                viewModel.viewModelScope.launch(
                    block = SearchSuggestionTask(
                        viewModel, activity.sessionToken, text, activity.latitude, activity.longitude, null
                    ) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit
                )
            } else {
                // A short text drops old suggestions and brings back the header and options in
                // place of the results.
                activity.clearSuggestions()
                activity.binding?.let {
                    val search = it.searchLayout
                    AppUtils.showView(search.headerView)
                    AppUtils.showView(search.optionsLayout)
                    AppUtils.hideView(search.resultsLayout)
                    activity.showSavedAddresses()
                }
            }
        }
    }

    /**
     * Null until the stub inflates. binding2 and binding29 only return this same value.
     */
    @JvmField
    var binding: TabLayoutBinding? = null
    val binding2: TabLayoutBinding? get() = binding
    val binding29: TabLayoutBinding? get() = binding

    /**
     * Read from prefs in onCreate. When it is absent, the minimum search length falls back to 3.
     */
    @JvmField
    var popUpTemplate: ConfigFeaturesResponse.PincodePopUpTemplate.SetPinV3? = null

    /** The details of the place last looked up; pinCodeDetails holds them only when serviceable. */
    @JvmField
    var currentPinCodeDetails: PinCodeDetailsResponse? = null
    /**
     * Reset by clearResults before each new lookup.
     */
    @JvmField
    var pinCodeDetails: PinCodeDetailsResponse? = null

    /**
     * Passed to the pincode search in selectItem.
     */
    @JvmField
    var permissionGranted = false
    @JvmField
    var isLoading = false
    /**
     * Cleared by both location callbacks.
     */
    @JvmField
    var awaitingLocation = false
    @JvmField
    var isFirstLaunch = true
    /**
     * Set as strings when a location fix arrives and passed to every later suggestion search; null
     * until then.
     */
    @JvmField
    var latitude: String? = null
    @JvmField
    var longitude: String? = null
    @JvmField
    var locationHelper: LocationHelper? = null

    /** Nearby serviceable pincodes offered for an unserviceable place, and the one tapped. */
    var pendingItems: List<SuggestedPinCodeItem?>? = null
    /**
     * Returns pendingItems itself.
     */
    val suggestions: List<SuggestedPinCodeItem?>? get() = pendingItems
    @JvmField
    var selectedSuggestion: SuggestedPinCodeItem? = null
    /**
     * Replaced each time setupSuggestionList rebuilds the nearby list.
     */
    var suggestionAdapter: RecyclerView.Adapter<*>? = null

    /** Search suggestions and their adapter. */
    val suggestionItems = ArrayList<Any?>()
    /**
     * May still be null, so clearSuggestions notifies it with a safe call.
     */
    var suggestionsAdapter: ResultListAdapter? = null

    /** The saved addresses, shown as results under the options, and their adapter. */
    val resultItems = ArrayList<SearchResultItem?>()
    /**
     * Shows resultItems. The adapter is given that same list, so changes to resultItems appear
     * after a notify.
     */
    var mapBinding: ResultListAdapter? = null
    /**
     * Keyed by addressId and rebuilt on every load. A duplicate id keeps the last address, and a
     * click finds its address through the row's uniqueId.
     */
    private val savedAddresses = HashMap<String?, AddressList.Address>()

    /** The delayed search posted on [handler] while typing, removed on the next keystroke. */
    var bannerBinding: Runnable? = null
    /**
     * Posts to the main looper, so delayed searches run on the UI thread.
     */
    val handler: Handler? = Handler(Looper.getMainLooper())

    /**
     * One random token per screen instance, passed with every suggestion search.
     */
    val sessionToken: String = UUID.randomUUID().toString()

    /**
     * Created on first access. The accessors with 1, 0 and 2 fill ViewModelLazy's store, factory
     * and extras producers in that order.
     */
    val viewModel: PinCodeViewModel by ViewModelLazy(
        PinCodeViewModel::class,
        ActivityViewModelAccessor(this, 1) as () -> ViewModelStore,
        ActivityViewModelAccessor(this, 0) as () -> ViewModelProvider.Factory,
        ActivityViewModelAccessor(this, 2) as () -> CreationExtras
    )

    /**
     * Registered as a field initializer, so the launcher exists before the activity starts, as
     * registerForActivityResult requires.
     */
    val mapLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onMapResult(it) }

    override fun getScreenName(): String = "pincodeSelection"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        popUpTemplate = SharedPrefs.getObject(
            "SetPinData", "SetPinData", ConfigFeaturesResponse.PincodePopUpTemplate.SetPinV3::class.java
        )
        // An unparsable colour throws; the catch leaves the status bar as it was.
        intent.getStringExtra("statusBarColor")?.let {
            try {
                window.statusBarColor = Color.parseColor(it)
            } catch (e: Exception) {
            }
        }
        // The listener is set before setContentView so it is in place when the stub inflates.
        viewStub?.setOnInflateListener { _, inflated -> binding = bindLayout(inflated) }
        setContentView(R.layout.activity_pincode_v2)
        setToolbarTitle(getString(R.string.pincode_v2_title))
        // Function references; a fix or a failure calls back into this activity.
        locationHelper = LocationHelper(this, ::onLocationFound, ::onLocationUnavailable)
        // Views are wired only if the stub has already been inflated at this point.
        binding?.let { setupViews(it) }
        observe()
        // Runs after observe(), so the saved-address results are handled once they arrive.
        loadSavedAddresses()
        SharedHelpers.logEventWithMask(this, null, null, "PinCode_Screen_Load", null, 118)
    }

    /**
     * Builds the search and card bindings by id. The argument order must match each binding's
     * constructor, because the fields are filled by position.
     */
    private fun bindLayout(root: View): TabLayoutBinding {
        val s = root.findViewById<View>(R.id.pincode_v2_search)
        val search = ProductCardBinding3(
            s as LinearLayout, s.findViewById(R.id.pincode_v2_toolbar_row), s.findViewById(R.id.pincode_v2_footer),
            s.findViewById(R.id.pincode_v2_divider), s.findViewById(R.id.pincode_v2_action), s.findViewById(R.id.pincode_v2_toolbar),
            s.findViewById<EditText>(R.id.pincode_v2_search_input), s.findViewById<ProportionalImageView>(R.id.pincode_v2_banner),
            s.findViewById(R.id.pincode_v2_location_icon), s.findViewById(R.id.pincode_v2_clear), s.findViewById(R.id.pincode_v2_back),
            s.findViewById(R.id.pincode_v2_close), s.findViewById(R.id.pincode_v2_search_icon),
            s.findViewById(R.id.pincode_v2_options), s.findViewById(R.id.pincode_v2_results),
            s.findViewById(R.id.pincode_v2_locating), s.findViewById<LinearProgressIndicator>(R.id.pincode_v2_progress),
            s.findViewById<ConstraintLayout>(R.id.pincode_v2_empty), s.findViewById(R.id.pincode_v2_search_section),
            s.findViewById(R.id.pincode_v2_turn_on_location), s.findViewById(R.id.pincode_v2_suggestions),
            s.findViewById(R.id.pincode_v2_saved_list), s.findViewById(R.id.pincode_v2_unused_list),
            s.findViewById<RelativeLayout>(R.id.pincode_v2_search_box), s.findViewById(R.id.pincode_v2_saved_section),
            s.findViewById(R.id.pincode_v2_title), s.findViewById(R.id.pincode_v2_current_location),
            s.findViewById(R.id.pincode_v2_locating_text), s.findViewById(R.id.pincode_v2_turn_on_text),
            s.findViewById(R.id.pincode_v2_results_title), s.findViewById(R.id.pincode_v2_hint),
            s.findViewById(R.id.pincode_v2_saved_title), s.findViewById(R.id.pincode_v2_empty_title),
            s.findViewById(R.id.pincode_v2_empty_text), s.findViewById(R.id.pincode_v2_footer_text),
            s.findViewById(R.id.pincode_v2_footer_sub_text), s.findViewById(R.id.pincode_v2_saved_divider)
        )
        val c = root.findViewById<View>(R.id.pincode_v2_card)
        val card = CardRowBinding(
            c as LinearLayout, c.findViewById(R.id.pincode_v2_serviceable_text), c.findViewById(R.id.pincode_v2_confirm_nearby),
            c.findViewById(R.id.pincode_v2_no_suggestions), c.findViewById(R.id.pincode_v2_tag),
            c.findViewById(R.id.pincode_v2_unserviceable), c.findViewById(R.id.pincode_v2_serviceable),
            c.findViewById(R.id.pincode_v2_pin_icon), c.findViewById(R.id.pincode_v2_check_icon),
            c.findViewById<AppCompatImageView>(R.id.pincode_v2_unavailable_icon), c.findViewById(R.id.pincode_v2_card_icon),
            c.findViewById(R.id.pincode_v2_address_block), c.findViewById(R.id.pincode_v2_nearby_block),
            c.findViewById(R.id.pincode_v2_nearby_list), c.findViewById(R.id.pincode_v2_change),
            c.findViewById(R.id.pincode_v2_confirm), c.findViewById(R.id.pincode_v2_other_location),
            c.findViewById(R.id.pincode_v2_unavailable_title), c.findViewById(R.id.pincode_v2_unavailable_msg),
            c.findViewById(R.id.pincode_v2_address_line1), c.findViewById(R.id.pincode_v2_address_line2)
        )
        return TabLayoutBinding(root as LinearLayout, card, search, 6)
    }

    private fun setupViews(binding: TabLayoutBinding) {
        val search = binding.searchLayout
        // The card binding is stored as tabsView and must be cast back to CardRowBinding.
        val card = binding.tabsView as CardRowBinding
        search.searchInput.addTextChangedListener(PinCodeTextWatcher(this))
        search.searchInput.onFocusChangeListener = FocusChangeHandler(this, 0)
        search.closeIcon.setOnClickListener(PinCodeClickListener(this, 0))
        // The current-location row is looked up inside the list container rather than through a
        // binding field.
        search.listContainer.findViewById<View>(R.id.pincode_v2_current_location).setOnClickListener(PinCodeClickListener(this, 1))
        search.arrowIcon.setOnClickListener(PinCodeClickListener(this, 2))
        // This close icon goes through DispatchClickListener 18 with the search binding, not
        // through PinCodeClickListener.
        search.searchCloseImage.setOnClickListener(DispatchClickListener(18, this as Any?, search))
        search.headerView.setOnClickListener(PinCodeClickListener(this, 7))
        search.footerLayout.setOnClickListener(PinCodeClickListener(this, 8))
        search.guidelineEnd.setOnClickListener(PinCodeClickListener(this, 9))
        (card.buttonThree as TextView).setOnClickListener(PinCodeClickListener(this, 3))
        (card.buttonFour as TextView).setOnClickListener(PinCodeClickListener(this, 4))
        card.confirmButton.setOnClickListener(PinCodeClickListener(this, 5))
        (card.buttonFive as TextView).setOnClickListener(PinCodeClickListener(this, 6))
        search.searchInput.hint = getString(R.string.pincode_v2_search_hint)
        // The cast hands the adapter the same resultItems list, not a copy.
        mapBinding = ResultListAdapter(resultItems as ArrayList<Any?>, ::onSavedAddressClick, 0)
        search.secondaryList.layoutManager = LinearLayoutManager(this)
        search.secondaryList.adapter = mapBinding
        // The result card starts hidden, so the search section is shown first.
        AppUtils.hideView(binding.resultLayoutView())
    }

    /**
     * The card's headerRow is used as the whole result section, both to hide and to show it.
     */
    private fun TabLayoutBinding.resultLayoutView(): View = (tabsView as CardRowBinding).headerRow

    private fun observe() {
        val vm = viewModel
        // Each LiveData goes to a PinCodeCallback with its own index. Indices 3 and 4 are called
        // directly by the saved-address and location code.
        observeAs(vm.suggestionLoading, PinCodeCallback(this, 6))
        observeAs(vm.detailsLiveData, PinCodeCallback(this, 7))
        observeAs(vm.pincodeDetails, PinCodeCallback(this, 0))
        observeAs(vm.confirmLiveData, PinCodeCallback(this, 1))
        observeAs(vm.errorLiveData, PinCodeCallback(this, 2))
        observeAs(vm.noResultQuery, PinCodeCallback(this, 8))
        observeAs(vm.suggestions, PinCodeCallback(this, 9))
    }

    /**
     * Forces the Lazy and casts its value. A value that is not a MutableLiveData throws. The
     * activity is the lifecycle owner, so callbacks stop with it.
     */
    @Suppress("UNCHECKED_CAST")
    private fun observeAs(lazy: Lazy<*>, callback: PinCodeCallback) {
        (lazy.value as MutableLiveData<Any?>).observe(this, Observer { callback.invoke(it) })
    }

    /** Saved addresses of a signed-in user, offered under the search options. */
    private fun loadSavedAddresses() {
        // Without stored login data, the user is a guest and no saved addresses are loaded.
        if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null) return
        // Each response clears and refills the address map before the rows are built.
        val onList: (AddressList) -> Unit = { list ->
            savedAddresses.clear()
            val items = list.addressList.orEmpty().filterNotNull().map { address ->
                savedAddresses[address.addressId] = address
                SearchResultItem().apply {
                    uniqueId = address.addressId
                    // The tag is preferred; a blank or missing tag falls back to the name.
                    primaryText = address.addressTag?.takeIf { it.isNotBlank() } ?: address.name
                    // Nulls are skipped but blanks are kept. For example, "Flat 2", "Andheri" and
                    // "400053" give "Flat 2, Andheri, 400053".
                    secondaryText = listOfNotNull(address.addressDetails, address.area, address.pincode).joinToString(", ")
                    pincode = address.pincode
                    area = address.area
                    latitude = address.addressLat
                    longitude = address.addressLng
                }
            }
            PinCodeCallback(this, 3).invoke(items)
        }
        // Only the list lambda does anything. The other two callbacks ignore their input.
        val callback = DynamicWidgetHolder({ }, onList, { _: Any?, _: Any? -> }, 17)
        ApiManager.enqueueCall(ApiManager.getApi(true).getSavedAddress(), callback, 0)
    }

    fun showSavedAddresses() {
        binding?.let {
            // The section is shown when there are saved rows but is never hidden here.
            if (resultItems.isNotEmpty()) AppUtils.showView(it.searchLayout.savedAddressSection)
        }
    }

    private fun onSavedAddressClick(item: Any?) {
        // A null item returns. An item of another type throws at the cast.
        val result = item as SearchResultItem? ?: return
        // An id missing from the map returns before the loader is shown.
        val address = savedAddresses[result.uniqueId] ?: return
        // The loader shown here is hidden again by applySelectedPinCode.
        showLoader(true)
        val task = PinCodeDetailsTask(
            address.pincode, address.addressId, address.addressLat, address.addressLng,
            MultiActionCallback(this, address, result.primaryText, 0), PinCodeActivityCallback(this, 0), null
        )
        // Launched in viewModelScope, like the suggestion search.
        viewModel.viewModelScope.launch(block = task as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)
    }

    /** Empties the search suggestions. */
    fun clearSuggestions() {
        suggestionItems.clear()
        // The whole list is redrawn after clearing.
        suggestionsAdapter?.notifyDataSetChanged()
    }

    /** Clears the search results and the last looked-up place before a new one is shown. */
    fun clearResults() {
        clearSuggestions()
        // currentPinCodeDetails is not cleared here; selectItem resets it separately.
        pendingItems = null
        selectedSuggestion = null
        pinCodeDetails = null
    }

    /** Fills the empty state: no suggestions for the text ([noResults]) or no pincode for the place. */
    fun bindEmptyState(search: ProductCardBinding3, noResults: Boolean) {
        // The title and body texts depend on which empty case applies.
        search.descriptionText.text = getString(
            if (noResults) R.string.pincode_v2_no_results_title else R.string.pincode_v2_no_pincode_title
        )
        search.brandText.text = getString(
            if (noResults) R.string.pincode_v2_no_results_text else R.string.pincode_v2_no_pincode_text
        )
    }

    /** Shows the chosen place on the result card: its two address lines and, for a saved address, its tag. */
    fun applySelectedPinCode(item: SearchResultItem?, details: PinCodeDetailsResponse?, fromSavedAddress: Boolean, tagDetails: String?) {
        val card = binding?.tabsView as CardRowBinding? ?: return
        // Tries the response pincode, then the store's pincode, then the item's own pincode.
        val pincode = details?.pincode ?: details?.storePincodeDetails?.pincode ?: item?.pincode
        // Line one falls back to the pincode. Line two falls back to the formatted address.
        val line1 = item?.primaryText?.takeIf { it.isNotBlank() } ?: pincode
        val line2 = item?.secondaryText?.takeIf { it.isNotBlank() } ?: details?.formattedAddress
        (card.rightPanel as TextView).text = line1
        (card.rightPanel as TextView).tag = if (fromSavedAddress) tagDetails?.takeIf { it.isNotBlank() } else null
        (card.footerRow as TextView).text = line2
        // Shown only for a saved address with a non-blank name. Otherwise it is hidden, so a
        // previous tag does not remain.
        val tag = card.tagHolder as TextView
        if (fromSavedAddress && !item?.primaryText.isNullOrBlank()) {
            tag.text = item?.primaryText
            AppUtils.showView(tag)
        } else {
            AppUtils.hideView(tag)
        }
        // When no pincode is found, an empty string is formatted into the message.
        card.titleText.text = getString(R.string.pincode_v2_serviceable, pincode ?: "")
        // Lookup is done, so the flag and loader are both cleared.
        isLoading = false
        showLoader(false)
    }

    fun trackNotServiceable(item: SearchResultItem?, details: PinCodeDetailsResponse?) {
        val bundle = Bundle()
        // Falls back to the item's pincode, then to an empty string.
        bundle.putString("uniqueId", details?.pincode ?: item?.pincode ?: "")
        bundle.putString("searchTerm", item?.primaryText ?: "")
        SharedHelpers.logEventWithMask(this, null, null, "PinCode_Not_Serviceable", bundle, 102)
    }

    /** The server's message for a place it does not deliver to. */
    fun showUnavailable(details: PinCodeDetailsResponse?) {
        // Does nothing before the stub inflates; blank server texts fall back to the app's own
        // strings.
        val card = binding?.tabsView as CardRowBinding? ?: return
        (card.leftPanel as TextView).text =
            details?.unavailableTitle?.takeIf { it.isNotBlank() } ?: getString(R.string.pincode_v2_unavailable_title)
        (card.centerPanel as TextView).text =
            details?.unavailableMsg?.takeIf { it.isNotBlank() } ?: getString(R.string.pincode_v2_unavailable_msg)
        card.noSuggestionsText.text = getString(R.string.pincode_v2_no_nearby)
    }

    /** Lists [pendingItems], the nearby serviceable pincodes; a tap selects one (DispatchFunction 10). */
    fun setupSuggestionList() {
        val card = binding?.tabsView as CardRowBinding? ?: return
        // A rebuilt list starts with nothing selected.
        selectedSuggestion = null
        val list = card.suggestedPincodeList
        // Taps go through DispatchFunction, which names onSuggestedPinCodeClick by name and
        // signature. That method must keep that exact name and signature.
        val adapter = MultiViewAdapter(
            DispatchFunction(
                2, this, PinCodeV2Activity::class.java, "onSuggestedPinCodeClick",
                "onSuggestedPinCodeClick(ILin/dmart/dataprovider/model/pincode/v2/pincodedetails/SuggestedPinCodeItem;)V",
                0, 10
            ),
            pendingItems, 4
        )
        suggestionAdapter = adapter
        // The nearby pincodes scroll horizontally.
        list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        list.adapter = adapter
    }

    /**
     * Stores the confirmed pincode and its store, then returns to the caller; [updateData] tells it
     * to reload the store's data.
     */
    fun confirmPinCode(pincode: String?, newStoreId: String?, storeId: String?, hasCartDelta: String?, updateData: Boolean) {
        hideProgress()
        val details = currentPinCodeDetails
        // The current lookup's store wins. Otherwise the last serviceable one is used.
        val store = details?.storePincodeDetails ?: pinCodeDetails?.storePincodeDetails
        // An explicit pincode wins over the store's. For example, null with a store pincode of
        // "560001" stores "560001".
        SharedAppState.setPincode(pincode ?: store?.pincode)
        SharedAppState.setStoreId(newStoreId ?: store?.storeId)
        SharedAppState.setAreaLocationId(details?.areaLocationId)
        SharedAppState.setPinCodeLatLng(details?.lat, details?.long)
        val card = binding?.tabsView as CardRowBinding?
        SharedAppState.setFormattedAddress((card?.footerRow as TextView?)?.text?.toString() ?: details?.formattedAddress)
        SharedPrefs.putString("pincodearea", store?.area)
        // Set on every confirm, for signed-in users as well as guests.
        SharedPrefs.putBoolean("guestPincode", true)
        val bundle = Bundle()
        bundle.putString("uniqueId", pincode ?: "")
        // Nulls become "". For example, storeId "10", newStoreId "12" and hasCartDelta "true" give
        // "10_12_true".
        bundle.putString("title", "${storeId ?: ""}_${newStoreId ?: ""}_${hasCartDelta ?: ""}")
        SharedHelpers.logEventWithMask(this, null, null, "PinCode_Confirmed", bundle, 102)
        // The caller receives updateData along with RESULT_OK.
        setResult(RESULT_OK, Intent().putExtra("updateData", updateData))
        finish()
    }

    /** A guest's confirm: the store details of the place are applied without a server call. */
    fun onStoreDetailsLoaded(store: StorePincodeDetails?) {
        if (store == null) return
        // A guest confirm sends no old store id or cart delta and always asks the caller to
        // reload.
        confirmPinCode(store.pincode, store.storeId, null, null, true)
    }

    fun showLoader(show: Boolean) {
        val search = binding?.searchLayout ?: return
        // Hidden with setInvisible rather than hideView.
        if (show) AppUtils.showView(search.progressBar) else AppUtils.setInvisible(search.progressBar)
    }

    fun setLoading(loading: Boolean) {
        // Keeps the flag and the loader in step.
        isLoading = loading
        showLoader(loading)
    }

    fun trackSuggestionClick(item: SearchResultItem?, fromLocation: Boolean) {
        val bundle = Bundle()
        bundle.putString("uniqueId", item?.uniqueId ?: "")
        bundle.putString("searchTerm", item?.primaryText ?: "")
        // The event name tells a location result apart from a tapped suggestion.
        SharedHelpers.logEventWithMask(this, null, null, if (fromLocation) "PinCode_Location_Result" else "PinCode_Suggestion_Click", bundle, 102)
    }

    /** Looks up the serviceability of [item], at the given coordinates when they are known. */
    fun selectItem(item: SearchResultItem?, lat: String? = null, lng: String? = null) {
        // Old results and stored details are cleared first, so a later confirm cannot use the
        // previous place.
        clearResults()
        currentPinCodeDetails = null
        setLoading(true)
        // The location permission state goes along with the coordinates.
        PinCodeViewModel.searchPinCodes(viewModel, item, lat, lng, permissionGranted, 0)
    }

    /** Back from the result card to the search section. */
    fun showSearchLayout() {
        val b = binding ?: return
        AppUtils.hideView(b.resultLayoutView())
        AppUtils.showView(b.searchLayout.searchLayout)
        AppUtils.showView(b.searchLayout.headerView)
        AppUtils.showView(b.searchLayout.optionsLayout)
        AppUtils.hideView(b.searchLayout.resultsLayout)
        showSavedAddresses()
        // Focus returns to the search box so the user can type again.
        b.searchLayout.searchInput.requestFocus()
    }

    /** The clear button: the text is gone, so the options and saved addresses show again. */
    fun refreshRecentSearches() {
        // The empty text is below any minimum length, so it always takes the short-text branch.
        searchPinCode(this, "")
    }

    /** A location error or a failed saved-address lookup: back to the search options. */
    fun handleCallback() {
        // Loading stops before the search section returns.
        setLoading(false)
        showSearchLayout()
    }

    private fun onLocationFound(lat: Double, lng: Double) {
        awaitingLocation = false
        // Stored as strings for later suggestion searches and for the item built below.
        latitude = lat.toString()
        longitude = lng.toString()
        // Shown as soon as a fix arrives.
        binding?.let { AppUtils.showView(it.searchLayout.priceRow) }
        // Builds a result item from the reverse-geocoded address. The first line falls back to the
        // pin code.
        val onAddress: (AddressByLatLngResponse) -> Unit = { response ->
            PinCodeActivityCallback(this, 0).invoke()
            val item = SearchResultItem().apply {
                uniqueId = response.placeId
                apiMode = response.apiMode
                pincode = response.pinCode
                area = response.area
                primaryText = response.addressLine1?.takeIf { it.isNotBlank() } ?: response.pinCode
                secondaryText = response.formattedAddress
                latitude = this@PinCodeV2Activity.latitude
                longitude = this@PinCodeV2Activity.longitude
            }
            PinCodeCallback(this, 4).invoke(item)
        }
        // The success value is cast to AddressByLatLngResponse. Both failure callbacks run the
        // same PinCodeActivityCallback 1.
        LocationAddressHelper().fetchAddressByLatLng(
            lat, lng, { onAddress(it as AddressByLatLngResponse) }, { PinCodeActivityCallback(this, 1).invoke() },
            { _, _ -> PinCodeActivityCallback(this, 1).invoke() }
        )
    }

    private fun onLocationUnavailable() {
        awaitingLocation = false
        // Shows the view that PinCodeClickListener 9 handles in setupViews.
        binding?.let { AppUtils.showView(it.searchLayout.guidelineEnd) }
        AppUtils.showToast(getString(R.string.pincode_v2_location_unavailable), 0)
    }

    /** The tapped nearby pincode (DispatchFunction 10 does the selection). */
    fun onSuggestedPinCodeClick(position: Int, item: SuggestedPinCodeItem?) {
        // Only records the tapped item; the position is not used.
        selectedSuggestion = item
    }

    /** The place confirmed on PinCodeMapActivity. */
    private fun onMapResult(result: ActivityResult) {
        val data = result.data ?: return
        // Cancelled or empty results leave the screen as it is.
        if (result.resultCode != RESULT_OK) return
        // Null details keep the previous currentPinCodeDetails.
        val details = data.getParcelableExtra<PinCodeDetailsResponse>("pinCodeDetailApiResponse")
        if (details != null) currentPinCodeDetails = details
        val card = binding?.tabsView as CardRowBinding?
        (card?.rightPanel as TextView?)?.text = data.getStringExtra("primaryText")
        (card?.footerRow as TextView?)?.text = data.getStringExtra("secondaryText")
        // The flag is a string compared with "true". Otherwise, the guest path confirms from the
        // store details and does nothing when they are null.
        if (data.getStringExtra("isLoggedInUser") == "true") {
            confirmPinCode(
                data.getStringExtra("preferredPIN"), data.getStringExtra("newStoreId"),
                data.getStringExtra("storeId"), data.getStringExtra("hasCartDelta"), true
            )
        } else {
            onStoreDetailsLoaded(details?.storePincodeDetails)
        }
    }
}
