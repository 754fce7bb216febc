/*
 * Forwards a click to a BogoSingleNavAdapter page control chosen at construction: kind 0 moves to
 * the previous page and any other kind moves to the next.
 */
package app.listeners;

import android.view.View;

public final class SecondActionClickListener implements View.OnClickListener {

    public final int kind;

    public final BogoSingleNavAdapter owner;

    public SecondActionClickListener(BogoSingleNavAdapter owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0 -> {
                this.owner.showPreviousPage();
            }
            default -> this.owner.showNextPage();
        }
    }
}
