/*
 * Expands or collapses a tab view on the home page, depending on the order of two positions, and
 * only while the fragment's nudge is armed. When fromPosition is below toPosition, a gone view is
 * expanded. When it is above, a visible view is collapsed once fromPosition exceeds the view's
 * height. Each change starts the fragment's nudge timer and passes nudgeDelayMs to the expand or
 * collapse call.
 */
package app.home;

import android.view.View;

import app.callbacks3.HomeUiHelper;

import app.databinding.HomePageBinding;

import app.errors.AppUtils;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;


public final class ScrollVisibilityAction implements Function0 {
    public final int fromPosition;
    public final int toPosition;
    public final HomePageFragment fragment;

    public ScrollVisibilityAction(int i, int i2, HomePageFragment homePageFragment) {
        this.fromPosition = i;
        this.toPosition = i2;
        this.fragment = homePageFragment;
    }

    @Override
    public final Object invoke() {
        HomePageFragment homePageFragment = this.fragment;
        int i = this.fromPosition;
        int i2 = this.toPosition;
        long j = homePageFragment.nudgeDelayMs;
        ArrayList arrayList = homePageFragment.tabs;
        int i3 = 0;
        // Equal positions change nothing.
        if (i <= i2) {
            if (i < i2 && homePageFragment.nudgeArmed) {
                try {
                    HomeUiHelper homeUtils = homePageFragment.homeUtils;
                    HomePageBinding binding = homePageFragment.binding;
                    String str = homePageFragment.scrollConfig;
                    homeUtils.getClass();
                    // The view is found by scrollConfig among the fragment's tabs on every call;
                    // if none is found, nothing changes.
                    View viewFindTabView = HomeUiHelper.findTabView(binding, arrayList, str);
                    if (viewFindTabView != null && AppUtils.isGone(viewFindTabView)) {
                        homePageFragment.startNudgeTimer();
                        AppUtils.expandView(viewFindTabView, j);
                    }
                } catch (Exception unused) {
                }
            }
        } else {
            HomeUiHelper homeUtils2 = homePageFragment.homeUtils;
            HomePageBinding binding2 = homePageFragment.binding;
            String str2 = homePageFragment.scrollConfig;
            homeUtils2.getClass();
            // This lookup sits outside any try, so an exception from findTabView here reaches the
            // caller.
            View viewFindTabView2 = HomeUiHelper.findTabView(binding2, arrayList, str2);
            if (viewFindTabView2 != null) {
                i3 = viewFindTabView2.getHeight();
            }
            // The tab's height is the threshold, and it is 0 when no view is found. For example,
            // from 300 to 250 with a 120-pixel tab collapses it if visible, while from 100 to 50
            // leaves it alone.
            if (i > i3 && homePageFragment.nudgeArmed) {
                try {
                    HomeUiHelper homeUtils3 = homePageFragment.homeUtils;
                    HomePageBinding binding3 = homePageFragment.binding;
                    String str3 = homePageFragment.scrollConfig;
                    homeUtils3.getClass();
                    View viewFindTabView3 = HomeUiHelper.findTabView(binding3, arrayList, str3);
                    if (viewFindTabView3 != null && AppUtils.isVisible(viewFindTabView3)) {
                        homePageFragment.startNudgeTimer();
                        AppUtils.collapseView(viewFindTabView3, j);
                    }
                } catch (Exception unused2) {
                }
            }
        }
        return Unit.INSTANCE;
    }
}
