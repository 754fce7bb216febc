/*
 * Binds several unrelated layouts into one type, told apart by layoutVariant. Factories inflate or
 * receive a view, look up the required children by id and pass them to a constructor whose slots
 * are shared by all variants. As a result, a field such as image can be a ScrollView in one
 * variant and a TextView in another. getRoot switches on the variant to pick and cast the root,
 * which is rootView except in variant 1. Some factories leave the shared slots null and fill the
 * numbered or text fields instead.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import in.dmart.util.CustomStrikeTextView;

import app.errors.AppUtils;

public final class ShimmerContentBinding implements ViewBinding {
    /** Which layout this binding was created for; selects the field returned as root. */
    public final int layoutVariant;
    /**
     * rootView is a plain View, so getRoot casts it to the type each variant's factory guarantees.
     * topRightImage, linearLayout2 and image are Object so they can also carry non-view objects,
     * such as the ShimmerBinding that bind stores in linearLayout2.
     */
    public final View rootView;
    public final View topLeftImage;
    public final Object topRightImage;
    public final Object linearLayout2;
    public final View linearLayout3;
    public final Object image;

    /**
     * Parameter order is root, topLeftImage, topRightImage, linearLayout3, linearLayout2, image.
     * Because linearLayout3 comes before linearLayout2, callers must pass arguments in that order.
     */
    public ShimmerContentBinding(ViewGroup root, View topLeftImage, View topRightImage, View linearLayout3,
            Object linearLayout2, View image, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = root;
        this.topLeftImage = topLeftImage;
        this.topRightImage = topRightImage;
        this.linearLayout3 = linearLayout3;
        this.linearLayout2 = linearLayout2;
        this.image = image;
    }

    @NonNull
    public static ShimmerContentBinding bind(@NonNull View view) {
        // id is set before each lookup, so the error after the nest names the first missing child;
        // once a lookup fails, the later ones are skipped.
        int id = 2131362223;
        LinearLayoutCompat firstContainer = (LinearLayoutCompat) AppUtils.findChildViewById(view, id);
        if (firstContainer != null) {
            id = 2131363325;
            LinearLayoutCompat secondContainer = (LinearLayoutCompat) AppUtils.findChildViewById(view, id);
            if (secondContainer != null) {
                id = 2131364194;
                RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(view, id);
                if (recyclerView != null) {
                    id = 2131364398;
                    View shimmerPlaceholder = AppUtils.findChildViewById(view, id);
                    if (shimmerPlaceholder != null) {
                        // The placeholder must be a ShimmerFrameLayout. It is wrapped as both
                        // halves of a variant 0 ShimmerBinding, so that binding's getRoot returns
                        // this same layout.
                        ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) shimmerPlaceholder;
                        ShimmerBinding shimmerBinding = new ShimmerBinding(shimmerLayout, shimmerLayout, 0);
                        id = 2131364529;
                        ScrollView scrollView = (ScrollView) AppUtils.findChildViewById(view, id);
                        if (scrollView != null) {
                            // The bound view itself must be a LinearLayoutCompat, matching
                            // getRoot's case 0. Because of the constructor's order, the recycler
                            // view lands in linearLayout3 and the shimmer binding in
                            // linearLayout2.
                            return new ShimmerContentBinding((LinearLayoutCompat) view,
                                    firstContainer,
                                    secondContainer,
                                    recyclerView,
                                    shimmerBinding,
                                    scrollView,
                                    0);
                        }
                    }
                }
            }
        }
        // getResourceName gives the failed id's package:type/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShimmerContentBinding bindListShimmer(@NonNull View view) {
        int id = 2131362056;
        // The first, second and last children are checked for presence only and are not stored.
        if ((TextView) AppUtils.findChildViewById(view, id) != null) {
            // The root cast runs only after the first child is found, so a root that is not a
            // LinearLayout throws ClassCastException here rather than the missing-view error.
            LinearLayout root = (LinearLayout) view;
            id = 2131363745;
            if ((LinearLayout) AppUtils.findChildViewById(view, id) != null) {
                id = 2131364857;
                TextView firstText = (TextView) AppUtils.findChildViewById(view, id);
                if (firstText != null) {
                    id = 2131364885;
                    CustomStrikeTextView strikeText = (CustomStrikeTextView) AppUtils.findChildViewById(view, id);
                    if (strikeText != null) {
                        id = 2131365065;
                        TextView secondText = (TextView) AppUtils.findChildViewById(view, id);
                        if (secondText != null) {
                            id = 2131365276;
                            TextView thirdText = (TextView) AppUtils.findChildViewById(view, id);
                            if (thirdText != null) {
                                id = 2131365277;
                                TextView fourthText = (TextView) AppUtils.findChildViewById(view, id);
                                if (fourthText != null) {
                                    id = 2131365419;
                                    if ((TextView) AppUtils.findChildViewById(view, id) != null) {
                                        // Variant 9 puts firstText in topLeftImage, strikeText in
                                        // topRightImage, secondText in linearLayout3, thirdText in
                                        // linearLayout2 and fourthText in image.
                                        return new ShimmerContentBinding(root,
                                                firstText,
                                                strikeText,
                                                secondText,
                                                thirdText,
                                                fourthText,
                                                9);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShimmerContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent, so the root's layout attributes yield no LayoutParams until the
        // view is added somewhere.
        View view = inflater.inflate(2131559009, null, false);
        int id = 2131362880;
        ImageView firstImage = (ImageView) AppUtils.findChildViewById(view, id);
        if (firstImage != null) {
            id = 2131363000;
            ImageView secondImage = (ImageView) AppUtils.findChildViewById(view, id);
            if (secondImage != null) {
                id = 2131363407;
                LinearLayout container = (LinearLayout) AppUtils.findChildViewById(view, id);
                if (container != null) {
                    id = 2131364963;
                    TextView firstText = (TextView) AppUtils.findChildViewById(view, id);
                    if (firstText != null) {
                        id = 2131364964;
                        TextView secondText = (TextView) AppUtils.findChildViewById(view, id);
                        if (secondText != null) {
                            // Variant 16 needs a ConstraintLayout root, cast here and again in
                            // getRoot. The container goes to linearLayout3 and firstText to
                            // linearLayout2.
                            return new ShimmerContentBinding((ConstraintLayout) view,
                                    firstImage,
                                    secondImage,
                                    container,
                                    firstText,
                                    secondText,
                                    16);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ShimmerContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
        View view = inflater.inflate(2131558693, parent, false);
        // The root is cast before any lookup, so a root other than a LinearLayout throws
        // ClassCastException before any missing-view check runs.
        LinearLayout root = (LinearLayout) view;
        int id = 2131362672;
        ImageView imageView = (ImageView) AppUtils.findChildViewById(view, id);
        if (imageView != null) {
            id = 2131362673;
            View divider = AppUtils.findChildViewById(view, id);
            if (divider != null) {
                id = 2131364100;
                // Required, but not stored.
                if ((RelativeLayout) AppUtils.findChildViewById(view, id) != null) {
                    id = 2131365227;
                    TextView firstText = (TextView) AppUtils.findChildViewById(view, id);
                    if (firstText != null) {
                        id = 2131365423;
                        TextView secondText = (TextView) AppUtils.findChildViewById(view, id);
                        if (secondText != null) {
                            // Variant 6 stores the root twice, as rootView and topLeftImage.
                            // imageView goes to topRightImage, divider to linearLayout3, firstText
                            // to linearLayout2 and secondText to image.
                            return new ShimmerContentBinding(root, root, imageView, divider, firstText, secondText, 6);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        switch (layoutVariant) {
            case 0:
                return (LinearLayoutCompat) rootView;
            // Only variant 1 takes its root from image, where its constructor puts the ScrollView.
            // Example: withNumberedViews(view, 10) yields variant 10, so getRoot returns that view
            // cast to RelativeLayout.
            case 1:
                return (ScrollView) image;
            case 2:
                return (LinearLayout) rootView;
            case 3:
                return (LinearLayout) rootView;
            case 4:
                return (LinearLayout) rootView;
            case 5:
                return (LinearLayout) rootView;
            case 6:
                return (LinearLayout) rootView;
            case 7:
                return (ConstraintLayout) rootView;
            // Variant 8, built by inflateNotificationCard, needs the inflated layout's root to be
            // a CardView.
            case 8:
                return (CardView) rootView;
            case 9:
                return (LinearLayout) rootView;
            case 10:
                return (RelativeLayout) rootView;
            case 11:
                return (ConstraintLayout) rootView;
            case 12:
                return (RelativeLayout) rootView;
            case 13:
                return (LinearLayout) rootView;
            case 14:
                return (LinearLayout) rootView;
            case 15:
                return (RelativeLayout) rootView;
            case 16:
                return (ConstraintLayout) rootView;
            case 17:
                return (LinearLayoutCompat) rootView;
            case 18:
                return (RelativeLayout) rootView;
            case 19:
                return (LinearLayout) rootView;
            // Variants without a case fall back to LinearLayout and throw ClassCastException for
            // any other root type.
            default:
                return (LinearLayout) rootView;
        }
    }

    public ShimmerContentBinding(LinearLayout root, HorizontalScrollView scrollView,
            CompactLayoutBinding compactBinding, LinearLayout container, RecyclerView recyclerView,
            SectionBinding sectionBinding) {
        // Variant 2 has a LinearLayout root. It stores a HorizontalScrollView in topLeftImage, a
        // CompactLayoutBinding in topRightImage, the LinearLayout in linearLayout2, the
        // RecyclerView in linearLayout3 and a SectionBinding in image.
        layoutVariant = 2;
        rootView = root;
        topLeftImage = scrollView;
        topRightImage = compactBinding;
        linearLayout2 = container;
        linearLayout3 = recyclerView;
        image = sectionBinding;
    }

    public ShimmerContentBinding(ScrollView scrollView, Button firstButton, Button secondButton, View root,
            ImageView imageView, LinearLayout firstLayout, LinearLayout secondLayout, TextView firstText,
            TextView secondText, TextView thirdText) {
        // Variant 1 puts the ScrollView in image, which getRoot returns, while rootView keeps the
        // separate root argument. The ImageView goes to topLeftImage, the two layouts to
        // topRightImage and linearLayout3, and firstText to linearLayout2.
        layoutVariant = 1;
        image = scrollView;
        rootView = root;
        topLeftImage = imageView;
        topRightImage = firstLayout;
        linearLayout3 = secondLayout;
        linearLayout2 = firstText;
    }

    // Names some rows are read by (set by the factories below only).
    public View firstView, secondView, thirdView, fourthView, fifthView, parentNpTransactionalCardView;
    public TextView text1, text2, text3, text4;

    /** A transactional notification: the card (CardView root), title, date, message and "new" badge. */
    public static ShimmerContentBinding inflateNotificationCard(LayoutInflater inflater, ViewGroup parent) {
        // Inflated without attaching. The card is looked up first because the constructor needs it
        // as topLeftImage.
        View view = inflater.inflate(in.dmart.R.layout.item_notification_transactional, parent, false);
        View card = BindingViews.required(view, in.dmart.R.id.parent_np_transactional_card_view);
        // Variant 8 leaves the other five shared slots null. The card is also kept in
        // parentNpTransactionalCardView, and the four texts go to text1 through text4.
        ShimmerContentBinding binding = new ShimmerContentBinding((ViewGroup) view, card, null, null, null, null, 8);
        binding.parentNpTransactionalCardView = card;
        binding.text1 = BindingViews.required(view, in.dmart.R.id.text1);
        binding.text2 = BindingViews.required(view, in.dmart.R.id.text2);
        binding.text3 = BindingViews.required(view, in.dmart.R.id.text3);
        binding.text4 = BindingViews.required(view, in.dmart.R.id.text4);
        return binding;
    }

    /**
     * A home banner row of the quaretia list (layout item_quaretia_banner, QuaretiaAdapter), variant 4:
     * topLeftImage the item container, topRightImage the banner image, linearLayout3 the badge border
     * overlay, linearLayout2 the title and image the badge (LinearLayout root).
     */
    public static ShimmerContentBinding inflateRow(LayoutInflater inflater, ViewGroup parent) {
        // Arguments are evaluated left to right, so the five lookups run in the order listed.
        // rootView receives the inflated root, which getRoot's case 4 casts to LinearLayout.
        View view = inflater.inflate(in.dmart.R.layout.item_quaretia_banner, parent, false);
        return new ShimmerContentBinding((ViewGroup) view,
                BindingViews.required(view, in.dmart.R.id.quaretia_banner_item),
                BindingViews.required(view, in.dmart.R.id.quaretia_banner_image),
                BindingViews.required(view, in.dmart.R.id.quaretia_banner_border),
                BindingViews.required(view, in.dmart.R.id.quaretia_banner_title),
                BindingViews.required(view, in.dmart.R.id.quaretia_banner_badge), 4);
    }

    /** A variant shade: image, check mark, container, card and text (RelativeLayout root). */
    public static ShimmerContentBinding inflateVariantShade(LayoutInflater inflater, ViewGroup parent) {
        // Variant 10 makes getRoot cast the root to RelativeLayout.
        return withNumberedViews(inflater.inflate(in.dmart.R.layout.item_variant_shade, parent, false), 10);
    }

    /** An out-of-stock product card: card, image, notify-me button and icon, name (LinearLayout root). */
    public static ShimmerContentBinding inflateOosProductCard(LayoutInflater inflater, ViewGroup parent) {
        // Variant 2 makes getRoot cast the root to LinearLayout; the slots that the variant 2
        // constructor fills stay null here.
        return withNumberedViews(inflater.inflate(in.dmart.R.layout.item_oos_product_card, parent, false), 2);
    }

    /** An order's QR code dialog: close (first), code (second), header (third), title (fourth), note (fifth); ConstraintLayout root. */
    public static ShimmerContentBinding inflateHeader(LayoutInflater inflater) {
        // Inflated without a parent; variant 11 makes getRoot cast the root to ConstraintLayout.
        return withNumberedViews(inflater.inflate(in.dmart.R.layout.dialog_order_qr, null, false), 11);
    }

    private static ShimmerContentBinding withNumberedViews(View view, int variant) {
        // Every shared slot is null, and the five children go to firstView through fifthView in
        // lookup order. The variant argument only decides getRoot's cast, and the same five ids
        // are looked up in every layout passed here.
        ShimmerContentBinding binding = new ShimmerContentBinding((ViewGroup) view, null, null, null, null, null, variant);
        binding.firstView = BindingViews.required(view, in.dmart.R.id.first_view);
        binding.secondView = BindingViews.required(view, in.dmart.R.id.second_view);
        binding.thirdView = BindingViews.required(view, in.dmart.R.id.third_view);
        binding.fourthView = BindingViews.required(view, in.dmart.R.id.fourth_view);
        binding.fifthView = BindingViews.required(view, in.dmart.R.id.fifth_view);
        return binding;
    }
}
