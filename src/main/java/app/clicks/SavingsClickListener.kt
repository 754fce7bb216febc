package app.clicks

import android.content.Context
import android.view.View
import app.deeplink.DeepLinkRouter
import `in`.dmart.dataprovider.model.homepage_nordetra.SavingsData

/**
 * Click on the savings strip of the savings order widget (WidgetTask kind 14, kind 0 here): opens
 * the page that the savings data links to. Without a link the click does nothing.
 */
class SavingsClickListener(
    private val kind: Int,
    private val context: Context,
    private val savingsData: SavingsData?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val link = savingsData?.actionURL
        if (link.isNullOrEmpty()) return
        DeepLinkRouter.resolveIntent(context, link, savingsData?.headingText)?.let { context.startActivity(it) }
    }
}
