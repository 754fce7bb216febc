/*
 * Counts down a modify-order window and, once a minute, shows the time left in the holder's
 * remaining-time row: days and hours while a day or more remains, then hours and minutes; when the
 * timer finishes the row is hidden.
 */
package app.orders

import android.os.CountDownTimer
import android.view.View
import `in`.dmart.dataprovider.model.orders.OrderItemV3
import app.errors.AppUtils

/**
 * The 60000 ms interval makes onTick refresh the text once a minute.
 */
class ModifyOrderCountDownTimer(
    millisInFuture: Long,
    val holder: ProductDetailViewHolder,
    val orderItem: OrderItemV3
) : CountDownTimer(
    millisInFuture,
    60000
) {

    override fun onTick(millisUntilFinished: Long) {

        AppUtils.showWithTransition(holder.binding.llModifyOrderTillRemaining)
        val time = millisUntilFinished
        // Example: 90,061,000 ms gives day 1, hours 1, minutes 1, shown as "1 Day 1 Hour
        // remaining"; counts of 0 also take the singular word because the check is <= 1.
        val day = time / (1000 * 60 * 60 * 24)
        val hours = (time - day * (1000 * 60 * 60 * 24)) / (1000 * 60 * 60)
        val minutes =
            (time - day * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60)) / (1000 * 60)
        val seconds =
            (time - day * (1000 * 60 * 60 * 24) - hours * (1000 * 60 * 60) - minutes * (1000 * 60)) / 1000

        orderItem.orderId

        var messageToShow = ""
        when {
            day > 0 -> {
                messageToShow += day.toString()
                messageToShow += if (day <= 1) " Day " else " Days "
                messageToShow += hours.toString()
                messageToShow += if (hours <= 1) " Hour " else " Hours "
            }
            else -> {
                messageToShow += hours.toString()
                messageToShow += if (hours <= 1) " Hour " else " Hours "
                messageToShow += minutes.toString()
                messageToShow += if (minutes <= 1) " Minute " else " Minutes "
            }
        }
        messageToShow = messageToShow.plus("remaining")
        holder.binding.tvModifyOrderRemainingTime.text = messageToShow


    }

    override fun onFinish() {
        holder.binding.llModifyOrderTillRemaining.visibility = View.GONE
    }


}
