/*
 * Holds the views of thirteen layouts in nine shared fields, with variant (0 to 12) telling which
 * layout filled them. Each constructor sets one fixed variant and stores its arguments under the
 * shared names, so a field's type changes with variant. getRoot switches on variant to return the
 * field where that layout keeps its root. The two inflate methods and bind choose a constructor by
 * argument types: single-argument inflate builds variant 4, inflate with a parent builds variant
 * 12, and bind builds variant 0. The named getters cast or return shared fields according to one
 * variant's meaning.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;

import in.dmart.infiniteViewPager.AutoScrollViewPager;

import app.errors.AppUtils;

/**
 * The inflate methods throw on a missing view, while bind passes on whatever findViewById returns,
 * so fields of a variant 0 binding made by bind can be null.
 */
public final class ProductCardBinding4 implements ViewBinding {
    // Selects which layout the shared fields belong to
    public final int variant;
    /**
     * Root in variants 0, 3, 4, 5, 6, 7, 9 and 11; in every other variant it holds a LinearLayout
     * inside the root.
     */
    public final ViewGroup firstView;
    public final View secondView;
    /**
     * Object because some variants keep a nested binding here rather than a view, such as variant
     * 2's BannerItemBinding. Others keep a RecyclerView, a TextView or, in variant 4, the root
     * again.
     */
    public final Object thirdView;
    /**
     * Root in variants 1, 8 and 10.
     */
    public final View seventhView;
    public final View eighthView;
    /**
     * Object for the same reason as thirdView: variant 10 keeps a BannerItemBinding here and
     * variant 5 an ItemLayoutBinding, while variant 12 keeps its root here.
     */
    public final Object ninthView;
    public final View tenthView;
    public final View fifthView;
    public final View sixthView;

