@file:JvmName("ViewExtensions")

package extensions

import android.content.Context
import android.view.View

// Visibility of a view that may be missing; nothing happens without one. Each also has a form
// that takes the view as its argument.

fun View?.showView() {
    this?.visibility = View.VISIBLE
}

fun View?.hideView() {
    this?.visibility = View.GONE
}

fun View?.show() = showView()

fun View?.hide() = hideView()

fun View?.visible() = showView()

fun View?.gone() = hideView()

fun View?.setVisible() = showView()

fun View?.setGone() = hideView()

fun View?.invisible() {
    this?.visibility = View.INVISIBLE
}

fun View?.setInvisible() = invisible()

fun View?.isVisible(): Boolean = this?.visibility == View.VISIBLE

@JvmName("showViewOf")
fun showView(view: View?) = view.showView()

@JvmName("hideViewOf")
fun hideView(view: View?) = view.hideView()

@JvmName("setVisibleOf")
fun setVisible(view: View?) = view.showView()

@JvmName("setGoneOf")
fun setGone(view: View?) = view.hideView()

@JvmName("setInvisibleOf")
fun setInvisible(view: View?) = view.invisible()

// Pixels for [dp] density-independent pixels on this screen.
fun dpToPx(dp: Int, context: Context): Int = (dp * context.resources.displayMetrics.density).toInt()
