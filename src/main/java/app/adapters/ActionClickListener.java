/*
 * Routes a click to one of several screens by clickType, with target holding the object that the
 * matching branch needs. Each branch casts target to its own type and reads that object's fields.
 * It then logs an analytics event and starts an intent, or hands data to a listener. The target
 * type and clickType are fixed at construction and must agree, since a mismatch fails the cast
 * with a ClassCastException on click.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import in.dmart.dataprovider.model.notificationpanel.NotificationData;
import in.dmart.notifyme.MySubscribedListActivity;
import in.dmart.pushnotification.NotificationImageViewActivity;

import app.deeplink.DeepLinkRouter;
import app.notification.BackInStockFragment;
import app.notification.NotificationItemListener;
import app.widget.segment.TortaLioHolder;
import app.widget.segment.TortaLioHolder2;
import com.google.android.play.core.appupdate.SharedHelpers;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; values other than 0 to 3 fall to the default branch.
     */
    public final int clickType;
    /**
     * Kept as Object so one listener class serves unrelated targets; onClick casts it per branch.
     */
    public final Object target;

    public ActionClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 is OrderUpdatesAdapter, 1 BackInStockFragment, 2 TortaLioHolder, 3
        // TortaLioHolder2, and any other value NotificationImageViewActivity.
        switch (this.clickType) {
            default:
                NotificationImageViewActivity notificationImageViewActivity = (NotificationImageViewActivity) this.target;
                // The intent is built only from fields read off the activity.
                Intent intent = DeepLinkRouter.createDeepLinkIntent(notificationImageViewActivity, notificationImageViewActivity.landingPage, notificationImageViewActivity.pageHeaderValue, notificationImageViewActivity.landingPageValue, notificationImageViewActivity.notificationTitle, notificationImageViewActivity.notificationBody, notificationImageViewActivity.notificationImageUrl, notificationImageViewActivity.notificationTitleTextColor, notificationImageViewActivity.notificationRequestId);
                if (intent != null) {
                    intent.addFlags(67108864);
                    notificationImageViewActivity.startActivity(intent);
                    // The activity finishes only when an intent was built; a null intent leaves it
                    // open and nothing happens.
                    notificationImageViewActivity.finish();
                    return;
                }
                return;
            case 1:
                BackInStockFragment backInStockFragment = (BackInStockFragment) this.target;
                // A fragment with no context, such as one already detached, neither logs nor
                // navigates.
                if (backInStockFragment.getContext() != null) {
                    try {
                        // Any logging failure is swallowed so it cannot stop the navigation below.
                        SharedHelpers.logEventWithMask(backInStockFragment.getContext(), (String) null, (String) null, "My_Subscription_List_Btn_Click", (Bundle) null, 118);
                    } catch (Exception e) {
                    }
                    backInStockFragment.startActivity(new Intent(backInStockFragment.getContext(), MySubscribedListActivity.class));
                    return;
                }
                return;
            case 2:
                TortaLioHolder tortaLioHolder = (TortaLioHolder) this.target;
                Context context = tortaLioHolder.context;
                Bundle bundle = new Bundle();
                bundle.putString("title", tortaLioHolder.title);
                // Logging is not guarded here, so an exception from it skips the navigation.
                SharedHelpers.logEventWithMask(context, (String) null, (String) null, "Segment_View_All_Click", bundle, 102);
                Intent intent2 = DeepLinkRouter.createIntent(context, tortaLioHolder.actionUrl, tortaLioHolder.title);
                // A null intent from the router means nothing is opened.
                if (intent2 != null) {
                    context.startActivity(intent2);
                    return;
                }
                return;
            case 3:
                TortaLioHolder2 tortaLioHolder2 = (TortaLioHolder2) this.target;
                Context context2 = tortaLioHolder2.context;
                Bundle bundle2 = new Bundle();
                bundle2.putString("title", tortaLioHolder2.subtitle);
                SharedHelpers.logEventWithMask(context2, (String) null, (String) null, "Segment_View_All_Click", bundle2, 102);
                // The holder's title fills the argument that case 2 fills with actionUrl, and
                // subtitle serves both as the logged title and as the third argument.
                Intent intent3 = DeepLinkRouter.createIntent(context2, tortaLioHolder2.title, tortaLioHolder2.subtitle);
                if (intent3 != null) {
                    context2.startActivity(intent3);
                    return;
                }
                return;
            case 0:
                OrderUpdatesAdapter orderUpdatesAdapter = (OrderUpdatesAdapter) this.target;
                NotificationData notificationData = orderUpdatesAdapter.notificationData;
                if (notificationData != null) {
                    // Rewrites the action URL from the order id before handing the data over, e.g.
                    // order id 42 gives "/order/42".
                    notificationData.setActionUrl("/order/" + notificationData.getOrderId());
                }
                NotificationItemListener notificationItemListener = orderUpdatesAdapter.listener;
                if (notificationItemListener != null) {
                    // The listener is still called when notificationData is null, receiving null
                    // together with the adapter's viewType.
                    notificationItemListener.invoke(orderUpdatesAdapter.viewType, notificationData);
                    return;
                }
                return;
        }
    }
}
