/*
 * Routes one untyped callback to one of ten handlers, chosen by the mode fixed at construction,
 * for PinCodeV2Activity. Each handler casts its argument to the shape that mode expects (a Pair, a
 * list, a search item, a Boolean or a String), so passing the wrong shape throws a
 * ClassCastException. The handlers then write shared activity state such as currentPinCodeDetails,
 * pinCodeDetails, permissionGranted, isLoading, resultItems and suggestionItems, and show or hide
 * views through binding2. The default handler builds a mode-5 instance of this class and gives it
 * to the suggestion list adapter it creates.
 */
package app.pincode2

import androidx.core.content.ContextCompat as ColorResolver
import app.errors.AppUtils
import app.listing.ResultListAdapter
import app.ui.binding.ProductCardBinding3
import app.ui.binding.CardRowBinding
import app.errors.AppUtils as AppUtils2
import app.text.StringUtils
import address.session.DmUiHelper
import app.bundle.Bundles
import android.widget.EditText
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.pincode.v2.confirm.ConfirmPinCodeResponse
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.PinCodeDetailsResponse
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.pincode.v2.PinCodeV2Activity
import kotlinx.coroutines.launch

class PinCodeCallback(private val activity: PinCodeV2Activity, private val mode: Int) : Function1<Any?, Any?> {

    // Each mode handles a different result delivered to the activity
    override fun invoke(param: Any?): Any {
        // Every branch returns Unit, so callers can ignore the result.
        return when (mode) {
            0 -> invokeModeZero(param)
            1 -> invokeModeOne(param)
            2 -> invokeModeTwo(param)
            3 -> invokeModeThree(param)
            4 -> invokeModeFour(param)
            5 -> invokeModeFive(param)
            6 -> invokeModeSix(param)
            7 -> invokeModeSeven(param)
            8 -> invokeModeEight(param)
            else -> invokeDefault(param)
        }
    }

    /**
     * Expects a Pair of (clicked search result, fetched details); stores the details, fills in
     * missing coordinates, then either opens the map or shows the serviceability card.
     */
    private fun invokeModeZero(param: Any?): Unit {
        val pair = param as Pair<*, *>
        val pinCodeDetails = pair.second as PinCodeDetailsResponse?
        val clickedResult = pair.first as SearchResultItem?
        activity.currentPinCodeDetails = pinCodeDetails
        // If either coordinate is blank, both are overwritten: with the device location when
        // permission was granted, otherwise with the clicked result's coordinates. Null details
        // skip this through let.
        if (activity.currentPinCodeDetails?.lat.isNullOrBlank() || activity.currentPinCodeDetails?.long.isNullOrBlank()) {
            if (activity.permissionGranted) {
                activity.currentPinCodeDetails?.let {
                    activity.currentPinCodeDetails?.lat = activity.latitude
                    activity.currentPinCodeDetails?.long = activity.longitude
                }
            } else {
                activity.currentPinCodeDetails?.let {
                    activity.currentPinCodeDetails?.lat = clickedResult?.latitude
                    activity.currentPinCodeDetails?.long = clickedResult?.longitude
                }
            }
        }
        // showView is compared as the string "true"; any other value, null included, takes the
        // card path below.
        if (activity.currentPinCodeDetails?.showView == "true") {
            val currentDetails = activity.currentPinCodeDetails
            // The details are read into a local before launching, so the coroutine receives the
            // object held at this moment even if the field changes later.
            activity.lifecycleScope.launch { openPinCodeMapCoroutine(activity, currentDetails, clickedResult) }
        } else {
            // With no pincode in the details, the empty state is shown in the results area and the
            // card is never shown; bindEmptyState gets false here and true from the search path.
            if (activity.currentPinCodeDetails?.pincode.isNullOrBlank()) {
                activity.binding2?.let {
                    val pinCodeLayoutBinding = it.container as ProductCardBinding3
                    AppUtils2.hide(pinCodeLayoutBinding.headerView)
                    AppUtils2.hide(pinCodeLayoutBinding.optionsLayout as LinearLayout)
                    AppUtils2.show(pinCodeLayoutBinding.resultsLayout as LinearLayout)
                    activity.clearSuggestions()
                    AppUtils2.hide(pinCodeLayoutBinding.suggestionList as RecyclerView)
                    AppUtils2.show(pinCodeLayoutBinding.emptyStateLayout)
                    activity.bindEmptyState(pinCodeLayoutBinding, false)
                }
                return Unit
            }
            // Clears the search field before the input area is hidden and the details card is
            // shown.
            activity.binding2?.let {
                ((it.container as ProductCardBinding3).searchInput as EditText).setText("")
            }
            val pinCodeDetails = activity.currentPinCodeDetails
            activity.binding2?.let {
                AppUtils2.hide((it.container as ProductCardBinding3).searchLayout as LinearLayout)
            }
            activity.binding2?.let {
                AppUtils2.show((it.actionView as CardRowBinding).detailsCard)
            }
            activity.binding2?.let {
                val pinCodeCardBinding = it.actionView as CardRowBinding
                // The selection is applied before the serviceability branch, so it runs for
                // serviceable and unserviceable pincodes alike.
                activity.applySelectedPinCode(clickedResult, pinCodeDetails, false, null)
                // Only a serviceable result is kept in activity.pinCodeDetails; otherwise that
                // field is set to null.
                if (pinCodeDetails?.isPincodeServiceable == "true") {
                    activity.pinCodeDetails = pinCodeDetails
                    AppUtils2.hide(pinCodeCardBinding.confirmButton)
                    AppUtils2.show(pinCodeCardBinding.serviceableLayout)
                    AppUtils2.show(pinCodeCardBinding.serviceableText)
                    AppUtils2.hide(pinCodeCardBinding.unserviceableLayout)
                    AppUtils2.hide(pinCodeCardBinding.noSuggestionsText)
                } else {
                    activity.trackNotServiceable(clickedResult, pinCodeDetails)
                    activity.pinCodeDetails = null
                    AppUtils2.hide(pinCodeCardBinding.serviceableLayout)
                    AppUtils2.show(pinCodeCardBinding.unserviceableLayout)
                    AppUtils2.hide(pinCodeCardBinding.serviceableText)
                    activity.showUnavailable(pinCodeDetails)
                    val recyclerView = pinCodeCardBinding.suggestedPincodeList as RecyclerView
                    // A null or empty suggestion list shows the no-suggestions text and hides the
                    // confirm button; otherwise the button is shown disabled with fixed resource
                    // styling.
                    if (pinCodeDetails?.suggestedPincode == null || pinCodeDetails?.suggestedPincode?.isEmpty() == true) {
                        AppUtils2.hide(pinCodeCardBinding.confirmButton)
                        AppUtils2.show(pinCodeCardBinding.noSuggestionsText)
                        AppUtils2.hide(recyclerView)
                    } else {
                        AppUtils2.show(pinCodeCardBinding.confirmButton)
                        pinCodeCardBinding.confirmButton.setEnabled(false)
                        pinCodeCardBinding.confirmButton.setBackgroundResource(2131231494)
                        pinCodeCardBinding.confirmButton.setTextColor(ColorResolver.getColor(pinCodeCardBinding.confirmButton.getContext(), 2131100729))
                        AppUtils2.hide(pinCodeCardBinding.noSuggestionsText)
                        AppUtils2.show(recyclerView)
                        // The suggestions are stored before setupSuggestionList is called.
                        activity.pendingItems = pinCodeDetails?.suggestedPincode
                        activity.setupSuggestionList()
                    }
                }
            }
        }
        return Unit
    }

