/*
 * Builds a stack of image or Lottie banner views inside bottomLayout for a homepage widget and
 * reports view and click analytics. initialize must run first to inflate the layout into binding;
 * setWidgetContext and bindData then supply configuration and the click listener. loadData then
 * turns the data source into dataListModel, adds one view per banner from createBannerView,
 * applies margins, theming and the header, and hands the root to the callback. Clicks reach
 * onClick through view tags that carry DataModel objects. onResume and onPause gate one batch of
 * view events per resume. Several methods quietly do nothing while binding is still null.
 */
package app.banner5;

import com.google.gson.Gson;

import app.homepage.quaretia2.QuaretiaDataListener;
import app.homepage.quaretia2.HeaderBannerViews;
import app.homepage.quaretia2.LifecycleWidget;
import app.homepage.quaretia2.WidgetCallback;

import app.core.AppHelpers;
import app.pref.ViewHelper;
import app.text.StringUtils;
import app.errors.AppUtils;
import app.ui.binding.BannerItemBinding;
import app.ui.binding.CarouselItemBinding;
import app.ui.binding.LottieBannerBinding;

import address.session.DmUiHelper;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.play.core.appupdate.SharedHelpers;
import com.google.gson.reflect.TypeToken;

import kotlin.Pair;

import app.readonly.CollectionUtils;

import in.dmart.dataprovider.model.homepage_nordetra.DataListModel;
import in.dmart.dataprovider.model.homepage_nordetra.DataModel;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetContext;
import in.dmart.dataprovider.model.homepage_nordetra.header.Header;
import in.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming;
import in.dmart.ui.ProportionalImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;


public final class BannerWidget implements LifecycleWidget, View.OnClickListener {
    /**
     * Set only by initialize; while it is null, loadData falls through to onRetry and getView
     * returns null.
     */
    public CarouselItemBinding binding;
    public WidgetContext widgetContext;
    /**
     * Filled by loadData and read again by renderHeader, applyTheming and onResume, so those
     * methods show or log nothing useful before a successful loadData.
     */
    public DataListModel dataListModel;
    /**
     * Receives the tagged DataModel of each clicked banner or action area; when null, clicks are
     * only tracked.
     */
    public QuaretiaDataListener clickListener;
    /**
     * True once onResume has logged view events; onPause clears it so the next resume logs them
     * again.
     */
    public boolean viewTracked;
    
    @Override
    public void setWidgetContext(final WidgetContext widgetContext) {
        this.widgetContext = widgetContext;
    }

