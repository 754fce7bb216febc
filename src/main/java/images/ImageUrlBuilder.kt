package images

import android.view.View

/** Tab icon URLs: the icon path under the icons folder; the view's laid-out size (0 before layout) is kept for callers. */
object ImageUrlBuilder {
    @JvmStatic
    fun sizeOf(view: View?): Int = view?.width ?: 0

    @JvmStatic
    fun build(path: String, size: Int): String = ImagePaths.getIconsImagePath() + path
}
