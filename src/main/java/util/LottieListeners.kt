package util

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieListener

/**
 * A splash animation file was read: plays it in the view, repeatCount times more (-1 loops).
 * kind 0 is a .lottie (zip) file, 1 a JSON file; a failure to play runs onFailed.
 */
class LottieLoadedListener(
    val animationView: LottieAnimationView,
    val repeatCount: Int,
    val onFailed: () -> Any?,
    val kind: Int
) : LottieListener<LottieComposition> {
    override fun onResult(result: LottieComposition?) {
        if (result == null) {
            onFailed()
            return
        }
        try {
            animationView.setComposition(result)
            animationView.repeatCount = repeatCount
            animationView.playAnimation()
        } catch (e: Exception) {
            onFailed()
        }
    }
}

/** A .lottie (zip) splash animation could not be read: runs onFailed. */
class LottieErrorListener(val onFailed: (() -> Any?)?, val kind: Int) : LottieListener<Throwable> {
    override fun onResult(result: Throwable?) {
        onFailed?.invoke()
    }
}

/** A JSON splash animation could not be read: runs onFailed. */
class LottieFailureListener(val onFailed: (() -> Any?)?, val kind: Int) : LottieListener<Throwable> {
    /** kind 1: a home tab's animation failed to load; nothing is run, the view stays empty. */
    constructor(kind: Int) : this(null, kind)

    override fun onResult(result: Throwable?) {
        onFailed?.invoke()
    }
}
