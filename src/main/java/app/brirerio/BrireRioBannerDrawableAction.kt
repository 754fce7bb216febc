/*
 * Invoked as a no-argument function, it makes the binding's image view visible and sets the square
 * product placeholder drawable on it, resolved from the given context.
 */
package app.brirerio

import android.content.Context
import androidx.core.content.ContextCompat as ColorResolver
import app.ui.binding.ProgressItemBinding
import `in`.dmart.R
import `in`.dmart.ui.ProportionalImageView
import app.errors.AppUtils

class BrireRioBannerDrawableAction(
    @JvmField
    val holder: ProgressItemBinding,
    @JvmField
    val context: Context,
    @JvmField
    val variant: Int,
) : () -> Unit {
    override fun invoke() {
        val contentView = holder.contentView as ProportionalImageView
        AppUtils.showView(contentView)
        // ContextCompat resolves the drawable against the context's theme, so the placeholder
        // matches the screen it is shown on.
        val drawable = ColorResolver.getDrawable(context, R.drawable.ic_placeholder_product_square)
        (holder.contentView as ProportionalImageView).setImageDrawable(drawable)
    }
}
