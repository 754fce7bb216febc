/*
 * Feeds a RecyclerView from one untyped list whose element type depends on kind. Each secondary
 * constructor stores its own callbacks in the private fields and passes its kind to the private
 * primary constructor. onCreateViewHolder and onBindViewHolder both branch on that kind to pick
 * the layout and the binder. Rows hold no state of their own: each bind reads the row's item again
 * and rebuilds its nested views. The file-level helpers hide blank texts, render the others as
 * HTML, and apply server colour strings only when they are present and parse.
 */
package app.home.adapter

import address.listing.callbacks.MultiActionCallback
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import app.checkout.slots.ClickDispatcher
import app.errors.AppUtils
import app.pref.ViewHelper
import app.text.StringUtils
import `in`.dmart.R
import `in`.dmart.dataprovider.model.actionhub.ActionHubOrderItem
import `in`.dmart.dataprovider.model.dppv2.widgetdata.MessageTheme
import `in`.dmart.dataprovider.model.dppv2.widgetdata.PaymentOptionsItem
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.ButtonsUIModel
import `in`.dmart.dataprovider.model.homepage_nordetra.ordervariantwidget.LastOrderItem
import `in`.dmart.dynamicui.checkout.ICheckoutWidgetCallbacks

/**
 * Two row kinds, fixed by the constructor:
 * 0: the payment options of the checkout's payment list (PaymentListWidget V3): each option shows
 *   its title, info, error and payment messages (coloured by the message theme) over its
 *   sub-options; tapping a sub-option of an enabled option selects it (ClickDispatcher kind 14).
 * 1: the last orders of the order-variant home widget (FenveVioWidgetView): each card shows the
 *   order through the texts of [lastOrderItem] ("#orderId", "#orderDate", ... are filled in), and
 *   its buttons report to buttonTap (ClickDispatcher kind 11), the card to cardTap.
 */
