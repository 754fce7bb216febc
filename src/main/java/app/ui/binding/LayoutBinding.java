package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of a pick-up point row (layout item_pick_up_point, PickUpPointAdapter): the store name,
 * address lines, landmark, distance, the earliest slot with its availability tint, and the view
 * that opens the point.
 */
public final class LayoutBinding implements ViewBinding {
    public final View root;
    public final TextView titleView;
    public final ImageView imageView;
    public final LinearLayout timeSlotLayout;
    public final TextView listView;
    public final TextView actionView;
    public final TextView subtitleView;
    public final TextView badgeView;
    public final TextView inputView;
    public final TextView footerView;
    public final TextView contentView;
    public final TextView detailView;

    public LayoutBinding(CardView root, TextView titleView, ImageView imageView, LinearLayout timeSlotLayout,
            TextView listView, TextView actionView, TextView subtitleView, TextView badgeView, TextView inputView,
            TextView footerView, TextView contentView, TextView detailView) {
        this.root = root;
        this.titleView = titleView;
        this.imageView = imageView;
        this.timeSlotLayout = timeSlotLayout;
        this.listView = listView;
        this.actionView = actionView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.inputView = inputView;
        this.footerView = footerView;
        this.contentView = contentView;
        this.detailView = detailView;
    }

    /**
     * The pick-up point information page (PickUpPointInfoActivity, layout activity_pup_info): the
     * steps list, the find-nearest card (title, sub text) and the search box with its button.
     */
    public LayoutBinding(android.widget.ScrollView root, LinearLayout timeSlotLayout, TextView listView, TextView actionView,
            android.widget.EditText inputView, TextView titleView, TextView badgeView) {
        this.root = root;
        this.timeSlotLayout = timeSlotLayout;
        this.listView = listView;
        this.actionView = actionView;
        this.inputView = inputView;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.imageView = null;
        this.subtitleView = null;
        this.footerView = null;
        this.contentView = null;
        this.detailView = null;
    }

    /** The search field of the sort-filter option list, under the name its clear button reads it by. */
    public TextView getSearchInput() {
        return inputView;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
