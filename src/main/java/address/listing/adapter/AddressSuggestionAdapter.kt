/*
 * Binds address auto-suggestion results into a RecyclerView of tappable rows, each with a text and
 * an icon. onCreateViewHolder inflates the row layout and packs its root, icon and text into a
 * SearchBarBinding. onBindViewHolder fills that binding from the item at the position and wires
 * the row tap to the listener with the place ID and address. It then loads an icon whose path does
 * not depend on the item.
 */
package address.listing.adapter

import address.listing.callbacks.AddressMapInvoker
import address.session.DmUiHelper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import app.pref.ViewHelper
import app.ui.binding.SearchBarBinding
import com.bumptech.glide.SharedAppState
import com.google.android.material.textview.MaterialTextView
import `in`.dmart.dataprovider.model.address.v4.response.AddressAutoSuggestionResponse
import `in`.dmart.dataprovider.model.externalMessage.AddressMapPage
import app.text.StringUtils
import app.errors.AppUtils
import androidx.viewbinding.ViewBindings as ViewLookup

/**
 * items is read directly by getItemCount and onBindViewHolder, so changes to the list appear only
 * after the caller notifies the adapter.
 */
class AddressSuggestionAdapter(
    val items: ArrayList<AddressAutoSuggestionResponse.SearchResult?>,
    val listener: AddressMapInvoker?,
) : RecyclerView.Adapter<AddressSuggestionViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: AddressSuggestionViewHolder, position: Int) {
        val item = items[position]
        val binding = holder.binding
        // A null entry skips the text and click setup and hides the label; the icon below is still
        // applied to its row.
        if (item != null) {
            val placeId = item.placeId
            val address = item.suggestedAddress
            // A row is shown only when both placeId and suggestedAddress are non-null and not
            // blank per StringUtils.isBlank; for example, a result with a placeId but a null
            // address hides its label.
            if (placeId != null && !StringUtils.isBlank(placeId)
                && address != null && !StringUtils.isBlank(address)
            ) {
                AppUtils.showView(binding.label)
                (binding.searchField as TextView).text = item.suggestedAddress
                binding.label.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // placeId is the value checked at bind time, while suggestedAddress is
                        // read from the item again when the tap happens; the keyboard is hidden
                        // after the listener runs.
                        listener?.invoke(placeId, item.suggestedAddress)
                        AppUtils.hideKeyBoard(view)
                    }
                })
            } else {
                AppUtils.hideView(binding.label)
            }
        } else {
            AppUtils.hideView(binding.label)
        }
        val headerData: AddressMapPage? = DmUiHelper.getAddressMapPage()
        var addressSuggestionIconPath: String? = if (headerData != null) {
            headerData.addressSuggestionIconPath
        } else null
        // The icon path falls back to the default_address_suggestion_icon string when the remote
        // page or its path is missing or empty, and to an empty string when no application is
        // available.
        if (addressSuggestionIconPath == null || StringUtils.length(
                addressSuggestionIconPath
            ) == 0
        ) {
            addressSuggestionIconPath =
                SharedAppState.application?.getString(ui.R.string.default_address_suggestion_icon)
                    ?: ""
        }
        // Both the remote and the default path go through StringUtils.imageUrl before loading.
        addressSuggestionIconPath = StringUtils.imageUrl(addressSuggestionIconPath, StringBuilder())
        // Both load listeners are empty, so a successful or failed load has no further effect on
        // the row.
        ViewHelper.loadImageWithListeners(
            { },
            { },
            binding.root.context,
            binding.list as ImageView,
            addressSuggestionIconPath
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AddressSuggestionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131559020, parent, false)
        // Each required child is looked up by ID, and a missing one throws with its resource name
        // instead of binding a null view.
        val icon = ViewLookup.findChildViewById(view, 2131363061) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131363061)
            )
        val container = view as LinearLayoutCompat
        val text = ViewLookup.findChildViewById(view, 2131364636) as MaterialTextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(2131364636)
            )
        val binding = SearchBarBinding(container, icon, container, text, 15)
        // These fields are set after construction because onBindViewHolder reads them: label is
        // the row root that takes taps, searchField the address text and list the icon.
        binding.label = container
        binding.searchField = text
        binding.list = icon
        return AddressSuggestionViewHolder(binding)
    }
}
