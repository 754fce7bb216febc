/*
 * Collects the shopping-list widget's views in one object built from views already found
 * elsewhere: the public constructor only stores each argument, with no lookup, cast or null check,
 * and getRoot returns rootView. Besides the fields, a set of getters hands out the same views
 * under further names. Several pairs of those getters return one identical view, so a change made
 * through either name reaches both readers. chipHost is a nested binding rather than a view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.ChipGroup;

/**
 * The views of widget_shopping_list (ShoppingListWidget): the themed card with its header, the chips of
 * the saved list with the show-more row, the search-all / delete-all rows and their buttons, and the
 * empty state (three numbered circles with icons, texts and connectors, and a button).
 */
public final class ShoppingListWidgetBinding implements ViewBinding {
    public final RelativeLayout rootView;
    public final LottieAnimationView animation;
    public final ChipGroup cardHost;
    public final BannerItemBinding chipHost;
    public final ImageView circleOneIcon;
    public final ImageView circleTwoIcon;
    public final ImageView circleThreeIcon;
    public final ImageView divider;
    public final ImageView connectorOne;
    public final ImageView connectorTwo;
    public final LinearLayout headerRow;
    public final LinearLayout chipsSection;
    public final LinearLayout container;
    public final LinearLayout detailRow;
    public final RelativeLayout ratingBar;
    public final LinearLayout circleOne;
    public final LinearLayout circleTwo;
    public final LinearLayout circleThree;
    public final LinearLayout llSearchAll;
    public final LinearLayout llDeleteAll;
    public final TextView noDataTitle;
    public final TextView circleOneText;
    public final TextView circleTwoText;
    public final TextView circleThreeText;
    public final TextView subtitleText;
    public final TextView guideBody;
    public final TextView deleteText;
    public final TextView deleteAllText;
    public final TextView searchText;
    public final TextView cancelText;
    public final ImageView badgeView;

    /**
     * Argument order must match the field order exactly. Many neighbouring parameters share a
     * type, for example the three ImageView circle icons or the LinearLayout rows, so a swapped
     * argument still compiles and only shows up as the wrong view being updated.
     */
    public ShoppingListWidgetBinding(RelativeLayout rootView,
            LottieAnimationView animation,
            ChipGroup cardHost,
            BannerItemBinding chipHost,
            ImageView circleOneIcon,
            ImageView circleTwoIcon,
            ImageView circleThreeIcon,
            ImageView divider,
            ImageView connectorOne,
            ImageView connectorTwo,
            LinearLayout headerRow,
            LinearLayout chipsSection,
            LinearLayout container,
            LinearLayout detailRow,
            RelativeLayout ratingBar,
            LinearLayout circleOne,
            LinearLayout circleTwo,
            LinearLayout circleThree,
            LinearLayout llSearchAll,
            LinearLayout llDeleteAll,
            TextView noDataTitle,
            TextView circleOneText,
            TextView circleTwoText,
            TextView circleThreeText,
            TextView subtitleText,
            TextView guideBody,
            TextView deleteText,
            TextView deleteAllText,
            TextView searchText,
            TextView cancelText,
            ImageView badgeView) {
        this.rootView = rootView;
        this.animation = animation;
        this.cardHost = cardHost;
        this.chipHost = chipHost;
        this.circleOneIcon = circleOneIcon;
        this.circleTwoIcon = circleTwoIcon;
        this.circleThreeIcon = circleThreeIcon;
        this.divider = divider;
        this.connectorOne = connectorOne;
        this.connectorTwo = connectorTwo;
        this.headerRow = headerRow;
        this.chipsSection = chipsSection;
        this.container = container;
        this.detailRow = detailRow;
        this.ratingBar = ratingBar;
        this.circleOne = circleOne;
        this.circleTwo = circleTwo;
        this.circleThree = circleThree;
        this.llSearchAll = llSearchAll;
        this.llDeleteAll = llDeleteAll;
        this.noDataTitle = noDataTitle;
        this.circleOneText = circleOneText;
        this.circleTwoText = circleTwoText;
        this.circleThreeText = circleThreeText;
        this.subtitleText = subtitleText;
        this.guideBody = guideBody;
        this.deleteText = deleteText;
        this.deleteAllText = deleteAllText;
        this.searchText = searchText;
        this.cancelText = cancelText;
        this.badgeView = badgeView;
    }

    @Override
    public View getRoot() {
        // Returns rootView exactly as passed to the constructor, so a null argument there makes
        // this return null.
        return rootView;
    }

    // Other names the widget's helpers read: the intro animation (SearchBarAnimator) reads the circles,
    // their texts
    // and the connectors under these names;
    // the search-all row (click kind 1, the wishlist-style button of the delete mode),
    // the delete-all row,
    // the show-more label,
    // and the four buttons (clear, delete all, search, cancel) as the click wiring and ActionRunner name them.
    public LinearLayout getPriceRow() {
        // Returns circleOne, the first numbered circle of the empty state; getShippingRow and
        // getStockRow follow with circleTwo and circleThree.
        return circleOne;
    }

    public LinearLayout getShippingRow() {
        return circleTwo;
    }

    public LinearLayout getStockRow() {
        return circleThree;
    }

    /**
     * Returns circleOneText; getScrollArea and getFooter return circleTwoText and circleThreeText,
     * so each circle's text pairs with the circle getter of the same position.
     */
    public TextView getBottomBar() {
        return circleOneText;
    }

    public TextView getScrollArea() {
        return circleTwoText;
    }

    public TextView getFooter() {
        return circleThreeText;
    }

    /**
     * Returns connectorOne; getIcon returns connectorTwo, the other connector.
     */
    public ImageView getThumbnail() {
        return connectorOne;
    }

    public ImageView getIcon() {
        return connectorTwo;
    }

    public LinearLayout getSideRow() {
        // getSideRow and getWishlistButton both return llSearchAll: one view under two names.
        return llSearchAll;
    }

    public LinearLayout getWishlistButton() {
        return llSearchAll;
    }

    public LinearLayout getTagRow() {
        // getTagRow and getSearchBar both return llDeleteAll, so when tracing which row changes,
        // go by the returned field.
        return llDeleteAll;
    }

    public LinearLayout getSearchBar() {
        return llDeleteAll;
    }

    public TextView getSideBanner() {
        // Returns guideBody; this is the only getter for that view.
        return guideBody;
    }

    public TextView getPriceText() {
        // getPriceText and getDeleteButton both return deleteText.
        return deleteText;
    }

    public TextView getDeleteButton() {
        return deleteText;
    }

    public TextView getDiscountText() {
        // getDiscountText and getDeleteAllButton both return deleteAllText.
        return deleteAllText;
    }

    public TextView getDeleteAllButton() {
        return deleteAllText;
    }

    public TextView getSearchButton() {
        // Returns searchText; this is the only getter for that view.
        return searchText;
    }

    public TextView getTitleText() {
        // getTitleText and getCancelButton both return cancelText.
        return cancelText;
    }

    public TextView getCancelButton() {
        return cancelText;
    }
}
