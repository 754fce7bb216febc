/*
 * Handles clicks for several unrelated screen elements through one listener, and the integer
 * passed at construction picks the behaviour. Most branches first log an analytics event through
 * SharedHelpers.logEventWithMask. They then start an activity, close the navigation drawer or
 * dismiss a dialog held in a static AppUtils field. In the branches that wrap these steps,
 * failures go to Crashlytics and are swallowed, so the click does not crash there. Id 4 and every
 * value outside 0 to 6 share the same deep-link behaviour, which reads its target from the clicked
 * view's tag.
 */
package app.actions;

import app.errors.AppUtils;

import app.base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.play.core.appupdate.SharedHelpers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.pref.SharedPrefs;

import app.deeplink.DeepLinkRouter;


import app.ui.binding.HomeScreenBinding2;

import in.dmart.dataprovider.model.externalMessage.ReferralMyAccountPageItem;
import in.dmart.dataprovider.model.login.receive.LoginData;
import in.dmart.home.HomeActivity;
import in.dmart.myaccount.MyAccountActivity;
import in.dmart.myprofile.PersonalDetailActivity;
import in.dmart.brametix.BrameTixActivity;

/**
 * Both fields are final, so an instance keeps one context and one behaviour for its whole life; a
 * different behaviour needs a new listener.
 */
public final class ClickActionListener implements View.OnClickListener {
    // Selects which click behaviour this listener performs
    public final int actionId;
    /**
     * Used to start activities and to log most events; it can differ from the clicked view's own
     * context, which case 0 uses for logging and case 2 uses to find the BaseActivity.
     */
    public final Context context;

    /**
     * The id is not validated: any value other than 0 to 6 reaches the deep-link default branch.
     */
    public ClickActionListener(Context context, int i) {
        this.actionId = i;
        this.context = context;
    }

