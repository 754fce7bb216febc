/*
 * Holds the child views of one of fifteen layouts behind a single ViewBinding type. Each
 * constructor stores its twelve arguments in the same twelve generic slots and sets a distinct
 * variant code from 0 to 14. getRoot() uses that code to decide which slot holds the layout's root
 * and what type to cast it to. The static factories find each required child by ID in a fixed
 * order and pass the results to the constructor whose parameter types match. If a child is absent,
 * they throw a NullPointerException naming the first ID that was not found. Slot names do not
 * describe their content the same way across variants, so a caller must know which variant it
 * built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;

import app.errors.AppUtils;
import androidx.viewbinding.ViewBinding;
import in.dmart.ui.ProportionalImageView;

/**
 * Every field is final and set once by whichever constructor ran; no method here changes them
 * afterwards.
 */
public final class ChipHolder implements ViewBinding {
  /**
   * This slot is not the root in every variant. Variants 3, 5, 11 and 14 keep the root in
   * footerView, variants 4 and 7 in contentView, and variant 9 in headerView. In variant 5 it
   * holds an ImageView child instead.
   */
  public final View rootView;

  /**
   * Root slot for variant 4, where it receives a ConstraintLayout, and for variant 7, where it
   * receives a CardView.
   */
  public final View contentView;

  /**
   * Root slot for variant 9, which inflate() builds with the inflated ConstraintLayout stored
   * here.
   */
  public final View headerView;

  public final View listView;

  /**
   * Typed Object because variant 14 stores a nested BannerItemBinding here and variant 13 an
   * IncludedRowBinding, while the other variants store a View. Callers must know the variant
   * before casting.
   */
  public final Object imageView;

  /**
   * Typed Object for the same reason as imageView: variant 13 puts an IncludedPanelBinding here,
   * and the others store Views of differing kinds, such as a Button, RecyclerView or
   * LottieAnimationView.
   */
  public final Object actionView;

  /**
   * Variant 13 puts an IncludedCardBinding here; in variants 0, 2 and 3 it holds an EditText, and
   * elsewhere some other View.
   */
  public final Object inputView;

  /**
   * Root slot for variants 3, 5, 11 and 14, where it always receives a RelativeLayout; in variant
   * 1 it holds a ShimmerFrameLayout child.
   */
  public final View footerView;

  /**
   * With subtitleView, one of the only two slots typed TextView; every constructor declares a
   * TextView for both, so callers need no cast.
   */
  public final TextView titleView;

  public final TextView subtitleView;

  public final View detailView;

  public final View badgeView;

  // Which layout this instance holds; getRoot() picks the root field from it.
  public final int variant;

