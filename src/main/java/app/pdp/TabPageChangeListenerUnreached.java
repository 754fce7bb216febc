// The branch of TabPageChangeListener.onPageSelected (app/pdp/TabPageChangeListener.java) that nothing in
// the app creates (the app builds it with mode 0 only; mode 1 comes from the add-to-cart sheet's image
// pager in app/list/base/SearchActivityLoadTaskUnreached.kt, and ui.reel.ReelPagerAdapter is missing).
// It stays here as it stood there, out of the build (build-excludes.txt).
package app.pdp;

import app.logging.AppCenterLogger;
import ui.reel.ReelPagerAdapter;

            default:
                ReelPagerAdapter reelPagerAdapter = (ReelPagerAdapter) this.source;
                AddToCartSheet addToCartSheet = (AddToCartSheet) this.holder;
                ProductDetailBinding2 productDetailBinding = (ProductDetailBinding2) this.binding;
                try {
                    int realPosition = reelPagerAdapter.getRealPosition(position);
                    ImageLoaderRegistry imageLoaderRegistry = addToCartSheet.store;
                    if (imageLoaderRegistry != null) {
                        imageLoaderRegistry.updateIndicators(productDetailBinding.footerLayout, realPosition);
                    }
                    AppCenterLogger.invokeSafely(new PlayerViewsAction(addToCartSheet, 0));
                    return;
                } catch (Exception unused2) {
                    return;
                }
