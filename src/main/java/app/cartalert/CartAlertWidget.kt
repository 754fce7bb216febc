/*
 * Turns the cart's alert data into a column of text lines inside a padded, pale vertical band and
 * hands that band to the widget host. initialize must run before loadData, because loadData fills
 * the LinearLayout that initialize builds; bindData ignores its argument. loadData reports
 * onViewReady with the filled band, or onRetry when nothing is left to show or anything throws.
 */
package app.cartalert

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.homepage.quaretia2.WidgetCallback
import app.widgets.WidgetDataMapper
import com.google.gson.Gson
import `in`.dmart.dataprovider.model.dvc.CartAlertWidgetData

/**
 * The cart's alert lines (the cart response's alertMessage, one line each) on a pale band. With
 * no message the widget stays hidden.
 */
class CartAlertWidget : WidgetDataMapper() {
    var widgetData: CartAlertWidgetData? = null
    private var root: LinearLayout? = null

    override fun initialize(context: Context) {
        root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Side padding is 12 dp in pixels and top and bottom padding is half of that: at
            // density 2.0 this gives 24 px on the sides and 12 px above and below.
            val pad = (12 * context.resources.displayMetrics.density).toInt()
            setPadding(pad, pad / 2, pad, pad / 2)
            setBackgroundColor(Color.parseColor("#FFF8E3"))
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun getView(): View? = root

    override fun bindData(data: Any?) {}

    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // Any other object is round-tripped through Gson JSON, so a map with matching field
            // names also maps onto CartAlertWidgetData; a parse failure lands in the outer catch.
            widgetData = data as? CartAlertWidgetData
                ?: Gson().let { it.fromJson(it.toJson(data), CartAlertWidgetData::class.java) }
            // Blank entries are dropped, so a list of only empty strings counts as no message.
            val lines = widgetData?.alertMessage.orEmpty().filter { it.isNotBlank() }
            val layout = root
            if (layout == null || lines.isEmpty()) {
                root?.visibility = View.GONE
                callback.onRetry()
                return
            }
            val color = try {
                // A missing textColor and one that Color.parseColor rejects both end at the same
                // fallback colour.
                Color.parseColor(widgetData?.textColor ?: "#373737")
            } catch (e: Exception) {
                Color.parseColor("#373737")
            }
            // Old lines are cleared first, so a repeated loadData replaces the lines instead of
            // appending to them.
            layout.removeAllViews()
            for (line in lines) {
                layout.addView(TextView(layout.context).apply {
                    text = line
                    textSize = 13f
                    setTextColor(color)
                })
            }
            layout.visibility = View.VISIBLE
            callback.onViewReady(layout)
        } catch (e: Exception) {
            root?.visibility = View.GONE
            callback.onRetry()
        }
    }
}
