package notifyme

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import address.session.DmUiHelper
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.dpdp.ProductSKU

/**
 * Runs when a product card's notify-me request has gone through (ClickHandler kind 22, kind 3
 * here): the card's notify-me button shows the product's new state (the icon and text inside
 * [layout]).
 */
class ViewHolderTask(
    private val layout: LinearLayout,
    private val clicked: View,
    private val product: ProductSKU?,
    private val holder: Any?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        DmUiHelper.setNotifyMeState(
            layout, layout.context, AppUtils.getNotifyMeWidgetsText(), AppUtils.getNotifiedWidgetsText(),
            product?.isNotified == true, firstChild(layout, ImageView::class.java), firstChild(layout, TextView::class.java)
        )
    }

    private fun <T : View> firstChild(group: ViewGroup, type: Class<T>): T? {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            if (type.isInstance(child)) return type.cast(child)
        }
        return null
    }
}
