/*
 * Turns search-history entries into chip views: onCreateViewHolder inflates the chip layout once
 * per holder and collects its views into a binding, and onBindViewHolder fills the text, count
 * badge, colours and icon, then wires the tap. Colour strings from chipBadge and styleData that
 * are missing or fail to parse are caught and leave the view's colour unchanged.
 */
package app.search.chips

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import address.DefaultValueProvider
import app.click2.ActionClickListener
import app.errors.AppUtils
import app.net.WidgetHandler
import app.orders.ui.ActionHandler
import app.pref.ViewHelper
import app.ui.binding.CompactLayoutBinding
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipBadge
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipStyleData
import `in`.dmart.dataprovider.model.search.SearchHistoryData

/**
 * The recent searches of the chips widget as one scrolling row (ChipsWidget, variant "horizontal"):
 * each chip is built and styled like the chips of the group layout, and a tap searches its text
 * through [onChipClick].
 */
class SearchHistoryChipAdapter(
    val context: Context?,
    val items: List<SearchHistoryData?>,
    val chipBadge: ChipBadge?,
    val styleData: ChipStyleData?,
    val onChipClick: ActionHandler
) : RecyclerView.Adapter<SearchHistoryChipAdapter.ChipViewHolder>() {

    class ChipViewHolder(val binding: CompactLayoutBinding, val icon: ImageView, val tailIcon: ImageView) :
        RecyclerView.ViewHolder(binding.rootLayout)

    override fun getItemCount(): Int = items.size

    /**
     * The cast to LinearLayout assumes the chip layout's root is one; the icon views are found
     * here once and kept on the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChipViewHolder {
        val chipView = LayoutInflater.from(parent.context).inflate(R.layout.custom_chip_layout, parent, false)
        val icon = chipView.findViewById<ImageView>(R.id.icon)
        val tailIcon = chipView.findViewById<ImageView>(R.id.tailIcon)
        val binding = CompactLayoutBinding(
            chipView as LinearLayout, icon, tailIcon, chipView.findViewById<LinearLayout>(R.id.titleLayout),
            chipView.findViewById<TextView>(R.id.titleBadge), chipView.findViewById<TextView>(R.id.title)
        )
        return ChipViewHolder(binding, icon, tailIcon)
    }

    override fun onBindViewHolder(holder: ChipViewHolder, position: Int) {
        val item = items[position] ?: return
        val binding = holder.binding
        binding.title.text = item.searchItem
        // The frequency badge shows only when counts are enabled and the threshold is reached.
        if (AppUtils.shouldShowFrequencyCount && item.frequency >= AppUtils.getHistoryThreshold()) {
            // Example: with a threshold of 3, an entry searched 3 times shows a badge reading 3,
            // while one searched twice has its badge gone.
            binding.titleBadge.text = item.frequency.toString()
            // A badge background that is not a GradientDrawable also lands in this catch, so the
            // fill stays as it was.
            try {
                (binding.titleBadge.background as GradientDrawable).setColor(Color.parseColor(chipBadge?.bgColor))
            } catch (e: Exception) {
            }
            try {
                binding.titleBadge.setTextColor(Color.parseColor(chipBadge?.textColor))
            } catch (e: Exception) {
            }
            AppViewHelpers.setVisible(binding.titleBadge)
        } else {
            AppViewHelpers.setGone(binding.titleBadge)
        }
        val sd = styleData
        // Both icons are hidden first so a reused holder shows no icon left from an earlier entry
        // unless this entry's styleData supplies one.
        AppViewHelpers.setGone(holder.icon)
        AppViewHelpers.setGone(holder.tailIcon)
        if (sd != null) {
            try {
                binding.title.setTextColor(Color.parseColor(sd.textColor))
            } catch (e: Exception) {
            }
            val iconPath = sd.iconPath
            if (iconPath != null && !iconPath.isBlank()) {
                // An iconAlignment of "right", in any case, puts the icon after the title; any
                // other value, or null, uses the leading icon.
                val target = if (sd.iconAlignment.equals("right", ignoreCase = true)) holder.tailIcon else holder.icon
                AppViewHelpers.setVisible(target)
                // The icon URL is the configured icons path followed directly by iconPath, with no
                // separator added.
                ViewHelper.loadImageWithListeners(
                    DefaultValueProvider(9), DefaultValueProvider(9), context, target,
                    AppUtils.getIconsImagePath() + iconPath
                )
            }
        }
        // The same path as a tap on a group chip: the handler's callback gets the search text.
        val helper = WidgetHandler(context, null, chipBadge, sd, onChipClick)
        // A new handler and listener are set on each bind, so a tap carries the entry last bound
        // to this holder.
        binding.secondLayout.setOnClickListener(ActionClickListener(26, helper, item))
    }
}
