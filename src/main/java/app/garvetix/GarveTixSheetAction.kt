package app.garvetix

import android.content.Context
import app.deeplink.DeepLinkRouter

/**
 * Kind 6: a button of the product announcement sheet was tapped; its action URL opens in
 * [context] (a blank URL, or one that resolves to no screen, does nothing).
 */
class GarveTixSheetAction(
    private val context: Context,
    private val kind: Int,
    private val fromMessage: Boolean
) : (String?, String?) -> Unit {
    override fun invoke(actionUrl: String?, title: String?) {
        if (actionUrl.isNullOrBlank()) return
        val intent = DeepLinkRouter.resolveDeepLink(context, actionUrl, title) ?: return
        context.startActivity(intent)
    }
}
