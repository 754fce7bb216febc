/*
 * Shows a single title row on a product page and keeps it in step with the selected SKU.
 * initialize inflates the layout and builds the binding from the root, a label RelativeLayout and
 * the title TextView. loadData then converts the data to TitleLabelWidgetData, sets the title,
 * applies margins, background color and theme padding to the label, and passes the list view to
 * the callback. onSkuChanged later replaces the title with the SKU name. Exceptions while loading
 * end in onRetry.
 */
package app.titlelabel.ui

import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.dpdp.TitleLabelWidgetData
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.SearchBarBinding
import com.google.gson.reflect.TypeToken
import app.homepage.quaretia2.TaltaVia
import app.homepage.quaretia2.WidgetCallback
import app.pref.ViewHelper
import com.google.gson.Gson
import app.errors.AppUtils
import app.errors.AppUtils as CommonUtils

class TitleLabelViewHolder : TaltaVia() {

    var binding: SearchBarBinding? = null
    var titleLabelData: TitleLabelWidgetData? = null


    override fun loadData(data: Any?, holder: WidgetCallback) {
        try {
            titleLabelData = if (data is TitleLabelWidgetData) data else Gson().fromJson(
                Gson().toJson(data),
                object : TypeToken<TitleLabelWidgetData?>() {})
            var sku = titleLabelData?.productName
            var skuId = titleLabelData?.productId
            setTitle(titleLabelData?.titleTxt)
            applyMargins(
                binding?.label as RelativeLayout?, widgetContext, titleLabelData?.txtBgColor
            )
            applyThemePadding(binding?.label as RelativeLayout?, widgetContext)
            holder.onViewReady(binding?.list as LinearLayout?)
        } catch (e: Exception) {
            holder.onRetry()
        }
    }

    override fun onSkuChanged(data: ProductSKU?) {
        if (data is ProductSKU) {
            setTitle(data.name)
            data.name
        }
    }

    /**
     * The row is shown when the title is non-empty or when isItemShareable is exactly the string
     * "true"; otherwise the binding's list view is hidden. Example: a null title with
     * isItemShareable "true" still shows the row and leaves the text view to setTextOrHide.
     */
    fun setTitle(title: String?) {
        binding?.apply {
            if (ViewHelper.isNotEmpty(title) || titleLabelData?.isItemShareable == "true") {
                AppUtils.showView(list as LinearLayout)
                (searchField as TextView).apply {
                    ViewHelper.setTextColorOrStyle(this, titleLabelData?.textColor, R.color.text_color)
                    ViewHelper.setTextOrHide(this, title)
                }

            } else AppUtils.hideView(list as LinearLayout)
        }
    }

    override fun getView(): View? {
        return binding?.root as LinearLayout?
    }

    override fun bindData(data: Any?) {
    }

    /**
     * A null context leaves binding null, so the safe calls elsewhere act on nothing. missingId
     * records which lookup failed, so the thrown exception names the first missing view.
     */
    override fun initialize(context: Context?) {
        if (context != null) {
            val view = LayoutInflater.from(context).inflate(2131558850, null, false)
            val rootLayout = view as LinearLayout
            var missingId = 2131364594
            val labelLayout = CommonUtils.findChildViewById(view, 2131364594) as RelativeLayout?
            if (labelLayout != null) {
                missingId = 2131364919
                val titleView = CommonUtils.findChildViewById(view, 2131364919) as TextView?
                if (titleView != null) {
                    binding = SearchBarBinding(rootLayout, rootLayout, labelLayout, titleView, 13)
                    return
                }
            }
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
    }



}
