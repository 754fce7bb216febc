package app.bogo;

import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dataprovider.model.plp_v2.ProductListV2Resp;

import network.ApiCallback;
import network.ApiResponse;
import app.orders.ui.ActionHandler;

import kotlin.collections.CollectionsKt;

/**
 * Passes a product list response on to the callback, or an empty list on error.
 */
public final class ProductListCallback implements ApiCallback {
    
    /**
     * Selects the branch in onError and onSuccess. Every value, including values other than 0 and
     * 1, takes the same path.
     */
    public final int type;

    public final ProductListRepository presenter;

    /** Callback to invoke with product list data */
    public final ActionHandler callback;

    /**
     * @param presenter Repository that delivers the parsed products
     * @param callback Callback to receive product list data
     */
    public ProductListCallback(final ProductListRepository presenter, final ActionHandler callback, final int type) {
        this.type = type;
        this.presenter = presenter;
        this.callback = callback;
    }

    /**
     * Hands an empty list and 0 to the callback.
     */
    @Override
    public void onError(final ErrorBody errorBody, final int errorCode) {
        // errorBody and errorCode are never read, so the callback cannot tell which error occurred
        // or why.
        switch (this.type) {
            case 0: {
                callback.invoke(CollectionsKt.emptyList(), 0);
                break;
            }
            case 1: {
                callback.invoke(CollectionsKt.emptyList(), 0);
                break;
            }
            default: {
                callback.invoke(CollectionsKt.emptyList(), 0);
                break;
            }
        }
    }

    /**
     * Extracts the ProductListV2Resp from the response and lets the
     * repository deliver the products.
     */
    @Override
    public void onResponse(final ApiResponse apiResponse, final int responseCode) {
        switch (this.type) {
            case 0: {
                // A null response passes a null ProductListV2Resp to deliverProducts, so that call
                // must accept null. Data of any other type fails the cast with a
                // ClassCastException.
                final ProductListV2Resp productListV2Resp = (apiResponse != null) ? ((ProductListV2Resp)apiResponse.data) : null;
                ProductListRepository.deliverProducts(this.presenter, productListV2Resp, this.callback);
                break;
            }
            case 1: {
                final ProductListV2Resp productListV2Resp2 = (apiResponse != null) ? ((ProductListV2Resp)apiResponse.data) : null;
                ProductListRepository.deliverProducts(this.presenter, productListV2Resp2, this.callback);
                break;
            }
            default: {
                final ProductListV2Resp productListV2Resp3 = (apiResponse != null) ? ((ProductListV2Resp)apiResponse.data) : null;
                ProductListRepository.deliverProducts(this.presenter, productListV2Resp3, this.callback);
                break;
            }
        }
    }
}
