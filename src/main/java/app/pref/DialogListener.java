package app.pref;

/** Told which button closed an alert dialog shown through the app's dialog helpers. */
public interface DialogListener {
    void onDialogResult(DialogButton button);
}
