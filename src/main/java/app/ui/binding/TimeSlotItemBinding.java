/*
 * Holds the views of one item_time_slot row. inflate builds the row, adds it to parent only when
 * asked, and passes it to bind. bind's constructor requires each of the six child ids, firstView
 * to sixthView, and casts the root to ConstraintLayout, so a missing id or another root type fails
 * while binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import in.dmart.R;

/**
 * A delivery time slot: time text, availability chip (icon and text) and the guideline that splits them.
 */
public final class TimeSlotItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final Guideline sixthView;
    public final LinearLayout firstView;
    public final TextView fourthView;
    public final LinearLayout thirdView;
    public final ImageView secondView;
    public final TextView fifthView;

    private TimeSlotItemBinding(View view) {
        this.rootView = (ConstraintLayout) view;
        // sixthView is a Guideline, which only positions its siblings inside the ConstraintLayout
        // and draws nothing.
        this.sixthView = required(view, R.id.sixth_view);
        this.firstView = required(view, R.id.first_view);
        this.fourthView = required(view, R.id.fourth_view);
        this.thirdView = required(view, R.id.third_view);
        this.secondView = required(view, R.id.second_view);
        this.fifthView = required(view, R.id.fifth_view);
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static TimeSlotItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_time_slot, parent, false);
        // With attachToParent true, parent must be non-null; with false, the row is returned
        // detached for the caller to place.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TimeSlotItemBinding bind(View view) {
        return new TimeSlotItemBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        View child = ViewBindings.findChildViewById(root, id);
        // The failure message ends with the id's resource entry name, for example id/fifth_view
        // when that view is absent.
        if (child == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