    @Override
    public void loadData(final Object dataSource, final WidgetCallback widgetCallback) {
        // Any exception thrown below, including a failed Gson conversion or view inflation, ends
        // in onRetry instead of propagating.
        try {
            if (dataSource instanceof DataListModel) {
                dataListModel = (DataListModel)dataSource;
            } else {
                // Any other source is serialized to JSON and parsed back as DataListModel, so maps
                // or other objects with matching field names also convert.
                dataListModel = (DataListModel)new Gson().fromJson(new Gson().toJson(dataSource), new TypeToken<DataListModel>() {});
            }
            CarouselItemBinding binding = this.binding;
            View rootLayout;
            Context context;
            // Context comes from the inflated root; without initialize it stays null, and the
            // check below routes to onRetry.
            if (binding != null && (rootLayout = binding.rootLayout) != null) {
                context = rootLayout.getContext();
            } else {
                context = null;
            }
            if (dataListModel != null) {
                final Collection<?> bannerArray = dataListModel.getBannerArray();
                // Needs at least one banner and a context; otherwise control falls through to
                // onRetry.
                if (bannerArray != null && !bannerArray.isEmpty() && context != null) {
                    final DataListModel dataListModel2 = this.dataListModel;
                    ArrayList<DataModel> bannerList;
                    int size2;
                    if (dataListModel2 != null && (bannerList = dataListModel2.getBannerArray()) != null) {
                        size2 = bannerList.size();
                    } else {
                        size2 = 0;
                    }
                    int index = 0;
                    final DataListModel dataListModel3 = this.dataListModel;
                    if (dataListModel3 != null) {
                        final Iterable<DataModel> bannerArray2 = dataListModel3.getBannerArray();
                        if (bannerArray2 != null) {
                            final Iterator<DataModel> iterator = bannerArray2.iterator();
                            // Divider height, resolved once on first use
                            Integer dividerHeight = null;
                            while (iterator.hasNext()) {
                                final Object next = iterator.next();
                                final int n3 = index + 1;
                                // Stops with an exception if the running index has wrapped
                                // negative, instead of passing a negative position on.
                                if (index < 0) {
                                    CollectionUtils.throwIndexOverflow();
                                    throw null;
                                }
                                final DataModel dataModel = (DataModel)next;
                                binding = this.binding;
                                if (binding != null) {
                                    // index and size2 travel to createBannerView, which forwards
                                    // them only to the curved-image loader; for the second of
                                    // three banners they are 1 and 3.
                                    binding.bottomLayout.addView((View)this.createBannerView(dataModel, index, size2));
                                }
                                // Spacers appear only with two or more banners and a non-empty
                                // dividerMargin. One follows every banner, the last included, so 3
                                // banners add 3 spacers.
                                if (size2 > 1) {
                                    final WidgetContext widgetContext = this.widgetContext;
                                    final String dividerMargin = widgetContext != null ? widgetContext.getDividerMargin() : null;
                                    if (dividerMargin != null && dividerMargin.length() > 0) {
                                        // The dimension is converted once and reused for every
                                        // later spacer in this call.
                                        if (dividerHeight == null) {
                                            final WidgetContext widgetContext2 = this.widgetContext;
                                            dividerHeight = (int)DmUiHelper.getSizeDimension(context, widgetContext2 != null ? widgetContext2.getDividerMargin() : null);
                                        }
                                        final TextView textView = new TextView(context);
                                        binding = this.binding;
                                        if (binding != null) {
                                            // The TextView must be added first: a view without a
                                            // parent has no layout params, and addView gives it
                                            // the container's defaults, which the next lines edit.
                                            binding.bottomLayout.addView((View)textView);
                                        }
                                        final ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                                        // Width MATCH_PARENT and height set to the divider size
                                        // turn the empty TextView into a full-width gap.
                                        layoutParams.width = -1;
                                        layoutParams.height = dividerHeight;
                                        textView.setLayoutParams(layoutParams);
                                    }
                                }
                                index = n3;
                            }
                        }
                    }
                    // These steps run only after all banners are added and before onViewReady, so
                    // the callback receives a fully styled root.
                    this.applyMargins();
                    this.applyTheming(this.widgetContext);
                    this.renderHeader(this.widgetContext);
                    final CarouselItemBinding binding2 = this.binding;
                    widgetCallback.onViewReady((View)((binding2 != null) ? binding2.rootLayout : null));
                    return;
                }
            }
            // Reached for a null model, a null or empty banner list, or a missing context.
            widgetCallback.onRetry();
        }
        catch (final Exception ex) {
            widgetCallback.onRetry();
        }
    }
    
    public final void renderHeader(final WidgetContext widgetContext) {
        final DataListModel dataListModel = this.dataListModel;
        Header header3;
        // A header present in the data is used; otherwise one is built from the widget context.
        if (AppUtils.isNullOrEmptyHeader(dataListModel != null ? dataListModel.getHeader() : null)) {
            header3 = HeaderBannerViews.createHeaderFromContext(widgetContext);
        }
        else {
            final Gson jsonParser = new Gson();
            final DataListModel dataListModel2 = this.dataListModel;
            // Converts whatever getHeader returns into a Header via JSON, the same round trip
            // loadData uses for the whole model.
            header3 = (Header)StringUtils.parseJsonAs(Header.class, jsonParser, jsonParser.toJson((Object)(dataListModel2 != null ? dataListModel2.getHeader() : null)));
        }
        final CarouselItemBinding binding = this.binding;
        // Without binding, the header is computed but never shown.
        if (binding != null) {
            HeaderBannerViews.bindHeaderView(binding.contentBinding, header3, widgetContext, this.clickListener, false, in.dmart.R.drawable.ic_right_arrow);
        }
    }
    
