/*
 * Backs a RecyclerView with a shared mixed list in which null entries are loader rows and every
 * other entry is a product row. getItemViewType picks the row kind and onCreateViewHolder builds a
 * matching holder. Both kinds inflate SectionBinding, and each holder gets this adapter as its
 * binder.
 */
package app.home.widget

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.fenvevio.adapter.FenveVioBaseAdapter
import app.pref.AdapterBinder
import app.splash.ReceiverDispatcher
import app.ui.binding.SectionBinding
import app.widget.segment.TortaLioHolder2
import actions.TaggedAction
import app.plp.card.ProductViewHolder
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext
import widget.product.PlpProductViewHolder

class HomeWidgetAdapter(
    private val mList: ArrayList<Any?>,
    componentID: Int,
    context: WidgetContext,

    quaretiaWidgetHolder: TortaLioHolder2?,
    actionIdentifier: TaggedAction?,
    private val onUpdateForm: ReceiverDispatcher
) : FenveVioBaseAdapter(mList, componentID, context, null, quaretiaWidgetHolder, actionIdentifier),
    AdapterBinder {

    private val loaderViewType = 1

    override fun getItemCount(): Int = mList.size
    /**
     * Example: for the list [a, null], position 0 gives type 0 and position 1 gives loaderViewType
     * (1), so the trailing null gets a ProductViewHolder.
     */
    override fun getItemViewType(position: Int): Int =
        if (mList[position] == null) loaderViewType else 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val listItemBinding = SectionBinding.inflate(LayoutInflater.from(parent.context), parent)
            // Only product rows get the form dispatcher.
            PlpProductViewHolder(listItemBinding, onUpdateForm, this)
        } else {
            val listItemBinding = SectionBinding.inflate(LayoutInflater.from(parent.context), parent)
            ProductViewHolder(listItemBinding, this)
        }
    }
}
