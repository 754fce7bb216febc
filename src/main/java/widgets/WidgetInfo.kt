package widgets

import app.homepage.quaretia2.QuaretiaWidget
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

/** A widget of the account page that binds its data again when the page refreshes: its item, index and widget. */
class WidgetInfo {
    var index = 0
    var homePageDataWidgetSDK: HomePageDataWidgets? = null
    var widget: QuaretiaWidget? = null
}
