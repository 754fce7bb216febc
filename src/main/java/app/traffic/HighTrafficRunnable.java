/*
 * Runnable bound to one HighTrafficActivity that acts on it when run. Type 0 sets the activity's
 * noRetry flag, and any other type calls its retry method.
 */
package app.traffic;

import in.dmart.hightraffic.HighTrafficActivity;

public final class HighTrafficRunnable implements Runnable {
    public final int type;
    public final HighTrafficActivity activity;

    public HighTrafficRunnable(HighTrafficActivity highTrafficActivity, int type) {
        this.type = type;
        this.activity = highTrafficActivity;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The type is fixed at construction, so every run of one instance takes the same branch.
        switch (this.type) {
            case 0:
                this.activity.noRetry = true;
                return;
            default:
                HighTrafficActivity highTrafficActivity = this.activity;
                int retrySeconds = HighTrafficActivity.INITIAL_RETRY_SECONDS;
                highTrafficActivity.retry();
                return;
        }
    }
}
