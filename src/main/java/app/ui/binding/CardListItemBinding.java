/*
 * Inflates the card list item layout, attaches it to the given parent, and holds its child views
 * in final fields so callers need no lookups. inflate finds each required child by ID in a fixed
 * order and throws a NullPointerException naming the first ID it cannot find; only then does it
 * build the binding. The constructor just stores the views. getRoot returns the top LinearLayout,
 * which is also stored as leftRow.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * Binding for {@code card_list_item.xml}.
 *
 * <p>The inflated view is added to the parent right away.
 */
public final class CardListItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final CardView card1;
    public final CardView card2;
    public final LinearLayout list;
    public final ImageView image1;
    public final ImageView image2;
    /**
     * Set by inflate to the root layout itself rather than to a separate child, so it is the same
     * object as rootView.
     */
    public final LinearLayout leftRow;
    public final LinearLayout rightRow;
    public final TextView title;
    public final TextView subtitle;
    public final TextView price;

    /**
     * Stores the views as given, without checks; a binding built through inflate has every field
     * non-null.
     */
    public CardListItemBinding(
            final LinearLayout rootView,
            final CardView card1,
            final CardView card2,
            final LinearLayout list,
            final ImageView image1,
            final ImageView image2,
            final LinearLayout leftRow,
            final LinearLayout rightRow,
            final TextView title,
            final TextView subtitle,
            final TextView price
    ) {
        this.rootView = rootView;
        this.card1 = card1;
        this.card2 = card2;
        this.list = list;
        this.image1 = image1;
        this.image2 = image2;
        this.leftRow = leftRow;
        this.rightRow = rightRow;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
    }

    /**
     * parent must not be null, because the view is added to it; a null parent fails at addView
     * with a NullPointerException.
     */
    public static CardListItemBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent
    ) {
        // With attachToRoot false, inflate returns the layout's own root rather than the parent,
        // which the root cast relies on; parent still supplies the layout params.
        final View view = inflater.inflate(R.layout.card_list_item, parent, false);
        // This runs before any lookup, so the view stays in parent even when a later lookup
        // throws.
        parent.addView(view);

        // Each lookup is followed by a null check, and the first missing ID stops inflation; a
        // view of the wrong type throws ClassCastException at the cast instead.
        final CardView card1 = (CardView) ViewBindings.findChildViewById(view, R.id.smallimage);
        if (card1 == null) {
            throw missingId(view, R.id.smallimage);
        }

        final CardView card2 = (CardView) ViewBindings.findChildViewById(view, R.id.larger);
        if (card2 == null) {
            throw missingId(view, R.id.larger);
        }

        final LinearLayout list = (LinearLayout) ViewBindings.findChildViewById(view, R.id.main_message_list_id);
        if (list == null) {
            throw missingId(view, R.id.main_message_list_id);
        }

        final ImageView image1 = (ImageView) ViewBindings.findChildViewById(view, R.id.small);
        if (image1 == null) {
            throw missingId(view, R.id.small);
        }

        final ImageView image2 = (ImageView) ViewBindings.findChildViewById(view, R.id.large);
        if (image2 == null) {
            throw missingId(view, R.id.large);
        }

        // The root is cast directly because findChildViewById searches only the children, never
        // the view it is given.
        final LinearLayout root = (LinearLayout) view;

        // Only the right row is looked up by ID; the left row reuses the root.
        final LinearLayout rightRow = (LinearLayout) ViewBindings.findChildViewById(view, R.id.row1);
        if (rightRow == null) {
            throw missingId(view, R.id.row1);
        }

        final TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.small_title);
        if (title == null) {
            throw missingId(view, R.id.small_title);
        }

        final TextView subtitle = (TextView) ViewBindings.findChildViewById(view, R.id.small_sub_title);
        if (subtitle == null) {
            throw missingId(view, R.id.small_sub_title);
        }

        final TextView price = (TextView) ViewBindings.findChildViewById(view, R.id.small_price);
        if (price == null) {
            throw missingId(view, R.id.small_price);
        }

        // Arguments follow the constructor order, not the lookup order, so root fills both the
        // first slot (rootView) and the seventh (leftRow).
        return new CardListItemBinding(
                root,
                card1,
                card2,
                list,
                image1,
                image2,
                root,
                rightRow,
                title,
                subtitle,
                price
        );
    }

    /**
     * Returns the exception rather than throwing it, so each call site can write throw
     * missingId(...) and the branch plainly ends. getResourceName throws
     * Resources.NotFoundException if the resources do not know the ID.
     */
    private static NullPointerException missingId(final View view, final int id) {
        final String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns the stored root, which is the view inflate added to parent.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