class MultiViewAdapter private constructor(
    @JvmField val items: List<*>?,
    @JvmField val kind: Int
) : RecyclerView.Adapter<MultiViewAdapter.RowHolder>() {

    /**
     * These three are set only by the payment-options constructor and stay null for kind 1.
     */
    private var theme: MessageTheme? = null
    private var callbacks: ICheckoutWidgetCallbacks? = null
    private var onSelect: MultiActionCallback? = null
    /**
     * These are set only by the last-orders constructor and stay null for kind 0.
     */
    private var lastOrderItem: LastOrderItem? = null
    private var buttonTap: ((ButtonsUIModel?, ActionHubOrderItem?, LastOrderItem?) -> Unit)? = null
    private var cardTap: ((ActionHubOrderItem?, LastOrderItem?) -> Unit)? = null

    /**
     * options may be null, and getItemCount then reports no rows.
     */
    constructor(options: ArrayList<PaymentOptionsItem>?, theme: MessageTheme?, callbacks: ICheckoutWidgetCallbacks?,
                onSelect: MultiActionCallback?) : this(options, 0) {
        this.theme = theme
        this.callbacks = callbacks
        this.onSelect = onSelect
    }

    constructor(orders: ArrayList<Any>, itemData: LastOrderItem?,
                buttonTap: (ButtonsUIModel?, ActionHubOrderItem?, LastOrderItem?) -> Unit,
                cardTap: (ActionHubOrderItem?, LastOrderItem?) -> Unit) : this(orders, 1) {
        this.lastOrderItem = itemData
        this.buttonTap = buttonTap
        this.cardTap = cardTap
    }

    class RowHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = items?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        // Only kinds 0 and 1 can exist because the primary constructor is private. Any kind other
        // than 0 uses the last-order layout.
        val layout = if (kind == 0) R.layout.item_payment_option else R.layout.item_last_order_card
        return RowHolder(LayoutInflater.from(parent.context).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        // An out-of-range position gives a null item, and the binders then show empty or hidden
        // texts.
        if (kind == 0) bindPaymentOption(holder.itemView, items?.getOrNull(position) as PaymentOptionsItem?)
        else bindLastOrder(holder.itemView, items?.getOrNull(position) as ActionHubOrderItem?)
    }

    private fun bindPaymentOption(row: View, option: PaymentOptionsItem?) {
        val context = row.context
        // Only the exact string "true" enables an option. null, "false" or "TRUE" all count as
        // disabled.
        val enabled = option?.isEnabled == "true"
        row.findViewById<TextView>(R.id.payment_option_title).text = option?.displayTitle.orEmpty()
        setTextOrHide(row.findViewById(R.id.payment_option_info), option?.infoMsg)
        val error = row.findViewById<TextView>(R.id.payment_option_error)
        setTextOrHide(error, option?.paymentErrorMessage)
        paint(error, theme?.errorBgColor, theme?.errorTextColor)
        val message = row.findViewById<TextView>(R.id.payment_option_message)
        setTextOrHide(message, option?.paymentInfoMessage)
        paint(message, theme?.messageBgColor, theme?.messageTextColor)
        // Disabled options stay visible at half opacity. Their sub-rows also get no click
        // listener.
        row.alpha = if (enabled) 1f else 0.5f

        val list = row.findViewById<LinearLayout>(R.id.payment_option_sub_list)
        // Recycled rows still hold the previous option's sub-rows. Without this clear, they would
        // pile up on each rebind.
        list.removeAllViews()
        val inflater = LayoutInflater.from(context)
        option?.paymentSubOptions?.forEach { sub ->
            val subRow = inflater.inflate(R.layout.item_payment_sub_option, list, false)
            subRow.findViewById<TextView>(R.id.payment_sub_option_main).text = sub?.mainText.orEmpty()
            setTextOrHide(subRow.findViewById(R.id.payment_sub_option_sub), sub?.subText)
            val icon = subRow.findViewById<ImageView>(R.id.payment_sub_option_icon)
            if (sub?.iconPath.isNullOrBlank()) AppUtils.hideView(icon)
            else {
                AppUtils.showView(icon)
                // Both listeners are empty, so a failed icon load leaves the icon view visible but
                // blank.
                ViewHelper.loadImageWithListeners({}, {}, context, icon, StringUtils.normalizeUrl(sub?.iconPath, StringBuilder()))
            }
            // A sub-option flagged selected under an unselected option still shows an unchecked
            // radio.
            subRow.findViewById<RadioButton>(R.id.payment_sub_option_radio).isChecked = option?.isOptionSelected == true && sub?.isSelected == true
            subRow.isEnabled = enabled
            // Each sub-row is inflated fresh, so a disabled option never keeps a listener from an
            // earlier bind.
            if (enabled) subRow.setOnClickListener(ClickDispatcher(onSelect, option, sub, callbacks))
            list.addView(subRow)
        }
    }

    private fun bindLastOrder(card: View, order: ActionHubOrderItem?) {
        val data = lastOrderItem
        // The stroke falls back to bgColor, and the card keeps its layout background when bgColor
        // is blank.
        paintBackground(card, data?.bgColor, data?.strokeColor)
        val title = card.findViewById<TextView>(R.id.last_order_title)
        setTextOrHide(title, fill(data?.titleText, order))
        paint(title, data?.titleBgColor, data?.titleTextColor)
        val subtitle = card.findViewById<TextView>(R.id.last_order_subtitle)
        setTextOrHide(subtitle, fill(data?.subtitleText, order))
        paint(subtitle, null, data?.subtitleTextColor)
        val count = card.findViewById<TextView>(R.id.last_order_count)
        // The count line needs showProductCount to be exactly "true" as well as a non-blank
        // productViewAll.
        setTextOrHide(count, if (data?.showProductCount == "true") fill(data.productViewAll, order) else null)
        paint(count, null, data?.productViewAllColor)
        val paid = card.findViewById<TextView>(R.id.last_order_paid)
        setTextOrHide(paid, fill(data?.paidAmountText, order))
        paint(paid, null, data?.paidAmountTextColor)

        val savingsRow = card.findViewById<View>(R.id.last_order_savings_row)
        val savings = fill(data?.savingsText, order)
        // The row also needs a non-blank totalSavings. For example, savingsText "You saved
        // #totalSavings" with an empty totalSavings hides the row instead of showing "You saved ".
        if (savings.isNullOrBlank() || order?.totalSavings.isNullOrBlank()) AppUtils.hideView(savingsRow)
        else {
            AppUtils.showView(savingsRow)
            val savingsText = card.findViewById<TextView>(R.id.last_order_savings_text)
            savingsText.text = savings
            paint(savingsText, null, data?.savingsTextColor)
            paintBackground(savingsRow, data?.savingsBgColor, null)
            val icon = card.findViewById<ImageView>(R.id.last_order_savings_icon)
            if (data?.savingsIcon.isNullOrBlank()) AppUtils.hideView(icon)
            else {
                AppUtils.showView(icon)
                ViewHelper.loadImageWithListeners({}, {}, card.context, icon, StringUtils.normalizeUrl(data?.savingsIcon, StringBuilder()))
            }
        }

        // The lambda builds one ClickDispatcher per button. Each carries that button, this row's
        // order and the shared lastOrderItem.
        showButtons(card.findViewById(R.id.last_order_buttons), data?.buttons, data?.buttonLayoutBgColor) {
            ClickDispatcher(buttonTap, it, order, data)
        }
        // The listener is reset on each bind, so a recycled card reports its current order.
        card.setOnClickListener { cardTap?.invoke(order, data) }
    }

    /** The card texts with the order's values in place of their "#name" marks. */
    private fun fill(text: String?, order: ActionHubOrderItem?): String? = text
        ?.replace("#orderId", order?.orderId.orEmpty())
        ?.replace("#orderDate", order?.orderPlacedDate.orEmpty())
        ?.replace("#orderItemCount", order?.orderItemCount.orEmpty())
        ?.replace("#totalAmount", order?.totalAmount.orEmpty())
        ?.replace("#grandTotal", order?.grandTotal.orEmpty())
        ?.replace("#totalSavings", order?.totalSavings.orEmpty())
        ?.replace("#orderStatusText", order?.orderStatusText.orEmpty())
}

