/*
 * Gson-mapped holder for one entry of a cart delta: the JSON keys name, imagekey, displayStatus
 * and status fill four string fields through @SerializedName, and plain getters and setters expose
 * them. Any key absent from the JSON leaves its field null.
 */
package in.dmart.dataprovider.model.cartexception;

import com.google.gson.annotations.SerializedName;

public class CartDeltaArray {

    @SerializedName("name")
    private String productName;

    @SerializedName("imagekey")
    private String productImageKey;

    @SerializedName("displayStatus")
    private String productDisplayStatus;

    /**
     * Stored as a separate key from displayStatus; both are kept as raw strings with no parsing or
     * checks.
     */
    @SerializedName("status")
    private String productStatus;

    public String getProductDisplayStatus() {
        return productDisplayStatus;
    }

    public String getProductImageKey() {
        return productImageKey;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductStatus() {
        return productStatus;
    }

    public void setProductDisplayStatus(String productDisplayStatus) {
        this.productDisplayStatus = productDisplayStatus;
    }

    public void setProductImageKey(String productImageKey) {
        this.productImageKey = productImageKey;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setProductStatus(String productStatus) {
        this.productStatus = productStatus;
    }
}
