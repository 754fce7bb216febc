package app.ui.view

import android.view.KeyEvent
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.KeyEventDispatcher
import androidx.core.view.ViewCompat
import java.util.WeakHashMap

/**
 * Key-event and content dispatch for views, through androidx's ViewCompat. The maps hold the
 * per-view state that the dispatch code here keeps beside it.
 */
object KeyDispatchHelper {

    @JvmField
    val viewMap = WeakHashMap<View, Any?>()

    @JvmField
    val viewTags = WeakHashMap<View, Any?>()

    @JvmField
    val dispatchCache = WeakHashMap<View, Any?>()

    // Offers the key event to the unhandled-key listeners of [view]'s hierarchy first.
    @JvmStatic
    fun dispatchToView(view: View?, event: KeyEvent): Boolean =
        view != null && KeyEventDispatcher.dispatchBeforeHierarchy(view, event)

    // Hands [payload] to the view's content receiver; what it leaves unconsumed comes back.
    @JvmStatic
    fun receiveContent(view: View, payload: ContentInfoCompat): ContentInfoCompat? = ViewCompat.performReceiveContent(view, payload)
}
