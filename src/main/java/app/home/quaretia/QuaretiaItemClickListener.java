/*
 * Handles a tapped homepage data item in one of two ways chosen by kind at construction. With kind
 * 0 the owner is a DynamicHolder whose host serves as the Context: a non-empty action URL is
 * routed through DeepLinkRouter, otherwise an analytics event is logged and the category screen
 * opens, titled with the header text of the holder's state. Any other kind passes the item
 * unchanged to a ShoppingListUpdater owner.
 */
package app.home.quaretia;

import app.dynamicui.holder.DynamicHolder;
import app.shoppinglist.ShoppingListUpdater;
import app.deeplink.DeepLinkRouter;
import app.homepage.quaretia2.QuaretiaDataListener;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import in.dmart.dataprovider.model.homepage_nordetra.DataModel;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetContext;
import in.dmart.home.HomeActivity;

/**
 * Quaretia item click listener; kind selects the action.
 *  0 = DynamicHolder quaretia click: actionURL deep link, else category navigation
 *  other = forwards the item to a ShoppingListUpdater
 */
public final class QuaretiaItemClickListener implements QuaretiaDataListener {
    public final int kind;
    /**
     * Cast to DynamicHolder for kind 0 and to ShoppingListUpdater otherwise, so an owner of the
     * wrong type fails with ClassCastException on the first tap.
     */
    public final Object owner;

    public QuaretiaItemClickListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onDataReceived(DataModel dataModel) {
        switch (this.kind) {
            case 0:
                DynamicHolder dynamicHolder = (DynamicHolder) this.owner;
                if (dataModel.getActionURL() != null && !dataModel.getActionURL().isEmpty()) {
                    Intent intent = DeepLinkRouter.resolveDeepLink((Context) dynamicHolder.host, dataModel.getActionURL(), dataModel.getTitle());
                    // When the URL resolves to no intent the tap does nothing; there is no
                    // fallback to the category screen.
                    if (intent != null) {
                        ((Context) dynamicHolder.host).startActivity(intent);
                        return;
                    }
                    return;
                }
                Context context = (Context) dynamicHolder.host;
                if (context != null) {
                    com.google.android.play.core.appupdate.SharedHelpers.logEvent(context, "", "", "Homepage_All_Categories", null, true, true);
                    Context context2 = (Context) dynamicHolder.host;
                    // The holder's state must be a WidgetContext; its header text becomes the
                    // title of the category screen.
                    String title = ((WidgetContext) dynamicHolder.state).getHeaderText();
                    if (context2 != null) {
                        // Inside HomeActivity the fragment opens in place; from any other Context,
                        // HomeActivity is started with the same arguments under the
                        // navigateToCategoryFragment extra.
                        if (context2 instanceof HomeActivity) {
                            HomeActivity homeActivity = (HomeActivity) context2;
                            Bundle args = new Bundle();
                            args.putString("title", title);
                            args.putBoolean("isFromHamburger", false);
                            homeActivity.openCategoryFragment(args);
                            return;
                        }
                        Intent categoryIntent = new Intent(context2, HomeActivity.class);
                        Bundle args = new Bundle();
                        args.putString("title", title);
                        args.putBoolean("isFromHamburger", false);
                        categoryIntent.putExtra("navigateToCategoryFragment", args);
                        context2.startActivity(categoryIntent);
                        return;
                    }
                    return;
                }
                return;
            default:
                ((ShoppingListUpdater) this.owner).invoke(dataModel);
                return;
        }
    }
}
