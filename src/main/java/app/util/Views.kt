package app.util

import android.view.View
import androidx.viewbinding.ViewBindings

/** View lookups of the hand-written bindings (the classification fragment's views). */
object Views {

    /** The child of [rootView] with [id], or null when the layout lacks it. */
    @JvmStatic
    fun findChildViewById(rootView: View, id: Int): View? = ViewBindings.findChildViewById(rootView, id)
}
