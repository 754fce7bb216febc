/*
 * Shows the pick-up information page and sends the user on to the pick-up point list. onCreate
 * sets the stub's inflate listener before setContentView, because binding is assigned only there.
 * It then wires the nearest card and the search to LocationHelper and requests the page.
 * onResponse fills the cards and the step rows, and the helper's two callbacks read clickedViewId
 * to tell whether the nearest card or the search asked for the location.
 */
package `in`.dmart.pupinfo.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import api.ApiManager
import app.base.BaseActivity
import app.clicks.ClickListener
import app.errors.AppUtils
import app.navigation.PupNavigator
import app.pickup.PickUpPointClickListener
import app.pickupmap.LocationHelper
import app.ui.binding.LayoutBinding
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.pickupstore.PUPInfoPageResponse
import network.ApiCallback
import network.ApiResponse

/**
 * The pick-up point information page (deep link "puplist"): how pick-up works (getPupInfoPage),
 * a card to find the nearest points by the device location, and a search by area or pincode. Both
 * open PupListMapActivity.
 */
class PickUpPointInfoActivity : BaseActivity(), ApiCallback {

    companion object {
        const val defaultIndex = 0
    }

    /**
     * Assigned only by the stub's inflate listener in onCreate, so reading it before
     * setContentView would throw.
     */
    lateinit var binding: LayoutBinding

    /** Finds the device location for "find nearest" and for a search (ClickListener 2). */
    @JvmField
    var presenter5: LocationHelper? = null

    /** The view whose click started the location request. */
    @JvmField
    var clickedViewId = 0

    override fun getScreenName(): String = "pupInfo"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener { _, inflated -> binding = bindLayout(inflated) }
        setContentView(R.layout.activity_pup_info)
        // The title comes from the redirectFromHome extra when it is present and not blank, else
        // from the page's string resource.
        setToolbarTitle(intent.getStringExtra("redirectFromHome")?.takeIf { it.isNotBlank() } ?: getString(R.string.pup_info_title))
        presenter5 = LocationHelper(this, ::onLocationFound, ::onLocationUnavailable)
        val nearest = findViewById<View>(R.id.pup_info_nearest)
        nearest.setOnClickListener(PickUpPointClickListener(this, 0))
        // inputView is cast to EditText here and wherever its text is read, and a searchterm extra
        // prefills it.
        val search = binding.inputView as EditText
        intent.getStringExtra("searchterm")?.let { search.setText(it) }
        binding.titleView.setOnClickListener(ClickListener(2, this, binding))
        // The keyboard's search key clicks the search button, so both go through the same
        // ClickListener; only that action is consumed and all others fall through.
        search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) binding.titleView.performClick()
            actionId == EditorInfo.IME_ACTION_SEARCH
        }
        // The dialog shown here is hidden in both onResponse and onError, whichever answers the
        // request.
        showProgressDialog()
        ApiManager.enqueueCall(ApiManager.getApi(false).getPupInfoPage(), this, 0)
        SharedHelpers.logEventWithMask(this, null, null, "PuP_Info_Load", null, 118)
    }

    /**
     * The views are passed by position, so their order must follow LayoutBinding's constructor;
     * the root must be a ScrollView or the cast throws.
     */
    private fun bindLayout(root: View): LayoutBinding = LayoutBinding(
        root as ScrollView,
        root.findViewById(R.id.pup_info_steps),
        root.findViewById(R.id.pup_info_nearest_title),
        root.findViewById(R.id.pup_info_nearest_text),
        root.findViewById(R.id.pup_info_search_input),
        root.findViewById(R.id.pup_info_search_button),
        root.findViewById(R.id.pup_info_search_title)
    )

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        hideProgressDialog()
        // A missing response or body leaves page null, which hides both cards and clears the
        // steps.
        val page = (response?.body as PUPInfoPageResponse?)?.pupPageData
        val nearestCard = findViewById<View>(R.id.pup_info_nearest)
        // The flags are strings: only the exact value "true" shows a card, so null, "false" or
        // "True" hides it.
        if (page?.isSuggestNearPup == "true") {
            binding.listView.text = page.pupSuggestNearPup
            binding.actionView.text = page.pupSuggestNearPupSubText
            AppUtils.showView(nearestCard)
        } else {
            AppUtils.hideView(nearestCard)
        }
        val searchCard = findViewById<View>(R.id.pup_info_search)
        if (page?.isSearchPup == "true") {
            (binding.inputView as EditText).hint = page.enterPincode
            AppUtils.showView(searchCard)
        } else {
            AppUtils.hideView(searchCard)
        }
        val steps = binding.timeSlotLayout
        // Old rows are removed first so a second response does not add the steps twice; each item
        // in data becomes one row, and null fields give empty texts.
        steps.removeAllViews()
        for (item in page?.data.orEmpty()) {
            val row = LayoutInflater.from(this).inflate(R.layout.item_pup_info_step, steps, false)
            row.findViewById<TextView>(R.id.pup_info_step_title).text = item?.title
            row.findViewById<TextView>(R.id.pup_info_step_main).text = item?.mainText
            row.findViewById<TextView>(R.id.pup_info_step_sub).text = item?.subText
            steps.addView(row)
        }
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        hideProgressDialog()
        AppUtils.handleApiError(this, errorBody, errorCode, false, false)
    }

    /** The points near here, or near the searched text when the search started the request. */
    private fun onLocationFound(lat: Double, lng: Double) {
        // Reading and then clearing clickedViewId keeps a later callback from reusing an old
        // click. The nearest card sends no query; a search sends its trimmed text with
        // selectedViewId.
        val fromNearest = clickedViewId == R.id.pup_info_nearest
        clickedViewId = 0
        val query = if (fromNearest) "" else (binding.inputView as EditText).text.toString().trim()
        PupNavigator.openPupActivity(this, lat.toString(), lng.toString(), if (fromNearest) R.id.pup_info_nearest else selectedViewId, query)
    }

    /**
     * Without a location a search can still go on by its text alone: "mall" (4 characters) opens
     * the list with empty coordinates, while "ab" or a tap on the nearest card only shows a toast.
     */
    private fun onLocationUnavailable() {
        val fromNearest = clickedViewId == R.id.pup_info_nearest
        clickedViewId = 0
        val query = (binding.inputView as EditText).text.toString().trim()
        if (!fromNearest && query.length >= 3) {
            PupNavigator.openPupActivity(this, "", "", selectedViewId, query)
        } else {
            AppUtils.showToast(getString(R.string.pincode_v2_location_unavailable), 0)
        }
    }
}
