package app.pdp

import android.view.View
import android.widget.TextView

/** Small helpers of the product page's image slider. */
object PdpUtils {
    /** The "bought before" label over the image shows only for a product the user bought recently. */
    @JvmStatic
    fun setNetPriceLabelVisibility(label: TextView?, recentlyBought: Boolean) {
        label?.visibility = if (recentlyBought) View.VISIBLE else View.GONE
    }
}
