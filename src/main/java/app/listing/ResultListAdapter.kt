/*
 * Shows a list in one of two fixed layouts, picked once by the constructor's viewType rather than
 * per row: 0 gives two-text suggestion rows, and any other value gives icon-and-label announcement
 * rows. onCreateViewHolder inflates that layout, checks that each required child exists, wraps the
 * children in a binding and returns the matching holder. onBindViewHolder casts both the holder
 * and items[position] to the types of that mode, fills the views and attaches a click listener.
 * Every entry in items must therefore be of the mode's item type or null.
 */
package app.listing

import android.graphics.Color
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.announcement.AnnouncementViewHolder
import app.category.holder.BannerViewHolder
import app.click.DispatchClickListener
import app.click2.ActionClickListener
import app.pref.ViewHelper as ImageLoader
import app.ui.binding.DualPaneBinding
import app.ui.binding.IconLabelBinding
import app.errors.AppUtils as AppUtils2
import app.errors.AppUtils as ViewUtils
import `in`.dmart.dataprovider.model.pincode.v2.searchsuggestion.SearchResultItem
import `in`.dmart.dataprovider.model.product.GarveTix
import app.errors.AppUtils

/**
 * Recycler view adapter that renders search suggestions (view type 0) or product announcements.
 */
class ResultListAdapter(
    private val items: ArrayList<Any?>,
    val listener: (Any?) -> Any?,
    private val viewType: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Counts every entry in items, nulls included, in both modes.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> items.size
            else -> items.size
        }
    }

    /**
     * The framework's viewType parameter is ignored, so every holder one adapter creates has the
     * same class.
     */
    override fun onCreateViewHolder(
        group: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        when (this.viewType) {
            0 -> {
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(group, 2131558684, group, false)
                // missingId always holds the ID being checked next and moves on after each
                // successful lookup. If the image is found but the first TextView is not, the
                // exception names that TextView's ID.
                var missingId = 2131362681
                // The image is only checked for presence and is not passed into the binding.
                if ((ViewUtils.findChildViewById(view, 2131362681) as ImageView?) != null) {
                    // Throws ClassCastException if the inflated root is not a RelativeLayout.
                    val layout = view as RelativeLayout
                    missingId = 2131365327
                    val labelText = ViewUtils.findChildViewById(view, 2131365327) as TextView?
                    if (labelText != null) {
                        missingId = 2131365397
                        val valueText = ViewUtils.findChildViewById(view, 2131365397) as TextView?
                        if (valueText != null) {
                            // The root is passed twice; the itemLayout extension at the bottom
                            // reads it back as the clickable row.
                            val itemBinding = DualPaneBinding(layout, layout, labelText, valueText, 0)
                            return BannerViewHolder(itemBinding)
                        }
                    }
                }
                // Reached only when one of the lookups returned null.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                // Announcement layout, checked in the same way with two required children.
                val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(group, 2131558990, group, false)
                var missingId = 2131362700
                val iconImage = ViewUtils.findChildViewById(view, 2131362700) as ImageView?
                if (iconImage != null) {
                    missingId = 2131365314
                    val labelText = ViewUtils.findChildViewById(view, 2131365314) as TextView?
                    if (labelText != null) {
                        // The root is cast only after both children have been found.
                        val layout = view as LinearLayout
                        val itemBinding = IconLabelBinding(layout, iconImage, labelText, 1)
                        return AnnouncementViewHolder(itemBinding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
            // A holder or item that does not match the constructor's mode throws
            // ClassCastException. A null item is allowed and binds null texts.
            when (this.viewType) {
                0 -> {
                    val headerViewHolder = holder as BannerViewHolder
                    val headerVO = items[position] as SearchResultItem?
                    AppUtils.setTextOrHideEmpty(headerViewHolder.binding.labelText, headerVO?.primaryText)
                    AppUtils.setTextOrHideEmpty(headerViewHolder.binding.valueText, headerVO?.secondaryText)
                    // The click passes the row's item, which may be null, to the adapter's
                    // listener through DispatchClickListener with code 29.
                    headerViewHolder.binding.itemLayout.setOnClickListener(
                        DispatchClickListener(
                            29,
                            listener,
                            headerVO
                        )
                    )
                }

                else -> {
                    val noteViewHolder = holder as AnnouncementViewHolder
                    val garveTix = items[position] as GarveTix?
                    val garveTix2 = items[position] as GarveTix?
                    with(noteViewHolder.binding) {
                        // Text, font, color and icon are applied only when the context is
                        // non-null. The click listener below is set either way.
                        if (rootLayout.context != null) {
                            labelText.text =
                                garveTix2?.displayTag
                            com.google.android.play.core.appupdate.SharedHelpers.setAnnouncementFont(labelText, garveTix2)
                            // A textColor that passes this check but is not a colour string
                            // Color.parseColor accepts makes the call throw
                            // IllegalArgumentException.
                            if (!AppUtils2.isNullOrEmpty(garveTix2?.textColor)) {
                                labelText.setTextColor(Color.parseColor(garveTix2?.textColor))
                            }
                            val iconPath = garveTix2?.iconPath
                            // The icon is shown and loaded from the image base URL followed by
                            // iconPath only for a non-empty path; otherwise it is hidden.
                            if (iconPath != null && iconPath.length > 0) {
                                iconImage.visibility = android.view.View.VISIBLE
                                ImageLoader.loadImage(
                                    null,
                                    null,
                                    iconImage,
                                    "${ViewUtils.getImageBaseUrl()}${garveTix2?.iconPath}"
                                )
                            } else {
                                AppUtils.hideView(iconImage)
                            }
                        }
                    }
                    // This listener receives the adapter itself, not the listener lambda.
                    noteViewHolder.itemView.setOnClickListener(
                        ActionClickListener(
                            19,
                            this,
                            garveTix
                        )
                    )
                }
            }
        }

}

// The suggestion row's clickable layout, the binding's root.
private val DualPaneBinding.itemLayout: android.view.View get() = root
