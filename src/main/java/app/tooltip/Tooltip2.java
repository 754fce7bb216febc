/*
 * Builds and manages a popup tooltip that points at an anchor view. The constructor copies
 * settings from a TooltipBuilder, wraps the content view and a triangle arrow in a LinearLayout
 * ordered by gravity, and sets up a transparent PopupWindow whose content starts invisible.
 * Placement and reveal happen later through the TooltipLayoutListener instances held in this
 * object's fields, which check popupWindow and dismissed on each pass. Dismissal goes through
 * dismiss or through the window itself and ends in onDismiss, which tears down listeners, the
 * animator and the touch overlay, then logs a Tooltip_Dismiss event.
 */
package app.tooltip;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.SharedAppState;
import com.google.android.play.core.appupdate.SharedHelpers;

import app.bogo.WidgetBinder;
import app.pref.SharedPrefs;

public final class Tooltip2 implements PopupWindow.OnDismissListener {

    public final Context context;

    public final WidgetBinder config;

    public final TooltipTouchListener touchListener;

    /**
     * When true, a press that reaches the popup's touch interceptor dismisses the tooltip.
     */
    public final boolean dismissOnTouch;

    /**
     * True only on devices without a touchscreen. It makes the popup focusable and lets the
     * content close on Enter-like keys.
     */
    public final boolean focusable;

    public final ImageView arrowView;

    public final TooltipLayoutListener positionListener;

    public final TooltipLayoutListener hideListener;

    public final TooltipLayoutListener overlayListener;

    public final TooltipLayoutListener layoutListener;

    public final TooltipLayoutListener anchorListener;

    public final LinearLayout contentLayout;

    /**
     * The side of the anchor the popup sits on: 1 below, 3 above, 2 left, and any other value
     * right, as placed by the default TooltipLayoutListener kind.
     */
    public final int gravity;

    public final View anchorView;

    public ViewGroup parentGroup;

    /**
     * Once true, every layout listener kind stops acting and dismiss does nothing.
     */
    public boolean dismissed;

    public PopupWindow popupWindow;

    public AnimatorSet animator;

    public View touchOverlay;

    {
        // Each listener's kind fixes its job. These are the same instances the layout chain
        // registers and onDismiss later removes, so both must use these objects.
        touchListener = new TooltipTouchListener(this, 0);
        positionListener = new TooltipLayoutListener(this, 0);
        hideListener = new TooltipLayoutListener(this, 1);
        layoutListener = new TooltipLayoutListener(this, 2);
        anchorListener = new TooltipLayoutListener(this, 3);
        overlayListener = new TooltipLayoutListener(this, 4);
        dismissed = false;
    }

    public Tooltip2(TooltipBuilder builder) {
        this.context = builder.context;
        this.config = builder.config;
        this.gravity = builder.position;
        this.dismissOnTouch = builder.enabled;
        View contentView;
        PointerTriangleDrawable popupWindowDrawable;
        contentView = builder.container;
        this.anchorView = builder.anchorView;
        String text;
        float popupHeight;
        float popupWidth;
        text = builder.text;
        popupHeight = builder.popupHeight;
        popupWidth = builder.popupWidth;
        popupWindowDrawable = builder.arrowDrawable;
        this.focusable = builder.focusable;
        ViewGroup root;
        ViewGroup decor;
        root = (ViewGroup) this.anchorView.getRootView();
        decor = root;
        // A root whose only child is a FrameLayout is skipped over, so the overlay is later added
        // inside that child rather than directly to the root.
        if (decor.getChildCount() == 1 && decor.getChildAt(0) instanceof FrameLayout) {
            decor = (ViewGroup) decor.getChildAt(0);
        }
        this.parentGroup = decor;
        this.dismissed = false;
        this.popupWindow = new PopupWindow(this.context, null, android.R.attr.popupWindowStyle);
        this.popupWindow.setOnDismissListener(this);
        this.popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.popupWindow.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.popupWindow.setOutsideTouchable(true);
        this.popupWindow.setTouchable(true);
        // With outside touches allowed and this interceptor set, presses go to the kind 1 touch
        // listener, which can dismiss the tooltip.
        this.popupWindow.setTouchInterceptor(new TooltipTouchListener(this, 1));
        // Clipping stays off until the default layout listener places the popup.
        this.popupWindow.setClippingEnabled(false);
        this.popupWindow.setFocusable(this.focusable);
        TextView contentTextView;
        // Only a child with id android.R.id.text1 receives the builder's text; content without one
        // keeps its own text.
        contentTextView = contentView.findViewById(android.R.id.text1);
        if (contentTextView != null) {
            contentTextView.setText(text);
        }
        int margin;
        margin = (int) (-1.0F);
        contentView.setPadding(margin, margin, margin, margin);
        LinearLayout rootLayout;
        rootLayout = new LinearLayout(this.context);
        rootLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Gravity 0 and 2 place the arrow and content side by side; every other value, including
        // the builder's default 4, stacks them vertically.
        rootLayout.setOrientation(this.gravity != 0 && this.gravity != 2 ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        margin = (int) (0.0F);
        rootLayout.setPadding(margin, margin, margin, margin);
        this.arrowView = new ImageView(this.context);
        this.arrowView.setImageDrawable(popupWindowDrawable);
        LinearLayout.LayoutParams arrowParams;
        // Arrow size is swapped by gravity. With popupWidth 24 and popupHeight 12, gravity 1 or 3
        // gives a 12 by 24 arrow and other values give 24 by 12.
        arrowParams = (this.gravity != 1 && this.gravity != 3)
                ? new LinearLayout.LayoutParams((int) popupWidth, (int) popupHeight, 0.0f)
                : new LinearLayout.LayoutParams((int) popupHeight, (int) popupWidth, 0.0f);
        arrowParams.gravity = Gravity.CENTER;
        this.arrowView.setLayoutParams(arrowParams);
        // Gravity 2 and 3 put the arrow after the content, on the side facing an anchor that lies
        // right of or below the popup; other gravities put it first.
        if (this.gravity == 3 || this.gravity == 2) {
            rootLayout.addView(contentView);
            rootLayout.addView(this.arrowView);
        } else {
            rootLayout.addView(this.arrowView);
            rootLayout.addView(contentView);
        }
        LinearLayout.LayoutParams contentParams;
        contentParams = (new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.0f));
        contentParams.gravity = Gravity.CENTER;
        contentView.setLayoutParams(contentParams);
        this.contentLayout = rootLayout;
        // Hidden until kind 0 of the layout listener runs, so the popup is never seen before it is
        // placed.
        this.contentLayout.setVisibility(View.INVISIBLE);
        if (this.focusable) {
            this.contentLayout.setFocusableInTouchMode(true);
            this.contentLayout.setOnKeyListener(new TooltipKeyListener(this));
        }
        PopupWindow popupWindow;
        popupWindow = this.popupWindow;
        if (popupWindow != null) {
            popupWindow.setContentView(this.contentLayout);
        }
    }

