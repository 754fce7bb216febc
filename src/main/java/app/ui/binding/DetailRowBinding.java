/*
 * Holds the views of one of four layouts under one class. Each constructor sets its own variant
 * (3, 0, 2 or 1) and fills every field, and getRoot reads variant to choose both the root field
 * and the class to cast it to. The same field can hold very different objects across variants.
 * rootView is the root RelativeLayout in variants 3 and 1 but a TextView in variant 2. guideBody
 * is the root ConstraintLayout in variant 2 but a TextView in variants 3 and 1. Fields typed
 * Object may hold a nested binding instead of a view, so code that reads them has to branch on
 * variant before casting.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.imageview.ShapeableImageView;

import in.dmart.util.CustomStrikeTextView;

public final class DetailRowBinding implements ViewBinding {
  // Selects which of the merged layouts this binding was created for.
  public final int variant;
  /**
   * headerRow is a LinearLayout in every variant, but it is the root only in variant 0.
   */
  public final LinearLayout headerRow;
  /**
   * Holds a ChipGroup in variant 3, a Button in variant 0, a Guideline in variant 2 and a nested
   * HeaderTextBinding in variant 1.
   */
  public final Object firstChild;
  public final Object secondChild;
  public final ImageView firstImage;
  public final View thirdView;
  public final Object sixthChild;
  public final ImageView secondImage;
  public final Object thirdChild;
  public final Object fourthChild;
  public final Object fifthChild;
  public final View firstView;
  public final View secondView;
  public final LinearLayout secondRow;
  public final LinearLayout thirdRow;
  public final LinearLayout fourthRow;
  public final View seventhView;
  public final LinearLayout fifthRow;
  /**
   * A RelativeLayout in variants 3, 0 and 1, where it is the root for 3 and 1 only. A TextView in
   * variant 2.
   */
  public final View rootView;
  public final ViewGroup containerGroup;
  public final View eighthView;
  public final View fourthView;
  /**
   * The root ConstraintLayout in variant 2, an inner ConstraintLayout in variant 0, and a TextView
   * in variants 3 and 1.
   */
  public final View guideBody;
  public final View fifthView;
  public final View ninthView;
  public final Object seventhChild;
  public final TextView firstText;
  public final TextView secondText;
  public final TextView thirdText;
  public final TextView fourthText;
  public final View tenthView;
  public final View sixthView;

  /**
   * Variant 3: the root is the RelativeLayout rootView, secondChild takes a nested TopBarBinding
   * and eighthView takes a Lottie animation view.
   */
  public DetailRowBinding(final RelativeLayout rootView, final LottieAnimationView eighthView,
      final ChipGroup firstChild, final TopBarBinding secondChild, final ImageView firstImage,
      final ImageView secondImage, final ImageView thirdChild, final ImageView fourthChild,
      final ImageView fifthChild, final ImageView secondView, final LinearLayout headerRow,
      final LinearLayout secondRow, final LinearLayout thirdRow, final LinearLayout fourthRow,
      final RelativeLayout thirdView, final LinearLayout fifthRow, final LinearLayout containerGroup,
      final LinearLayout seventhChild, final LinearLayout sixthChild, final LinearLayout firstView,
      final TextView firstText, final TextView secondText, final TextView thirdText,
      final TextView fourthText, final TextView sixthView, final TextView seventhView,
      final TextView fourthView, final TextView guideBody, final TextView fifthView,
      final TextView ninthView, final ImageView tenthView) {
    // Variant 3 has no case of its own in getRoot. It falls to the default branch, which returns
    // rootView cast to RelativeLayout, matching this constructor's first parameter.
    this.variant = 3;
    this.rootView = rootView;
    this.eighthView = eighthView;
    this.firstChild = firstChild;
    this.secondChild = secondChild;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdChild = thirdChild;
    this.fourthChild = fourthChild;
    this.fifthChild = fifthChild;
    this.secondView = secondView;
    this.headerRow = headerRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.thirdView = thirdView;
    this.fifthRow = fifthRow;
    this.containerGroup = containerGroup;
    this.seventhChild = seventhChild;
    this.sixthChild = sixthChild;
    this.firstView = firstView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.sixthView = sixthView;
    this.seventhView = seventhView;
    this.fourthView = fourthView;
    this.guideBody = guideBody;
    this.fifthView = fifthView;
    this.ninthView = ninthView;
    this.tenthView = tenthView;
  }

  /**
   * Variant 0: headerRow is the root. sixthChild takes a nested LoginBinding and thirdView takes a
   * shimmer container. rootView is a RelativeLayout here but not the root.
   */
  public DetailRowBinding(final LinearLayout headerRow, final Button firstChild,
      final CardView secondChild, final ImageView firstImage, final ShimmerFrameLayout thirdView,
      final LoginBinding sixthChild, final ImageView secondImage, final ImageView thirdChild,
      final ImageView fourthChild, final ImageView fifthChild, final ShapeableImageView firstView,
      final ImageView secondView, final LinearLayout secondRow, final LinearLayout thirdRow,
      final LinearLayout fourthRow, final FrameLayout seventhView, final LinearLayout fifthRow,
      final RelativeLayout rootView, final LinearLayout containerGroup,
      final LottieAnimationView eighthView, final NestedScrollView fourthView,
      final ConstraintLayout guideBody, final RecyclerView fifthView, final View ninthView,
      final LinearLayout seventhChild, final TextView firstText, final TextView secondText,
      final TextView thirdText, final TextView fourthText, final View tenthView,
      final ShapeableImageView sixthView) {
    this.variant = 0;
    this.headerRow = headerRow;
    this.firstChild = firstChild;
    this.secondChild = secondChild;
    this.firstImage = firstImage;
    this.thirdView = thirdView;
    this.sixthChild = sixthChild;
    this.secondImage = secondImage;
    this.thirdChild = thirdChild;
    this.fourthChild = fourthChild;
    this.fifthChild = fifthChild;
    this.firstView = firstView;
    this.secondView = secondView;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.seventhView = seventhView;
    this.fifthRow = fifthRow;
    this.rootView = rootView;
    this.containerGroup = containerGroup;
    this.eighthView = eighthView;
    this.fourthView = fourthView;
    this.guideBody = guideBody;
    this.fifthView = fifthView;
    this.ninthView = ninthView;
    this.seventhChild = seventhChild;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.tenthView = tenthView;
    this.sixthView = sixthView;
  }

  /**
   * Variant 2: guideBody is the root ConstraintLayout. rootView and firstView receive plain
   * TextViews, and sixthChild and fifthView receive CustomStrikeTextView instances.
   */
  public DetailRowBinding(final ConstraintLayout guideBody, final ConstraintLayout containerGroup,
      final View ninthView, final LinearLayout headerRow, final ConstraintLayout seventhChild,
      final Guideline firstChild, final FrameLayout seventhView, final ImageView firstImage,
      final LottieAnimationView eighthView, final ImageView secondImage, final ImageView thirdChild,
      final ImageView fourthChild, final ImageView fifthChild, final LinearLayout secondRow,
      final LinearLayout thirdRow, final LinearLayout fourthRow, final LinearLayout fifthRow,
      final FrameLayout secondChild, final ImageView secondView, final TextView firstText,
      final TextView secondText, final TextView thirdText, final TextView fourthText,
      final TextView thirdView, final CustomStrikeTextView sixthChild, final TextView firstView,
      final TextView sixthView, final TextView rootView, final TextView fourthView,
      final CustomStrikeTextView fifthView, final TextView tenthView) {
    this.variant = 2;
    this.guideBody = guideBody;
    this.containerGroup = containerGroup;
    this.ninthView = ninthView;
    this.headerRow = headerRow;
    this.seventhChild = seventhChild;
    this.firstChild = firstChild;
    this.seventhView = seventhView;
    this.firstImage = firstImage;
    this.eighthView = eighthView;
    this.secondImage = secondImage;
    this.thirdChild = thirdChild;
    this.fourthChild = fourthChild;
    this.fifthChild = fifthChild;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.fifthRow = fifthRow;
    this.secondChild = secondChild;
    this.secondView = secondView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.thirdView = thirdView;
    this.sixthChild = sixthChild;
    this.firstView = firstView;
    this.sixthView = sixthView;
    this.rootView = rootView;
    this.fourthView = fourthView;
    this.fifthView = fifthView;
    this.tenthView = tenthView;
  }

  /**
   * Variant 1: rootView is the root RelativeLayout. Six slots, firstChild through fifthChild plus
   * seventhChild, take nested row bindings instead of views.
   */
  public DetailRowBinding(final RelativeLayout rootView, final ImageView firstImage,
      final LinearRowBinding seventhChild, final HeaderTextBinding firstChild,
      final PairRowBinding secondChild, final ItemLayoutBinding thirdChild,
      final LinearItemBinding fourthChild, final ConstraintItemBinding fifthChild,
      final ImageView secondImage, final ShapeableImageView firstView, final LinearLayout headerRow,
      final LinearLayout secondRow, final LinearLayout thirdRow, final LinearLayout fourthRow,
      final RelativeLayout secondView, final NestedScrollView fourthView, final TextView firstText,
      final LinearLayout fifthRow, final TextView secondText, final RelativeLayout thirdView,
      final TextView thirdText, final TextView fourthText, final TextView sixthChild,
      final LinearLayout containerGroup, final RecyclerView fifthView, final RecyclerView sixthView,
      final TextView seventhView, final TextView eighthView, final TextView guideBody,
      final TextView ninthView, final TextView tenthView) {
    this.variant = 1;
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.seventhChild = seventhChild;
    this.firstChild = firstChild;
    this.secondChild = secondChild;
    this.thirdChild = thirdChild;
    this.fourthChild = fourthChild;
    this.fifthChild = fifthChild;
    this.secondImage = secondImage;
    this.firstView = firstView;
    this.headerRow = headerRow;
    this.secondRow = secondRow;
    this.thirdRow = thirdRow;
    this.fourthRow = fourthRow;
    this.secondView = secondView;
    this.fourthView = fourthView;
    this.firstText = firstText;
    this.fifthRow = fifthRow;
    this.secondText = secondText;
    this.thirdView = thirdView;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.sixthChild = sixthChild;
    this.containerGroup = containerGroup;
    this.fifthView = fifthView;
    this.sixthView = sixthView;
    this.seventhView = seventhView;
    this.eighthView = eighthView;
    this.guideBody = guideBody;
    this.ninthView = ninthView;
    this.tenthView = tenthView;
  }

  @Override
  public View getRoot() {
    // Each branch returns the field that its variant's constructor filled with the layout root.
    // Casting the wrong field throws ClassCastException; for example, rootView in variant 2 holds
    // a TextView, which is why case 2 reads guideBody instead.
    switch (this.variant) {
      case 0:
        return this.headerRow;
      case 1:
        return (RelativeLayout) this.rootView;
      case 2:
        return (ConstraintLayout) this.guideBody;
      default:
        return (RelativeLayout) this.rootView;
    }
  }
}
