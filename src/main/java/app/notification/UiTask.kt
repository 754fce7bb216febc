/*
 * Runs one of several deferred UI actions chosen by id. first and second hold that action's
 * arguments as untyped values, and each branch casts them back. The actions cover page-view
 * analytics for the notification panel, hiding a loading animation, searching and showing pickup
 * points, opening a map for a pickup point, showing an active order's arrow icon, and loading a
 * picture into a notification. Each instance runs one action. Callers must pass arguments in the
 * order its branch expects, since a mismatch only surfaces as a cast failure when the task runs.
 */
package app.notification

import address.session.DmUiHelper as ConfigHelper
import app.activeorders.ui.ActiveOrderViewHolder
import app.errors.AppUtils as AppHelper
import app.errors.AppUtils
import app.text.StringUtils
import app.pref.ViewHelper as StyleUtils
import app.errors.AppUtils as UiUtils
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.maps.model.LatLng
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.squareup.picasso.Picasso
import `in`.dmart.dataprovider.model.externalMessage.CheckoutPickUpPointPage
import `in`.dmart.dataprovider.model.homepage_nordetra.ActiveOrderStatusLookup
import `in`.dmart.dataprovider.model.pickupstore.PickUpPoint
import `in`.dmart.firebase.PicassoNFException
import `in`.dmart.pupselection.PickUpPointActivity
import app.ui.binding.PageBinding as PickupPointBinding
import app.ui.binding.pickupListLayout
import app.ui.binding.pupErrorText
import `in`.dmart.uimodel.LocationInfo
import `in`.dmart.viewmap.ViewMapActivity
import java.net.URLDecoder
import java.util.ArrayList

/** Deferred UI actions; [id] selects the action, [first] and [second] are its arguments. */
class UiTask(val id: Int, val first: Any?, val second: Any?) : () -> Unit {

    /**
     * Swaps the arguments so that first is the search term and second the activity, as action 2
     * reads them.
     */
    constructor(c: PickUpPointActivity, b: String?) : this(2, b, c)

