/*
 * Turns loosely typed widget data into announcement data and renders one row for each announcement
 * of the matching lookup entry. initialize must run first, because it inflates the layout and
 * creates the binding. getView, loadData and inflateAnnouncements all read that binding, and
 * without it they change nothing on screen. loadData decides whether the widget is visible, picks
 * an entry through findLookUpItem, fills the rows and reports the outcome through the callback.
 * widgetData is kept so that each row can substitute the total weight.
 */
package app.announcement

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.binding.SegmentedLinearBinding
import com.google.gson.reflect.TypeToken
import extensions.gone
import extensions.visible
import app.pref.ViewHelper
import `in`.dmart.R
import `in`.dmart.dataprovider.model.doc.AnnounceNoteLookUpItem
import `in`.dmart.dataprovider.model.doc.AnnouncementNoteWidgetData
import com.google.gson.Gson
import app.errors.AppUtils
import app.widgets.WidgetDataMapper
import app.homepage.quaretia2.WidgetCallback

class AnnouncementNoteWidget : WidgetDataMapper() {

    /**
     * Set by loadData and read by inflateAnnouncements to fill the weight placeholder.
     */
    var widgetData: AnnouncementNoteWidgetData? = null
    var binding: SegmentedLinearBinding? = null

    override fun initialize(context: Context?) {
        // Inflated without a parent, so the returned view is the layout root itself, which is
        // later cast to LinearLayout.
        val view = LayoutInflater.from(context).inflate(2131558688, null, false)
        // The container for the announcement rows must exist in the inflated layout
        val secondSegment = AppUtils.findChildViewById(view, 2131361920) as LinearLayout?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131361920)
            )
        val root = view as LinearLayout
        binding = SegmentedLinearBinding(root, secondSegment, root, 0)
    }

    override fun getView(): View? {
        return binding?.rootView
    }

    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // Data that already has the target type is used as is; anything else is serialized
            // with Gson and parsed back as AnnouncementNoteWidgetData.
            this.widgetData = if (data is AnnouncementNoteWidgetData) {
                data
            } else {
                val json = Gson().toJson(data)
                Gson().fromJson(json, TypeToken.get(AnnouncementNoteWidgetData::class.java)) as AnnouncementNoteWidgetData?
            }

            val hasAnnouncementType = !widgetData?.announceNoteType.isNullOrEmpty()

            // Only an empty string counts here: a null totalWeight gives false, so a "weight"
            // widget with a null weight is still shown.
            val shouldSkipWeight = widgetContext?.dynamicWidgetType == "weight" &&
                    widgetData?.totalWeight?.isEmpty() == true

            // A missing type or a skipped weight widget hides the root and asks for a retry
            // instead of handing over a view.
            if (!hasAnnouncementType || shouldSkipWeight) {
                binding?.rootView?.visibility = View.GONE
                callback.onRetry()
            } else {
                binding?.rootView?.visibility = View.VISIBLE
                inflateAnnouncements(findLookUpItem(widgetData?.announceNoteType, widgetData?.lookUp))
                callback.onViewReady(binding?.rootView)
            }

        } catch (e: Exception) {
            // Failures in conversion or row building, including the missing-view exceptions, end
            // in onRetry; visibility may already have been changed.
            callback.onRetry()
        }
    }

    /**
     * Takes the first entry whose lookUpType equals type. A non-empty comma list in showWidget
     * then filters it: with "NOTE,WEIGHT", type "WEIGHT" returns the entry and "PROMO" returns
     * null. The split does not trim spaces.
     */
    fun findLookUpItem(type: String?, lookUp: List<AnnounceNoteLookUpItem?>?): AnnounceNoteLookUpItem? {
        val lookUpItem = lookUp?.find { it?.lookUpType == type }

        val alloweWidgetToShow = widgetContext?.showWidget
        if (!alloweWidgetToShow.isNullOrEmpty()) {

            val widgets = alloweWidgetToShow.split(",")

            return if (!widgets.contains(lookUpItem?.lookUpType)) {
                null
            } else {
                lookUpItem
            }
        }

        return lookUpItem
    }

    fun inflateAnnouncements(lookUpItem: AnnounceNoteLookUpItem?) {
        // Without a binding or context, no rows are built.
        val context = binding?.rootView?.context ?: return
        // Clearing first makes a repeated loadData replace the rows instead of appending to them.
        binding?.firstSegment?.removeAllViews()

        // A null entry or null list leaves the container empty while the root stays visible.
        lookUpItem?.announcements?.forEach { announcement ->
            val view = LayoutInflater.from(context).inflate(R.layout.layout_bulk_messages, null, false)
            val layoutAnnounce = view as LinearLayout
            // Each row needs its icon, message and title views
            val ivbulksMsg = AppUtils.findChildViewById(view, 2131362618) as ImageView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131362618)
                )
            val tvbulkMessages = AppUtils.findChildViewById(view, 2131365160) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131365160)
                )
            val tvtitleMsgText = AppUtils.findChildViewById(view, 2131365161) as TextView?
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(2131365161)
                )

            if (!announcement?.title.isNullOrEmpty()) {
                tvtitleMsgText.visible()
                tvtitleMsgText.text = announcement?.title
            } else {
                tvtitleMsgText.gone()
            }

            var message = announcement?.message
            message = if (message != null) {
                // Example: "Total #weight kg" with totalWeight "12.5" becomes "Total 12.5 kg"; a
                // null weight removes the placeholder.
                message.replace("#weight", widgetData?.totalWeight ?: "")
            } else {
                null
            }

            tvbulkMessages.text = message ?: ""

            val imageUrl = "${AppUtils.getIconsImagePath()}${announcement?.iconImg}"
            ViewHelper.loadImage(
                null,
                null,
                ivbulksMsg,
                imageUrl
            )

            binding?.firstSegment?.addView(layoutAnnounce)
        }
    }

    /**
     * Does nothing; all rendering happens in loadData.
     */
    override fun bindData(data: Any?) {
    }
}
