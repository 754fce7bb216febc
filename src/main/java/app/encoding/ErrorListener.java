/*
 * Single-method callback that receives an Exception to report or handle.
 */
package app.encoding;

public interface ErrorListener {
    void onError(Exception exc);
}
