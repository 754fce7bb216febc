/*
 * Home-page widget card that offers an in-app update. initialize must run first: it inflates a
 * compact layout and an expanded layout into binding and expandedBinding. applyLayout,
 * addInAppUpdateListeners and onUpdateClick do nothing while binding is null. setWidgetContext
 * sets the card's margins, and loadData converts the payload to AppUpdateWidgetData and asks the
 * activity's update manager for update info through two named callbacks. onUpdateClick logs the
 * tap and starts the update flow with the stored AppUpdateInfo.
 */
package widget.appupdate;

import address.DefaultValueProvider;

import address.session.DmUiHelper;

import app.base.BaseActivity;

import app.callbacks2.CallbackFunction;

import app.dispatch2.ImageIconAction;

import app.homepage.quaretia2.QuaretiaWidget;

import com.google.gson.Gson;

import app.pref.ViewHelper;

import app.ui.binding.BannerItemBinding;
import app.ui.binding.ListItemBinding;
import app.ui.binding.LoginBinding;

import app.errors.AppUtils;

import app.text.StringUtils;


import kotlin.Pair;

import app.update.AppUpdateUtils;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.reflect.TypeToken;

import in.dmart.dataprovider.model.homepage_nordetra.WidgetContext;
import in.dmart.dataprovider.model.homepage_nordetra.appupdatewidget.AppUpdateWidgetData;

import app.homepage.quaretia2.WidgetCallback;

public final class AppUpdateWidget implements QuaretiaWidget {
    public WidgetContext widgetContext;
    /**
     * This is the update info handed to startUpdateFlowForResult; a click starts no flow while it
     * is null.
     */
    public com.google.android.play.core.appupdate.AppUpdateInfo appUpdateManager;
    public AppUpdateWidgetData updateData;
    public LoginBinding binding;
    public ListItemBinding expandedBinding;

