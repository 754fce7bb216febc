/*
 * Holds the views of a section layout that comes in two layout files with the same view ids.
 * inflate builds variant 0 from the first file and inflateSecondary variant 1 from the second;
 * each requires fourteen views and throws for the first one missing. Two of those views are
 * includes, wrapped in nested bindings through ConstraintItemBinding.bind and
 * LayoutBinding.bindHeader. getRoot returns root for every variant, and inflateWithParent simply
 * calls inflateSecondary.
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

import app.errors.AppUtils;

/**
 * Both layouts give every field the same type, so the fields are typed, and variant only records
 * which layout was inflated.
 */
public final class SectionBinding implements ViewBinding {
    public final int variant;
    public final LinearLayout root;
    public final ConstraintItemBinding fourthView;
    /**
     * The inflate methods pass the root here as well, so firstView and root are the same
     * LinearLayout.
     */
    public final LinearLayout firstView;
    public final LayoutBinding fifthView;
    public final TextView ninthView;
    public final ImageView tenthView;
    public final ImageView seventhView;
    public final TextView eighthView;
    public final RelativeLayout eleventhView;
    public final TextView twelfthView;
    public final TextView thirteenthView;
    public final TextView eighteenthView;
    public final TextView sixteenthView;
    public final TextView fifteenthView;
    public final TextView fourteenthView;
    public final TextView seventeenthView;

    /**
     * The variant is the last argument and is stored as given; the inflate methods pass 0 and 1.
     */
    public SectionBinding(final LinearLayout root, final ConstraintItemBinding fourthView, final LinearLayout firstView, final LayoutBinding fifthView, final TextView ninthView, final ImageView tenthView, final ImageView seventhView, final TextView eighthView, final RelativeLayout eleventhView, final TextView twelfthView, final TextView thirteenthView, final TextView eighteenthView, final TextView sixteenthView, final TextView fifteenthView, final TextView fourteenthView, final TextView seventeenthView, final int variant) {
        this.variant = variant;
        this.root = root;
        this.fourthView = fourthView;
        this.firstView = firstView;
        this.fifthView = fifthView;
        this.ninthView = ninthView;
        this.tenthView = tenthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.eleventhView = eleventhView;
        this.twelfthView = twelfthView;
        this.thirteenthView = thirteenthView;
        this.eighteenthView = eighteenthView;
        this.sixteenthView = sixteenthView;
        this.fifteenthView = fifteenthView;
        this.fourteenthView = fourteenthView;
        this.seventeenthView = seventeenthView;
    }

