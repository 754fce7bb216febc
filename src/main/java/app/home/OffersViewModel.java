/*
 * Holds the home page's observable state as eight lazily created MutableLiveData holders and
 * starts the offer reload. Each holder is built by a ModuleStaticInitializer on the first
 * getValue, which the getters below trigger. refreshOffers clears the stored browsing offers and
 * promo nudge state, then launches LoadHomeCoroutine on the IO dispatcher inside viewModelScope.
 */
package app.home;

import app.banner4.PromoNudgeManager;

import app.pref.SharedPrefs;

import androidx.lifecycle.ViewModel;

import address.listing.callbacks.ModuleStaticInitializer;

public final class OffersViewModel extends ViewModel {

    public final kotlin.Lazy banners;

    public final kotlin.Lazy browsingOffers;

    public final kotlin.Lazy cartSummary;

    public final kotlin.Lazy orderHistory;

    public final kotlin.Lazy wishlist;

    public final kotlin.Lazy profile;

    public final kotlin.Lazy addresses;

    public final kotlin.Lazy payments;

    public OffersViewModel() {

        // Kotlin's default lazy is synchronized, so concurrent first reads from different threads
        // still get a single holder.
        this.browsingOffers = kotlin.LazyKt.lazy(new ModuleStaticInitializer(22));


        this.cartSummary = kotlin.LazyKt.lazy(new ModuleStaticInitializer(23));


        this.orderHistory = kotlin.LazyKt.lazy(new ModuleStaticInitializer(24));


        this.wishlist = kotlin.LazyKt.lazy(new ModuleStaticInitializer(25));


        this.profile = kotlin.LazyKt.lazy(new ModuleStaticInitializer(26));


        this.addresses = kotlin.LazyKt.lazy(new ModuleStaticInitializer(27));


        this.payments = kotlin.LazyKt.lazy(new ModuleStaticInitializer(28));


        this.banners = kotlin.LazyKt.lazy(new ModuleStaticInitializer(21));
    }

    /* The holders under the names the home page observes them by. */
    public androidx.lifecycle.MutableLiveData getPromotions() { return (androidx.lifecycle.MutableLiveData) banners.getValue(); }
    /**
     * Returns the same holder as getPromotions, so observers of page state and of promotions watch
     * one LiveData and see every value set on either.
     */
    public androidx.lifecycle.MutableLiveData getPageState() { return getPromotions(); }
    public androidx.lifecycle.MutableLiveData getWidgetState() { return (androidx.lifecycle.MutableLiveData) browsingOffers.getValue(); }
    public androidx.lifecycle.MutableLiveData getOfferState() { return (androidx.lifecycle.MutableLiveData) cartSummary.getValue(); }
    public androidx.lifecycle.MutableLiveData getNudgeState() { return (androidx.lifecycle.MutableLiveData) orderHistory.getValue(); }
    public androidx.lifecycle.MutableLiveData getNudgeErrorState() { return (androidx.lifecycle.MutableLiveData) wishlist.getValue(); }
    public androidx.lifecycle.MutableLiveData getOrderState() { return (androidx.lifecycle.MutableLiveData) profile.getValue(); }
    public androidx.lifecycle.MutableLiveData getHeaderState() { return (androidx.lifecycle.MutableLiveData) addresses.getValue(); }
    public androidx.lifecycle.MutableLiveData getRefreshState() { return (androidx.lifecycle.MutableLiveData) payments.getValue(); }

    public void refresh() {
        refreshOffers();
    }

    public final void refreshOffers() {
        try {
            // Failures while clearing the stored and cached browsing offers are swallowed so that
            // the reload below still starts.
            SharedPrefs.putString("keyBrowsingOffers", null);
            com.bumptech.glide.ListingProductHelper.cachedBrowsingOffers = null;
        } catch (Exception unused) {
        }
        PromoNudgeManager.clearState();
        // The launch is tied to viewModelScope, so it is cancelled when the view model is cleared;
        // the network call itself is only queued inside LoadHomeCoroutine.
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, new LoadHomeCoroutine(this, null));
    }
}
