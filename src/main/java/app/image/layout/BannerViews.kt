/*
 * Stateless helpers for the banner widgets. Media loading plays Lottie when the item has a Lottie
 * URL, otherwise a static image. Image-load callbacks can resize the banner body and an optional
 * web view to the image's measured height. The click helpers turn a view's tag into a DataModel
 * for a QuaretiaDataListener. Image URLs are a base path plus the item's path, and a ".gif" suffix
 * picks the listener-based loader. Height syncing runs in a global layout listener that removes
 * itself on its first call, so each registration resizes once.
 */
package app.image.layout

import app.text.StringUtils
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import app.homepage.quaretia2.QuaretiaDataListener
import app.pref.ViewHelper
import com.airbnb.lottie.LottieAnimationView
import `in`.dmart.dataprovider.model.homepage_nordetra.BannerActionUrlArrayItem
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.MultiBannersItem
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.ui.ProportionalImageView
import `in`.dmart.util.CustomClickableWebView
import app.errors.AppUtils

/**
 * Banner view helpers: layout-sync after image measure,
 * Lottie/image media loading
 * Tagged + click dispatch
 */
object BannerViews {

    /**
     * Runs inside the listener it receives. It copies the image's current height onto the body
     * and, when present, the web view as full-width RelativeLayout params (-1 is MATCH_PARENT). It
     * then unregisters that listener so later layout passes don't resize again. The new params
     * objects replace any margins or rules the views had before.
     */
    fun syncHeightForImage(
        imageView: ImageView,
        linearLayoutBody: ViewGroup,
        bodyClipWebview: CustomClickableWebView?,
        listener: ViewTreeObserver.OnGlobalLayoutListener
    ) {
        val newHeight = imageView.height
        linearLayoutBody.layoutParams = RelativeLayout.LayoutParams(-1, newHeight)
        bodyClipWebview?.layoutParams = RelativeLayout.LayoutParams(-1, newHeight)
        imageView.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
    }

    /**
     * Same steps as syncHeightForImage, for a ProportionalImageView. setLayoutAction registers
     * this variant.
     */
    fun syncHeightForProportionalImage(
        imageView: ProportionalImageView,
        linearLayoutBody: ViewGroup,
        bodyClipWebview: CustomClickableWebView?,
        listener: ViewTreeObserver.OnGlobalLayoutListener
    ) {
        val newHeight = imageView.height
        linearLayoutBody.layoutParams = RelativeLayout.LayoutParams(-1, newHeight)
        bodyClipWebview?.layoutParams = RelativeLayout.LayoutParams(-1, newHeight)
        imageView.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
    }

