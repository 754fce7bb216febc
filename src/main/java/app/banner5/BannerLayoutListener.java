/*
 * Runs once after the next layout pass and sizes a banner's contentLayout to match the image it
 * sits over. Types 0 and 2 copy bannerImage's laid-out height; type 1 and any other value copy
 * iconImage's height. Width is always MATCH_PARENT. BannerLayoutAction registers it on the
 * observer of the same view it later removes itself from.
 */
package app.banner5;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import app.ui.binding.LottieBannerBinding;

public final class BannerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    
    public final int type;

    public final LottieBannerBinding binding;
    
    public BannerLayoutListener(final LottieBannerBinding binding, final int type) {
        this.type = type;
        this.binding = binding;
    }
    
    @Override
    public final void onGlobalLayout() {
        switch (this.type) {
            case 0: {
                final LottieBannerBinding binding = this.binding;
                // getHeight returns the laid-out size, so it is read here inside the layout
                // callback; an image laid out 300 px tall gives contentLayout RelativeLayout
                // params of (-1, 300).
                binding.contentLayout.setLayoutParams((ViewGroup.LayoutParams)new RelativeLayout.LayoutParams(-1, binding.bannerImage.getHeight()));
                // Unregistering makes this one-shot; left attached, it would set new params again
                // on every later layout pass.
                binding.bannerImage.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
                break;
            }
            case 1: {
                final LottieBannerBinding binding2 = this.binding;
                binding2.contentLayout.setLayoutParams((ViewGroup.LayoutParams)new RelativeLayout.LayoutParams(-1, binding2.iconImage.getHeight()));
                binding2.iconImage.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
                break;
            }
            case 2: {
                final LottieBannerBinding binding3 = this.binding;
                binding3.contentLayout.setLayoutParams((ViewGroup.LayoutParams)new RelativeLayout.LayoutParams(-1, binding3.bannerImage.getHeight()));
                binding3.bannerImage.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
                break;
            }
            default: {
                final LottieBannerBinding binding4 = this.binding;
                binding4.contentLayout.setLayoutParams((ViewGroup.LayoutParams)new RelativeLayout.LayoutParams(-1, binding4.iconImage.getHeight()));
                binding4.iconImage.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)this);
                break;
            }
        }
    }
}
