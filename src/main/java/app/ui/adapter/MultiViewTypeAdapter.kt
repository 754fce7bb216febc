/*
 * Shows one of several lists in a RecyclerView, with kind fixing both the rows and the one view
 * type that every non-null item gets. getItemViewType maps a null entry to LOADING_ROW,
 * onCreateViewHolder builds a layout for each view type, and onBindViewHolder casts each item to
 * the type its kind expects. The binders cast the untyped extra and callback the same way, so a
 * mismatched item, extra or callback fails with ClassCastException when the row is bound or
 * tapped. Order rows keep a countdown in their holder, which bindOrder replaces on every bind and
 * onViewRecycled cancels.
 */
package app.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import app.pref.ViewHelper
import app.videoplayer.ui.ZoomClickListener
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.product.GarveTix
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import address.session.DmUiHelper
import app.errors.AppUtils
import app.orders.ModifyOrderCountDownTimer
import app.orders.OrderActionClickListener
import app.orders.OrderModifyClickListener
import app.orders.ProductDetailViewHolder
import com.google.android.material.bottomsheet.BottomSheetDialog
import databinding.OrderRowBinding
import `in`.dmart.R
import `in`.dmart.dataprovider.model.externalMessage.TypesItem
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity

/**
 * The adapter of several lists; [kind] picks the rows:
 * [ORDER_ROWS] the orders of the order listing ([callback] is the listing; a null entry is the
 * loading row of the next page), 19 the options of the modify-order sheet ([extra] is the sheet,
 * [callback] the handler the picked option goes to).
 */
