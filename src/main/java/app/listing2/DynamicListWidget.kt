/*
 * Builds a vertical list of rows inside its own LinearLayout from a params object that Gson can
 * convert. The host calls initialize first, which creates the root. setWidgetContext and bindData
 * only store values. loadData then converts params to a DynamicListObject, drops cells without
 * text, adds an optional header and one row per cell, and hands the root to callback.onViewReady.
 * If there is no context or usable cell, or any exception occurs, it calls callback.onRetry
 * instead.
 */
package app.listing2

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import app.base.BaseActivity
import app.deeplink.DeepLinkRouter
import app.errors.AppUtils
import app.homepage.quaretia2.QuaretiaDataListener
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.WidgetCallback
import app.pref.ViewHelper
import com.google.gson.Gson
import `in`.dmart.dataprovider.model.hamburger.DynamicListCells
import `in`.dmart.dataprovider.model.hamburger.DynamicListObject
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

/**
 * The side menu's list widget (template "DynamicListWidget"): a header and one row per cell (left
 * icon, text, badge). A tapped row opens its link and closes the drawer. [kind] 5 is the side menu.
 */
class DynamicListWidget(val kind: Int) : QuaretiaWidget {
    /**
     * Set only by initialize; loadData treats null here as not ready and asks for a retry.
     */
    private var context: Context? = null
    private var root: LinearLayout? = null
    private var widgetContext: WidgetContext? = null
    private var listener: QuaretiaDataListener? = null

    override fun initialize(context: Context?) {
        // A null context returns before root is created, so every later loadData ends in onRetry.
        this.context = context ?: return
        root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(-1, -2)
        }
    }

    override fun setWidgetContext(context: WidgetContext?) {
        widgetContext = context
    }

    override fun bindData(data: Any?) {
        listener = data as? QuaretiaDataListener
    }

    override fun getView(): View? = root

    override fun loadData(params: Any?, callback: WidgetCallback) {
        val layout = root
        val ctx = context
        if (layout == null || ctx == null) {
            callback.onRetry()
            return
        }
        try {
            val gson = Gson()
            // Serializing params and parsing them back lets any shape with matching field names,
            // such as a map from a parsed response, become a DynamicListObject; keys the model
            // lacks are dropped.
            val list = gson.fromJson(gson.toJson(params), DynamicListObject::class.java)
            // With three cells whose texts are "Orders", " " and null, only "Orders" stays; with
            // none left the widget asks for a retry.
            val cells = list?.listCells.orEmpty().filter { !it.displayText.isNullOrBlank() }
            if (cells.isEmpty()) {
                callback.onRetry()
                return
            }
            // Clears the rows of an earlier load so a reload replaces them instead of appending.
            layout.removeAllViews()
            // Sizes below are dp times density: at density 2.0 the 16 dp padding becomes 32 px.
            val density = ctx.resources.displayMetrics.density
            // The header text falls back from displayText to title; with both blank no header view
            // is added.
            val title = list?.header?.displayText ?: list?.header?.title
            if (!title.isNullOrBlank()) {
                layout.addView(TextView(ctx).apply {
                    text = title
                    textSize = 12f
                    setTypeface(typeface, Typeface.BOLD)
                    setTextColor(parseColor(list?.header?.textColor, "#616161"))
                    setPadding((16 * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (4 * density).toInt())
                })
            }
            for (cell in cells) layout.addView(row(ctx, cell, density))
            callback.onViewReady(layout)
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    private fun row(ctx: Context, cell: DynamicListCells, density: Float): View {
        val row = LinearLayout(ctx)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        row.setPadding((16 * density).toInt(), (12 * density).toInt(), (16 * density).toInt(), (12 * density).toInt())
        val icon = ImageView(ctx)
        val size = (22 * density).toInt()
        row.addView(icon, LinearLayout.LayoutParams(size, size).apply { marginEnd = (14 * density).toInt() })
        val iconPath = cell.leftImagePath
        if (!iconPath.isNullOrBlank()) {
            ViewHelper.loadImageWithListeners(null, null, ctx, icon, AppUtils.getIconsImagePath() + iconPath)
        } else {
            // INVISIBLE rather than GONE keeps the 22 dp slot, so the texts of rows with and
            // without icons line up.
            icon.visibility = View.INVISIBLE
        }
        row.addView(TextView(ctx).apply {
            text = cell.displayText
            textSize = 15f
            setTextColor(Color.parseColor("#212121"))
        }, LinearLayout.LayoutParams(0, -2, 1f))
        val badge = cell.displayBadgeText
        if (!badge.isNullOrBlank()) {
            row.addView(TextView(ctx).apply {
                text = badge
                textSize = 11f
                setTextColor(Color.WHITE)
                setBackgroundColor(Color.parseColor("#1B5E20"))
                setPadding((6 * density).toInt(), (2 * density).toInt(), (6 * density).toInt(), (2 * density).toInt())
            })
        }
        row.setOnClickListener { open(ctx, cell) }
        return row
    }

    private fun open(ctx: Context, cell: DynamicListCells) {
        val link = cell.actionUrl
        // With a blank link or no resolved intent nothing starts, but the drawer still closes.
        if (!link.isNullOrBlank()) {
            val intent = DeepLinkRouter.resolveDeepLink(ctx, link, cell.displayText)
            if (intent != null) ctx.startActivity(intent)
        }
        ((ctx as? BaseActivity)?.baseBinding?.sixthView as? DrawerLayout)?.close()
    }

    /**
     * A colour string Color.parseColor rejects, such as "red500", throws and the fallback is used;
     * the fallback must itself parse.
     */
    private fun parseColor(color: String?, fallback: String): Int = try {
        Color.parseColor(color)
    } catch (e: Exception) {
        Color.parseColor(fallback)
    }
}
