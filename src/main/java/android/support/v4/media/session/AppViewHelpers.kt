package android.support.v4.media.session

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.widget.Toast
import app.base.BaseActivity
import app.deeplink.DeepLinkRouter
import app.externalmessage.ExternalMessageCache
import app.homepage.quaretia2.LifecycleWidget
import app.quaretia.view.ProductListIntents
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.R
import `in`.dmart.cff.CFFDialogActivity
import `in`.dmart.dataprovider.model.cff.CFFMapping
import `in`.dmart.dataprovider.model.cff.CFFModel
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.suggestions.SuggestionsModel
import `in`.dmart.dataprovider.model.topcat.CatArray
import `in`.dmart.dataprovider.model.topcat.TopCategory
import `in`.dmart.firebase.DynamicSearchSuggestionException
import `in`.dmart.notifyme.MySubscribedListActivity

/**
 * The app's view and navigation helpers: showing and hiding views, dp sizes, HTML text, the
 * quantity popup check, search and category navigation and the CFF dialog.
 */
object AppViewHelpers {

    /** Hides [view] and frees its space. */
    @JvmStatic
    fun setGone(view: View?) {
        view?.visibility = View.GONE
    }

    /** Hides [view] but keeps its space. */
    @JvmStatic
    fun setInvisible(view: View?) {
        view?.visibility = View.INVISIBLE
    }

    /** Shows [view]. */
    @JvmStatic
    fun setVisible(view: View?) {
        view?.visibility = View.VISIBLE
    }

    /** [html] as styled text; null gives empty text. */
    @JvmStatic
    fun fromHtml(html: String?): Spanned = Html.fromHtml(html ?: "", Html.FROM_HTML_MODE_LEGACY)

