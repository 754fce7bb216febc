package app.pref;

/** The button of an alert dialog that was pressed. */
public enum DialogButton {
    POSITIVE,
    NEGATIVE
}
