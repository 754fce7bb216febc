/*
 * Shows a product's visible tags as a horizontal list inside a widget framed by a coloured
 * divider. The sequence is `initialize`, then `loadData`, then `onSkuChanged`. `initialize` builds
 * the view binding, `loadData` parses the widget data and reports the view through the callback,
 * and `onSkuChanged` rebuilds the tag list for a newly chosen SKU. `visibleTags` is shared state:
 * it is recomputed before each adapter is created and before `updateDivider`, which reads it. Tag
 * visibility is the string "true", so any other value hides a tag.
 */
package app.tags

import com.google.gson.Gson
import app.handlers.TaggedHandler
import app.widgets.TagsAdapter as MultiViewAdapter
import `in`.dmart.R
import app.homepage.quaretia2.TaltaVia
import app.homepage.quaretia2.WidgetCallback
import app.ui.binding.MultiLayoutBinding
import androidx.viewbinding.ViewBindings
import app.errors.AppUtils
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.TagsItem
import `in`.dmart.dataprovider.model.dpdp.TagsWidgetData

/**
 * Holder for the tags widget; `BottomSheetOpenListener` reads its `widgetData` when a tag's sheet
 * opens.
 */
class TagsWidgetHolder : TaltaVia() {
    private var binding: MultiLayoutBinding? = null
    var widgetData: TagsWidgetData? = null
    /**
     * Subset of `widgetData.tags` whose `isVisible` equals "true"; it is rebuilt on every load and
     * SKU change.
     */
    var visibleTags: ArrayList<TagsItem>? = null
    private var adapter: MultiViewAdapter? = null

    /**
     * With a null context nothing is inflated and `binding` stays null, which makes the
     * `binding?.let` blocks below do nothing.
     */
    override fun initialize(context: Context?) {
        if (context != null) {
            val view = LayoutInflater.from(context).inflate(2131558849, null, false)
            // Tracks the last id looked up, so the exception names the first child that was not
            // found.
            var missingId = 2131363484
            val dividerContainer = ViewBindings.findChildViewById<LinearLayout>(view, 2131363484)
            if (dividerContainer != null) {
                missingId = 2131363871
                val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, 2131363871)
                if (recyclerView != null) {
                    val root = view as LinearLayout
                    missingId = 2131364349
                    val divider = ViewBindings.findChildViewById<View>(view, 2131364349)
                    if (divider != null) {
                        // The inflated root is passed in two positions of the binding.
                        binding = MultiLayoutBinding(root, dividerContainer, recyclerView, root, divider, 20, false)
                        return
                    }
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }

    /**
     * Returns null until `initialize` has built a binding.
     */
    override fun getView(): View? = binding?.rootGroup as LinearLayout?

    override fun loadData(data: Any?, callback: WidgetCallback) {
        // Any exception, including a failed cast or parse, ends in `onRetry` rather than
        // propagating.
        try {
            // Data that is not already a TagsWidgetData is round-tripped through Gson into one. Any
            // failure here falls through to onRetry.
            widgetData = data as? TagsWidgetData
                ?: Gson().fromJson(
                    Gson().toJson(data),
                    object : TypeToken<TagsWidgetData>() {}
                )
            // Data without a tag list is treated as a failed load.
            if (widgetData?.tags != null) {
                binding?.let {
                    val bootsRecyclerView: RecyclerView = it.labelObject as RecyclerView
                    visibleTags = arrayListOf()
                    // Null entries and tags whose flag is anything but "true" are dropped.
                    widgetData?.tags?.let { item ->
                        visibleTags?.addAll(item.filter { tag ->
                            tag?.isVisible == "true"
                        })
                    }
                    // Must follow the filtering, since the divider is hidden when no tags are
                    // visible.
                    updateDivider()
                    adapter = MultiViewAdapter(
                        widgetData?.defaultImg,
                        widgetData?.defaultTextColor,
                        visibleTags
                    )
                    bootsRecyclerView.layoutManager =
                        LinearLayoutManager(bootsRecyclerView.context, RecyclerView.HORIZONTAL, false)
                    bootsRecyclerView.adapter = adapter
                    binding?.let {
                        (it.rootGroup as LinearLayout?)?.context?.let {
                            // The tap handler is attached only when the root view has a context.
                            adapter?.callback = TaggedHandler(11, it, this)
                        }
                    }
                    applyMargins(bootsRecyclerView, widgetContext, null)
                    applyThemePadding(bootsRecyclerView, widgetContext)
                    // The view is handed to the callback only after the adapter, margins and
                    // padding are in place.
                    callback.onViewReady(it.thirdView as LinearLayout)
                }
            } else {
                callback.onRetry()
            }
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    /**
     * Shows the divider container only when a divider colour is set and at least one tag is
     * visible; otherwise hides it.
     */
    fun updateDivider() {
        binding?.let { b->
            val shouldShow = !widgetData?.dividerColor.isNullOrEmpty() && !visibleTags.isNullOrEmpty()
            if (shouldShow) {
                widgetData?.let { data ->
                    AppUtils.showView(b.secondView as LinearLayout)
                    val divider = b.firstView

                    // Apply divider color or fallback to style_main_black
                    val color = if (!data.dividerColor.isNullOrEmpty()) {
                        data.dividerColor
                    } else {
                        null
                    }

                    color?.let {
                        try {
                            // `Color.parseColor` throws on an unparseable string, which is
                            // swallowed, leaving the divider's previous background.
                            divider.setBackgroundColor(Color.parseColor(it))
                        } catch (e: Exception) {
                        }
                    }?: divider.setBackgroundColor(
                        androidx.core.content.ContextCompat.getColor(divider.context, R.color.style_main_black)
                    )
                }
            } else {
                // Hiding also covers the case where every tag was filtered out.
                AppUtils.hideView(b.secondView as LinearLayout)
            }
        }
    }


    /**
     * Non-`ProductSKU` values, including null, are ignored.
     */
    override fun onSkuChanged(sku: ProductSKU?) {
        if (sku is ProductSKU) {
            // Resets every tag to hidden so `applyTagVisibility` decides visibility from the new
            // SKU alone; this edits the tag objects inside `widgetData`.
            widgetData?.tags?.forEach {
                it?.isVisible = "false"
            }
            applyTagVisibility(sku, widgetData?.tags)
            // Re-filtering after the reset means tags that were visible for the old SKU drop out.
            visibleTags = widgetData?.tags?.filter {
                it?.isVisible == "true"
            }?.let { ArrayList(it) }
            // A fresh adapter replaces the old one instead of updating it in place, and it needs
            // its callback attached again below.
            adapter = MultiViewAdapter(
                widgetData?.defaultImg,
                widgetData?.defaultTextColor, visibleTags
            )
            binding?.let { (it.labelObject as RecyclerView).adapter = adapter }
            binding?.let {
                (it.rootGroup as LinearLayout?)?.context?.let {
                    adapter?.callback = TaggedHandler(11, it, this)
                }
            }
            // Recomputed last because the visible tag count may have become zero.
            updateDivider()
        }
    }

    /**
     * Intentionally empty; all data arrives through `loadData` and `onSkuChanged`.
     */
    override fun bindData(data: Any?) {}
}
