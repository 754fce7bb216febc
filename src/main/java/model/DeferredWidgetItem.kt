package model

import app.homepage.quaretia2.QuaretiaWidget
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

/** A product page widget bound again with its own data on every resume: its item, index and widget. */
class DeferredWidgetItem {
    var widget: HomePageDataWidgets? = null
    var index = 0
    var target: QuaretiaWidget? = null
}
