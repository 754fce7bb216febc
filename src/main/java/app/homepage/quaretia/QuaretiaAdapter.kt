/*
 * Feeds a RecyclerView in one of two modes fixed at construction: image rows for one listing
 * product, or homepage quaretia items drawn as reels, stories or banners. The mode is stored in
 * viewType, and the four Any? fields hold different data for each constructor, so every bind casts
 * them back to the types its mode put there. In quaretia mode getItemViewType picks a row kind
 * from each DataModel's type, onCreateViewHolder inflates that layout and checks its required
 * children, and onBindViewHolder fills it by holder class. Reels build a fresh ExoPlayer on each
 * bind. onViewAttachedToWindow logs a view event for each attached item when trackClicks is set.
 */
package app.homepage.quaretia

import address.listing.callbacks.ModuleStaticInitializer
import address.session.DmUiHelper as UiConfigHelper
import com.google.android.exoplayer2.upstream.cache.Cache
import com.google.android.exoplayer2.util.Assertions
import app.callbacks3.PinCodeListener
import androidx.core.content.ContextCompat as ColorResolver
import app.deeplink.DeepLinkCallback
import com.google.android.exoplayer2.Player as BannerAd
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import app.home.adapter.ProductClickListener
import app.home.banner.BannerWidget
import app.home.banner.TooltipCallbacks
import app.homepage.QuaretiaBannerBinder
import app.homepage.QuaretiaPlayerListener
import app.homepage.QuaretiaViewHolder
import app.homepage.HomepageQuaretiaClickListener
import app.homepage.SectionItemViewHolder
import app.homepage.SectionViewHolder
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.errors.AppUtils as ResourceUtils
import app.ui.binding.ImageRowBinding2
import app.ui.binding.ItemLayoutBinding
import app.ui.binding.ShimmerContentBinding
import app.errors.AppUtils
import com.bumptech.glide.ListingProductHelper
import app.errors.AppUtils as ViewUtils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.gms.measurement.internal.SmallHelpers
import com.google.android.play.core.appupdate.SharedHelpers

import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import `in`.dmart.search.SearchActivity

import java.util.Collections

/**
 * Besides trackClicks, no state changes after construction. items is read directly by position, so
 * by RecyclerView's rules a caller that edits the list must send the matching notify call.
 */
class QuaretiaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    // 0: product images and videos, 1: homepage quaretia banners, reels and stories
    val viewType: Int
    /**
     * Elements are ImageVideoListData in mode 0 and DataModel in mode 1. The list is
     * star-projected, so each read casts. Mode 0 needs it non-null because getItemCount uses !!.
     */
    val items: ArrayList<*>?
    val inlineLayout: Boolean
    /**
     * Mode 0: the ProductSKU handed to each image click listener. Mode 1: the layout type string
     * given to the carousel size helpers and compared with "vertical" and "horizontal" when
     * deciding the badge border.
     */
    val skuOrLayoutType: Any?
    val dataOrSizeType: Any?
    val actionListenerOrTooltipFlag: Any?
    val clickListener: Any?
    @JvmField
    var trackClicks: Boolean = false

    /**
     * Product mode: every argument is stored as given. Later binds cast items to
     * ImageVideoListData and the SKU and response to their own types.
     */
    constructor(
        items: ArrayList<*>,
        inlineLayout: Boolean,
        defaultSKU: ProductSKU,
        data: PLPProductResp?,
        actionListener: ProductActionListener?,
        trackClicks: Boolean,
        onClickListener: DeepLinkCallback?
    ) : super() {
        this.viewType = 0
        this.items = items
        this.inlineLayout = inlineLayout
        this.skuOrLayoutType = defaultSKU
        this.dataOrSizeType = data
        this.actionListenerOrTooltipFlag = actionListener
        this.trackClicks = trackClicks
        this.clickListener = onClickListener
    }

    /**
     * Homepage quaretia mode: viewType 1. Items are expected to be DataModel instances.
     */
    constructor(
        layoutType: String?,
        sizeType: String?,
        items: ArrayList<*>?,
        inlineLayout: Boolean,
        tooltipFlag: String?,
        listener: BannerWidget?
    ) : super() {
        // This constructor never assigns trackClicks, so it stays false until a caller sets the
        // field. Until then no view events are logged.
        this.viewType = 1
        this.skuOrLayoutType = layoutType
        this.dataOrSizeType = sizeType
        this.items = items
        this.inlineLayout = inlineLayout
        this.actionListenerOrTooltipFlag = tooltipFlag
        this.clickListener = listener
    }

    /**
     * The reel at [position] was told to start or stop ([item]'s shouldPlayVideo changed): its row is
     * bound again with the item as payload.
     */
    fun notifyReelChanged(position: Int, item: DataModel?) = notifyItemChanged(position, item)

    /**
     * Mode 0 throws on a null list, while mode 1 treats null as empty and shows no rows.
     */
    override fun getItemCount(): Int {
        return when (this.viewType) {
            0 -> this.items!!.size
            else -> this.items?.size ?: 0
        }
    }

    /**
     * In product mode every row gets RecyclerView's default view type, 0. onCreateViewHolder
     * ignores that value in this mode.
     */
    override fun getItemViewType(position: Int): Int {
        return when (this.viewType) {
            1 -> {
                // Reels use view type 0, stories 1 and banners as well as anything else 2.
                var type = 2
                // getOrNull keeps an out-of-range position from throwing. A missing item or null
                // type falls through as 2, and so does an unrecognised type: "video" maps to 2 and
                // is built and bound as a banner.
                val dataModel = items?.getOrNull(position) as DataModel?
                when (dataModel?.type) {
                    "reel" -> type = 0
                    "story" -> type = 1
                    "banner" -> {}
                }
                type
            }
            else -> super.getItemViewType(position)
        }
    }

    /**
     * Each layout is inflated without attaching it to parent, since RecyclerView attaches rows
     * itself. Its children are then looked up by id, and the first absent one aborts with a
     * NullPointerException naming that resource. A layout edit that drops a required child
     * therefore fails when the row is created, not later at bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Product mode ignores the row view type and always builds the single image row.
        if (this.viewType == 0) {
            val view = SmallHelpers.inflate(parent, 2131558788, parent, false)
            val imageView = AppUtils.findChildViewById(view, 2131362705) as ImageView?
            if (imageView == null) {
                val message = "Missing required view with ID: " + view.resources.getResourceName(2131362705)
                throw NullPointerException(message)
            }
            val layout = view as LinearLayout
            val binding = ImageRowBinding2(2, imageView, layout)
            return BindingViewHolder(binding)
        }
        // Id of the first required view that the inflated layout lacks
        var missingId = 2131365423
        if (viewType == 0) {
            val view = SmallHelpers.inflate(parent, 2131558522, parent, false)
            val playerView = AppUtils.findChildViewById(view, 2131361944) as PlayerView?
            if (playerView != null) {
                val videoFrame = AppUtils.findChildViewById(view, 2131364100) as RelativeLayout?
                if (videoFrame != null) {
                    val root = view as LinearLayout
                    val titleView = AppUtils.findChildViewById(view, 2131365423) as TextView?
                    if (titleView != null) {
                        // Set before the thumbnail lookup, so a missing thumbnail reports its own
                        // id rather than the title's.
                        missingId = 2131365522
                        val thumbnail = AppUtils.findChildViewById(view, 2131365522) as ImageView?
                        if (thumbnail != null) {
                            // The root LinearLayout fills two slots. ReelViews reads these fields
                            // back under its own role names.
                            val binding = ShimmerContentBinding(
                                root, playerView, videoFrame, root, titleView,
                                thumbnail, 4
                            )
                            return QuaretiaViewHolder(binding)
                        }
                    }
                } else {
                    missingId = 2131364100
                }
            } else {
                missingId = 2131361944
            }
            val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
            throw NullPointerException(message)
        }
        // Story layout: the required children are checked in a fixed order, and the first missing
        // one sets missingId.
        if (viewType == 1) {
            val view = SmallHelpers.inflate(parent, 2131558523, parent, false)
            val root = view as LinearLayout
            val storyImage = AppUtils.findChildViewById(view, 2131362672) as ImageView?
            if (storyImage != null) {
                val storyRing = AppUtils.findChildViewById<View>(view, 2131362673)
                if (storyRing != null) {
                    val storyOverlay = AppUtils.findChildViewById(view, 2131362674) as ImageView?
                    if (storyOverlay != null) {
                        // The video frame is only checked for presence here; it is not passed into
                        // the binding.
                        if ((AppUtils.findChildViewById(view, 2131364100) as RelativeLayout?) != null) {
                            val captionView = AppUtils.findChildViewById(view, 2131365227) as TextView?
                            if (captionView != null) {
                                // A missing title has no else branch, so missingId keeps its
                                // starting value, which is the title id.
                                val titleView = AppUtils.findChildViewById(view, 2131365423) as TextView?
                                if (titleView != null) {
                                    val binding = ItemLayoutBinding(
                                        root, root, storyImage, storyRing, storyOverlay,
                                        captionView, titleView, 7
                                    )
                                    return SectionViewHolder(binding)
                                }
                            } else {
                                missingId = 2131365227
                            }
                        } else {
                            missingId = 2131364100
                        }
                    } else {
                        missingId = 2131362674
                    }
                } else {
                    missingId = 2131362673
                }
            } else {
                missingId = 2131362672
            }
            val message = "Missing required view with ID: " + view.resources.getResourceName(missingId)
            throw NullPointerException(message)
        }
        // Type 2 and any other value inflate the same banner row, so an unknown type never fails
        // at creation.
        return when (viewType) {
            2 -> {
                val binding = ShimmerContentBinding.inflateRow(
                    LayoutInflater.from(parent.context),
                    parent
                )
                SectionItemViewHolder(binding)
            }
            else -> {
                val binding = ShimmerContentBinding.inflateRow(
                    LayoutInflater.from(parent.context),
                    parent
                )
                SectionItemViewHolder(binding)
            }
        }
    }

    /**
     * The mode and the holder class decide the work. Product rows load one image and set a click
     * listener. In quaretia mode, reels, stories and banners are told apart by holder class,
     * matching what onCreateViewHolder made for each view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (viewType == 0) {
            val imgcontext = (holder as BindingViewHolder).binding
            val image = items!![position] as ImageVideoListData
            val like = skuOrLayoutType as ProductSKU
            val data = dataOrSizeType as PLPProductResp
            val tooltipFlag = clickListener as (ProductSKU, PLPProductResp, ProductActionListener?, Boolean) -> Unit
            val context = imgcontext.root.context
            // The string given to the loader is the product image base path plus the item's
            // urlPath, then an underscore, an extension string resolved from the defaultPlpExtn
            // resource and the configured PLP extension, and finally the product image extension.
            val productImagePath = AppUtils.getProductImagePath() + image.urlPath
            val tag = productImagePath + "_" + ResourceUtils.getStringOrDefault(
                R.string.defaultPlpExtn,
                UiConfigHelper.getImageExtension()?.extensionImgPlpAnd
            ) + ResourceUtils.getProductImageExtension()
            ViewHelper.loadImageWithFade(tag, imgcontext.imageView, inlineLayout)
            imgcontext.imageView.setOnClickListener(
                ProductClickListener(
                    tooltipFlag,
                    like,
                    data,
                    actionListenerOrTooltipFlag as ProductActionListener?,
                    trackClicks
                )
            )
        } else {
            // items?.get still throws on an out-of-range position; only a null list gives a null
            // model. The branches below handle null differently: the reel binds using null-safe
            // reads, while stories and banners skip binding entirely.
            val homepageList = items?.get(position) as DataModel?
            val listener = clickListener as BannerWidget?
            val sizeType = dataOrSizeType as String?
            val layoutType = skuOrLayoutType as String?
            if (holder is QuaretiaViewHolder) {
                // A reel holder owns a player, so it is kept out of the recycling pool while
                // bound. That keeps a holder with a live player from being handed to another
                // position.
                holder.setIsRecyclable(false)
                val binding = ReelViews(holder.binding)
                val context = (binding.rootLayout as LinearLayout).context
                // Width and height come from the layout and size types. The item root takes the
                // width with a wrap_content height (-2), and the video frame takes both width and
                // height.
                val itemLargeSizeWidth = ListingProductHelper.carouselItemWidth(context, layoutType, sizeType)
                val itemSmallSizeWidth = ListingProductHelper.carouselItemHeight(context, layoutType, sizeType)
                val heightParam = ViewGroup.LayoutParams(itemLargeSizeWidth, -2)
                val itemRoot: View = binding.overlayView as LinearLayout
                itemRoot.layoutParams = heightParam
                val videoLayoutParams = LinearLayout.LayoutParams(
                    itemLargeSizeWidth,
                    itemSmallSizeWidth
                )
                (binding.mediaView as RelativeLayout).layoutParams = videoLayoutParams
                // The thumbnail is always loaded first, so it is what the row shows whenever no
                // player is active.
                val imagepath = AppUtils.getBannerImagePath() + homepageList?.imagePath
                val thumbnail = binding.primaryView as ImageView
                ViewHelper.loadImageWithListeners(
                    null, null, context, thumbnail,
                    imagepath
                )
                val videoUrl = homepageList?.thumbnailVideoUrl ?: ""
                val playerView = binding.contentView as PlayerView
                // Video plays only when the item is both told to play and marked visible.
                // Otherwise the thumbnail shows and the player attached to the view is paused and
                // released.
                if (homepageList != null && homepageList.shouldPlayVideo && homepageList.isVideoVisible) {
                    ViewUtils.hideView(thumbnail)
                    ViewUtils.showView(playerView)
                    val httpSourceFactory = DefaultHttpDataSource.Factory()
                    // Lets the HTTP source follow redirects between http and https.
                    httpSourceFactory.setAllowCrossProtocolRedirects(true)
                    val application = DmartApplication.instance
                    val playerCache: Cache? = application?.cache
                    val dataSourceFactory: DataSource.Factory
                    // When the application instance and its cache both exist, reads go through
                    // CacheDataSource and fall back to the network when the cache errors
                    // (FLAG_IGNORE_CACHE_ON_ERROR). Without either, the plain HTTP factory is
                    // used.
                    if (application != null && playerCache != null) {
                        dataSourceFactory = CacheDataSource.Factory().setCache(playerCache)
                            .setUpstreamDataSourceFactory(httpSourceFactory)
                            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
                    } else {
                        dataSourceFactory = httpSourceFactory
                    }
                    val playerBuilder = ExoPlayer.Builder(context)
                    playerBuilder.setMediaSourceFactory(DefaultMediaSourceFactory(dataSourceFactory))
                    // Any earlier player on this holder is released before it is replaced, so
                    // rebinding the same holder does not leave a second player decoding.
                    holder.player?.release()
                    holder.player = playerBuilder.build()
                    val uri = Uri.parse(videoUrl)
                    // The MIME type is fixed to MP4, whatever the URL looks like.
                    val mediaItem = MediaItem.Builder().setUri(uri).setMimeType("application/mp4").build()
                    // This source is set on the player directly, so it is what loads the item. The
                    // media source factory given to the builder is not used for it.
                    val videoSource: MediaSource = ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
                    val ad = holder.player
                    if (ad != null) {
                        ad.setMediaSource(videoSource)
                        // Playback is requested from the start, and it begins as soon as prepare
                        // has buffered enough.
                        ad.setPlayWhenReady(true)
                        ad.seekTo(0, 0L)
                        ad.prepare()
                        // When the first and last visible positions are equal, a single reel is on
                        // screen and loops (1, REPEAT_MODE_ONE). Otherwise 0, REPEAT_MODE_OFF,
                        // plays it once.
                        val isLastVisiblePosition = homepageList.firstVisiblePos == homepageList.lastVisiblePos
                        ad.setRepeatMode(if (isLastVisiblePosition) 1 else 0)
                    }
                    playerView.player = ad
                } else {
                    // The player on the view is paused before it is released, then the thumbnail
                    // is shown in the player view's place.
                    playerView.player?.let { (it as BannerAd).setPlayWhenReady(false) }
                    playerView.player?.let { (it as BannerAd).release() }
                    ViewUtils.showView(thumbnail)
                    ViewUtils.setInvisible(playerView)
                }
                // This runs on every bind, including the non-video branch, as long as
                // holder.player is set. Each run adds another QuaretiaPlayerListener to that player.
                val player = holder.player
                if (player != null) {
                    player.addListener(
                        QuaretiaPlayerListener(
                            listener,
                            homepageList,
                            position
                        )
                    )
                }
                // A null or empty title hides the view as GONE. A color is applied only when
                // non-empty; Color.parseColor accepts "#FF0000" but throws
                // IllegalArgumentException on a string such as "red1".
                val title = homepageList?.title
                val titleView = binding.labelView as TextView
                if (title != null && title.isNotEmpty()) {
                    titleView.visibility = View.VISIBLE
                    titleView.text = homepageList?.title
                    val titleColor = homepageList?.titleColor
                    if (titleColor != null && titleColor.isNotEmpty()) {
                        titleView.setTextColor(
                            Color.parseColor(
                                titleColor
                            )
                        )
                    }
                } else {
                    titleView.visibility = View.GONE
                }
                // The controller is turned off, so the reel shows bare video with no playback
                // controls.
                playerView.controllerAutoShow = false
                playerView.useController = false
                // The last argument differs by row kind: 0 here for reels and 2 for banners.
                itemRoot.setOnClickListener(
                    HomepageQuaretiaClickListener(
                        listener,
                        homepageList,
                        0
                    )
                )
            } else if (holder is SectionViewHolder) {
                // Stories and banners hold no player, so they stay recyclable.
                holder.setIsRecyclable(true)
                if (homepageList != null) {
                    val reelQuaretiaBanner = holder.binding
                    val context = (reelQuaretiaBanner.rootView as LinearLayout).context
                    if (context != null) {
                        val inline = inlineLayout
                        // All story binding is done by QuaretiaBannerBinder, which gets the same
                        // layout, size and inline settings as the other rows.
                        val worker = QuaretiaBannerBinder(
                            context,
                            layoutType, sizeType, reelQuaretiaBanner, inline,
                            homepageList,
                            listener
                        )
                        try {
                            worker.invoke()
                        } catch (e: Exception) {
                            // A story that fails to bind is left as it is.
                        }
                    }
                }
            } else if (holder is SectionItemViewHolder) {
                holder.setIsRecyclable(true)
                if (homepageList != null) {
                    val binding = BannerRowViews(holder.binding)
                    val context = (binding.rootLayout as LinearLayout).context
                    if (context != null) {
                        val itemLargeSizeWidth = ListingProductHelper.carouselItemWidth(context, layoutType, sizeType)
                        val itemSmallSizeWidth = ListingProductHelper.carouselItemHeight(context, layoutType, sizeType)
                        // Same size rule as reels: the container takes the width with a
                        // wrap_content height. The image and the overlay share one width-by-height
                        // params object.
                        val heightParam = ViewGroup.LayoutParams(itemLargeSizeWidth, -2)
                        val itemContainer: View = binding.contentView as LinearLayout
                        itemContainer.layoutParams = heightParam
                        var itemHeight: Int = itemSmallSizeWidth
                        val videoLayoutParams = RelativeLayout.LayoutParams(
                            itemLargeSizeWidth,
                            itemHeight
                        )
                        // Inline rows push the image and the overlay down by margin_16dp. Other
                        // rows reset the margins to zero, so a recycled row keeps no earlier
                        // margin.
                        when (inlineLayout) {
                            true -> videoLayoutParams.setMargins(
                                0,
                                context.resources.getDimensionPixelSize(R.dimen.margin_16dp),
                                0,
                                0
                            )
                            else -> videoLayoutParams.setMargins(0, 0, 0, 0)
                        }
                        val bannerImage = binding.mediaView as ImageView
                        bannerImage.layoutParams = videoLayoutParams
                        // The same LayoutParams instance goes to both views, so the border overlay
                        // matches the image's size and margins.
                        binding.overlayView.layoutParams = videoLayoutParams
                        val imagepath = AppUtils.getBannerImagePath() + homepageList.imagePath
                        // GIF paths go to the loader that takes listeners, with two
                        // ModuleStaticInitializer(16) arguments; other paths use the plain loader.
                        // The suffix check is case-sensitive (ignoreCase false), so "a.GIF" takes
                        // the plain path.
                        if (imagepath.endsWith(".gif", false)) {
                            ViewHelper.loadImageWithListeners(
                                ModuleStaticInitializer(16),
                                ModuleStaticInitializer(16),
                                context, bannerImage, imagepath
                            )
                        } else {
                            ViewHelper.loadImage(null, null, bannerImage, imagepath)
                        }
                        val title = homepageList.title
                        val titleView = binding.primaryView as TextView
                        if (title != null && title.isNotEmpty()) {
                            titleView.visibility = View.VISIBLE
                            titleView.text = homepageList.title
                            val titleColor = homepageList.titleColor
                            if (titleColor != null && titleColor.isNotEmpty()) {
                                titleView.setTextColor(
                                    Color.parseColor(
                                        titleColor
                                    )
                                )
                            }
                        } else {
                            titleView.visibility = View.GONE
                        }
                        val badgeText = homepageList.badgeText
                        val badgeView = binding.labelView as TextView
                        // A badge shows only with non-empty text. Its background is a radius_4dp
                        // rounded shape filled with the badge background color, and the same color
                        // strokes a stroke_1dp border for the overlay. Both fall back to
                        // colorSecondary when no background color is given.
                        if (badgeText != null && badgeText.isNotEmpty()) {
                            badgeView.visibility = View.VISIBLE
                            badgeView.text = homepageList.badgeText
                            val badgeTextColor = homepageList.badgeTextColor
                            if (badgeTextColor != null && badgeTextColor.isNotEmpty()) {
                                badgeView.setTextColor(
                                    Color.parseColor(
                                        badgeTextColor
                                    )
                                )
                            }
                            val border = GradientDrawable()
                            val MINIMUM_STROKE = context
                                .resources.getDimensionPixelSize(R.dimen.stroke_1dp)
                            val progressBackgroundShape = GradientDrawable()
                            progressBackgroundShape.cornerRadius = context
                                .resources.getDimensionPixelSize(R.dimen.radius_4dp).toFloat()
                            val badgeTextBgColor = homepageList.badgeTextBgColor
                            if (badgeTextBgColor != null && badgeTextBgColor.isNotEmpty()) {
                                progressBackgroundShape.setColor(
                                    Color.parseColor(
                                        badgeTextBgColor
                                    )
                                )
                                border.setStroke(
                                    MINIMUM_STROKE,
                                    Color.parseColor(badgeTextBgColor)
                                )
                            } else {
                                progressBackgroundShape.setColor(
                                    ColorResolver.getColor(
                                        context,
                                        R.color.colorSecondary
                                    )
                                )
                                border.setStroke(
                                    MINIMUM_STROKE,
                                    ColorResolver.getColor(context, R.color.colorSecondary)
                                )
                            }
                            badgeView
                                .background = progressBackgroundShape
                            // The border overlay shows only for the "vertical" and "horizontal"
                            // layout types. Any other value, including null, hides it even when a
                            // badge is present.
                            if (layoutType == "vertical" || layoutType == "horizontal") {
                                binding.overlayView.visibility = View.VISIBLE
                                binding.overlayView.background = border
                            } else {
                                binding.overlayView.visibility = View.GONE
                            }
                        } else {
                            // With no badge, the overlay and the badge are both hidden, so a
                            // recycled row never keeps the previous item's badge.
                            binding.overlayView.visibility = View.GONE
                            badgeView.visibility = View.GONE
                        }
                        // The tooltip is considered only for the second item (position 1), only
                        // when the flag is exactly "true", and only when the row sits in
                        // SearchActivity.
                        if (position == 1
                            && (actionListenerOrTooltipFlag as String?) == "true"
                        ) {
                            if (context is SearchActivity) {

                                val tooltip = TooltipCallbacks(16, false)
                                // The stored searchPageToolTip flag is read here. After the popup
                                // shows it is written true, so later binds skip the popup.
                                val value =
                                    SharedPrefs.getBoolean("searchPageToolTip", "searchPageToolTip")
                                val tooltipModel = UiConfigHelper.getTooltip()
                                val tooltipData = tooltipModel?.searchPageWidget
                                // Also needs the tooltip config for the search page widget, with
                                // enableTooltip equal to the string "true".
                                if (!value && tooltipData != null && tooltipData.enableTooltip == "true") {
                                    // The icon URL is the icons base path plus the configured icon
                                    // name.
                                    val icon = AppUtils.getIconsImagePath() +
                                            tooltipData.tooltipIcon
                                    tooltip.showPopup(
                                        context,
                                        bannerImage,
                                        tooltipData.tooltipText,
                                        tooltipData.tooltipBgColor,
                                        tooltipData.tooltipTextColor,
                                        icon,
                                        "BannerSearch"
                                    )
                                    // A shown event with the fixed uniqueId SLPBannerHorizontal is
                                    // logged before the flag is stored.
                                    val bundle = Bundle()
                                    bundle.putString("uniqueId", "SLPBannerHorizontal")
                                    TooltipCallbacks.logTooltipShown(context, bundle)
                                    SharedPrefs.putBoolean("searchPageToolTip", true)
                                }
                            }
                        }
                        // The click listener goes on the item container, not the image, so taps on
                        // the title or the badge also count.
                        itemContainer.setOnClickListener(
                            HomepageQuaretiaClickListener(
                                listener,
                                homepageList,
                                2
                            )
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs each time a row attaches, so an item scrolled off and back logs the event again.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        if (viewType == 1) {
            // Returns early unless the adapter is in quaretia mode and the holder's context and items
            // are present.
            val position = holder.absoluteAdapterPosition
            val context = holder.itemView.context
            if (context != null) {
                val items = this.items
                if (items != null) {
                    val itemP = items.getOrNull(position) as DataModel?
                    if (itemP != null && position != RecyclerView.NO_POSITION && trackClicks) {
                        val bundle = Bundle()
                        // bannerName joins the fixed widget name with the item's pageHeader
                        // through SharedHelpers.joinEventName.
                        bundle.putString(
                            "bannerName",
                            SharedHelpers.joinEventName("BannersHorizontalWidget", itemP.pageHeader)
                        )
                        SharedHelpers.logEventWithMask(
                            context,
                            null,
                            null,
                            "Banner_Horizontal_Item_Click_View",
                            bundle,
                            102
                        )
                    }
                }
            }
        }
    }
}

/**
 * A reel row (ShimmerContentBinding variant 4, built in onCreateViewHolder) under the names its bind
 * reads: the row, the item frame, the video frame, the thumbnail, the player view and the title.
 */