/* Shared with app.actionhub.ActionHubAdapter, whose shipment cards are styled the same way. */
internal fun setTextOrHide(view: TextView, text: String?) {
    // A null or whitespace-only text hides the view and leaves its previous text in place.
    if (text.isNullOrBlank()) AppUtils.hideView(view)
    else {
        // Compact mode puts less space between HTML blocks, which suits one-line labels.
        view.text = HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
        AppUtils.showView(view)
    }
}

// Colours the server sends may be missing or malformed: the layout's own colours stay then.
internal fun paint(view: TextView, bgColor: String?, textColor: String?) {
    // The text colour is applied before the background, and only when a value is given.
    try { if (!textColor.isNullOrBlank()) view.setTextColor(Color.parseColor(textColor)) } catch (e: Exception) {}
    // A background set here never has a stroke, so paintBackground uses bgColor for the outline
    // too.
    if (!bgColor.isNullOrBlank()) paintBackground(view, bgColor, null)
}

internal fun paintBackground(view: View, bgColor: String?, strokeColor: String?) {
    // With no bgColor, the view's current background is left as it is.
    if (bgColor.isNullOrBlank()) return
    try {
        // The first argument is 0 without a stroke colour and 1 with one. For example, bg
        // "#FFFFFF" and no stroke passes 0 and "#FFFFFF" twice.
        view.background = ViewHelper.createSolidRoundedDrawable(if (strokeColor.isNullOrBlank()) 0 else 1, 8,
            view.context, bgColor, if (strokeColor.isNullOrBlank()) bgColor else strokeColor)
    } catch (e: Exception) {
    }
}

/** A card's button row: one button a model, whose taps go to the listener [tap] makes; hidden when empty. */
internal fun showButtons(row: LinearLayout, buttons: List<ButtonsUIModel?>?, bgColor: String?, tap: (ButtonsUIModel?) -> View.OnClickListener) {
    // Clearing first stops a recycled card from keeping its old buttons.
    row.removeAllViews()
    // The row background is set before any buttons are added, and only when bgColor is given.
    paintBackground(row, bgColor, null)
    val inflater = LayoutInflater.from(row.context)
    buttons?.forEach { button ->
        val view = inflater.inflate(R.layout.item_last_order_button, row, false) as TextView
        view.text = button?.text.orEmpty()
        paint(view, null, button?.textColor)
        paintBackground(view, button?.bgColor, button?.strokeColor)
        // tap is called once per button, so each button gets its own listener.
        view.setOnClickListener(tap(button))
        row.addView(view)
    }
    // A null or empty list leaves no children, so the row is hidden.
    if (row.childCount == 0) AppUtils.hideView(row) else AppUtils.showView(row)
}
