/*
 * Handles a tap on an item of an in-app nudge. It closes the nudge window held in a static field
 * of ListingProductHelper, then logs an In_App_Nudge_Click analytics event through SharedHelpers.
 * It then asks DeepLinkRouter to turn the item's action URL and title into an Intent, and starts
 * that Intent from the stored context. The kind given at construction only picks which window is
 * closed; logging and navigation are the same for every kind.
 */
package app.listener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialog;

import com.bumptech.glide.ListingProductHelper;
import com.google.android.play.core.appupdate.SharedHelpers;

import app.deeplink.DeepLinkRouter;
import in.dmart.dataprovider.model.inAppNudge.InAppNudgeConfigItem;
import in.dmart.dataprovider.model.inAppNudge.InAppNudgeWidgetDataItem;

public final class InAppNudgeClickHandler {

    /**
     * 0 selects the nudge dialog; any other value selects the nudge bottom sheet.
     */
    public final int kind;

    public final Context context;

    /**
     * Must be non-null, because its notification id is read on every click without a check.
     */
    public final InAppNudgeConfigItem configItem;

    public InAppNudgeClickHandler(Context context, InAppNudgeConfigItem configItem, int kind) {
        this.kind = kind;
        this.context = context;
        this.configItem = configItem;
    }

    /**
     * The two kinds differ only in which AppCompatDialog field is dismissed: ListingProductHelper.nudgeDialog for kind 0, ListingProductHelper.nudgeBottomSheet for any
     * other kind. Both then log the click and open the deep link.
     */
    public final void handleClick(InAppNudgeWidgetDataItem item) {
        switch (this.kind) {
            case 0 -> {
                AppCompatDialog nudgeDialog;
                nudgeDialog = ListingProductHelper.nudgeDialog;
                if (nudgeDialog != null) {
                    nudgeDialog.dismiss();
                }
                Bundle bundle = new Bundle();
                bundle.putString("uniqueId", this.configItem.getNotificationId());
                // A null item still logs the event, with a null landing page and title, and passes
                // those nulls on to the deep-link resolver.
                bundle.putString("landingPage", (item != null ? item.getActionURL() : null));
                bundle.putString("pageTitle", (item != null ? item.getTitle() : null));
                SharedHelpers.logEventWithMask(this.context, null, null, "In_App_Nudge_Click", bundle, 102);
                Intent intent;
                String landingPage;
                String pageTitle;
                landingPage = (item != null ? item.getActionURL() : null);
                pageTitle = (item != null ? item.getTitle() : null);
                intent = DeepLinkRouter.resolveDeepLink(this.context, landingPage, pageTitle);
                // When no Intent is resolved, nothing opens, but the window is already closed and
                // the click is already logged.
                if (intent != null) {
                    this.context.startActivity(intent);
                }
            }
            // Arrow cases do not fall through, so kind 0 never reaches this branch.
            default -> {
                AppCompatDialog bottomSheet;
                bottomSheet = ListingProductHelper.nudgeBottomSheet;
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                Bundle bundle = new Bundle();
                bundle.putString("uniqueId", this.configItem.getNotificationId());
                bundle.putString("landingPage", (item != null ? item.getActionURL() : null));
                bundle.putString("pageTitle", (item != null ? item.getTitle() : null));
                SharedHelpers.logEventWithMask(this.context, null, null, "In_App_Nudge_Click", bundle, 102);
                Intent intent;
                String landingPage;
                String pageTitle;
                landingPage = (item != null ? item.getActionURL() : null);
                pageTitle = (item != null ? item.getTitle() : null);
                intent = DeepLinkRouter.resolveDeepLink(this.context, landingPage, pageTitle);
                if (intent != null) {
                    this.context.startActivity(intent);
                }
            }
        }
    }
}
