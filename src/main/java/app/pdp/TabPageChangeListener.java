/*
 * Reacts to ViewPager page selection for an image and video slider. Only mode 0 does any work, and
 * only in onPageSelected. There it maps the pager position through the adapter, moves the
 * indicator, pauses players and posts follow-up work for the new page. The scroll and scroll-state
 * callbacks do nothing in any mode.
 */
package app.pdp;

import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import addtocart.AddToCartSheet;
import addtocart.PlayerViewsAction;
import app.banner.HeadersBuilder;
import app.homepage.quaretia.RecyclingPagerAdapter;
import app.image.ImageLoaderRegistry;
import app.slider.PageSelectedRunnable;
import app.ui.binding.ProductCardBinding;
import app.ui.binding.ProductDetailBinding2;
import app.videoplayer.ui.ImageVideoPagerAdapter;

import androidx.viewbinding.ViewBinding;

import androidx.viewpager.widget.ViewPager;


public final class TabPageChangeListener implements ViewPager.OnPageChangeListener {
    /**
     * In mode 0, source must be an ImageVideoPagerAdapter, holder an ImageVideoSliderWidget and
     * binding a ProductCardBinding, since onPageSelected casts them before its try block.
     */
    public final int mode;
    public final RecyclingPagerAdapter source;
    public final Object holder;
    public final ViewBinding binding;
    public TabPageChangeListener(RecyclingPagerAdapter adapter, Object sliderWidget, ViewBinding productDetailBinding, int scrollListener) {
        this.mode = scrollListener;
        this.source = adapter;
        this.holder = sliderWidget;
        this.binding = productDetailBinding;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        switch (this.mode) {
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        switch (this.mode) {
        }
    }

    @Override
    public void onPageSelected(int position) {
        switch (this.mode) {
            case 0:
                ImageVideoPagerAdapter pagerAdapter = (ImageVideoPagerAdapter) this.source;
                ProductCardBinding productCardBinding = (ProductCardBinding) this.binding;
                ImageVideoSliderWidget sliderWidget = (ImageVideoSliderWidget) this.holder;
                try {
                    // The indicator and the posted runnable use this adapter position, not the raw
                    // pager position.
                    int realPosition = pagerAdapter.getRealPosition(position);
                    HeadersBuilder headersBuilder = sliderWidget.mediaListener;
                    if (headersBuilder != null) {
                        headersBuilder.setIndicatorImages((LinearLayout) productCardBinding.extraRow, realPosition);
                    }
                    // Players are paused first, and the PageSelectedRunnable is posted to the
                    // pager so it runs on a later pass of the main thread's message queue, after
                    // this callback returns.
                    sliderWidget.pausePlayers();
                    ((ViewPager) productCardBinding.ratingView).post(new PageSelectedRunnable(sliderWidget, realPosition, pagerAdapter, productCardBinding));
                } catch (Exception unused) {
                    // If any step above throws, the indicator is set from the raw pager position
                    // instead, so it still moves when the position mapping fails.
                    HeadersBuilder headersBuilder2 = sliderWidget.mediaListener;
                    if (headersBuilder2 != null) {
                        headersBuilder2.setIndicatorImages((LinearLayout) productCardBinding.extraRow, position);
                    }
                }
                return;
        }
    }
}
