package app.entry

import app.homepage.quaretia2.QuaretiaWidget
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets

/**
 * A widget of a dynamic page with the data and position it was added with, so that the page can
 * reload it on resume.
 */
class WidgetEntry {
    lateinit var homePageData: HomePageDataWidgets
    var position = 0
    var widget: QuaretiaWidget? = null
}
