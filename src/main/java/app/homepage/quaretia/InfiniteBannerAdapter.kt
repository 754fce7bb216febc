/*
 * Supplies the pages of a banner carousel, one per data model. createView inflates a page, binds
 * its placeholder and banner image views, and starts an image load. The two ImageLoadCallback
 * instances of that load flip the page between banner and placeholder and update the hosting
 * AutoScrollViewPager. It then applies the widget's image-curve theming, tags the page with its
 * position and attaches a click listener that receives this adapter. getRealPosition maps a pager
 * position onto a list index when the pager wraps around.
 */
package app.homepage.quaretia

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import app.click.DispatchClickListener
import app.dispatch2.LambdaHandler
import app.homepage.quaretia2.QuaretiaDataListener
import app.pref.ViewHelper.loadImageInto
import app.pref.loadImageWithListeners
import app.ui.binding.TabLayoutBinding
import app.errors.AppUtils as CommonUtils
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.infiniteViewPager.AutoScrollViewPager
import `in`.dmart.ui.ProportionalImageView

class InfiniteBannerAdapter(val context: Context,
                            val dataModels: ArrayList<DataModel>?,
                            val widgetContext: WidgetContext?,
                            val widgetTheming: WidgetTheming?,
                            val eventName: String?,
                            val listener: QuaretiaDataListener?,
                            val mHandler: ((Any?) -> Unit)?) :
    RecyclingPagerAdapter() {

    /** The banners, the carousel's event name and its loader, under the names a banner tap reads them by. */
    val items: ArrayList<DataModel>? get() = dataModels
    val name: String? get() = eventName
    val loader: ((Any?) -> Unit)? get() = mHandler

    /**
     * A null list counts as zero pages.
     */
    override fun getItemCount(): Int {
        return dataModels?.size ?: 0
    }

    override fun createView(position: Int, container: ViewPager): View {
        val rootView = LayoutInflater.from(context).inflate(R.layout.tab_layout, container, false)
        // binds the required child views, reporting the first one that is missing
        var missingId = 2131362762
        val tabsView = CommonUtils.findChildViewById(rootView, 2131362762) as ImageView?
        if (tabsView != null) {
            missingId = 2131362763
            val pagerView = CommonUtils.findChildViewById<View>(rootView, 2131362763) as ProportionalImageView?
            if (pagerView != null) {
                val view = rootView as LinearLayout
                val rowBinding = TabLayoutBinding(view, tabsView, pagerView, view)
                val viewContext = view.context

                // getOrNull keeps an out-of-range position from throwing. A null list or index
                // leaves a null imagePath, which string concatenation turns into the text null
                // after the prefix.
                val imageSrc: String = CommonUtils.getBannerImagePath() +
                        (if (dataModels != null) dataModels.getOrNull(position) as DataModel? else null)?.imagePath


                // The container must be an AutoScrollViewPager, otherwise this cast throws. The
                // callbacks update its loaded flag and item layout.
                val vpPages = container as AutoScrollViewPager
                // The suffix test is case-sensitive, so a path ending in .GIF takes the general
                // loader in the else branch.
                if (imageSrc.endsWith(".gif")) {
                    loadImageWithListeners(
                        ImageLoadCallback(vpPages, rowBinding, 0),
                        ImageLoadCallback(vpPages, rowBinding, 1), context, pagerView, imageSrc
                    )
                } else {
                    loadImageInto(
                        3, ImageLoadCallback(vpPages, rowBinding, 2),
                        ImageLoadCallback(vpPages, rowBinding, 3), pagerView, null, imageSrc
                    )
                }

                // Only the exact string true gives the curved drawable background. Null theming or
                // any other value gives the flat grey colour, and both branches keep clipToOutline
                // on.
                val imageCurve = widgetTheming?.imageCurve
                if (imageCurve ==  "true") {
                    pagerView.background = ContextCompat.getDrawable(viewContext, R.drawable.desktop_dash_btn)
                    pagerView.clipToOutline = true
                } else {
                    pagerView.setBackgroundColor(ContextCompat.getColor(viewContext, R.color.gray_ece9f2))
                    pagerView.clipToOutline = true
                }

                view.tag = position

                view.setOnClickListener(
                    DispatchClickListener(
                        11,
                        this,
                        viewContext
                    )
                )
                return view
            }
        }
        // Reached when either binding lookup failed; missingId holds the ID of the first lookup
        // that returned null, and getResourceName turns it into a readable name for the message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }


    /**
     * Maps a pager position to a list index. With three models, position 0 gives 2, the last pager
     * position gives 0, and position 2 (when not last) gives (2 - 1) % 3 = 1. With an empty list,
     * position 0 gives 0 through maxOf. At other positions the modulo by zero throws, and the
     * catch turns that into 0.
     */
    fun getRealPosition(position: Int): Int {
        try {
            val listCount: Int = dataModels?.size ?: 0
            if (listCount == 1) {
                return 0
            }
            if (position == 0) {
                return maxOf(listCount - 1, 0)
            }
            return if (position == count - 1) {
                0
            } else (position - 1) % listCount
        } catch (e: Exception) {
            return 0
        }


    }
}
