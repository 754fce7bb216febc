/*
 * Receives suggestion results and shows them only while the current search text is within the
 * length limits. Mode 0 expects an AddressMapActivity and an AddressAutoSuggestionResponse. Any
 * other mode expects a PinCodeMapActivity and a list. In both modes the loader is hidden first,
 * and any exception hides the result container.
 */
package address.listing.callbacks

import android.os.Bundle
import app.base.BaseActivity
import app.ui.util.AppUiUtils
import `in`.dmart.address.v5.activities.AddressMapActivity
import `in`.dmart.dataprovider.model.address.v4.response.AddressAutoSuggestionResponse
import `in`.dmart.pincode.v3.PinCodeMapActivity
import app.errors.AppUtils

class SuggestionCallback(val activity: BaseActivity, val limitLow: Int,
                         val limitHigh: Int, val mode:Int) : (Any?) -> Unit  {
    override fun invoke(p1: Any?) {
     when(mode){
         0->{
             // This cast happens before the try, so a payload of the wrong type is not caught by
             // it.
             val searchResponse = p1 as AddressAutoSuggestionResponse
             (activity as AddressMapActivity).let {

                 // The loader is hidden on every path, including the early returns.
                 AppUtils.setInvisible(it.binding3.loaderAddressSuggestion)
                 val dataList = searchResponse.searchResult ?: emptyList()
                 try {
                     // A null result hides the list with no event. An empty list logs the search
                     // text and pin code first, with nulls sent as empty strings.
                     if (searchResponse.searchResult == null) {
                         AppUtils.hideView(it.binding3.suggestionList)
                         return
                     } else if (dataList.isEmpty()) {
                         val searchTerm = searchResponse.searchText
                         val uniqueId = it.pinCode

                         val bundle = Bundle()
                         bundle.putString("uniqueId", if (uniqueId == null) "" else uniqueId)
                         bundle.putString("searchTerm", if (searchTerm == null) "" else searchTerm)
                         AppUiUtils.openDeepLinkWithBundle(it,"Address_Suggestion_List_Empty",bundle)

                         AppUtils.hideView(it.binding3.suggestionList)
                         return
                     }

                     val name = it.binding3.searchInput.text.toString().trim()

                     // The check uses the text now in the box, not the text that was searched.
                     // With limits of 3 and 50, for example, input trimmed to "ab" hides the list
                     // even when results arrived.
                     if(limitLow > name.length || name.length > limitHigh){
                         AppUtils.hideView(it.binding3.suggestionList)
                         return
                     }


                     AppUtils.showView(it.binding3.suggestionList)

                     // The activity's own list is cleared and refilled in place, so anything
                     // holding that same list sees the new items after notifyDataSetChanged.
                     val suggestions = it.mapTypeList
                     suggestions.clear()
                     suggestions.addAll(dataList)
                     it.mapTypeAdapter?.notifyDataSetChanged()
                 } catch (e: Exception) {
                     AppUtils.hideView(it.binding3.suggestionList)
                 }
             }
         }

         else->{
             // Because of type erasure, this cast checks only that p1 is a List, not the type of
             // its elements.
             var savedLocationsList = p1 as List<Nothing>
             (activity as PinCodeMapActivity).let {

                 AppUtils.setInvisible(it.binding30.progressBar)
                 try {
                     val name = it.binding30.emailInput.text.toString().trim()

                     // The same length rule is applied to emailInput. Text outside the limits
                     // hides inputContainer.
                     if (limitLow > name.length || name.length > limitHigh) {
                         AppUtils.hideView(it.binding30.inputContainer)
                         return
                     }

                     AppUtils.showView(it.binding30.inputContainer)
                     val suggestions = it.savedLocations
                     // The adapter is notified after the clear and again after the new items are
                     // added.
                     suggestions.clear()
                     it.mapDelegate?.notifyDataSetChanged()
                     suggestions.addAll(savedLocationsList)
                     it.mapDelegate?.notifyDataSetChanged()
                 } catch (e: Exception) {
                     AppUtils.hideView(it.binding30.inputContainer)
                 }
             }
         }
     }
    }
}
