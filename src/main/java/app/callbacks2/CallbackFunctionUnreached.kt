// Branches of CallbackFunction.invoke (app/callbacks2/CallbackFunction.kt) that nothing in the app creates
// (only AppUpdateWidget creates CallbackFunctions, kinds 8 and 9): kind 3 (the cart update dialog;
// holders.CartDialogHolder is missing and ValidateCartResponse has no getOrderId/getDeltaProducts/getCartValue),
// kind 4 (errors.ErrorSink is missing) and kinds 15/16 (CartExceptionV2Widget has no host). They stay here
// as they stood there, out of the build (build-excludes.txt).
package app.callbacks2

import errors.ErrorSink
import holders.CartDialogHolder

// kind 3
            3 -> {
                val validateResponse = p1 as ValidateCartResponse?
                val activity = this.receiver as DynamicViewCartActivityKT
                // A CartDialogHelper is created on first use and the same instance is reused
                // afterwards.
                if (CartDialogHolder.connectionPool == null) {
                    CartDialogHolder.connectionPool = CartDialogHelper()
                }
                val helper = CartDialogHolder.connectionPool
                if (helper != null) {
                    // A null response passes null order id, delta products and cart value.
                    helper.showCartUpdateDialog(
                        activity,
                        true,
                        if (validateResponse != null) validateResponse.getOrderId() else null,
                        if (validateResponse != null) validateResponse.getDeltaProducts() else null,
                        if (validateResponse != null) validateResponse.getCartValue() else null,
                        activity as DynamicViewCartActivityKT
                    )
                }
                return Unit
            }

// kind 4
            4 -> {
                val throwable = p1 as Throwable
                (this.receiver as ErrorSink).onFailure(throwable)
                return Unit
            }

// kinds 15 and 16
            // Kind 15 passes false and kind 16 passes true, and otherwise they match.
            15 -> {
                val productResponse = p1 as PLPProductResp
                val widget = this.receiver as CartExceptionV2Widget
                val callbacks = widget.host
                // With no host attached, the click is dropped.
                if (callbacks != null) {
                    (callbacks as ICheckoutWidgetCallbacks).onProductClicked(productResponse, false)
                }
                return Unit
            }
            16 -> {
                val productResponse = p1 as PLPProductResp
                val widget = this.receiver as CartExceptionV2Widget
                val callbacks = widget.host
                if (callbacks != null) {
                    (callbacks as ICheckoutWidgetCallbacks).onProductClicked(productResponse, true)
                }
                return Unit
            }
