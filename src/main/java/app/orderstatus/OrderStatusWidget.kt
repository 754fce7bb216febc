/*
 * Shows the top of an order confirmation, built from a widget_order_status layout that is inflated
 * once in initialize and then held in binding. loadData takes typed or loosely typed data and
 * normalises it to OrderStatusWidgetData. It picks a PaymentStatus entry from lookUp, fills in the
 * title, subtitle and image, then shows or hides the savings row. Finally it reports back through
 * the callback. initialize must run first: otherwise the binding methods return early and
 * onViewReady receives null. widgetData must be stored before bindStatus runs, because the
 * placeholder choice reads it.
 */
package app.orderstatus

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.errors.AppUtils
import app.homepage.quaretia2.WidgetCallback
import app.widgets.WidgetDataMapper
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.doc.OrderConfirmationAPIResponse
import `in`.dmart.dataprovider.model.doc.OrderStatusWidgetData
import `in`.dmart.dataprovider.model.doc.PaymentStatus

/** The views of widget_order_status. */
class OrderStatusBinding(
    @JvmField val root: LinearLayout,
    @JvmField val contentView: ImageView,
    @JvmField val lottieView: LottieAnimationView,
    @JvmField val titleText: TextView,
    @JvmField val subtitleText: TextView,
    @JvmField val subtitle2Text: TextView,
    @JvmField val headerView: LinearLayout,
    @JvmField val detailView: TextView,
    @JvmField val amountText: TextView
) {
    /**
     * Aliases only: inputView is the whole root, and footerView is the savings row held in
     * headerView.
     */
    val inputView: LinearLayout get() = root
    val footerView: LinearLayout get() = headerView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): OrderStatusBinding {
            // Inflated without a parent, so nothing is attached here; the root reaches the screen
            // only through getView.
            val view = inflater.inflate(R.layout.widget_order_status, null, false)
            // headerView is the savings container, detailView its label and amountText its amount,
            // which is why updateSavings toggles headerView.
            return OrderStatusBinding(
                view as LinearLayout, view.findViewById(R.id.order_status_image), view.findViewById(R.id.order_status_lottie),
                view.findViewById(R.id.order_status_title), view.findViewById(R.id.order_status_subtitle),
                view.findViewById(R.id.order_status_subtitle_2), view.findViewById(R.id.order_status_savings),
                view.findViewById(R.id.order_status_savings_label), view.findViewById(R.id.order_status_savings_amount)
            )
        }
    }
}

/**
 * The head of the order confirmation: the status image, title and subtitles for the order's
 * payment status (the lookUp entry whose lookUpType equals it, else the first), and, for a
 * successful payment with a positive saving, the "You Saved" line.
 */
class OrderStatusWidget : WidgetDataMapper() {

    /**
     * Null until initialize runs; every bind method checks it first.
     */
    var binding: OrderStatusBinding? = null

    /**
     * Holds the last parsed data, which bindStatus reads to choose the placeholder.
     */
    var widgetData: OrderStatusWidgetData? = null

    override fun initialize(context: Context) {
        binding = OrderStatusBinding.inflate(LayoutInflater.from(context))
    }

    override fun getView(): View? {
        return binding?.root
    }

    /**
     * Intentionally empty: binding goes through loadData.
     */
    override fun bindData(data: Any?) {
    }

    override fun loadData(data: Any?, callback: WidgetCallback) {
        try {
            val parsedData: OrderStatusWidgetData? = if (data is OrderStatusWidgetData) {
                data
            } else {
                // Non-typed input, such as a map with matching keys, is round-tripped through a
                // Gson tree; input that maps to JSON null yields null here.
                Gson().fromJson(Gson().toJsonTree(data), object : TypeToken<OrderStatusWidgetData>() {}.type)
            }
            widgetData = parsedData

            // Missing data hides the whole widget and asks the caller to retry.
            if (parsedData == null) {
                binding?.inputView?.visibility = View.GONE
                callback.onRetry()
                return
            }
            // Status is bound before savings, and onViewReady fires only after both.
            bindStatus(statusFor(parsedData))
            updateSavings(parsedData.apiResponse)
            callback.onViewReady(binding?.root)
        } catch (e: Exception) {
            // Any failure, such as a Gson parse error, leads to a retry, and views may already be
            // partly updated.
            callback.onRetry()
        }
    }

