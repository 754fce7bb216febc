package cart.callback;

/**
 * Told that a postponed cart load may run now.
 */
public interface RetryListener {
    void onRetry();
}
