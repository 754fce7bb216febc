/*
 * Builds and fills the empty-cart card widget. initialize inflates the layout and binds its views;
 * loadData then converts the incoming object into EmptyCartWidgetData, fills the views, sets
 * margins and a curve shadow, and hands the root view to the callback. initialize must run before
 * loadData: without a binding the fill and layout steps return early and the callback receives a
 * null view. Every exception inside loadData is turned into a retry request on the callback,
 * including a missing view while building fun-fact rows.
 */
package app.emptycart;

import app.homepage.quaretia2.WidgetCallback;

import com.google.gson.Gson;

import app.pref.ViewHelper;

import app.ui.binding.ShimmerContentBinding;

import app.errors.AppUtils;

import app.widgets.WidgetDataMapper;

import address.session.DmUiHelper;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;

import in.dmart.R;
import in.dmart.dataprovider.model.dvc.EmptyCartWidgetData;
import in.dmart.dataprovider.model.dvc.FunFactsItem;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetContext;

import java.util.List;

import kotlin.Pair;
public final class EmptyCartWidgetHolder extends WidgetDataMapper {
    /**
     * Null until initialize succeeds; getView and every fill step reach their views through it.
     */
    public ShimmerContentBinding binding;
    /**
     * Assigned before the null check in loadData, so a null conversion result clears any previous
     * value.
     */
    public EmptyCartWidgetData widgetData;

    @Override
    public final void initialize(Context context) {
        // The layout is inflated without a parent, so the root carries no layout params until
        // updateLayoutParams sets them.
        View inflate = LayoutInflater.from(context).inflate(R.layout.dv_empty_cart_container, (ViewGroup) null, false);
        LinearLayout linearLayout = (LinearLayout) inflate;
        // i tracks the id being looked up, so the exception below names the first view that is
        // missing; for example, a missing llAbctxt leaves i at R.id.llAbctxt.
        int i = R.id.ivEmptyImage;
        ImageView imageView = (ImageView) AppUtils.findChildViewById(inflate, R.id.ivEmptyImage);
        if (imageView != null) {
            i = R.id.llAbctxt;
            LinearLayout linearLayout2 = (LinearLayout) AppUtils.findChildViewById(inflate, R.id.llAbctxt);
            if (linearLayout2 != null) {
                i = R.id.tvEmptyCartBtnText;
                TextView textView = (TextView) AppUtils.findChildViewById(inflate, R.id.tvEmptyCartBtnText);
                if (textView != null) {
                    i = R.id.tvEmptyCartmessage;
                    TextView textView2 = (TextView) AppUtils.findChildViewById(inflate, R.id.tvEmptyCartmessage);
                    if (textView2 != null) {
                        // The root LinearLayout fills both the root and the first slot.
                        this.binding = new ShimmerContentBinding(linearLayout, linearLayout, imageView, linearLayout2, textView, textView2, 20);
                        // The names this holder reads: the card, the icon, the fun-facts list, the
                        // message and the button.
                        this.binding.firstView = linearLayout;
                        this.binding.secondView = imageView;
                        this.binding.thirdView = linearLayout2;
                        this.binding.fourthView = textView2;
                        this.binding.fifthView = textView;
                        return;
                    }
                }
            }
        }
        Resources resources = inflate.getResources();
        throw new NullPointerException("Missing required view with ID: ".concat(resources.getResourceName(i)));
    }

    @Override
    public final View getView() {
        ShimmerContentBinding shimmerContentBinding = this.binding;
        if (shimmerContentBinding != null) {
            // Returns null before initialize has run.
            return (LinearLayout) shimmerContentBinding.rootView;
        }
        return null;
    }

    @Override
    public final void bindData(Object obj) {
    }

    @Override
    public final void loadData(Object rawData, WidgetCallback widgetCallback) {
        try {
            TypeToken<EmptyCartWidgetData> type = new TypeToken<EmptyCartWidgetData>() {
            };
            // Data that is already EmptyCartWidgetData is used directly. Anything else is
            // serialised to JSON with Gson and parsed back into the typed class, with the
            // anonymous TypeToken carrying the target type.
            EmptyCartWidgetData emptyCartWidgetData = rawData instanceof EmptyCartWidgetData ? (EmptyCartWidgetData) rawData : (EmptyCartWidgetData) new Gson().fromJson(new Gson().toJson(rawData), type);
            this.widgetData = emptyCartWidgetData;
            if (emptyCartWidgetData == null) {
                // A null input serialises to JSON null and parses back to null, so the callback is
                // asked to retry instead of receiving an empty card.
                widgetCallback.onRetry();
                return;
            }
            populate(emptyCartWidgetData);
            updateLayoutParams();
            // The shadow goes on the card view, using the widgetContext field this class inherits.
            ViewHelper.applyCurveShadow(this.binding != null ? (LinearLayout) this.binding.firstView : null, this.widgetContext, null);
            widgetCallback.onViewReady(this.binding != null ? (LinearLayout) this.binding.rootView : null);
        } catch (Exception unused) {
            // Any exception becomes a retry, whether it comes from a Gson parse failure or from a
            // missing view in a fun-fact row.
            widgetCallback.onRetry();
        }
    }

