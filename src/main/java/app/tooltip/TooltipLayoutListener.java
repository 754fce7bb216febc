/*
 * Runs the staged layout of a Tooltip2 popup through its global layout callbacks. Kind 4, the
 * default branch, places the popup beside the anchor, adds a full-screen touch overlay and
 * registers kind 3. Kind 3 positions the arrow against the anchor and registers kinds 2 and 0;
 * kind 2 asks for one more layout and kind 0 makes the content visible, so the tooltip appears
 * only after it is placed. Kind 1 never unregisters itself and dismisses the tooltip whenever its
 * parent group stops being shown.
 */
package app.tooltip;

import android.content.res.Resources;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.PopupWindow;

import com.bumptech.glide.SharedAppState;

/**
 * Five layout callbacks chosen by kind. Kinds 0, 2, 3 and the default act only while a popup
 * exists and is not dismissed, and each first passes itself to SharedAppState.removeGlobalLayoutListener with the content view.
 */
public final class TooltipLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final int kind;

    public final Tooltip2 owner;

    public TooltipLayoutListener(Tooltip2 owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0 -> {
                Tooltip2 tooltip;
                PopupWindow window;
                tooltip = this.owner;
                window = tooltip.popupWindow;
                if ((window != null) && !tooltip.dismissed) {
                    SharedAppState.removeGlobalLayoutListener(window.getContentView(), this);
                    tooltip.contentLayout.setVisibility(View.VISIBLE);
                }
            }
            case 1 -> {
                Tooltip2 tooltip;
                tooltip = this.owner;
                // The dismissed check comes before parentGroup is read, and Tooltip2.onDismiss
                // marks dismissed before clearing parentGroup, so this branch does not read a
                // cleared group.
                if ((tooltip.popupWindow != null) && !tooltip.dismissed && !tooltip.parentGroup.isShown()) {
                    tooltip.dismiss();
                }
            }
            case 2 -> {
                Tooltip2 tooltip;
                PopupWindow window;
                tooltip = this.owner;
                window = tooltip.popupWindow;
                if ((window != null) && !tooltip.dismissed) {
                    SharedAppState.removeGlobalLayoutListener(window.getContentView(), this);
                    window.getContentView().requestLayout();
                }
            }
            case 3 -> {
                Tooltip2 tooltip;
                PopupWindow window;
                tooltip = this.owner;
                window = tooltip.popupWindow;
                if ((window != null) && !tooltip.dismissed) {
                    SharedAppState.removeGlobalLayoutListener(window.getContentView(), this);
                    window.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(tooltip.layoutListener);
                    window.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(tooltip.positionListener);
                    RectF anchorRect;
                    RectF contentRect;
                    anchorRect = SharedAppState.getViewRect(tooltip.anchorView);
                    contentRect = SharedAppState.getViewRect(tooltip.contentLayout);
                    float arrowX;
                    float arrowY;
                    float padding;
                    float offset;
                    // Centre the arrow on the anchor, clamped inside the content's padding
                    switch (tooltip.gravity) {
                        case 1, 3 -> {
                            // For gravity 1 and 3 the arrow slides horizontally. With density 2,
                            // zero padding, a 200-wide content centred at x 150, a 20-wide arrow
                            // and the anchor centred at 100, padding is 4 and offset is 100 - 10 -
                            // 50 = 40, which is kept because 4 < 40 and 40 + 20 + 4 ≤ 200. With
                            // the anchor centred at 300, offset 240 would overflow and clamps to
                            // 200 - 20 - 4 = 176. An offset of 4 or less becomes 4.
                            padding = tooltip.contentLayout.getPaddingLeft() + (2.0F * Resources.getSystem().getDisplayMetrics().density);
                            offset = (contentRect.width() / 2.0F) - (tooltip.arrowView.getWidth() / 2.0F) - (contentRect.centerX() - anchorRect.centerX());
                            arrowX = (offset > padding ? ((offset + tooltip.arrowView.getWidth() + padding > contentRect.width()) ? contentRect.width() - tooltip.arrowView.getWidth() - padding : offset) : padding);
                            // The arrow keeps its laid-out top, moved 1 pixel up for gravity 3 and
                            // 1 pixel down otherwise.
                            arrowY = (tooltip.arrowView.getTop() + ((tooltip.gravity == 3) ? -1 : 1));
                        }
                        default -> {
                            // Other gravities slide the arrow vertically by the same rule, using
                            // top padding and heights. Its left is moved 1 pixel left for gravity
                            // 2 and 1 pixel right otherwise.
                            padding = tooltip.contentLayout.getPaddingTop() + (2.0F * Resources.getSystem().getDisplayMetrics().density);
                            offset = (contentRect.height() / 2.0F) - (tooltip.arrowView.getHeight() / 2.0F) - (contentRect.centerY() - anchorRect.centerY());
                            arrowY = ((offset > padding) ? ((offset + tooltip.arrowView.getHeight() + padding > contentRect.height()) ? (contentRect.height() - tooltip.arrowView.getHeight() - padding) : offset) : padding);
                            arrowX = (tooltip.arrowView.getLeft() + ((tooltip.gravity == 2) ? -1 : 1));
                        }
                    }
                    // Positions are truncated to whole pixels before being set.
                    tooltip.arrowView.setX((int) (arrowX));
                    tooltip.arrowView.setY((int) (arrowY));
                    window.getContentView().requestLayout();
                }
            }
            default -> {
                Tooltip2 tooltip;
                PopupWindow window;
                PointF newPivot;
                tooltip = this.owner;
                window = tooltip.popupWindow;
                if ((window != null) && !tooltip.dismissed) {
                    SharedAppState.removeGlobalLayoutListener(window.getContentView(), this);
                    window.getContentView().getViewTreeObserver().addOnGlobalLayoutListener(tooltip.anchorListener);
                    newPivot = new PointF();
                    View anchor;
                    float targetX;
                    float targetY;
                    RectF anchorRect;
                    anchor = tooltip.anchorView;
                    int[] location = new int[2];
                    // The anchor rectangle comes from window coordinates and measured size. With
                    // the anchor at (100, 500) and 80 by 40 in size, it is (100, 500, 180, 540),
                    // centred at (140, 520).
                    anchor.getLocationInWindow(location);
                    anchorRect = new RectF(location[0], location[1], anchor.getMeasuredWidth() + location[0], anchor.getMeasuredHeight() + location[1]);
                    targetX = (anchorRect.centerX());
                    targetY = (anchorRect.centerY());
                    new PointF(targetX, targetY);
                    // Place the popup on the gravity's side of the anchor, centred on it
                    View content = window.getContentView();
                    // Continuing that example with 200 by 60 content: gravity 1 gives (40, 540)
                    // below the anchor, gravity 3 gives (40, 440) above it, and gravity 2 gives
                    // (-100, 490) to its left. Any other gravity, including the builder's default
                    // 4, gives (180, 490) to its right.
                    switch (tooltip.gravity) {
                        case 1 -> {
                            newPivot.x = targetX - (content.getWidth() / 2.0F);
                            newPivot.y = anchorRect.bottom;
                        }
                        case 3 -> {
                            newPivot.x = targetX - (content.getWidth() / 2.0F);
                            newPivot.y = anchorRect.top - content.getHeight();
                        }
                        case 2 -> {
                            newPivot.x = anchorRect.left - content.getWidth();
                            newPivot.y = targetY - (content.getHeight() / 2.0F);
                        }
                        default -> {
                            newPivot.x = anchorRect.right;
                            newPivot.y = targetY - (content.getHeight() / 2.0F);
                        }
                    }
                    // Clipping has been off since construction and is turned on only once the
                    // popup has its final position, keeping the moved window within the screen.
                    window.setClippingEnabled(true);
                    window.update((int) (newPivot.x), (int) (newPivot.y), window.getWidth(), window.getHeight());
                    window.getContentView().requestLayout();
                    // Filling the parent group, the overlay receives touches through the kind 0
                    // touch listener, and Tooltip2.onDismiss removes it.
                    tooltip.touchOverlay = new View(tooltip.context);
                    tooltip.touchOverlay.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    tooltip.touchOverlay.setOnTouchListener(tooltip.touchListener);
                    tooltip.parentGroup.addView(tooltip.touchOverlay);
                }
            }

        }
    }
}
