/*
 * Looks up the views of the address map screen once, in field initialisers that run when the
 * binding is built from root. Fields hold the looked-up views, and each get-only property returns
 * one field unchanged, so every name in a group reaches the same view instance. A missing id or a
 * view of another class fails at construction, because each lookup is assigned to a non-null type.
 */
package app.ui.binding

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.progressindicator.LinearProgressIndicator
import `in`.dmart.R

/**
 * Views of activity_address_map (AddressMapActivity) under the names its callbacks use; several
 * names stand for one view.
 */
class AddressMapBinding(private val root: View) : ViewBinding {
    /**
     * Returns the root given to the constructor, the view that every lookup below searches.
     */
    override fun getRoot(): View = root

    /** The search box, its clear icon, loader and the card of address suggestions. */
    @JvmField val etSearch: EditText = root.findViewById(R.id.address_map_search_input)
    /**
     * Same view as etSearch.
     */
    val searchInput: EditText get() = etSearch
    @JvmField val ivClearSearch: ImageView = root.findViewById(R.id.address_map_clear)
    @JvmField val suggestionProgress: LinearProgressIndicator = root.findViewById(R.id.address_map_suggestion_loader)
    val loaderAddressSuggestion: LinearProgressIndicator get() = suggestionProgress
    @JvmField val cvAddress: LinearLayout = root.findViewById(R.id.address_map_suggestions_card)
    /**
     * Both this and suggestionList return cvAddress, the suggestions card.
     */
    val llAddressPlacesSearchView: LinearLayout get() = cvAddress
    val suggestionList: LinearLayout get() = cvAddress
    @JvmField val suggestionRecycler: RecyclerView = root.findViewById(R.id.address_map_suggestions)

    /** The marker over the map centre. */
    @JvmField val centerMarker: View = root.findViewById(R.id.address_map_marker)

    /** The map type button and its list. */
    @JvmField val leftNavContainer: LinearLayout = root.findViewById(R.id.address_map_type_button)
    /**
     * The list of map types; its background view follows.
     */
    @JvmField val mapTypeLayout: RecyclerView = root.findViewById(R.id.address_map_type_list)
    @JvmField val mapTypeBackground: View = root.findViewById(R.id.address_map_type_background)

    /** The bottom sheet: loading shimmer, the address found, confirm and the unserviceable notice. */
    @JvmField val shimmerLayout: ShimmerFrameLayout = root.findViewById(R.id.address_map_shimmer)
    /**
     * loader and shimmerLayout are the same shimmer.
     */
    val loader: ShimmerFrameLayout get() = shimmerLayout
    @JvmField val llBottomLayout: LinearLayout = root.findViewById(R.id.address_map_bottom)
    /**
     * mapContainer returns the bottom layout.
     */
    val mapContainer: LinearLayout get() = llBottomLayout
    @JvmField val currentLocation: TextView = root.findViewById(R.id.address_map_current_location)
    @JvmField val gpsOffLayout: LinearLayout = root.findViewById(R.id.address_map_gps_off)
    @JvmField val addressTextView: EditText = root.findViewById(R.id.address_map_address)
    /**
     * etAddressDetails and addressInput both return addressTextView, so text set through one name
     * shows through the other.
     */
    val etAddressDetails: EditText get() = addressTextView
    val addressInput: EditText get() = addressTextView
    @JvmField val cardConfirmLocation: LinearLayout = root.findViewById(R.id.address_map_confirm_card)
    /**
     * pin returns the confirm card; the marker over the map is centerMarker.
     */
    val pin: LinearLayout get() = cardConfirmLocation
    @JvmField val confirmLocationButton: TextView = root.findViewById(R.id.address_map_confirm)
    @JvmField val btnShadow: View = root.findViewById(R.id.address_map_shadow)
    /**
     * header returns the shadow view under the confirm button.
     */
    val header: View get() = btnShadow
    @JvmField val llUnserviceableLayout: LinearLayout = root.findViewById(R.id.address_map_unserviceable)
    /**
     * confirmButton returns the unserviceable notice layout; the confirm button itself is
     * confirmLocationButton.
     */
    val confirmButton: LinearLayout get() = llUnserviceableLayout
    @JvmField val unserviceableText: TextView = root.findViewById(R.id.address_map_unserviceable_text)
}
