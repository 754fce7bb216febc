/*
 * Holds the views of seven related layouts in one class, told apart by variant, which each of the
 * seven constructors sets to a fixed value from 0 to 6. The static bind method looks up children
 * of an already inflated view by id and builds the variant 2 instance. The other constructors take
 * views or nested bindings built by the caller. The same field holds different types in different
 * variants, so fields are typed View or Object. getRoot casts according to variant, while the
 * one-letter getters cast without checking it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import in.dmart.slantedtext.SlantedCustomTextView;

import app.errors.AppUtils;

public final class SectionBinding2 implements ViewBinding {
  // which of the layouts this instance was built for; picks the root in getRoot()
  public final int variant;

  /**
   * A LinearLayout in every variant except 5, where it is an ImageView. getRoot returns it for
   * variants 2, 3, 4 and 6.
   */
  @NonNull
  public final View root;

  @NonNull
  public final View imageB;

  @NonNull
  public final TextView labelI;

  @NonNull
  public final TextView labelJ;

  @NonNull
  public final View imageC;

  @NonNull
  public final TextView labelK;

  @NonNull
  public final View viewR;

  @NonNull
  public final View rowE;

  @NonNull
  public final View rowF;

  /**
   * A TextView in variants 2 and 3, a ConstraintLayout in 0, 1 and 5, a LayoutBinding in 6 and an
   * ItemSectionBinding in 4. getRoot returns it for variants 0 and 5.
   */
  @NonNull
  public final Object constraintG;

  @NonNull
  public final View imageQ;

  /**
   * A RelativeLayout in variants 1, 4 and 6, a TextView in 3 and 5, a LinearLayout in 0 and an
   * unchecked View in 2. getRoot returns it only for variant 1.
   */
  @NonNull
  public final View boxL;

  /**
   * An EditText in variant 1, a SlantedCustomTextView in 4 and 6, a TextView in 3 and 5 and a
   * LinearLayout in 0.
   */
  @NonNull
  public final View editM;

  @NonNull
  public final View rowH;

  /**
   * A Guideline in variant 1, a SlantedCustomTextView in 4 and 6, a TextView in 3 and 5 and a
   * LinearLayout in 0.
   */
  @NonNull
  public final View guidelineN;

  @NonNull
  public final View boxO;

  /**
   * A RecyclerView in variant 1, a ShimmerFrameLayout in 0 and a TextView in 3, 4, 5 and 6.
   */
  @NonNull
  public final View listP;

  /**
   * Variant 2 constructor, used by bind. The first eight views arrive as TextView and the rest as
   * unchecked View, matching the casts bind makes.
   */
  public SectionBinding2(@NonNull LinearLayout rootView, @NonNull TextView labelI,
      @NonNull TextView labelJ, @NonNull TextView labelK, @NonNull TextView viewR,
      @NonNull TextView constraintG, @NonNull TextView rowE, @NonNull TextView rowF,
      @NonNull TextView rowH, @NonNull View boxL, @NonNull View editM, @NonNull View guidelineN,
      @NonNull View boxO, @NonNull View listP, @NonNull View imageB, @NonNull View imageC,
      @NonNull View imageQ) {
    variant = 2;
    this.root = rootView;
    this.labelI = labelI;
    this.labelJ = labelJ;
    this.labelK = labelK;
    this.viewR = viewR;
    this.constraintG = constraintG;
    this.rowE = rowE;
    this.rowF = rowF;
    this.rowH = rowH;
    this.boxL = boxL;
    this.editM = editM;
    this.guidelineN = guidelineN;
    this.boxO = boxO;
    this.listP = listP;
    this.imageB = imageB;
    this.imageC = imageC;
    this.imageQ = imageQ;
  }

  /**
   * Variant 6, the grid card of the promotion products sheet (ProductCardAdapter): the card root
   * (held twice, as root and rowF), its cart actions block (constraintG) and the card's views.
   */
  public SectionBinding2(@NonNull LinearLayout rootView, @NonNull LayoutBinding constraintG,
      @NonNull TextView labelI, @NonNull TextView labelJ, @NonNull RelativeLayout rowH,
      @NonNull ImageView imageB, @NonNull ImageView imageC, @NonNull TextView labelK,
      @NonNull LinearLayout rowE, @NonNull RelativeLayout boxL,
      @NonNull SlantedCustomTextView editM, @NonNull SlantedCustomTextView guidelineN,
      @NonNull LinearLayout rowF, @NonNull TextView boxO, @NonNull TextView listP,
      @NonNull TextView imageQ, @NonNull TextView viewR) {
    variant = 6;
    this.root = rootView;
    this.constraintG = constraintG;
    this.labelI = labelI;
    this.labelJ = labelJ;
    this.rowH = rowH;
    this.imageB = imageB;
    this.imageC = imageC;
    this.labelK = labelK;
    this.rowE = rowE;
    this.boxL = boxL;
    this.editM = editM;
    this.guidelineN = guidelineN;
    this.rowF = rowF;
    this.boxO = boxO;
    this.listP = listP;
    this.imageQ = imageQ;
    this.viewR = viewR;
  }

  /*
   * Variant 6 under the one-letter names ProductCardAdapter reads (b for imageB, c for imageC, and
   * so on; d is the root). The casts hold for variant 6 only.
   */
  @NonNull
  public View getBottomDivider() {
    return root;
  }

  public ImageView getB() {
    return (ImageView) imageB;
  }

  public ImageView getC() {
    return (ImageView) imageC;
  }

  public View getD() {
    return root;
  }

  public View getE() {
    return rowE;
  }

  public View getF() {
    return rowF;
  }

  /**
   * Example: on a variant 4 instance, constraintG holds an ItemSectionBinding, so this cast throws
   * ClassCastException.
   */
  public LayoutBinding getG() {
    return (LayoutBinding) constraintG;
  }

  public View getH() {
    return rowH;
  }

  public TextView getI() {
    return labelI;
  }

  public TextView getJ() {
    return labelJ;
  }

  public TextView getK() {
    return labelK;
  }

  public View getL() {
    return boxL;
  }

  public TextView getM() {
    return (TextView) editM;
  }

  public TextView getN() {
    return (TextView) guidelineN;
  }

  public TextView getO() {
    return (TextView) boxO;
  }

  public TextView getP() {
    return (TextView) listP;
  }

  public TextView getQ() {
    return (TextView) imageQ;
  }

  public TextView getR() {
    return (TextView) viewR;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Example: variant 5 stores an ImageView in root, so it falls to the default branch and
    // returns constraintG, its ConstraintLayout. Variant 1 is the only case that returns boxL.
    switch (variant) {
      case 0:
        return (ConstraintLayout) constraintG;
      case 1:
        return (RelativeLayout) boxL;
      case 6:
        return (LinearLayout) root;
      case 2:
        return (LinearLayout) root;
      case 3:
        return (LinearLayout) root;
      case 4:
        return (LinearLayout) root;
      default:
        return (ConstraintLayout) constraintG;
    }
  }

  /**
   * Binds an already inflated view instead of inflating one. Each lookup sets id before its
   * search, so the first null breaks out with id naming that view for the exception. The lookups
   * run in ascending id order, and rootView must be a LinearLayout or the cast at construction
   * fails.
   */
  @NonNull
  public static SectionBinding2 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = 2131362017;
      TextView labelI = (TextView) AppUtils.findChildViewById(rootView, id);
      if (labelI == null) {
        break missingId;
      }

      id = 2131362023;
      TextView labelJ = (TextView) AppUtils.findChildViewById(rootView, id);
      if (labelJ == null) {
        break missingId;
      }

      id = 2131362034;
      TextView labelK = (TextView) AppUtils.findChildViewById(rootView, id);
      if (labelK == null) {
        break missingId;
      }

      id = 2131362042;
      TextView viewR = (TextView) AppUtils.findChildViewById(rootView, id);
      if (viewR == null) {
        break missingId;
      }

      id = 2131362070;
      // Found and cast as a TextView, so a variant 2 instance holds a TextView in constraintG, not
      // a layout or a binding.
      TextView constraintG = (TextView) AppUtils.findChildViewById(rootView, id);
      if (constraintG == null) {
        break missingId;
      }

      id = 2131362075;
      TextView rowE = (TextView) AppUtils.findChildViewById(rootView, id);
      if (rowE == null) {
        break missingId;
      }

      id = 2131362076;
      TextView rowF = (TextView) AppUtils.findChildViewById(rootView, id);
      if (rowF == null) {
        break missingId;
      }

      id = 2131362077;
      TextView rowH = (TextView) AppUtils.findChildViewById(rootView, id);
      if (rowH == null) {
        break missingId;
      }

      id = 2131362311;
      // From here on, results are kept as plain View with no cast, so a view of any type with
      // these ids is accepted.
      View boxL = AppUtils.findChildViewById(rootView, id);
      if (boxL == null) {
        break missingId;
      }

      id = 2131362312;
      View editM = AppUtils.findChildViewById(rootView, id);
      if (editM == null) {
        break missingId;
      }

      id = 2131362313;
      View guidelineN = AppUtils.findChildViewById(rootView, id);
      if (guidelineN == null) {
        break missingId;
      }

      id = 2131362317;
      View boxO = AppUtils.findChildViewById(rootView, id);
      if (boxO == null) {
        break missingId;
      }

      id = 2131362319;
      View listP = AppUtils.findChildViewById(rootView, id);
      if (listP == null) {
        break missingId;
      }

      id = 2131362320;
      View imageB = AppUtils.findChildViewById(rootView, id);
      if (imageB == null) {
        break missingId;
      }

      id = 2131362326;
      View imageC = AppUtils.findChildViewById(rootView, id);
      if (imageC == null) {
        break missingId;
      }

      id = 2131362328;
      View imageQ = AppUtils.findChildViewById(rootView, id);
      if (imageQ == null) {
        break missingId;
      }

      return new SectionBinding2((LinearLayout) rootView, labelI, labelJ, labelK, viewR, constraintG,
          rowE, rowF, rowH, boxL, editM, guidelineN, boxO, listP, imageB, imageC, imageQ);
    }
    // Reached only by a break. id still holds the failed lookup's id, and getResourceName turns it
    // into the name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Variant 3 constructor. constraintG, boxL, editM, guidelineN, boxO and listP are TextViews,
   * imageB, imageC and imageQ are ImageViews, and getRoot returns root.
   */
  public SectionBinding2(@NonNull LinearLayout rootView, @NonNull ImageView imageB,
      @NonNull TextView labelI, @NonNull TextView labelJ, @NonNull ImageView imageC,
      @NonNull TextView labelK, @NonNull TextView viewR, @NonNull LinearLayout rowE,
      @NonNull LinearLayout rowF, @NonNull TextView constraintG, @NonNull ImageView imageQ,
      @NonNull TextView boxL, @NonNull TextView editM, @NonNull LinearLayout rowH,
      @NonNull TextView guidelineN, @NonNull TextView boxO, @NonNull TextView listP) {
    variant = 3;
    this.root = rootView;
    this.imageB = imageB;
    this.labelI = labelI;
    this.labelJ = labelJ;
    this.imageC = imageC;
    this.labelK = labelK;
    this.viewR = viewR;
    this.rowE = rowE;
    this.rowF = rowF;
    this.constraintG = constraintG;
    this.imageQ = imageQ;
    this.boxL = boxL;
    this.editM = editM;
    this.rowH = rowH;
    this.guidelineN = guidelineN;
    this.boxO = boxO;
    this.listP = listP;
  }

  /**
   * Variant 1 constructor, the only one for which getRoot returns boxL. listP and imageQ are
   * RecyclerViews and editM is an EditText.
   */
  public SectionBinding2(@NonNull RelativeLayout boxL, @NonNull EditText editM,
      @NonNull Guideline guidelineN, @NonNull ImageView imageB, @NonNull ImageView imageC,
      @NonNull LinearLayout rootView, @NonNull LinearLayout rowE, @NonNull LinearLayout rowF,
      @NonNull ConstraintLayout constraintG, @NonNull RelativeLayout boxO,
      @NonNull LinearLayout rowH, @NonNull RecyclerView listP, @NonNull RecyclerView imageQ,
      @NonNull TextView labelI, @NonNull TextView labelJ, @NonNull TextView labelK,
      @NonNull View viewR) {
    variant = 1;
    this.boxL = boxL;
    this.editM = editM;
    this.guidelineN = guidelineN;
    this.imageB = imageB;
    this.imageC = imageC;
    this.root = rootView;
    this.rowE = rowE;
    this.rowF = rowF;
    this.constraintG = constraintG;
    this.boxO = boxO;
    this.rowH = rowH;
    this.listP = listP;
    this.imageQ = imageQ;
    this.labelI = labelI;
    this.labelJ = labelJ;
    this.labelK = labelK;
    this.viewR = viewR;
  }

  /**
   * Every parameter position has the same type as in the variant 6 constructor except the second.
   * Java therefore picks between the two by whether constraintG is an ItemSectionBinding or a
   * LayoutBinding. The trailing four TextViews are also taken in a different order here.
   */
  public SectionBinding2(@NonNull LinearLayout rootView, @NonNull ItemSectionBinding constraintG,
      @NonNull TextView labelI, @NonNull TextView labelJ, @NonNull RelativeLayout rowH,
      @NonNull ImageView imageB, @NonNull ImageView imageC, @NonNull TextView labelK,
      @NonNull LinearLayout rowE, @NonNull RelativeLayout boxL,
      @NonNull SlantedCustomTextView editM, @NonNull SlantedCustomTextView guidelineN,
      @NonNull LinearLayout rowF, @NonNull TextView viewR, @NonNull TextView boxO,
      @NonNull TextView listP, @NonNull TextView imageQ) {
    variant = 4;
    this.root = rootView;
    this.constraintG = constraintG;
    this.labelI = labelI;
    this.labelJ = labelJ;
    this.rowH = rowH;
    this.imageB = imageB;
    this.imageC = imageC;
    this.labelK = labelK;
    this.rowE = rowE;
    this.boxL = boxL;
    this.editM = editM;
    this.guidelineN = guidelineN;
    this.rowF = rowF;
    this.viewR = viewR;
    this.boxO = boxO;
    this.listP = listP;
    this.imageQ = imageQ;
  }

  /**
   * Variant 0 constructor, for which getRoot returns constraintG. boxO is a NestedScrollView and
   * listP is a ShimmerFrameLayout.
   */
  public SectionBinding2(@NonNull ConstraintLayout constraintG, @NonNull LinearLayout rootView,
      @NonNull LinearLayout rowE, @NonNull LinearLayout rowF, @NonNull NestedScrollView boxO,
      @NonNull ShimmerFrameLayout listP, @NonNull ImageView imageB, @NonNull ImageView imageC,
      @NonNull ImageView imageQ, @NonNull LinearLayout rowH, @NonNull LinearLayout boxL,
      @NonNull LinearLayout editM, @NonNull LinearLayout guidelineN, @NonNull TextView labelI,
      @NonNull TextView labelJ, @NonNull TextView labelK, @NonNull TextView viewR) {
    variant = 0;
    this.constraintG = constraintG;
    this.root = rootView;
    this.rowE = rowE;
    this.rowF = rowF;
    this.boxO = boxO;
    this.listP = listP;
    this.imageB = imageB;
    this.imageC = imageC;
    this.imageQ = imageQ;
    this.rowH = rowH;
    this.boxL = boxL;
    this.editM = editM;
    this.guidelineN = guidelineN;
    this.labelI = labelI;
    this.labelJ = labelJ;
    this.labelK = labelK;
    this.viewR = viewR;
  }

  /**
   * Variant 5 constructor. root is an ImageView here, which is why getRoot returns constraintG for
   * this variant. rowE is a RecyclerView.
   */
  public SectionBinding2(@NonNull ConstraintLayout constraintG, @NonNull ImageView imageB,
      @NonNull ImageView imageC, @NonNull ImageView imageQ, @NonNull ImageView rootView,
      @NonNull RecyclerView rowE, @NonNull RelativeLayout rowF, @NonNull RelativeLayout rowH,
      @NonNull TextView labelI, @NonNull TextView labelJ, @NonNull TextView labelK,
      @NonNull TextView viewR, @NonNull TextView boxL, @NonNull TextView editM,
      @NonNull TextView guidelineN, @NonNull TextView boxO, @NonNull TextView listP) {
    variant = 5;
    this.constraintG = constraintG;
    this.imageB = imageB;
    this.imageC = imageC;
    this.imageQ = imageQ;
    this.root = rootView;
    this.rowE = rowE;
    this.rowF = rowF;
    this.rowH = rowH;
    this.labelI = labelI;
    this.labelJ = labelJ;
    this.labelK = labelK;
    this.viewR = viewR;
    this.boxL = boxL;
    this.editM = editM;
    this.guidelineN = guidelineN;
    this.boxO = boxO;
    this.listP = listP;
  }
}
