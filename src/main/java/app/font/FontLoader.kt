package app.font

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import androidx.core.content.res.ResourcesCompat

/** The app's bundled fonts, through the support library's font loading. */
object FontLoader {

    @JvmStatic
    fun getFont(fontResId: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, fontResId)

    @JvmStatic
    fun loadFont(fontResId: Int, context: Context): Typeface? = getFont(fontResId, context)

    @JvmStatic
    fun load(fontResId: Int, context: Context): Typeface? = getFont(fontResId, context)

    // A font attribute of a layout: [value] is reused to read the resource, and [callback] hears
    // of fonts that load later. The two flags are those of a request from layout inflation that
    // may load the font.
    @JvmStatic
    fun loadFont(context: Context, fontResId: Int, value: TypedValue, style: Int, callback: ResourcesCompat.FontCallback?,
                 isRequestFromLayoutInflator: Boolean, isCachedOnly: Boolean): Typeface? =
        ResourcesCompat.getFont(context, fontResId, value, style, callback)
}
