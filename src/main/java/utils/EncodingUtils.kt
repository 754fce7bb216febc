package utils

import android.util.Base64

/** The text carried in the app's own deep links ("deepLink/<encoded>"): Base64 of its UTF-8 bytes, as the splash decodes it. */
object EncodingUtils {
    @JvmStatic
    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    /** The product page's share link's name for encode. */
    @JvmStatic
    fun encodeBase64(text: String): String = encode(text)
}
