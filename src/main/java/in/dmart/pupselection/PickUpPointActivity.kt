/*
 * Shows a list of pickup points and lets the user pick one, working in one of two modes: a
 * nearest-point lookup for a single identifier, or a list based on the device location. onCreate
 * reads the intent extras, connects the adapter and the search view, and then branches. When
 * flowType is 15 it calls refreshNearestPup directly; otherwise it asks LocationHelper for a
 * location, and onLocationReceived stores the coordinates before calling refreshNearestPup.
 * Failures come back to onError tagged with the flag given to enqueueCall, and a failed 1292
 * identifier query falls back to the 1291 coordinate query. showPickUpPoints and showSearchMiss
 * change the adapter's list in place and then notify the adapter.
 */
package `in`.dmart.pupselection

import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.pickupstore.PickUpPoint
import adapters.PickUpAssistant
import api.ApiManager
import app.base.BaseActivity
import app.inflate.ViewStubBinder as ChatPanelBinder
import app.ui.binding.PageBinding
import app.clicks.ClickListener
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import network.ApiResponse
import app.homepage.divider.DividerWidgetBinder as WidgetBinder
import app.home.widgets.ActionTask as ResponseTask
import app.pref.SharedPrefs
import app.pref.ViewHelper
import kotlin.jvm.internal.Ref
import listeners.HolderCallback
import app.listener.PickUpClickListener
import location.MapLocationListener
import app.ui.binding.BannerItemBinding as BannerBinding
import app.pickupmap.LocationHelper
import network.ApiCallback
import app.pickup.PickUpPointPresenter as PickUpSearchState
import address.session.DmUiHelper
import app.notification.UiTask
import app.text.StringUtils
import app.errors.AppUtils
import extensions.hide
import extensions.show
import app.ui.binding.*
import androidx.recyclerview.widget.LinearLayoutManager

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.SearchView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.facebook.shimmer.ShimmerFrameLayout

