/*
 * Pairs a CartHandler with a task, so that d() removes that task's pending callbacks from the
 * handler held inside the CartHandler.
 */
package app.compat2;

import Oa.K;
import Oa.u0_2;

public final class HandlerCallbackRemover implements K {
    public final CartHandler handler;
    public final u0_2 task;

    public HandlerCallbackRemover(CartHandler cartHandler, u0_2 task) {
        this.handler = cartHandler;
        this.task = task;
    }

    @Override
    public final void d() {
        this.handler.handler.removeCallbacks(this.task);
    }
}