  /**
   * Variant 14: the root is the RelativeLayout passed as footerView, because getRoot() has no case
   * for 14 and reaches its final return. imageView receives a nested BannerItemBinding rather than
   * a View.
   */
  public ChipHolder(RelativeLayout footerView, LottieAnimationView headerView,
      ChipGroup listView, BannerItemBinding imageView, ImageView actionView, LinearLayout rootView,
      RelativeLayout inputView, LinearLayout contentView, RecyclerView detailView, TextView titleView,
      TextView subtitleView, ImageView badgeView) {
    this.variant = 14;
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.listView = listView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Variant 11, which bindCompact() builds: the leading RelativeLayout is the root, and the first
   * LinearLayout argument lands in rootView even though it is a child.
   */
  public ChipHolder(RelativeLayout footerView, LinearLayout rootView, LinearLayout contentView,
      LinearLayout headerView, LinearLayout listView, LinearLayout imageView, TextView titleView,
      TextView subtitleView, TextView detailView, TextView badgeView, TextView actionView,
      TextView inputView) {
    this.variant = 11;
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.listView = listView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Variant 5: the root is in footerView; rootView receives an ImageView child and contentView a
   * ProportionalImageView.
   */
  public ChipHolder(RelativeLayout footerView, ImageView rootView, ProportionalImageView contentView,
      RelativeLayout headerView, RelativeLayout listView, RelativeLayout imageView,
      RelativeLayout actionView, TextView titleView, TextView subtitleView, TextView detailView,
      TextView badgeView, TextView inputView) {
    this.variant = 5;
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.listView = listView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Variant 3: the root is the RelativeLayout in footerView, the EditText goes to inputView and
   * the RecyclerView to actionView.
   */
  public ChipHolder(RelativeLayout footerView, RelativeLayout headerView, EditText inputView,
      ImageView listView, ImageView imageView, LinearLayout rootView, LinearLayout contentView,
      RecyclerView actionView, TextView titleView, TextView subtitleView, TextView detailView,
      View badgeView) {
    this.variant = 3;
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.listView = listView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Variant 6: the root is the LinearLayout in rootView, and footerView and inputView both take
   * ConstraintLayout children.
   */
  public ChipHolder(LinearLayout rootView, ImageView listView, ImageView imageView,
      LinearLayout contentView, LottieAnimationView actionView, ConstraintLayout inputView,
      LinearLayout headerView, TextView titleView, TextView subtitleView, TextView detailView,
      TextView badgeView, ConstraintLayout footerView) {
    this.variant = 6;
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.listView = listView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Variant 12, which bindWide() builds: the root LinearLayout goes to rootView, and the three
   * RelativeLayout children land in footerView, contentView and badgeView.
   */
  public ChipHolder(LinearLayout rootView, ImageView listView, LinearLayout imageView,
      RelativeLayout footerView, RelativeLayout contentView, ImageView actionView,
      LinearLayout headerView, ImageView inputView, RelativeLayout badgeView, TextView titleView,
      TextView subtitleView, TextView detailView) {
    this.variant = 12;
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.listView = listView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Variant 8, which bind() builds: the root LinearLayout is in rootView, and all seven trailing
   * arguments are TextViews.
   */
  public ChipHolder(LinearLayout rootView, ImageView imageView, LinearLayout contentView,
      LinearLayout headerView, LinearLayout listView, TextView titleView, TextView subtitleView,
      TextView detailView, TextView badgeView, TextView actionView, TextView inputView,
      TextView footerView) {
    this.variant = 8;
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.listView = listView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Variant 0: the root LinearLayout is in rootView; two Buttons fill imageView and actionView,
   * and an EditText fills inputView.
   */
  public ChipHolder(LinearLayout rootView, Button imageView, Button actionView,
      EditText inputView, LinearLayout contentView, LinearLayout headerView,
      LinearLayout listView, RelativeLayout footerView, TextView titleView,
      TextView subtitleView, TextView detailView, TextView badgeView) {
    this.variant = 0;
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.listView = listView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Variant 9, which inflate() builds: the ConstraintLayout root arrives first and is stored in
   * headerView, which is why getRoot() reads headerView for this code. The assignments run in a
   * different order from the other constructors but set the same fields.
   */
  public ChipHolder(ConstraintLayout headerView, ImageView listView, LinearLayout rootView,
      LinearLayout contentView, RecyclerView imageView, TextView titleView,
      TextView subtitleView, TextView detailView, TextView badgeView, TextView actionView,
      TextView inputView, TextView footerView) {
    this.variant = 9;
    this.headerView = headerView;
    this.listView = listView;
    this.rootView = rootView;
    this.contentView = contentView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Variant 10: the root ConstraintLayout is in rootView; contentView, actionView and inputView
   * take further ConstraintLayout children.
   */
  public ChipHolder(ConstraintLayout rootView, ConstraintLayout contentView, ImageView headerView,
      ImageView listView, ImageView imageView, ConstraintLayout actionView,
      ConstraintLayout inputView, TextView titleView, TextView subtitleView, TextView detailView,
      TextView badgeView, TextView footerView) {
    this.variant = 10;
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.listView = listView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Variant 4: the root ConstraintLayout is passed first and stored in contentView, while the
   * LinearLayout in rootView is a child.
   */
  public ChipHolder(ConstraintLayout contentView, ImageView headerView, LinearLayout rootView,
      RecyclerView listView, RecyclerView imageView, View actionView, TextView titleView,
      TextView subtitleView, TextView detailView, TextView badgeView, TextView inputView,
      View footerView) {
    this.variant = 4;
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.listView = listView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Variant 13: the root is in rootView; imageView, actionView and inputView receive nested
   * bindings rather than Views, so their children are reached through those bindings.
   */
  public ChipHolder(LinearLayout rootView, LinearLayout contentView, LinearLayout headerView,
      LinearLayout listView, IncludedRowBinding imageView, IncludedPanelBinding actionView,
      IncludedCardBinding inputView, LinearLayout footerView, LinearLayout badgeView,
      TextView titleView, TextView subtitleView, TextView detailView) {
    this.variant = 13;
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.listView = listView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Variant 7: the root is the CardView stored in contentView, and the LinearLayout in rootView is
   * a child.
   */
  public ChipHolder(CardView contentView, TextView titleView, LinearLayout rootView,
      ImageView headerView, TextView subtitleView, TextView detailView, TextView badgeView,
      TextView listView, TextView imageView, TextView actionView, TextView inputView,
      TextView footerView) {
    this.variant = 7;
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.listView = listView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Variant 2: the root ConstraintLayout is in rootView; contentView is a plain View, and the
   * other children are a Button, an EditText and TextViews.
   */
  public ChipHolder(ConstraintLayout rootView, Button imageView, EditText inputView,
      View contentView, TextView titleView, TextView subtitleView, TextView detailView,
      TextView badgeView, TextView headerView, TextView listView, TextView actionView,
      TextView footerView) {
    this.variant = 2;
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.listView = listView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Variant 1: the root ConstraintLayout is in rootView; listView holds a ConstraintLayout Group,
   * footerView a ShimmerFrameLayout, and two RecyclerViews go to actionView and inputView.
   */
  public ChipHolder(ConstraintLayout rootView, Button imageView, View contentView,
      View headerView, Group listView, RecyclerView actionView, RecyclerView inputView,
      ShimmerFrameLayout footerView, View badgeView, TextView titleView, TextView subtitleView,
      TextView detailView) {
    this.variant = 1;
    this.rootView = rootView;
    this.contentView = contentView;
    this.headerView = headerView;
    this.listView = listView;
    this.imageView = imageView;
    this.actionView = actionView;
    this.inputView = inputView;
    this.footerView = footerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.badgeView = badgeView;
  }

  /**
   * Returns the slot that this variant's constructor filled with the layout root, cast to the type
   * that constructor declared for it, so the cast matches for any instance built here. For
   * example, an instance from inflate() has variant 9 and returns the ConstraintLayout stored in
   * headerView.
   */
  @Override
  public View getRoot() {
    switch (this.variant){
      case(0):
        return (LinearLayout) rootView;
      case(1):
        return (ConstraintLayout) rootView;
      case(2):
        return (ConstraintLayout) rootView;
      case(3):
        return (RelativeLayout) footerView;
      case(4):
        return (ConstraintLayout) contentView;
      case(5):
        return (RelativeLayout) footerView;
      case(6):
        return (LinearLayout) rootView;
      case(7):
        return (CardView) contentView;
      case(8):
        return (LinearLayout) rootView;
      case(9):
        return (ConstraintLayout) headerView;
      case(10):
        return (ConstraintLayout) rootView;
      case(11):
        return (RelativeLayout) footerView;
      case(12):
        return (LinearLayout) rootView;
      case(13):
        return (LinearLayout) rootView;
    }
    // Only variant 14 reaches this line, because it is the one code with no case; its footerView
    // is a RelativeLayout root.
    return (RelativeLayout) footerView;
  }

  /**
   * Inflates the layout without a parent and resolves twelve children by ID, keeping eleven of
   * them. The inflated view must be a ConstraintLayout, or the cast in the constructor call throws
   * ClassCastException.
   */
  public static ChipHolder inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the layout's own root is returned detached, and
    // the caller must add it to a hierarchy.
    View view = inflater.inflate(2131558930, null, false);
    int id;
    // Before each lookup, id is set to the ID about to be searched. When a lookup returns null,
    // control falls out of this block with id naming the first missing child, and the code after
    // the block reports it. Only a full set of successful lookups reaches the return inside.
    missingId: {
      id = 2131362959;
      ImageView imageView = (ImageView) AppUtils.findChildViewById(view, 2131362959);
      if (imageView != null) {
        id = 2131363312;
        // This child is only checked for presence and is not kept in the holder, but if it is
        // missing, inflation still fails.
        if ((LinearLayout) AppUtils.findChildViewById(view, 2131363312) != null) {
          id = 2131363319;
          LinearLayout headerView = (LinearLayout) AppUtils.findChildViewById(view, 2131363319);
          if (headerView != null) {
            id = 2131363320;
            LinearLayout listView = (LinearLayout) AppUtils.findChildViewById(view, 2131363320);
            if (listView != null) {
              id = 2131364197;
              RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(view, 2131364197);
              if (recyclerView != null) {
                id = 2131364626;
                TextView titleView = (TextView) AppUtils.findChildViewById(view, 2131364626);
                if (titleView != null) {
                  id = 2131364729;
                  TextView subtitleView = (TextView) AppUtils.findChildViewById(view, 2131364729);
                  if (subtitleView != null) {
                    id = 2131364730;
                    TextView detailView = (TextView) AppUtils.findChildViewById(view, 2131364730);
                    if (detailView != null) {
                      id = 2131364731;
                      TextView badgeView = (TextView) AppUtils.findChildViewById(view, 2131364731);
                      if (badgeView != null) {
                        id = 2131364732;
                        TextView actionView = (TextView) AppUtils.findChildViewById(view, 2131364732);
                        if (actionView != null) {
                          id = 2131364868;
                          TextView inputView = (TextView) AppUtils.findChildViewById(view, 2131364868);
                          if (inputView != null) {
                            id = 2131364869;
                            TextView footerView = (TextView) AppUtils.findChildViewById(view, 2131364869);
                            if (footerView != null) {
                              // The arguments line up with the variant 9 constructor. The inflated
                              // root goes to headerView, the local headerView LinearLayout to
                              // rootView, listView to contentView, the ImageView to listView and
                              // the RecyclerView to imageView. The TextViews keep their names.
                              return new ChipHolder((ConstraintLayout) view, imageView, headerView, listView, recyclerView, titleView, subtitleView, detailView, badgeView, actionView, inputView, footerView);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // getResourceName turns the failing numeric ID into its full resource name for the message. It
    // can itself throw Resources.NotFoundException if the ID is unknown to these resources.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
  
  /**
   * Binds an already inflated view whose root must be a LinearLayout. It runs eleven lookups in
   * order, keeps ten children and yields variant 8.
   */
  public static ChipHolder bind(View rootView) {
    int id;
    missingId: {
      id = 2131362315;
      ImageView imageView = (ImageView) AppUtils.findChildViewById(rootView, 2131362315);
      if (imageView != null) {
        id = 2131362722;
        // This child is only checked for presence; the found view is not stored.
        if ((ImageView) AppUtils.findChildViewById(rootView, 2131362722) != null) {
          id = 2131363286;
          LinearLayout contentView = (LinearLayout) AppUtils.findChildViewById(rootView, 2131363286);
          if (contentView != null) {
            id = 2131363366;
            LinearLayout headerView = (LinearLayout) AppUtils.findChildViewById(rootView, 2131363366);
            if (headerView != null) {
              // This cast runs only after the first four lookups succeed. A root of another type
              // that has those children therefore throws ClassCastException here, not a
              // missing-view error.
              LinearLayout linearLayout = (LinearLayout) rootView;
              id = 2131364749;
              TextView titleView = (TextView) AppUtils.findChildViewById(rootView, 2131364749);
              if (titleView != null) {
                id = 2131364750;
                TextView subtitleView = (TextView) AppUtils.findChildViewById(rootView, 2131364750);
                if (subtitleView != null) {
                  id = 2131364769;
                  TextView detailView = (TextView) AppUtils.findChildViewById(rootView, 2131364769);
                  if (detailView != null) {
                    id = 2131364798;
                    TextView badgeView = (TextView) AppUtils.findChildViewById(rootView, 2131364798);
                    if (badgeView != null) {
                      id = 2131364882;
                      TextView actionView = (TextView) AppUtils.findChildViewById(rootView, 2131364882);
                      if (actionView != null) {
                        id = 2131364883;
                        TextView inputView = (TextView) AppUtils.findChildViewById(rootView, 2131364883);
                        if (inputView != null) {
                          id = 2131365003;
                          TextView comment = (TextView) AppUtils.findChildViewById(rootView, 2131365003);
                          if (comment != null) {
                            // The root LinearLayout is passed twice, so both rootView and listView
                            // refer to the root in an instance from this factory. The TextView
                            // named comment becomes footerView.
                            return new ChipHolder(linearLayout, imageView, contentView, headerView, linearLayout, titleView, subtitleView, detailView, badgeView, actionView, inputView, comment);
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds a view whose root must be a RelativeLayout. It checks thirteen children, keeps eleven
   * and produces variant 11 with the root in footerView.
   */
  public static ChipHolder bindCompact(View rootView) {
    int id;
    missingId: {
      id = 2131363207;
      LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(rootView, 2131363207);
      if (linearLayout != null) {
        id = 2131363208;
        // This child is only checked for presence; a missing one aborts the bind, but the found
        // view is not kept.
        if ((LinearLayout) AppUtils.findChildViewById(rootView, 2131363208) != null) {
          id = 2131363209;
          LinearLayout chip2 = (LinearLayout) AppUtils.findChildViewById(rootView, 2131363209);
          if (chip2 != null) {
            id = 2131363523;
            LinearLayout chip3 = (LinearLayout) AppUtils.findChildViewById(rootView, 2131363523);
            if (chip3 != null) {
              id = 2131363524;
              LinearLayout chip4 = (LinearLayout) AppUtils.findChildViewById(rootView, 2131363524);
              if (chip4 != null) {
                id = 2131363525;
                LinearLayout chip5 = (LinearLayout) AppUtils.findChildViewById(rootView, 2131363525);
                if (chip5 != null) {
                  id = 2131365458;
                  TextView titleView = (TextView) AppUtils.findChildViewById(rootView, 2131365458);
                  if (titleView != null) {
                    id = 2131365459;
                    TextView subtitleView = (TextView) AppUtils.findChildViewById(rootView, 2131365459);
                    if (subtitleView != null) {
                      id = 2131365461;
                      TextView detailView = (TextView) AppUtils.findChildViewById(rootView, 2131365461);
                      if (detailView != null) {
                        id = 2131365463;
                        TextView comment = (TextView) AppUtils.findChildViewById(rootView, 2131365463);
                        if (comment != null) {
                          id = 2131365468;
                          TextView heading = (TextView) AppUtils.findChildViewById(rootView, 2131365468);
                          if (heading != null) {
                            id = 2131365469;
                            // This is the second presence-only check in this method; its view is
                            // not passed to the constructor.
                            if ((TextView) AppUtils.findChildViewById(rootView, 2131365469) != null) {
                              id = 2131365470;
                              TextView label = (TextView) AppUtils.findChildViewById(rootView, 2131365470);
                              if (label != null) {
                                // The arguments map into variant 11. linearLayout goes to
                                // rootView, chip2 to contentView, chip3 to headerView, chip4 to
                                // listView and chip5 to imageView. comment, heading and label go
                                // to badgeView, actionView and inputView. The RelativeLayout cast
                                // runs last, so a root of another type fails only after every
                                // child was found.
                                return new ChipHolder((RelativeLayout) rootView, linearLayout,
                                    chip2, chip3, chip4, chip5, titleView, subtitleView, detailView,
                                    comment, heading, label);
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * Binds a view whose root must be a LinearLayout. It runs twelve lookups, keeps eleven children
   * and produces variant 12.
   */
  public static ChipHolder bindWide(View rootView) {
    int id;
    missingId: {
      id = 2131362960;
      ImageView imageView = (ImageView) AppUtils.findChildViewById(rootView, 2131362960);
      if (imageView != null) {
        id = 2131363238;
        LinearLayout chip0 = (LinearLayout) AppUtils.findChildViewById(rootView, 2131363238);
        if (chip0 != null) {
          id = 2131363947;
          RelativeLayout chip1 = (RelativeLayout) AppUtils.findChildViewById(rootView, 2131363947);
          if (chip1 != null) {
            id = 2131363948;
            RelativeLayout chip2 = (RelativeLayout) AppUtils.findChildViewById(rootView, 2131363948);
            if (chip2 != null) {
              id = 2131363964;
              ImageView heading = (ImageView) AppUtils.findChildViewById(rootView, 2131363964);
              if (heading != null) {
                id = 2131363968;
                LinearLayout label = (LinearLayout) AppUtils.findChildViewById(rootView, 2131363968);
                if (label != null) {
                  id = 2131363974;
                  ImageView marker = (ImageView) AppUtils.findChildViewById(rootView, 2131363974);
                  if (marker != null) {
                    id = 2131363975;
                    RelativeLayout progress = (RelativeLayout) AppUtils.findChildViewById(rootView, 2131363975);
                    if (progress != null) {
                      id = 2131363985;
                      TextView titleView = (TextView) AppUtils.findChildViewById(rootView, 2131363985);
                      if (titleView != null) {
                        id = 2131364625;
                        TextView subtitleView = (TextView) AppUtils.findChildViewById(rootView, 2131364625);
                        if (subtitleView != null) {
                          id = 2131364633;
                          // This child is only checked for presence and is not stored in the
                          // holder.
                          if ((TextView) AppUtils.findChildViewById(rootView, 2131364633) != null) {
                            id = 2131364870;
                            TextView detailView = (TextView) AppUtils.findChildViewById(rootView, 2131364870);
                            if (detailView != null) {
                              // The arguments map into variant 12. imageView goes to listView,
                              // chip0 to imageView, chip1 to footerView, chip2 to contentView,
                              // heading to actionView, label to headerView, marker to inputView
                              // and progress to badgeView.
                              return new ChipHolder((LinearLayout) rootView, imageView,
                                  chip0, chip1, chip2, heading,
                                  label, marker, progress, titleView, subtitleView,
                                  detailView);
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reports the missing child the same way as inflate(), reading resources from the view being
    // bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