    /**
     * Expects a Pair of (confirm response, Boolean flag); a null response passes nulls for every
     * value to confirmPinCode.
     */
    private fun invokeModeOne(param: Any?): Unit {
        val pair = param as Pair<*, *>
        val confirmData = pair.first as ConfirmPinCodeResponse?
        val startService = pair.second as Boolean
        val confirmedPinCode = confirmData?.preferredPIN
        val confirmedStoreId = confirmData?.newStoreId
        val confirmedStoreName = confirmData?.storeId
        val hasCartDelta = confirmData?.hasCartDelta
        val areaLocationId = confirmData?.areaLocationId
        // The area location id is copied only when it is non-blank, so a blank value in the
        // response keeps the earlier one.
        if (areaLocationId != null && !areaLocationId.isBlank()) {
            activity.currentPinCodeDetails?.areaLocationId = areaLocationId
        }
        activity.confirmPinCode(confirmedPinCode, confirmedStoreId, confirmedStoreName, hasCartDelta, startService)
        return Unit
    }

    private fun invokeModeTwo(param: Any?): Unit {
        val pair = param as Pair<*, *>
        val errorBody = pair.first as ErrorBody?
        val apiStatusCode = (pair.second as Number).toInt()
        // Status 0 shows a toast with the configured common error text, or with a string resource
        // from the application context if that text is empty; if both are missing, the toast text
        // stays empty. Any other status goes to AppUtils.handleApiError.
        if (apiStatusCode == 0) {
            var toastMessage = ""
            val errorMessages = DmUiHelper.getCommonErrorValidations()
            val somethingWentWrong = errorMessages?.somethingWentWrong
            if (somethingWentWrong != null && StringUtils.length(somethingWentWrong) != 0) {
                toastMessage = somethingWentWrong
            } else {
                val appContext = com.bumptech.glide.SharedAppState.application
                if (appContext != null) {
                    toastMessage = appContext.getString(2131953425)
                }
            }
            AppUtils2.showToast(toastMessage, 0)
        } else {
            AppUtils.handleApiError(activity, errorBody, apiStatusCode, true, false)
        }
        return Unit
    }

