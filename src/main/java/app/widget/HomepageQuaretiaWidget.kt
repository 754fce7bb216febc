/*
 * Builds one homepage widget whose layout and behaviour depend on the constructor's variant:
 * variant 0 shows a vertical list of text-and-icon rows, and any other variant shows up to three
 * image banners or thumbnails. The host is expected to call initialize first, then bindData and
 * setWidgetContext, then loadData, because later steps read the context, container, presenter and
 * widgetContext fields set by earlier ones. loadData turns the raw payload into a DataListModel,
 * builds or fills the views and, outside variant 0, reports the result through the WidgetCallback.
 * Every bound view carries its DataModel as its tag and this object as its click listener, so
 * onClick can hand the clicked model to the presenter.
 */
package app.widget

import address.session.DmUiHelper as UiHelper
import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.homepage.quaretia2.QuaretiaDataListener
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.pref.ViewHelper
import app.errors.AppUtils
import app.errors.AppUtils as AppUtils2
import banners.BannerViews
import com.google.android.play.core.appupdate.SharedHelpers
import app.dispatch.DynamicWidgetHolder
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.DataListModel
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import app.errors.AppUtils as SpacingHelper

class HomepageQuaretiaWidget(@JvmField val variant: Int) : QuaretiaWidget, View.OnClickListener {
    @JvmField var rootView: View? = null
    @JvmField var context: Context? = null
    @JvmField var presenter: QuaretiaDataListener? = null
    @JvmField var holder: Any? = null
    @JvmField var type: Any? = null
    @JvmField var container: LinearLayout? = null
    @JvmField var widgetContext: WidgetContext? = null

    /**
     * Both branches return the view inflated by initialize, so this is null until initialize has
     * run.
     */
    override fun getView(): View? = when (variant) {
        0 -> rootView
        else -> rootView
    }

    override fun bindData(data: Any) {
        when (variant) {
            0 -> {
                // The presenter must be a QuaretiaDataListener, otherwise the cast throws; onClick
                // later uses it with a non-null assertion, so bindData has to run before any
                // click.
                presenter = (data as QuaretiaDataListener)
            }
            else -> {
                presenter = (data as QuaretiaDataListener)
            }
        }
    }

    override fun initialize(context: Context) {
        this.context = context
        when (variant) {
            0 -> {
                // Inflated with no parent, so the root carries no layout params until the host
                // attaches it; container is the LinearLayout that loadData fills with rows.
                rootView = LayoutInflater.from(context).inflate(R.layout.common_component_count_widget_layout, null)
                container = rootView!!.findViewById(R.id.seller_widget_count)
            }
            else -> {
                // The image-with-text layout is chosen only when type equals the string "ImgTxt";
                // any other value, including null, falls to the sticker layout below.
                if ("ImgTxt" == type) {
                    holder = BannerViews()
                    rootView = LayoutInflater.from(context).inflate(R.layout.img_for_txt_widget, null)
                    container = rootView!!.findViewById(R.id.banners)
                    (holder as BannerViews).image1 = rootView!!.findViewById(R.id.thumb_1)
                    (holder as BannerViews).image2 = rootView!!.findViewById(R.id.thumb_2)
                    (holder as BannerViews).image3 = rootView!!.findViewById(R.id.thumb_3)
                    (holder as BannerViews).title1 = rootView!!.findViewById(R.id.thumb_title_1)
                    (holder as BannerViews).title2 = rootView!!.findViewById(R.id.thumb_title_2)
                    (holder as BannerViews).title3 = rootView!!.findViewById(R.id.thumb_title_3)
                    (holder as BannerViews).subtitle1 = rootView!!.findViewById(R.id.thumb_sub_title_1)
                    (holder as BannerViews).subtitle2 = rootView!!.findViewById(R.id.thumb_sub_title_2)
                    (holder as BannerViews).subtitle3 = rootView!!.findViewById(R.id.thumb_sub_title_3)
                    (holder as BannerViews).container1 = rootView!!.findViewById(R.id.thumbcontainer_1)
                    (holder as BannerViews).container2 = rootView!!.findViewById(R.id.thumbcontainer_2)
                    (holder as BannerViews).container3 = rootView!!.findViewById(R.id.thumbcontainer_3)
                } else {
                    // The sticker layout holds two parallel sets of three thumbnails, one inside a
                    // margin layout and one inside a no-margin layout, and loadData shows exactly
                    // one of them.
                    holder = BannerViews()
                    rootView = LayoutInflater.from(context).inflate(R.layout.sticker_widget_layout, null)
                    container = rootView!!.findViewById(R.id.banners_container)
                    (holder as BannerViews).marginLayout = rootView!!.findViewById(R.id.banners_margin_layout)
                    (holder as BannerViews).noMarginLayout = rootView!!.findViewById(R.id.banners_no_margin_layout)
                    (holder as BannerViews).image1 = rootView!!.findViewById(R.id.thumb_1)
                    (holder as BannerViews).image2 = rootView!!.findViewById(R.id.thumb_2)
                    (holder as BannerViews).image3 = rootView!!.findViewById(R.id.thumb_3)
                    (holder as BannerViews).noMarginThumb1 = rootView!!.findViewById(R.id.thumb_no_margin_1)
                    (holder as BannerViews).noMarginThumb2 = rootView!!.findViewById(R.id.thumb_no_margin_2)
                    (holder as BannerViews).noMarginThumb3 = rootView!!.findViewById(R.id.thumb_no_margin_3)
                }
            }
        }
    }