    @Override
    public final void onClick(View view) {
        ReferralMyAccountPageItem referralMyAccountPageItem;
        switch (this.actionId) {
            case 0:
                // The analytics call is wrapped so a logging failure still lets BrameTixActivity
                // open.
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("screenClass", "HomePageClass");
                    SharedHelpers.logEventWithMask(view.getContext(), null, null, "Brametix_view_now", bundle, 102);
                } catch (Exception e) {
                    FirebaseCrashlytics.getInstance().recordException(e);
                }
                Context context = this.context;
                // The activity is started from the stored context, while the event above was
                // logged with the view's context.
                context.startActivity(new Intent(context, BrameTixActivity.class));
                return;
            case 1:
                Context context2 = this.context;
                SharedHelpers.logEventWithMask(context2, null, null, "Last_Order_Empty_Btn_Click", null, 118);
                if (context2 != null) {
                    // Inside HomeActivity the category fragment opens in place; from anywhere else
                    // HomeActivity is started with the same bundle under the
                    // navigateToCategoryFragment extra, so both paths carry a null title and
                    // isFromHamburger false.
                    if (context2 instanceof HomeActivity) {
                        HomeActivity homeActivity = (HomeActivity) context2;
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("title", null);
                        bundle2.putBoolean("isFromHamburger", false);
                        homeActivity.openCategoryFragment(bundle2);
                        return;
                    }
                    Intent intent = new Intent(context2, HomeActivity.class);
                    Bundle bundle3 = new Bundle();
                    bundle3.putString("title", null);
                    bundle3.putBoolean("isFromHamburger", false);
                    intent.putExtra("navigateToCategoryFragment", bundle3);
                    context2.startActivity(intent);
                    return;
                }
                return;
            case 2:
                Context context3 = this.context;
                // A null view context counts as a match: the cast below then yields null, and the
                // branch returns after logging without touching the drawer. A context that is not
                // a BaseActivity skips both logging and closing.
                if (view.getContext() == null ? true : view.getContext() instanceof BaseActivity) {
                    try {
                        SharedHelpers.logEventWithMask(context3, null, null, "Back_Button", null, 118);
                        BaseActivity baseActivity = (BaseActivity) view.getContext();
                        if (baseActivity != null) {
                            HomeScreenBinding2 homeScreenBinding2 = baseActivity.baseBinding;
                            if (homeScreenBinding2 != null) {
                                ((DrawerLayout) homeScreenBinding2.sixthView).close();
                                return;
                            }
                            return;
                        }
                        return;
                    } catch (Exception e2) {
                        FirebaseCrashlytics.getInstance().recordException(e2);
                        return;
                    }
                }
                return;
            case 3:
                Context context4 = this.context;
                SharedHelpers.logEventWithMask(context4, null, null, "My_Acc_Edit_Profile", null, 102);
                // Edit profile opens only when a LoginData object is stored under the logindata
                // key; with no stored login the click does nothing beyond logging.
                if (((LoginData) SharedPrefs.getObject("logindata", "logindata", LoginData.class)) != null) {
                    context4.startActivity(new Intent(context4, PersonalDetailActivity.class));
                    return;
                }
                return;
            case 4:
                Context context5 = this.context;
                // The tag must be a ReferralMyAccountPageItem or null; any other type makes the
                // cast throw, and this branch has no catch.
                Object tag = view.getTag();
                if (tag != null) {
                    referralMyAccountPageItem = (ReferralMyAccountPageItem) tag;
                } else {
                    referralMyAccountPageItem = null;
                }
                // With no item, a null URL and a null title are passed to the router; nothing
                // starts when it returns no intent.
                Intent resolveDeepLink = DeepLinkRouter.resolveDeepLink(context5, referralMyAccountPageItem != null ? referralMyAccountPageItem.getActionURL() : null, referralMyAccountPageItem != null ? referralMyAccountPageItem.getTitle() : null);
                if (resolveDeepLink != null) {
                    context5.startActivity(resolveDeepLink);
                    return;
                }
                return;
            case 5:
                Context context6 = this.context;
                try {
                    SharedHelpers.logEventWithMask(context6, null, null, "Phone_No_Change_Dialog_Closed", null, 118);
                } catch (Exception e3) {
                    FirebaseCrashlytics.getInstance().recordException(e3);
                }
                try {
                    // The dialog is read from the shared static AppUtils.activityDelegate, so the
                    // click only closes a dialog that other code stored there and that is still
                    // showing.
                    AppCompatDialog appCompatDialog = AppUtils.activityDelegate;
                    if (appCompatDialog != null && appCompatDialog.isShowing()) {
                        AppCompatDialog appCompatDialog2 = AppUtils.activityDelegate;
                        if (appCompatDialog2 != null) {
                            appCompatDialog2.dismiss();
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    FirebaseCrashlytics.getInstance().recordException(e4);
                    return;
                }
            case 6:
                Context context7 = this.context;
                try {
                    SharedHelpers.logEventWithMask(context7, null, null, "Signout_Alert_Dismiss", null, 118);
                } catch (Exception e5) {
                    FirebaseCrashlytics.getInstance().recordException(e5);
                }
                try {
                    // Works like the branch above, but for the sign-out dialog stored in
                    // AppUtils.signOutDialog.
                    AppCompatDialog appCompatDialog3 = AppUtils.signOutDialog;
                    if (appCompatDialog3 != null && appCompatDialog3.isShowing()) {
                        AppCompatDialog appCompatDialog4 = AppUtils.signOutDialog;
                        if (appCompatDialog4 != null) {
                            appCompatDialog4.dismiss();
                            return;
                        }
                        return;
                    }
                    return;
                } catch (Exception e6) {
                    FirebaseCrashlytics.getInstance().recordException(e6);
                    return;
                }
            default:
                // Every unlisted id behaves exactly like case 4, resolving the tagged item's
                // action URL and title into an intent.
                Context context8 = this.context;
                int i2 = MyAccountActivity.initMarker;
                Object tag2 = view.getTag();
                if (tag2 != null) {
                    referralMyAccountPageItem = (ReferralMyAccountPageItem) tag2;
                } else {
                    referralMyAccountPageItem = null;
                }
                Intent resolveDeepLink2 = DeepLinkRouter.resolveDeepLink(context8, referralMyAccountPageItem != null ? referralMyAccountPageItem.getActionURL() : null, referralMyAccountPageItem != null ? referralMyAccountPageItem.getTitle() : null);
                if (resolveDeepLink2 != null) {
                    context8.startActivity(resolveDeepLink2);
                    return;
                }
                return;
        }
    }
}
