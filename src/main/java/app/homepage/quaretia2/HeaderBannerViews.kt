/*
 * Builds and styles the header strip above a widget, and plays or pauses inline banner videos as
 * the page scrolls. bindHeaderView is the entry point. It shows or hides the whole header, sets
 * its background, and inflates either an HTML web view or a text card into the header container.
 * It then hands off to bindHeaderMedia, which picks a Lottie animation, an image or neither, and
 * sizes the container. The text card path calls bindIcon, setTitleTextSize and
 * setSecondaryTextSize, which read the Header's height code (XS, 1XS, 2XS, 3XS). Clickable views
 * store the Header in their tag, and trackViewAllClick reads it back to log an event and pass a
 * DataModel to the listener.
 */
package app.homepage.quaretia2

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.GravityCompat
import androidx.core.widget.NestedScrollView
import app.banner3.VideoItemBinder
import androidx.core.content.ContextCompat as ColorResolver
import app.image.layout.BackgroundClearWebViewClient
import app.pref.ViewHelper
import app.ui.binding.BannerItemBinding as DmartNordetraLayoutBinding
import android.widget.TextView
import app.ui.binding.ProductCardBinding4
import app.ui.binding.ItemLayoutBinding
import app.ui.binding.WebViewBinding2
import address.session.DmUiHelper
import android.support.v4.media.session.AppViewHelpers
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.util.CustomClickableWebView
import app.errors.AppUtils as MediaUtils
import app.text.StringUtils
import app.errors.AppUtils

/**
 * Holds no state of its own. Its one instance member forwards to the companion, where every helper
 * is a function that callers reach without an instance.
 */
class HeaderBannerViews {
    /**
     * Gives callers that hold an instance the same behavior as updateVisibleBanners, including the
     * early return when either argument is null.
     */
    fun checkVisible(scrollView: NestedScrollView?, holders: List<VideoItemBinder?>?) = updateVisibleBanners(scrollView, holders)