    /**
     * Set the theme information about component.
     *
     * @param wc theme section of the widget
     */
    override fun setWidgetContext(wc: WidgetContext) {
        when (variant) {
            0 -> {
                // Variant 0 applies spacing here and now, so initialize must already have set
                // context and container or the non-null assertions below throw.
                widgetContext = wc
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // initialize stores the context that this call, configureLayout and the border
                // helpers read.
                val margins = SpacingHelper.getVerticalMargins(context!!, wc)
                // The helper's pair gives the top margin first and the bottom margin second.
                lp.setMargins(0, margins.first.toInt(), 0, margins.second.toInt())
                UiHelper.applyHorizontalMargin(context!!, wc.setTheme, lp)
                container!!.layoutParams = lp
            }
            else -> {
                // Other variants only store the theme here; configureLayout applies it later
                // during loadData.
                widgetContext = wc
            }
        }
    }

    override fun loadData(data: Any, callback: WidgetCallback) {
        when (variant) {
            0 -> try {
                val jsonParser = Gson()
                // Serializing to JSON and parsing it back converts whatever object the payload is,
                // such as a generic map, into a DataListModel with the same field names.
                val widgetData = jsonParser.fromJson(jsonParser.toJson(data), DataListModel::class.java)
                if (widgetData != null && widgetData.staticPages != null) {
                    var margins = true
                    // Spacing between rows is used only for two or more pages; a single page gets
                    // none.
                    if (widgetData.staticPages!!.size <= 1) {
                        margins = false
                    }
                    // Clearing first keeps a repeated loadData from appending a second copy of the
                    // rows.
                    container!!.removeAllViews()
                    var i = 0
                    var l = widgetData.staticPages!!.size
                    while (i < l) {
                        val view = createItemView(widgetData.staticPages!![i])
                        container!!.addView(view)
                        if (margins) {
                            if (i > 0) {
                                // The row was inflated with no parent, so addView gives it the
                                // LinearLayout's default params, which is why this cast to
                                // MarginLayoutParams succeeds.
                                val pageLayoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
                                // Every row after the first gets a 5-pixel top gap; for three
                                // pages rows 1 and 2 get it and row 0 does not.
                                pageLayoutParams.setMargins(0, 5, 0, 0)
                                view.layoutParams = pageLayoutParams
                            }
                        }
                        i++
                    }
                }
            } catch (e: Exception) {
            }
            else -> try {
                val jsonParser = Gson()
                val widgetData = jsonParser.fromJson(jsonParser.toJson(data), DataListModel::class.java)
                // Sizing runs before binding so the container's height and margins are set by the
                // time the images load.
                configureLayout()
                if ("ImgTxt" == type) {
                    // A missing bannerArray makes the assertion throw, which the catch below turns
                    // into onRetry.
                    bindBanners(widgetData.bannerArray!!)
                } else {
                    // Exactly one of the two thumbnail sets stays visible, picked by the theme's
                    // no-margin flag.
                    if (!widgetContext!!.hasNoMargin()) {
                        (holder as BannerViews).noMarginLayout.visibility = View.GONE
                        (holder as BannerViews).marginLayout.visibility = View.VISIBLE
                    } else {
                        (holder as BannerViews).noMarginLayout.visibility = View.VISIBLE
                        (holder as BannerViews).marginLayout.visibility = View.GONE
                    }
                    bindThumbnails(widgetData.bannerArray)
                }
                // The view is handed over only after every step succeeded; any exception goes to
                // onRetry instead.
                callback.onViewReady(rootView)
            } catch (e: Exception) {
                callback.onRetry()
            }
        }
    }

