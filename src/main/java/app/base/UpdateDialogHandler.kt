/*
 * Callback bound to a BaseActivity that takes two untyped arguments and uses its kind to pick one
 * action: completing a downloaded app update, dismissing the update dialog, or applying window
 * insets as padding. Every call returns Unit.
 */
package app.base

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import android.content.DialogInterface
import android.view.View
import app.errors.AppUtils
import androidx.core.view.WindowInsetsCompat
import `in`.dmart.R

/**
 * kind 0 and any other value apply window insets, 1 completes the downloaded app update,
 * 2 dismisses the update dialog.
 */
class UpdateDialogHandler(val owner: BaseActivity, val kind: Int) : Function2<Any, Any, Any> {

    /**
     * extra is not stored, so this behaves like the two-argument constructor.
     */
    constructor(owner: BaseActivity, extra: Any?, kind: Int) : this(owner, kind)

    override fun invoke(p1: Any, p2: Any): Any {
        val b = owner
        when (kind) {
            0 -> {
                applyInsets(p1, p2, b)
            }
            1 -> {
                val dialog = p1 as android.content.DialogInterface
                val which = p2 as Int
                
                b.updateDialogShowing = false
                // The update manager is created once from the application context and kept on the
                // activity for later calls.
                if (b.billingUpdateManager == null) {
                    b.billingUpdateManager = AppUpdateManagerFactory.create(b.applicationContext)
                }
                val manager = b.billingUpdateManager
                if (manager != null) {
                    // Completes the downloaded update through the Play Core service connection
                    manager.completeUpdate()
                }
            }
            2 -> {
                val dialog = p1 as android.content.DialogInterface?
                val which = p2 as Int
                
                dialog?.dismiss()
                b.updateDialogShowing = false
            }
            else -> {
                applyInsets(p1, p2, b)
            }
        }
        return kotlin.Unit
    }

    /**
     * p1 must be a View and p2 a WindowInsetsCompat, or the casts throw. Left, top and right
     * padding come from mask 519. The bottom uses mask 8's bottom when that type is visible: with
     * a 519 bottom of 48 and a mask 8 bottom of 300 the padding is 300, otherwise 48.
     */
    private fun applyInsets(p1: Any, p2: Any, b: BaseActivity) {
        val v = p1 as View
        val ws = p2 as WindowInsetsCompat
        
        val impl = ws
        val insets = impl.getInsets(519)
        val other = impl.getInsets(8)
        val imeVisible = impl.isVisible(8)
        v.setPadding(insets.left, insets.top, insets.right, if (imeVisible) other.bottom else insets.bottom)
        b.baseBinding?.thirteenthView?.setBackgroundColor(androidx.core.content.ContextCompat.getColor(b, R.color.dmart_white))
    }
}
