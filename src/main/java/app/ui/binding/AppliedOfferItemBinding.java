/*
 * Binds the applied-offer item layout. inflate builds the view without attaching it, adds it to
 * the parent only when asked, and then hands it to bind. The constructor looks up the four
 * required children by id and throws as soon as one is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * An applied offer: title, description and the notice card under it.
 */
public final class AppliedOfferItemBinding implements ViewBinding {
    public final LinearLayout root;
    public final TextView firstView;
    public final TextView secondView;
    public final LinearLayout cardNotification;
    public final TextView noticeText;

    private AppliedOfferItemBinding(View view) {
        this.root = (LinearLayout) view;
        this.firstView = required(view, R.id.first_view);
        this.secondView = required(view, R.id.second_view);
        this.cardNotification = required(view, R.id.card_notification);
        this.noticeText = required(view, R.id.notice_text);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static AppliedOfferItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false and then calling addView makes the inflated item, not the parent, the view
        // that bind receives. The parent must be non-null when attachToParent is true.
        View view = inflater.inflate(R.layout.item_applied_offer, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AppliedOfferItemBinding bind(View view) {
        return new AppliedOfferItemBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        // findChildViewById searches the root's descendants. A null result becomes a
        // NullPointerException that names the id's resource, so a layout mismatch fails when the
        // item is bound.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