    /**
     * Logs an analytics event named s with the banner's combined template-and-title name and its
     * unique id. It does nothing until initialize has produced a root view with a context. A null
     * dataModel still logs, with a null title and id passed along.
     */
    public final void trackBannerEvent(final String s, final DataModel dataModel) {
        final CarouselItemBinding binding = this.binding;
        if (binding != null) {
            final View rootLayout = binding.rootLayout;
            if (rootLayout != null) {
                final Context context = rootLayout.getContext();
                if (context != null) {
                    final Bundle bundle = new Bundle();
                    final WidgetContext widgetContext = this.widgetContext;
                    bundle.putString("bannerName", SharedHelpers.joinEventName(widgetContext != null ? widgetContext.getTemplate() : null, dataModel != null ? dataModel.getTitle() : null));
                    String bannerUniqueId = null;
                    if (dataModel != null) {
                        bannerUniqueId = dataModel.getBannerUniqueId();
                    }
                    bundle.putString("uniqueId", bannerUniqueId);
                    SharedHelpers.logEventWithMask(context, null, null, s, bundle, 102);
                    final WidgetContext widgetContext2 = this.widgetContext;
                    SharedHelpers.joinEventName(widgetContext2 != null ? widgetContext2.getTemplate() : null, dataModel != null ? dataModel.getTitle() : null);
                }
            }
        }
    }
    
    /**
     * Inflates one LottieBannerBinding for dataModel and picks how it renders. A non-empty Lottie
     * URL plays an animation; otherwise the image at the banner base path plus imagePath is
     * loaded, and .gif paths go to a separate loader. Banners with action URLs get a row of equal
     * click areas; the others make the image, animation and icon clickable. n and count are only
     * passed through to the curved-image loader.
     */
    public final RelativeLayout createBannerView(final DataModel dataModel, int n, int count) {
        final CarouselItemBinding binding = this.binding;
        View rootLayout;
        final Context context;
        if (binding != null && (rootLayout = binding.rootLayout) != null) {
            context = rootLayout.getContext();
        } else {
            context = null;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(AppUtils.getBannerImagePath());
        String imagePath = null;
        if (dataModel != null) {
            imagePath = dataModel.getImagePath();
        }
        sb.append(imagePath);
        imagePath = sb.toString();
        String lottieJsonUrl = null;
        if (dataModel != null) {
            lottieJsonUrl = dataModel.getLottieJsonUrl();
        }
        final LottieBannerBinding bind = LottieBannerBinding.inflate(LayoutInflater.from(context));
        final RelativeLayout bannerRoot = bind.rootLayout;
        final Context context2 = bannerRoot.getContext();
        final LottieAnimationView animation = bind.animation;
        final ProportionalImageView proportionalImageView = bind.bannerImage;
        ProportionalImageView proportionalImageView2;
        // A Lottie URL takes priority over the image path; the image view is hidden but still
        // receives the sized layout params below.
        if (lottieJsonUrl != null && lottieJsonUrl.length() != 0) {
            AppUtils.hideView(proportionalImageView);
            ViewHelper.playLottie(animation, lottieJsonUrl, null, 12);
            proportionalImageView2 = proportionalImageView;
        }
        else {
            AppUtils.hideView((View)animation);
            AppUtils.showView(proportionalImageView);
            // Non-GIF images go through the curved loader with actions 2 and 3, and GIFs through
            // loadImageWithListeners with actions 0 and 1; either way, a BannerLayoutListener
            // later sizes contentLayout to the shown image.
            if (!StringUtils.endsWith(imagePath, ".gif", false)) {
                final WidgetContext widgetContext = this.widgetContext;
                final BannerLayoutAction k = new BannerLayoutAction(bind, 2);
                final BannerLayoutAction l = new BannerLayoutAction(bind, 3);
                proportionalImageView2 = proportionalImageView;
                ViewHelper.loadCurvedImage(context2, imagePath, proportionalImageView2, widgetContext, n, count, k, l);
            }
            else {
                ViewHelper.loadImageWithListeners(new BannerLayoutAction(bind, 0), new BannerLayoutAction(bind, 1), context2, proportionalImageView, imagePath);
                proportionalImageView2 = proportionalImageView;
            }
        }
        final WidgetContext widgetContext2 = this.widgetContext;
        // The image height comes from the widget's configured height via bannerHeight, whichever
        // loader ran.
        proportionalImageView2.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(-1, SharedHelpers.bannerHeight(context, widgetContext2 != null ? widgetContext2.getHeight() : null)));
        final ViewGroup contentLayout = bind.contentLayout;
        if (dataModel != null) {
            final Collection<?> actionUrlArray = dataModel.getActionUrlArray();
            // With actions present, contentLayout covers the banner and takes all clicks; the
            // method returns before the image, animation and icon get tags or listeners.
            if (actionUrlArray != null && !actionUrlArray.isEmpty()) {
                AppUtils.showView(contentLayout);
                final Iterable<DataModel> actionUrlArray2 = dataModel.getActionUrlArray();
                if (actionUrlArray2 != null) {
                    int position = 0;
                    for (final DataModel dataModel2 : actionUrlArray2) {
                        final int nextPosition = position + 1;
                        if (position < 0) {
                            CollectionUtils.throwIndexOverflow();
                            throw null;
                        }
                        // Transparent, evenly weighted click area for each action
                        final View clickArea = new View(context);
                        // Width 0 with weight 1 splits contentLayout evenly: three actions each
                        // get a third of the width at full height.
                        clickArea.setLayoutParams((ViewGroup.LayoutParams)new LinearLayout.LayoutParams(0, -1, 1.0f));
                        // The tag is the action's own DataModel, so onClick reports the action
                        // rather than the banner.
                        clickArea.setTag((Object)dataModel2);
                        clickArea.setOnClickListener((View.OnClickListener)this);
                        contentLayout.addView(clickArea);
                        position = nextPosition;
                    }
                }
                return bannerRoot;
            }
        }
        // Without actions, the overlay is hidden and the banner's own views carry dataModel as
        // their click tag.
        AppUtils.hideView(contentLayout);
        animation.setTag((Object)dataModel);
        proportionalImageView2.setTag((Object)dataModel);
        final View iconImage = bind.iconImage;
        iconImage.setTag((Object)dataModel);
        proportionalImageView2.setOnClickListener((View.OnClickListener)this);
        animation.setOnClickListener((View.OnClickListener)this);
        iconImage.setOnClickListener((View.OnClickListener)this);
        return bannerRoot;
    }
    
