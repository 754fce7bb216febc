/*
 * Handles two home-page responses, chosen by kind. Kind 0 compares the page version with the one
 * saved in SharedPrefs, then either refreshes the drawn widgets or rebuilds the page. Any other
 * kind takes a parsed HomePage and hands it to the fragment. Both kinds read and write the
 * fragment's fields directly (binding, pendingCount, firstPage, pageNumber, homePage), so they act
 * on whatever state it holds when the response arrives. On failure, kind 0 always rebuilds from
 * scratch. The other kinds retry the selected tab a limited number of times, except for error code
 * -15, and then show an error state or flush pending work.
 */
package app.home;

import androidx.core.widget.NestedScrollView;

import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dataprovider.model.homepage_nordetra.HomePage;
import in.dmart.dataprovider.model.homepage_nordetra.HomePageObject;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetsData;
import in.dmart.dataprovider.model.login.receive.LoginData;

import java.util.Collection;

import org.json.JSONObject;

import app.base.BaseActivity;

import app.callbacks3.HomeUiHelper;

import app.listing2.HomeBaseFragment;

import app.net.WidgetHandler;

import app.home.widgets.DelegatingAction;

import app.pref.SharedPrefs;

import app.databinding.HomePageBinding;

import network.ApiResponse;

import network.ApiCallback;

import app.errors.AppUtils;

public final class HomePageCallback implements ApiCallback {
    /**
     * Selects the branch in onResponse and onError: 0 is the version check, and every other value
     * takes the page-load path.
     */
    public final int kind;
    public final HomePageFragment fragment;

    public HomePageCallback(HomePageFragment homePageFragment, int i) {
        this.kind = i;
        this.fragment = homePageFragment;
    }

    @Override
    public final void onResponse(ApiResponse response, int requestCode) {
        switch (this.kind) {
            case 0:
                // Only refreshHost depends on the fragment being ready; the version check below
                // runs either way.
                if (HomeBaseFragment.isReady(this.fragment)) {
                    this.fragment.refreshHost();
                }
                try {
                    // With no saved version, the comparison fails for any non-empty server
                    // version, which leads to the espotdata clear and a full reload.
                    String str = SharedPrefs.getString("HomePageVersion", "HomePageVersion", null);
                    if (str == null) {
                        str = "";
                    }
                    // The body becomes text through String.valueOf, so a null response yields
                    // "null". That is not a JSON object, so it throws into the catch and causes a
                    // full reload. getString throws the same way when version is absent.
                    JSONObject jSONObject = new JSONObject(String.valueOf(response != null ? response.body : null));
                    if (str.equals(jSONObject.getString("version"))) {
                        HomePageBinding g = this.fragment.binding;
                        // On the same version, an absent binding or a priceRow that already has
                        // children only refreshes the widgets. A live binding whose priceRow is
                        // empty gets a full reload, since there is nothing there to refresh.
                        if (g == null || g.priceRow.getChildCount() != 0) {
                            HomePageFragment.refreshWidgets(this.fragment);
                        } else {
                            reloadFromScratch();
                        }
                    } else {
                        // A changed version discards the stored espotdata before the rebuild
                        // starts.
                        SharedPrefs.removeKeyFromFile(null, "espotdata");
                        reloadFromScratch();
                    }
                    // When login data is saved, a WidgetHandler for "home" gets the host activity
                    // as its callback. The cast needs the activity to be a BaseActivity, and a
                    // failed cast lands in the catch below.
                    LoginData loginData = (LoginData) SharedPrefs.getObject("logindata", "logindata", LoginData.class);
                    if (loginData != null) {
                        WidgetHandler widgetHandler = new WidgetHandler(this.fragment.getActivity(), "home", this.fragment);
                        widgetHandler.callback = (BaseActivity) this.fragment.getActivity();
                    }
                    // The new version is saved only after the branch above finishes. If anything
                    // earlier threw, the old version stays, and the next response is compared
                    // against it again.
                    SharedPrefs.putString("HomePageVersion", jSONObject.getString("version"));
                    return;
                } catch (Exception unused) {
                    // Any failure in parsing or branching falls back to a full reload.
                    reloadFromScratch();
                    return;
                }
            default:
                HomePageBinding binding3 = this.fragment.binding;
                if (binding3 != null) {
                    AppUtils.hideView(binding3.stockRow);
                }
                HomePageBinding binding4 = this.fragment.binding;
                if (binding4 != null) {
                    AppUtils.showView((NestedScrollView) binding4.scrollArea);
                }
                // Resets the retry counter before parsing, as the kind-1 success path in
                // HomeQuaretiaCallback does.
                this.fragment.pendingCount = 0;
                this.fragment.firstPage = true;
                try {
                    // Walks HomePage, HomePageObject, WidgetsData and widgets with null checks. A
                    // missing or empty widget list is reported, but processing still continues
                    // below.
                    HomePage homePage = response != null ? (HomePage) response.body : null;
                    HomePageObject homePageObject = homePage != null ? homePage.getHomePageObject() : null;
                    WidgetsData data = homePageObject != null ? homePageObject.getData() : null;
                    Collection widgets = data != null ? data.getWidgets() : null;
                    if (widgets == null || widgets.isEmpty()) {
                        HomePageFragment.reportLoadError(this.fragment);
                    }
                    // Only the first page replaces the fragment's stored homePage and rebuilds the
                    // tabs; later pages pass through without touching either.
                    if (this.fragment.pageNumber == 1) {
                        this.fragment.homePage = response != null ? (HomePage) response.body : null;
                        HomePageFragment.updateTabs(this.fragment);
                    }
                    // Passes false, while HomeQuaretiaCallback's page path passes true and then
                    // calls flushPending.
                    HomePageFragment.onHomePageLoaded(this.fragment, homePage, false);
                    return;
                } catch (Exception unused2) {
                    return;
                }
        }
    }

