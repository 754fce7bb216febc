/*
 * Holds the views of many unrelated layouts in one class: each constructor stores its arguments
 * into the same nine fields and records a layout kind, which is either fixed or passed in by the
 * caller. getRoot() uses that kind to decide whether the real root sits in root, homeHeader or
 * homeTagContainer, and which class to cast it to, so a kind must match the types its constructor
 * received. Several fields are typed Object because some layouts store nested bindings there. The
 * factories inflate or bind a layout and call the overload whose parameter types fit.
 * inflateRefundItem and bindPickUpMap then set private overrides, which the name getters return
 * before the plain fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.R;
import app.errors.AppUtils;

public final class HomeScreenBinding implements ViewBinding {
    /**
     * Object because some layouts keep a nested binding here: CompactLayoutBinding in kind 0,
     * ShimmerBinding in kind 1 and LoginBinding in kind 22.
     */
    public final Object homeContent;
    public final Object homeContentIcon;
    public final View homeContentTitle;
    /**
     * Holds a nested binding in kind 1 (another HomeScreenBinding), in kind 20 (SearchBarBinding)
     * and in both overloads taking a BannerItemBinding, which is why getActionView filters it
     * through asView.
     */
    public final Object homeFooter;
    /**
     * The root view in kinds 5, 7, 8, 18 and 21 and in every kind without its own case; in the
     * other kinds it is an ordinary child.
     */
    public final View homeHeader;
    /**
     * The root view in kind 12, where it is a CardView.
     */
    public final View homeTagContainer;
    // Layout variant this binding was created for; decides which field is the root.
    public final int layoutKind;
    /**
     * The root view in every kind not listed for homeHeader or homeTagContainer.
     */
    public final ViewGroup root;
    /**
     * Holds SearchBarBinding in kind 0, ShimmerContentBinding in kind 1 and LoginBinding in kind
     * 22; in the other kinds it holds a view.
     */
    public final Object scrollableView;

    /** The search screen's content binding, which holds the sticky widget containers (WidgetViewAction kind 2). */
    public final Object getStickyBinding() {
        return scrollableView;
    }

    /**
     * No branch checks the stored types, so a kind that disagrees with the constructor arguments
     * throws ClassCastException here rather than at construction. Example: bindToolbar records
     * kind 20, so this returns root cast to Toolbar. The kind 22 overload has no case of its own
     * and falls to default, returning homeHeader as a RelativeLayout.
     */
    @Override
    public final View getRoot() {
        switch (this.layoutKind) {
            case 0:
                return (LinearLayout) this.root;
            case 1:
                return (RelativeLayout) this.root;
            case 2:
                return (LinearLayout) this.root;
            case 3:
                return (LinearLayout) this.root;
            case 4:
                return (LinearLayout) this.root;
            case 5:
                return (ConstraintLayout) this.homeHeader;
            case 6:
                return (LinearLayout) this.root;
            case 7:
                return (ConstraintLayout) this.homeHeader;
            case 8:
                return (RelativeLayout) this.homeHeader;
            case 9:
                return (CardView) this.root;
            case 10:
                return (LinearLayout) this.root;
            case 11:
                return (LinearLayout) this.root;
            case 12:
                return (CardView) this.homeTagContainer;
            case 13:
                return (LinearLayout) this.root;
            case 14:
                return (ConstraintLayout) this.root;
            case 15:
                return (LinearLayout) this.root;
            case 16:
                return (LinearLayout) this.root;
            case 17:
                return (LinearLayout) this.root;
            case 18:
                return (ConstraintLayout) this.homeHeader;
            case 19:
                return (LinearLayout) this.root;
            case 20:
                return (Toolbar) this.root;
            case 21:
                return (RelativeLayout) this.homeHeader;
            default:
                return (RelativeLayout) this.homeHeader;
        }
    }

    /**
     * The kind is supplied by the caller and not checked. getRoot() will cast root or homeHeader
     * according to it, so the value must match the types passed here.
     */
    public HomeScreenBinding(ViewGroup root, View homeHeader, RelativeLayout homeTagContainer, ViewGroup homeFooter, RecyclerView homeContentTitle, TextView homeContentIcon, TextView scrollableView, TextView homeContent, int layoutKind) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.homeHeader = homeHeader;
        this.homeTagContainer = homeTagContainer;
        this.homeFooter = homeFooter;
        this.homeContentTitle = homeContentTitle;
        this.homeContentIcon = homeContentIcon;
        this.scrollableView = scrollableView;
        this.homeContent = homeContent;
    }

    /**
     * The kind comes from the caller; the LinearLayout root suits every kind whose branch returns
     * root as a LinearLayout, such as 6. It also sets the private banner override to homeHeader,
     * so getBanner returns homeHeader rather than homeTagContainer for bindings built this way.
     */
    public HomeScreenBinding(LinearLayout root, View homeFooter, View scrollableView, ImageView homeContent, LinearLayout homeHeader, LinearLayout homeTagContainer, Object homeContentIcon, View homeContentTitle, int layoutKind) {
        this.layoutKind = layoutKind;
        this.root = root;
        this.homeFooter = homeFooter;
        this.scrollableView = scrollableView;
        this.homeContent = homeContent;
        this.homeHeader = homeHeader;
        this.homeTagContainer = homeTagContainer;
        this.homeContentIcon = homeContentIcon;
        this.homeContentTitle = homeContentTitle;
        // The horizontal banner widget (kind 6) sizes, themes and hides its banner row by this name.
        this.banner = homeHeader;
    }

    /**
     * The kind comes from the caller. The RelativeLayout homeHeader suits the kinds whose branch
     * returns homeHeader as a RelativeLayout (8, 21, default). homeFooter gets a
     * BannerItemBinding, so getActionView returns null here.
     */
    public HomeScreenBinding(RelativeLayout homeHeader, LottieAnimationView homeTagContainer, LinearLayout root, BannerItemBinding homeFooter, Object scrollableView, Object homeContent, View homeContentIcon, RecyclerView homeContentTitle, int layoutKind) {
        this.layoutKind = layoutKind;
        this.homeHeader = homeHeader;
        this.homeTagContainer = homeTagContainer;
        this.root = root;
        this.homeFooter = homeFooter;
        this.scrollableView = scrollableView;
        this.homeContent = homeContent;
        this.homeContentIcon = homeContentIcon;
        this.homeContentTitle = homeContentTitle;
    }

    /**
     * Kind 1 returns the RelativeLayout root. homeFooter, scrollableView and homeContent hold
     * nested bindings: another HomeScreenBinding, a ShimmerContentBinding and a ShimmerBinding.
     */
    public HomeScreenBinding(RelativeLayout root, CardView homeHeader, ImageView homeTagContainer, HomeScreenBinding homeFooter, ShimmerContentBinding scrollableView, ShimmerBinding homeContent, LinearProgressIndicator homeContentIcon, RecyclerView homeContentTitle) {
        this.layoutKind = 1;
        this.root = root;
        this.homeHeader = homeHeader;
        this.homeTagContainer = homeTagContainer;
        this.homeFooter = homeFooter;
        this.scrollableView = scrollableView;
        this.homeContent = homeContent;
        this.homeContentIcon = homeContentIcon;
        this.homeContentTitle = homeContentTitle;
    }

    /**
     * Kind 4 has a LinearLayout root; the ShimmerFrameLayout goes to scrollableView, so
     * getTitleView returns it.
     */
    public HomeScreenBinding(LinearLayout root, Button homeFooter, LinearLayout homeHeader, LinearLayout homeTagContainer, RecyclerView homeContentTitle, ShimmerFrameLayout scrollableView, TextView homeContentIcon, TextView homeContent) {
        this.layoutKind = 4;
        this.root = root;
        this.homeFooter = homeFooter;
        this.homeHeader = homeHeader;
        this.homeTagContainer = homeTagContainer;
        this.homeContentTitle = homeContentTitle;
        this.scrollableView = scrollableView;
        this.homeContentIcon = homeContentIcon;
        this.homeContent = homeContent;
    }

    /**
     * Kind 22 has no case in getRoot(), so the default branch returns the RelativeLayout
     * homeHeader. The LinearLayout passed last is kept in root but is not the root view. The two
     * LoginBinding arguments land in scrollableView and homeContent.
     */
    public HomeScreenBinding(RelativeLayout homeHeader, LottieAnimationView homeTagContainer, BannerItemBinding homeFooter, LoginBinding scrollableView, LoginBinding homeContent, RelativeLayout homeContentTitle, ImageView homeContentIcon, LinearLayout root) {
        this.layoutKind = 22;
        this.homeHeader = homeHeader;
        this.homeTagContainer = homeTagContainer;
        this.homeFooter = homeFooter;
        this.scrollableView = scrollableView;
        this.homeContent = homeContent;
        this.homeContentTitle = homeContentTitle;
        this.homeContentIcon = homeContentIcon;
        this.root = root;
    }

    /**
     * Kind 12 is the one whose root view is the CardView in homeTagContainer; the LinearLayout
     * stored in root is a child.
     */
    public HomeScreenBinding(CardView homeTagContainer, EditText homeFooter, ImageView scrollableView, ImageView homeContent, LinearLayout root, LinearLayout homeHeader, TextView homeContentIcon, TextView homeContentTitle) {
        this.layoutKind = 12;
        this.homeTagContainer = homeTagContainer;
        this.homeFooter = homeFooter;
        this.scrollableView = scrollableView;
        this.homeContent = homeContent;
        this.root = root;
        this.homeHeader = homeHeader;
        this.homeContentIcon = homeContentIcon;
        this.homeContentTitle = homeContentTitle;
    }

    /**
     * Kind 5 returns the ConstraintLayout homeHeader as the root. Both LottieAnimationView
     * arguments are kept, in homeFooter and scrollableView.
     */
    public HomeScreenBinding(ConstraintLayout homeHeader, ImageView homeTagContainer, LottieAnimationView homeFooter, LottieAnimationView scrollableView, ImageView homeContent, ConstraintLayout homeContentTitle, LinearLayout root, TextView homeContentIcon) {
        this.layoutKind = 5;
        this.homeHeader = homeHeader;
        this.homeTagContainer = homeTagContainer;
        this.homeFooter = homeFooter;
        this.scrollableView = scrollableView;
        this.homeContent = homeContent;
        this.homeContentTitle = homeContentTitle;
        this.root = root;
        this.homeContentIcon = homeContentIcon;
    }

    public HomeScreenBinding(LinearLayout root, Button homeTagContainer, Button homeFooter, EditText scrollableView, LinearLayout homeHeader, Spinner homeContent, TextView homeContentIcon, TextView homeContentTitle) {
        this.layoutKind = 19;
        this.root = root;
        this.homeTagContainer = homeTagContainer;
        this.homeFooter = homeFooter;
        this.scrollableView = scrollableView;
        this.homeHeader = homeHeader;
        this.homeContent = homeContent;
        this.homeContentIcon = homeContentIcon;
        this.homeContentTitle = homeContentTitle;
    }

    /**
     * Kind 2 stores plain Views in homeContent and homeContentTitle, so getSubtitleView and
     * getRecycler return them untyped.
     */
    public HomeScreenBinding(LinearLayout root, AppCompatImageView homeFooter, LinearLayout homeHeader, LinearLayout homeTagContainer, View scrollableView, TextView homeContentIcon, View homeContent, View homeContentTitle) {
        this.layoutKind = 2;
        this.root = root;
        this.homeFooter = homeFooter;
        this.homeHeader = homeHeader;
        this.homeTagContainer = homeTagContainer;
        this.scrollableView = scrollableView;
        this.homeContentIcon = homeContentIcon;
        this.homeContent = homeContent;
        this.homeContentTitle = homeContentTitle;
    }

    /**
     * Kind 11. inflateRefundItem builds through this overload, and its arguments land by type and
     * position rather than by that factory's names, which is why that factory sets the overrides
     * afterwards.
     */
    public HomeScreenBinding(LinearLayout root, ImageView homeTagContainer, ImageView homeFooter, LinearLayout homeHeader, TextView homeContentIcon, TextView scrollableView, TextView homeContent, TextView homeContentTitle) {
        this.layoutKind = 11;
        this.root = root;
        this.homeTagContainer = homeTagContainer;
        this.homeFooter = homeFooter;
        this.homeHeader = homeHeader;
        this.homeContentIcon = homeContentIcon;
        this.scrollableView = scrollableView;
        this.homeContent = homeContent;
        this.homeContentTitle = homeContentTitle;
    }

    /**
     * Kind 0. bindPickUpMap uses this overload, so its SearchBarBinding goes to scrollableView and
     * its CompactLayoutBinding to homeContent.
     */
    public HomeScreenBinding(LinearLayout root, HorizontalScrollView homeFooter, SearchBarBinding scrollableView, CompactLayoutBinding homeContent, LinearLayout homeHeader, LinearLayout homeTagContainer, RecyclerView homeContentTitle, TextView homeContentIcon) {
        this.layoutKind = 0;
        this.root = root;
        this.homeFooter = homeFooter;
        this.scrollableView = scrollableView;
        this.homeContent = homeContent;
        this.homeHeader = homeHeader;
        this.homeTagContainer = homeTagContainer;
        this.homeContentTitle = homeContentTitle;
        this.homeContentIcon = homeContentIcon;
    }

    public HomeScreenBinding(LinearLayout root, AppCompatImageView homeFooter, AppCompatImageView scrollableView, LinearLayout homeHeader, LinearLayout homeTagContainer, LinearLayout homeContent, View homeContentTitle, TextView homeContentIcon) {
        this.layoutKind = 3;
        this.root = root;
        this.homeFooter = homeFooter;
        this.scrollableView = scrollableView;
        this.homeHeader = homeHeader;
        this.homeTagContainer = homeTagContainer;
        this.homeContent = homeContent;
        this.homeContentTitle = homeContentTitle;
        this.homeContentIcon = homeContentIcon;
    }

    public HomeScreenBinding(LinearLayout root, ImageView homeFooter, ImageView scrollableView, LinearLayout homeHeader, LinearLayout homeTagContainer, ProgressBar homeContent, TextView homeContentIcon, TextView homeContentTitle) {
        this.layoutKind = 17;
        this.root = root;
        this.homeFooter = homeFooter;
        this.scrollableView = scrollableView;
        this.homeHeader = homeHeader;
        this.homeTagContainer = homeTagContainer;
        this.homeContent = homeContent;
        this.homeContentIcon = homeContentIcon;
        this.homeContentTitle = homeContentTitle;
    }

    /**
     * Kind 16 stores a ShapeableImageView in homeContentTitle, so getRecycler returns an image
     * view for this layout, not a list.
     */
    public HomeScreenBinding(LinearLayout root, ConstraintLayout homeHeader, View homeTagContainer, ImageView homeFooter, ShapeableImageView scrollableView, RelativeLayout homeContent, ShapeableImageView homeContentTitle, RelativeLayout homeContentIcon) {
        this.layoutKind = 16;
        this.root = root;
        this.homeHeader = homeHeader;
        this.homeTagContainer = homeTagContainer;
        this.homeFooter = homeFooter;
        this.scrollableView = scrollableView;
        this.homeContent = homeContent;
        this.homeContentTitle = homeContentTitle;
        this.homeContentIcon = homeContentIcon;
    }

    /**
     * Kind 7 returns the ConstraintLayout homeHeader as the root; the Spinner is stored in
     * scrollableView.
     */
    public HomeScreenBinding(ConstraintLayout homeHeader, TextView homeContentIcon, TextView homeTagContainer, EditText homeFooter, LinearLayout root, Spinner scrollableView, TextView homeContent, TextView homeContentTitle, TextView indentTextView) {
        this.layoutKind = 7;
        this.homeHeader = homeHeader;
        this.homeContentIcon = homeContentIcon;
        this.homeTagContainer = homeTagContainer;
        this.homeFooter = homeFooter;
        this.root = root;
        this.scrollableView = scrollableView;
        this.homeContent = homeContent;
        this.homeContentTitle = homeContentTitle;
    }

    /**
     * Kind 10 stores two RecyclerViews: one in homeContentTitle, returned by getRecycler, and one
     * in scrollableView, returned by getTitleView.
     */
    public HomeScreenBinding(LinearLayout root, ConstraintLayout homeHeader, View homeTagContainer, ImageView homeFooter, RecyclerView homeContentTitle, RecyclerView scrollableView, View homeContent, TextView homeContentIcon) {
        this.layoutKind = 10;
        this.root = root;
        this.homeHeader = homeHeader;
        this.homeTagContainer = homeTagContainer;
        this.homeFooter = homeFooter;
        this.homeContentTitle = homeContentTitle;
        this.scrollableView = scrollableView;
        this.homeContent = homeContent;
        this.homeContentIcon = homeContentIcon;
    }

    public HomeScreenBinding(LinearLayout root, ImageView iconView, RelativeLayout homeTagContainer, RelativeLayout homeFooter, ImageView scrollableView, LinearLayout homeHeader, ImageView homeContent, RelativeLayout homeContentTitle, TextView homeContentIcon, TextView authorTextView) {
        this.layoutKind = 15;
        this.root = root;
        this.homeTagContainer = homeTagContainer;
        this.homeFooter = homeFooter;
        this.scrollableView = scrollableView;
        this.homeHeader = homeHeader;
        this.homeContent = homeContent;
        this.homeContentTitle = homeContentTitle;
        this.homeContentIcon = homeContentIcon;
    }

    public HomeScreenBinding(ConstraintLayout homeHeader, LinearLayout root, ImageView homeTagContainer, RecyclerView homeContentTitle, TextView homeContentIcon, TextView homeFooter, TextView scrollableView, TextView homeContent) {
        this.layoutKind = 18;
        this.homeHeader = homeHeader;
        this.root = root;
        this.homeTagContainer = homeTagContainer;
        this.homeContentTitle = homeContentTitle;
        this.homeContentIcon = homeContentIcon;
        this.homeFooter = homeFooter;
        this.scrollableView = scrollableView;
        this.homeContent = homeContent;
    }

    /**
     * Kind 20. bindToolbar passes the Toolbar twice, as root and as homeContentTitle, so
     * getRecycler returns the Toolbar itself for that binding.
     */
    public HomeScreenBinding(Toolbar root, TextView homeContentIcon, TextView homeHeader, ImageView homeTagContainer, SearchBarBinding homeFooter, ImageView scrollableView, ImageView homeContent, Toolbar homeContentTitle) {
        this.layoutKind = 20;
        this.root = root;
        this.homeContentIcon = homeContentIcon;
        this.homeHeader = homeHeader;
        this.homeTagContainer = homeTagContainer;
        this.homeFooter = homeFooter;
        this.scrollableView = scrollableView;
        this.homeContent = homeContent;
        this.homeContentTitle = homeContentTitle;
    }

    public static HomeScreenBinding inflate(LayoutInflater inflater) {
        View viewInflate = inflater.inflate(R.layout.card_search_result, (ViewGroup) null, false);
        // i tracks the ID being looked up, so the exception names the first missing view; the
        // lookups run in order and stop at the first null.
        int i = R.id.adContainer;
        LinearLayout linearLayout = (LinearLayout) AppUtils.findChildViewById(viewInflate, R.id.adContainer);
        if (linearLayout != null) {
            i = R.id.announcementPreview;
            ImageView imageView = (ImageView) AppUtils.findChildViewById(viewInflate, R.id.announcementPreview);
            if (imageView != null) {
                i = R.id.newsList;
                RecyclerView recyclerView = (RecyclerView) AppUtils.findChildViewById(viewInflate, R.id.newsList);
                if (recyclerView != null) {
                    i = R.id.newsToggle;
                    // The Barrier only has to exist; it is not stored in the binding.
                    if (((Barrier) AppUtils.findChildViewById(viewInflate, R.id.newsToggle)) != null) {
                        i = R.id.setting_description;
                        TextView textView = (TextView) AppUtils.findChildViewById(viewInflate, R.id.setting_description);
                        if (textView != null) {
                            i = R.id.setting_icon;
                            TextView textView2 = (TextView) AppUtils.findChildViewById(viewInflate, R.id.setting_icon);
                            if (textView2 != null) {
                                i = R.id.setting_title;
                                TextView textView3 = (TextView) AppUtils.findChildViewById(viewInflate, R.id.setting_title);
                                if (textView3 != null) {
                                    i = R.id.settings_screen;
                                    TextView textView4 = (TextView) AppUtils.findChildViewById(viewInflate, R.id.settings_screen);
                                    if (textView4 != null) {
                                        // The argument types select the kind 18 constructor. So
                                        // getRoot() returns the inflated ConstraintLayout through
                                        // homeHeader, while the root field holds the adContainer
                                        // LinearLayout.
                                        return new HomeScreenBinding((ConstraintLayout) viewInflate, linearLayout, imageView, recyclerView, textView, textView2, textView3, textView4);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    /**
     * Binds the base layout's toolbar as kind 20: the Toolbar root (also stored as
     * homeContentTitle), the title, subtitle and logo, the two action icons and the nested search
     * bar. Only the title is required; the rest stay null when left out.
     */
    public static HomeScreenBinding bindToolbar(View view) {
        // The title is the only lookup checked for null; the other views are passed as found.
        TextView title = (TextView) ViewBindings.findChildViewById(view, R.id.toolbarTitle);
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(R.id.toolbarTitle)));
        }
        View searchBar = ViewBindings.findChildViewById(view, R.id.toolbarSearchBar);
        // The argument order fits the kind 20 overload: subtitle to homeContentIcon, title to
        // homeHeader, logo to homeTagContainer, search bar binding to homeFooter, and the two
        // action icons to scrollableView and homeContent.
        return new HomeScreenBinding((Toolbar) view,
                (TextView) ViewBindings.findChildViewById(view, R.id.toolbarSubtitle), title,
                (ImageView) ViewBindings.findChildViewById(view, R.id.toolbarLogo),
                searchBar == null ? null : SearchBarBinding.bind(searchBar),
                (ImageView) ViewBindings.findChildViewById(view, R.id.toolbarActionOne),
                (ImageView) ViewBindings.findChildViewById(view, R.id.toolbarActionTwo), (Toolbar) view);
    }

    // Names the refund status row (kind 11) is read by: status icon, refund text, refund-type icon,
    // "added to" text, sub text, RRN line, and the row whose bottom margin spaces the list.
    private View banner, actionView, countView, recycler;
    /**
     * Filled by inflateRefundItem; the constructors leave it null.
     */
    public View llRefundTimeLine;
    // The pick-up point map screen (bindPickUpMap) keeps nested bindings in these.
    private Object titleView, subtitleView, header;

    /*
     * The callers of every layout read its views by one name each (the same name stands for the
     * same field in all of them): banner is homeTagContainer, header homeHeader, actionView
     * homeFooter, titleView scrollableView, subtitleView homeContent, countView homeContentIcon and
     * recycler homeContentTitle (the cart buttons, kind 15, read header and banner as a LinearLayout
     * and a RelativeLayout). inflateRefundItem, bindPickUpMap and the horizontal banner widget
     * (kind 6) set their own views.
     */
    public View getBanner() {
        // A non-null override wins; otherwise the value comes from homeTagContainer, as the
        // constructor stored it.
        return banner != null ? banner : homeTagContainer;
    }

    public View getActionView() {
        // Example: bindToolbar stores a SearchBarBinding in homeFooter and sets no override, so
        // asView yields null and this returns null.
        return actionView != null ? actionView : asView(homeFooter);
    }

    public View getCountView() {
        // homeContentIcon is a plain Object in the kind 6 overload, so a value there that is not a
        // View also yields null.
        return countView != null ? countView : asView(homeContentIcon);
    }

    public View getRecycler() {
        return recycler != null ? recycler : homeContentTitle;
    }

    public Object getTitleView() {
        return titleView != null ? titleView : scrollableView;
    }

    public Object getSubtitleView() {
        return subtitleView != null ? subtitleView : homeContent;
    }

    public Object getHeader() {
        return header != null ? header : homeHeader;
    }

    // homeFooter and homeContentIcon hold a nested binding in some layouts.
    private static View asView(Object field) {
        // Returns null both for a nested binding and for null, so callers of getActionView and
        // getCountView cannot tell these cases apart.
        return field instanceof View ? (View) field : null;
    }

    public static HomeScreenBinding inflateRefundItem(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(in.dmart.R.layout.item_refund_status, parent, false);
        ImageView banner = BindingViews.required(view, in.dmart.R.id.banner);
        ImageView actionView = BindingViews.required(view, in.dmart.R.id.action_view);
        LinearLayout timeLine = BindingViews.required(view, in.dmart.R.id.ll_refund_time_line);
        TextView titleView = BindingViews.required(view, in.dmart.R.id.title_view);
        TextView countView = BindingViews.required(view, in.dmart.R.id.count_view);
        TextView recycler = BindingViews.required(view, in.dmart.R.id.recycler);
        TextView subtitleView = BindingViews.required(view, in.dmart.R.id.subtitle_view);
        // The argument types select the kind 11 overload, which stores them by position. titleView
        // lands in homeContentIcon and countView in scrollableView, so without the overrides below
        // getTitleView would return the count text and getCountView the title.
        HomeScreenBinding binding = new HomeScreenBinding((LinearLayout) view, banner, actionView, timeLine,
                titleView, countView, recycler, subtitleView);
        binding.banner = banner;
        binding.actionView = actionView;
        // The time line also lands in homeHeader through the constructor; this public field
        // exposes it under its own name.
        binding.llRefundTimeLine = timeLine;
        binding.titleView = titleView;
        binding.countView = countView;
        binding.recycler = recycler;
        binding.subtitleView = subtitleView;
        return binding;
    }

    /**
     * Binds the pick-up point map screen (layout activity_pickup_point_map): the search bar, the
     * area buttons, the result list with its header and empty state, and the count line.
     */
    public static HomeScreenBinding bindPickUpMap(View view) {
        View searchRoot = view.findViewById(in.dmart.R.id.pup_map_search);
        // The search bar gets its own binding with kind 0, which SearchBarBinding.getRoot casts to
        // LinearLayout, so the pup_map_search view must be a LinearLayout.
        SearchBarBinding search = new SearchBarBinding((ViewGroup) searchRoot,
                (Object) searchRoot.findViewById(in.dmart.R.id.pup_map_search_icon),
                (View) searchRoot.findViewById(in.dmart.R.id.pup_map_search_button),
                (View) searchRoot.findViewById(in.dmart.R.id.pup_map_search_input), 0);
        // After nameViews() the list field names the search icon; this assignment makes it name
        // the input instead.
        search.list = searchRoot.findViewById(in.dmart.R.id.pup_map_search_input);
        search.label = searchRoot.findViewById(in.dmart.R.id.pup_map_search_button);
        LinearLayout emptyRoot = view.findViewById(in.dmart.R.id.pup_map_empty);
        CompactLayoutBinding empty = new CompactLayoutBinding(emptyRoot, emptyRoot,
                emptyRoot.findViewById(in.dmart.R.id.pup_map_empty_title), emptyRoot.findViewById(in.dmart.R.id.pup_map_empty_text), 0);
        HorizontalScrollView areas = view.findViewById(in.dmart.R.id.pup_map_areas);
        LinearLayout areaRow = view.findViewById(in.dmart.R.id.pup_map_area_row);
        LinearLayout banner = view.findViewById(in.dmart.R.id.pup_map_list_header);
        RecyclerView list = view.findViewById(in.dmart.R.id.pup_map_list);
        TextView count = view.findViewById(in.dmart.R.id.pup_map_count);
        // The argument types select the kind 0 overload, whose getRoot() branch returns the
        // LinearLayout root. The overrides below give each getter the same view the matching kind
        // 0 field already holds.
        HomeScreenBinding binding = new HomeScreenBinding((LinearLayout) view, areas, search, empty, areaRow, banner, list, count);
        binding.titleView = search;
        binding.subtitleView = empty;
        binding.header = areaRow;
        binding.actionView = areas;
        binding.banner = banner;
        binding.recycler = list;
        binding.countView = count;
        return binding;
    }
}
