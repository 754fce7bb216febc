/*
 * Turns each saved address into a row whose views sit in a HomeScreenBinding2 built by hand from
 * the row layout, then wires the row's taps to the caller's callbacks. selectedUniqueId and
 * showPrimaryTag only decide which marks a row shows. A change to selectedUniqueId reaches a row
 * only when that row is next bound. buildAddressLabel puts a name in front of the same address
 * text the rows show.
 */
package address.listing.adapter

import address.session.DmUiHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.errors.AppUtils
import app.ui.binding.HomeScreenBinding2
import com.google.android.material.textview.MaterialTextView
import `in`.dmart.R
import `in`.dmart.dataprovider.model.address.v4.AddressList

/**
 * The saved addresses of AddressListingV5Activity, one AddressNudgeHolder row each (binding
 * HomeScreenBinding2 variant 1): name, type, address and mobile, the default mark, the update
 * nudge, and edit and delete. A tap on a row hands the address and its label to
 * [onAddressSelected] (ActionClickListener 7); edit goes to [onEdit] (address, from checkout,
 * whether it is the selected one) and delete to [onDelete].
 */
class AddressListAdapter(
    val items: ArrayList<AddressList.Address>,
    val isFromCheckout: Boolean,
    val showPrimaryTag: Boolean,
    val onAddressSelected: (AddressList.Address, String) -> Any?,
    val onEdit: (Any?, Any?, Any?) -> Any?,
    val onDelete: (AddressList.Address) -> Unit,
) : RecyclerView.Adapter<AddressNudgeHolder>() {

    /** The address the caller has chosen; its row shows the selected mark. */
    var selectedUniqueId: String? = null

    companion object {
        /** "Name, address lines", as the row reads; a missing part is left out. */
        @JvmStatic
        fun buildAddressLabel(address: AddressList.Address, name: String): String =
            listOf(name, addressText(address)).filter { it.isNotBlank() }.joinToString(", ")

        /**
         * For example, lines ["Flat 4", "", null] give "Flat 4". With no lines, apartment "Flat
         * 4", area "North Road" and city "Springfield" give "Flat 4, North Road, Springfield".
         */
        @JvmStatic
        fun addressText(address: AddressList.Address): String {
            // An empty addressArrayV2 counts as missing, so the older addressArray is tried next;
            // if both are empty or null, the separate fields are used.
            val lines = address.addressArrayV2?.takeIf { it.isNotEmpty() } ?: address.addressArray
            if (!lines.isNullOrEmpty()) return lines.filterNotNull().filter { it.isNotBlank() }.joinToString(", ")
            return listOfNotNull(address.apartmentDetails, address.addressDetails, address.area, address.city, address.pincode)
                .filter { it.isNotBlank() }.joinToString(", ")
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = AddressNudgeHolder.ITEM_TYPE

    /**
     * The binding's arguments are positional, so each view id lands in the numbered field that
     * onBindViewHolder reads. Reordering them changes which view gets which text or listener.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressNudgeHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_saved_address, parent, false)
        val binding = HomeScreenBinding2(
            v as LinearLayout,
            v.findViewById<ImageView>(R.id.saved_address_type_icon),
            v.findViewById<ImageView>(R.id.saved_address_selected_icon),
            v.findViewById<LinearLayout>(R.id.saved_address_content),
            v.findViewById<LinearLayout>(R.id.saved_address_edit),
            v.findViewById<LinearLayout>(R.id.saved_address_delete),
            v.findViewById<LinearLayout>(R.id.saved_address_actions),
            v.findViewById<LinearLayout>(R.id.saved_address_tag_row),
            v.findViewById<ConstraintLayout>(R.id.saved_address_nudge),
            v.findViewById<LinearLayout>(R.id.saved_address_nudge_button),
            v.findViewById<MaterialTextView>(R.id.saved_address_name),
            v.findViewById<MaterialTextView>(R.id.saved_address_tag),
            v.findViewById<MaterialTextView>(R.id.saved_address_text),
            v.findViewById<MaterialTextView>(R.id.saved_address_phone),
            v.findViewById<MaterialTextView>(R.id.saved_address_default),
            v.findViewById<MaterialTextView>(R.id.saved_address_nudge_text),
            v.findViewById<TextView>(R.id.saved_address_edit_text),
            v.findViewById<TextView>(R.id.saved_address_delete_text)
        )
        return AddressNudgeHolder(this, binding)
    }

    override fun onBindViewHolder(holder: AddressNudgeHolder, position: Int) {
        val address = items[position]
        val b = holder.binding
        val context = b.root.context
        (b.eleventhView as TextView).text = address.name
        // A blank addressTag is treated like none and hides the tag view.
        val type = address.addressTag?.takeIf { it.isNotBlank() }
        val tag = b.twelfthView as TextView
        if (type != null) {
            tag.text = AddressNudgeHolder.formatAddressTitle(address, type)
            AppUtils.showView(tag)
        } else {
            AppUtils.hideView(tag)
        }
        (b.thirteenthView as TextView).text = addressText(address)
        (b.fourteenthView as TextView).text = address.phone?.let { context.getString(R.string.address_list_mobile, it) }
        // primary is compared with the string "true", so any other value, null included, hides the
        // default mark.
        if (showPrimaryTag && address.primary == "true") AppUtils.showView(b.fifteenthView) else AppUtils.hideView(b.fifteenthView)
        // A null addressUniqueId is never selected, even while selectedUniqueId is null too.
        val selected = address.addressUniqueId != null && address.addressUniqueId == selectedUniqueId
        if (selected) AppUtils.showView(b.fourthView) else AppUtils.hideView(b.fourthView)

        // Addresses the server marks for an update ("1" soft, "2" hard) carry the update nudge.
        val updateType = address.addressUpdateType
        val nudge = b.ninthView as View
        if (updateType == "1" || updateType == "2") {
            val page = DmUiHelper.getAddressListV5Page()
            // Update type "2" takes the hard warning and "1" takes the soft one. A missing page or
            // blank text falls back to the string resource.
            val text = if (updateType == "2") page?.hardNudgeWarning else page?.softNudgeWarning
            (b.sixteenthView as TextView).text = text?.takeIf { it.isNotBlank() }
                ?: context.getString(R.string.address_list_update_nudge)
            AppUtils.showView(nudge)
            (b.tenthView as View).setOnClickListener {
                AddressNudgeHolder.trackAddressNudgeClick(context, updateType, address.addressUniqueId)
                onEdit(address, isFromCheckout, selected)
            }
        } else {
            AppUtils.hideView(nudge)
        }

        // A tap on the whole row goes through ActionClickListener action 7 with this adapter and
        // the address.
        b.secondView.setOnClickListener(ActionClickListener(7, this, address))
        b.fifthView.setOnClickListener { onEdit(address, isFromCheckout, selected) }
        // items is not changed here; the callback gets only the address.
        b.sixthView.setOnClickListener { onDelete(address) }
    }
}
