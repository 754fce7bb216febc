/*
 * Gson-mapped wrapper whose cartDelta JSON array becomes a list of CartDeltaArray entries.
 */
package in.dmart.dataprovider.model.cartexception;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CartExceptionObject {

    /**
     * Left null, not empty, when the JSON has no cartDelta key.
     */
    @SerializedName("cartDelta")
    List<CartDeltaArray> cartExceptionList;

    public List<CartDeltaArray> getCartExceptionList() {
        return cartExceptionList;
    }

    public void setCartExceptionList(List<CartDeltaArray> cartExceptionList) {
        this.cartExceptionList = cartExceptionList;
    }
}