    public final void dismiss() {
        if (this.dismissed) return;
        this.dismissed = true;
        PopupWindow popupWindow;
        popupWindow = this.popupWindow;
        if (popupWindow != null) {
            // PopupWindow.dismiss calls back into onDismiss, which does the cleanup.
            popupWindow.dismiss();
        }
    }

/**
 * Releases listeners and the touch overlay, then logs the dismissal.
 */
    @Override
    public final void onDismiss() {
        Bundle bundle;
        // Set here too, because the window can also close without dismiss being called.
        this.dismissed = true;
        AnimatorSet animatorValue;
        animatorValue = this.animator;
        if (animatorValue != null) {
            // Listeners are removed first so that ending and cancelling fire no callbacks.
            animatorValue.removeAllListeners();
            this.animator.end();
            this.animator.cancel();
            this.animator = null;
        }
        ViewGroup parent;
        View overlay;
        parent = this.parentGroup;
        if (parent != null) {
            overlay = this.touchOverlay;
            if (overlay != null) {
                parent.removeView(overlay);
            }
        }
        this.parentGroup = null;
        this.touchOverlay = null;
        PopupWindow popupWindow;
        popupWindow = this.popupWindow;
        if (popupWindow != null) {
            // Each listener goes to SharedAppState.removeGlobalLayoutListener with the content view before the window reference is
            // dropped. A null popupWindow then turns every layout listener kind into a no-op.
            SharedAppState.removeGlobalLayoutListener(popupWindow.getContentView(), this.overlayListener);
            SharedAppState.removeGlobalLayoutListener(this.popupWindow.getContentView(), this.anchorListener);
            SharedAppState.removeGlobalLayoutListener(this.popupWindow.getContentView(), this.positionListener);
            SharedAppState.removeGlobalLayoutListener(this.popupWindow.getContentView(), this.layoutListener);
            SharedAppState.removeGlobalLayoutListener(this.popupWindow.getContentView(), this.hideListener);
            this.popupWindow = null;
        }
        bundle = new Bundle();
        // HomeSearch and MultiStore also store a shown flag in SharedPrefs. BannerSearch only sets
        // the logged id. Any other value logs the event with an empty bundle.
        switch ((String) this.config.secondary) {
            case "HomeSearch" -> {
                bundle.putString("uniqueId", "HomeSearch");
                SharedPrefs.putBoolean("homePageToolTip", true);
            }
            case "BannerSearch" -> bundle.putString("uniqueId", "SLPBannerHorizontal");
            case "MultiStore" -> {
                bundle.putString("uniqueId", "MultiStoreFront");
                SharedPrefs.putBoolean("multiStoreToolTip", true);
            }
            default -> {
            }
        }
        // Logging uses the context held in config, not the one from the builder.
        SharedHelpers.logEventWithMask((Context) this.config.tertiary, null, null, "Tooltip_Dismiss", bundle, 102);
    }
}
