/*
 * Shows curated rail items in a RecyclerView, one row per item with a title and an icon.
 * onCreateViewHolder inflates the row, checks that the icon and title views exist and wraps them
 * in a binding held by an ItemHolder. onBindViewHolder fills the title, builds the icon URL from a
 * configured path and extension, loads the image, and attaches a click listener built around
 * onItemClick.
 */
package app.banner6

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.holders.ItemHolder
import app.pref.ViewHelper
import app.ui.binding.LinearItemBinding
import app.errors.AppUtils
import com.bumptech.glide.SharedAppState
import com.google.android.gms.measurement.internal.SmallHelpers
import quabetix.CuratedClickListener
import quabetix.QuabeTixHolder
import address.session.DmUiHelper
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.curated.CuratedVarientWidgetData

class CuratedRailsAdapter(
    private val items: ArrayList<CuratedVarientWidgetData.RailsItem?>,
    private val onItemClick: QuabeTixHolder
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only returns ItemHolder instances; a null item
        // gets an empty title.
        val itemHolder = holder as ItemHolder
        val item = items[position]

        // Update the title text
        itemHolder.binding.titleText.text = item?.title ?: ""

        // Load the icon
        val iconURL = item?.iconURL
        // The remote value wins; if it is null or empty, the bundled string resource is used, or
        // empty text if there is no application. The path below follows the same rule.
        var extension = DmUiHelper.getAndroidImgPathPrefix()?.extensionForCuratedRails
        if (extension.isNullOrEmpty()) {
            extension = SharedAppState.application?.getString(R.string.extension_for_curated_rails) ?: ""
        }
        var path = DmUiHelper.getAndroidImgPathPrefix()?.curatedRailsPath
        if (path.isNullOrEmpty()) {
            path = SharedAppState.application?.getString(R.string.curated_rails_path) ?: ""
        }
        // Plain concatenation with no separators added: for example, path "rails/", icon "x1" and
        // extension ".png" give base + "rails/x1.png".
        val url = AppUtils.getImageBaseUrl()+path + iconURL + extension

        ViewHelper.loadImageWithListeners(null,null,itemHolder.binding.root.context,itemHolder.binding.iconView,url)

        // Set the click listener
        itemHolder.binding.contentLayout.apply {
            // Set again on every bind, so a recycled row always carries its current position.
            this.tag = position
            this.setOnClickListener(CuratedClickListener(onItemClick, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = SmallHelpers.inflate(parent, R.layout.adapter_curated_item, parent, false)
        // Records which lookup failed, so the exception names the first missing view.
        var missingId = R.id.iv_icon
        val iconView = AppUtils.findChildViewById(view, R.id.iv_icon) as ImageView?
        if (iconView != null) {
            missingId = R.id.tv_title
            val titleText = AppUtils.findChildViewById(view, R.id.tv_title) as TextView?
            if (titleText != null) {
                val layout = view as LinearLayout
                val binding = LinearItemBinding(layout, iconView, titleText, layout, 7)
                return ItemHolder(binding)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
