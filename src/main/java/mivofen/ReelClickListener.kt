package mivofen

import android.view.View
import app.deeplink.DeepLinkRouter
import `in`.dmart.dataprovider.model.mivoFenData.VideoData
import `in`.dmart.landing.MivoFenLandingActivity

/**
 * Taps on the reel's links: mode 0 the products' view-all text, mode 1 the call-to-action button.
 * Both open the reel's action link.
 */
class ReelClickListener(
    private val activity: MivoFenLandingActivity,
    private val video: VideoData,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = DeepLinkRouter.resolveDeepLink(activity, video.actionURL, video.title) ?: return
        activity.startActivity(intent)
    }
}
