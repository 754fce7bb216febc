/*
 * Holds direct references to the views of three related screen layouts, so callers read fields
 * instead of searching the view tree. The static inflate method inflates one layout, looks up each
 * required child by id in a fixed order, and builds the variant 2 instance. The other two
 * constructors fill the same fields for variants 0 and 1 from views and nested bindings that a
 * caller supplies. The variants put different types under the same field, so several fields are
 * typed View, ViewGroup or Object and must be cast according to variant. getRoot reads variant to
 * choose which stored view is the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;

import app.errors.AppUtils;

/**
 * Every field is final and is set once by one of the three constructors. Java picks the
 * constructor from the argument types, and that choice fixes both the variant and the concrete
 * types held by the broadly typed fields.
 */
public final class DetailScreenBinding implements ViewBinding {
  // which of the layouts this instance was built for; picks the root in getRoot()
  public final int variant;

  /**
   * getRoot returns this for variant 2. When the instance comes from inflate, it is the inflated
   * layout's top view.
   */
  @NonNull
  public final LinearLayout root;

  /**
   * Holds a ConstraintItemBinding in variant 2, a LinearLayout in variant 0 and a
   * RepeatedSectionBinding in variant 1, hence the Object type. Check variant before casting.
   */
  @NonNull
  public final Object sectionA;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout rowF;

  @NonNull
  public final LinearLayout rowG;

  @NonNull
  public final LinearLayout rowH;

  /**
   * Has the same RelativeLayout type in all three variants, and getRoot returns it for variants 0
   * and 1.
   */
  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final TextView titleLabel;

  @NonNull
  public final TextView subtitleLabel;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final TextView oldPriceLabel;

  @NonNull
  public final TextView discountLabel;

  @NonNull
  public final RelativeLayout badgeBox;

  /**
   * An ImageView in variant 2 and a NestedScrollView in variants 0 and 1.
   */
  @NonNull
  public final View scrollView;

  @NonNull
  public final TextView detailLabel;

  @NonNull
  public final LinearLayout rowL;

  /**
   * A RelativeLayout in variant 2, a ConstraintLayout in variant 0 and a MiddleSectionBinding in
   * variant 1.
   */
  @NonNull
  public final Object constraintRoot;

  /**
   * A RelativeLayout in variant 2 and a RecyclerView in variants 0 and 1. ViewGroup is the type
   * they share.
   */
  @NonNull
  public final ViewGroup listView;

  @NonNull
  public final LinearLayout rowQ;

  /**
   * An ImageView in variant 2 and a RecyclerView in variants 0 and 1.
   */
  @NonNull
  public final View recyclerTop;

  @NonNull
  public final TextView labelU;

  @NonNull
  public final TextView labelV;

  @NonNull
  public final TextView labelW;

  /**
   * A LinearLayout in variants 0 and 2 and a TopSectionBinding in variant 1.
   */
  @NonNull
  public final Object rowY;

  @NonNull
  public final TextView labelX;

  /**
   * A TextView in variant 2, a RecyclerView in variant 0 and a RepeatedSectionBinding in variant
   * 1.
   */
  @NonNull
  public final Object recyclerC;

  /**
   * A LinearLayout in variants 0 and 2 and a NextSectionBinding in variant 1.
   */
  @NonNull
  public final Object rowZ;

  /**
   * A TextView in variant 2, any View in variant 0 and a ConstraintItemBinding in variant 1.
   */
  @NonNull
  public final Object viewD;

  /**
   * A TextView in variant 2, any View in variant 0 and a ShapeableImageView in variant 1.
   */
  @NonNull
  public final View viewE;

  /**
   * A TextView in variant 2, any View in variant 0 and a RelativeLayout in variant 1.
   */
  @NonNull
  public final View viewF;

  /**
   * A TextView in variants 1 and 2 and a ShimmerFrameLayout in variant 0.
   */
  @NonNull
  public final View shimmerG;

