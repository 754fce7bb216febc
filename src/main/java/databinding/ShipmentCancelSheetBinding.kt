/*
 * Binds the cancel-shipment sheet. inflate builds the layout and adds it to parent itself only
 * when asked, then the constructor resolves each required view by id under the root. It throws
 * with the resource name if one is missing.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import `in`.dmart.R

/**
 * The cancel-shipment sheet (bottom_sheet_cancel_shipment): title, the shipment (as text for one,
 * a picker for several), remarks, close and submit.
 */
class ShipmentCancelSheetBinding private constructor(private val rootView: View) : ViewBinding {
    private fun <T : View> v(id: Int): T = ViewBindings.findChildViewById<T>(rootView, id)
        ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))

    @JvmField val countView: TextView = v(R.id.cs_title)
    @JvmField val recycler: TextView = v(R.id.cs_single_shipment)
    @JvmField val header: View = v(R.id.cs_picker_layout)
    @JvmField val subtitleView: Spinner = v(R.id.cs_picker)
    @JvmField val titleView: EditText = v(R.id.cs_remarks)
    /**
     * Shares its EditText with titleView, so text written through either name lands in the same
     * field.
     */
    @JvmField val etRemarks: EditText = titleView
    @JvmField val banner: TextView = v(R.id.cs_close)
    @JvmField val actionView: Button = v(R.id.cs_submit)

    override fun getRoot(): View = rootView

    companion object {
        /**
         * The layout is inflated with attachToRoot false and added by addView only when attach is
         * true. With a null parent, nothing is added.
         */
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ShipmentCancelSheetBinding =
            ShipmentCancelSheetBinding(inflater.inflate(R.layout.bottom_sheet_cancel_shipment, parent, false).also { if (attach) parent?.addView(it) })
    }
}
