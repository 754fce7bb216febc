/*
 * Reacts to each edit of the address search field by hiding the map type choices, toggling the
 * clear button and, when the trimmed text length lies inside a configured range, requesting
 * address suggestions. The range bounds come first from the address map page config, then from
 * string resources, with 3 and 20 passed as numeric defaults. A request opens the
 * Address_Suggestion deep link with the search term, shows a progress view, clears earlier
 * suggestions and enqueues the API call. Results go to a SuggestionCallback and failures to an
 * AddressViewUpdater of kind 3. A length outside the range, or any exception, hides the places
 * search view.
 */
package address.listing.callbacks

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import app.ui.util.AppUiUtils
import app.text.StringUtils
import address.session.DmUiHelper
import api.ApiManager
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.address.v5.activities.AddressMapActivity
import `in`.dmart.dataprovider.model.address.v4.request.AddressAutoSuggestionRequest
import java.util.UUID
import app.dialogs.ActionHandler as ApiResultHandler
import app.errors.AppUtils

class AddressSearchWatcher(private val activity: AddressMapActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(text: Editable) {
        activity.hideMapTypes()
        val addressPlacesSearchView = activity.binding.llAddressPlacesSearchView

        // Toggle clear button based on text presence
        if (text.toString().trim().length > 0) {
            AppUtils.showView(activity.binding.ivClearSearch)
        } else {
            AppUtils.hideView(activity.binding.ivClearSearch)
        }
        // A missing or blank configured bound falls back to the string resource, or to an empty
        // string when no application is available; the same order applies to the maximum below.
        var minThreshold = DmUiHelper.getAddressMapPage()?.minCharLimitForAddressSuggestion
        if (minThreshold == null || StringUtils.trimmedLength(minThreshold) == 0) {
            minThreshold = SharedAppState.application?.getString(R.string.min_threshold_for_address_callback) ?: ""
        }
        val min = SharedHelpers.toIntOrDefault(3, minThreshold)
        var maxThreshold = DmUiHelper.getAddressMapPage()?.maxCharLimitForAddressSuggestion
        if (maxThreshold == null || StringUtils.trimmedLength(maxThreshold) == 0) {
            maxThreshold = SharedAppState.application?.getString(R.string.max_threshold_for_address_callback) ?: ""
        }
        val max = SharedHelpers.toIntOrDefault(20, maxThreshold)
        try {
            val length = text.toString().trim().length
            // Both bounds are inclusive and the text is trimmed first: with min 3 and max 20, "ab"
            // hides the view, " abc " (length 3) sends a request, and a 21-character entry hides
            // it again.
            if (length in min..max) {
                val searchText = AppUiUtils.getTrimmedText(activity.binding.etSearch)
                val bundle = Bundle().apply {
                    putString(
                        "searchTerm",
                        searchText ?: ""
                    )
                }
                AppUiUtils.openDeepLinkWithBundle(activity, "Address_Suggestion", bundle)

                AppUtils.showView(activity.binding.suggestionProgress)
                activity.resetSuggestions()
                val suggestionText = AppUiUtils.getTrimmedText(activity.binding.etSearch)
                val onSuggestions = SuggestionCallback(activity, min, max, 0)
                val onFailure = AddressViewUpdater(activity, 3)
                val request = AddressAutoSuggestionRequest()
                // Each request gets a fresh random token, so every qualifying edit starts its own
                // session.
                request.sessionToken = UUID.randomUUID().toString()
                request.searchText = suggestionText
                ApiManager.enqueue(
                    ApiManager.getApiService(true).getAddressSuggestions(request),
                    ApiResultHandler(10, onSuggestions, onFailure, false),
                    0,
                )
            } else {
                AppUtils.hideView(addressPlacesSearchView)
            }
        } catch (e: Exception) {
            AppUtils.hideView(addressPlacesSearchView)
        }
    }
}
