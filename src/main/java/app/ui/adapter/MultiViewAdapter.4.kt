package app.ui.adapter

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.play.core.appupdate.b_2
import options.ButtonOptionsHolder
import `in`.dmart.R
import `in`.dmart.dataprovider.model.inAppNudge.InAppNudgeWidgetDataItem
import `in`.dmart.dataprovider.model.product.ButtonOptionsItem
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import app.billsummary.BillSummaryHolder
import callback.LayoutListener
import callback.ViewClickListener
import app.click2.ActionClickListener
import app.readonly.ListUtils
import androidx.core.content.ContextCompat as ColorResolver
import dispatch.ActionRunner
import address.session.DmUiHelper
import app.pref.ViewHelper
import images.ImagePaths
import app.listener.InAppNudgeClickHandler
import app.nudge.ImageDrawableAction
import app.nudge.ImageSwapAction
import app.nudge.NudgeViewHolder
import app.nudge.WebBannerViewHolder
import nudge.WidgetImageAction
import app.nudge.WidgetViewHolder
import actions.ViewAction
import app.text.StringUtils
import app.dorromex.adapter.ItemClickListener
import app.sortfilter.FilterListViewHolder
import style.setTextAppearanceCompat
import app.errors.AppUtils

/**
 * Rows read primary and secondary through unchecked casts, and their roles differ by binder. Sort
 * filter and in-app nudge rows take the item list from primary and the listener from secondary.
 * Button option rows take the list from secondary and the listener from primary. Assigning the
 * wrong type fails with ClassCastException at bind time.
 */