    /**
     * Once the image is laid out, sizes the body (a RelativeLayout child) and the web view, when
     * given, to the image's height, through a one-shot layout listener. Plain banners ([sync]
     * false) only lay the body out again.
     */
    private fun ProportionalImageView.setLayoutAction(body: ViewGroup, webview: CustomClickableWebView?, sync: Boolean) {
        // Captured so the anonymous listener below can pass the image instead of its own this.
        val image = this
        // No listener is registered on this path; the body is only laid out again.
        if (!sync) return body.requestLayout()
        // Each call adds a fresh listener. On the first global layout it passes itself to
        // syncHeightForProportionalImage, which removes it.
        viewTreeObserver?.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() = syncHeightForProportionalImage(image, body, webview, this)
        })
    }

    /**
     * Play Lottie if the item has a lottieJsonUrl, else load a static image.
     * Lottie path hides the image view; image path hides the lottie view.
     */
    fun loadBannerMedia(
        context: Context,
        item: MultiBannersItem?,
        imageView: ProportionalImageView,
        topTabPager: ImageView,
        linearLayoutBody: LinearLayout,
        lottiController: LottieAnimationView
    ) {
        val lottieUrl = item?.lottieJsonUrl
        // An empty lottieJsonUrl counts as absent, so the static image path is taken.
        if (lottieUrl.isNullOrEmpty()) {
            AppUtils.hideView(lottiController)
            AppUtils.showView(imageView)
            // Built before the check. With a null imagePath the text "null" is appended, but the
            // URL is only used when imagePath is non-empty.
            val url = app.errors.AppUtils.getBannerImagePath() + item?.imagePath
            // With a null or empty imagePath nothing is loaded, yet the image view stays shown and
            // the Lottie view hidden.
            if (!item?.imagePath.isNullOrEmpty()) {
                if (StringUtils.endsWith(url, ".gif", false)) {
                    // GIF URLs go through loadImageWithListeners, which also takes the context.
                    // Both branches register the same two callbacks.
                    ViewHelper.loadImageWithListeners(
                        object : ViewHelper.ImageLayoutListener {
                            // sync is false here, so the body is laid out again but not resized to
                            // the image.
                            override fun onImageLoaded() { imageView.setLayoutAction(linearLayoutBody, null, false) }
                        },
                        object : ViewHelper.ImageLoaderListener {
                            // Once the image loads, topTabPager is set GONE and no longer takes
                            // space.
                            override fun onImageLoaded() {
                                linearLayoutBody.requestLayout()
                                topTabPager.visibility = View.GONE
                            }
                        },
                        context, imageView, url
                    )
                } else {
                    ViewHelper.loadImage(
                        object : ViewHelper.ImageLayoutListener {
                            override fun onImageLoaded() { imageView.setLayoutAction(linearLayoutBody, null, false) }
                        },
                        object : ViewHelper.ImageLoaderListener {
                            override fun onImageLoaded() {
                                linearLayoutBody.requestLayout()
                                topTabPager.visibility = View.GONE
                            }
                        },
                        imageView, url
                    )
                }
            }
        } else {
            AppUtils.hideView(imageView)
            // Only the image view is hidden; the Lottie view's visibility is not set here.
            ViewHelper.playLottie(lottiController, item?.lottieJsonUrl, null, 12)
        }
    }

    /**
     * Like [loadBannerMedia], but with a web view overlay; static non-GIF images
     * are loaded through [ViewHelper.loadCurvedImage].
     */
    fun loadCarouselMedia(
        context: Context?,
        holderContext: WidgetContext?,
        item: MultiBannersItem?,
        imageView: ProportionalImageView,
        topTabPager: ImageView,
        linearLayoutBody: ViewGroup,
        bodyClipWebview: CustomClickableWebView?,
        topCorner: Int,
        bottomCorner: Int,
        lottiController: LottieAnimationView?
    ) {
        val lottieUrl = item?.lottieJsonUrl
        if (lottieUrl.isNullOrEmpty()) {
            // lottiController may be null in this variant, so hiding is skipped when it is absent.
            lottiController?.let { AppUtils.hideView(it) }
            AppUtils.showView(imageView)
            val url = app.errors.AppUtils.getBannerImagePath() + item?.imagePath
            if (!item?.imagePath.isNullOrEmpty()) {
                if (StringUtils.endsWith(url, ".gif", false)) {
                    ViewHelper.loadImageWithListeners(
                        object : ViewHelper.ImageLayoutListener {
                            override fun onImageLoaded() {
                                // sync is true: after the next global layout, the body and web
                                // view take the image's height.
                                imageView.setLayoutAction(linearLayoutBody, bodyClipWebview, true)
                                linearLayoutBody.bringToFront()
                                // The web view is hidden here and shown again in the loader
                                // callback below. Which visibility remains depends on which
                                // callback runs last.
                                AppUtils.hideView(bodyClipWebview)
                            }
                        },
                        object : ViewHelper.ImageLoaderListener {
                            override fun onImageLoaded() {
                                linearLayoutBody.requestLayout()
                                AppUtils.hideView(topTabPager)
                                // The web view is raised after the body, so it stacks above it.
                                AppUtils.showView(bodyClipWebview)
                                linearLayoutBody.bringToFront()
                                bodyClipWebview?.bringToFront()
                            }
                        },
                        context, imageView, url
                    )
                } else {
                    // topCorner and bottomCorner pass through unchanged, together with
                    // holderContext.
                    ViewHelper.loadCurvedImage(
                        context, url, imageView, holderContext, topCorner, bottomCorner,
                        object : ViewHelper.ImageLayoutListener {
                            override fun onImageLoaded() {
                                imageView.setLayoutAction(linearLayoutBody, bodyClipWebview, true)
                                linearLayoutBody.bringToFront()
                                AppUtils.hideView(bodyClipWebview)
                            }
                        },
                        object : ViewHelper.ImageLoaderListener {
                            override fun onImageLoaded() {
                                linearLayoutBody.requestLayout()
                                AppUtils.hideView(topTabPager)
                                AppUtils.showView(bodyClipWebview)
                                // Unlike the GIF path, the web view is not brought in front of the
                                // body here.
                                linearLayoutBody.bringToFront()
                            }
                        }
                    )
                }
            }
        } else {
            AppUtils.hideView(imageView)
            // lottiController may be null here and is passed as is to playLottie.
            ViewHelper.playLottie(lottiController, item?.lottieJsonUrl, null, 12)
        }
    }

    /** A banner strip's action area (ClickHandler kind 15): the tagged item goes to the strip's holder. */
    @JvmStatic
    fun handleClick(view: View, clickListener: QuaretiaDataListener) = handleTaggedBannerClick(view, clickListener)

    /** Click handler for views tagged with a [BannerActionUrlArrayItem]. */
    fun handleTaggedBannerClick(view: View, clickListener: QuaretiaDataListener) {
        // The cast is to a non-null type, so it throws when the tag is null or of another type.
        val tag = view.tag as BannerActionUrlArrayItem
        // Only actionURL and title are copied; the other DataModel fields keep their defaults.
        clickListener.onDataReceived(
            DataModel().apply {
                actionURL = tag.actionURL
                title = tag.title
            }
        )
    }

    /** Click handler for views tagged with a [MultiBannersItem]. */
    fun dispatchBannerClick(view: View, clickListener: QuaretiaDataListener) {
        // Nullable cast: a missing tag yields a DataModel with null actionURL and title, but a tag
        // of another type still throws.
        val item = view.tag as MultiBannersItem?
        clickListener.onDataReceived(
            DataModel().apply {
                actionURL = item?.actionURL
                title = item?.title
            }
        )
    }

    /** Loads the item's product image into the holder's image view. */
    fun loadProductImage(pdpHolder: com.google.android.material.datepicker.RowViews, item: BannerActionUrlArrayItem?) {
        // questionOrRow must be a View, or the cast throws before anything is loaded.
        val context = (pdpHolder.questionOrRow as View).context
        val path = item?.productImg
        // A null or empty productImg loads nothing.
        if (path != null && path.isNotEmpty()) {
            val url = app.errors.AppUtils.getArticleImagePath() + item?.productImg
            if (StringUtils.endsWith(url, ".gif", false)) {
                // Both listeners are null here, so no layout step follows the load.
                ViewHelper.loadImageWithListeners(null, null, context, pdpHolder.h as ImageView, url)
            } else {
                ViewHelper.loadImage(null, null, pdpHolder.h as ImageView, url)
            }
        }
    }
}
