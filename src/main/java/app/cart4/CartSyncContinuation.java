/*
 * Holds the suspended state of ProductListPresenter.addBanners between resumptions. The cart,
 * index and step fields are not set here and are left for addBanners to store and read back.
 */
package app.cart4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CartSyncContinuation extends ContinuationImpl {
    public ProductListPresenter cart;
    public int index;
    public int step;
    public Object result;
    public int label;
    public final ProductListPresenter owner;

    public CartSyncContinuation(ProductListPresenter cart5, ContinuationImpl continuation) {
        super(continuation);
        this.owner = cart5;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells addBanners that it is being resumed with this state object, not
        // called anew.
        this.label |= Integer.MIN_VALUE;
        return this.owner.addBanners(this);
    }
}
