/*
 * Supplies text rows for a spinner or list from one of two kinds of item list. In mode 1 each item
 * is read as a nullable String; in mode 0 each item is read as a ShipmentsAllowedForCancellation
 * and its displayText is shown. The mode is fixed at construction: the ArrayList constructor picks
 * 1 when any element is a String and 0 otherwise, and the List constructor always picks 1. Both
 * getView and getDropDownView build a fresh TextView through createItemView, so closed and open
 * rows look the same.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import app.font.FontLoader
import `in`.dmart.R
import `in`.dmart.dataprovider.model.orders.ShipmentsAllowedForCancellation
import app.errors.AppUtils

class DropDownAdapter : ArrayAdapter<Any?> {
    /**
     * Either 0 or 1, set once in a constructor; selects how createItemView reads items[position].
     */
    private val mode: Int
    private val items: List<Any?>?

    constructor(context: Context, listOfDropDownItems: ArrayList<out Any?>) : super(
        context, android.R.layout.simple_list_item_1, listOfDropDownItems as MutableList<Any?>
    ) {
        // For example, [null, "A"] gives mode 1, while an empty list or one holding only shipment
        // objects gives mode 0.
        mode = if (listOfDropDownItems.any { it is String }) 1 else 0
        this.items = listOfDropDownItems
    }

    /**
     * Mode is forced to 1 without inspecting the elements, and items may be null.
     */
    constructor(context: Context, items: List<Any?>?) : super(
        context, android.R.layout.simple_list_item_1, items
    ) {
        mode = 1
        this.items = items
    }

    /**
     * Both branches inflate without a parent and apply the same padding, zero minimum height and
     * semibold 14 text; only the source of the text differs.
     */
    fun createItemView(position: Int): TextView {
        return when (mode) {
            0 -> {
                // Plain text row with horizontal padding only
                val textView = LayoutInflater.from(context).inflate(
                    android.R.layout.simple_list_item_1, null
                ) as TextView

                textView.setPadding(
                    textView.context.resources.getDimensionPixelSize(R.dimen.divider_margin_start), 0,
                    textView.context.resources.getDimensionPixelSize(R.dimen.divider_margin_start), 0
                )
                // Overrides any minimum height the inflated layout sets, so the row height follows
                // its text with zero vertical padding.
                textView.minHeight = 0

                // Font and text size
                val typeface: Typeface? = FontLoader.loadFont(R.font.semibold, textView.context)
                textView.textSize = 14f
                textView.typeface = typeface
                val shipmentsAllowedForCancellation: ShipmentsAllowedForCancellation? =
                    (items as ArrayList<ShipmentsAllowedForCancellation?>)[position]
                // A null entry passes null text instead of being dereferenced.
                AppUtils.setTextOrEmpty(
                    textView,
                    if (shipmentsAllowedForCancellation != null) shipmentsAllowedForCancellation.displayText else null
                )
                textView
            }

            else -> {
                // Plain text row with horizontal padding only
                val textView = LayoutInflater.from(context).inflate(
                    android.R.layout.simple_list_item_1, null
                ) as TextView

                textView.setPadding(
                    textView.context.resources.getDimensionPixelSize(R.dimen.divider_margin_start), 0,
                    textView.context.resources.getDimensionPixelSize(R.dimen.divider_margin_start), 0
                )
                textView.minHeight = 0

                // Font and text size
                val typeface: Typeface? = FontLoader.loadFont(R.font.semibold, textView.context)
                textView.textSize = 14f
                textView.typeface = typeface
                // A null element shows as an empty string; items!! requires that a list was
                // supplied.
                textView.text = (items!![position] as String?) ?: ""
                textView
            }
        }
    }

    /**
     * convertView is not reused; every call inflates a new row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (mode) {
            else -> {
                return createItemView(position)
            }
        }
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        return when (mode) {
            else -> {
                return createItemView(position)
            }
        }
    }
}
