/*
 * Turns widget data into a vertical list of eligibility rows, each an icon plus a description.
 * initialize must run first: it inflates the root layout and builds the binding whose firstSegment
 * receives the rows. loadData converts the incoming data into LandeNexWidgetData. When the
 * eligible flag list is empty, it hides the root and asks for a retry. Otherwise it keeps the
 * lookup items that match the flags and the widget context's showWidget list, if there is one. It
 * inflates one row per kept item, then hands the root view to the callback. Any exception during
 * loading, including a missing child view, ends in onRetry.
 */
package app.landenex.ui

import `in`.dmart.R
import `in`.dmart.dataprovider.model.doc.LandeNexLookUpItem
import `in`.dmart.dataprovider.model.doc.LandeNexWidgetData
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.SegmentedLinearBinding
import com.google.gson.reflect.TypeToken
import app.homepage.quaretia2.WidgetCallback
import app.pref.ViewHelper
import com.google.gson.Gson
import app.errors.AppUtils as CommonUtils
import app.widgets.WidgetDataMapper

class LandeNexViewHolder : WidgetDataMapper() {

    var binding: SegmentedLinearBinding? = null
    var widgetData: LandeNexWidgetData? = null
    override fun loadData(data: Any?, holder: WidgetCallback) {
        try {
            // Data may arrive already typed or as a generic structure. A JSON round trip converts
            // the generic form into LandeNexWidgetData.
            widgetData = if (data is LandeNexWidgetData) data
            else Gson().fromJson(
                Gson().toJson(data),
                object : TypeToken<LandeNexWidgetData?>() {})

            // Only a present but empty flag list takes this early exit. A null list falls through,
            // produces no rows and still reports the view as ready.
            widgetData?.eligibleFlags?.let { eligibleFlags ->
                if (eligibleFlags.isEmpty()) {
                    binding?.rootView?.visibility = View.GONE
                    holder.onRetry()
                    return
                }
            }

            binding?.rootView?.visibility = View.VISIBLE
            val eligibleFlags = widgetData?.eligibleFlags
            val lookupItems = widgetData?.lookUpItems
            val filteredLookupItems = filterEligibleItems(eligibleFlags, lookupItems)
            addFlagViews(filteredLookupItems)
            holder.onViewReady(binding?.rootView)
        } catch (e: Exception) {
            holder.onRetry()
        }
    }

    /**
     * Walks eligibleFlags in order, so the output follows flag order, not lookup order. For each
     * flag only the first lookup item with a matching lookUpType is taken, and a flag with no
     * match adds nothing. Example: flags [A, B, A] with showWidget "A" yields the A item twice and
     * drops B. A null widget context, a null showWidget or an empty showWidget keeps every match.
     */
    fun filterEligibleItems(
        eligibleFlags: List<String>?,
        lookupItems: List<LandeNexLookUpItem?>?
    ): ArrayList<LandeNexLookUpItem?> {
        val filteredList = ArrayList<LandeNexLookUpItem?>()
        if (eligibleFlags == null || lookupItems == null) {
            return filteredList
        }
        for (flag in eligibleFlags) {
            val lookupItem = lookupItems.find { it?.lookUpType == flag }
            lookupItem?.let { item ->
                widgetContext?.showWidget?.let { showWidget ->
                    if (showWidget.isNotEmpty()) {
                        // Ensure showWidget splitting and contains check
                        val showWidgetList = showWidget.split(",")
                        if (showWidgetList.contains(item.lookUpType)) {
                            filteredList.add(item)
                        }
                    } else {
                        filteredList.add(item)
                    }
                } ?: filteredList.add(item)
            }
        }
        return filteredList
    }


    /**
     * Returns without doing anything when initialize has not built the binding. Each row must
     * contain flag_img and flag_text. missingId records which lookup failed, so the exception
     * names the first absent view. The loop stops at that row, after the earlier rows have already
     * been added.
     */
    fun addFlagViews(filteredList: ArrayList<LandeNexLookUpItem?>) {
        val context = binding?.rootView?.context ?: return
        binding?.firstSegment?.removeAllViews() // Clear previous views if any

        for (lookupItem in filteredList) {
            val flagView = LayoutInflater.from(context)
                .inflate(R.layout.flag_eligibility_items, null, false)
            val flagLayout = flagView as LinearLayout

            var missingId = R.id.flag_img
            val bindingFlag = CommonUtils.findChildViewById(flagView, R.id.flag_img) as ImageView?
            if (bindingFlag != null) {
                missingId = R.id.flag_text
                val flagTextView =
                    CommonUtils.findChildViewById(flagView, R.id.flag_text) as TextView?
                if (flagTextView != null) {
                    flagTextView.text = lookupItem?.flagEligibleData?.descriptionText

                    var imageUrl = lookupItem?.flagEligibleData?.iconImg
                    ViewHelper.loadImage(
                        null,
                        null,
                        bindingFlag,
                        CommonUtils.getIconsImagePath() + imageUrl
                    )
                    // Add the new view to the parent layout
                    binding?.firstSegment?.addView(flagLayout)
                    continue
                }
            }
            val resourceName = flagView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    override fun getView(): View? {
        return binding?.rootView
    }

    override fun bindData(data: Any?) {
    }

    override fun initialize(context: Context?) {
        val view = LayoutInflater.from(context).inflate(2131558732, null, false)
        val flagContainer = CommonUtils.findChildViewById(view, 2131362511) as LinearLayout?
        if (flagContainer == null) {
            val resourceName = view.resources.getResourceName(2131362511)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        val rootLayout = view as LinearLayout
        binding = SegmentedLinearBinding(rootLayout, flagContainer, rootLayout, 2)
    }

}
