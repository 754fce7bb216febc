/*
 * Runs a pickup-point search shown on a map with a bottom-sheet list, loading every result page in
 * turn. setupScreen wires the adapter, search box, sheet, map controller and location helper, then
 * starts the first search from the intent extras. The shared searchParams object is filled by
 * setupScreen, onLocationSelected and onDataReset, checked by validateAndSearch and sent by
 * fetchPickUpPoints. onResponse under code 1291 fills the adapter, requests the next page and,
 * when a login is stored, asks for favourites under code 191. showResultsOrEmpty and
 * setBottomSheetVisible switch what is visible.
 */
package `in`.dmart.pupinfo.activity

import app.pickup.list.PickUpPointAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.orders.ui.SheetStateListener
import app.pickup.PupListClickListener
import com.google.android.gms.maps.SupportMapFragment
import android.widget.EditText
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import api.ApiManager
import app.base.BaseActivity
import network.ApiCallback
import app.cart.CartActionListener
import com.bumptech.glide.SharedAppState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.binding.CompactLayoutBinding
import app.ui.binding.HomeScreenBinding
import app.ui.binding.SearchBarBinding
import app.filter.PickUpPointFilter as PickUpFilter
import app.inflate.ViewStubBinder
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.favouritepup.FavouritePupRequest
import `in`.dmart.dataprovider.model.favouritepup.FavouritePupResponse
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.pickupstore.PickUpPoint
import `in`.dmart.dataprovider.model.pickupstore.PickUpPointsResponse
import `in`.dmart.pupinfo.R
import app.listener.PickUpClickListener
import maplocation.MapLocationListener
import model.pup.PUPListRequest as PupListRequest
import network.ApiResponse
import app.pickupmap.LocationHelper
import app.pickupmap.PermissionDeniedDialog
import app.pickupmap.PickupMapController
import app.pref.SharedPrefs
import selection.SelectionListener
import address.session.DmUiHelper
import app.text.StringUtils
import app.errors.AppUtils

