/*
 * Binds twenty-six list kinds, plus an icon-and-label default, through one RecyclerView adapter:
 * refunds, removable and shared-cart products, reschedule shipments, slot days and time slots,
 * payment methods, search and sort-filter chips, in-app nudge banners, variant shades,
 * out-of-stock product cards, promotions and notifications. The fixed viewType picks both the
 * holder built in onCreateViewHolder and the branch run in onBindViewHolder. getItemCount must
 * read its size from the same field that the branch reads its rows from. Most colors and texts
 * come from DmUiHelper config getters, with string resources as the fallback. Slot-day rows nest a
 * time-slot adapter of this same class, and showSlots opens the slot dialog for a shipment.
 */
package app.ui.adapter

import address.DefaultValueProvider as ImageLoadCallback
import address.listing.adapter.ActionClickListener
import address.listing.adapter.CardRowHolder
import address.session.DmUiHelper
import address.session.DmUiHelper as UiConfig
import address.session.DmUiHelper as UiConfigHelper
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.AppViewHelpers
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat as ColorResolver
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CardHolder
import app.adapters.ConstraintItemHolder
import app.base.ActionClickListener as ViewClickListener
import app.base.BaseActivity
import app.billsummary.BillSummaryHolder
import app.brametix.BrameTixViewHolder as BrameTixInfoViewHolder
import app.brirerio.ViewStyler
import app.callback.CartHelper
import app.category.holder.CategoryViewHolder
import app.category2.ActionClickListener as CategoryActionClickListener
import app.categorylist.LinearItemViewHolder
import app.click.DispatchClickListener as CategoryDispatchClickListener
import app.click2.ActionClickListener as ItemActionClickListener
import app.click2.ActionClickListener as SlotClickListener
import app.click2.SlotDayViewHolder
import app.click2.TimeSlotViewHolder
import address.session.DmUiHelper.getAndroidImgPathPrefix
import address.session.DmUiHelper.getBuryOOS as getBuryOOSConfig
import address.session.DmUiHelper.getImageExtension
import address.session.DmUiHelper.getProductRatingsBottomSheet as getProductRatingsBottomSheetStyle
import address.session.DmUiHelper.getRescheduleAndCancellation
import address.session.DmUiHelper.showSlotSelectionDialog
import app.dispatch2.ActionRunner
import app.dispatch2.LambdaHandler
import app.dorromex.adapter.ItemClickListener
import app.dynamic.DynamicWidgetActivity
import app.errors.AppUtils
import app.errors.AppUtils as ImageUrlUtils
import app.errors.AppUtils.Companion.buildPlpImageUrl
import app.errors.AppUtils.Companion.parseColorOrDefault
import app.externalmessage.ExternalMessageCache
import app.handlers.ClickHandler
import app.handlers.TaggedHandler
import app.home.adapter.DispatchClickListener
import app.homepage.quaretia.DispatchFunction
import app.html.wrapInTags
import app.list.base.SearchScopeSelector
import app.listener.InAppNudgeClickHandler
import app.media.MediaHelper
import app.notification2.ListenerViewHolder
import app.nudge.ImageDrawableAction
import app.nudge.ImageSwapAction
import app.nudge.LayoutSizeListener
import app.nudge.NudgeImageAction as WidgetImageAction
import app.nudge.NudgeViewHolder
import app.nudge.WebBannerViewHolder
import app.nudge.WidgetViewHolder
import app.orders.ProductClickListener
import app.orders.ui.ActionHandler
import app.payment.PaymentViewHolder
import app.plp.PromotionViewHolder
import app.pref.SharedPrefs
import app.pref.UnderlinedLinkSpan
import app.pref.ViewHelper
import app.pref.ViewHelper.createSolidRoundedDrawable
import app.pref.loadImage
import app.pref.loadImageWithFade
import app.pref.loadImageWithListeners
import app.pref.ViewHelper.loadImageWithOptions
import app.pref.setGradientBackground
import app.pref.setTextColorOrStyle
import app.pref.setTextOrHide
import app.productratings.VariantSelectionHandler
import app.readonly.ListUtils
import app.search.brands.BrandsViewHolder
import app.search.result.SearchResultViewHolder
import app.slot.selection.MultiTypeWrapper
import app.sortfilter.FilterListViewHolder
import app.sortfilter.SortFilterViewHolder
import app.text.StringUtils
import app.text.StringUtils.buildImageUrl
import app.text.StringUtils.contentLength
import app.ui.adapter.ProductViewHolder as RemoveProductViewHolder
import app.ui.binding.AppliedOfferItemBinding
import app.ui.binding.BannerItemBinding
import app.ui.binding.ButtonOptionsItemBinding
import app.ui.binding.HomeScreenBinding
import app.ui.binding.IconLabelBinding
import app.ui.binding.ImageRowBinding2
import app.ui.binding.InAppNudgeBannerBinding
import app.ui.binding.LinearItemBinding
import app.ui.binding.LinearRowBinding
import app.ui.binding.ListItemBinding
import app.ui.binding.LottieBannerBinding
import app.ui.binding.MoveToCartItemBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.MultiVariantBinding
import app.ui.binding.PanelLabelHolder
import app.ui.binding.PaymentMethodItemBinding
import app.ui.binding.PinCodeItemBinding
import app.ui.binding.SearchBarBinding
import app.ui.binding.ShareCartHeaderBinding
import app.ui.binding.ShareCartInfoBinding
import app.ui.binding.ShareCartProductBinding
import app.ui.binding.ShimmerContentBinding
import app.ui.binding.SortFilterChipBinding
import app.ui.binding.TimeSlotItemBinding
import app.ui.ext.selectDefaultSku
import app.ui.variant.VariantClickListener
import app.ui.variant.VariantViewHolder
import app.videoplayer.ui.ZoomClickListener
import brametix.BrameTixViewHolder
import brametix.ProductAddClickListener
import com.bumptech.glide.ListingProductHelper
import com.bumptech.glide.SharedAppState
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import extensions.dpToPx
import extensions.hideView
import extensions.setInvisible
import extensions.showView
import images.ImagePaths
import images.ImagePaths.getProductImagePath
import `in`.dmart.DmartApplication
import `in`.dmart.R
import `in`.dmart.dataprovider.model.categories.CategoryListItem
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentMethodWidgetData
import `in`.dmart.dataprovider.model.externalMessage.AddressTypeLookup
import `in`.dmart.dataprovider.model.externalMessage.AndroidImgPathPrefix
import `in`.dmart.dataprovider.model.externalMessage.BrameTixInfoMessages
import `in`.dmart.dataprovider.model.externalMessage.BuryOOSExternalModel
import `in`.dmart.dataprovider.model.externalMessage.ImageExtension
import `in`.dmart.dataprovider.model.externalMessage.InfoArray
import `in`.dmart.dataprovider.model.externalMessage.ProductRatingsBottomSheet
import `in`.dmart.dataprovider.model.externalMessage.RescheduleAndCancellation
import `in`.dmart.dataprovider.model.externalMessage.TimeCodeLookupItem
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeWidgetDataItem
import `in`.dmart.dataprovider.model.notificationpanel.NotificationData
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.offerData.refund.RrnStatusColorCode
import `in`.dmart.dataprovider.model.pincode.v2.pincodedetails.SuggestedPinCodeItem
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.product.ButtonOptionsItem
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.refundstatus.Refund
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.AvailableSlot
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.TimeSlot
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import `in`.dmart.dataprovider.model.suggestions.CategoriesSuggestionsModel
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks
import `in`.dmart.orders.v2.activity.RemoveItemsV2Activity
import kotlin.jvm.internal.Ref
import notifyme.NotifyMeHolder as ProductCardHolder
import options.ButtonOptionsHolder
import pincode.scope.ScopeSearchViewHolder
import product.ProductViewHolder as MoveToCartViewHolder
import productlist.ProductViewHolder
import quantity.QuantityDecreaseClickListener
import style.setTextAppearanceCompat
import ui.reel.GradientItemHolder
import viewholder.PinCodeViewHolder

/**
 * One adapter class serves many row kinds, and the constructor's viewType picks the single bind
 * branch used for every row. The adapter never checks that items, listener and the holder type
 * match that branch, so the caller must set them to what that branch expects.
 * Untyped on purpose. Depending on viewType items holds the row list, a string, a dispatch
 * function or a wrapper. Branches 2, 4, 12, 13, 14, 15, 16, 20 and 22 read their rows from listener
 * instead.
 */