    companion object {
// Turns a click on a header view into an analytics event plus a listener callback. The view's tag
// must hold the Header set by bindHeaderView, or null. A tag of any other type makes the cast
// below throw before anything is logged. Only actionURL and title are copied into the DataModel,
// so the listener sees nothing else from the header.
fun trackViewAllClick(
    view: View,
    widgetContext: WidgetContext?,
    voidClick: QuaretiaDataListener?
) {
    val header = view.tag as Header?
    val dataModel = DataModel()
    dataModel.actionURL = header?.actionURL
    dataModel.title = header?.title
    // Logging sits in its own try so that a failure there still lets the listener below receive
    // the DataModel.
    try {
        val context = view.context
        val params = Bundle()
        var name = ""
        // A null widgetContext, or a null template or variant, falls back to an empty string for
        // Widget and optionName, while title may still be null.
        params.putString("Widget", widgetContext?.template ?: "")
        params.putString("title", dataModel.title)
        if (widgetContext != null) {
            name = widgetContext.variant ?: ""
        }
        params.putString("optionName", name)
        SharedHelpers.logEventWithMask(context, eventName = "Header_View_All_Click", bundle = params)
    } catch (e: Exception) {
    }
    // Runs even when the header or widgetContext is null, in which case the listener gets a
    // DataModel with null fields.
    voidClick?.onDataReceived(dataModel)
}

/** The header click as WidgetClickListener forwards it, whatever its mode. */
fun handleClick(view: View, widgetContext: WidgetContext?, voidClick: QuaretiaDataListener?) =
    trackViewAllClick(view, widgetContext, voidClick)

/**
 * Configures header text appearance based on header height
 */
fun setTitleTextSize(cardBinding: ProductCardBinding4, header: Header?) {
    // A non-empty secondaryText pins both the title and the second line at 14sp whatever the
    // height. Only without it does the height code choose the size.
    val secondaryText = header?.secondaryText
    val hasSecondaryText = secondaryText != null && secondaryText.isNotEmpty()

    cardBinding.headerText.apply {
        if (hasSecondaryText) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            cardBinding.secondHeaderText.apply {
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
        } else {
            var textSize = 14f
            // For example, height 2XS gives 16sp. A null or unknown height keeps the 14sp default,
            // the same as 3XS.
            when (header?.height) {
                "XS" -> textSize = 20f
                "1XS" -> textSize = 18f
                "2XS" -> textSize = 16f
                "3XS" -> textSize = 14f
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }
    }
}

/**
 * Sets the view-all text size based on header height
 */
fun setSecondaryTextSize(cardBinding: ProductCardBinding4, header: Header?) {
    // Mirrors setTitleTextSize for the view-all button, with every height step 4sp smaller: XS
    // gives 16sp, 1XS 14sp, 2XS 12sp, and 3XS or null or unknown codes 10sp. With secondary text
    // the button is fixed at 14sp, which is larger than the 3XS size.
    val secondaryText = header?.secondaryText
    val hasSecondaryText = secondaryText != null && secondaryText.isNotEmpty()

    cardBinding.btnViewAll.apply {
        if (hasSecondaryText) {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        } else {
            var textSize = 10f
            when (header?.height) {
                "XS" -> textSize = 16f
                "1XS" -> textSize = 14f
                "2XS" -> textSize = 12f
                "3XS" -> textSize = 10f
            }
            setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
        }
    }
}

// Decides for each video holder whether it should play. Holders with no player or no player frame
// are skipped. The rest resume autoplay when their frame has any part visible, and otherwise show
// their thumbnail and pause.
fun updateVisibleBanners(
    scrollView: NestedScrollView?,
    videoPlayerHolderList: List<VideoItemBinder?>?
) {
    // Without a scroll view or a list there is nothing to check, so it returns silently.
    if (videoPlayerHolderList == null || scrollView == null) return
    try {
        for (videoPlayerHolderItem in videoPlayerHolderList) {
            val youtubePlayer = videoPlayerHolderItem?.player
            // The cast accepts null. A frame that is not a RelativeLayout throws, and the loop
            // ends through the catch below, leaving later holders unchanged.
            val videoContainer =
                videoPlayerHolderItem?.binding?.playerLayout as RelativeLayout?
            if (youtubePlayer == null || videoContainer == null) continue
            val scrollBounds = Rect()
            // getHitRect fills the rect with the scroll view's bounds in its parent.
            // getLocalVisibleRect then overwrites the same rect, and its true or false result
            // drives the branch.
            scrollView.getHitRect(scrollBounds)
            // Resume playback when the container is visible
            if (videoContainer.getLocalVisibleRect(scrollBounds)) {
                videoPlayerHolderItem.resumeAutoPlay()
            }
            // otherwise show the thumbnail and pause
            else {
                videoPlayerHolderItem.showThumbnail()
                videoPlayerHolderItem.pauseAutoPlay()
            }
        }
    } catch (e: Exception) {
    }
}

// On pause, every non-null holder only switches to its thumbnail, and a null list does nothing.
// map is used just to iterate, and its result is dropped.
fun onBannersPaused(videoPlayerHolderList: ArrayList<VideoItemBinder?>?) {
    videoPlayerHolderList?.map { videoPlayerHolder ->
        videoPlayerHolder?.showThumbnail()
    }
}

fun onBannersResumed(videoPlayerHolderList: ArrayList<VideoItemBinder?>?) {
    videoPlayerHolderList?.map { videoPlayerHolder ->
        videoPlayerHolder?.showThumbnail()
        videoPlayerHolder?.pauseAutoPlay()
    }
}

// Builds a text-type Header from the flat fields of a WidgetContext. headerText serves as both
// displayText and title, and footerText becomes the view-all text. Height is fixed at 1XS, so
// setTitleTextSize gives it 18sp when there is no secondary text. A null widgetContext yields a
// header with only the fixed fields set.
@JvmStatic
fun createHeaderFromContext(widgetContext: WidgetContext?): Header {
    // If anything throws while the fields are filled, a blank Header is returned instead of a
    // partly filled one.
    try {
        val header = Header()
        header.displayText = widgetContext?.headerText
        header.title = widgetContext?.headerText
        header.textColor = widgetContext?.headerTextColor
        header.height = "1XS"
        header.iconPath = widgetContext?.headerIcon
        header.titleType = "text"
        header.headerShadowColor = "#def8e3"
        header.viewAllText = widgetContext?.footerText
        return header
    } catch (e: Exception) {
    }
    return Header()
}

// Maps a height code to a pixel dimension, used as the header icon's side. A null or empty code
// gives 0, and an unknown non-empty code falls back to the 3XS dimension. Any exception also
// yields 0.
fun getHeaderHeightPixels(mContext: Context, height: String?): Int {
    try {
        val mResources = mContext.resources ?: return 0
        return if (!height.isNullOrEmpty()) {
            if (height == "3XS") mResources.getDimensionPixelSize(R.dimen.header_3xs_height) else if (height == "2XS") mResources.getDimensionPixelSize(
                R.dimen.header_2xs_height
            ) else if (height == "1XS") mResources.getDimensionPixelSize(
                R.dimen.header_1xs_height
            ) else if (height == "XS") mResources.getDimensionPixelSize(R.dimen.header_xs_height) else mResources.getDimensionPixelSize(
                R.dimen.header_3xs_height
            )
        } else 0
    } catch (e: Exception) {
    }
    return 0
}

// Fills the header's media slot and sizes footerContainerLayout to match. For images, the full
// URL's .gif suffix picks the loader: gifs go to loadImageWithListeners, and others go to
// loadCurvedImage together with the widget context. Both loaders receive a single and a dual
// layout callback, built with 0 for gifs and 1 otherwise, each carrying parentLayout and webView.
fun bindHeaderMedia(
    mContext: Context,
    widgetContext: WidgetContext?,
    header: Header?,
    headerImageView: ImageView,
    banner2Image: ImageView,
    footerContainerLayout: View,
    animationView: LottieAnimationView,
    parentLayout: RelativeLayout?,
    webView: CustomClickableWebView?
) {
    // Priority is Lottie, then image, then neither. -1 and -2 are MATCH_PARENT and WRAP_CONTENT,
    // so with media the footer container sizes to its content. Without media, its height comes
    // from SharedHelpers.bannerHeight for header.height.
    if (!header?.lottieJsonUrl.isNullOrEmpty()) {
        footerContainerLayout.layoutParams = RelativeLayout.LayoutParams(-1, -2)
        AppUtils.hideView(banner2Image)
        AppUtils.hideView(headerImageView)
        ViewHelper.playLottie(animationView, header?.lottieJsonUrl)
    } else if (!header?.imagePath.isNullOrEmpty()) {
        footerContainerLayout.layoutParams = RelativeLayout.LayoutParams(-1, -2)
        AppUtils.hideView(animationView)
        AppUtils.hideView(banner2Image)
        // The URL is the builder's base, then the banner image path, then header.imagePath. The
        // suffix check runs on the whole string, so a path ending in .gif?x=1 takes the non-gif
        // branch.
        var imageUrl =
            StringUtils.createUrlBuilder(headerImageView).append(MediaUtils.getBannerImagePath())
                .append(header?.imagePath).toString()
        if (imageUrl.endsWith(".gif")) {
            val singleImageLayoutCallback =
                SingleImageLayoutCallback(headerImageView, parentLayout, webView, 0)
            val dualImageLayoutCallback =
                DualImageLayoutCallback(headerImageView, banner2Image, parentLayout, webView, 0)
            ViewHelper.loadImageWithListeners(
                singleImageLayoutCallback,
                dualImageLayoutCallback,
                mContext,
                headerImageView,
                imageUrl
            )
        } else {
            val singleImageLayoutCallback =
                SingleImageLayoutCallback(headerImageView, parentLayout, webView, 1)
            val dualImageLayoutCallback =
                DualImageLayoutCallback(headerImageView, banner2Image, parentLayout, webView, 1)
            ViewHelper.loadCurvedImage(
                mContext,
                imageUrl,
                headerImageView,
                widgetContext,
                0,
                0,
                singleImageLayoutCallback,
                dualImageLayoutCallback
            )
        }
    } else {
        AppUtils.hideView(animationView)
        AppUtils.hideView(banner2Image)
        AppUtils.hideView(headerImageView)
        footerContainerLayout.layoutParams =
            RelativeLayout.LayoutParams(
                -1, SharedHelpers.bannerHeight(
                    mContext, header?.height
                )
            )
    }
}

// Reads imageView.height, which is 0 until the image has been laid out, so running from the global
// layout listener after layout is what gives a non-zero height. The listener is then removed so
// the resize happens once, not on every later layout pass.
@JvmStatic
fun fitLayoutsToImageHeight(
    imageView: ImageView,
    parentLayout: RelativeLayout?,
    webView: CustomClickableWebView?,
    listener: ViewTreeObserver.OnGlobalLayoutListener
) {
    val imageHeight: Int = imageView.height

    // Set both layouts to match the image height while maintaining full width
    parentLayout?.layoutParams =
        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight)
    // New RelativeLayout.LayoutParams replace any margins or layout rules these views had before.
    webView?.layoutParams =
        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight)

    // Remove listener after updating layout
    imageView.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
}

// Does the same as fitLayoutsToImageHeight: full width, image height, and the listener removed
// once done.
@JvmStatic
fun fitLayoutsToImageHeightAlt(
    imageView: ImageView,
    parentLayout: RelativeLayout?,
    webView: CustomClickableWebView?,
    listener: ViewTreeObserver.OnGlobalLayoutListener
) {
    val imageHeight: Int = imageView.height

    // Set both layouts to match the image height while maintaining full width
    parentLayout?.layoutParams =
        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight)
    webView?.layoutParams =
        RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, imageHeight)

    // Remove listener after updating layout
    imageView.viewTreeObserver?.removeOnGlobalLayoutListener(listener)
}

