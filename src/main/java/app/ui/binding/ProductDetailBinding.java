/*
 * Inflates the product details layout without attaching it and binds all of its views, including
 * two included layouts wrapped as nested bindings. inflate checks each ID in a fixed order:
 * header, footer, title, two images, caption, panel, then seven labels. It throws a
 * NullPointerException naming the first ID that is missing. The header and footer are bound by
 * their own methods on the child views found, and the result always carries variant 0.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/** Binding for {@code layout_productdetails.xml}. */
public final class ProductDetailBinding implements ViewBinding {
    /**
     * Always 0 when built by inflate; other values come only from direct constructor calls.
     */
    public final int variant;
    public final LinearLayout root;
    /**
     * Bound from the child with ID view1; its own fields give access to that included layout's
     * views.
     */
    public final ConstraintItemBinding header;
    public final LayoutBinding footer;
    public final TextView title;
    public final ImageView image1;
    public final ImageView image2;
    public final TextView caption;
    public final RelativeLayout panel;
    /**
     * Filled from the IDs offer_price through label_location, in the order inflate looks them up.
     */
    public final TextView label1, label2, label3, label4, label5, label6, label7;

    /**
     * Takes sixteen view parameters and then variant. All seven labels share the TextView type, so
     * only their position keeps them in order.
     */
    public ProductDetailBinding(
            final LinearLayout root,
            final ConstraintItemBinding header,
            final LayoutBinding footer,
            final TextView title,
            final ImageView image1,
            final ImageView image2,
            final TextView caption,
            final RelativeLayout panel,
            final TextView label1,
            final TextView label2,
            final TextView label3,
            final TextView label4,
            final TextView label5,
            final TextView label6,
            final TextView label7,
            final int variant) {
        this.variant = variant;
        this.root = root;
        this.header = header;
        this.footer = footer;
        this.title = title;
        this.image1 = image1;
        this.image2 = image2;
        this.caption = caption;
        this.panel = panel;
        this.label1 = label1;
        this.label2 = label2;
        this.label3 = label3;
        this.label4 = label4;
        this.label5 = label5;
        this.label6 = label6;
        this.label7 = label7;
    }

    public static ProductDetailBinding inflate(
            final LayoutInflater inflater,
            final ViewGroup parent
    ) {
        // attachToRoot is false, so the caller adds getRoot to a parent. A root that is not a
        // LinearLayout fails with ClassCastException, but only at the final cast.
        final View rootView = inflater.inflate(R.layout.layout_productdetails, parent, false);

        // The included layout is found as a plain View first, so its absence raises the usual
        // message before bind is called.
        final View view1 = ViewBindings.findChildViewById(rootView, R.id.view1);
        if (view1 == null) {
            throw missingId(rootView, R.id.view1);
        }
        // Nested binding runs at once, so any failure inside its bind surfaces before the later
        // IDs here are checked.
        final ConstraintItemBinding header = ConstraintItemBinding.bind(view1);

        final View view4 = ViewBindings.findChildViewById(rootView, R.id.view4);
        if (view4 == null) {
            throw missingId(rootView, R.id.view4);
        }
        final LayoutBinding footer =
                LayoutBinding.bindHeader(view4);

        // From here on, each lookup pairs a cast with a null check: a missing ID throws
        // NullPointerException, and a view of another type throws ClassCastException.
        final TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.textviewoffertitle);
        if (title == null) {
            throw missingId(rootView, R.id.textviewoffertitle);
        }

        final ImageView image1 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageview);
        if (image1 == null) {
            throw missingId(rootView, R.id.imageview);
        }

        final ImageView image2 = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageview2);
        if (image2 == null) {
            throw missingId(rootView, R.id.imageview2);
        }

        final TextView caption = (TextView) ViewBindings.findChildViewById(rootView, R.id.textviewproductcap);
        if (caption == null) {
            throw missingId(rootView, R.id.textviewproductcap);
        }

        // The label lookups that follow search from the root, not from this panel.
        final RelativeLayout panel = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.relativelayout);
        if (panel == null) {
            throw missingId(rootView, R.id.relativelayout);
        }

        final TextView label1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.offer_price);
        if (label1 == null) {
            throw missingId(rootView, R.id.offer_price);
        }

        final TextView label2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_venue);
        if (label2 == null) {
            throw missingId(rootView, R.id.label_venue);
        }

        final TextView label3 = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_offer_type);
        if (label3 == null) {
            throw missingId(rootView, R.id.label_offer_type);
        }

        final TextView label4 = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_url_orurl);
        if (label4 == null) {
            throw missingId(rootView, R.id.label_url_orurl);
        }

        final TextView label5 = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_url_orflash);
        if (label5 == null) {
            throw missingId(rootView, R.id.label_url_orflash);
        }

        final TextView label6 = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_offer_time);
        if (label6 == null) {
            throw missingId(rootView, R.id.label_offer_time);
        }

        final TextView label7 = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_location);
        if (label7 == null) {
            throw missingId(rootView, R.id.label_location);
        }

        // Arguments must match the constructor order exactly; variant is fixed at 0.
        return new ProductDetailBinding(
                (LinearLayout) rootView, header, footer,
                title, image1, image2, caption, panel,
                label1, label2, label3, label4, label5, label6, label7, 0);
    }

    /**
     * Called with rootView, whose resources turn the ID into its full name for the message; an ID
     * those resources do not know throws Resources.NotFoundException instead.
     */
    private static NullPointerException missingId(final View view, final int id) {
        final String resourceName = view.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public View getRoot() {
        return root;
    }
}
