/*
 * Click handler that forwards a tap to a banner widget, passing along the DataModel captured at
 * construction. The type value is stored, but every value leads to the same call.
 */
package app.homepage;

import android.view.View;

import app.home.banner.BannerWidget;

import in.dmart.dataprovider.model.homepage_nordetra.DataModel;

public final class HomepageQuaretiaClickListener implements View.OnClickListener {
    public final int type;
    public final BannerWidget bannerWidget;
    /**
     * Captured model, handed to onBannerClick unchanged on every click. It is not checked for null
     * here.
     */
    public final DataModel dataModel;

    public HomepageQuaretiaClickListener(BannerWidget bannerWidget, DataModel dataModel, int type) {
        this.type = type;
        this.bannerWidget = bannerWidget;
        this.dataModel = dataModel;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Type 0, type 1 and any other value each call onBannerClick with the same model. A null
        // widget turns the click into a no-op.
        switch (this.type) {
            case 0:
                BannerWidget bannerWidget = this.bannerWidget;
                if (bannerWidget != null) {
                    bannerWidget.onBannerClick(this.dataModel);
                    return;
                }
                return;
            case 1:
                BannerWidget bannerWidget2 = this.bannerWidget;
                if (bannerWidget2 != null) {
                    bannerWidget2.onBannerClick(this.dataModel);
                    return;
                }
                return;
            default:
                BannerWidget bannerWidget3 = this.bannerWidget;
                if (bannerWidget3 != null) {
                    bannerWidget3.onBannerClick(this.dataModel);
                    return;
                }
                return;
        }
    }
}