    fun bindStatus(status: PaymentStatus?) {
        val binding = binding ?: return
        // With no matching status the title is cleared, not left showing old text.
        binding.titleText.text = status?.titleText ?: ""
        // The payload has one subtitle line (subTitleText2); the first subtitle view stays for it.
        setOptional(binding.subtitleText, status?.subTitleText2)
        // The second subtitle view is always hidden.
        binding.subtitle2Text.visibility = View.GONE
        val path = status?.path
        if (path.isNullOrBlank()) {
            // A blank path falls back to the bundled image; the top-level paymentStatus wins over
            // the one in apiResponse, and the match ignores case, so "SUCCESS" shows the tick and
            // null shows the failure picture.
            showPlaceholder((widgetData?.paymentStatus ?: widgetData?.apiResponse?.paymentStatus).equals("Success", true))
        } else if (status.imageType.equals("lottie", true)) {
            binding.contentView.visibility = View.GONE
            binding.lottieView.visibility = View.VISIBLE
            app.pref.ViewHelper.playLottie(binding.lottieView, path)
        } else {
            binding.lottieView.visibility = View.GONE
            binding.contentView.visibility = View.VISIBLE
            // Static images take the path relative to the icons base path, while Lottie uses the
            // path as given.
            app.pref.ViewHelper.loadImage(null, null, binding.contentView, AppUtils.getIconsImagePath() + path)
        }
    }

    private fun setOptional(view: TextView, text: String?) {
        view.text = text ?: ""
        // Text that is non-null but blank is still set, yet the view is hidden.
        view.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
    }

    /** The "You Saved" line shows only for a successful payment with a saving above zero. */
    fun updateSavings(apiResponse: OrderConfirmationAPIResponse?) {
        val binding = binding ?: return
        val amount = apiResponse?.savingAmount
        // Reads only the status inside apiResponse; the amount is trimmed and parsed, with null or
        // unparsable text counting as 0, so " 45.50 " shows the row and "abc" or "0" hides it.
        val hasSaving = apiResponse?.paymentStatus.equals("Success", true) && (amount?.trim()?.toDoubleOrNull() ?: 0.0) > 0.0
        if (hasSaving) {
            binding.detailView.text = binding.root.context.getString(R.string.order_status_you_saved)
            binding.amountText.text = AppUtils.formatRupeePrice(amount?.trim())
            binding.headerView.visibility = View.VISIBLE
        } else {
            binding.headerView.visibility = View.GONE
        }
    }

    /** The bundled status image: a tick for a successful payment, the failure picture otherwise. */
    fun showPlaceholder(success: Boolean = false) {
        // Does nothing before initialize; the default false picks the failure picture.
        binding?.let { binding ->
            binding.lottieView.visibility = View.GONE
            binding.contentView.visibility = View.VISIBLE
            binding.contentView.setImageResource(if (success) R.drawable.ic_status_success else R.drawable.ic_no_payment_failure_placeholder)
        }
    }

    companion object {
        /** The lookUp entry for the order's payment status, else the first one. */
        @JvmStatic
        fun statusFor(data: OrderStatusWidgetData?): PaymentStatus? {
            // Takes the same status precedence as the placeholder: top level first, then
            // apiResponse.
            val status = data?.paymentStatus ?: data?.apiResponse?.paymentStatus
            val lookUp = data?.lookUp.orEmpty()
            // Matches ignore case, e.g. status "failed" with types [Success, Failed] gives the
            // second entry; a null status or no match gives the first entry, and an empty lookUp
            // gives null.
            return (lookUp.firstOrNull { status != null && it.lookUpType.equals(status, true) } ?: lookUp.firstOrNull())?.paymentStatus
        }
    }
}