    /** [dp] in whole pixels of [context]'s screen; 0 without a context. */
    @JvmStatic
    fun dpToPx(dp: Float, context: Context?): Int {
        val metrics = context?.resources?.displayMetrics ?: return 0
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics).toInt()
    }

    @JvmStatic
    fun dpToPx(dp: Int, context: Context?): Int = dpToPx(dp.toFloat(), context)

    /**
     * Whether adding up to [quantity] of [sku] asks for the quantity through the max-quantity
     * popup: from the SKU's popUpThreshold, else the configured threshold; 0 or none never asks.
     */
    @JvmStatic
    fun needsMaxQtyPopup(quantity: Int, sku: ProductSKU?): Boolean {
        if (sku == null) return false
        val own = sku.popUpThreshold
        val threshold = if (!own.isNullOrBlank()) own else
            ExternalMessageCache.getCachedMessage()?.maxQtyPopupBottomSheet?.maxQtyPopupThreshold
        val limit = SharedHelpers.toIntOrDefault(0, threshold)
        return limit > 0 && quantity >= limit
    }

    /** Fills [drawable] with [color] as a rounded box with a border of [strokeWidth] pixels. */
    @JvmStatic
    fun styleRoundedBox(drawable: GradientDrawable, context: Context, color: String, strokeWidth: Int) {
        val parsed = Color.parseColor(color)
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = dpToPx(4f, context).toFloat()
        drawable.setColor(parsed)
        drawable.setStroke(strokeWidth, parsed)
    }

    /**
     * After a scroll of [scrollView], resumes each widget of [widgets] that shows in it and pauses
     * the others.
     */
    @JvmStatic
    fun resumeVisibleWidgets(scrollView: View?, widgets: List<*>?) {
        if (scrollView == null || widgets == null) return
        val bounds = Rect()
        scrollView.getHitRect(bounds)
        for (widget in ArrayList(widgets)) {
            if (widget !is LifecycleWidget) continue
            val view = widget.view ?: continue
            if (view.isShown && view.getLocalVisibleRect(bounds)) widget.onResume() else widget.onPause()
        }
    }

    /**
     * A page opened in place of a search ([fallback]) could not be shown: records [reason], then
     * searches [searchTerm] instead (or shows the error message when there is none) and closes
     * [activity]. Without [fallback] nothing happens.
     */
    @JvmStatic
    fun fallBackToSearch(activity: Activity?, fallback: Boolean, searchTerm: String?, reason: String?) {
        if (!fallback || activity == null) return
        try {
            FirebaseCrashlytics.getInstance().recordException(DynamicSearchSuggestionException(reason ?: "RESPONSE_FAILURE_EXCEPTION"))
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        if (!searchTerm.isNullOrEmpty()) {
            searchFor(activity, searchTerm)
        } else {
            var message = ExternalMessageCache.getCachedMessage()?.commonErrorsValidations?.somethingWentWrong
            if (message.isNullOrEmpty()) message = SharedAppState.application?.getString(R.string.default_error_message) ?: ""
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        }
        activity.finish()
    }

    /**
     * Searches [query] from [activity]: the subscribed list filters itself, any other screen saves
     * the term to the search history, logs it and opens the product list of its results.
     */
    @JvmStatic
    fun searchFor(activity: Activity?, query: String?) {
        if (activity == null) return
        if (activity is MySubscribedListActivity) {
            activity.searchQuery = query?.trim() ?: ""
            activity.loadPage(1)
            return
        }
        if (query.isNullOrBlank()) return
        BaseActivity.saveSearchHistory(query)
        val bundle = Bundle()
        bundle.putString("searchTerm", query)
        SharedHelpers.logEventWithMask(activity, null, null, "Search", bundle)
        activity.startActivity(
            ProductListIntents.buildIntent(
                activity, null, null, 12, null, query,
                null, null, null, null, null, 65024
            )
        )
    }

    /**
     * Opens a tapped search suggestion: its action link when it has one, otherwise the search
     * results for [text]. A suggestion picked on the search screen ([fromSearch]) is saved to the
     * search history.
     */
    @JvmStatic
    fun openSuggestion(activity: BaseActivity, suggestion: SuggestionsModel, text: String?, fromSearch: Boolean) {
        if (fromSearch && !text.isNullOrBlank()) BaseActivity.saveSearchHistory(text)
        val actionUrl = suggestion.actionURL
        if (!actionUrl.isNullOrBlank()) {
            val intent = DeepLinkRouter.resolveDeepLink(activity, actionUrl, suggestion.term)
            if (intent != null) activity.startActivity(intent)
        } else if (!text.isNullOrBlank()) {
            activity.startActivity(
                ProductListIntents.buildIntent(
                    activity, null, null, 12, null, text,
                    null, null, null, null, null, 65024
                )
            )
        }
    }

    /** Logs the tap on a first-level category [name]; [fromMenu] tells the side menu apart. */
    @JvmStatic
    fun logL1Click(context: Context?, name: String, fromMenu: Boolean) {
        val bundle = Bundle()
        bundle.putString("l1Name", name)
        bundle.putString("section", if (fromMenu) "hamburger" else "category")
        SharedHelpers.logEventWithMask(context, null, null, "L1_Click", bundle)
    }

    /** Logs the tap on a second-level category [name]. */
    @JvmStatic
    fun logL2Click(context: Context?, name: String?) {
        val bundle = Bundle()
        bundle.putString("l2Name", name)
        SharedHelpers.logEventWithMask(context, null, null, "L2_Click", bundle)
    }

    /**
     * Puts an "All" entry titled [allText] first among the subcategories of [parentId] in
     * [categories], once, so the product list of [uniqueId] also offers the whole parent.
     */
    @JvmStatic
    fun addAllSubcategory(parentId: String, uniqueId: String, allText: String?, categories: List<CatArray>?) {
        val parent = categories?.firstOrNull { it.uniqueId == parentId } ?: return
        val children = parent.subCatArray ?: ArrayList<CatArray>().also { parent.subCatArray = it }
        if (children.firstOrNull()?.uniqueId == parentId) return
        val all = CatArray()
        all.name = allText
        all.uniqueId = parentId
        all.parentUniqueId = parentId
        all.isSelected = uniqueId == parentId
        children.add(0, all)
    }

    /**
     * Hands [onList] the first-level categories of [category] ([onError] when there are none) and,
     * when [selectedId] names one of them, [onSelect] that category and its position.
     */
    @JvmStatic
    fun deliverTopCategories(
        category: TopCategory?,
        selectedId: String?,
        onList: (List<CatArray>) -> Any?,
        onError: () -> Any?,
        onSelect: (Any?, Any?) -> Any?
    ) {
        val list = category?.catArray
        if (list.isNullOrEmpty()) {
            onError()
            return
        }
        onList(list)
        val index = if (selectedId.isNullOrEmpty()) -1 else list.indexOfFirst { it.uniqueId == selectedId }
        if (index >= 0) onSelect(list[index], index)
    }

    /** The intent that opens the feedback form [model] of [mapping] as a dialog. */
    @JvmStatic
    fun cffDialogIntent(mapping: CFFMapping?, model: CFFModel?, context: Context): Intent {
        val intent = Intent(context, CFFDialogActivity::class.java)
        intent.putExtra("cffMapping", mapping)
        intent.putExtra("cffModel", model)
        return intent
    }
}