  /**
   * Variant 2 constructor, called by inflate with the views it found. Its parameter types match
   * the casts inflate makes, so they differ from those of the other two constructors, and the
   * argument types decide which overload runs.
   */
  public DetailScreenBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintItemBinding sectionA, @NonNull ImageView logo,
      @NonNull LinearLayout rowF, @NonNull LinearLayout rowG, @NonNull LinearLayout rowH,
      @NonNull RelativeLayout header, @NonNull TextView titleLabel,
      @NonNull TextView subtitleLabel, @NonNull ImageView image, @NonNull TextView priceLabel,
      @NonNull TextView oldPriceLabel, @NonNull TextView discountLabel,
      @NonNull RelativeLayout badgeBox, @NonNull ImageView scrollView,
      @NonNull TextView detailLabel, @NonNull LinearLayout rowL,
      @NonNull RelativeLayout constraintRoot, @NonNull RelativeLayout listView,
      @NonNull LinearLayout rowQ, @NonNull ImageView recyclerTop, @NonNull TextView labelU,
      @NonNull TextView labelV, @NonNull TextView labelW, @NonNull LinearLayout rowY,
      @NonNull TextView labelX, @NonNull TextView recyclerC, @NonNull LinearLayout rowZ,
      @NonNull TextView viewD, @NonNull TextView viewE, @NonNull TextView viewF,
      @NonNull TextView shimmerG) {
    // Fixed at 2 for this constructor, which sends getRoot to its default branch.
    variant = 2;
    this.root = rootView;
    this.sectionA = sectionA;
    this.logo = logo;
    this.rowF = rowF;
    this.rowG = rowG;
    this.rowH = rowH;
    this.header = header;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.image = image;
    this.priceLabel = priceLabel;
    this.oldPriceLabel = oldPriceLabel;
    this.discountLabel = discountLabel;
    this.badgeBox = badgeBox;
    this.scrollView = scrollView;
    this.detailLabel = detailLabel;
    this.rowL = rowL;
    this.constraintRoot = constraintRoot;
    this.listView = listView;
    this.rowQ = rowQ;
    this.recyclerTop = recyclerTop;
    this.labelU = labelU;
    this.labelV = labelV;
    this.labelW = labelW;
    this.rowY = rowY;
    this.labelX = labelX;
    this.recyclerC = recyclerC;
    this.rowZ = rowZ;
    this.viewD = viewD;
    this.viewE = viewE;
    this.viewF = viewF;
    this.shimmerG = shimmerG;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Example: an instance from inflate has variant 2, so the default branch returns root, the
    // LinearLayout cast from the inflated view. Variant 0 and 1 instances return header instead.
    switch (variant) {
      case 0:
        return header;
      case 1:
        return header;
      default:
        return root;
    }
  }

  /**
   * Inflates with attachToRoot false, so the new view is not added to parent, and parent only
   * supplies layout parameters. Fails with NullPointerException naming the first missing child.
   * Fails with ClassCastException if a found view or the root is not of the type it is cast to.
   */
  @NonNull
  public static DetailScreenBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The literal is the layout resource to inflate. Its top view must be a LinearLayout, because
    // it is cast to one when the binding is built.
    View root = inflater.inflate(2131559120, parent, false);
    // Declared outside the labelled block so that, after a break, it still holds the id whose
    // lookup failed and can be named in the exception.
    int id;
    // Each lookup sets id, searches the inflated tree and breaks out of this block on null, so the
    // block ends normally only through the return below. Lookups run in ascending id order, so the
    // first missing view in that order is the one reported.
    missingId: {
      id = 2131362798;
      View sectionA = AppUtils.findChildViewById(root, id);
      if (sectionA == null) {
        break missingId;
      }
      // The found view is wrapped by ConstraintItemBinding.bind, and that binding, not the raw
      // view, goes to the constructor as sectionA.
      ConstraintItemBinding binding_sectionA = ConstraintItemBinding.bind(sectionA);

      id = 2131362960;
      ImageView logo = (ImageView) AppUtils.findChildViewById(root, id);
      if (logo == null) {
        break missingId;
      }

      id = 2131363238;
      LinearLayout rowF = (LinearLayout) AppUtils.findChildViewById(root, id);
      if (rowF == null) {
        break missingId;
      }

      id = 2131364137;
      // Only the presence of this view is required. It is not passed on, but a missing one still
      // aborts the inflate, as do the similar checks further down.
      if ((RelativeLayout) AppUtils.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131364459;
      LinearLayout rowG = (LinearLayout) AppUtils.findChildViewById(root, id);
      if (rowG == null) {
        break missingId;
      }

      id = 2131364460;
      if ((TextView) AppUtils.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131364461;
      LinearLayout rowH = (LinearLayout) AppUtils.findChildViewById(root, id);
      if (rowH == null) {
        break missingId;
      }

      id = 2131364462;
      if ((TextView) AppUtils.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131364463;
      RelativeLayout header = (RelativeLayout) AppUtils.findChildViewById(root, id);
      if (header == null) {
        break missingId;
      }

      id = 2131364464;
      TextView titleLabel = (TextView) AppUtils.findChildViewById(root, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = 2131364465;
      TextView subtitleLabel = (TextView) AppUtils.findChildViewById(root, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = 2131364466;
      ImageView image = (ImageView) AppUtils.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = 2131364467;
      TextView priceLabel = (TextView) AppUtils.findChildViewById(root, id);
      if (priceLabel == null) {
        break missingId;
      }

      id = 2131364468;
      TextView oldPriceLabel = (TextView) AppUtils.findChildViewById(root, id);
      if (oldPriceLabel == null) {
        break missingId;
      }

      id = 2131364469;
      TextView discountLabel = (TextView) AppUtils.findChildViewById(root, id);
      if (discountLabel == null) {
        break missingId;
      }

      id = 2131364470;
      RelativeLayout badgeBox = (RelativeLayout) AppUtils.findChildViewById(root, id);
      if (badgeBox == null) {
        break missingId;
      }

      id = 2131364471;
      ImageView scrollView = (ImageView) AppUtils.findChildViewById(root, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131364472;
      TextView detailLabel = (TextView) AppUtils.findChildViewById(root, id);
      if (detailLabel == null) {
        break missingId;
      }

      id = 2131364473;
      LinearLayout rowL = (LinearLayout) AppUtils.findChildViewById(root, id);
      if (rowL == null) {
        break missingId;
      }

      id = 2131364474;
      RelativeLayout constraintRoot = (RelativeLayout) AppUtils.findChildViewById(root, id);
      if (constraintRoot == null) {
        break missingId;
      }

      id = 2131364475;
      if ((ImageView) AppUtils.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131364476;
      RelativeLayout listView = (RelativeLayout) AppUtils.findChildViewById(root, id);
      if (listView == null) {
        break missingId;
      }

      id = 2131364477;
      LinearLayout rowQ = (LinearLayout) AppUtils.findChildViewById(root, id);
      if (rowQ == null) {
        break missingId;
      }

      id = 2131364478;
      ImageView recyclerTop = (ImageView) AppUtils.findChildViewById(root, id);
      if (recyclerTop == null) {
        break missingId;
      }

      id = 2131364479;
      TextView labelU = (TextView) AppUtils.findChildViewById(root, id);
      if (labelU == null) {
        break missingId;
      }

      id = 2131364480;
      TextView labelV = (TextView) AppUtils.findChildViewById(root, id);
      if (labelV == null) {
        break missingId;
      }

      id = 2131364481;
      TextView labelW = (TextView) AppUtils.findChildViewById(root, id);
      if (labelW == null) {
        break missingId;
      }

      id = 2131364482;
      if ((ImageView) AppUtils.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131364483;
      LinearLayout rowY = (LinearLayout) AppUtils.findChildViewById(root, id);
      if (rowY == null) {
        break missingId;
      }

      id = 2131364484;
      TextView labelX = (TextView) AppUtils.findChildViewById(root, id);
      if (labelX == null) {
        break missingId;
      }

      id = 2131364486;
      TextView recyclerC = (TextView) AppUtils.findChildViewById(root, id);
      if (recyclerC == null) {
        break missingId;
      }

      id = 2131364487;
      LinearLayout rowZ = (LinearLayout) AppUtils.findChildViewById(root, id);
      if (rowZ == null) {
        break missingId;
      }

      id = 2131364488;
      TextView viewD = (TextView) AppUtils.findChildViewById(root, id);
      if (viewD == null) {
        break missingId;
      }

      id = 2131364625;
      TextView viewE = (TextView) AppUtils.findChildViewById(root, id);
      if (viewE == null) {
        break missingId;
      }

      id = 2131364633;
      if ((TextView) AppUtils.findChildViewById(root, id) == null) {
        break missingId;
      }

      id = 2131364870;
      TextView viewF = (TextView) AppUtils.findChildViewById(root, id);
      if (viewF == null) {
        break missingId;
      }

      id = 2131364974;
      TextView shimmerG = (TextView) AppUtils.findChildViewById(root, id);
      if (shimmerG == null) {
        break missingId;
      }

      // Every lookup succeeded. The inflated view is cast to LinearLayout and becomes root, and
      // the constructor marks the instance as variant 2.
      return new DetailScreenBinding((LinearLayout) root, binding_sectionA, logo, rowF, rowG, rowH,
          header, titleLabel, subtitleLabel, image, priceLabel, oldPriceLabel, discountLabel,
          badgeBox, scrollView, detailLabel, rowL, constraintRoot, listView, rowQ, recyclerTop,
          labelU, labelV, labelW, rowY, labelX, recyclerC, rowZ, viewD, viewE, viewF, shimmerG);
    }
    // Reached only by a break. Example: if the logo lookup fails, id is still 2131362960 and the
    // message names that resource. The label and this local can share the name missingId because
    // Java keeps labels in their own namespace.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Variant 0 constructor for views built by the caller, and getRoot returns header for instances
   * made here. Several parameters are typed more narrowly than the fields they fill:
   * NestedScrollView, RecyclerView, ShimmerFrameLayout and ConstraintLayout.
   */
  public DetailScreenBinding(@NonNull RelativeLayout header, @NonNull TextView titleLabel,
      @NonNull TextView subtitleLabel, @NonNull LinearLayout rootView,
      @NonNull NestedScrollView scrollView, @NonNull ImageView logo, @NonNull LinearLayout rowF,
      @NonNull LinearLayout rowG, @NonNull LinearLayout rowH, @NonNull LinearLayout rowL,
      @NonNull LinearLayout rowQ, @NonNull RelativeLayout badgeBox,
      @NonNull ConstraintLayout constraintRoot, @NonNull LinearLayout rowY,
      @NonNull LinearLayout rowZ, @NonNull LinearLayout sectionA, @NonNull TextView priceLabel,
      @NonNull RecyclerView listView, @NonNull RecyclerView recyclerTop,
      @NonNull RecyclerView recyclerC, @NonNull View viewD, @NonNull ShimmerFrameLayout shimmerG,
      @NonNull TextView oldPriceLabel, @NonNull TextView discountLabel,
      @NonNull TextView detailLabel, @NonNull TextView labelU, @NonNull ImageView image,
      @NonNull TextView labelV, @NonNull TextView labelW, @NonNull TextView labelX,
      @NonNull View viewE, @NonNull View viewF) {
    variant = 0;
    this.header = header;
    this.titleLabel = titleLabel;
    this.subtitleLabel = subtitleLabel;
    this.root = rootView;
    this.scrollView = scrollView;
    this.logo = logo;
    this.rowF = rowF;
    this.rowG = rowG;
    this.rowH = rowH;
    this.rowL = rowL;
    this.rowQ = rowQ;
    this.badgeBox = badgeBox;
    this.constraintRoot = constraintRoot;
    this.rowY = rowY;
    this.rowZ = rowZ;
    this.sectionA = sectionA;
    this.priceLabel = priceLabel;
    this.listView = listView;
    this.recyclerTop = recyclerTop;
    this.recyclerC = recyclerC;
    this.viewD = viewD;
    this.shimmerG = shimmerG;
    this.oldPriceLabel = oldPriceLabel;
    this.discountLabel = discountLabel;
    this.detailLabel = detailLabel;
    this.labelU = labelU;
    this.image = image;
    this.labelV = labelV;
    this.labelW = labelW;
    this.labelX = labelX;
    this.viewE = viewE;
    this.viewF = viewF;
  }

  /**
   * Variant 1 constructor, for which getRoot also returns header. Six of its arguments are nested
   * bindings (TopSectionBinding, NextSectionBinding, MiddleSectionBinding, ConstraintItemBinding
   * and RepeatedSectionBinding twice) stored in Object fields. Code reading those fields must cast
   * them to these binding types for this variant.
   */
  public DetailScreenBinding(@NonNull RelativeLayout header, @NonNull ImageView logo,
      @NonNull TopSectionBinding rowY, @NonNull NextSectionBinding rowZ,
      @NonNull RepeatedSectionBinding sectionA, @NonNull MiddleSectionBinding constraintRoot,
      @NonNull RepeatedSectionBinding recyclerC, @NonNull ConstraintItemBinding viewD,
      @NonNull ImageView image, @NonNull ShapeableImageView viewE,
      @NonNull LinearLayout rootView, @NonNull LinearLayout rowF, @NonNull LinearLayout rowG,
      @NonNull LinearLayout rowH, @NonNull RelativeLayout badgeBox,
      @NonNull NestedScrollView scrollView, @NonNull TextView titleLabel,
      @NonNull LinearLayout rowL, @NonNull TextView subtitleLabel,
      @NonNull RelativeLayout viewF, @NonNull TextView priceLabel,
      @NonNull TextView oldPriceLabel, @NonNull TextView discountLabel,
      @NonNull LinearLayout rowQ, @NonNull RecyclerView listView,
      @NonNull RecyclerView recyclerTop, @NonNull TextView detailLabel, @NonNull TextView labelU,
      @NonNull TextView labelV, @NonNull TextView labelW, @NonNull TextView labelX,
      @NonNull TextView shimmerG) {
    variant = 1;
    this.header = header;
    this.logo = logo;
    this.rowY = rowY;
    this.rowZ = rowZ;
    this.sectionA = sectionA;
    this.constraintRoot = constraintRoot;
    this.recyclerC = recyclerC;
    this.viewD = viewD;
    this.image = image;
    this.viewE = viewE;
    this.root = rootView;
    this.rowF = rowF;
    this.rowG = rowG;
    this.rowH = rowH;
    this.badgeBox = badgeBox;
    this.scrollView = scrollView;
    this.titleLabel = titleLabel;
    this.rowL = rowL;
    this.subtitleLabel = subtitleLabel;
    this.viewF = viewF;
    this.priceLabel = priceLabel;
    this.oldPriceLabel = oldPriceLabel;
    this.discountLabel = discountLabel;
    this.rowQ = rowQ;
    this.listView = listView;
    this.recyclerTop = recyclerTop;
    this.detailLabel = detailLabel;
    this.labelU = labelU;
    this.labelV = labelV;
    this.labelW = labelW;
    this.labelX = labelX;
    this.shimmerG = shimmerG;
  }
}
