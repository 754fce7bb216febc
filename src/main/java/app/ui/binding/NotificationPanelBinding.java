/*
 * Binds a view inflated elsewhere to three tabs and the ViewPager2 below them; bind is the only
 * entry point, and every id is required. After the lookups, the constructor points the alias
 * fields at the same labels, indicators and containers, so a change made through any alias affects
 * the single shared view. Toggle sends page changes to the pager of the binding that created it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import in.dmart.R;

/**
 * A three-tab screen: each tab has a container, a label and a selection indicator, above the pager
 * with the tab pages.
 */
public final class NotificationPanelBinding implements ViewBinding {
    public final View rootLayout;
    public final LinearLayout tab1Container;
    public final TextView tab1Label;
    public final View tab1Indicator;
    public final LinearLayout tab2Container;
    public final TextView tab2Label;
    public final View tab2Indicator;
    public final LinearLayout tab3Container;
    public final TextView tab3Label;
    public final View tab3Indicator;
    public final ViewPager2 viewPager;

    /**
     * The names the notification panel (NotificationPanelV4Activity and its page callbacks) reads
     * the tabs by: 1 transactions, 2 back in stock, 3 marketing. loginPrompt is the tab strip,
     * shown to signed-in users; toggle switches the pager's page.
     */
    public final TextView titleText, tvFirstTab, transactionTab;
    public final View titleIndicator, firstTabIndicator, firstButton;
    public final TextView infoText, tvSecondTab, backInStockTab;
    public final View infoIndicator, secondTabIndicator, notifyMeView;
    public final TextView summaryText, marketingTab;
    public final View summaryIndicator, thirdButton;
    public final View loginPrompt;
    /**
     * An inner-class instance, so each binding's Toggle drives that binding's own viewPager.
     */
    public final Toggle toggle;

    /** Selects a page of the panel's pager. */
    public final class Toggle {
        /**
         * ViewPager2 clamps page to its adapter's range: with three pages, 5 selects page 2 and -1
         * selects page 0, and with no adapter or no items nothing happens.
         */
        public void setState(int page) {
            // This overload scrolls smoothly to the page.
            viewPager.setCurrentItem(page);
        }
    }

    private NotificationPanelBinding(View root) {
        rootLayout = root;
        tab1Container = required(root, R.id.tab1Container);
        tab1Label = required(root, R.id.tab1Label);
        tab1Indicator = required(root, R.id.tab1Indicator);
        tab2Container = required(root, R.id.tab2Container);
        tab2Label = required(root, R.id.tab2Label);
        tab2Indicator = required(root, R.id.tab2Indicator);
        tab3Container = required(root, R.id.tab3Container);
        tab3Label = required(root, R.id.tab3Label);
        tab3Indicator = required(root, R.id.tab3Indicator);
        viewPager = required(root, R.id.viewPager);
        // A chained assignment: all three names get tab1Label, so titleText == transactionTab.
        titleText = tvFirstTab = transactionTab = tab1Label;
        titleIndicator = firstTabIndicator = tab1Indicator;
        firstButton = tab1Container;
        infoText = tvSecondTab = backInStockTab = tab2Label;
        infoIndicator = secondTabIndicator = tab2Indicator;
        notifyMeView = tab2Container;
        summaryText = marketingTab = tab3Label;
        summaryIndicator = tab3Indicator;
        thirdButton = tab3Container;
        // This field is whatever directly contains tab1Container, so it stays the tab strip only
        // while tab1Container is a direct child of the strip.
        loginPrompt = (View) tab1Container.getParent();
        // Created last, but its method reads viewPager only when it is called, and viewPager is
        // set by then.
        toggle = new Toggle();
    }

    @Override
    public View getRoot() {
        return rootLayout;
    }

    public static NotificationPanelBinding bind(View view) {
        return new NotificationPanelBinding(view);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T required(View root, int id) {
        // Searches only the descendants of root and returns null when the id is absent.
        View child = ViewBindings.findChildViewById(root, id);
        if (child == null) {
            // A missing tab or pager stops bind, so no binding is created with null fields.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return (T) child;
    }
}
