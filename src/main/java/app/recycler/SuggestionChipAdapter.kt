/*
 * RecyclerView adapter that shows suggestion keywords as clickable chips, capped at a configurable
 * count. onCreateViewHolder builds an ImageRowBinding from child views looked up one by one.
 * getItemCount caps the list using a session setting or a string resource. onBindViewHolder sets
 * the lowercased text and a click listener. Only when chipData is present does it then apply a
 * text colour, background, one optional left or right icon and an optional badge. Failures in the
 * colour and background are swallowed, so a bad value leaves that part unstyled and does not fail
 * the bind.
 */
package app.recycler

import address.listing.adapter.ActionClickListener
import address.session.DmUiHelper as SessionUiHelper
import android.content.Context
import android.graphics.Color
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.errors.AppUtils as DrawableHelper
import app.pref.ViewHelper
import app.shoppinglist.ShoppingListInputHandler
import app.ui.binding.ImageRowBinding
import app.errors.AppUtils
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.multisearchwidget.MultiSearchWidgetData
import java.util.ArrayList

class SuggestionChipAdapter(context: Context,
                            mList: ArrayList<String>,
                            chipData: MultiSearchWidgetData.ShoppingListData.PopupData.SuggestionChipData?,
                            onItemClick: ShoppingListInputHandler
        ): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val context: Context
    val mList: ArrayList<String>
    val onItemClick: ShoppingListInputHandler
    /** onItemClick under the name the chip click (ActionClickListener kind 8) reads. */
    val itemClickListener: ShoppingListInputHandler get() = onItemClick
    val chipData: MultiSearchWidgetData.ShoppingListData.PopupData.SuggestionChipData?

    init {
        this.context = context
        this.onItemClick = onItemClick
        this.mList = mList
        this.chipData = chipData
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = com.google.android.gms.measurement.internal.SmallHelpers.inflate(parent, R.layout.image_row, parent, false)
        // Binds the row views one by one and reports the first missing id, like generated view binding
        var missingId = 2131362846
        val badgeIcon = AppUtils.findChildViewById(view, 2131362846) as ImageView?
        if (badgeIcon != null) {
            missingId = 2131362934
            val leadingIcon = AppUtils.findChildViewById(view, 2131362934) as ImageView?
            if (leadingIcon != null) {
                missingId = 2131363004
                val trailingIcon = AppUtils.findChildViewById(view, 2131363004) as ImageView?
                if (trailingIcon != null) {
                    missingId = 2131363271
                    val chipLayout = AppUtils.findChildViewById(view, 2131363271) as LinearLayout?
                    if (chipLayout != null) {
                        // The root view must be a LinearLayout. Otherwise this cast throws
                        // ClassCastException rather than the NullPointerException below.
                        val rootLayout = view as LinearLayout
                        missingId = 2131364686
                        val chipText = AppUtils.findChildViewById(view, 2131364686) as TextView?
                        if (chipText != null) {
                            val binding = ImageRowBinding(
                                rootLayout, badgeIcon, leadingIcon, trailingIcon,
                                chipLayout, chipText, 2
                            )
                            return QuaretiaViewHolder(binding)
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns that id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        // This is the default cap, used when no positive limit can be read.
        var limit: Int = 6
        try {
            var limitString = SessionUiHelper.getSearchLandingPage()?.suggestionDialogLimitAndroid
            // The session value is used unless it is null or blank. In that case the string
            // resource from the application context is used, or an empty string if there is no
            // context.
            if (limitString == null || limitString.trim().isEmpty()) {
                val context: Context? = com.bumptech.glide.SharedAppState.application
                limitString = context?.getString(R.string.suggestion_dialog_limit_android) ?: ""
            }

            // Any parse failure is swallowed, and zero or negative limits are ignored, leaving 6.
            // Example: limit "4" with 10 keywords shows 4; limit "abc" or "0" with 10 keywords
            // shows 6; 3 keywords with the default shows 3.
            val limitNumber = Integer.parseInt(limitString!!)
            if (limitNumber > 0) {
                limit = limitNumber
            }
        } catch (e: Exception) {
        }

        // Returns the smaller of the list size and the limit.
        if (mList.size < limit) {
            return mList.size
        }
        return limit
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as QuaretiaViewHolder
        // Only positions below getItemCount are bound, so keywords past the limit are never shown.
        val keyword = mList[position]
        // A blank keyword clears the text and click listener and returns before chip styling is set.
        if (keyword.isNullOrBlank()) {
            viewHolder.binding.chipText.text = ""
            viewHolder.binding.chipLayout.setOnClickListener(null)
            return
        }

        val binding: ImageRowBinding = viewHolder.binding
        // The text is shown lowercased, but the original keyword is passed to the click listener.
        binding.chipText.text = keyword.lowercase()
        binding.chipLayout.setOnClickListener(ActionClickListener(
            8, this, keyword))

        // Without chipData, the text and click are set but no colour, background or icon is
        // touched.
        if (chipData == null) {
            return
        }
        val chipData = chipData!!
        try {
            // parseColor throws on a null or malformed string, and the colour is then left
            // unchanged.
            binding.chipText.setTextColor(Color.parseColor(chipData.textColor))
        } catch (e: Exception) {
        }
        // The background uses bgColor and strokeColor. It is run inside a try below, so a failure
        // only skips the background.
        val createBackground = {
            val backgroundView = binding.chipLayout
            val backgroundDrawable = DrawableHelper.createGradientDrawable(1,  9,context,
                chipData.bgColor, chipData.strokeColor
            )
            ViewHelper.setBackground(backgroundView, backgroundDrawable)
        }
        try {
            createBackground()
        } catch (e: Exception) {
        }

        // Both icon views are hidden on every bind, so at most one of them is made visible below.
        var leadingIcon: ImageView = binding.leadingIcon
        android.support.v4.media.session.AppViewHelpers.setGone(leadingIcon)
        val trailingIcon: ImageView = binding.trailingIcon
        android.support.v4.media.session.AppViewHelpers.setGone(trailingIcon)

        if (chipData.iconPath.isNullOrBlank() == false) {
            // The icon URL is the icons base path from AppUtils followed by iconPath.
            val icon = AppUtils.getIconsImagePath() + (chipData.iconPath)
            // A right-aligned icon is loaded into the trailing view instead of the leading one
            if (chipData.iconAlignment.equals("right", true)) {
                android.support.v4.media.session.AppViewHelpers.setVisible(trailingIcon)
                // leadingIcon is a var, so the load call below targets whichever view was made
                // visible.
                leadingIcon = trailingIcon
            } else {
                android.support.v4.media.session.AppViewHelpers.setVisible(leadingIcon)
            }
            // Both load listeners are empty, so load results are not acted on here.
            ViewHelper.loadImageWithListeners(
                { },
                { },
                context, leadingIcon, icon
            )
        }

        val bageIcon: ImageView = binding.badgeIcon
        // The badge is hidden on each bind and shown only when badgeIconPath is non-blank.
        android.support.v4.media.session.AppViewHelpers.setInvisible(bageIcon)
        if (chipData.badgeIconPath.isNullOrBlank() == false) {
            android.support.v4.media.session.AppViewHelpers.setVisible(bageIcon)
            val icon = AppUtils.getIconsImagePath() + (chipData.badgeIconPath)
            ViewHelper.loadImageWithListeners(
                { },
                { },
                context, bageIcon, icon
            )
        }
    }
}