// Returns a fresh drawable on each call, so callers never share one instance between views. The
// solid color is used only when showImage is exactly the string false and bgImageColor is
// non-empty. Color.parseColor throws on a malformed value, and applyThemeToViews catches it.
// bgImageColor is a color here, but an image path in applyThemeToViews when showImage is true.
fun createBackgroundDrawable(mContext: Context, widgetTheming: WidgetTheming?): GradientDrawable {
    val drawable = GradientDrawable()
    
    // If image is not shown and background color is provided, use it
    if (widgetTheming?.showImage == "false" && !widgetTheming.bgImageColor.isNullOrEmpty()) {
        drawable.setColor(Color.parseColor(widgetTheming.bgImageColor))
    } else {
        // Otherwise, set a transparent background
        drawable.setColor(ColorResolver.getColor(mContext, android.R.color.transparent))
    }
    
    return drawable
}

// Applies a WidgetTheming to a cover image, an optional Lottie view and their parent. It loads the
// media, sets backgrounds from createBackgroundDrawable, enables outline clipping, and turns the
// internal margins into top and bottom padding. applyHorizontalMargins only decides whether the
// parent also gets a background; no margin is changed here.
fun applyThemeToViews(
    coverImage: ImageView?,
    innerParentLayout: View?,
    widgetTheming: WidgetTheming?,
    applyHorizontalMargins: Boolean,
    animationView: LottieAnimationView?
) {
    // A null parent skips everything, including styling of the image and animation views.
    innerParentLayout?.let { parentLayout ->
        try {
            val mContext = parentLayout.context ?: return
            
            // Load cover image if provided
            if (widgetTheming?.showImage == "true") {
                // With showImage true, bgImageColor is appended to the banner image path to form
                // the cover image URL.
                val coverImageUrl = MediaUtils.getBannerImagePath() + widgetTheming.bgImageColor
                // A Lottie URL wins over the cover image: the image is hidden and the animation
                // plays. Otherwise the animation is hidden and the image is loaded, with gifs
                // going through the listener loader.
                if (widgetTheming.lottieJsonUrl.isNullOrEmpty()) {
                    animationView?.let { AppUtils.hideView(it) }
                    coverImage?.let { AppUtils.showView(it) }
                    if (coverImageUrl.endsWith(".gif")) {
                        ViewHelper.loadImageWithListeners(null, null, mContext, coverImage, coverImageUrl)
                    } else {
                        ViewHelper.loadImage(null, null, coverImage, coverImageUrl)
                    }
                } else {
                    coverImage?.let { AppUtils.hideView(it) }
                    ViewHelper.playLottie(animationView, widgetTheming.lottieJsonUrl)
                }
            }
            
            // FIT_XY is set whatever the theming says, so the media stretch to fill their views
            // without keeping their aspect ratio.
            coverImage?.scaleType = ImageView.ScaleType.FIT_XY
            animationView?.scaleType = ImageView.ScaleType.FIT_XY
            
            // Apply curved corners if needed
            if (widgetTheming?.imageCurve == "true") {
                coverImage?.apply {
                    // Each view gets its own drawable, so setting a corner radius on one does not
                    // change the others.
                    background = createBackgroundDrawable(mContext, widgetTheming).apply {
                        setCornerRadius(mContext.resources.getDimension(R.dimen.pdp_card_image_curve_radius))
                    }
                }
                
                animationView?.apply {
                    background = createBackgroundDrawable(mContext, widgetTheming).apply {
                        setCornerRadius(mContext.resources.getDimension(R.dimen.pdp_card_image_curve_radius))
                    }
                }
                
                if (applyHorizontalMargins) {
                    parentLayout.background = createBackgroundDrawable(mContext, widgetTheming).apply {
                        setCornerRadius(mContext.resources.getDimension(R.dimen.pdp_card_image_curve_radius))
                    }
                }
            } else {
                // Apply non-curved background
                coverImage?.apply {
                    background = createBackgroundDrawable(mContext, widgetTheming)
                }
                
                animationView?.apply {
                    background = createBackgroundDrawable(mContext, widgetTheming)
                }
                
                if (applyHorizontalMargins) {
                    parentLayout.background = createBackgroundDrawable(mContext, widgetTheming)
                }
            }
            
            // Enable clipping for rounded corners
            animationView?.clipToOutline = true
            coverImage?.clipToOutline = true
            // With clipToOutline, each view clips its content to its background's outline, which
            // is what lets the rounded drawables above round the media too.
            parentLayout.clipToOutline = true
            
            // Apply internal top and bottom padding
            val topMargin = SharedHelpers.toIntOrDefault(0, widgetTheming?.internalTopMargin)
            // Both margins pass through SharedHelpers.toIntOrDefault with 0 as the first argument,
            // then through dpToPx. setPadding then also sets left and right padding to 0,
            // replacing any set in the layout.
            val bottomMargin = SharedHelpers.toIntOrDefault(0, widgetTheming?.internalBottomMargin)
            
            parentLayout.setPadding(
                0,
                AppViewHelpers.dpToPx(topMargin, mContext),
                0,
                AppViewHelpers.dpToPx(bottomMargin, mContext)
            )
        } catch (e: Exception) {
        }
    }
}

