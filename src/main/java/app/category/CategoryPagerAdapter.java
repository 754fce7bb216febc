/*
 * Supplies a view pager with one page fragment per entry of a category list. Each page is built by
 * MediaHelper.newPageFragment from the entry's name and unique id, plus display options that every
 * page shares: label, filters, sort order, and the search and featured switches. Page count and
 * titles are read straight from the same list, so the list must not change between the pager's
 * calls. The options are fixed at construction, and the flags argument can clear some of them
 * before they are stored.
 */
package app.category;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import in.dmart.dataprovider.model.topcat.CatArray;

import java.util.ArrayList;
import java.util.List;

import app.media.MediaHelper;

public final class CategoryPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Elements are cast to CatArray when read. A null list gives zero pages and null titles.
     */
    public final ArrayList categories;

    public final String pageId;

    public final boolean showLabel;

    public final String labelText;

    public final ArrayList filters;

    public final String sortOrder;

    public final boolean isSearch;

    public final boolean isFeatured;

    public CategoryPagerAdapter(FragmentManager fragmentManager, ArrayList categories, String pageId, boolean showLabel, String labelText, ArrayList filters, String sortOrder, boolean isSearch, boolean isFeatured, int flags) {
        super(fragmentManager, 0);
        // Flag bits override the arguments: 8 forces showLabel to false, 0x10 drops labelText and
        // 0x20 drops filters. For example, flags 0x28 keep labelText but clear showLabel and
        // filters.
        showLabel = (flags & 8) != 0 ? false : showLabel;
        labelText = (flags & 0x10) != 0 ? null : labelText;
        filters = (flags & 0x20) != 0 ? null : filters;
        this.categories = categories;
        this.pageId = pageId;
        this.showLabel = showLabel;
        this.labelText = labelText;
        this.filters = filters;
        this.sortOrder = sortOrder;
        this.isSearch = isSearch;
        this.isFeatured = isFeatured;
    }

    @Override
    public final int getCount() {
        List list;
        list = this.categories;
        return (list != null ? list.size() : 0);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        List list;
        CatArray it;
        list = this.categories;
        if (list != null) {
            // A null entry gives a null title. A position outside the list throws from
            // ArrayList.get.
            it = (CatArray) list.get(position);
            if (it != null) {
                return it.getName();
            }
        }
        return null;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment;
        fragment = (Fragment) super.instantiateItem(container, position);
        // Only position 0 is made the primary item, right after the fragment is obtained.
        if (position == 0) {
            setPrimaryItem(container, position, fragment);
        }
        return fragment;
    }

    @Override
    public final Fragment getItem(int position) {
        List list;
        String uniqueId;
        CatArray it;
        list = this.categories;
        // A real page is built only when the list is non-empty and the entry at this position has
        // a non-null unique id. Null or empty lists, null entries and entries without an id all
        // fall through to a page with an empty label and id.
        if (list != null && !list.isEmpty()) {
            it = (CatArray) list.get(position);
            uniqueId = null;
            if ((it != null ? it.getUniqueId() : null) != null) {
                it = (CatArray) list.get(position);
                uniqueId = null;
                if (it != null) {
                    // The name is passed on as the label even when it is null. Only the id and the
                    // page id are replaced by empty strings.
                    uniqueId = it.getName();
                }
                String safeLabel;
                safeLabel = uniqueId;
                it = (CatArray) list.get(position);
                uniqueId = null;
                if (it != null) {
                    uniqueId = it.getUniqueId();
                }
                String safeId;
                safeId = uniqueId;
                if (safeId == null) {
                    safeId = "";
                }
                String safePageId;
                safePageId = this.pageId;
                if (safePageId == null) {
                    safePageId = "";
                }
                return MediaHelper.newPageFragment(safeLabel, safeId, safePageId, this.showLabel, this.labelText, this.filters, this.sortOrder, this.isSearch, this.isFeatured);
            }
        }
        String safePageId;
        safePageId = this.pageId;
        if (safePageId == null) {
            safePageId = "";
        }
        return MediaHelper.newPageFragment("", "", safePageId, this.showLabel, this.labelText, this.filters, this.sortOrder, this.isSearch, this.isFeatured);
    }
}
