/*
 * Keeps the suspended state of ProductListPresenter.loadBannersSafely between resumptions, so that
 * the call can pick up where it left off.
 */
package app.cart4;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CartBuildContinuation extends ContinuationImpl {
    public ProductListPresenter cart;
    public Object result;
    public int label;
    public final ProductListPresenter owner;

    public CartBuildContinuation(ProductListPresenter cart5, ContinuationImpl continuation) {
        super(continuation);
        this.owner = cart5;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks the call as a resumption, so loadBannersSafely reuses this
        // object instead of starting afresh.
        this.label |= Integer.MIN_VALUE;
        return ProductListPresenter.loadBannersSafely(this.owner, this);
    }
}
