/*
 * Fills a RecyclerView with product cards, one card per PLPProductResp in products, each drawn
 * from that response's first SKU. onCreateViewHolder inflates one of two layouts according to
 * gridLayout and wraps the result in a LinearViewHolder or a ConstraintViewHolder.
 * onBindViewHolder picks its path from the holder's type and fills the matching binding: name,
 * variant, image, prices, saving amount, tax message, free marker and one of three cart states. It
 * then reattaches click listeners that pass the position, the response and a per-path number on to
 * the onIncreaseQty and onDecreaseQty actions. The only state kept between binds is a border
 * drawable that each holder builds when first needed and caches.
 */
package app.plp

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.LayoutBinding
import app.ui.binding.PageBinding
import app.ui.binding.SectionBinding2
import androidx.viewbinding.ViewBindings as ViewFinder
import address.session.DmUiHelper as UiConfigHelper
import app.emptycart.ClickHandler
import app.plp2.AddToCartClickListener
import app.plp2.ConstraintViewHolder
import app.plp2.LinearViewHolder
import app.plp2.PlpPromotionAction
import app.plp2.ProductClickListener
import app.plp2.QuantityClickListener
import app.pref.SharedPrefs
import app.pref.ViewHelper
import app.text.StringUtils
import app.readonly.ListUtils
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.slantedtext.SlantedCustomTextView
import java.util.ArrayList

/**
 * products holds untyped elements, and each bound element is cast to PLPProductResp?, so a
 * non-null element of any other type throws ClassCastException at bind time. gridLayout chooses
 * the layout for each new holder, and listType is compared with "freebie" on every bind. The two
 * actions are never called here; they are only handed to click listeners.
 */
