/*
 * Binds a product card's price views from a ProductSKU and picks its work by type, which the
 * constructor sets. The first constructor fixes type 2, which sets up an image pager. The second
 * fixes type 3, which binds prices plus a tax message. The third takes type from the caller. The
 * fields are typed Any? because their meaning depends on the mode, so invoke casts them back. A
 * value stored by a constructor that doesn't match the branch causes ClassCastException. A price
 * is shown only when it reads above zero, and the MRP is struck through when sale and MRP differ.
 */
package app.banner2

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cart4.ProductActionLambda
import app.homepage.quaretia.QuaretiaAdapter
import address.session.DmUiHelper
import app.net.WidgetHandler
import androidx.recyclerview.widget.RecyclerView.ViewHolder as PriceCardCallback
import app.text.StringUtils
import app.ui.binding.FullItemBinding
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.PLPV2Object
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import kotlin.jvm.internal.Ref
import app.errors.AppUtils
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData

/**
 * Binds sale price, MRP and savings of a product card. In mode 2 the same fields carry the
 * widget handler, context, binding, products and adapter flag used to set up an image pager.
 */
class PriceBinder : () -> Unit {
    /**
     * Chooses the branch in invoke: 0 and 1 share the price-and-savings path, 2 builds the pager,
     * and every other value, including 3, runs the else branch.
     */
    val type: Int
    /**
     * Holds the WidgetHandler in mode 2 and the sale price TextView otherwise. The other Any?
     * fields likewise change meaning by constructor.
     */
    val salePriceView: Any?
    val mrpView: Any?
    val savingsView: Any?
    val offLabelView: Any?
    val extra: Any?
    val sku: ProductSKU?
    val savingsLayout: Any?

    constructor(
            handler: WidgetHandler,
            context: Context,
            binding: FullItemBinding,
            products: ArrayList<*>,
            flagRef: Ref.BooleanRef,
            sku: ProductSKU,
            plpResponse: PLPProductResp?) {
        // Mode 2 packs non-view objects into view-named slots: handler, context, binding, product
        // list, flag and response. The type 2 branch casts each back from the same slot.
        type = 2
        salePriceView = handler
        mrpView = context
        savingsView = binding
        offLabelView = products
        extra = flagRef
        this.sku = sku
        savingsLayout = plpResponse
    }

    constructor(
            salePriceView: TextView,
            sku: ProductSKU?,
            mrpView: TextView,
            callback: PriceCardCallback?,
            savingsLayout: View,
            savingsView: TextView,
            offLabelView: TextView,
            taxMessageView: TextView) {
        // Type 3 has no branch of its own, so it runs the else branch, which also writes the tax
        // message into extra.
        type = 3
        this.salePriceView = salePriceView
        this.sku = sku
        this.mrpView = mrpView
        this.savingsLayout = savingsLayout
        this.savingsView = savingsView
        this.offLabelView = offLabelView
        extra = taxMessageView
    }

    constructor(
            sku: ProductSKU,
            salePriceView: TextView,
            mrpView: TextView,
            holder: RecyclerView.ViewHolder,
            savingsLayout: View,
            savingsView: TextView,
            offLabelView: TextView,
            type: Int) {
        // Types 0 and 1 pass this same number on to SavePriceBinder.
        this.type = type
        this.sku = sku
        this.salePriceView = salePriceView
        this.mrpView = mrpView
        extra = holder
        this.savingsLayout = savingsLayout
        this.savingsView = savingsView
        this.offLabelView = offLabelView
    }

