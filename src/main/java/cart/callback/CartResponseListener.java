/*
 * Success-or-error callback that receives a cart response or an error message.
 */
package cart.callback;

import in.dmart.dataprovider.model.cart.CartResponse;

public interface CartResponseListener {
    void onSuccess(CartResponse response);
    void onError(String errorMessage);
}
