package app.banner6;

import kotlin.jvm.functions.Function0;

import app.errors.AppUtils;

import android.view.View;
import android.widget.ImageView;

import in.dmart.infiniteViewPager.AutoScrollViewPager;

import kotlin.Unit;

// Mode 0 shows the left icon and hides the right one; any other mode does the opposite.
public final class BannerVisibilityAction implements Function0 {

    public final int mode;

    public final AutoScrollViewPager pager;

    public final View itemView;

    public final ImageView leftIcon;

    public final ImageView rightIcon;

    /**
     * All four views may be null, and each step below skips a null one. Mode is fixed at
     * construction, so one instance always applies the same layout.
     */
    public BannerVisibilityAction(AutoScrollViewPager autoScrollViewPager, View view, ImageView imageView, ImageView imageView2, int mode) {
        this.mode = mode;
        this.pager = autoScrollViewPager;
        this.itemView = view;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                AutoScrollViewPager autoScrollViewPager = this.pager;
                if (autoScrollViewPager != null) {
                    // Both branches record itemView as the pager's itemLayout; only imageLoaded and
                    // which icon shows differ between modes.
                    autoScrollViewPager.imageLoaded = true;
                    autoScrollViewPager.itemLayout = this.itemView;
                }
                ImageView imageView = this.leftIcon;
                if (imageView != null) {
                    AppUtils.showView(imageView);
                }
                ImageView imageView2 = this.rightIcon;
                if (imageView2 != null) {
                    AppUtils.hideView(imageView2);
                }
                // Both branches return the same Unit.INSTANCE value, so callers cannot tell which mode
                // ran.
                return Unit.INSTANCE;
            default:
                AutoScrollViewPager autoScrollViewPager2 = this.pager;
                if (autoScrollViewPager2 != null) {
                    autoScrollViewPager2.imageLoaded = false;
                    autoScrollViewPager2.itemLayout = this.itemView;
                }
                ImageView imageView3 = this.leftIcon;
                if (imageView3 != null) {
                    AppUtils.hideView(imageView3);
                }
                ImageView imageView4 = this.rightIcon;
                if (imageView4 != null) {
                    AppUtils.showView(imageView4);
                }
                return Unit.INSTANCE;
        }
    }
}
