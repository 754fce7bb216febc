package bindings

import android.view.View

/**
 * The views of an order or shipment list widget that SharedAppState binds: the inner header (title, "view
 * all" text and the clickable header row), the page-dot row and the horizontal list.
 */
open class IndicatorWidgetBinding(
    @JvmField val titleText: View,
    @JvmField val viewAllText: View,
    @JvmField val headerLayout: View,
    @JvmField val indicatorLayout: View,
    @JvmField val itemsRecycler: View
)
