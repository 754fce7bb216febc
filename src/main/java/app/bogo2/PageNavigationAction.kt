/*
 * Handles a tap on a product list's navigation arrow. When the fragment's listener is a
 * BoGoActivity, it notifies the fragment and logs a previous or next click with the tab name. It
 * then asks the activity's boGoFragment to turn its pager back or forward.
 */
package app.bogo2

import android.os.Bundle
import `in`.dmart.bogo.BoGoActivity

class PageNavigationAction(
    val fragment: ProductListFragment, val direction: Int
) : () -> Unit {
    override fun invoke() {
        // Direction 0 means previous, and every other value means next.
        when (direction) {
            0 -> {
                // With any other listener the tap does nothing, not even logging.
                if (fragment.listener is BoGoActivity) {
                    fragment.onNavigationArrowClick()
                    val listener = fragment.listener
                    val tabName = fragment.tabName
                    // A logging failure is ignored, so the page still turns.
                    try {
                        val bundle = Bundle()
                        // A null tab name is logged as an empty title.
                        bundle.putString("pageTitle", tabName ?: "")
                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                            listener, null, null, "CLP_Previous_Click", bundle, 102
                        )
                    } catch (_: Exception) {}
                    (fragment.listener as BoGoActivity).boGoFragment?.setUpListeners()
                }
            }

            else -> {
                // Mirrors the branch above with the next event, then calls setUpViews, which moves
                // one page forward.
                if (fragment.listener is BoGoActivity) {
                    fragment.onNavigationArrowClick()
                    val listener = fragment.listener
                    val tabName = fragment.tabName
                    try {
                        val bundle = Bundle()
                        bundle.putString("pageTitle", tabName ?: "")
                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                            listener, null, null, "CLP_Next_Click", bundle, 102
                        )
                    } catch (_: Exception) {}
                    (fragment.listener as BoGoActivity).boGoFragment?.setUpViews()
                }
            }
        }
    }
}
