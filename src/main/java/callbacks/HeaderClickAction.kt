package callbacks

import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.InnerHeaderModel

/** Run with the inner header's model when the header row is tapped. */
typealias HeaderClickAction = (InnerHeaderModel) -> Any?