    @Override
    public final void initialize(Context context) {

        // The compact layout is inflated without a parent, and its root becomes the card that
        // getView returns.
        View root = LayoutInflater.from(context).inflate(2131558516, null, false);
        // id always holds the resource being looked up, so when a lookup fails, the exception at
        // the end can name that view.
        int id = 2131361925;
        // Each required view of the compact layout is looked up in turn; a null at any step falls
        // out of the nesting to the throw at the end.
        LottieAnimationView bannerAnimation = (LottieAnimationView) AppUtils.findChildViewById(root, 2131361925);
        if (bannerAnimation != null) {
            id = 2131362571;
            View bannerItemView = AppUtils.findChildViewById(root, 2131362571);
            if (bannerItemView != null) {
                BannerItemBinding bannerItem = BannerItemBinding.bind(bannerItemView);

                id = 2131362835;
                ImageView deliveryPrimeImage = (ImageView) AppUtils.findChildViewById(root, 2131362835);
                if (deliveryPrimeImage != null) {
                    id = 2131362836;
                    ImageView readyImage = (ImageView) AppUtils.findChildViewById(root, 2131362836);
                    if (readyImage != null) {
                        id = 2131362837;
                        ImageView pickAtStoreImage = (ImageView) AppUtils.findChildViewById(root, 2131362837);
                        if (pickAtStoreImage != null) {
                            id = 2131363247;
                            LinearLayout updateBlock = (LinearLayout) AppUtils.findChildViewById(root, 2131363247);
                            if (updateBlock != null) {
                                id = 2131364097;
                                if ((ConstraintLayout) AppUtils.findChildViewById(root, 2131364097) != null) {
                                    id = 2131364651;
                                    TextView subtitleText = (TextView) AppUtils.findChildViewById(root, 2131364651);
                                    if (subtitleText != null) {
                                        id = 2131364652;
                                        TextView titleText = (TextView) AppUtils.findChildViewById(root, 2131364652);
                                        if (titleText != null) {
                                            // binding is assigned before the expanded layout is
                                            // checked, so it stays set even if the expanded
                                            // lookups then throw.
                                            binding = new LoginBinding((CardView) root, bannerAnimation, bannerItem, deliveryPrimeImage, readyImage, pickAtStoreImage, updateBlock, (CardView) root, subtitleText, titleText);

                                            // The expanded layout repeats the same lookups and
                                            // also needs the arrow view.
                                            View view2 = LayoutInflater.from(context).inflate(2131558515, null, false);
                                            id = 2131361925;
                                            LottieAnimationView image = (LottieAnimationView) AppUtils.findChildViewById(view2, 2131361925);
                                            if (image != null) {
                                                id = 2131362571;
                                                View expandedBannerItemView = AppUtils.findChildViewById(view2, 2131362571);
                                                if (expandedBannerItemView != null) {
                                                    BannerItemBinding expandedBannerItem = BannerItemBinding.bind(expandedBannerItemView);

                                                    id = 2131362835;
                                                    ImageView expandedDeliveryPrimeImage = (ImageView) AppUtils.findChildViewById(view2, 2131362835);
                                                    if (expandedDeliveryPrimeImage != null) {
                                                        id = 2131362836;
                                                        ImageView expandedReadyImage = (ImageView) AppUtils.findChildViewById(view2, 2131362836);
                                                        if (expandedReadyImage != null) {
                                                            id = 2131362837;
                                                            ImageView expandedPickAtStoreImage = (ImageView) AppUtils.findChildViewById(view2, 2131362837);
                                                            if (expandedPickAtStoreImage != null) {
                                                                id = 2131363247;
                                                                LinearLayout expandedUpdateBlock = (LinearLayout) AppUtils.findChildViewById(view2, 2131363247);
                                                                if (expandedUpdateBlock != null) {
                                                                    CardView cardView = (CardView) view2;
                                                                    id = 2131364097;
                                                                    if ((ConstraintLayout) AppUtils.findChildViewById(view2, 2131364097) != null) {
                                                                        id = 2131364651;
                                                                        TextView expandedSubtitleText = (TextView) AppUtils.findChildViewById(view2, 2131364651);
                                                                        if (expandedSubtitleText != null) {
                                                                            id = 2131364652;
                                                                            TextView expandedTitleText = (TextView) AppUtils.findChildViewById(view2, 2131364652);
                                                                            if (expandedTitleText != null) {
                                                                                id = 2131365564;
                                                                                View updateArrow = AppUtils.findChildViewById(view2, 2131365564);
                                                                                if (updateArrow != null) {
                                                                                    expandedBinding = new ListItemBinding(cardView, image, expandedBannerItem, expandedDeliveryPrimeImage, expandedReadyImage, expandedPickAtStoreImage, expandedUpdateBlock, cardView, expandedSubtitleText, expandedTitleText, updateArrow);
                                                                                    // The coloured block, under the name the update-info callback reads (the field, which
                                                                                    // Kotlin picks over getRootLayout()).
                                                                                    expandedBinding.rootLayout = expandedBinding.rootView;
                                                                                    // This is the normal exit, reached only once both
                                                                                    // layouts have every required view.
                                                                                    return;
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

                                            // A lookup in the expanded layout failed; id names
                                            // that view, and it is turned into its resource name
                                            // for the message.
                                            String missingId = view2.getResources().getResourceName(id);
                                            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // A lookup in the compact layout failed, and binding was never assigned.
        String missingId = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public final void loadImage(ImageView imageView, String url) {
        // The context comes from the bound root card, so images can load only after initialize.
        Context context = null;
        if (binding != null) {
            CardView cardView = (CardView) binding.root;
            context = cardView != null ? cardView.getContext() : null;
        }

        // With no url, no view or no context, the image view is hidden if there is one.
        if (url == null || url.length() == 0 || imageView == null || context == null) {
            if (imageView != null) {
                AppUtils.hideView(imageView);
            }

        } else {
            // The full URL adds parameters derived from the target view. Urls ending in .gif go
            // through the loader that also takes the context; all others go through the plain
            // loader.
            String fullImageUrl = StringUtils.buildImageUrl(url,
                    StringUtils.imageParams(imageView));
            if (StringUtils.endsWith(url, ".gif", false)) {
                ViewHelper.loadImageWithListeners(new DefaultValueProvider(9), new ImageIconAction(imageView, 7), context, imageView, fullImageUrl);
            } else {
                ViewHelper.loadImage(new DefaultValueProvider(9), new ImageIconAction(imageView, 8), imageView, fullImageUrl);
            }
        }
    }

    @Override
    public final void setWidgetContext(WidgetContext widgetContext) {
        try {
            // The context is stored before applyLayout, and exceptions from the layout step are
            // dropped, so the stored value is kept either way.
            this.widgetContext = widgetContext;
            applyLayout();
        } catch (Exception ignored) {
        }
    }

    /**
     * This is left empty; this class stores its data through loadData.
     */
    @Override
    public final void bindData(Object widgetData) {
    }

    @Override
    public final void loadData(Object data, WidgetCallback callback) {
        try {
            // Data that is already of the widget type is used directly. Anything else, such as a
            // parsed JSON map, is turned into a Gson tree and read back as AppUpdateWidgetData;
            // the anonymous TypeToken carries that target type.
            if (data instanceof AppUpdateWidgetData) {
                this.updateData = (AppUpdateWidgetData) data;
            } else {
                this.updateData = (AppUpdateWidgetData) new Gson().fromJson(new Gson().toJsonTree(data), new TypeToken<AppUpdateWidgetData>() {
                });
            }
            // The update-info request is also inside the try, so a failure there ends in
            // callback.onRetry, just like a conversion failure.
            this.addInAppUpdateListeners();
        } catch (Exception ignored) {
            callback.onRetry();
        }
    }

    /**
     * Skips silently when binding, its root or the root's context is missing, so loadData before
     * initialize stores the data but requests nothing.
     */
    public final void addInAppUpdateListeners() {
        if (binding != null) {
            CardView cardView = (CardView) binding.root;
            if (cardView != null) {
                Context context = cardView.getContext();
                if (context != null) {
                    // The context is cast to BaseActivity, which throws for any other context;
                    // under loadData that exception leads to onRetry. The two CallbackFunction
                    // objects carry the names and JVM signatures of addOnSuccessInAppListener,
                    // which takes an AppUpdateInfo, and addOnFailureInAppListener, which takes a
                    // String.
                    AppUpdateUtils.requestAppUpdateInfo(
                            ((BaseActivity) context).getBillingUpdateManager(),
                            new CallbackFunction(1, this, AppUpdateWidget.class, "addOnSuccessInAppListener", "addOnSuccessInAppListener(Lcom/google/android/play/core/appupdate/AppUpdateInfo;)V", 0, 8),
                            new CallbackFunction(1, this, AppUpdateWidget.class, "addOnFailureInAppListener", "addOnFailureInAppListener(Ljava/lang/String;)V", 0, 9)
                    );
                }
            }
        }
    }

    @Override
    public final View getView() {
        // This is null until initialize has built the binding.
        return binding != null ? (CardView) binding.root : null;
    }

    public final void applyLayout() {
        if (binding != null) {
            CardView cardView = (CardView) binding.root;
            if (cardView != null) {
                Context context = cardView.getContext();
                if (context != null && widgetContext != null) {
                    // The card gets full width and wrap-content height. Top and bottom margins
                    // come from the pair's first and second values, truncated to whole pixels, and
                    // horizontal margins follow the widget context's theme.
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                    Pair margin = app.errors.AppUtils.getVerticalMargins(context, widgetContext);
                    layoutParams.setMargins(0, (int) ((Number) margin.getFirst()).floatValue(), 0, (int) ((Number) margin.getSecond()).floatValue());

                    DmUiHelper.applyHorizontalMargin(context, widgetContext.getSetTheme(), layoutParams);

                    LoginBinding currentBinding = this.binding;
                    if (currentBinding != null) {
                        CardView currentCardView = (CardView) currentBinding.cardContainer;
                        if (currentCardView != null) {
                            currentCardView.setLayoutParams(layoutParams);
                        }
                    }
                }
            }
        }
    }

    public final void onUpdateClick() {
        if (this.binding != null) {
            CardView cardView = (CardView) this.binding.root;
            if (cardView != null) {
                Context context = cardView.getContext();
                if (context != null) {
                    try {
                        // The tap is logged before the flow check, so it is logged even when no
                        // flow starts. The flow needs a BaseActivity with both an update manager
                        // and stored update info, and exceptions from either step are dropped.
                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(context, null, null, "My_Acc_Update_Click", null, 102);
                        if (context instanceof BaseActivity && (this.appUpdateManager != null && ((BaseActivity) context).getBillingUpdateManager() != null)) {
                            ((BaseActivity) context).getBillingUpdateManager().startUpdateFlowForResult(this.appUpdateManager, 1, (Activity) context, 1);
                        }
                    } catch (Exception exception) {
                    }
                }
            }
        }
    }
}
