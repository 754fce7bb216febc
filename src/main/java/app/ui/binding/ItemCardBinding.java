/*
 * Binds a settings row layout with an icon, a text and a view beneath it, in a normal and a small
 * version. Each factory inflates its layout against the given parent, requires the three children
 * in order and reports the first one missing by resource name. Both factories pass the root
 * LinearLayout as both root and container.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import app.R;
import app.errors.AppUtils;

/**
 * Both factories fill the same fields and differ only in layout and layoutKind. getRoot() returns root
 * for every kind.
 */
public final class ItemCardBinding implements ViewBinding {
    /**
     * The same object as root in every binding the factories build.
     */
    public final LinearLayout container;
    public final ImageView icon;
    // Layout variant this binding was created for.
    public final int layoutKind;
    public final LinearLayout root;
    /**
     * Typed View because the violating_domains_listbox child only has to exist, not be of any
     * given class.
     */
    public final View subtitle;
    public final TextView title;

    // The line under the title (the view under violating_domains_listbox).
    public View getDivider() {
        return subtitle;
    }

    @Override
    public final View getRoot() {
        switch (this.layoutKind) {
            case 0:
                return this.root;
            case 1:
                return this.root;
            default:
                return this.root;
        }
    }

    /**
     * layoutKind is stored without checks; getRoot() gives the same result for any value.
     */
    public ItemCardBinding(LinearLayout root, ImageView icon, LinearLayout container, TextView title, View subtitle, int layoutKind) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.icon = icon;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Inflated against parent so it gets its layout params, but not attached to it.
        View view = inflater.inflate(R.layout.item_setting_icon, parent, false);
        // id follows each lookup, so the exception names the first missing child; e.g. a layout
        // without subtext fails with that ID even after icon was found.
        int id = R.id.icon;
        ImageView icon = (ImageView) AppUtils.findChildViewById(view, R.id.icon);
        if (icon != null) {
            LinearLayout root = (LinearLayout) view;
            id = R.id.subtext;
            TextView title = (TextView) AppUtils.findChildViewById(view, R.id.subtext);
            if (title != null) {
                id = R.id.violating_domains_listbox;
                View subtitle = AppUtils.findChildViewById(view, R.id.violating_domains_listbox);
                if (subtitle != null) {
                    // root is passed as both root and container; kind 1 marks the full-size
                    // layout.
                    return new ItemCardBinding(root, icon, root, title, subtitle, 1);
                }
            }
        }
        String strConcat = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(strConcat);
    }

    public static ItemCardBinding inflateCompact(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_setting_icon_small, parent, false);
        int id = R.id.icon;
        ImageView icon = (ImageView) AppUtils.findChildViewById(view, R.id.icon);
        if (icon != null) {
            LinearLayout root = (LinearLayout) view;
            id = R.id.subtext;
            TextView title = (TextView) AppUtils.findChildViewById(view, R.id.subtext);
            if (title != null) {
                id = R.id.violating_domains_listbox;
                View subtitle = AppUtils.findChildViewById(view, R.id.violating_domains_listbox);
                if (subtitle != null) {
                    // Same lookups as inflate() but against the small layout; only the layout and
                    // kind 2 differ.
                    return new ItemCardBinding(root, icon, root, title, subtitle, 2);
                }
            }
        }
        String strConcat = "Missing required view with ID: ".concat(view.getResources().getResourceName(id));
        throw new NullPointerException(strConcat);
    }
}
