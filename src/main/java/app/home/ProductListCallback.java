/*
 * Passes the product list from a ProductListV2Resp to a single Function1. The same function also
 * receives the string "brametix_ttl_expiry" when the dialog listener reports expiry.
 */
package app.home;

import app.pref.DialogButton;

import app.pref.DialogListener;

import in.dmart.dataprovider.model.ErrorBody;

import in.dmart.dataprovider.model.plp_v2.ProductListV2Resp;

import java.util.List;

import kotlin.jvm.functions.Function1;

import network.ApiResponse;

import network.ApiCallback;

public final class ProductListCallback implements DialogListener, ApiCallback {
    /**
     * Receives a List, null or that expiry string, so it has to check the type of its argument.
     */
    public final Function1 onProductsLoaded;

    public ProductListCallback(Function1 onProductsLoaded) {
        this.onProductsLoaded = onProductsLoaded;
    }

    @Override
    public void onResponse(ApiResponse response, int requestId) {
        ProductListV2Resp productListResponse = null;
        List productsItemList = null;
        if (response != null) {
            productListResponse = (ProductListV2Resp) response.body;
        }
        if (productListResponse != null) {
            productsItemList = productListResponse.getProducts();
        }
        // A null response, a null body or a response without products all pass null.
        onProductsLoaded.invoke(productsItemList);
    }

    @Override
    public void onError(ErrorBody errorBody, int requestId) {
    }

    @Override
    public void onBrameTixExpired(DialogButton button) {
        onProductsLoaded.invoke("brametix_ttl_expiry");
    }
}
