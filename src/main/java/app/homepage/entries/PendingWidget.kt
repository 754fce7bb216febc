package app.homepage.entries

import app.homepage.quaretia2.QuaretiaWidget
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

/**
 * A widget placed on a dynamic page: its page data, its index in its container and the widget.
 * The pages keep those that reload on resume (pending) and those shown only to a signed-in user
 * (sticky / secure).
 */
open class PendingWidget {
    var item: HomePageDataWidgets? = null
    var position: Int = 0
    var widget: QuaretiaWidget? = null

    /** The page data under the names the sticky lists and the dynamic screens read. */
    var widgets: HomePageDataWidgets?
        get() = item
        set(value) {
            item = value
        }
    /** The widget itself, under the name the dynamic link page's entries use. */
    var widgetItem: QuaretiaWidget?
        get() = widget
        set(value) {
            widget = value
        }
    var homePageData: HomePageDataWidgets?
        get() = item
        set(value) {
            item = value
        }
}

typealias StickyWidget = PendingWidget
