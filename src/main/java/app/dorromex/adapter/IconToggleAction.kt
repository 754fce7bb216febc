/*
 * Shows a FramedImage row's icon when kind is 0 and hides it otherwise; any other binding type
 * makes invoke throw.
 */
package app.dorromex.adapter

import app.ui.binding.FramedImageBinding
import app.errors.AppUtils

class IconToggleAction(@JvmField val holder: CategoryViewHolder, @JvmField val kind: Int) : () -> Unit {

    override fun invoke() {
        if (kind == 0) {
            AppUtils.showView((holder.binding as FramedImageBinding).ivIcon)
        } else {
            AppUtils.hideView((holder.binding as FramedImageBinding).ivIcon)
        }
    }
}
