/*
 * Wraps the views of four different layouts in one set of shared fields, with variant recording
 * which layout filled them. Each constructor sets variant to 0, 1, 2 or 3 and stores its arguments
 * under the same field names, so a field's type and meaning depend on variant. getRoot switches on
 * variant to return that layout's root. bind builds variant 0 from the base layout: it fails if
 * any of four required views is missing and leaves the optional ones null. The named getters read
 * the shared fields, so their results only have the expected shape for the variant that filled
 * them.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.databinding.OfferNudgeBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textview.MaterialTextView;

import in.dmart.R;

/**
 * Callers must know the variant before casting a field, because one field holds different things
 * across layouts; thirdView, for example, is the RelativeLayout root in variant 0 but an ImageView
 * in variant 1.
 */
public final class HomeScreenBinding2 implements ViewBinding {
    // Selects which layout the shared fields belong to
    public final int variant;
    /**
     * Root of variant 1; in variants 0, 2 and 3 it holds a LinearLayout or ConstraintLayout inside
     * the root, not the root itself.
     */
    public final ViewGroup firstView;
    /**
     * Root of variants 0, 2 and 3, which is why getRoot reads it for those; in variant 1 it holds
     * an ImageView.
     */
    public final View thirdView;
    public final View fourthView;
    public final View secondView;
    public final View fifthView;
    public final View sixthView;
    public final View seventhView;
    /**
     * eighthView, ninthView and tenthView are Object because variant 0 stores nested bindings in
     * them: BottomNavLayoutBinding, ItemLayoutBinding and OfferNudgeBinding. Variants 1 to 3 store
     * TextViews or layouts there.
     */
    public final Object eighthView;
    /**
     * bind always passes null for this argument, so a variant 0 binding made by bind has a null
     * ninthView.
     */
    public final Object ninthView;
    /**
     * In variant 0 this is the result of nudgeBinding, which is null when the layout has no promo
     * nudge bar.
     */
    public final Object tenthView;
    public final View eleventhView;
    public final View twelfthView;
    public final View thirteenthView;
    public final View fourteenthView;
    public final View fifteenthView;
    public final View sixteenthView;
    /**
     * Object for the same reason as eighthView: variant 0 keeps the toolbar binding returned by
     * HomeScreenBinding.bindToolbar here, and the other variants keep a TextView.
     */
    public final Object seventeenthView;
    public final View eighteenthView;

    /**
     * Variant 0: the views the edge-to-edge insets listener sizes, the status bar spacer above the
     * toolbar and the navigation bar spacer under the bottom navigation (null in variant 1).
     */
    public View topSpacer;
    /**
     * The two spacers are not final, and only the variant 0 constructor assigns them, so in
     * variants 2 and 3 they also stay null unless something sets them from outside.
     */
    public View bottomSpacer;

    /**
     * Variant 3 puts the root in thirdView as a ConstraintLayout, matching the cast in getRoot's
     * default branch; the spacers are not set.
     */
    public HomeScreenBinding2(final ConstraintLayout thirdView, final ImageView fourthView, final LottieAnimationView eleventhView, final Group fifthView, final View thirteenthView, final ConstraintLayout firstView, final ConstraintLayout secondView, final RecyclerView sixthView, final ConstraintLayout seventhView, final TextView eighthView, final TextView ninthView, final TextView tenthView, final TextView twelfthView, final TextView fourteenthView, final TextView fifteenthView, final TextView sixteenthView, final TextView seventeenthView, final TextView eighteenthView) {
        this.variant = 3;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.eleventhView = eleventhView;
        this.fifthView = fifthView;
        this.thirteenthView = thirteenthView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.tenthView = tenthView;
        this.twelfthView = twelfthView;
        this.fourteenthView = fourteenthView;
        this.fifteenthView = fifteenthView;
        this.sixteenthView = sixteenthView;
        this.seventeenthView = seventeenthView;
        this.eighteenthView = eighteenthView;
    }

    /** The promo animation of the nudge bar (eleventhView), under the names the promo code reads it by. */
    public View getLottiePromo() {
        return eleventhView;
    }

    /**
     * Returns the same field as getLottiePromo, and its type depends on variant: a
     * LottieAnimationView in variants 0 and 3, but a TextView in variants 1 and 2.
     */
    public View getFourthLabel() {
        return eleventhView;
    }

