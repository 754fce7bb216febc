/*
 * Rebuilds product-page widget models from the product and its currently selected SKU, and pushes
 * SKU changes to the widgets that depend on them. bindWidgetData serializes the incoming widget
 * data to JSON with Gson and parses it back into the model class that matches the concrete widget
 * subtype. It then fills that model from ProductData and the selected SKU, using companion helpers
 * that mark banners and tags, pick offer text or filter description tabs. When the SKU changes,
 * propagateSku stores it in the product activity's state and calls onSkuChanged on the registered
 * widgets. A widget is only notified if its widgetContext was set through setWidgetContext and has
 * isReadFromInternal true.
 */
package app.homepage.quaretia2

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import app.errors.AppUtils
import com.google.gson.Gson
import app.pdp.ImageVideoSliderWidget
import app.pref.ViewHelper
import app.titlelabel.ui.TitleLabelViewHolder
import app.offers.ui.OfferUspWidget
import app.task2.VariantWidgetHolder
import app.tags.TagsWidgetHolder
import app.welvaren.WelvaRenPresenter
import app.cart.widget.ProductCartWidget
import app.widget.productinfo.ProductPropertiesInfoWidget
import app.belvinia.BelviNiaHolder
import app.garvetix.GarveTixWidget
import app.home.banner.BannerWidget
import app.product.ProductRatingsWidget
import com.google.gson.reflect.TypeToken
import app.pricing.PricingWidget
import `in`.dmart.dataprovider.model.dpdp.BelviNiaData
import `in`.dmart.dataprovider.model.dpdp.ButtonWidgetData
import `in`.dmart.dataprovider.model.dpdp.WelvaRenItem
import `in`.dmart.dataprovider.model.dpdp.WelvaRenWidgetData
import `in`.dmart.dataprovider.model.dpdp.ImageVideoSliderWidgetData
import `in`.dmart.dataprovider.model.dpdp.OfferUspWidgetData
import `in`.dmart.dataprovider.model.dpdp.PricingWidgetData
import `in`.dmart.dataprovider.model.dpdp.GarveTixWidgetData
import `in`.dmart.dataprovider.model.dpdp.ProductData
import `in`.dmart.dataprovider.model.dpdp.ProductPropertiesInfoWidgetData
import `in`.dmart.dataprovider.model.dpdp.ProductRatingsWidgetData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.ProductVariantWidgetData
import `in`.dmart.dataprovider.model.dpdp.TagsItem
import `in`.dmart.dataprovider.model.dpdp.TagsWidgetData
import `in`.dmart.dataprovider.model.dpdp.TitleLabelWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.BannersHorizontalWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dpdp.DynamicProductDetailActivity

/**
 * Concrete subclasses are the widget holders matched in bindWidgetData, and each must implement
 * onSkuChanged to redraw itself for a new SKU.
 */
