/*
 * Holds a pincode lookup response whose fields Gson fills by reflection, since there are no
 * setters. Paging counts arrive as strings, and each getter returns its field unchanged, including
 * null when the JSON key is absent.
 */
package in.dmart.dataprovider.model.pincode;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class PincodeData {
    /**
     * Gson maps the JSON key pincodeSuggestions into this field, so renaming the Java field is
     * harmless, but changing the annotation breaks the mapping.
     */
    @SerializedName("pincodeSuggestions")
    List<StorePincodeDetails> nearByPincodes;

    public List<StorePincodeDetails> getNearByPincodes() {
        return nearByPincodes;
    }

    /**
     * The field shares its name with its element type and has no annotation, so Gson matches only
     * a JSON key spelled exactly StorePincodeDetails.
     */
    List<StorePincodeDetails> StorePincodeDetails;
    /**
     * Paging values are kept as strings, so callers must parse them and handle null or non-numeric
     * text themselves.
     */
    private String pageRecords;
    private String totalPages;
    private String totalRecords;

    @SerializedName("pincodeErrorPopupMsg")
    private String pincodeErrorPopupMsg;
    private String searchTerm;

    public String getPageRecords() {
        return pageRecords;
    }

    public String getPincodeErrorPopupMsg() {
        return pincodeErrorPopupMsg;
    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public List<StorePincodeDetails> getStorePincodeDetails() {
        return StorePincodeDetails;
    }

    public String getTotalPages() {
        return totalPages;
    }

    public String getTotalRecords() {
        return totalRecords;
    }
}
