package app.welvaren

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.core.content.ContextCompat as ColorResolver
import app.homepage.quaretia2.TaltaVia
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.ui.binding.DescriptionTabWidgetsBinding
import app.ui.description.DescriptionPagerAdapter
import app.errors.AppUtils
import com.google.android.material.tabs.TabLayout
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.WelvaRenItem
import `in`.dmart.dataprovider.model.dpdp.WelvaRenWidgetData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.ui.CustomViewPager

/**
 * Presenter for the description tabs widget: one tab per description item,
 * with the descriptions shown in a view pager below the tabs.
 */
class WelvaRenPresenter(val lifecycleOwner: LifecycleCoroutineScope) : TaltaVia() {

    var binding: DescriptionTabWidgetsBinding? = null
    var widgetData: WelvaRenWidgetData? = null
    var tabItems: ArrayList<WelvaRenItem?>? = null
    private var pageChangeListener: TabLayout.TabLayoutOnPageChangeListener? = null
    private var tabSelectedListener: DescriptionTabSelectListener? = null

    override fun initialize(context: Context?) {
        if (context != null) {
            // A null context skips setup and leaves binding null. getView then returns null, and
            // populateTabs changes no views but still rebuilds tabItems.
            val view = LayoutInflater.from(context).inflate(R.layout.widget_xml_snippet, null, false)
            // Id of the first required view that is missing, reported in the exception below
            var missingId = 2131363831
            val tabLayout = AppUtils.findChildViewById(view, 2131363831) as TabLayout?
            if (tabLayout != null) {
                missingId = 2131363832
                val viewPager = AppUtils.findChildViewById(view, 2131363832) as CustomViewPager?
                if (viewPager != null) {
                    // The root must be a LinearLayout. Any other root type throws
                    // ClassCastException here, not the missing-view exception below.
                    val rootLayout = view as LinearLayout
                    missingId = 2131363836
                    val contentLayout = AppUtils.findChildViewById(view, 2131363836) as LinearLayout?
                    if (contentLayout != null) {
                        binding = DescriptionTabWidgetsBinding(
                            rootLayout as ViewGroup,
                            tabLayout as View,
                            viewPager as Any,
                            rootLayout as View,
                            contentLayout as View,
                            11
                        )
                        return
                    }
                }
            }
            // Each id is assigned just before its lookup, so missingId is always the id of the
            // lookup that returned null.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun getView(): View? = binding?.root as LinearLayout?

    override fun bindData(data: Any?) {
        // Not used, data is loaded in loadData
    }

    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // Any other object is serialized to JSON and parsed back as WelvaRenWidgetData.
            // A parse failure lands in the catch and asks for a retry.
            val widgetData = if (data is WelvaRenWidgetData) {
                data
            } else {
                Gson().fromJson(
                    Gson().toJson(data),
                    TypeToken.get(WelvaRenWidgetData::class.java)
                )
            }

            // This must be stored before populateTabs, which reads the tab colors from widgetData.
            this.widgetData = widgetData
            populateTabs(widgetData?.welvaRen)

            // Apply the widget's margins and padding to the content layout
            TaltaVia.applyMargins(binding?.thirdView as LinearLayout?, widgetContext, null)
            TaltaVia.applyThemePadding(binding?.thirdView as LinearLayout?, widgetContext)

            callback.onViewReady(binding?.firstView as LinearLayout?)
        } catch (e: Exception) {
            // Any exception here, including parsing or binding casts, reports a retry instead of
            // showing the view.
            callback.onRetry()
        }
    }

    override fun onSkuChanged(sku: ProductSKU?) {
        if (sku != null) {
            // If loadData never stored widgetData, these assignments do nothing. populateTabs then
            // gets null, and the widget is hidden.
            widgetData?.welvaRen = TaltaVia.getWelvaRen(sku)
            widgetData?.skuUniqueID = sku.skuUniqueID
            try {
                populateTabs(widgetData?.welvaRen)
            } catch (e: Exception) {
                // Tab rebuild errors are ignored
            }
        }
    }

