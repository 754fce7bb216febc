/*
 * Builds a vertical row of media banners for a lifecycle-driven widget host and logs their
 * impressions. initialize inflates the root and creates the binding, bindData stores the listener
 * that banner taps are passed to, and setWidgetContext supplies sizing and styling. loadData then
 * fills the row and reports the root through the callback. createBannerView picks a video or image
 * view for each banner, and each video binder is added to a collection owned by whichever host
 * screen matches the context. onResume and onPause share isImpressionTracked, so impressions are
 * logged once per resumed period.
 */
package app.banner3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.BottomNavBase
import app.base.HomeActivityBase
import app.base.HomeFragmentBase
import app.dynamic.DynamicWidgetActivity
import app.handlers.ClickHandler
import app.homepage.quaretia2.QuaretiaDataListener
import app.homepage.quaretia2.LifecycleWidget
import app.homepage.quaretia2.WidgetCallback
import app.home.HomePageFragment
import com.google.gson.Gson
import app.pref.ViewHelper
import app.ui.binding.PairRowBinding
import address.session.DmUiHelper as UiHelper
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.mediabannersrowwidget.MediaBannersRowWidgetData
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.home.HomeActivity

class MediaBannerRowWidget : LifecycleWidget {
    /**
     * Null until initialize runs; later methods read it through safe calls, so calling them
     * earlier does nothing or returns null.
     */
    private var binding: PairRowBinding? = null
    /**
     * Exposed as a plain field to Java callers. It is read for the divider margin, banner height,
     * vertical and horizontal margins, and curved image and shadow styling.
     */
    @JvmField
    var widgetContext: WidgetContext? = null
    private var listener: QuaretiaDataListener? = null

    /** The widget handles its banners' taps itself (ClickHandler kind 16). */
    val bannerClickListener: MediaBannerRowWidget get() = this

    /**
     * Reached through ClickHandler kind 16; if bindData has not supplied a listener, the tap is
     * dropped.
     */
    fun onBannerClick(model: DataModel) {
        listener?.onDataReceived(model)
    }
    /**
     * Kept from the last loadData call for onResume's impression logging, even when its banner
     * list turns out empty.
     */
    private var bannerData: MediaBannersRowWidgetData? = null
    private var isImpressionTracked = false

    override fun setWidgetContext(widgetContext: WidgetContext?) {
        this.widgetContext = widgetContext
    }

    /**
     * Data of any other type is serialised to JSON and parsed back as MediaBannersRowWidgetData,
     * so objects or maps with matching keys also load. Null data becomes the JSON null, parses to
     * null and ends in onRetry. An empty banner list or any exception thrown while building also
     * ends in onRetry.
     */
    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            val widgetData = if (data is MediaBannersRowWidgetData) data else {
                Gson().fromJson(Gson().toJson(data), TypeToken.get(MediaBannersRowWidgetData::class.java)) as MediaBannersRowWidgetData?
            }
            bannerData = widgetData
            val displayList = widgetData?.banners
            if (displayList.isNullOrEmpty()) {
                callback.onRetry()
                return
            }
            val leftRow = binding?.leftRow
            // Without a binding, meaning initialize was not called, the method returns here
            // without calling either callback.
            val leftRowContext = leftRow?.context ?: return

            applyLayoutParams(leftRowContext)

