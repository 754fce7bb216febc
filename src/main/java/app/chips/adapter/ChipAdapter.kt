/*
 * Binds a list of chips into a RecyclerView, each row showing the chip text, an optional icon, a
 * count badge and a click listener. The mode, fixed at construction, decides both how rows are
 * created and which bind method fills them: MODE_DEFAULT uses bindChip, and any other value uses
 * bindHighlightChip. Both bind paths read the same shared inputs. An item's isSelected flag picks
 * selected styling from highlightChip or unselected styling from styleData, and chipBadge colors
 * the frequency badge. Icons go through bindChipIcon or bindHighlightChipIcon, which hide both
 * icon views before showing at most one.
 */
package app.chips.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.category2.ActionClickListener
import app.orders.ui.ActionHandler
import app.pref.ViewHelper
import app.text.StringUtils
import app.ui.binding.TwoTextRowBinding
import app.ui.binding.TwoTextRowBinding as TwoTextRowHighlightBinding
import viewholders.ItemBindingHolder as ChipViewHolder
import viewholders.ItemBindingHolder as HighlightChipViewHolder
import app.errors.AppUtils
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipBadge
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipItem
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.ChipStyleData
import `in`.dmart.dataprovider.model.homepage_nordetra.chipswidget.HighlightChip
import java.util.ArrayList

/**
 * highlightChip, chipBadge and styleData may each be null. Every color read from them goes through
 * Color.parseColor inside a try, so a null or unparsable value leaves the view's current color in
 * place and the bind goes on.
 */