    override fun invoke() {
        when (id) {
            0 -> {
                val i = first as String
                val fragment = second as NotificationPanelBaseFragment
                // Only these three page names log anything, and any other name does nothing. Each
                // one sets the current screen when the host activity exists and logs its load
                // event either way.
                when (i) {
                    "MARKETING_PAGE" -> {
                        val activity = fragment.hostActivity
                        if (activity != null) {
                            val instance = FirebaseAnalytics.getInstance(activity)
                            instance.setCurrentScreen(activity, "Inbox Marketing Screen", "InboxMarketingScreenClass")
                        }
                        SharedHelpers.logEventWithMask(fragment.hostActivity, null, null, "Inbox_Marketing_Page_Load")
                    }
                    "BACK_IN_STOCK_PAGE" -> {
                        val activity = fragment.hostActivity
                        if (activity != null) {
                            val instance = FirebaseAnalytics.getInstance(activity)
                            instance.setCurrentScreen(activity, "Inbox Back In Stock Screen", "InboxBackInStockScreenClass")
                        }
                        SharedHelpers.logEventWithMask(fragment.hostActivity, null, null, "Inbox_BackInStock_Page_Load")
                    }
                    "TRANSACTION_PAGE" -> {
                        val activity = fragment.hostActivity
                        if (activity != null) {
                            val instance = FirebaseAnalytics.getInstance(activity)
                            instance.setCurrentScreen(activity, "Inbox Transaction Screen", "InboxTransactionScreenClass")
                        }
                        SharedHelpers.logEventWithMask(fragment.hostActivity, null, null, "Inbox_Transaction_Page_Load")
                    }
                }
                return
            }
            1 -> {
                (first as LottieAnimationView?)?.let {
                    AppUtils.hideView(it)
                }
                AppUtils.hideView(second as RelativeLayout)
                return
            }
            2 -> {
                val activity = second as PickUpPointActivity
                SharedHelpers.logEventWithMask(activity, null, null, "Search_PUP_List_Page")
                val bundle = Bundle()
                // The load event carries the page title, read from a string resource.
                bundle.putString("pageTitle", activity.resources.getString(2131952931))
                SharedHelpers.logEventWithMask(activity, null, null, "PuP_Load", bundle)
                val searchTerm = first as String?
                // Short terms show the cached points; longer ones start a new search.
                if ((searchTerm?.length ?: 0) < 3) {
                    // A null term counts as length 0. For "ab", the cached points are shown, or
                    // loaded when the cache is null or empty. For "abc", the term is stored, the
                    // visible list is emptied and redrawn, and a search around the activity's
                    // coordinates starts.
                    if ((activity.mCachedPickUpPoints?.size ?: 0) == 0) {
                        activity.loadPickupPoints()
                    } else {
                        activity.showPickupPoints(activity.mCachedPickUpPoints)
                    }
                } else {
                    activity.mPupSearchTerm = searchTerm
                    activity.pickupPointList?.clear()
                    activity.adapter?.notifyDataSetChanged()
                    activity.dialogHelper?.searchPickupPoints(1, searchTerm, activity.latitude, activity.longitude)
                }
                return
            }
            3 -> {
                // Here first is the activity and second the pickup point, the opposite order to
                // action 2.
                val context: Context = first as PickUpPointActivity
                SharedHelpers.logEventWithMask(context, null, null, "Pickupsearch_Viewmap")
                // A position is built only when both coordinates are present, each parsed with 0.0
                // given as the default. Otherwise LocationInfo gets a null position, and a null
                // pickup point also leaves the name and address null.
                val pickUpPoint = second as PickUpPoint?
                val latLng: LatLng? = if (pickUpPoint?.latitude != null && pickUpPoint.longitude != null) {
                    LatLng(
                        SharedHelpers.toDoubleOrDefault(pickUpPoint.latitude, 0.0),
                        SharedHelpers.toDoubleOrDefault(pickUpPoint.longitude, 0.0)
                    )
                } else {
                    null
                }
                val locationInfo: LocationInfo = LocationInfo()
                locationInfo.setLatLng(latLng)
                locationInfo.setLocationName(pickUpPoint?.storeName)
                locationInfo.setAddress(pickUpPoint?.address)
                val intent: Intent = Intent(context, ViewMapActivity::class.java)
                // The map screen receives the location under INTENT_KEY_DATA.
                intent.putExtra("INTENT_KEY_DATA", locationInfo)
                context.startActivity(intent)
                return
            }
            4 -> {
                val activity = first as PickUpPointActivity
                val pickupPointBinding: PickupPointBinding = activity.findPupBinding()
                // Only an exact true counts, so a null pupNotAvailable shows the list.
                val notAvailable: Boolean = activity.pupNotAvailable == true
                val linearLayout = pickupPointBinding.pickupListLayout as LinearLayout
                val errorText = pickupPointBinding.pupErrorText as TextView
                if (notAvailable) {
                    AppUtils.showView(errorText)
                    AppUtils.hideView(linearLayout)
                    val pickupPointBinding2 = activity.findPupBinding()
                    // Colors and message come from the pickup point page config, with resources as
                    // fallback. The #pincode placeholder is removed from the message rather than
                    // filled in.
                    val page: CheckoutPickUpPointPage? = ConfigHelper.getCheckoutPickUpPointPage()
                    val resourcesString = UiUtils.getStringOrDefault(2131951932, page?.pupNAErrorBgColor)
                    val page1: CheckoutPickUpPointPage? = ConfigHelper.getCheckoutPickUpPointPage()
                    val resourcesString2 = UiUtils.getStringOrDefault(2131951934, page1?.pupNAErrorTxtColor)
                    val pupTextView = pickupPointBinding2.pupErrorText as TextView
                    StyleUtils.setBackgroundFromColor(pupTextView, resourcesString, 2131100648)
                    StyleUtils.setTextColorOrStyle(pupTextView, resourcesString2, 2131100653)
                    val page2: CheckoutPickUpPointPage? = ConfigHelper.getCheckoutPickUpPointPage()
                    pupTextView.setText(
                        UiUtils.getStringOrDefault(2131951933, page2?.pupNAErrorTxt).replace("#pincode", "")
                    )
                } else {
                    AppUtils.hideView(errorText)
                    AppUtils.showView(linearLayout)
                }
                // Results are appended to the cache, which action 2 reuses for short terms. If the
                // cache itself is null, nothing is stored.
                @Suppress("UNCHECKED_CAST")
                val list = second as ArrayList<PickUpPoint>?
                if (list != null) {
                    activity.mCachedPickUpPoints?.addAll(list)
                }
                activity.adapter?.notifyDataSetChanged()
                // The list passed in, not the cache, is what gets shown.
                activity.showPickupPoints(list)
                activity.window.setSoftInputMode(3)
                return
            }
            5 -> {
                val lookup = first as ActiveOrderStatusLookup?
                val arrowIcon: String? = lookup?.arrowIcon
                // A null lookup, or a null or empty icon, hides the arrow. Otherwise the URL is
                // the image base URL followed by the icon path.
                val hasArrowIcon = arrowIcon != null && arrowIcon.length > 0
                val holder = second as ActiveOrderViewHolder
                if (hasArrowIcon) {
                    val url = StringUtils.newBuilder(holder.binding.arrowImage as ImageView)
                        .append(AppHelper.getImageBaseUrl())
                        .append(lookup?.arrowIcon)
                        .toString()
                    StyleUtils.loadImageWithPlaceholder(holder.context, holder.binding.arrowImage as ImageView, url)
                } else {
                    AppUtils.hideView(holder.binding.arrowImage as ImageView)
                }
                return
            }
            else -> {
                val builder: Notification.Builder = second as Notification.Builder
                // first is a URL-encoded image address, decoded as UTF-8 and trimmed before
                // loading.
                val decoded = URLDecoder.decode(first as String, "UTF-8")
                val imageUrl = decoded.trim()
                try {
                    // Picasso's get() loads synchronously and blocks the calling thread until the
                    // bitmap arrives or the load fails.
                    val bitmap = Picasso.get().load(imageUrl).get()
                    builder.setStyle(Notification.BigPictureStyle().bigPicture(bitmap))
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(PicassoNFException(imageUrl, e))
                }
                StyleUtils.logImageUrl(imageUrl)
                return
            }
        }
    }
}

// The active-order card's arrow icon.
private val app.ui.binding.ActiveOrderItemBinding.arrowImage: android.widget.ImageView get() = listView
