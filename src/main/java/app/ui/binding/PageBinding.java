/*
 * Holds the views of nine different layouts in one ViewBinding type. Each 16-argument constructor
 * stores its views in the same sixteen shared fields, in its own order, and records a variant
 * number from 0 to 8; getRoot() uses that number to pick which field is the root. The static
 * methods first(), second() and third() inflate a layout, look up each child by id, and throw a
 * NullPointerException that names the first id not found. The static methods bind() and
 * bindPickUpPoint() wrap a view that is already inflated, then set some of the extra public fields
 * declared further down. Callers must know which variant they hold, because a field's name says
 * nothing about the view it contains, and the typed getters cast to the types that a single
 * variant stores.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;

import app.R;
import androidx.viewbinding.ViewBindings;
import in.dmart.slantedtext.SlantedCustomTextView;

public final class PageBinding implements ViewBinding {
    // Which layout this shared binding holds; picks the root view in getRoot()
    public final int variant;
    /**
     * The sixteen fields from here to trailingView form a shared pool, and their names and
     * declared types don't describe their contents. For example, relativeLayout holds the root
     * RelativeLayout in variants 0, 4, 7 and 8 but holds a TextView (textView4) in variant 3.
     */
    public final View linearLayout;
    public final View imageView;
    public final View secondLinearLayout;
    public final View thirdLinearLayout;
    /**
     * The four fields declared Object are the ones that receive nested binding objects:
     * innerLayout and mainView in variant 5, extraView in variant 6, and textView in variant 8.
     */
    public final Object textView;
    public final View secondTextView;
    public final View thirdTextView;
    public final View relativeLayout;
    public final Object innerLayout;
    public final Object mainView;
    public final View secondImageView;
    public final Object extraView;
    public final View accessoryView;
    public final View recyclerView;
    public final View statusView;
    public final View trailingView;

    /**
     * Variant 3, built by first(). It takes the root LinearLayout, the banner image, two inner
     * LinearLayouts and twelve TextViews. The TextViews spill into the fields named for other
     * kinds of view, from relativeLayout through trailingView.
     */
    public PageBinding(LinearLayout linearLayout, ImageView imageView, LinearLayout linearLayout2, LinearLayout linearLayout3, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12) {
        this.variant = 3;
        this.linearLayout = linearLayout;
        this.imageView = imageView;
        this.secondLinearLayout = linearLayout2;
        this.thirdLinearLayout = linearLayout3;
        this.textView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
        this.relativeLayout = textView4;
        this.innerLayout = textView5;
        this.mainView = textView6;
        this.secondImageView = textView7;
        this.extraView = textView8;
        this.accessoryView = textView9;
        this.recyclerView = textView10;
        this.statusView = textView11;
        this.trailingView = textView12;

    }

    /**
     * Variant 5, built by second(). The two nested bindings go to innerLayout and mainView, and
     * the two slanted labels go to extraView and accessoryView. second() passes its root as both
     * linearLayout and linearLayout2, so secondLinearLayout also holds the root.
     */
    public PageBinding(LinearLayout linearLayout, ConstraintItemBinding constraintItemBinding, LayoutBinding layoutBinding, TextView textView, ImageView imageView, ImageView imageView2, TextView textView2, RelativeLayout relativeLayout, SlantedCustomTextView slantedCustomTextView, SlantedCustomTextView slantedCustomTextView2, LinearLayout linearLayout2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7) {
        this.variant = 5;
        this.linearLayout = linearLayout;
        this.innerLayout = constraintItemBinding;
        this.mainView = layoutBinding;
        this.textView = textView;
        this.imageView = imageView;
        this.secondImageView = imageView2;
        this.secondTextView = textView2;
        this.relativeLayout = relativeLayout;
        this.extraView = slantedCustomTextView;
        this.accessoryView = slantedCustomTextView2;
        this.secondLinearLayout = linearLayout2;
        this.thirdTextView = textView3;
        this.thirdLinearLayout = textView4;
        this.recyclerView = textView5;
        this.statusView = textView6;
        this.trailingView = textView7;

    }

    /**
     * Variant 6. The ConstraintLayout root goes to mainView, which getRoot(), getAnimationView()
     * and getM() all return. The nested LayoutBinding goes to extraView, which getO() reads back.
     * Nine TextViews fill the fields named after layouts, images and lists.
     */
    public PageBinding(ConstraintLayout constraintLayout, LayoutBinding layoutBinding, TextView textView, TextView textView2, RelativeLayout relativeLayout, ImageView imageView, ImageView imageView2, TextView textView3, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        this.variant = 6;
        this.mainView = constraintLayout;
        this.extraView = layoutBinding;
        this.textView = textView;
        this.secondTextView = textView2;
        this.relativeLayout = relativeLayout;
        this.imageView = imageView;
        this.secondImageView = imageView2;
        this.thirdTextView = textView3;
        this.innerLayout = relativeLayout2;
        this.accessoryView = relativeLayout3;
        this.linearLayout = textView4;
        this.secondLinearLayout = textView5;
        this.thirdLinearLayout = textView6;
        this.recyclerView = textView7;
        this.statusView = textView8;
        this.trailingView = textView9;

    }

    /**
     * Variant 1. The three RecyclerViews go to recyclerView, mainView and secondImageView, and the
     * plain View goes to trailingView. getItemList() returns the first of these RecyclerViews.
     */
    public PageBinding(LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, View view, ImageView imageView, LinearLayout linearLayout5, RecyclerView recyclerView, RecyclerView recyclerView2, RecyclerView recyclerView3, LinearLayout linearLayout6, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5) {
        this.variant = 1;
        this.linearLayout = linearLayout;
        this.secondLinearLayout = linearLayout2;
        this.thirdLinearLayout = linearLayout3;
        this.relativeLayout = linearLayout4;
        this.trailingView = view;
        this.imageView = imageView;
        this.innerLayout = linearLayout5;
        this.recyclerView = recyclerView;
        this.mainView = recyclerView2;
        this.secondImageView = recyclerView3;
        this.extraView = linearLayout6;
        this.textView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
        this.accessoryView = textView4;
        this.statusView = textView5;

    }

    /**
     * Variant 8. The root RelativeLayout goes to relativeLayout, the Lottie animation view to
     * mainView, and the nested banner binding to textView. The two RecyclerViews go to
     * recyclerView and statusView.
     */
    public PageBinding(RelativeLayout relativeLayout, LottieAnimationView lottieAnimationView, BannerItemBinding bannerItemBinding, ImageView imageView, ImageView imageView2, ImageView imageView3, RelativeLayout relativeLayout2, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, RecyclerView recyclerView, RecyclerView recyclerView2, ImageView imageView4, LinearLayout linearLayout6) {
        this.variant = 8;
        this.relativeLayout = relativeLayout;
        this.mainView = lottieAnimationView;
        this.textView = bannerItemBinding;
        this.imageView = imageView;
        this.secondImageView = imageView2;
        this.extraView = imageView3;
        this.innerLayout = relativeLayout2;
        this.linearLayout = linearLayout;
        this.secondLinearLayout = linearLayout2;
        this.thirdLinearLayout = linearLayout3;
        this.secondTextView = linearLayout4;
        this.thirdTextView = linearLayout5;
        this.recyclerView = recyclerView;
        this.statusView = recyclerView2;
        this.accessoryView = imageView4;
        this.trailingView = linearLayout6;

    }

    /**
     * Variant 0, built by bind(). The PlayerView goes to mainView and the ProgressBar to
     * statusView. bind() passes null for eight views, so secondImageView, secondLinearLayout,
     * thirdLinearLayout, innerLayout, the three text fields and trailingView are null on that
     * binding.
     */
    public PageBinding(RelativeLayout relativeLayout, PlayerView playerView, ImageView imageView, ImageView imageView2, ImageView imageView3, LinearLayout linearLayout, ImageView imageView4, LinearLayout linearLayout2, LinearLayout linearLayout3, RelativeLayout relativeLayout2, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3, ProgressBar progressBar, View view) {
        this.variant = 0;
        this.relativeLayout = relativeLayout;
        this.mainView = playerView;
        this.imageView = imageView;
        this.secondImageView = imageView2;
        this.extraView = imageView3;
        this.linearLayout = linearLayout;
        this.accessoryView = imageView4;
        this.secondLinearLayout = linearLayout2;
        this.thirdLinearLayout = linearLayout3;
        this.innerLayout = relativeLayout2;
        this.recyclerView = recyclerView;
        this.textView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
        this.statusView = progressBar;
        this.trailingView = view;

    }

    /**
     * Variant 2. The ten TextViews fill, in order, textView, secondTextView, thirdTextView,
     * mainView, imageView, secondImageView, extraView, accessoryView, recyclerView and statusView,
     * and the final plain View goes to trailingView.
     */
    public PageBinding(LinearLayout linearLayout, RelativeLayout relativeLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, RelativeLayout relativeLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, View view) {
        this.variant = 2;
        this.linearLayout = linearLayout;
        this.relativeLayout = relativeLayout;
        this.secondLinearLayout = linearLayout2;
        this.thirdLinearLayout = linearLayout3;
        this.innerLayout = relativeLayout2;
        this.textView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
        this.mainView = textView4;
        this.imageView = textView5;
        this.secondImageView = textView6;
        this.extraView = textView7;
        this.accessoryView = textView8;
        this.recyclerView = textView9;
        this.statusView = textView10;
        this.trailingView = view;

    }

    /**
     * Variant 4, built by bindPickUpPoint(). The root goes to relativeLayout, the Button to
     * mainView, the ShimmerFrameLayout to imageView, the RecyclerView to recyclerView and the
     * SearchView to extraView.
     */
    public PageBinding(RelativeLayout relativeLayout, LinearLayout linearLayout, Button button, LinearLayout linearLayout2, RelativeLayout relativeLayout2, ShimmerFrameLayout shimmerFrameLayout, RecyclerView recyclerView, RelativeLayout relativeLayout3, LinearLayout linearLayout3, SearchView searchView, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, View view) {
        this.variant = 4;
        this.relativeLayout = relativeLayout;
        this.linearLayout = linearLayout;
        this.mainView = button;
        this.secondLinearLayout = linearLayout2;
        this.innerLayout = relativeLayout2;
        this.imageView = shimmerFrameLayout;
        this.recyclerView = recyclerView;
        this.secondImageView = relativeLayout3;
        this.thirdLinearLayout = linearLayout3;
        this.extraView = searchView;
        this.textView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
        this.accessoryView = textView4;
        this.statusView = textView5;
        this.trailingView = view;

    }

    /**
     * Variant 7, built by third(). It takes the root RelativeLayout, the untyped
     * img_contact_layout view (stored in trailingView), one ImageView, four LinearLayouts and nine
     * TextViews.
     */
    public PageBinding(RelativeLayout relativeLayout, View view, ImageView imageView, LinearLayout linearLayout, LinearLayout linearLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9) {
        this.variant = 7;
        this.relativeLayout = relativeLayout;
        this.trailingView = view;
        this.imageView = imageView;
        this.linearLayout = linearLayout;
        this.secondLinearLayout = linearLayout2;
        this.thirdLinearLayout = linearLayout3;
        this.innerLayout = linearLayout4;
        this.textView = textView;
        this.secondTextView = textView2;
        this.thirdTextView = textView3;
        this.mainView = textView4;
        this.secondImageView = textView5;
        this.extraView = textView6;
        this.accessoryView = textView7;
        this.recyclerView = textView8;
        this.statusView = textView9;

    }

    /**
     * The landing screen's content as its view stub inflates it (MivoFenLandingActivity, layout
     * activity_mivofen_landing): variant 0, whose root also serves as the screen's container.
     */
    public View containerLayout;
    /** The screen's toolbar, which the reel screen hides (set by MivoFenLandingActivity). */
    public Object toolbarLayout;

    /**
     * Wraps an already inflated reel screen as variant 0, looking up each child by id through
     * BindingViews.required. With a PlayerView as the second argument, only the variant-0
     * constructor's parameter list fits, so the null arguments don't make the overload ambiguous.
     * The view must be a RelativeLayout, or the first cast throws ClassCastException.
     */
    public static PageBinding bind(View view) {
        // The children map to fields as follows: reel_player_view to mainView, reel_close_button
        // to imageView, reel_overlay to extraView, reel_products_layout to linearLayout,
        // reel_badge_image to accessoryView, reel_product_list to recyclerView and reel_progress
        // to statusView.
        PageBinding binding = new PageBinding((RelativeLayout) view,
                (PlayerView) BindingViews.required(view, in.dmart.R.id.reel_player_view),
                (ImageView) BindingViews.required(view, in.dmart.R.id.reel_close_button), null,
                (ImageView) BindingViews.required(view, in.dmart.R.id.reel_overlay),
                (LinearLayout) BindingViews.required(view, in.dmart.R.id.reel_products_layout),
                (ImageView) BindingViews.required(view, in.dmart.R.id.reel_badge_image), null, null, null,
                (RecyclerView) BindingViews.required(view, in.dmart.R.id.reel_product_list), null, null, null,
                (ProgressBar) BindingViews.required(view, in.dmart.R.id.reel_progress), null);
        // containerLayout is the root view itself, the same object getRoot() returns for variant
        // 0.
        binding.containerLayout = view;
        // The constructor has no parameters for the remaining ids, so they are assigned after
        // construction. On bindings built by first(), second() or third(), these fields stay null
        // unless something else assigns them.
        binding.priceText = BindingViews.required(view, in.dmart.R.id.reel_view_all);
        binding.footerLayout = BindingViews.required(view, in.dmart.R.id.reel_footer);
        binding.contentLayout = BindingViews.required(view, in.dmart.R.id.reel_cta_layout);
        binding.subtitleText = BindingViews.required(view, in.dmart.R.id.reel_cta_subtitle);
        // Despite its name, rootView here is the reel_cta_button view, not the root. The root is
        // containerLayout, or the result of getRoot().
        binding.rootView = BindingViews.required(view, in.dmart.R.id.reel_cta_button);
        binding.actionImage = BindingViews.required(view, in.dmart.R.id.reel_cta_icon);
        binding.titleText = BindingViews.required(view, in.dmart.R.id.reel_cta_text);
        binding.thumbnailImage = BindingViews.required(view, in.dmart.R.id.reel_cta_pointer);
        binding.progressBar = BindingViews.required(view, in.dmart.R.id.reel_cta_progress);
        binding.labelText = BindingViews.required(view, in.dmart.R.id.reel_cta_label);
        return binding;
    }

    /**
     * The reel's products view-all text and its call-to-action block (ViewStyler kinds 1 and 2),
     * set by bind(). The pick-up point screen (bindPickUpPoint) and CartV2Widget's list (variant 1,
     * built in CartV2Widget) set the ones they read to their own views. labelText and
     * thumbnailImage are a RelativeLayout and a SearchView on the pick-up point screen.
     */
    public TextView priceText, subtitleText, titleText;
    /**
     * These are non-final, so bindPickUpPoint can point them at its own views after construction.
     * labelText and thumbnailImage are typed View so they can take the RelativeLayout and
     * SearchView that bindPickUpPoint stores there.
     */
    public View labelText;
    public View footerLayout, contentLayout, rootView;
    public ImageView actionImage;
    public View thumbnailImage;
    public ProgressBar progressBar;

    /** Variant 0: the reel's products row, its mute button and its product list. */
    public View getProductsLayout() {
        // For variant 0 this returns reel_products_layout. In other variants the same field holds
        // the root (1, 2, 3, 5) or a TextView (6).
        return linearLayout;
    }

    public View getBadgeImage() {
        // accessoryView is reel_badge_image in variant 0. Other variants store different views
        // here, such as a slanted label in 5 and a RelativeLayout in 6.
        return accessoryView;
    }

    public RecyclerView getItemList() {
        // The cast holds for variants 0, 1, 4 and 8, where recyclerView receives a RecyclerView.
        // In variants 2, 3, 5, 6 and 7 the field holds a TextView, and the cast throws
        // ClassCastException.
        return (RecyclerView) recyclerView;
    }

    /**
     * Inflates view_ui_banner into a variant-3 binding. Because attachToRoot is false, viewGroup
     * only supplies layout parameters and the returned root is not yet attached to it. Every call
     * inflates a new view tree.
     */
    public static PageBinding first(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.view_ui_banner, viewGroup, false);
        // i always holds the id currently being looked up, so when a lookup returns null the throw
        // at the end names that id. For example, if banner_title is absent, i is R.id.banner_title
        // when the nested checks fall through.
        int i = R.id.banner_image;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.banner_image);
        if (imageView != null) {
            i = R.id.container_layout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.container_layout);
            if (linearLayout != null) {
                i = R.id.content_layout;
                LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.content_layout);
                if (linearLayout2 != null) {
                    i = R.id.banner_title;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.banner_title);
                    if (textView != null) {
                        i = R.id.banner_desc;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.banner_desc);
                        if (textView2 != null) {
                            i = R.id.price_text;
                            TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.price_text);
                            if (textView3 != null) {
                                i = R.id.adding_layout;
                                TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.adding_layout);
                                if (textView4 != null) {
                                    i = R.id.likes_text;
                                    TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.likes_text);
                                    if (textView5 != null) {
                                        i = R.id.tv_dollor;
                                        TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_dollor);
                                        if (textView6 != null) {
                                            i = R.id.tv_category;
                                            TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_category);
                                            if (textView7 != null) {
                                                i = R.id.tv_manufacture;
                                                TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_manufacture);
                                                if (textView8 != null) {
                                                    i = R.id.tv_fname;
                                                    TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_fname);
                                                    if (textView9 != null) {
                                                        i = R.id.view_1;
                                                        TextView textView10 = (TextView) ViewBindings.findChildViewById(inflate, R.id.view_1);
                                                        if (textView10 != null) {
                                                            i = R.id.view_2;
                                                            TextView textView11 = (TextView) ViewBindings.findChildViewById(inflate, R.id.view_2);
                                                            if (textView11 != null) {
                                                                i = R.id.view_3;
                                                                TextView textView12 = (TextView) ViewBindings.findChildViewById(inflate, R.id.view_3);
                                                                if (textView12 != null) {
                                                                    // The layout's top view must be a LinearLayout. The
                                                                    // ids map in lookup order: banner_image to
                                                                    // imageView, container_layout to secondLinearLayout,
                                                                    // content_layout to thirdLinearLayout, and
                                                                    // banner_title through view_3 to textView through
                                                                    // trailingView.
                                                                    return new PageBinding((LinearLayout) inflate, imageView, linearLayout, linearLayout2, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12);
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
        // This line is reached only when a lookup returned null. getResourceName turns i into the
        // id's full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /** The product widget's card (ListenerHost layout 0): the variant-5 layout of second(). */
    public static PageBinding inflateSecond(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Delegates to second() unchanged, so each call inflates a new view tree.
        return second(layoutInflater, viewGroup);
    }

    /**
     * Inflates view_banner_item into variant 5. The included blocks banner_layout and
     * item_info_layout are wrapped by their own binding classes' bind() as soon as each is found,
     * before the remaining lookups run.
     */
    public static PageBinding second(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.view_banner_item, viewGroup, false);
        int i = R.id.banner_layout;
        View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.banner_layout);
        if (findChildViewById != null) {
            ConstraintItemBinding bind = ConstraintItemBinding.bind(findChildViewById);
            i = R.id.item_info_layout;
            View findChildViewById2 = ViewBindings.findChildViewById(inflate, R.id.item_info_layout);
            if (findChildViewById2 != null) {
                LayoutBinding bind2 = LayoutBinding.bind(findChildViewById2);
                i = R.id.banner_category;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.banner_category);
                if (textView != null) {
                    i = R.id.ic_location;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ic_location);
                    if (imageView != null) {
                        i = R.id.ic_key;
                        ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.ic_key);
                        if (imageView2 != null) {
                            i = R.id.item_desc;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.item_desc);
                            if (textView2 != null) {
                                i = R.id.layout_location;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.layout_location);
                                if (relativeLayout != null) {
                                    i = R.id.banner_loc;
                                    SlantedCustomTextView slantedCustomTextView = (SlantedCustomTextView) ViewBindings.findChildViewById(inflate, R.id.banner_loc);
                                    if (slantedCustomTextView != null) {
                                        i = R.id.layout_key;
                                        // layout_key is only checked for presence and not kept, so
                                        // removing it from the layout makes this method throw even
                                        // though no field refers to it.
                                        if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.layout_key)) != null) {
                                            i = R.id.banner_key;
                                            SlantedCustomTextView slantedCustomTextView2 = (SlantedCustomTextView) ViewBindings.findChildViewById(inflate, R.id.banner_key);
                                            if (slantedCustomTextView2 != null) {
                                                // The root is cast to LinearLayout only after
                                                // banner_key is found, so a root of another type
                                                // fails with ClassCastException rather than the
                                                // missing-view NullPointerException.
                                                LinearLayout linearLayout = (LinearLayout) inflate;
                                                i = R.id.axleSize_text;
                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.axleSize_text);
                                                if (textView3 != null) {
                                                    i = R.id.condition_text;
                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.condition_text);
                                                    if (textView4 != null) {
                                                        i = R.id.item_price_text;
                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.item_price_text);
                                                        if (textView5 != null) {
                                                            i = R.id.creation_date_text;
                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.creation_date_text);
                                                            if (textView6 != null) {
                                                                i = R.id.time_text;
                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.time_text);
                                                                if (textView7 != null) {
                                                                    // The same root object is passed as both the first
                                                                    // and the eleventh argument, so linearLayout and
                                                                    // secondLinearLayout hold one view. The TextViews
                                                                    // from axleSize_text to time_text go to
                                                                    // thirdTextView, thirdLinearLayout, recyclerView,
                                                                    // statusView and trailingView.
                                                                    return new PageBinding(linearLayout, bind, bind2, textView, imageView, imageView2, textView2, relativeLayout, slantedCustomTextView, slantedCustomTextView2, linearLayout, textView3, textView4, textView5, textView6, textView7);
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
        // This follows the same failure path as first(). For example, a missing axleSize_text
        // leaves i at R.id.axleSize_text, and any nested bindings already created are dropped.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /**
     * Inflates view_item_user_info into variant 7. Six ids (frame_container, img_buy_layout,
     * img_contact, img_like, layout_user_info and tv_company_name) are only checked for presence
     * and not stored, yet a missing one still makes this method throw.
     */
    public static PageBinding third(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.view_item_user_info, viewGroup, false);
        int i = R.id.frame_container;
        if (((FrameLayout) ViewBindings.findChildViewById(inflate, R.id.frame_container)) != null) {
            i = R.id.img_buy_layout;
            if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.img_buy_layout)) != null) {
                i = R.id.img_contact;
                if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.img_contact)) != null) {
                    i = R.id.img_contact_layout;
                    // img_contact_layout is kept as an uncast View, so the layout may use any view
                    // type for it. It ends up in trailingView.
                    View findChildViewById = ViewBindings.findChildViewById(inflate, R.id.img_contact_layout);
                    if (findChildViewById != null) {
                        i = R.id.img_like;
                        if (((ImageView) ViewBindings.findChildViewById(inflate, R.id.img_like)) != null) {
                            i = R.id.img_like_layout;
                            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.img_like_layout);
                            if (imageView != null) {
                                i = R.id.item_container;
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.item_container);
                                if (linearLayout != null) {
                                    i = R.id.layout_description;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_description);
                                    if (linearLayout2 != null) {
                                        i = R.id.layout_title;
                                        LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_title);
                                        if (linearLayout3 != null) {
                                            i = R.id.layout_user_info;
                                            if (((LinearLayout) ViewBindings.findChildViewById(inflate, R.id.layout_user_info)) != null) {
                                                i = R.id.share_layout;
                                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.share_layout);
                                                if (linearLayout4 != null) {
                                                    i = R.id.tv_company_name;
                                                    if (((RelativeLayout) ViewBindings.findChildViewById(inflate, R.id.tv_company_name)) != null) {
                                                        i = R.id.tv_item_alias;
                                                        TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_item_alias);
                                                        if (textView != null) {
                                                            i = R.id.tv_item_date;
                                                            TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_item_date);
                                                            if (textView2 != null) {
                                                                i = R.id.tv_item_location;
                                                                TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_item_location);
                                                                if (textView3 != null) {
                                                                    i = R.id.tv_item_price;
                                                                    TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_item_price);
                                                                    if (textView4 != null) {
                                                                        i = R.id.tv_item_tags_key;
                                                                        TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_item_tags_key);
                                                                        if (textView5 != null) {
                                                                            i = R.id.tv_item_title;
                                                                            TextView textView6 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_item_title);
                                                                            if (textView6 != null) {
                                                                                i = R.id.tv_like_layout;
                                                                                TextView textView7 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_like_layout);
                                                                                if (textView7 != null) {
                                                                                    i = R.id.tv_share_layout;
                                                                                    TextView textView8 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_share_layout);
                                                                                    if (textView8 != null) {
                                                                                        i = R.id.tv_item_views;
                                                                                        TextView textView9 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_item_views);
                                                                                        if (textView9 != null) {
                                                                                            // The root must be a RelativeLayout. item_container,
                                                                                            // layout_description, layout_title and share_layout
                                                                                            // go to linearLayout, secondLinearLayout,
                                                                                            // thirdLinearLayout and innerLayout. tv_item_alias
                                                                                            // through tv_item_views fill textView,
                                                                                            // secondTextView, thirdTextView, mainView,
                                                                                            // secondImageView, extraView, accessoryView,
                                                                                            // recyclerView and statusView.
                                                                                            return new PageBinding((RelativeLayout) inflate, findChildViewById, imageView, linearLayout, linearLayout2, linearLayout3, linearLayout4, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9);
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
                }
            }
        }
        // The message uses the last id assigned to i, which is the first one in lookup order that
        // was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    /** Variant 4: the pick-up point selection screen (layout activity_pick_up_point). */
    public static PageBinding bindPickUpPoint(View view) {
        // Arguments fill variant 4's slots in order. pup_select_nearest goes to linearLayout,
        // view_all to mainView, footer to secondLinearLayout, header to innerLayout, shimmer to
        // imageView, list to recyclerView, body to secondImageView, list_layout to
        // thirdLinearLayout and search to extraView. The five texts fill textView, secondTextView,
        // thirdTextView, accessoryView and statusView, and divider goes to trailingView.
        PageBinding binding = new PageBinding((RelativeLayout) view, (LinearLayout) BindingViews.required(view, in.dmart.R.id.pup_select_nearest),
                (Button) BindingViews.required(view, in.dmart.R.id.pup_select_view_all), BindingViews.required(view, in.dmart.R.id.pup_select_footer),
                BindingViews.required(view, in.dmart.R.id.pup_select_header), BindingViews.required(view, in.dmart.R.id.pup_select_shimmer),
                BindingViews.required(view, in.dmart.R.id.pup_select_list), BindingViews.required(view, in.dmart.R.id.pup_select_body),
                BindingViews.required(view, in.dmart.R.id.pup_select_list_layout), BindingViews.required(view, in.dmart.R.id.pup_select_search),
                BindingViews.required(view, in.dmart.R.id.pup_select_nearest_text), BindingViews.required(view, in.dmart.R.id.pup_select_footer_text),
                BindingViews.required(view, in.dmart.R.id.pup_select_na_text), BindingViews.required(view, in.dmart.R.id.pup_select_header_text),
                BindingViews.required(view, in.dmart.R.id.pup_select_header_count), BindingViews.required(view, in.dmart.R.id.pup_select_divider));
        // The names the screen reads (PickUpPointActivity, ClickListener, ActionTask): the nearest
        // point message block, its text, the list header, the search box and the footer.
        binding.contentLayout = binding.linearLayout;
        // These assignments copy references from the shared fields, so both names point at the
        // same view. priceText is pup_select_nearest_text, labelText is pup_select_header,
        // thumbnailImage is pup_select_search, and footerLayout is pup_select_footer.
        binding.priceText = (TextView) binding.textView;
        binding.labelText = (View) binding.innerLayout;
        binding.thumbnailImage = (View) binding.extraView;
        binding.footerLayout = binding.secondLinearLayout;
        return binding;
    }

    /*
     * Variant 6 (the list card of the promotion products sheet, ProductCardAdapter) under the names
     * its holder and the adapter read (one letter each). The casts hold for variant 6 only.
     */
    public View getAnimationView() {
        // getAnimationView() and getM() both return mainView, which in variant 6 is the root
        // ConstraintLayout, the same view getRoot() returns.
        return (View) mainView;
    }

    /**
     * Returns the fourth TextView passed to the variant-6 constructor (its 11th argument). Each
     * getter from getB to getQ reads one shared field, so calling getB on a variant-0 binding
     * casts the reel_products_layout LinearLayout to TextView and throws ClassCastException.
     */
    public TextView getB() {
        return (TextView) linearLayout;
    }

    /**
     * Returns the 12th constructor argument, the fifth TextView.
     */
    public TextView getC() {
        return (TextView) secondLinearLayout;
    }

    /**
     * Returns the last constructor argument, the ninth TextView.
     */
    public TextView getD() {
        return (TextView) trailingView;
    }

    /**
     * Returns the 15th constructor argument.
     */
    public TextView getE() {
        return (TextView) statusView;
    }

    /**
     * Returns the first ImageView, the 6th constructor argument.
     */
    public ImageView getF() {
        return (ImageView) imageView;
    }

    /**
     * Returns the 13th constructor argument.
     */
    public TextView getG() {
        return (TextView) thirdLinearLayout;
    }

    /**
     * Returns the 3rd constructor argument, the first TextView.
     */
    public TextView getH() {
        return (TextView) textView;
    }

    /**
     * Returns the 4th constructor argument, the second TextView.
     */
    public TextView getI() {
        return (TextView) secondTextView;
    }

    /**
     * Returns the 8th constructor argument, the third TextView.
     */
    public TextView getJ() {
        return (TextView) thirdTextView;
    }

    /**
     * Returns the first RelativeLayout (the 5th argument) with no cast, typed as a plain View.
     */
    public View getK() {
        return relativeLayout;
    }

    /**
     * Returns the second RelativeLayout, the 9th constructor argument.
     */
    public View getL() {
        return (View) innerLayout;
    }

    public View getM() {
        return (View) mainView;
    }

    /**
     * Returns the second ImageView, the 7th constructor argument.
     */
    public ImageView getN() {
        return (ImageView) secondImageView;
    }

    /**
     * Returns the nested LayoutBinding, the 2nd constructor argument.
     */
    public LayoutBinding getO() {
        return (LayoutBinding) extraView;
    }

    /**
     * Returns the third RelativeLayout, the 10th constructor argument, with no cast.
     */
    public View getP() {
        return accessoryView;
    }

    /**
     * Returns the 14th constructor argument, a TextView, even though the field is named
     * recyclerView.
     */
    public TextView getQ() {
        return (TextView) recyclerView;
    }

    @Override
    public final View getRoot() {
        // The variant decides which shared field is the root: relativeLayout for 0, 4, 7 and 8,
        // linearLayout for 1, 2, 3 and 5, and mainView for 6. Each cast matches what that
        // variant's constructor stored in the field.
        switch(this.variant){
            case 0:
                return (RelativeLayout)this.relativeLayout;
            case 1:
                return (LinearLayout)this.linearLayout;
            case 2:
                return (LinearLayout)this.linearLayout;
            case 3:
                return (LinearLayout)this.linearLayout;
            case 4:
                return (RelativeLayout)this.relativeLayout;
            case 5:
                return (LinearLayout)this.linearLayout;
            case 6:
                return (ConstraintLayout)this.mainView;
            case 7:
                return (RelativeLayout)this.relativeLayout;
            case 8:
                return (RelativeLayout)this.relativeLayout;
        }
        // Every constructor sets variant to a value from 0 to 8, so control reaches this line only
        // if some other value is stored; it then returns relativeLayout.
        return (RelativeLayout)this.relativeLayout;
    }

}
