package app.cartevents;

import network.ApiResponse;

/**
 * Gets a cart or order call's reply handed on by the callback that made the call: the response with
 * its request code, or just the request code when the call failed.
 */
public interface CartEventListener {
    void handleResponse(ApiResponse response, int requestCode);

    default void onErrorCode(int requestCode) {
    }
}
