/*
 * Adapts cart item and variant callbacks onto a ProductListPresenter. A cancel refreshes its
 * banners, and an item change forwards the item id and quantity to onBannerItemClicked. Cart
 * updates and SKU picks are accepted but ignored.
 */
package app.cart4;

import in.dmart.addtocart.model.CartItems;
import in.dmart.dataprovider.model.dpdp.ProductSKU;

import cart.callback.CartItemListener;
import app.cart5.VariantCallback;

public final class CartActionListener implements CartItemListener, VariantCallback {
    public final ProductListPresenter cart;

    public CartActionListener(ProductListPresenter cart5) {
        this.cart = cart5;
    }

    @Override
    public final void onCancel() {
        this.cart.refreshBanners();
    }

    @Override
    public final void onCartItemChanged(CartItems items, int itemId, int quantity) {
        // The CartItems argument is not forwarded; only the id and the new quantity reach the
        // presenter.
        ProductListPresenter.onBannerItemClicked(this.cart, itemId, quantity);
    }

    @Override
    public final void onCartUpdated() {
    }

    @Override
    public final void onSkuPicked(int itemId, ProductSKU pSku) {
    }
}