class ProductCardAdapter(
    val products: ArrayList<*>?,
    val listType: String?,
    val gridLayout: Boolean,
    val onDecreaseQty: PlpPromotionAction,
    val onIncreaseQty: PlpPromotionAction
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null products list counts as empty, so the adapter shows no cards instead of failing.
     */
    override fun getItemCount(): Int {
        return products?.size ?: 0
    }

    /**
     * Each branch returns from inside run once every lookup succeeds, because the return inside
     * the inline lambda leaves onCreateViewHolder itself. The labelled return@bind yields a value
     * only when a lookup fails, so reaching the throw means some child id was missing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The card bindings are resolved by hand; the first missing child view is reported by its id.
        if (gridLayout) {
            // Grid cards use their own layout resource and end up in a LinearViewHolder over
            // SectionBinding2.
            val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558995, parent, false)
            // Lookups run in a fixed order and the first null short-circuits with its own id. For
            // example, if 2131363949 is absent, missingId becomes 2131363949 and no later child is
            // searched.
            val missingId = run bind@{
                // The cart actions child is found as a plain View and then given its own nested
                // LayoutBinding.
                val cartActionsView = ViewFinder.findChildViewById<View>(view, 2131363946) ?: return@bind 2131363946
                val cartActions = LayoutBinding.bind(cartActionsView)
                val taxMsgView = ViewFinder.findChildViewById<TextView>(view, 2131363949) ?: return@bind 2131363949
                val freeTextView = ViewFinder.findChildViewById<TextView>(view, 2131363952) ?: return@bind 2131363952
                val freeLayout = ViewFinder.findChildViewById<RelativeLayout>(view, 2131363953) ?: return@bind 2131363953
                val groceryTypeImage = ViewFinder.findChildViewById<ImageView>(view, 2131363954) ?: return@bind 2131363954
                val productImage = ViewFinder.findChildViewById<ImageView>(view, 2131363957) ?: return@bind 2131363957
                val mrpView = ViewFinder.findChildViewById<TextView>(view, 2131363961) ?: return@bind 2131363961
                val cartLayout = ViewFinder.findChildViewById<LinearLayout>(view, 2131363966) ?: return@bind 2131363966
                val saveBadge = ViewFinder.findChildViewById<RelativeLayout>(view, 2131363969) ?: return@bind 2131363969
                val savePriceView = ViewFinder.findChildViewById<SlantedCustomTextView>(view, 2131363970) ?: return@bind 2131363970
                // This child is looked up only so that it is required; its reference is neither
                // kept nor passed to the binding.
                ViewFinder.findChildViewById<RelativeLayout>(view, 2131363971) ?: return@bind 2131363971
                val offLabelView = ViewFinder.findChildViewById<SlantedCustomTextView>(view, 2131363972) ?: return@bind 2131363972
                // The cast runs only after the earlier lookups have succeeded. A root of another
                // type fails with ClassCastException rather than with the missing-view message.
                val root = view as LinearLayout
                val nameView = ViewFinder.findChildViewById<TextView>(view, 2131363988) ?: return@bind 2131363988
                val variantView = ViewFinder.findChildViewById<TextView>(view, 2131363990) ?: return@bind 2131363990
                val variantInfoView = ViewFinder.findChildViewById<TextView>(view, 2131363992) ?: return@bind 2131363992
                val salePriceView = ViewFinder.findChildViewById<TextView>(view, 2131363993) ?: return@bind 2131363993
                // root fills both the first and the thirteenth argument of SectionBinding2.
                return LinearViewHolder(
                    SectionBinding2(
                        root, cartActions, taxMsgView, freeTextView, freeLayout, groceryTypeImage,
                        productImage, mrpView, cartLayout, saveBadge, savePriceView, offLabelView,
                        root, nameView, variantView, variantInfoView, salePriceView
                    )
                )
            }
            // getResourceName turns the failing id into its resource name for the message, and the
            // error is raised as a NullPointerException.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
        }
        // Non-grid cards use a separate layout resource and build a PageBinding for a
        // ConstraintViewHolder.
        val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, 2131558994, parent, false)
        val missingId = run bind@{
            val cartActionsView = ViewFinder.findChildViewById<View>(view, 2131363946) ?: return@bind 2131363946
            val cartActions = LayoutBinding.bind(cartActionsView)
            val taxMsgView = ViewFinder.findChildViewById<TextView>(view, 2131363949) ?: return@bind 2131363949
            val freeTextView = ViewFinder.findChildViewById<TextView>(view, 2131363952) ?: return@bind 2131363952
            val freeLayout = ViewFinder.findChildViewById<RelativeLayout>(view, 2131363953) ?: return@bind 2131363953
            val groceryTypeImage = ViewFinder.findChildViewById<ImageView>(view, 2131363954) ?: return@bind 2131363954
            val productImage = ViewFinder.findChildViewById<ImageView>(view, 2131363957) ?: return@bind 2131363957
            val mrpView = ViewFinder.findChildViewById<TextView>(view, 2131363961) ?: return@bind 2131363961
            // Unlike the grid card, this layout's cart container must be a RelativeLayout, and the
            // views at 2131363970 and 2131363972 are typed as plain TextViews rather than
            // SlantedCustomTextView. The two layouts therefore cannot be swapped between the
            // branches.
            val cartLayout = ViewFinder.findChildViewById<RelativeLayout>(view, 2131363966) ?: return@bind 2131363966
            val saveBadge = ViewFinder.findChildViewById<RelativeLayout>(view, 2131363969) ?: return@bind 2131363969
            val savePriceView = ViewFinder.findChildViewById<TextView>(view, 2131363970) ?: return@bind 2131363970
            val offLabelView = ViewFinder.findChildViewById<TextView>(view, 2131363972) ?: return@bind 2131363972
            // Ids 2131363976 and 2131363994 must exist in this layout, but neither is passed to
            // PageBinding.
            ViewFinder.findChildViewById<LinearLayout>(view, 2131363976) ?: return@bind 2131363976
            val nameView = ViewFinder.findChildViewById<TextView>(view, 2131363988) ?: return@bind 2131363988
            val variantView = ViewFinder.findChildViewById<TextView>(view, 2131363990) ?: return@bind 2131363990
            val variantInfoView = ViewFinder.findChildViewById<TextView>(view, 2131363992) ?: return@bind 2131363992
            val salePriceView = ViewFinder.findChildViewById<TextView>(view, 2131363993) ?: return@bind 2131363993
            ViewFinder.findChildViewById<LinearLayout>(view, 2131363994) ?: return@bind 2131363994
            // The root must be a ConstraintLayout, and this cast comes after all of the lookups.
            val root = view as ConstraintLayout
            return ConstraintViewHolder(
                PageBinding(
                    root, cartActions, taxMsgView, freeTextView, freeLayout, groceryTypeImage,
                    productImage, mrpView, cartLayout, saveBadge, savePriceView, offLabelView,
                    nameView, variantView, variantInfoView, salePriceView
                )
            )
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * A holder of any other type is left unchanged. Each visibility toggle below is set on both
     * sides of its condition, so a recycled card does not keep an earlier item's shown or hidden
     * state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(holder is LinearViewHolder){
            // If ListUtils.elementAt yields null, binding is skipped. A non-null element that is
            // not a PLPProductResp throws at the cast.
            val resp: PLPProductResp? = products?.let {
                ListUtils.elementAt(position, it) as PLPProductResp?
            }
            resp?.let {
                val skusList = it.skusList
                // Only the first SKU is shown. A null response, or a null or empty skusList, skips
                // the whole bind and leaves the holder's views as they were.
                skusList?.firstOrNull()?.let { sku ->
                    val isOutOfStock = ViewHelper.isOutOfStock(sku)
                    val b = holder.binding
                    val context = b.d.context
                    val offercard = "#BDDFC4"
                    var solidFillColor: String
                    // The offer response is read from shared preferences on every bind. A missing
                    // object, a missing promoProductBottomSheet or a null productCardBgColor falls
                    // back to the built-in colour.
                    val offerResponse: OffersItem? = SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java)
                    solidFillColor = offerResponse?.promoProductBottomSheet?.productCardBgColor ?: offercard
                    // A colour that StringUtils.isEmptyColor rejects is replaced by the same
                    // default written in lower case.
                    if (StringUtils.isEmptyColor(solidFillColor)) {
                        solidFillColor = "#bddfc4"
                    }
                    // The same formatted colour is passed for both colour arguments. Only the grid
                    // path sets this background; the list path sets none.
                    val drawable = AppUtils.createSolidRoundedDrawable(0,4, context, StringUtils.formatColor(solidFillColor).toString(),StringUtils.formatColor(solidFillColor).toString())
                    b.f.background = drawable
                    val productName: String = sku.name ?: ""
                    b.o.text = productName
                    b.p.text = sku.variantTextValue
                    val value = sku.variantInfoTxtValue
                    val view = b.q
                    // Null and empty values are treated alike. The text is replaced only when the
                    // view is shown, so a hidden view can still hold an earlier item's text.
                    if (value != null && value.isNotEmpty()) {
                        AppUtils.showView(view)
                        view.text = sku.variantInfoTxtValue
                    } else {
                        AppUtils.setInvisible(view)
                    }
                    val imageView = b.c
                    val context2: Context = imageView.context
                    // The image URL is built from the SKU, and the out-of-stock flag is passed to
                    // the loader along with it.
                    ViewHelper.loadImageWithFade(
                        AppUtils.buildPlpImageUrl(sku),
                        imageView,
                        isOutOfStock
                    )
                    // A null price becomes an empty string, so a missing price clears the previous
                    // item's text instead of leaving it in place.
                    val newPrice: String =
                        sku.priceSALE?.let { StringUtils.formatRupeePrice(it) } ?: ""
                    b.r.text = newPrice
                    val mrp: String =
                        sku.priceMRP?.let { StringUtils.formatRupeePrice(it) } ?: ""
                    b.k.text = mrp
                    // The saving text is written only when ViewHelper.isPositiveNumber accepts
                    // savePrice. The label next to it is always the literal "Off".
                    val isOffer = ViewHelper.isPositiveNumber(sku.savePrice)
                    val cardView = b.l
                    if (isOffer) {
                        AppUtils.showView(cardView)
                        val offPrice: String? = sku.savePrice?.let { StringUtils.formatRupeePrice(it) }
                        b.m.text = offPrice
                        b.n.text = "Off"
                    } else {
                        AppUtils.setInvisible(cardView)
                    }
                    // Strike-through applies whenever the sale and MRP values differ, including
                    // when only one of them is null. Both branches set or clear only the
                    // strike-through flag, so a recycled view never keeps it from an earlier item.
                    if ((sku.priceSALE != sku.priceMRP)) {
                        b.k.paintFlags = b.k.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        b.k.paintFlags = b.k.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                    // The tax message comes from the PLP v2 config and falls back to a string
                    // resource when it is null or blank. For example, "  " has a trimmed length of
                    // 0 and is replaced. If no application object is available, the message ends
                    // up empty.
                    val plpV2 = UiConfigHelper.getPlpV2()
                    var taxMsg = plpV2?.mrpTaxMsg
                    if ((taxMsg == null || StringUtils.trimmedLength(taxMsg) == 0)) {
                        taxMsg = com.bumptech.glide.SharedAppState.application?.getString(2131952992) ?: ""
                    }
                    b.i.text = taxMsg
                    // Free mode needs an exact, case-sensitive match. A null listType or "Freebie"
                    // selects the normal layout.
                    val freeLayout = (listType == "freebie")
                    val rll = b.h
                    val rl = b.e
                    if (freeLayout) {
                        AppUtils.hideView(rl)
                        AppUtils.showView(rll)
                        // The free text comes from the same preference entry as the card colour,
                        // with "Free" as the fallback when any part of the chain is null.
                        val freeText = SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java)?.promoProductBottomSheet?.freeText ?: "Free"
                        b.j.text = freeText
                    } else {
                        AppUtils.showView(rl)
                        AppUtils.hideView(rll)
                    }
                    // The cart area has three exclusive states: out of stock, in cart with a
                    // quantity badge, and not in cart with the add content. Out of stock wins even
                    // when isAddedToCart is true.
                    val bind = b.g
                    val badgeLayout = bind.m
                    val contentLayout = bind.b
                    val outOfStockLayout = bind.l
                    if (isOutOfStock) {
                        AppUtils.showView(outOfStockLayout)
                        AppUtils.hideView(contentLayout)
                        AppUtils.hideView(badgeLayout)
                    } else {
                        AppUtils.hideView(outOfStockLayout)
                        // The in-cart state shows addedQuantity as plain text and styles both the
                        // icon view and the quantity view.
                        if (sku.isAddedToCart) {
                            val context = bind.f.context
                            AppUtils.hideView(contentLayout)
                            AppUtils.showView(badgeLayout)
                            bind.c.text = sku.addedQuantity.toString()
                            val icDeleteView = bind.j
                            // A quantity of exactly 1 selects one icon resource; every other
                            // quantity selects the other.
                            if (sku.addedQuantity == 1) {
                                icDeleteView.setImageResource(2131231146)
                            } else {
                                icDeleteView.setImageResource(2131231190)
                            }
                            icDeleteView.background = holder.getSelectedBackground(context)
                            val quantityView = bind.k
                            // At or above maxQuantity, the quantity view gets the bordered #dadada
                            // drawable. For example, with maxQuantity 5, an addedQuantity of 5
                            // uses it, while 4 uses the selected background.
                            if (sku.addedQuantity >= sku.maxQuantity) {
                                // The drawable is built once per holder and reused on later binds,
                                // so its stroke width and colour are fixed from the first context
                                // that creates it.
                                if (holder.unSelectedBg == null) {
                                    holder.unSelectedBg = GradientDrawable()
                                    val strokeWidth = context.getResources().getDimensionPixelSize(2131165902)
                                    android.support.v4.media.session.AppViewHelpers.styleRoundedBox(holder.unSelectedBg!!, context, "#dadada", strokeWidth)
                                }
                                quantityView.background = holder.unSelectedBg
                            } else {
                                quantityView.background = holder.getSelectedBackground(context)
                            }
                        } else {
                            AppUtils.showView(contentLayout)
                            AppUtils.hideView(badgeLayout)
                        }
                    }
                    // Listeners are replaced on every bind and capture the position and response
                    // at that moment. If items move without a rebind, the captured position goes
                    // stale. The grid path passes 1 as the last argument, while the list path
                    // passes 0.
                    bind.b.setOnClickListener(
                        AddToCartClickListener(holder, bind, sku, onIncreaseQty, position, it, 1)
                    )
                    // Clicks on the icon view go to onDecreaseQty; the add content and the
                    // quantity view both go to onIncreaseQty.
                    bind.j.setOnClickListener(
                        ProductClickListener(onDecreaseQty, position, it, 1)
                    )
                    bind.k.setOnClickListener(
                        QuantityClickListener(sku,onIncreaseQty, position, it, 1)
                    )
                    // The out-of-stock layout also gets a handler. It is built with 20 here and
                    // with 19 in the list path.
                    bind.l.setOnClickListener(ClickHandler(20))
                    // The grocery type mark is set from the SKU after all other fields are filled.
                    com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(b.b, sku)
                }
            }
        }
        else if(holder is ConstraintViewHolder){
            // The list path repeats the grid path on PageBinding fields, except that it sets no
            // card background.
            val resp: PLPProductResp? = products?.let {
                ListUtils.elementAt(position, it) as PLPProductResp?
            }
            resp?.let {
                val skusList = it.skusList
                skusList?.firstOrNull()?.let { sku ->
                    val isOutOfStock = ViewHelper.isOutOfStock(sku)
                    val b = holder.binding
                    val context = b.m.context
                    val productName: String = sku.name ?: ""
                    b.g.text = productName
                    b.q.text = sku.variantTextValue
                    val value = sku.variantInfoTxtValue
                    val view = b.e
                    if (value != null && value.isNotEmpty()) {
                        AppUtils.showView(view)
                        view.text = sku.variantInfoTxtValue
                    } else {
                        AppUtils.setInvisible(view)
                    }
                    val imageView = b.n
                    val context2: Context = imageView.context
                    ViewHelper.loadImageWithFade(
                        AppUtils.buildPlpImageUrl(sku),
                        imageView,
                        isOutOfStock
                    )
                    val newPrice: String =
                        sku.priceSALE?.let { StringUtils.formatRupeePrice(it) } ?: ""
                    b.d.text = newPrice
                    val mrp: String =
                        sku.priceMRP?.let { StringUtils.formatRupeePrice(it) } ?: ""
                    b.j.text = mrp
                    // The same saving rule applies as in the grid path: the amount and the literal
                    // "Off" are written only when the block is shown.
                    val isOffer = ViewHelper.isPositiveNumber(sku.savePrice)
                    val cardView = b.p
                    if (isOffer) {
                        AppUtils.showView(cardView)
                        val offPrice: String? = sku.savePrice?.let { StringUtils.formatRupeePrice(it) }
                        b.b.text = offPrice
                        b.c.text = "Off"
                    } else {
                        AppUtils.setInvisible(cardView)
                    }
                    // Same rule as the grid branch: any difference between sale and MRP strikes
                    // through the MRP, and both branches set or clear only the strike-through flag.
                    if ((sku.priceSALE != sku.priceMRP)) {
                        b.j.paintFlags = b.j.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                    } else {
                        b.j.paintFlags = b.j.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    }
                    // The tax fallback and the case-sensitive freebie check behave exactly as in
                    // the grid path.
                    val plpV2 = UiConfigHelper.getPlpV2()
                    var taxMsg = plpV2?.mrpTaxMsg
                    if ((taxMsg == null || StringUtils.trimmedLength(taxMsg) == 0)) {
                        taxMsg = com.bumptech.glide.SharedAppState.application?.getString(2131952992) ?: ""
                    }
                    b.h.text = taxMsg
                    val freeLayout = (listType == "freebie")
                    val rll = b.k
                    val rl = b.l
                    if (freeLayout) {
                        AppUtils.hideView(rl)
                        AppUtils.showView(rll)
                        val freeText = SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java)?.promoProductBottomSheet?.freeText ?: "Free"
                        b.i.text = freeText
                    } else {
                        AppUtils.showView(rl)
                        AppUtils.hideView(rll)
                    }
                    // The cart states and the quantity limit repeat the grid logic, including the
                    // border drawable cached on ConstraintViewHolder.
                    val bind = b.o
                    val badgeLayout = bind.m
                    val contentLayout = bind.b
                    val outOfStockLayout = bind.l
                    if (isOutOfStock) {
                        AppUtils.showView(outOfStockLayout)
                        AppUtils.hideView(contentLayout)
                        AppUtils.hideView(badgeLayout)
                    } else {
                        AppUtils.hideView(outOfStockLayout)
                        if (sku.isAddedToCart) {
                            val context = bind.f.context
                            AppUtils.hideView(contentLayout)
                            AppUtils.showView(badgeLayout)
                            bind.c.text = sku.addedQuantity.toString()
                            val icDeleteView = bind.j
                            if (sku.addedQuantity == 1) {
                                icDeleteView.setImageResource(2131231146)
                            } else {
                                icDeleteView.setImageResource(2131231190)
                            }
                            icDeleteView.background = holder.getSelectedBackground(context)
                            val quantityView = bind.k
                            if (sku.addedQuantity >= sku.maxQuantity) {
                                if (holder.unSelectedBg == null) {
                                    holder.unSelectedBg = GradientDrawable()
                                    val strokeWidth = context.getResources().getDimensionPixelSize(2131165902)
                                    android.support.v4.media.session.AppViewHelpers.styleRoundedBox(holder.unSelectedBg!!, context, "#dadada", strokeWidth)
                                }
                                quantityView.background = holder.unSelectedBg
                            } else {
                                quantityView.background = holder.getSelectedBackground(context)
                            }
                        } else {
                            AppUtils.showView(contentLayout)
                            AppUtils.hideView(badgeLayout)
                        }
                    }
                    // The listener arguments match the grid path except the last one, which is 0
                    // here.
                    bind.b.setOnClickListener(
                        AddToCartClickListener(holder, bind, sku, onIncreaseQty, position, it, 0)
                    )
                    bind.j.setOnClickListener(
                        ProductClickListener(onDecreaseQty, position, it, 0)
                    )
                    bind.k.setOnClickListener(
                        QuantityClickListener(sku,onIncreaseQty, position, it, 0)
                    )
                    bind.l.setOnClickListener(ClickHandler(19))
                    // The grocery type mark target here is b.f, whereas the grid path uses b.b.
                    com.bumptech.glide.ListingProductHelper.showGroceryTypeMark(b.f, sku)
                }
            }
        }
    }
}