            val totalBanners = displayList.size
            // With three banners and a non-empty dividerMargin, the row becomes banner, spacer,
            // banner, spacer, banner, spacer, because a spacer follows every banner including the
            // last. A single banner gets no spacer.
            displayList.forEachIndexed { index, dataModel ->
                binding?.rightRow?.addView(createBannerView(leftRowContext, dataModel, index, totalBanners))
                if (totalBanners > 1 && !widgetContext?.dividerMargin.isNullOrEmpty()) {
                    val dynamicTextView = TextView(leftRowContext).also {
                        binding?.rightRow?.addView(it)
                    }
                    // addView has already given the TextView default layout params from its
                    // parent. It is added first so that these params exist when read and edited
                    // here.
                    val layoutParams = dynamicTextView.layoutParams
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                    layoutParams.height = UiHelper.getSizeDimension(leftRowContext, widgetContext?.dividerMargin).toInt()
                    dynamicTextView.layoutParams = layoutParams
                }
            }
            callback.onViewReady(binding?.leftRow)
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    private fun createBannerView(
        context: Context,
        dataModel: DataModel?,
        index: Int,
        totalBanners: Int
    ): View? {
        // Only the exact string "video" takes the video path; "gif" and every other value,
        // including null, go to the image branch.
        val isVideo = dataModel?.mediaType == "video"
        return if (isVideo) {
            // When fullPath reads as true, mediaURL is used as given; otherwise it is appended to
            // the shared video path prefix.
            val videoUrl =
                if (SharedHelpers.toBooleanOrDefault(dataModel?.fullPath, false)) dataModel?.mediaURL
                else app.errors.AppUtils.getVideoImagePath() + dataModel?.mediaURL
            val videoItemBinder = VideoItemBinder()
            val view: View? = videoItemBinder.bindView(context, videoUrl, dataModel, listener)

            // The first matching branch wins, so a context matching several types registers only
            // with the earliest. A context matching none, or a HomeActivity whose current fragment
            // is neither type, leaves the binder unregistered.
            when (context) {
                is HomeActivity -> context.getCurrentFragment()?.let {
                    when (it) {
                        is HomePageFragment -> {
                            it.pendingCallbacks?.add(videoItemBinder)
                        }
                        is HomeFragmentBase -> {
                            it.disposables?.add(videoItemBinder)
                        }
                    }
                }
                is HomeActivityBase -> context.disposables?.add(videoItemBinder)
                is DynamicProductDetailActivity -> context.videoItemBinders?.add(videoItemBinder)
                is DynamicWidgetActivity -> context.releasables?.add(videoItemBinder)
                is BottomNavBase -> context.scope?.lazyViews?.add(videoItemBinder)
            }
            app.errors.AppUtils.logImageUrl(videoUrl)
            // Video and image banners get the same height from widgetContext and always fill the
            // row's width.
            val layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                app.errors.AppUtils.getSizeDimensionPixels(
                    context,
                    widgetContext?.height
                ))
            view?.setLayoutParams(layoutParams)
            view
        } else {
            val url =
                app.errors.AppUtils.getBannerImagePath() + dataModel?.imagePath

            // Inflated without a parent, so the row's addView later supplies the container.
            val view = LayoutInflater.from(context).inflate(2131558521, null)
            val imageView = view.findViewById<ImageView>(2131362745)
            // Stores the model on the image view under a key equal to the view's id, so it can be
            // read back from the view.
            imageView.setTag(2131362745, dataModel)
            imageView.setOnClickListener(ClickHandler(
                this, context, dataModel, 16))
            if (dataModel?.mediaType == "gif") {
                ViewHelper.loadImageWithPlaceholder(context, imageView, url)
            } else
                ViewHelper.loadCurvedImage(context, url, imageView, widgetContext, index, totalBanners, null, null)
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                app.errors.AppUtils.getSizeDimensionPixels(context, widgetContext?.height)
            )
            // The size is set on the ImageView inside the inflated view; the returned root keeps
            // whatever params the row gives it on addView.
            imageView.setLayoutParams(params)
            view
        }
    }

    /**
     * Lays out the row at full width and wrap-content height. Top and bottom margins come from the
     * widget context's vertical margin pair, horizontal margins from its setTheme, and the curved
     * shadow is applied last.
     */
    private fun applyLayoutParams(context: Context) {
        val currentWidgetContext = widgetContext
        val layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        val pair = app.errors.AppUtils.getVerticalMargins(context, currentWidgetContext)
        layoutParams.setMargins(0, pair.first.toInt(), 0, pair.second.toInt())
        UiHelper.applyHorizontalMargin(context, widgetContext?.setTheme, layoutParams)
        binding?.rightRow?.layoutParams = layoutParams
        ViewHelper.applyCurveShadow(binding?.rightRow, widgetContext, null)
    }

    override fun onPause() {
        // Clearing the flag lets the next onResume log impressions again.
        isImpressionTracked = false
    }

    /**
     * Logs one MediaBanner_Click_View event per banner with its title and unique id. The flag is
     * set even when no data has loaded yet, so a resume before loadData logs nothing until after
     * the next pause.
     */
    override fun onResume() {
        val context = binding?.leftRow?.context ?: return
        if (!isImpressionTracked) {
            val mediaBannersRowWidgetData = bannerData
            val banners = mediaBannersRowWidgetData?.banners
            if (banners != null) {
                for (banner in banners) {
                    val bundle = Bundle()
                    bundle.putString("title", banner?.title)
                    bundle.putString("uniqueId", banner?.bannerUniqueId)
                    SharedHelpers.logEventWithMask(context, null, null,
                        "MediaBanner_Click_View", bundle,
                        102)
                }
            }
            isImpressionTracked = true
        }
    }

    /**
     * Same view that loadData hands to onViewReady.
     */
    override fun getView(): View? {
        return binding?.leftRow
    }

    override fun bindData(data: Any?) {
        // Any non-null object that is not an QuaretiaDataListener throws ClassCastException.
        this.listener = data as QuaretiaDataListener?
    }

    /**
     * Inflates without attaching to a parent; a root that is not a LinearLayout throws
     * ClassCastException.
     */
    override fun initialize(context: Context) {
        val rootView = LayoutInflater.from(context).inflate(2131558921, null, false)
            ?: throw NullPointerException("rootView")
        val layout = rootView as LinearLayout
        binding = PairRowBinding(layout, layout, 1)
    }

}
