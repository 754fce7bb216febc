/*
 * Callback pair a caller implements to be told of a selection or a dismissal.
 */
package app.notification2;

public interface SelectionListener {
    void onSelect();

    void onDismiss();
}
