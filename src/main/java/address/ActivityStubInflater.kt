package address

import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import `in`.dmart.R
import app.home.CacheUtils
import app.ui.binding.HomeScreenBinding
import app.ui.binding.ActivityRemoveItemsV2Binding
import app.ui.binding.GenericFormBinding
import app.ui.binding.ListItemBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.ProductCardBinding4
import app.ui.binding.ProductDetailBinding2
import app.ui.binding.ProductListBinding
import app.ui.binding.ProgressItemBinding
import app.ui.binding.ScreenLayoutBinding
import app.ui.binding.SortFilterDialogBinding
import app.ui.binding.TabLayoutBinding
import app.ui.binding.ButtonRowBinding
import app.ui.binding.PageBinding
import app.ui.binding.NotificationPanelBinding
import `in`.dmart.activity.HomePagePLPV2
import `in`.dmart.address.v5.activities.AddAddressV5Activity
import `in`.dmart.address.v5.activities.AddressListingV5Activity
import `in`.dmart.bogo.BoGoActivity
import `in`.dmart.dlp.DynamicLinkPageActivityKT
import `in`.dmart.dorromex.DorroMexV3Activity
import `in`.dmart.dpdp.zoomimage.DPDPImageZoomActivity
import `in`.dmart.firebaserealtimedb.DeviceDisabledActivity
import `in`.dmart.home.HomeActivity
import `in`.dmart.landing.MivoFenLandingActivity
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
import `in`.dmart.orders.v2.activity.MyOrderListingV2Activity
import `in`.dmart.orders.v2.activity.RemoveItemsV2Activity
import `in`.dmart.plp.sortfilterBottomSheet.SortFilterDialogActivity
import `in`.dmart.product.ProductListActivity
import `in`.dmart.search.SearchActivity
import `in`.dmart.userVerification.UserLoginVerification

/**
 * Inflate listener a screen sets on BaseActivity.viewStub before its setContentView: once the
 * screen's own layout is inflated into the stub, it binds that layout into the screen's binding
 * field. kind says which screen [activity] is.
 */
class ActivityStubInflater(private val activity: Any, private val kind: Int) : ViewStub.OnInflateListener {

    override fun onInflate(stub: ViewStub?, inflated: View) {
        when (kind) {
            0 -> DynamicLinkPageActivityKT.onViewInflated(activity as DynamicLinkPageActivityKT, inflated)
            1 -> (activity as DorroMexV3Activity).binding = app.dorromex.QuickReorderBinding.bind(inflated)
            3 -> (activity as MyOrderDetailsV2Activity).binding27 = databinding.OrderDetailsBinding.bind(inflated)
            4 -> (activity as MyOrderListingV2Activity).listBinding = databinding.OrderListingBinding.bind(inflated)
            5 -> (activity as RemoveItemsV2Activity).binding = ActivityRemoveItemsV2Binding.bind(inflated)
            7 -> (activity as HomePagePLPV2).binding = ProgressItemBinding.bind(inflated)
            // The zoom screen: the thumbnail strip (tabsView) and the pager of images and videos.
            9 -> (activity as DPDPImageZoomActivity).binding = TabLayoutBinding(
                inflated as ViewGroup, inflated.findViewById<RecyclerView>(R.id.image_zoom_thumbnails),
                inflated.findViewById<ViewPager>(R.id.image_zoom_pager), 0
            )
            // The search screen binds its own content (bindInflatedView) and wires it up.
            11 -> SearchActivity.bindInflatedView(activity as SearchActivity, inflated)
            12 -> (activity as AddAddressV5Activity).binding = ScreenLayoutBinding.bind(inflated)
            13 -> (activity as AddressListingV5Activity).binding = ProductCardBinding4.bind(inflated)
            18 -> (activity as DeviceDisabledActivity).binding = ButtonRowBinding.bind(inflated)
            22 -> (activity as SortFilterDialogActivity).sortFilterDialogBinding = SortFilterDialogBinding.bind(inflated)
            23 -> (activity as BoGoActivity).binding = ListItemBinding.bind(inflated)
            // The home shell's content only holds the fragment container; the bottom navigation
            // lives in the base layout and is driven once this marker is set.
            24 -> (activity as HomeActivity).bottomNavHelper = CacheUtils
            26 -> (activity as ProductListActivity).productListBinding = ProductListBinding.bind(inflated)
            28 -> (activity as MivoFenLandingActivity).binding = PageBinding.bind(inflated)
            29 -> (activity as UserLoginVerification).verificationBinding = GenericFormBinding.bind(inflated)
        }
    }
}
