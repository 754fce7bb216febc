package model

import app.homepage.quaretia2.QuaretiaWidget
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

/** A product page widget whose data url is secure, fetched only while signed in: its item, index and widget. */
class SecureWidgetItem {
    var widget: HomePageDataWidgets? = null
    var index = 0
    var target: QuaretiaWidget? = null
}