class PupListMapActivity : BaseActivity(), MapLocationListener,
            PickUpClickListener,ApiCallback,SelectionListener,
            CartActionListener {

    lateinit var binding:HomeScreenBinding
    var locationHelper: LocationHelper? = null
    var pickUpData: PickUpPointAdapter? = null
    /**
     * Draws markers from the adapter's current list and is given the search parameters after each
     * result page.
     */
    var markerController: PickupMapController? = null
    /**
     * Holds the single search state: an empty term, no coordinates and page 0 until a search sets
     * page 1. Every request reads it at send time, so changes made between calls carry over.
     */
    val searchParams = PupListRequest().apply {
        searchTerm = ""
        pupLat = null
        pupLong = null
        pageNumber = 0
    }
    /**
     * Set in setupScreen from the sheet view, and collapsed when a first page of results arrives.
     */
    var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    var showHorizontalList:Boolean = false
    /**
     * Holds the most recent 1291 payload, so the empty state can show its server message and the
     * paging math can read totalRecords.
     */
    var lastResponse: PickUpPointsResponse? = null


    /* Requests the current page of pickup points for the search parameters */
    @SuppressLint("WrongConstant")
    fun fetchPickUpPoints() {
        dismissLoadingDialog()
        // The search term is logged as an analytics event before each request, so every chained
        // page is logged too.
        SharedHelpers.logEventWithMask(this, "count", searchParams.searchTerm, "PUP_SEARCH", null, 96)
        // The locals hold, in order, the page number, the search term, the longitude and the
        // latitude. They are passed as term, page, "30", longitude, latitude, the same order
        // PupListActivity uses, and the reply returns under code 1291.
        val pupLat = searchParams.pageNumber
        val pupLong = searchParams.searchTerm
        val pickupSampleSize = searchParams.pupLong
        val recordsPerPage = searchParams.pupLat
        ApiManager.enqueueCall(ApiManager.getApi(false).searchPickUpPoints(pupLong,
            pupLat, "30",pickupSampleSize,recordsPerPage),
            this,
            1291)
    }

    fun validateAndSearch() {
        // Only a term of 1 or 2 characters is refused with a toast; an empty term and a term of 3
        // or more both search from page 1. For example, "ab" shows the toast, while "" and "abc"
        // search. searchTerm must not be null here, or the !! throws.
        val shouldSearch = searchParams.searchTerm!!.length >= 3
        val shouldAlert = searchParams.searchTerm!!.isNotEmpty() && searchParams.searchTerm!!.length < 3

        if (shouldSearch) {
            searchParams.pageNumber = 1
            fetchPickUpPoints()
        } else if (shouldAlert) {
            AppUtils.showToast("Please enter at least 3 characters to search PickupPoints.", Toast.LENGTH_SHORT)
        } else {
            // Continue search with existing string, no toast needed
            searchParams.pageNumber = 1
            fetchPickUpPoints()
        }
    }

    /**
     * True shows countView. False hides it and collapses the sheet.
     */
    fun setBottomSheetVisible(isListEmpty: Boolean) {
        if (isListEmpty) {
            binding.countView.visibility = View.VISIBLE
        } else {
            binding.countView.visibility = View.GONE
            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }

    /**
     * True shows the empty-state block and hides the banner and list; false does the reverse. Both
     * paths log an analytics event with the search box text.
     */
    fun showResultsOrEmpty(isEmptyState: Boolean) {
        binding.run {
            val searchLayout = titleView as SearchBarBinding
            val recyclerList = recycler as RecyclerView
            val bannerLayout = banner as LinearLayout
            val includedEmpty = subtitleView as CompactLayoutBinding

            val etSearch = searchLayout.list as EditText
            val questionLayout = includedEmpty.rootLayout

            if (isEmptyState) {
                questionLayout.visibility = View.VISIBLE
                bannerLayout.visibility = View.GONE
                recyclerList.visibility = View.GONE
                val tvTitle = includedEmpty.firstTextView

                // The message is chosen in this order: the server message from the last response;
                // then, if a term was typed, the configured or pup_not_found_near text with #AREA
                // set to the term; otherwise the generic no-pickup-point text. For example, "Near
                // #AREA" with the term "abc" gives "Near abc".
                when {
                    lastResponse?.message != null && !StringUtils.isEmpty(lastResponse?.message) -> {
                        tvTitle.text = lastResponse?.message
                    }
                    !searchParams.searchTerm?.trim().isNullOrEmpty() -> {
                        val message = DmUiHelper.getPupDiscoveryListingPage()
                            ?.noPupSearchFoundMessage
                            ?.takeIf { it.isNotEmpty() }
                            ?: SharedAppState.application?.getString(R.string.pup_not_found_near) ?: ""
                        tvTitle.text = message.replace("#AREA", searchParams.searchTerm ?: "")
                    }
                    else -> {
                        tvTitle.text = DmUiHelper.getPupDiscoveryListingPage()
                            ?.noPupFoundMessage
                            ?.takeIf { it.isNotEmpty() }
                            ?: SharedAppState.application?.getString(R.string.pup_not_found) ?: ""
                    }
                }

                // Analytics failures are recorded in Crashlytics instead of interrupting the
                // change of view.
                try {
                    SharedHelpers.logEventWithMask(this@PupListMapActivity,
                        "",
                        etSearch.text.toString(),
                        "Pickupsearch_Empty",
                        null,
                        112)
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }
            } else {
                try {
                    SharedHelpers.logEventWithMask(this@PupListMapActivity,
                        "",
                        etSearch.text.toString(),
                        "Pickupsearch_Results",
                        null,
                        112)
                } catch (ex: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(ex)
                }

                bannerLayout.visibility = View.VISIBLE
                questionLayout.visibility = View.GONE
                recyclerList.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Same handling as the list screen: -3 shows a generic message, -2 offers a retry snackbar,
     * and every other code toasts the server's message.
     */
    override fun onError(errorResponse: ErrorBody?, errorCode: Int) {
        hideProgressDialog()
        when (errorCode) {
            -3 -> {
                val message = DmUiHelper.getCommonErrorsValidations()
                    ?.somethingWentWrong
                    ?.takeIf { it.isNotEmpty() }
                    ?: SharedAppState.application?.getString(R.string.keySomethingWentWrong)
                    ?: ""
                AppUtils.showToast(message, Toast.LENGTH_SHORT)
            }
            -2 -> showRetrySnackbar()
            else -> AppUtils.showToast(errorResponse?.message, Toast.LENGTH_SHORT)

        }
    }

    /**
     * The coordinates are stored as text, then the current term is validated and searched from
     * page 1.
     */
    override fun onLocationSelected(lat: Double, lng: Double) {
        searchParams.apply {
            pupLat = lat.toString()
            pupLong = lng.toString()
        }
        validateAndSearch()
    }

    /** No location: the search runs without one. */
    override fun onDataReset() {
        // Empty strings, not null, are stored, so later requests send blank coordinates.
        searchParams.pupLat = ""
        searchParams.pupLong = ""
        validateAndSearch()
    }

    override fun onRefresh() {
        refreshIfOnline(this)
    }

    override fun onRetry() {

    }

    /**
     * Same chip filtering as the list screen: the tapped chip's tag filters the adapter in place.
     */
    override fun chipOnClickListener(view: View?) {
        pickUpData?.let {
                val filter = PickUpFilter(it)
            filter.filter(view?.tag.toString())
        }
    }

    @SuppressLint("WrongConstant")
    override fun onResponse(response: ApiResponse?, apiCode: Int) {
        hideProgressDialog()
        // Closing the keyboard is best effort, and any failure is swallowed so the response is
        // still handled.
        try {
            /* Hide keyboard */
            val softInput =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            softInput.hideSoftInputFromWindow(
                (binding.titleView as SearchBarBinding).list.applicationWindowToken,
                0
            )
        } catch (ignored: Exception) {
        }

        when (apiCode) {
            1291 -> try {
                val pickUpPointsResponse = response?.data as PickUpPointsResponse?
                lastResponse = pickUpPointsResponse
                val page = searchParams
                val pickupList = pickUpPointsResponse?.listOfPickUpPoint

                // Results need a non-empty list; a null list or a null payload counts as none.
                val hasResults = pickupList?.isNotEmpty() ?: false &&
                        pickUpPointsResponse != null

                if (hasResults) {
                    val response1 = lastResponse?.listOfPickUpPoint
                    // Page 1 is a fresh search, so both lists are cleared and the sheet is
                    // collapsed. Later pages are appended to what is already shown.
                    if (page.pageNumber == 1) {
                        pickUpData?.apply {
                            pickUpPoints?.clear()
                            restoredPoints?.clear()
                        }
                        setBottomSheetVisible(false)
                    }
                    pickUpData?.let { data ->
                        response1?.let {
                            data.pickUpPoints?.addAll(it)
                            data.restoredPoints?.addAll(it)
                        }
                    }
                    pickUpData?.notifyDataSetChanged()
                    // The marker controller gets the same searchParams object, which still holds
                    // this page's number.
                    markerController?.showUserLocation(page)
                    if (showHorizontalList && response1 != null && response1.isNotEmpty()) {
                        AppUtils.populateAreaButtons(this,
                            response1, page.pageNumber, binding.header as LinearLayout, this)
                        (binding.actionView as HorizontalScrollView).visibility = View.VISIBLE
                    }

                    // next page number, or 0 when every page has been loaded
                    val lengthOf = page.pageNumber
                    // totalRecords is read with 0 as the fallback. A sum of 0 leaves the next page
                    // at 0 and stops paging.
                    val sum = SharedHelpers.toIntOrDefault(0,lastResponse?.totalRecords)
                    var presentViewing = 0
                    if (sum != 0) {
                        // The page count rounds up at 30 records per page. For example, 65 records
                        // gives 65 / 30 = 2 with remainder 5, so 3 pages, while 60 records gives
                        // exactly 2.
                        val totalPages = sum / Integer.parseInt("30")
                        val pageCount = if (sum %
                            Integer.parseInt("30") != 0) {
                            totalPages + 1
                        } else {
                            totalPages
                        }
                        // The next page is the current page plus one, as long as the current page
                        // is below the page count. With 3 pages, page 1 gives 2, page 2 gives 3,
                        // and page 3 gives 0.
                        presentViewing = if (pageCount + 1 > lengthOf + 1) lengthOf + 1 else 0
                    }
                    searchParams.pageNumber = presentViewing
                    if (searchParams.pageNumber != 0) {
                        // Each non-empty page at once requests the next one, so all pages load in
                        // sequence and each reply is appended above.
                        fetchPickUpPoints()
                    }
                    // The favourites request is sent after every non-empty page, not only after
                    // the first.
                    if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null) {
                        val favouritePup = FavouritePupRequest()
                        favouritePup.action = "get"
                        ApiManager.enqueueCall(
                            ApiManager.getApi(true).setFavouritePup(favouritePup), this, 191
                        )
                    }
                    showResultsOrEmpty(false)
                } else if (page.pageNumber == 1) {
                    // Reached only when page 1 is empty; an empty later page leaves the shown
                    // results as they are.
                    showResultsOrEmpty(true)
                }
                // Keeps the keyboard hidden after any 1291 reply whose handling did not throw.
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
            } catch (ignored: Exception) {
            }

            // The favourites reply only redraws the adapter's rows, and any exception in this
            // branch is swallowed.
            191 -> try {
                val pickUpPointsResponse =
                       response?.data as FavouritePupResponse?
                    val pickUpID = pickUpPointsResponse?.pupId
                    val requestAction = pickUpPointsResponse?.action
                    if (requestAction.equals("save", true) || requestAction.equals("delete", true)) {
                    } else if (requestAction.equals("get", true)) {
                    }
                    pickUpData?.notifyDataSetChanged()
            } catch (ignored: Exception) {
            }
        }
    }

    override fun onSelectionChanged(dialog: PermissionDeniedDialog) {
    }

    override fun getPageName(): String = "pupResultList"

    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.tv_select_location) {
          // the location selector needs no handling here
        } else if (id == R.id.pick_up_point_adapter_view) {
            try {
                SharedHelpers.logEventWithMask(this, null, null,
                    "Pickupsearch_Viewmap", null, 118)
            } catch (ex: Exception) {
                FirebaseCrashlytics.getInstance().recordException(ex)
            }

            // The row's tag must hold a PickUpPoint or null; any other type makes the cast throw.
            // The point is passed to the details screen as the pick_up_point extra.
            val pickUpPoint = view?.tag as PickUpPoint?
            val intent = Intent(this, PUPDetailsActivity::class.java)
            intent.putExtra("pick_up_point",pickUpPoint)
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ViewStubBinder(this,21));
        // The layout must be set before setupScreen runs, because setupScreen looks up views by
        // id.
        setContentView(R.layout.activity_pickup_point_map)
        setupScreen()
    }

    /**
     * The result list under the map, the search box, and the first search: the pincode or text the
     * caller passed (pup_search_key), near its location when it passed one.
     */
    private fun setupScreen() {
        setToolbarTitle(getString(R.string.pup_info_title))
        // The adapter is created here and shared: the list shows it, and the map controller reads
        // its pickUpPoints whenever it needs them.
        val adapter = PickUpPointAdapter(this)
        pickUpData = adapter
        val list = binding.recycler as RecyclerView
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val search = binding.titleView as SearchBarBinding
        val searchInput = search.list as EditText
        search.label.setOnClickListener(PupListClickListener(this, 1))
        // The keyboard's search key acts as a tap on the search label. Returning true only for
        // that action leaves all other actions to their default handling.
        searchInput.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) search.label.performClick()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        findViewById<View>(R.id.pup_map_hide_list).setOnClickListener(PupListClickListener(this, 0))
        // Tapping the count view hides it and collapses the sheet.
        binding.countView.setOnClickListener { setBottomSheetVisible(false) }
        val sheet = findViewById<View>(R.id.pup_map_sheet)
        bottomSheetBehavior = BottomSheetBehavior.from(sheet).also {
            it.addBottomSheetCallback(SheetStateListener(this, 2))
        }
        val mapFragment = supportFragmentManager.findFragmentById(R.id.pup_map_fragment) as SupportMapFragment?
        markerController = PickupMapController(this, mapFragment) { adapter.pickUpPoints.orEmpty() }.also { it.overlay = sheet }
        // The helper reports a found location to onLocationSelected and the lack of one to
        // onDataReset.
        locationHelper = LocationHelper(this, ::onLocationSelected, ::onDataReset)
        // The passed term, empty when missing, fills both the search box and searchParams before
        // any search runs.
        val term = intent.getStringExtra("pup_search_key").orEmpty()
        searchInput.setText(term)
        searchParams.searchTerm = term
        val lat = intent.getStringExtra("pup_lat")
        val lng = intent.getStringExtra("pup_long")
        // Both coordinates must be non-blank to search near a location, and each is parsed with
        // 0.0 as the fallback. Otherwise the term is searched with the coordinates still null.
        if (!lat.isNullOrBlank() && !lng.isNullOrBlank()) {
            onLocationSelected(SharedHelpers.toDoubleOrDefault(lat, 0.0), SharedHelpers.toDoubleOrDefault(lng, 0.0))
        } else {
            validateAndSearch()
        }
    }

    companion object {


        const val defaultCode = 0

    }


}
