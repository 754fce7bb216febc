/*
 * Binds a sponsored-product card's horizontal carousel when invoked as a Kotlin Function0. It
 * builds a QuaretiaAdapter over the item list and fills and styles the indicator strip in the
 * card's left section. It then sets up the RecyclerView with a horizontal layout, page snapping
 * and a single impression scroll listener. The SKU key and the dispatch function are shared with
 * that scroll listener. A start position stored in maxItems may trigger an early dispatch and move
 * the carousel and its indicator.
 */
package app.banner2;

import android.content.Context;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.quaretia.view.AppUtils;
import app.homepage.quaretia.DispatchFunction;
import app.homepage.quaretia.QuaretiaAdapter;
import app.homepage.quaretia.ProductActionListener;
import app.pref.ViewHelper;
import app.ui.binding.ProductCardBinding2;

import com.bumptech.glide.SharedAppState;

import kotlin.jvm.functions.Function0;

import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;


import java.util.ArrayList;

import kotlin.Unit;

public final class ProductCarouselBinder implements Function0 {
    public final SponsoredProductViewHolder adapter;
    public final Context context;
    public final ArrayList items;
    public final boolean expanded;
    public final ProductSKU sku;
    public final PLPProductResp resp;
    public final ProductActionListener clickListener;
    /**
     * Despite its name, it holds the constructor's scrollStartPosition: -1 triggers the immediate
     * dispatch, and a value above zero is the position scrolled to.
     */
    public final int maxItems;
    public final DispatchFunction skuClickListener;

    public ProductCarouselBinder(SponsoredProductViewHolder adapter, Context ctx, ArrayList items, boolean expand, ProductSKU skuInfo, PLPProductResp resp, ProductActionListener listener, int scrollStartPosition, DispatchFunction dispatchFunction) {
        this.adapter = adapter;
        this.context = ctx;
        this.items = items;
        this.expanded = expand;
        this.sku = skuInfo;
        this.resp = resp;
        this.clickListener = listener;
        this.maxItems = scrollStartPosition;
        this.skuClickListener = dispatchFunction;
    }

    @Override
    public final Object invoke() {
        SponsoredProductViewHolder productViewHolder = this.adapter;
        ProductSKU skuInfo = this.sku;
        String skuKey = skuInfo.getSkuUniqueID();
        DispatchFunction dispatchFunction = this.skuClickListener;

        int maxItems = this.maxItems;

        // A maxItems of -1 dispatches the SKU key with index 0 at once. This happens only when the
        // key is non-null and isBlank is false for it.
        if (maxItems == -1 && skuKey != null && !kotlin.text.StringsKt.isBlank(skuKey)) {
            dispatchFunction.invoke(skuKey, 0);
        }
        // Wraps the holder's onProductImageClicked method as the image-click callback handed to
        // the adapter below.
        ProductActionFunction productActionFunction = new ProductActionFunction(4, productViewHolder, SponsoredProductViewHolder.class, "onProductImageClicked", "onProductImageClicked(Lin/dmart/dataprovider/model/dpdp/ProductSKU;Lin/dmart/dataprovider/model/plp_v2/PLPProductResp;Lin/dmart/adapters/ProductListRVAdapter$ProductClicked;Z)V", 0, 3);
        ArrayList arrayList = this.items;
        QuaretiaAdapter quaretiaAdapter = new QuaretiaAdapter(arrayList, this.expanded, skuInfo, this.resp, this.clickListener, false, productActionFunction);
        AppUtils appUtils = new AppUtils();
        ProductCardBinding2 binding = productViewHolder.binding;
        AppUtils.showImagePreviews((LinearLayout) binding.leftSection, arrayList);
        LinearLayout leftSection = (LinearLayout) binding.leftSection;
        AppUtils.updateIndicatorStyles(leftSection, 0, productViewHolder.selectedIndicatorColor, productViewHolder.unselectedIndicatorColor);

        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so this is 10dp in pixels, for example 20 at a
        // density of 2.0; the eight values are the x and y radii of the four corners.
        int dpToPx = (int) TypedValue.applyDimension(1, 10f, this.context.getResources().getDisplayMetrics());
        float[] cornerRadius = new float[]{dpToPx, dpToPx, dpToPx, dpToPx, dpToPx, dpToPx, dpToPx, dpToPx};

        ViewHelper.setCornerBackground(leftSection, "", productViewHolder.indicatorBgColor, cornerRadius, 1.0f);

        RecyclerView recyclerView = (RecyclerView) binding.extraView;
        recyclerView.setAdapter(quaretiaAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(0, false));
        // PagerSnapHelper.attachToRecyclerView throws if a fling listener is already set, so one
        // left by an earlier bind of this view must be cleared first.
        if (recyclerView.getOnFlingListener() != null) {
            recyclerView.setOnFlingListener(null);
        }
        new PagerSnapHelper().attachToRecyclerView(recyclerView);
        // Drop scroll listeners left over from an earlier bind before adding a new one.
        ArrayList arrayList2 = recyclerView.n0;
        if (arrayList2 != null) {
            arrayList2.clear();
        }
        recyclerView.addOnScrollListener(new ImpressionScrollListener(productViewHolder, this.sku, appUtils, arrayList, skuKey, dispatchFunction, 1));

        // With 5 items and a start of 2, the list scrolls to position 2 and the indicator is
        // updated from pageType(5, 2). A start of 0 or -1, or one not below the item count, leaves
        // the list at the start with the indicator on 0 as set above.
        if (arrayList.size() > maxItems && maxItems > 0) {
            recyclerView.scrollToPosition(maxItems);

            int selectedPosition = SharedAppState.pageType(arrayList.size(), maxItems);

            AppUtils.updateIndicatorStyles(leftSection, selectedPosition,
                    productViewHolder.selectedIndicatorColor,
                    productViewHolder.unselectedIndicatorColor);
        }
        return Unit.INSTANCE;
    }
}