class PickUpPointActivity : BaseActivity(), HolderCallback, ApiCallback,
    SearchView.OnQueryTextListener, MapLocationListener, PickUpClickListener {
    var adapter: PickUpAssistant? = null
    var dialogHelper: PickUpSearchState? = null
    /**
     * Selects the analytics event name in onClick. onError for flag 1292 resets it to false.
     */
    var isNearestPupSearch = false
    /**
     * Delivers coordinates to onLocationReceived or calls refreshNearestPup. onActivityResult asks
     * it to refresh after the request-101 screen returns.
     */
    private var pendingAction: LocationHelper? = null
    /**
     * The list given to the adapter in onCreate. After onCreate it is only changed with clear and
     * addAll, each followed by notifyDataSetChanged.
     */
    var pickUpPoints: ArrayList<PickUpPoint>? = null
    /**
     * Created empty in onCreate and exposed through mCachedPickUpPoints; this class never adds to
     * it.
     */
    private var allPickUpPoints: ArrayList<PickUpPoint>? = null
    private var searchTerm: String? = null
    private var selectedPoint: PickUpPoint? = null
    /**
     * Holds the value from onLocationReceived as a string and is null until a location arrives. It
     * is passed unchanged to getUserPickUpPoints, together with longitude.
     */
    var latitude: String? = null
    var longitude: String? = null
    /**
     * Comes from the intent extra. refreshNearestPup only sends the 1292 query when
     * ViewHelper.isNotEmpty accepts this value.
     */
    var uniqueId: String? = null
    lateinit var pupBinding: PageBinding
    private var pendingFlag: Boolean? = null

    /**
     * The coordinates are stored before the refresh so that the 1291 query in refreshNearestPup
     * sends them rather than the earlier values.
     */
    override fun onLocationReceived(lat: Double, lng: Double) {
        longitude = lng.toString()
        latitude = lat.toString()
        refreshNearestPup()
    }
    override fun onBannerEmpty(b: BannerBinding) {
    }
    override fun onDataRefresh() {

    }

    override fun onResponse(action: ApiResponse, position: Int) {
        // Hands the response and its position to ResponseTask with the constant 4. Any exception
        // the task throws is discarded.
        val task = ResponseTask(this, position, action, 4)
        try {
            task.invoke()
        } catch (e: Exception) {
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.name_text -> {
                // The cast expects the tapped view's tag to be a PickUpPoint or null; a tag of any
                // other type throws here.
                selectedPoint = v?.tag as PickUpPoint?

                try {
                    val param = Bundle().apply {
                        if (selectedPoint?.addressIdentifier != null) {
                            putString("uniqueId", selectedPoint?.addressIdentifier)
                        }
                    }
                    // The same bundle is logged under one of two event names, depending on whether
                    // the nearest-point search produced the list.
                    if (isNearestPupSearch) {
                        SharedHelpers.logEventWithMask(this, null, null, "Nearest_Pup_Select", param, 102)
                    } else {
                        SharedHelpers.logEventWithMask(this, null, null, "PuP_Select", param, 102)
                    }
                } catch (ex: Exception) {

                }
                val pincode: String? = selectedPoint?.addressIdentifier
                // A mutable holder is used so that WidgetBinder receives the pincode as it stands
                // after the fallback below has run.
                val myPincode = Ref.ObjectRef<String?>()
                val savedPincode: String? = SharedPrefs.getString("pincode",
                    "pincode", null)
                myPincode.element = savedPincode
                // Fallback order: the saved preference, then the server's defaultPincode if it is
                // not blank, then a string resource, then "". For example, a saved value of "" has
                // length 0 and moves on to defaultPincode.
                if (savedPincode == null || savedPincode.length <= 0) {
                    var defaultPincode = DmUiHelper.getCommonMsg()?.defaultPincode
                    if (defaultPincode == null || StringUtils.trimmedLength(defaultPincode) == 0) {
                        defaultPincode = SharedAppState.application?.getString(2131951974) ?: ""
                    }
                    myPincode.element = defaultPincode
                }
                // Each dialog text takes its resource id together with the text the server
                // supplies for the checkout pickup page, and getStringOrDefault chooses between
                // them.
                AppUtils.showAlertDialog(
                    this,
                    AppUtils.getStringOrDefault(
                        2131951939,
                        DmUiHelper.getCheckoutPickUpPointPage()?.dialogChangeLocationTitle
                    ),
                    AppUtils.getStringOrDefault(
                        2131951938,
                        DmUiHelper.getCheckoutPickUpPointPage()?.dialogChangeLocationMessage
                    ),
                    AppUtils.getStringOrDefault(
                        2131951926,
                        DmUiHelper.getCheckoutPickUpPointPage()?.changePincodePositiveBtnTxt
                    ), AppUtils.getStringOrDefault(
                        2131951925,
                        DmUiHelper.getCheckoutPickUpPointPage()?.changePincodeNegativeBtnTxt
                    ), false, WidgetBinder(9, myPincode, this)
                )
            }
            // The close control hands its tagged PickUpPoint to UiTask with the constant 3. Any
            // exception the task throws is discarded.
            R.id.x_close -> {
                val item = v?.tag as PickUpPoint?
                val task = UiTask(3, this, item)
                try {
                    task.invoke()
                } catch (e: Exception) {
                }

            }
        }
    }

    override fun clearPickUpPoints() {
        // An empty list sends showPickUpPoints into its no-points branch, which shows the footer
        // message.
        showPickUpPoints(ArrayList<PickUpPoint>())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ChatPanelBinder(this, 24))
        setContentView(2131558966)
        flowType = intent.getIntExtra("COMING_FROM", 0)
        uniqueId = intent.getStringExtra("INTENT_KEY_PUP_IDENTIFIER")
        pupNotAvailable = intent.getBooleanExtra("ALTERNATE_DELIVERY_MODE", false)
        pickUpPoints = ArrayList()
        allPickUpPoints = ArrayList()
        // The non-null assertion holds because the list was assigned two lines above.
        adapter = PickUpAssistant(pickUpPoints!!, this)
        dialogHelper = PickUpSearchState(this)
        pupBinding.itemList.layoutManager = LinearLayoutManager(this)
        pupBinding.itemList.adapter = adapter
        (pupBinding.thumbnailImage as SearchView).setOnQueryTextListener(this)
        // The shimmer keeps running until hideShimmer stops it, and in this class that happens in
        // onError.
        pupBinding.shimmerLayout.startShimmer()
        pendingAction = LocationHelper(this, ::onLocationReceived, ::refreshNearestPup)
        // Flow 15 needs only uniqueId, so it skips the location request.
        if (flowType == 15) refreshNearestPup() else pendingAction?.requestLocation(true)
    }

    // The names the search, list and dialog tasks use for this screen's state.
    var flowType = 0
    /**
     * Read from the ALTERNATE_DELIVERY_MODE extra, which defaults to false.
     */
    var pupNotAvailable: Boolean? = null
    val mCachedPickUpPoints get() = allPickUpPoints
    val pickupPointList get() = pickUpPoints
    val selectedPickUpPoint get() = selectedPoint
    var mPupSearchTerm: String?
        get() = searchTerm
        set(value) { searchTerm = value }
    fun findPupBinding() = pupBinding
    fun getPdpHeader() = pupBinding
    fun getBinding() = pupBinding
    fun loadPickupPoints() = refreshNearestPup()
    fun showPickupPoints(list: ArrayList<PickUpPoint>?) = showPickUpPoints(list)
    /** A finished list request: the not-available notice, the cache, then the list. */
    fun showPapsData(list: ArrayList<PickUpPoint>?) = UiTask(4, this, list).invoke()
    /** A failed search: its message, or the no-point message when there is none. */
    fun showError(message: String?) = showSearchMiss(message)

    /**
     * Returning false leaves the submit action to the SearchView's default handling.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        // Every text change, including an empty one, goes to a UiTask together with the activity.
        val task = UiTask(this, newText)
        try {
            task.invoke()
        } catch (e: Exception) {
        }
        return false
    }

    fun refreshNearestPup() {
        // Nearest-point mode: hides the search view, shows the notice text and the retry button
        // with server-or-resource texts and colours, and then queries by uniqueId.
        if (flowType == 15) {
            val action_refresh = pupBinding
            val textErrorNearest =
                AppUtils.getStringOrDefault(
                    2131951929,
                    DmUiHelper.getCheckoutPickUpPointPage()?.nearestPupErrorTxt
                )
            val textView = action_refresh.priceText as TextView
            textView.text = textErrorNearest
            val linearLayout = action_refresh.contentLayout as LinearLayout
            ViewHelper.setBackgroundFromColor(linearLayout,AppUtils.getStringOrDefault(
                2131951928,
                DmUiHelper.getCheckoutPickUpPointPage()?.nearestPupErrorBgColor
            ), 2131100680)
            ViewHelper.setTextColorOrStyle(textView,AppUtils.getStringOrDefault(
                2131951930,
                DmUiHelper.getCheckoutPickUpPointPage()?.nearestPupErrorTxtColor
            ),2131100573)
            val retryNearest =
                AppUtils.getStringOrDefault(
                    2131951927,
                    DmUiHelper.getCheckoutPickUpPointPage()?.nearestPupBtnText
                )
            (action_refresh.animationView as Button).text = retryNearest

            val title = resources?.getString(2131952932) ?: ""
            setToolbarTitle(title)
            (action_refresh.thumbnailImage as SearchView).hide()
            (action_refresh.priceText as TextView).show()
            var animationView = action_refresh.animationView as Button
            animationView.show()
            animationView.setOnClickListener(ClickListener(6, this, action_refresh))
            // This replaces the background set from the server colour a few lines above with a
            // fixed pink.
            ViewHelper.setBackgroundFromColor(pupBinding.contentLayout as LinearLayout, "#fceaea", 2131100680)
            if (ViewHelper.isNotEmpty(uniqueId)) {
                ApiManager.enqueueCall(ApiManager.getApi(true).getPickUpPoints(uniqueId, "true"), this, 1292)
            }
        } else {
            // Location mode: shows the search view, clears the background to white, and queries
            // with the stored coordinates, which may still be null.
            showNoPupState()
            var linearLayout = (pupBinding.contentLayout as LinearLayout)
            try {
                linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
            } catch (e: Exception) {
            }
            ApiManager.enqueueCall(ApiManager.getApi(true).getUserPickUpPoints(longitude, latitude), this, 1291)
        }
    }
    /**
     * A non-empty message is shown in the footer, the list is emptied, and the miss is logged with
     * the current searchTerm. A null or empty message falls through to the generic no-points
     * message instead.
     */
    fun showSearchMiss(message: String?) {
        val action_refresh = pupBinding
        if (message != null && message.length > 0) {
            (action_refresh.footerLayout as LinearLayout).show()
            (action_refresh.itemList as RecyclerView).hide()
            (action_refresh.errorText as TextView).text = message
            this.pickUpPoints?.clear()
            adapter?.notifyDataSetChanged()
            val param = Bundle()
            param.putString("searchTerm", searchTerm)
            SharedHelpers.logEventWithMask(this, null, null, "PuP_Search_Miss", param, 102)
        } else {
            showPickUpPoints(ArrayList<PickUpPoint>())
        }
    }
    /**
     * Stops the loading placeholder and reveals labelText in its place.
     */
    fun hideShimmer(imageView: ShimmerFrameLayout) {
        imageView.stopShimmer()
        imageView.hide()
        (pupBinding.labelText as RelativeLayout).show()
    }
    /**
     * Puts the screen into search mode: a different toolbar title, the search view visible, and
     * the nearest-point notice and retry button hidden.
     */
    fun showNoPupState() {
        val pupBinding = this.pupBinding
        val title = resources?.getString(2131952931) ?: ""
        setToolbarTitle(title)

        (pupBinding.thumbnailImage as SearchView).show()
        (pupBinding.priceText as TextView).hide()
        (pupBinding.animationView as Button).hide()
    }

    fun showPickUpPoints(pickUpPoints: ArrayList<PickUpPoint>?) {
        val action_refresh = pupBinding
        val footerLayout = action_refresh.footerLayout as LinearLayout
        val itemList = action_refresh.itemList as RecyclerView
        // For a non-empty input, the old rows are cleared before the new ones are added. With 3
        // old points and 2 new ones, the adapter ends up with 2.
        if (pickUpPoints != null && pickUpPoints.isNotEmpty()) {
            itemList.show()
            footerLayout.hide()
            this.pickUpPoints?.clear()
            adapter?.notifyDataSetChanged()
            if (pickUpPoints.isNotEmpty()) {
                this.pickUpPoints?.addAll(pickUpPoints)
                adapter?.notifyDataSetChanged()
            }
        } else {
            // For a null or empty input, shows noPupError1 when it is non-blank, otherwise a
            // string resource, and empties the adapter's list.
            footerLayout.show()
            itemList.hide()
            var mPupNotAvailable1 = DmUiHelper.getCheckoutPickUpPointPage()?.noPupError1
            if (mPupNotAvailable1 == null || StringUtils.trimmedLength(mPupNotAvailable1) == 0) {
                mPupNotAvailable1 = SharedAppState.application?.getString(2131952774) ?: ""
            }
            (action_refresh.errorText as TextView).text = mPupNotAvailable1
            this.pickUpPoints?.clear()
            adapter?.notifyDataSetChanged()
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request 101: RESULT_OK asks the helper to retry with its stored requestState, and
            // RESULT_CANCELED queries with whatever coordinates are held. Other result codes do
            // nothing.
            101 -> {
                if (resultCode == RESULT_OK) {
                    pendingAction?.let { it.refreshLocation(it.requestState) }
                }
                if (resultCode == RESULT_CANCELED) {
                    refreshNearestPup()
                }
            }
        }
    }
    override fun getScreenName():String {
        return "slotSelectionPupList"
    }
    override fun onError(errorBody: ErrorBody, apiFlag: Int) {
        // The progress dialog and shimmer are hidden for every failing flag before the flag is
        // examined.
        hideProgressDialog()
        hideShimmer(pupBinding.imageView as ShimmerFrameLayout)
        when (apiFlag) {
            // The nearest-point query failed, so the failure is logged, the screen switches to
            // search mode, and the coordinate query 1291 is sent instead.
            1292 -> {
                val param = Bundle().apply {
                    putString("uniqueId", uniqueId)
                }
                SharedHelpers.logEventWithMask(this, null, null, "Nearest_Pup_Empty", param, 102)
                isNearestPupSearch = false
                showNoPupState()
                var linearLayout = (pupBinding.contentLayout as LinearLayout)
                try {
                    linearLayout.setBackgroundColor(Color.parseColor("#FFFFFF"))
                } catch (e: Exception) {
                }
                ApiManager.enqueueCall(ApiManager.getApi(true).getUserPickUpPoints(longitude, latitude), this, 1291)
            }
            else -> {
                // Any other flag, including a 1291 failure, goes to the shared error handler.
                AppUtils.handleApiError(
                    this,
                    errorBody,
                    apiFlag,
                    false,
                    false
                )
            }
        }

    }
}
