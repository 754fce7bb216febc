package databinding

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A refunded product of the order details (item_product_list_v2_d): image and type icon, name,
 * variant, refunded quantity, the refund amount badge, the free tag and the divider under it.
 */
class RefundProductRowBinding(
    @JvmField val rootLayout: LinearLayout,
    @JvmField val headerView: View,
    @JvmField val badgeView: LinearLayout,
    @JvmField val actionView: LinearLayout,
    @JvmField val thumbView: ImageView,
    @JvmField val iconView: ImageView,
    @JvmField val animationView: TextView,
    @JvmField val extraView: TextView,
    @JvmField val footerView: TextView,
    @JvmField val titleView: TextView,
    @JvmField val priceView: TextView
)
