/*
 * Holds the views of several layouts under one class. Nine public constructors each fill the
 * thirteen final fields for one layout and record that layout in variant, and getRoot casts
 * container to the root class that variant implies. The two factories, inflateShipmentSlot and
 * bind, take a different path. They build the instance through the private constructor, which sets
 * only container and uses variant 5, and then fill a second set of mutable public fields by
 * looking views up by id. Code that uses the factories reads those mutable fields, while every
 * final field except container stays null for it.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

public final class MultiVariantBinding implements ViewBinding {
  // Selects which of the merged layouts this binding was created for.
  public final int variant;
  public final ViewGroup container;
  /**
   * The most varied slot: a nested ViewBinding, an ImageView, a LottieAnimationView, a
   * ConstraintLayout, a TextView or a plain View, depending on the constructor. It must be cast by
   * variant.
   */
  public final Object icon;
  public final TextView firstText;
  /**
   * A nested TopBarBinding in variant 9, a nested PricingSummaryBinding in variant 7, a Button in
   * variants 0, 1 and 4, a LinearLayout in variants 5 and 8, and an ImageView otherwise.
   */
  public final Object primaryItem;
  public final View secondaryItem;
  public final TextView secondText;
  public final View firstSection;
  public final TextView thirdText;
  public final View firstDetail;
  public final View secondDetail;
  public final View thirdDetail;
  public final View secondSection;
  public final View bottomView;

  /**
   * The caller supplies variant here, and it must agree with container's class because getRoot
   * casts by it. For example, variant 3 with a LinearLayout container throws ClassCastException in
   * getRoot.
   */
  public MultiVariantBinding(final ViewGroup container, final ViewBinding icon,
      final TextView firstText, final ImageView primaryItem, final ImageView secondaryItem,
      final TextView secondText, final RelativeLayout firstSection, final TextView thirdText,
      final TextView firstDetail, final TextView secondDetail, final TextView thirdDetail,
      final TextView secondSection, final TextView bottomView, final int variant) {
    this.variant = variant;
    this.container = container;
    this.icon = icon;
    this.firstText = firstText;
    this.primaryItem = primaryItem;
    this.secondaryItem = secondaryItem;
    this.secondText = secondText;
    this.firstSection = firstSection;
    this.thirdText = thirdText;
    this.firstDetail = firstDetail;
    this.secondDetail = secondDetail;
    this.thirdDetail = thirdDetail;
    this.secondSection = secondSection;
    this.bottomView = bottomView;
  }

  /**
   * Variant 5: the root is a LinearLayout, the same branch of getRoot that the factory-built
   * instances use.
   */
  public MultiVariantBinding(final LinearLayout container, final ImageView icon,
      final LinearLayout primaryItem, final LinearLayout secondaryItem,
      final LinearLayout firstSection, final LinearLayout secondSection, final TextView firstText,
      final TextView secondText, final TextView thirdText, final TextView firstDetail,
      final TextView secondDetail, final MaterialTextView thirdDetail, final View bottomView) {
    this.variant = 5;
    this.container = container;
    this.icon = icon;
    this.primaryItem = primaryItem;
    this.secondaryItem = secondaryItem;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstDetail = firstDetail;
    this.secondDetail = secondDetail;
    this.thirdDetail = thirdDetail;
    this.bottomView = bottomView;
  }

  public MultiVariantBinding(final ConstraintLayout container, final Button primaryItem,
      final Button secondaryItem, final View bottomView, final View icon, final View firstSection,
      final TextView firstText, final View secondSection, final RecyclerView thirdDetail,
      final TextView secondText, final TextView thirdText, final TextView firstDetail,
      final TextView secondDetail) {
    this.variant = 4;
    this.container = container;
    this.primaryItem = primaryItem;
    this.secondaryItem = secondaryItem;
    this.bottomView = bottomView;
    this.icon = icon;
    this.firstSection = firstSection;
    this.firstText = firstText;
    this.secondSection = secondSection;
    this.thirdDetail = thirdDetail;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstDetail = firstDetail;
    this.secondDetail = secondDetail;
  }

  /**
   * Variant 9: the root is a RelativeLayout and primaryItem holds a nested TopBarBinding. Value 9
   * has no case of its own and reaches getRoot's RelativeLayout default.
   */
  public MultiVariantBinding(final RelativeLayout container, final LottieAnimationView icon,
      final TopBarBinding primaryItem, final ImageView secondaryItem,
      final LinearLayout firstSection, final RelativeLayout secondSection,
      final LinearLayout bottomView, final RecyclerView firstDetail, final RecyclerView secondDetail,
      final TextView firstText, final TextView secondText, final TextView thirdText,
      final ImageView thirdDetail) {
    this.variant = 9;
    this.container = container;
    this.icon = icon;
    this.primaryItem = primaryItem;
    this.secondaryItem = secondaryItem;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.bottomView = bottomView;
    this.firstDetail = firstDetail;
    this.secondDetail = secondDetail;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.thirdDetail = thirdDetail;
  }

  public MultiVariantBinding(final ConstraintLayout container, final Button primaryItem,
      final Button secondaryItem, final EditText firstSection, final EditText secondSection,
      final ConstraintLayout icon, final View bottomView, final TextView firstText,
      final TextView secondText, final TextView thirdText, final TextView firstDetail,
      final TextView secondDetail, final TextView thirdDetail) {
    this.variant = 0;
    this.container = container;
    this.primaryItem = primaryItem;
    this.secondaryItem = secondaryItem;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.icon = icon;
    this.bottomView = bottomView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstDetail = firstDetail;
    this.secondDetail = secondDetail;
    this.thirdDetail = thirdDetail;
  }

  /**
   * Variant 7: the root is a LinearLayout and primaryItem holds a nested PricingSummaryBinding.
   */
  public MultiVariantBinding(final LinearLayout container, final View bottomView,
      final ImageView icon, final PricingSummaryBinding primaryItem,
      final LinearLayout secondaryItem, final LinearLayout firstSection,
      final LinearLayout secondSection, final LinearLayout secondDetail, final View thirdDetail,
      final TextView firstText, final TextView secondText, final TextView thirdText,
      final TextView firstDetail) {
    this.variant = 7;
    this.container = container;
    this.bottomView = bottomView;
    this.icon = icon;
    this.primaryItem = primaryItem;
    this.secondaryItem = secondaryItem;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.secondDetail = secondDetail;
    this.thirdDetail = thirdDetail;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstDetail = firstDetail;
  }

  /**
   * Variant 3: the root is a ConstraintLayout, and most of the remaining slots receive TextViews.
   */
  public MultiVariantBinding(final ConstraintLayout container, final TextView firstText,
      final TextView secondText, final ImageView icon, final ImageView primaryItem,
      final TextView thirdText, final RelativeLayout secondaryItem, final TextView firstDetail,
      final TextView secondDetail, final TextView thirdDetail, final TextView firstSection,
      final TextView secondSection, final TextView bottomView) {
    this.variant = 3;
    this.container = container;
    this.firstText = firstText;
    this.secondText = secondText;
    this.icon = icon;
    this.primaryItem = primaryItem;
    this.thirdText = thirdText;
    this.secondaryItem = secondaryItem;
    this.firstDetail = firstDetail;
    this.secondDetail = secondDetail;
    this.thirdDetail = thirdDetail;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.bottomView = bottomView;
  }

  /**
   * Variant 1: shares the ConstraintLayout root class of variants 0, 3 and 4, but icon and
   * secondaryItem receive TextViews here.
   */
  public MultiVariantBinding(final ConstraintLayout container, final Button primaryItem,
      final EditText firstSection, final EditText secondSection, final TextView firstText,
      final TextView secondText, final TextView thirdText, final View bottomView,
      final TextView firstDetail, final TextView secondDetail, final TextView thirdDetail,
      final TextView icon, final TextView secondaryItem) {
    this.variant = 1;
    this.container = container;
    this.primaryItem = primaryItem;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.bottomView = bottomView;
    this.firstDetail = firstDetail;
    this.secondDetail = secondDetail;
    this.thirdDetail = thirdDetail;
    this.icon = icon;
    this.secondaryItem = secondaryItem;
  }

  /**
   * Variant 8: the root is a RelativeLayout, secondSection is a Lottie animation view, and two
   * slots take RecyclerViews.
   */
  public MultiVariantBinding(final RelativeLayout container, final ImageView icon,
      final LinearLayout primaryItem, final LinearLayout secondaryItem,
      final LinearLayout firstSection, final LottieAnimationView secondSection,
      final RelativeLayout bottomView, final RecyclerView secondDetail,
      final RecyclerView thirdDetail, final TextView firstText, final TextView secondText,
      final TextView thirdText, final TextView firstDetail) {
    this.variant = 8;
    this.container = container;
    this.icon = icon;
    this.primaryItem = primaryItem;
    this.secondaryItem = secondaryItem;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.bottomView = bottomView;
    this.secondDetail = secondDetail;
    this.thirdDetail = thirdDetail;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.firstDetail = firstDetail;
  }

  @Override
  public View getRoot() {
    // Cases 0 to 4 cast to ConstraintLayout, 5 to 7 to LinearLayout, and 8 or anything higher to
    // RelativeLayout. Every constructor with a fixed variant takes a container of the class its
    // branch casts to, such as variant 8 with a RelativeLayout.
    switch (this.variant) {
      case 0:
        return (ConstraintLayout) this.container;
      case 1:
        return (ConstraintLayout) this.container;
      case 2:
        return (ConstraintLayout) this.container;
      case 3:
        return (ConstraintLayout) this.container;
      case 4:
        return (ConstraintLayout) this.container;
      case 5:
        return (LinearLayout) this.container;
      case 6:
        return (LinearLayout) this.container;
      case 7:
        return (LinearLayout) this.container;
      case 8:
        return (RelativeLayout) this.container;
      default:
        return (RelativeLayout) this.container;
    }
  }

    // Names the shipment slot row (inflateShipmentSlot) is read by: shipment name, sheet title, the
    // slot box (header) with its label, slot text, "tap to select" row (text and icon), the
    // change-slot row and the divider.
    public View rootLayout, firstView, secondView, header, badgeRow, actionRow, labelRow, countView, iconImage, rowView;
    /**
     * These fields are not final, so the factories can assign them after construction. An instance
     * built by a public constructor leaves all of them null.
     */
    public TextView subtitleView, titleText, thirdView;

    /**
     * Inflates with attachToRoot false, so parent only supplies layout parameters and the caller
     * must add the returned view itself. The root of item_shipment_slot must be a LinearLayout, or
     * the cast in the next step throws ClassCastException.
     */
    public static MultiVariantBinding inflateShipmentSlot(android.view.LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(in.dmart.R.layout.item_shipment_slot, parent, false);
        // The private constructor stores the same view as container with variant 5, so getRoot
        // hands back this inflated view.
        MultiVariantBinding binding = new MultiVariantBinding((LinearLayout) view);
        binding.rootLayout = view;
        binding.firstView = BindingViews.required(view, in.dmart.R.id.first_view);
        binding.secondView = BindingViews.required(view, in.dmart.R.id.second_view);
        binding.header = BindingViews.required(view, in.dmart.R.id.header);
        binding.titleText = BindingViews.required(view, in.dmart.R.id.title_text);
        binding.badgeRow = BindingViews.required(view, in.dmart.R.id.badge_row);
        binding.subtitleView = BindingViews.required(view, in.dmart.R.id.subtitle_view);
        binding.actionRow = BindingViews.required(view, in.dmart.R.id.action_row);
        binding.countView = BindingViews.required(view, in.dmart.R.id.count_view);
        binding.iconImage = BindingViews.required(view, in.dmart.R.id.icon_image);
        binding.labelRow = BindingViews.required(view, in.dmart.R.id.label_row);
        binding.thirdView = BindingViews.required(view, in.dmart.R.id.third_view);
        binding.rowView = BindingViews.required(view, in.dmart.R.id.row_view);
        return binding;
    }

    // Names the name form (layout activity_register) and the delete-account OTP form (layout
    // activity_delete_account_verify) are read by; with rowView, badgeRow, labelRow, actionRow and
    // titleText above: first field, second field, the view under the first field (its error, or
    // the OTP section), the view under the second (its error, or the proceed button), the general
    // error, the info or timer line, the two field labels and the main button.
    public View innerView, ratingText;
    /**
     * These are typed TextView, so any view that first returns into them must be a TextView or a
     * subclass in whichever form is bound. Otherwise the assignment throws ClassCastException.
     */
    public TextView dividerRow, buttonRow, priceText, imageHolder;

    /** The delete form's proceed button, which the OTP watcher enables. */
    public View getActionButton() {
        // Returns what bind resolved into dividerRow: form_second_error if the layout has it,
        // otherwise llProceedToDelete. It is null when neither id is present or when the instance
        // was not built by bind.
        return dividerRow;
    }

    /** Binds either form; where they differ, the view is looked up under the id of each form. */
    public static MultiVariantBinding bind(View view) {
        // No inflation happens here. The caller passes an already inflated layout whose root must
        // be a LinearLayout, and that root becomes container.
        MultiVariantBinding binding = new MultiVariantBinding((LinearLayout) view);
        binding.rootLayout = view;
        // Fields bound through first take the first of its ids that the layout holds and stay null
        // when it holds none. For example, a form without form_general_error leaves ratingText
        // null. The fields bound through BindingViews.required each use a single id for both
        // forms.
        binding.rowView = BindingViews.required(view, in.dmart.R.id.form_first_input);
        binding.badgeRow = BindingViews.required(view, in.dmart.R.id.form_second_input);
        // The order of ids sets the priority. If a layout held both form_first_error and
        // form_otp_section, innerView would get the error view, because first stops at the first
        // match.
        binding.innerView = first(view, in.dmart.R.id.form_first_error, in.dmart.R.id.form_otp_section);
        binding.dividerRow = first(view, in.dmart.R.id.form_second_error, in.dmart.R.id.llProceedToDelete);
        binding.ratingText = first(view, in.dmart.R.id.form_general_error);
        binding.buttonRow = BindingViews.required(view, in.dmart.R.id.form_info_text);
        binding.titleText = first(view, in.dmart.R.id.form_first_label);
        binding.priceText = first(view, in.dmart.R.id.form_second_label);
        binding.imageHolder = first(view, in.dmart.R.id.bottom_nav_container, in.dmart.R.id.deleteAcTV);
        binding.labelRow = BindingViews.required(view, in.dmart.R.id.form_message_top);
        binding.actionRow = first(view, in.dmart.R.id.form_message_bottom, in.dmart.R.id.tvResend);
        return binding;
    }

    /**
     * T is inferred from the caller's assignment target, so the cast inside is unchecked. The real
     * type check happens when the caller stores the result, and a view of the wrong class fails
     * there rather than here.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T first(View view, int... ids) {
        // Tries each id in the order given, using findViewById, which also matches view itself. It
        // returns the first non-null result. With no ids or no match it falls through to null.
        for (int id : ids) {
            View child = view.findViewById(id);
            if (child != null) return (T) child;
        }
        return null;
    }

    /**
     * Java requires every final field to be assigned in each constructor, so all fields except
     * container are set to null explicitly. Variant 5 sends getRoot to the LinearLayout branch.
     */
    private MultiVariantBinding(LinearLayout container) {
        this.variant = 5;
        this.container = container;
        this.icon = null;
        this.firstText = null;
        this.primaryItem = null;
        this.secondaryItem = null;
        this.secondText = null;
        this.firstSection = null;
        this.thirdText = null;
        this.firstDetail = null;
        this.secondDetail = null;
        this.thirdDetail = null;
        this.secondSection = null;
        this.bottomView = null;
    }

    /** The delete form's proceed button, under the name the OTP watcher (SwitchingTextWatcher) reads it by. */
    public View getDeleteButton() {
        // Returns the same object as getActionButton; both names resolve to dividerRow.
        return getActionButton();
    }
}
