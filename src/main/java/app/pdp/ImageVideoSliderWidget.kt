/*
 * Builds a product card whose slider shows product images with videos placed among them, and keeps
 * it in step with the selected SKU. initialize inflates the layout and assembles the binding.
 * loadData turns the incoming data into slider data, builds the media list, then binds the image
 * setup, inventory label, share footer, margins and padding before handing the root to the
 * callback. onSkuChanged releases and unregisters the current players, then rebuilds the media,
 * inventory label, thumbnail and key-features panel for the new SKU. Player views flow in through
 * attachPlayerView. pauseVideo and resumeVideo share pausedPlayers, and the key-features flags
 * link sendLandOpenEffect, showKeyFeaturesOnLandscape and hideKeyFeatures.
 */
package app.pdp

import com.google.android.exoplayer2.Player
import com.google.gson.Gson
import com.google.android.exoplayer2.ExoPlayer
import address.session.DmUiHelper
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.base.BottomNavBase
import app.base.HomeActivityBase
import app.base.HomeFragmentBase
import app.click.DispatchClickListener
import androidx.core.content.ContextCompat as ColorResolver
import app.errors.AppUtils as ConfigValues
import app.ui.binding.ProductCardBinding
import app.dynamic.DynamicWidgetActivity
import extensions.gone
import extensions.invisible
import extensions.visible
import app.home.HomePageFragment
import app.homepage.quaretia2.TaltaVia
import app.homepage.quaretia2.WidgetCallback
import app.bundle.Bundles
import media.MediaType
import app.banner.HeadersBuilder
import app.pref.SharedPrefs
import app.sku.SkuImageUtils
import app.text.StringUtils
import app.errors.AppUtils
import app.errors.AppUtils as ImageCodeUtils
import app.videoplayer.ui.PlayerViewCallback
import com.bumptech.glide.SharedAppState
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ImageVideoSliderWidgetData
import `in`.dmart.dataprovider.model.dpdp.InvTypeItems
import `in`.dmart.dataprovider.model.dpdp.KeyFeaturesModel
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import `in`.dmart.home.HomeActivity
import `in`.dmart.ui.RoundedFrameLayout

/**
 * Implements the widget lifecycle overrides (initialize, loadData, bindData, getView,
 * onSkuChanged) and PlayerViewCallback, through which player views for the slider's videos are
 * handed back to this widget.
 */
