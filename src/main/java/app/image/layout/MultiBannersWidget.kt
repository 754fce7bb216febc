/*
 * Builds a home-page widget that stacks several banner kinds (image rows and columns, price
 * banners with per-product sections, text or HTML banners, and auto-scrolling sliders) into one
 * carousel layout. The host calls initialize to inflate the root binding, bindData to supply the
 * click listener and setWidgetContext for styling, and then loadData. loadData converts the
 * payload and may first fetch promotion eligibility to refill slider banners before handing
 * control to renderBanners. renderBanners dispatches each banner by displayType into leftLayout,
 * then applies margins, theming and the header, and either reports the root through the
 * WidgetCallback or calls onRetry. onResume and onPause start and stop every slider and gate the
 * view events logged for row and column banners.
 */
package app.image.layout

import address.listing.adapter.ActionClickListener
import address.session.DmUiHelper
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import api.ApiManager
import app.banner.HeadersBuilder
import app.checkout.slots.ClickDispatcher
import app.core.AppHelpers
import app.home.click.SpacingItemDecoration
import app.homepage.quaretia.InfiniteBannerAdapter
import com.google.gson.Gson
import app.errors.AppUtils as MarginUtils
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.errors.AppUtils as SaveForLaterAppUtils
import app.text.StringUtils
import app.ui.binding.CarouselItemBinding
import app.ui.binding.ItemLayoutBinding
import app.ui.binding.ItemLayoutHeaderBannerBinding
import app.ui.binding.ItemPriceBannerBinding
import app.ui.binding.ItemTextViewBinding
import app.ui.binding.LottieBannerBinding
import app.errors.AppUtils as AppUtils2
import app.errors.AppUtils as ImagePathUtils
import com.google.android.material.datepicker.RowViews
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.perf.FirebasePerformance
import com.google.gson.reflect.TypeToken
import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.infiniteViewPager.AutoScrollViewPager
import `in`.dmart.ui.ProportionalImageView
import android.widget.ImageView
import `in`.dmart.dataprovider.model.homepage_nordetra.BannerActionUrlArrayItem
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.MultiBannersItem
import `in`.dmart.dataprovider.model.homepage_nordetra.MultiBannersWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.header.Header
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import app.homepage.quaretia2.QuaretiaDataListener as DataClickListener
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.LifecycleWidget
import app.homepage.quaretia2.WidgetCallback
import app.errors.AppUtils
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.Random

/**
 * State is per instance and shared across the render steps. widgetData's banners are rewritten in
 * place by the eligibility step and by renderSlider's filtering, so a second render of the same
 * widgetData sees the already filtered lists.
 */
class MultiBannersWidget : LifecycleWidget {

    /**
     * Set only by bindData and read by renderSlider, renderPriceBanner and bindHeader. bindData
     * must run before loadData; otherwise those reads throw, and the render ends in renderBanners'
     * catch with onRetry.
     */
    lateinit var mClickListener: DataClickListener
    /**
     * Set by initialize and used to inflate and size every banner view, so initialize has to run
     * before loadData.
     */
    var context: Context? = null
    @JvmField
    var widgetContext: WidgetContext? = null
    /**
     * Filled by loadData. Its banner list is what every render step reads, and addPromotionActions
     * and renderSlider replace the banners' actionUrlArray lists inside it.
     */
    var widgetData: MultiBannersWidgetData? = null
    /**
     * Inflated in initialize. Every render step reaches it through ?., so without initialize
     * nothing is added and onViewReady receives null.
     */
    var binding: CarouselItemBinding? = null
    /**
     * Set by applyTheming, which runs only after all banners are built. renderSlider passes
     * whatever value this holds at that moment to each InfiniteBannerAdapter.
     */
    var widgetTheming: WidgetTheming? = null

    /**
     * True between onResume and onPause. It keeps repeated onResume calls, including those
     * arriving through sliderCallback, from restarting pagers and logging view events again.
     */
    var resumed = false
    /**
     * Cleared together with resumed in onPause.
     */
    var impressionSent = false

    /**
     * Points at the most recently built slider; sliderBindings holds all of them.
     */
    var sliderBinding: ItemLayoutBinding? = null

    /**
     * Every slider built by renderSlider, so that onResume and onPause start and stop each pager,
     * not only the last one.
     */
    private val sliderBindings = ArrayList<ItemLayoutBinding>()

    val visibleItems = ArrayList<Any?>()
    val trackedItems = ArrayList<Any?>()

    /**
     * Reset to -1 by onPause.
     */
    var currentIndex = -1

    /**
     * Handed to each InfiniteBannerAdapter. The argument it receives is ignored and the call lands
     * in onResume, which does nothing while resumed is true.
     */
    val sliderCallback: (Any?) -> Unit = { onResume() }

    override fun setWidgetContext(context: WidgetContext?) {
        widgetContext = context
    }

    /**
     * Starts a performance trace, converts the payload and hands off to fetchEligibilityOrRender.
     * A payload of another type, such as a parsed map, is serialised back to JSON with Gson and
     * read again as MultiBannersWidgetData. The trace is stopped exactly once on each path: before
     * the early return, or at the end after normal flow or the catch.
     */
    override fun loadData(data: Any?, callback: WidgetCallback) {

        val trace = FirebasePerformance.startTrace("multi_banners_data_load")

        try {

            widgetData = when (data) {
                is MultiBannersWidgetData -> data
                else -> Gson().fromJson(
                    Gson().toJson(data),
                    TypeToken.get(MultiBannersWidgetData::class.java)
                )
            }

            val original = widgetData
            // A payload that converts to null or has no banner list reports onRetry instead of
            // building an empty widget.
            if (original == null || original.banners == null) {
                callback.onRetry()
                trace.stop()
                return
            }

            fetchEligibilityOrRender(callback)

        } catch (e: Exception) {

            // Any exception thrown during conversion, or during a render that runs within this
            // call, hides rightLayout before onRetry.
            binding?.rightLayout?.let { AppUtils.hideView(it) }

            callback.onRetry()
        }

        trace.stop()
    }

    /**
     * Live promotion data is needed only when some banner has a trimmed displayType of
     * bannerSlider, bannerHalfSlider or productSlider and a type of promotions or coupons.
     * Example: one bannerSlider of type coupons among three rows triggers the request, while three
     * rows alone go straight to renderBanners. When the request is made, renderBanners runs inside
     * the response lambda, after the qualifying banners have been refilled.
     */
    fun fetchEligibilityOrRender(callback: WidgetCallback) {

        val banners = widgetData?.banners

        val shouldFetch = banners?.any {
            val type = it?.displayType?.trim()
            (type == "bannerSlider" ||
                    type == "bannerHalfSlider" ||
                    type == "productSlider") &&
                    (it?.type == "promotions" || it?.type == "coupons")
        } == true

        if (shouldFetch) {

            // Uses the secure endpoint when a stored login object exists, and the public one
            // otherwise.
            val endpoint = if (SharedPrefs.getObject(
                    "logindata",
                    "logindata",
                    LoginData::class.java
                ) == null
            ) "v1/promotions/eligibility"
            else "v1/secure/promotions/eligibility"

            // The stored pincode is read only when the application singleton exists; otherwise
            // null is sent.
            val pincode = if (DmartApplication.instance != null) {
                SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
            } else null

            ApiManager.fetchCategory(
                endpoint,
                pincode,
                ctx@{ messageWrapper, _ ->

                    val bannersInner = widgetData?.banners ?: return@ctx
                    // Reads the available coupons from the response. The same coupon list is
                    // filtered again for each banner below, so every qualifying banner ends up
                    // with the same actions.
                    val promo = PromotionsUtils.eligibilityHandler(messageWrapper)
                    val coupons = promo.availableCoupons

                    bannersInner.forEach { banner ->

                        val type = banner?.displayType?.trim()

                        val eligiblePromotions =
                            ArrayList<PromotionsObj>()

                        // Keeps only promotions whose banner image path is not blank. A banner for
                        // which nothing survives keeps its configured actions.
                        filterPromotionsWithImage(
                            coupons,
                            eligiblePromotions
                        )

                        if (banner != null &&
                            eligiblePromotions.isNotEmpty() &&
                            (type == "bannerSlider" ||
                                    type == "bannerHalfSlider" ||
                                    type == "productSlider") &&
                            (banner.type == "promotions" ||
                                    banner.type == "coupons")
                        ) {

                            // Replaces the banner's actions with one action per promotion. These
                            // actions carry no productId, so renderSlider keeps all of them.
                            addPromotionActions(
                                eligiblePromotions,
                                banner
                            )
                        }
                    }

                    renderBanners(callback)
                },
                0
            )

        } else {
            renderBanners(callback)
        }
    }

