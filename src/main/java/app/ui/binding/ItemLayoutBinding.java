/*
 * Wraps many different item and screen layouts in one binding class: a root, six loosely typed
 * slots, and a variant number naming the layout that filled them. Each constructor has its own
 * parameter order and either takes the variant or fixes it. Static factories find the children and
 * call one of them, so which slot holds which view depends on the factory used. bind,
 * bindRelative, bindCompact and inflate(LayoutInflater) check their children in order and throw a
 * NullPointerException naming the first missing one, while bindSlider and the nav-row inflate use
 * findViewById unchecked. getRoot casts the root by variant, and the role-named getters return
 * slots directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import in.dmart.ui.ProportionalImageView;
import in.dmart.util.CustomClickableWebView;

import app.errors.AppUtils;

public final class ItemLayoutBinding implements ViewBinding {
   /**
    * Chosen by each constructor and read only by getRoot, which uses it to pick the root field and
    * the cast.
    */
   public final int variant;
   public final ViewGroup rootView;
   /**
    * The first three slots are typed Object so variant 3 can store nested bindings in secondView
    * and thirdView; getters that cast them to View work only where a view is stored.
    */
   public final Object firstView;
   public final Object secondView;
   public final Object thirdView;
   public final View fourthView;
   public final View fifthView;
   public final View sixthView;

   /**
    * Overloads differ only in parameter order and types, so Java picks one by the static argument
    * types, and that choice decides which slot each view lands in; for example bindSlider's six
    * plain View arguments resolve to the (Object, View, Object, View, View, View) overload.
    */
   public ItemLayoutBinding(ViewGroup rootView, View firstView, View secondView, ViewGroup thirdView, TextView fourthView, TextView fifthView, View sixthView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.firstView = firstView;
      this.secondView = secondView;
      this.thirdView = thirdView;
      this.fourthView = fourthView;
      this.fifthView = fifthView;
      this.sixthView = sixthView;
   }

   /**
    * Selected by the nav-row inflate, whose TextView arguments make it more specific than the
    * Object overload; its sixth parameter fills thirdView and its seventh sixthView.
    */
   public ItemLayoutBinding(ViewGroup rootView, View firstView, View secondView, TextView fourthView, TextView fifthView, TextView thirdView, TextView sixthView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.firstView = firstView;
      this.secondView = secondView;
      this.fourthView = fourthView;
      this.fifthView = fifthView;
      this.thirdView = thirdView;
      this.sixthView = sixthView;
   }

   /**
    * Used by bind and bindSlider; the fifth parameter fills sixthView, and the sixth and seventh
    * fill fourthView and fifthView.
    */
   public ItemLayoutBinding(ViewGroup rootView, Object firstView, View secondView, Object thirdView, View sixthView, View fourthView, View fifthView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.firstView = firstView;
      this.secondView = secondView;
      this.thirdView = thirdView;
      this.sixthView = sixthView;
      this.fourthView = fourthView;
      this.fifthView = fifthView;
   }

   public ItemLayoutBinding(LinearLayout rootView, View firstView, View secondView, LinearLayout sixthView, TextView fourthView, View thirdView, View fifthView, int variant) {
      this.variant = variant;
      this.rootView = rootView;
      this.firstView = firstView;
      this.secondView = secondView;
      this.sixthView = sixthView;
      this.fourthView = fourthView;
      this.thirdView = thirdView;
      this.fifthView = fifthView;
   }

   public ItemLayoutBinding(LinearLayout rootView, TextView fourthView, LinearLayout firstView, TextView fifthView, TextView secondView, TextView thirdView, TextView sixthView) {
      this.variant = 15;
      this.rootView = rootView;
      this.fourthView = fourthView;
      this.firstView = firstView;
      this.fifthView = fifthView;
      this.secondView = secondView;
      this.thirdView = thirdView;
      this.sixthView = sixthView;
   }

   /**
    * Used by bindRelative with variant 16; thirdView here is the untyped child found first.
    */
   public ItemLayoutBinding(RelativeLayout rootView, View thirdView, RelativeLayout firstView, ImageView secondView, LinearLayout sixthView, TextView fourthView, TextView fifthView) {
      this.variant = 16;
      this.rootView = rootView;
      this.thirdView = thirdView;
      this.firstView = firstView;
      this.secondView = secondView;
      this.sixthView = sixthView;
      this.fourthView = fourthView;
      this.fifthView = fifthView;
   }

   /**
    * getRoot for variant 24 falls to its default case and returns firstView, not the
    * ConstraintLayout in rootView.
    */
   public ItemLayoutBinding(LinearLayout firstView, ConstraintLayout rootView, ImageView secondView, LinearLayout thirdView, Guideline sixthView, TextView fourthView, TextView fifthView) {
      this.variant = 24;
      this.firstView = firstView;
      this.rootView = rootView;
      this.secondView = secondView;
      this.thirdView = thirdView;
      this.sixthView = sixthView;
      this.fourthView = fourthView;
      this.fifthView = fifthView;
   }

   /**
    * Built by bindSavedCards; secondView and thirdView hold bindings, not views.
    */
   public ItemLayoutBinding(LinearLayout rootView, ImageView firstView, LinearRowBinding secondView, ShimmerLayoutBinding thirdView, LinearLayoutCompat sixthView, RecyclerView fifthView, TextView fourthView) {
      this.variant = 3;
      this.rootView = rootView;
      this.firstView = firstView;
      this.secondView = secondView;
      this.thirdView = thirdView;
      this.sixthView = sixthView;
      this.fifthView = fifthView;
      this.fourthView = fourthView;
   }

   /**
    * The third ImageView is accepted but not stored.
    */
   public ItemLayoutBinding(LinearLayout firstView, ImageView secondView, ImageView imageView, LinearLayout thirdView, ConstraintLayout rootView, TextView fourthView, TextView fifthView, TextView sixthView) {
      this.variant = 20;
      this.firstView = firstView;
      this.secondView = secondView;
      this.thirdView = thirdView;
      this.rootView = rootView;
      this.fourthView = fourthView;
      this.fifthView = fifthView;
      this.sixthView = sixthView;
   }

   public ItemLayoutBinding(ConstraintLayout rootView, TextView fourthView, ImageView firstView, ConstraintLayout secondView, RecyclerView thirdView, TextView fifthView, TextView sixthView) {
      this.variant = 14;
      this.rootView = rootView;
      this.fourthView = fourthView;
      this.firstView = firstView;
      this.secondView = secondView;
      this.thirdView = thirdView;
      this.fifthView = fifthView;
      this.sixthView = sixthView;
   }

   /**
    * Neither player view is stored.
    */
   public ItemLayoutBinding(RelativeLayout rootView, StyledPlayerView playerView, StyledPlayerView secondPlayerView, ImageView firstView, ImageView secondView, LinearLayout sixthView, View thirdView, RelativeLayout fifthView, TextView fourthView) {
      this.variant = 18;
      this.rootView = rootView;
      this.firstView = firstView;
      this.secondView = secondView;
      this.sixthView = sixthView;
      this.thirdView = thirdView;
      this.fifthView = fifthView;
      this.fourthView = fourthView;
   }

   public ItemLayoutBinding(LinearLayout rootView, LinearLayout firstView, TextView fourthView, TextView fifthView, ImageView secondView, LinearLayout thirdView, TextView sixthView) {
      this.variant = 12;
      this.rootView = rootView;
      this.firstView = firstView;
      this.fourthView = fourthView;
      this.fifthView = fifthView;
      this.secondView = secondView;
      this.thirdView = thirdView;
      this.sixthView = sixthView;
   }

   /**
    * The three images, the inner RelativeLayout and the clickable web view are accepted but not
    * stored.
    */
   public ItemLayoutBinding(RelativeLayout rootView, View thirdView, ImageView imageView, ProportionalImageView proportionalImageView, ImageView secondImageView, RelativeLayout relativeLayout, TextView fourthView, TextView fifthView, LinearLayout firstView, WebView secondView, CustomClickableWebView clickableWebView, View sixthView) {
      this.variant = 23;
      this.rootView = rootView;
      this.thirdView = thirdView;
      this.fourthView = fourthView;
      this.fifthView = fifthView;
      this.firstView = firstView;
      this.secondView = secondView;
      this.sixthView = sixthView;
   }

   /** The chip group of a listing's chips row (variant 22, held as secondView). */
   public com.google.android.material.chip.ChipGroup getSeventhView() {
      // Unchecked cast: throws ClassCastException when secondView holds anything but a ChipGroup,
      // and returns null when it is null.
      return (com.google.android.material.chip.ChipGroup) secondView;
   }

   /** The panel the subscribed list's load callbacks hide (sixthView). */
   /** The shipment row's bordered parent (ShipmentViewHolder): the row root. */
   public ViewGroup getShipmentItemParent() {
      return rootView;
   }

   /**
    * Returns sixthView as stored: the LinearLayout container for bindRelative, the fifth text for
    * bindCompact, the second container for bind, and null for the nav row.
    */
   public View getContainer() {
      return sixthView;
   }

   /**
    * The banner slider of the multi-banners widget (layout item_banner_slider), variant 6: firstView
    * the background image, secondView its small image, thirdView the page dots below the pager,
    * fourthView the pager, fifthView the pager's content frame, sixthView the dots over the pager.
    */
   public static ItemLayoutBinding bindSlider(View view) {
      // Uses findViewById without null checks, so a missing child leaves its slot null instead of
      // throwing; the RelativeLayout cast requires the slider's root to be one.
      return new ItemLayoutBinding((RelativeLayout) view,
            view.<View>findViewById(in.dmart.R.id.banner_slider_image),
            view.<View>findViewById(in.dmart.R.id.banner_slider_small_image),
            view.<View>findViewById(in.dmart.R.id.banner_slider_dots_below),
            view.<View>findViewById(in.dmart.R.id.banner_slider_dots_over),
            view.<View>findViewById(in.dmart.R.id.banner_slider_pager),
            view.<View>findViewById(in.dmart.R.id.banner_slider_content), 6);
   }

   /**
    * The previous / next row of the single-column BoGo list (layout item_bogo_nav_row,
    * BogoSingleNavAdapter's nav row): firstView is "previous", secondView "next".
    */
   public static ItemLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflated against the parent but not attached, so the parent supplies layout params;
      // attaching by hand afterwards requires a non-null parent when attachToParent is true.
      View view = inflater.inflate(in.dmart.R.layout.item_bogo_nav_row, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }
      TextView previous = view.findViewById(in.dmart.R.id.bogo_nav_previous);
      TextView next = view.findViewById(in.dmart.R.id.bogo_nav_next);
      // previous fills firstView and fourthView, next fills secondView and fifthView; thirdView
      // and sixthView stay null, so getCenterView, getEndView and getContainer return null for
      // this row.
      return new ItemLayoutBinding((LinearLayout) view, previous, next, previous, next, (TextView) null, (TextView) null, 1);
   }

   public static ItemLayoutBinding bind(View view) {
      // The root is cast before any lookup, so a view that is not a LinearLayout fails with
      // ClassCastException regardless of its children.
      LinearLayout root = (LinearLayout)view;
      // Set to each child's ID just before its lookup, so the exception names the first missing
      // child in this order.
      int missingId = 2131363819;
      RelativeLayout firstContainer = (RelativeLayout)AppUtils.findChildViewById(view, 2131363819);
      if (firstContainer != null) {
         missingId = 2131363820;
         ImageView firstImage = (ImageView)AppUtils.findChildViewById(view, 2131363820);
         if (firstImage != null) {
            missingId = 2131363824;
            RelativeLayout secondContainer = (RelativeLayout)AppUtils.findChildViewById(view, 2131363824);
            if (secondContainer != null) {
               missingId = 2131363825;
               TextView label = (TextView)AppUtils.findChildViewById(view, 2131363825);
               if (label != null) {
                  missingId = 2131363921;
                  ImageView secondImage = (ImageView)AppUtils.findChildViewById(view, 2131363921);
                  if (secondImage != null) {
                     // Resolves to the Object overload: firstView is the root, secondView and
                     // thirdView the first container and image, sixthView the second container,
                     // fourthView the label, fifthView the second image.
                     return new ItemLayoutBinding(root, root, firstContainer, firstImage, secondContainer, label, secondImage, 5);
                  }
               }
            }
         }
      }

      // getResourceName throws Resources.NotFoundException instead if the ID has no resource.
      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ItemLayoutBinding bindRelative(View view) {
      int missingId = 2131362342;
      View childView = AppUtils.findChildViewById(view, 2131362342);
      if (childView != null) {
         // Cast only after the first child is found, so a missing first child is reported before a
         // wrong root type.
         RelativeLayout root = (RelativeLayout)view;
         missingId = 2131362926;
         ImageView image = (ImageView)AppUtils.findChildViewById(view, 2131362926);
         if (image != null) {
            missingId = 2131363415;
            LinearLayout container = (LinearLayout)AppUtils.findChildViewById(view, 2131363415);
            if (container != null) {
               missingId = 2131364980;
               TextView firstText = (TextView)AppUtils.findChildViewById(view, 2131364980);
               if (firstText != null) {
                  missingId = 2131364992;
                  TextView secondText = (TextView)AppUtils.findChildViewById(view, 2131364992);
                  if (secondText != null) {
                     // Maps to variant 16: thirdView the first child, firstView the root,
                     // secondView the image, sixthView the container, fourthView and fifthView the
                     // two texts.
                     return new ItemLayoutBinding(root, childView, root, image, container, firstText, secondText);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ItemLayoutBinding bindCompact(View view) {
      int missingId = 2131362056;
      TextView firstText = (TextView)AppUtils.findChildViewById(view, 2131362056);
      if (firstText != null) {
         LinearLayout root = (LinearLayout)view;
         missingId = 2131364676;
         TextView secondText = (TextView)AppUtils.findChildViewById(view, 2131364676);
         if (secondText != null) {
            missingId = 2131365276;
            TextView thirdText = (TextView)AppUtils.findChildViewById(view, 2131365276);
            if (thirdText != null) {
               missingId = 2131365277;
               TextView fourthText = (TextView)AppUtils.findChildViewById(view, 2131365277);
               if (fourthText != null) {
                  missingId = 2131365419;
                  TextView fifthText = (TextView)AppUtils.findChildViewById(view, 2131365419);
                  if (fifthText != null) {
                     // Maps to variant 15: firstView is the root, fourthView the first text,
                     // fifthView the second, secondView the third, thirdView the fourth, sixthView
                     // the fifth.
                     return new ItemLayoutBinding(root, firstText, root, secondText, thirdText, fourthText, fifthText);
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ItemLayoutBinding inflate(LayoutInflater inflater) {
      // Inflated with no parent and not attached, so the caller must add the returned root itself.
      View view = inflater.inflate(2131558736, null, false);
      int missingId = 2131362028;
      TextView firstText = (TextView)AppUtils.findChildViewById(view, 2131362028);
      if (firstText != null) {
         missingId = 2131362571;
         // Checked for presence only; the ConstraintLayout found here is not kept.
         if ((ConstraintLayout)AppUtils.findChildViewById(view, 2131362571) != null) {
            missingId = 2131362660;
            ImageView image = (ImageView)AppUtils.findChildViewById(view, 2131362660);
            if (image != null) {
               ConstraintLayout root = (ConstraintLayout)view;
               missingId = 2131364235;
               RecyclerView list = (RecyclerView)AppUtils.findChildViewById(view, 2131364235);
               if (list != null) {
                  missingId = 2131365240;
                  TextView secondText = (TextView)AppUtils.findChildViewById(view, 2131365240);
                  if (secondText != null) {
                     missingId = 2131365417;
                     TextView thirdText = (TextView)AppUtils.findChildViewById(view, 2131365417);
                     if (thirdText != null) {
                        // Maps to variant 14: firstView the image, secondView the root again,
                        // thirdView the list, fourthView the first text, fifthView and sixthView
                        // the other two.
                        return new ItemLayoutBinding(root, firstText, image, root, list, secondText, thirdText);
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(missingId);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Binds the saved cards screen (layout activity_saved_cards) as variant 3: the card icon, the
    * "no saved cards" row, the loading placeholder, the card list with its title and its header.
    */
   public static ItemLayoutBinding bindSavedCards(View view) {
      // secondView and thirdView receive bindings from LinearRowBinding.bind and
      // ShimmerLayoutBinding.bind rather than views, so getActionView, which casts secondView to
      // View, throws ClassCastException for this variant; sixthView holds the LinearLayoutCompat,
      // fifthView the list and fourthView the title.
      return new ItemLayoutBinding((LinearLayout) view,
            (ImageView) BindingViews.required(view, in.dmart.R.id.saved_cards_icon),
            LinearRowBinding.bind(BindingViews.required(view, in.dmart.R.id.saved_cards_empty)),
            ShimmerLayoutBinding.bind(BindingViews.required(view, in.dmart.R.id.saved_cards_shimmer)),
            (LinearLayoutCompat) BindingViews.required(view, in.dmart.R.id.saved_cards_container),
            (RecyclerView) BindingViews.required(view, in.dmart.R.id.saved_cards_list),
            (TextView) BindingViews.required(view, in.dmart.R.id.saved_cards_title));
   }

   /**
    * Binds the delete-account feedback screen (layout activity_delete_account_feedback) as
    * variant 1: its title, the comments field, the reasons, the comments label, the comments error
    * and the submit button.
    */
   public static ItemLayoutBinding bindDeleteFeedback(View view) {
      return new ItemLayoutBinding((LinearLayout) view,
            BindingViews.required(view, in.dmart.R.id.delete_feedback_title),
            BindingViews.required(view, in.dmart.R.id.delete_feedback_comments),
            (ViewGroup) BindingViews.required(view, in.dmart.R.id.delete_feedback_reasons),
            (TextView) BindingViews.required(view, in.dmart.R.id.delete_feedback_comments_label),
            (TextView) BindingViews.required(view, in.dmart.R.id.delete_feedback_error),
            BindingViews.required(view, in.dmart.R.id.btnSubmit), 1);
   }

   @Override
   public final View getRoot() {
      // The casts only check the stored type at runtime; a root of another class throws
      // ClassCastException. Variant 20 and any number above 23 return firstView, which for
      // variants 20 and 24 is the LinearLayout given to their constructors.
      switch(this.variant) {
      case 0:
         return (ConstraintLayout)this.rootView;
      case 1:
         return (LinearLayout)this.rootView;
      case 2:
         return (LinearLayout)this.rootView;
      case 3:
         return (LinearLayout)this.rootView;
      case 4:
         return (FrameLayout)this.rootView;
      case 5:
         return (LinearLayout)this.rootView;
      case 6:
         return (RelativeLayout)this.rootView;
      case 7:
         return (LinearLayout)this.rootView;
      case 8:
         return (LinearLayout)this.rootView;
      case 9:
         return (RelativeLayout)this.rootView;
      case 10:
         return (LinearLayout)this.rootView;
      case 11:
         return (LinearLayout)this.rootView;
      case 12:
         return (LinearLayout)this.rootView;
      case 13:
         return (RelativeLayout)this.rootView;
      case 14:
         return (ConstraintLayout)this.rootView;
      case 15:
         return (LinearLayout)this.rootView;
      case 16:
         return (RelativeLayout)this.rootView;
      case 17:
         return (LinearLayout)this.rootView;
      case 18:
         return (RelativeLayout)this.rootView;
      case 19:
         return (RelativeLayout)this.rootView;
      case 20:
         return (LinearLayout)this.firstView;
      case 21:
         return (ConstraintLayout)this.rootView;
      case 22:
         return (RelativeLayout)this.rootView;
      case 23:
         return (RelativeLayout)this.rootView;
      default:
         return (LinearLayout)this.firstView;
      }
   }

   /** The delete-account feedback form's comment box and its error line (SwitchingTextWatcher mode 10). */
   public Object getFeedbackInput() {
      // Returned as Object because secondView may hold a nested binding rather than a view.
      return secondView;
   }

   public View getFeedbackError() {
      return fifthView;
   }

   /*
    * The quantity stepper of the sponsored card (bind, variant 5): the stepper, the quantity, the
    * minus icon and button, the plus icon and button.
    */
   public final View getMainContainer() {
      // Casts firstView to View; for bind and bindCompact this is the root, for the nav row the
      // previous text.
      return (View) firstView;
   }

   /**
    * fourthView: the label for bind, the first text for bindRelative and bindCompact, the previous
    * text for the nav row.
    */
   public final View getLabelView() {
      return fourthView;
   }

   public final Object getCenterView() {
      return thirdView;
   }

   public final View getActionView() {
      // Casts secondView: the first container for bind, the image for bindRelative, and a
      // ClassCastException for bindSavedCards, whose secondView is a binding.
      return (View) secondView;
   }

   /**
    * fifthView: the second image for bind, the second text for bindRelative, the next text for the
    * nav row.
    */
   public final View getStartView() {
      return fifthView;
   }

   /**
    * sixthView: the second container for bind, null for the nav row.
    */
   public final View getEndView() {
      return sixthView;
   }
}