    /** The payment-failed banner of the base layout (variant 0), bound from the screen's root. */
    public PaymentFailedBannerBinding getPaymentFailedLayout() {
        // Calls PaymentFailedBannerBinding.bind again on every call and stores nothing in a field;
        // the root it binds from follows getRoot and therefore variant.
        return PaymentFailedBannerBinding.bind(getRoot());
    }

    /** The same banner include, whose shimmer shows while the failed order loads. */
    public PaymentFailedBannerBinding getShimmerBinding() {
        // Delegates, so both getters bind the same include from the same root.
        return getPaymentFailedLayout();
    }

    @Override
    public View getRoot() {
        // Each cast must match what the constructor stored: variant 0 stores a RelativeLayout in
        // thirdView, variants 2 and 3 a ConstraintLayout, and variant 1 a LinearLayout in
        // firstView. The default branch serves variant 3, the only constructor value without its
        // own case.
        switch (this.variant) {
            default: {
                return (ConstraintLayout) this.thirdView;
            }
            case 2: {
                return (ConstraintLayout) this.thirdView;
            }
            case 1: {
                return (LinearLayout) this.firstView;
            }
            case 0: {
                return (RelativeLayout) this.thirdView;
            }
        }
    }

    /**
     * Variant 2: the root is the ConstraintLayout in thirdView, firstView is a LinearLayout child,
     * and the spacers are not set.
     */
    public HomeScreenBinding2(final ConstraintLayout thirdView, final Group fourthView, final CheckBox fifthView, final ImageView secondView, final ImageView sixthView, final LinearLayout firstView, final TextView seventhView, final TextView eighthView, final TextView ninthView, final TextView tenthView, final TextView eleventhView, final TextView twelfthView, final TextView thirteenthView, final TextView fourteenthView, final TextView fifteenthView, final TextView sixteenthView, final TextView seventeenthView, final TextView eighteenthView) {
        this.variant = 2;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.fifthView = fifthView;
        this.secondView = secondView;
        this.sixthView = sixthView;
        this.firstView = firstView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.tenthView = tenthView;
        this.eleventhView = eleventhView;
        this.twelfthView = twelfthView;
        this.thirteenthView = thirteenthView;
        this.fourteenthView = fourteenthView;
        this.fifteenthView = fifteenthView;
        this.sixteenthView = sixteenthView;
        this.seventeenthView = seventeenthView;
        this.eighteenthView = eighteenthView;
    }

    /**
     * Variant 0: the parameter order differs from the field order, so bind's argument list must
     * follow this signature, not the field list. thirdView must be non-null, because the spacer
     * lookup below calls findViewById on it.
     */
    public HomeScreenBinding2(final RelativeLayout thirdView, final CoordinatorLayout fifthView, final LinearLayout firstView, final DrawerLayout sixthView, final FloatingActionButton seventhView, final BottomNavLayoutBinding eighthView, final ItemLayoutBinding ninthView, final Object tenthView, final LinearLayout secondView, final LottieAnimationView eleventhView, final LottieAnimationView twelfthView, final View thirteenthView, final RelativeLayout fourthView, final View fourteenthView, final View fifteenthView, final HomeScreenBinding seventeenthView, final View sixteenthView, final ViewStub eighteenthView) {
        this.variant = 0;
        this.thirdView = thirdView;
        this.fifthView = fifthView;
        this.firstView = firstView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.tenthView = tenthView;
        this.secondView = secondView;
        this.eleventhView = eleventhView;
        this.twelfthView = twelfthView;
        this.thirteenthView = thirteenthView;
        this.fourthView = fourthView;
        this.fourteenthView = fourteenthView;
        this.fifteenthView = fifteenthView;
        this.seventeenthView = seventeenthView;
        this.sixteenthView = sixteenthView;
        this.eighteenthView = eighteenthView;
        // The top spacer is the same view as thirteenthView, the statusBarView that bind passes
        // in.
        this.topSpacer = thirteenthView;
        // Looked up once, at construction, from the root; it is null when the layout has no view
        // with that id, so code that sizes it has to check for null first.
        this.bottomSpacer = thirdView.findViewById(R.id.bottomSpacer);
    }