    /**
     * Walks the banners in order and appends each banner's views to leftLayout; views are only
     * ever appended, never cleared. A displayType outside the handled set adds nothing for that
     * banner. A slider left with no actions stops the loop at once, hides rightLayout and reports
     * onRetry, so the whole widget is dropped, not just that slider. Otherwise the method shows
     * rightLayout, applies margins, theming and header, and passes the root to onViewReady. Any
     * exception along the way ends in onRetry.
     */
    fun renderBanners(callback: WidgetCallback) {

        try {

            val banners = widgetData?.banners ?: return

            val bannerCount = banners.size
            var shouldHide = false

            for (index in 0 until bannerCount) {

                val item = banners[index]

                if (item != null) {

                    when (item.displayType) {

                        "bannerRow" -> {
                            renderBannerRow(index, item)
                        }

                        "bannerColumn" -> {

                            // A column banner that has sections and its own dividerMargin gets a
                            // spacer above it.
                            addDividerIfNeeded(item)

                            val realBannerCount =
                                widgetData?.banners?.size ?: 0

                            binding?.leftLayout?.addView(
                                createColumnView(item, index, realBannerCount)
                            )
                        }

                        "price" -> {
                            renderPriceBanner(index, item)
                        }

                        "textBanner" -> {
                            renderTextBanner(index, item)
                        }

                        "bannerSlider",
                        "bannerHalfSlider",
                        "productSlider" -> {
                            // renderSlider returns true only when filtering left it with no
                            // actions.
                            shouldHide = renderSlider(index, item)
                        }
                    }
                }

                if (shouldHide) {
                    break
                }

                // A spacer follows each banner, the last one included, whenever the widget has
                // more than one banner and a widget-level dividerMargin. Example: three banners
                // give banner, spacer, banner, spacer, banner, spacer.
                if (bannerCount > 1 &&
                    !widgetContext?.dividerMargin.isNullOrEmpty()
                ) {

                    val divider = TextView(context)

                    // The view is added before it is sized because its layoutParams stay null
                    // until addView assigns the parent's default params. Those params are then
                    // resized in place, with the height truncated to Int.
                    binding?.leftLayout?.addView(divider)

                    divider.layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                        height = DmUiHelper.getSizeDimension(
                            context,
                            widgetContext?.dividerMargin
                        ).toInt()
                    }
                }
            }

            if (shouldHide) {
                binding?.rightLayout?.let { AppUtils.hideView(it) }
                callback.onRetry()
                return
            }

            binding?.rightLayout?.let { AppUtils.showView(it) }

            // Margins, theming and header are applied once, after every banner view exists.
            applyLayoutParams()
            applyTheming(widgetContext)
            bindHeader()

            callback.onViewReady(binding?.root)

        } catch (e: Exception) {

            callback.onRetry()
        }
    }

    /**
     * Gives rightLayout new full-width, wrap-height LinearLayout params. The top and bottom
     * margins come from getSectionMargins, applyMargins then adjusts the params, and the curve
     * shadow is applied last. Nothing happens while binding or its root context is missing.
     */
    fun applyLayoutParams() {

        binding?.root?.context?.let { ctx ->

            val params = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )

            // The helper returns a pair of top and bottom values, and each is truncated to Int
            // before being passed to setMargins.
            val (top, bottom) =
                MarginUtils.getSectionMargins(ctx, widgetContext)

            params.setMargins(
                0,
                top.toInt(),
                0,
                bottom.toInt()
            )

            MarginUtils.applyMargins(
                ctx,
                widgetContext,
                params
            )

            binding?.rightLayout?.layoutParams = params

            ViewHelper.applyCurveShadow(
                binding?.rightLayout,
                widgetContext,
                null
            )
        }
    }

    /**
     * Adds a spacer only when the banner has at least one section and its own dividerMargin. A
     * banner without sections gets no spacer here, even when it has a margin.
     */
    fun addDividerIfNeeded(
        item: MultiBannersItem
    ) {

        val count =
            item.actionUrlArray?.size ?: 0

        if (
            count > 0 &&
            !item.dividerMargin.isNullOrEmpty()
        ) {
            addDividerView(item)
        }
    }

    /**
     * Appends a full-width spacer to leftLayout whose height comes from the banner's
     * dividerMargin. addView runs first so that layoutParams exist to resize.
     */
    fun addDividerView(
        item: MultiBannersItem
    ) {

        val divider = TextView(context)

        binding?.leftLayout?.addView(divider)

        divider.layoutParams.apply {

            width = ViewGroup.LayoutParams.MATCH_PARENT

            height = DmUiHelper.getSizeDimension(
                context,
                item.dividerMargin
            ).toInt()
        }
    }

    /**
     * Builds one image banner. With sections, the image stays the visual and a row of equal-weight
     * transparent views over it gives each section its own click target; for example, three
     * sections split the width into thirds. Without sections, the image, icon and animation each
     * open the banner itself through BannerClickListener, with codes 2, 3 and 4. index and
     * totalBanners are only passed on to loadCarouselMedia.
     */
    fun createColumnView(
        item: MultiBannersItem?,
        index: Int,
        totalBanners: Int
    ): RelativeLayout {

        // Inflated without a parent; the caller adds the returned root.
        val binding = LottieBannerBinding.inflate(
            LayoutInflater.from(context)
        )

        BannerViews.loadCarouselMedia(
            context,
            widgetContext,
            item,
            binding.bannerImage,
            binding.iconImage,
            binding.contentLayout,
            null,
            index,
            totalBanners,
            binding.animation
        )

        // The width fills the parent, and the height comes from item.height through bannerHeight.
        binding.bannerImage.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SharedHelpers.bannerHeight(
                    context,
                    item?.height
                )
            )

        val list =
            item?.actionUrlArray

        val root = binding.root

        if (list != null && (item?.actionUrlArray?.size ?: 0) > 0) {

            binding.contentLayout.visibility = View.VISIBLE

            // One equal-width click area per section
            val sectionCount = item?.actionUrlArray?.size ?: 0
            for (sectionIndex in 0 until sectionCount) {
                // getOrNull keeps a null section as a click area tagged null instead of skipping
                // it, so the number of areas always equals the list size.
                val section = item?.actionUrlArray?.getOrNull(sectionIndex)
                val view = View(root.context)
                view.layoutParams = LinearLayout.LayoutParams(
                    0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1f
                )
                view.tag = section
                view.setOnClickListener(ActionClickListener(2, this, section))
                binding.contentLayout.addView(view)
            }

            return root
        }

        // With no sections, the overlay row is hidden and the banner's own views take the clicks.
        binding.contentLayout.visibility = View.GONE

        // Whole-banner click on image, icon and animation

        binding.bannerImage.tag = item

        binding.animation.tag = item

        binding.iconImage.tag = item

        binding.bannerImage.setOnClickListener(
            BannerClickListener(
                this,
                item,
                2
            )
        )

        binding.iconImage.setOnClickListener(
            BannerClickListener(
                this,
                item,
                3
            )
        )

        binding.animation.setOnClickListener(
            BannerClickListener(
                this,
                item,
                4
            )
        )

        return root
    }

    /**
     * With sections, each section becomes its own column view, built from a new MultiBannersItem
     * that carries only imagePath, title and actionURL. The parent's height and other settings are
     * not copied, so bannerHeight sees a null height. Spacers go between sections, never before
     * the first. Without sections, the banner itself becomes one column, preceded by a spacer when
     * both imagePath and dividerMargin are set.
     */
    fun renderBannerRow(
        index: Int,
        item: MultiBannersItem
    ) {

        val totalBanners =
            widgetData?.banners?.size ?: 0

        val hasActionArray =
            !item.actionUrlArray.isNullOrEmpty()

        if (hasActionArray) {

            item.actionUrlArray?.forEachIndexed {
                    sectionIndex, section ->

                if (sectionIndex != 0) {
                    // Checks the parent item. Its section list is non-empty here and always passes
                    // addDividerIfNeeded's count check, so only its dividerMargin decides.
                    addDividerIfNeeded(item)
                }

                // The copy has no actionUrlArray, so createColumnView gives it whole-banner click
                // targets.
                val sectionItem =
                    MultiBannersItem().apply {
                        imagePath = section?.imagePath
                        title = section?.title
                        actionURL = section?.actionURL
                    }

                binding?.leftLayout?.addView(
                    createColumnView(
                        sectionItem,
                        index,
                        totalBanners
                    )
                )
            }

        } else {

            if (
                !item.imagePath.isNullOrEmpty() &&
                !item.dividerMargin.isNullOrEmpty()
            ) {
                addDividerView(item)
            }

            binding?.leftLayout?.addView(
                createColumnView(
                    item,
                    index,
                    totalBanners
                )
            )
        }
    }

    /**
     * Filters the slider's sections, builds an auto-scrolling pager for those that survive, and
     * appends it to leftLayout. It returns true, having added nothing, when no section survives,
     * and renderBanners then drops the whole widget. The filtered list replaces
     * item.actionUrlArray in place.
     */
    fun renderSlider(
        index: Int,
        item: MultiBannersItem
    ): Boolean {

        val totalBanners =
            widgetData?.banners?.size ?: 0

        // Keep static sections and in-stock products whose price still matches

        val filteredList =
            ArrayList<BannerActionUrlArrayItem?>()

        // A section with no productId is always kept. A product section is kept only when its
        // product's first SKU has invType "A", invStatus above 0, and either the section has no
        // positive sellingPrice or the SKU's SALE price equals it once both are truncated to Int.
        // Example: sellingPrice "199.5" and priceSALE "199.9" both become 199 and match. A section
        // whose product is not found fails the stock test and is dropped.
        item.actionUrlArray?.forEach { action ->

            val productId =
                action?.productId

            if (productId.isNullOrEmpty()) {

                filteredList.add(action)
                return@forEach
            }

            val data = item.data
            // A product is matched by its first SKU's skuUniqueID only.
            val product =
                data?.find { result ->

                    result?.skusList
                        ?.getOrNull(0)
                        ?.skuUniqueID == action?.productId
                }
            val skusList = product?.skusList
            val sku = skusList?.getOrNull(0)

            val inStock =
                sku?.invType == "A" &&
                        SharedHelpers.toIntOrDefault(0, sku?.invStatus) > 0

            val price =
                SharedHelpers.toDoubleOrDefault(action?.sellingPrice, 0.0).toInt()

            val skuPrice =
                SharedHelpers.toDoubleOrDefault(sku?.priceSALE, 0.0).toInt()

            if (inStock && (price <= 0 || skuPrice == price)) {

                filteredList.add(action)
            }
        }

        item.actionUrlArray = filteredList

        if (item.actionUrlArray.isNullOrEmpty()) {

            return true
        }

        // The same builder fills the dots below and is handed to the page listener.
        val indicatorBuilder = HeadersBuilder()

        val root = LayoutInflater.from(context)
            .inflate(
                R.layout.item_banner_slider,
                null,
                false
            )

        // Registering the binding here lets onPause and later onResume calls reach this pager too.
        val sliderBinding = ItemLayoutBinding.bindSlider(root)
        this.sliderBinding = sliderBinding
        sliderBindings.add(sliderBinding)

        val sliderVP =
            sliderBinding.fourthView as AutoScrollViewPager

        // Each timing keeps its default when the setting is missing, blank or not an integer, and
        // spaces around a number are ignored. Example: " 5000 " gives 5000, while "5s" throws
        // inside the try and leaves 7000.
        var interval = 7000

        try {

            interval = widgetContext?.transitionWaitTime
                ?.takeIf { it.trim().isNotEmpty() }
                ?.trim()
                ?.toInt() ?: 7000

        } catch (ignore: Exception) {
        }

        sliderVP.setSlideInterval(interval)

        var intercept = 2000

        try {

            intercept = widgetContext?.interceptResumeTime
                ?.takeIf { it.trim().isNotEmpty() }
                ?.trim()
                ?.toInt() ?: 2000

        } catch (ignore: Exception) {
        }

        sliderVP.setInterceptDuration(intercept)

        var speed = 2000

        try {

            speed = widgetContext?.transitionSpeedTime
                ?.takeIf { it.trim().isNotEmpty() }
                ?.trim()
                ?.toInt() ?: 2000

        } catch (ignore: Exception) { }

        sliderVP.setSlideDuration(speed)
        sliderVP.setCycle(true)
        sliderVP.setStopWhenTouch(true)
        sliderVP.setDirection(1)

        val modelList =
            ArrayList<DataModel>()

        val rootLayout = sliderBinding.root

        if (item.actionUrlArray != null && (item.actionUrlArray?.size ?: 0) > 0) {

            // CONVERT ACTION ITEMS TO MODELS

            (item.actionUrlArray ?: ArrayList()).forEach {

                val model = DataModel().apply {

                    title = it?.title
                    actionURL = it?.actionURL
                    imagePath = it?.imagePath
                    mTncTitle1 = it?.mTncTitle1
                    mTncTitle2 = it?.mTncTitle2
                    mTncDescription =
                        it?.mTncDescription
                }

                modelList.add(model)
            }

            // When the parent has an imagePath, the banner media shows behind the pager at wrap
            // height. Without one, both images hide and the content area takes the banner height
            // over bgColor, or over the grey default when bgColor is empty.
            val hasParentImage =
                !item.imagePath.isNullOrEmpty()

            val imageView = sliderBinding.firstView as ProportionalImageView
            val videoView = sliderBinding.secondView as ImageView
            val contentLayout = sliderBinding.fifthView as ViewGroup

            if (hasParentImage) {

                contentLayout.setLayoutParams(RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )

                videoView.visibility = View.GONE
                imageView.visibility = View.VISIBLE

                BannerViews.loadCarouselMedia(
                    context,
                    widgetContext,
                    item,
                    imageView,
                    videoView,
                    contentLayout,
                    null,
                    index,
                    totalBanners,
                    null
                )

            } else {

                videoView.visibility = View.GONE
                imageView.visibility = View.GONE

                contentLayout.setLayoutParams(RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        SharedHelpers.bannerHeight(context, item.height)
                    )
                )

                val bgColor = item.bgColor
                if (!bgColor.isNullOrEmpty()) {
                    try {
                        // An unparsable bgColor is ignored, and the background stays as inflated.
                        rootLayout.setBackgroundColor(Color.parseColor(bgColor))
                    } catch (e: Exception) {}
                } else {
                    rootLayout.setBackgroundColor(
                        ContextCompat.getColor(rootLayout.context, R.color.tag_grey_background)
                    )
                }
            }

            // The adapter receives widgetTheming as it stands now; applyTheming sets it only after
            // all banners have been built.
            val adapter = InfiniteBannerAdapter(
                sliderVP.context,
                modelList,
                widgetContext,
                widgetTheming,
                item.displayType,
                mClickListener,
                sliderCallback
            )

            sliderVP.setAdapter(adapter)

            AppUtils.setVisible(contentLayout)

            // Scrolling starts straight away. onPause stops it, and the next onResume restarts it.
            sliderVP.startAutoScroll()

            sliderVP.addOnPageChangeListener(CarouselPageListener(this, sliderBinding, adapter,
                indicatorBuilder, item))

            // PRODUCT SLIDER POSTER STYLE

            if (item.displayType == "productSlider") {

                // Picks a page size from the total system display pixels, width times height.
                // Example: 1080×2400 is 2,592,000 and gets 250 by 400; 1440×3200 is 4,608,000 and
                // gets 320 by 500; 720×1600 is 1,152,000 and gets 180 by 300.
                val displayMetrics =
                    Resources.getSystem()
                        .displayMetrics

                val screenPixels =
                    displayMetrics.widthPixels *
                            displayMetrics.heightPixels

                var itemWidthDp = 250
                var itemHeightDp = 400

                try {

                    when {

                        screenPixels >= 3800000 -> {
                            itemWidthDp = 320
                            itemHeightDp = 500
                        }

                        screenPixels >= 1800000 -> {
                            itemWidthDp = 250
                            itemHeightDp = 400
                        }

                        else -> {
                            itemWidthDp = 180
                            itemHeightDp = 300
                        }
                    }

                } catch (e: Exception) {

                    itemWidthDp = 250
                    itemHeightDp = 400
                }

                // The chosen numbers go to setPadding and pageMargin as they are. The width
                // becomes the left and right padding and the page margin, and the height becomes
                // the bottom padding.
                val padding = itemWidthDp
                val itemHeightPx = itemHeightDp

                val spacing =
                    SpacingItemDecoration(
                        padding,
                        1
                    )

                // With clipToPadding off, neighbouring pages are drawn inside the padding on each
                // side.
                sliderVP.setClipToPadding(false)

                sliderVP.setPadding(
                    padding,
                    0,
                    padding,
                    itemHeightPx
                )

                // A pager takes no item decorations: the same spacing goes between its pages.
                sliderVP.pageMargin = padding

            } else if (item.displayType == "bannerHalfSlider") {

                // Half Slider Margin

                sliderVP.clipToPadding = false

                // Only right padding is set, so the next page shows at the right while the current
                // one starts at the left edge, with a 9dp page margin between them.
                sliderVP.setPadding(
                    0,
                    0,
                    sliderVP.context.resources.getDimensionPixelSize(R.dimen.dimen_32_dp),
                    0
                )

                sliderVP.pageMargin = sliderVP.context.resources.getDimensionPixelSize(R.dimen.dimen_9_dp)

                val themeContext = widgetContext

                try {
                    val context = sliderVP.context

                    // Unless the widget context's setTheme is "true", the pager also gets a 9dp
                    // start margin. This needs RelativeLayout params, and a failed cast is
                    // swallowed.
                    if (context != null && themeContext?.setTheme != "true") {
                        val lp = sliderVP.layoutParams as RelativeLayout.LayoutParams
                        lp.marginStart = context.resources.getDimensionPixelSize(R.dimen.dimen_9_dp)
                        sliderVP.layoutParams = lp
                    }

                } catch (ignore: Exception) { }
            }

            // Indicator / Dots

            val indicatorsLayout = applyIndicatorLayout(item, sliderBinding)

            // Builds one indicator per model in the layout chosen by applyIndicatorLayout.
            indicatorBuilder.setIndicatorItems(indicatorsLayout, modelList, widgetContext)

            // 10dp is converted to pixels and truncated. Eight copies of it give the usual two
            // radii per corner, so all four corners are rounded equally.
            val radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, context?.resources?.displayMetrics).toInt().toFloat()
            val indicatorRadius = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)

            // A missing colour falls back to "#ffffff", for the background and for both dot states
            // alike.
            ViewHelper.setCornerBackground(indicatorsLayout, "",
                item.pageIndicatorBgColor ?: "#ffffff", indicatorRadius, 1f)

            HeadersBuilder.styleIndicatorDots(indicatorsLayout, 0,
                item.pageIndicatorSelectedColor ?: "#ffffff",
                item.pageIndicatorUnSelectedColor ?: "#ffffff")

        } else {

            sliderVP.visibility = View.GONE
        }

        // The slider's root goes into leftLayout, and false tells renderBanners to continue.
        this.binding?.leftLayout?.addView(rootLayout)

        return false
    }

    /**
     * Logs eventName with a bundle holding bannerName, which joins the widget template and the
     * title, and the banner's uniqueId. onResume calls it with "Banner_Click_View".
     */
    fun trackBannerClick(
        eventName: String?,
        title: String?,
        uniqueId: String?
    ) {
        val analyticsContext = context
        val bannerBundle = Bundle().apply {
            putString("bannerName", SharedHelpers.joinEventName(widgetContext?.template, title))
            putString("uniqueId", uniqueId)
        }

        SharedHelpers.logEventWithMask(analyticsContext, null, null, eventName, bannerBundle)

        SharedHelpers.joinEventName(widgetContext?.template, title)
    }

    /**
     * Only the "text" and "html" display types log an event, each under its own name with the
     * display text as title. Any other type logs nothing, and any exception is swallowed.
     */
    fun trackTextBannerClick(
        displayType: String,
        displayText: String?
    ) {

        try {

            if (displayType == "text") {

                val textBundle = Bundle().apply {
                    putString("title", displayText)
                }

                SharedHelpers.logEventWithMask(
                    context,
                    null,
                    null,
                    "Text_Banner_Type_Text_Click",
                    textBundle
                )
            }

            else if (displayType == "html") {

                val htmlBundle = Bundle().apply {
                    putString("title", displayText)
                }

                SharedHelpers.logEventWithMask(
                    context,
                    null,
                    null,
                    "Text_Banner_Type_Html_Click",
                    htmlBundle
                )
            }

        } catch (ignore: Exception) { }
    }

    /**
     * Restarts every slider and logs one "Banner_Click_View" event per section of each row or
     * column banner, or one per such banner that has no sections. Other display types log nothing.
     * Example: a row with three sections and a column with none log four events. resumed makes
     * this run once until onPause clears it.
     */
    override fun onResume() {

        if (resumed) return

        sliderBindings.forEach { (it.fourthView as AutoScrollViewPager?)?.startAutoScroll() }

        widgetData?.banners?.forEach { item ->

            val displayType = item?.displayType

            // Skips a null item and any item that is neither a row nor a column. Because && binds
            // tighter than ||, this reads as item == null || (not row && not column).
            if (
                item == null ||
                displayType != "bannerRow" &&
                displayType != "bannerColumn"
            ) {
                return@forEach
            }

            if (
                item.actionUrlArray != null &&
                (item.actionUrlArray?.size ?: 0) > 0
            ) {
                item.actionUrlArray?.forEach { section ->

                    trackBannerClick(
                        "Banner_Click_View",
                        section?.title,
                        section?.bannerUniqueId
                    )
                }
            } else {

                trackBannerClick(
                    "Banner_Click_View",
                    item.title,
                    item.bannerUniqueId
                )
            }
        }

        resumed = true
    }

    /**
     * Works out how many sections fit, hides the banner when none should show, and otherwise
     * builds the image banner with one weighted section per placed action. Static sections go to
     * their configured positions, and products fill the remaining slots in order.
     */
    fun renderPriceBanner(
        index: Int,
        item: MultiBannersItem?
    ) {

        val realBannerCount =
            widgetData?.banners?.size ?: 0

        var showableSections: Int

        if (item != null) {

            // -1 means the banner is hidden. With an embedded product image, the result is the
            // configured noOfSections, but only when there are that many actions. Example: 3 with
            // 4 actions gives 3, while 5 with 4 actions gives -1.
            if (item.hasProductImgEmbedded == "true") {

                showableSections = if (
                    item.noOfSections != null &&
                    !item.actionUrlArray.isNullOrEmpty()
                ) {
                    val maxSections =
                        item.noOfSections?.toInt() ?: 0

                    if (maxSections <= (item.actionUrlArray?.size ?: 0))
                        item.noOfSections?.toInt() ?: 0
                    else -1
                } else -1

            } else if (
                item.showOOS == "true" &&
                item.noOfSections != null &&
                !item.actionUrlArray.isNullOrEmpty()
            ) {

                // With showOOS "true", the result is the smaller of noOfSections and the action
                // count; for example, 6 and 4 give 4.
                val maxSections =
                    item.noOfSections?.toInt() ?: 0

                val actionSections =
                    item.actionUrlArray?.size ?: 0

                showableSections =
                    if (maxSections <= actionSections)
                        item.noOfSections?.toInt() ?: 0
                    else item.actionUrlArray?.size ?: 0

            } else if (item.showOOS != "false") {

                // Reached when showOOS is null or any value other than "false", and when it is
                // "true" but noOfSections or the actions are missing.
                showableSections = -1

            } else if (
                item.data.isNullOrEmpty() &&
                item.staticPositions.isNullOrEmpty()
            ) {

                // showOOS "false" with neither product data nor static positions leaves nothing to
                // show.
                showableSections = -1

            } else {

                // Counts the in-stock products: those whose first SKU has invType "A" and
                // invStatus above 0.
                val filteredProducts =
                    (item.data ?: ArrayList())
                        .filter { product ->
                            !product?.skusList
                                .isNullOrEmpty() &&
                                    product?.skusList
                                        ?.getOrNull(0)
                                        ?.invType == "A" &&
                                    SharedHelpers.toIntOrDefault(
                                        0,
                                        product?.skusList
                                            ?.getOrNull(0)
                                            ?.invStatus
                                    ) > 0
                        }

                // Adds the static slots, capped at the number of static actions. Example: two
                // in-stock products and staticPositions "0,3,5" with two static actions give 2 +
                // min(3, 2) = 4.
                showableSections =
                    filteredProducts.size +
                            (item.staticPositions
                                ?.takeIf { it.isNotEmpty() }
                                ?.split(",")
                                ?.size ?: 0)
                                .coerceAtMost(
                                    item.actionUrlArray
                                        ?.filter { it?.isProduct == "false" }
                                        ?.size ?: 0
                                )

                // noOfSections replaces the count when it is not larger; in the example above, "3"
                // lowers 4 to 3.
                if ((item.noOfSections?.toInt() ?: 0) <= showableSections) {
                    showableSections = item.noOfSections?.toInt() ?: 0
                }
            }

        } else {

            showableSections = -1
        }

        // A hidden banner logs PB_HIDE with its title and adds no views.
        if (showableSections == -1 || item == null) {

            val bundle = Bundle().apply {
                putString("title", item?.title)
            }

            SharedHelpers.logEventWithMask(
                context,
                null,
                null,
                "PB_HIDE",
                bundle
            )

            return
        }

        // A spacer goes above the banner when it has sections and a dividerMargin.
        addDividerIfNeeded(item)

        val root =
            LayoutInflater.from(context)
                .inflate(
                    R.layout.item_price_banner,
                    null,
                    false
                )

        val binding =
            ItemPriceBannerBinding.bind(root)

        AppUtils.showView(binding.contentLayout)

        // IMAGE LOADING

        BannerViews.loadCarouselMedia(
            context,
            widgetContext,
            item,
            binding.bannerImage,
            binding.iconImage,
            binding.contentLayout,
            null,
            index,
            realBannerCount,
            null
        )

        binding.bannerImage.layoutParams =
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                SharedHelpers.bannerHeight(
                    context,
                    item.height
                )
            )

        // weightSum is the section limit, not the number of sections actually built. Example: with
        // a limit of 4 and three sections built, each takes a quarter and the last quarter stays
        // empty.
        binding.contentLayout.setWeightSum(
            showableSections.toFloat()
        )

        // The showLabel variant shows a row of text labels under the sections, weighted with the
        // same sum, and a label image taken from the banner image path.
        if (item.variant == "showLabel") {

            AppUtils.showView(binding.flagLayout)
            AppUtils.showView(binding.priceLayout)

            binding.priceLayout.setWeightSum(
                showableSections.toFloat()
            )

            val labelImagePath = item.labelImagePath

            if (binding.labelImage.context != null) {

                val labelUrl =
                    ImagePathUtils.getBannerImagePath() + labelImagePath

                // Both callbacks receive labelImage and priceLayout; the failure callback also
                // receives labelFallbackImage.
                ViewHelper.loadImage(
                    LabelLoadedCallback(binding.labelImage, binding.priceLayout, 0),
                    LabelFailedCallback(binding.labelImage, binding.labelFallbackImage, binding.priceLayout, 1),
                    binding.labelImage,
                    labelUrl
                )
            }

        } else {

            AppUtils.hideView(
                binding.priceLayout
            )

            AppUtils.hideView(
                binding.flagLayout
            )
        }

        val clickListener = mClickListener

        // Section views are inflated with rightLayout's context.
        val parentLayout = this.binding?.rightLayout

        widgetContext?.template

        // SECTION BUILD

        val maps = LinkedHashMap<BannerActionUrlArrayItem?, PLPProductResp?>()

        // Static positions

        val staticPos =
            item.staticPositions
                ?.split(",")

        // Actions with isProduct "false" are static. Every other value, null included, counts as a
        // product action.
        val staticActions: List<BannerActionUrlArrayItem?> =
            item.actionUrlArray?.filter { it?.isProduct == "false" } ?: emptyList()

        val expectedActionProducts: List<BannerActionUrlArrayItem?> =
            item.actionUrlArray?.filter { it?.isProduct != "false" } ?: emptyList()

        val sections = ArrayList<Triple<View, String?, String>>()

        // Static actions map to null, and product actions map to their matched product.
        val staticSectionMap = LinkedHashMap<BannerActionUrlArrayItem?, PLPProductResp?>()
        val productSectionMap = LinkedHashMap<BannerActionUrlArrayItem?, PLPProductResp?>()

        item.actionUrlArray?.forEachIndexed { _, action ->

            if (action != null && action.isProduct == "false") {

                // Each static action gets a random number as its productId, overwriting any
                // configured one. The map keys are the action objects themselves.
                action.productId = Random().nextInt()
                    .toString()

                staticSectionMap[action] = null

            } else {

                val product = item.data?.find { resp: PLPProductResp? ->
                    resp != null &&
                            !resp.skusList.isNullOrEmpty() &&
                            resp.skusList
                                ?.getOrNull(0)
                                ?.skuUniqueID == action?.productId
                }

                // Stock filtering applies only when showOOS is "false" and images are not
                // embedded. In every other case each product action is stored with whatever
                // product matched, which may be null, and the placement loop treats a null entry
                // the same as a missing one.
                val onlyAvailable =
                    item.showOOS == "false" &&
                            item.hasProductImgEmbedded == "false"

                if (onlyAvailable) {

                    val sku = product?.skusList
                        ?.getOrNull(0)

                    if (
                        sku?.invType == "A" &&
                        SharedHelpers.toIntOrDefault(0, sku?.invStatus) > 0
                    ) {
                        productSectionMap[action] = product
                    }
                } else {

                    productSectionMap[action] = product
                }
            }
        }

        // Static sections go to their configured positions, products fill the rest in order
        try {

            val actions = item.actionUrlArray

            if (actions != null) {

                // A non-numeric staticPositions entry throws during the search below, and the
                // catch keeps only the sections placed before it.
                var staticIndex = 0
                var productIndex = 0

                // Example: actions [S, A, B] with staticPositions "0", where A was filtered out.
                // Position 0 takes S, position 1 skips A and takes B, and position 2 finds nothing
                // left. Positions count actions, so a static position at or beyond the list size
                // is never used. A static position with no static action left falls through to
                // products.
                actions.forEachIndexed { position, _ ->

                    if (!staticPos.isNullOrEmpty()) {

                        val staticMatch =
                            staticPos.firstOrNull {
                                // Entries are integers, with surrounding spaces ignored. Empty
                                // entries from "1,,3" are skipped.
                                it.isNotBlank() && it.trim().toInt() == position
                            }

                        if (staticMatch != null) {

                            // Steps past null static actions.
                            var staticAction = staticActions.getOrNull(staticIndex)
                            while (staticAction == null && staticIndex < staticActions.size) {
                                staticIndex++
                                staticAction = staticActions.getOrNull(staticIndex)
                            }

                            if (staticAction != null) {
                                maps[staticAction] = staticSectionMap[staticAction]
                                staticIndex++
                                return@forEachIndexed
                            }
                        }
                    }

                    var productAction = expectedActionProducts.getOrNull(productIndex)
                    // Steps past actions with no stored product, including those dropped by the
                    // stock filter.
                    while (productSectionMap[productAction] == null && productIndex < expectedActionProducts.size) {
                        productIndex++
                        productAction = expectedActionProducts.getOrNull(productIndex)
                    }

                    if (productSectionMap[productAction] != null) {
                        maps[productAction] = productSectionMap[productAction]
                        productIndex++
                    }
                }
            }

        } catch (e: Exception) {}

        var sectionCount = 0

        // Builds one view per placed action in map order and stops once showableSections views
        // exist.
        for ((action, product) in maps) {

            val inflater = LayoutInflater.from(parentLayout?.context)

            val templateType = action?.templateType

            // textBelowImg, textLeftImg and textRightImg each have their own layout, and fullImage
            // has another. Every other value, null included, shares the textAboveImg layout.
            val view = inflater.inflate(
                when {
                    templateType == "textBelowImg" -> 2131558506
                    templateType == "textLeftImg" -> 2131558507
                    templateType == "textRightImg" -> 2131558508
                    templateType == "textAboveImg" || templateType != "fullImage" -> 2131558509
                    else -> 2131558982
                },
                null
            )

            val holder = RowViews(view)

            val mrpLayout = holder.b as LinearLayout?
            val priceLayout = holder.c as LinearLayout?
            val strikedPriceView = holder.d as TextView?
            val priceView = holder.e as TextView?
            val labelView = holder.f as TextView?
            val suffixView = holder.g as TextView?

            val sectionDisplayText =
                action?.displayText

            // Equal weight inside contentLayout, whose weightSum was set above.
            view.layoutParams =
                LinearLayout.LayoutParams(
                    0,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    1f
                )

            var labelText = ""

            val skuList = product?.skusList

            // Price texts are set only for a product that has SKUs. Static sections and unmatched
            // products go to the image branch below.
            if (skuList != null && skuList.isNotEmpty()) {

                val sku = product?.skusList?.getOrNull(0)

                val variantTextValue = sku?.variantTextValue
                if (variantTextValue != null) {
                    labelText = variantTextValue
                }

                val context = view.context

                // Apply size
                val textSize = SaveForLaterAppUtils.sizeToFontSize(action?.textSize)
                // The label and suffix are 3sp smaller than the price.
                val labelSize =
                    SaveForLaterAppUtils.sizeToFontSize(action?.textSize) - 3f
                priceView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize)
                labelView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize)
                suffixView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, labelSize)

                // show "sp" displays the selling price, and "mrp-sp" displays it next to the
                // struck-out MRP. Any other value, null included, displays the saving instead, and
                // only when savePrice parses above 0.
                val showSellingPrice = action?.show == "sp"

                if (!showSellingPrice && action?.show != "mrp-sp") {

                    // Show the saving when there is one
                    if (!AppUtils2.isNullOrEmpty(sku?.savePrice)) {

                        // A non-numeric savePrice throws out of renderPriceBanner and into
                        // renderBanners' catch.
                        val savePrice = sku?.savePrice?.toDouble() ?: 0.0

                        if (savePrice > 0.0) {

                            // secondLine "true" stacks label, price and suffix vertically;
                            // otherwise they share one line.
                            if (action?.secondLine == "true") {
                                suffixView?.includeFontPadding = false
                                suffixView?.setLineSpacing(0f, 0f)
                                priceLayout?.orientation = LinearLayout.VERTICAL
                                labelView?.text = context.getString(R.string.price_text_s)
                                // formatPrice trims the amount, so "12.50" becomes "12.5". The
                                // spaces separate it from the label and the suffix.
                                priceView?.text = " ${formatPrice(sku?.savePrice)} "
                                suffixView?.text = action?.priceSuffixText.toString()
                            } else {
                                priceLayout?.orientation = LinearLayout.HORIZONTAL
                                labelView?.text = context.getString(R.string.price_text_s)
                                priceView?.text = " ${formatPrice(sku?.savePrice)} "
                                suffixView?.text = action?.priceSuffixText.toString()
                            }
                        }
                    }

                } else {

                    labelView?.text = context.getString(R.string.price_text_s)
                    priceView?.text = " ${formatPrice(sku?.priceSALE)} "
                    suffixView?.text = action?.priceSuffixText.toString()

                    if (action?.show == "mrp-sp") {
                        // Apply Strike MRP
                        AppUtils.setVisible(strikedPriceView)

                        if (!action?.textSize.isNullOrEmpty() && strikedPriceView != null) {
                            // The struck MRP is also 3sp below the section's size, but only when a
                            // size is set.
                            strikedPriceView.textSize = SaveForLaterAppUtils.sizeToFontSize(action?.textSize) - 3f
                        }
                        strikedPriceView?.text = "${context.getString(R.string.price_text_s)} ${formatPrice(sku?.priceMRP)}"
                        strikedPriceView?.let {
                            // STRIKE_THRU_TEXT_FLAG is OR-ed in, so the other paint flags stay.
                            it.paintFlags = it.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        }

                        val secondLine: Boolean = action?.secondLine == "true"

                        if (secondLine) {
                            mrpLayout?.orientation = LinearLayout.VERTICAL
                            suffixView?.includeFontPadding = false
                            suffixView?.setLineSpacing(0f, 0f)

                        } else {
                            // Adds padding to mrp
                            labelView?.setPadding(10, 0, 0, 0)

                            mrpLayout?.orientation = LinearLayout.HORIZONTAL
                        }

                    } else if (action?.secondLine == "true") {
                        priceLayout?.orientation = LinearLayout.VERTICAL

                        // to align suff text properly
                        suffixView?.includeFontPadding = false
                        suffixView?.setLineSpacing(0f, 0f)
                    } else priceLayout?.orientation = LinearLayout.HORIZONTAL
                }

                // Apply Text color or MRP color
                val textColor = action?.textColor
                // Colours are applied only when set, and an unparsable colour throws out of this
                // method.
                if (textColor != null && textColor.length > 0) {
                    priceView?.setTextColor(Color.parseColor(action?.textColor))
                    suffixView?.setTextColor(Color.parseColor(action?.textColor))
                    labelView?.setTextColor(Color.parseColor(action?.textColor))
                }
                val strikedOutTextColor = action?.strikedOutTextColor
                if (strikedOutTextColor != null && strikedOutTextColor.length > 0) {
                    strikedPriceView?.setTextColor(Color.parseColor(action?.strikedOutTextColor))
                }

                // Apply text style (bold, italic, normal)
                action?.textStyle?.let { style ->
                    when (style) {

                        "bold" -> {
                            priceView?.let { SaveForLaterAppUtils.setTextAppearanceCompat(it, R.style.Muli_ExtraBold) }
                            labelView?.let { SaveForLaterAppUtils.setTextAppearanceCompat(it, R.style.Muli_ExtraBold) }
                            suffixView?.let { SaveForLaterAppUtils.setTextAppearanceCompat(it, R.style.Muli_ExtraBold) }
                        }

                        "italic" -> {
                            priceView?.let { SaveForLaterAppUtils.setTextAppearanceCompat(it, R.style.Muli_Italic) }
                            labelView?.let { SaveForLaterAppUtils.setTextAppearanceCompat(it, R.style.Muli_Italic) }
                            suffixView?.let { SaveForLaterAppUtils.setTextAppearanceCompat(it, R.style.Muli_Italic) }
                        }

                        else -> {
                            priceView?.let { SaveForLaterAppUtils.setTextAppearanceCompat(it, R.style.Muli_Regular) }
                            labelView?.let { SaveForLaterAppUtils.setTextAppearanceCompat(it, R.style.Muli_Regular) }
                            suffixView?.let { SaveForLaterAppUtils.setTextAppearanceCompat(it, R.style.Muli_Regular) }
                        }
                    }
                }
                // Apply Strike MRP text style (bold, italic, normal)
                action?.strikedOutTextStyle?.let { style ->
                    when (style) {

                        "bold" -> {
                            strikedPriceView?.let {
                                SaveForLaterAppUtils.setTextAppearanceCompat(it, R.style.Muli_ExtraBold)
                            }
                        }

                        "italic" -> {
                            strikedPriceView?.let {
                                SaveForLaterAppUtils.setTextAppearanceCompat(it, R.style.Muli_Italic)
                            }
                        }

                        else -> {
                            strikedPriceView?.let {
                                SaveForLaterAppUtils.setTextAppearanceCompat(it, R.style.Muli_Regular)
                            }
                        }
                    }
                }

                // An align value outside the listed ones leaves the layout's gravity as inflated.
                mrpLayout
                    ?.let { layout ->
                        when (action?.align) {
                            "top|left" -> layout.gravity =
                                Gravity.START or Gravity.TOP

                            "top|right" -> layout.gravity =
                                Gravity.END or Gravity.TOP

                            "top|center" -> layout.gravity =
                                Gravity.CENTER_HORIZONTAL

                            "center|left" -> layout.gravity =
                                Gravity.CENTER_VERTICAL

                            "center" -> layout.gravity =
                                Gravity.CENTER

                            "center|right" -> layout.gravity =
                                Gravity.CENTER_VERTICAL or Gravity.END

                            "bottom|left" -> layout.gravity =
                                Gravity.START or Gravity.BOTTOM

                            "bottom|center" -> layout.gravity =
                                Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM

                            "bottom|right" -> layout.gravity =
                                Gravity.END or Gravity.BOTTOM
                        }
                    }

                // Product images are drawn here only when the banner image does not already embed
                // them.
                if (
                    item.hasProductImgEmbedded != null &&
                    item.hasProductImgEmbedded == "false"
                ) {
                    BannerViews.loadProductImage(
                        holder,
                        action
                    )
                }

            } else if (
                ((product?.skusList == null &&
                        !AppUtils2.isNullOrEmpty(
                            action?.productId
                        )) ||
                        action?.isProduct == "false") &&
                item.hasProductImgEmbedded == "false"
            ) {
                // Without SKUs, the image is still drawn for a static section, or for an action
                // with a productId but no matched product, again only when images are not
                // embedded.
                BannerViews.loadProductImage(
                    holder,
                    action
                )
            }

            view.tag = action

            // Each section dispatches clicks through ClickDispatcher with code 8, passing the
            // holder, the item and its action.
            view.setOnClickListener(ClickDispatcher(holder, item, action, clickListener, 8))

            // Keeps the view together with its display text and the SKU variant text for the label
            // row.
            sections.add(Triple(view, sectionDisplayText, labelText))

            sectionCount++
            if (sectionCount >= showableSections) break
        }

        // Sections are added in build order. With showLabel, each also gets an equally weighted
        // label in priceLayout showing the action's displayText over the variant text.
        sections.forEachIndexed {
            _, section ->

            binding.contentLayout.addView(section.first)

            if (item.variant == "showLabel") {

                val labelView =
                    LayoutInflater.from(context)
                        .inflate(
                            R.layout.item_text_view,
                            null,
                            false
                        )

                val itemICTextViewBinding = ItemTextViewBinding.bind(labelView)

                labelView.layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)

                itemICTextViewBinding.labelView.text = section.second
                itemICTextViewBinding.subLabelView.text = section.third

                binding.priceLayout.addView(labelView)
            }
        }

        // The finished price banner is appended to leftLayout.
        this.binding?.leftLayout?.addView(binding.root)
    }

    // Formats a price with up to two decimals, keeping the raw text when it cannot be parsed
    private fun formatPrice(price: String?): String? {
        // Examples: "12.50" gives "12.5", "99" gives "99" and "abc" stays "abc". null fails in
        // format and is returned as null.
        var formatted = price
        // Formatting uses US symbols, so the decimal point is always ".".
        try {
            val value = price?.toDouble()
            formatted = DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(value)
        } catch (e: Exception) {}
        return formatted
    }

    // TEXT BANNER RENDER

    fun renderTextBanner(index: Int, item: MultiBannersItem) {

        // Builds a header-style banner: media when imagePath is set, then either an HTML title in
        // a WebView or a styled text title, chosen by titleType, with an optional spacer above it.
        // A titleType other than "html" or "text" gets neither branch.
        val totalBanners =
            widgetData?.banners?.size ?: 0

        val view = LayoutInflater.from(context).inflate(
            R.layout.item_layout_header_banner, null, false
        )

        val binding = ItemLayoutHeaderBannerBinding.bind(view)

        val rootView = binding.root
        val iconImage = binding.iconImage
        val imageView = binding.bannerImage
        val secondaryImage = binding.secondaryImage

        val contentLayout = binding.contentLayout

        val titleText = binding.titleText
        val textLayout = binding.textLayout

        val webView = binding.webView
        val clickableWebView = binding.clickableWebView
        val clickOverlay = binding.clickOverlay
        val viewAllText = binding.viewAllText

        val dividerView = binding.dividerView

        imageView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            SharedHelpers.bannerHeight(context, item.height)
        )

        // With an image, the content wraps over it and loadCarouselMedia receives the text layout
        // and the clickable WebView. Without one, the images hide and the content takes the banner
        // height.
        if (ViewHelper.isNotEmpty(item.imagePath)) {

            // Content layout fills full width

            contentLayout.setLayoutParams(RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
            )

            secondaryImage.visibility = View.GONE

            imageView.visibility = View.VISIBLE

            BannerViews.loadCarouselMedia(
                context,
                widgetContext,
                item,
                imageView,
                secondaryImage,
                textLayout,
                clickableWebView,
                index,
                totalBanners,
                null
            )

        } else {

            // Hide both images, content takes the banner height

            secondaryImage.visibility = View.GONE
            imageView.visibility = View.GONE

            contentLayout.setLayoutParams(RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    SharedHelpers.bannerHeight(context, item.height)
                )
            )
        }

        // Title visibility follows displayText here, but the "text" branch below shows the title
        // regardless.
        if (ViewHelper.isNotEmpty(item.displayText)) {
            titleText.visibility = View.VISIBLE
        } else {
            titleText.visibility = View.GONE
        }

        when (item.titleType) {

            "html" -> {

                clickableWebView.visibility = View.VISIBLE
                webView.visibility = View.VISIBLE
                val webSettings = webView.settings
                webSettings.javaScriptEnabled = true

                webView.webViewClient =
                    BackgroundClearWebViewClient(
                        binding.itemLayout,
                        0
                    )

                webView.webChromeClient =
                    WebChromeClient()

                // The HTML is wrapped in a prefix and suffix from the shared configuration when
                // those are present. Otherwise a default document wraps it, and its style loads a
                // font by a relative file name.
                val htmlContent =
                    (DmUiHelper
                        .getMultiBannersWidget()
                        ?.androidWrapper
                        ?.wrapperPrefix
                        ?: "<!DOCTYPE html><head><style type=\"text/css\">@font-face{font-family:Muli-Regular;src:url(\"muli_regular.ttf\")}body{font-family:'Muli-Regular';font-size:14px}</style></head><body>") +
                            item.displayText +
                            (DmUiHelper.getMultiBannersWidget()?.androidWrapper?.wrapperSuffix
                                ?: "</body></html>")

                webView.loadDataWithBaseURL(
                    "file:///android_res/font/",
                    htmlContent,
                    "text/html",
                    "UTF-8",
                    null
                )

                // Clicks are taken by clickOverlay, which is tagged with the item and uses code 0.
                clickOverlay.tag = item

                clickOverlay.setOnClickListener(
                    BannerClickListener(this, item, 0)
                )
            }

            "text" -> {

                textLayout.visibility = View.VISIBLE
                titleText.visibility = View.VISIBLE

                // Apply background color

                if (ViewHelper.isNotEmpty(item.bgColor)) {

                    ViewHelper.setBackgroundFromColor(
                        rootView,
                        item.bgColor,
                        R.color.white
                    )
                }

                // Load icon (if present)

                if (ViewHelper.isNotEmpty(item.iconPath) && rootView != null) {

                    try {

                        val safeContext =
                            rootView.context

                        if (safeContext != null) {

                            val iconPath =
                                item.iconPath

                            if (
                                iconPath != null &&
                                iconPath.length > 0
                            ) {

                                iconImage.visibility =
                                    View.VISIBLE

                                val height = item.height

                                // The icon size follows the banner height. "3XS", "2XS" and "1XS"
                                // each have a dimension, other values use the "3XS" one, and a
                                // missing height or a failed lookup gives 0.
                                val iconSize = try {

                                    val res =
                                        safeContext.resources

                                    if (res != null &&
                                        height != null &&
                                        height.length > 0
                                    ) {

                                        when (height) {
                                            "3XS" -> res.getDimensionPixelSize(2131166237)
                                            "2XS" -> res.getDimensionPixelSize(2131166236)
                                            "1XS" -> res.getDimensionPixelSize(2131166235)
                                            else -> res.getDimensionPixelSize(2131166237)
                                        }
                                    } else 0

                                } catch (ignored: Exception) {
                                    0
                                }

                                // Requires ConstraintLayout params; a failed cast is swallowed
                                // along with the rest of the icon setup.
                                val layoutParams =
                                    iconImage.layoutParams as ConstraintLayout.LayoutParams
                                layoutParams.width =
                                    iconSize
                                layoutParams.height =
                                    iconSize
                                layoutParams.marginStart =
                                    safeContext.resources.getDimensionPixelSize(R.dimen.dimen_13_dp)
                                iconImage.layoutParams =
                                    layoutParams

                                ViewHelper.loadImageWithListeners(
                                    null,
                                    null,
                                    safeContext,
                                    iconImage,
                                    ImagePathUtils.getIconsImagePath() + item.iconPath
                                )

                            } else {

                                iconImage.visibility =
                                    View.GONE
                            }
                        }

                    } catch (e: Exception) {

                    }
                }

                // Alignment

                val align =
                    item.align

                val layout =
                    textLayout

                // left, center and right map to start, centre and end gravity, and anything else
                // centres.
                if (align == "left") {

                    layout.gravity =
                        Gravity.START or Gravity.CENTER_VERTICAL

                } else if (align == "center") {

                    layout.gravity =
                        Gravity.CENTER

                } else if (align == "right") {

                    layout.gravity =
                        Gravity.END or Gravity.CENTER_VERTICAL
                } else {

                    layout.gravity =
                        Gravity.CENTER
                }

                // Text style

                val textStyle =
                    item.textStyle

                if (textStyle == "bold") {

                    SaveForLaterAppUtils.setTextAppearanceCompat(
                        titleText,
                        R.style.Muli_ExtraBold
                    )

                } else if (textStyle == "italic") {

                    SaveForLaterAppUtils.setTextAppearanceCompat(
                        titleText,
                        R.style.Muli_Italic
                    )
                } else {
                    SaveForLaterAppUtils.setTextAppearanceCompat(
                        titleText,
                        R.style.Muli_Regular
                    )
                }

                // Text color

                val textColor =
                    item.textColor

                if (
                    textColor != null &&
                    textColor.length > 0
                ) {

                    try {

                        // An unparsable textColor is ignored, and the inflated colour stays.
                        titleText.setTextColor(Color.parseColor(textColor))

                    } catch (ignored: Exception) {}

                } else {

                    StringUtils.setTextColorRes(
                        titleText,
                        R.color.text_gray
                    )
                }

                // Text size

                val height = item.height

                // The font size follows the banner height: "3XS" uses S, "2XS" uses M, and "1XS"
                // or anything else uses L.
                titleText.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    if (height == "3XS")
                        SaveForLaterAppUtils.sizeToFontSize("S")
                    else if (height == "2XS")
                        SaveForLaterAppUtils.sizeToFontSize("M")
                    else if (height == "1XS")
                        SaveForLaterAppUtils.sizeToFontSize("L")
                    else
                        SaveForLaterAppUtils.sizeToFontSize("L")
                )

                //Title text
                val title = item.displayText ?: ""
                // displayText is rendered as HTML, and null becomes an empty title.
                titleText.text = AppViewHelpers.fromHtml(title)

                // Click listener
                textLayout.tag = item

                textLayout.setOnClickListener(
                    BannerClickListener(this, item, 1)
                )

                // Divider

                if (
                    ViewHelper.isNotEmpty(item.headerShadowColor)
                ) {

                    ViewHelper.setBackgroundFromColor(
                        dividerView,
                        item.headerShadowColor,
                        R.color.white
                    )
                }

                // View All text

                if (
                    ViewHelper.isNotEmpty(item.viewAllText)
                ) {

                    viewAllText.visibility = View.VISIBLE
                    viewAllText.text = item.viewAllText
                } else {
                    viewAllText.visibility = View.GONE
                }

                if (
                    ViewHelper.isNotEmpty(item.viewAllTextColor)
                ) {

                    ViewHelper.setTextColorOrStyle(
                        viewAllText,
                        item.viewAllTextColor,
                        R.color.text_gray
                    )
                }
            }
        }

        // Divider view (optional)

        val dividerMargin = item.dividerMargin
        // The spacer goes into leftLayout before this banner's root, so it sits above the banner.
        if (
            dividerMargin != null &&
            dividerMargin.length > 0
        ) {

            addDividerView(item)
        }

        // Attach to parent

        this.binding?.leftLayout?.addView(rootView)
    }

    override fun onPause() {

        // This stops the sliders and drops pending scroll messages. Resetting the flags lets the
        // next onResume log views again.
        sliderBindings.forEach { (it.fourthView as AutoScrollViewPager?)?.stopAutoScroll() }

        resumed = false
        impressionSent = false
        currentIndex = -1
    }

    override fun getView(): View? {
        return binding?.root
    }

    /**
     * Unchecked cast: anything other than a DataClickListener throws ClassCastException here.
     */
    override fun bindData(data: Any?) {
        mClickListener = data as DataClickListener
    }

    /**
     * When the widgetTheming JSON is empty, applies shadow padding and curve shadow from the
     * widget context. Otherwise it converts the theming through a Gson round trip, stores it in
     * widgetTheming and applies the rounded theme to the icon, bottom layout and animation. In
     * both cases the root gets the grey background, and exceptions are swallowed.
     */
    fun applyTheming(compileCtx: WidgetContext?) {
        try {
            val binding = this.binding
            if (binding != null) {
                val root = binding.root
                val contentLayout = binding.rightLayout

                if (AppUtils2.isNullOrEmptyJson(widgetData?.widgetTheming)) {
                    AppHelpers.applyShadowPadding(contentLayout, widgetContext)
                    ViewHelper.applyCurveShadow(contentLayout, compileCtx, null)
                } else {
                    val parser = Gson()
                    val theming: WidgetTheming? = parser.fromJson(
                        parser.toJson(widgetData?.widgetTheming),
                        TypeToken.get(WidgetTheming::class.java)
                    )
                    widgetTheming = theming
                    HeaderBannerViews.applyThemeRounded(
                        binding.iconImage,
                        binding.bottomLayout,
                        theming,
                        binding.animationView
                    )
                }

                val rootContext = root.context ?: return
                root.setBackgroundColor(ContextCompat.getColor(rootContext, R.color.tag_grey_background))
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Must run before loadData, because it sets the context used for inflation and the root
     * binding that every render step adds to.
     */
    override fun initialize(ctx: Context) {
        context = ctx
        binding = CarouselItemBinding.inflate(LayoutInflater.from(ctx), null, false)
    }

    /**
     * Uses a header built from the widget context when the payload's header is empty, and
     * otherwise parses the payload header through Gson. It then binds the header into headerLayout
     * with mClickListener.
     */
    fun bindHeader() {

        val header: Header? =
            if (
                AppUtils2.isNullOrEmptyValue(
                    widgetData?.header
                )
            ) {

                HeaderBannerViews.createHeaderFromContext(
                    widgetContext
                )

            } else {

                val parser = Gson()

                StringUtils.parseJson(
                    Header::class.java,
                    parser,
                    parser.toJson(
                        widgetData?.header
                    )
                )
            }

        val binding = this.binding
        if (binding != null) {
            HeaderBannerViews.bindHeaderView(
                binding.headerLayout,
                header,
                widgetContext,
                mClickListener,
                false
            )
        }
    }

    /**
     * Appends to promotions every source entry whose offer banner image path contains non-blank
     * text. A null source or a null path adds nothing.
     */
    private fun filterPromotionsWithImage(
        source: List<PromotionsObj>?,
        promotions: ArrayList<PromotionsObj>
    ) {

        source?.forEach {

            val bannerPath =
                it.offerDetails?.bannerImagePath

            if (
                bannerPath
                    ?.trim()
                    ?.isNotBlank() == true
            ) {

                promotions.add(it)
            }
        }
    }

    /**
     * Replaces item's actions with one action per promotion, copying the id, action URL, title,
     * image and T&C texts from offerDetails. An empty list leaves the item untouched.
     */
    private fun addPromotionActions(
        promotions: ArrayList<PromotionsObj>,
        item: MultiBannersItem
    ) {

        if (promotions.isEmpty()) return

        val actionList =
            ArrayList<BannerActionUrlArrayItem>()

        promotions.forEach { promotion ->

            val action = BannerActionUrlArrayItem().apply {

                mUniqueId =
                    promotion.promoUniqueId

                actionURL =
                    promotion.offerDetails
                        ?.bannerActionURL

                title =
                    promotion.offerDetails
                        ?.bannerTitle

                imagePath =
                    promotion.offerDetails
                        ?.bannerImagePath

                mTncTitle1 =
                    promotion.offerDetails
                        ?.offerTitle

                mTncTitle2 =
                    promotion.offerDetails
                        ?.popupTncHeader

                mTncDescription =
                    promotion.offerDetails
                        ?.popupTncDescription
            }

            actionList.add(action)
        }

        item.actionUrlArray = actionList
    }

    companion object {

        /**
         * Chooses where the dots go, returns that layout and hides the other. With
         * showPageIndicatorBelowImage "true", thirdView is used with a 14dp bottom margin and a
         * top margin of 14dp for bannerSlider or 6dp otherwise. Any other value uses sixthView as
         * it is. thirdView's params must be RelativeLayout params.
         */
        @JvmStatic
        fun applyIndicatorLayout(
            item: MultiBannersItem?,
            b: ItemLayoutBinding
        ): LinearLayout {

            val context =
                b.root.context

            val showBelowImage =
                item?.showPageIndicatorBelowImage ==
                        "true"

            return if (showBelowImage) {

                AppUtils.hideView(b.sixthView)

                val margin =
                    if (item?.displayType == "bannerSlider")
                        context.resources.getDimensionPixelSize(R.dimen.dimen_14_dp)
                    else
                        context.resources.getDimensionPixelSize(R.dimen.dimen_6_dp)

                val params =
                    (b.thirdView as LinearLayout).layoutParams as RelativeLayout.LayoutParams

                params.topMargin = margin

                params.bottomMargin =
                    context.resources.getDimensionPixelSize(R.dimen.dimen_14_dp)

                (b.thirdView as LinearLayout).layoutParams = params

                b.thirdView as LinearLayout

            } else {

                AppUtils.hideView(b.thirdView as LinearLayout)

                b.sixthView as LinearLayout
            }
        }
    }
}
