/*
 * Renders one row per shipment of a single order shown at orderPosition in an order list.
 * onCreateViewHolder inflates the shipment row, looks up each required child in a fixed order and
 * wraps them in a ShipmentRowBinding held by ProductHeaderViewHolder. onBindViewHolder fills that
 * binding from the ShipmentsItem at the position, taking labels, colours and flags from
 * DmUiHelper's order page and reschedule settings. The header block (name, id, status, item count,
 * weight) shows only when the order has more than one shipment, while the revised-time footer and
 * the slot date and time are bound for every non-null shipment. The change-slot view hands clicks
 * to actions through DispatchClickListener.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import address.session.DmUiHelper
import app.handlers.OrderActionHandler
import app.home.adapter.DispatchClickListener
import app.orders.ProductHeaderViewHolder
import app.orders.TextColorAction
import app.pref.ViewHelper
import app.text.StringUtils
import orderlisting.RescheduleActions
import databinding.ShipmentRowBinding as PageBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import `in`.dmart.R
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import `in`.dmart.dataprovider.model.orders.ShipmentsItem
import app.errors.AppUtils

/**
 * orderPosition and orderItem identify the parent order and are passed on to the change-slot click
 * handler; list supplies one row per element.
 */
class ShipmentListAdapter(
    private val orderPosition: Int,
    private val orderItem: OrderItemV3?,
    private val list: List<ShipmentsItem?>?,
    private val listener: OrderActionHandler?,
    private val actions: RescheduleActions?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Each child must be found before the next one is looked up; the first missing child ends the
     * chain and the method throws with that child's resource name, so a row lacking any listed
     * child fails here rather than during binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(2131558741, parent, false)
        // Each lookup records its id so a missing child can be reported by name
        var missingId = 2131363144
        val relativeLayout1 = ViewFinder.findChildViewById(view, 2131363144) as RelativeLayout?
        if (relativeLayout1 != null) {
            missingId = 2131363516
            val linearLayout1 = ViewFinder.findChildViewById(view, 2131363516) as LinearLayout?
            if (linearLayout1 != null) {
                missingId = 2131363518
                // This child is only checked for presence and is not passed to the binding.
                if ((ViewFinder.findChildViewById(view, 2131363518) as LinearLayout?) != null) {
                    // The inflated root must itself be a LinearLayout; it becomes the binding's
                    // root.
                    val rootLayout = view as LinearLayout
                    missingId = 2131364408
                    // Another presence-only check; this child is not kept either.
                    if ((ViewFinder.findChildViewById(view, 2131364408) as LinearLayout?) != null) {
                        missingId = 2131364414
                        val linearLayout2 = ViewFinder.findChildViewById(view, 2131364414) as LinearLayout?
                        if (linearLayout2 != null) {
                            missingId = 2131364415
                            val relativeLayout2 = ViewFinder.findChildViewById(view, 2131364415) as RelativeLayout?
                            if (relativeLayout2 != null) {
                                missingId = 2131365032
                                val textView1 = ViewFinder.findChildViewById(view, 2131365032) as TextView?
                                if (textView1 != null) {
                                    missingId = 2131365133
                                    val textView2 = ViewFinder.findChildViewById(view, 2131365133) as TextView?
                                    if (textView2 != null) {
                                        missingId = 2131365134
                                        val textView3 = ViewFinder.findChildViewById(view, 2131365134) as TextView?
                                        if (textView3 != null) {
                                            missingId = 2131365212
                                            val textView4 = ViewFinder.findChildViewById(view, 2131365212) as TextView?
                                            if (textView4 != null) {
                                                missingId = 2131365376
                                                val textView5 = ViewFinder.findChildViewById(view, 2131365376) as TextView?
                                                if (textView5 != null) {
                                                    missingId = 2131365377
                                                    val textView6 = ViewFinder.findChildViewById(view, 2131365377) as TextView?
                                                    if (textView6 != null) {
                                                        missingId = 2131365408
                                                        val textView7 = ViewFinder.findChildViewById(view, 2131365408) as TextView?
                                                        if (textView7 != null) {
                                                            missingId = 2131365409
                                                            val textView8 = ViewFinder.findChildViewById(view, 2131365409) as TextView?
                                                            if (textView8 != null) {
                                                                missingId = 2131365410
                                                                val textView9 = ViewFinder.findChildViewById(view, 2131365410) as TextView?
                                                                if (textView9 != null) {
                                                                    missingId = 2131365411
                                                                    val textView10 = ViewFinder.findChildViewById(
                                                                        view,
                                                                        2131365411
                                                                    ) as TextView?
                                                                    if (textView10 != null) {
                                                                        missingId = 2131365602
                                                                        // The last child is taken as a plain View with no
                                                                        // type cast.
                                                                        val lastView: View? =
                                                                            ViewFinder.findChildViewById(view, 2131365602)
                                                                        if (lastView != null) {
                                                                            // Arguments are positional, so their order must
                                                                            // match the binding's constructor; the two
                                                                            // presence-only children are left out.
                                                                            val binding = PageBinding(
                                                                                rootLayout, relativeLayout1, linearLayout1,
                                                                                linearLayout2, relativeLayout2, textView1,
                                                                                textView2, textView3, textView4, textView5,
                                                                                textView6, textView7, textView8, textView9,
                                                                                textView10, lastView
                                                                            )
                                                                            return ProductHeaderViewHolder(binding)
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, and missingId then holds that lookup's id;
        // for instance, if the first two children exist but the third does not, the third id's
        // name is reported.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return list?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val headerViewHolder = holder as ProductHeaderViewHolder


        val shipmentsItem = list?.get(position)
        // Used only to decide whether the per-shipment header shows; a null list counts as 0.
        val shipmentCount = if (list != null) list.size else 0
        // Binding a shipment requires its order
        val orderItem = orderItem!!
        val binding: PageBinding = headerViewHolder.binding
        val context: Context? = (binding.rootLayout as LinearLayout).context
        // With a null element, the row's views are left as they are.
        if (context != null && shipmentsItem != null) {
            val labelLayout = binding.labelText as RelativeLayout
            val containerLayout = binding.containerLayout as RelativeLayout
            // A list of size 1 hides the header and label; a list of size 2 shows them on both
            // rows.
            if (shipmentCount <= 1) {
                AppUtils.hideView(containerLayout)
                AppUtils.hideView(labelLayout)
            } else {
                AppUtils.showView(containerLayout)
                AppUtils.showView(labelLayout)
                val itemListText = binding.itemList as TextView
                itemListText.text = shipmentsItem.shipmentName
                val actionImageText = binding.actionImage as TextView
                // For example, shipment id 12 is shown as "# 12".
                actionImageText.text = "# " + shipmentsItem.shipmentId
                val workshopText = binding.progressBar as TextView
                if (ViewHelper.isNotEmpty(shipmentsItem.shipmentStatusText)) {
                    AppUtils.showView(workshopText)
                    workshopText.text = shipmentsItem.shipmentStatusText
                } else {
                    AppUtils.hideView(workshopText)
                }
                // The handler colours the status text from shipmentStatus, and it runs even when
                // the text view was just hidden.
                if (listener != null) listener.applyStatusColor(
                    context,
                    shipmentsItem.shipmentStatus,
                    workshopText
                )
                val titleText = binding.titleText as TextView
                // total combines R.string.total with the configured items label; the line below
                // puts the item count first, so a count of 3 shows "3 " followed by total.
                val total =
                    StringUtils.getStringOrDefault(
                        R.string.total,
                        DmUiHelper.getOrderPage()?.weightQuote?.itemsText
                    )
                titleText.text = "${shipmentsItem.shipmentItemCount} $total"

                val contentLayout = binding.contentLayout as LinearLayout
                // Weight shows only when the configured flag is exactly the string "true" and the
                // shipment has a non-blank total weight; any other flag value hides the weight
                // block.
                val enable: String =
                    StringUtils.emptyIfBlank(DmUiHelper.getOrderPage()?.weightQuote?.enable)
                val totalWeight = shipmentsItem.totalWeight
                if (enable == "true" && totalWeight != null && !StringUtils.isBlank(totalWeight)) {
                    val totalText =
                        StringUtils.getStringOrDefault(
                            R.string.only_approx,
                            DmUiHelper.getOrderPage()?.weightQuote?.approxText
                        )
                    AppUtils.showView(contentLayout)
                    val subtitleText = binding.subtitleText as TextView
                    // Both the approximate label and the weight go through setTextOrHide, so each
                    // is handled separately.
                    ViewHelper.setTextOrHide(subtitleText, totalText)
                    val priceText = binding.priceText as TextView
                    ViewHelper.setTextOrHide(priceText, shipmentsItem.totalWeight)
                } else {
                    AppUtils.hideView(contentLayout)
                }
            }

            // A non-blank revisedTime turns on the reschedule footer whatever the shipment count;
            // otherwise the footer is hidden.
            val revisedTime = shipmentsItem.revisedTime
            val footerLayout = binding.footerLayout as LinearLayout
            if (revisedTime != null && !StringUtils.isBlank(revisedTime)) {
                AppUtils.showView(footerLayout)
                // Background and stroke colours come from the reschedule settings, with the named
                // colour resources passed as defaults.
                val border =
                    AppUtils.createSolidRoundedDrawable(
                        1,
                        4,
                        context,
                        StringUtils.getStringOrDefault(
                            R.string.default_color_F7EAB7,
                            DmUiHelper.getRescheduleAndCancellation()?.orderDetailRescheduleBgColor
                        ),
                        StringUtils.getStringOrDefault(
                            R.string.default_color_DDB010,
                            DmUiHelper.getRescheduleAndCancellation()?.orderDetailRescheduleStrokeColor
                        )
                    )
                footerLayout.background = border

                // Each TextColorAction runs in its own try, so a failure in the first neither
                // skips the second nor aborts the rest of the bind; exceptions are dropped without
                // logging.
                try {
                    TextColorAction(binding, 0).invoke()
                } catch (ignored: Exception) {

                }

                try {
                    TextColorAction(binding, 1).invoke()
                } catch (e: Exception) {

                }

                val imageViewText = binding.imageView as TextView
                imageViewText.text = StringUtils.getStringOrDefault(
                    R.string.reschedule_delivery_within_hour,
                    DmUiHelper.getRescheduleAndCancellation()?.orderDetailRescheduleTitle
                )

                val badgeImageText = binding.badgeImage as TextView
                // The revised time itself is shown beside the reschedule title.
                AppUtils.setTextOrEmpty(badgeImageText, revisedTime)
            } else {
                AppUtils.hideView(footerLayout)
            }

            val thumbnailImageText = binding.thumbnailImage as TextView
            // Date and time are joined on two lines; for example, date D and time T give "D", a
            // line break, then "T".
            thumbnailImageText.text =
                shipmentsItem.shipmentSlotDate + "\n" + shipmentsItem.shipmentSlotTime
            // Only the exact string "true" enables slot change; null or any other value hides the
            // view.
            val changeSlotAllowed: Boolean =
                shipmentsItem.isChangeSlotAllowed == "true"
            val animationView = binding.animationView as TextView
            if (changeSlotAllowed) AppUtils.showView(animationView) else AppUtils.hideView(animationView)
            // The listener is attached even when the view is hidden, and passes actions the order
            // position, order, row position and shipment.
            animationView.setOnClickListener(
                DispatchClickListener(actions, orderPosition, orderItem, position, shipmentsItem)
            )
        }
    }
}