abstract class TaltaVia : QuaretiaWidget{
    companion object {
        /** The description tabs (welvaRen items) of [sku]. */
        @JvmStatic
        fun getWelvaRen(sku: ProductSKU?): List<`in`.dmart.dataprovider.model.dpdp.WelvaRenItem>? = sku?.welvaRen?.filterNotNull()

        // Stores the new SKU and notifies every widget whose context reads from internal data.
        @JvmStatic
        fun propagateSku(context : Context?,sku: ProductSKU?) {

            // Any other context is ignored, as is a null pdpState, so nothing is stored or
            // notified in those cases.
            if (context is DynamicProductDetailActivity){
                context.pdpState?.let {
                    it.selectedSku = sku
                    // The registered list is read as TaltaVia entries; a null list, null entries
                    // and widgets without a widgetContext are skipped, while the SKU above is
                    // stored regardless.
                    var items : java.util.ArrayList<TaltaVia?>? = it.internalDataWidgets as java.util.ArrayList<TaltaVia?>?
                    items?.let { widgets ->
                        widgets.forEach { widget ->
                            widget?.let {
                                // Widgets whose context does not read from internal data keep
                                // whatever they last bound.
                                it.widgetContext?.let { context_x ->
                                    if (context_x.isReadFromInternal){
                                        it.onSkuChanged(sku)
                                    }
                                }
                            }
                        }
                    }

                }

            }

        }

        /**
         * Compares every confidence tag of the SKU against every banner, so two tags and three
         * banners make six comparisons.
         */
        @JvmStatic
        fun applyConfidenceTags(sku: ProductSKU?, banners: List<DataModel?>?) {
            // An exception stops the loops silently and leaves any banners marked so far as they
            // are.
            try {
                sku?.let {
                    it.confidenceTags?.forEach { tag ->
                        banners?.forEach { dataModel ->
                            if((dataModel?.confidenceTag == tag) && dataModel != null){
                                // The flag is the string "true", and banners that match no tag are
                                // left as they were rather than reset. For SKU tags [A, B] and
                                // banners tagged A, C, A, the first and third banners become
                                // eligible.
                                dataModel.isEligible = "true";
                            }
                        }
                    }
                }
            }catch (e : Exception){}
        }

        /**
         * Fills the data model in place and returns nothing, so the caller keeps its own reference
         * to the model.
         */
        @JvmStatic
        fun bindOfferUsp(data: OfferUspWidgetData?, sku: ProductSKU?, context: WidgetContext?) {
            // The text is cleared first, so a widgetType other than offer, promo or usp leaves an
            // empty string; a matching type with a null SKU field sets null instead.
            data?.text = ""
            data?.selectedSku = sku
            when (context?.widgetType) {
                "offer" -> data?.text = sku?.offer
                "promo" -> {
                    // Only the first promotion is used, and getOrNull yields null for an empty
                    // list instead of throwing.
                    val offerText =
                        sku?.promotionList?.getOrNull(0)?.offerTextForBrowsing
                    data?.text = offerText
                }
                "usp" -> data?.text = sku?.usp
            }
        }


        // Keeps only the description tabs that have a non-empty description.
        @JvmStatic
        fun filterWelvaRen(sku: ProductSKU?): java.util.ArrayList<Any?>? {
           // Null when the SKU or its welvaRen is null. Empty list when no tab has a
           // non-empty description.
           var list: ArrayList<Any?>? = null
            // The result list is only created once both the SKU and its tab list exist.
            sku?.let {
                it.welvaRen?.let {
                    list = ArrayList()
                    it.forEach {
                        // A null item, a null description or an empty description is dropped. For
                        // descriptions "Size", "" and null, only the first tab is kept.
                        if ((it as WelvaRenItem?)?.description?.let {
                                it.length > 0
                            } == true)
                            list?.add(it)
                    }
                }
            }
            return list
        }

        /**
         * Mirrors applyConfidenceTags: each SKU tag is compared with each item's tagType, and
         * exceptions are swallowed.
         */
        @JvmStatic
        fun applyTagVisibility(sku: ProductSKU?, tags: List<TagsItem?>?) {
            try {
                sku?.let {
                    it.tags?.forEach { tag ->
                        tags?.forEach { tagItem ->
                            if((tagItem?.tagType == tag) && tagItem != null){
                                // Only sets "true" on matching items and never hides any; items
                                // that match no tag keep their current isVisible.
                                tagItem.isVisible = "true";
                            }
                        }
                    }
                }
            }catch (e : Exception){}
        }

        @JvmStatic
        fun applyThemePadding(itemView: View?, widgetContext: WidgetContext?) {


            itemView?.let {
                // The check is against the string "true", so a null context or any other value
                // leaves the padding untouched.
                if(widgetContext?.setTheme == "true"){
                    // Left and right padding take this dimension resource, while top and bottom
                    // keep their current values.
                    val padding = itemView.context.getResources().getDimensionPixelSize(2131166210)
                    it.setPadding(padding,it.paddingTop,padding,it.paddingBottom)
                }
            }
        }

        /** The ratings card's names for applyMargins and applyThemePadding. */
        @JvmStatic
        fun applyVariantMargins(itemView: View?, context: WidgetContext?, themeID: String?) = applyMargins(itemView, context, themeID)

        @JvmStatic
        fun applyWidgetContext(itemView: View?, widgetContext: WidgetContext?) = applyThemePadding(itemView, widgetContext)

        @JvmStatic
        fun applyMargins(itemView: View?, context: WidgetContext?, themeID: String?) {
            itemView?.let {
                // The shadow is applied before the margin step, so it stays in place even when
                // setting margins fails.
                ViewHelper.applyCurveShadow(itemView,context,themeID)
                try{
                    // The pair gives the top margin first and the bottom margin second; left and
                    // right are forced to 0. If the layout params are null or not LinearLayout
                    // params, the cast throws and the margins stay unchanged.
                    val margins = AppUtils.getWidgetMargins(itemView.context, context)
                    (itemView.layoutParams as LinearLayout.LayoutParams).setMargins(0,margins.first.toInt(),0,margins.second.toInt())
                }catch (e : Exception){}
            }
        }
    }

