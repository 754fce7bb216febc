/*
 * Receives which dialog action the user took, from DialogButtonListener.
 */
package app.pref;

public interface DialogCallback {
    void onButtonClick(DialogAction buttonType);
}
