/*
 * Groups the views of a detail card: two cards, a nested header binding and footer binding, text
 * and image views, a relative layout, seven value texts and an integer variant tag. It has no
 * inflate, so a caller must find the views and pass them in constructor order. getRoot hands back
 * topCard.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/** Shared view shape for detail cards; the root is returned for every variant. */
public final class DetailCardBinding implements ViewBinding {
    public final int variant;
    public final CardView topCard;               // root view
    public final CardView bottomCard;
    /**
     * Nested bindings for sub-layouts, kept whole so that their own fields stay reachable.
     */
    public final ConstraintItemBinding header;
    public final LayoutBinding footer;
    public final TextView label;
    public final ImageView icon;
    public final ImageView badge;
    public final TextView subtitle;
    public final RelativeLayout layout;
    public final TextView valueA, valueB, valueC, valueD, valueE, valueF, valueG;

    /**
     * Takes seventeen parameters. The seven value texts come after the layout, in order A to G,
     * and variant comes last; swapping two TextViews of the same type still compiles.
     */
    public DetailCardBinding(
            final CardView topCard,
            final CardView bottomCard,
            final ConstraintItemBinding header,
            final LayoutBinding footer,
            final TextView label,
            final ImageView icon,
            final ImageView badge,
            final TextView subtitle,
            final RelativeLayout layout,
            final TextView valueA,
            final TextView valueB,
            final TextView valueC,
            final TextView valueD,
            final TextView valueE,
            final TextView valueF,
            final TextView valueG,
            final int variant) {
        this.variant = variant;
        this.topCard = topCard;
        this.bottomCard = bottomCard;
        this.header = header;
        this.footer = footer;
        this.label = label;
        this.icon = icon;
        this.badge = badge;
        this.subtitle = subtitle;
        this.layout = layout;
        this.valueA = valueA;
        this.valueB = valueB;
        this.valueC = valueC;
        this.valueD = valueD;
        this.valueE = valueE;
        this.valueF = valueF;
        this.valueG = valueG;
    }

    @Override
    public View getRoot() {
        return topCard;
    }
}
