package metatags

import com.google.firebase.dynamiclinks.DynamicLink

/**
 * The social preview of a shared link ([kind] 16: the shared page's title and description), set on
 * the link's social meta tag parameters.
 */
class SocialMetaTagLambda(val kind: Int, val title: String, val description: String) : (Any?) -> Any? {
    override fun invoke(builder: Any?): Any? =
        (builder as DynamicLink.SocialMetaTagParameters.Builder).setTitle(title).setDescription(description)
}
