/*
 * A single Runnable whose run method performs one UI or navigation action per kind code, using
 * only the three values fixed at construction. Depending on the kind, it recolours and rescales a
 * view, loads HTML into a WebView, reveals a savings suffix with an animation, starts a pin code
 * search, passes an address's coordinates or a search query to a callback, scrolls a list to the
 * selected SKU, or sizes and loops a Lottie animation. Each call to run repeats the chosen action.
 */
package app.dispatch2

import address.listing.callbacks.AddressResultHandler
import android.animation.ValueAnimator
import android.app.job.JobParameters
import android.content.Context
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.location.Address
import android.media.AudioTrack
import android.view.Surface
import android.view.View
import android.view.animation.AnimationUtils
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import com.google.android.exoplayer2.util.Assertions
import app.callbacks3.HomeUiHelper
import app.callbacks3.PinCodeListener
import app.orders.ui.SwitchCallback
import app.ui.binding.ProductCardBinding5
import app.ui.binding.SavingsViewHolder
import app.ui.binding.WebPairBinding
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.LottieComposition
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.text.StringUtils
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dorromex.Selection
import `in`.dmart.pincode.v2.PinCodeV2Activity
import `in`.dmart.search.SearchActivity
import java.util.Arrays
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import `in`.dmart.R
/**
 * Runs one of several fixed actions chosen by kind, casting target and payload to the types that
 * branch expects. A mismatched pair throws ClassCastException, and any kind not listed is
 * treated as the Lottie branch.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any,
    @JvmField val payload: Any,
) : Runnable {
    /**
     * The when has no return value, so each branch acts only through side effects on the cast
     * target.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val color = payload as Selection
                val target = target as View
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse,
                // and this branch does not catch it.
                target.setBackgroundColor(Color.parseColor(color.strokeColor))
                // A ViewPropertyAnimator starts on its own, so the scale back to 1.0 runs over 200
                // ms without a start call.
                target.animate().scaleX(1.0F).setDuration(200L)
            }
            1 -> {
                val binding = target as WebPairBinding
                val content = payload as String
                // Relative URLs inside the HTML resolve against the font resource folder given as
                // base URL, and the history URL is left null.
                binding.rightWeb.loadDataWithBaseURL("file:///android_res/font/", content, "text/html", "UTF-8", null)
            }
            3 -> {
                val holder = target as SavingsViewHolder
                AppUtils.showView(holder.suffixText)
                // The payload here must be a Context, used only to load the animation resource.
                // The view is shown before the animation starts.
                val animation = AnimationUtils.loadAnimation(payload as Context, R.anim.savings_suffix_in)
                holder.suffixText.startAnimation(animation)
            }
            5 -> {
                // The trimmed result is converted to a String before it is passed to the static
                // search call.
                val trimmed = StringUtils.trim(payload as String).toString()
                val pinCodeV2Activity = target as PinCodeV2Activity
                PinCodeV2Activity.searchPinCode(pinCodeV2Activity, trimmed)
            }
            6 -> {
                val address = payload as Address
                ((target as AddressResultHandler).invoke(Pair(address.latitude, address.longitude)))
            }
            12 -> {
                val activity = target as SearchActivity
                activity.queryCallback.invoke(payload as String)
            }
            15 -> {
                val address = payload as Address
                ((target as SwitchCallback).invoke(Pair(address.latitude, address.longitude)))
            }
            28 -> {
                var pos = 0
                var selected = -1
                // The element type is not checked by this cast, so a wrong element would fail only
                // when isSelected is read. If no SKU is selected, selected stays -1.
                for (next in target as ArrayList<ProductSKU>) {
                    if (next.isSelected) {
                        selected = pos
                        break
                    } else { pos++ }
                }
                val binding = payload as ProductCardBinding5
                // For example, SKUs with selection flags false, true, true scroll the list to
                // position 1.
                val recyclerView = binding.priceText as RecyclerView
                recyclerView.scrollToPosition(selected)
            }
            else -> {
                val lottieAnimationView = target as LottieAnimationView
                val composition = payload as LottieComposition
                try {
                    val width = lottieAnimationView.width
                    val compositionBounds = composition.bounds
                    // This guards against a view that has not been laid out yet and against
                    // dividing by a zero composition width.
                    if (width > 0 && compositionBounds.width() > 0) {
                        // Calculate ratio of the composition's aspect ratio
                        val ratio = compositionBounds.height()
                            .toFloat() / compositionBounds.width().toFloat()
                        // New Height
                        val newHeight = (width * ratio).toInt()
                        val layoutParams = lottieAnimationView.layoutParams
                        layoutParams.height = newHeight
                        lottieAnimationView.layoutParams = layoutParams
                        lottieAnimationView.requestLayout()
                    }
                    // Playback starts after any resize, loops without end, and renders in hardware
                    // mode.
                    AppUtils.showView(lottieAnimationView)
                    lottieAnimationView.repeatCount = ValueAnimator.INFINITE
                    lottieAnimationView.setRenderMode(RenderMode.HARDWARE)
                    lottieAnimationView.playAnimation()
                } catch (e: Exception) {
                    Exception(e)
                    // Any exception in this branch is recorded to Crashlytics and not rethrown, so
                    // the runnable ends normally.
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

}
