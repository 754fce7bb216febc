/*
 * Forwards a click to onRailClick with the clicked view's Int tag; kind 0 requires a non-null
 * owner, while other kinds ignore a null owner.
 */
package quabetix

import android.view.View

class CuratedClickListener(
    private val owner: QuabeTixHolder?,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val tag = view.tag as Int
                owner!!.onRailClick(tag)
            }
            else -> {
                val tag = view.tag as Int
                owner?.onRailClick(tag)
            }
        }
    }
}
