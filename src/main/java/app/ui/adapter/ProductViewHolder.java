package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.dmart.R;
import in.dmart.dataprovider.model.dpdp.ProductSKU;
import in.dmart.dataprovider.model.plp_v2.PLPProductResp;
import in.dmart.orders.v2.activity.RemoveItemsV2Activity;

import app.ui.binding.SearchBarBinding;
import app.errors.AppUtils;
import app.pref.ViewHelper;

/**
 * ViewHolder for remove item rows: shows the product image while nothing is modified
 * and forwards clicks to the activity.
 */
public final class ProductViewHolder extends RecyclerView.ViewHolder {
    public final SearchBarBinding binding;

    public ProductViewHolder(SearchBarBinding binding) {
        // Pass the root view of the binding to the parent ViewHolder
        super((ConstraintLayout) binding.root);
        this.binding = binding;
    }

    /** Bind SKU data (quantity, image). */
    public final void bindSku(int actualIndex, PLPProductResp pLPProductResp, ProductSKU productSKU, RemoveItemsV2Activity removeItemsV2Activity) {
        SearchBarBinding itemRemoveProductV2Binding = this.binding;
        Context context = ((ConstraintLayout) itemRemoveProductV2Binding.root).getContext();
        // A null SKU binds nothing, so a recycled row keeps its previous image, size and click
        // listener.
        if (productSKU == null || context == null) {
            return;
        }
        int modifiedQuantity = productSKU.getModifiedQuantity();
        String quantity = productSKU.getQuantity();
        // Available quantity is the ordered quantity minus the removed quantity. For example, "5"
        // and "2" give 3. Both parses are guarded: a bad ordered quantity gives 0, and a bad
        // removed quantity keeps the full quantity.
        int availableQuantity = 0;
        try {
            availableQuantity = quantity != null ? Integer.parseInt(quantity) : 0;
            String removedQuantity = productSKU.getRemovedquantity();
            availableQuantity -= removedQuantity != null ? Integer.parseInt(removedQuantity) : 0;
        } catch (Exception unused) {
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) itemRemoveProductV2Binding.searchField;
        // Unmodified rows show the image at size_90 by size_76. Modified rows get zero size and
        // GONE, so the image takes no space.
        if (modifiedQuantity == 0) {
            constraintLayout.setLayoutParams(new RecyclerView.LayoutParams(context.getResources().getDimensionPixelSize(R.dimen.size_90), context.getResources().getDimensionPixelSize(R.dimen.size_76)));
            constraintLayout.setVisibility(View.VISIBLE);
            String img_plp = AppUtils.buildPlpImageUrl(productSKU);
            ViewHelper.loadImage(null, null, (ImageView) itemRemoveProductV2Binding.label, img_plp);
        } else {
            constraintLayout.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            constraintLayout.setVisibility(View.GONE);
        }
        ((ImageView) itemRemoveProductV2Binding.list).setOnClickListener(new QuantityClickListener(removeItemsV2Activity, actualIndex, modifiedQuantity, availableQuantity, pLPProductResp, productSKU));
    }
}
