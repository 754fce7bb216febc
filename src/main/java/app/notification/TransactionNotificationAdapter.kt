package app.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.OrderUpdatesAdapter
import `in`.dmart.R
import `in`.dmart.dataprovider.model.notificationpanel.NotificationData

/**
 * The transactions tab's list (the notification-slots kind, 17, of the multi-type adapters): one
 * card per order notification with its title, text, time and "New" mark, and the order's updates
 * below it (OrderUpdatesAdapter). A tap on the card or on an update goes to [onClick].
 */
class TransactionNotificationAdapter(
    val items: ArrayList<Any?>,
    val onClick: NotificationItemListener,
    val onUpdate: NotificationItemListener,
    val kind: Int,
) : RecyclerView.Adapter<TransactionNotificationAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.notification_order_title)
        val text: TextView = view.findViewById(R.id.notification_order_text)
        val date: TextView = view.findViewById(R.id.notification_order_date)
        val unread: View = view.findViewById(R.id.notification_order_new)
        val updates: RecyclerView = view.findViewById(R.id.notification_order_updates)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_notification_order, parent, false))

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val data = items[position] as NotificationData? ?: return
        holder.title.text = data.title
        holder.text.text = data.text ?: data.message
        holder.date.text = data.dateTimeString
        holder.unread.visibility = if (data.isRead == "false") View.VISIBLE else View.GONE
        val updates = data.orderUpdates ?: emptyList()
        holder.updates.layoutManager = LinearLayoutManager(holder.itemView.context)
        holder.updates.adapter = OrderUpdatesAdapter(data, updates, position, updates.size, onClick)
        holder.itemView.setOnClickListener { onClick(holder.bindingAdapterPosition, data) }
    }
}
