/*
 * ViewModel exposing one static helper that assembles a SearchResultItem from pin-code details and
 * seven strings.
 */
package pincode;

import in.dmart.dataprovider.model.pincode.v2.pincodedetails.StorePincodeDetails;
import in.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem;

import androidx.lifecycle.ViewModel;

public final class SearchResultFactory extends ViewModel {
    /**
     * Only the pin code comes from storePincodeDetails, and it is null when that argument is null.
     * str and str2 become latitude and longitude, str3 the area, str4 the unique id, str5 the API
     * mode, and str6 and str7 the primary and secondary text.
     */
    public static SearchResultItem createSearchResult(StorePincodeDetails storePincodeDetails, String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        SearchResultItem searchResultItem = new SearchResultItem();
        searchResultItem.setUniqueId(str4);
        searchResultItem.setPincode(storePincodeDetails != null ? storePincodeDetails.getPincode() : null);
        searchResultItem.setArea(str3);
        searchResultItem.setApiMode(str5);
        searchResultItem.setPrimaryText(str6);
        searchResultItem.setSecondaryText(str7);
        searchResultItem.setLatitude(str);
        searchResultItem.setLongitude(str2);
        return searchResultItem;
    }
}
