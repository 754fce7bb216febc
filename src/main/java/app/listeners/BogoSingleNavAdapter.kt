/*
 * Feeds a RecyclerView of PLPProductResp rows using three layouts: a placeholder for null entries,
 * a nav row for items flagged showBottomLeftNav, and a ClassificationViewHolder card for
 * everything else. The constructor's display settings, rowClickHandler and Callback go to each
 * card. The nav holder receives the adapter, whose showPreviousPage and showNextPage run the
 * constructor's navigation callbacks. The companion applyBorderColors recolours a row's background
 * through parseColorOrDefault.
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

import app.plp.bogo.ClassificationViewHolder
import app.plp.card.ProductViewHolder
import app.splash.ReceiverDispatcher
import app.fenvevio.adapter.FenveVioBaseAdapter
import app.ui.binding.ItemLayoutBinding
import app.ui.binding.ProductCardBinding
import widget.product.PlpSingleNavViewHolder

import `in`.dmart.dataprovider.model.bogo.Selection
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp

/**
 * mList is stored by reference as items and is also passed to FenveVioBaseAdapter. No count
 * override is declared here.
 */
class BogoSingleNavAdapter(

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
    private val VIEW_TYPE_NAV: Int = 2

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

    /** The page navigation the nav row's taps run (the fragment's previous / next page). */
    fun showPreviousPage() = onPreviousClick()

    fun showNextPage() = onNextClick()

    /**
     * The order is: null gives 1, then showBottomLeftNav true gives 2, then everything else gives
     * 0. showBottomRightNav is never consulted, so a right-nav item renders as a normal card.
     */
    override fun getItemViewType(position: Int): Int {

        return if (items[position] == null) {
            VIEW_TYPE_PLACEHOLDER
        } else if (items[position]?.showBottomLeftNav == true) {
            VIEW_TYPE_NAV
        } else
            0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Only types 1 and 2 are matched explicitly. Type 0 and any other value fall to the
        // product card.
        if (viewType == VIEW_TYPE_PLACEHOLDER) {
            // Inflate placeholder layout
            val binding = ProductCardBinding.inflate(LayoutInflater.from(parent.context), parent)
            // The placeholder inflates the same ProductCardBinding as product rows and differs
            // only in its holder.
            return ProductViewHolder(binding, this)
        } else if (viewType == VIEW_TYPE_NAV) {
            val binding =
                ItemLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // The nav row is inflated without attaching, because RecyclerView attaches holder
            // views itself.
            return PlpSingleNavViewHolder(this, binding)
        } else {
            val binding =
                ProductCardBinding.inflate(LayoutInflater.from(parent.context), parent)
            return ClassificationViewHolder(
                binding,
                this.productItems,
                this.bgColor,
                this.showSavings,
                this.minSavePercent,
                this.maxSavePercent,
                this.rowClickHandler,
                this.Callback,
                this
            )
        }
    }

    /**
     * null and unparseable strings both end in the catch and yield transparent. For example,
     * "#00FF00" gives green and "" gives transparent.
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

    companion object {

        fun applyBorderColors(
            adapter: BogoSingleNavAdapter,
            linearLayout: LinearLayout,
            bgColor: String?,
            borderColor: String?

        ) {
            // The cast fails for a null or non-GradientDrawable background. The empty catch then
            // leaves the row as it was.
            try {
                val background = linearLayout.background as GradientDrawable
                // mutate keeps the stroke and colour changes on this view's drawable instead of
                // every view sharing that resource.
                background.mutate()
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
         * Although it is declared after the companion, this initialiser runs during construction
         * after init. So it is set before any holder is created.
         */
        private val rowClickHandler = TaggedAction(this, 5)


}