class MultiViewTypeAdapter(
    @JvmField var items: List<*>?,
    @JvmField var extra: Any?,
    @JvmField var callback: Any?,
    @JvmField val kind: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When the third argument is an Int, Kotlin picks this constructor over the carousel one,
     * since Int is more specific than Any?; extra stays null.
     */
    constructor(items: List<*>?, callback: Any?, kind: Int) : this(items, null, callback, kind)

    /** The thumbnails of a ProductCarouselWidget ([extra] is its theming, [callback] the widget). */
    constructor(items: List<*>?, extra: Any?, callback: Any?) : this(items, extra, callback, PRODUCT_CAROUSEL)

    /** A row of chips ([extra] is the context, [callback] gets the tapped chip and its position). */
    constructor(context: Context?, items: List<*>?, callback: Any?, kind: Int) : this(items, context, callback, kind)

    /** Items, extra and callback are set afterwards (GarveTixWidget: [GARVE_TIX]). */
    constructor(kind: Int) : this(null as List<*>?, null as Any?, null as Any?, kind)

    /**
     * A null list shows no rows, not even the loading row.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    fun refresh() = notifyDataSetChanged()

    /**
     * The view type is LOADING_ROW for a null entry or a position past the end, and kind itself
     * otherwise; for example, kind CHIPS gives 15 for every chip.
     */
    override fun getItemViewType(position: Int): Int = if (items?.getOrNull(position) == null) LOADING_ROW else kind

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ORDER_ROWS -> ProductDetailViewHolder(OrderRowBinding.inflate(inflater, parent))
            19 -> TextRow(inflater.inflate(R.layout.item_modify_order_type, parent, false))
            // A chip is a bare TextView with 12dp at each side, half that above and below, and a
            // gap after it; the halving is integer division, so a pad of 33px gives 16px. bindChip
            // draws its background.
            CHIPS -> {
                val chip = TextView(parent.context)
                val pad = AppUtils.dpToPx(parent.context, 12)
                chip.setPadding(pad, pad / 2, pad, pad / 2)
                chip.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { marginEnd = pad / 2 }
                TextRow(chip)
            }
            // bindGarveTix reads the icon as child 0 and the label as child 1, so the two addView
            // calls must stay in this order; the icon is 20dp square with a 6dp gap before the
            // label.
            GARVE_TIX -> {
                val row = LinearLayout(parent.context)
                row.orientation = LinearLayout.HORIZONTAL
                row.gravity = Gravity.CENTER_VERTICAL
                val pad = AppUtils.dpToPx(parent.context, 6)
                row.setPadding(0, pad, 0, pad)
                row.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                val iconSize = AppUtils.dpToPx(parent.context, 20)
                row.addView(ImageView(parent.context), LinearLayout.LayoutParams(iconSize, iconSize).apply { marginEnd = pad })
                row.addView(TextView(parent.context))
                TextRow(row)
            }
            // A 64dp square thumbnail whose 4dp padding leaves room for the outline that
            // bindCarouselProduct sets as its background.
            PRODUCT_CAROUSEL -> {
                val size = AppUtils.dpToPx(parent.context, 64)
                val image = ImageView(parent.context)
                image.layoutParams = RecyclerView.LayoutParams(size, size)
                val pad = AppUtils.dpToPx(parent.context, 4)
                image.setPadding(pad, pad, pad, pad)
                TextRow(image)
            }
            else -> {
                val frame = FrameLayout(parent.context)
                frame.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                frame.addView(ProgressBar(parent.context), FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
                object : RecyclerView.ViewHolder(frame) {}
            }
        }
    }

    /**
     * Null entries are the loading row and are skipped. Among TextRow kinds, any kind other than
     * carousel, chips and GARVE_TIX is bound as a modify-order option.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = items?.getOrNull(position) ?: return
        when (holder) {
            is ProductDetailViewHolder -> bindOrder(holder, item as OrderItemV3, position)
            is TextRow -> if (kind == PRODUCT_CAROUSEL) bindCarouselProduct(holder, item as PLPProductResp, position)
                else if (kind == CHIPS) bindChip(holder, item as ChipItem, position)
                else if (kind == GARVE_TIX) bindGarveTix(holder, item as GarveTix)
                else bindModifyType(holder, item as TypesItem)
        }
    }

    /**
     * Cancels the countdown that bindOrder kept in innerAdapter once the order row leaves the
     * list; other holders have none.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? ProductDetailViewHolder)?.innerAdapter?.cancel()
    }

    /** An order: ids, status badge, shipments, totals, the modify-order countdown and its actions. */
    private fun bindOrder(holder: ProductDetailViewHolder, order: OrderItemV3, position: Int) {
        // The callback must be the order listing; the status handler, the listeners and the
        // shipments adapter all take it.
        val activity = callback as MyOrderListingV2Activity
        val b = holder.binding
        val context = b.contentView.context
        // page may be null, and every read of it below goes through ?., so a missing page gives
        // default texts and leaves the timer allowed.
        val page = DmUiHelper.getOrderPage()
        b.orderIdText.text = context.getString(R.string.order_row_id, order.orderId)
        b.orderDateText.text = order.orderPlacedDate
        b.statusText.text = order.orderStatusText
        activity.orderHandler?.applyStatusBadge(context, order.orderStatus, b.statusText)
        // The count comes first, then the label. An order with 3 items gives "3 " followed by what
        // AppUtils.getStringOrDefault returns for R.string.total and the page's itemsText; a null
        // count shows 0.
        b.itemCountText.text = "${order.orderItemCount ?: 0} ${AppUtils.getStringOrDefault(R.string.total, page?.weightQuote?.itemsText)}"
        b.totalText.text = AppUtils.formatRupeePrice(order.grandTotal)
        // The shipments list gets a fresh layout manager and adapter on every bind, because a
        // reused holder may have shown another order.
        b.shipmentsList.layoutManager = LinearLayoutManager(context)
        b.shipmentsList.adapter = ShipmentListAdapter(position, order, order.shipments, activity.orderHandler, activity)

        // A reused holder may still hold the previous order's countdown, so it is cancelled and
        // dropped before a new one can start.
        holder.innerAdapter?.cancel()
        holder.innerAdapter = null
        // A missing or non-numeric remaining time becomes 0, which hides the countdown; "90000"
        // gives 90000 and, if the checks below pass, starts a timer.
        val remaining = order.modifyOrderTimeRemain?.toLongOrNull() ?: 0L
        // The timer runs unless the page sets showModifyOrderTimer to exactly "false", and only
        // while time remains and the order allows add-ons or item cancels. Flags are compared to
        // the string "true", so a null flag counts as false.
        if (page?.showModifyOrderTimer != "false" && remaining > 0 &&
            (order.isAddOnEligible == "true" || order.isOrderItemCancelAllowed == "true")) {
            // Kept on the holder so the next bind and onViewRecycled can cancel it.
            holder.innerAdapter = ModifyOrderCountDownTimer(remaining, holder, order).start() as ModifyOrderCountDownTimer
        } else {
            AppUtils.hideView(b.llModifyOrderTillRemaining)
        }

        // Listeners are attached even to hidden buttons; OrderModifyClickListener gets 0 for
        // cancel, 1 for modify and 2 for details.
        showIf(b.cancelButton, order.isOrderCancelAllowed == "true", page?.cancelOrderBtnText)
        b.cancelButton.setOnClickListener(OrderModifyClickListener(activity, position, order, 0))
        showIf(b.modifyButton, order.isAddOnEligible == "true" || order.isOrderItemCancelAllowed == "true", page?.modifyOrderBtnText)
        b.modifyButton.setOnClickListener(OrderModifyClickListener(activity, position, order, 1))
        showIf(b.reorderButton, order.isReorderEnabled == "true", null)
        b.reorderButton.setOnClickListener(OrderActionClickListener(activity, order, 2))
        // Repay needs the repay flag and a payment type other than "COD"; a null payment type
        // passes the second check.
        showIf(b.repayButton, order.isRepayEnabled == "true" && order.paymentType != "COD", null)
        b.repayButton.setOnClickListener(OrderActionClickListener(activity, order, 3))
        // One listener serves both the details button and a tap anywhere on the row.
        val details = OrderModifyClickListener(activity, position, order, 2)
        b.detailsButton.setOnClickListener(details)
        b.contentView.setOnClickListener(details)
    }

    /**
     * A null or blank text keeps whatever the button already shows, while visibility always
     * follows visible.
     */
    private fun showIf(button: TextView, visible: Boolean, text: String?) {
        if (!text.isNullOrBlank()) button.text = text
        if (visible) AppUtils.showView(button) else AppUtils.hideView(button)
    }

    /** An option of the modify-order sheet; a tap closes the sheet and hands the option on. */
    private fun bindModifyType(holder: TextRow, type: TypesItem) {
        // The item_modify_order_type layout must have a LinearLayout root with the title TextView
        // first and the message second.
        val root = holder.itemView as LinearLayout
        (root.getChildAt(0) as TextView).text = type.title
        val message = root.getChildAt(1) as TextView
        message.text = type.message
        // Rows are reused, so a blank message is hidden here rather than left over from an earlier
        // option.
        message.visibility = if (type.message.isNullOrBlank()) View.GONE else View.VISIBLE
        // A null extra skips the dismiss; the callback must be a one-argument function, and it
        // gets the option.
        root.setOnClickListener {
            (extra as BottomSheetDialog?)?.dismiss()
            @Suppress("UNCHECKED_CAST")
            (callback as (Any?) -> Any?).invoke(type)
        }
    }

    /** A chip: its text and colours (a selected chip is outlined green); a tap hands the chip and its position on. */
    private fun bindChip(holder: TextRow, chip: ChipItem, position: Int) {
        val label = holder.itemView as TextView
        label.text = chip.text
        val shape = GradientDrawable()
        shape.cornerRadius = AppUtils.dpToPx(label.context, 16).toFloat()
        // Colours given by the chip win. Without them a selected chip gets a #E8F5E9 fill and a
        // #1B8A3C outline 1dp wide, and an unselected one a white fill and a light grey outline.
        shape.setColor(parseColorOr(chip.bgColor, if (chip.isSelected) Color.parseColor("#E8F5E9") else Color.WHITE))
        shape.setStroke(AppUtils.dpToPx(label.context, 1),
            parseColorOr(chip.strokeColor, if (chip.isSelected) Color.parseColor("#1B8A3C") else Color.LTGRAY))
        label.background = shape
        label.setTextColor(parseColorOr(chip.textColor, Color.DKGRAY))
        // The callback must be a two-argument function; it gets the chip and the position from the
        // time of binding.
        label.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            (callback as (Any?, Any?) -> Any?).invoke(chip, position)
        }
    }

    /** A product announcement: its icon (hidden without iconPath) and tag; a tap hands the announcement on. */
    private fun bindGarveTix(holder: TextRow, garveTix: GarveTix) {
        val row = holder.itemView as LinearLayout
        val icon = row.getChildAt(0) as ImageView
        val label = row.getChildAt(1) as TextView
        label.text = garveTix.displayTag
        label.setTextColor(parseColorOr(garveTix.textColor, Color.DKGRAY))
        val iconPath = garveTix.iconPath
        // The icon is hidden when iconPath is null or empty, so a reused row never keeps an
        // earlier icon; the path is appended directly to the image base URL.
        if (!iconPath.isNullOrEmpty()) {
            AppUtils.showView(icon)
            ViewHelper.loadProductImage("${AppUtils.getImageBaseUrl()}$iconPath", icon, false)
        } else {
            AppUtils.hideView(icon)
        }
        // The callback must be a one-argument function, and it gets the announcement.
        row.setOnClickListener {
            @Suppress("UNCHECKED_CAST")
            (callback as (Any?) -> Any?).invoke(garveTix)
        }
    }

    /**
     * A null or blank colour gives the fallback. A string that Color.parseColor cannot read, such
     * as "green-ish", throws and also gives the fallback, while "#1B8A3C" parses.
     */
    private fun parseColorOr(color: String?, fallback: Int): Int =
        try { if (color.isNullOrBlank()) fallback else Color.parseColor(color) } catch (e: Exception) { fallback }

    /** A carousel thumbnail: the product's default SKU image, outlined while selected; a tap shows that product. */
    private fun bindCarouselProduct(holder: TextRow, product: PLPProductResp, position: Int) {
        val image = holder.itemView as ImageView
        // Loads the image of the SKU that ViewHelper.selectDefaultSku picks.
        ViewHelper.loadProductImage(AppUtils.getImageUrl(ViewHelper.selectDefaultSku(product)), image, false)
        val outline = GradientDrawable()
        outline.cornerRadius = AppUtils.dpToPx(image.context, 6).toFloat()
        // A selected product gets a #1B8A3C outline 2dp wide; any other gets a light grey one 1dp
        // wide.
        outline.setStroke(AppUtils.dpToPx(image.context, if (product.productSelected) 2 else 1),
            if (product.productSelected) Color.parseColor("#1B8A3C") else Color.LTGRAY)
        image.background = outline
        // The listener gets the adapter itself and the bound position.
        image.setOnClickListener(ZoomClickListener(this, position, 2))
    }

    /**
     * A bare holder; the binders reach their views by casting itemView and by child index.
     */
    class TextRow(view: View) : RecyclerView.ViewHolder(view)

    /**
     * kind doubles as the view type, so LOADING_ROW (-1) must differ from every kind.
     */
    companion object {
        const val ORDER_ROWS = 2
        const val LOADING_ROW = -1
        const val PRODUCT_CAROUSEL = 3
        const val GARVE_TIX = 4
        const val CHIPS = 15
    }
}
