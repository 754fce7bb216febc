/*
 * Returns a ListIteratorAdapter over the view when it is a ViewGroup; otherwise it returns null.
 */
package app.ui.view

import android.view.View
import android.view.ViewGroup
import app.sequence.ListIteratorAdapter

object ViewToGroupMapper : (View) -> ListIteratorAdapter? {
    override fun invoke(view: View): ListIteratorAdapter? {
        val vg = view as? ViewGroup
        return vg?.let { ListIteratorAdapter(it, 1) }
    }
}
