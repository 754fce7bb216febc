package app.pref;

/** What closed a save-for-later style dialog: one of its two buttons, or a dismissal. */
public enum DialogAction {
    BUTTON_POSITIVE,
    BUTTON_NEGATIVE,
    BUTTON_DISMISSED
}