/**
 * [applyThemeRounded] as the compiled callers call it, with the defaults mask of the call last:
 * bit 8 set means the call passed no animation view.
 */
@JvmStatic
fun applyThemeRounded(
    coverImage: ImageView?,
    innerParentLayout: View?,
    widgetTheming: WidgetTheming?,
    animationView: LottieAnimationView?,
    mask: Int
) = applyThemeRounded(coverImage, innerParentLayout, widgetTheming, if (mask and 8 != 0) null else animationView)

// The rounded-theme entry point calls applyThemeToViews with applyHorizontalMargins set to true,
// so the parent layout also receives the themed background.
@JvmStatic
fun applyThemeRounded(
    coverImage: ImageView?,
    innerParentLayout: View?,
    widgetTheming: WidgetTheming?,
    animationView: LottieAnimationView? = null
) {
    applyThemeToViews(
        coverImage,
        innerParentLayout,
        widgetTheming,
        applyHorizontalMargins = true,
        animationView
    )
}

// Builds the whole header into binding. The header is hidden, and nothing else runs, unless at
// least one of displayText, imagePath, bgColor, viewAllText or lottieJsonUrl is non-empty. A
// titleType of html inflates a web view that renders displayText inside a wrapper. A titleType of
// text inflates a card with title, second line, icon and view-all button. Any other type adds no
// content view. In every case the media slot is then filled by bindHeaderMedia. Each clickable
// view gets the Header as its tag plus a WidgetClickListener.
@JvmStatic
fun bindHeaderView(binding: DmartNordetraLayoutBinding,
    header: Header?,
    widgetContext: WidgetContext?,
    voidClick: QuaretiaDataListener?,
    headerBottomCurveBg: Boolean = false,
    rightArrowIcon: Int = R.drawable.ic_right_arrow
) { with(binding) {
    val footerLayout: ViewGroup = this.headerTopContainer
    val mainContainerLayout: View = this.layoutMain
    val context = mainContainerLayout.context
    if (ViewHelper.isNotEmpty(header?.displayText) || ViewHelper.isNotEmpty(header?.imagePath) || ViewHelper.isNotEmpty(
            header?.bgColor
        ) || ViewHelper.isNotEmpty(
            header?.viewAllText
        ) || ViewHelper.isNotEmpty(header?.lottieJsonUrl)
    ) {
        AppUtils.showView(newHeaderParentLayout)
    } else {
        AppUtils.hideView(newHeaderParentLayout)
        return
    }
    try {
        // These params, full width with the bannerHeight for header.height, go only to photoView,
        // after the title content is built.
        val layoutParams = LinearLayout.LayoutParams(
            -1,
            SharedHelpers.bannerHeight(context, header?.height)
        )
        // Clearing first keeps a rebind from stacking a second content view in the container.
        footerLayout.removeAllViews()
        // headerBottomCurveBg chooses setHeaderBackground, which rounds only the top corners.
        // Otherwise the plain color helper is used, with transparent as the fallback.
        if (headerBottomCurveBg) {
            setHeaderBackground(
                mainContainerLayout,
                header?.bgColor
            )
        } else {
            ViewHelper.setBackgroundFromColor(
                mainContainerLayout,
                header?.bgColor,
                android.R.color.transparent
            )
        }
        val titleType = header?.titleType
        val isHtmlHeader: Boolean = titleType == "html"
        val actualHeader: View = this.headerLayout
        var webViewParent: CustomClickableWebView? = null
        var textBannerParent: RelativeLayout? = null
        // titleType is non-null only when header is non-null, so the header!! calls below cannot
        // throw in either branch.
        if (isHtmlHeader) {
            if (ViewHelper.isNotEmpty(header!!.displayText)) {
                val webViewRoot = LayoutInflater.from(context)
                    .inflate(R.layout.quaretia_header_webview, null, false)
                val customWebView =
                    MediaUtils.findChildViewById(webViewRoot, R.id.custom_web_view) as WebView?
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                webViewRoot.resources.getResourceName(R.id.custom_web_view)
                        )
                // The inflated root must itself be a CustomClickableWebView. Both child lookups
                // throw with the resource name if the layout lacks them, and the outer catch
                // absorbs that.
                val imageContainerLayout = webViewRoot as CustomClickableWebView
                val greyLineContainer =
                    MediaUtils.findChildViewById<View>(webViewRoot, R.id.grey_line_container)
                        ?: throw NullPointerException(
                            "Missing required view with ID: " +
                                webViewRoot.resources.getResourceName(R.id.grey_line_container)
                        )
                val webViewLayout = WebViewBinding2(
                    imageContainerLayout,
                    customWebView,
                    imageContainerLayout,
                    greyLineContainer,
                    0
                )
                AppUtils.showView(imageContainerLayout)
                AppUtils.showView(customWebView)
                customWebView.getSettings().setJavaScriptEnabled(true)
                customWebView.setWebViewClient(
                    BackgroundClearWebViewClient(
                        webViewLayout,
                        1
                    )
                )
                customWebView.setWebChromeClient(WebChromeClient())
                // The content is wrapped in the prefix and suffix from the multi-banners widget
                // config. Each falls back to a built-in wrapper that sets a bundled font. The base
                // URL points into the app's font resources so that the wrapper's relative font
                // file can load.
                customWebView.loadDataWithBaseURL(
                    "file:///android_res/font/",
                    StringBuilder()
                        .append(
                            DmUiHelper.getMultiBannersWidget()?.androidWrapper?.wrapperPrefix
                                ?: "<!DOCTYPE html><head><style type=\"text/css\">@font-face{font-family:Muli-Regular;src:url(\"muli_regular.ttf\")}body{font-family:'Muli-Regular';font-size:14px}</style></head><body>"
                        )
                        .append(header.displayText)
                        .append(
                            DmUiHelper.getMultiBannersWidget()?.androidWrapper?.wrapperSuffix
                                ?: "</body></html>"
                        )
                        .toString(),
                    "text/html",
                    "UTF-8",
                    null
                )
                // The grey line container, not the web view, receives the tag and the click
                // listener with mode 0, so clicks go through that container.
                greyLineContainer.tag = header
                greyLineContainer.setOnClickListener(
                    WidgetClickListener(
                        voidClick,
                        widgetContext,
                        0
                    )
                )
                // Full-size params let the web view fill the header container. It is kept in
                // webViewParent so it can be passed on to bindHeaderMedia's image callbacks.
                imageContainerLayout.setLayoutParams(RelativeLayout.LayoutParams(-1, -1))
                footerLayout.addView(imageContainerLayout)
                webViewParent = imageContainerLayout
            } else {
                // With html type but no text, nothing is inflated, and the existing header layout
                // itself becomes the click target with mode 1.
                actualHeader.tag = header
                actualHeader.setOnClickListener(
                    WidgetClickListener(
                        voidClick,
                        widgetContext,
                        1
                    )
                )
            }
        } else if (titleType == "text") {
            // The card is inflated only when there is title text or view-all text. Secondary text
            // alone is not enough; in that case the header layout gets click mode 3 instead.
            if (ViewHelper.isNotEmpty(header!!.displayText) || ViewHelper.isNotEmpty(header.viewAllText)) {
                val textBinding = ProductCardBinding4.inflate(LayoutInflater.from(context))
                val containerLayoutParent: View = textBinding.containerLayoutParent
                textBannerParent = textBinding.txtBannerParent
                val headerShadowView = textBinding.headerShadowView
                val headerText = textBinding.headerText
                if (ViewHelper.isNotEmpty(header.displayText)) {
                    AppUtils.showView(headerText)
                    ViewHelper.setTextColorOrStyle(
                        headerText,
                        header.textColor,
                        R.color.black_200
                    )
                    // Both text lines are parsed as HTML, and a null text is treated as empty.
                    headerText.text = AppViewHelpers.fromHtml(header.displayText ?: "")
                    AppUtils.showView(headerShadowView)
                    ViewHelper.setBackgroundFromColor(
                        headerShadowView,
                        header.headerShadowColor,
                        R.color.dark_green_light
                    )
                } else {
                    AppUtils.hideView(headerShadowView)
                    AppUtils.hideView(headerText)
                }
                val secondHeaderShadowView = textBinding.secondHeaderShadowView
                val secondHeaderText = textBinding.secondHeaderText
                if (ViewHelper.isNotEmpty(header.secondaryText)) {
                    AppUtils.showView(secondHeaderText)
                    ViewHelper.setTextColorOrStyle(
                        secondHeaderText,
                        header.secondaryTextColor,
                        R.color.black_200
                    )
                    secondHeaderText.text = AppViewHelpers.fromHtml(header.secondaryText ?: "")
                    AppUtils.showView(secondHeaderShadowView)
                    // The second line's shadow uses the same headerShadowColor as the first line.
                    ViewHelper.setBackgroundFromColor(
                        secondHeaderShadowView,
                        header.headerShadowColor,
                        R.color.dark_green_light
                    )
                } else {
                    AppUtils.hideView(secondHeaderShadowView)
                    AppUtils.hideView(secondHeaderText)
                }
                AppUtils.showView(textBannerParent)

                // Set icon if available
                bindIcon(textBinding, header)

                // left, center and right map to start, center and end gravity. Any other value, or
                // null, falls back to the same start gravity as left.
                val align = header.align
                val headerGravity: RelativeLayout = textBinding.textBannerLayout
                if (align == "left") {
                    headerGravity.setGravity(GravityCompat.START or Gravity.CENTER_VERTICAL)
                } else if (align == "center") {
                    headerGravity.setGravity(Gravity.CENTER)
                } else if (align == "right") {
                    headerGravity.setGravity(GravityCompat.END or Gravity.CENTER_VERTICAL)
                } else {
                    headerGravity.setGravity(GravityCompat.START or Gravity.CENTER_VERTICAL)
                }

                // set header text size
                setTitleTextSize(textBinding, header)
                // set view all text size
                setSecondaryTextSize(textBinding, header)
                // Add onclick listener
                textBannerParent.tag = header
                // The whole text block is the click target, with mode 2. The view-all button gets
                // no listener of its own here.
                textBannerParent.setOnClickListener(
                    WidgetClickListener(
                        voidClick,
                        widgetContext,
                        2
                    )
                )

                val btnViewAll = textBinding.btnViewAll
                if (ViewHelper.isNotEmpty(header.viewAllText)) {
                    AppUtils.showView(btnViewAll)
                    btnViewAll.apply {
                        text = header.viewAllText
                        ViewHelper.setTextColorOrStyle(
                            this,
                            header.viewAllTextColor,
                            R.color.black_200
                        )
                        try {
                            // rightArrowIcon goes on the end side. An invalid resource id is
                            // caught, so the text still shows without the arrow.
                            setCompoundDrawablesWithIntrinsicBounds(0, 0, rightArrowIcon, 0)
                        } catch (e: Exception) {
                        }
                    }
                } else {
                    AppUtils.hideView(btnViewAll)
                }
                containerLayoutParent.setLayoutParams(RelativeLayout.LayoutParams(-1, -1))
                footerLayout.addView(containerLayoutParent)
            } else {
                actualHeader.tag = header
                actualHeader.setOnClickListener(
                    WidgetClickListener(
                        voidClick,
                        widgetContext,
                        3
                    )
                )
            }
        }
        // photoView is passed to bindHeaderMedia as the header image and iconView as the second
        // banner image. textBannerParent and webViewParent go along too, and at most one of them
        // is non-null.
        photoView.setLayoutParams(layoutParams)
        bindHeaderMedia(
            context,
            widgetContext,
            header,
            photoView,
            iconView,
            footerLayout,
            animationView,
            textBannerParent,
            webViewParent
        )
    } catch (e: Exception) {
    }
} }

