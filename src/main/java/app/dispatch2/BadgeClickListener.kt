package app.dispatch2

import android.view.View
import android.widget.ImageView

/**
 * Outcome of a background image load (SortFilterAction kind 0): a loaded image ([kind] 0) is shown,
 * a failed one (1) is hidden.
 */
class BadgeClickListener(private val imageView: ImageView, private val kind: Int) : () -> Unit {
    override fun invoke() {
        imageView.visibility = if (kind == 0) View.VISIBLE else View.GONE
    }
}
