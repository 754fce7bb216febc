package app.net

import app.orders.ui.ActionHandler
import android.app.Dialog
import android.content.Context
import app.banner2.ProductCardViewHolder
import app.errors.AppUtils
import app.pref.ViewHelper
import app.product.ProductSelectionState
import app.ui.binding.FullItemBinding
import app.ui.binding.ProportionalImageBinding
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.externalMessage.PLPV2InvType
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import app.pref.DialogButton
import app.pref.DialogListener
import `in`.dmart.cff.CFFDialogActivity
import `in`.dmart.dataprovider.model.cff.CFFModel
import android.support.v4.media.session.AppViewHelpers
import api.ApiManager
import app.pref.SharedPrefs
import app.quaretia.view.WidgetHelper
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.searchsuggestion.SearchSuggestionResponse
import kotlin.jvm.internal.Ref
import network.ApiCallback
import network.ApiResponse

/**
 * Holder of up to five captured values; what they are depends on where it is built:
 * - (context, binding, chip badge, chip style, chip click callback): the search history chips of
 *   ChipsWidget (a plain holder);
 * - (fallback loader, widgets callback, content state, view model, activity): the answer to the
 *   search page suggestions request;
 * - (saved pincode, response, activity, on confirm, on dismiss): the change-location dialog after
 *   an address was added;
 * - kind 6 (show flag ref, activity, response, return the address, finish): the same dialog after
 *   an address was edited;
 * - kind 16 (context, mapping, model, activity set afterwards): the answer to a submitted feedback
 *   form;
 * - kind 14 (context, rating sheet, task, sku, product id): the answer to a posted product rating
 *   closes the sheet and runs the task (NudgeActionTask 5 reloads the product page, which then
 *   shows the rating given);
 * - (context, page name, listener): built by the home, order list and order detail screens: the
 *   user's feedback form meant for that page (CFFMapping.displayPage) opens as a dialog.
 */
class WidgetHandler : ApiCallback, DialogListener {
    @JvmField var context: Any? = null
    @JvmField var data: Any? = null
    @JvmField var model: Any? = null
    @JvmField var holder: Any? = null
    @JvmField var callback: Any? = null
    @JvmField var orderDetailClickListener: Any? = null
    @JvmField val kind: Int

    /** The saved image-pager positions by SKU id (a product rail's LinkedHashMap, held in context). */
    val positionMap get() = context

    constructor(context: Any?, data: Any?, model: Any?, holder: Any?, callback: Any?, kind: Int) {
        this.context = context
        this.data = data
        this.model = model
        this.holder = holder
        this.callback = callback
        this.kind = kind
    }

    constructor(context: Any?, data: Any?, model: Any?, holder: Any?, callback: Any?) :
        this(context, data, model, holder, callback, -1)

    // The forms that login or home already fetched (WidgetHelper 22) serve the first page that asks;
    // later pages fetch them again.
    constructor(context: Any?, page: String?, listener: Any?) : this(context, page, listener, null, null, -2) {
        if (SharedPrefs.getBoolean("is_cff_enabled", "is_cff_enabled")) {
            val forms = WidgetHelper.pendingFeedback
            WidgetHelper.pendingFeedback = null
            if (forms != null) openForm(forms)
            else ApiManager.enqueueCall(ApiManager.getApi(true).getCustomerFeedbackList(), this, 1)
        }
    }

    private fun openForm(model: CFFModel?) {
        val mapping = model?.userValidForms?.firstOrNull { it.displayPage == data } ?: return
        (context as Context).startActivity(AppViewHelpers.cffDialogIntent(mapping, model, context as Context))
    }

    constructor(kind: Int) : this(null, null, null, null, null, kind)

    // The card helper of the PLP v2 product list (ProductListPresenter): context holds the image
    // pager positions by SKU id, data, model and holder the selected, unselected and background
    // colours of the pager's indicator (as PriceBinder 2 reads them).
    constructor(selectedIndicatorColor: String?, unselectedIndicatorColor: String?, indicatorBgColor: String?) :
        this(LinkedHashMap<String?, Int>(), selectedIndicatorColor, unselectedIndicatorColor, indicatorBgColor, null, -3)

    /**
     * A banner row of the PLP v2 list: the image from the banner path (the placeholder shows until
     * it loads or when it fails); a tap hands the row's position to [onPositionChanged].
     */
    fun bindBanner(binding: ProportionalImageBinding, plp: PLPProductResp?, pos: Int, onPositionChanged: (Int) -> Unit) {
        val url = plp?.bannerImageUrl ?: return
        ViewHelper.loadImage(
            { AppUtils.showView(binding.bannerImage); AppUtils.hideView(binding.iconImage) },
            { AppUtils.showView(binding.iconImage); AppUtils.hideView(binding.bannerImage) },
            binding.bannerImage,
            AppUtils.bannerImageUrl(url),
        )
        binding.container.setOnClickListener { onPositionChanged(pos) }
    }

    /**
     * A product card of the PLP v2 list: the card is drawn as the listing's product cards are
     * (ProductCardViewHolder.bindProduct; the promo sheet's refresh is [updateFromPromoBottomSheet]),
     * then [setOnClicks] wires its buttons to the list's owner for the default SKU.
     */
    fun bindProductCard(
        context: Context,
        binding: FullItemBinding,
        plp: PLPProductResp?,
        widget: WidgetContext?,
        pos: Int,
        invType: PLPV2InvType?,
        openVariantSheet: (PLPProductResp, Int) -> Unit,
        setOnClicks: (FullItemBinding, ProductSKU, Int, PLPProductResp) -> Unit,
        updateFromPromoBottomSheet: () -> Unit,
    ) {
        val product = plp ?: return
        ProductCardViewHolder(binding, updateFromPromoBottomSheet, null)
            .bindProduct(pos, product, "", null, invType, false, false, 0) { _, _ -> }
        val sku = ViewHelper.selectDefaultSku(product) ?: return
        setOnClicks(binding, sku, pos, product)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResponse(response: ApiResponse?, requestCode: Int) {
        when (kind) {
            -1 -> {
                (model as () -> Any?).invoke()
                val widgetData = (response?.body as SearchSuggestionResponse?)?.searchSuggestionPage?.searchSuggestionWidgetData
                val widgets = widgetData?.widgetsList
                if (widgets.isNullOrEmpty()) (context as () -> Any?).invoke()
                else (data as ActionHandler).invoke(widgetData, widgets)
            }
            16 -> (holder as CFFDialogActivity).showInAppRating()
            14 -> {
                ((data as ProductSelectionState).dialog as Dialog?)?.dismiss()
                (model as (() -> Unit)?)?.invoke()
            }
            -2 -> openForm(response?.body as CFFModel?)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onError(errorBody: ErrorBody?, errorCode: Int) {
        when (kind) {
            -1 -> {
                (model as () -> Any?).invoke()
                (context as () -> Any?).invoke()
            }
            16 -> (holder as CFFDialogActivity).finish()
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDialogResult(button: DialogButton) {
        when (kind) {
            // The change-location dialog after an add: on confirm (SwitchCallback 9) takes the response.
            -1 -> if (button == DialogButton.POSITIVE) (holder as (Any?) -> Any?).invoke(data) else (callback as () -> Any?).invoke()
            6 -> if (button == DialogButton.POSITIVE && (context as Ref.BooleanRef).element) {
                (holder as (Any?) -> Any?).invoke(model)
            } else {
                (callback as () -> Any?).invoke()
            }
        }
    }
}
