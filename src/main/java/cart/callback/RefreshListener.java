/*
 * Single-method callback that is invoked when a refresh is requested.
 */
package cart.callback;

public interface RefreshListener {
    void onRefresh();
}
