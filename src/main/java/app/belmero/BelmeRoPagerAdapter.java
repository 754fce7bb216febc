/*
 * Serves one fragment page per RailDetail, titled by the detail's title and built by
 * MediaHelper.newPageFragment from that title, the detail's landing URL and a fixed source screen
 * name. A null list means no pages, and a null detail at a position gives a page with no title and
 * an empty URL.
 */
package app.belmero;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import in.dmart.dataprovider.model.curatedraildetail.RailDetail;

import java.util.List;

import app.media.MediaHelper;

public final class BelmeRoPagerAdapter extends FragmentStatePagerAdapter {

    public final List<RailDetail> railDetails;

    public final String sourceScreen;

    public BelmeRoPagerAdapter(FragmentManager fragmentManager, List<RailDetail> list) {
        // Behavior flag 0 is FragmentStatePagerAdapter's user-visible-hint mode.
        super(fragmentManager, 0);
        this.railDetails = list;
        this.sourceScreen = "BelmeRoActivity";
    }

    @Override
    public final int getCount() {
        List<RailDetail> list = this.railDetails;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * Returns null when the list, the detail at that position or its title is missing.
     */
    @Override
    public final CharSequence getPageTitle(int position) {
        List<RailDetail> list = this.railDetails;
        if (list != null) {
            RailDetail railDetail = list.get(position);
            String title = railDetail != null ? railDetail.getTitle() : null;
            if (title != null) {
                return title;
            }
        }
        return null;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewPager, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(viewPager, position);
        // Only the first page is made the primary item right after it is created; other positions return the
        // fragment without that call.
        if (position == 0) {
            setPrimaryItem(viewPager, position, fragment);
        }
        return fragment;
    }

    /** The page fragment at [position], under the name the curated rail screen asks for it. */
    public final Fragment createFragment(int position) {
        return getItem(position);
    }

    @Override
    public final Fragment getItem(int position) {
        List<RailDetail> list = this.railDetails;
        String title = null;
        RailDetail landingDetail;
        // The list is read twice at the same position, once for the URL and once for the title;
        // both stay null if the list or the detail is null.
        String landingURL = (list == null || (landingDetail = list.get(position)) == null) ? null : landingDetail.getLandingURL();
        if (list != null) {
            RailDetail railDetail = list.get(position);
            if (railDetail != null) {
                title = railDetail.getTitle();
            }
        }
        // Only the URL gets an empty-string default; the title may reach newPageFragment as null.
        if (landingURL == null) {
            landingURL = "";
        }
        return MediaHelper.newPageFragment(title, landingURL, this.sourceScreen, false, null, null, null, false, false);
    }
}
