/*
 * Binds one homepage carousel item from a DataModel. It sizes the container, the image and the
 * border overlay from the orientation and layout key, then loads the banner image, the story ring,
 * the title, the badge and the click handler in one pass. Instances are functions that take no
 * arguments, so a caller can hold the binder and run it later. The image and the border overlay
 * share a single RelativeLayout.LayoutParams instance, so one margin setting covers both.
 */
package app.homepage

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.ItemLayoutBinding
import androidx.core.content.ContextCompat as ColorResolver
import app.home.banner.BannerWidget
import address.DefaultValueProvider as ImageLoadCallback
import app.pref.GlideImageListener as ImageRequestListener
import app.pref.SharedPrefs
import app.pref.ViewHelper as ViewStyler
import app.text.StringUtils
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import com.bumptech.glide.load.engine.DiskCacheStrategy

/**
 * Function0 that configures a single banner/carousel view item with image, badges, border, and click dispatch.
 */
class QuaretiaBannerBinder(
  @JvmField val context: Context,
  @JvmField val orientation: String?,
  @JvmField val layoutKey: String?,
  @JvmField val binding: ItemLayoutBinding,
  @JvmField val hasTopMargin: Boolean,
  @JvmField val dataModel: DataModel,
  @JvmField val clickHandler: BannerWidget?
) : () -> Unit {
  override fun invoke() {
    // Width and height come from ListingProductHelper for the given orientation and layout key.
    // The outer layout takes only the width and wraps its height.
    val carouselItemSizeLarge =
        com.bumptech.glide.ListingProductHelper.carouselItemWidth(context, orientation, layoutKey)
    val carouselItemSize = com.bumptech.glide.ListingProductHelper.carouselItemHeight(context, orientation, layoutKey)
    val mainLayout = binding.firstView as LinearLayout
    mainLayout.layoutParams = ViewGroup.LayoutParams(carouselItemSizeLarge, ViewGroup.LayoutParams.WRAP_CONTENT)
    val radioLayoutParams =
        RelativeLayout.LayoutParams(carouselItemSizeLarge, carouselItemSize)
    // When a top margin is requested it comes from a dimension resource. Otherwise all four
    // margins are set to zero explicitly.
    if (hasTopMargin) {
      val topMargin = context.resources.getDimensionPixelSize(2131165921)
      radioLayoutParams.setMargins(0, topMargin, 0, 0)
    } else {
      radioLayoutParams.setMargins(0, 0, 0, 0)
    }
    val imageView = binding.secondView as ImageView
    // The border overlay gets the same params object as the image, so it covers exactly the
    // image's area, top margin included.
    imageView.layoutParams = radioLayoutParams
    val topBorderView = binding.thirdView as View
    topBorderView.layoutParams = radioLayoutParams

    // The image path is appended to the banner base path. A case-sensitive .gif suffix picks the
    // GIF loader: a path ending "a.gif" goes to loadGifImage, while "a.GIF" goes to loadImage.
    val imgUrl = AppUtils.getBannerImagePath() + dataModel.imagePath
    if (imgUrl.endsWith(".gif", false)) {
      ViewStyler.loadGifImage(ImageLoadCallback(15), ImageLoadCallback(15), context, imageView, imgUrl)
    } else {
      ViewStyler.loadImage(null, null, imageView, imgUrl)
    }

    val showStoryGif = dataModel.showStoryGif
    val storyCircularImgView = binding.sixthView as ImageView
    // The story ring shows only when showStoryGif is set, SharedPrefs returns false for
    // keyBannerStory and this banner's unique id, and a non-empty ring URL exists. Every other
    // path hides it.
    if (showStoryGif) {
      if (SharedPrefs.getBoolean("keyBannerStory", dataModel.bannerUniqueId)) {
        app.errors.AppUtils.hide(storyCircularImgView)
      } else if (dataModel.storyCircularImgUrl != null && dataModel.storyCircularImgUrl!!.isNotEmpty()) {
        val strConcatData =
            StringUtils.startBuilder(storyCircularImgView).append(AppUtils.getIconsImagePath())
                .append(dataModel.storyCircularImgUrl).toString()
        // Loading is skipped when the context is an Activity that is finishing. A context that is
        // not an Activity always proceeds.
        if (strConcatData != null && (context !is Activity || !context.isFinishing)) {
          // The ring is served from disk cache with the memory cache bypassed, and frame(0L)
          // requests the frame at time zero.
          val requestBuilder =
              com.bumptech.glide.Glide
                  .with(context)
                  .load(strConcatData)
                  .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                  .skipMemoryCache(true)
                  .frame(0L)
                  .listener(ImageRequestListener(0))
          requestBuilder.into(storyCircularImgView)
        }
      } else {
        app.errors.AppUtils.hide(storyCircularImgView)
      }
    } else {
      app.errors.AppUtils.hide(storyCircularImgView)
    }

    val isTitleVisible = dataModel.title != null && dataModel.title!!.isNotEmpty()
    val titleTxtView = binding.fifthView as TextView

    if (isTitleVisible) {
      titleTxtView.visibility = View.VISIBLE
      titleTxtView.text = dataModel.title
      val isTitleColorFilled =
          dataModel.titleColor != null && dataModel.titleColor!!.isNotEmpty()
      // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
      // IllegalArgumentException on other text. A null or empty titleColor leaves the current
      // colour.
      if (isTitleColorFilled) {
        titleTxtView.setTextColor(Color.parseColor(dataModel.titleColor))
      }
    } else {
      titleTxtView.visibility = View.GONE
    }

    val isBadgeTextVisible = dataModel.badgeText != null && dataModel.badgeText!!.isNotEmpty()
    val badgeTxtView = binding.fourthView as TextView
    if (isBadgeTextVisible) {
      badgeTxtView.visibility = View.VISIBLE
      badgeTxtView.text = dataModel.badgeText

      if (dataModel.badgeTextColor != null && dataModel.badgeTextColor!!.isNotEmpty()) {
        badgeTxtView.setTextColor(Color.parseColor(dataModel.badgeTextColor))
      }

      // Two drawables are built: viewDrawable is the badge's rounded fill, and borderDrawable is
      // only a stroke used by the top border overlay. Both take badgeTextBgColor when it is set,
      // and otherwise the same colour resource.
      val borderDrawable = GradientDrawable()
      val borderWidth =
          context.resources.getDimensionPixelSize(2131165427)
      val viewDrawable = GradientDrawable()
      val cornerRadius =
          context.resources.getDimensionPixelSize(2131165889)
      viewDrawable.setCornerRadius(cornerRadius.toFloat())

      if (dataModel.badgeTextBgColor != null && dataModel.badgeTextBgColor!!.isNotEmpty()) {
        viewDrawable.setColor(Color.parseColor(dataModel.badgeTextBgColor))
        borderDrawable.setStroke(
            borderWidth,
            Color.parseColor(dataModel.badgeTextBgColor)
        )
      } else {
        viewDrawable.setColor(ColorResolver.getColor(
            context,
            2131100633
        ))
        borderDrawable.setStroke(
            borderWidth,
            ColorResolver.getColor(context, 2131100633)
        )
      }
      badgeTxtView.background = viewDrawable

      // The border overlay shows only for vertical or horizontal orientation. A null orientation
      // compares unequal to both, so it ends up GONE.
      if (orientation.equals("vertical") || orientation.equals("horizontal")) {
        topBorderView.visibility = View.VISIBLE
        topBorderView.background = borderDrawable
      } else {
        topBorderView.visibility = View.GONE
      }
    } else {
      // Without badge text, both the badge and the border overlay are hidden, whatever the
      // orientation.
      topBorderView.visibility = View.GONE
      badgeTxtView.visibility = View.GONE
    }

    // The whole item is the click target. The listener receives the widget, the model and kind 1.
    mainLayout.setOnClickListener(
        ClickHandlerListener(clickHandler, dataModel, 1)
    )
  }
}
