/*
 * One adapter serves two layouts, chosen by the kind set in each constructor. Kind 0 is a list of
 * products with removal checkboxes, each bound by RemoveItemViewHolder; kind 1 is a row of text
 * chips with one selected position. items, config and host are stored loosely typed and cast back
 * in each override by kind, so values passed to one constructor are valid only in that kind's
 * branches. For kind 0, onCreateViewHolder inflates the cell, looks up every required child by
 * resource id and builds the binding by hand, throwing if any child is missing. onBindViewHolder
 * then passes each product and its first SKU to bindItem.
 */
package app.ui.adapter

import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.handlers.OrderActionHandler
import androidx.viewbinding.ViewBindings as ViewFinder
import app.view.navigation.CategoryFragmentHost
import app.view.navigation.ChipViewHolder
import app.videoplayer.ui.ZoomClickListener
import databinding.RemoveItemCellBinding as HomeScreenBinding
import `in`.dmart.R
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.orders.v2.activity.RemoveItemsV2Activity
import java.util.ArrayList

class RemoveItemsAdapter :
    RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * For kind 0, items holds an ArrayList of PLPProductResp and config holds an
     * OrderActionHandler; for kind 1, they hold an Array of String and a FloatArray.
     */
    val items: Any?
    val config: Any?
    @JvmField
    val host: KeyEvent.Callback
    /**
     * kind is 0 or 1. Every override treats any value other than 0 as the chip layout.
     */
    val kind: Int
    /**
     * For kind 0 this value is passed to bindItem as totalProductLists, so the shipment header
     * shows only when it is above 1. For kind 1 it is the highlighted chip's position.
     */
    var selectedIndex: Int = 0

    /**
     * The activity is kept as a KeyEvent.Callback, which activities implement.
     */
    constructor(items: ArrayList<PLPProductResp?>?, config: OrderActionHandler?, selectedIndex : Int, host: RemoveItemsV2Activity) {
        kind = 0
        this.items = items
        this.config = config
        this.selectedIndex = selectedIndex
        this.host = host
    }

    /**
     * selectedIndex is not set by this constructor, so it stays 0 and the first chip starts
     * highlighted.
     */
    constructor(host: CategoryFragmentHost, items: Array<String>, config: FloatArray) {
        kind = 1
        this.host = host
        this.items = items
        this.config = config
    }

    /**
     * For kind 0, a null items value or one that is not an ArrayList counts as 0 rows. For kind 1,
     * the cast is unchecked and throws if items is not an array.
     */
    override fun getItemCount() = when(kind) {
        0 -> (this.items as? ArrayList<*>)?.size ?: 0
        else -> (items as Array<String>).size
    }

    /**
     * Both branches evaluate to Unit, so this expression body satisfies the Unit return type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) = when (kind) {
        0 -> {
            val removeItemHolder = holder as RemoveItemViewHolder

            // This cast is unchecked: the element type is not verified, so a wrong element only
            // fails when it is used.
            val productList = this.items as ArrayList<PLPProductResp>?

            removeItemHolder.itemView.visibility = View.VISIBLE
            // Visibility is set back to VISIBLE before binding, so a recycled row that was hidden
            // reappears. Any exception during lookup or binding, such as an empty skusList, hides
            // this row instead of crashing the list. A null skusList gives a null SKU, and
            // bindItem then binds nothing.
            try {
                val item: PLPProductResp? = productList?.get(position)
                // Only the first SKU of each product is shown.
                val sku = productList?.get(position)?.skusList?.get(0)

                removeItemHolder.bindItem(position, item, sku,this.config as OrderActionHandler?, this.selectedIndex)
            } catch (e : Exception) {
                removeItemHolder.itemView.visibility = View.GONE
            }
        }
        else -> {
            val view = holder as ChipViewHolder

            val labels = items as Array<String>

            // If position is past the labels, the chip keeps its previous text.
            if (position < labels.size) {
                view.textView.text = labels[position]
            }
            val selected = selectedIndex

            val indicator = view.indicatorView

            val clickable = view.clickableView

            // Selection is reapplied on every bind, so a recycled chip view never keeps a stale
            // highlight. For example, with selectedIndex 2, only position 2 shows its indicator.
            if (position == selected) {
                clickable.isSelected = true
                indicator.visibility = View.VISIBLE
            } else {
                clickable.isSelected = false
                indicator.visibility = View.INVISIBLE
            }
            // setOnClickListener replaces any listener left from the view's previous position, so
            // each chip reports its current position.
            clickable.setOnClickListener(ZoomClickListener(this, position, 1))
        }
    }

    /**
     * viewType is ignored; the layout depends only on kind, so one adapter never mixes both cell
     * types.
     */
    override  fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (kind) {

            0 -> {
                val inflate: View = com.google.android.gms.measurement.internal.SmallHelpers.inflate(
                    parent, R.layout.cell_remove_item_detail, parent, false)

                // Each required child view is looked up in turn; the first missing one is reported
                var missingId = 2131362190
                // missingId is updated before each lookup, so when the chain falls through it
                // names exactly the id whose lookup returned null. Lookups stop at the first
                // missing child.
                val group = ViewFinder.findChildViewById(inflate, 2131362190) as Group?
                if (group != null) {
                    missingId = 2131362191
                    val checkBox = ViewFinder.findChildViewById(inflate, 2131362191) as CheckBox?
                    if (checkBox != null) {
                        missingId = 2131362553
                        if ((ViewFinder.findChildViewById(inflate, 2131362553) as Guideline?) != null) {
                            missingId = 2131362713
                            val imageView1 = ViewFinder.findChildViewById(inflate, 2131362713) as ImageView?
                            if (imageView1 != null) {
                                missingId = 2131362714
                                val imageView2 = ViewFinder.findChildViewById(inflate, 2131362714) as ImageView?
                                if (imageView2 != null) {
                                    missingId = 2131364406
                                    val linearLayout = ViewFinder.findChildViewById(inflate, 2131364406) as LinearLayout?
                                    if (linearLayout != null) {
                                        missingId = 2131364781
                                        val textView1 = ViewFinder.findChildViewById(inflate, 2131364781) as TextView?
                                        if (textView1 != null) {
                                            missingId = 2131365365
                                            val textView2 = ViewFinder.findChildViewById(inflate, 2131365365) as TextView?
                                            if (textView2 != null) {
                                                missingId = 2131365366
                                                val textView3 = ViewFinder.findChildViewById(inflate, 2131365366) as TextView?
                                                if (textView3 != null) {
                                                    missingId = 2131365367
                                                    val textView4 = ViewFinder.findChildViewById(inflate, 2131365367) as TextView?
                                                    if (textView4 != null) {
                                                        missingId = 2131365368
                                                        val textView5 = ViewFinder.findChildViewById(inflate, 2131365368) as TextView?
                                                        if (textView5 != null) {
                                                            missingId = 2131365369
                                                            val textView6 = ViewFinder.findChildViewById(inflate, 2131365369) as TextView?
                                                            if (textView6 != null) {
                                                                missingId = 2131365370
                                                                val textView7 = ViewFinder.findChildViewById(inflate, 2131365370) as TextView?
                                                                if (textView7 != null) {
                                                                    missingId = 2131365371
                                                                    val textView8 = ViewFinder.findChildViewById(inflate, 2131365371) as TextView?
                                                                    if (textView8 != null) {
                                                                        missingId = 2131365372
                                                                        val textView9 = ViewFinder.findChildViewById(inflate, 2131365372) as TextView?
                                                                        if (textView9 != null) {
                                                                            missingId = 2131365398
                                                                            val textView10 = ViewFinder.findChildViewById(inflate, 2131365398) as TextView?
                                                                            if (textView10 != null) {
                                                                                missingId = 2131365407
                                                                                val textView11 = ViewFinder.findChildViewById(inflate, 2131365407) as TextView?
                                                                                if (textView11 != null) {
                                                                                    missingId = 2131365410
                                                                                    val textView12 = ViewFinder.findChildViewById(inflate, 2131365410) as TextView?
                                                                                    if (textView12 != null) {
                                                                                        // The layout's root must be a ConstraintLayout, or
                                                                                        // this cast throws a ClassCastException.
                                                                                        val rootLayout = inflate as ConstraintLayout
                                                                                        // The arguments must follow the binding
                                                                                        // constructor's parameter order. Swapping two views
                                                                                        // of the same type still compiles but binds the
                                                                                        // wrong labels.
                                                                                        val viewBind = HomeScreenBinding(
                                                                                            rootLayout, group, checkBox, imageView1,
                                                                                            imageView2, linearLayout, textView1, textView2,
                                                                                            textView3, textView4, textView5, textView6,
                                                                                            textView7, textView8, textView9, textView10,
                                                                                            textView11, textView12
                                                                                        )
                                                                                        return RemoveItemViewHolder(this,viewBind)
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
                }
                // This is reached only when a lookup returned null. getResourceName turns the
                // numeric id into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(missingId)
                )
            }
            else -> {
                // The chip cell is inflated from the host's context rather than from parent's
                // context, and it is not attached to parent.
                val view = LayoutInflater.from((host as CategoryFragmentHost).context).inflate(R.layout.item_quantity, parent, false)
                ChipViewHolder(view)
            }
        }
    }
}
