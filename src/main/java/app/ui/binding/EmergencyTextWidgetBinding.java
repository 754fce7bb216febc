/*
 * Holds views of the emergency notice widget that have already been found, so callers reach them
 * by field instead of searching the tree. The constructor takes every view from its caller and
 * does no lookup or null check. getRoot hands back footerView as the view to attach.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import in.dmart.ui.ProportionalImageView;

/**
 * The emergency notice widget (layout emergency_text_widget): the widget root (footerView, also relMain), its icon (named root by the widget), the banner image, the three message layouts and their texts.
 */
public final class EmergencyTextWidgetBinding implements ViewBinding {
    /**
     * Outermost view of the widget as far as this binding is concerned, since getRoot returns it
     * and no other field is used as the root.
     */
    public final RelativeLayout footerView;
    public final ImageView root;
    public final ProportionalImageView headerView;
    public final RelativeLayout relMain;
    public final RelativeLayout listView;
    public final RelativeLayout actionView;
    public final RelativeLayout contentView;
    public final TextView badgeView;
    public final TextView detailView;
    public final TextView inputView;
    public final TextView subtitleView;
    public final TextView titleView;

    /**
     * Each argument is stored as given, in declaration order. A null passed for any view stays in
     * its field and fails only when a caller first uses it.
     */
    public EmergencyTextWidgetBinding(RelativeLayout footerView, ImageView root, ProportionalImageView headerView, RelativeLayout relMain, RelativeLayout listView, RelativeLayout actionView, RelativeLayout contentView, TextView badgeView, TextView detailView, TextView inputView, TextView subtitleView, TextView titleView) {
        this.footerView = footerView;
        this.root = root;
        this.headerView = headerView;
        this.relMain = relMain;
        this.listView = listView;
        this.actionView = actionView;
        this.contentView = contentView;
        this.badgeView = badgeView;
        this.detailView = detailView;
        this.inputView = inputView;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }

    /**
     * Hosts attach, measure and remove the widget through this view, so the caller must pass the
     * widget's top layout as footerView.
     */
    @Override
    public View getRoot() {
        return footerView;
    }
}
