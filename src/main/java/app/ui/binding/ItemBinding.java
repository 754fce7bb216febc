/*
 * Keeps the child views of several inflated item layouts in one class. Each constructor fills the
 * same root and fourteen slots from a different layout and stamps its own viewType, from 0 to 6.
 * The static factories inflate a layout, look up each required child by resource id, wrap nested
 * layouts in their own binding classes and call the matching constructor. A factory stops at the
 * first child it cannot find and throws a NullPointerException naming it. The slots hold different
 * types for each viewType, so readers must cast them by the viewType the binding was built with,
 * and getRoot uses that value to cast root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import app.errors.AppUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * View binding shared by several layouts; {@link #viewType} tells which one it was built for.
 */
public final class
ItemBinding
implements ViewBinding {
  
  /**
   * Each constructor sets a fixed value: 0, 1, 2, 3, 4, 5 or 6. getRoot, and any caller reading
   * the Object-typed slots, depend on it to know the concrete classes.
   */
  public final
  int
  viewType;
  
  /**
   * A ConstraintLayout for viewType 1, a RelativeLayout for viewType 4 and a LinearLayout for
   * every other constructor; getRoot casts it to match.
   */
  public final
  ViewGroup
  root;
  
  /**
   * A Button for viewTypes 0 and 4, an ImageView for 2, a RelativeLayout for 5 and a TextView for
   * 1 and 6. For 3 it holds an ItemLayoutBinding, which is not a View.
   */
  public final
  Object
  primaryView;
  
  /**
   * An EditText for viewTypes 0 and 4, an ImageView for 2, a TextView for 1, 5 and 6, and an
   * ItemLayoutBinding for 3.
   */
  public final
  Object
  secondaryView;
  
  /**
   * An ImageView for every viewType except 3, where it holds an ItemLayoutBinding.
   */
  public final
  Object
  tertiaryView;
  
  /**
   * An ItemLayoutBinding for viewTypes 0 and 3, a LottieAnimationView for 2, a ConstraintLayout
   * for 4 and a TextView for 1, 5 and 6.
   */
  public final
  Object
  quaternaryView;
  
  /**
   * A LinearLayout for viewTypes 0, 2 and 3, a ConstraintLayout for 1, a Button for 4 and a
   * ConstraintItemBinding for 6. For 5, inflateCard passes the root layout itself.
   */
  public final
  Object
  leftView;
  
  /**
   * A LinearLayout for viewTypes 0, 2 and 3, an ImageView for 1 and 4, a ConstraintItemBinding for
   * 5 and a HomeScreenBinding for 6.
   */
  public final
  Object
  rightView;
  
  /**
   * A LinearLayout for viewType 0, a RelativeLayout for 1, a CardView for 2, a BadgeRowBinding for
   * 3, a LottieAnimationView for 4, a LayoutBinding for 5 and an ImageView for 6.
   */
  public final
  Object
  extraView;
  
  /**
   * Typed View, so plain View calls need no cast. Its concrete class still varies by viewType, for
   * example a CardView for 2 and an ImageView for 5.
   */
  public final
  View
  sideView;
  
  /**
   * A LinearProgressIndicator for viewType 0, a LottieAnimationView for 2, a ConstraintLayout for
   * 4 and a TextView for the rest.
   */
  public final
  View
  bottomView;
  
  /**
   * A RecyclerView for viewTypes 0 and 3, an ImageView for 2 and a TextView for the rest.
   */
  public final
  View
  overlayView;
  
  /**
   * A ShimmerFrameLayout for viewType 0, a ConstraintLayout for 2 and a TextView for the rest.
   */
  public final
  View
  topView;
  
  public final
  TextView
  titleText;
  
  /**
   * A plain View for viewType 2 and a TextView for every other constructor.
   */
  public final
  View
  divider;
  
  /**
   * Like divider: a plain View for viewType 2 and a TextView otherwise.
   */
  public final
  View
  footerView;
  
  /**
   * The overloads are told apart only by the static types of their arguments. A factory therefore
   * reaches the intended constructor, and with it the intended viewType, only by passing each
   * child with the exact cast that constructor's parameter list expects.
   */
  public ItemBinding(LinearLayout root, CardView extraView, CardView sideView, ImageView tertiaryView, ImageView primaryView, ImageView secondaryView, LottieAnimationView quaternaryView, LottieAnimationView bottomView, ImageView overlayView, ConstraintLayout topView, LinearLayout leftView, LinearLayout rightView, TextView titleText, View divider, View footerView) {
    this.viewType = 2;
    this.root = root;
    this.extraView = extraView;
    this.sideView = sideView;
    this.tertiaryView = tertiaryView;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.quaternaryView = quaternaryView;
    this.bottomView = bottomView;
    this.overlayView = overlayView;
    this.topView = topView;
    this.leftView = leftView;
    this.rightView = rightView;
    this.titleText = titleText;
    this.divider = divider;
    this.footerView = footerView;
  }
  
  public ItemBinding(ConstraintLayout root, ConstraintLayout leftView, TextView titleText, ImageView tertiaryView, ImageView rightView, TextView divider, TextView footerView, RelativeLayout extraView, RelativeLayout sideView, TextView primaryView, TextView secondaryView, TextView quaternaryView, TextView bottomView, TextView overlayView, TextView topView) {
    this.viewType = 1;
    this.root = root;
    this.leftView = leftView;
    this.titleText = titleText;
    this.tertiaryView = tertiaryView;
    this.rightView = rightView;
    this.divider = divider;
    this.footerView = footerView;
    this.extraView = extraView;
    this.sideView = sideView;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.quaternaryView = quaternaryView;
    this.bottomView = bottomView;
    this.overlayView = overlayView;
    this.topView = topView;
  }
  
  public ItemBinding(LinearLayout root, ConstraintItemBinding rightView, LayoutBinding extraView, ImageView tertiaryView, ImageView sideView, TextView titleText, RelativeLayout primaryView, TextView divider, TextView footerView, LinearLayout leftView, TextView secondaryView, TextView quaternaryView, TextView bottomView, TextView overlayView, TextView topView) {
    this.viewType = 5;
    this.root = root;
    this.rightView = rightView;
    this.extraView = extraView;
    this.tertiaryView = tertiaryView;
    this.sideView = sideView;
    this.titleText = titleText;
    this.primaryView = primaryView;
    this.divider = divider;
    this.footerView = footerView;
    this.leftView = leftView;
    this.secondaryView = secondaryView;
    this.quaternaryView = quaternaryView;
    this.bottomView = bottomView;
    this.overlayView = overlayView;
    this.topView = topView;
  }
  
  public ItemBinding(LinearLayout root, ConstraintItemBinding leftView, HomeScreenBinding rightView, TextView titleText, ImageView tertiaryView, ImageView extraView, TextView divider, RelativeLayout sideView, TextView footerView, TextView primaryView, TextView secondaryView, TextView quaternaryView, TextView bottomView, TextView overlayView, TextView topView) {
    this.viewType = 6;
    this.root = root;
    this.leftView = leftView;
    this.rightView = rightView;
    this.titleText = titleText;
    this.tertiaryView = tertiaryView;
    this.extraView = extraView;
    this.divider = divider;
    this.sideView = sideView;
    this.footerView = footerView;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.quaternaryView = quaternaryView;
    this.bottomView = bottomView;
    this.overlayView = overlayView;
    this.topView = topView;
  }
  
  public ItemBinding(LinearLayout root, BadgeRowBinding extraView, LinearLayout leftView, RelativeLayout sideView, LinearLayout rightView, RecyclerView overlayView, ItemLayoutBinding primaryView, ItemLayoutBinding secondaryView, ItemLayoutBinding tertiaryView, ItemLayoutBinding quaternaryView, TextView titleText, TextView divider, TextView footerView, TextView bottomView, TextView topView) {
    this.viewType = 3;
    this.root = root;
    this.extraView = extraView;
    this.leftView = leftView;
    this.sideView = sideView;
    this.rightView = rightView;
    this.overlayView = overlayView;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.tertiaryView = tertiaryView;
    this.quaternaryView = quaternaryView;
    this.titleText = titleText;
    this.divider = divider;
    this.footerView = footerView;
    this.bottomView = bottomView;
    this.topView = topView;
  }
  
  public ItemBinding(RelativeLayout root, Button primaryView, Button leftView, EditText secondaryView, TextView titleText, TextView divider, ImageView tertiaryView, ImageView rightView, LottieAnimationView extraView, View sideView, ConstraintLayout quaternaryView, ConstraintLayout bottomView, TextView footerView, TextView overlayView, TextView topView) {
    this.viewType = 4;
    this.root = root;
    this.primaryView = primaryView;
    this.leftView = leftView;
    this.secondaryView = secondaryView;
    this.titleText = titleText;
    this.divider = divider;
    this.tertiaryView = tertiaryView;
    this.rightView = rightView;
    this.extraView = extraView;
    this.sideView = sideView;
    this.quaternaryView = quaternaryView;
    this.bottomView = bottomView;
    this.footerView = footerView;
    this.overlayView = overlayView;
    this.topView = topView;
  }
  
  /**
   * Inflates the layout without attaching it to parent, which only supplies layout parameters, and
   * then requires thirteen children in order. The result has viewType 5, with the root layout
   * stored both as root and as leftView.
   */
  public static ItemBinding inflateCard(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(2131558999, parent, false);
    // id is updated just before each lookup, so on failure the message names the view that was not
    // found. For example, if customText is null, id is 2131363970 when the exception is thrown.
    int id = 2131362798;
    View bannerlayout = AppUtils.findChildViewById(root, 2131362798);
    if (bannerlayout != null) {
      // bind runs as soon as the banner is found, so a child missing inside the banner throws from
      // ConstraintItemBinding.bind with that child's id, before the card container is even looked
      // up.
      ConstraintItemBinding constraintItemBinding = ConstraintItemBinding.bind(bannerlayout);
      id = 2131363946;
      View cardContainer = AppUtils.findChildViewById(root, 2131363946);
      if (cardContainer != null) {
        LayoutBinding layoutBinding = LayoutBinding.bindHeader(cardContainer);
        id = 2131363954;
        ImageView cardIconLeft = (ImageView) AppUtils.findChildViewById(root, 2131363954);
        if (cardIconLeft != null) {
          id = 2131363957;
          ImageView cardIconRight = (ImageView) AppUtils.findChildViewById(root, 2131363957);
          if (cardIconRight != null) {
            id = 2131363961;
            TextView cardTitle = (TextView) AppUtils.findChildViewById(root, 2131363961);
            if (cardTitle != null) {
              id = 2131363969;
              RelativeLayout customLayout = (RelativeLayout) AppUtils.findChildViewById(root, 2131363969);
              if (customLayout != null) {
                id = 2131363970;
                TextView customText = (TextView) AppUtils.findChildViewById(root, 2131363970);
                if (customText != null) {
                  id = 2131363972;
                  TextView customTitle = (TextView) AppUtils.findChildViewById(root, 2131363972);
                  if (customTitle != null) {
                    // The cast comes after the customTitle check, so a root of another class fails
                    // only once the first eight children exist.
                    LinearLayout rootBinding = (LinearLayout) root;
                    id = 2131363988;
                    TextView description = (TextView) AppUtils.findChildViewById(root, 2131363988);
                    if (description != null) {
                      id = 2131363990;
                      TextView details = (TextView) AppUtils.findChildViewById(root, 2131363990);
                      if (details != null) {
                        id = 2131363992;
                        TextView image = (TextView) AppUtils.findChildViewById(root, 2131363992);
                        if (image != null) {
                          id = 2131363993;
                          TextView extraText = (TextView) AppUtils.findChildViewById(root, 2131363993);
                          if (extraText != null) {
                            id = 2131364974;
                            TextView rating = (TextView) AppUtils.findChildViewById(root, 2131364974);
                            if (rating != null) {
                              // cardTitle goes to titleText, customLayout to primaryView,
                              // customText to divider and customTitle to footerView. description,
                              // details, image, extraText and rating fill secondaryView,
                              // quaternaryView, bottomView, overlayView and topView in that order.
                              return new ItemBinding(rootBinding, constraintItemBinding, layoutBinding, cardIconLeft, cardIconRight, cardTitle, customLayout, customText, customTitle, rootBinding, description, details, image, extraText, rating);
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
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
  
  
  /**
   * Works like inflateCard but builds viewType 6. The card container's nine children are looked up
   * inside the container itself and wrapped in a HomeScreenBinding before the twelve root-level
   * children are required. Two counters track progress: id for lookups under root and childId for
   * lookups under the container, so each thrown message names the missing view from whichever was
   * in use.
   */
  public static ItemBinding inflateDetail(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(2131559000, parent, false);
    int id = 2131362798;
    View bannerlayout = AppUtils.findChildViewById(root, 2131362798);
    // A view missing inside the card container is reported from the container; any other from the root.
    missingView: {
      if (bannerlayout != null) {
        ConstraintItemBinding constraintItemBinding = ConstraintItemBinding.bind(bannerlayout);
        // The cast happens before the card container lookup, unlike in inflateCard, so a root that
        // is not a LinearLayout fails with a ClassCastException even when later children are
        // missing.
        LinearLayout rootBinding = (LinearLayout) root;
        id = 2131363946;
        View cardContainer = AppUtils.findChildViewById(root, 2131363946);
        if (cardContainer != null) {
          // childId starts at the first container child so that a failure there reports the right
          // name; id keeps the container's own id meanwhile.
          int childId = 2131362960;
          ImageView card = (ImageView) AppUtils.findChildViewById(cardContainer, 2131362960);
          if (card != null) {
            childId = 2131363947;
            RelativeLayout cardIconLeft = (RelativeLayout) AppUtils.findChildViewById(cardContainer, 2131363947);
            if (cardIconLeft != null) {
              childId = 2131363948;
              RelativeLayout cardIconRight = (RelativeLayout) AppUtils.findChildViewById(cardContainer, 2131363948);
              if (cardIconRight != null) {
                childId = 2131363964;
                ImageView cardImageView = (ImageView) AppUtils.findChildViewById(cardContainer, 2131363964);
                if (cardImageView != null) {
                  childId = 2131363968;
                  LinearLayout cardLayout = (LinearLayout) AppUtils.findChildViewById(cardContainer, 2131363968);
                  if (cardLayout != null) {
                    childId = 2131363974;
                    ImageView cardRightIcon = (ImageView) AppUtils.findChildViewById(cardContainer, 2131363974);
                    if (cardRightIcon != null) {
                      childId = 2131363975;
                      RelativeLayout custom = (RelativeLayout) AppUtils.findChildViewById(cardContainer, 2131363975);
                      if (custom != null) {
                        childId = 2131363985;
                        TextView footerText = (TextView) AppUtils.findChildViewById(cardContainer, 2131363985);
                        if (footerText != null) {
                          childId = 2131364870;
                          TextView rightText = (TextView) AppUtils.findChildViewById(cardContainer, 2131364870);
                          if (rightText != null) {
                            // The container is cast to LinearLayout, and HomeScreenBinding
                            // receives the nine children in the order they were looked up.
                            HomeScreenBinding homeScreenBinding = new HomeScreenBinding((LinearLayout) cardContainer, card, cardIconLeft, cardIconRight, cardImageView, cardLayout, cardRightIcon, custom, footerText, rightText);
                            id = 2131363949;
                            TextView cardHeader = (TextView) AppUtils.findChildViewById(root, 2131363949);
                            if (cardHeader != null) {
                              id = 2131363954;
                              ImageView cardIconLeft0 = (ImageView) AppUtils.findChildViewById(root, 2131363954);
                              if (cardIconLeft0 != null) {
                                id = 2131363957;
                                ImageView cardIconRight0 = (ImageView) AppUtils.findChildViewById(root, 2131363957);
                                if (cardIconRight0 != null) {
                                  id = 2131363961;
                                  TextView cardTitle = (TextView) AppUtils.findChildViewById(root, 2131363961);
                                  if (cardTitle != null) {
                                    id = 2131363969;
                                    RelativeLayout customLayout = (RelativeLayout) AppUtils.findChildViewById(root, 2131363969);
                                    if (customLayout != null) {
                                      id = 2131363970;
                                      TextView customText = (TextView) AppUtils.findChildViewById(root, 2131363970);
                                      if (customText != null) {
                                        id = 2131363972;
                                        TextView customTitle = (TextView) AppUtils.findChildViewById(root, 2131363972);
                                        if (customTitle != null) {
                                          id = 2131363988;
                                          TextView description = (TextView) AppUtils.findChildViewById(root, 2131363988);
                                          if (description != null) {
                                            id = 2131363990;
                                            TextView details = (TextView) AppUtils.findChildViewById(root, 2131363990);
                                            if (details != null) {
                                              id = 2131363992;
                                              TextView image = (TextView) AppUtils.findChildViewById(root, 2131363992);
                                              if (image != null) {
                                                id = 2131363993;
                                                TextView extraText = (TextView) AppUtils.findChildViewById(root, 2131363993);
                                                if (extraText != null) {
                                                  id = 2131364974;
                                                  TextView rating = (TextView) AppUtils.findChildViewById(root, 2131364974);
                                                  if (rating != null) {
                                                    // Unlike inflateCard, cardHeader becomes titleText
                                                    // and cardTitle becomes divider. The last six text
                                                    // views, from customTitle to rating, fill
                                                    // primaryView, secondaryView, quaternaryView,
                                                    // bottomView, overlayView and topView.
                                                    return new ItemBinding(rootBinding, constraintItemBinding, homeScreenBinding, cardHeader, cardIconLeft0, cardIconRight0, cardTitle, customLayout, customText, customTitle, description, details, image, extraText, rating);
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
                            // Reached only when every container child was found but a root-level
                            // lookup returned null. Leaving the labeled block skips the
                            // container-based throw and reports id from root instead; for example,
                            // a missing rating gives 2131364974.
                            break missingView;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
          // Reached when a container child is null: childId names it, resolved through the
          // container's resources.
          throw new NullPointerException("Missing required view with ID: ".concat(cardContainer.getResources().getResourceName(childId)));
        }
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
  
  
  /**
   * Builds the viewType 3 binding and requires all sixteen lookups to succeed, with the root cast
   * done last. The four card views are each wrapped by ItemLayoutBinding.bindCompact as soon as
   * they are found and fill primaryView through quaternaryView in lookup order. The other names do
   * not line up with their slots: cardHeader lands in leftView, cardImages in overlayView,
   * cardsDescription in titleText and heading in topView.
   */
  public static ItemBinding inflateHeader(LayoutInflater inflater, ViewGroup parent) {
    View root = inflater.inflate(2131558762, parent, false);
    int id = 2131362821;
    View badges = AppUtils.findChildViewById(root, 2131362821);
    if (badges != null) {
      BadgeRowBinding badgeRowBinding = BadgeRowBinding.bind(badges);
      id = 2131363143;
      LinearLayout cardHeader = (LinearLayout) AppUtils.findChildViewById(root, 2131363143);
      if (cardHeader != null) {
        id = 2131363410;
        RelativeLayout cardIconLeft = (RelativeLayout) AppUtils.findChildViewById(root, 2131363410);
        if (cardIconLeft != null) {
          id = 2131363411;
          LinearLayout cardIconRight = (LinearLayout) AppUtils.findChildViewById(root, 2131363411);
          if (cardIconRight != null) {
            id = 2131363417;
            LinearLayout cardImage = (LinearLayout) AppUtils.findChildViewById(root, 2131363417);
            if (cardImage != null) {
              id = 2131364042;
              RecyclerView cardImages = (RecyclerView) AppUtils.findChildViewById(root, 2131364042);
              if (cardImages != null) {
                id = 2131364405;
                View cards = AppUtils.findChildViewById(root, 2131364405);
                if (cards != null) {
                  ItemLayoutBinding itemLayoutBinding = ItemLayoutBinding.bindCompact(cards);
                  id = 2131364407;
                  View cards0 = AppUtils.findChildViewById(root, 2131364407);
                  if (cards0 != null) {
                    ItemLayoutBinding itemLayoutBinding0 = ItemLayoutBinding.bindCompact(cards0);
                    id = 2131364420;
                    View cards1 = AppUtils.findChildViewById(root, 2131364420);
                    if (cards1 != null) {
                      ItemLayoutBinding itemLayoutBinding1 = ItemLayoutBinding.bindCompact(cards1);
                      id = 2131364421;
                      View cards2 = AppUtils.findChildViewById(root, 2131364421);
                      if (cards2 != null) {
                        ItemLayoutBinding itemLayoutBinding2 = ItemLayoutBinding.bindCompact(cards2);
                        id = 2131364804;
                        TextView cardsDescription = (TextView) AppUtils.findChildViewById(root, 2131364804);
                        if (cardsDescription != null) {
                          id = 2131364982;
                          TextView cardsTitle = (TextView) AppUtils.findChildViewById(root, 2131364982);
                          if (cardsTitle != null) {
                            id = 2131364983;
                            TextView cardsTitle0 = (TextView) AppUtils.findChildViewById(root, 2131364983);
                            if (cardsTitle0 != null) {
                              id = 2131365133;
                              TextView cardsTitle1 = (TextView) AppUtils.findChildViewById(root, 2131365133);
                              if (cardsTitle1 != null) {
                                id = 2131365134;
                                TextView heading = (TextView) AppUtils.findChildViewById(root, 2131365134);
                                if (heading != null) {
                                  id = 2131365281;
                                  TextView subheading = (TextView) AppUtils.findChildViewById(root, 2131365281);
                                  if (subheading != null) {
                                    LinearLayout rootBinding = (LinearLayout) root;
                                    return new ItemBinding(rootBinding, badgeRowBinding, cardHeader, cardIconLeft, cardImage, cardImages, itemLayoutBinding, itemLayoutBinding0, itemLayoutBinding1, itemLayoutBinding2, cardsDescription, cardsTitle, cardsTitle0, cardsTitle1, heading);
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
      }
    }
    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
  }
  
  
  public ItemBinding(LinearLayout root, Button primaryView, EditText secondaryView, ImageView tertiaryView, ItemLayoutBinding quaternaryView, LinearLayout leftView, LinearLayout rightView, LinearLayout extraView, LinearLayout sideView, LinearProgressIndicator bottomView, RecyclerView overlayView, ShimmerFrameLayout topView, TextView titleText, TextView divider, TextView footerView) {
    this.viewType = 0;
    this.root = root;
    this.primaryView = primaryView;
    this.secondaryView = secondaryView;
    this.tertiaryView = tertiaryView;
    this.quaternaryView = quaternaryView;
    this.leftView = leftView;
    this.rightView = rightView;
    this.extraView = extraView;
    this.sideView = sideView;
    this.bottomView = bottomView;
    this.overlayView = overlayView;
    this.topView = topView;
    this.titleText = titleText;
    this.divider = divider;
    this.footerView = footerView;
  }
  
  /**
   * Casts root back to the class its constructor accepted, chosen by viewType. For example, a
   * binding from inflateHeader has viewType 3 and returns root as a LinearLayout, while viewType 6
   * from inflateDetail falls to the default branch, which also casts to LinearLayout.
   */
  @Override
  public View getRoot() {
    switch (viewType) {
      case 1: {
        return (ConstraintLayout) root;
      }
      case 0: {
        return (LinearLayout) root;
      }
      case 2: {
        return (LinearLayout) root;
      }
      case 3: {
        return (LinearLayout) root;
      }
      case 4: {
        return (RelativeLayout) root;
      }
      case 5: {
        return (LinearLayout) root;
      }
      default: {
        return (LinearLayout) root;
      }
    }
  }
}
