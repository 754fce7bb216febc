package app.callbacks5;

import in.dmart.dataprovider.model.ErrorBody;

/** Told that saving a SKU for later, or removing it from the saved list, failed with the HTTP status. */
public interface ErrorCallback {
    void onSaveFailure(ErrorBody e, int httpStatus);

    void onUnsaveFailure(ErrorBody e, int httpStatus);
}
