/*
 * Opens a screen when a QuaretiaDataListener receives a DataModel. Both branches first try the
 * model's action URL. A non-empty URL is resolved by DeepLinkRouter.resolveDeepLink with the title
 * and started from target, and nothing else happens if it resolves to null. Without a URL, type 0
 * logs a category event and opens the category screen for the model's title, while other types
 * open BelmeRoActivity with rail details from the holder's curated data. The second constructor
 * fixes type 2, which routes to the default branch.
 */
package app.home.click;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import quabetix.QuabeTixHolder;
import app.deeplink.DeepLinkRouter;
import app.dispatch.DynamicWidgetHolder;
import app.homepage.quaretia2.QuaretiaDataListener;
import app.homepage.quaretia2.QuaretiaWidget;
import app.ui.binding.AnimatedListBinding;
import quabetix.QuabeTixBinding;

import in.dmart.curated.BelmeRoActivity;
import in.dmart.dataprovider.model.homepage_nordetra.DataModel;
import in.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem;
import in.dmart.home.HomeActivity;

import app.text.StringUtils;

/**
 * type decides what widget and target are cast to. Type 0 needs a DynamicWidgetHolder and a
 * Context. Any other type needs a QuabeTixHolder and a Context. A mismatched pair throws
 * ClassCastException. Type 1 (chips product list) is not built; its branch is in
 * HomeItemClickListenerUnreached.java.
 */
public final class HomeItemClickListener implements QuaretiaDataListener {

    /**
     * Only 0 is checked; every other value takes the default branch.
     */
    public final int type;

    public final QuaretiaWidget widget;

    /**
     * Cast to Context in both branches, both to resolve the deep link and to start the resolved
     * intent.
     */
    public final Object target;

    public HomeItemClickListener(QuaretiaWidget widget, Object target, int type) {
        this.type = type;
        this.widget = widget;
        this.target = target;
    }

    @Override
    public final void onDataReceived(DataModel dataModel) {
        String str;
        switch (this.type) {
            case 0:
                // Unlike the default branch, this one reads dataModel without a null check.
                String actionURL = dataModel.getActionURL();
                if (actionURL != null && actionURL.length() != 0) {
                    Intent intentResolveDeepLink = DeepLinkRouter.resolveDeepLink((Context) this.target, dataModel.getActionURL(), dataModel.getTitle());
                    if (intentResolveDeepLink != null) {
                        ((Context) this.target).startActivity(intentResolveDeepLink);
                        return;
                    }
                    return;
                }
                String title = dataModel.getTitle();
                // The context comes from the binding's root view, not from target. With no
                // binding, root view or context, the click does nothing.
                AnimatedListBinding animatedListBinding = (AnimatedListBinding) ((DynamicWidgetHolder) this.widget).primary;
                View view;
                Context context;
                if (animatedListBinding != null && (view = animatedListBinding.rootView) != null && (context = view.getContext()) != null) {
                    com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "Homepage_All_Categories", null, 118);
                    // Inside HomeActivity the category fragment is opened in place. From any other
                    // activity, HomeActivity is started with the same two-key bundle under the
                    // navigateToCategoryFragment extra.
                    boolean isHomeActivity = context instanceof HomeActivity;
                    String categoryTitle = title;
                    if (!isHomeActivity) {
                        Intent intent = new Intent(context, (Class<?>) HomeActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("title", categoryTitle);
                        bundle.putBoolean("isFromHamburger", false);
                        intent.putExtra("navigateToCategoryFragment", bundle);
                        context.startActivity(intent);
                        return;
                    }
                    HomeActivity homeActivity = (HomeActivity) context;
                    Bundle categoryBundle = new Bundle();
                    categoryBundle.putString("title", categoryTitle);
                    categoryBundle.putBoolean("isFromHamburger", false);
                    homeActivity.openCategoryFragment(categoryBundle);
                    return;
                }
                return;
            default:
                // This branch accepts a null dataModel: the URL and title both become null and the
                // rail screen is opened.
                String actionURL3 = dataModel != null ? dataModel.getActionURL() : null;
                if (actionURL3 == null || actionURL3.length() <= 0) {
                    String railTitle;
                    if (dataModel != null) {
                        railTitle = dataModel.getTitle();
                    } else {
                        railTitle = null;
                    }
                    QuabeTixHolder quabeTixHolder = (QuabeTixHolder) this.widget;
                    QuabeTixBinding homeScreenBinding = quabeTixHolder.getBinding();
                    if (homeScreenBinding != null) {
                        RelativeLayout relativeLayout = homeScreenBinding.header;
                        Context context2;
                        // The launch context comes from the binding's header view; without a
                        // binding, header or context the click is dropped.
                        if (relativeLayout != null && (context2 = relativeLayout.getContext()) != null) {
                            Intent railIntent = StringUtils.buildIntent(context2, BelmeRoActivity.class, "", railTitle);
                            railIntent.putExtra("rails", QuabeTixHolder.Companion.toRailDetails(quabeTixHolder.getCuratedData()));
                            context2.startActivity(railIntent);
                            return;
                        }
                    }
                    return;
                }
                // The URL is non-empty here because of the guard above; the fields are simply read
                // again from the model.
                String url = null;
                if (dataModel != null) {
                    url = dataModel.getActionURL();
                }
                if (dataModel != null) {
                    str = dataModel.getTitle();
                } else {
                    str = null;
                }
                Intent intentResolveDeepLink2 = DeepLinkRouter.resolveDeepLink((Context) this.target, url, str);
                if (intentResolveDeepLink2 != null) {
                    ((Context) this.target).startActivity(intentResolveDeepLink2);
                    return;
                }
                return;
        }
    }

    /**
     * Type 2 is not 0, so this pairs the default branch with the QuabeTixHolder and Context that
     * the branch casts to.
     */
    public HomeItemClickListener(Context context, QuabeTixHolder quabeTixHolder) {
        this.type = 2;
        this.target = context;
        this.widget = quabeTixHolder;
    }
}
