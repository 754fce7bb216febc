package androidx.lifecycle

import android.view.View
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import app.ui.binding.ProductCardBinding5
import com.bumptech.glide.SharedAppState

/**
 * Work posted to the main thread. Kind 21: the rating sheet's review text got focus, so the sheet
 * scrolls to its end to keep the text above the keyboard. Kind 23: a short message ([target] is
 * its text) from a background job.
 */
class MainThreadTask(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            21 -> ((target as ProductCardBinding5).header as NestedScrollView?)?.fullScroll(View.FOCUS_DOWN)
            23 -> SharedAppState.application?.let { Toast.makeText(it, target as String?, Toast.LENGTH_SHORT).show() }
        }
    }
}
