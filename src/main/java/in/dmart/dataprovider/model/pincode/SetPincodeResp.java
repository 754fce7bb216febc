/*
 * Response to setting a pincode: store identifiers, the pincode, cart totals and a cart-change
 * flag. There are no setters or constructor, so values can only be filled reflectively, for
 * example by a JSON mapper. Getters return raw fields.
 */
package in.dmart.dataprovider.model.pincode;

public class SetPincodeResp {
    private String storeId;
    private String pincodeArea;
    private String cartTotalAmount;
    /**
     * This is a primitive int rather than a String like the amount, so it reads 0 when the value
     * is absent.
     */
    private int cartTotalItem;
    private String catalogId;
    private String storeIdResp;
    private String newStoreId;
    private String pinCodeResp;
    private String viewTaskName;
    private String preferredPIN;
    /**
     * As a primitive boolean this reads false whenever the response omits it.
     */
    private boolean hasCartDelta;

    /**
     * The getter's casing differs from the field name, so search by field when tracing usages.
     */
    public String getCarttotalamount() {
        return cartTotalAmount;
    }

    public int getCarttotalitem() {
        return cartTotalItem;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public String getNewStoreId() {
        return newStoreId;
    }

    public String getPinCodeResp() {
        return pinCodeResp;
    }

    public String getPincodeArea() {
        return pincodeArea;
    }

    public String getPreferredPIN() {
        return preferredPIN;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getStoreIdResp() {
        return storeIdResp;
    }

    public String getViewTaskName() {
        return viewTaskName;
    }

    public boolean isHasCartDelta() {
        return hasCartDelta;
    }
}
