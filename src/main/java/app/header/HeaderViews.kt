/*
 * Fills a header slot from server header data. bindHeader first decides whether the whole slot
 * shows, then passes each text and its colour string to setText, which hides an empty text on its
 * own. Colour strings are parsed inside runCatching, so a malformed colour leaves the layout's
 * colour in place.
 */
package app.header

import android.app.Activity
import android.graphics.Color
import android.widget.TextView
import app.config.AppGlobals
import app.errors.AppUtils
import app.pref.ViewHelper
import app.ui.binding.LayoutHeaderBinding
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header

/**
 * Shows [header] in this slot: its text (displayText, else title), its secondary text, colours and
 * image. A null header or one with nothing to show leaves the slot hidden.
 */
fun LayoutHeaderBinding.bindHeader(header: Header?, widgetContext: WidgetContext, activity: Activity) {
    // displayText is used only when it is not blank. For example, displayText "  " with title
    // "Offers" gives "Offers".
    val title = header?.displayText?.takeIf { it.isNotBlank() } ?: header?.title
    // An image alone is enough to show the slot. With a blank title and an imagePath set, the root
    // shows, setText hides titleText, and the image loads.
    if (header == null || (title.isNullOrBlank() && header.imagePath.isNullOrBlank())) {
        AppUtils.hideView(root)
        return
    }
    AppUtils.showView(root)
    setText(titleText, title, header.textColor)
    setText(secondaryText, header.secondaryText, header.secondaryTextColor)
    header.bgColor?.let { color -> runCatching { root.setBackgroundColor(Color.parseColor(color)) } }
    if (header.imagePath.isNullOrBlank()) {
        AppUtils.hideView(headerImage)
    } else {
        AppUtils.showView(headerImage)
        // The path is appended straight to the base url, with nothing added between them.
        ViewHelper.loadImage(null, null, activity, headerImage, "${AppGlobals.imageBaseUrl()}${header.imagePath}")
    }
}

private fun setText(view: TextView, text: String?, color: String?) {
    if (text.isNullOrBlank()) {
        AppUtils.hideView(view)
        return
    }
    AppUtils.showView(view)
    view.text = text
    // A null color keeps the TextView's current colour.
    color?.let { runCatching { view.setTextColor(Color.parseColor(it)) } }
}
