package paths

import app.errors.AppUtils

/** Builds the full image URL of a path that the server's styling gives relative to the image host. */
object PathBuilder {
    @JvmStatic
    fun build(path: String?, builder: StringBuilder): String =
        builder.append(AppUtils.getImageBaseUrl()).append(path ?: "").toString()
}
