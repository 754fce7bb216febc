/*
 * Builds the quick-view bottom sheet for one product and starts loading its details, as a Kotlin
 * Function0 whose invoke does all the work. invoke first copies its arguments into the shared
 * QuickViewController and gives it a new BottomSheetDialog. It then inflates the sheet layout and
 * looks up each required child in a chain of nested null checks. When every view is found, it
 * stores them in a ProductCardBinding2 on the controller, hides a BaseActivity's progress dialog,
 * resets the player views and queues a product-details request answered to the controller. The ID
 * being checked is tracked in i, or in nestedId inside one nested container.
 */
package app.productview;

import kotlin.jvm.functions.Function0;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import api.ApiManager;

import app.base.BaseActivity;
import app.callback.CartHelper;
import app.ui.binding.HeaderTextBinding;
import app.ui.binding.ProductCardBinding2;
import app.ui.binding.ProductCardBinding4;
import app.errors.AppUtils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.imageview.ShapeableImageView;

import in.dmart.dataprovider.model.dpdp.ProductSKU;

import java.util.ArrayList;

import kotlin.Unit;

public final class QuickViewBinder implements Function0 {
    /**
     * Written to the controller's isActive flag, which DialogDismissListener later reads to tag
     * the close event.
     */
    public final boolean crossSelling;
    public final Context context;
    /**
     * The controller that invoke fills in; it is also the receiver of the queued product-details
     * request.
     */
    public final QuickViewController holder;
    /**
     * The ID sent to getProductDetails. The controller's skuUniqueId comes from sku instead, so
     * the two can differ.
     */
    public final String productId;
    /**
     * Copied to the controller's pdpController. QuickViewLauncher passes null here, which clears
     * any earlier value.
     */
    public final CartHelper productDetail;
    /**
     * May be null; lastSku then becomes null, and skuUniqueId is set to null rather than read.
     */
    public final ProductSKU sku;

    /**
     * Only stores its arguments. Nothing is inflated or requested until invoke runs, and each run
     * repeats all of that work.
     */
    public QuickViewBinder(QuickViewController holder, CartHelper productDetail, boolean crossSelling, ProductSKU sku, Context context, String productId) {
        this.holder = holder;
        this.productDetail = productDetail;
        this.crossSelling = crossSelling;
        this.sku = sku;
        this.context = context;
        this.productId = productId;
    }

