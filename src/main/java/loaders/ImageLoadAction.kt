package loaders

import android.view.View
import app.handlers.TaggedHandler
import bindings.GreetingBinding

/** Kind 11: the greeting widget's right image could not load, so it is hidden. */
class ImageLoadAction(private val target: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        ((target as TaggedHandler).payload as GreetingBinding?)?.rightImage?.visibility = View.GONE
    }
}
