/*
 * Forwards a click to a BogoNavProductAdapter page control chosen at construction: kind 0 moves to
 * the previous page and any other kind moves to the next.
 */
package app.listeners;

import android.view.View;

public final class FirstActionClickListener implements View.OnClickListener {

    public final int kind;

    public final BogoNavProductAdapter owner;

    public FirstActionClickListener(BogoNavProductAdapter owner, int kind) {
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