    // Inflates and binds the quick view sheet, then requests the product preview;
    // a missing required view ends in a NullPointerException naming its ID.
    @Override
    public final Object invoke() {
        // These controller fields are written before any view lookup, so they keep the new values
        // even when a missing view later makes invoke throw.
        CartHelper cartHelper = this.productDetail;
        QuickViewController quickViewController = this.holder;
        quickViewController.pdpController = cartHelper;
        quickViewController.isActive = this.crossSelling;
        ProductSKU productSKU = this.sku;
        quickViewController.lastSku = productSKU;
        Context context2 = this.context;
        // A new dialog replaces the controller's previous one on every invoke, and the integer is
        // passed as the dialog's theme. This method neither sets the dialog's content nor shows
        // it.
        quickViewController.dialog = new BottomSheetDialog(context2, 2132017607);
        LayoutInflater from = LayoutInflater.from(context2);
        // Inflated with no parent and not attached, so the root gets no layout params from a
        // container. Every lookup below searches this detached tree.
        View inflate = from.inflate(2131559011, null, false);
        // i holds the ID of the view being checked, so whichever outer lookup fails, the throw
        // after the labelled block reports that ID.
        int i = 2131361996;
        View findChildViewById = AppUtils.findChildViewById(inflate, 2131361996);
        // Failures among the earlier lookups fall out of their nested ifs to the end of this
        // labelled block, and later ones break to it explicitly; only success returns from inside.
        // For example, if everything passes up to the RelativeLayout after textView2 and that
        // lookup returns null, i still holds its ID and the message names it.
        missingView:
        if (findChildViewById != null) {
            // The header child is passed on as a HeaderTextBinding built from it rather than as a
            // bare view.
            HeaderTextBinding bindHeader = HeaderTextBinding.bindHeader(findChildViewById);
            i = 2131362247;
            // Found only to prove it exists: the result is not kept, yet its absence still aborts
            // the whole bind. The same holds for every other lookup whose result is only
            // null-checked.
            if (((ConstraintLayout) AppUtils.findChildViewById(inflate, 2131362247)) != null) {
                i = 2131362252;
                // Kept and passed to ProductCardBinding2 as its third argument.
                ConstraintLayout constraintLayout = (ConstraintLayout) AppUtils.findChildViewById(inflate, 2131362252);
                if (constraintLayout != null) {
                    i = 2131362334;
                    // Kept as a plain View with no narrower cast; it becomes the binding's fourth
                    // argument.
                    View findChildViewById2 = AppUtils.findChildViewById(inflate, 2131362334);
                    if (findChildViewById2 != null) {
                        i = 2131362881;
                        ImageView imageView = (ImageView) AppUtils.findChildViewById(inflate, 2131362881);
                        if (imageView != null) {
                            i = 2131362908;
                            // The three ShapeableImageView lookups are kept and passed to the
                            // binding in this same order, as its sixth to eighth arguments.
                            ShapeableImageView shapeableImageView = (ShapeableImageView) AppUtils.findChildViewById(inflate, 2131362908);
                            if (shapeableImageView != null) {
                                i = 2131363028;
                                ShapeableImageView shapeableImageView2 = (ShapeableImageView) AppUtils.findChildViewById(inflate, 2131363028);
                                if (shapeableImageView2 != null) {
                                    i = 2131363069;
                                    ShapeableImageView shapeableImageView3 = (ShapeableImageView) AppUtils.findChildViewById(inflate, 2131363069);
                                    if (shapeableImageView3 != null) {
                                        i = 2131363188;
                                        // A presence check only, like the ConstraintLayout before
                                        // it.
                                        if (((LinearLayout) AppUtils.findChildViewById(inflate, 2131363188)) != null) {
                                            i = 2131363281;
                                            LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(inflate, 2131363281);
                                            if (linearLayout != null) {
                                                i = 2131363357;
                                                LinearLayout linearLayout2 = (LinearLayout) AppUtils.findChildViewById(inflate, 2131363357);
                                                if (linearLayout2 != null) {
                                                    i = 2131363408;
                                                    // Checked but not kept; linearLayout3 after it is
                                                    // kept.
                                                    if (((LinearLayout) AppUtils.findChildViewById(inflate, 2131363408)) != null) {
                                                        i = 2131363409;
                                                        LinearLayout linearLayout3 = (LinearLayout) AppUtils.findChildViewById(inflate, 2131363409);
                                                        if (linearLayout3 != null) {
                                                            i = 2131363969;
                                                            // Each cast here assumes the view's class in the
                                                            // layout. A view of another class under this ID
                                                            // would throw ClassCastException rather than the
                                                            // missing-view error.
                                                            RelativeLayout relativeLayout = (RelativeLayout) AppUtils.findChildViewById(inflate, 2131363969);
                                                            if (relativeLayout != null) {
                                                                i = 2131363970;
                                                                TextView textView = (TextView) AppUtils.findChildViewById(inflate, 2131363970);
                                                                if (textView != null) {
                                                                    i = 2131363972;
                                                                    TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, 2131363972);
                                                                    if (textView2 != null) {
                                                                        i = 2131364013;
                                                                        RelativeLayout relativeLayout2 = (RelativeLayout) AppUtils.findChildViewById(inflate, 2131364013);
                                                                        if (relativeLayout2 != null) {
                                                                            // The root itself is cast to RelativeLayout and
                                                                            // given to the binding twice, as its first and
                                                                            // sixteenth arguments. A root of another type throws
                                                                            // ClassCastException here.
                                                                            RelativeLayout relativeLayout3 = (RelativeLayout) inflate;
                                                                            i = 2131364016;
                                                                            // This child is a container that is searched in
                                                                            // turn. Lookups inside it use nestedId instead of i,
                                                                            // and their failures reach the throw inside this
                                                                            // block, not the one at the end.
                                                                            View findChildViewById3 = AppUtils.findChildViewById(inflate, 2131364016);
                                                                            if (findChildViewById3 != null) {
                                                                                int nestedId = 2131362553;
                                                                                // The Guideline is only checked and never reaches
                                                                                // ProductCardBinding4.
                                                                                if (((Guideline) AppUtils.findChildViewById(findChildViewById3, 2131362553)) != null) {
                                                                                    nestedId = 2131362969;
                                                                                    ImageView imageView2 = (ImageView) AppUtils.findChildViewById(findChildViewById3, 2131362969);
                                                                                    if (imageView2 != null) {
                                                                                        nestedId = 2131363002;
                                                                                        ImageView imageView3 = (ImageView) AppUtils.findChildViewById(findChildViewById3, 2131363002);
                                                                                        if (imageView3 != null) {
                                                                                            nestedId = 2131363362;
                                                                                            LinearLayout linearLayout4 = (LinearLayout) AppUtils.findChildViewById(findChildViewById3, 2131363362);
                                                                                            if (linearLayout4 != null) {
                                                                                                nestedId = 2131363387;
                                                                                                if (((LinearLayout) AppUtils.findChildViewById(findChildViewById3, 2131363387)) != null) {
                                                                                                    nestedId = 2131363512;
                                                                                                    LinearLayout linearLayout5 = (LinearLayout) AppUtils.findChildViewById(findChildViewById3, 2131363512);
                                                                                                    if (linearLayout5 != null) {
                                                                                                        // The container itself is cast to LinearLayout and
                                                                                                        // becomes the nested binding's root.
                                                                                                        LinearLayout linearLayout6 = (LinearLayout) findChildViewById3;
                                                                                                        nestedId = 2131364748;
                                                                                                        TextView textView3 = (TextView) AppUtils.findChildViewById(findChildViewById3, 2131364748);
                                                                                                        if (textView3 != null) {
                                                                                                            nestedId = 2131364843;
                                                                                                            TextView textView4 = (TextView) AppUtils.findChildViewById(findChildViewById3, 2131364843);
                                                                                                            if (textView4 != null) {
                                                                                                                nestedId = 2131364967;
                                                                                                                TextView textView5 = (TextView) AppUtils.findChildViewById(findChildViewById3, 2131364967);
                                                                                                                if (textView5 != null) {
                                                                                                                    nestedId = 2131364970;
                                                                                                                    TextView textView6 = (TextView) AppUtils.findChildViewById(findChildViewById3, 2131364970);
                                                                                                                    if (textView6 != null) {
                                                                                                                        nestedId = 2131365535;
                                                                                                                        if (((RelativeLayout) AppUtils.findChildViewById(findChildViewById3, 2131365535)) != null) {
                                                                                                                            nestedId = 2131365536;
                                                                                                                            if (((ConstraintLayout) AppUtils.findChildViewById(findChildViewById3, 2131365536)) != null) {
                                                                                                                                // Built only after all twelve inner lookups pass.
                                                                                                                                // The container and eight inner views go in, while
                                                                                                                                // the Guideline and the three layouts that are only
                                                                                                                                // null-checked are left out.
                                                                                                                                ProductCardBinding4 cardBinding = new ProductCardBinding4(linearLayout6, imageView2, imageView3, linearLayout4, linearLayout5, textView3, textView4, textView5, textView6);
                                                                                                                                // Lookups return to the outer root from here. i is
                                                                                                                                // no longer set before each call, but in the
                                                                                                                                // matching else branch just before the break.
                                                                                                                                ViewPager viewPager = (ViewPager) AppUtils.findChildViewById(inflate, 2131364019);
                                                                                                                                if (viewPager != null) {
                                                                                                                                    RelativeLayout relativeLayout4 = (RelativeLayout) AppUtils.findChildViewById(inflate, 2131364067);
                                                                                                                                    if (relativeLayout4 != null) {
                                                                                                                                        if (((RelativeLayout) AppUtils.findChildViewById(inflate, 2131364166)) != null) {
                                                                                                                                            // Kept in the binding; no adapter or layout manager
                                                                                                                                            // is set on it in this method.
                                                                                                                                            RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(inflate, 2131364240);
                                                                                                                                            if (recyclerView != null) {
                                                                                                                                                // This NestedScrollView and the ConstraintLayout
                                                                                                                                                // checked after it are only null-checked, not kept.
                                                                                                                                                if (((NestedScrollView) AppUtils.findChildViewById(inflate, 2131364312)) != null) {
                                                                                                                                                    if (((ConstraintLayout) AppUtils.findChildViewById(inflate, 2131364313)) != null) {
                                                                                                                                                        ConstraintLayout constraintLayout2 = (ConstraintLayout) AppUtils.findChildViewById(inflate, 2131364340);
                                                                                                                                                        if (constraintLayout2 != null) {
                                                                                                                                                            HorizontalScrollView horizontalScrollView = (HorizontalScrollView) AppUtils.findChildViewById(inflate, 2131364551);
                                                                                                                                                            if (horizontalScrollView != null) {
                                                                                                                                                                // Eleven TextView lookups follow. Ten are kept and
                                                                                                                                                                // passed to the binding in lookup order, and the one
                                                                                                                                                                // between textView15 and textView16 is only
                                                                                                                                                                // null-checked.
                                                                                                                                                                TextView textView7 = (TextView) AppUtils.findChildViewById(inflate, 2131364966);
                                                                                                                                                                if (textView7 != null) {
                                                                                                                                                                    TextView textView8 = (TextView) AppUtils.findChildViewById(inflate, 2131364968);
                                                                                                                                                                    if (textView8 != null) {
                                                                                                                                                                        TextView textView9 = (TextView) AppUtils.findChildViewById(inflate, 2131364969);
                                                                                                                                                                        if (textView9 != null) {
                                                                                                                                                                            TextView textView10 = (TextView) AppUtils.findChildViewById(inflate, 2131364971);
                                                                                                                                                                            if (textView10 != null) {
                                                                                                                                                                                TextView textView11 = (TextView) AppUtils.findChildViewById(inflate, 2131364974);
                                                                                                                                                                                if (textView11 != null) {
                                                                                                                                                                                    TextView textView12 = (TextView) AppUtils.findChildViewById(inflate, 2131365019);
                                                                                                                                                                                    if (textView12 != null) {
                                                                                                                                                                                        TextView textView13 = (TextView) AppUtils.findChildViewById(inflate, 2131365021);
                                                                                                                                                                                        if (textView13 != null) {
                                                                                                                                                                                            TextView textView14 = (TextView) AppUtils.findChildViewById(inflate, 2131365024);
                                                                                                                                                                                            if (textView14 != null) {
                                                                                                                                                                                                TextView textView15 = (TextView) AppUtils.findChildViewById(inflate, 2131365120);
                                                                                                                                                                                                if (textView15 != null) {
                                                                                                                                                                                                    if (((TextView) AppUtils.findChildViewById(inflate, 2131365121)) != null) {
                                                                                                                                                                                                        TextView textView16 = (TextView) AppUtils.findChildViewById(inflate, 2131365124);
                                                                                                                                                                                                        if (textView16 != null) {
                                                                                                                                                                                                            // The WebView is the last lookup, and its failure is
                                                                                                                                                                                                            // handled just after this block rather than in an
                                                                                                                                                                                                            // else branch.
                                                                                                                                                                                                            WebView webView = (WebView) AppUtils.findChildViewById(inflate, 2131365598);
                                                                                                                                                                                                            if (webView != null) {
                                                                                                                                                                                                                // Assigned only after every lookup has passed, so a
                                                                                                                                                                                                                // failed invoke leaves the controller's previous
                                                                                                                                                                                                                // binding untouched, while the fields set at the top
                                                                                                                                                                                                                // have already changed. The constructor takes 33
                                                                                                                                                                                                                // arguments.
                                                                                                                                                                                                                quickViewController.binding = new ProductCardBinding2(relativeLayout3, bindHeader, constraintLayout, findChildViewById2, imageView, shapeableImageView, shapeableImageView2, shapeableImageView3, linearLayout, linearLayout2, linearLayout3, relativeLayout, textView, textView2, relativeLayout2, relativeLayout3, cardBinding, viewPager, relativeLayout4, recyclerView, constraintLayout2, horizontalScrollView, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14, textView15, textView16, webView);
                                                                                                                                                                                                                // Hides the progress dialog only for a BaseActivity
                                                                                                                                                                                                                // context; any other context skips this step.
                                                                                                                                                                                                                if (context2 != null && (context2 instanceof BaseActivity)) {
                                                                                                                                                                                                                    ((BaseActivity) context2).hideProgressDialog();
                                                                                                                                                                                                                }
                                                                                                                                                                                                                // Each successful bind gives the controller an empty
                                                                                                                                                                                                                // player view list, dropping the previous one.
                                                                                                                                                                                                                quickViewController.playerViews = new ArrayList<>();
                                                                                                                                                                                                                // Taken from sku, not from productId; a null sku
                                                                                                                                                                                                                // gives null.
                                                                                                                                                                                                                quickViewController.skuUniqueId = productSKU != null ? productSKU.getSkuUniqueID() : null;
                                                                                                                                                                                                                // The request is only queued, with the controller as
                                                                                                                                                                                                                // receiver and the fixed value 132, so invoke
                                                                                                                                                                                                                // returns before any response. Coming last means the
                                                                                                                                                                                                                // controller already holds the new binding when it
                                                                                                                                                                                                                // is handed to the call.
                                                                                                                                                                                                                ApiManager.enqueueCall(ApiManager.getApi(false).getProductDetails(this.productId, "productid", "preview", "mobile"), quickViewController, 132);
                                                                                                                                                                                                                // Unit.INSTANCE fills Function0's Object return, and
                                                                                                                                                                                                                // QuickViewLauncher discards it.
                                                                                                                                                                                                                return Unit.INSTANCE;
                                                                                                                                                                                                            }
                                                                                                                                                                                                            // Reached only when every lookup before the WebView
                                                                                                                                                                                                            // has succeeded. This and each else branch below
                                                                                                                                                                                                            // record the missing ID and leave the labelled block
                                                                                                                                                                                                            // for the single throw after it.
                                                                                                                                                                                                            i = 2131365598;
                                                                                                                                                                                                            break missingView;
                                                                                                                                                                                                        } else {
                                                                                                                                                                                                            i = 2131365124;
                                                                                                                                                                                                            break missingView;
                                                                                                                                                                                                        }
                                                                                                                                                                                                    } else {
                                                                                                                                                                                                        i = 2131365121;
                                                                                                                                                                                                        break missingView;
                                                                                                                                                                                                    }
                                                                                                                                                                                                } else {
                                                                                                                                                                                                    i = 2131365120;
                                                                                                                                                                                                    break missingView;
                                                                                                                                                                                                }
                                                                                                                                                                                            } else {
                                                                                                                                                                                                i = 2131365024;
                                                                                                                                                                                                break missingView;
                                                                                                                                                                                            }
                                                                                                                                                                                        } else {
                                                                                                                                                                                            i = 2131365021;
                                                                                                                                                                                            break missingView;
                                                                                                                                                                                        }
                                                                                                                                                                                    } else {
                                                                                                                                                                                        i = 2131365019;
                                                                                                                                                                                        break missingView;
                                                                                                                                                                                    }
                                                                                                                                                                                } else {
                                                                                                                                                                                    i = 2131364974;
                                                                                                                                                                                    break missingView;
                                                                                                                                                                                }
                                                                                                                                                                            } else {
                                                                                                                                                                                i = 2131364971;
                                                                                                                                                                                break missingView;
                                                                                                                                                                            }
                                                                                                                                                                        } else {
                                                                                                                                                                            i = 2131364969;
                                                                                                                                                                            break missingView;
                                                                                                                                                                        }
                                                                                                                                                                    } else {
                                                                                                                                                                        i = 2131364968;
                                                                                                                                                                        break missingView;
                                                                                                                                                                    }
                                                                                                                                                                } else {
                                                                                                                                                                    i = 2131364966;
                                                                                                                                                                    break missingView;
                                                                                                                                                                }
                                                                                                                                                            } else {
                                                                                                                                                                i = 2131364551;
                                                                                                                                                                break missingView;
                                                                                                                                                            }
                                                                                                                                                        } else {
                                                                                                                                                            i = 2131364340;
                                                                                                                                                            break missingView;
                                                                                                                                                        }
                                                                                                                                                    } else {
                                                                                                                                                        i = 2131364313;
                                                                                                                                                        break missingView;
                                                                                                                                                    }
                                                                                                                                                } else {
                                                                                                                                                    i = 2131364312;
                                                                                                                                                    break missingView;
                                                                                                                                                }
                                                                                                                                            } else {
                                                                                                                                                i = 2131364240;
                                                                                                                                                break missingView;
                                                                                                                                            }
                                                                                                                                        } else {
                                                                                                                                            i = 2131364166;
                                                                                                                                            break missingView;
                                                                                                                                        }
                                                                                                                                    } else {
                                                                                                                                        i = 2131364067;
                                                                                                                                        break missingView;
                                                                                                                                    }
                                                                                                                                } else {
                                                                                                                                    // A missing ViewPager, the first outer-root check
                                                                                                                                    // after the nested card binding, lands here.
                                                                                                                                    i = 2131364019;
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
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                                // Resolved through the nested container's resources
                                                                                // using nestedId, so the message names the inner
                                                                                // view that was missing, not the container.
                                                                                String resourceName = findChildViewById3.getResources().getResourceName(nestedId);
                                                                                // QuickViewLauncher catches this as an Exception and
                                                                                // only logs it.
                                                                                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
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
            }
        }
        // getResourceName turns the integer ID into a package:type/entry name for the message. An
        // ID these resources do not know would throw Resources.NotFoundException instead.
        String resourceName2 = inflate.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }
}