    /** Reloads the page from scratch behind the shimmer. */
    private void reloadFromScratch() {
        // Order matters: the shimmer covers the page before widgets are cleared and state is
        // reset, and fetchDetails runs last so the new request starts from the reset state.
        HomeUiHelper homeUtils = this.fragment.homeUtils;
        HomePageBinding binding = this.fragment.binding;
        // getClass only throws NullPointerException when homeUtils is null, before a static call
        // that does not use the instance.
        homeUtils.getClass();
        HomeUiHelper.startShimmer(binding);
        this.fragment.clearWidgets();
        this.fragment.resetState();
        HomePageFragment.fetchDetails(this.fragment);
    }

    @Override
    public final void onError(ErrorBody errorBody, int errorCode) {
        switch (this.kind) {
            case 0:
                HomePageFragment homePageFragment = this.fragment;
                // While the fragment is ready, the host is refreshed and the shimmer stopped. The
                // shimmer is then started again unconditionally, followed by the same clear, reset
                // and fetchDetails steps as reloadFromScratch.
                if (HomeBaseFragment.isReady(homePageFragment)) {
                    homePageFragment.refreshHost();
                    HomeUiHelper homeUtils = homePageFragment.homeUtils;
                    HomePageBinding binding = homePageFragment.binding;
                    homeUtils.getClass();
                    HomeUiHelper.stopShimmer(binding);
                }
                HomeUiHelper homeUtils2 = homePageFragment.homeUtils;
                HomePageBinding binding2 = homePageFragment.binding;
                homeUtils2.getClass();
                HomeUiHelper.startShimmer(binding2);
                homePageFragment.clearWidgets();
                homePageFragment.resetState();
                HomePageFragment.fetchDetails(homePageFragment);
                return;
            default:
                // Error code -15 is ignored: no flag changes, no prefs are cleared and no retry is
                // made.
                if (errorCode != -15) {
                    SharedPrefs.removeKeyFromFile(null, "espotdata");
                    this.fragment.loading = false;
                    this.fragment.firstPage = false;
                    // canLoadMore is cleared here, which the kind-1 failure path in
                    // HomeQuaretiaCallback does not do.
                    this.fragment.canLoadMore = false;
                    this.fragment.handleError(errorCode);
                    int pendingCount = this.fragment.pendingCount;
                    // Counts 0 and 1 retry and 2 stops, one fewer than HomeQuaretiaCallback's <= 2.
                    if (pendingCount < 2) {
                        this.fragment.pendingCount = pendingCount + 1;
                        // The retry reloads the currently selected tab by its file name.
                        this.fragment.fetchPage(this.fragment.selectedTabFileName);
                        return;
                    } else if (this.fragment.pageNumber == 1) {
                        HomeUiHelper homeUtils3 = this.fragment.homeUtils;
                        HomePageBinding binding3 = this.fragment.binding;
                        DelegatingAction action = new DelegatingAction(0, this.fragment, HomePageFragment.class, "callWidgetsApi", "callWidgetsApi()V", 0, 29);
                        homeUtils3.getClass();
                        HomeUiHelper.bindErrorState(binding3, (kotlin.jvm.functions.Function0) action);
                        return;
                    } else {
                        this.fragment.flushPending();
                        return;
                    }
                }
                return;
        }
    }
}