    /**
     * Rebuilds the tabs and the pager from the given items and applies the tab colors
     * from widgetData, falling back to the default colors.
     * Hides the widget when no item has a description.
     */
    fun populateTabs(welvaRen: List<WelvaRenItem?>?) {
        val activityContext = (binding?.firstView as LinearLayout?)?.context

        tabItems?.clear()
        tabItems = ArrayList()

        // Remove and recreate tabs so that the tab count follows the current items
        binding?.let { (it.secondView as TabLayout).removeAllTabs() }

        // Add a tab for each item with a description; items without one are skipped
        welvaRen?.forEach { item ->
            if (!item?.description.isNullOrEmpty()) {
                // Items and tabs are added in the same order, so tab i and pager page i refer to
                // the same item.
                tabItems?.add(item)

                binding?.let {
                    val tabLayout = it.secondView as TabLayout
                    val tab = tabLayout.newTab()
                    tab.text = item?.title
                    tabLayout.addTab(tab)
                }
            }
        }

        // Tab colors from widgetData
        var selectedTabColor: Int? = null
        // Null means "not supplied or not parsed", which triggers the resource fallback below.
        var textColor: Int? = null
        try {
            if (!widgetData?.selectionColor.isNullOrEmpty()) {
                binding?.let {
                    (it.secondView as TabLayout).setSelectedTabIndicatorColor(
                        Color.parseColor(widgetData?.selectionColor)
                    )
                }
                // If selectionColor fails to parse, the exception also skips textColor, so both
                // colors fall back to defaults. A parse failure of textColor alone keeps the
                // parsed selection color.
                selectedTabColor = Color.parseColor(widgetData?.selectionColor)
            }

            if (!widgetData?.textColor.isNullOrEmpty()) {
                textColor = Color.parseColor(widgetData?.textColor)
            }
        } catch (e: Exception) {
            // Colors that fail to parse fall back to the defaults below
        }

        // Set tab item text colors - use fetched colors or fallback to defaults
        binding?.let {
            // Without a context no text colors are set. This also keeps the non-null assertions
            // below from running on null.
            activityContext?.let { context ->
                if (textColor == null) {
                    textColor = ColorResolver.getColor(
                        context,
                        R.color.tab_layout_text_color
                    )
                }
                if (selectedTabColor == null) {
                    selectedTabColor = ColorResolver.getColor(
                        context,
                        R.color.selected_pdp_tabs
                    )
                }

                (it.secondView as TabLayout).setTabTextColors(
                    textColor!!,
                    selectedTabColor!!
                )
            }
        }

        // Pager showing the content of the populated tab items
        val pagerAdapter = DescriptionPagerAdapter(
            tabItems as ArrayList<WelvaRenItem>?,
            LayoutInflater.from((binding?.firstView as LinearLayout?)?.context),
            lifecycleOwner
        )

        binding?.let { (it.labelObject as CustomViewPager).adapter = pagerAdapter }

        // Sync ViewPager page changes with TabLayout selection
        binding?.let {
            pageChangeListener?.let { old -> (it.labelObject as CustomViewPager).removeOnPageChangeListener(old) }
            pageChangeListener = TabLayout.TabLayoutOnPageChangeListener(
                it.secondView as TabLayout
            )
            (it.labelObject as CustomViewPager).addOnPageChangeListener(pageChangeListener!!)
        }

        // Listen for tab selection
        binding?.let {
            tabSelectedListener?.let { old -> (it.secondView as TabLayout).removeOnTabSelectedListener(old) }
            tabSelectedListener = DescriptionTabSelectListener(
                this,
                activityContext
            )
            (it.secondView as TabLayout).addOnTabSelectedListener(tabSelectedListener!!)
        }

        // Hide the widget if there are no valid tabs to show
        // This prevents showing an empty widget when no tabs have valid descriptions
        if (tabItems?.size == 0) {
            (binding?.firstView as LinearLayout?)?.visibility = View.GONE
        } else {
            (binding?.firstView as LinearLayout?)?.visibility = View.VISIBLE
        }
    }
}