    /**
     * margins.getFirst() and margins.getSecond() become the top and bottom margins, truncated to
     * int, so 12.7 becomes 12. Only rightLayout receives these params.
     */
    public final void applyMargins() {
        final CarouselItemBinding binding = this.binding;
        if (binding != null) {
            final View rootLayout = binding.rootLayout;
            if (rootLayout != null) {
                final Context context = rootLayout.getContext();
                if (context != null) {
                    final WidgetContext widgetContext = this.widgetContext;
                    // Width MATCH_PARENT and height WRAP_CONTENT; the vertical margins come from
                    // getBannerMargins, and the horizontal ones come from the theme step below.
                    final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    final Pair margins = AppUtils.getBannerMargins(context, widgetContext);
                    layoutParams.setMargins(0, (int)((Number)margins.getFirst()).floatValue(), 0, (int)((Number)margins.getSecond()).floatValue());
                    final WidgetContext widgetContext2 = this.widgetContext;
                    DmUiHelper.applyHorizontalMargin(context, widgetContext2 != null ? widgetContext2.getSetTheme() : null, layoutParams);
                    final CarouselItemBinding binding2 = this.binding;
                    if (binding2 != null) {
                        final View rightLayout = binding2.rightLayout;
                        if (rightLayout != null) {
                            rightLayout.setLayoutParams((ViewGroup.LayoutParams)layoutParams);
                        }
                    }
                }
            }
        }
    }
    
    public final void applyTheming(final WidgetContext widgetContext) {
        final CarouselItemBinding binding = this.binding;
        if (binding != null) {
            final DataListModel dataListModel = this.dataListModel;
            // Without theming data, the right layout gets shadow padding and a curved shadow from
            // the widget context. With it, the theming JSON is parsed into WidgetTheming and
            // applied to the icon, the left layout and the slide animation instead.
            if (AppUtils.isNullOrEmptyJson(dataListModel != null ? dataListModel.getWidgetTheming() : null)) {
                final RelativeLayout rightLayout = binding.rightLayout;
                AppHelpers.applyShadowPadding(rightLayout, widgetContext);
                ViewHelper.applyCurveShadow(rightLayout, widgetContext, null);
            }
            else {
                final Gson jsonParser = new Gson();
                final DataListModel dataListModel2 = this.dataListModel;
                final WidgetTheming widgetTheming = (WidgetTheming)StringUtils.parseJsonAs(WidgetTheming.class, jsonParser, jsonParser.toJson((Object)(dataListModel2 != null ? dataListModel2.getWidgetTheming() : null)));
                HeaderBannerViews.applyThemeRounded(binding.iconImage, binding.leftLayout, widgetTheming, binding.lottieSlideAnimationView, 8);
            }
        }
    }
    
