/*
 * Deferred UI step handed to the image-loading helpers. When invoked, it registers a one-shot
 * BannerLayoutListener that resizes the banner's contentLayout after layout completes. Types 0 and
 * 2 measure bannerImage as it stands. Types 1 and 3 first swap bannerImage out for iconImage and
 * measure that. BannerWidget.createBannerView passes types 0 and 1 to the GIF loader and types 2
 * and 3 to the curved-image loader.
 */
package app.banner5;

import kotlin.jvm.functions.Function0;

import android.view.View;
import android.view.ViewTreeObserver;

import app.ui.binding.LottieBannerBinding;

import kotlin.Unit;

import app.errors.AppUtils;

public final class BannerLayoutAction implements Function0 {
    
    public final int type;

    public final LottieBannerBinding binding;
    
    public BannerLayoutAction(final LottieBannerBinding binding, final int type) {
        this.type = type;
        this.binding = binding;
    }
    
    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0: {
                final LottieBannerBinding binding = this.binding;
                binding.bannerImage.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)new BannerLayoutListener(binding, 0));
                return Unit.INSTANCE;
            }
            // Hides the banner image and shows iconImage before listening, so the listener's later
            // height read comes from the icon.
            case 1: {
                final LottieBannerBinding binding2 = this.binding;
                AppUtils.hideView((View)binding2.bannerImage);
                final LottieBannerBinding binding3 = this.binding;
                AppUtils.showView((View)binding3.iconImage);
                binding3.iconImage.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)new BannerLayoutListener(binding2, 1));
                return Unit.INSTANCE;
            }
            case 2: {
                final LottieBannerBinding binding4 = this.binding;
                binding4.bannerImage.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)new BannerLayoutListener(binding4, 2));
                return Unit.INSTANCE;
            }
            // Reached for type 3 and any other value; it behaves like type 1 but tags the listener
            // 3.
            default: {
                final LottieBannerBinding binding5 = this.binding;
                AppUtils.hideView((View)binding5.bannerImage);
                final LottieBannerBinding binding6 = this.binding;
                AppUtils.showView((View)binding6.iconImage);
                binding6.iconImage.getViewTreeObserver().addOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener)new BannerLayoutListener(binding5, 3));
                return Unit.INSTANCE;
            }
        }
    }
}