    @JvmField
    var widgetContext : WidgetContext? = null;

    /**
     * Called by propagateSku and updateSku with the newly selected SKU, which may be null.
     */
    abstract fun onSkuChanged(sku: ProductSKU?)

    /** The product page's name for onSkuChanged. */
    fun updateSku(sku: ProductSKU?) = onSkuChanged(sku)

    /** The product page's name for bindWidgetData. */
    fun mapInternalData(context: WidgetContext?, widgetData: Any?, productData: ProductData?, selectedSku: ProductSKU?, isProductImage: Boolean): Any? =
        bindWidgetData(context, widgetData, productData, selectedSku, isProductImage)

    /**
     * Must run before propagateSku for this widget to be notified, because a null context is
     * skipped there.
     */
    override fun setWidgetContext(widgetContext: WidgetContext?) {
        this.widgetContext = widgetContext
    }

    // Re-parses the widget data into the model of this widget type and fills it from the product and SKU;
    // on any failure the original data is returned unchanged.
    fun bindWidgetData(context: WidgetContext?, widgetData: Any?, productData: ProductData?, selectedSku: ProductSKU?, isProductImage : Boolean) : Any? {
        // The JSON round trip lets widgetData arrive as any object shape, such as a generic map,
        // and still be parsed into the typed model below.
        val json = Gson().toJson(widgetData)

        // Starting from the input means a failure anywhere in the parsing or filling returns
        // widgetData as it came. For example, null input becomes the JSON "null", parses to null,
        // and the non-null cast throws, so null is returned.
        var ret : Any? = widgetData
        try {
            // Branches are chosen by the runtime type of this widget, and the first match wins, so
            // order matters for a class that is a subtype of more than one listed type.
            ret = when(this){
                is TitleLabelViewHolder -> { val data = Gson().fromJson(json,object :  TypeToken<TitleLabelWidgetData?>(){}) as TitleLabelWidgetData; data.titleTxt = selectedSku?.name
                    data.isItemShareable = productData?.isItemShareable
                    data.productId = productData?.productId
                    data.productName = productData?.name
                    data
                }
                is OfferUspWidget -> {
                    // Unlike most branches, this cast is nullable, so null data reaches
                    // bindOfferUsp, which ignores it, and null is returned.
                    val data = Gson().fromJson(json,object : TypeToken<OfferUspWidgetData?>() {}) as OfferUspWidgetData?
                    bindOfferUsp(data, selectedSku, context)
                    data
                }
                is VariantWidgetHolder -> {
                    val data = Gson().fromJson(json,object :  TypeToken<ProductVariantWidgetData?>(){}) as ProductVariantWidgetData
                    // Null entries in the product's SKU list are dropped.
                    data.skuList = productData?.sKUs?.filterNotNull()
                    data.sizeChartData = productData?.sizeChartData
                    data
                }
                is ImageVideoSliderWidget -> {
                    val data = Gson().fromJson(json,object :  TypeToken<ImageVideoSliderWidgetData?>(){}) as ImageVideoSliderWidgetData
                    data.groceryType = selectedSku?.groceryType
                    data.savingPercentage = selectedSku?.savingPercentage
                    // isProductImage chooses the SKU's productImageKey over its plain imageKey.
                    data.imageKey = (if(isProductImage) selectedSku?.productImageKey else selectedSku?.imageKey)
                    data.binaryImgCode = selectedSku?.binaryImgCode
                    data.videoPositions = selectedSku?.videoPositions
                    data.videoUrls = selectedSku?.videoUrls?.filterNotNull()
                    data.statusType = selectedSku?.invType
                    data.productTitle = selectedSku?.name
                    data.invStatus = selectedSku?.invStatus
                    data.productId = productData?.productId

                    data.seoTokenNtk = productData?.seoTokenNtk
                    data.isItemShareable=productData?.isItemShareable
                    data.keyFeatures = selectedSku?.keyFeatures
                    data
                }
                is PricingWidget -> {
                    val data = Gson().fromJson(json,object :  TypeToken<PricingWidgetData?>(){}) as PricingWidgetData
                    data.savingPrice = selectedSku?.savePrice
                    data.dmartPrice = selectedSku?.priceSALE
                    data.mrpPrice = selectedSku?.priceMRP
                    data
                }
                is TagsWidgetHolder -> { val data = Gson().fromJson(json,object :  TypeToken<TagsWidgetData?>(){}) as TagsWidgetData
                    val tags = data.tags
                    // The tag items are changed in place, so assigning the same list back below
                    // leaves the reference as it was.
                    applyTagVisibility(selectedSku, tags)
                    data.tags = tags
                    data.productName = selectedSku?.name
                    data
                }
                is WelvaRenPresenter -> {
                    val data = Gson().fromJson(json,object :  TypeToken<WelvaRenWidgetData?>(){}) as WelvaRenWidgetData
                    // filterWelvaRen returns null rather than an empty list when the SKU or its
                    // tabs are null, so welvaRen can be null here.
                    data.welvaRen = filterWelvaRen(selectedSku) as List<WelvaRenItem>?
                    data.skuUniqueID = selectedSku?.skuUniqueID
                    data
                }
                is ProductCartWidget -> {
                    val data = Gson().fromJson(json,object :  TypeToken<ButtonWidgetData?>(){}) as ButtonWidgetData
                    data.skuId = selectedSku?.skuUniqueID
                    data.youPayAmount = selectedSku?.priceSALE
                    data.youSaveAmount = selectedSku?.savePrice
                    data.productSku = selectedSku
                    data
                }
                is ProductPropertiesInfoWidget -> { val data = Gson().fromJson(json,object :  TypeToken<ProductPropertiesInfoWidgetData?>(){}) as ProductPropertiesInfoWidgetData
                    data.quaretiaName = productData?.sizeChartData
                    data
                }
                is BelviNiaHolder -> { val data = Gson().fromJson(json,object :  TypeToken<BelviNiaData?>(){}) as BelviNiaData?
                    data?.text = ""
                    // Any widgetType other than "brand" keeps the empty text set just above.
                    if (context?.widgetType == "brand") {
                        data?.text = productData?.manufacturer
                    }
                    data
                }
                is GarveTixWidget -> { val data = Gson().fromJson(json,object :  TypeToken<GarveTixWidgetData?>(){}) as GarveTixWidgetData
                    data.garveTix = productData?.garveTix
                    data.productName = productData?.name
                    data
                }
                is BannerWidget -> { val data = Gson().fromJson(json,object :  TypeToken<BannersHorizontalWidgetData?>(){}) as BannersHorizontalWidgetData
                    val banners = data.banners
                    // As with tags, banners are marked in place, and the SKU's confidence tags are
                    // also copied onto the model.
                    applyConfidenceTags(selectedSku, banners)
                    data.banners = banners
                    data.confidenceTags = selectedSku?.confidenceTags
                    data
                }
                is ProductRatingsWidget -> { val data = Gson().fromJson(json,object :  TypeToken<ProductRatingsWidgetData?>(){}) as ProductRatingsWidgetData
                    data.productData = productData
                    data
                }
                else -> {
                    // Widgets of unlisted types get the original object back, not the JSON copy.
                    widgetData
                }
            }
        }catch (e : Exception){

        }
        return ret
    }

}
