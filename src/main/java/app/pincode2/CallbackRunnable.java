/*
 * Calls the wrapped AddressResultHandler with null when run. Every type value, listed or not,
 * reaches the same invoke(null), so type does not change the outcome.
 */
package app.pincode2;

import address.listing.callbacks.AddressResultHandler;

public final class CallbackRunnable implements Runnable {

    public final int type;

    public final AddressResultHandler handler;

    public CallbackRunnable(AddressResultHandler addressResultHandler, int type) {
        this.type = type;
        this.handler = addressResultHandler;
    }

    @Override
    public final void run() {
        // The handler must be non-null when run is called.
        AddressResultHandler addressResultHandler = this.handler;
        switch (this.type) {
            case 0:
                addressResultHandler.invoke(null);
                break;
            case 1:
                addressResultHandler.invoke(null);
                break;
            case 2:
                addressResultHandler.invoke(null);
                break;
            case 3:
                addressResultHandler.invoke(null);
                break;
            default:
                addressResultHandler.invoke(null);
                break;
        }
    }
}
