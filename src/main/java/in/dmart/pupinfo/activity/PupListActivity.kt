/*
 * Shows a list of pickup points that can be narrowed by a typed search and by filter chips, with
 * an empty-state block when nothing is found. A search tap checks the text and then asks the
 * location helper to refresh its position. onLocationSelected, the MapLocationListener callback,
 * sends the search with the text and the coordinates. onResponse under code 1291 refills the
 * adapter, may add area buttons and, when a login is stored, requests favourites under code 191.
 * Errors arrive in onError and are handled by code.
 */
package `in`.dmart.pupinfo.activity

import app.pickup.list.PickUpPointAdapter
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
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
import app.ui.binding.CompactLayoutBinding
import app.ui.binding.SearchBarBinding
import app.ui.binding.ShimmerContentBinding
import ui.dialog.DialogDismissListener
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
import network.ApiResponse
import app.pickupmap.LocationHelper
import app.pickupmap.PermissionDeniedDialog
import app.pref.SharedPrefs
import selection.SelectionListener
import address.session.DmUiHelper
import app.errors.AppUtils

class PupListActivity : BaseActivity(), ApiCallback, MapLocationListener, View.OnClickListener,
    PickUpClickListener, SelectionListener, CartActionListener {
    lateinit var pupListBinding: ShimmerContentBinding
    /**
     * Null until assigned. While it is null, a valid search tap only dismisses the loading dialog,
     * because the permission check cannot be true.
     */
    var searchController: LocationHelper? = null


    /**
     * When true, a non-empty result also fills the area-button row held in fourthView and shows
     * the scroll view held in firstView.
     */
    var showHorizontalList = false


    override fun onClick(view: View?) {
        val id = view?.id
        if (id == R.id.btn_reset_location) {
            // the reset button needs no handling here
        } else if (id == R.id.search_btn) {
            // The search box is the EditText inside the search-bar binding held as fifthView. The
            // cast throws if another view type is bound there.
            val etLocation = (pupListBinding.fifthView as SearchBarBinding).list as EditText
            val searchString = etLocation.text.toString()
            // The text must have at least 3 characters after trimming. For example, "abc"
            // searches, while "  ab " trims to 2 and shows the alert dialog instead.
            val shouldSearch = searchString.isNotEmpty() && searchString.trim()
                .length >= 3

            if (shouldSearch) {
                if (searchController?.hasLocationPermission() == true) {
                    // With location permission the helper refreshes the position and is passed its
                    // own loading state. Without permission the loading dialog is dropped and no
                    // search is sent.
                    searchController?.let { it.refreshLocation(it.loading) }
                } else {
                    dismissLoadingDialog()
                }
            } else {
                // The alert text comes from the listing-page config. It falls back to the
                // pup_search_empty string, and then to an empty string when no application is set.
                var cancelMessage = DmUiHelper.getPupDiscoveryListingPage()
                    ?.searchErrorMessage
                if (cancelMessage.isNullOrEmpty()) {
                    cancelMessage = SharedAppState.application?.getString(
                        R.string.pup_search_empty
                    ) ?: ""
                }
                val doNothingOnCancelListener =
                    DialogDismissListener(1)
                val mAlertDialog: AlertDialog.Builder = AlertDialog.Builder(
                    this,
                    android.R.style.Theme_Material_Light_Dialog
                )
                // Only one alert shows at a time. A new dialog is built only when the shared
                // AppUtils.dialog is absent or hidden, and it is stored there so repeated taps see
                // it as showing.
                val alertDialog = AppUtils.dialog
                if (alertDialog == null || !alertDialog.isShowing) {
                    mAlertDialog.setMessage(cancelMessage).setCancelable(false)
                        .setPositiveButton(
                            R.string.btn_ok,
                            doNothingOnCancelListener
                        )
                    mAlertDialog.create().also { AppUtils.dialog = it }.show()
                }
            }
        }

    }

    override fun onDataReset() {
    }

    override fun onRetry() {

    }

    /*On filter click*/
    override fun chipOnClickListener(view: View?) {
        // Filtering works on the adapter in place, using the tapped chip's tag as the key. Without
        // an adapter the tap does nothing, and a null tag becomes the text "null".
        pickUpData?.let {
            val filter = PickUpFilter(it)
            filter.filter(view?.tag.toString())
        }
    }

    var pickUpData: PickUpPointAdapter? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ViewStubBinder(this,20));
        setContentView(R.layout.activity_total_pickup_points)
    }

    /**
     * Switches between the list and the empty-state block. True shows the block with its message
     * and hides the list; false does the reverse.
     */
    fun setListVisible(isListEmpty: Boolean) {
        val recyclerView = pupListBinding.thirdView as RecyclerView
        val compactLayout = pupListBinding.secondView as CompactLayoutBinding

        if (isListEmpty) {
            AppUtils.showView(compactLayout.rootLayout);
            AppUtils.hideView(recyclerView)


            // The message is chosen in this order: the configured no-pickup-point text when it is
            // not empty, then the pup_not_found string, then an empty string.
            val messageTemplate = DmUiHelper.getPupDiscoveryListingPage()
                ?.noPupFoundMessage
                ?.takeIf { it.isNotEmpty() }
                ?: SharedAppState.application?.getString(R.string.pup_not_found)
                ?: ""

            // No area is named on this screen, so the #AREA placeholder is removed. For example,
            // "No points in #AREA" becomes "No points in ".
            val message = messageTemplate.replace("#AREA", "")

            // An empty message hides the title rather than showing a blank line.
            if (message.isNotEmpty()) {
                compactLayout.titleView.apply {
                    visibility = View.VISIBLE
                    text = message
                }
            } else {
                compactLayout.titleView.visibility = View.GONE
            }
        } else {
            AppUtils.hideView(compactLayout.rootLayout);
            AppUtils.showView(recyclerView);
        }
    }

    /**
     * Code -3 shows a generic message from config or the keySomethingWentWrong string. Code -2
     * offers a retry snackbar, and every other code toasts the server's message, which may be
     * null.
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

    @SuppressLint("WrongConstant")
    override fun onResponse(response: ApiResponse?, apiCode: Int) {
        hideProgressDialog()


        // Closing the keyboard is best effort. Any failure, such as a search bar bound with
        // another type, is swallowed so the response is still handled.
        try {
            /*Hide keyboard*/
            val softInput =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            softInput.hideSoftInputFromWindow(
                (pupListBinding.fifthView as SearchBarBinding).list.applicationWindowToken,
                0
            )
        } catch (ignored: Exception) {
        }

        when (apiCode) {
            1291 -> try {
                // A cast or other exception anywhere in this branch is swallowed, which leaves the
                // shown list unchanged.
                val pickUpPointsResponse = response?.data as PickUpPointsResponse?
                val items: List<PickUpPoint?>? = pickUpPointsResponse?.listOfPickUpPoint

                // A null list counts as size 0 and takes the empty-state branch.
                if ((items?.size ?: 0) > 0) {
                     // Both adapter lists are cleared and refilled, so each response replaces
                     // what is already shown.
                     val response1 = pickUpPointsResponse?.listOfPickUpPoint
                    pickUpData?.let {
                        response1?.let { it1 ->
                            it.pickUpPoints?.clear()
                            it.restoredPoints?.clear()
                            it.pickUpPoints?.addAll(it1)
                            it.restoredPoints?.addAll(it1)
                        }
                    }

                    pickUpData?.notifyDataSetChanged()
                    if (showHorizontalList && response1 != null && response1.isNotEmpty()) {
                        AppUtils.populateAreaButtons(
                            this,
                            response1,
                            0,
                            pupListBinding.fourthView as LinearLayout,
                            this
                        )
                        AppUtils.showView(pupListBinding.firstView as HorizontalScrollView?)
                    }
                    // The loading dialog is dismissed only on a non-empty result; an empty one
                    // leaves it as it is.
                    dismissLoadingDialog()

                    // Favourites are requested only when login data is stored. The reply comes
                    // back to this onResponse under code 191.
                    if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null) {
                        val favouritePup = FavouritePupRequest()
                        favouritePup.action = "get"
                        ApiManager.enqueueCall(
                            ApiManager.getApi(true).setFavouritePup(favouritePup), this, 191
                        )
                    }
                    setListVisible(false)
                } else {
                    // An empty list switches to the empty state.
                    setListVisible(true)
                }

            } catch (ignored: Exception) {
            }

            191 -> try {
                val pickUpPointsResponse: FavouritePupResponse? =
                    response?.data as FavouritePupResponse?
                val pickUpID = pickUpPointsResponse?.pupId
                val requestAction = pickUpPointsResponse?.action
                if (requestAction.equals("save", true) || requestAction.equals("delete", true)) {
                } else if (requestAction.equals("get", true)) {
                }
                // The favourites reply only redraws the adapter's rows, and any exception in this
                // branch is swallowed.
                pickUpData?.notifyDataSetChanged()
            } catch (ignored: Exception) {
            }

        }
    }



    override fun onSelectionChanged(dialog: PermissionDeniedDialog) {}


    override fun getPageName(): String = ""

    /** The location found for a search: the points near it that match the typed text. */
    override fun onLocationSelected(lat: Double, lng: Double) {
        // The search text is read again and trimmed when the location arrives, so any edits made
        // after the tap are what get sent.
        val text = ((pupListBinding.fifthView as SearchBarBinding).list as EditText).text.toString().trim()
        // Always requests page 1 with "30" as the third argument, passing longitude before
        // latitude. The result returns under code 1291.
        ApiManager.enqueueCall(ApiManager.getApi(true).searchPickUpPoints(text, 1, "30", lng.toString(), lat.toString()), this, 1291)
    }

    companion object {
        /*Default Value*/
        const val defaultCode = 0
        /**
         * Mutable static value shared across instances, starting at defaultCode (0).
         */
        @JvmField
        var categoryCode = defaultCode
    }
}

/** The empty-state block's message line. */
private val CompactLayoutBinding.titleView get() = firstTextView
