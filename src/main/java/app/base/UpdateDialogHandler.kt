package app.base

import android.content.DialogInterface
import android.util.Log
import android.view.View
import app.errors.AppUtils
import P.A0_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import `in`.dmart.R

/**
 * kind 0 and any other value apply window insets, 1 completes the downloaded app update,
 * 2 dismisses the update dialog.
 */
class UpdateDialogHandler(val owner: BaseActivity, val kind: Int) : Function2<Any, Any, Any> {

    constructor(owner: BaseActivity, extra: vb.c_2, kind: Int) : this(owner, kind)

    /**
     * What p1 and p2 hold depends on kind: a View and insets for the inset case, a dialog and a
     * button index for 1 and 2. The result is always Unit.
     */
    override fun invoke(p1: Any, p2: Any): Any {
        val b = owner
        when (kind) {
            0 -> {
                applyInsets(p1, p2, b)
            }
            1 -> {
                val dialog = p1 as android.content.DialogInterface
                val which = p2 as Int
                
                // The flag is cleared before the update starts, so the dialog can be offered
                // again.
                b.updateDialogShowing = false
                // The update manager is created once and cached on the owning activity.
                if (b.billingUpdateManager == null) {
                    b.billingUpdateManager = AppUtils.getAppUpdateManager(b.applicationContext)
                }
                val manager = b.billingUpdateManager
                if (manager != null) {
                    // Completes the downloaded update through the Play Core service connection
                    val packageName = manager.c.packageName
                    val service = manager.a
                    val connection = service.a
                    if (connection == null) {
                        val args = arrayOf<Any?>(-9)
                        val logger = com.google.android.play.core.appupdate.k_2.e
                        // Level 6 is Log.ERROR, so the message is logged only when error logging
                        // is enabled for the PlayCore tag.
                        if (Log.isLoggable("PlayCore", 6)) {
                            Log.e("PlayCore", G2.p_2.e(logger.a, "onError(%d)", args))
                        }
                        Tasks.forException<Any>(com.google.android.play.core.review.a_2(-9))
                    } else {
                        val args = arrayOf<Any?>(packageName)
                        com.google.android.play.core.appupdate.k_2.e.d("completeUpdate(%s)", args)
                        val source = TaskCompletionSource<Any>()
                        val request = com.google.android.play.core.appupdate.g_2(service, source, source, packageName, 1)
                        val postedRequest = com.google.android.play.core.appupdate.g_2(connection, source, source, request, 2)
                        // The wrapped request runs on the connection's handler, not on the calling
                        // thread.
                        connection.a().post(postedRequest)
                        source.task
                    }
                }
            }
            2 -> {
                // A null dialog skips dismiss, but the showing flag is still cleared.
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

    private fun applyInsets(p1: Any, p2: Any, b: BaseActivity) {
        val v = p1 as View
        val ws = p2 as A0_2
        
        val impl = ws.a
        val insets = impl.f(519)
        val other = impl.f(8)
        val imeVisible = impl.o(8)
        // Left, top and right padding come from insets. The bottom comes from other when
        // imeVisible is true.
        v.setPadding(insets.a, insets.b, insets.c, if (imeVisible) other.d else insets.d)
        // The label background is reset to white each time insets are applied.
        b.binding?.eighthLabel?.setBackgroundColor(D.h.getColor(b, R.color.dmart_white))
    }
}
