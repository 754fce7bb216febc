package callbacks

import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.suggestions.SuggestionsResponseModel
import network.ApiCallback
import network.ApiResponse

/**
 * Answer of the suggestions request for [term]: the search screen's [suggestionList] gets the
 * category scopes, the brand scopes (each group as one entry) and the suggested terms, and the list
 * is shown ([onShowList]); no suggestion at all hides it ([onHideList]); a failed request runs
 * [onFailure]. [viewModel] is the screen's view model the request was made for.
 */
class SuggestionsCallback(
    private val suggestionList: ArrayList<Any>,
    private val onHideList: () -> Any?,
    private val onShowList: () -> Any?,
    private val viewModel: Any?,
    private val term: String,
    private val onFailure: () -> Any?,
) : ApiCallback {
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        val model = response?.body as SuggestionsResponseModel?
        suggestionList.clear()
        model?.categoriesSuggestion?.takeIf { it.isNotEmpty() }?.let { suggestionList.add(it) }
        model?.brandsSuggestion?.takeIf { it.isNotEmpty() }?.let { suggestionList.add(it) }
        model?.suggestions?.let { suggestionList.addAll(it) }
        if (suggestionList.isEmpty()) onHideList() else onShowList()
    }

    override fun onError(errorBody: ErrorBody?, requestCode: Int) {
        onFailure()
    }
}
