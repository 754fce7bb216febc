package app.callbacks5;

/** Told that saving a SKU for later, or removing it from the saved list, went through. */
public interface SuccessCallback {
    void onSaveSuccess();

    void onUnsaveSuccess();
}
