/*
 * Feeds a RecyclerView of PLPProductResp rows and picks one of four row layouts for each item.
 * Product-card rows receive the colours, savings settings, click handler and dispatcher given to
 * the constructor. getItemViewType turns each position into a number from the item's nav flags,
 * and onCreateViewHolder maps that number to a binding and view holder. Nav holders receive the
 * adapter itself, which exposes showPreviousPage and showNextPage to run the constructor's
 * navigation callbacks. The companion applyBorderColors restyles a row's background through
 * parseColorOrDefault, so a bad colour string becomes transparent instead of failing.
 */
package app.listeners

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import app.bogo2.PageNavigationAction
import app.bogo2.ProductListFragment

import app.pref.AdapterBinder
import actions.TaggedAction

import app.plp.bogo.ProductCardViewHolder
import app.plp.card.ProductViewHolder
import app.splash.ReceiverDispatcher
import app.fenvevio.adapter.FenveVioBaseAdapter
import app.ui.binding.LinearItemBinding
import app.ui.binding.LinearItemRightBinding
import app.ui.binding.StoreItemBinding
import widget.product.PlpProductViewHolder
import widget.product.PlpRightNavViewHolder

import `in`.dmart.dataprovider.model.bogo.Selection
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * The init block copies the constructor values into private fields. mList is kept by reference as
 * items, so changes the caller later makes to that list change what this adapter reports.
 */
class BogoNavProductAdapter(
    private val context: Context,
    mList: ArrayList<PLPProductResp?>,
    modelId: Int,
    productItems: ArrayList<*>?,
    selection: Selection?,
    bgColor: String?,
    showSavings: Boolean,
    fragment: ProductListFragment?,
    minSavePercent: Int,
    maxSavePercent: Int,
    onPreviousClick: PageNavigationAction, onNextClick: PageNavigationAction, Callback: ReceiverDispatcher?
) : FenveVioBaseAdapter(mList, modelId, null, null, fragment, null), AdapterBinder {

    private val productItems: ArrayList<*>?
    private val selection: Selection?
    private val bgColor: String?
    private val showSavings: Boolean
    private val minSavePercent: Int
    private val maxSavePercent: Int
    val items: ArrayList<PLPProductResp?>
    private val onPreviousClick: PageNavigationAction
    private val onNextClick: PageNavigationAction
    private val Callback: ReceiverDispatcher?

    private val VIEW_TYPE_PLACEHOLDER: Int = 1
    private val VIEW_TYPE_LEFT_NAV: Int = 2
    private val VIEW_TYPE_RIGHT_NAV: Int = 3

    init {
        this.items  = mList
        this.productItems = productItems
        this.selection = selection
        this.bgColor = bgColor
        this.showSavings = showSavings
        this.minSavePercent = minSavePercent
        this.maxSavePercent = maxSavePercent
        this.onPreviousClick = onPreviousClick
        this.onNextClick = onNextClick
        this.Callback = Callback
    }

    /** The page navigation the nav rows' taps run (the fragment's previous / next page). */
    fun showPreviousPage() = onPreviousClick()

    fun showNextPage() = onNextClick()

    /**
     * Null placeholder entries are counted too, so every position from 0 to size - 1 is a valid
     * index for getItemViewType.
     */
    override fun getItemCount(): Int = items.size

    /**
     * The checks run in order: null gives 1, then showBottomLeftNav true gives 2, then
     * showBottomRightNav true gives 3, and anything else gives 0. An item with both flags set
     * therefore gets 2. A flag that is false or null falls through to the next check.
     */
    override fun getItemViewType(position: Int): Int {

        return if (items[position] == null) {
            VIEW_TYPE_PLACEHOLDER
        } else if (items[position]?.showBottomLeftNav == true) {
            VIEW_TYPE_LEFT_NAV
        } else if (items[position]?.showBottomRightNav == true) {
            VIEW_TYPE_RIGHT_NAV
        } else
            0
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int ): RecyclerView.ViewHolder {

        when (viewType) {
            // Type 0 builds the product card, which also receives rowClickHandler, Callback and
            // this adapter.
            0 -> {
                val binding =
                    StoreItemBinding.inflate(LayoutInflater.from(parent.context), parent)

                return ProductCardViewHolder(
                    context, binding, productItems, bgColor, showSavings, minSavePercent,
                    maxSavePercent, rowClickHandler, Callback, this
                )
            }

            VIEW_TYPE_LEFT_NAV -> {
                // The false argument leaves attaching to RecyclerView, which adds holder views
                // itself.
                val binding =
                    LinearItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PlpProductViewHolder(this, binding)
            }

            VIEW_TYPE_RIGHT_NAV -> {
                val binding =
                    LinearItemRightBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return PlpRightNavViewHolder(this, binding)
            }

            else -> {
                // Placeholder row
                val binding =
                    StoreItemBinding.inflate(LayoutInflater.from(parent.context), parent)
                // VIEW_TYPE_PLACEHOLDER (1) has no branch of its own and ends up here, as does any
                // type outside 0, 2 and 3.
                return ProductViewHolder(binding, this)
            }
        }
    }



    /**
     * This property is initialised during construction, after the init block. It is therefore
     * ready before RecyclerView first calls onCreateViewHolder.
     */
    private val rowClickHandler = TaggedAction(this, 4)


    companion object {

        fun applyBorderColors(
            adapter: BogoNavProductAdapter,
            linearLayout: LinearLayout,
            bgColor: String?,
            borderColor: String?

        ) {
            // Any failure leaves the layout's existing look unchanged. This includes a background
            // that is null or not a GradientDrawable.
            try {
                val background = linearLayout.background as GradientDrawable
                // mutate gives this view its own drawable state, so the stroke and fill set below
                // do not spread to other views that share the same background resource.
                background.mutate()
                // The stroke is 1.2 dp converted to pixels. An unparseable or null borderColor
                // makes the stroke transparent.
                background.setStroke(
                    AppViewHelpers.dpToPx(1.200f, adapter.context), adapter.parseColorOrDefault(borderColor)
                )
                background.setColor(adapter.parseColorOrDefault(bgColor))
                linearLayout.invalidate()
            } catch (e: java.lang.Exception) {

            }
        }

    }

    /**
     * A null input is routed into the catch so that it shares the fallback. For example, "#FF0000"
     * returns opaque red, while null or "notacolor" returns fully transparent.
     */
    fun parseColorOrDefault(colorHex: String?): Int {
        return try {

            if (colorHex == null)
                throw java.lang.Exception()
            val color = Color.parseColor(colorHex)
            color
        } catch (e: java.lang.Exception) {
            Color.parseColor("#00000000")
        }

    }
}
