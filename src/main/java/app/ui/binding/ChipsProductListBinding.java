/*
 * Holds the views of the chips-and-products row exactly as its builder passes them. The
 * constructor only stores them, and getRoot returns seventhView rather than firstView. The field
 * numbering does not follow the order of the constructor parameters.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Binding of the chips-and-products row of a listing (built by ProductListAdapter, read by
 * ChipsProductListHolder): the widget (secondView) with its chips list (thirdView), products list
 * (sixthView), empty-state text (fifthView), header (ninthView) and theming views.
 */
public final class ChipsProductListBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout seventhView;
  @NonNull
  public final LottieAnimationView eighthView;
  /**
   * ninthView is another binding type rather than a View, so its views are reached through its own
   * fields.
   */
  @NonNull
  public final BannerItemBinding ninthView;
  @NonNull
  public final LinearLayout firstView;
  @NonNull
  public final RelativeLayout secondView;
  @NonNull
  public final RecyclerView thirdView;
  @NonNull
  public final RecyclerView sixthView;
  @NonNull
  public final TextView fifthView;
  @NonNull
  public final ImageView tenthView;

  public ChipsProductListBinding(@NonNull RelativeLayout seventhView,
      @NonNull LottieAnimationView eighthView, @NonNull BannerItemBinding ninthView,
      @NonNull LinearLayout firstView, @NonNull RelativeLayout secondView,
      @NonNull RecyclerView thirdView, @NonNull RecyclerView sixthView,
      @NonNull TextView fifthView, @NonNull ImageView tenthView) {
    this.seventhView = seventhView;
    this.eighthView = eighthView;
    this.ninthView = ninthView;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.sixthView = sixthView;
    this.fifthView = fifthView;
    this.tenthView = tenthView;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is seventhView, the RelativeLayout given first to the constructor.
    return seventhView;
  }
}
