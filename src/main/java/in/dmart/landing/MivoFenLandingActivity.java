package in.dmart.landing;

import app.base.BaseActivity;

import com.google.android.exoplayer2.ExoPlayer;

import app.callback.CartHelper;

import app.delegate.TaggedWrapper;

import app.gesture.MediaGestureListener;

import app.ui.binding.PageBinding;

import widget.product.WidgetAdapter;

import mivofen.MivoFenTask;

import address.ActivityStubInflater;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import com.google.android.play.core.appupdate.SharedHelpers;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.billsummary.BillSummaryHolder;

import app.cart.CartActionListener;

import in.dmart.dataprovider.model.plp_v2.PLPProductResp;
import in.dmart.dataprovider.model.mivoFenData.VideoData;
import in.dmart.dataprovider.model.search.SkuData;

import java.util.List;

/**
 * Reel detail screen that also receives add-to-cart callbacks for the products listed with the
 * current video.
 */
public final class MivoFenLandingActivity extends BaseActivity implements CartActionListener {

    public static final int DEFAULT_INDEX = 0;

    public PageBinding binding;
    public String screenName;
    public VideoData currentVideo;
    /** The product list path of a "products" reel, with its paging parameters (MultiTypeWrapper). */
    public String productListUrl;

    /** The reel on screen, under the name the reel response handler (MultiTypeWrapper) reads and sets. */
    public VideoData getVideoData() {
        return currentVideo;
    }

    public void setVideoData(VideoData videoData) {
        currentVideo = videoData;
    }

    /** Logs a reel event with the reel's type and URL (as navigateTo does). */
    public void logEvent(String eventName, VideoData data) {
        navigateTo(eventName, data);
    }
    public MediaGestureListener playerHelper;
    public boolean isReady = false;
    public CartHelper cartHelper;
    public WidgetAdapter adapter;
    public List<PLPProductResp> productList;
    public TaggedWrapper tracker;
    /** The reel's player; null before the reel loads and once it is released. */
    public ExoPlayer player;

    /** The player, under the name the mute button (kind 10 of app.click2.ActionClickListener) reads. */
    public ExoPlayer getBannerAd() {
        return player;
    }

    /** The cart helper, under the name the reel setup (MivoFenTask) sets. */
    public CartHelper getPresenter2() {
        return cartHelper;
    }

    public void setPresenter2(CartHelper helper) {
        cartHelper = helper;
    }

    /** The cart changed (an add from the reel's products): the product cards show the cart again. */
    public void onCartValueChanged(int cartValue) {
        refreshItem(-1);
    }

    /** The reel's views (the landing layout's binding). */
    public PageBinding getBinding19() {
        return binding;
    }

    /** The layout is in: the reel screen sets itself up (MivoFenTask) and takes the base toolbar to hide. */
    @Override
    public void onBaseLayoutReady() {
        if (binding != null && baseBinding != null) {
            binding.toolbarLayout = new app.ui.binding.ToolbarBinding((androidx.appcompat.widget.Toolbar) ((app.ui.binding.HomeScreenBinding) baseBinding.seventeenthView).getRoot());
        }
        new MivoFenTask(this, 4).invoke();
    }

    @Override
    public final void onItemChanged(int index) {
        refreshItem(index);
    }

    /**
     * Video type goes in as "optionName" and video URL as "uniqueId". Both are null when data is
     * null, and the bundle is still sent with request code 102.
     */
    public final void navigateTo(String screen, VideoData data) {
        Bundle b = new Bundle();
        b.putString("optionName", data != null ? data.getType() : null);
        b.putString("uniqueId", data != null ? data.getVideoUrl() : null);
        SharedHelpers.logEventWithMask(this, null, null, screen, b, 102);
    }

    public final void refreshItem(int index) {
        try {
            // Without a cart helper the product list is cleared
            if (cartHelper != null) {
                CartHelper.markCartItemsInList(productList);
            } else {
                productList = null;
            }
            // A null list counts as size 0, so every index then takes the
            // adapter.notifyDataSetChanged() branch.
            int size = productList != null ? productList.size() : 0;
            // Index -1, an empty list or an index past the end all take
            // adapter.notifyDataSetChanged(). Only an in-range index with an adapter reaches
            // adapter.notifyItemChanged().
            if (index == -1 || size <= 0 || index >= size || adapter == null) {
                if (adapter != null) adapter.notifyDataSetChanged();
            } else {
                if (adapter != null)
                    adapter.notifyItemChanged(index, productList != null ? productList.get(index) : null);
            }
        } catch (Exception e){
            // Any failure while refreshing is recorded to Crashlytics instead of being thrown to
            // the caller.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    public final String getScreenName() {
        return "";
    }

    @Override
    public final void addToCart(SkuData skuData, String qty, int position) {
        View view = binding != null && binding.containerLayout != null ? binding.containerLayout : null;
        Context context = view != null ? view.getContext() : null;
        // Nothing is added unless the container view gives a context and SharedHelpers.parseQuantity returns a non-null
        // quantity.
        Integer quantity = SharedHelpers.parseQuantity(qty);

        if (context != null && quantity != null) {
            try {
                if (cartHelper != null) {
                    // Exceptions from the cart helper are swallowed, so a failed add leaves no
                    // trace.
                    cartHelper.addToCart(this, position, skuData, quantity, new BillSummaryHolder(28, context, this));
                }
            } catch (Exception ignored) { }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflate listener is attached before setContentView, since a ViewStub reports only
        // inflations that happen after a listener is set.
        ViewStub viewStub = this.viewStub;
        if (viewStub != null) {
            viewStub.setOnInflateListener(new ActivityStubInflater(this, 28));
        }
        setContentView(2131558475);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Each lifecycle hook runs its task after the super call, with mode 1 here, 0 on pause and
        // 2 on resume. Task failures are ignored so the callback never throws.
        MivoFenTask task = new MivoFenTask(this, 1);
        try {task.invoke();} catch (Exception ignored) {}
    }

    @Override
    public final void onPause() {
        super.onPause();
        MivoFenTask task = new MivoFenTask(this, 0);
        try {task.invoke();} catch (Exception ignored) {}
    }

    @Override
    public final void onResume() {
        super.onResume();
        MivoFenTask task = new MivoFenTask(this, 2);
        try { task.invoke();} catch (Exception ignored) {}
    }

}
