package app.widgets

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.errors.AppUtils
import app.handlers.TaggedHandler
import app.pref.ViewHelper
import app.ui.binding.LinearItemBinding
import `in`.dmart.dataprovider.model.dpdp.TagsItem

/**
 * The visible tags of the product page's tags widget (TagsWidgetHolder), in one row. A tag without
 * its own image or text colour uses the widget's defaults; without any image the icon follows the
 * tag type.
 */
class TagsAdapter(
    val defaultImg: String?,
    val defaultTextColor: String?,
    val tags: ArrayList<TagsItem>?
) : RecyclerView.Adapter<TagsWidget>() {

    /** Handed to every tag holder; set by the widget after the adapter is built. */
    var callback: TaggedHandler? = null

    override fun getItemCount(): Int = tags?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagsWidget =
        TagsWidget(LinearItemBinding.inflateIcon(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: TagsWidget, position: Int) {
        val tag = tags?.getOrNull(position) ?: return
        holder.handler = callback
        holder.binding.titleText.text = tag.tagTitleText
        val textColor = if (!tag.tagTextColor.isNullOrBlank()) tag.tagTextColor else defaultTextColor
        try {
            if (!textColor.isNullOrBlank()) holder.binding.titleText.setTextColor(Color.parseColor(textColor))
        } catch (e: Exception) {
            // a colour that does not parse keeps the layout's colour
        }
        val image = if (!tag.imgUrl.isNullOrBlank()) tag.imgUrl else defaultImg
        if (image.isNullOrBlank()) {
            AppUtils.setTagIcon(holder.binding.iconView, tag.tagType)
        } else {
            ViewHelper.loadImage(null, null, holder.binding.iconView, AppUtils.getIconsImagePath() + image)
        }
        AppUtils.applyGradientBackground(holder.binding.contentLayout, tag.startBgColor, tag.endBgColor)
    }
}
