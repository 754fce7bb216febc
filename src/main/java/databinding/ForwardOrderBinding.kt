/*
 * Binds the forward-order layout: bind hands the root to the private constructor, and each field,
 * in declaration order, finds its view below the root through v, so the first missing id stops
 * binding with a NullPointerException naming it.
 */
package databinding

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import binding.QrCodeBinding
import com.facebook.shimmer.ShimmerFrameLayout
import `in`.dmart.R

/**
 * The forward-order screen (activity_forward_order): the order summary that is shared as a PDF
 * ([contentLayout]: branding, order, address, QR and items), the refund note and the share button.
 */
class ForwardOrderBinding private constructor(private val rootView: View) : ViewBinding {
    /**
     * The cast to the field's type is unchecked; a view of another type fails with
     * ClassCastException when the field is assigned, not here.
     */
    private fun <T : View> v(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    @JvmField val shimmerLayout: ShimmerFrameLayout = v(R.id.fo_shimmer)
    @JvmField val scrollView: View = v(R.id.fo_scroll)
    @JvmField val contentLayout: LinearLayout = v(R.id.fo_content)
    @JvmField val brandingText: TextView = v(R.id.fo_branding)
    @JvmField val orderIdText: TextView = v(R.id.fo_order_id)
    @JvmField val orderDateText: TextView = v(R.id.fo_order_date)
    @JvmField val orderTotalText: TextView = v(R.id.fo_order_total)
    @JvmField val addressText: TextView = v(R.id.fo_address)
    @JvmField val rlQrParent: View = v(R.id.fo_qr_parent)
    /**
     * Groups the three views of the QR block, container, image and text, into one QrCodeBinding,
     * each still found through v.
     */
    @JvmField val qrBinding = QrCodeBinding(v(R.id.fo_qr_container), v(R.id.fo_qr_image), v(R.id.fo_qr_text))
    @JvmField val itemsList: RecyclerView = v(R.id.fo_items)
    @JvmField val refundInfoText: TextView = v(R.id.fo_refund_info)
    @JvmField val shareButton: View = v(R.id.fo_share)

    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun bind(view: View): ForwardOrderBinding = ForwardOrderBinding(view)
    }
}
