package `in`.dmart.util

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout

/**
 * The frame of a widget's HTML header (layout quaretia_header_webview): the WebView with a
 * transparent layer over it, so a tap on the header reaches the layer's click listener instead of
 * the page.
 */
class CustomClickableWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr)