class MultiViewAdapter(
    @JvmField var items     : Any?,
    @JvmField var listener  : Any?,
    @JvmField val viewType  : Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Rows from listener (types 14 and 15 are built so).
    constructor(listener: Any?, viewType: Int) : this(null, listener, viewType)

    // Java callers pass the row kind first.
    constructor(viewType: Int, listener: Any?, items: Any?) : this(items, listener, viewType)

    // The shipments of the reschedule sheet (type 2); items holds what runs after a slot change.
    constructor(shipments: List<Shipment>?, onSlotChanged: Any?) : this(onSlotChanged, shipments, 2)

    // Payment methods (type 16); items holds the checkout callbacks.
    constructor(methods: List<PaymentMethodWidgetData?>?, callbacks: ICheckoutWidgetCallbacks?) : this(callbacks, methods, 16)

    // The sort-filter, in-app nudge and button-option binders call items primary and listener
    // secondary.
    private val primary: Any? get() = items
    /**
     * For type 20, secondary is the row list, which matches what getItemCount counts, and primary
     * is the click target. For types 18 and 19 it is the other way round: primary holds the rows
     * and secondary only supplies the callback handed to each holder.
     */
    private val secondary: Any? get() = listener

    // The slot dialog sets the callback of its days as clickCallback; the reschedule sheet reads
    // the one run after a slot change as onSlotChanged.
    var clickCallback: Any?
        get() = items
        set(value) {
            // Writes straight into items. Setting it on an adapter whose branch reads its rows
            // from items therefore replaces the row list. Branch 14 overwrites items on each inner
            // time-slot adapter in the same way, with a MultiTypeWrapper built around the day
            // holder.
            items = value
        }
    /**
     * Reads the same field as clickCallback, so it returns whatever was last stored in items,
     * whether through either property name or through a constructor.
     */
    val onSlotChanged: Any? get() = items

    /**
     * notifyDataSetChanged makes RecyclerView rebind every visible row and ask getItemCount again.
     * Call it after replacing or mutating the object held in items or listener, because the
     * adapter keeps no copy of its data.
     */
    fun refresh() = notifyDataSetChanged()

    /**
     * The same full rebind as refresh, offered under a second name for the slot screens.
     */
    fun refreshSlots() = notifyDataSetChanged()

    /**
     * viewType picks the row kind. The position's type only matters for the shared cart (1 the
     * header, 0 a product), the in-app nudge (1 the header, 2 a banner row, others a banner
     * column) and the variants (3 a text chip, others a shade with its image).
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): RecyclerView.ViewHolder {
        // Inflating from the parent's context gives every row layout the theme of the hosting
        // RecyclerView.
        val inflater = LayoutInflater.from(parent.context)
        // Each branch pairs a holder class with the binding it expects. onBindViewHolder casts the
        // holder back to that same class for the same viewType, so a change to either side needs
        // the matching change on the other, or the cast fails at bind time.
        return when (viewType) {
            0 -> ItemViewHolder(HomeScreenBinding.inflateRefundItem(inflater, parent))
            1 -> RemoveProductViewHolder(SearchBarBinding.inflateRemoveProduct(inflater, parent))
            2 -> FooterViewHolder(MultiVariantBinding.inflateShipmentSlot(inflater, parent))
            3 -> LinearItemViewHolder(LinearItemBinding.inflateIcon(inflater, parent))
            4 -> CategoryViewHolder(MultiLayoutBinding.inflatePinCode(inflater, parent))
            5 -> BrandsViewHolder(PinCodeItemBinding.inflate(inflater, parent, false))
            6 -> PinCodeViewHolder(PinCodeItemBinding.inflate(inflater, parent, false))
            7 -> ScopeSearchViewHolder(PanelLabelHolder.inflate(inflater, parent))
            8 -> CardRowHolder(LinearItemBinding.inflateIcon(inflater, parent))
            9 -> SearchResultViewHolder(MultiLayoutBinding.inflateSearchResult(inflater, parent))
            // getItemViewType returns 1 when the entry or its skusList is null. A header row must
            // therefore be a product without SKUs, and any entry that has SKUs gets a product
            // holder.
            10 -> if (type == 1) BrameTixViewHolder(ShareCartHeaderBinding.inflate(inflater, parent, false))
                  else ProductViewHolder(ShareCartProductBinding.inflate(inflater, parent, false))
            11 -> GradientItemHolder(ImageRowBinding2.inflate(inflater, parent))
            12 -> BrameTixInfoViewHolder(ShareCartInfoBinding.inflate(inflater, parent, false))
            13 -> MoveToCartViewHolder(MoveToCartItemBinding.inflate(inflater, parent, false))
            14 -> SlotDayViewHolder(MultiLayoutBinding.inflateSlotDay(inflater, parent))
            15 -> TimeSlotViewHolder(TimeSlotItemBinding.inflate(inflater, parent, false))
            16 -> PaymentViewHolder(PaymentMethodItemBinding.inflate(inflater, parent, false))
            17 -> SortFilterViewHolder(SortFilterChipBinding.inflateChip(inflater, parent, false))
            18 -> FilterListViewHolder(SortFilterChipBinding.inflateOption(inflater, parent, false))
            // getItemViewType maps displayType "header" to 1, "bannerRow" to 2, "bannerColumn" to
            // 3 and anything else, null included, to 0. Both 3 and 0 fall to the widget holder, so
            // an unknown displayType renders as a banner column.
            19 -> when (type) {
                1 -> WebBannerViewHolder(BannerItemBinding.inflate(inflater, parent))
                2 -> NudgeViewHolder(InAppNudgeBannerBinding.inflate(inflater, parent, false))
                else -> WidgetViewHolder(LottieBannerBinding.inflate(inflater))
            }
            20 -> ButtonOptionsHolder(ButtonOptionsItemBinding.inflate(inflater, parent, false))
            // variantType "textOnly", and any other or null variantType, yields 3 and the text
            // chip. "imgOnly" and "textImg" yield 1 and 2 and share the shade layout.
            // bindVariantShades switches on the holder's mode value: 0 binds the shade views, and
            // anything else binds the text row.
            21 -> if (type == 3) VariantViewHolder(LinearRowBinding.bind(inflater.inflate(R.layout.item_variant_text, parent, false)), 1)
                  else VariantViewHolder(ShimmerContentBinding.inflateVariantShade(inflater, parent), 0)
            22 -> ProductCardHolder(ShimmerContentBinding.inflateOosProductCard(inflater, parent))
            // Types 23 to 25 use one holder for every position. Any viewType outside 0 to 25 gets
            // the icon-and-label holder, which the final bind branch fills from InfoArray rows.
            23 -> PromotionViewHolder(AppliedOfferItemBinding.inflate(inflater, parent, false))
            24 -> CardHolder(ShimmerContentBinding.inflateNotificationCard(inflater, parent))
            25 -> ConstraintItemHolder(ListItemBinding.inflateMarketingNotification(inflater, parent))
            else -> ListenerViewHolder(IconLabelBinding.inflate(inflater, parent))
        }
    }

    /**
     * Type 23. Each row is a PromotionsObj taken from items, and listener is an optional notice
     * string. The title and the description are filled from templates using the offer's
     * dynamicData. The notice card appears on every row when the string is non-blank and is hidden
     * on every row when it is null or blank.
     */
    private fun bindPromotion(holder: RecyclerView.ViewHolder, position: Int) {
        val b = (holder as PromotionViewHolder).binding
        // get on the ArrayList throws for a position past its end. A null entry only leaves offer
        // null, so both template calls receive null arguments.
        val offer = (items as ArrayList<*>?)?.get(position) as PromotionsObj?

        holder.binding.firstView.text = ViewHelper.toSpannedFromTemplate(
            offer?.dynamicData, offer?.offerDetails?.offerTitle
        )
        b.secondView.text = ViewHelper.toSpannedFromTemplate(offer?.dynamicData, offer?.appliedOfferDescription)

        // listener has to hold a String or null here. Any other object fails this cast.
        val panel = listener as String?
        val container = b.cardNotification
        if (!panel.isNullOrBlank()) {
            // The cached offer response is read from SharedPrefs on each bind, because the strip
            // colors are stored there rather than in the notice string.
            val offersItem =
                SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java) as OffersItem?
            val gradientStr = offersItem?.promoProductBottomSheet?.stripGradientBg ?: "#f9e1e1,#ffffff"
            val gradient = if (gradientStr.isBlank()) {
                Pair("#f9e1e1", "#ffffff")
            } else {
                // Only the first and last comma-separated entries are kept. "#a11,#b22,#c33" gives
                // the pair ("#a11", "#c33"), and a single color "#a11" gives ("#a11", "#a11").
                val range = gradientStr.split(",")
                try {
                    if (range.isEmpty()) {
                        Pair("#f9e1e1", "#ffffff")
                    } else {
                        Pair(range[0], range.last())
                    }
                } catch (e: Exception) {
                    Pair("#f9e1e1", "#ffffff")
                }
            }
            container.showView()
            // ViewStyler receives the card, both gradient ends and 3. Any exception it throws is
            // swallowed, so the notice text is still set even when the styling fails.
            val styler = ViewStyler(container, gradient.first, gradient.second, 3)
            try {
                styler.invoke()
            } catch (e: Exception) {
            }
            // Every row shows the same notice, because the string comes from the adapter rather
            // than from the row.
            b.noticeText.text = panel
        } else container.hideView()
    }

    /**
     * Type 24. NotificationData rows come from items and the ActionHandler comes from listener.
     * The title, message and time are set from the row, and the "new" badge is restyled from the
     * notification panel config. The badge stays visible only for unread rows.
     */
    private fun bindNotification(holder: RecyclerView.ViewHolder, position: Int) {
        val b = (holder as CardHolder).binding
        // getOrNull gives null for a missing position, so such a row binds empty strings instead
        // of throwing.
        val data = (items as ArrayList<*>?)?.getOrNull(position) as NotificationData?
        b.parentNpTransactionalCardView.showView()
        b.text1.text = data?.title.orEmpty()
        b.text3.text = data?.message.orEmpty()
        b.text2.text = data?.dateTimeString.orEmpty()

        val tv = b.text4
        val ctx = tv.context
        // The badge styling needs a context. Without one, the badge keeps its previous look, but
        // its visibility is still decided further down.
        if (ctx != null) {
            // Each of the three badge values falls back to its string resource through
            // AppUtils.getStringOrDefault when the panel config or the field is absent.
            val newBg = AppUtils.getStringOrDefault(R.string.notify_new_bg, DmUiHelper.getNotificationPanel()?.newNotificationBgColor)
            val newTv = AppUtils.getStringOrDefault(R.string.notify_new_tv_col, DmUiHelper.getNotificationPanel()?.newNotificationTextColor)
            val newLabel = AppUtils.getStringOrDefault(R.string.notify_new_txt, DmUiHelper.getNotificationPanel()?.newNotificationText)

            val drawable = createSolidRoundedDrawable(0, 16, ctx, newBg, newBg)
            // Each setter has its own try. An unparseable color then skips only that one property
            // and leaves the rest of the bind running.
            try { tv.background = drawable } catch (e: Exception) {}
            try { tv.setTextColor(Color.parseColor(newTv)) } catch (e: Exception) {}
            tv.text = newLabel
        }

        // Only the exact string "false" shows the badge. null, "true" or any other value hides it.
        if (data?.isRead == "false") b.text4.showView() else b.text4.hideView()

        // listener must be an ActionHandler or null. The click passes the position, the row and 8.
        b.parentNpTransactionalCardView.setOnClickListener(CategoryActionClickListener(listener as ActionHandler?, position, data, 8))
    }

    /**
     * Type 25. Rows come from items. The whole card is hidden when the title, message and image
     * URL are all empty. Otherwise the description, icon, tag and expiry overlay are each shown or
     * hidden on their own. Expired rows also lose their click handler.
     */
    private fun bindMarketingNotification(holder: RecyclerView.ViewHolder, position: Int) {
        val f = (holder as ConstraintItemHolder).binding
        val n = (items as ArrayList<*>?)?.getOrNull(position) as NotificationData?
        if (!ViewHelper.isNotEmpty(n?.title) && !ViewHelper.isNotEmpty(n?.message) && !ViewHelper.isNotEmpty(n?.imageUrl)) { f.notificationMarketingParent.hideView() }
        else {
            val ctx = f.frameLayout.context
            f.notificationMarketingParent.showView()
            f.titleTv.text = n?.title
            f.dateTv.text = n?.dateTimeString

            if (ViewHelper.isNotEmpty(n?.message)) {
                // The description is the message followed, when a hyperlink text exists, by a
                // space and that text.
                val s = "${n?.message}${if (ViewHelper.isNotEmpty(n?.hyperlinkText)) " ${n?.hyperlinkText}" else ""}"
                f.descTxtId.showView()
                f.descTxtId.text = s
                if (ViewHelper.isNotEmpty(n?.hyperlinkText)) {
                    val parts = arrayOf(n?.message.orEmpty(), n?.hyperlinkText.orEmpty())
                    // Underline the hyperlink text at the end of the description
                    try {
                        val ss = SpannableString(f.descTxtId.text)
                        // The span covers the trailing hyperlink text. For the message "Sale now"
                        // and the link "Shop", the text "Sale now Shop" has length 13, so the span
                        // runs from 9 to 13 and underlines "Shop".
                        val st = f.descTxtId.text.length - parts[1].length
                        val e = f.descTxtId.text.length
                        // Because the message is non-empty in this branch, the start index is at
                        // least the message length plus one, so the check passes whenever the
                        // hyperlink text is present.
                        if (st > 0 && e > 0) {
                            ss.setSpan(UnderlinedLinkSpan(f.descTxtId), st, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            f.descTxtId.setText(ss, TextView.BufferType.SPANNABLE)
                        }
                    } catch (e: Exception) {
                    }
                }
            } else f.descTxtId.hideView()

            // The icon is shown only when an image URL exists and is hidden otherwise, so a
            // recycled holder does not keep an old image visible.
            if (ViewHelper.isNotEmpty(n?.imageUrl)) {
                f.iconImg.showView()
                ViewHelper.loadImage(null, null, f.iconImg, n?.imageUrl)
            } else f.iconImg.hideView()

            if (ViewHelper.isNotEmpty(n?.tag)) {
                f.iconTxt.showView()
                f.iconTxt.text = n?.tag
                // A tag without its own color gets a white background. tagBgColor must be a string
                // that Color.parseColor accepts, because that call throws IllegalArgumentException
                // for anything else.
                val tc = if (ViewHelper.isNotEmpty(n?.tagBgColor)) n?.tagBgColor else "#FFFFFF"
                // mutate() gives this view its own drawable state. Recoloring the tag then does
                // not also recolor other views built from the same background resource. The cast
                // requires that background to be a GradientDrawable.
                val drawable = f.iconTxt.background.mutate() as GradientDrawable
                drawable.setColor(Color.parseColor(tc))
                f.iconTxt.background = drawable
            } else f.iconTxt.hideView()

            // Only the exact string "true" marks a notification as expired.
            val ex = n?.isExpired == "true"
            if (ex) {
                f.imgClose.showView()
                val expiredImageUrl = DmUiHelper.getNotificationPanel()?.expiredImageUrl
                // The expired image comes from the panel config when that value is non-empty.
                // Otherwise it comes from the def_expireimg string, or stays "" when the
                // application is not yet available.
                var expiredImg = ""
                if (expiredImageUrl != null && StringUtils.textLength(expiredImageUrl) != 0) {
                    expiredImg = expiredImageUrl
                } else {
                    // Fall back to the default expired image
                    val appContext = SharedAppState.application
                    if (appContext != null) {
                        expiredImg = appContext.getString(R.string.def_expireimg)
                    }
                }
                ViewHelper.loadImageWithListeners(null, null, ctx, f.imgClose, StringUtils.appendAndBuild(expiredImg, StringBuilder()))
                f.bufferView.showView()
                // The buffer overlay and the badge get a translucent white from the color string,
                // and the named color resource is passed as the fallback.
                ViewHelper.setBackgroundFromColor(f.bufferView, "#A0FFFFFF", R.color.color_A05790BE)
                ViewHelper.setBackgroundFromColor(f.badge, "#A0FFFFFF", R.color.color_A05790BE)
            } else {
                f.imgClose.hideView()
                f.bufferView.hideView()
                ViewHelper.setBackgroundFromColor(f.badge, "00FFFFFF", R.color.color_00FFFFFF)
            }

            // Clearing the listener alone does not stop clicks, because setOnClickListener marks a
            // view clickable even when given null. isClickable is therefore reset after it, which
            // also undoes a listener left by a recycled holder.
            if (n?.isExpired != "true") f.iconLayout.setOnClickListener(CategoryActionClickListener(listener as ActionHandler?, position, n, 9))
            else { f.iconLayout.setOnClickListener(null); f.iconLayout.isClickable = false }
        }
    }

    /**
     * The holder type decides the binding: BrameTixViewHolder gets the header, ProductViewHolder
     * gets a product row. Nothing is bound when items is null.
     */
    private fun bindCartHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // For type 10, items must be a list of PLPProductResp. The same list holds both the header
        // entries and the product entries, told apart by getItemViewType.
        @Suppress("UNCHECKED_CAST")
        val list = items as ArrayList<PLPProductResp?>?
        if (holder is BrameTixViewHolder) {
            // The header needs the list size, so it binds nothing when items is null.
            if (list == null) return
            ctx@run {
                val vh = holder
                val overlay = vh.binding
                overlay.rootLayout.context
                val subtitle = overlay.subtitleView
                val title = overlay.titleView
                val price = overlay.priceView
                // Config text is used only when it is non-null and non-empty. Otherwise the string
                // resource is used, or "" when SharedAppState.application is null.
                val text = UiConfig.getBrameTix()?.brameTixDeleteCartTxt.takeIf { it != null && StringUtils.length(it) != 0 }
                    ?: SharedAppState.application?.getString(R.string.delete_heading)
                    ?: ""
                subtitle.text = text
                // total counts every entry in items, header entries included. The select-all and
                // title views hide only when that count is exactly 1.
                val total = list.size
                if (total == 1) {
                    price.visibility = View.GONE
                    title.visibility = View.GONE
                } else {
                    price.visibility = View.VISIBLE
                    title.visibility = View.VISIBLE
                    val sc = UiConfig.getBrameTix()?.brameTixSelectAllTxt
                    price.text = (if (sc == null || StringUtils.length(sc) == 0) (SharedAppState.application?.getString(R.string.select_all_items) ?: "") else sc)
                }
                // Both click handlers are set again on each bind, so a recycled header always
                // calls its current holder.
                price.setOnClickListener { vh.onSelectAllClicked() }
                subtitle.setOnClickListener { vh.onClearCartClicked() }
            }
        } else if (holder is ProductViewHolder && list != null) {
            // A null entry returns early and leaves the recycled holder showing its previous
            // product.
            val productSKU = list[position] ?: return

            val holderH = holder as ProductViewHolder
            val b = holderH.binding
            val ctxH = b.rootLayout.context ?: return
            // Only the first SKU is bound. A null skusList returns early, while an empty skusList
            // throws from get(0).
            val row = productSKU.skusList?.get(0) ?: return

            // Lazily open the add-to-cart preferences
            if (SharedAppState.cartPrefs == null) {
                // The preferences are opened once and cached in SharedAppState.cartPrefs. If appContext is null, cartPrefs
                // stays null and the open is retried on the next bind.
                SharedAppState.cartPrefs = DmartApplication.appContext?.getSharedPreferences("addToCart", Context.MODE_PRIVATE)
            }
            // cartState stores the result of CartHelper.init for this holder. When it is null, the
            // price lines pass null to formatRupeePrice instead of computing the total.
            holderH.cartState = CartHelper.init(
                SharedAppState.cartPrefs,
                SharedPrefs.prefs,
                holderH,
                SharedPrefs.isReady()
            )

            // The select icon's handler receives the SKU row, the holder and the context.
            // bindSelected then shows the row's stored selection.
            b.selectIcon.setOnClickListener(ActionClickListener(row, holderH, ctxH))
            holderH.bindSelected(row.brameTixSelected)

            // Cart Count and MAX Logic
            val productId: String? = row.skuUniqueID
            // The cart is loaded on each bind, so quantities already in the cart reflect the
            // latest saved cart.
            val cartObject = CartHelper.loadCart()

            var matchedQuantity: String? = null
            if (cartObject?.cartItemsList != null) {
                val cartItemsList = cartObject.cartItemsList ?: mutableListOf()
                // A cart item matches only when its skuId is non-null and equals this SKU's
                // skuUniqueID. find keeps the first match.
                val matchingItem = cartItemsList.find { it?.skuId != null && it.skuId == productId }
                matchedQuantity = matchingItem?.quantity?.toString()
            }
            // This overwrites alreadyAddedQuantity on every bind, with null when there is no cart
            // list or no match. Later checks in this method read that fresh value.
            row.alreadyAddedQuantity = matchedQuantity

            // With proposedQuantity "2" and already-added "3", the total is 5. With no cart entry,
            // the total is just 2.
            val finalOrderQty = if (row.alreadyAddedQuantity != null) {
                // proposedQuantity and alreadyAddedQuantity must parse as integers. A null
                // proposedQuantity counts as 0, as in the parse used for the minus button.
                (row.proposedQuantity?.toInt() ?: 0) + row.alreadyAddedQuantity!!.toInt()
            } else {
                row.proposedQuantity?.toInt() ?: 0
            }

            val maxQty = row.maxQuantity

            // A total strictly above maxQuantity marks the row as exceeding the limit: red text,
            // an inactive icon and selection disabled. Otherwise the row shows green "select" or
            // "selected" text, depending on brameTixSelected.
            if (finalOrderQty > maxQty) {
                b.addButton.setBackgroundResource(R.drawable.brametix_item_violet_bg)
                b.selectStatusText.text = UiConfig.getBrameTix()?.brameTixItemExceedTxt.takeIf { it != null && StringUtils.length(it) != 0 } ?: SharedAppState.application?.getString(R.string.share_cart_item_exceed_max_limit) ?: ""
                b.selectStatusText.setTextColor(ColorResolver.getColor(ctxH, R.color.color_e31a34))
                b.selectIcon.setImageResource(R.drawable.share_cart_select_inactive)
                b.selectIcon.isEnabled = false
            } else {
                b.addButton.setBackgroundResource(R.drawable.brametix_item_green_bg)
                b.selectStatusText.text = if (row.brameTixSelected) {
                    UiConfig.getBrameTix()?.brameTixItemSelectedTxt.takeIf { it != null && StringUtils.length(it) != 0 } ?: SharedAppState.application?.getString(R.string.share_cart_item_selected) ?: ""
                } else {
                    UiConfig.getBrameTix()?.brameTixItemSelectTxt.takeIf { it != null && StringUtils.length(it) != 0 } ?: SharedAppState.application?.getString(R.string.share_cart_item_select) ?: ""
                }
                b.selectStatusText.setTextColor(ColorResolver.getColor(ctxH, R.color.fontsAndBorder_shadeGreen))
                b.selectIcon.isEnabled = true
            }

            // MAX Status Logic
            val orderQty = if (row.alreadyAddedQuantity != null) {
                (row.proposedQuantity?.toInt() ?: 0) + row.alreadyAddedQuantity!!.toInt()
            } else {
                row.proposedQuantity?.toInt() ?: 0
            }
            // With maxQuantity 5 and a total of 5, the row stays selectable because 5 is not above
            // 5, but the add button greys out because 5 is at least 5.
            if (orderQty >= row.maxQuantity) {
                // setBackgroundColor here replaces the drawable set by the exceed check, so the
                // add button's final background is decided at this step.
                b.addButton.setBackgroundColor(ColorResolver.getColor(ctxH, R.color.color_e3e5eb))
                b.addButton.isEnabled = false
            } else {
                b.addButton.setBackgroundColor(ColorResolver.getColor(ctxH, R.color.fontColourGreen))
                b.addButton.isEnabled = true
            }

            // A proposed quantity of 1, 0 or null disables the minus button, so the quantity
            // cannot be stepped below 1.
            val qty = row.proposedQuantity?.toInt() ?: 0
            if (qty <= 1) {
                b.minusIcon.setImageResource(R.drawable.minus_c_o)
                b.minusButton.setBackgroundResource(R.drawable.brametix_minus_disabled_bg)
                b.minusButton.isEnabled = false
            } else {
                b.minusIcon.setImageResource(R.drawable.minus_c_6)
                b.minusButton.setBackgroundResource(R.drawable.diet_addon_text_bg)
                b.minusButton.isEnabled = true
            }

            // ── Image ──────────────────────────────────────────────
            val imageUrl = AppUtils.buildPlpImageUrl(row)
            ViewHelper.loadImage(null, null, b.productImage, imageUrl)

            // ── Texts ──────────────────────────────────────────────
            b.nameText.text = row.name
            b.variantText.text = row.variantTextValue

            // ── Rupee / save prices ────────────────────────────────
            b.priceText.text = if (ViewHelper.isPositiveNumber(row.priceSALE))
                ProductViewHolder.formatPriceText(
                    ctxH,
                    ctxH.getString(R.string.share_cart_product_rupee),
                    StringUtils.formatRupeePrice(if (holderH.cartState != null) CartHelper.computePrice(row.priceSALE, row.proposedQuantity) else null)
                )
            else ""

            b.saveText.text = if (ViewHelper.isPositiveNumber(row.savePrice))
                ProductViewHolder.formatPriceText(
                    ctxH,
                    ctxH.getString(R.string.share_cart_product_rupee_save),
                    StringUtils.formatRupeePrice(if (holderH.cartState != null) CartHelper.computePrice(row.savePrice, row.proposedQuantity) else null)
                )
            else ""

            // ── Grocery type and tags ──────────────────────────────
            ListingProductHelper.showGroceryTypeMark(b.groceryTypeIcon, row)
            AppUtils.renderProductTags(row, b.tagsList)
            row.skuUniqueID
            row.alreadyAddedQuantity
            row.proposedQuantity
            // currentQuantity uses the same proposed-plus-in-cart sum. It drives the max alert and
            // is handed to the add handler.
            val currentQuantity = if (row.alreadyAddedQuantity != null) {
                (row.proposedQuantity?.toInt() ?: 0) + row.alreadyAddedQuantity!!.toInt()
            } else {
                row.proposedQuantity?.toInt() ?: 0
            }

            // Offer
            if (ViewHelper.isNotEmpty(row.offer)) {
                b.offerText.setVisibility(View.VISIBLE)
                b.offerText.text = row.offer
            } else {
                b.offerText.setVisibility(View.GONE)
            }

            // Quantity Restriction Alert
            row.skuUniqueID
            row.maxQuantity
            // The alert appears once the total reaches one below the limit. With maxQuantity 5 it
            // shows from a total of 4, reading "Max 5 Items".
            val remainingLimit = row.maxQuantity - 1
            if (currentQuantity >= remainingLimit) {
                b.maxText.setVisibility(View.VISIBLE)
                b.maxText.text = "Max " + row.maxQuantity + " Items"
            } else {
                b.maxText.setVisibility(View.GONE)
            }

            // ── Click listeners ────────────────────────────────────
            b.minusButton.tag = position
            // The row position is stored as each button's tag and also passed to its handler.
            b.minusButton.setOnClickListener(QuantityDecreaseClickListener(holderH, row, position, ctxH))

            b.addButton.tag = position
            // The add handler receives the total as computed during this bind.
            b.addButton.setOnClickListener(
                ProductAddClickListener(
                    holderH, row, position, currentQuantity, ctxH
                )
            )

            // ── Already in Cart ────────────────────────────────────
            if (row.alreadyAddedQuantity != null && row.alreadyAddedQuantity != "0") {
                b.alreadyInCartText.setVisibility(View.VISIBLE)
                b.alreadyInCartText.text = "Already in cart (" + row.alreadyAddedQuantity + ")"
            } else {
                b.alreadyInCartText.setVisibility(View.GONE)
            }

            // The proposed quantity is shown as its raw string. A null value leaves the field
            // empty.
            b.quantityText.text = row.proposedQuantity
        }
    }

    /**
     * Type 11. items must be a non-null list of products, and each row shows the default SKU's
     * highlight image. A selected product gets the selected border drawable and any other product
     * gets the unselected one. Each drawable is built once per holder and then reused.
     */
    private fun bindRailProduct(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as GradientItemHolder
        @Suppress("UNCHECKED_CAST")
        val color = (items as ArrayList<PLPProductResp?>)[position]
        // The default SKU picks which variant's image and stock state this rail item shows.
        val skuItem = ViewHelper.selectDefaultSku(color)
        val imageUrl = AppUtils.buildHighlightImageUrl(skuItem)

        val invType = skuItem?.invType
        // The item counts as out of stock when the SKU's invType is "CS" or when
        // ViewHelper.isOutOfStock reports it.
        val isOOS = invType == "CS" || ViewHelper.isOutOfStock(skuItem)

        val binding = vh.binding
        binding.container.context
        val image = binding.image
        // The out-of-stock flag is passed with the image so the loader can render stock state.
        // bindProductCard passes true in the same position.
        ViewHelper.loadImageWithFade(imageUrl, image, isOOS)

        val container = binding.container

        // A null product is treated as unselected.
        if (color != null && color.isProductSelected) {
            val context = container.context

            val selectedBg: String =
                UiConfig.getProductRailsDetails()?.selectedBgColor.takeIf {
                    it != null && StringUtils.length(it) != 0
                } ?: SharedAppState.application
                    ?.getString(R.string.selectedBackgroundColor) ?: ""

            val selectedStroke: String =
                UiConfig.getProductRailsDetails()?.selectedStrokeColor.takeIf {
                    it != null && StringUtils.length(it) != 0
                } ?: SharedAppState.application
                    ?.getString(R.string.selectedStrokeColor) ?: ""

            // The gradient is cached on the holder. Config colors are therefore read into it only
            // the first time that holder binds a selected row.
            if (vh.startGradient == null) {
                val gradient = GradientDrawable()

                // An empty config value and an empty resource string both lead to the fallback
                // color resources. A non-empty value must parse with Color.parseColor, which
                // throws otherwise.
                if (selectedBg.isNotEmpty()) {
                    gradient.setColor(Color.parseColor(selectedBg))
                } else {
                    gradient.setColor(
                        ColorResolver.getColor(
                            context,
                            R.color.unselectedProductBackgroundColor
                        )
                    )  // fallback color
                }
                val strokeColor: Int
                if (selectedStroke.isNotEmpty()) {
                    strokeColor = Color.parseColor(selectedStroke)
                } else {
                    strokeColor = ColorResolver.getColor(context, R.color.fontColourGreen)
                }

                gradient.setStroke(
                    context.resources.getDimensionPixelSize(R.dimen.plp_border_dp),
                    strokeColor
                )
                gradient.cornerRadius = context.resources.getDimension(R.dimen.dimen_20dp)
                vh.startGradient = gradient
            }

            // The border drawable goes on the image view itself, not on the container.
            image.background = vh.startGradient
        } else {
            val context = container.context

            val unSelectedBg: String =
                UiConfig.getProductRailsDetails()?.unselectedBgColor.takeIf {
                    it != null && StringUtils.length(it) != 0
                } ?: SharedAppState.application
                    ?.getString(R.string.unSelectedBackgroundColor) ?: ""
            val unSelectedStroke: String =
                UiConfig.getProductRailsDetails()?.unselectedStrokeColor.takeIf {
                    it != null && StringUtils.length(it) != 0
                } ?: SharedAppState.application
                    ?.getString(R.string.unSelectedStrokeColor) ?: ""

            // The unselected drawable is cached in endGradient separately, so a holder can switch
            // between the two states without rebuilding either drawable.
            if (vh.endGradient == null) {
                val gradient = GradientDrawable()

                val unSelectedStrokeColor: Int
                if (unSelectedBg.isNotEmpty()) {
                    gradient.setColor(Color.parseColor(unSelectedBg))
                } else {
                    gradient.setColor(
                        ColorResolver.getColor(
                            context,
                            R.color.unselectedProductBackgroundColor
                        )
                    )  // fallback color
                }
                // Without a configured stroke, the unselected border uses the same color resource
                // as the fallback fill, so the border is not visible against the fill.
                if (unSelectedStroke.isNotEmpty()) {
                    unSelectedStrokeColor = Color.parseColor(unSelectedStroke)
                } else {
                    unSelectedStrokeColor =
                        ColorResolver.getColor(context, R.color.unselectedProductBackgroundColor)
                }
                gradient.setStroke(
                    context.resources.getDimensionPixelSize(R.dimen.plp_border_dp),
                    unSelectedStrokeColor
                )
                gradient.cornerRadius = context.resources.getDimension(R.dimen.dimen_20dp)
                vh.endGradient = gradient
            }

            image.background = vh.endGradient
        }

        // Clipping to the outline cuts the image to the rounded corners that the background
        // drawable outlines.
        image.clipToOutline = true

        // The handler receives the adapter itself, the position and 4, so it can work on this
        // adapter's items.
        vh.itemView.setOnClickListener(
            ZoomClickListener(
                this,
                position,
                4
            )
        )
    }

    /**
     * Type 13. Product rows come from listener, and items must hold the LambdaHandler that
     * receives the move-to-cart click. Only the first SKU is bound. Nothing is bound when the
     * product, its skusList or that SKU is null.
     */
    private fun bindMoveToCartItem(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val mHolder = holder as MoveToCartViewHolder
        // items is cast without a null check, so a null or non-handler value there fails for every
        // row.
        val element: PLPProductResp? = (listener as List<PLPProductResp?>?)?.get(position)
        val mListener = items as LambdaHandler
        val mBinding = mHolder.binding

        if (element != null) {
            val skuList: List<ProductSKU?>? = element.skusList
            if (skuList != null) {
                // An empty skusList throws here, while a null first SKU skips the bind.
                val sku: ProductSKU? = skuList[0]
                if (sku != null) {
                    val context: Context = mBinding.root.context
                    var mName: String = ""
                    val temp = sku.name
                    if (temp != null) {
                        mName = temp
                    }
                    mBinding.name.text = mName
                    mBinding.variant.text = sku.variantTextValue
                    var variant: String = ""
                    val temp2 = sku.variantInfoTxtValue
                    val varTxt = mBinding.variantInfo
                    // The variant info line is shown only for non-empty text. Otherwise it is made
                    // invisible with setInvisible.
                    if (temp2 != null && temp2.isNotEmpty()) {
                        varTxt.showView()
                        variant = temp2
                        varTxt.text = variant
                    } else {
                        varTxt.setInvisible()
                    }

                    val image = buildPlpImageUrl(sku)
                    ViewHelper.loadImageWithListeners(
                        null,
                        null,
                        context,
                        mBinding.image,
                        image
                    )

                    // Missing prices become empty strings, and formatRupeePrice results that are
                    // null also become "".
                    var salePrice = ""
                    if (sku.priceSALE != null) {
                        sku.priceSALE?.let {
                            salePrice = AppUtils.formatRupeePrice(it) ?: ""
                        }
                    }
                    mBinding.salePrice.text = salePrice

                    var mrpPrice = ""
                    if (sku.priceMRP != null) {
                        sku.priceMRP?.let {
                            mrpPrice = AppUtils.formatRupeePrice(it) ?: ""
                        }
                    }
                    val mrpGroup = mBinding.mrpPrice
                    mrpGroup.text = mrpPrice

                    // The savings block shows only when savePrice parses as a Double above 0.
                    // "12.5" shows it, while "0", "", null or non-numeric text hides it.
                    var bool = false
                    sku.savePrice.let {
                        bool =
                            if (it != null && it.isNotEmpty()) {
                                try {
                                    it.toDouble() > 0.0
                                } catch (e: Exception) {
                                    false
                                }
                            } else {
                                false
                            }
                    }
                    val savingLayout: RelativeLayout = mBinding.savingsLayout
                    if (bool) {
                        savingLayout.showView()
                        sku.savePrice.let {
                            val text = if (it != null) AppUtils.formatRupeePrice(it) else null
                            mBinding.savingsText.text = text
                        }
                        mBinding.savingsLabel.text = "Off"
                    } else {
                        savingLayout.setInvisible()
                    }

                    // The MRP is struck through when it differs from the sale price, and the flag
                    // is cleared otherwise. Clearing it matters because a recycled holder may
                    // still carry the strike from an earlier row.
                    if (sku.priceSALE != sku.priceMRP) {
                        mrpGroup.setPaintFlags(
                            mrpGroup.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                        )
                    } else {
                        mrpGroup.setPaintFlags(mrpGroup.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv())
                    }

                    val mrpTaxMsg: String? = UiConfigHelper.getPlpV2()?.mrpTaxMsg
                    // The configured message is used when it has text; otherwise the string from
                    // SharedAppState.application is used, and an empty string when that is null.
                    val customExciseDutyMsg =
                        if (mrpTaxMsg != null && StringUtils.textLength(mrpTaxMsg) != 0) mrpTaxMsg
                        else SharedAppState.application?.getString(2131952992) ?: ""
                    val customExciseDutyTxtView = mBinding.taxInfo
                    customExciseDutyTxtView.text = customExciseDutyMsg

                    val addText = mBinding.addText
                    addText.text = "Move To Cart"
                    // The whole product, not just the SKU, goes to the handler with 12.
                    val addListener = ActionClickListener(
                        12,
                        mListener,
                        element
                    )
                    mBinding.addLayout.setOnClickListener(addListener)

                    ListingProductHelper.showGroceryTypeMark(mBinding.groceryImage, sku)
                    // Tapping the card gives the handler the context, the product, the bound SKU
                    // and 1.
                    val picassoLoader = ProductClickListener(
                        context,
                        element,
                        sku,
                        1
                    )
                    mBinding.cardLayout.setOnClickListener(picassoLoader)
                }
            }
        }
    }

    /**
     * Type 15. TimeSlot rows come from listener. A slot is unavailable only when availability is
     * exactly 0. The status chip text, icon and color come from a time-code lookup list, with
     * fallbacks to its "AV" or "UN" entries. When no usable entry exists, the chip is hidden and
     * the time text takes the full width.
     */
    private fun bindTimeSlot(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val slotHolder = holder as TimeSlotViewHolder
        // A null listener binds every row with a null slot, which then counts as available.
        val slot: TimeSlot? = if (listener != null) {
            ListUtils.getOrNull(
                position,
                listener as List<TimeSlot?>
            ) as TimeSlot?
        } else {
            null
        }
        val binding = slotHolder.binding

        binding.fourthView.text = slot?.slotText

        var bool: Boolean
        try {
            val availability = slot?.availability
            // null or any non-zero availability counts as available, and only 0 marks the slot
            // unavailable.
            bool = availability == null || availability != 0
        } catch (e: Exception) {
            bool = false
        }
        val contentPercentGuideLine = binding.sixthView
        val timeTxt = binding.fourthView
        val statusTxt = binding.fifthView
        val statusRootLayout = binding.rootView
        val fadingTimeChip = binding.thirdView
        val fadingDateChip = binding.firstView
        val parent = slotHolder.itemView
        if (bool) {
            // Resolving selectableItemBackground from the theme with references resolved yields a
            // drawable resource id, which gives available slots the platform touch ripple.
            val outResourceId = TypedValue()
            fadingDateChip.getContext().theme.resolveAttribute(
                android.R.attr.selectableItemBackground,
                outResourceId,
                true
            )
            statusRootLayout.setBackgroundResource(outResourceId.resourceId)
            timeTxt.setTextColor(
                ColorResolver.getColor(
                    parent.context,
                    2131100633
                )
            )
            fadingTimeChip.showView()
            // The guideline at 0.6 leaves room for the status chip beside the time. It moves to
            // 1.0 when no chip is shown.
            contentPercentGuideLine.setGuidelinePercent(0.6f)
            fadingDateChip.getContext()

            val msg = ExternalMessageCache.getCachedMessage()
            // The lookup list is parsed again on each bind from the cached external message. When
            // that section is missing, the fallback string resource is passed instead.
            val lookups =
                AppUtils.parseListOrFallback(
                    msg?.slotSelectionPopup?.timeCodeLookup,
                    object : TypeToken<List<TimeCodeLookupItem?>>() {}.type,
                    2131953423
                ) as List<TimeCodeLookupItem?>

            // find returns the first match. When the slot or its timeCode is null, the first null
            // entry, or the first entry with a null code, matches.
            val timeCodeData = lookups.find {
                it?.code == slot?.timeCode
            }

            // An entry whose text is null or empty counts as no match, so the slot falls back to
            // the "AV" entry.
            val nullableText = timeCodeData?.text.isNullOrEmpty()

            if (timeCodeData != null && (!nullableText)) {
                TimeSlotViewHolder.setStatusIcon(
                    binding,
                    timeCodeData.iconPath
                )
                statusTxt.text = timeCodeData.text

                val statusSetColor = timeCodeData.textColor

                if (!statusSetColor.isNullOrEmpty()) {
                    try {
                        statusTxt.setTextColor(Color.parseColor(statusSetColor))
                    } catch (e: Exception) {
                        // An unparseable color keeps the current text color
                    }
                } else {
                    // With no color in the entry, the status text takes the color resource through
                    // StringUtils.setTextColorRes.
                    StringUtils.setTextColorRes(statusTxt, 2131100633)
                }
            } else {
                // Fall back to the entry for the default 'AV' code
                val sAvailableData = lookups.find { it?.code == "AV" }

                // Check that the entry exists and has text
                if (sAvailableData != null && sAvailableData.text?.isNotEmpty() == true) {
                    TimeSlotViewHolder.setStatusIcon(
                        binding,
                        sAvailableData.iconPath
                    )

                    // Set the parsed color, or the fallback color resource when none is given
                    val statusSetColor = sAvailableData.textColor

                    if (!statusSetColor.isNullOrEmpty()) {
                        try {
                            statusTxt.setTextColor(Color.parseColor(statusSetColor))
                        } catch (e: Exception) {
                            // An unparseable color keeps the current text color
                        }
                    } else {
                        StringUtils.setTextColorRes(statusTxt, 2131100633)
                    }
                    statusTxt.text = sAvailableData.text
                } else {
                    // With neither a matching entry nor a usable "AV" entry, the chip is hidden
                    // and the guideline moves to full width.
                    fadingTimeChip.hideView()
                    contentPercentGuideLine.setGuidelinePercent(1.0f)
                }
            }


        } else {
            // Resource 0 clears the background, which removes the ripple from unavailable slots.
            statusRootLayout.setBackgroundResource(0)
            // These colors are set before the lookup. A textColor in the "UN" entry then replaces
            // the status color.
            statusTxt.setTextColor(
                ColorResolver.getColor(
                    parent.context,
                    2131099868
                )
            )
            timeTxt.setTextColor(
                ColorResolver.getColor(
                    parent.context,
                    2131100723
                )
            )
            fadingTimeChip.showView()
            contentPercentGuideLine.setGuidelinePercent(0.6f)
            fadingDateChip.getContext()

            val msg = ExternalMessageCache.getCachedMessage()
            val lookups =
                AppUtils.parseListOrFallback(
                    msg?.slotSelectionPopup?.timeCodeLookup,
                    object : TypeToken<List<TimeCodeLookupItem?>>() {}.type,
                    2131953423
                ) as List<TimeCodeLookupItem?>

            // Look up the entry for unavailable slots
            val unAvailableData = lookups.find { it?.code == "UN" }

            // Check if the text was actually found in the list
            if (unAvailableData != null && unAvailableData.text?.isNotEmpty() == true) {
                TimeSlotViewHolder.setStatusIcon(
                    binding,
                    unAvailableData.iconPath
                )

                // Resolve the textColor safely
                val statusSetColor = unAvailableData.textColor

                // Apply the color
                if (!statusSetColor.isNullOrEmpty()) {
                    try {
                        statusTxt.setTextColor(Color.parseColor(statusSetColor))
                    } catch (e: Exception) {
                        // An unparseable color keeps the current text color
                    }
                } else {
                    StringUtils.setTextColorRes(statusTxt, 2131099868)
                }
                statusTxt.text = unAvailableData.text
            } else {
                fadingTimeChip.hideView()
                contentPercentGuideLine.setGuidelinePercent(1.0f)
            }
        }
        // The handler is set for available and unavailable slots alike. It receives the holder,
        // the slot and 1.
        statusRootLayout.setOnClickListener(
            SlotClickListener(
                1,
                slotHolder,
                slot
            )
        )
        // For inner adapters built by branch 14, items is a MultiTypeWrapper made from the day
        // holder and 2, so every time-slot holder gets that wrapper. items must be a
        // MultiTypeWrapper or null.
        slotHolder.wrapper = items as MultiTypeWrapper?
    }

    /**
     * Type 16. Payment rows come from listener, and items holds the checkout callbacks. Enabled
     * rows get the active text color and background and a click handler, and disabled rows get the
     * inactive look. The label under each row hides on the last row, and the info message shows
     * when present.
     */
    private fun bindPaymentMethod(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val paymentHolder = holder as PaymentViewHolder
        val dataToUse = listener as List<PaymentMethodWidgetData?>?
        val paymentSize = dataToUse?.size ?: 0
        // get throws for a position past the list's end, while a null list makes data null.
        val data = dataToUse?.get(position)
        val binding = paymentHolder.binding

        val context = binding.secondView.context
        if (context != null) {
            val text = data?.mainText
            val value = text ?: ""
            val textView = binding.thirdView
            textView.text = value

            val txtLabel = binding.labelObject
            // setVisibility(8) is View.GONE and 0 is View.VISIBLE. The last row drops the label
            // that follows the other rows.
            if (position == paymentSize - 1) {
                txtLabel.setVisibility(8)
            } else {
                txtLabel.setVisibility(0)
            }

            // Only the exact string "true" enables a payment method.
            var bool2 = data?.isEnabled == "true"
            val dataElement = binding.rootGroup
            if (bool2) {
                dataElement.setEnabled(true)
                textView.setTextColor(ColorResolver.getColor(context, 2131100636))

                val paymentLayoutWrapper = ColorResolver.getDrawable(
                    context,
                    2131230905
                )
                dataElement.setBackground(paymentLayoutWrapper)

                // Only enabled rows get a handler. The constructor accepts any
                // ICheckoutWidgetCallbacks, but this cast needs items to hold a
                // DynamicWidgetActivity or null.
                dataElement.setOnClickListener(
                    ActionClickListener(
                        items as DynamicWidgetActivity? as ICheckoutWidgetCallbacks?,
                        data
                    )
                )
            } else {
                // A disabled row may keep a handler from an earlier bind, but a disabled View does
                // not perform clicks.
                dataElement.setEnabled(false)
                textView.setTextColor(ColorResolver.getColor(context, 2131100729))

                val gradientDrawable = ColorResolver.getDrawable(
                    context,
                    2131230906
                )
                dataElement.setBackground(gradientDrawable)
            }

            var bool5 = data?.infoMsg
            val textView_ = binding.firstView
            // The info message line shows only for non-empty text.
            if (bool5 != null && bool5.length > 0) {
                textView_.setVisibility(0)
                textView_.setText(data?.infoMsg)
            } else {
                textView_.setVisibility(8)
            }

        }
    }

    /**
     * Type 17. SortFilterOptionsModel rows come from items, and listener must be a
     * BillSummaryHolder or null. The chip is drawn with rounded corners in config colors, which
     * fall back to string resources, and is labelled with the filter name. A round badge counts
     * the checked options and is hidden when none are checked.
     */
    private fun bindSortFilterChip(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val mHolder = holder as SortFilterViewHolder
        val element: SortFilterOptionsModel? =
            if (items != null) {
                ListUtils.getOrNull(
                    position,
                    items as ArrayList<SortFilterOptionsModel?>
                ) as SortFilterOptionsModel?
            } else {
                null
            }
        // The chip config is read three times, once for each of the fill, stroke and title colors.
        val getChipsFilter = UiConfigHelper.getSortFilter()?.chipsFilter
        val correctBgColor = AppUtils.getStringOrDefault(
            2131953432,
            getChipsFilter?.bgColor
        )

        val getChipsFilter_ = UiConfigHelper.getSortFilter()?.chipsFilter
        val correctChipStroke = AppUtils.getStringOrDefault(
            2131953433,
            getChipsFilter_?.strokeColor
        )

        val getChipsFilter_2 = UiConfigHelper.getSortFilter()?.chipsFilter
        val correctChipTxt = AppUtils.getStringOrDefault(
            2131953434,
            getChipsFilter_2?.titleColor
        )

        val sortFilterItemInfo = mHolder.binding
        val context = sortFilterItemInfo.root.context

        //Value Creation
        val xf1: Float = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            14.0f,
            context.resources?.displayMetrics
        )
        // applyDimension converts 14 dp to pixels, and toInt truncates the result. At a density of
        // 2.75, 14 × 2.75 = 38.5, which becomes a 38 px radius.
        val radius = xf1.toInt().toFloat()
        // Eight equal values give every corner the same radius.
        val rad = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)

        //Sort and filter list
        val chipList = sortFilterItemInfo.list
        ViewHelper.setCornerBackground(
            chipList,
            correctChipStroke,
            correctBgColor,
            rad,
            1.0f
        )

        val selectedFilter = sortFilterItemInfo.label
        // setTextOrHide shows the filter name, or hides the label when there is none.
        ViewHelper.setTextOrHide(selectedFilter, element?.filterName)
        ViewHelper.setTextColorOrStyle(
            selectedFilter,
            correctChipTxt,
            2131100633
        )

        val applyStrokeColor = sortFilterItemInfo.root.context
        val returnBool = element?.filterOptions

        // Options whose isChecked is null count as unchecked. With three options of which two are
        // checked, the badge reads "2", and a null row or null option list gives 0.
        val selectedSortFilterVal = element?.let { sortFilterModel ->
            returnBool?.count { it.isChecked == true } ?: 0
        } ?: 0

        // The badge is drawn as a circle with the chip's stroke color and the configured count
        // color, at a 5 dp radius.
        if (selectedSortFilterVal > 0) {
            val getChipsFilter_3 = UiConfigHelper.getSortFilter()?.chipsFilter
            val correctChipStroke = AppUtils.getStringOrDefault(
                2131953433,
                getChipsFilter_3?.strokeColor
            )

            val getTitleCountColor = UiConfigHelper.getSortFilter()?.chipsFilter
            val getTitleCountColor_ = AppUtils.getStringOrDefault(
                2131953431,
                getTitleCountColor?.titleCountColor
            )

            val xf2: Float = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                5.0f,
                applyStrokeColor?.resources?.displayMetrics
            )
            // The 5 dp radius is truncated to whole pixels in the same way as the chip radius.
            val radiusTextView = xf2.toInt().toFloat()
            val strokeFilledCircleRadius = floatArrayOf(
                radiusTextView,
                radiusTextView,
                radiusTextView,
                radiusTextView,
                radiusTextView,
                radiusTextView,
                radiusTextView,
                radiusTextView
            )
            val filledCircle = sortFilterItemInfo.searchField

            // for adding circular background for count view
            ViewHelper.setShapeBackground(
                filledCircle,
                1,
                null,
                correctChipStroke,
                strokeFilledCircleRadius
            )
            // The count text uses the title-count color, or falls back to a color resource.
            ViewHelper.setTextColorOrStyle(
                filledCircle,
                getTitleCountColor_,
                2131100748
            )

            ViewHelper.setTextOrHide(filledCircle, selectedSortFilterVal.toString())
        } else {
            // With no checked options, the badge is hidden.
            sortFilterItemInfo.searchField.hideView()
        }
        // The chip's handler receives the holder, the row and the position.
        chipList.setOnClickListener(
            ActionClickListener(
                mHolder,
                element,
                position
            )
        )
        // The holder keeps the callback that its click handler reports to.
        mHolder.listener = listener as BillSummaryHolder?
    }

    /**
     * Initialise sort filter holder
     * */
    private fun bindSortFilter(holder: RecyclerView.ViewHolder, position: Int) {
        // Type 18. A missing row binds as null, which leaves the label blank or hidden.
        val sortHolder = holder as FilterListViewHolder
        // getOrNull keeps an out-of-range position from throwing.
        val itemModel: SortFilterOptionsModel? =
            (primary as ArrayList<SortFilterOptionsModel>?)?.let { ListUtils.getOrNull(position, it) }
        sortHolder.binding.apply {
            val viewRoot = this
            val filterName: String?
            val radius = viewRoot.root.context?.resources?.getDimension(R.dimen.default_corner) ?: 0f
            // Only the second and third corner pairs receive the radius, so the label is rounded
            // on one side only.
            val corners = floatArrayOf(
                0f, 0f, radius, radius, radius, radius, 0f, 0f
            )

            // Each of the four colors falls back to its string resource when the main-filter
            // config or the field is missing.
            val selectionTxtColor: String? = StringUtils.getStringOrDefault(R.string.color_black,

                DmUiHelper.getSortFilter()?.mainFilter?.selectionTxtColor
            )

            val unSectionTxtColor: String?=StringUtils.getStringOrDefault(R.string.grey_base,DmUiHelper.getSortFilter()?.mainFilter?.unSelectionTxtColor)

            var selectionBgColor: String?=StringUtils.getStringOrDefault(R.string.yellow_fbb829,DmUiHelper.getSortFilter()?.mainFilter?.selectionBgColor)

            var unSectionBgColor: String?=StringUtils.getStringOrDefault(R.string.yellow_e2e2e2,DmUiHelper.getSortFilter()?.mainFilter?.unSelectionBgColor)

            // The label text is chosen in order. A positive selectedFilterCount gives "name
            // (count)", such as "Brand (2)". Otherwise the filter name is used, then the sort
            // name. The label hides when none of these has text.
            if ((itemModel?.selectedFilterCount ?: 0)>0){
                filterName= "${itemModel?.filterName} (${itemModel?.selectedFilterCount})"
                if (filterName.isNotEmpty()){
                    viewRoot.searchField.apply {
                        this.visibility = View.VISIBLE
                        this.setText(filterName)
                    }
                }else{
                    viewRoot.searchField.visibility=View.GONE
                }

            }else if (!itemModel?.filterName.isNullOrEmpty()){
                if (itemModel?.filterName.isNullOrEmpty().not() && itemModel?.filterName!!.length>0){
                    viewRoot.searchField.apply {
                        this.visibility = View.VISIBLE
                        this.setText(itemModel?.filterName)
                    }
                }else{
                    viewRoot.searchField.visibility=View.GONE
                }

            }

            else {
                if (itemModel?.sortName.isNullOrEmpty().not() && itemModel?.sortName!!.length>0){
                    viewRoot.searchField.apply {
                        this.visibility = View.VISIBLE
                        this.setText(itemModel?.sortName)
                    }
                }else{
                    viewRoot.searchField.visibility=View.GONE
                }

            }


            // isOptionSelected decides between the selected and unselected colors and text style.
            // A null row counts as unselected.
            val isAnySelected = itemModel?.isOptionSelected ?: false
            label.apply {
                if (isAnySelected) {
                    AppUtils.showView(this)
                    ViewHelper.setBackgroundFromColor(
                        list, selectionBgColor, R.color.selected_color
                    )

                     ViewHelper.setTextColorOrStyle(
                        searchField,
                        selectionTxtColor,
                        R.color.color_1C1C1C
                    )

                    // The label's rounded fill uses the selection text color.
                    ViewHelper.setCornerBackground(
                        this,
                        null,
                        selectionTxtColor,
                        corners,
                        1f
                    )
                    searchField.setTextAppearanceCompat(R.style.inter_600_12sp)

                } else {
                    // The unselected label is made invisible rather than removed.
                    AppUtils.setInvisible(this)
                    ViewHelper.setBackgroundFromColor(
                        list,
                        unSectionBgColor,
                        R.color.faint_grey_color
                    )

                    ViewHelper.setTextColorOrStyle(
                        searchField,
                        unSectionTxtColor,
                        R.color.grey_99999B
                    )

                    searchField.setTextAppearanceCompat(R.style.inter_regular_12sp)

                }
            }

            // The handler receives the holder, the row, the position and 12.
            list.setOnClickListener(ItemClickListener(sortHolder, itemModel, position, 12))

            // Set callback listener
            sortHolder.listener = secondary as BillSummaryHolder?
        }

    }


    /**
     * Initialise in_app nudge
     * */
    private fun bindInAppNudge(holder: RecyclerView.ViewHolder, position: Int) {

        // getOrNull keeps an out-of-range position from throwing. A null row hides the web banner
        // and leaves the other holders with null fields.
        val holderData: InAppNudgeWidgetDataItem? =
            (primary as ArrayList<InAppNudgeWidgetDataItem>?)?.let { ListUtils.getOrNull(position, it) }

        // Bind by holder type
        when (holder) {
            is WebBannerViewHolder -> {
                // true only for a non-empty displayText.
                val displayText = holderData?.displayText?.let { text -> text.isNotEmpty() } ?: false

                holder.binding.apply {

                    // The banner shows when any of its text, image, animation, background or
                    // view-all fields is non-empty. Otherwise it is hidden.
                    if (displayText || !holderData?.imagePath.isNullOrEmpty() || !holderData?.lottieJsonUrl.isNullOrEmpty() || !holderData?.bgColor.isNullOrEmpty() || !holderData?.viewAllText.isNullOrEmpty()) {
                        AppUtils.showView(containerLayout)
                        // Custom Action
                        try {
                            // ActionRunner receives the holder, the row, the binding and 28, and
                            // does the rest of the binding. Any exception it throws is swallowed,
                            // so the callback is still set afterwards.
                            ActionRunner(
                                holder, holderData, this, 28
                            ).invoke()
                        } catch (ex: Exception) {

                        }
                    } else {

                        AppUtils.hideView(containerLayout)
                    }
                }
                // The click callback comes from secondary and must be an InAppNudgeClickHandler or
                // null.
                holder.callback = secondary as InAppNudgeClickHandler?
            }

            is NudgeViewHolder -> {

                // Apply image height
                val height = SharedHelpers.bannerHeight(holder.context, holderData?.height)
                // The image frame gets full width and the height computed from the row's height
                // value.
                val frameParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height
                )
                // "true".equals is false for null, so only the exact string "true" gives the
                // rounded, clipped frame. Any other value clears the frame's background.
                val curve = "true".equals(holderData?.imageCurve)
                if (curve){
                    holder.binding.rootGroup.background= ColorResolver.getDrawable(holder.context,R.drawable.shape_rounded_rectangle_curve)
                    holder.binding.rootGroup.clipToOutline = true
                }else{
                    holder.binding.rootGroup.background=null
                }
                holder.binding.labelObject.layoutParams=frameParams

                // Load Lotie Animation
                val showLottie = !holderData?.lottieJsonUrl.isNullOrEmpty()
                // A non-empty animation URL hides the image and loads the animation. Otherwise the
                // animation view is hidden and the image is loaded.
                if (showLottie) {
                    AppUtils.hideView(holder.binding.labelObject)
                    ViewHelper.loadLottieFromUrl(
                        holder.binding.firstView,
                        holderData?.lottieJsonUrl
                    )
                } else {
                    AppUtils.hideView(holder.binding.firstView)

                    // Load image
                    val imageUrl =
                        ImagePaths.getBannerImagePath() + holderData?.imagePath

                    // GIF paths go through loadImageWithListeners with actions built with 0. Other
                    // paths go through loadImage with actions built with 1.
                    if (holderData?.imagePath?.endsWith(".gif") == true) {
                        ViewHelper.loadImageWithListeners(
                            ImageSwapAction(
                                holder.binding.labelObject,
                                holder.binding.secondView,
                                0
                            ), ImageDrawableAction(
                                holder.binding.labelObject,
                                holder.binding.secondView,
                                holder,
                                0
                            ), holder.context, holder.binding.labelObject, imageUrl
                        )
                    } else {
                        // The swap and drawable actions each receive the image view and the second
                        // view, so the loader's outcome can update both.
                        ViewHelper.loadImage(
                            ImageSwapAction(
                                holder.binding.labelObject,
                                holder.binding.secondView,
                                1
                            ), ImageDrawableAction(
                                holder.binding.labelObject,
                                holder.binding.secondView,
                                holder,
                                1
                            ), holder.binding.labelObject, imageUrl
                        )
                    }
                }


                // The handler receives the holder, the row and 6.
                holder.binding.thirdView.setOnClickListener(
                    ItemActionClickListener(
                        6,
                        holder,
                        holderData
                    )
                )
                // This holder's callback also comes from secondary.
                holder.listener = secondary as InAppNudgeClickHandler?
            }
            is WidgetViewHolder -> {

                // true only for a non-empty animation URL.
                val showLottie = holderData?.lottieJsonUrl?.let { url -> url.isNotEmpty() } ?: false
                val context = holder.context
                holder.binding.apply {
                    if (showLottie) {
                        AppUtils.hideView(bannerImage)
                        val lottieUrl = holderData?.lottieJsonUrl
                        ViewHelper.loadLottieFromUrl(animation, lottieUrl)
                        val observer = animation.viewTreeObserver
                        // A global layout listener on the animation is given the holder and 1.
                        observer?.addOnGlobalLayoutListener(
                            LayoutSizeListener(
                                animation, holder, 1
                            )
                        )
                    } else {
                        // Load image
                        AppUtils.hideView(animation)
                        val imageUrl = ImagePaths.getBannerImagePath() + (holderData?.imagePath)
                        // For GIFs the banner is shown and the icon hidden before loading starts,
                        // and both actions get the banner, the icon and the holder, with 1 and 0.
                        // Other images use 1 and 2.
                        if (holderData?.imagePath?.endsWith(".gif") == true) {
                            AppUtils.showView(bannerImage)
                            AppUtils.hideView(iconImage)
                            ViewHelper.loadImageWithListeners(
                                WidgetImageAction(
                                    bannerImage,
                                    iconImage, holder, 1
                                ),
                                WidgetImageAction(
                                    bannerImage, iconImage, holder, 0
                                ),
                                context,
                                bannerImage,
                                imageUrl
                            )
                        } else {
                            ViewHelper.loadImage(
                                WidgetImageAction(
                                    bannerImage,
                                    iconImage,
                                    holder,
                                    1
                                ), WidgetImageAction(
                                    bannerImage,
                                    iconImage,
                                    holder,
                                    2
                                ), bannerImage, imageUrl
                            )
                        }

                        // Apply image height
                        val height =
                            SharedHelpers.bannerHeight(context, holderData?.height)
                        // The banner height is applied only in the image branch.
                        bannerImage.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, height
                        )
                    }

                    // Action url
                    val actionUrlCount = holderData?.actionUrlArray?.size ?: 0
                    // Clearing first stops a recycled holder from piling up tap zones from earlier
                    // rows.
                    contentLayout.removeAllViews()
                    if (actionUrlCount > 0) {
                        AppUtils.showView(contentLayout)
                        holderData?.actionUrlArray?.let { urlArray ->
                            for (url in urlArray) {
                                // One empty view is added per action URL, each with width 0 and
                                // weight 1, so the zones split the width evenly. Three URLs give
                                // three zones of a third each, and each zone carries its URL as
                                // its tag.
                                val view = View(context)
                                val params = LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1f
                                )
                                view.layoutParams = params
                                view.tag = url
                                // Each zone's handler receives the holder and 14, and the URL is
                                // read from the tag.
                                view.setOnClickListener(
                                    ViewClickListener(
                                        holder,
                                        14
                                    )
                                )
                                contentLayout.addView(view)
                            }
                        }
                    }
                }

                // The widget holder's callback also comes from secondary.
                holder.listener = secondary as InAppNudgeClickHandler?
            }


        }

    }




    /**
     * Type 20. ButtonOptionsItem rows come from secondary, and primary must be a BillSummaryHolder
     * or null. The title, subtext and button text are set, the configured colors are applied, and
     * the divider hides on the last row. A missing row binds nothing.
     */
    private fun bindButtonOptions(holder: RecyclerView.ViewHolder, position: Int) {
        val buttonHolder = holder as ButtonOptionsHolder

        // Hide divider for last item
        val lastPosition = itemCount - 1

        // Get data holder
        val optionsHolder: ButtonOptionsItem? =
            (secondary as List<ButtonOptionsItem>?)?.let { ListUtils.getOrNull(position, it) }
        // A null or out-of-range row leaves the recycled holder as it was.
        optionsHolder?.let { options ->
            // Display title text
            buttonHolder.binding.apply {
                thirdView.setText(options.titleText)
                val sheetTextView: TextView = secondView
                sheetTextView.setText(options.subText)
                buttonOne.setText(options.btnText)
                // The button's handler receives the click target, the option and 9.
                buttonOne.setOnClickListener(
                    ItemActionClickListener(
                        9,
                        primary as BillSummaryHolder?,
                        options
                    )
                )

                // Set text colors and button colors
                try {
                    // One try covers every color call. An unparseable titleTextColor therefore
                    // also skips the subtext and button colors.
                    options.titleTextColor?.let { if (it.isNotEmpty()) thirdView.setTextColor(Color.parseColor(options.titleTextColor)) }

                    options.subTextColor?.let { if (it.isNotEmpty()) sheetTextView.setTextColor(Color.parseColor(options.subTextColor)) }

                    holder.setButtonColors(buttonOne, options.btnTextColor, options.btnBgColor)

                } catch (ex: Exception) {

                }

                // Hiding divider
                if (position == lastPosition) {
                    // itemCount comes from the same list as the rows, so only the final option
                    // loses its divider.
                    AppUtils.hideView(divider)
                } else AppUtils.showView(divider)
            }
        }

    }

    /**
     * Type 21. ProductSKU rows come from items, and listener must be a VariantSelectionHandler or
     * null. Mode 0 binds an image shade with a stroked card and a check mark, and any other mode
     * binds a text chip. Selected and unselected colors come from the product-ratings bottom-sheet
     * config, with resource fallbacks.
     */
    private fun bindVariantShades(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as VariantViewHolder
        // getOrNull gives null for a missing position, and the container is then hidden.
        val data = (items as ArrayList<*>?)?.getOrNull(position) as ProductSKU?
        val variantListener = listener as VariantSelectionHandler?

        when (vh.viewType) {

            0 -> {
                val binding = vh.binding as ShimmerContentBinding
                val context = (binding.root as RelativeLayout).context
                val container = binding.thirdView as RelativeLayout

                // A null row hides the shade and sets no handler.
                if (data == null) {
                    container.hideView()
                    return
                }
                container.showView()

                val text = binding.fifthView as TextView
                text.setTextOrHide(data.variantTextValue)

                val image         = binding.firstView as ImageView
                // A null variantImgValue is replaced by "" before the image URL is built.
                loadImageWithOptions(
                    vh.itemView.context,
                    buildImageUrl(data.variantImgValue ?: "", StringBuilder()),
                    image,
                    true,
                    null,
                    ImageLoadCallback(9),
                    ImageLoadCallback(9))

                image.clipToOutline = true
                // isSelected picks the text style, the text and stroke colors and whether the
                // check mark shows.
                val selected = data.isSelected
                val check         = binding.secondView as ImageView
                val card          = binding.fourthView as MaterialCardView
                if (selected) {
                    text.setTextAppearanceCompat(2132017536)
                    val style: ProductRatingsBottomSheet? = getProductRatingsBottomSheetStyle()
                    var textColor: String? = style?.variantSelected?.shadesTextColor
                    // A null or empty config value falls back to a string resource, or to "" when
                    // the application is not yet available. setTextColorOrStyle is passed a color
                    // resource as its fallback.
                    if (textColor == null || contentLength(textColor) == 0) {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        textColor = if (appContext == null) "" else appContext.getString(2131953035)
                    }
                    var color: String? = getProductRatingsBottomSheetStyle()?.variantSelected?.shadesStrokeColor
                    if (color == null || contentLength(color) == 0) {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        color = if (appContext == null) "" else appContext.getString(2131953034)
                    }
                    text.setTextColorOrStyle(textColor, 2131100633)
                    // "#373737" is passed as the default to parseColorOrDefault. The stroke width
                    // comes from a dimension resource.
                    card.strokeColor        = parseColorOrDefault(color,"#373737")
                    card.strokeWidth        = context.resources.getDimensionPixelSize(2131165427)
                    // Only the selected shade shows the check mark.
                    check.showView()
                } else {
                    text.setTextAppearanceCompat(2132017568)
                    val style: ProductRatingsBottomSheet? = getProductRatingsBottomSheetStyle()
                    var textColor: String? = style?.variantUnSelected?.shadesTextColor
                    if (textColor == null || contentLength(textColor) == 0) {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        textColor = if (appContext == null) "" else appContext.getString(2131953040)
                    }

                    var color: String? = getProductRatingsBottomSheetStyle()?.variantUnSelected?.shadesStrokeColor
                    if (color == null || contentLength(color) == 0) {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        color = if (appContext == null) "" else appContext.getString(2131953039)
                    }
                    // The unselected shade uses its own string resources, "#dcdcdc" as the stroke
                    // default and a different text color resource.
                    text.setTextColorOrStyle(textColor, 2131099868)
                    card.strokeColor        = parseColorOrDefault(color,"#dcdcdc")
                    card.strokeWidth        = context.resources.getDimensionPixelSize(2131165427)
                    check.hideView()
                }
                // The handler receives the listener, the position, the row and 0.
                container.setOnClickListener(VariantClickListener(variantListener, position, data, 0))
            }

            else -> {
                // The text chip's pill and outer border come from two separate dimension
                // resources.
                val binding = vh.binding as LinearRowBinding
                val context = binding.rootLayout.context
                val containerLayout = binding.secondaryLayout

                if (data == null) {
                    containerLayout.hideView()
                    return
                }
                containerLayout.showView()


                val variantText: TextView = binding.labelText
                variantText.setTextOrHide(data.variantTextValue)

                // Both values are null when there is no context, and are passed on as null in that
                // case.
                val bgRadius: Float? = context?.resources?.getDimension(
                    2131165909
                )
                val bgSolidColor: Float? = context?.resources?.getDimension(
                    2131165902
                )

                // Selected chips take text, fill and stroke colors from the selected config, each
                // backed by its own string resource. The outer container is always filled with
                // white.
                if (data.isSelected) {
                    val textColor: String? = getProductRatingsBottomSheetStyle()?.variantSelected?.textColor
                    variantText.setTextColorOrStyle(
                        AppUtils.getStringOrDefault(
                            2131953037, textColor
                        ),
                        2131100748
                    )

                    val solidColor: String? = getProductRatingsBottomSheetStyle()?.variantSelected?.bgColor
                    variantText.setGradientBackground(
                        null,
                        AppUtils.getStringOrDefault(
                            2131953033, solidColor
                        ),
                        bgSolidColor
                    )


                    val colorStrokeColor: String? = getProductRatingsBottomSheetStyle()?.variantSelected?.strokeColor
                    // The container's stroke color comes from config, and its fill is fixed at
                    // "#ffffff".
                    containerLayout.setGradientBackground(
                        AppUtils.getStringOrDefault(
                            2131953036, colorStrokeColor
                        ),
                        "#ffffff",
                        bgRadius
                    )

                } else {
                    val textColor: String? = getProductRatingsBottomSheetStyle()?.variantUnSelected?.textColor
                    variantText.setTextColorOrStyle(
                        AppUtils.getStringOrDefault(
                            2131953042, textColor
                        ),
                        2131100633
                    )


                    val solidColor: String? = getProductRatingsBottomSheetStyle()?.variantUnSelected?.bgColor
                    variantText.setGradientBackground(
                        null,
                        AppUtils.getStringOrDefault(
                            2131953038, solidColor
                        ),
                        bgSolidColor
                    )


                    val colorStrokeColor: String? = getProductRatingsBottomSheetStyle()?.variantUnSelected?.strokeColor
                    containerLayout.setGradientBackground(
                        AppUtils.getStringOrDefault(
                            2131953041, colorStrokeColor
                        ),
                        "#ffffff",
                        bgRadius
                    )

                }

                // The text chip's handler is given 1 where the shade's is given 0.
                containerLayout.setOnClickListener(VariantClickListener(variantListener, position, data, 1))
            }
        }
    }

    /**
     * Type 22. Product rows come from listener, and items must be a TaggedHandler or null. The
     * card shows the selected SKU's image, faded and with the out-of-stock suffix, in the bury-OOS
     * colors. A notify button shows when the SKU qualifies. Both click handlers share one holder
     * object for the SKU.
     */
    private fun bindProductCard(holder: RecyclerView.ViewHolder, position: Int) {
        val vh = holder as ProductCardHolder

        // getOrNull gives null for a missing position.
        val products = listener as List<*>?
        val currentCategory = products?.getOrNull(position) as PLPProductResp?

        val itemBinding = vh.binding
        val availableListener = (itemBinding.root as LinearLayout).context
        // Ref.ObjectRef is a mutable box. Both click handlers receive the same box, so if either
        // handler replaces the SKU in it, the other sees the change.
        val backgroundColor = Ref.ObjectRef<ProductSKU?>()
        backgroundColor.element = currentCategory.selectDefaultSku()

        // Without a selected SKU, the first one is taken and marked selected.
        if (currentCategory != null && backgroundColor.element == null) {
            // An empty skusList throws here, and a null list leaves the box empty.
            val firstSku = currentCategory.skusList?.get(0)
            backgroundColor.element = firstSku
            firstSku?.isSelected = true
        }

        // The card background and text colors come from the bury-OOS config, with string resource
        // fallbacks.
        val buryOOS: BuryOOSExternalModel? = getBuryOOSConfig()
        val gradientBg = AppUtils.getStringOrDefault(2131951880, buryOOS?.productBgColor)
        val buryOOSText: BuryOOSExternalModel? = getBuryOOSConfig()
        val textColor = AppUtils.getStringOrDefault(2131951881, buryOOSText?.productTextColor)
        val cornerRadius = availableListener.resources.getDimensionPixelSize(2131165895).toFloat()
        val container = itemBinding.firstView as ConstraintLayout
        // The empty first argument is passed for the stroke color, and the fill is the bury-OOS
        // color.
        container.setGradientBackground("", gradientBg, cornerRadius)


        val productImageKey1 = itemBinding.secondView as ImageView
        val sku = backgroundColor.element
        productImageKey1.context
        val imgPathPrefix: AndroidImgPathPrefix? = getAndroidImgPathPrefix()
        // The flag falls back to a string resource, or to "" when the application is unavailable.
        // Only the exact string "true" selects productImageKey over imageKey.
        var readFromProductImgKey: String? = imgPathPrefix?.readFromProductImgKey
        if (readFromProductImgKey == null || contentLength(readFromProductImgKey) == 0) {
            val appContext = com.bumptech.glide.SharedAppState.application
            readFromProductImgKey = if (appContext == null) "" else appContext.getString(2131951818)
        }
        val productImageKey: String? =
            if (readFromProductImgKey == "true") sku?.productImageKey else sku?.imageKey
        // The path is the product image path followed by key K, code C, "_", bury extension E and
        // product extension X, so it ends in K + C + "_" + E + X. C is the first element returned
        // by parseBitFlags, cast to String.
        val binaryCode = AppUtils.parseBitFlags(sku?.binaryImgCode)[0] as String
        val imageExtension: ImageExtension? = getImageExtension()
        val srcImage = getProductImagePath() + productImageKey + binaryCode + "_" +
            AppUtils.getStringOrDefault(2131951882, imageExtension?.extensionImgBuryOOSAnd) +
            AppUtils.getProductImageExtension()
        // true is the same flag that bindRailProduct passes for out-of-stock items.
        loadImageWithFade(srcImage, productImageKey1, true)
        val currentSku = backgroundColor.element?.name ?: ""
        val variantSet = itemBinding.fifthView as TextView
        variantSet.setTextOrHide(currentSku)
        variantSet.setTextColorOrStyle(textColor, 2131099697)

        // The button's look depends on whether the SKU is already notified. It is hidden when
        // shouldShowNotifyMe returns false.
        val showNotifyBtn = DmUiHelper.shouldShowNotifyMe(backgroundColor.element)
        val notifyBtn = itemBinding.fourthView as LinearLayout
        if (showNotifyBtn) {
            DmUiHelper.applyNotifyMeStyle(notifyBtn, availableListener,  backgroundColor.element?.isNotified ?: false, itemBinding.thirdView as ImageView)
            // The notify handler receives the holder, the shared SKU box, the position and 28.
            notifyBtn.setOnClickListener(ItemClickListener(vh, backgroundColor, position,  28))
        } else {
            notifyBtn.hideView()
        }
        // A tap on the card sends the holder, the product, the shared SKU box and the position.
        container.setOnClickListener(DispatchClickListener(vh, currentCategory, backgroundColor, position))
        // The holder's handler is read from items.
        vh.handler = items as TaggedHandler?
    }

    /**
     * Opens the slot selection dialog for one shipment when it has available slots. Otherwise it
     * shows the "slots not available" message. The dialog receives "HD", the shipment type and a
     * TaggedHandler that carries code 7, the shipment and this adapter.
     */
    fun showSlots(context: Context, shipment: Shipment) {
        val slots: List<AvailableSlot?>? = shipment.availableSlots
        if (slots != null && !slots.isEmpty()) {
            // null and empty slot lists both take the message path.
            showSlotSelectionDialog(
                context,
                true,
                slots,
                "HD",
                shipment.shipmentType,
                TaggedHandler(7, shipment, this)
            )
        } else {
            // The message comes from the reschedule config when it is non-empty. Otherwise it
            // comes from a string resource, or is "" without an application.
            val cancellation: RescheduleAndCancellation? = getRescheduleAndCancellation()
            var slotsNotAvailableMsg: String? = cancellation?.slotsNotAvailableMsg
            if (slotsNotAvailableMsg == null || contentLength(slotsNotAvailableMsg) == 0) {
                val appContext = com.bumptech.glide.SharedAppState.application
                slotsNotAvailableMsg = if (appContext == null) "" else appContext.getString(2131953122)
            }
            AppUtils.showDialog(
                context,
                slotsNotAvailableMsg,
                null,
                null,
                MediaHelper(2)
            )
        }
    }

    /**
     * Types 24 and 25 use the position as the id, and every other type gets RecyclerView.NO_ID
     * from super. These ids take effect only when the caller enables stable ids.
     */
    override fun getItemId(position: Int): Long {
        return when (viewType) {
            24 -> position.toLong()
            25 -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    /**
     * The size is read from the same field that each bind branch reads its rows from. Types 0, 2,
     * 3, 8, 9 and 11, and the default, cast without a null check, so their list must be set before
     * RecyclerView asks for the count. The other types report 0 for null.
     */
    override fun getItemCount(): Int = when (viewType) {
        0   -> (items as ArrayList<*>).size
        1   -> (items as ArrayList<*>?)?.size ?: 0
        2   -> (listener as List<*>).size
        3   -> (items as ArrayList<*>).size
        4   -> (listener as List<*>?)?.size ?: 0
        5   -> (items as ArrayList<*>?)?.size ?: 0
        6   -> (items as ArrayList<*>?)?.size ?: 0
        7   -> (items as ArrayList<*>?)?.size ?: 0
        8   -> (items as ArrayList<*>).size
        9   -> (items as ArrayList<*>).size
        10  -> (items as ArrayList<*>?)?.size ?: 0
        11  -> (items as ArrayList<*>).size
        12  -> (listener as List<*>?)?.size ?: 0
        13  -> (listener as List<*>?)?.size ?: 0
        14  -> (listener as List<*>?)?.size ?: 0
        15  -> (listener as List<*>?)?.size ?: 0
        16  -> (listener as List<*>?)?.size ?: 0
        17  -> (items as ArrayList<*>?)?.size ?: 0
        18  -> (items as ArrayList<*>?)?.size ?: 0
        19  -> (items as ArrayList<*>?)?.size ?: 0
        20  -> (listener as List<*>?)?.size ?: 0
        21  -> (items as ArrayList<*>?)?.size ?: 0
        22  -> (listener as List<*>?)?.size ?: 0
        23  -> (items as ArrayList<*>?)?.size ?: 0
        24  -> (items as ArrayList<*>?)?.size ?: 0
        25  -> (items as ArrayList<*>?)?.size ?: 0

        else -> (items as List<*>).size
    }

    /**
     * Only types 10, 19 and 21 vary by position. Every other type returns super's 0.
     */
    override fun getItemViewType(position: Int): Int = when (viewType) {
        10  -> {
            // get throws for a position past the list's end. The null-skusList rule decides header
            // versus product.
            val item = (items as ArrayList<*>?)?.get(position) as PLPProductResp?
            if (item?.skusList == null) 1 else 0
        }
        19 -> {
            val model = (items as ArrayList<*>?)?.getOrNull(position) as InAppNudgeWidgetDataItem?
            when (model?.displayType ?: "") {
                "header" -> 1
                "bannerRow" -> 2
                "bannerColumn" -> 3
                else -> 0
            }
        }
        21 -> {
            // get throws for a position past the list's end. A null entry falls to 3, the text
            // chip.
            val data = (items as ArrayList<*>?)?.get(position) as ProductSKU?
            when (data?.variantType) {
                "imgOnly" -> 1
                "textImg" -> 2
                "textOnly" -> 3
                else -> 3
            }
        }
        else -> super.getItemViewType(position)
    }

    /**
     * Dispatches on the adapter's fixed viewType, not on the per-position type. The larger kinds
     * are delegated to the private bind methods above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {

            // ITEM (refunds)
            0 -> {
                // Type 0. items must be a non-null list of Refund, and listener must be a
                // BaseActivity, which is used as the image context.
                val holderItem = holder as ItemViewHolder
                val list = items as ArrayList<Refund>

                val refundItem = list[position]
                val status = refundItem.refundStatus

                val rowBinding = holderItem.binding

                val imageView = rowBinding.banner as ImageView

                // The cached offer response supplies both the status icon table and the
                // refund-type icon table.
                val offerResponse = SharedPrefs.getObject(
                    "DMART_PREF",
                    "keyOfferResponse",
                    OffersItem::class.java
                )

                val statusColors = offerResponse
                    ?.refundStatusPage
                    ?.rrnStatusColorCode

                // Every row starts with the green rupee icon, and a matching status entry replaces
                // it.
                val statusIcon = RrnStatusColorCode().apply {
                    this.status = ""
                    this.iconPath = "/ic_rupee_green.png"
                }
                // Statuses match after trimming and ignoring case. " Success " matches an entry
                // whose status is "success". A blank status or an empty table keeps the default
                // icon.
                if (!status.isNullOrBlank() && !statusColors.isNullOrEmpty()) {
                    val matchedColor = statusColors
                        .find { it?.status?.trim().equals(status.trim(), true) }
                    if (matchedColor != null) {
                        statusIcon.status = matchedColor.status
                        statusIcon.iconPath = matchedColor.iconPath
                    }
                }
                val iconViewPath = StringUtils.joinPath(statusIcon.iconPath, StringBuilder())
                // A listener that is not a BaseActivity fails this cast.
                loadImageWithListeners(
                    context = listener as BaseActivity, imageView = imageView,
                    imageUrl = iconViewPath,
                )

                val subtext = rowBinding.titleView as TextView

                // The line hides only when the amount, status text and time are all blank.
                if (refundItem.refundAmount.isNullOrBlank() &&
                    refundItem.refundStatusText.isNullOrBlank() &&
                    refundItem.refundDateTime.isNullOrBlank()
                ) {
                    subtext.hideView()
                } else {
                    // The parts are joined in order: the formatted amount in bold #373737, then
                    // the status text followed by " on", then the time. Each later part is
                    // preceded by a space, and the result is rendered as HTML.
                    var combinedText = ""

                    // Bold amount
                    if (!refundItem.refundAmount.isNullOrBlank()) {
                        val amount = refundItem.refundAmount?.let { AppUtils.formatRupeePrice(it) }
                        combinedText = wrapInTags(
                            text = amount,
                            endTag = "</font></b>",
                            builder = StringBuilder("<b><font color='#373737'>")
                        )
                    }
                    if (!refundItem.refundStatusText.isNullOrBlank()) {
                        combinedText = wrapInTags(
                            text = refundItem.refundStatusText?.trim(),
                            endTag = " on",
                            builder = StringBuilder().append(combinedText).append(" ")
                        )
                    }

                    if (!refundItem.refundDateTime.isNullOrBlank()) {
                        combinedText = StringBuilder()
                            .append(combinedText).append(" ").append(refundItem.refundDateTime?.trim()).toString()
                    }

                    subtext.showView()
                    subtext.text = AppViewHelpers.fromHtml(combinedText)
                }

                val rrn = SharedPrefs.getObject(
                    "DMART_PREF",
                    "keyOfferResponse",
                    OffersItem::class.java
                )
                    ?.refundStatusPage
                    ?.rrnRefundType

                // The refund type matches ignoring case. A missing table, or no matching entry,
                // gives null.
                val matchedRrn = rrn
                    ?.find { it.type?.equals(refundItem.refundType, true) == true }

                val icon = rowBinding.actionView as ImageView
                // The icon hides when there is no matching entry or it has an empty iconPath.
                // Otherwise it loads from the icons image path.
                if (matchedRrn?.iconPath.isNullOrEmpty()) {
                    icon.hideView()
                } else {
                    icon.showView()
                    loadImage(
                        imageView = icon, imageUrl =
                            StringUtils.newPathBuilder(icon)
                                .append(ImageUrlUtils.getIconsImagePath())
                                .append(matchedRrn?.iconPath)
                                .toString(),
                    )
                }

                val powerd = rowBinding.countView as TextView
                // Each of the two optional texts is hidden when empty.
                powerd.setTextOrHide(refundItem.addedToText)

                val addtext = rowBinding.recycler as TextView
                addtext.setTextOrHide(refundItem.subText)

                val rrnValue = refundItem.rrnValue
                val rrnText = rowBinding.subtitleView as TextView
                // A non-blank RRN is shown trimmed, with the "RRN - " prefix.
                if (rrnValue.isNullOrBlank()) {
                    rrnText.hideView()
                } else {
                    rrnText.showView()
                    rrnText.text = "RRN - ${rrnValue.trim()}"
                }

                val headerLayout = rowBinding.llRefundTimeLine
                val params = headerLayout.layoutParams as ViewGroup.MarginLayoutParams
                // The last refund gets no bottom margin, and every other refund gets the value
                // StringUtils.toPx returns for 12, which spaces the timeline entries.
                if (position == list.size - 1) {
                    params.bottomMargin = StringUtils.toPx(0, 1).toInt()
                } else {
                    params.bottomMargin = StringUtils.toPx(12, 1).toInt()
                }
                headerLayout.layoutParams = params
            }

            // LINEAR (remove items)
            1 -> {
                // Type 1. items holds the products, and listener must be the
                // RemoveItemsV2Activity.
                val holderLinear = holder as RemoveProductViewHolder
                val list = items as ArrayList<PLPProductResp?>?

                try {
                    // The try covers the lookup and the call. An empty skusList or a listener of
                    // another type skips the row without binding it.
                    val item = list?.get(position)
                    val sku = list?.get(position)?.skusList?.get(0)
                    holderLinear.bindSku(position, item, sku, listener as RemoveItemsV2Activity)
                } catch (e: Exception) {
                }
            }

            // FOOTER (shipments)
            2 -> {
                // Type 2. listener must be a non-null list of Shipment, and items holds what runs
                // after a slot change. Rows without a chosen slot show the current slot and a
                // tap-to-select row. Rows with a chosen slot show it and a change button.
                val holderFooter = holder as FooterViewHolder
                val shipments = listener as List<Shipment>
                val shipment = shipments[position]
                val footerBinding = holderFooter.binding

                val context = footerBinding.rootLayout.context
                (footerBinding.firstView as TextView).text = shipment.shipmentName

                // The title comes from config when non-blank, or from a string resource otherwise.
                // "#hour" is replaced by remainingTime, or removed when that is null, so "Pick
                // within #hour" with "2 hrs" becomes "Pick within 2 hrs".
                try {
                    val bsTitle = DmUiHelper.getRescheduleAndCancellation()?.orderDetailBsTitle
                    val rescheduleAndCancellationData =
                        if (bsTitle == null || bsTitle.trim().isEmpty()) {
                            val appContext = com.bumptech.glide.SharedAppState.application
                            if (appContext == null) {
                                ""
                            } else {
                                appContext.getString(R.string.pick_time_slot_for_your_order)
                            }
                        } else {
                            bsTitle
                        }
                    (footerBinding.secondView as MaterialTextView).text =
                        rescheduleAndCancellationData.replace("#hour", shipment.remainingTime ?: "")

                } catch (e: Exception) {

                }

                // A shipment counts as rescheduled only when updatedSelectedSlot has a slotId.
                val hasSlotSelected = shipment.updatedSelectedSlot?.slotId != null
                val subtitleView = footerBinding.subtitleView
                val containerLayout = footerBinding.header
                val infoContainer = footerBinding.badgeRow
                val actionContainer = footerBinding.actionRow
                val actionButtonContainer = footerBinding.labelRow
                val actionLabelView = footerBinding.titleText

                // The unselected state gets a grey-filled box, a 4 dp top margin, the current slot
                // text and the tap-to-select row. That row's handler receives 0.
                if (!hasSlotSelected) {
                    infoContainer.background =
                        createSolidRoundedDrawable(
                            1,
                            2,
                            context,
                            "#f7f7f7",
                            "#25a541",
                        )
                    // dpToPx converts the margin to pixels for the current density.
                    val verticalMargin = dpToPx(4, context)

                    try {
                        val topParams =
                            containerLayout.layoutParams as ViewGroup.MarginLayoutParams
                        topParams.setMargins(0, verticalMargin, 0, 0)
                        containerLayout.layoutParams = topParams
                    } catch (e: Exception) {
                    }

                    actionLabelView.showView()
                    actionLabelView.text = AppUtils.getStringOrDefault(
                        R.string.current_shipment_slot_is,
                        DmUiHelper.getRescheduleAndCancellation()?.orderDetailBsCurrentShipmentText
                    )
                    subtitleView.text = shipment.currentSlot

                    // Show CTA layout
                    actionContainer.showView()
                    val actionBtnLabel = footerBinding.countView as TextView
                    actionBtnLabel.text = AppUtils.getStringOrDefault(
                        R.string.back_tap_to_select,
                        DmUiHelper.getRescheduleAndCancellation()?.orderDetailBsTapToSelectText
                    )

                    actionButtonContainer.hideView()

                    // The forward icon path comes from config or from its string resource, and is
                    // appended to the icons image path.
                    val iconUrl =
                        StringBuilder().append(ImageUrlUtils.getIconsImagePath())
                            .append(
                                AppUtils.getStringOrDefault(
                                    R.string.forward_icon_ordershelf_svg, DmUiHelper.getRescheduleAndCancellation()
                                        ?.orderDetailBsTapToSelectIconPath
                                )
                            )
                            .toString()
                    loadImageWithListeners(
                        context = context,
                        imageView = footerBinding.iconImage as ImageView,
                        imageUrl = iconUrl,
                    )

                    //CLICK ACTION
                    actionContainer.setOnClickListener(
                        ShipmentClickListener(context, this, shipment, 0)
                    )

                } else {
                    // The selected state gets a white-filled box, 10 dp above and 4 dp below, the
                    // new slot's date and time, and the change button. That button's handler
                    // receives 1.
                    infoContainer.background =
                        createSolidRoundedDrawable(
                            1,
                            2,
                            context,
                            "#ffffff", "#25a541"
                        )

                    //Margin for when slot is selected
                    val marginTop = dpToPx(10, context)
                    val marginBottom = dpToPx(4, context)

                    try {
                        val topParams =
                            containerLayout.layoutParams as ViewGroup.MarginLayoutParams
                        topParams.setMargins(0, marginTop, 0, marginBottom)
                        containerLayout.layoutParams = topParams
                    } catch (e: Exception) {
                    }

                    actionLabelView.hideView()
                    subtitleView.text = shipment.updatedSelectedSlot?.displayDateTime
                    actionContainer.hideView()
                    actionButtonContainer.showView()

                    // A null or whitespace-only config label falls back to the change_time_slot
                    // string, or to "" without an application.
                    val changeSlotText = DmUiHelper.getRescheduleAndCancellation()?.orderDetailBsChangeSlotText
                    val label = if (changeSlotText == null || StringUtils.trimmedLength(changeSlotText) == 0) {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        if (appContext == null) {
                            ""
                        } else {
                            appContext.getString(R.string.change_time_slot)
                        }
                    } else {
                        changeSlotText
                    }
                    footerBinding.thirdView.text = label

                    //CLICK ACTION
                    actionButtonContainer.setOnClickListener(
                        ShipmentClickListener(context, this, shipment, 1)
                    )
                }

                // The separator row hides only under the last shipment.
                val lastIndex = shipments.size - 1
                if (position == lastIndex) {
                    footerBinding.rowView.hideView()
                } else {
                    footerBinding.rowView.showView()
                }
            }

            // CATEGORIES
            3 -> {
                // Type 3. Both items and listener are cast without null checks. items must be a
                // list of CategoryListItem, and listener must be a LambdaHandler.
                val categoryHolder = holder as LinearItemViewHolder

                val list = items as ArrayList<CategoryListItem?>
                val item = list[position]
                val listenerObj = listener as LambdaHandler
                val rowBinding = categoryHolder.binding
                val context = rowBinding.root.context
                //TEXT
                rowBinding.titleText.text = item?.name
                //IMAGE
                loadImageWithListeners(
                    null,
                    null,
                    context,
                    rowBinding.iconView,
                    ImageUrlUtils.getCategoryL1ImageUrl(item?.thumbnail)
                )
                // The handler receives 26, the listener and the category.
                val categoryClickListener = CategoryDispatchClickListener(26, listenerObj, item)
                rowBinding.contentLayout.setOnClickListener(categoryClickListener)
            }

            // PIN CODE
            4 -> {
                // Type 4. Pin-code rows come from listener, and items must hold the
                // DispatchFunction that receives the click.
                val pinHolder = holder as CategoryViewHolder

                val adapterItems = listener as List<SuggestedPinCodeItem?>?
                val pinCodeItem = adapterItems?.let { ListUtils.getItemAt(position, it) }

                // items is cast without a null check, so it must be set for every bind.
                val dispatch = items as DispatchFunction
                val pinBinding = pinHolder.binding
                val context = pinBinding.thirdView.context

                (pinBinding.titleText as TextView).text = pinCodeItem?.pincode
                val pinLabel = pinBinding.fourthView as TextView
                pinLabel.text = pinCodeItem?.area

                val pinCard = pinBinding.rootGroup

                // A selected pin code gets the gradient card and white area text. Any other row
                // gets the plain card and the primary theme color, so recycled rows drop a stale
                // highlight.
                if (pinCodeItem?.isSelected == true) {
                    pinCard.background = ColorResolver.getDrawable(context, R.drawable.pin_card_bg_gradient)
                    pinLabel.setTextColor(ColorResolver.getColor(context, R.color.white))
                } else {
                    pinCard.background =
                        ColorResolver.getDrawable(context , R.drawable.pinlayer_button_bg)
                    pinLabel.setTextColor(ColorResolver.getColor(context , R.color.md_theme_primary))
                }

                // The handler receives the dispatch function, the position, the item and 9.
                val pinClickListener = ItemClickListener(dispatch, position, pinCodeItem, 9)
                pinBinding.firstView.setOnClickListener(pinClickListener)


            }

            // BRANDS
            5 -> {
                // Type 5. Brand chips from items, styled with the brand chip config. listener must
                // be a non-null SearchScopeSelector.
                val holderBrands = holder as BrandsViewHolder
                val list = items as ArrayList<CategoriesSuggestionsModel?>?
                val item = list?.let { ListUtils.getItemAt(position, it) }
                val brandListener = listener as SearchScopeSelector
                val chipBinding = holderBrands.binding
                val radius = chipBinding.root.context.resources.getDimension(R.dimen.plpCornerRadius)

                val strokeColor = AppUtils.getStringOrDefault(
                    R.string.search_landing_color_string,
                    DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.chipsStrokeColor,
                )

                val bgColor = AppUtils.getStringOrDefault(
                    R.string.search_landing_color_dark_string,
                    DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.chipsBgColor,
                )

                val textColor = AppUtils.getStringOrDefault(
                    R.string.search_landing_color_string_brand,
                    DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.chipsTextColor,
                )

                val parentLayout = chipBinding.parentLayout
                // The stroke, fill and text colors each fall back to their own string resource
                // when the brand chip style is absent.
                parentLayout.setGradientBackground(strokeColor, bgColor, radius)
                chipBinding.titleText.setTextOrHide(item?.brandName)
                chipBinding.titleText.setTextColorOrStyle(textColor, R.color.search_chip_text_color)
                // The whole suggestion list goes to the handler along with the tapped item and 19.
                val brandClickListener = ClickHandler(brandListener, item, list, 19)
                parentLayout.setOnClickListener(brandClickListener)
            }

            // Type 6 mirrors type 5 for categories. It uses the category chip style, shows
            // categoryName and sends 21 on click.
            6 -> {
                val holderpin = holder as PinCodeViewHolder
                val list = items as ArrayList<CategoriesSuggestionsModel?>?
                val item = list?.let { ListUtils.getItemAt(position, it) }
                val categoryListener = listener as SearchScopeSelector


                val chipBinding = holderpin.binding
                val radius = chipBinding.root.context.resources.getDimension(R.dimen.plpCornerRadius)
                val strokeColor = AppUtils.getStringOrDefault(
                    R.string.search_landing_color_string_category,
                    DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.chipsStrokeColor,
                )

                val bgColor = AppUtils.getStringOrDefault(
                    R.string.search_landing_color_dark_string_category,
                    DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.chipsBgColor,
                )

                val textColor = AppUtils.getStringOrDefault(
                    R.string.search_landing_color_string_category_brand,
                    DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.chipsTextColor,
                )


                val parentLayout = chipBinding.parentLayout
                parentLayout.setGradientBackground(strokeColor, bgColor, radius)
                chipBinding.titleText.setTextOrHide(item?.categoryName)
                chipBinding.titleText.setTextColorOrStyle(textColor, R.color.search_chip_text_color)
                // This handler also receives the whole list.
                val categoryClickListener = ClickHandler(categoryListener, item, list, 21)
                parentLayout.setOnClickListener(categoryClickListener)
            }

            // Type 7. The chip style and label come from the row's type. "scopeSearchCategory"
            // uses the category style and name, "scopeSearchBrand" uses the brand style and name,
            // and any other type leaves the chip's style and label as they were. listener must be
            // a non-null ActionHandler.
            7 -> {
                val scopeHolder = holder as ScopeSearchViewHolder
                val list = items as ArrayList<CategoriesSuggestionsModel?>?

                val item = list?.let { ListUtils.getItemAt(position, it) }
                val scopeListener = listener as ActionHandler
                item?.brandName
                item?.type

                val binding = scopeHolder.binding
                val radius = binding.root.context.resources
                    .getDimension(R.dimen.plpCornerRadius)

                val type = item?.type
                // A null item or type counts as not a category.
                val isCategory = type == "scopeSearchCategory"
                val labelList = binding.titleText

                if (isCategory) {
                    val strokeColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_string_category,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.chipsStrokeColor,
                    )

                    val bgColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_dark_string_category,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.chipsBgColor,
                    )

                    val textColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_string_category_brand,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.chipsTextColor,
                    )

                    val selectedStrokeColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_string_category_selected,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.selectedChipsStrokeColor,
                    )

                    val selectedBgColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_white_string_category_selected,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.selectedChipsBgColor,
                    )

                    val selectedTextColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_string_category_brand_selected,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.categoriesChipStyle?.selectedChipsTextColor,
                    )

                    // Selected chips use the selected stroke, fill and text colors, and the rest
                    // use the plain ones. Each color falls back to its own string resource.
                    if (item?.isSelected == true) {

                        ScopeSearchViewHolder.applyScopeStyle(
                            binding, selectedStrokeColor,
                            selectedBgColor, selectedTextColor, radius
                        )
                    } else {
                        ScopeSearchViewHolder.applyScopeStyle(
                            binding, strokeColor, bgColor,
                            textColor, radius
                        )
                    }
                    labelList.text = item?.categoryName

                } else if (type == "scopeSearchBrand") {
                    // The brand branch reads brandsChipStyle, in the same pattern as the category
                    // branch.
                    val strokeColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_string,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.chipsStrokeColor,
                    )

                    val bgColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_dark_string,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.chipsBgColor,
                    )

                    val textColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_string_brand,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.chipsTextColor,
                    )

                    val selectedStrokeColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_dark_string_selected,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.selectedChipsStrokeColor,
                    )

                    val selectedBgColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_string_selected,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.selectedChipsBgColor,
                    )

                    val selectedTextColor = AppUtils.getStringOrDefault(
                        R.string.search_landing_color_dark_string_brand_selected,
                        DmUiHelper.getSearchLandingPage()?.searchSuggestion?.brandsChipStyle?.selectedChipsTextColor,
                    )

                    if (item?.isSelected == true) {

                        ScopeSearchViewHolder.applyScopeStyle(
                            binding, selectedStrokeColor,
                            selectedBgColor, selectedTextColor, radius
                        )
                    } else {
                        ScopeSearchViewHolder.applyScopeStyle(
                            binding, strokeColor, bgColor,
                            textColor, radius
                        )
                    }
                    labelList.text = item?.brandName


                }
                // Every row gets the handler, including rows of other types, with the item, the
                // position and 10.
                val scopeClickListener = ItemClickListener(scopeListener, item, position, 10)
                binding.parentLayout.setOnClickListener(scopeClickListener)
            }

            // ADDRESS TYPE
            8 -> {
                // Type 8. items must be a non-null list of AddressTypeLookup. Each row's colors
                // and icons come from the row's own selected or unselected fields.
                val cardHolder = holder as CardRowHolder
                val list = items as ArrayList<AddressTypeLookup>
                val item = list[position]

                val rowBinding = cardHolder.binding
                val context = rowBinding.root.context
                val titleText = rowBinding.titleText
                titleText.text = item.title

                val isSelected = item.isSelected
                val iconView = rowBinding.iconView
                val contentLayout = rowBinding.contentLayout
                // The selected row loads iconPathSelected, and the unselected row loads
                // iconPathUnselected. Both are appended to the icons image path.
                if (isSelected) {
                    val iconUrl =
                        ImageUrlUtils.getIconsImagePath() + item.iconPathSelected
                    loadImageWithListeners(context = context, imageUrl = iconUrl, imageView = iconView)
                    try {
                        // A null title color uses "#25a541". Otherwise
                        // SharedHelpers.parseColorOrDefault is given that same default. The try
                        // keeps a failed parse from stopping the bind.
                        titleText.setTextColor(
                            item.titleColorSelected?.let {
                                com.google.android.play.core.appupdate.SharedHelpers.parseColorOrDefault(it, "#25a541")
                            } ?: Color.parseColor("#25a541")
                        )
                    } catch (e: Exception) {
                    }

                    // The fill and stroke strings come straight from the row, with no config
                    // fallback.
                    contentLayout.background = createSolidRoundedDrawable(
                        1,
                        4,
                        context,
                        item.bgColorSelected,
                        item.strokeColorSelected,
                    )
                } else {
                    val iconUrl =
                        ImageUrlUtils.getIconsImagePath() + item.iconPathUnselected
                    loadImageWithListeners(context = context, imageUrl = iconUrl, imageView = iconView)

                    try {
                        titleText.setTextColor(
                            item.titleColorUnselected?.let {
                                com.google.android.play.core.appupdate.SharedHelpers.parseColorOrDefault(it, "#373737")
                            } ?: Color.parseColor("#373737")
                        )
                    } catch (e: Exception) {
                    }

                    contentLayout.background = createSolidRoundedDrawable(
                        1,
                        4,
                        context,
                        item.bgColorUnselected,
                        item.strokeColorUnselected,
                    )
                }
                // The handler receives 0, the adapter itself and the row.
                contentLayout.setOnClickListener(
                    ActionClickListener(0, this, item),
                )
            }

            // Type 9. items must be a non-null list of SearchResultItem. Each row shows two texts
            // and a search icon.
            9 -> {
                val holderSearch = holder as SearchResultViewHolder

                val list = items as ArrayList<SearchResultItem?>
                val item = list[position]

                val resultBinding = holderSearch.binding

                (resultBinding.titleText as MaterialTextView).text = item?.primaryText
                (resultBinding.firstView as MaterialTextView).text = item?.secondaryText

                try {

                    // The icon path comes from the pin-code map config when non-blank, or from the
                    // icon_path_search string otherwise. Any failure while building or loading it
                    // is swallowed.
                    val suggestionIconPath = DmUiHelper.getPinCodeMapPage()
                        ?.addressSuggestionIconPath
                    val iconUrl = if (suggestionIconPath == null || suggestionIconPath.trim().isEmpty()) {
                        val appContext = com.bumptech.glide.SharedAppState.application
                        if (appContext == null) {
                            ""
                        } else {
                            appContext.getString(R.string.icon_path_search)
                        }
                    } else {
                        suggestionIconPath
                    }

                    val iconFullPath = ImageUrlUtils.getIconsImagePath() + iconUrl
                    val context = resultBinding.rootGroup.context
                    val imageView = resultBinding.thirdView as ImageView
                    loadImageWithListeners(
                        context = context, imageView = imageView, imageUrl = iconFullPath)
                } catch (e: Exception) {
                }

                val innerLayout = resultBinding.fourthView
                // The handler receives 5, the row and the adapter.
                val resultClickListener = ActionClickListener(5, item, this)
                innerLayout.setOnClickListener(resultClickListener)
            }

            10 -> {
                 bindCartHolder(holder, position)
            }

            11 -> {
                bindRailProduct(holder, position)
            }

            // SHARE CART INFO MESSAGES
            12 -> {
                // Type 12. Message rows come from listener, and items may hold one string, which
                // is shown as the title on rows that ask for it.
                val shareHolder = holder as BrameTixInfoViewHolder
                val list = listener as List<BrameTixInfoMessages>?

                val item = list?.get(position)

                val cardBinding = shareHolder.binding
                cardBinding.root.context

                cardBinding.subtitle.text = item?.text

                val showItemsText = item?.showCartItems == "true"
                val titleView = cardBinding.title

                if (showItemsText) {
                    titleView.visibility = View.VISIBLE
                    // The title shows only when showCartItems is exactly "true". items must then
                    // be a String or null.
                    titleView.text = items as String?
                } else {
                    titleView.visibility = View.GONE
                }

                // The icon loads only for a non-empty path. Otherwise the icon view is
                // hidden.
                if (!item?.imgPath.isNullOrEmpty()) {
                    cardBinding.icon.showView()
                    val iconUrl = ImageUrlUtils.getIconsImagePath() + item?.imgPath
                    loadImage(imageUrl = iconUrl, imageView = cardBinding.icon)
                } else {
                    cardBinding.icon.hideView()
                }
            }

            13 -> {
               bindMoveToCartItem(holder, position)
            }

            14 -> {
                // Type 14. Each slot day builds its own inner adapter over that day's time slots.
                // The adapter is stored on the holder and attached to the holder's list, which
                // replaces any adapter from an earlier bind.
                val slotHolder = holder as SlotDayViewHolder

                val slotList = listener as List<AvailableSlot?>?
                val slotItem = slotList?.let { ListUtils.getItemAt(position, it) }

                val slotBinding = slotHolder.binding
                (slotBinding.titleText as TextView).text = slotItem?.dayOfTheWeek
                (slotBinding.labelObject as TextView).text = slotItem?.slotDate

                // This constructor puts timeSlots into listener, which is where branch 15 reads
                // its rows.
                val innerAdapter = MultiViewAdapter(slotItem?.timeSlots, 15)

                slotHolder.innerAdapter = innerAdapter
                (slotBinding.rootGroup as RecyclerView).adapter = innerAdapter

                // The wrapper is set right after the adapter is attached. RecyclerView binds rows
                // in its next layout pass, not inside setAdapter, so every time-slot row already
                // sees the wrapper.
                slotHolder.innerAdapter?.items =
                    MultiTypeWrapper(slotHolder, 2)
                // The outer items must be a MultiTypeWrapper or null. It becomes the day holder's
                // slot listener.
                slotHolder.slotListener = items as MultiTypeWrapper?
            }

            15 -> {
                bindTimeSlot(holder, position)
            }

            16 -> {
                bindPaymentMethod(holder, position)
            }

            17 -> {
                bindSortFilterChip(holder, position)
            }

            18 -> {
                bindSortFilter(holder, position)
            }

            19 -> {
               bindInAppNudge(holder, position)
            }

            20 -> {
                bindButtonOptions(holder, position)
            }

            21 -> {
                bindVariantShades(holder, position)
            }

            22 -> {
               bindProductCard(holder, position)
            }

            23 -> {
               bindPromotion(holder, position)
            }

            24 -> {
                bindNotification(holder, position)
            }

            25 -> {
                bindMarketingNotification(holder, position)
            }

            else -> {
                // Default type. items must be a non-null list of InfoArray, and listener must be a
                // Context.
                val holderSimpleText = holder as ListenerViewHolder

                // A null entry loads the icons path followed by "null" and leaves the label empty.
                val list = items as List<InfoArray?>
                val item = list[position]

                val iconUrl = ImageUrlUtils.getIconsImagePath() + item?.icon

                val rowBinding = holderSimpleText.binding
                // listener supplies the image-loading context, so any other object fails this
                // cast.
                loadImageWithListeners(
                    context = listener as Context, imageView = rowBinding.iconImage,
                    imageUrl = iconUrl,)

                rowBinding.labelText.text = item?.text
            }
        }
    }
}
