/*
 * Runs one of two view updates for the search screen when invoked, and always returns Unit. Kind 0
 * treats target as the activity and shows or hides its home content icon according to flag. Any
 * other kind treats target as a TextView holding the recently-bought tag. That tag is shown only
 * when flag is true and the remote recently-bought setting reads as true, and is hidden in every
 * other case.
 */
package app.list.base

import android.view.View
import android.widget.TextView
import app.orders.ui.ActionRunner
import address.session.DmUiHelper
import app.errors.AppUtils
import `in`.dmart.R
import `in`.dmart.search.SearchActivity
import app.text.StringUtils

class SearchActivityLoadTask(
    val target: Any?,
    val flag: Boolean,
    val kind: Int,
) : () -> Any? {

    // Kind 0: shows or hides the search progress indicator
    constructor(showProgress: Boolean, activity: SearchActivity) : this(
        activity, showProgress, 0
    )

    override fun invoke(): Any? = when (kind) {
        0 -> {
            val activity = target as SearchActivity
            if (flag) {
                AppUtils.showView(activity.binding.homeContentIcon as View)
            } else {
                AppUtils.setInvisible(activity.binding.homeContentIcon as View)
            }
            Unit
        }
        else -> {
            val tvRecentlyCategory = target as TextView
            val context = tvRecentlyCategory.context
            if (flag) {
                val rbEnabled = DmUiHelper.getRecentlyBought()?.isRBEnabled
                // A null or zero-length setting is replaced before parsing, and false is the
                // default result.
                if (com.google.android.play.core.appupdate.SharedHelpers.toBooleanOrDefault(
                        if (rbEnabled == null || StringUtils.length(rbEnabled) <= 0) "" else rbEnabled,
                        false
                    )
                ) {
                    AppUtils.showView(tvRecentlyCategory)
                    // The configured tag text is used when it is non-empty. Otherwise the text
                    // comes from the app string resource, or is empty if no application is
                    // available.
                    tvRecentlyCategory.setText(
                        DmUiHelper.getRecentlyBought()?.rbTagText?.takeIf {
                            StringUtils.length(it) != 0
                        } ?: com.bumptech.glide.SharedAppState.application?.getString(
                            R.string.recently_bought_tag_text
                        ).orEmpty()
                    )
                    try {
                        // Failures of this follow-up action are swallowed, so the tag stays
                        // visible either way.
                        ActionRunner(20, tvRecentlyCategory, context).invoke()
                    } catch (e: Exception) {
                    }
                } else {
                    AppUtils.hideView(tvRecentlyCategory)
                }
            } else {
                AppUtils.hideView(tvRecentlyCategory)
            }
            Unit
        }
    }

}
