package linkcallbacks

import android.net.Uri
import com.google.firebase.dynamiclinks.ShortDynamicLink
import `in`.dmart.dataprovider.model.applinks.create.DeepLinkResponse

/**
 * A referral link was made: hides the loader and hands the link's Uri to [onCreated]. Kind 15
 * gets the Firebase short link, kind 18 the app server's answer (its shortUrl).
 */
class SuccessHandler(
    private val kind: Int,
    private val loader: (Boolean) -> Unit,
    private val onCreated: (Any?) -> Any?
) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        loader(false)
        val link: Uri? = when (kind) {
            15 -> (result as ShortDynamicLink?)?.shortLink
            else -> (result as DeepLinkResponse?)?.shortUrl?.let { Uri.parse(it) }
        }
        onCreated(link)
    }
}
