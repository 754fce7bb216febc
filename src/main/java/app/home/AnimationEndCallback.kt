/*
 * Animator listener that acts only when an animation ends: it shows the view and layout if they
 * are non-null, asks the search hint controller to update, and then runs the update task. Start,
 * repeat and cancel do nothing.
 */
package app.home

import android.animation.Animator
import android.view.View
import android.widget.LinearLayout
import app.widget.actions.ViewUpdateTask
import app.errors.AppUtils

class AnimationEndCallback(
    val view: View?,
    val layout: LinearLayout?,
    val callback: SearchHintController?,
    val action: ViewUpdateTask
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {

        if (view != null) {
            AppUtils.showView(view)
        }

        if (layout != null) {
            AppUtils.showView(layout)
        }

        callback?.updateSearchHint()

        action.invoke()
    }

    override fun onAnimationRepeat(animation: Animator) {}

    override fun onAnimationStart(animation: Animator) {}
}
