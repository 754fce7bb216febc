/*
 * Handles clicks on the shopping-list widget, and the kind chosen at construction selects one of
 * six behaviours on the owning ShoppingListWidget. Kind 0 clears the stored list and takes the
 * chips out of edit mode. Kind 1 opens MultiSearchResultActivity with the stored item names. Kinds
 * 2 and 3 hand off to the owner. Kind 4 puts the chips into edit mode, and any other kind toggles
 * between the expanded and collapsed chip display. Branches 0, 1 and 4 return early when the
 * owner's binding is null, and all of them read or change the owner's state fields.
 */
package app.shoppinglist

import android.content.Intent
import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.chip.ChipGroup
import address.DefaultValueProvider
import app.dispatch2.ImageIconAction
import app.pref.SharedPrefs
import app.errors.AppUtils
import app.errors.AppUtils as ViewUtils
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.multisearchwidget.MultiSearchWidgetData
import `in`.dmart.dataprovider.model.homepage_nordetra.multisearchwidget.ShoppingListItemData
import `in`.dmart.multisearch.MultiSearchResultActivity
import `in`.dmart.util.`SharedPrefUtil$getShoppingList$type$1`
import java.util.Collections

class ShoppingListClickListener(private val owner: ShoppingListWidget, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val hostView = owner
                try {
                    if (hostView.viewHelper != null) {
                        // Analytics are logged only when viewHelper is set, and any failure is
                        // swallowed so the clear still goes ahead.
                        com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(hostView.context, null, null, "Delete_All_Shopping_List", null, 118)
                    }
                } catch (e: Exception) {
                }
                // With no binding, the stored list is kept, even though the analytics event may
                // already have been sent.
                val rootBinding = hostView.binding ?: return
                // isAnimated is set to false here and to true by kind 4, which marks whether the
                // chips are in edit mode.
                hostView.isAnimated = false
                SharedPrefs.removeKey("keyShoppingList")
                val chipGroupRef = rootBinding.cardHost as ChipGroup
                // Undoes for each chip what kind 4 set up: the column animation and the visible
                // clear icon.
                for (i in 0 until chipGroupRef.childCount) {
                    val child: View = chipGroupRef.getChildAt(i)
                    child.findViewById<LinearLayout>(R.id.columnContainer).clearAnimation()
                    AppViewHelpers.setInvisible(child.findViewById<View>(R.id.clearIcon))
                }
                AppViewHelpers.setGone(rootBinding.tagRow)
                with(rootBinding.wishlistButton as LinearLayout) {
                    AppViewHelpers.setVisible(this)
                    // A duration of 0 restores full height at once, which reverses the 250 ms
                    // collapse started by kind 4.
                    animate().scaleY(1.0f).setDuration(0L)
                }
                hostView.renderChips(false)
            }
            1 -> {
                val hostView = owner
                if (hostView.binding == null) return
                // A missing key and malformed JSON both give an empty list, so a corrupt
                // preference acts like an empty shopping list.
                val data: ArrayList<ShoppingListItemData?>? = try {
                    SharedPrefs.getString("DMART_PREF", "keyShoppingList", null)?.let {
                        com.google.gson.Gson().fromJson<ArrayList<ShoppingListItemData?>>(it, `SharedPrefUtil$getShoppingList$type$1`().type)
                    } ?: arrayListOf()
                } catch (e: Exception) {
                    arrayListOf()
                }
                // Most recently added items come first
                if (data != null) {
                    try {
                        // The list is reversed in place, so the keyword order below follows it.
                        Collections.reverse(data)
                    } catch (e: Exception) {
                    }
                }
                // With an empty list, nothing is logged and no activity starts.
                data?.takeIf { it.isNotEmpty() }?.let { entries ->
                    try {
                        if (hostView.viewHelper != null) {
                            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                                hostView.context, null, null,
                                "Search_All_Shopping_List", Bundle().apply {
                                    // The "searchTerm" value holds the item count, not a term;
                                    // three items give "3".
                                    putString("searchTerm", entries.size.toString())
                                }, 102
                            )
                        }
                    } catch (e: Exception) {
                    }
                    // Null entries or names become empty strings, and names are lowercased, so
                    // "Milk" is sent as "milk".
                    val keywords = ArrayList(entries.map { it?.itemName?.lowercase() ?: "" })
                    val intent = Intent(hostView.context, MultiSearchResultActivity::class.java)
                    intent.putStringArrayListExtra("searchList", keywords)
                    hostView.context?.startActivity(intent)
                }
            }
            2 -> {
                val hostView = owner
                hostView.hideAnimations()
                hostView.saveShoppingList()
            }
            3 -> {
                owner.showPopup()
            }
            4 -> {
                val hostView = owner
                val rootBinding = hostView.binding ?: return
                hostView.isAnimated = true
                // The tag row collapses at once, while the wishlist button shrinks over 250 ms and
                // then runs SearchBarAnimator(rootBinding, 2).
                rootBinding.tagRow.run { animate().scaleY(0.0f).setDuration(0L) }
                with(rootBinding.wishlistButton as LinearLayout) {
                    animate().scaleY(0.0f).setDuration(250L).withEndAction(SearchBarAnimator(rootBinding, 2))
                }
                val chipGroup = rootBinding.cardHost as ChipGroup
                for (idx in 0 until chipGroup.childCount) {
                    val chip: View = chipGroup.getChildAt(idx)
                    val column = chip.findViewById<LinearLayout>(R.id.columnContainer)
                    // Only chips whose column is visible get the slide animation and a clear icon;
                    // hidden chips are left as they are.
                    if (ViewUtils.isVisible(column)) {
                        column.startAnimation(hostView.slideAnimation)
                        val clearIconView: ImageView = chip.findViewById(R.id.clearIcon)
                        val style: MultiSearchWidgetData.ShoppingListData.ShoppingData.ChipStyleData? =
                            hostView.shoppingData?.shoppingListData?.shoppingData?.chipStyleData
                        AppViewHelpers.setVisible(clearIconView)
                        val iconUrl: String? = style?.deleteBadgeIconPath
                        // A missing or blank deleteBadgeIconPath uses the bundled ic_delete
                        // drawable instead of a remote image.
                        if (style != null && iconUrl != null && !iconUrl.isBlank()) {
                            val deleteBadgeIconUrl = AppUtils.getIconsImagePath() + style.deleteBadgeIconPath
                            // If viewHelper is null, no remote load happens, and the icon is shown
                            // with whatever image it already held.
                            hostView.viewHelper?.loadImage(
                                DefaultValueProvider(9),
                                ImageIconAction(clearIconView, 5),
                                hostView.context,
                                clearIconView,
                                deleteBadgeIconUrl
                            )
                        } else {
                            clearIconView.setImageResource(R.drawable.ic_delete)
                        }
                    }
                }
            }
            else -> {
                val hostView = owner
                val rootBinding = hostView.binding
                if (rootBinding != null) {
                    val dividerView: ImageView = rootBinding.divider as ImageView
                    // Each click rotates the divider by -180 degrees, so two clicks bring it back
                    // to its starting angle.
                    dividerView.animate().rotationBy(-180.0f)?.setDuration(200L)
                    // expanded still holds the state from before this click: when it is true, the
                    // collapsed label is shown and the chip limit is applied.
                    if (hostView.expanded) {
                        if (hostView.binding?.sideBanner != null) {
                            (hostView.binding?.sideBanner as TextView?)?.text = hostView.collapsedLabel
                        }
                        hostView.applyChipLimit()
                    } else {
                        if (hostView.binding?.sideBanner != null) {
                            (hostView.binding?.sideBanner as TextView?)?.text = hostView.expandedLabel
                        }
                        hostView.animateChipsIn()
                    }
                }
                // The flag flips after the view work so the check above sees the old state. It
                // flips even when the binding is null.
                hostView.expanded = !hostView.expanded
            }
        }
    }
}
