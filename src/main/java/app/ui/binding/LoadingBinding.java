/*
 * Binds two layouts in one type and keeps only their root. Variant 0 is inflated from a layout
 * resource and checked for six required children; variant 1 is built by its caller from a
 * LinearLayout row. getRoot casts the stored root back by variant: ConstraintLayout for 0 and
 * LinearLayout for anything else.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.errors.AppUtils;
import androidx.viewbinding.ViewBinding;

public final class LoadingBinding implements ViewBinding {
    /** Which layout this binding was created for; selects the root type. */
    public final int layoutVariant;
    public final ViewGroup rootView;

    /**
     * Variant 0 constructor; inflate calls it only after all six checks pass.
     */
    public LoadingBinding(@NonNull ConstraintLayout rootArg) {
        layoutVariant = 0;
        rootView = rootArg;
    }

    /**
     * Inflates the layout without a parent and checks that all required views are present.
     */
    @NonNull
    public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the root's own layout attributes produce no LayoutParams; whoever
        // adds the view later supplies them.
        View root = inflater.inflate(2131558590, null, false);
        // Each required child has its own check with its own literal id, and none of them is kept.
        // A miss throws NullPointerException naming that child's resource.
        Guideline leftGap = (Guideline) AppUtils.findChildViewById(root, 2131362555);
        if (leftGap == null) {
            String missingId = root.getResources().getResourceName(2131362555);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        RelativeLayout outline = (RelativeLayout) AppUtils.findChildViewById(root, 2131364080);
        if (outline == null) {
            String missingId = root.getResources().getResourceName(2131364080);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ConstraintLayout card = (ConstraintLayout) AppUtils.findChildViewById(root, 2131364081);
        if (card == null) {
            String missingId = root.getResources().getResourceName(2131364081);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ProgressBar progress = (ProgressBar) AppUtils.findChildViewById(root, 2131364082);
        if (progress == null) {
            String missingId = root.getResources().getResourceName(2131364082);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView prompt = (TextView) AppUtils.findChildViewById(root, 2131364987);
        if (prompt == null) {
            String missingId = root.getResources().getResourceName(2131364987);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        TextView subtitle = (TextView) AppUtils.findChildViewById(root, 2131365058);
        if (subtitle == null) {
            String missingId = root.getResources().getResourceName(2131365058);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a ConstraintLayout, which getRoot's case 0 casts back.
        return new LoadingBinding((ConstraintLayout) root);
    }

    /** The chip row of the shopping list dialog (variant 1), which its remove click takes out. */
    @NonNull
    public ViewGroup getRootLayout() {
        return rootView;
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (layoutVariant) {
            case 0:
                return (ConstraintLayout) rootView;
            default:
                return (LinearLayout) rootView;
        }
    }

    /**
     * Variant 1 stores only the LinearLayout root, so getRoot takes its default branch and
     * getRootLayout returns the same row.
     */
    public LoadingBinding(LinearLayout rootView, LinearLayout innerLayout, TextView textView) {
        layoutVariant = 1;
        this.rootView = rootView;
    }
}
