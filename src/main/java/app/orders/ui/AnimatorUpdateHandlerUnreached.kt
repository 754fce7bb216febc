// Branches of AnimatorUpdateHandler (app/orders/ui/AnimatorUpdateHandler.kt) that nothing in the app
// creates (the app builds it with actions 0, 8 and 9 only): 2 and 3 (price and amount count-ups;
// databinding.PriceCounterBinding and AmountCounterBinding are missing) and 7 (an order row's colour
// fade; orderlist.OrderListView is missing). They stay here as they stood there, out of the build
// (build-excludes.txt).
package app.orders.ui

import databinding.AmountCounterBinding
import databinding.PriceCounterBinding
import orderlist.OrderListView

            2 -> (orderItemView as PriceCounterBinding).priceView.text = AppUtils.joinRupeeText(
                AppUtils.formatPrice((animator.animatedValue as Int?).toString())
            )
            3 -> (orderItemView as AmountCounterBinding).actionView.text = AppUtils.formatRupeePrice(
                (animator.animatedValue as Int).toString()
            )
            7 -> {
                val orderView = orderItemView as OrderListView
                orderView.binding?.rowView?.setBackgroundColor(animator.animatedValue as Int)
            }