class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // Item list or listener, depending on the bound row type
    @JvmField
    var secondary: Any? = null

    // Item list or listener, depending on the bound row type
    @JvmField
    var primary: Any? = null

    /**
     * Initialise sort filter holder
     * */
    private fun bindSortFilter(holder: RecyclerView.ViewHolder, position: Int) {
        // A null list leaves itemModel null, so every branch below must tolerate a missing model.
        val sortHolder = holder as FilterListViewHolder
        val itemModel: SortFilterOptionsModel? =
            (primary as ArrayList<SortFilterOptionsModel>?)?.let { ListUtils.getOrNull(position, it) }
        sortHolder.binding.apply {
            val viewRoot = this
            val filterName: String?
            val radius = viewRoot.root.context?.resources?.getDimension(R.dimen.default_corner) ?: 0f
            // The eight values form one x/y pair per corner. The first and last corners stay
            // square and the middle two take the radius. With no context the radius falls back to
            // 0f and every corner is square.
            val corners = floatArrayOf(
                0f, 0f, radius, radius, radius, radius, 0f, 0f
            )

            // Each colour prefers the remote sort-filter config and falls back to the bundled
            // string resource.
            val selectionTxtColor: String? = StringUtils.getStringOrDefault(R.string.color_black,

                DmUiHelper.getSortFilter()?.mainFilter?.selectionTxtColor
            )

            val unSectionTxtColor: String?=StringUtils.getStringOrDefault(R.string.grey_base,DmUiHelper.getSortFilter()?.mainFilter?.unSelectionTxtColor)

            var selectionBgColor: String?=StringUtils.getStringOrDefault(R.string.yellow_fbb829,DmUiHelper.getSortFilter()?.mainFilter?.selectionBgColor)

            var unSectionBgColor: String?=StringUtils.getStringOrDefault(R.string.yellow_e2e2e2,DmUiHelper.getSortFilter()?.mainFilter?.unSelectionBgColor)

            // Label text priority is the selected count, then the filter name, then the sort name.
            // For filterName "Brand" with selectedFilterCount 3, the field shows "Brand (3)".
            if ((itemModel?.selectedFilterCount ?: 0)>0){
                filterName= "${itemModel?.filterName} (${itemModel?.selectedFilterCount})"
                if (filterName.isNotEmpty()){
                    viewRoot.searchField.apply {
                        this.visibility = View.VISIBLE
                        this.setText(filterName)
                    }
                }else{
                    viewRoot.searchField.visibility=View.GONE
                }

            }else if (!itemModel?.filterName.isNullOrEmpty()){
                if (itemModel?.filterName.isNullOrEmpty().not() && itemModel?.filterName!!.length>0){
                    viewRoot.searchField.apply {
                        this.visibility = View.VISIBLE
                        this.setText(itemModel?.filterName)
                    }
                }else{
                    viewRoot.searchField.visibility=View.GONE
                }

            }

            else {
                // Reached only when the count is zero or absent and filterName is null or empty.
                if (itemModel?.sortName.isNullOrEmpty().not() && itemModel?.sortName!!.length>0){
                    viewRoot.searchField.apply {
                        this.visibility = View.VISIBLE
                        this.setText(itemModel?.sortName)
                    }
                }else{
                    viewRoot.searchField.visibility=View.GONE
                }

            }


            // Both branches set the row background, text colour and text style, so a recycled view
            // does not keep the previous row's values.
            val isAnySelected = itemModel?.isOptionSelected ?: false
            label.apply {
                if (isAnySelected) {
                    AppUtils.showView(this)
                    ViewHelper.setBackgroundFromColor(
                        list, selectionBgColor, R.color.selected_color
                    )

                     ViewHelper.setTextColorOrStyle(
                        searchField,
                        selectionTxtColor,
                        R.color.color_1C1C1C
                    )

                    ViewHelper.setCornerBackground(
                        this,
                        null,
                        selectionTxtColor,
                        corners,
                        1f
                    )
                    searchField.setTextAppearanceCompat(R.style.inter_600_12sp)

                } else {
                    AppUtils.setInvisible(this)
                    ViewHelper.setBackgroundFromColor(
                        list,
                        unSectionBgColor,
                        R.color.faint_grey_color
                    )

                    ViewHelper.setTextColorOrStyle(
                        searchField,
                        unSectionTxtColor,
                        R.color.grey_99999B
                    )

                    searchField.setTextAppearanceCompat(R.style.inter_regular_12sp)

                }
            }

            // The listener captures the position at bind time and is replaced on every bind.
            list.setOnClickListener(ItemClickListener(sortHolder, itemModel, position, 12))

            // Set callback listener
            sortHolder.listener = secondary as BillSummaryHolder?
        }

    }


    /**
     * Initialise in_app nudge
     * */
    private fun bindInAppNudge(holder: RecyclerView.ViewHolder, position: Int) {

        // The layout bound depends on the holder's class, not on the position. A holder of any
        // other type is left untouched.
        val holderData: InAppNudgeWidgetDataItem? =
            (primary as ArrayList<InAppNudgeWidgetDataItem>?)?.let { ListUtils.getOrNull(position, it) }

        // Bind by holder type
        when (holder) {
            is WebBannerViewHolder -> {
                val displayText = holderData?.displayText?.let { text -> text.isNotEmpty() } ?: false

                holder.binding.apply {

                    // The container is shown when at least one content field is non-empty.
                    // Otherwise it is hidden and no action runs.
                    if (displayText || !holderData?.imagePath.isNullOrEmpty() || !holderData?.lottieJsonUrl.isNullOrEmpty() || !holderData?.bgColor.isNullOrEmpty() || !holderData?.viewAllText.isNullOrEmpty()) {
                        AppUtils.showView(containerLayout)
                        // Custom Action
                        try {
                            // Any exception from the custom action is swallowed, and the container
                            // stays shown.
                            ActionRunner(
                                holder, holderData, this, 28
                            ).invoke()
                        } catch (ex: Exception) {

                        }
                    } else {

                        AppUtils.hideView(containerLayout)
                    }
                }
                holder.callback = secondary as InAppNudgeClickHandler?
            }

            is NudgeViewHolder -> {

                // Apply image height
                val height = b_2.p(holder.context, holderData?.height)
                val frameParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height
                )
                // Only the exact lowercase string "true" enables the curve. Null or "TRUE" do not.
                val curve = "true".equals(holderData?.imageCurve)
                if (curve){
                    holder.binding.rootGroup.background= ColorResolver.getDrawable(holder.context,R.drawable.shape_rounded_rectangle_curve)
                    // Clipping to the outline makes the child views follow the rounded
                    // background's corners.
                    holder.binding.rootGroup.clipToOutline = true
                }else{
                    // Cleared explicitly so a recycled holder that was curved before does not keep
                    // the rounded background.
                    holder.binding.rootGroup.background=null
                }
                holder.binding.labelObject.layoutParams=frameParams

                // Load Lotie Animation
                val showLottie = !holderData?.lottieJsonUrl.isNullOrEmpty()
                // Lottie takes precedence over the static image when both are set.
                if (showLottie) {
                    AppUtils.hideView(holder.binding.labelObject)
                    ViewHelper.loadLottieFromUrl(
                        holder.binding.firstView,
                        holderData?.lottieJsonUrl
                    )
                } else {
                    AppUtils.hideView(holder.binding.firstView)

                    // Load image
                    val imageUrl =
                        ImagePaths.getBannerImagePath() + holderData?.imagePath

                    // The suffix check is case-sensitive, so a ".GIF" path goes to the other
                    // loader.
                    if (holderData?.imagePath?.endsWith(".gif") == true) {
                        ViewHelper.loadImageWithListeners(
                            ImageSwapAction(
                                holder.binding.labelObject,
                                holder.binding.secondView,
                                0
                            ), ImageDrawableAction(
                                holder.binding.labelObject,
                                holder.binding.secondView,
                                holder,
                                0
                            ), holder.context, holder.binding.labelObject, imageUrl
                        )
                    } else {
                        ViewHelper.loadImage(
                            ImageSwapAction(
                                holder.binding.labelObject,
                                holder.binding.secondView,
                                1
                            ), ImageDrawableAction(
                                holder.binding.labelObject,
                                holder.binding.secondView,
                                holder,
                                1
                            ), holder.binding.labelObject, imageUrl
                        )
                    }
                }


                holder.binding.thirdView.setOnClickListener(
                    ActionClickListener(
                        6,
                        holder,
                        holderData
                    )
                )
                holder.listener = secondary as InAppNudgeClickHandler?
            }
            is WidgetViewHolder -> {

                val showLottie = holderData?.lottieJsonUrl?.let { url -> url.isNotEmpty() } ?: false
                val context = holder.context
                holder.binding.apply {
                    if (showLottie) {
                        AppUtils.hideView(bannerImage)
                        val lottieUrl = holderData?.lottieJsonUrl
                        ViewHelper.loadLottieFromUrl(animation, lottieUrl)
                        val observer = animation.viewTreeObserver
                        observer?.addOnGlobalLayoutListener(
                            LayoutListener(
                                1, animation, holder
                            )
                        )
                    } else {
                        // Load image
                        AppUtils.hideView(animation)
                        val imageUrl = ImagePaths.getBannerImagePath() + (holderData?.imagePath)
                        if (holderData?.imagePath?.endsWith(".gif") == true) {
                            AppUtils.showView(bannerImage)
                            AppUtils.hideView(iconImage)
                            ViewHelper.loadImageWithListeners(
                                ViewAction(
                                    23,
                                    bannerImage,
                                    holder
                                ),
                                WidgetImageAction(
                                    bannerImage, iconImage, holder, 0
                                ),
                                context,
                                bannerImage,
                                imageUrl
                            )
                        } else {
                            ViewHelper.loadImage(
                                WidgetImageAction(
                                    bannerImage,
                                    iconImage,
                                    holder,
                                    1
                                ), WidgetImageAction(
                                    bannerImage,
                                    iconImage,
                                    holder,
                                    2
                                ), bannerImage, imageUrl
                            )
                        }

                        // Apply image height
                        val height =
                            b_2.p(context, holderData?.height)
                        // Height is applied only to the static image; the Lottie branch keeps the
                        // animation's own layout height.
                        bannerImage.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, height
                        )
                    }

                    // Action url
                    val actionUrlCount = holderData?.actionUrlArray?.size ?: 0
                    // One invisible click zone is added for each action URL.
                    if (actionUrlCount > 0) {
                        AppUtils.showView(rootLayout)
                        holderData?.actionUrlArray?.let { urlArray ->
                            for (url in urlArray) {
                                val view = View(context)
                                // Zero width with weight 1 splits the row evenly, so three URLs
                                // give each click zone a third of the width.
                                val params = LinearLayout.LayoutParams(
                                    0,
                                    LinearLayout.LayoutParams.MATCH_PARENT,
                                    1f
                                )
                                view.layoutParams = params
                                // The URL travels in the tag so the click listener can read it
                                // from the tapped view.
                                view.tag = url
                                view.setOnClickListener(
                                    ViewClickListener(
                                        holder,
                                        14
                                    )
                                )
                                rootLayout.addView(view)
                            }
                        }
                    }
                }

                holder.callback = secondary as InAppNudgeClickHandler?
            }


        }

    }




    /**
     * Nothing is bound when the list is null. Only the final adapter position hides its divider.
     */
    private fun bindButtonOptions(holder: RecyclerView.ViewHolder, position: Int) {
        val buttonHolder = holder as ButtonOptionsHolder

        // Hide divider for last item
        val lastPosition = itemCount - 1

        // Get data holder
        val optionsHolder: ButtonOptionsItem? =
            (secondary as List<ButtonOptionsItem>?)?.let { ListUtils.getOrNull(position, it) }
        optionsHolder?.let { options ->
            // Display title text
            buttonHolder.binding.apply {
                thirdView.setText(options.titleText)
                val sheetTextView: TextView = secondView
                sheetTextView.setText(options.subText)
                buttonOne.setText(options.btnText)
                buttonOne.setOnClickListener(
                    ActionClickListener(
                        9,
                        primary as BillSummaryHolder?,
                        options
                    )
                )

                // Set text colors and button colors
                try {
                    // Empty strings are skipped before Color.parseColor. A malformed colour
                    // throws, is caught below, and leaves the colours after it in this block
                    // unset.
                    options.titleTextColor?.let { if (it.isNotEmpty()) thirdView.setTextColor(Color.parseColor(options.titleTextColor)) }

                    options.subTextColor?.let { if (it.isNotEmpty()) sheetTextView.setTextColor(Color.parseColor(options.subTextColor)) }

                    holder.setButtonColors(buttonOne, options.btnTextColor, options.btnBgColor)

                } catch (ex: Exception) {

                }

                // Hiding divider
                if (position == lastPosition) {
                    // The else branch shows the divider again, so a recycled holder that was last
                    // does not stay without one.
                    AppUtils.hideView(divider)
                } else AppUtils.showView(divider)
            }
        }

    }
}
