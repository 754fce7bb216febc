package app.checkout.slots

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.core.AppHelpers
import app.homepage.quaretia2.QuaretiaDataListener
import app.errors.AppUtils as WidgetPositionUtils
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import app.errors.AppUtils

/**
 * Helper object for rendering home page widgets (nordetra)
 */
object HomeWidgetRenderer : QuaretiaDataListener {

  /**
   * Render nordetra in home screen positions
   * @param ctx Context
   * @param widgets List of widget data to render
   * @param linlayBase Base position 1 layout
   * @param linlayBase2 Base position 2 layout
   */
  @JvmStatic
  fun renderWidgets(
    ctx: Context?,
    widgets: List<HomePageDataWidgets?>?,
    linlayBase: LinearLayout?,
    linlayBase2: LinearLayout?
  ) {
    // A null or empty list leaves both containers cleared and hidden.
    if (widgets == null || widgets.isEmpty()) {
      linlayBase?.let { AppHelpers.clearAndHide(it) }
      linlayBase2?.let { AppHelpers.clearAndHide(it) }
    } else {
      // Containers are emptied before widgets are added, so repeated calls do not stack duplicate
      // views.
      linlayBase?.let {
        it.removeAllViews()
        it.visibility = View.VISIBLE
      }
      linlayBase2?.let {
        it.removeAllViews()
        it.visibility = View.VISIBLE
      }

      for (widget in widgets) {
        val quaretiaWidget = AppUtils.createWidgetForTemplate(ctx, widget, this, null)
        val widgetData = widget?.widgetData
        val widgetContext = widget?.context

        // Entries with no widget for their template are skipped entirely.
        if (quaretiaWidget != null) {
          // Set default position if not specified
          if (widgetContext?.widgetEligibilityPosition?.let { it.length > 0 } != true) {
            // If widgetContext is null this assignment does nothing, and the position passed on
            // stays null.
            widgetContext?.widgetEligibilityPosition = "top"
          }

          quaretiaWidget.initialize(ctx)
          quaretiaWidget.bindData(this)
          quaretiaWidget.setWidgetContext(widgetContext)

          // Add widget view to appropriate position
          WidgetPositionUtils.addViewToPosition(
            widgetContext?.widgetEligibilityPosition,
            linlayBase,
            null,
            linlayBase2,
            null,
            quaretiaWidget.view
          )
          // This is read right after the view is added, and is later used to reach this widget's
          // view or passed to the click listener.
          val lastIndex = WidgetPositionUtils.getLastChildIndex(
            widgetContext?.widgetEligibilityPosition,
            linlayBase,
            null,
            linlayBase2,
            null
          )

          // Only data whose string form is exactly "{}" is hidden. Null widgetData yields null
          // here and goes to loadData.
          if (widgetData?.toString() == "{}") {
            // Hide empty widget
            val child = WidgetPositionUtils.getChildAtPosition(
              widgetContext?.widgetEligibilityPosition,
              linlayBase, null, linlayBase2, null, lastIndex
            )
            child?.visibility = View.GONE
          } else {
            // Load widget data
            AppUtils.prepareWidgetContext(widgetContext)
            quaretiaWidget.loadData(widgetData, EligibilityViewUpdater(widgetContext, lastIndex, linlayBase, linlayBase2))
          }
        }
      }
    }
  }

  /**
   * Empty implementation of QuaretiaDataListener
   */
  override fun onDataReceived(model: DataModel?) {
  }
}
