/*
 * Turns a list of curated rail items into banner pages for a paging view. Each page is inflated
 * from a layout, gets its image loaded from a shared path prefix plus the item's banner URL, and
 * has its banner layout tagged and given a click listener. The adapter passes itself to that
 * listener, which can reach the rail widget through getListener.
 */
package app.banner6;

import app.base.ActionClickListener;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import app.errors.AppUtils;

import app.homepage.quaretia.RecyclingPagerAdapter;

import app.pref.ViewHelper;

import quabetix.QuabeTixHolder;

import in.dmart.R;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetContext;
import in.dmart.dataprovider.model.homepage_nordetra.curated.CuratedVarientWidgetData;
import in.dmart.infiniteViewPager.AutoScrollViewPager;

import java.util.ArrayList;

public final class BannerPagerAdapter extends RecyclingPagerAdapter {

    public final Context context;

    public final ArrayList<CuratedVarientWidgetData.RailsItem> railsItems;

    public final WidgetContext widgetContext;

    public final QuabeTixHolder quabeTixHolder;

    public BannerPagerAdapter(ArrayList arrayList, Context context, WidgetContext widgetContext, QuabeTixHolder quabeTixHolder) {
        this.context = context;
        this.railsItems = arrayList;
        this.widgetContext = widgetContext;
        this.quabeTixHolder = quabeTixHolder;
    }

    /** The rail widget that rail clicks are reported to. */
    public final QuabeTixHolder getListener() {
        return quabeTixHolder;
    }

    @Override
    public final int getItemCount() {
        return this.railsItems.size();
    }

    @Override
    public final View createView(int position, ViewPager viewPager) {
        // attachToRoot is false, so the view comes back detached and the pager is used only for
        // layout parameters.
        View inflate = LayoutInflater.from(this.context).inflate(R.layout.curated_variant_6_ad_layout_banner_item, viewPager, false);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.leftCloseIcon);
        ImageView imageView2 = (ImageView) inflate.findViewById(R.id.rightCloseIcon);
        StringBuilder builder = new StringBuilder();
        builder.append(AppUtils.getBannerImagePath());
        CuratedVarientWidgetData.RailsItem railsItem = this.railsItems.get(position);
        // A null item puts the text null after the prefix, because StringBuilder appends a null
        // String that way.
        builder.append(railsItem != null ? railsItem.getBannerUrl() : null);
        String bannerUrl = builder.toString();
        WidgetContext widgetContext = this.widgetContext;
        // The two callbacks differ only in mode: mode 0 marks the pager's image as loaded and
        // shows the left icon, mode 1 clears that flag and shows the right one. The casts need the
        // pager to be an AutoScrollViewPager.
        ViewHelper.loadCurvedImage(this.context, bannerUrl, imageView, widgetContext, 0, 1, new BannerVisibilityAction((AutoScrollViewPager) viewPager, inflate, imageView, imageView2, 0), new BannerVisibilityAction((AutoScrollViewPager) viewPager, inflate, imageView, imageView2, 1));
        LinearLayout linearLayout = (LinearLayout) inflate.findViewById(R.id.linearBannerLayout);
        CuratedVarientWidgetData.RailsItem railsItem2 = this.railsItems.get(position);
        // The tag holds the item's actual position, not the page index; a null item is tagged 0.
        linearLayout.setTag(railsItem2 != null ? Integer.valueOf(railsItem2.getActualPosition()) : 0);
        linearLayout.setOnClickListener(new ActionClickListener(this, 28));
        return inflate;
    }
}
