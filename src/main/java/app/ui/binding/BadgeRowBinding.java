/*
 * Holds the views of a badge row: a RelativeLayout root with one image and two text views. bind
 * searches an already inflated view for each child by resource ID and returns a binding with
 * variant 1. If any child is missing it throws a NullPointerException naming the first one not
 * found. getRoot returns the root for every variant.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;

public final class BadgeRowBinding implements ViewBinding {
    public final int variant;

    public final RelativeLayout root;
    public final ImageView image;
    public final RelativeLayout  detailLayout;
    public final TextView titleText;
    public final TextView subtitleText;

    public BadgeRowBinding(
            RelativeLayout root,
            ImageView image,
            RelativeLayout detailLayout,
            TextView titleText,
            TextView subtitleText,
            int variant) {
        this.variant = variant;
        this.root = root;
        this.image = image;
        this.detailLayout = detailLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public View getRoot() {

        switch(variant) {
            case 0:
                return root;
            default:
                return root;
        }
    }

    /**
     * Lookups run in a fixed order: image, then title, then subtitle. id is set before each
     * lookup, so the message names the first view not found; a missing subtitle, for example,
     * leaves id at 2131365281. The one root view fills both root and detailLayout.
     */
    public static BadgeRowBinding bind(View rootView) {

        int id = 2131362696;

        final ImageView image = (ImageView) ViewBindings.findChildViewById(rootView, 2131362696);

        if (image != null) {

            // The cast happens only after the image lookup succeeds; a root that is not a
            // RelativeLayout throws ClassCastException here.
            final RelativeLayout root = (RelativeLayout) rootView;

            id = 2131365280;
            final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, 2131365280);

            if (titleText != null) {
                id = 2131365281;
                final TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, 2131365281);

                if (subtitleText != null) {
                    return new BadgeRowBinding(
                            root,
                            image,
                            root,
                            titleText,
                            subtitleText,
                            1
                    );
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