private class ReelViews(binding: ShimmerContentBinding) {
    val rootLayout: View = binding.rootView
    /**
     * The item root: it receives the carousel width, wrap_content height and the click listener.
     */
    val overlayView: View = binding.linearLayout3
    /**
     * Cast to RelativeLayout at bind; this is the video frame that takes both width and height.
     */
    val mediaView: Any? = binding.topRightImage
    val primaryView: Any? = binding.image
    /**
     * Cast to PlayerView at bind; this is where the reel's player is attached or detached.
     */
    val contentView: View = binding.topLeftImage
    val labelView: Any? = binding.linearLayout2
}

/**
 * A banner row (ShimmerContentBinding.inflateRow) under the names its bind reads: the row, the item
 * container, the banner image, the badge border overlay, the title and the badge.
 */
private class BannerRowViews(binding: ShimmerContentBinding) {
    val rootLayout: View = binding.rootView
    /**
     * The item container: it receives the carousel width and the click listener.
     */
    val contentView: View = binding.topLeftImage
    val mediaView: Any? = binding.topRightImage
    /**
     * The border overlay that shares the banner image's layout params and shows only with a badge.
     */
    val overlayView: View = binding.linearLayout3
    val primaryView: Any? = binding.linearLayout2
    /**
     * The badge text view; binding it to image here mirrors the slot it fills in the inflated row.
     */
    val labelView: Any? = binding.image
}

