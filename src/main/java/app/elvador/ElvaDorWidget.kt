/*
 * Maps widget data to a savings banner. loadData accepts ElvaDorWidgetData directly or converts
 * any other object through a Gson JSON round trip, then render decides whether the banner shows
 * and which template text it gets. Templates swap #amount for the cart saving and #deliveryAmount
 * for the drop from the old to the new delivery charge, both formatted as rupees, and the result
 * is rendered as HTML. initialize builds the binding that loadData, render and getView all read.
 */
package app.elvador

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.widgets.WidgetDataMapper
import app.ui.binding.TabLayoutBinding
import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.text.StringUtils.formatRupeePrice as formatRupee
import androidx.viewbinding.ViewBindings as ViewBindingUtils
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.elvaDorWidget.ElvaDorWidgetData
import app.errors.AppUtils

/**
 * Savings banner built from ElvaDorWidgetData. initialize must run first; until then render
 * returns early and nothing is shown.
 */
class ElvaDorWidget:WidgetDataMapper() {
     var binding: TabLayoutBinding? = null
     override fun loadData(data: Any?, listener: WidgetCallback) {
        try {
            // Other input is serialised to JSON and parsed back. A null result or any exception
            // hides the container when it is bound and calls listener.onRetry.
            val inputData: ElvaDorWidgetData? = if(data is ElvaDorWidgetData) data else Gson().fromJson(Gson().toJson(data), object :
                TypeToken<ElvaDorWidgetData>() {}) as ElvaDorWidgetData?
            if(inputData != null) {
                render(inputData)
            }
            else{
                val container = binding?.tabsView as ConstraintLayout?
                if (container != null) AppUtils.hideView(container)
                listener.onRetry()
            }
        }catch(e:Exception){
            val container = binding?.tabsView as ConstraintLayout?
            if (container != null) AppUtils.hideView(container)
            listener.onRetry()
        }
    }
     fun render(data: ElvaDorWidgetData) {
        // Without a binding, root view or context, render returns before showing anything.
        val widgetsBinding = this.binding ?: return
        val parentView = widgetsBinding.rootGroup ?: return
        val context = parentView.context ?: return
        val banner = (widgetsBinding.tabsView as ConstraintLayout)
        AppUtils.showView(banner)
        val bgDrawable: GradientDrawable = AppUtils.createSolidRoundedDrawable(1, 8, context, data.bgColor,data.strokeColor)
        val deliveryTextView = widgetsBinding.pagerView as TextView
        deliveryTextView.background = bgDrawable
        try {
            // A null or unparseable textColor leaves the existing text colour unchanged.
            deliveryTextView.setTextColor(Color.parseColor(data.textColor))
        }catch (_:Exception){
            //no op
        }

        // Missing amounts use the 0.0 default. For example, an old charge of "40" and a new charge
        // of "0" give a savingFromDC of 40.0.
        val deliveryCharges: Double = SharedHelpers.toDoubleOrDefault(data.deliveryCharges?.trim(), 0.0)
        val oldDeliveryCharges: Double = SharedHelpers.toDoubleOrDefault(data.oldDeliveryCharges?.trim(), 0.0)
        val savingFromDC: Double = oldDeliveryCharges - deliveryCharges
        // Only the exact trimmed string "true" counts as eligible; "True" or "yes" do not.
        val isDCWaiverEligible: Boolean = (data.isDCWaiverEligible?.trim()) == "true"
        val savingAmount: Double = SharedHelpers.toDoubleOrDefault(data.savingAmount?.trim(), 0.0)

        // When the waiver does not apply and there is no cart saving, there is nothing to show.
        if (!isDCWaiverEligible && savingAmount <= 0) {
            AppUtils.hideView(banner)
            return
        }

        var deliveryText = ""
        if (!isDCWaiverEligible) {
            try {
                 data.dcWaiverNotApplicable?.let {
                    deliveryText = it.replace("#amount", formatRupee(savingAmount.toString()))
                 }
            }catch(e:Exception){
                //no op
            }
            // This runs even when the template was null; in that case it replaces inside an empty
            // string and the text stays empty.
            try {
                 deliveryText = deliveryText.replace("#deliveryAmount", formatRupee(savingFromDC.toString()))
            }catch(e:Exception){
                //no op
            }
            deliveryTextView.text = AppViewHelpers.fromHtml(deliveryText)
        } else if (deliveryCharges == 0.0) {
            if (savingAmount == 0.0) {
                try {
                    data.zeroCartSavingsDCWaiverApplicableWithZeroCharges?.let {
                        deliveryText = it.replace("#amount", formatRupee(savingAmount.toString()))
                    }
                }catch (_:Exception){
                    //no op
                }
                try {
                    deliveryText = deliveryText.replace("#deliveryAmount", formatRupee(savingFromDC.toString()))
                }catch(e:Exception){
                    //no op
                }
            } else {
                try {
                    data.dcWaiverApplicableWithZeroCharges?.let {
                        deliveryText = it.replace("#amount", formatRupee(savingAmount.toString()))
                    }
                }catch (_:Exception){
                    //no op
                }
                try {
                    deliveryText = deliveryText.replace("#deliveryAmount", formatRupee(savingFromDC.toString()))
                }catch (_:Exception){
                    //no op
                }
            }
            deliveryTextView.text = AppViewHelpers.fromHtml(deliveryText)
        } else if (savingFromDC > 0.0) {
            if (savingAmount == 0.0) {
                // Eligible for 0 cart savings + nonzero DC waiver
                try {
                    data.zeroCartSavingsDCWaiverApplicableWithNonZeroCharges?.let {
                        deliveryText = it.replace("#amount", formatRupee(savingAmount.toString()))
                    }
                }catch (_:Exception){
                    //no op
                }
                try {
                    deliveryText = deliveryText.replace("#deliveryAmount", formatRupee(savingFromDC.toString()))
                }catch (_:Exception){
                    //no op
                }
            } else {
                // Eligible for non-zero cart savings + nonzero DC waiver
                try {
                    data.dcWaiverApplicableWithNonZeroCharges?.let {
                        deliveryText = it.replace("#amount", formatRupee(savingAmount.toString()))
                    }
                }catch (_:Exception){
                    //no op
                }
                try {
                    deliveryText = deliveryText.replace("#deliveryAmount", formatRupee(savingFromDC.toString()))
                }catch (_:Exception){
                    //no op
                }
            }
            deliveryTextView.text = AppViewHelpers.fromHtml(deliveryText)
        } else {
            // Here the waiver applies, the charge is nonzero and there is no drop, for instance
            // old and new both 20 or the old charge missing. The banner hides even if savingAmount
            // is positive.
            AppUtils.hideView(banner)
        }
    }

    /**
     * Data arrives only through loadData; this override does nothing.
     */
    override fun bindData(data: Any?) { }

    override fun getView(): View? {
        // This is null until initialize has built the binding.
        return binding?.rootGroup as ConstraintLayout?
    }

    override fun initialize(context: Context) {
        val view = LayoutInflater.from(context).inflate(R.layout.widgets, null, false)
        val layout = view as ConstraintLayout
        // missingId names the view to report if lookup fails. It starts as the container and
        // becomes the text view once the container is found.
        var missingId = R.id.ll_offer_savings
        if (ViewBindingUtils.findChildViewById(view, R.id.ll_offer_savings) as LinearLayout? != null) {
            missingId = R.id.tv_offer_savings
            val textView = ViewBindingUtils.findChildViewById(view, R.id.tv_offer_savings) as TextView?
            if (textView != null) {
                binding = TabLayoutBinding(layout, layout, textView, 10)
                return
            }
        }
        // This point is reached only when one of the two views is absent, and the message gives
        // that view's resource name.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