    /**
     * Fills the three fixed slots from the first three entries; index 3 and above matches no
     * branch, so extra entries are ignored, and slots with no entry keep their layout visibility.
     */
    fun bindBanners(banner: ArrayList<DataModel>) {
        var i = 0
        val l = banner.size
        while (i < l) {
            val bannerModel = banner[i]
            when (i) {
                0 -> {
                    // Empty or null text hides the view rather than leaving a blank line.
                    setTextOrHide((holder as BannerViews).title1, bannerModel.title)
                    setTextOrHide((holder as BannerViews).subtitle1, bannerModel.subText)
                    ViewHelper.loadImage(null, null, (holder as BannerViews).image1, AppUtils.bannerImageUrl(bannerModel.imagePath))
                    // applyBorder also registers the click listener, so each filled slot becomes
                    // clickable even without a border.
                    applyBorder(widgetContext!!.isBorder, widgetContext!!.borderColor, (holder as BannerViews).container1)
                    (holder as BannerViews).container1.visibility = View.VISIBLE
                    (holder as BannerViews).container1.tag = bannerModel
                }
                1 -> {
                    setTextOrHide((holder as BannerViews).title2, bannerModel.title)
                    setTextOrHide((holder as BannerViews).subtitle2, bannerModel.subText)
                    ViewHelper.loadImage(null, null, (holder as BannerViews).image2, AppUtils.bannerImageUrl(bannerModel.imagePath))
                    applyBorder(widgetContext!!.isBorder, widgetContext!!.borderColor, (holder as BannerViews).container2)
                    (holder as BannerViews).container2.visibility = View.VISIBLE
                    (holder as BannerViews).container2.tag = bannerModel
                }
                2 -> {
                    setTextOrHide((holder as BannerViews).title3, bannerModel.title)
                    setTextOrHide((holder as BannerViews).subtitle3, bannerModel.subText)
                    ViewHelper.loadImage(null, null, (holder as BannerViews).image3, AppUtils.bannerImageUrl(bannerModel.imagePath))
                    applyBorder(widgetContext!!.isBorder, widgetContext!!.borderColor, (holder as BannerViews).container3)
                    (holder as BannerViews).container3.visibility = View.VISIBLE
                    (holder as BannerViews).container3.tag = bannerModel
                }
            }
            i++
        }
    }

    /**
     * The view must be a LinearLayout or the cast throws; the click listener is set whether or not
     * a border is drawn.
     */
    fun applyBorder(boolean: Boolean, borderColor: String?, container: View) {
        val v = container as LinearLayout
        v.setOnClickListener(this)
        if (boolean) {
            var borderColor = borderColor
            if (borderColor == null || TextUtils.isEmpty(borderColor)) {
                // The fallback colour drops the alpha byte and prints six hex digits, so an ARGB
                // value 0xFFCCCCCC becomes "#CCCCCC".
                borderColor = String.format("#%06X", 0xFFFFFF and context!!.resources.getColor(R.color.PLP_BorderColor))
            }
            val strokeWidth = context!!.resources.getDimensionPixelOffset(R.dimen.app_space_1x)
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = 5.0f
            // Color.parseColor throws on a string it cannot read, which in loadData leads to
            // onRetry.
            drawable.setStroke(strokeWidth, Color.parseColor(borderColor))
            v.background = drawable
        }
    }

    fun bindThumbnails(arrayList: ArrayList<DataModel>?) {
        if (arrayList != null) {
            var i = 0
            // At most three thumbnails exist, so the count is capped: five entries give 3 and two
            // entries give 2.
            val l = if (arrayList.size < 3) arrayList.size else 3
            while (i < l) {
                when (i) {
                    0 -> if (!widgetContext!!.hasNoMargin()) {
                        bindImage((holder as BannerViews).image1, arrayList[0], widgetContext!!.isBorder, widgetContext!!.borderColor)
                    } else {
                        // No-margin thumbnails never get a border because the flag passed is
                        // false, so the colour argument is not used.
                        bindImage((holder as BannerViews).noMarginThumb1, arrayList[0], false, "")
                    }
                    1 -> if (!widgetContext!!.hasNoMargin()) {
                        bindImage((holder as BannerViews).image2, arrayList[1], widgetContext!!.isBorder, widgetContext!!.borderColor)
                    } else {
                        bindImage((holder as BannerViews).noMarginThumb2, arrayList[1], false, "")
                    }
                    2 -> if (!widgetContext!!.hasNoMargin()) {
                        bindImage((holder as BannerViews).image3, arrayList[2], widgetContext!!.isBorder, widgetContext!!.borderColor)
                    } else {
                        bindImage((holder as BannerViews).noMarginThumb3, arrayList[2], false, "")
                    }
                }
                i++
            }
        }
    }

