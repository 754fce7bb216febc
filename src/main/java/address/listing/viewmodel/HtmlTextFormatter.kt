/*
 * Builds styled text from prefix, a space, then highlighted inside a fixed-color font tag, parsed
 * as HTML. Markup inside either argument is parsed too.
 */
package address.listing.viewmodel

import android.support.v4.media.session.AppViewHelpers
import android.text.Spanned
import androidx.lifecycle.ViewModel

class HtmlTextFormatter : ViewModel() {

    companion object {
        @JvmStatic
        fun formatHighlighted(prefix: String, highlighted: String): Spanned {
            return AppViewHelpers.fromHtml("$prefix <font color=#e02020>$highlighted</font>")
        }
    }
}