    public static SectionBinding inflate(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // Inflates without attaching to viewGroup, which only supplies layout parameters.
        final View inflate = layoutInflater.inflate(2131558567, viewGroup, false);
        // id tracks the id being looked up, so the exception below names the first missing view.
        // For example, if every view up to eleventhView is found but twelfthView is not, id holds
        // twelfthView's id when the code falls through.
        int id = 2131362798;
        final View fourthViewRoot = AppUtils.findChildViewById(inflate, 2131362798);
        if (fourthViewRoot != null) {
            // The include's root is wrapped immediately, before the remaining lookups.
            final ConstraintItemBinding fourthView = ConstraintItemBinding.bind(fourthViewRoot);
            // The root is cast only after the first include is found, so a root that is not a
            // LinearLayout throws ClassCastException rather than the missing-view exception.
            final LinearLayout root = (LinearLayout) inflate;
            id = 2131363946;
            final View fifthViewRoot = AppUtils.findChildViewById(inflate, 2131363946);
            if (fifthViewRoot != null) {
                // The second include is wrapped with bindHeader, not a plain bind.
                final LayoutBinding fifthView = LayoutBinding.bindHeader(fifthViewRoot);
                id = 2131363949;
                final TextView ninthView = (TextView) AppUtils.findChildViewById(inflate, 2131363949);
                if (ninthView != null) {
                    id = 2131363954;
                    final ImageView tenthView = (ImageView) AppUtils.findChildViewById(inflate, 2131363954);
                    if (tenthView != null) {
                        id = 2131363957;
                        final ImageView seventhView = (ImageView) AppUtils.findChildViewById(inflate, 2131363957);
                        if (seventhView != null) {
                            id = 2131363961;
                            final TextView eighthView = (TextView) AppUtils.findChildViewById(inflate, 2131363961);
                            if (eighthView != null) {
                                id = 2131363969;
                                final RelativeLayout eleventhView = (RelativeLayout) AppUtils.findChildViewById(inflate, 2131363969);
                                if (eleventhView != null) {
                                    id = 2131363970;
                                    final TextView twelfthView = (TextView) AppUtils.findChildViewById(inflate, 2131363970);
                                    if (twelfthView != null) {
                                        id = 2131363972;
                                        final TextView thirteenthView = (TextView) AppUtils.findChildViewById(inflate, 2131363972);
                                        if (thirteenthView != null) {
                                            id = 2131363988;
                                            final TextView eighteenthView = (TextView) AppUtils.findChildViewById(inflate, 2131363988);
                                            if (eighteenthView != null) {
                                                id = 2131363990;
                                                final TextView sixteenthView = (TextView) AppUtils.findChildViewById(inflate, 2131363990);
                                                if (sixteenthView != null) {
                                                    id = 2131363992;
                                                    final TextView fifteenthView = (TextView) AppUtils.findChildViewById(inflate, 2131363992);
                                                    if (fifteenthView != null) {
                                                        id = 2131363993;
                                                        final TextView fourteenthView = (TextView) AppUtils.findChildViewById(inflate, 2131363993);
                                                        if (fourteenthView != null) {
                                                            id = 2131364974;
                                                            final TextView seventeenthView = (TextView) AppUtils.findChildViewById(inflate, 2131364974);
                                                            if (seventeenthView != null) {
                                                                // The root goes into both root and firstView, and
                                                                // the final 0 marks the first layout.
                                                                return new SectionBinding(root, fourthView, root, fifthView, ninthView, tenthView, seventhView, eighthView, eleventhView, twelfthView, thirteenthView, eighteenthView, sixteenthView, fifteenthView, fourteenthView, seventeenthView, 0);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the fourteen required lookups returns null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    // Same view ids as inflate, but from the second layout
    public static SectionBinding inflateSecondary(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // Inflates without attaching and runs the same fourteen required lookups in the same
        // order, so a missing view is reported exactly as in inflate.
        final View inflate = layoutInflater.inflate(2131559001, viewGroup, false);
        int id = 2131362798;
        final View fourthViewRoot = AppUtils.findChildViewById(inflate, 2131362798);
        if (fourthViewRoot != null) {
            final ConstraintItemBinding fourthView = ConstraintItemBinding.bind(fourthViewRoot);
            final LinearLayout root = (LinearLayout) inflate;
            id = 2131363946;
            final View fifthViewRoot = AppUtils.findChildViewById(inflate, 2131363946);
            if (fifthViewRoot != null) {
                final LayoutBinding fifthView = LayoutBinding.bindHeader(fifthViewRoot);
                id = 2131363949;
                final TextView ninthView = (TextView) AppUtils.findChildViewById(inflate, 2131363949);
                if (ninthView != null) {
                    id = 2131363954;
                    final ImageView tenthView = (ImageView) AppUtils.findChildViewById(inflate, 2131363954);
                    if (tenthView != null) {
                        id = 2131363957;
                        final ImageView seventhView = (ImageView) AppUtils.findChildViewById(inflate, 2131363957);
                        if (seventhView != null) {
                            id = 2131363961;
                            final TextView eighthView = (TextView) AppUtils.findChildViewById(inflate, 2131363961);
                            if (eighthView != null) {
                                id = 2131363969;
                                final RelativeLayout eleventhView = (RelativeLayout) AppUtils.findChildViewById(inflate, 2131363969);
                                if (eleventhView != null) {
                                    id = 2131363970;
                                    final TextView twelfthView = (TextView) AppUtils.findChildViewById(inflate, 2131363970);
                                    if (twelfthView != null) {
                                        id = 2131363972;
                                        final TextView thirteenthView = (TextView) AppUtils.findChildViewById(inflate, 2131363972);
                                        if (thirteenthView != null) {
                                            id = 2131363988;
                                            final TextView eighteenthView = (TextView) AppUtils.findChildViewById(inflate, 2131363988);
                                            if (eighteenthView != null) {
                                                id = 2131363990;
                                                final TextView sixteenthView = (TextView) AppUtils.findChildViewById(inflate, 2131363990);
                                                if (sixteenthView != null) {
                                                    id = 2131363992;
                                                    final TextView fifteenthView = (TextView) AppUtils.findChildViewById(inflate, 2131363992);
                                                    if (fifteenthView != null) {
                                                        id = 2131363993;
                                                        final TextView fourteenthView = (TextView) AppUtils.findChildViewById(inflate, 2131363993);
                                                        if (fourteenthView != null) {
                                                            id = 2131364974;
                                                            final TextView seventeenthView = (TextView) AppUtils.findChildViewById(inflate, 2131364974);
                                                            if (seventeenthView != null) {
                                                                // The final 1 marks a binding from the second
                                                                // layout; getRoot returns root for it, as for
                                                                // variant 0.
                                                                return new SectionBinding(root, fourthView, root, fifthView, ninthView, tenthView, seventhView, eighthView, eleventhView, twelfthView, thirteenthView, eighteenthView, sixteenthView, fifteenthView, fourteenthView, seventeenthView, 1);
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The message is built as in inflate, from the id last assigned.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /** The product widget's list card (ListenerHost layout 2): the second layout. */
    public static SectionBinding inflateWithParent(final LayoutInflater layoutInflater, final ViewGroup viewGroup) {
        // Delegates unchanged, so a binding from here is variant 1 and throws in the same way for
        // a missing view.
        return inflateSecondary(layoutInflater, viewGroup);
    }

    @Override
    public View getRoot() {
        // Both branches return root, so the variant never changes the root.
        switch (this.variant) {
            default: {
                return this.root;
            }
            case 0: {
                return this.root;
            }
        }
    }
}