class ImageVideoSliderWidget
    : TaltaVia(), PlayerViewCallback {
    // Stays null until initialize finds every required view; methods reach views through it with
    // ?. or return early, so before a successful initialize they leave the UI untouched.
    var binding: ProductCardBinding? = null
    var sliderData: ImageVideoSliderWidgetData? = null
    // Holds the images in code order, with videos inserted at their configured positions;
    // buildMediaList replaces the whole list on each rebuild.
    var mediaItems: ArrayList<ImageVideoListData?>? = null
    @JvmField
    var mediaListener: HeadersBuilder? = null
    // Holds this widget's own player views. loadData and onSkuChanged replace it with a new list,
    // and while it is null attachPlayerView's local add does nothing.
    var playerViews: ArrayList<StyledPlayerView>? = null
    var imageUrl: String? = null
    // Set only by onSkuChanged; read for the key-features text and for the product fields logged
    // in analytics events.
    var sku: ProductSKU? = null

    // Key features panel state
    var keyFeaturesShown = false
    // Set by showKeyFeaturesOnLandscape and cleared once sendLandOpenEffect has started the open
    // animation.
    var landOpenPending = false
    // Set by sendLandOpenEffect whenever the open on landing cannot run, either because the flag
    // is not "true" or because no open is pending.
    var keyFeaturesDeferred = false

    companion object {
        // True when read from internal and the SKU is not of type "A" with a positive stock status
        @JvmStatic
        fun isOutOfStock(readFromInternal: Boolean?, invType: String?, invStatus: String?): Boolean {
            // Only internal reads can report out of stock. Example: invType "A" with invStatus "3"
            // gives 3 > 0, so the result is false. invType "B", or invStatus "0", gives true. A
            // null or false readFromInternal always gives false.
            if (readFromInternal == true) {
                // A temporary ProductSKU only carries the two values into the check.
                val sku = ProductSKU()
                sku.invType = invType
                sku.invStatus = invStatus
                if (sku.invType != "A" || SharedHelpers.toIntOrDefault(0, sku.invStatus) <= 0) {
                    return true
                }
            }
            return false
        }
    }

    // Each lookup first stores its ID in id. If a view is missing, return@run leaves the block and
    // the code below throws with that view's resource name. A null context does nothing.
    override fun initialize(context: Context?) {
        if (context != null) {
            // Inflated without a parent and not attached. The root reaches the host later through
            // getView or onViewReady.
            val views = LayoutInflater.from(context)
                .inflate(R.layout.product_card, null, false)
            var id = R.id.img_b
            run {
                val imageB =
                    AppUtils.findChildViewById(views, R.id.img_b) as ImageView? ?: return@run
                id = R.id.img_silver
                val imageSilver =
                    AppUtils.findChildViewById(views, R.id.img_silver) as ImageView? ?: return@run
                id = R.id.img_watch
                val imageWatch =
                    AppUtils.findChildViewById(views, R.id.img_watch) as ImageView? ?: return@run
                id = R.id.benCmp
                val benCmp =
                    AppUtils.findChildViewById(views, R.id.benCmp) as LinearLayout? ?: return@run
                id = R.id.details_layout
                val detailsLayout =
                    AppUtils.findChildViewById(views, R.id.details_layout) as LinearLayout? ?: return@run
                id = R.id.discount_bg
                val discountBg =
                    AppUtils.findChildViewById(views, R.id.discount_bg) as LinearLayout? ?: return@run
                // This lookup and the second raw-ID lookup keep no reference; they only require
                // that the views exist.
                id = 2131363489
                AppUtils.findChildViewById(views, 2131363489) as LinearLayout? ?: return@run
                id = R.id.discount_text
                val discountText =
                    AppUtils.findChildViewById(views, R.id.discount_text) as ImageView? ?: return@run
                id = R.id.draw1
                val draw1 =
                    AppUtils.findChildViewById(views, R.id.draw1) as LinearLayout? ?: return@run
                // The root is cast to LinearLayout and passed to the binding constructor twice, as
                // the root and as a second slot.
                val root = views as LinearLayout
                id = R.id.img_gap
                val imgGap =
                    AppUtils.findChildViewById(views, R.id.img_gap) as ViewPager? ?: return@run
                id = R.id.img_wl
                val imgWl =
                    AppUtils.findChildViewById(views, R.id.img_wl) as RelativeLayout? ?: return@run
                id = R.id.img_wl_loc
                val imgWlLoc =
                    AppUtils.findChildViewById(views, R.id.img_wl_loc) as TextView? ?: return@run
                id = R.id.los_review_btn
                val losReviewBtn =
                    AppUtils.findChildViewById(views, R.id.los_review_btn) as RelativeLayout? ?: return@run
                id = 2131363870
                AppUtils.findChildViewById(views, 2131363870) as ImageView? ?: return@run
                id = R.id.pdp_image
                val pdpImage =
                    AppUtils.findChildViewById(views, R.id.pdp_image) as LinearLayout? ?: return@run
                id = R.id.product_name_layout
                val productNameLayout =
                    AppUtils.findChildViewById(views, R.id.product_name_layout) as RelativeLayout? ?: return@run
                id = R.id.product_name_txt
                val productNameTxt =
                    AppUtils.findChildViewById(views, R.id.product_name_txt) as TextView? ?: return@run
                id = R.id.product_rating
                val productRating =
                    AppUtils.findChildViewById(views, R.id.product_rating) as TextView? ?: return@run
                id = R.id.rl_image_view
                val rlImageView =
                    AppUtils.findChildViewById(views, R.id.rl_image_view) as RelativeLayout? ?: return@run
                id = R.id.rounded_fl_image
                val roundedFlImage =
                    AppUtils.findChildViewById<View>(views, R.id.rounded_fl_image) as RoundedFrameLayout? ?: return@run
                id = R.id.ticket_size_description
                val ticketSizeDescription =
                    AppUtils.findChildViewById(views, R.id.ticket_size_description) as TextView? ?: return@run
                id = R.id.title_text_view
                val titleTextView =
                    AppUtils.findChildViewById(views, R.id.title_text_view) as TextView? ?: return@run
                // The constructor takes the views by position, so this argument order must match
                // the binding's parameter order.
                binding = ProductCardBinding(
                    root,
                    imageB,
                    imageSilver,
                    imageWatch,
                    benCmp,
                    detailsLayout,
                    discountBg,
                    discountText,
                    draw1,
                    root,
                    imgGap,
                    imgWl,
                    imgWlLoc,
                    losReviewBtn,
                    pdpImage,
                    productNameLayout,
                    productNameTxt,
                    productRating,
                    rlImageView,
                    roundedFlImage,
                    ticketSizeDescription,
                    titleTextView
                )
                // Returning here ends initialize, so the throw below runs only after a failed
                // lookup.
                return
            }
            val idName = views.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: ".plus(idName))
        }
    }

    // Any exception in this flow, including a failed conversion, calls onRetry instead of showing
    // the view.
    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // The data may already be the model. Otherwise it is serialized to JSON and read back
            // as ImageVideoSliderWidgetData, which turns map-like data into the model.
            sliderData = data as? ImageVideoSliderWidgetData
                ?: Gson().fromJson(
                    Gson().toJson(data),
                    object : TypeToken<ImageVideoSliderWidgetData?>() {}
                )
            // Reset before the media is built, so players attached for this load collect in a new
            // list.
            playerViews = ArrayList()

            // Apply image height from widget context if available
            applyImageHeight()

            // Fills mediaItems and imageUrl from the slider's own image key, image code, video
            // positions and video URLs.
            buildMediaList(sliderData?.imageKey, sliderData?.binaryImgCode, sliderData?.videoPositions, sliderData?.videoUrls)

            val readFromInternal = widgetContext?.isReadFromInternal

            val statusType = sliderData?.statusType
            val invStatus = sliderData?.invStatus

            // Here statusType is used as the inventory type for the stock check.
            val optimizePerceivedPerformance: Boolean = isOutOfStock(readFromInternal, statusType, invStatus)
            val groceryType = sliderData?.groceryType
            val savingPercentage = sliderData?.savingPercentage
            val pdpImageSetup = PdpImageSetup(this, optimizePerceivedPerformance, savingPercentage, groceryType)
            // A failure in the image setup is swallowed so that the label, footer and margins
            // still bind.
            try {
                pdpImageSetup.invoke()
            } catch (_: Exception) {

            }

            val invTypes = sliderData?.invTypes
            val status = sliderData?.statusType

            // The status type selects which inventory label, if any, appears on the bottom bar.
            bindInvStatus(status, invTypes)

            bindClickListeners()

            // Margins and theme padding go on the container after its content is bound.
            TaltaVia.applyMargins(binding?.widgetContainer, widgetContext, null)
            TaltaVia.applyThemePadding(binding?.widgetContainer, widgetContext)

            callback.onViewReady(binding?.root)
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    /**
     * Applies the image height from the widget context, if set.
     */
    fun applyImageHeight() {
        try {
            // Without a binding there are no views to size, so the method returns.
            val context = binding?.root?.context ?: return
            val heightStr = widgetContext?.imgHeight
            // imgHeight is in dp. For example, "200" on a screen with density 3.0 gives 600 px. A
            // non-numeric value throws, the exception is caught, and both heights stay unchanged.
            if (!heightStr.isNullOrEmpty()) {
                val heightPx = TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_DIP,
                    heightStr.toFloat(),
                    context.resources.displayMetrics
                ).toInt()
                // Only the existing params objects are changed. loadData calls this before the
                // root is handed out, so the first layout uses the new heights.
                binding?.shimmerView?.layoutParams?.let { params ->
                    params.height = heightPx
                }
                binding?.scrollContent?.layoutParams?.let { params ->
                    params.height = heightPx
                }
            }
        } catch (_: Exception) { }
    }

    // Builds the slider list and the main image URL. Images come first, one per parsed code, and
    // videos are then inserted or appended.
    fun buildMediaList(productImageKey : String? ,
                       binaryImgCode : String? ,
                       videoPositions: String?,
                       videoUrls : List<String?>?) {

        // The old list is emptied and then replaced by a new object, so each rebuild produces a
        // different list instance.
        mediaItems?.clear()
        mediaItems = ArrayList()
        // At least one code is expected, because the first entry is read without a check and is
        // used for imageUrl.
        val imgBitMapList = ImageCodeUtils.parseBitFlags(binaryImgCode)
        val firstImgCode = imgBitMapList[0]

        val imageBaseUrl = AppUtils.getAllImage()
        val extensionPlpApp = DmUiHelper.getImageExtension()?.extensionImgPlpAnd
        val imageSize = ConfigValues.getXSmall(2131952345, extensionPlpApp)
        val download = ConfigValues.getDownload()
        // The main image URL is the base, then the key, then the first code, "_", the size and the
        // download suffix. For example, key "k" and code "1" give base + "k1_" + size + suffix.
        imageUrl = imageBaseUrl + productImageKey + firstImgCode + "_" + imageSize + download

        // Each code becomes one IMAGE entry, with its URL built by Bundles.getImageURL.
        for (item in imgBitMapList) {
            mediaItems?.add(ImageVideoListData(Bundles.getImageURL(productImageKey, item), MediaType.IMAGE))
        }

        if (!videoUrls.isNullOrEmpty()){
            var intVideoPosition:List<Int> = ArrayList()
            try {
                var videoPositionFromDmUiHelper = DmUiHelper.getPdp()?.videoPositions
                // Positions come from the SKU's string first, then the configured value, then a
                // string resource. With no application the value is empty, so the list is empty.
                if (videoPositionFromDmUiHelper == null || videoPositionFromDmUiHelper.trim().isEmpty()) {
                    val appContext = SharedAppState.application
                    videoPositionFromDmUiHelper = if (appContext == null) "" else appContext.getString(2131952180)
                }
                // Use the SKU's video positions if available, otherwise the configured ones
                val skuVidPos = if(videoPositions!=null && !videoPositions.isBlank()){
                    videoPositions.split(",")
                }else if(!videoPositionFromDmUiHelper.isBlank()){
                    videoPositionFromDmUiHelper.split(",")
                }else{
                    ArrayList<String>()
                }
                // Every entry must parse as an integer. A bad entry such as " 2" throws, so
                // intVideoPosition stays empty and every video is appended at the end.
                intVideoPosition = skuVidPos.map { it.toInt() }
            }catch (_: Exception){ }
            // Example: 3 images, positions "1,3", two video URLs. The first video goes to index 1,
            // making 4 items. The second goes to index 3 because 4 > 3. A null URL adds nothing
            // but still uses up its position index.
            videoUrls.mapIndexed{ i , s ->
                if(s!=null) {
                    // A position must be in range for both lists. Otherwise the video is appended,
                    // which gives the same result when the position equals the current size.
                    if (intVideoPosition.size > i && (mediaItems?.size?:0) > intVideoPosition[i]) {
                        mediaItems?.add(
                            intVideoPosition[i],ImageVideoListData(s, MediaType.VIDEO)
                            )
                    } else {
                        mediaItems?.add(ImageVideoListData(s, MediaType.VIDEO))

                    }
                }
            }
        }
    }

    // The panel opens only when openKeyFeaturesOnLand is the string "true" and an open is pending.
    // Without a binding nothing changes, and neither flag is touched.
    fun sendLandOpenEffect() {
        val openKeyFeaturesOnLand = sliderData?.openKeyFeaturesOnLand ?: "false"
        binding?.let { binding ->
            if(openKeyFeaturesOnLand=="true" && landOpenPending){
                binding.detailsLayout.visible()
                binding.discountText.visible()
                // Animation mode 2 is posted on actionsLayout to run after 200 ms, and
                // landOpenPending is cleared at once so that a second call does not repeat it.
                val runnable = AnimationRunnable(binding,2)
                binding.actionsLayout.postDelayed(runnable, 200)

                landOpenPending = false
            }else{
                keyFeaturesDeferred = true
            }
        }
    }

    // Two passes are needed. The first records which players are playing, and the second stops
    // them all. With the stop first, isPlaying would already be false and nothing would be
    // recorded for resumeVideo.
    fun pauseVideo() {
        // Pauses all attached players
        playerViews?.forEach { (it?.player as ExoPlayer?)?.let { p -> if (p.isPlaying) pausedPlayers.add(p) } }
        playerViews?.forEach { (it?.player as ExoPlayer?)?.setPlayWhenReady(false) }
    }

    /** Pauses every video of the slider (on a page change). */
    fun pausePlayers() {
        // Unlike pauseVideo, this records nothing, so resumeVideo does not restart the players it
        // stops.
        playerViews?.forEach { (it?.player as ExoPlayer?)?.playWhenReady = false }
    }

    /** With a single page there is no swipe to wait for: the key features open as the page lands. */
    fun showKeyFeaturesOnLandscape() {
        // With the flag set first, the open then depends only on openKeyFeaturesOnLand and on the
        // binding.
        landOpenPending = true
        sendLandOpenEffect()
    }

    /** The players pauseVideo stopped while they played. */
    private val pausedPlayers = ArrayList<ExoPlayer>()

    /** Plays again the videos that were playing when the page was paused. */
    fun resumeVideo() {
        // Only the recorded players restart. The list is then emptied, so a second resume does
        // nothing until pauseVideo runs again.
        pausedPlayers.forEach { it.playWhenReady = true }
        pausedPlayers.clear()
    }

    // A null SKU is ignored. Otherwise the current players are torn down, and the media, label,
    // thumbnail and key features are rebuilt for the new SKU.
    override fun onSkuChanged(sku: ProductSKU?) {
        sku?.let { updatedSku ->
            if (playerViews?.isNotEmpty() == true) {
                // Each player is stopped, rewound to 0, released and detached from its view before
                // the views are forgotten.
                playerViews?.forEach { playerView ->
                    (playerView?.player as ExoPlayer?)?.stop()
                    (playerView?.player as Player?)?.seekTo(0L)
                    (playerView?.player as ExoPlayer?)?.release()
                    playerView?.player = null
                }
            }
            // Only this widget's views are removed from the host registries. The branches mirror
            // attachPlayerView.
            val ownViews = playerViews?.toList().orEmpty()
            playerViews?.clear()
            playerViews = ArrayList()
            val container = binding?.root?.context
            if (container is HomeActivity) {
                val home = container.getCurrentFragment()
                if (home is HomePageFragment) {
                    home.videoPlayers?.removeAll(ownViews)
                } else if (home is HomeFragmentBase) {
                    home.playerViews?.removeAll(ownViews)
                }
            } else if (container is HomeActivityBase) {
                container.playerViews?.removeAll(ownViews)
            } else if (container is DynamicProductDetailActivity) {
                container.playerViews?.removeAll(ownViews)
            } else if (container is DynamicWidgetActivity) {
                container.playerViews?.removeAll(ownViews)
            } else if (container is BottomNavBase) {
                container.getScope()?.let { scope ->
                    scope.playerViews?.removeAll(ownViews)
                }
            }


            this.sku = updatedSku
            sliderData?.productTitle = updatedSku.name
            // The image path config decides the key. If it is "true", productImageKey is used;
            // otherwise imageKey is. When the config is missing or empty, a string resource
            // supplies the value, and with no application it is "", which selects imageKey.
            val imageKey = DmUiHelper.getImgPathPrefix()
            var readFromProductImgKey = imageKey?.readFromProductImgKey
            if (readFromProductImgKey == null || StringUtils.getLength(readFromProductImgKey) == 0) {
                val appContext = SharedAppState.application
                readFromProductImgKey = if (appContext == null) "" else appContext.getString(R.string.true_can)
            }

            val skuImageValue = if (readFromProductImgKey == "true")
                updatedSku.productImageKey
            else
                updatedSku.imageKey

            // Uses the new SKU's image code, video positions and videos.
            buildMediaList(skuImageValue, updatedSku.binaryImgCode, updatedSku.videoPositions, updatedSku.videoUrls)


            val readFromInternal = widgetContext?.isReadFromInternal
            val invType = updatedSku.invType
            val invStatus = updatedSku.invStatus

            // Uses the SKU's invType, whereas loadData passes statusType.
            val optimizePerceivedPerformance: Boolean = isOutOfStock(readFromInternal, invType, invStatus)
            val groceryType = updatedSku.groceryType
            val savingPercentage = updatedSku.savingPercentage
            val pdpImageSetup = PdpImageSetup(this,optimizePerceivedPerformance,savingPercentage,groceryType)
            try {
                pdpImageSetup.invoke()
            } catch (_: Exception) {

            }

            // The SKU's invType is the key for the inventory label lookup.
            val status = updatedSku.invType

            bindInvStatus(status,sliderData?.invTypes)

            // The thumbnail shows the new SKU's image.
            SkuImageUtils.setSkuImage(binding?.root?.context,binding?.thumbnail,this.sku,null,null,null)

            val keyFeatures: Collection<KeyFeaturesModel>? = this.sku?.keyFeatures
            val binding = binding
            // showKeyFeatures defaults to "true" when absent, so features appear unless the slider
            // data turns them off. keyFeaturesShown is reset to false on every SKU change.
            if (binding != null) { val openKeyFeaturesOnLand = sliderData?.showKeyFeatures ?: "true"
                keyFeaturesShown=false
                val context = binding.getRoot().context
                val rlFeatures = binding.detailsLayout
                // With features present and the flag "true", the panel shows while the text stays
                // invisible until animation mode 1 runs. With the flag off, the panel is hidden.
                if (!keyFeatures.isNullOrEmpty()){
                    if(openKeyFeaturesOnLand=="true") {

                        rlFeatures.visible()
                        val keyFeatureText = binding.discountText
                        keyFeatureText.invisible()
                        val components = ArrayList<String?>()
                        // Each feature renders as a small title over a bold value. Entries are
                        // separated by two line breaks, and the last has none. For example, two
                        // features give "t1<br>v1<br><br>t2<br>v2" plus the font tags.
                        this.sku?.keyFeatures?.forEachIndexed { i, feature ->
                            val currentFeatures = this.sku?.keyFeatures
                            components.add(
                                if (currentFeatures != null && i == currentFeatures.lastIndex) "<font size=\"13px\">" + feature.title + "</font><br><font size=\"16px\"><b>" + feature.value + "</b></font>"
                                else "<font size=\"13px\">" + feature.title + "</font><br><font size=\"16px\"><b>" + feature.value + "</b></font><br><br>"
                            )
                        }
                        keyFeatureText.text =
                            AppViewHelpers.fromHtml(components.joinToString(""))

                        // Posted to the text view's queue rather than run at once, so it runs
                        // after the text set above.
                        val runnable = AnimationRunnable(binding, 1)
                        keyFeatureText.post(runnable)


                        // Share listener mode 1 handles taps on actionsLayout, and mode 2 handles
                        // taps on the panel.
                        val shareListener = ShareClickListener(this, 1)
                        binding.actionsLayout
                            .setOnClickListener(shareListener)
                        rlFeatures
                            .setOnClickListener(ShareClickListener(this, 2))
                    }else{
                        rlFeatures.gone()
                    }
                }else{
                    // With no features, the panel hides, and the product name, variant and ID are
                    // logged as "Key_Features_Empty".
                    keyFeaturesShown=false
                    rlFeatures.gone()
                    SharedHelpers.logEventWithMask(context,null,null,
                        "Key_Features_Empty", Bundle().apply {
                            putString("productName",this@ImageVideoSliderWidget.sku?.name)
                            putString("productVariant",this@ImageVideoSliderWidget.sku?.variantTextValue)
                            putString("productId",this@ImageVideoSliderWidget.sku?.skuUniqueID)
                        }, 102)
                }
            }

        }
    }

    // The footer shows only when isShareEnabled returns true. If that check throws, the footer's
    // visibility is left as it was. The listeners below attach either way.
    fun bindClickListeners() {
        // Shows the share button only when sharing is enabled
        val binding = binding
        if (binding != null) {
            run {
                val isShare: Boolean = try {
                    isShareEnabled()
                } catch (e: Exception) { return@run }

                val footerLayout = binding.footerLayout
                try {
                    if (isShare) footerLayout.visible() else footerLayout.gone()
                } catch (_: Exception) { }
            }
        }

        val context = binding?.root?.context
        // The footer gets share listener mode 0, and the price row gets dispatch code 22.
        binding?.footerLayout?.setOnClickListener(ShareClickListener(this,0))
        binding?.priceRow?.setOnClickListener(DispatchClickListener(22,context,this))
    }

    // The view goes into the local list, then into the registry of whichever host matches the
    // context's type first. HomeActivity is tested before HomeActivityBase, so the order of these
    // checks decides where a view lands. The host's list is created on first use, and any other
    // context type keeps only the local entry.
    override fun attachPlayerView(view: StyledPlayerView) {
        playerViews?.add(view)
        val container = binding?.root?.context
        if (container is HomeActivity) {
            val home = container.getCurrentFragment()
            if (home is HomePageFragment) {
                if (home.videoPlayers == null) {
                    home.videoPlayers = ArrayList()
                }
                home.videoPlayers?.add(view)
            } else if (home is HomeFragmentBase) {
                if (home.playerViews == null) {
                    home.playerViews = ArrayList()
                }
                home.playerViews?.add(view)
            }
        } else if (container is HomeActivityBase) {
            if (container.playerViews == null) {
                container.playerViews = ArrayList()
            }
            container.playerViews?.add(view)
        } else if (container is DynamicProductDetailActivity) {
            if (container.playerViews == null) {
                container.playerViews = ArrayList()
            }
            container.playerViews?.add(view)
        } else if (container is DynamicWidgetActivity) {
            if (container.playerViews == null) {
                container.playerViews = ArrayList()
            }
            container.playerViews?.add(view)
        } else if (container is BottomNavBase) {
            // A BottomNavBase with no scope does not register the view.
            container.getScope()?.let { scope ->
                if (scope.playerViews == null) {
                    scope.playerViews = ArrayList()
                }
                scope.playerViews?.add(view)
            }
        }
    }

    // Does nothing unless the panel is marked shown. It slides the text and actionsLayout left by
    // the text's width over 500 ms. A tension of 0 gives no overshoot.
    fun hideKeyFeatures() {
        val binding = binding ?: return
        if (!keyFeaturesShown) return

        val container = binding.root.context
        val models = binding.discountText
        models.animate()
            .translationX(-models.width.toFloat())
            .setDuration(500)
            .setInterpolator(OvershootInterpolator(0f))

        val mRipple = binding.actionsLayout
        // Animation mode 3 runs as the slide starts. keyFeaturesShown is cleared right away, not
        // when the slide ends.
        mRipple?.animate()?.translationX(-(models.width.toFloat()))?.setDuration(500)?.setInterpolator(
            OvershootInterpolator(
                0f
            )
        )?.withStartAction(
            AnimationRunnable(binding,3)
        )
        keyFeaturesShown = false

        // Logs the close with the current SKU's name, variant and ID, then makes the panel
        // non-clickable.
        SharedHelpers.logEventWithMask(container,null,null,
            "Key_Feature_Close", Bundle().apply {
        putString("productName",sku?.name)
        putString("productVariant",sku?.variantTextValue)
        putString("productId",sku?.skuUniqueID)
    }, 102)
        binding.detailsLayout.setClickable(false);

    }


    // Returns true only when login data is stored, the PDP share config is 1 or 2, the home page
    // flag is "true" and the item is shareable ("true"). For example, a config value of "0" gives
    // false. Any exception also gives false.
    fun isShareEnabled(): Boolean {
        return try {
            val loginData = SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) as LoginData?
            val isGuest = loginData == null
            val isPdpShareEnabled =
                SharedHelpers.toIntOrDefault(0, ConfigValues.toSafeString(DmUiHelper.getLinkMaster()?.appLinks?.isPDPShareEnabled)) == 1 ||
                    SharedHelpers.toIntOrDefault(0, ConfigValues.toSafeString(DmUiHelper.getLinkMaster()?.appLinks?.isPDPShareEnabled)) == 2
            val isShareEnabledFromHomPage =
                SharedPrefs.getString("isShareProductEnable", "isShareProductEnable", null)
            !(isGuest || !isPdpShareEnabled || isShareEnabledFromHomPage != "true" || (sliderData?.isItemShareable ?: "") != "true")
        } catch (e: Exception) {
            false
        }
    }

    // Returns null until initialize has built the binding.
    override fun getView(): View? {
        return binding?.root
    }

    // Data is bound in loadData and onSkuChanged; this override does nothing.
    override fun bindData(data: Any?) {

    }

    // Shows the inventory status label for the matching type, or hides it
    fun bindInvStatus(status: String? , invs: List<InvTypeItems?>? ) {
        val binding = binding ?: return
        var invTypeItems: InvTypeItems? = null
        if (invs != null) {
            for (item in invs) {
                if (item?.type == status) {
                    invTypeItems = item
                    break
                }
            }
        }

        if (binding != null) {
            val hasContent = invTypeItems?.text?.length?.let { it > 0 } == true
            if (hasContent) {
                val bottomBar = binding.bottomBar
                bottomBar?.visible()
                val text = invTypeItems?.text
                binding.titleText?.text = text
                // The background is set before the LayerDrawable is read, so the stroke layer
                // found below belongs to this drawable.
                bottomBar?.setBackgroundResource(R.drawable.oos_home_pdp_background)
                try {
                    val context = binding.root?.context
                    if (context != null) {
                        // If the background is not a LayerDrawable, the cast throws and the catch
                        // skips all coloring. A color string such as "#FF0000" that
                        // Color.parseColor rejects also ends styling at that point.
                        val layerDrawable = bottomBar?.background as LayerDrawable?
                        val strokeDrawable =
                            layerDrawable?.findDrawableByLayerId(R.id.stroke_borderBG) as GradientDrawable?
                        if (invTypeItems?.textColor?.isNullOrEmpty() == false) {
                            // The text color and the 1sdp stroke share textColor. Without it, both
                            // fall back to the les_text_color resource.
                            binding.titleText?.setTextColor(Color.parseColor(invTypeItems?.textColor))
                            if (strokeDrawable != null) {
                                strokeDrawable.setStroke(
                                    context.getResources()
                                        .getDimensionPixelSize(R.dimen._1sdp), Color.parseColor(
                                        invTypeItems?.textColor
                                    )
                                )
                            }
                        } else {
                            binding.titleText?.setTextColor(
                                ColorResolver.getColor(context, R.color.les_text_color)
                            )
                            if (strokeDrawable != null) {
                                strokeDrawable.setStroke(
                                    context.getResources()
                                        .getDimensionPixelSize(R.dimen._1sdp),
                                    ColorResolver.getColor(context, R.color.les_text_color)
                                )
                            }
                        }
                        // bgColor fills the stroke layer; without it the gray_F6 resource is used.
                        if (invTypeItems?.bgColor?.isNotEmpty() == true) {
                            if (strokeDrawable != null) {
                                strokeDrawable.setColor(Color.parseColor(invTypeItems?.bgColor))
                            }
                        } else if (strokeDrawable != null) {
                            strokeDrawable.setColor(
                                ColorResolver.getColor(context, R.color.gray_F6)
                            )
                        }
                    }
                } catch (_: Exception) {
                }
            } else {
                binding.bottomBar?.gone()
            }
        }
    }



}
