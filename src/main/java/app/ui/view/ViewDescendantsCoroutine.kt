package app.ui.view

import android.view.View
import android.view.ViewGroup
import app.sequence.ListIteratorAdapter

// Yields the view itself, then every view below it when it is a group.
suspend fun SequenceScope<View>.viewDescendants(
    view: View
) {
    yield(value = view)

    if (view is ViewGroup) {
        // Only groups descend, so the root always comes before any of its children.
        yieldAll(ViewTreeIterator(ListIteratorAdapter(view, 1)))
    }
}
