/*
 * A ViewPager whose height follows headerView. Once a header is set, the pager is measured at
 * exactly the header's natural height, or at the full display height when the header measures
 * exactly twice a dimension resource.
 */
package in.dmart.ui;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public View headerView;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(headerView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int mode = View.MeasureSpec.UNSPECIFIED;
        // An UNSPECIFIED height lets the header report its natural height, limited only by the
        // pager's width spec.
        int unspecifiedSpec = View.MeasureSpec.makeMeasureSpec(0, mode);
        headerView.measure(widthMeasureSpec, unspecifiedSpec);
        int minHeightForView = headerView.getMeasuredHeight();
        int hs = minHeightForView > 0 ? minHeightForView : 0;
        int sizingHeight = hs;
        try {
            int diff = getResources().getDimensionPixelSize(2131165873) * 2;
            if (hs == diff) {
                // If the context is not an Activity, the cast throws, the catch swallows the
                // exception and the header height is kept.
                Display mdisp = ((Activity)getContext()).getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                mdisp.getMetrics(displayMetrics);
                sizingHeight = displayMetrics.heightPixels;
            }
        } catch (Exception ignored) {

        }
        int exactly = View.MeasureSpec.EXACTLY;
        int height = View.MeasureSpec.makeMeasureSpec(sizingHeight, exactly);
        super.onMeasure(widthMeasureSpec, height);

    }
}