    /**
     * Loads the image, optionally draws a border on the image view itself, then makes it visible,
     * tags it with its model and makes it clickable.
     */
    fun bindImage(imageView: ImageView, bannerModel: DataModel, boolean: Boolean, borderColor: String?) {
        ViewHelper.loadImage(null, null, imageView, AppUtils.bannerImageUrl(bannerModel.imagePath))
        if (boolean) {
            var borderColor = borderColor
            if (borderColor == null || TextUtils.isEmpty(borderColor)) {
                borderColor = String.format("#%06X", 0xFFFFFF and context!!.resources.getColor(R.color.PLP_BorderColor))
            }
            val strokeWidth = context!!.resources.getDimensionPixelOffset(R.dimen.app_space_1x)
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = 5.0f
            drawable.setStroke(strokeWidth, Color.parseColor(borderColor))
            imageView.background = drawable
        }
        imageView.visibility = View.VISIBLE
        imageView.tag = bannerModel
        imageView.setOnClickListener(this)
    }

    fun configureLayout() {
        val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The same top and bottom margin rule as setWidgetContext, here read from the stored
        // widgetContext.
        val margins = SpacingHelper.getVerticalMargins(context!!, widgetContext)
        lp.setMargins(0, margins.first.toInt(), 0, margins.second.toInt())

        val shape = widgetContext!!.height
        val metrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(metrics)
        // Height is a third of the screen width, a quarter taller when the height is "M"
        val width = metrics.widthPixels / 3
        // With a screen 1080 pixels wide the width is 360, so height "M" gives 360 + 90 = 450 and
        // any other value gives 360.
        lp.height = if (!AppUtils2.isNullOrEmpty(shape) && shape == "M") width + width / 4 else width
        UiHelper.applyHorizontalMargin(context!!, widgetContext!!.setTheme, lp)
        if (container != null && widgetContext != null && !widgetContext!!.hasNoMargin()) {
            // One params object is assigned to both the container and the margin layout, and only
            // when the theme uses margins.
            container!!.layoutParams = lp
            (holder as BannerViews).marginLayout?.layoutParams = lp
        }
        // The curved shadow is applied whatever the margin setting.
        ViewHelper.applyCurveShadow(container, widgetContext, null)
    }

    fun createItemView(data: DataModel): View {
        // Each call replaces type and holder with this row's objects, so after loadData they refer
        // to the last row built.
        type = DynamicWidgetHolder(5, false)
        val top = LayoutInflater.from(context!!).inflate(R.layout.text_widget_service, null)
        holder = top
        (type as DynamicWidgetHolder).primary = top.findViewById<TextView>(R.id.widgetTitle)
        (type as DynamicWidgetHolder).secondary = top.findViewById<TextView>(R.id.widgetText)
        ((type as DynamicWidgetHolder).primary as TextView).text = data.mainText
        ((type as DynamicWidgetHolder).secondary as TextView).text = data.subText
        // The icon address is the icons base path with the item's iconURL appended.
        val iconUrl = AppUtils.getIconsImagePath() + data.iconURL
        (type as DynamicWidgetHolder).tertiary = top.findViewById<ImageView>(R.id.widgetIcon)
        ViewHelper.loadImage(null, null, (type as DynamicWidgetHolder).tertiary as ImageView, iconUrl)
        // The tag carries the row's model for onClick.
        top.tag = data
        top.setOnClickListener(this)
        ViewHelper.applyCurveShadow(top, widgetContext, null)
        return top
    }

    override fun onClick(v: View) {
        when (variant) {
            0 -> {
                // Variant 0 rows always carry a DataModel tag from createItemView, and the event
                // name is built from the row's main text.
                val data = v.tag as DataModel
                SharedHelpers.logEvent(context, "", "Count", AppUtils2.stripNonWordChars(SharedHelpers.eventValue(data.mainText)), null, true, true)
                presenter!!.onDataReceived(v.tag as DataModel?)
            }
            else -> {
                val model = v.tag as DataModel?
                if (model != null && model.title != null) {
                    SharedHelpers.logEvent(context, "", "Count", AppUtils2.stripNonWordChars(SharedHelpers.joinEventName(widgetContext!!.template, model.title)), null, true, true)
                }
                presenter!!.onDataReceived(v.tag as DataModel?)
            }
        }
    }

    companion object {
        @JvmStatic
        fun setTextOrHide(v: TextView, text: String?) {
            if (text == null || TextUtils.isEmpty(text)) {
                v.visibility = View.GONE
            } else {
                v.visibility = View.VISIBLE
                v.text = text
            }
        }
    }
}
