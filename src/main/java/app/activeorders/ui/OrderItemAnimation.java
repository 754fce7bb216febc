/*
 * Runs a two-stage slide-out of an active order row's views. Stage 0 slides the badge text 40
 * pixels right while fading it out, then queues stage 1 on the main thread 200 ms later. Stage 1
 * does the same to the detail text and badge icon. When the icon's animation ends, it passes the
 * listener, order and handler to an OrderActionRunnable with code 3. Stage 0 copies its own
 * constructor values into the new instance, so both stages share them.
 */
package app.activeorders.ui;

import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import in.dmart.dataprovider.model.activeOrders.ActiveOrderListItem;

import orderactions.OrderActionRunnable;

import app.banner.HeadersBuilder;

import app.ui.binding.ListItemBinding2;

public final class OrderItemAnimation implements Runnable {

    public final ListItemBinding2 binding;
    public final CheckedChangeListener listener;
    public final ActiveOrderListItem order;
    public final HeadersBuilder handler;
    public final int kind;

    public OrderItemAnimation(ListItemBinding2 binding, CheckedChangeListener listener, ActiveOrderListItem order, HeadersBuilder handler, int kind) {
        this.kind = kind;
        this.binding = binding;
        this.listener = listener;
        this.order = order;
        this.handler = handler;
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the default branch, so only 0 starts the chain. Each
        // animation lasts 1000 ms, so stage 1 begins while the badge text is still fading.
        switch (this.kind) {
            case 0:
                ((TextView) binding.badgeText).animate()
                        .translationX(40f)
                        .alpha(0f)
                        .setDuration(1000);
                // fade out the remaining views shortly after the badge text
                new Handler(Looper.getMainLooper())
                        .postDelayed(new OrderItemAnimation(this.binding, listener, order, handler, 1), 200L);
                return;
            default:
                binding.detailText.animate()
                        .translationX(40f)
                        .alpha(0f)
                        .setDuration(1000);
                ((ImageView) binding.badgeIcon).animate()
                        .translationX(40f)
                        .alpha(0f)
                        .setDuration(1000)
                        .withEndAction(new OrderActionRunnable(
                                listener,
                                order,
                                handler,
                                3
                        ));
        }
    }
}
