/*
 * Shows PLPProductResp rows in a RecyclerView, choosing by mode between ProductViewHolder (mode 0)
 * and OrderSkuViewHolder (any other value), both built on the same row binding. Because the mode
 * is fixed per adapter, onCreateViewHolder and onBindViewHolder agree on the holder type, and
 * viewType is never consulted. A row whose bind throws is logged and hidden instead of failing the
 * list.
 */
package app.ui.adapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.handlers.OrderActionHandler
import app.orders.ProductViewHolder
import app.order.items.OrderSkuViewHolder
import databinding.OrderProductRowBinding as PageBinding
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

class ProductListAdapter(
    private val list: List<*>?,
    private val listener: OrderActionHandler?,
    private val mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * viewType is ignored because every row in one adapter shares the holder type chosen by mode.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return when (mode) {
            0 -> {
                val binding = PageBinding.inflateFirst(LayoutInflater.from(parent.context), parent)

                return ProductViewHolder(binding)
            }

            else -> {
                val binding = PageBinding.inflateFirst(LayoutInflater.from(parent.context), parent)

                return OrderSkuViewHolder(binding)
            }
        }
    }

    override fun getItemCount(): Int {
        return when (mode) {
            else -> {
                // A null list counts as zero rows.
                return list?.size ?: 0
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        when (mode) {
            0 -> {
                val productViewHolder = holder as ProductViewHolder
                // Visibility is reset first because a recycled holder may have been hidden by an
                // earlier failed bind.
                holder.itemView.visibility = View.VISIBLE
                try {
                    // A null list or element passes null to bind; an element that is not a
                    // PLPProductResp throws ClassCastException inside the try and so hides the
                    // row.
                    productViewHolder.bind(list?.get(position) as PLPProductResp?, listener)
                } catch (e: Exception) {
                    Log.e("ProductListAdapter", "Failed to bind row at $position", e)
                    holder.itemView.visibility = View.GONE
                }
            }

            else -> {
                val orderSkuViewHolder = holder as OrderSkuViewHolder
                holder.itemView.visibility = View.VISIBLE
                try {
                    // Same recovery as mode 0: any exception from the cast or bind hides only this
                    // row.
                    orderSkuViewHolder.bind(list?.get(position) as PLPProductResp?, listener)
                } catch (e: Exception) {
                    Log.e("ProductListAdapter", "Failed to bind row at $position", e)
                    holder.itemView.visibility = View.GONE
                }
            }
        }
    }


}
