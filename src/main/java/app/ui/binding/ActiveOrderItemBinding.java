package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import in.dmart.R;

/**
 * Binding of one active order card of the earliest-slot widget (layout item_child_layout_new,
 * EarliestSlotAdapter / ActiveOrderViewHolder): the card with its status icon, title and
 * description, arrow, the savings strip (actionView, footerView the amount) and the add-on savings
 * row (inputView, tvSavingsValue), the background image (contentView) and the retry button.
 */
public final class ActiveOrderItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;
  @NonNull
  public final ConstraintLayout earliestSlotParent;
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final TextView subtitleView;
  @NonNull
  public final ImageView listView;
  @NonNull
  public final ImageView contentView;
  @NonNull
  public final ConstraintLayout actionView;
  @NonNull
  public final TextView footerView;
  @NonNull
  public final ConstraintLayout inputView;
  @NonNull
  public final TextView tvSavingsValue;

  /** The savings text of the card, under the name the savings badge task (BackgroundTask) reads. */
  public TextView getBadgeViewIcon() {
    return tvSavingsValue;
  }
  @NonNull
  public final TextView retryButton;

  private ActiveOrderItemBinding(@NonNull ConstraintLayout root,
      @NonNull ConstraintLayout earliestSlotParent, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull ImageView listView,
      @NonNull ImageView contentView, @NonNull ConstraintLayout actionView,
      @NonNull TextView footerView, @NonNull ConstraintLayout inputView,
      @NonNull TextView tvSavingsValue, @NonNull TextView retryButton) {
    this.root = root;
    this.earliestSlotParent = earliestSlotParent;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.listView = listView;
    this.contentView = contentView;
    this.actionView = actionView;
    this.footerView = footerView;
    this.inputView = inputView;
    this.tvSavingsValue = tvSavingsValue;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /** Binds an inflated card; a missing child throws NullPointerException naming it. */
  @NonNull
  public static ActiveOrderItemBinding bind(@NonNull View view) {
    return new ActiveOrderItemBinding((ConstraintLayout) view,
        required(view, R.id.active_order_card), required(view, R.id.active_order_status_icon),
        required(view, R.id.active_order_title), required(view, R.id.active_order_description),
        required(view, R.id.active_order_arrow), required(view, R.id.active_order_background),
        required(view, R.id.active_order_savings_strip), required(view, R.id.active_order_savings_amount),
        required(view, R.id.active_order_add_on_row), required(view, R.id.active_order_add_on_savings),
        required(view, R.id.active_order_retry));
  }

  @SuppressWarnings("unchecked")
  private static <T extends View> T required(View root, int id) {
    View view = root.findViewById(id);
    if (view == null) {
      throw new NullPointerException(
          "Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
    return (T) view;
  }
}
