package app.actions

import android.content.Context
import android.view.View
import app.errors.AppUtils
import app.pref.ViewHelper
import app.ui.binding.ProgressItemBinding
import `in`.dmart.dataprovider.model.dvc.BannerData

/**
 * Loads the banner picture of a BrireRio banner row (kind 29) into the row's image
 * ([ProgressItemBinding.contentView]); a banner without a picture hides the image.
 */
class BannerImageLoadAction(
    private val bannerData: BannerData?,
    private val context: Context,
    private val binding: ProgressItemBinding,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        val image = binding.contentView
        val path = bannerData?.bannerPath
        if (path.isNullOrBlank()) {
            image.visibility = View.GONE
            return
        }
        image.visibility = View.VISIBLE
        ViewHelper.loadImage(null, null, image as android.widget.ImageView, AppUtils.getBannerImagePath() + path)
    }
}
