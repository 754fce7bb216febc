/*
 * Pairs a fixed item name with two changeable flags; @Parcelize generates the Parcelable code so
 * an instance can be put in a Bundle.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.multisearchwidget

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ShoppingListItemData(
    val itemName: String,
    var isAnimate: Boolean,
    var isVisible: Boolean
) : Parcelable
