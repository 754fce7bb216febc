/*
 * Reports the fixed list position given at construction to a callback on each click, boxed as an
 * Integer.
 */
package app.callbacks2;

import android.view.View;

public final class IndexClickListener implements View.OnClickListener {
    public final int type;
    public final CallbackFunction callback;
    public final int position;

    /**
     * Arguments come as callback, position, then type.
     */
    public IndexClickListener(CallbackFunction callbackFunction, int i, int i2) {
        this.type = i2;
        this.callback = callbackFunction;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every type does the same thing, so type does not change behaviour.
        switch (this.type) {
            case 0:
                Integer valueOf = Integer.valueOf(this.position);
                this.callback.invoke(valueOf);
                return;
            default:
                Integer valueOf2 = Integer.valueOf(this.position);
                this.callback.invoke(valueOf2);
                return;
        }
    }
}
