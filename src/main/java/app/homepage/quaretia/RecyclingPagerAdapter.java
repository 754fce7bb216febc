/*
 * Abstract ViewPager adapter that makes a finite item list appear to loop. It reports a padded
 * page count, maps each page back to an item index, and has subclasses build the view for that
 * index. Removed pages are stored by position in a SparseArray kept in a shared PinCodeListener
 * state object.
 */
package app.homepage.quaretia;

import app.callbacks3.PinCodeListener;

import android.util.SparseArray;
import android.view.View;

import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public abstract class RecyclingPagerAdapter extends PagerAdapter {
    public final PinCodeListener state;

    /**
     * Sets up exactly one view type. One SparseArray serves as both the current scrap map and the
     * only entry of scrapViews, so the branches in instantiateItem and destroyItem reach the same
     * map.
     */
    public RecyclingPagerAdapter() {
        state = new PinCodeListener(7, false);
        state.activeViews = new View[0];
        SparseArray[] scrapViews = {new SparseArray<>()};
        state.viewTypeCount = 1;
        state.currentScrapViews = scrapViews[0];
        state.scrapViews = scrapViews;
    }

    public abstract View createView(int position, ViewPager container);

    public abstract int getItemCount();

    // Largest multiple of the item count not above 400, plus two pages for wrapping around.
    @Override
    public final int getCount() {
        // For example, 3 items give 402 - 1 = 401 pages, 0 items give 0, and 1 item gives a single
        // page with no looping. Any exception is sent to Crashlytics and yields 0.
        try {
            return getItemCount() == 0 ? 0 : getItemCount() == 1 ? 1 : 402 - 400 % getItemCount();
        }catch (Exception e){
            FirebaseCrashlytics.getInstance().recordException(e);
            return 0;
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        PinCodeListener viewCache = state;
        if (viewCache.viewTypeCount == 1) {
            PinCodeListener.takeScrapView((SparseArray)viewCache.currentScrapViews, position);
        } else if (((SparseArray[]) viewCache.scrapViews).length > 0) {
            PinCodeListener.takeScrapView(((SparseArray[]) viewCache.scrapViews)[0], position);
        }

        // Page 0 shows the last item and the last page shows item 0, so swiping past either end
        // lands on a matching item. With 3 items and 401 pages, page 0 maps to 2, page 1 to 0,
        // page 2 to 1, and page 400 to 0.
        int virtualPosition = getItemCount() == 1 ? 0 : (position == 0 ? getItemCount() - 1 : position == getCount() - 1 ? 0 : (position - 1) % getItemCount());

        View view = createView(virtualPosition, (ViewPager) container);
        container.addView(view);
        return view;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View)object;
        container.removeView(view);

        PinCodeListener viewCache = state;
        // Pages are stored under their adapter position, not their item index.
        if (viewCache.viewTypeCount == 1) {
            ((SparseArray)viewCache.currentScrapViews).put(position, view);
        } else {
            ((SparseArray[]) viewCache.scrapViews)[0].put(position, view);
        }
        // Clears the view's accessibility delegate before the view sits in the scrap map.
        view.setAccessibilityDelegate((View.AccessibilityDelegate)null);
    }
}
