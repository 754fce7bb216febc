/*
 * Holds a LinearLayout root and two LinearLayout segments supplied by the caller, recording
 * viewType as given.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SegmentedLinearBinding implements ViewBinding {
    // Selects which of the layouts sharing this binding class is held.
    public final int viewType;
    public final LinearLayout rootView;
    public final LinearLayout firstSegment;

    public final LinearLayout secondSegment;


    @Override
    @NonNull
    public View getRoot() {
        // Every branch returns rootView, so viewType does not affect the result.
        switch (viewType) {
            case 0:
            return rootView;

        case 1:
            return rootView;

        default:
            return rootView;
            }
    }

    /**
     * No lookup or null check happens here; the caller passes views it has already found.
     */
    public SegmentedLinearBinding(LinearLayout rootView2, LinearLayout firstSegment2, LinearLayout secondSegment2, int viewType2) {
        this.viewType = viewType2;
        this.rootView = rootView2;
        this.firstSegment = firstSegment2;
        this.secondSegment = secondSegment2;
    }
}
