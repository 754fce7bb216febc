/*
 * Binds pick-up points into card rows of a RecyclerView and supplies a Filter built over this
 * adapter. onCreateViewHolder inflates the card and gathers its children into a LayoutBinding,
 * throwing if any required child is missing. onBindViewHolder reads the point at the position from
 * pickUpPoints and fills its texts, an optional time-slot section coloured by availability, and
 * the distance. The slot text, the show flag and the colours come from the pick-up discovery
 * landing-page config, each passed with a string resource to AppUtils.getStringOrDefault. Each
 * card's titleView carries its point as tag and shares the one click listener.
 */
package app.pickup.list

import address.session.DmUiHelper
import android.support.v4.media.session.AppViewHelpers
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.errors.AppUtils
import app.filter.PickUpPointFilter
import app.listener.PickUpClickListener
import app.pref.ViewHelper
import app.ui.binding.LayoutBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import `in`.dmart.dataprovider.model.pickupstore.PickUpPoint
import java.text.DecimalFormat

class PickUpPointAdapter(val clickListener: PickUpClickListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    Filterable {

    /**
     * Rows shown by the adapter; a null list counts as zero items.
     */
    var pickUpPoints: ArrayList<PickUpPoint>? = ArrayList()
    val filteredPoints: ArrayList<PickUpPoint> = ArrayList<PickUpPoint>()
    /** The full list the filter narrows pickUpPoints from. */
    val restoredPoints: ArrayList<PickUpPoint> get() = filteredPoints

    override fun getItemCount(): Int {
        return pickUpPoints?.size ?: 0
    }

    /**
     * Every text and visibility is set on each bind, in both branches, because recycled holders
     * would otherwise keep an earlier point's state. Missing fields concatenate as the text null:
     * city Pune, state null and postal code 411001 give "Pune, null 411001".
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val adapterHolder = (holder as PickUpPointHolder)
        var item: PickUpPoint? = pickUpPoints?.get(position)
        adapterHolder.binding.listView.text = item?.storeName
        adapterHolder.binding.actionView.text = item?.address
        adapterHolder.binding.subtitleView.text =
            item?.city + ", " + item?.state + " " + item?.postalCode
        adapterHolder.binding.badgeView.text = "Landmark: " + item?.landmark
        val timeSlotTxt: String? = AppUtils.getStringOrDefault(
            2131953061,
            DmUiHelper.getPupDiscoveryLandingPage()?.timeSlotTxt
        )
        adapterHolder.binding.inputView.text = timeSlotTxt
        // Time slots show only when the configured value is exactly the string true and
        // ViewHelper.isNotEmpty accepts the earliest slot; otherwise the slot layout and the
        // footer are both hidden.
        val isShowTimeSlots: Boolean = "true" == AppUtils.getStringOrDefault(
            2131953060,
            DmUiHelper.getPupDiscoveryLandingPage()?.showTimeSlot
        )
        val detailsLayout = adapterHolder.binding.timeSlotLayout
        val pickUpTime = adapterHolder.binding.footerView
        if (isShowTimeSlots) {
            if (ViewHelper.isNotEmpty(item?.earliestTimeSlot)) {
                detailsLayout.visibility = View.VISIBLE
                pickUpTime.visibility = View.VISIBLE
                // Each configured colour string is paired with a colour resource id, and the same
                // pair both tints the image and colours the footer text.
                val enoughSlotsCapacityColor: String? = AppUtils.getStringOrDefault(
                    2131953057,
                    DmUiHelper.getPupDiscoveryLandingPage()?.enoughSlotsCapacityColor
                )
                val limitedSlotsCapacityColor: String? = AppUtils.getStringOrDefault(
                    2131953059,
                    DmUiHelper.getPupDiscoveryLandingPage()?.limitedSlotsCapacityColor
                )
                val fewSlotsCapacityColor: String? = AppUtils.getStringOrDefault(
                    2131953058,
                    DmUiHelper.getPupDiscoveryLandingPage()?.fewSlotsCapacityColor
                )
                // The slot text is parsed as HTML, and a null slot is replaced with an empty
                // string.
                pickUpTime.text =
                    AppViewHelpers.fromHtml(item?.earliestTimeSlot ?: "")
                // Availability "3", "2" and "1" map to enough, limited and few slots
                if (item?.availability == "3") {
                    ViewHelper.setImageTint(
                        adapterHolder.binding.imageView,
                        enoughSlotsCapacityColor,
                        2131100636
                    )
                    ViewHelper.setTextColorOrDefault(
                        adapterHolder.binding.footerView,
                        enoughSlotsCapacityColor,
                        2131100636
                    )
                } else if (item?.availability == "2") {
                    ViewHelper.setImageTint(
                        adapterHolder.binding.imageView,
                        limitedSlotsCapacityColor,
                        2131099900
                    )
                    ViewHelper.setTextColorOrDefault(
                        adapterHolder.binding.footerView,
                        limitedSlotsCapacityColor,
                        2131099900
                    )
                } else if (item?.availability == "1") {
                    ViewHelper.setImageTint(
                        adapterHolder.binding.imageView,
                        fewSlotsCapacityColor,
                        2131099856
                    )
                    ViewHelper.setTextColorOrDefault(
                        adapterHolder.binding.footerView,
                        fewSlotsCapacityColor,
                        2131099856
                    )

                } else {
                    // Any other availability, including null, uses the fixed colour #373737 with
                    // its own resource id.
                    ViewHelper.setImageTint(
                        adapterHolder.binding.imageView, "#373737",
                        2131100633
                    )
                    ViewHelper.setTextColorOrDefault(
                        adapterHolder.binding.footerView,
                        "#373737",
                        2131100633
                    )
                }
            } else {
                detailsLayout.visibility = View.GONE
                pickUpTime.visibility = View.GONE
            }
        } else {
            detailsLayout.visibility = View.GONE
            pickUpTime.visibility = View.GONE
        }

        adapterHolder.binding.contentView.text =
            item?.postalCode + ", " + item?.area + ", " + item?.city
        // Cleared first so that a hidden distance never keeps a recycled row's old value.
        adapterHolder.binding.detailView.text = ""
        if (!item?.distance.isNullOrEmpty()) {
            adapterHolder.binding.detailView.visibility = View.VISIBLE
            val decimalFormat = DecimalFormat("#0.00")
            adapterHolder.binding.detailView.text =
                decimalFormat.format(item?.distance?.toDouble()) + " km"
        } else {
            adapterHolder.binding.detailView.visibility = View.GONE
        }
        item = pickUpPoints?.get(position)

        // The point rides on titleView as its tag, so one clickListener instance serves every row.
        with(adapterHolder.binding.titleView) {
            tag = item
            setOnClickListener(clickListener)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(
                2131558808, parent, false
            )

        // Looks up a required child, failing with the missing view's resource name
        fun <T : View> requireChild(id: Int): T =
            ViewFinder.findChildViewById(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val binding = LayoutBinding(
            view as CardView,
            requireChild(2131362097),
            requireChild(2131362377),
            requireChild(2131362999),
            requireChild(2131365342),
            requireChild(2131365343),
            requireChild(2131365344),
            requireChild(2131365345),
            requireChild(2131365346),
            requireChild(2131365348),
            requireChild(2131365351),
            requireChild(2131365352)
        )
        // This child must exist, but it is not kept in the binding.
        requireChild<android.widget.TextView>(2131365354)
        return PickUpPointHolder(binding)
    }

    override fun getFilter(): Filter {
        // Creates a new PickUpPointFilter on each call and passes it this adapter.
        return PickUpPointFilter(this)
    }
}
