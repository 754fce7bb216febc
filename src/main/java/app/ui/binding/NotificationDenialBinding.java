/*
 * Holds the views of the dialog_notification_denial layout: the info panel under llInfo and the
 * deny panel under llInfoDeny, with their texts, icon and RecyclerView. Both inflate overloads
 * lead to bind and then to the constructor, which looks up every id through required. The
 * constructor then sets actionText, permissionLayout and infoLayout as second names for views it
 * has already found, so each alias is the same object as its original.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * The notification-permission denial dialog: the info panel (texts, icon, list) and the deny panel it animates to.
 */
public final class NotificationDenialBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout llInfo;
    public final ImageView listView;
    public final TextView footerView;
    public final TextView inputView;
    public final RecyclerView contentView;
    public final LinearLayout llInfoDeny;
    public final TextView badgeView;
    public final TextView detailView;
    public final TextView subtitleView;
    public final TextView actionView;
    public final TextView titleView;
    /** The names the dialog's deny button (ClickDispatcher) reads: its text and the info row it fades. */
    public final TextView actionText;
    /**
     * Both this field and infoLayout refer to llInfo; neither is looked up separately.
     */
    public final LinearLayout permissionLayout;
    public final LinearLayout infoLayout;

    private NotificationDenialBinding(View view) {
        this.root = (LinearLayout) view;
        this.llInfo = required(view, R.id.ll_info);
        this.listView = required(view, R.id.list_view);
        this.footerView = required(view, R.id.footer_view);
        this.inputView = required(view, R.id.input_view);
        this.contentView = required(view, R.id.content_view);
        this.llInfoDeny = required(view, R.id.ll_info_deny);
        this.badgeView = required(view, R.id.badge_view);
        this.detailView = required(view, R.id.detail_view);
        this.subtitleView = required(view, R.id.subtitle_view);
        this.actionView = required(view, R.id.action_view);
        this.titleView = required(view, R.id.title_view);
        // These aliases must come after the lookups of actionView and llInfo, which Java's
        // definite-assignment rule for final fields enforces.
        this.actionText = actionView;
        this.permissionLayout = llInfo;
        this.infoLayout = llInfo;
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static NotificationDenialBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the call returns the dialog's root, not the parent.
        View view = inflater.inflate(R.layout.dialog_notification_denial, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static NotificationDenialBinding inflate(LayoutInflater inflater) {
        // For a dialog with no parent, the root is inflated without a parent, so its own layout_
        // attributes produce no layout params.
        return inflate(inflater, null, false);
    }

    public static NotificationDenialBinding bind(View view) {
        return new NotificationDenialBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        // Returns null instead of throwing when the id is missing below root; the next check turns
        // that into an exception that names the id.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // T is erased, so a view of the wrong class fails at the field assignment in the
        // constructor.
        return (T) child;
    }
}
