/*
 * Shows a padded block of HTML text. initialize builds the TextView, and getView returns it.
 * loadData fills it from a map of widget data and hands it to callback.onViewReady. If initialize
 * has not run yet, or the "text" entry is missing or blank, loadData only calls callback.onRetry.
 */
package app.bogo

import android.content.Context
import android.graphics.Color
import android.support.v4.media.session.AppViewHelpers
import android.view.View
import android.widget.TextView
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.WidgetCallback
import app.homepage.quaretia2.TaltaVia
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

/**
 * A block of formatted text in a sheet (kind 25: the size chart's "RichTextWidget"): the widget
 * data's "text" as HTML, in its "textColor" on its "bgColor".
 */
class SizeChartBogoHolder(private val kind: Int) : QuaretiaWidget {
    private var textView: TextView? = null
    private var widgetContext: WidgetContext? = null

    override fun initialize(context: Context) {
        // 16 dp converted to pixels, with half of it used top and bottom, so density 2.0 gives 32
        // px at the sides and 16 px vertically.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        textView = TextView(context).apply {
            setPadding(padding, padding / 2, padding, padding / 2)
            setTextColor(Color.parseColor("#212121"))
            textSize = 14f
        }
    }

    override fun getView(): View? = textView

    override fun setWidgetContext(context: WidgetContext?) {
        widgetContext = context
    }

    override fun bindData(data: Any?) {}

    override fun loadData(params: Any?, callback: WidgetCallback) {
        val view = textView ?: return callback.onRetry()
        val data = params as? Map<*, *>
        val text = data?.get("text") as? String
        if (text.isNullOrBlank()) {
            callback.onRetry()
            return
        }
        view.text = AppViewHelpers.fromHtml(text)
        // A colour string that Color.parseColor rejects throws here and is ignored. A bad
        // textColor also skips bgColor, but the text stays set.
        try {
            (data?.get("textColor") as? String)?.let { view.setTextColor(Color.parseColor(it)) }
            (data?.get("bgColor") as? String)?.let { view.setBackgroundColor(Color.parseColor(it)) }
        } catch (e: Exception) {
        }
        // Uses the context last passed to setWidgetContext, or null if none was.
        TaltaVia.applyThemePadding(view, widgetContext)
        callback.onViewReady(view)
    }
}
