package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.ChipGroup;

/**
 * The views of chips_widget (ChipsWidget): the header, the themed card (inputGroup) with its
 * background image and animation, the chips as a group (listView) or a row (detailView), and the
 * recent-search line (subtitleView) with its clear action (actionView icon, titleView text).
 */
public final class ChipsWidgetBinding implements ViewBinding {
    public final RelativeLayout root;
    public final LottieAnimationView progressLoader;
    public final ChipGroup listView;
    public final BannerItemBinding contentView;
    public final ImageView actionView;
    public final LinearLayout inputGroup;
    public final RelativeLayout rootLayout;
    public final LinearLayout inputView;
    public final RecyclerView detailView;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ImageView badgeView;

    /** Arguments in the order ChipsWidget.initialize looks the views up. */
    public ChipsWidgetBinding(RelativeLayout root, LottieAnimationView progressLoader, ChipGroup listView,
            BannerItemBinding contentView, ImageView actionView, LinearLayout inputGroup, RelativeLayout rootLayout,
            LinearLayout inputView, RecyclerView detailView, TextView titleView, TextView subtitleView,
            ImageView badgeView) {
        this.root = root;
        this.progressLoader = progressLoader;
        this.listView = listView;
        this.contentView = contentView;
        this.actionView = actionView;
        this.inputGroup = inputGroup;
        this.rootLayout = rootLayout;
        this.inputView = inputView;
        this.detailView = detailView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
    }

    /** The clear-recent-searches row: its icon and text sit in the themed card's action line. */
    public LinearLayout getActionGroup() {
        return inputGroup;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
