/*
 * Binds one card per shipment in orderShipmentMdl, always paired with the first entry of
 * activeOrderMdl. For a shipment with a non-empty status, OrderStatusUtils.findActiveOrderStatus
 * picks a status entry from earliestSlotData. If none matches and the order has several shipments,
 * the entry whose orderStatus is "default" fills the card instead. Otherwise the matched entry
 * supplies the icon, gradient, texts and retry button through ActiveOrderViewHolder helpers. The
 * adapter-wide isAnimationCompleted flag decides the animation: the first bind hides the action
 * view at once and sets the flag, and every later bind runs the savings slide-in sequence. After
 * each bind the host EarliestSlotWidget's indicator dots are styled unless the holder is marked
 * active.
 */
package app.activeorders.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.banner.HeadersBuilder
import app.errors.AppUtils as CommonUtils
import app.homepage.divider.DividerWidgetBinder as QuaretiaViewEligible
import app.pref.ViewHelper
import app.ui.binding.ActiveOrderItemBinding
import app.ui.click.DispatchingClickListener
import app.errors.AppUtils
import `in`.dmart.R
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderListItem
import `in`.dmart.dataprovider.model.activeOrders.ActiveOrderShipmentsItem
import `in`.dmart.dataprovider.model.homepage_nordetra.EarliestSlotWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageHeaderTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import orderstatus.util.OrderStatusUtils

/**
 * Rows come only from orderShipmentMdl; activeOrderMdl is read at index 0 alone, so every card
 * shows the same order's data. homePageHeaderTheme is read at bind time, so assigning it affects
 * rows bound after the change.
 */
