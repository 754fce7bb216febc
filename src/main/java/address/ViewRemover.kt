/*
 * Acts as a widget callback that, on retry, hides the child at a fixed index inside one of four
 * owners' containers. The kind selects the owner type: 0 for the activity, 1 for the fragment, 2
 * for the product detail activity, and any other value for MyAccountFragment. An owner that does
 * not match its kind makes the cast throw. onViewReady does nothing.
 */
package address

import account.menu.MyAccountFragment
import android.view.View
import android.widget.LinearLayout
import app.homepage.quaretia2.WidgetCallback
import `in`.dmart.dlp.DynamicLinkPageActivityKT
import `in`.dmart.dpdp.DynamicProductDetailActivity
import app.errors.AppUtils

class ViewRemover(
    private val owner: Any,
    private val index: Int,
    private val kind: Int,
) : WidgetCallback {

    override fun onViewReady(view: View) {}

    override fun onRetry() {
        when (kind) {
            0 -> ((owner as DynamicLinkPageActivityKT).binding?.labelObject as LinearLayout?)?.getChildAt(index)
                ?.let { AppUtils.hideView(it) }
            1 -> ((owner as DynamicLinkPageFragment).binding?.labelObject as LinearLayout?)?.getChildAt(index)
                ?.let { AppUtils.hideView(it) }
            // This owner's binding is not nullable and it sets GONE directly; an index with no
            // child is ignored through the safe call.
            2 -> (owner as DynamicProductDetailActivity).binding.rightColumn.getChildAt(index)
                ?.also { it.visibility = View.GONE }
            else -> (owner as MyAccountFragment).binding?.rightColumn?.getChildAt(index)
                ?.let { AppUtils.hideView(it) }
        }
    }
}
