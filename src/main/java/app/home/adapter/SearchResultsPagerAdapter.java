/*
 * Supplies ViewPager2 pages in one of two modes fixed by the constructor. Mode 1, built for
 * MultiSearchResultActivity, holds CatArray entries and creates a new page fragment for each
 * category through MediaHelper.newPageFragment, labelled with the string "Search". Mode 0 starts
 * empty, receives ready-made BaseHostFragment instances through addItem, and attaches the
 * DorroMexStyling to each one when ViewPager2 requests that page.
 */
package app.home.adapter;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.listing2.BaseHostFragment;
import app.media.MediaHelper;

import in.dmart.dataprovider.model.dorromex.DorroMexStyling;
import in.dmart.dataprovider.model.topcat.CatArray;
import in.dmart.multisearch.MultiSearchResultActivity;

import java.util.ArrayList;

public final class SearchResultsPagerAdapter extends FragmentStateAdapter {
    public final int mode;
    /**
     * The element type depends on mode: CatArray in mode 1 and Fragment in mode 0. createFragment
     * casts each element to match.
     */
    public final ArrayList items;
    /**
     * Holds the mode-specific extra: the label String in mode 1 and the DorroMexStyling in mode 0.
     */
    public final Object value;

    public SearchResultsPagerAdapter(MultiSearchResultActivity multiSearchResultActivity, ArrayList arrayList) {
        super(multiSearchResultActivity);
        this.mode = 1;
        this.items = arrayList;
        this.value = "Search";
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
        }
        // In both modes the page count is the list size.
        return this.items.size();
    }

    public SearchResultsPagerAdapter(FragmentActivity n_2, DorroMexStyling dorroMexStyling) {
        super(n_2);
        this.mode = 0;
        this.value = dorroMexStyling;
        this.items = new ArrayList();
    }

    /**
     * Use only on mode-0 adapters, because mode 1 casts every element to CatArray.
     */
    public void addItem(BaseHostFragment baseHostFragment) {
        ArrayList arrayList = this.items;
        arrayList.add(baseHostFragment);
        // After appending, the new last index is reported inserted. For example, the third
        // fragment added gives 2.
        notifyItemInserted(arrayList.size() - 1);
    }

    @Override
    public final Fragment createFragment(int i) {
        switch (this.mode) {
            case 0:
                // Mode 0 returns the stored instance itself, not a new one, so a re-requested page
                // gets the same fragment object.
                Fragment fragment = (Fragment) this.items.get(i);
                Bundle bundle = new Bundle();
                bundle.putParcelable("styling", (DorroMexStyling) this.value);
                // This replaces any arguments the fragment already had with a bundle that holds
                // only the styling.
                fragment.setArguments(bundle);
                return fragment;
            default:
                ArrayList arrayList = this.items;
                String name = ((CatArray) arrayList.get(i)).getName();
                String uniqueId = ((CatArray) arrayList.get(i)).getUniqueId();
                // A null uniqueId becomes an empty string; a null name is passed through
                // unchanged.
                if (uniqueId == null) {
                    uniqueId = "";
                }
                return MediaHelper.newPageFragment(name, uniqueId, (String) this.value, false, null, null, null, false, false);
        }
    }
}
