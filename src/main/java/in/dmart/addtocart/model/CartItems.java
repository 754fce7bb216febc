/*
 * Mutable holder for one cart line: a SKU id, a quantity, the final price and savings as text, an
 * error message and a dirty flag. Each value is read and written through plain accessors, and
 * nothing here checks or parses them.
 */
package in.dmart.addtocart.model;

public class CartItems {

    private String skuId;
    private int quantity;
    /**
     * Prices are kept as text. CartObject.getSubTotal parses this field with Double.parseDouble
     * and counts a line that fails to parse as 0.
     */
    private String finalDmartPrice;
    private String finalSavingsPrice;
    private String error;
    /**
     * False until setDirty(true) is called; the accessors are named isDirty/setDirty rather than
     * after the field.
     */
    private boolean isDirty;


    public String getError() {
        return error;
    }

    public String getFinalDmartPrice() {
        return finalDmartPrice;
    }

    public String getFinalSavingsPrice() {
        return finalSavingsPrice;
    }

    public int getQuantity() {
        return quantity;
    }

    public String getSkuId() {
        return skuId;
    }

    public boolean isDirty() {
        return isDirty;
    }

    public void setDirty(boolean dirty) {
        isDirty = dirty;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setFinalDmartPrice(String finalDmartPrice) {
        this.finalDmartPrice = finalDmartPrice;
    }

    public void setFinalSavingsPrice(String finalSavingsPrice) {
        this.finalSavingsPrice = finalSavingsPrice;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setSkuId(String skuId) {
        this.skuId = skuId;
    }


}
