/*
 * Click listener that passes its bound nudge item to whatever click handler is stored on the
 * WebBannerViewHolder at click time. Because callback is read on each click rather than at
 * construction, later assignments take effect for existing listeners, and a null callback makes
 * the click do nothing. All four variant branches behave the same way.
 */
package app.nudge;

import android.view.View;

import in.dmart.dataprovider.model.inAppNudge.InAppNudgeWidgetDataItem;

import app.listener.InAppNudgeClickHandler;

public final class NudgeClickListener implements View.OnClickListener {
    public final int variant;
    public final WebBannerViewHolder handler;
    public final InAppNudgeWidgetDataItem item;

    public NudgeClickListener(WebBannerViewHolder h, InAppNudgeWidgetDataItem item, int variant) {
        this.variant = variant;
        handler = h;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        switch (variant) {
            case 0: {
                // Copying to a local ensures the null check and the call use the same reference.
                InAppNudgeClickHandler cb = handler.callback;
                if (cb != null) cb.handleClick(item);
                return;
            }
            case 1: {
                InAppNudgeClickHandler cb = handler.callback;
                if (cb != null) cb.handleClick(item);
                return;
            }
            case 2: {
                InAppNudgeClickHandler cb = handler.callback;
                if (cb != null) cb.handleClick(item);
                return;
            }
            default: {
                InAppNudgeClickHandler cb = handler.callback;
                if (cb != null) cb.handleClick(item);
                return;
            }
        }
    }
}
