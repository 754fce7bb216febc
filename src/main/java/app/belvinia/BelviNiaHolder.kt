/*
 * Fills a brand text widget from loose data. initialize must run first: it inflates the layout and
 * builds the binding, and without that binding every later view access is skipped through null
 * checks. loadData converts the incoming object into BelviNiaData, calls renderBelviNia, applies
 * margins and padding, then passes the container to the callback. Any exception during loading
 * goes to callback.onRetry instead of being thrown. renderBelviNia shows the underlined text only
 * when the text is non-empty and the widget type is "brand".
 */
package app.belvinia

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ActionClickListener
import app.homepage.quaretia2.TaltaVia
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.ui.binding.MultiLayoutBinding
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.BelviNiaData
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.homepage_nordetra.WidgetContext

class BelviNiaHolder : TaltaVia() {

    /**
     * Stays null if initialize gets a null context or throws on a missing view.
     */
    var binding: MultiLayoutBinding? = null
    var context: Context? = null
    /**
     * Holds the model from the most recent loadData, which may be null if the conversion yields
     * nothing.
     */
    var belviNiaData: BelviNiaData? = null

    override fun getView(): View? {
        return binding?.rootGroup
    }

    override fun bindData(data: Any?) {}

    override fun onSkuChanged(pdpData: ProductSKU?) {}

    /**
     * Casts and conversion failures in this block, such as a ClassCastException on the layout
     * params, are caught below and become onRetry, so onViewReady is not called for that load.
     */
    override fun loadData(dataObject: Any?, callback: WidgetCallback) {
        try {
            // Data may arrive as a generic map; round-trip it through JSON to get the model
            belviNiaData = if (dataObject is BelviNiaData) {
                dataObject
            } else {
                val gson = Gson()
                val json = gson.toJson(dataObject)
                gson.fromJson(json, object : TypeToken<BelviNiaData>() {}) as BelviNiaData?
            }
            // Rendering runs before the margin and padding helpers, and those helpers receive the
            // model's bgColor.
            renderBelviNia(belviNiaData, widgetContext)
            applyMargins(binding?.thirdView as ConstraintLayout?, widgetContext, belviNiaData?.bgColor)
            applyThemePadding(binding?.thirdView as ConstraintLayout?, widgetContext)

            // Themed widgets get horizontal margins on both sides
            if (widgetContext?.setTheme == "true" && binding != null) {
                // The cast assumes the parent of thirdView is a LinearLayout. Any other parent
                // throws, and the catch below turns that into onRetry.
                val layoutParams = binding!!.thirdView.layoutParams as LinearLayout.LayoutParams
                layoutParams.marginStart = context?.resources?.getDimensionPixelSize(R.dimen.d_12) ?: 0
                val layoutParams1 = binding!!.thirdView.layoutParams as LinearLayout.LayoutParams
                layoutParams1.marginEnd = context?.resources?.getDimensionPixelSize(R.dimen.d_12) ?: 0
            }
            binding?.thirdView?.setOnClickListener(ActionClickListener(this, 7))
            callback.onViewReady(binding?.secondView as LinearLayout?)
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    /**
     * Each required view is checked in turn, and a missing one throws a NullPointerException
     * naming its resource. The binding is only assigned once all three views are found.
     */
    override fun initialize(context: Context?) {
        if (context == null) {
            return
        }
        this.context = context
        // Inflating with a null parent leaves the view unattached, so the root's layout_
        // attributes from XML are not applied.
        val view = LayoutInflater.from(context).inflate(R.layout.widgetlayout_brand, null, false) as LinearLayout
        val mainLayout = view.findViewById<ConstraintLayout>(R.id.main_layout)
        if (mainLayout != null) {
            val childText = view.findViewById<TextView>(R.id.text)
            if (childText != null) {
                val view2 = view.findViewById<View>(R.id.view_first)
                if (view2 != null) {
                    binding = MultiLayoutBinding(view as LinearLayout, view, mainLayout, childText, view2)
                    return
                }
                throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.view_first)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.text)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(view.getResources().getResourceName(R.id.main_layout)))
    }

    /**
     * For example, text "Shop" with widgetType "banner" first makes secondView visible and then
     * hides it again. An empty text hides it without checking the type.
     */
    fun renderBelviNia(belviNiaData: BelviNiaData?, widgetContext: WidgetContext?) {
        if (belviNiaData?.text == null || belviNiaData.text!!.length <= 0) {
            binding?.secondView?.visibility = View.GONE
            return
        }
        binding?.secondView?.visibility = View.VISIBLE
        if (widgetContext?.widgetType != "brand") {
            binding?.secondView?.visibility = View.GONE
            return
        }
        binding?.thirdView?.visibility = View.VISIBLE
        (binding?.labelObject as TextView?)?.text = AppViewHelpers.fromHtml("<u>" + belviNiaData?.text + "</u>")
        val childText = binding?.labelObject as TextView?
        val childView = binding?.firstView

        // Invalid colour strings are ignored
        try {
            // Color.parseColor throws on a malformed value. All three colour steps share one try,
            // so a bad textColor also skips the divider and background steps.
            if (belviNiaData?.textColor != null && belviNiaData.textColor!!.length > 0 && childText != null) {
                childText.setTextColor(Color.parseColor(belviNiaData.textColor))
            }

            // The divider is visible only when dividerBgColor is non-empty. Otherwise it is set to
            // GONE.
            if (belviNiaData?.dividerBgColor != null && belviNiaData.dividerBgColor!!.isNotEmpty()) {
                childView?.visibility = View.VISIBLE
                childView?.setBackgroundColor(Color.parseColor(belviNiaData.dividerBgColor))
            } else {
                childView?.visibility = View.GONE
            }

            // The colour is applied only if the label's background is a LayerDrawable whose
            // R.id.shape layer is a GradientDrawable. Otherwise nothing changes.
            if (belviNiaData?.textBgColor != null && belviNiaData.textBgColor!!.length > 0) {
                val background = childText?.background
                if (background is LayerDrawable) {
                    val findDrawableByLayerId = background.findDrawableByLayerId(R.id.shape)
                    if (findDrawableByLayerId is GradientDrawable) {
                        findDrawableByLayerId.setColor(Color.parseColor(belviNiaData.textBgColor))
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