// Shows the header icon as a square whose side comes from getHeaderHeightPixels, or hides it when
// iconPath is null or empty. For example, height XS sizes both width and height to the
// header_xs_height dimension in pixels, while a null height makes the icon 0 by 0. The icon's
// params must be RelativeLayout.LayoutParams, or the cast throws into the catch and the icon is
// left visible but unsized.
fun bindIcon(cardBinding: ProductCardBinding4, header: Header?) {
    try {
        val context = cardBinding.containerLayoutParent?.context ?: return
        if (!header?.iconPath.isNullOrEmpty()) {
            cardBinding.headerIcon.apply {
                AppUtils.showView(this)
                var headerHeightPixels = getHeaderHeightPixels(context, header?.height)
                val layoutParams = this.layoutParams as RelativeLayout.LayoutParams
                layoutParams.width = headerHeightPixels
                layoutParams.height = headerHeightPixels
                this.layoutParams = layoutParams
                // The icon URL is the icons image path with iconPath appended. The null listeners
                // mean no layout callbacks run after loading.
                ViewHelper.loadImageWithListeners(
                    null, null, context, this, MediaUtils.getIconsImagePath() + header?.iconPath
                )
            }
        } else {
            cardBinding.headerIcon.apply {
                AppUtils.hideView(this)
            }
        }
    } catch (e: Exception) {
    }
}