    /**
     * Variant 9: the root is the LinearLayout in firstView, and the two ImageView arguments go to
     * secondView and thirdView.
     */
    public ProductCardBinding4(final LinearLayout firstView, final ImageView secondView, final ImageView thirdView, final LinearLayout seventhView, final LinearLayout eighthView, final LinearLayout ninthView, final RelativeLayout tenthView, final TextView fifthView, final TextView sixthView) {
        this.variant = 9;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.tenthView = tenthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    /**
     * Inflates with a null parent, so the root gets no layout parameters from a container. Each
     * lookup writes its id into id and also passes it as a literal, so the two must stay equal for
     * the error message to name the right view.
     */
    public static ProductCardBinding4 inflate(final LayoutInflater layoutInflater) {
        final View inflate = layoutInflater.inflate(2131558658, (ViewGroup) null, false);
        int id = 2131362218;
        final View seventhView = AppUtils.findChildViewById(inflate, 2131362218);
        if (seventhView != null) {
            id = 2131362219;
            final View eighthView = AppUtils.findChildViewById(inflate, 2131362219);
            if (eighthView != null) {
                id = 2131363078;
                final ImageView ninthView = (ImageView) AppUtils.findChildViewById(inflate, 2131363078);
                if (ninthView != null) {
                    id = 2131363313;
                    final RelativeLayout secondView = (RelativeLayout) AppUtils.findChildViewById(inflate, 2131363313);
                    if (secondView != null) {
                        id = 2131364117;
                        // This view is required, but its reference is not kept; only its presence
                        // is checked.
                        if ((RelativeLayout) AppUtils.findChildViewById(inflate, 2131364117) != null) {
                            id = 2131364793;
                            final TextView fifthView = (TextView) AppUtils.findChildViewById(inflate, 2131364793);
                            if (fifthView != null) {
                                id = 2131365094;
                                final TextView sixthView = (TextView) AppUtils.findChildViewById(inflate, 2131365094);
                                if (sixthView != null) {
                                    id = 2131365095;
                                    final TextView tenthView = (TextView) AppUtils.findChildViewById(inflate, 2131365095);
                                    if (tenthView != null) {
                                        final RelativeLayout rootView = (RelativeLayout) inflate;
                                        // These argument types select the variant 4 constructor,
                                        // which stores the root in both firstView and thirdView.
                                        return new ProductCardBinding4(rootView, seventhView, eighthView, ninthView, secondView, fifthView, sixthView, tenthView, rootView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached at the first missing view, whose id was the last one assigned to id.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    /**
     * Inflates against parent without attaching, so parent only supplies layout parameters.
     */
    public static ProductCardBinding4 inflate(final LayoutInflater layoutInflater, final ViewGroup parent) {
        final View inflate = layoutInflater.inflate(2131559097, parent, false);
        int id = 2131363505;
        final LinearLayout firstView = (LinearLayout) AppUtils.findChildViewById(inflate, 2131363505);
        if (firstView != null) {
            id = 2131363847;
            final TextView fifthView = (TextView) AppUtils.findChildViewById(inflate, 2131363847);
            if (fifthView != null) {
                // The root is cast before the remaining lookups, so a root that is not a
                // RelativeLayout throws ClassCastException even when every child is present.
                final RelativeLayout rootView = (RelativeLayout) inflate;
                id = 2131363868;
                final TextView sixthView = (TextView) AppUtils.findChildViewById(inflate, 2131363868);
                if (sixthView != null) {
                    id = 2131363869;
                    final TextView tenthView = (TextView) AppUtils.findChildViewById(inflate, 2131363869);
                    if (tenthView != null) {
                        id = 2131363874;
                        final TextView secondView = (TextView) AppUtils.findChildViewById(inflate, 2131363874);
                        if (secondView != null) {
                            id = 2131363886;
                            final LinearLayout seventhView = (LinearLayout) AppUtils.findChildViewById(inflate, 2131363886);
                            if (seventhView != null) {
                                id = 2131363887;
                                final LinearLayout eighthView = (LinearLayout) AppUtils.findChildViewById(inflate, 2131363887);
                                if (eighthView != null) {
                                    id = 2131364926;
                                    final TextView thirdView = (TextView) AppUtils.findChildViewById(inflate, 2131364926);
                                    if (thirdView != null) {
                                        // These argument types select the variant 12 constructor,
                                        // which stores the root in ninthView; that is why
                                        // getRoot's default branch reads ninthView.
                                        return new ProductCardBinding4(rootView, firstView, fifthView, sixthView, tenthView, secondView, seventhView, eighthView, thirdView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public View getRoot() {
        // Each case casts to the type its constructor stored. Variant 12 is the only constructor
        // value without its own case, so it takes the default branch, which reads ninthView.
        switch (this.variant) {
            default: {
                return (RelativeLayout) this.ninthView;
            }
            case 11: {
                return (LinearLayout) this.firstView;
            }
            case 10: {
                return (RelativeLayout) this.seventhView;
            }
            case 9: {
                return (LinearLayout) this.firstView;
            }
            case 8: {
                return (RelativeLayout) this.seventhView;
            }
            case 7: {
                return (LinearLayout) this.firstView;
            }
            case 6: {
                return (LinearLayout) this.firstView;
            }
            case 5: {
                return (LinearLayout) this.firstView;
            }
            case 4: {
                return (RelativeLayout) this.firstView;
            }
            case 3: {
                return (LinearLayout) this.firstView;
            }
            case 2: {
                return (RelativeLayout) this.eighthView;
            }
            case 1: {
                return (ConstraintLayout) this.seventhView;
            }
            case 0: {
                return (LinearLayout) this.firstView;
            }
        }
    }

    /**
     * Variant 6: the root is firstView, and eighthView and ninthView take plain Views.
     */
    public ProductCardBinding4(final LinearLayout firstView, final TextView fifthView, final TextView sixthView, final TextView tenthView, final View eighthView, final View ninthView, final LinearLayout seventhView, final TextView secondView, final TextView thirdView) {
        this.variant = 6;
        this.firstView = firstView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.tenthView = tenthView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.seventhView = seventhView;
        this.secondView = secondView;
        this.thirdView = thirdView;
    }

    /**
     * Variant 3: ninthView holds an EditText and thirdView a RecyclerView, so getItemInput's
     * Object result has to be cast to EditText by the caller.
     */
    public ProductCardBinding4(final LinearLayout firstView, final TextView fifthView, final TextView sixthView, final ChipGroup seventhView, final CardView eighthView, final EditText ninthView, final RecyclerView thirdView, final TextView tenthView, final TextView secondView) {
        this.variant = 3;
        this.firstView = firstView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.thirdView = thirdView;
        this.tenthView = tenthView;
        this.secondView = secondView;
    }

    // Variant 3 (the shopping list popup, ShoppingListDialog) under the names the dialog reads.
    /*
     * The quick view sheet's action bar (QuickViewBinder, variant 11), under the names its binding
     * task reads.
     */
    public LinearLayout getRootLayout() {
        // firstView is a LinearLayout in variant 11, but in variant 4 it is the RelativeLayout
        // root, so this cast throws ClassCastException on a variant 4 binding.
        return (LinearLayout) firstView;
    }

    public TextView getTvSalePrice() {
        return (TextView) fifthView;
    }

    public TextView getTvMrp() {
        return (TextView) sixthView;
    }

    public TextView getTvVariantInfo() {
        return (TextView) tenthView;
    }

    public TextView getTvActionText() {
        // thirdView is Object, so this cast relies on variant 11 having stored a TextView there;
        // in variant 10 it holds a RecyclerView instead.
        return (TextView) thirdView;
    }

    /**
     * Variant 11 stores an ImageView in ninthView, but on a variant 12 binding ninthView is the
     * RelativeLayout root, and this cast throws ClassCastException.
     */
    public ImageView getIvActionIcon() {
        return (ImageView) ninthView;
    }

    public ImageView getIvNotifyMe() {
        return (ImageView) secondView;
    }

    public LinearLayout getLlActionButton() {
        return (LinearLayout) seventhView;
    }

    public LinearLayout getLlNotifyMe() {
        return (LinearLayout) eighthView;
    }

    /**
     * The variant 3 getters return the shared fields without casting, so the caller casts them;
     * the two header titles, for example, are the TextViews in fifthView and sixthView.
     */
    public View getHeaderTitleOne() {
        return fifthView;
    }

    public View getHeaderTitleTwo() {
        return sixthView;
    }

    public View getChipGroup() {
        return seventhView;
    }

    public View getSuggestionContainer() {
        return eighthView;
    }

    /**
     * Returns the same CardView as getSuggestionContainer in variant 3.
     */
    public View getCardSuggestions() {
        return eighthView;
    }

    /**
     * Returns Object because ninthView is declared Object; in variant 3 it is the EditText passed
     * to the constructor.
     */
    public Object getItemInput() {
        return ninthView;
    }

    public View getAddItemButton() {
        return tenthView;
    }

    /**
     * In variant 3, secondView is the constructor's last TextView argument.
     */
    public View getSaveListButton() {
        return secondView;
    }

    /**
     * Variant 10: the root is the RelativeLayout in seventhView, ninthView keeps a nested
     * BannerItemBinding, and thirdView and sixthView both hold RecyclerViews.
     */
    public ProductCardBinding4(final RelativeLayout seventhView, final LottieAnimationView eighthView, final BannerItemBinding ninthView, final LinearLayout firstView, final RelativeLayout secondView, final RecyclerView thirdView, final RecyclerView sixthView, final TextView fifthView, final ImageView tenthView) {
        this.variant = 10;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.sixthView = sixthView;
        this.fifthView = fifthView;
        this.tenthView = tenthView;
    }

    /**
     * Variant 4: single-argument inflate passes its root as both firstView and thirdView, and
     * getRoot reads firstView.
     */
    public ProductCardBinding4(final RelativeLayout firstView, final View seventhView, final View eighthView, final ImageView ninthView, final RelativeLayout secondView, final TextView fifthView, final TextView sixthView, final TextView tenthView, final RelativeLayout thirdView) {
        this.variant = 4;
        this.firstView = firstView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.secondView = secondView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.tenthView = tenthView;
        this.thirdView = thirdView;
    }

    /**
     * Variant 12: the root is stored in ninthView, the only layout that keeps it there.
     */
    public ProductCardBinding4(final RelativeLayout ninthView, final LinearLayout firstView, final TextView fifthView, final TextView sixthView, final TextView tenthView, final TextView secondView, final LinearLayout seventhView, final LinearLayout eighthView, final TextView thirdView) {
        this.variant = 12;
        this.ninthView = ninthView;
        this.firstView = firstView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.tenthView = tenthView;
        this.secondView = secondView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.thirdView = thirdView;
    }

    /**
     * Variant 2: the root is the RelativeLayout in eighthView, and thirdView keeps a nested
     * BannerItemBinding.
     */
    public ProductCardBinding4(final RelativeLayout eighthView, final LottieAnimationView ninthView, final ImageView secondView, final LinearLayout firstView, final BannerItemBinding thirdView, final RelativeLayout fifthView, final LinearLayout seventhView, final AutoScrollViewPager sixthView, final RelativeLayout tenthView) {
        this.variant = 2;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.secondView = secondView;
        this.firstView = firstView;
        this.thirdView = thirdView;
        this.fifthView = fifthView;
        this.seventhView = seventhView;
        this.sixthView = sixthView;
        this.tenthView = tenthView;
    }

    /**
     * Variant 8: the root is the RelativeLayout in seventhView, and ninthView holds a TextView.
     */
    public ProductCardBinding4(final RelativeLayout seventhView, final LinearLayout firstView, final View eighthView, final RecyclerView thirdView, final TextView fifthView, final TextView sixthView, final TextView tenthView, final TextView ninthView, final TextView secondView) {
        this.variant = 8;
        this.seventhView = seventhView;
        this.firstView = firstView;
        this.eighthView = eighthView;
        this.thirdView = thirdView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.tenthView = tenthView;
        this.ninthView = ninthView;
        this.secondView = secondView;
    }

    /**
     * Variant 7: the root is firstView, and ninthView holds a LinearLayout.
     */
    public ProductCardBinding4(final LinearLayout firstView, final TextView fifthView, final TextView sixthView, final TextView tenthView, final LinearLayout seventhView, final LinearLayout eighthView, final TextView secondView, final TextView thirdView, final LinearLayout ninthView) {
        this.variant = 7;
        this.firstView = firstView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.tenthView = tenthView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.secondView = secondView;
        this.thirdView = thirdView;
        this.ninthView = ninthView;
    }

    /**
     * Variant 5: ninthView keeps a nested ItemLayoutBinding rather than a view.
     */
    public ProductCardBinding4(final LinearLayout firstView, final ItemLayoutBinding ninthView, final LinearLayout seventhView, final TextView fifthView, final LinearLayout eighthView, final RelativeLayout secondView, final TextView sixthView, final RelativeLayout thirdView, final View tenthView) {
        this.variant = 5;
        this.firstView = firstView;
        this.ninthView = ninthView;
        this.seventhView = seventhView;
        this.fifthView = fifthView;
        this.eighthView = eighthView;
        this.secondView = secondView;
        this.sixthView = sixthView;
        this.thirdView = thirdView;
        this.tenthView = tenthView;
    }

    /** Binds the saved address list (layout activity_address_listing_v5) as variant 0. */
    public static ProductCardBinding4 bind(View view) {
        // A LinearLayout followed by a ShimmerFrameLayout picks the variant 0 constructor. Each
        // findViewById result is cast to its parameter's type at run time, so a found view of
        // another class throws ClassCastException here, while a missing id passes null into its
        // field without error.
        return new ProductCardBinding4((LinearLayout) view,
                (ShimmerFrameLayout) view.findViewById(in.dmart.R.id.address_list_shimmer),
                view.findViewById(in.dmart.R.id.address_list_checkout_bar),
                view.findViewById(in.dmart.R.id.address_list_loading),
                view.findViewById(in.dmart.R.id.address_list_add),
                view.findViewById(in.dmart.R.id.address_list_recycler),
                view.findViewById(in.dmart.R.id.address_list_title),
                view.findViewById(in.dmart.R.id.address_list_add_text),
                view.findViewById(in.dmart.R.id.address_list_not_serviceable));
    }

    /**
     * Variant 0: the root is firstView, the shimmer sits in secondView, and the list in thirdView.
     */
    public ProductCardBinding4(final LinearLayout firstView, final ShimmerFrameLayout secondView, final LinearLayout seventhView, final LinearLayout eighthView, final LinearLayout ninthView, final RecyclerView thirdView, final TextView fifthView, final TextView sixthView, final TextView tenthView) {
        this.variant = 0;
        this.firstView = firstView;
        this.secondView = secondView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.ninthView = ninthView;
        this.thirdView = thirdView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.tenthView = tenthView;
    }

    /**
     * Variant 1: the root is the ConstraintLayout in seventhView, and eighthView holds an
     * EditText.
     */
    public ProductCardBinding4(final ConstraintLayout seventhView, final EditText eighthView, final LinearLayout firstView, final ShimmerFrameLayout secondView, final RelativeLayout ninthView, final RelativeLayout tenthView, final RecyclerView thirdView, final TextView fifthView, final TextView sixthView) {
        this.variant = 1;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.firstView = firstView;
        this.secondView = secondView;
        this.ninthView = ninthView;
        this.tenthView = tenthView;
        this.thirdView = thirdView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
    }

    /**
     * Variant 11: these parameter types are the ones the quick view getters above cast to.
     */
    public ProductCardBinding4(final LinearLayout firstView, final ImageView ninthView, final ImageView secondView, final LinearLayout seventhView, final LinearLayout eighthView, final TextView fifthView, final TextView sixthView, final TextView tenthView, final TextView thirdView) {
        this.variant = 11;
        this.firstView = firstView;
        this.ninthView = ninthView;
        this.secondView = secondView;
        this.seventhView = seventhView;
        this.eighthView = eighthView;
        this.fifthView = fifthView;
        this.sixthView = sixthView;
        this.tenthView = tenthView;
        this.thirdView = thirdView;
    }
}