    public final void populate(EmptyCartWidgetData emptyCartWidgetData) {
        // Returns without changing anything when there is no binding, no root, no context or no
        // data.
        if (this.binding == null || this.binding.rootView == null) {
            return;
        }
        Context context = ((LinearLayout) this.binding.rootView).getContext();
        if (context == null || emptyCartWidgetData == null) {
            return;
        }
        String buttonText = emptyCartWidgetData.getButtonText();
        // Null or empty button text hides the button (8 is View.GONE) rather than showing a blank
        // one; otherwise the button is made visible (0 is View.VISIBLE) and given a ClickHandler.
        if (buttonText != null && buttonText.length() > 0) {
            ((TextView) this.binding.fifthView).setVisibility(0);
            ((TextView) this.binding.fifthView).setText(emptyCartWidgetData.getButtonText());
            ((TextView) this.binding.fifthView).setOnClickListener(new ClickHandler(0));
        } else {
            ((TextView) this.binding.fifthView).setVisibility(8);
        }
        TextView textView = (TextView) this.binding.fourthView;
        String mainText = emptyCartWidgetData.getMainText();
        if (mainText == null) {
            mainText = "";
        }
        textView.setText(mainText);
        String iconUrl = emptyCartWidgetData.getIconUrl();
        if (iconUrl != null && iconUrl.length() > 0) {
            // The icon URL is relative and is appended to the images base path; with no URL the
            // ImageView keeps whatever the layout gave it.
            ViewHelper.loadImage(null, null, (ImageView) this.binding.secondView, AppUtils.getImagesImagePath() + emptyCartWidgetData.getIconUrl());
        }
        List<FunFactsItem> funFacts = emptyCartWidgetData.getFunFacts();
        if (funFacts != null && !funFacts.isEmpty()) {
            ((LinearLayout) this.binding.thirdView).setVisibility(0);
            // Each fact inflates its own row and appends it to the container; nothing here removes
            // rows added earlier.
            for (FunFactsItem funFactsItem : funFacts) {
                LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.common_holder_funfacts_item, (ViewGroup) null, false);
                int i = R.id.iv_funFactIcon;
                ImageView imageView = (ImageView) AppUtils.findChildViewById(linearLayout, R.id.iv_funFactIcon);
                if (imageView != null) {
                    i = R.id.tvCrownText;
                    TextView textView2 = (TextView) AppUtils.findChildViewById(linearLayout, R.id.tvCrownText);
                    if (textView2 != null) {
                        i = R.id.tvCrownTextsmall;
                        TextView textView3 = (TextView) AppUtils.findChildViewById(linearLayout, R.id.tvCrownTextsmall);
                        if (textView3 != null) {
                            // A null item still produces a row, with the icon hidden and both
                            // texts empty.
                            String imgPath = funFactsItem != null ? funFactsItem.getImgPath() : null;
                            if (imgPath != null && imgPath.length() > 0) {
                                imageView.setVisibility(0);
                                kotlin.jvm.functions.Function0 dwLoading = null;
                                // Fun-fact icons use the icons base path, while the main icon uses
                                // the images base path.
                                ViewHelper.loadImage(dwLoading, dwLoading, imageView, AppUtils.getIconsImagePath() + funFactsItem.getImgPath());
                            } else {
                                imageView.setVisibility(8);
                            }
                            textView3.setText(funFactsItem != null ? funFactsItem.getLabel() : "");
                            textView2.setText(funFactsItem != null ? funFactsItem.getText() : "");
                            ((LinearLayout) this.binding.thirdView).addView(linearLayout);
                            continue;
                        }
                    }
                }
                Resources resources2 = linearLayout.getResources();
                // This exception leaves populate and is caught in loadData, which then requests a
                // retry.
                throw new NullPointerException("Missing required view with ID: ".concat(resources2.getResourceName(i)));
            }
            return;
        }
        ((LinearLayout) this.binding.thirdView).setVisibility(8);
    }

    public final void updateLayoutParams() {
        if (this.binding == null || this.binding.rootView == null) {
            return;
        }
        Context context = ((LinearLayout) this.binding.rootView).getContext();
        WidgetContext widgetContext = this.widgetContext;
        if (context == null || widgetContext == null) {
            return;
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        Pair margins = app.errors.AppUtils.getWidgetMargins(context, widgetContext);
        // The margin pair gives the top and then the bottom margin, and the cast truncates each
        // float, so 12.7 becomes a 12-pixel top margin. Left and right start at 0 and are then
        // passed with the theme to DmUiHelper.applyHorizontalMargin.
        layoutParams.setMargins(0, (int) ((Number) margins.getFirst()).floatValue(), 0, (int) ((Number) margins.getSecond()).floatValue());
        DmUiHelper.applyHorizontalMargin(context, widgetContext.getSetTheme(), layoutParams);
        // firstView is the root LinearLayout, so these params become the root's own layout params.
        if (this.binding.firstView != null) {
            ((LinearLayout) this.binding.firstView).setLayoutParams(layoutParams);
        }
    }
}
