/*
 * Turns a received DataModel into navigation. Each branch reads the title and action URL, both
 * null when the model is null, then resolves them through DeepLinkRouter against a Context and
 * starts the resulting Intent if one comes back. The branches differ only in how target is cast
 * and which object supplies the Context and starts the activity.
 */
package app.orders.ui;

import android.content.Context;
import android.content.Intent;

import app.deeplink.DeepLinkRouter;
import app.homepage.quaretia2.QuaretiaDataListener;
import account.menu.MyAccountFragment;

import in.dmart.dataprovider.model.homepage_nordetra.DataModel;
import in.dmart.myaccount.MyAccountActivity;
import in.dmart.orders.v2.activity.MyOrderListingV2Activity;

/**
 * Opens the action URL from quaretia data. The host depends on actionType: 0 is
 * MyOrderListingV2Activity, 1 is MyAccountFragment, any other value is MyAccountActivity. target
 * must match or the cast throws.
 */
public final class DeepLinkCallback implements QuaretiaDataListener {
    public final int actionType;
    public final Object target;

    /**
     * obj must be the type that matches i, because onDataReceived casts it without checking.
     */
    public DeepLinkCallback(Object obj, int i) {
        this.actionType = i;
        this.target = obj;
    }

    @Override
    public final void onDataReceived(DataModel dataModel) {
        switch (this.actionType) {
            case 0:
                // A null model does not stop the call; the router is still called with a null URL
                // and a null title.
                String title = dataModel != null ? dataModel.getTitle() : null;
                String actionURL = dataModel != null ? dataModel.getActionURL() : null;
                MyOrderListingV2Activity myOrderListingV2Activity = (MyOrderListingV2Activity) this.target;
                Intent resolveDeepLink = DeepLinkRouter.resolveDeepLink((Context) myOrderListingV2Activity, actionURL, title);
                // A null Intent from the router ends the callback and nothing is launched.
                if (resolveDeepLink != null) {
                    myOrderListingV2Activity.startActivity(resolveDeepLink);
                    return;
                }
                return;
            case 1:
                String title2 = dataModel != null ? dataModel.getTitle() : null;
                String actionURL2 = dataModel != null ? dataModel.getActionURL() : null;
                MyAccountFragment myAccountFragment = (MyAccountFragment) this.target;
                // Resolves against the fragment's host field rather than the fragment itself.
                // Fragment.startActivity throws IllegalStateException when the fragment is not
                // attached to an activity.
                Intent resolveDeepLink2 = DeepLinkRouter.resolveDeepLink(myAccountFragment.host, actionURL2, title2);
                if (resolveDeepLink2 != null) {
                    myAccountFragment.startActivity(resolveDeepLink2);
                    return;
                }
                return;
            default:
                String title3 = dataModel != null ? dataModel.getTitle() : null;
                String actionURL3 = dataModel != null ? dataModel.getActionURL() : null;
                MyAccountActivity myAccountActivity = (MyAccountActivity) this.target;
                Context context = myAccountActivity;
                Intent resolveDeepLink3 = DeepLinkRouter.resolveDeepLink(context, actionURL3, title3);
                if (resolveDeepLink3 != null) {
                    context.startActivity(resolveDeepLink3);
                    return;
                }
                return;
        }
    }
}
