/*
 * Handles three home-page responses, chosen by kind. Kind 0 stores the earliest-slot data, kind 1
 * loads the home page details, and any other value applies the config-features response. Each
 * branch writes into the shared HomePageFragment state and then calls back into it. Kind 1 retries
 * a failed load by queuing a fresh kind-1 callback for page 1. On error, the config kind still
 * runs the fragment's remaining startup steps.
 */
package app.home;

import androidx.core.widget.NestedScrollView;

import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dataprovider.model.configfeatures.ConfigFeaturesResponse;
import in.dmart.dataprovider.model.homepage_nordetra.EarliestSlotWidgetData;
import in.dmart.dataprovider.model.homepage_nordetra.HomePage;
import in.dmart.dataprovider.model.homepage_nordetra.HomePageObject;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetsData;

import java.util.Collection;

import api.ApiManager;

import app.callbacks3.HomeUiHelper;

import app.config.ConfigApplier;

import app.home.widgets.DelegatingAction;

import app.notification2.NotificationPermissionHelper;

import app.pref.SharedPrefs;

import app.databinding.HomePageBinding;

import network.ApiResponse;

import network.ApiCallback;

import app.errors.AppUtils;

public final class HomeQuaretiaCallback implements ApiCallback {
    public final int kind;
    public final HomePageFragment fragment;

    public HomeQuaretiaCallback(HomePageFragment homePageFragment, int i) {
        this.kind = i;
        this.fragment = homePageFragment;
    }

    @Override
    public final void onResponse(ApiResponse response, int requestCode) {
        switch (this.kind) {
            case 0:
                EarliestSlotWidgetData data = null;
                if (response != null) {
                    data = (EarliestSlotWidgetData) response.body;
                }
                // A null response stores null, replacing any earlier slot data before
                // updateEarliestSlot runs.
                this.fragment.earliestSlotData = data;
                HomePageFragment.updateEarliestSlot(this.fragment);
                return;
            case 1:
                HomePageBinding binding = this.fragment.binding;
                if (binding != null) {
                    AppUtils.hideView(binding.stockRow);
                }
                HomePageBinding binding2 = this.fragment.binding;
                if (binding2 != null) {
                    AppUtils.showView((NestedScrollView) binding2.scrollArea);
                }
                // A success resets the retry counter, so the next run of failures again gets three
                // retries.
                this.fragment.pendingCount = 0;
                this.fragment.firstPage = true;
                // allWidgetsLoaded is raised here, which HomePageCallback's page path does not do.
                this.fragment.allWidgetsLoaded = true;
                try {
                    // homePage is stored before updateTabs, so the tabs come from this response; a
                    // null response stores null.
                    this.fragment.homePage = response != null ? (HomePage) response.body : null;
                    HomePageFragment.updateTabs(this.fragment);
                    HomePage homePage = this.fragment.homePage;
                    Collection widgets = null;
                    if (homePage != null) {
                        HomePageObject homePageObject = homePage.getHomePageObject();
                        if (homePageObject != null) {
                            WidgetsData data2 = homePageObject.getData();
                            if (data2 != null) {
                                widgets = data2.getWidgets();
                            }
                        }
                    }
                    // An empty or missing widget list is reported, yet onHomePageLoaded still runs
                    // with the stored page.
                    if (widgets == null || widgets.isEmpty()) {
                        HomePageFragment.reportLoadError(this.fragment);
                    }
                    HomePageFragment.onHomePageLoaded(this.fragment, this.fragment.homePage, true);
                    this.fragment.flushPending();
                    return;
                } catch (Exception unused) {
                    return;
                }
            default:
                // A response applies only when its raw result reports success. Anything else, a
                // null response included, is dropped without reaching onError.
                if (response != null && response.raw.isSuccessful()) {
                    ConfigFeaturesResponse resp = (ConfigFeaturesResponse) response.body;
                    HomePageFragment homePageFragment = this.fragment;
                    // Config applies only while the fragment is added; fetchConfig and
                    // fetchActiveOrders follow, so they run after the config is in place.
                    if (homePageFragment.isAdded()) {
                        ConfigApplier.applyConfig(homePageFragment.getContext(), resp, homePageFragment);
                        homePageFragment.fetchConfig();
                        homePageFragment.fetchActiveOrders(false);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onError(ErrorBody errorBody, int errorCode) {
        switch (this.kind) {
            case 0:
                // A failure keeps whatever earliestSlotData was stored before and only reruns
                // updateEarliestSlot.
                HomePageFragment.updateEarliestSlot(this.fragment);
                return;
            case 1:
                SharedPrefs.removeKeyFromFile(null, "espotdata");
                this.fragment.loading = false;
                this.fragment.firstPage = false;
                this.fragment.handleError(errorCode);
                int pendingCount = this.fragment.pendingCount;
                // Counts 0, 1 and 2 retry. From a fresh count of 0, the fourth failure in a row
                // sees 3 and stops.
                if (pendingCount <= 2) {
                    this.fragment.pendingCount = pendingCount + 1;
                    // A null tab file name is sent as empty. pageNumber is reset so the retry
                    // fetches page 1 under request code 1 with a new kind-1 callback.
                    String str = this.fragment.selectedTabFileName;
                    if (str == null) {
                        str = "";
                    }
                    String s2 = str;
                    this.fragment.pageNumber = 1;
                    HomeQuaretiaCallback callback = new HomeQuaretiaCallback(this.fragment, 1);
                    ApiManager.enqueueCall(ApiManager.getApi(false).getHomepage("details", "mobile", s2), callback, 1);
                    return;
                }
                // After the retries, later pages flush pending work, and page 1 shows an error
                // state bound to a DelegatingAction naming callWidgetsApi.
                if (this.fragment.pageNumber != 1) {
                    this.fragment.flushPending();
                    return;
                } else {
                    HomeUiHelper homeUtils = this.fragment.homeUtils;
                    HomePageBinding binding = this.fragment.binding;
                    DelegatingAction action = new DelegatingAction(0, this.fragment, HomePageFragment.class, "callWidgetsApi", "callWidgetsApi()V", 0, 28);
                    homeUtils.getClass();
                    HomeUiHelper.bindErrorState(binding, (kotlin.jvm.functions.Function0) action);
                    return;
                }
            default:
                // Without config features, the fragment still goes through its startup: header
                // details, config, active orders and the notification permission request, then
                // error handling. readyToShow is raised before tryShowNudge and handleDeepLink
                // run.
                this.fragment.fetchHeaderDetails();
                this.fragment.fetchConfig();
                this.fragment.fetchActiveOrders(false);
                NotificationPermissionHelper.requestPermission(this.fragment.getActivity(), this.fragment.permissionLauncher, false);
                this.fragment.handleError(errorCode);
                this.fragment.readyToShow = true;
                this.fragment.tryShowNudge();
                this.fragment.handleDeepLink();
                return;
        }
    }
}