    override fun invoke() {
        when (type) {
            0 -> {
                val sku = this.sku!!
                val saleView = salePriceView as TextView
                // A sale price such as "0" or "-5" reads as not above 0.0, so the view is made
                // invisible and keeps whatever text it had before.
                if (com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(sku.priceSALE, 0.0) > 0.0) {
                    saleView.text = sku.priceSALE?.let { app.errors.AppUtils.formatPrice(it) } ?: ""
                    AppUtils.showView(saleView)
                } else {
                    AppUtils.invisibleView(saleView)
                }
                val mrp = mrpView as TextView
                if (com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(sku.priceMRP, 0.0) > 0.0) {
                    mrp.text = sku.priceMRP?.let { app.errors.AppUtils.formatPrice(it) } ?: ""
                    AppUtils.showView(mrp)
                } else {
                    AppUtils.invisibleView(mrp)
                }
                // The savings views go to SavePriceBinder in mode 0. Any exception it throws is
                // swallowed, so the strike-through step below still runs.
                val binder = SavePriceBinder(sku, savingsLayout as View, savingsView as TextView, offLabelView as TextView, 0)
                try {
                    binder.invoke()
                } catch (e: Exception) {
                    // a failure while showing the savings leaves the prices as they are
                }
                // MRP is struck through whenever it differs from the sale price, including when
                // only one is null. Only the strike-through paint flag is changed.
                if (sku.priceSALE != sku.priceMRP) {
                    mrp.paintFlags = mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    // Clearing the flag is needed because the same TextView may still carry it
                    // from an earlier bind.
                    mrp.paintFlags = mrp.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            }
            // Same steps as type 0, except that SavePriceBinder gets mode 1.
            1 -> {
                val sku = this.sku!!
                val saleView = salePriceView as TextView
                if (com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(sku.priceSALE, 0.0) > 0.0) {
                    saleView.text = sku.priceSALE?.let { app.errors.AppUtils.formatPrice(it) } ?: ""
                    AppUtils.showView(saleView)
                } else {
                    AppUtils.invisibleView(saleView)
                }
                val mrp = mrpView as TextView
                if (com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(sku.priceMRP, 0.0) > 0.0) {
                    mrp.text = sku.priceMRP?.let { app.errors.AppUtils.formatPrice(it) } ?: ""
                    AppUtils.showView(mrp)
                } else {
                    AppUtils.invisibleView(mrp)
                }
                val binder = SavePriceBinder(sku, savingsLayout as View, savingsView as TextView, offLabelView as TextView, 1)
                try {
                    binder.invoke()
                } catch (e: Exception) {
                    // a failure while showing the savings leaves the prices as they are
                }
                if (sku.priceSALE != sku.priceMRP) {
                    mrp.paintFlags = mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    mrp.paintFlags = mrp.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
            }
            2 -> {
                // The flag's value is copied once here, so later changes to the BooleanRef do not
                // reach the adapter.
                val flag = (extra as Ref.BooleanRef).element
                val handler = salePriceView as WidgetHandler
                val sku = this.sku!!
                val skuUniqueID = sku.skuUniqueID
                // The handler's map stores the last pager page per skuUniqueID, and this branch
                // reads it back below to restore the page.
                val positionMap = handler.positionMap as LinkedHashMap<String?, Int>
                // A SKU with no entry gets -1 and is registered at page 0; for example, a first
                // bind of "A1" stores A1→0. A null or blank ID is never stored. The local position
                // stays -1, so no scroll happens.
                val position = positionMap[skuUniqueID] ?: -1
                if (position == -1 && !skuUniqueID.isNullOrBlank()) {
                    positionMap[skuUniqueID] = 0
                }
                val binding = savingsView as FullItemBinding
                val callback = ProductActionLambda(0, handler, binding)
                val products = offLabelView as ArrayList<ImageVideoListData>
                val plpResponse = savingsLayout as PLPProductResp?
                val quaretiaAdapter = QuaretiaAdapter(products, flag, sku, plpResponse, null, false, callback)
                // This instance is handed to the scroll listener below, which reuses it while
                // paging.
                val indicatorHelper = app.quaretia.view.AppUtils()
                val indicatorLayout = binding.leftRow
                app.quaretia.view.AppUtils.showImagePreviews(indicatorLayout, products)
                val data = handler.data as String? ?: ""
                val model = handler.model as String? ?: ""
                // The indicator starts at page 0, with handler.data and handler.model passed as
                // style arguments (empty when null).
                app.quaretia.view.AppUtils.updateIndicatorStyles(indicatorLayout, 0, data, model)
                // Converts 10 dp to pixels at the screen density and truncates the result. For
                // example, density 2.75 gives 27.5, which is stored as 27.0.
                val pixels = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10.0f,
                        (mrpView as Context).resources.displayMetrics
                ).toInt().toFloat()
                // Eight values give one x/y radius pair to each of the four corners.
                val radii = floatArrayOf(pixels, pixels, pixels, pixels, pixels, pixels, pixels, pixels)
                app.pref.ViewHelper.setCornerBackground(indicatorLayout, "", handler.holder as String?, radii, 1.0f)
                val recyclerView = binding.secondList
                recyclerView.setAdapter(quaretiaAdapter)
                // Orientation 0 is LinearLayoutManager.HORIZONTAL.
                recyclerView.setLayoutManager(LinearLayoutManager(recyclerView.context, 0, false))
                // A SnapHelper's attachToRecyclerView throws IllegalStateException when an
                // OnFlingListener is already set. The old listener is therefore cleared before a
                // new PagerSnapHelper is attached.
                if (recyclerView.getOnFlingListener() != null) {
                    recyclerView.setOnFlingListener(null)
                }
                androidx.recyclerview.widget.PagerSnapHelper().attachToRecyclerView(recyclerView)
                // Dropping old listeners stops a rebound view from reporting scrolls for the
                // previous product.
                recyclerView.clearOnScrollListeners()
                recyclerView.addOnScrollListener(ImpressionScrollListener(handler, sku, indicatorHelper, products, skuUniqueID, binding, 2))
                // Only saved pages above 0 that fall inside the list are restored. For example,
                // page 3 with 5 products scrolls to page 3 and restyles the indicator with
                // pageType(5, 3).
                if ((products.size > position) && position > 0) {
                    recyclerView.scrollToPosition(position)
                    app.quaretia.view.AppUtils.updateIndicatorStyles(indicatorLayout, com.bumptech.glide.SharedAppState.pageType(products.size, position), data, model)
                }
            }
            else -> {
                // sku may be null in this branch, because the second constructor accepts null, so
                // every access is null-safe.
                val sku = this.sku
                // Unlike types 0 and 1, a price not above zero is written as empty text instead of
                // the view being hidden.
                val salePrice =
                        if (com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(sku?.priceSALE, 0.0) > 0.0)
                            sku?.priceSALE?.let { app.errors.AppUtils.formatPrice(it) } ?: ""
                        else ""
                (salePriceView as TextView).text = salePrice
                val mrpPrice =
                        if (com.google.android.play.core.appupdate.SharedHelpers.toDoubleOrDefault(sku?.priceMRP, 0.0) > 0.0)
                            sku?.priceMRP?.let { app.errors.AppUtils.formatPrice(it) } ?: ""
                        else ""
                val mrp = mrpView as TextView
                mrp.text = mrpPrice
                val layout = savingsLayout as View
                val amountView = savingsView as TextView
                val offView = offLabelView as TextView
                try {
                    val savePrice = sku?.savePrice
                    // an unparsable saving counts as no saving
                    val hasSaving = if (!savePrice.isNullOrEmpty()) {
                        try {
                            savePrice.toDouble() > 0.0
                        } catch (e: Exception) {
                            false
                        }
                    } else {
                        false
                    }
                    // For example, savePrice "12.5" shows the layout with the formatted amount and
                    // "Off". A value of "0", "abc" or empty makes the layout invisible.
                    if (hasSaving) {
                        AppUtils.showView(layout)
                        amountView.text = sku?.savePrice?.let { app.errors.AppUtils.formatPrice(it) }
                        offView.text = "Off"
                    } else {
                        AppUtils.invisibleView(layout)
                    }
                } catch (e: Exception) {
                    // a failure while showing the savings leaves the prices as they are
                }
                // With a null sku both sides are null, so the strike-through is cleared.
                if (sku?.priceSALE != sku?.priceMRP) {
                    mrp.paintFlags = mrp.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                } else {
                    mrp.paintFlags = mrp.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                }
                // The message comes from the PLP v2 config when it is non-empty, otherwise from an
                // app string resource. It stays empty if the application is also null.
                var taxMessage = ""
                val plpV2Object: PLPV2Object? = DmUiHelper.getPlpV2Object()
                val mrpTaxMsg = plpV2Object?.mrpTaxMsg
                if (mrpTaxMsg != null && StringUtils.lengthOf(mrpTaxMsg) != 0) {
                    taxMessage = mrpTaxMsg
                } else {
                    val appContext = com.bumptech.glide.SharedAppState.application
                    if (appContext != null) {
                        taxMessage = appContext.getString(2131952992)
                    }
                }
                (extra as TextView).text = taxMessage
            }
        }
    }
}
