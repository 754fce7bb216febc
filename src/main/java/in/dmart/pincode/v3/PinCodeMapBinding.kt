package `in`.dmart.pincode.v3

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
 * Views of activity_pincode_map under the names PinCodeMapActivity's callbacks use; several names
 * stand for one view.
 */
class PinCodeMapBinding(private val root: View) : ViewBinding {
    override fun getRoot(): View = root

    /** The search box and its clear icon. */
    val emailInput: EditText = root.findViewById(R.id.pincode_map_search_input)
    val etSearch: EditText get() = emailInput
    val iconView: ImageView = root.findViewById(R.id.pincode_map_clear)

    /** The address suggestions under the search box, with their loader. */
    val inputContainer: LinearLayout = root.findViewById(R.id.pincode_map_suggestions_card)
    val cvAddress: LinearLayout get() = inputContainer
    val searchResultLayout: LinearLayout get() = inputContainer
    val suggestionList: RecyclerView = root.findViewById(R.id.pincode_map_suggestions)
    val progressBar: LinearProgressIndicator = root.findViewById(R.id.pincode_map_suggestion_loader)
    val loaderAddressSuggestion: LinearProgressIndicator get() = progressBar

    /** The marker over the map centre. */
    val contentLayout: View = root.findViewById(R.id.pincode_map_marker)
    val currentLocationButton: TextView = root.findViewById(R.id.pincode_map_current_location)
    val gpsOffLayout: LinearLayout = root.findViewById(R.id.pincode_map_gps_off)

    /** The map type button and list. */
    val mapTypeButton: TextView = root.findViewById(R.id.pincode_map_type_button)
    val gridView: LinearLayout = root.findViewById(R.id.pincode_map_type_list)
    val dividerTwo: View = root.findViewById(R.id.pincode_map_type_divider)

    /** The bottom sheet: loading shimmer, the place's two lines, the unserviceable row and confirm. */
    val thirdSection: ShimmerFrameLayout = root.findViewById(R.id.pincode_map_shimmer)
    val endIcon: LinearLayout = root.findViewById(R.id.pincode_map_details)
    val sheetTitle: TextView = root.findViewById(R.id.pincode_map_sheet_title)
    val detailTwo: TextView = root.findViewById(R.id.pincode_map_primary_text)
    val detailOne: TextView = root.findViewById(R.id.pincode_map_secondary_text)
    val firstRow: LinearLayout = root.findViewById(R.id.pincode_map_unserviceable)
    val unserviceableTitle: TextView = root.findViewById(R.id.pincode_map_unserviceable_title)
    val unserviceableText: TextView = root.findViewById(R.id.pincode_map_unserviceable_text)
    val confirmButton: TextView = root.findViewById(R.id.pincode_map_confirm)
}
