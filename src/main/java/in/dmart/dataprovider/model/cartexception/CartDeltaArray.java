package in.dmart.dataprovider.model.cartexception;

import json.JsonKey;

/**
 * One entry of the cartDelta list. The JSON keys differ from the field names, so renaming a field
 * is harmless, but editing an annotation breaks parsing.
 */
public class CartDeltaArray {

    @JsonKey("name")
    private String productName;

    @JsonKey("imagekey")
    private String productImageKey;

    @JsonKey("displayStatus")
    private String productDisplayStatus;

    @JsonKey("status")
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
