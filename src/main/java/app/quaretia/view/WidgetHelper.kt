package app.quaretia.view

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.errors.AppUtils
import app.pref.ViewHelper
import app.home.widgets.ProductListBinding as PageBinding
import bogo.BoGoAdapter
import bogo.BoGoItemAdapter
import bogo.ClassificationViewHolder
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.bogo.BoGoResponse
import `in`.dmart.dataprovider.model.bogo.ClassificationItem
import `in`.dmart.dataprovider.model.bogo.ClassificationStyle
import `in`.dmart.dataprovider.model.cff.CFFModel
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.homepage_nordetra.widgettheming.WidgetTheming
import `in`.dmart.util.CenterLayoutManager
import network.ApiCallback
import network.ApiResponse

/**
 * Helpers of the product widgets, one role per [kind]: 2 styles the cards of a product grid, 20
 * builds the lists of the classification pages, 22 receives the customer feedback forms and 28
 * receives the reply to marking a notification read, which needs nothing further.
 */
class WidgetHelper(val kind: Int) : ApiCallback {

    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        when (kind) {
            22 -> pendingFeedback = response?.body as? CFFModel
            else -> {}
        }
    }

    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
    }

    // A card background: [radiusDp] corners, a 1 dp outline in [strokeColor] and [fillColor].
    fun createRoundedBackground(radiusDp: Int, strokeColor: Int, fillColor: Int): GradientDrawable = roundedBackground(radiusDp, strokeColor, fillColor)

    // Every card of the grid in its unselected colours.
    fun applyUnselectedTheme(binding: PageBinding?, theming: WidgetTheming?) {
        for (card in listOf(binding?.rootView, binding?.contentLayout, binding?.footerLayout)) {
            card?.background = roundedBackground(4, AppUtils.getUnselectedStrokeColor(theming), AppUtils.getUnselectedBgColor(theming))
        }
    }

    // The grid takes [params], with an outline in the widget's border colour when it asks for one.
    fun setupBorderAndPadding(context: Context, binding: PageBinding?, params: LinearLayout.LayoutParams, widgetContext: WidgetContext?) {
        val root = binding?.root ?: return
        root.layoutParams = params
        val padding = AppUtils.dpToPx(context, 8)
        root.setPadding(padding, padding, padding, padding)
        if (widgetContext?.isBorder == true) {
            root.background = AppUtils.createSolidRoundedDrawable(1, 8, context, null, widgetContext.borderColor)
        }
    }

    // The list of a classification page; see the companion function of the same name.
    fun createPageContent(context: Context, style: ClassificationStyle?, isTopLevel: Boolean, styleType: String?, items: List<*>?,
                          response: BoGoResponse, onSelect: Function3<ClassificationItem, BoGoResponse, Int, *>): Pair<RecyclerView.Adapter<*>, RecyclerView.LayoutManager> =
        createClassificationView(context, style, isTopLevel, styleType, items, response, onSelect)

    @JvmName("createClassificationAdapterFor")
    fun createClassificationAdapter(context: Context, style: ClassificationStyle?, styleType: String?, items: List<*>?,
                                    response: BoGoResponse, onSelect: Function3<ClassificationItem, BoGoResponse, Int, *>): BoGoItemAdapter =
        Companion.createClassificationAdapter(context, style, styleType, items, response, onSelect)

    companion object {

        // The feedback forms last received for this user.
        @JvmField
        var pendingFeedback: CFFModel? = null

        private fun roundedBackground(radiusDp: Int, strokeColor: Int, fillColor: Int): GradientDrawable {
            val density = Resources.getSystem().displayMetrics.density
            val drawable = GradientDrawable()
            drawable.shape = GradientDrawable.RECTANGLE
            drawable.cornerRadius = radiusDp * density
            drawable.setStroke(Math.round(density), strokeColor)
            drawable.setColor(fillColor)
            return drawable
        }

        // The chosen card of the grid in its selected colours.
        @JvmStatic
        fun applySelectedTheme(card: View?, binding: PageBinding?, theming: WidgetTheming?) {
            card?.background = roundedBackground(4, AppUtils.getSelectedStrokeColor(theming), AppUtils.getSelectedBgColor(theming))
        }

        @JvmStatic
        fun bindProductImage(imageView: ImageView?, sku: ProductSKU?) {
            imageView ?: return
            ViewHelper.loadImageWithListeners(null, null, imageView.context, imageView, AppUtils.buildPlpImageUrl(sku))
        }

        // The first path parts of the links that the bottom menu can open.
        @JvmStatic
        fun getSupportedTypes(): List<String> = listOf(
            "dhp", "dslp", "viewcart", "dorroMex", "myaccount", "myList", "myProfile", "orders", "orderListing",
            "notificationPanel", "backInstock", "lastOrder", "reOrder", "puplist", "contactus", "savedCards",
            "addressListing", "referral", "statweb", "espotproductlist", "dlp"
        )

        // The item layouts of a classification list by its style name.
        private fun viewTypeOf(styleType: String?): Int = when (styleType?.trim()?.lowercase()) {
            "image" -> 0
            "flat" -> 1
            "thumbnail" -> 2
            "circle" -> 3
            "curve" -> 4
            else -> 0
        }

        // The adapter and layout of a classification list: top-level items sit in a row that
        // scrolls sideways. A tap hands the item, the page data and its position to [onSelect].
        @JvmStatic
        fun createClassificationView(context: Context, style: ClassificationStyle?, isTopLevel: Boolean, styleType: String?, items: List<*>?,
                                     response: BoGoResponse, onSelect: Function3<ClassificationItem, BoGoResponse, Int, *>): Pair<RecyclerView.Adapter<*>, RecyclerView.LayoutManager> {
            @Suppress("UNCHECKED_CAST") val list = (items ?: emptyList<Any>()) as List<Any>
            val adapter = BoGoAdapter(context, list, style, response, onSelect, viewTypeOf(styleType))
            val layoutManager = CenterLayoutManager(if (isTopLevel) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL, false)
            return Pair(adapter, layoutManager)
        }

        @JvmStatic
        fun createClassificationAdapter(context: Context, style: ClassificationStyle?, styleType: String?, items: List<*>?,
                                        response: BoGoResponse, onSelect: Function3<ClassificationItem, BoGoResponse, Int, *>): BoGoItemAdapter {
            @Suppress("UNCHECKED_CAST") val list = (items ?: emptyList<Any>()) as List<Any>
            return BoGoItemAdapter(context, list, style, response, onSelect,
                if (styleType?.trim()?.lowercase() == "image") 0 else 1)
        }
    }
}
