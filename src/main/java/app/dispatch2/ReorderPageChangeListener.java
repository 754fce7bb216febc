/*
 * Keeps the three tab layouts of a QuickReorderBinding in step with a ViewPager2. When a page is
 * selected, it tells the activity which tab to mark as selected and which two to clear. The
 * activity's isInitialState flag suppresses one selection callback, and the listener clears that
 * flag after every call.
 */
package app.dispatch2;

import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import in.dmart.dorromex.DorroMexV3Activity;

import app.readonly.CollectionUtils;

import app.dorromex.QuickReorderBinding;

public final class ReorderPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final DorroMexV3Activity activity;
    public final QuickReorderBinding binding;

    public ReorderPageChangeListener(DorroMexV3Activity dorroMexV3Activity, QuickReorderBinding notificationPanelBinding) {
        this.activity = dorroMexV3Activity;
        this.binding = notificationPanelBinding;
    }

    @Override
    public final void onPageSelected(int i) {
        DorroMexV3Activity dorroMexV3Activity = this.activity;
        // While the activity is still in its initial state the tabs are left untouched for this
        // callback.
        if (!dorroMexV3Activity.isInitialState) {
            QuickReorderBinding notificationPanelBinding = this.binding;
            // Page order is All, Delivered, In Progress: page 1 maps to tabDelivered and page 2 to
            // tabInProgress. Any other index changes no tab.
            if (i == 0) {
                LinearLayout linearLayout = notificationPanelBinding.tabAll;
                dorroMexV3Activity.updateTabSelection(linearLayout, CollectionUtils.listOf(new LinearLayout[]{notificationPanelBinding.tabInProgress, notificationPanelBinding.tabDelivered}));
            } else if (i == 1) {
                LinearLayout linearLayout2 = notificationPanelBinding.tabDelivered;
                dorroMexV3Activity.updateTabSelection(linearLayout2, CollectionUtils.listOf(new LinearLayout[]{notificationPanelBinding.tabAll, notificationPanelBinding.tabInProgress}));
            } else if (i == 2) {
                LinearLayout linearLayout3 = notificationPanelBinding.tabInProgress;
                dorroMexV3Activity.updateTabSelection(linearLayout3, CollectionUtils.listOf(new LinearLayout[]{notificationPanelBinding.tabAll, notificationPanelBinding.tabDelivered}));
            }
        }
        // Cleared even when the update was skipped, so only the first callback after the flag is
        // set is ignored.
        dorroMexV3Activity.isInitialState = false;
    }
}
