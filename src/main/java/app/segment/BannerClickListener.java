/*
 * Click listener for one banner item. On a tap it passes the item and its position, boxed as an
 * Integer, to the Function2 callback, and does nothing when the item is null. The type code picks
 * a switch branch, but cases 0 to 10 and the default all run the same code, so every type value
 * gives the same result.
 */
package app.segment;

import android.view.View;

import kotlin.jvm.functions.Function2;

import in.dmart.dataprovider.model.homepage_nordetra.tortalio.TortaLioBannerItem;

public final class BannerClickListener implements View.OnClickListener {
    public final Function2 callback;
    public final TortaLioBannerItem item;
    /**
     * Fixed when the listener is built and not re-read on click. A listener built for position 2
     * still reports 2 even if the item has since moved.
     */
    public final int position;
    public final int type;

    /**
     * Arguments come as item, callback, position, type. Swapping the two ints still compiles but
     * changes both the reported position and the branch taken.
     */
    public BannerClickListener(TortaLioBannerItem tortaLioBannerItem, Function2 function2, int i, int i3) {
        this.type = i3;
        this.item = tortaLioBannerItem;
        this.callback = function2;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                // A null item skips the callback, so no click is reported for it.
                if (item != null) {
                    callback.invoke(item, Integer.valueOf(position));
                    return;
                }
                return;
            case 1:
                if (item != null) {
                    callback.invoke(item, Integer.valueOf(position));
                    return;
                }
                return;
            case 2:
                if (item != null) {
                    callback.invoke(item, Integer.valueOf(position));
                    return;
                }
                return;
            case 3:
                if (item != null) {
                    callback.invoke(item, Integer.valueOf(position));
                    return;
                }
                return;
            case 4:
                if (item != null) {
                    callback.invoke(item, Integer.valueOf(position));
                    return;
                }
                return;
            case 5:
                if (item != null) {
                    callback.invoke(item, Integer.valueOf(position));
                    return;
                }
                return;
            case 6:
                if (item != null) {
                    callback.invoke(item, Integer.valueOf(position));
                    return;
                }
                return;
            case 7:
                if (item != null) {
                    callback.invoke(item, Integer.valueOf(position));
                    return;
                }
                return;
            case 8:
                if (item != null) {
                    callback.invoke(item, Integer.valueOf(position));
                    return;
                }
                return;
            case 9:
                if (item != null) {
                    callback.invoke(item, Integer.valueOf(position));
                    return;
                }
                return;
            case 10:
                if (item != null) {
                    callback.invoke(item, Integer.valueOf(position));
                    return;
                }
                return;
            // Negative codes and codes above 10 land here and behave like the numbered cases.
            default:
                if (item != null) {
                    callback.invoke(item, Integer.valueOf(position));
                    return;
                }
                return;
        }
    }
}