// Fills view with the header color, or with transparent when the color is null or empty. It rounds
// only the top two corners by the card curve radius, so the bottom edge stays square. cornerRadii
// takes an x and a y radius for each corner, eight values in all. A malformed color string makes
// parseColor throw to the caller.
fun setHeaderBackground(view: View, headerBgColor: String?) {
    val gradientDrawable = GradientDrawable()

    if (headerBgColor != null && headerBgColor.isNotEmpty()) {
        gradientDrawable.setColor(Color.parseColor(headerBgColor))
    } else {
        gradientDrawable.setColor(
            ColorResolver.getColor(view.context, android.R.color.transparent)
        )
    }

    val cornerRadius = view.context.resources.getDimension(R.dimen.pdp_card_image_curve_radius)

    gradientDrawable.cornerRadii = floatArrayOf(
        cornerRadius, cornerRadius, cornerRadius, cornerRadius, // Top-left, Top-right
        0f, 0f, 0f, 0f // Bottom-right, Bottom-left
    )

    view.background = gradientDrawable
    // Clipping to that outline keeps children from drawing over the rounded top corners.
    view.clipToOutline = true
}

}
}

// The widget header (BannerItemBinding.bind, layout widget_header) under bindHeaderView's names:
// the whole header, its background block, the container the title views go into.
private val DmartNordetraLayoutBinding.newHeaderParentLayout: View get() = rootView
private val DmartNordetraLayoutBinding.layoutMain: View get() = containerLayout
private val DmartNordetraLayoutBinding.headerTopContainer: ViewGroup get() = footerLayout

// The text header (ProductCardBinding4.inflate(LayoutInflater), layout layout_product_card_alt)
// under the names used here.
private val ProductCardBinding4.containerLayoutParent: View get() = firstView
/**
 * These casting getters run on every access, so a mismatch between the layout and these types
 * throws where the property is used, not at inflation.
 */
private val ProductCardBinding4.txtBannerParent: RelativeLayout get() = thirdView as RelativeLayout
private val ProductCardBinding4.textBannerLayout: RelativeLayout get() = secondView as RelativeLayout
private val ProductCardBinding4.headerShadowView: View get() = seventhView
private val ProductCardBinding4.secondHeaderShadowView: View get() = eighthView
private val ProductCardBinding4.headerText: TextView get() = fifthView as TextView
private val ProductCardBinding4.secondHeaderText: TextView get() = sixthView as TextView
private val ProductCardBinding4.btnViewAll: TextView get() = tenthView as TextView
private val ProductCardBinding4.headerIcon: ImageView get() = ninthView as ImageView

// A banner video's views (VideoItemBinder.binding): the player's frame is the root.
private val ItemLayoutBinding.playerLayout: Any? get() = rootView
