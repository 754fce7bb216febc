/*
 * Reacts to search input on the activity. Kind 0 takes the typed text and works out a minimum
 * length. It then requests live suggestions for a new term, or clears the term and the suggestions
 * when the text is too short, and logs every input through trackSearch. Any other kind opens a
 * tapped suggestion model and does nothing for null.
 */
package app.list.base

import api.ApiManager as ApiClient
import callbacks.SuggestionsCallback
import address.session.DmUiHelper
import `in`.dmart.R
import `in`.dmart.dataprovider.model.suggestions.SuggestionsModel
import `in`.dmart.search.SearchActivity

class SearchTextListener(
    val activity: SearchActivity,
    val kind: Int,
) : (Any?) -> Any? {

    override fun invoke(inputValue: Any?): Any? {
        when (kind) {
            0 -> {
                val input = inputValue as String
                SearchActivity.REQUEST_CODE
                val inputLength = input.length
                // Minimum characters before suggestions are requested; 3 unless configured otherwise
                var minimumLength = 3
                try {
                    val searchLandingPage = DmUiHelper.getSearchLandingPage()
                    // The limit comes from the search landing page setting, or from a string
                    // resource when that setting is null or blank. For example, "4" gives 4, while
                    // 0, a negative number or text that does not parse leaves 3 in place.
                    var charLimitStr = searchLandingPage?.searchCharLimitForApi
                    if (charLimitStr == null || charLimitStr.trim().length == 0) {
                        val application = com.bumptech.glide.SharedAppState.application
                        charLimitStr = if (application == null) {
                            ""
                        } else {
                            application.getString(R.string.minimum_character_to_start_search)
                        }
                    }
                    // Parse failures, including the case where no application is available for the
                    // resource, are caught below and keep the default.
                    val parsedCharLimit = Integer.parseInt(charLimitStr)
                    if (parsedCharLimit > 0) {
                        minimumLength = parsedCharLimit
                    }
                } catch (ex: Exception) {
                }
                if (inputLength >= minimumLength) {
                    activity.setSearching(true)
                    // A request goes out only when the stored term is empty or differs from the
                    // input. Repeating the same text ends the searching state without a call.
                    if (activity.searchTerm.isEmpty() || activity.searchTerm != input) {
                        activity.searchTerm = input.trim()
                        val viewModel = activity.viewModel
                        val trimmedInput = input.trim()
                        val suggestionList = activity.suggestionList
                        val onShowList = activity.showSearchResultList
                        val onHideList = activity.hideSearchResultList
                        val networkFailureCallback = activity.apiFailure
                        val tag = trimmedInput.trim()
                        // The callback is given the activity's suggestion list, its hide and show
                        // handlers, the view model, the trimmed term and the failure handler.
                        val callback = SuggestionsCallback(
                            suggestionList,
                            onHideList,
                            onShowList,
                            viewModel,
                            trimmedInput,
                            networkFailureCallback
                        )
                        ApiClient.enqueue(
                            ApiClient.getApi(false).getdynamicDSLPSuggestions(tag, "mobile"),
                            callback,
                            0
                        )
                    } else {
                        activity.setSearching(false)
                    }
                } else {
                    // Short input resets the stored term, so the next long-enough input always
                    // counts as new at the check above.
                    activity.searchTerm = ""
                    activity.clearSuggestions()
                }
                activity.trackSearch(input)
            }
            else -> {
                val suggestionModel = inputValue as SuggestionsModel?
                SearchActivity.REQUEST_CODE
                if (suggestionModel != null) {
                    val viewModel = activity.viewModel
                    val alternateText = suggestionModel.alternateText
                    // Shows alternateText when it is non-empty, and the suggestion's term
                    // otherwise.
                    android.support.v4.media.session.AppViewHelpers.openSuggestion(
                        activity,
                        suggestionModel,
                        if (alternateText != null && alternateText.length > 0) suggestionModel.alternateText else suggestionModel.term,
                        true
                    )
                }
            }
        }
        return Unit
    }
}