    /**
     * Returns null until initialize has run.
     */
    @Override
    public View getView() {
        final CarouselItemBinding binding = this.binding;
        View rootLayout;
        if (binding != null) {
            rootLayout = binding.rootLayout;
        }
        else {
            rootLayout = null;
        }
        return rootLayout;
    }
    
    @Override
    public void bindData(final Object o) {
        // Any non-null object that is not an QuaretiaDataListener throws ClassCastException. Null is
        // accepted and stops click forwarding.
        this.clickListener = (QuaretiaDataListener)o;
    }
    
    /**
     * Inflates the widget layout by resource id and binds each required child, keeping in id the
     * child currently being looked up. The first missing child aborts with a NullPointerException
     * naming that resource, and binding stays unset. The root itself fills two constructor slots
     * as a RelativeLayout.
     */
    @Override
    public void initialize(final Context context) {
        final View inflate = LayoutInflater.from(context).inflate(2131558692, (ViewGroup)null, false);
        int id = 2131361919;
        final LottieAnimationView lottieAnimationView = (LottieAnimationView)AppUtils.findChildViewById(inflate, 2131361919);
        if (lottieAnimationView != null) {
            id = 2131361950;
            final ImageView imageView = (ImageView)AppUtils.findChildViewById(inflate, 2131361950);
            if (imageView != null) {
                id = 2131361951;
                final LinearLayout linearLayout = (LinearLayout)AppUtils.findChildViewById(inflate, 2131361951);
                if (linearLayout != null) {
                    final RelativeLayout relativeLayout = (RelativeLayout)inflate;
                    id = 2131362571;
                    final View child = AppUtils.findChildViewById(inflate, 2131362571);
                    if (child != null) {
                        // The nested banner item is bound from its own child view rather than
                        // looked up field by field here.
                        final BannerItemBinding bannerItemBinding2 = BannerItemBinding.bind(child);
                        id = 2131363161;
                        final LinearLayout linearLayout2 = (LinearLayout)AppUtils.findChildViewById(inflate, 2131363161);
                        if (linearLayout2 != null) {
                            this.binding = new CarouselItemBinding(relativeLayout, lottieAnimationView, imageView, linearLayout, relativeLayout, bannerItemBinding2, linearLayout2);
                            return;
                        }
                    }
                }
            }
        }
        // id still holds the last lookup attempted, which is the one that returned null.
        final String resourceName = inflate.getResources().getResourceName(id);
        final StringBuilder sb = new StringBuilder();
        sb.append("Missing required view with ID: ");
        sb.append(resourceName);
        throw new NullPointerException(sb.toString());
    }

    /**
     * The tag is the banner or action DataModel set in createBannerView; a view without a tag
     * sends null. Tracking runs before forwarding, and its failures are swallowed, so the listener
     * is still called.
     */
    @Override
    public void onClick(View view) {
        final DataModel dataModel = (DataModel)(view != null ? view.getTag() : null);
        try {
            this.trackBannerEvent("Banner_Click", dataModel);
        } catch (Exception ex) {
            // A failed analytics event must not block the click
        }

        final QuaretiaDataListener listener = this.clickListener;
        if (listener != null) {
            listener.onDataReceived(dataModel);
        }
    }

    @Override
    public void onPause() {
        // Clearing the flag re-arms view logging for the next onResume.
        this.viewTracked = false;
    }

    @Override
    public void onResume() {
        // Logs one Banner_Click_View per banner per resume: two banners log two events, and a
        // second resume without a pause logs none. The flag is set even when no model is loaded,
        // so a resume before loadData logs nothing until after the next pause.
        if (!this.viewTracked) {
            final DataListModel model = this.dataListModel;
            if (model != null) {
                final Iterable<DataModel> bannerArray = model.getBannerArray();
                if (bannerArray != null) {
                    for (final DataModel dataModel : bannerArray) {
                        this.trackBannerEvent("Banner_Click_View", dataModel);
                    }
                }
            }
            this.viewTracked = true;
        }
    }
}
