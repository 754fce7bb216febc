// Library code (Material progress indicator and cross-fade drawable animations, kinds 1 and 4; Lottie
// drawable progress, kind 5; Material TextInputLayout end-icon fade, kind 6) that the build merged into
// AnimatorUpdateHandler (app/orders/ui/AnimatorUpdateHandler.kt) and that nothing in the app creates;
// it stays here as it stood there, out of the build (build-excludes.txt).
package app.orders.ui

import com.airbnb.lottie.a_2
import com.airbnb.lottie.v_2
import com.google.android.material.textfield.h
import drawable.FadeDrawable
import widget.AnimatedProgressView

            1 -> {
                val view = orderItemView as AnimatedProgressView
                view.animationProgress = animator.animatedValue as Float
                view.invalidate(view.index)
            }
            4 -> {
                // A float from 0 to 1 is scaled to an alpha of 0 to 255, so 0.5 gives 127.
                val alpha = animator.animatedValue as Float
                (orderItemView as FadeDrawable).fadeLayer.setAlpha((255 * alpha).toInt())
                // The cast on the line above smart-casts orderItemView, so it can be used as
                // FadeDrawable without a second cast.
                orderItemView.fadeProgress = alpha
            }
            5 -> {
                val view = orderItemView as v_2
                // A null setting is treated as AUTOMATIC, so only an explicit ENABLED redraws the
                // whole drawable.
                val asyncUpdates = view.O
                // Redraw the whole drawable when async updates are on, otherwise push the progress to the layer
                if ((asyncUpdates ?: a_2.AUTOMATIC) == a_2.ENABLED) {
                    view.invalidateSelf()
                } else {
                    view.t?.r(view.b.a())
                }
            }
            6 -> (orderItemView as h).d.setAlpha(animator.animatedValue as Float)
