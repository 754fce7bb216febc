// Branches of CallbackFunction.invoke (app/callbacks2/CallbackFunction.kt) that nothing in the app creates:
// kind 4 (errors.ErrorSink is missing) and kinds 15/16 (CartExceptionV2Widget has no host). They stay here
// as they stood there, out of the build (build-excludes.txt).
package app.callbacks2

import errors.ErrorSink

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
