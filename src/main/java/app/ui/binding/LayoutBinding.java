package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import in.dmart.R;

/**
 * Binding of a pick-up point row (layout item_pick_up_point, PickUpPointAdapter): the store name,
 * address lines, landmark, distance, the earliest slot with its availability tint, and the view
 * that opens the point.
 */
public final class LayoutBinding implements ViewBinding {
    public final View root;
    public final TextView titleView;
    public final ImageView imageView;
    public final LinearLayout timeSlotLayout;
    public final TextView listView;
    public final TextView actionView;
    public final TextView subtitleView;
    public final TextView badgeView;
    public final TextView inputView;
    public final TextView footerView;
    public final TextView contentView;
    public final TextView detailView;

    public LayoutBinding(CardView root, TextView titleView, ImageView imageView, LinearLayout timeSlotLayout,
            TextView listView, TextView actionView, TextView subtitleView, TextView badgeView, TextView inputView,
            TextView footerView, TextView contentView, TextView detailView) {
        this.root = root;
        this.titleView = titleView;
        this.imageView = imageView;
        this.timeSlotLayout = timeSlotLayout;
        this.listView = listView;
        this.actionView = actionView;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.inputView = inputView;
        this.footerView = footerView;
        this.contentView = contentView;
        this.detailView = detailView;
    }

    /**
     * The pick-up point information page (PickUpPointInfoActivity, layout activity_pup_info): the
     * steps list, the find-nearest card (title, sub text) and the search box with its button.
     */
    public LayoutBinding(android.widget.ScrollView root, LinearLayout timeSlotLayout, TextView listView, TextView actionView,
            android.widget.EditText inputView, TextView titleView, TextView badgeView) {
        this.root = root;
        this.timeSlotLayout = timeSlotLayout;
        this.listView = listView;
        this.actionView = actionView;
        this.inputView = inputView;
        this.titleView = titleView;
        this.badgeView = badgeView;
        this.imageView = null;
        this.subtitleView = null;
        this.footerView = null;
        this.contentView = null;
        this.detailView = null;
    }

    /** An included layout that other bindings hold (a header, a card row, an info block): its root only. */
    private LayoutBinding(View root) {
        this.root = root;
        this.titleView = null;
        this.imageView = null;
        this.timeSlotLayout = null;
        this.listView = null;
        this.actionView = null;
        this.subtitleView = null;
        this.badgeView = null;
        this.inputView = null;
        this.footerView = null;
        this.contentView = null;
        this.detailView = null;
    }

    public static LayoutBinding bind(View view) {
        return new LayoutBinding(view);
    }

    public static LayoutBinding bindHeader(View view) {
        return new LayoutBinding(view);
    }

    public static LayoutBinding bindCards(View view) {
        LayoutBinding binding = new LayoutBinding(view, view.findViewById(R.id.price_block_mrp_text),
                view.findViewById(R.id.price_block_tax_text), view.findViewById(R.id.price_block_savings_text));
        binding.savingsRow = view.findViewById(R.id.price_block_savings_row);
        binding.salePriceRow = view.findViewById(R.id.price_block_sale_row);
        binding.labelTextView = view.findViewById(R.id.price_block_sale_text);
        binding.iconView = view.findViewById(R.id.price_block_added_row);
        binding.labelTwoView = view.findViewById(R.id.price_block_unit_row);
        binding.labelThreeView = view.findViewById(R.id.price_block_added_save_row);
        binding.labelFourView = view.findViewById(R.id.price_block_added_save_text);
        binding.labelFiveView = view.findViewById(R.id.price_block_added_dmart_text);
        binding.offLabelView = view.findViewById(R.id.price_block_off_text);
        return binding;
    }

    /*
     * The price block of a product card (bindCards, FullItemBinding.seventhBinding): the MRP
     * (subtitleView), tax note (badgeView) and savings (detailView) texts, and the views below.
     */
    // Not named headerView: a field of that name would hide getHeaderView() (the cart controls'
    // options row) from Kotlin callers.
    public View savingsRow;
    public View salePriceRow;
    public TextView labelTextView;
    public View iconView;
    public View labelTwoView;
    public View labelThreeView;
    public TextView labelFourView;
    public TextView labelFiveView;
    public TextView offLabelView;

    private LayoutBinding(View root, TextView subtitleView, TextView badgeView, TextView detailView) {
        this.root = root;
        this.titleView = null;
        this.imageView = null;
        this.timeSlotLayout = null;
        this.listView = null;
        this.actionView = null;
        this.subtitleView = subtitleView;
        this.badgeView = badgeView;
        this.inputView = null;
        this.footerView = null;
        this.contentView = null;
        this.detailView = detailView;
    }

    /*
     * The cart actions block of a promotion sheet card (bind, ProductCardAdapter), under the
     * one-letter names the adapter reads: b the add button, c the quantity, f the block itself,
     * j the decrease button, k the increase button, l the out-of-stock label and m the stepper.
     */
    public View getB() {
        return root.findViewById(R.id.cart_actions_add);
    }

    public TextView getC() {
        return root.findViewById(R.id.cart_actions_quantity);
    }

    public View getF() {
        return root;
    }

    public ImageView getJ() {
        return root.findViewById(R.id.cart_actions_decrease);
    }

    public ImageView getK() {
        return root.findViewById(R.id.cart_actions_increase);
    }

    public View getL() {
        return root.findViewById(R.id.cart_actions_out_of_stock);
    }

    public View getM() {
        return root.findViewById(R.id.cart_actions_stepper);
    }

    /** The product cards' cart controls (BaseProductSkuViewHolder, PromoCardHolder): the options / promo row is the one LinearLayout. */
    public LinearLayout getHeaderView() {
        return timeSlotLayout;
    }

    /** The search field of the sort-filter option list, under the name its clear button reads it by. */
    public TextView getSearchInput() {
        return inputView;
    }

    @Override
    public View getRoot() {
        return root;
    }

    /* The price block of the sponsored card (bindCards), under the names ProductListAdapter reads. */
    public TextView getTaxMessageText() {
        return badgeView;
    }

    public TextView getMrpText() {
        return subtitleView;
    }

    public View getSavingsLayout() {
        return savingsRow;
    }

    public TextView getSavingsText() {
        return detailView;
    }

    public View getSalePriceLayout() {
        return salePriceRow;
    }

    public TextView getSalePriceText() {
        return labelTextView;
    }

    public View getPriceLayout() {
        return labelTwoView;
    }

    public View getAddedPriceLayout() {
        return iconView;
    }

    public View getAddedSaveLayout() {
        return labelThreeView;
    }

    public TextView getAddedSaveText() {
        return labelFourView;
    }

    public TextView getAddedPriceText() {
        return labelFiveView;
    }
}
