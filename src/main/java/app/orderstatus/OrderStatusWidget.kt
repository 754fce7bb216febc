package app.orderstatus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.Barrier
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.airbnb.lottie.LottieAnimationView
import com.google.gson.reflect.TypeToken

import `in`.dmart.R
import `in`.dmart.dataprovider.model.doc.OrderConfirmationAPIResponse
import `in`.dmart.dataprovider.model.doc.OrderStatusWidgetData

import app.homepage.quaretia2.WidgetCallback
import com.google.gson.Gson
import app.pincode2.MultiActionCallback
import app.pref.ViewHelper
import app.ui.binding.LayoutBinding
import app.widget.actions.ViewUpdateTask
import app.widgets.WidgetDataMapper
import app.errors.AppUtils

/**
 * Order status widget. It parses the widget data, shows a savings tag when the payment succeeded
 * with a positive saving, and reports ready or retry to the callback.
 */
class OrderStatusWidget : WidgetDataMapper() {

    var binding: LayoutBinding? = null

    var widgetData: OrderStatusWidgetData? = null

    override fun getView(): View? {
        return binding?.root
    }

    override fun bindData(data: Any?) {
    }

    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            // Data that is already typed is used as is. Anything else is converted to a JSON tree
            // and then read back as OrderStatusWidgetData.
            val parsedData: OrderStatusWidgetData? = if (data is OrderStatusWidgetData) {
                data
            } else {
                val jsonElement = Gson().toJsonTree(data)
                Gson().fromJson(
                    jsonElement,
                    object : TypeToken<OrderStatusWidgetData>() {}) as OrderStatusWidgetData?
            }
            // Assigned before the null check, so a failed parse also clears previously held data.
            widgetData = parsedData

            // With no data, the input view is hidden and a retry is requested. onViewReady is
            // never called in this case.
            if (parsedData == null) {
                binding?.let { binding ->
                    binding.inputView.visibility = View.GONE
                }
                callback.onRetry()
                return
            }

            // Runs before onViewReady, so the savings views are set up before the view is handed
            // over.
            updateSavings(ViewUpdateTask(this, 21))

            callback.onViewReady(binding?.root)
        } catch (e: Exception) {
            callback.onRetry()
        }
    }

    fun updateSavings(update: ViewUpdateTask) {
        binding?.let { binding ->
            val context: Context? = binding.root?.context
            // Without a binding or context, neither branch runs, so update is not invoked here.
            if (context != null) {
                val apiResponse: OrderConfirmationAPIResponse? = widgetData?.apiResponse
                // Only the exact, case-sensitive status "Success" can show savings. Any other
                // status invokes update at once.
                if (apiResponse != null && apiResponse.paymentStatus == "Success") {
                    this.binding?.let { currentBinding ->
                        val showImageView = currentBinding.listView
                        // A saving of "12.50" shows the tag, while "0", "-3", "" or "abc" hide it.
                        val amount = apiResponse.savingAmount
                        val couponAmount = apiResponse.discountAmountWithoutDC

                        // An amount that fails to parse counts as no saving.
                        val hasSaving = amount != null && amount.isNotEmpty() && try {
                            amount.toDouble() > 0.0
                        } catch (e: Exception) {
                            false
                        }
                        if (hasSaving) {
                            this.binding?.let { AppUtils.showView(it.footerView) }
                            AppUtils.showView(showImageView)
                            ViewHelper.loadGifWithCallbacks(
                                context, R.drawable.savings_tag_2,
                                showImageView, ViewUpdateTask(update, 22),
                                MultiActionCallback(this, amount, couponAmount, update)
                            )
                            // The early return skips the direct update call. Update is passed to
                            // the GIF load callbacks instead.
                            return
                        }
                        // Update runs before the footer and tag are hidden.
                        update.invoke()

                        this.binding?.let { AppUtils.hideView(it.footerView) }
                        AppUtils.hideView(showImageView)
                    }
                } else {
                    update.invoke()
                }
            }
        }
    }

    /**
     * Shows the content view with the failure placeholder image and hides the action view.
     */
    fun showPlaceholder() {
        binding?.let { binding ->
            binding.contentView.let { it?.visibility = View.VISIBLE }
            binding.actionView.let { it?.visibility = View.GONE }
            binding.contentView.let { it?.setImageResource(R.drawable.ic_no_payment_failure_placeholder) }
        }
    }

    // Inflates the layout and binds its views; a missing view fails with its resource name.
    override fun createView(context: Context) {
        // Inflated with no parent, so the caller must attach the view.
        val view = LayoutInflater.from(context).inflate(2131558766, null, false)
        // Id always holds the id being looked up, so the error names the first missing view.
        var id = 2131362658
        val view1 = ViewBindings.findChildViewById<ImageView>(view, 2131362658)
        if (view1 != null) {
            id = 2131362699
            val view2 = ViewBindings.findChildViewById<ImageView>(view, 2131362699)
            if (view2 != null) {
                id = 2131363141
                val layout = ViewBindings.findChildViewById<LinearLayout>(view, 2131363141)
                if (layout != null) {
                    id = 2131363544
                    val view3 = ViewBindings.findChildViewById<LottieAnimationView>(view, 2131363544)
                    if (view3 != null) {
                        id = 2131363771
                        val layout1 = ViewBindings.findChildViewById<ConstraintLayout>(view, 2131363771)
                        if (layout1 != null) {
                            // The root must itself be a LinearLayout. It is passed twice to the
                            // binding.
                            val layout2 = view as LinearLayout
                            id = 2131363773
                            val view4 = ViewBindings.findChildViewById<TextView>(view, 2131363773)
                            if (view4 != null) {
                                id = 2131363774
                                val view5 = ViewBindings.findChildViewById<TextView>(view, 2131363774)
                                if (view5 != null) {
                                    id = 2131364513
                                    // The Barrier is only checked for presence and is not stored
                                    // in the binding.
                                    if (ViewBindings.findChildViewById<Barrier>(view, 2131364513) != null) {
                                        id = 2131365437
                                        val view6 = ViewBindings.findChildViewById<TextView>(view, 2131365437)
                                        if (view6 != null) {
                                            id = 2131365438
                                            val view7 = ViewBindings.findChildViewById<TextView>(view, 2131365438)
                                            if (view7 != null) {
                                                id = 2131365534
                                                val layout3 =
                                                    ViewBindings.findChildViewById<ConstraintLayout>(view, 2131365534)
                                                if (layout3 != null) {
                                                    binding = LayoutBinding(
                                                        layout2, view1, view2, layout, view3, layout1, layout2,
                                                        view4, view5, view6, view7, layout3
                                                    )
                                                    return
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