class ChipAdapter(
    val context: Context,
    private val mList: ArrayList<ChipItem?>,
    private val highlightChip: HighlightChip?,
    private val chipBadge: ChipBadge?,
    private val styleData: ChipStyleData?,
    val onChipClick: ActionHandler,
    private val mode: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only MODE_DEFAULT is ever compared against, so every mode other than 0, not just
     * MODE_HIGHLIGHT, takes the highlight path.
     */
    companion object {
        const val MODE_DEFAULT = 0
        const val MODE_HIGHLIGHT = 1
    }

    /**
     * The chip row of a chips product list (ChipsProductListHolder): the default layout, no badge
     * or unselected style. The holder's own list is kept (not copied), so its selection changes show
     * on notifyDataSetChanged.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(context: Context, chips: ArrayList<ChipItem>, highlightChip: HighlightChip?, onChipClick: ActionHandler) :
            this(context, chips as ArrayList<ChipItem?>, highlightChip, null, null, onChipClick, MODE_DEFAULT)

    // The chips, under the name the chip click listener (ActionClickListener 3/4) reads.
    val items: List<ChipItem?> get() = mList

    override fun getItemCount(): Int = mList.size

    /**
     * getItemViewType is not overridden, so all rows share one view type and this branch depends
     * only on mode. TwoTextRowHighlightBinding and HighlightChipViewHolder are import aliases of
     * TwoTextRowBinding and ItemBindingHolder, so both branches inflate the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (mode == MODE_DEFAULT) {
            val binding = TwoTextRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ChipViewHolder(binding)
        } else {
            val binding = TwoTextRowHighlightBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            HighlightChipViewHolder(binding)
        }
    }

    /**
     * The casts hold because onCreateViewHolder chose the holder with the same mode test.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (mode == MODE_DEFAULT) {
            bindChip(holder as ChipViewHolder, position)
        } else {
            bindHighlightChip(holder as HighlightChipViewHolder, position)
        }
    }

    /**
     * Selected chips get chip_selected_background, highlightChip's text color and fixed padding.
     * Unselected chips get chip_unselected_background and white text, and styleData can then
     * restyle them.
     */
    private fun bindChip(holder: ChipViewHolder, position: Int) {
        val item = mList[position]
        val chipName = item?.text
        // A null item or null/blank text returns before any other binding. Such a row has its
        // text, icons, badge and click listener cleared.
        if (item == null || chipName == null || chipName.isBlank()) {
            holder.binding.secondaryText.text = ""
            bindChipIcon(holder.binding, null, null)
            AppViewHelpers.setGone(holder.binding.primaryText)
            holder.binding.contentLayout.setOnClickListener(null)
            return
        }

        holder.binding.secondaryText.text = chipName

        if (item.isSelected) {
            holder.binding.contentLayout.background =
                ContextCompat.getDrawable(context, R.drawable.chip_selected_background)
            try {
                holder.binding.secondaryText.setTextColor(Color.parseColor(highlightChip?.textColor))
            } catch (e: Exception) {
            }
            try {
                // setPadding takes pixels, so 40 horizontal and 20 vertical are raw pixel values,
                // not density-scaled units.
                holder.binding.contentLayout.apply { setPadding(40, 20, 40, 20) }
            } catch (e: Exception) {
            }
            bindChipIcon(holder.binding, highlightChip?.iconPath, highlightChip?.iconAlignment)
        } else {
            holder.binding.contentLayout.background =
                ContextCompat.getDrawable(context, R.drawable.chip_unselected_background)
            try {
                // White is set first as the fallback. With a styleData.textColor of "#FF0000" the
                // text ends red; with a malformed value it stays white.
                holder.binding.secondaryText.setTextColor(ContextCompat.getColor(context, R.color.white))
            } catch (e: Exception) {
            }
            // Without styleData, unselected chips keep the layout's own padding and their icons
            // are hidden.
            if (styleData != null) {
                try {
                    holder.binding.secondaryText.setTextColor(Color.parseColor(styleData.textColor))
                } catch (e: Exception) {
                }
                try {
                    holder.binding.contentLayout.apply {
                        setPadding(40, 20, 40, 20)
                    }
                } catch (e: Exception) {
                }
                bindChipIcon(holder.binding, styleData.iconPath, styleData.iconAlignment)
            } else {
                bindChipIcon(holder.binding, null, null)
            }
        }

        val frequencyText = holder.binding.primaryText
        val frequencyCount = item.frequency
        val showFrequency = AppUtils.shouldShowFrequencyCount
        val historyThreshold = AppUtils.getHistoryThreshold()
        // Example: with the flag on and a threshold of 3, a frequency of 5 shows a "5" badge and a
        // frequency of 2 hides it. With the flag off, the badge is hidden whatever the count.
        if (showFrequency && frequencyCount >= historyThreshold) {
            frequencyText.text = frequencyCount.toString()
            try {
                val bgColor = chipBadge?.bgColor
                // If the badge background is not a GradientDrawable, this cast throws and the
                // catch skips only the background color; the text color below is still tried.
                val shape = frequencyText.background as GradientDrawable
                shape.setColor(Color.parseColor(bgColor))
            } catch (e: Exception) {
            }
            try {
                val textColor = chipBadge?.textColor
                frequencyText.setTextColor(Color.parseColor(textColor))
            } catch (e: Exception) {
            }
            AppViewHelpers.setVisible(frequencyText)
        } else {
            AppViewHelpers.setGone(frequencyText)
        }

        // The last argument is 3 for rows bound here, while bindHighlightChip passes 4, so the
        // listener receives which bind path the click came from.
        holder.binding.contentLayout.setOnClickListener(ActionClickListener(this, item, position, 3))
    }

    private fun bindHighlightChip(holder: HighlightChipViewHolder, position: Int) {
        val item = mList[position]
        val chipName = item?.text
        // Unlike bindChip, a null item or null or blank text returns here without touching the
        // row's views.
        if (item == null || chipName == null || chipName.isBlank()) return

        holder.binding.secondaryText.text = chipName

        if (item.isSelected) {
            // The background drawables differ from bindChip's; the text color, padding, badge and
            // icon steps follow the same rules.
            holder.binding.contentLayout.background =
                ContextCompat.getDrawable(context, R.drawable.chip_selected_highlight_background)
            try {
                holder.binding.secondaryText.setTextColor(Color.parseColor(highlightChip?.textColor))
            } catch (e: Exception) {
            }
            try {
                holder.binding.contentLayout.apply { setPadding(40, 20, 40, 20) }
            } catch (e: Exception) {
            }
            bindHighlightChipIcon(holder.binding, highlightChip?.iconPath, highlightChip?.iconAlignment)
        } else {
            holder.binding.contentLayout.background =
                ContextCompat.getDrawable(context, R.drawable.chip_highlight_background)
            try {
                holder.binding.secondaryText.setTextColor(ContextCompat.getColor(context, R.color.white))
            } catch (e: Exception) {
            }
            if (styleData != null) {
                try {
                    holder.binding.secondaryText.setTextColor(Color.parseColor(styleData.textColor))
                } catch (e: Exception) {
                }
                try {
                    holder.binding.contentLayout.apply {
                        setPadding(40, 20, 40, 20)
                    }
                } catch (e: Exception) {
                }
                bindHighlightChipIcon(holder.binding, styleData.iconPath, styleData.iconAlignment)
            }
        }

        val frequencyText = holder.binding.primaryText
        val frequencyCount = item.frequency
        val showFrequency = AppUtils.shouldShowFrequencyCount
        val historyThreshold = AppUtils.getHistoryThreshold()
        if (showFrequency && frequencyCount >= historyThreshold) {
            frequencyText.text = frequencyCount.toString()
            try {
                val bgColor = chipBadge?.bgColor
                val shape = frequencyText.background as GradientDrawable
                shape.setColor(Color.parseColor(bgColor))
            } catch (e: Exception) {
            }
            try {
                val textColor = chipBadge?.textColor
                frequencyText.setTextColor(Color.parseColor(textColor))
            } catch (e: Exception) {
            }
            AppViewHelpers.setVisible(frequencyText)
        } else {
            AppViewHelpers.setGone(frequencyText)
        }

        // 4 marks clicks from rows bound by this method.
        holder.binding.contentLayout.setOnClickListener(ActionClickListener(this, item, position, 4))
    }

    /**
     * Both icons are hidden first, so a recycled row never keeps an icon from a previous chip, and
     * a null or blank path leaves both hidden. The alignment check ignores case: "Right" or
     * "RIGHT" picks trailingIcon, and any other value, including null, picks leadingIcon.
     */
    fun bindChipIcon(binding: TwoTextRowBinding, iconPath: String?, iconAlignment: String?) {
        // Reset visibility
        AppViewHelpers.setGone(binding.leadingIcon)
        AppViewHelpers.setGone(binding.trailingIcon)

        if (iconPath != null && !iconPath.isBlank()) {
            val iconUrl = StringUtils.normalizeUrl(iconPath, StringBuilder())
            val iconView: ImageView =
                if (iconAlignment.equals("right", true)) {
                    binding.trailingIcon.also { AppViewHelpers.setVisible(it) }
                } else {
                    binding.leadingIcon.also { AppViewHelpers.setVisible(it) }
                }

            // Load the icon into the view picked by the alignment
            ViewHelper.loadImageWithListeners({}, {}, context, iconView, iconUrl)
        }
    }

    /**
     * Same steps as bindChipIcon, taking the highlight binding type so bindHighlightChip can pass
     * its holder's binding.
     */
    fun bindHighlightChipIcon(binding: TwoTextRowHighlightBinding, iconPath: String?, iconAlignment: String?) {
        // Reset visibility
        AppViewHelpers.setGone(binding.leadingIcon)
        AppViewHelpers.setGone(binding.trailingIcon)

        if (iconPath != null && !iconPath.isBlank()) {
            val iconUrl = StringUtils.normalizeUrl(iconPath, StringBuilder())
            val iconView: ImageView =
                if (iconAlignment.equals("right", true)) {
                    binding.trailingIcon.also { AppViewHelpers.setVisible(it) }
                } else {
                    binding.leadingIcon.also { AppViewHelpers.setVisible(it) }
                }

            // Load the icon into the view picked by the alignment
            ViewHelper.loadImageWithListeners({}, {}, context, iconView, iconUrl)
        }
    }
}
