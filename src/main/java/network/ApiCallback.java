package network;

import in.dmart.dataprovider.model.ErrorBody;

/**
 * Gets the outcome of a call queued through ApiManager. onResponse carries the caller's request
 * code; onError carries -2 when the server could not be reached and -3 when it answered with an
 * error. A caller that has nothing to do on an error keeps the empty default.
 */
public interface ApiCallback {
    void onResponse(ApiResponse response, int requestCode);

    default void onError(ErrorBody errorBody, int errorCode) {
    }
}