    /**
     * Expects the list of saved addresses; the loader is hidden first, whatever the outcome.
     */
    private fun invokeModeThree(param: Any?): Unit {
        val savedAddresses = param as List<*>
        activity.showLoader(false)
        if (savedAddresses.isNotEmpty()) {
            activity.binding2?.let {
                AppUtils2.show((it.container as ProductCardBinding3).savedAddressSection)
            }
            // The divider is shown only while the options layout is visible.
            if (activity.binding2?.let { AppUtils2.isVisible((it.container as ProductCardBinding3).optionsLayout as LinearLayout) } == true) {
                activity.binding2?.let {
                    AppUtils2.show((it.container as ProductCardBinding3).savedAddressDivider)
                }
            } else {
                activity.binding2?.let {
                    AppUtils2.hide((it.container as ProductCardBinding3).savedAddressDivider)
                }
            }
            activity.binding2?.let {
                (it.container as ProductCardBinding3).savedAddressTitle.text = activity.popUpTemplate?.savedAddressTitle
            }
            // The adapter is notified after the clear and again after the new items are added.
            activity.resultItems.clear()
            activity.mapBinding?.notifyDataSetChanged()
            @Suppress("UNCHECKED_CAST")
            activity.resultItems.addAll(savedAddresses as List<SearchResultItem?>)
            activity.mapBinding?.notifyDataSetChanged()
        } else {
            activity.binding2?.let {
                AppUtils2.hide((it.container as ProductCardBinding3).savedAddressSection)
            }
        }
        return Unit
    }

    /**
     * A click with location permission: it passes the item's own coordinates on to selectItem.
     */
    private fun invokeModeFour(param: Any?): Unit {
        val clickedResult = param as SearchResultItem?
        activity.permissionGranted = true
        activity.isLoading = false
        activity.trackSuggestionClick(clickedResult, true)
        activity.selectItem(clickedResult, clickedResult?.latitude, clickedResult?.longitude)
        return Unit
    }

    /**
     * A click without location permission: unlike mode 4, no coordinates are passed to selectItem.
     */
    private fun invokeModeFive(param: Any?): Unit {
        val clickedResult = param as SearchResultItem?
        activity.permissionGranted = false
        activity.isLoading = false
        activity.trackSuggestionClick(clickedResult, false)
        activity.selectItem(clickedResult)
        return Unit
    }

    private fun invokeModeSix(param: Any?): Unit {
        // The Boolean shows or hides the loader.
        val showLoader = param as Boolean
        activity.showLoader(showLoader)
        return Unit
    }

    private fun invokeModeSeven(param: Any?): Unit {
        // true shows the progress indicator and false hides it.
        val showPopup = param as Boolean
        if (showPopup) {
            activity.showProgress()
        } else {
            activity.hideProgress()
        }
        return Unit
    }

    private fun invokeModeEight(param: Any?): Unit {
        // Expects the search term that produced no suggestions and logs it under the
        // PinCode_Suggestions_Empty event.
        val searchQuery = param as String
        val eventData = Bundles.create("searchTerm", searchQuery)
        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "PinCode_Suggestions_Empty", eventData, 102)
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    private fun invokeDefault(param: Any?): Unit {
        // Expects the suggestion results for the current query; nothing happens without a binding
        // or while the search text is blank.
        val suggestionResults = param as List<SearchResultItem?>
        val binding = activity.binding2 ?: return
        val pinCodeBinding = binding.container as ProductCardBinding3

        val searchQuery = (pinCodeBinding.searchInput as EditText).text?.toString()
        if (searchQuery != null && !searchQuery.isBlank()) {
            AppUtils2.hide(pinCodeBinding.headerView)
            AppUtils2.hide(pinCodeBinding.optionsLayout as LinearLayout)
            AppUtils2.show(pinCodeBinding.resultsLayout as LinearLayout)
            activity.clearSuggestions()

            if (suggestionResults.isEmpty()) {
                AppUtils2.hide(pinCodeBinding.suggestionList as RecyclerView)
                AppUtils2.show(pinCodeBinding.emptyStateLayout)
                activity.bindEmptyState(pinCodeBinding, true)
            } else {
                AppUtils2.show(pinCodeBinding.suggestionList as RecyclerView)
                AppUtils2.hide(pinCodeBinding.emptyStateLayout)
                // Results are added to the shared suggestionItems list after clearSuggestions is
                // called, so the adapter sees them through that same list.
                activity.suggestionItems.addAll(suggestionResults)
                // The adapter is created once, on the first non-empty result, with a mode-5
                // callback; later results reuse it, notify it and scroll back to the top.
                if (activity.suggestionsAdapter == null) {
                    val recyclerView = pinCodeBinding.suggestionList as RecyclerView
                    val adapter = ResultListAdapter(
                        activity.suggestionItems,
                        PinCodeCallback(activity, 5),
                        0
                    )
                    activity.suggestionsAdapter = adapter
                    recyclerView.adapter = adapter
                    recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                } else {
                    activity.suggestionsAdapter?.notifyDataSetChanged()
                    val recyclerView = pinCodeBinding.suggestionList as RecyclerView
                    recyclerView.scrollToPosition(0)
                }
            }
        }
        return Unit
    }
}
