/*
 * Shows order-update notifications as rows that all use one inflated layout. onCreateViewHolder
 * looks up the required child views, wraps them in a MultiLayoutBinding and keeps it in a
 * ConstraintHolder. onBindViewHolder casts the binding's generic slots back to concrete view types
 * to fill in the date, message, divider and bell icon. It then attaches an ActionClickListener
 * that is given this adapter. The viewType parameter of onCreateViewHolder is ignored, so every
 * row uses the same layout.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import `in`.dmart.R
import androidx.viewbinding.ViewBindings
import app.notification.NotificationItemListener
import app.ui.binding.MultiLayoutBinding
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.notificationpanel.NotificationData
import `in`.dmart.dataprovider.model.notificationpanel.OrderUpdatesItem

class OrderUpdatesAdapter constructor(
    @JvmField
    val notificationData: NotificationData,
    val myOffersData: List<OrderUpdatesItem?>,
    @JvmField
    val viewType: Int,
    val listSize: Int,
    val notificationItemListener: NotificationItemListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The row listener under the name the click handler (ActionClickListener 0) reads. */
    @JvmField
    val listener: NotificationItemListener? = notificationItemListener

    /**
     * The views are looked up in turn, and missingId moves to the next id only after the previous
     * view is found. The exception at the end therefore names the first view that is absent.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.ads_item_main_row_arrow_date, parent, false)

        // id of the view being looked up, reported if it is missing
        var missingId = R.id.img_notification_icon
        val iconImage = ViewBindings.findChildViewById<ImageView>(view, missingId)
        if (iconImage != null) {
            missingId = R.id.tv_date_time
            val dateText = ViewBindings.findChildViewById<TextView>(view, missingId)
            if (dateText != null) {
                missingId = R.id.tv_message
                val description = ViewBindings.findChildViewById<TextView>(view, missingId)
                if (description != null) {
                    missingId = R.id.view_divider
                    val divider = ViewBindings.findChildViewById<View>(view, missingId)
                    if (divider != null) {
                        val binding = MultiLayoutBinding(
                            view as ConstraintLayout,
                            iconImage,
                            dateText,
                            description,
                            divider,
                            14,
                            false
                        )
                        return ConstraintHolder(binding)
                    }
                }
            }
        }
        // This line is reached only when one lookup returned null. getResourceName turns the id
        // into its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The count comes from myOffersData, but divider visibility in onBindViewHolder is driven by
     * the separate listSize.
     */
    override fun getItemCount(): Int = myOffersData.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item may be null. The date and message are then set to null, which clears any text
        // left over from a recycled row.
        val model = myOffersData[position]
        // The cast throws ClassCastException for any holder not created by onCreateViewHolder
        // above.
        holder as ConstraintHolder

        // Here binding is ads_item_main_row_arrow_date layout
        // Layout has one divider(firstView), one image(secondView),
        // dateText(labelobject) & description(thirdView)

        val parentBinding = holder.binding

        val dateText = parentBinding.labelObject as TextView
        dateText.text = model?.dateTimeString

        val description = parentBinding.thirdView as TextView
        description.text = model?.message

        val divider = parentBinding.firstView
        // Example: with listSize 3, rows 0 and 1 show the divider and row 2 hides it. A one-item
        // list shows no divider.
        if (listSize > 1 && position != (listSize - 1))
            AppUtils.showView(divider)
        else
            AppUtils.hideView(divider)

        val iconImage = parentBinding.secondView as ImageView
        // Only the first row gets the active bell. Both branches set an image, so a recycled row
        // never keeps the active icon from position 0.
        if (position == 0)
            iconImage.setImageResource(R.drawable.notification_bell_second_row_active)
        else
            iconImage.setImageResource(R.drawable.notification_bell_second_row_inactive)

        // The listener is replaced on every bind. It receives the adapter and the action code 0,
        // not the row position.
        holder.itemView.setOnClickListener(ActionClickListener(this, 0))
    }
}