class EarliestSlotAdapter(
    private val earliestSlotData: EarliestSlotWidgetData?,
    private val activeOrderMdl: ArrayList<ActiveOrderListItem?>?,
    private val orderShipmentMdl: ArrayList<ActiveOrderShipmentsItem?>?,
    private val orderStatusUtils: OrderStatusUtils?,
    private val quaretiaViewEligible: QuaretiaViewEligible?,
    var homePageHeaderTheme: HomePageHeaderTheme?,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Shared by all rows, not kept per holder: it starts false and is set true by the first bind
     * that reaches either animation branch. Nothing in this class resets it, so from then on every
     * bind at any position takes the savings-animation path.
     */
    private var isAnimationCompleted = false

    override fun getItemCount(): Int {
        // A null shipment list gives zero rows; the size of activeOrderMdl plays no part.
        return orderShipmentMdl?.size ?: 0
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only ever creates ActiveOrderViewHolder.
        val activeHoder = holder as ActiveOrderViewHolder
        activeHoder.headerTheme = homePageHeaderTheme
        // getOrNull(0) yields null for a null or empty order list, and the placeholder fills below
        // then receive a null order.
        val activeOrderItem = activeOrderMdl?.getOrNull(0)
        val orderShipmentItem = orderShipmentMdl?.getOrNull(position)
        // Snapshot taken before either branch flips the flag. On the first bind this is false and
        // the flag becomes true, so the second bind, even at another position, sees true and
        // animates.
        val runSavingsAnimation = isAnimationCompleted
        val statusUtils = orderStatusUtils
        holder.orderStatusUtils = statusUtils
        val binding = holder.binding
        val shipStatus = orderShipmentItem?.shipmentStatus

        if (!shipStatus.isNullOrEmpty()) {
            // A null orderStatusUtils gates the lookup off; eSlotList is then null and binding
            // falls into the no-match branch.
            val eSlotList = if (statusUtils != null) {
                OrderStatusUtils.findActiveOrderStatus(orderShipmentItem?.shipmentStatus, earliestSlotData)
            } else null


            val ctx = holder.context
            val status = eSlotList?.orderStatus
            // Reached when no status entry matched or it has no orderStatus. The default entry is
            // used only when the order has more than one shipment. With zero or one shipment
            // nothing on the card is updated here, yet the card is still shown and given a click
            // listener below. Example: status "X" absent from the lookup with two shipments uses
            // the "default" entry.
            if (eSlotList == null || status.isNullOrEmpty()) {
                // No matching status: orders with several shipments use the "default" lookup
                if ((activeOrderItem?.shipments?.size ?: 0) > 1) {
                    // firstOrNull takes the first entry whose orderStatus equals "default"
                    // exactly; with no such entry defaultSlot is null and every field read from it
                    // below is null.
                    val defaultSlot = earliestSlotData?.activeOrderStatusLookup
                        ?.firstOrNull { it.orderStatus == "default" }
                    val ctxDefault = (binding.root as ConstraintLayout).context
                    val headerText = binding.titleView as TextView
                    val descText = binding.subtitleView as TextView
                    // Both texts take the theme's header colour through ViewHelper, with
                    // R.color.white as the fallback.
                    ViewHelper.setTextColorOrStyle(headerText, holder.headerTheme?.headerTextAndIconColor, R.color.white)
                    ViewHelper.setTextColorOrStyle(descText, holder.headerTheme?.headerTextAndIconColor, R.color.white)
                    // Here the icon name is prefixed with CommonUtils.getIconsImagePath(); the
                    // matched-status branch passes the entry's icon value without a prefix.
                    val icon = "${CommonUtils.getIconsImagePath()}${defaultSlot?.orderStatusIcon}"
                    val statusImage = binding.imageView as ImageView
                    // The let only checks that orderStatusUtils is non-null; the calls themselves
                    // go through the OrderStatusUtils companion.
                    orderStatusUtils?.let {
                        OrderStatusUtils.setStatusIcon(holder.context, statusImage, null, icon)
                    }
                    orderStatusUtils?.let { orderStatusUtilsT ->
                        OrderStatusUtils.setBackgroundGradient(holder.context, statusImage, defaultSlot?.orderStatusBgColor)
                    }
                    // fillPlaceholders merges the template with the order and shipment; title and
                    // description use separate templates from the same default entry.
                    headerText.text = ActiveOrderViewHolder.fillPlaceholders(defaultSlot?.orderStatusTxt, activeOrderItem, orderShipmentItem)
                    descText.text = ActiveOrderViewHolder.fillPlaceholders(defaultSlot?.orderStatusDescriptionTxt, activeOrderItem, orderShipmentItem)
                    // Selection is what lets a TextView with marquee ellipsizing scroll.
                    descText.isSelected = true
                    val statusAction = { holder.applyStatusAction(defaultSlot) }
                    // Any exception from applyStatusAction is swallowed so the colour filter and
                    // action view below still get set.
                    try {
                        statusAction.invoke()
                    } catch (_: Exception) {
                    }

                    try {
                        // Color.parseColor throws on an unparsable value such as "#FF"; the catch
                        // then leaves the listView colour filter unchanged.
                        val textColor = (binding.root as ConstraintLayout).context.let {
                            if (!homePageHeaderTheme?.headerTextAndIconColor.isNullOrBlank()) {
                                Color.parseColor(homePageHeaderTheme?.headerTextAndIconColor)
                            } else {
                                ContextCompat.getColor(it, R.color.white)
                            }
                        }
                        binding.listView.setColorFilter(
                            textColor,
                            PorterDuff.Mode.SRC_IN
                        )
                    } catch (_: Exception) {

                    }
                    // Later binds show the action view and pass true to bindRetryButton; the first
                    // bind passes nothing to it and only hides the action view.
                    if (runSavingsAnimation) {
                        AppUtils.showView(binding.actionView as ConstraintLayout)
                        holder.bindRetryButton(defaultSlot, activeOrderItem, true, homePageHeaderTheme?.headerTextAndIconColor)
                    } else {
                        // The zero-duration animation moves the action view 25 px down and fades
                        // it to alpha 0 at once. Its end action makes the card fully opaque and
                        // visible.
                        isAnimationCompleted = true
                        (binding.actionView as ConstraintLayout)
                            .animate()
                            ?.translationY(25f)
                            ?.alpha(0f)
                            ?.setDuration(0)
                            ?.withEndAction {
                                // Force card visible
                                (binding.earliestSlotParent as ConstraintLayout).apply {
                                    alpha = 1f
                                    visibility = ViewGroup.VISIBLE
                                }
                            }
                    }
                }
            } else {
                // On later binds the content and input views are pushed 200 px down, and the
                // savings sequence slides them back to 0. The first bind keeps them at 0.
                ctx.let {
                    (binding.contentView as ImageView).animate().translationY(if (runSavingsAnimation) 200f else 0f)
                    (binding.inputView as ConstraintLayout).animate().translationY(if (runSavingsAnimation) 200f else 0f)
                    // The add-on icon is used only when addOnEligible is exactly the string
                    // "true"; null or any other value selects orderStatusIcon.
                    orderStatusUtils?.let { orderStatusUtilsT ->
                        OrderStatusUtils.setStatusIcon(
                            it,
                            binding.imageView as ImageView,
                            null,
                            if (activeOrderItem?.addOnEligible == "true") eSlotList.addOnIcon else eSlotList.orderStatusIcon
                        )
                    }

                    // resolveBgColor picks the gradient colour from the order and the matched
                    // entry.
                    orderStatusUtils?.let { orderStatusUtilsT ->
                        OrderStatusUtils.setBackgroundGradient(
                            it,
                            binding.imageView as ImageView,
                            ActiveOrderViewHolder.resolveBgColor(activeOrderItem, eSlotList)
                        )
                    }

                    (binding.titleView as TextView).text = ActiveOrderViewHolder.resolveTemplate(
                        eSlotList.addOnTitleTxt.orEmpty(), eSlotList.orderStatusTxt.orEmpty(), "", activeOrderItem, orderShipmentItem)

                    (binding.subtitleView as TextView).text = ActiveOrderViewHolder.resolveTemplate(
                        eSlotList.addOnDescriptionTxt.orEmpty(), eSlotList.orderStatusDescriptionTxt.orEmpty(),
                        eSlotList.orderStatusOtpDescriptionTxt.orEmpty(), activeOrderItem, orderShipmentItem)

                    // Marquee needs single-line, horizontal scrolling and the selected state
                    // together; a repeat limit of -1 scrolls without end, and frozen text keeps
                    // the content across state restore. A failure here leaves the earlier
                    // settings.
                    try {
                        (binding.subtitleView as TextView).apply {
                            isSelected = true
                            ellipsize = TextUtils.TruncateAt.MARQUEE
                            setFreezesText(true)
                            marqueeRepeatLimit = -1
                            setHorizontallyScrolling(true)
                            isSingleLine = true
                        }
                    } catch (_: Exception) {
                    }

                    // The test is orEmpty().isNotEmpty(), so a whitespace-only colour reaches
                    // parseColor, which throws; the catch then leaves the title colour as it was.
                    try {
                        (binding.titleView as TextView).apply {
                            setTextColor(
                                if (homePageHeaderTheme?.headerTextAndIconColor.orEmpty().isNotEmpty())
                                    Color.parseColor(homePageHeaderTheme?.headerTextAndIconColor)
                                else ContextCompat.getColor(context, R.color.white)
                            )
                        }
                    } catch (_: Exception) {
                    }

                    // Same colour rule as the title: the theme colour when non-empty, otherwise
                    // white, and any parse failure keeps the current colour.
                    try {
                        (binding.subtitleView as TextView).apply {
                            setTextColor(
                                if (homePageHeaderTheme?.headerTextAndIconColor.orEmpty().isNotEmpty())
                                    Color.parseColor(homePageHeaderTheme?.headerTextAndIconColor)
                                else ContextCompat.getColor(context, R.color.white)
                            )
                        }
                    } catch (_: Exception) {
                    }

                    // Wrapped so a failure in applyStatusAction does not stop the listView tint
                    // and retry button from being bound.
                    val statusAction = { holder.applyStatusAction(eSlotList) }
                    try {
                        statusAction.invoke()
                    } catch (_: Exception) {
                    }

                    // Unlike the text colours this uses isNullOrBlank, so a blank theme colour
                    // falls back to white rather than throwing.
                    try {
                        val filterContext = (binding.root as ConstraintLayout).context
                        binding.listView.setColorFilter(
                            if (!homePageHeaderTheme?.headerTextAndIconColor.isNullOrBlank()) {
                                Color.parseColor(homePageHeaderTheme?.headerTextAndIconColor)
                            } else ContextCompat.getColor(filterContext, R.color.white),
                            PorterDuff.Mode.SRC_IN
                        )
                    } catch (_: Exception) {

                    }
                    // Called before the animation branch, with the snapshot flag and the theme
                    // colour.
                    holder.bindRetryButton(eSlotList, activeOrderItem, runSavingsAnimation, homePageHeaderTheme?.headerTextAndIconColor)

                    // Show action view with appropriate content
                    val actionView = binding.actionView as ConstraintLayout

                    // Savings sequence: the action view is shown first, then hidden again once the
                    // content view has slid back.
                    if (runSavingsAnimation) {
                        AppUtils.showView(actionView)
                        // The host cast throws if quaretiaViewEligible's host is not an
                        // EarliestSlotWidget. The widget's list returns to translation 0.
                        quaretiaViewEligible?.let { holderQuaretia ->
                            val counterRecyclerView = (holderQuaretia.host as EarliestSlotWidget).binding
                                ?.recyclerView
                            // The widget's own list slides back to translation 0.
                            counterRecyclerView?.animate()?.translationY(0f)
                        }
                        // Launched on the main dispatcher because every step touches views; the
                        // launched scope is not tied to any lifecycle.
                        CoroutineScope(Dispatchers.Main).launch {
                            try {
                                // equals on a nullable String returns false for null, so only an
                                // exact "true" enters the add-on animation.
                                if (activeOrderItem?.addOnEligible.equals("true")) {

                                    (binding.tvSavingsValue as TextView).apply {
                                        AppUtils.showView(this)
                                        // The savings animation runs in the view's lifecycle
                                        // scope. If no lifecycle owner is found, the label is
                                        // shown without the animated value. Double quotes are
                                        // stripped from addOnSubTitleTxt before it is passed with
                                        // R.color.lime and 1200.
                                        findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
                                            AppUtils.applySavingsWithAnimation(
                                                this@apply,
                                                eSlotList.addOnSubTitleTxt?.replace("\"", "")?.replace("\"", ""),
                                                (binding.root as ConstraintLayout).context,
                                                R.color.lime, 1200
                                            )
                                        }
                                    }
                                }

                                // Revert animation step by step
                                (binding.contentView as ImageView).animate()
                                    .translationY(0f)
                                    .setDuration(300)
                                    .withEndAction {
                                        // Hide action view

                                        AppUtils.hideView(actionView)
                                        // Worked timing: contentView goes from 200 to 0 over 300,
                                        // then the action view is hidden and inputView goes from
                                        // 200 to 0 over another 300, so the input settles about
                                        // 600 after the start. The add-on case also pins the
                                        // savings label.
                                        if (!activeOrderItem?.addOnEligible.equals("true")) {
                                            (binding.inputView as ConstraintLayout).animate()
                                                .translationY(0f)
                                                .setDuration(300)
                                                .withEndAction {
                                                    // The input view is shown only after its slide ends.
                                                    AppUtils.showView(binding.inputView as ConstraintLayout)

                                                }
                                        } else {
                                            (binding.inputView as ConstraintLayout).animate()
                                                .translationY(0f)
                                                .setDuration(300)
                                                .withEndAction {
                                                    // The add-on path shows the input view the same way,
                                                    // then places the savings label.
                                                    AppUtils.showView(binding.inputView as ConstraintLayout)

                                                    (binding.tvSavingsValue as TextView).apply {
                                                        AppUtils.showView(this)

                                                        // Zero duration applies the offset of -60 x and -30
                                                        // y at once; the end action shows the label again
                                                        // and hides the action view a second time.
                                                        animate()
                                                            .translationX(-60f)
                                                            .translationY(-30f)
                                                            .setDuration(0)
                                                            .withEndAction {
                                                                AppUtils.showView(this)
                                                                AppUtils.hideView(binding.actionView as ConstraintLayout)
                                                            }

                                                    }
                                                }
                                        }
                                    }
                            } catch (e: Exception) {
                                // Only exceptions thrown while the animations are being set up
                                // land here; end actions run later, outside this try.
                                e.printStackTrace()
                            }
                        }
                    } else {
                        // First bind: the flag is set and the action view is sent 25 px down at
                        // alpha 0 with no delay. The end action then sets up the savings label and
                        // makes both the card and the input view visible.
                        isAnimationCompleted = true
                        (binding.actionView as ConstraintLayout)
                            .animate()
                            ?.translationY(25f)
                            ?.alpha(0f)
                            ?.setDuration(0)
                            ?.withEndAction {
                                (binding.tvSavingsValue as TextView).apply {
                                    // Add-on orders get the labels without animation here; later
                                    // binds use applySavingsWithAnimation instead. Other orders
                                    // hide the label.
                                    if (activeOrderItem?.addOnEligible.equals("true")) {
                                        AppUtils.showView(this)
                                        AppUtils.applySavingsLabels(
                                            this,
                                            eSlotList.addOnSubTitleTxt,
                                            (binding.root as ConstraintLayout).context
                                        )
                                    } else {
                                        AppUtils.hideView(this)
                                    }
                                }
                                (binding.earliestSlotParent as ConstraintLayout).apply {
                                    alpha = 1f
                                    visibility = ViewGroup.VISIBLE
                                }
                                (binding.inputView as ConstraintLayout).apply {
                                    alpha = 1f
                                    visibility = ViewGroup.VISIBLE
                                }
                            }
                    }
                }
            }

            // Bind click listener
            AppUtils.showView(binding.earliestSlotParent as ConstraintLayout)
            (binding.earliestSlotParent as ConstraintLayout).setOnClickListener(
                DispatchingClickListener(quaretiaViewEligible, activeOrderItem, orderShipmentItem, position)
            )

        } else {
            // A shipment with a null or empty status gets a hidden card and no new click listener.
            AppUtils.hideView(binding.earliestSlotParent as ConstraintLayout)
        }

        // Set active dot indicator
        if (!holder.isActive && quaretiaViewEligible != null) {
            // Requires quaretiaViewEligible.host to be an EarliestSlotWidget; this cast sits
            // outside the try, so any other host type throws here.
            val widget = quaretiaViewEligible.host as EarliestSlotWidget
            try {
                // The dot at this position is marked selected, with hex fallbacks when the widget
                // has no earliestSlotData.
                HeadersBuilder.styleIndicatorDotsWideNullable(
                    widget.binding?.indicatorLayout,
                    position,
                    widget.earliestSlotData?.selectedIndicatorBg ?: "#25a541",
                    widget.earliestSlotData?.unselectedIndicatorBg ?: "#cec6ac"
                )
            } catch (e: Exception) {
                // The catch repeats the same call once; a second failure leaves the indicator
                // unstyled.
                try {
                    HeadersBuilder.styleIndicatorDotsWideNullable(
                        widget.binding?.indicatorLayout,
                        position,
                        widget.earliestSlotData?.selectedIndicatorBg ?: "#25a541",
                        widget.earliestSlotData?.unselectedIndicatorBg ?: "#cec6ac"
                    )
                } catch (_: Exception) {
                }
            }
        }
        // Cleared after every bind, so the next bind of this holder styles the dots unless
        // isActive is set true again in between.
        holder.isActive = false
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches item views itself; viewType is
        // ignored, as there is one layout.
        val view = inflater.inflate(R.layout.item_child_layout_new, parent, false)

        return ActiveOrderViewHolder(ActiveOrderItemBinding.bind(view))
    }
}
