/*
 * Runnable whose fields hold different objects depending on the constructor used, with mode
 * recording which. The first constructor, mode 0, downloads an image URL with Glide as a File,
 * skipping the memory cache and using a 3000 ms HTTP timeout. It delivers the file to a
 * SplashImageTarget along with the result function, the image type, the application, and the
 * target directory and file names. The second constructor, mode 1, stores active order view
 * objects. run acts only in mode 0.
 */
package app.splash;

import android.view.ViewPropertyAnimator;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.activeorders.ui.ActiveOrderViewHolder;
import app.homepage.divider.DividerWidgetBinder;
import app.ui.binding.LayoutBinding;
import in.dmart.DmartApplication;
import in.dmart.dataprovider.model.activeOrders.ActiveOrderListItem;
import in.dmart.dataprovider.model.activeOrders.ActiveOrderShipmentsItem;
import in.dmart.dataprovider.model.homepage_nordetra.ActiveOrderStatusLookup;
import java.io.File;
import app.errors.AppUtils;

public final class ImageLoadRunnable implements Runnable {
    public final int mode;
    /**
     * Untyped slots shared across modes. In mode 0, context is the application, primary the URL,
     * secondary and tertiary the directory and file names, extra the image type, and fallbackKey
     * the result function. The mode 1 constructor fills the same slots with other objects, so
     * every read has to cast to the type its mode stored.
     */
    public final Object context;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object extra;
    public final Object fallbackKey;

    public ImageLoadRunnable(kotlin.jvm.functions.Function1 onResult, Callback2 imageType, DmartApplication dmartApplication, String url, String dirName, String fileName) {
        this.mode = 0;
        this.primary = url;
        this.context = dmartApplication;
        this.secondary = dirName;
        this.tertiary = fileName;
        this.extra = imageType;
        this.fallbackKey = onResult;
    }

    public ImageLoadRunnable(LayoutBinding binding, DividerWidgetBinder listener, ActiveOrderListItem activeOrdersResponseItem, ActiveOrderStatusLookup activeOrderLookupResponse, ActiveOrderShipmentsItem shipmentsItem, ActiveOrderViewHolder viewHolder) {
        this.mode = 1;
        this.primary = binding;
        this.secondary = listener;
        this.tertiary = activeOrdersResponseItem;
        this.context = activeOrderLookupResponse;
        this.extra = shipmentsItem;
        this.fallbackKey = viewHolder;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                DmartApplication dmartApplication = (DmartApplication) this.context;
                com.bumptech.glide.RequestBuilder<File> requestBuilder = com.bumptech.glide.Glide.with(dmartApplication).as(File.class);
                // The shared skip-memory-cache options object is built once and locked by Glide.
                com.bumptech.glide.RequestBuilder<File> optionsRequest = requestBuilder.apply(com.bumptech.glide.request.RequestOptions.skipMemoryCacheOf(true));
                String url = (String) this.primary;
                com.bumptech.glide.RequestBuilder<File> loadRequest = optionsRequest.load(url);
                // HttpGlideUrlLoader.TIMEOUT is in milliseconds, so the connection gives up after
                // 3 seconds.
                com.bumptech.glide.RequestBuilder<File> timedRequest = loadRequest.set(com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.TIMEOUT, 3000);
                // The target receives every mode 0 value, cast back from the Object slots in the
                // order its constructor takes them.
                SplashImageTarget splashImageTarget = new SplashImageTarget((kotlin.jvm.functions.Function1) this.fallbackKey, (Callback2) this.extra, dmartApplication, url, (String) this.secondary, (String) this.tertiary);
                timedRequest.into(splashImageTarget);
                return;
        }
    }
}
