/*
 * Binds many different row, dialog and screen layouts with one class: each factory inflates or
 * receives a layout, resolves its children by resource ID and passes them to one of the
 * constructors, which store them in the generic slots rootGroup, firstView, secondView,
 * labelObject and thirdView along with a variant number. getRoot() reads that variant to pick
 * which slot holds the root and which class to cast it to, so a variant must match the layout it
 * was built for. What each slot means changes from layout to layout, which is why named accessors
 * such as getCloseView() or getLeftIcon() only make sense for the variant they are written for.
 * Factories that use AppUtils.findChildViewById throw NullPointerException naming the first ID
 * they cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import app.errors.AppUtils;

public final class MultiLayoutBinding implements ViewBinding {
  // Tells which layout this binding was created for; getRoot() casts by it.
  public final int variant;

  /**
   * For most variants this is the layout root; variants 5 and 21 keep the root in secondView
   * instead, and inflatePinCode and inflateSlotDay fill this slot with a child view.
   */
  @NonNull
  public final ViewGroup rootGroup;

  /**
   * The four slots below hold different kinds of view per layout; in the inflateImages binding,
   * for instance, secondView is the close image, firstView the RecyclerView slot list, labelObject
   * the title and thirdView the message.
   */
  public final View firstView;

  public final View secondView;

  /**
   * Typed Object so the constructor taking it as Object can accept any reference; bind() passes a
   * LinearLayout there, and readers such as getLeftIcon() cast it back.
   */
  public final Object labelObject;

  public final View thirdView;

  /**
   * Stores its views as labelObject, firstView, secondView and thirdView in argument order; it is
   * the only constructor that sets titleText, and only for variant 24.
   */
  public MultiLayoutBinding(@NonNull ViewGroup rootGroup, @NonNull View labelObject,
      @NonNull View firstView, @NonNull View secondView, @NonNull View thirdView, int variant) {
    this.variant = variant;
    this.rootGroup = rootGroup;
    this.labelObject = labelObject;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    // The two-icon segment chip (TortaLioAdapter) reads its title as titleText.
    if (variant == 24) this.titleText = thirdView;
  }

  // The flag only tells this overload apart from the one above.
  public MultiLayoutBinding(@NonNull ViewGroup rootGroup, @NonNull View secondView,
      @NonNull View labelObject, @NonNull View thirdView, @NonNull View firstView, int variant,
      boolean ignored) {
    // Same slots in yet another argument order (secondView, labelObject, thirdView, firstView);
    // titleText and fourthView stay null.
    this.variant = variant;
    this.rootGroup = rootGroup;
    this.secondView = secondView;
    this.labelObject = labelObject;
    this.thirdView = thirdView;
    this.firstView = firstView;
  }

  /**
   * Overload resolution picks this constructor when the last two views are TextViews and the
   * second argument is not typed ImageView, which is how bindButtons, bindCard, inflateGuidelines
   * and inflateImages reach it: their second argument becomes secondView and their third
   * firstView.
   */
  public MultiLayoutBinding(@NonNull ViewGroup rootGroup, @NonNull View secondView,
      @NonNull View firstView, @NonNull TextView labelObject, @NonNull TextView thirdView,
      int variant) {
    this.variant = variant;
    this.rootGroup = rootGroup;
    this.secondView = secondView;
    this.firstView = firstView;
    this.labelObject = labelObject;
    this.thirdView = thirdView;
  }

  /**
   * Only bind() lands here, because its third argument is cast to Object and no other six-argument
   * constructor accepts an Object in that place.
   */
  public MultiLayoutBinding(@NonNull ViewGroup rootGroup, @NonNull View secondView,
      @NonNull Object labelObject, @NonNull View firstView, @NonNull View thirdView,
      int variant) {
    this.variant = variant;
    this.rootGroup = rootGroup;
    this.secondView = secondView;
    this.labelObject = labelObject;
    this.firstView = firstView;
    this.thirdView = thirdView;
  }

  public MultiLayoutBinding(@NonNull ViewGroup rootGroup, @NonNull ImageView secondView,
      @NonNull View firstView, @NonNull View thirdView, @NonNull TextView labelObject,
      int variant) {
    this.variant = variant;
    this.rootGroup = rootGroup;
    this.secondView = secondView;
    this.firstView = firstView;
    this.thirdView = thirdView;
    this.labelObject = labelObject;
  }

  /**
   * Variant 21: rootGroup gets a RelativeLayout, but getRoot() returns the LinearLayout in
   * secondView.
   */
  public MultiLayoutBinding(@NonNull LinearLayout secondView, @NonNull LinearLayout firstView,
      @NonNull RelativeLayout rootGroup, @NonNull TextView labelObject,
      @NonNull TextView thirdView) {
    this.variant = 21;
    this.secondView = secondView;
    this.firstView = firstView;
    this.rootGroup = rootGroup;
    this.labelObject = labelObject;
    this.thirdView = thirdView;
  }

  public MultiLayoutBinding(@NonNull LinearLayout rootGroup, @NonNull LinearLayout secondView,
      @NonNull ConstraintLayout thirdView, @NonNull TextView labelObject,
      @NonNull View firstView) {
    this.variant = 9;
    this.rootGroup = rootGroup;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.labelObject = labelObject;
    this.firstView = firstView;
  }

  public MultiLayoutBinding(@NonNull LinearLayout rootGroup, @NonNull TextView labelObject,
      @NonNull ImageView secondView, @NonNull TextView firstView,
      @NonNull LinearLayout thirdView) {
    this.variant = 17;
    this.rootGroup = rootGroup;
    this.labelObject = labelObject;
    this.secondView = secondView;
    this.firstView = firstView;
    this.thirdView = thirdView;
  }

  /**
   * Variant 5 also roots in secondView, here a ConstraintLayout, while rootGroup holds a
   * RelativeLayout.
   */
  public MultiLayoutBinding(@NonNull ConstraintLayout secondView,
      @NonNull RelativeLayout rootGroup, @NonNull TextView labelObject,
      @NonNull TextView firstView, @NonNull TextView thirdView) {
    this.variant = 5;
    this.secondView = secondView;
    this.rootGroup = rootGroup;
    this.labelObject = labelObject;
    this.firstView = firstView;
    this.thirdView = thirdView;
  }

  public MultiLayoutBinding(@NonNull ConstraintLayout rootGroup, @NonNull Button firstView,
      @NonNull ImageView secondView, @NonNull RecyclerView thirdView,
      @NonNull TextView labelObject) {
    this.variant = 3;
    this.rootGroup = rootGroup;
    this.firstView = firstView;
    this.secondView = secondView;
    this.thirdView = thirdView;
    this.labelObject = labelObject;
  }

  /**
   * inflateCompat reaches this constructor with its root in both rootGroup and labelObject;
   * variant 23 returns it cast to LinearLayoutCompat.
   */
  public MultiLayoutBinding(@NonNull LinearLayoutCompat rootGroup, @NonNull View firstView,
      @NonNull ImageView secondView, @NonNull LinearLayoutCompat labelObject,
      @NonNull MaterialTextView thirdView) {
    this.variant = 23;
    this.rootGroup = rootGroup;
    this.firstView = firstView;
    this.secondView = secondView;
    this.labelObject = labelObject;
    this.thirdView = thirdView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    // Each case names the slot and the class its root was stored as, so a binding whose variant
    // does not match what its constructor stored would throw ClassCastException here. Variant 28
    // from inflateImages and any number outside 0 to 27 fall to the default and are returned as
    // LinearLayout.
    switch (variant) {
      case 0:
      return (RelativeLayout) rootGroup;
    
      case 1:
      return (ConstraintLayout) rootGroup;
    
      case 2:
      return (RelativeLayout) rootGroup;
    
      case 3:
      return (ConstraintLayout) rootGroup;
    
      case 4:
      return (LinearLayoutCompat) rootGroup;
    
      case 5:
      return (ConstraintLayout) secondView;
    
      case 6:
      return (RelativeLayout) rootGroup;
    
      case 7:
      return (RelativeLayout) rootGroup;
    
      case 8:
      return (LinearLayout) rootGroup;
    
      case 9:
      return (LinearLayout) rootGroup;
    
      case 10:
      return (ConstraintLayout) rootGroup;
    
      case 11:
      return (LinearLayout) rootGroup;
    
      case 12:
      return (RelativeLayout) rootGroup;
    
      case 13:
      return (LinearLayout) rootGroup;
    
      case 14:
      return (ConstraintLayout) rootGroup;
    
      case 15:
      return (LinearLayout) rootGroup;
    
      case 16:
      return (ConstraintLayout) rootGroup;
    
      case 17:
      return (LinearLayout) rootGroup;
    
      case 18:
      return (LinearLayout) rootGroup;
    
      case 19:
      return (LinearLayout) rootGroup;
    
      case 20:
      return (LinearLayout) rootGroup;
    
      case 21:
      return (LinearLayout) secondView;
    
      case 22:
      return (LinearLayoutCompat) rootGroup;
    
      case 23:
      return (LinearLayoutCompat) rootGroup;
    
      case 24:
      return (LinearLayout) rootGroup;
    
      case 25:
      return (LinearLayoutCompat) rootGroup;
    
      case 26:
      return (ConstraintLayout) rootGroup;
    
      case 27:
      return (RelativeLayout) rootGroup;
    
      default:
      return (LinearLayout) rootGroup;
    }
  }

  @NonNull
  public static MultiLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its ID into id first, so breaking out of this block leaves id on the view
    // that was missing; if only the scroll view is absent, the exception names the third ID.
    missingId: {
      id = 2131362365;
      ImageView leadingIcon = (ImageView) AppUtils.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = 2131362366;
      LinearLayout arrowIcon = (LinearLayout) AppUtils.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131362367;
      NestedScrollView badgeIcon = (NestedScrollView) AppUtils.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131363016;
      ImageView iconView = (ImageView) AppUtils.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      // The Object cast sends these through the constructor that stores them as secondView,
      // labelObject, firstView and thirdView, so the NestedScrollView ends up in firstView;
      // variant 2 returns the root as RelativeLayout.
      return new MultiLayoutBinding((ViewGroup) (RelativeLayout) rootView, (View) leadingIcon,
          (Object) arrowIcon, (View) badgeIcon, (View) iconView, 2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  /**
   * The delete-account terms screen (layout delete_account_tc_layout) as variant 8: its title
   * (labelObject), the confirm button (firstView), the terms page (secondView, a WebView) and the
   * note above the button (thirdView).
   */
  public static MultiLayoutBinding bindDeleteTerms(@NonNull View rootView) {
    // The View casts leave the first constructor as the closest fit, so the four children fill
    // labelObject, firstView, secondView and thirdView in the order listed, and variant 8 requires
    // the root to be a LinearLayout.
    return new MultiLayoutBinding((LinearLayout) rootView,
        (View) BindingViews.required(rootView, in.dmart.R.id.delete_terms_title),
        (View) BindingViews.required(rootView, in.dmart.R.id.confirmBtn),
        (View) BindingViews.required(rootView, in.dmart.R.id.delete_terms_page),
        (View) BindingViews.required(rootView, in.dmart.R.id.delete_terms_note), 8);
  }

  public static MultiLayoutBinding bindButtons(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362032;
      Button arrowIcon = (Button) AppUtils.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131362692;
      ImageView badgeIcon = (ImageView) AppUtils.findChildViewById(rootView, id);
      if (badgeIcon == null) {
        break missingId;
      }

      LinearLayout rootGroup = (LinearLayout) rootView;

      id = 2131365272;
      TextView iconView = (TextView) AppUtils.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131365273;
      TextView dragHandle = (TextView) AppUtils.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      // Through the TextView constructor the button becomes secondView, the root LinearLayout
      // fills both rootGroup and firstView, and the two texts become labelObject and thirdView;
      // variant 13 casts the root to LinearLayout.
      return new MultiLayoutBinding(rootGroup, arrowIcon, rootGroup, iconView, dragHandle, 13);
        }
      
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MultiLayoutBinding bindCard(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362138;
      MaterialCardView leadingIcon = (MaterialCardView) AppUtils.findChildViewById(rootView, id);
      if (leadingIcon == null) {
        break missingId;
      }

      LinearLayout rootGroup = (LinearLayout) rootView;

      id = 2131364782;
      MaterialTextView arrowIcon = (MaterialTextView) AppUtils.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131365278;
      TextView iconView = (TextView) AppUtils.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131365279;
      TextView dragHandle = (TextView) AppUtils.findChildViewById(rootView, id);
      if (dragHandle == null) {
        break missingId;
      }

      // Here the card becomes secondView, the MaterialTextView firstView and the two texts
      // labelObject and thirdView; variant 15 returns the root as LinearLayout.
      return new MultiLayoutBinding(rootGroup, leadingIcon, arrowIcon, iconView, dragHandle, 15);
        }
      
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MultiLayoutBinding inflateGuidelines(@NonNull LayoutInflater inflater) {
    // Inflated with no parent, so the root gets no parent layout params and is not attached;
    // whoever shows it does that.
    View root = inflater.inflate(2131559076, null, false);
    int id;
    missingId: {
      id = 2131362556;
      Guideline leadingIcon = (Guideline) AppUtils.findChildViewById(root, id);
      if (leadingIcon == null) {
        break missingId;
      }

      id = 2131363043;
      ImageView arrowIcon = (ImageView) AppUtils.findChildViewById(root, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131364253;
      RecyclerView badgeIcon = (RecyclerView) AppUtils.findChildViewById(root, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131365036;
      TextView iconView = (TextView) AppUtils.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131365042;
      TextView dragHandle = (TextView) AppUtils.findChildViewById(root, id);
      if (dragHandle == null) {
        break missingId;
      }

      // The image becomes secondView, the RecyclerView firstView and the two texts labelObject and
      // thirdView; variant 26 casts the root to ConstraintLayout.
      return new MultiLayoutBinding((ConstraintLayout) root, (View) arrowIcon, (View) badgeIcon, iconView, dragHandle, 26);
        }
      
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MultiLayoutBinding inflateCompat(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent may be null; since the view is inflated unattached, parent only supplies layout
    // params.
    View root = inflater.inflate(2131559037, parent, false);
    int id;
    missingId: {
      id = 2131362001;
      View arrowIcon = AppUtils.findChildViewById(root, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131362582;
      ImageView badgeIcon = (ImageView) AppUtils.findChildViewById(root, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131362839;
      ImageView iconView = (ImageView) AppUtils.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      LinearLayoutCompat rootGroup = (LinearLayoutCompat) root;

      id = 2131364332;
      LinearLayout dragHandle = (LinearLayout) AppUtils.findChildViewById(root, id);
      if (dragHandle == null) {
        break missingId;
      }

      id = 2131364333;
      MaterialTextView trailingText = (MaterialTextView) AppUtils.findChildViewById(root, id);
      if (trailingText == null) {
        break missingId;
      }

      // The five-argument call fits only the LinearLayoutCompat constructor, which stores the
      // plain View as firstView, the image as secondView, the root again as labelObject and the
      // MaterialTextView as thirdView.
      return new MultiLayoutBinding(rootGroup, arrowIcon, badgeIcon, rootGroup, trailingText);
        }
      
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MultiLayoutBinding inflateImages(@NonNull LayoutInflater inflater) {
    View root = inflater.inflate(2131559089, null, false);
    int id;
    missingId: {
      id = 2131363070;
      ImageView arrowIcon = (ImageView) AppUtils.findChildViewById(root, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = 2131364260;
      RecyclerView badgeIcon = (RecyclerView) AppUtils.findChildViewById(root, id);
      if (badgeIcon == null) {
        break missingId;
      }

      id = 2131365099;
      TextView iconView = (TextView) AppUtils.findChildViewById(root, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131365101;
      TextView dragHandle = (TextView) AppUtils.findChildViewById(root, id);
      if (dragHandle == null) {
        break missingId;
      }
      // Variant 28 has no case in getRoot(), so the default returns the root as a LinearLayout.
      return new MultiLayoutBinding((LinearLayout) root, (View) arrowIcon, (View) badgeIcon, iconView, dragHandle, 28);
        }
      
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

    // Names the slot dialog (inflateImages, variant 28) reads its views by.
    public View getCloseView() {
        return secondView;
    }

    public View getSlotList() {
        return firstView;
    }

    /**
     * Returned as Object because labelObject is untyped; for the inflateImages binding it holds
     * the title TextView.
     */
    public Object getTitleView() {
        return labelObject;
    }

    public View getMessageView() {
        return thirdView;
    }

    // Two more names some rows are read by (set by the factories below only).
    public View titleText, fourthView;

    // The two-icon segment chip (variant 24): icon, second icon, container.
    public View getLeftIcon() {
        // The cast fails with ClassCastException if labelObject holds something other than a View,
        // which only the Object-taking constructor allows.
        return (View) labelObject;
    }

    public View getRightIcon() {
        return firstView;
    }

    public View getLlContainer() {
        return secondView;
    }

    /** A suggested pincode: card (rootGroup) with pincode and area, tap area (firstView); root secondView. */
    public static MultiLayoutBinding inflatePinCode(LayoutInflater inflater, ViewGroup parent) {
        // The inflated view fills the second and fourth arguments, so it lands in secondView
        // whichever overload fits, and variant 21 makes getRoot() return it as a LinearLayout.
        View view = inflater.inflate(in.dmart.R.layout.item_pincode_suggestion, parent, false);
        MultiLayoutBinding binding = new MultiLayoutBinding(
                (ViewGroup) BindingViews.required(view, in.dmart.R.id.root_group), (View) view,
                BindingViews.required(view, in.dmart.R.id.first_view), view,
                BindingViews.required(view, in.dmart.R.id.third_view), 21);
        // titleText and fourthView are set after construction because no constructor takes
        // fourthView and the constructor sets titleText only for variant 24.
        binding.titleText = BindingViews.required(view, in.dmart.R.id.title_text);
        binding.fourthView = BindingViews.required(view, in.dmart.R.id.fourth_view);
        return binding;
    }

    /** An address search result: icon (thirdView), two texts, tap area (fourthView); root rootGroup. */
    public static MultiLayoutBinding inflateSearchResult(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(in.dmart.R.layout.item_address_search_result, parent, false);
        // The inflated view is passed as rootGroup and twice more; variant 8 returns rootGroup,
        // that view, as a LinearLayout.
        MultiLayoutBinding binding = new MultiLayoutBinding((ViewGroup) view, (View) view,
                BindingViews.required(view, in.dmart.R.id.first_view), view,
                BindingViews.required(view, in.dmart.R.id.third_view), 8);
        binding.titleText = BindingViews.required(view, in.dmart.R.id.title_text);
        binding.fourthView = BindingViews.required(view, in.dmart.R.id.fourth_view);
        return binding;
    }

    /** A delivery day: day (titleText), date (labelObject) and its slot list (rootGroup); root secondView. */
    public static MultiLayoutBinding inflateSlotDay(LayoutInflater inflater, ViewGroup parent) {
        // Variant 21 makes getRoot() return secondView as a LinearLayout; fourthView is never set
        // for this row.
        View view = inflater.inflate(in.dmart.R.layout.item_slot_day, parent, false);
        MultiLayoutBinding binding = new MultiLayoutBinding(
                (ViewGroup) BindingViews.required(view, in.dmart.R.id.root_group),
                (View) BindingViews.required(view, in.dmart.R.id.label_object), view, view, view, 21);
        binding.titleText = BindingViews.required(view, in.dmart.R.id.title_text);
        return binding;
    }
}