    /**
     * Variant 1: the root is the LinearLayout in firstView, while thirdView holds an ImageView, so
     * getRoot reads firstView for this variant.
     */
    public HomeScreenBinding2(final LinearLayout firstView, final ImageView thirdView, final ImageView fourthView, final LinearLayout secondView, final LinearLayout fifthView, final LinearLayout sixthView, final LinearLayout seventhView, final LinearLayout eighthView, final ConstraintLayout ninthView, final LinearLayout tenthView, final MaterialTextView eleventhView, final MaterialTextView twelfthView, final MaterialTextView thirteenthView, final MaterialTextView fourteenthView, final MaterialTextView fifteenthView, final MaterialTextView sixteenthView, final TextView seventeenthView, final TextView eighteenthView) {
        this.variant = 1;
        this.firstView = firstView;
        this.thirdView = thirdView;
        this.fourthView = fourthView;
        this.secondView = secondView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.tenthView = tenthView;
        this.eleventhView = eleventhView;
        this.twelfthView = twelfthView;
        this.thirteenthView = thirteenthView;
        this.fourteenthView = fourteenthView;
        this.fifteenthView = fifteenthView;
        this.sixteenthView = sixteenthView;
        this.seventeenthView = seventeenthView;
        this.eighteenthView = eighteenthView;
    }

    /**
     * Returns null for a missing bar, so bind can pass the result straight into tenthView.
     * Otherwise the bar serves as both of the first two arguments, and each child is looked up by
     * id under it; each lookup is null when that child is absent.
     */
    private static OfferNudgeBinding nudgeBinding(View bar) {
        if (bar == null) {
            return null;
        }
        return new OfferNudgeBinding(bar, bar, bar.findViewById(R.id.promo_nudge_progress), bar.findViewById(R.id.promo_nudge_text),
                bar.findViewById(R.id.promo_nudge_icon), bar.findViewById(R.id.promo_nudge_add), bar.findViewById(R.id.promo_nudge_add_text), bar.findViewById(R.id.promo_nudge_add_icon));
    }

    /**
     * Binds the base activity layout as variant 0. The drawer, the bottom navigation and toolbar
     * includes and the ViewStub that takes each screen's own layout are required; the other views
     * are looked up and stay null when the layout leaves them out.
     */
    public static HomeScreenBinding2 bind(View view) {
        // id always holds the id last looked up, so when a required lookup fails the exception
        // below names that view. For example, if the drawer and bottom navigation are found but
        // the toolbar is not, id is R.id.toolbarLayout when the code falls through.
        int id = R.id.drawerLayout;
        DrawerLayout drawerLayout = (DrawerLayout) ViewBindings.findChildViewById(view, id);
        if (drawerLayout != null) {
            id = R.id.bottomNavLayout;
            View bottomNav = ViewBindings.findChildViewById(view, id);
            if (bottomNav != null) {
                id = R.id.toolbarLayout;
                View toolbar = ViewBindings.findChildViewById(view, id);
                if (toolbar != null) {
                    id = R.id.viewStub;
                    ViewStub viewStub = (ViewStub) ViewBindings.findChildViewById(view, id);
                    if (viewStub != null) {
                        // The arguments land in fields by the constructor's order: root to
                        // thirdView, nudge binding to tenthView, statusBarView to thirteenthView
                        // and topSpacer, mainLayout to fourthView, bottomShadow to fourteenthView,
                        // navigationView to fifteenthView, toolbar binding to seventeenthView,
                        // overlayView to sixteenthView and the stub to eighteenthView. The root
                        // must be a RelativeLayout or the cast throws.
                        return new HomeScreenBinding2((RelativeLayout) view,
                                (CoordinatorLayout) ViewBindings.findChildViewById(view, R.id.coordinatorLayout),
                                (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentLayout), drawerLayout,
                                (FloatingActionButton) ViewBindings.findChildViewById(view, R.id.floatingButton),
                                BottomNavLayoutBinding.bind(bottomNav), null, nudgeBinding(view.findViewById(R.id.promo_nudge_banner)),
                                (LinearLayout) ViewBindings.findChildViewById(view, R.id.bottomLayout),
                                (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottiePromo),
                                (LottieAnimationView) ViewBindings.findChildViewById(view, R.id.lottieCelebration),
                                ViewBindings.findChildViewById(view, R.id.statusBarView),
                                (RelativeLayout) ViewBindings.findChildViewById(view, R.id.mainLayout),
                                ViewBindings.findChildViewById(view, R.id.bottomShadow),
                                ViewBindings.findChildViewById(view, R.id.navigationView),
                                HomeScreenBinding.bindToolbar(toolbar),
                                ViewBindings.findChildViewById(view, R.id.overlayView), viewStub);
                    }
                }
            }
        }
        // Reached only when one of the four required views is missing; getResourceName turns the
        // id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
