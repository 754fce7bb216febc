package stories

import android.content.Context
import android.view.View
import app.deeplink.DeepLinkRouter
import `in`.dmart.dataprovider.model.hamburger.EligibleStories

/** A story card of the side-menu stories widget was tapped: the story's actionUrl is opened. */
class StoryClickListener(
    private val story: EligibleStories,
    private val context: Context,
    private val widget: Any?,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val url = story.actionUrl
        if (url.isNullOrBlank()) return
        DeepLinkRouter.resolveDeepLink(context, url, null)?.let { context.startActivity(it) }
    }
}
