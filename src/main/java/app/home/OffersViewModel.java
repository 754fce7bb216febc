package app.home;

import app.banner4.PromoNudgeManager;

import app.pref.PrefsController;

import app.viewmodel.ActivityBase;

import address.listing.callbacks.ModuleStaticInitializer;

/**
 * View model that holds one holder per home section, each built from its own
 * ModuleStaticInitializer argument.
 */
public final class OffersViewModel extends ActivityBase {

    public final qa.i_2 banners;

    public final qa.i_2 browsingOffers;

    public final qa.i_2 cartSummary;

    public final qa.i_2 orderHistory;

    public final qa.i_2 wishlist;

    public final qa.i_2 profile;

    public final qa.i_2 addresses;

    public final qa.i_2 payments;

    public OffersViewModel() {

        this.browsingOffers = new qa.i_2(new ModuleStaticInitializer(22));


        this.cartSummary = new qa.i_2(new ModuleStaticInitializer(23));


        this.orderHistory = new qa.i_2(new ModuleStaticInitializer(24));


        this.wishlist = new qa.i_2(new ModuleStaticInitializer(25));


        this.profile = new qa.i_2(new ModuleStaticInitializer(26));


        this.addresses = new qa.i_2(new ModuleStaticInitializer(27));


        this.payments = new qa.i_2(new ModuleStaticInitializer(28));


        // banners is declared first but assigned last. Final fields only need a single assignment
        // somewhere in the constructor.
        this.banners = new qa.i_2(new ModuleStaticInitializer(21));
    }

    /**
     * Clears cached offers state, then launches a fresh home-offers load in the view model's
     * scope.
     */
    public final void refreshOffers() {
        // Errors while clearing the cache are swallowed so the reload still starts.
        try {
            PrefsController.put("keyBrowsingOffers", null);
            com.bumptech.glide.c_2.i = null;
        } catch (Exception unused) {
        }
        PromoNudgeManager.clearState();
        Oa.z_2.r(androidx.lifecycle.S_2.g(this), Va.d_2.c, new LoadHomeCoroutine(this, null), 2);
    }
}
