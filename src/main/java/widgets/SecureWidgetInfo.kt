package widgets

import app.homepage.quaretia2.QuaretiaWidget
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

/** A widget of the account page whose data url is secure, fetched only while signed in: its item, index and widget. */
class SecureWidgetInfo {
    var index = 0
    var homePageDataWidgetsSDK: HomePageDataWidgets? = null
    var widget: QuaretiaWidget? = null
}
