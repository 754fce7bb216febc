/*
 * Shows marketing notifications in a list driven by MarketingNotificationViewModel. onCreateView
 * builds the view binding once and keeps it. onViewCreated then creates the list and adapter,
 * registers one MarketingStateObserver per view model LiveData and starts the fetch for the
 * current pincode. From there the observers change notifications and refresh adapter. binding,
 * notifications and adapter are public so those observers can reach them, and each may stay null
 * if setup fails.
 */
package app.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.notifications.MarketingNotificationViewModel
import app.orders.ui.ActionHandler
import app.ui.adapter.MultiViewAdapter
import app.ui.binding.ListHeaderBinding as MultiLayoutBinding
import app.ui.binding.ShimmerListBinding
import app.errors.AppUtils as BindingUtils
import com.facebook.shimmer.ShimmerFrameLayout
import `in`.dmart.dataprovider.model.notificationpanel.NotificationData
import kotlinx.coroutines.launch

class MarketingNotificationFragment : NotificationPanelBaseFragment() {


    var binding: ShimmerListBinding? = null
    var notifications: ArrayList<NotificationData?>? = null
    var adapter: MultiViewAdapter? = null

    val viewModel: MarketingNotificationViewModel by viewModels()



    override fun getPageName(): String {
        return "notificationPanelMarketing"
    }

    override fun setupViews() {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated only once; later calls return the same root view.
        if (binding == null) {
            val inflate = inflater.inflate(2131558644, container, false)
            // i records the ID of the required child that was found missing, so the exception
            // below names it. For example, when the first child is found but the
            // ShimmerFrameLayout is not, i is set to that child's ID before the throw.
            var i = 2131363700
            val findChildViewById: View? = BindingUtils.findChildViewById(inflate, 2131363700)
            if (findChildViewById != null) {
                val bind = MultiLayoutBinding.bind(findChildViewById)
                val shimmerFrameLayout: ShimmerFrameLayout? =
                    BindingUtils.findChildViewById(inflate, 2131363711)
                if (shimmerFrameLayout != null) {
                    val recyclerView: RecyclerView? =
                        BindingUtils.findChildViewById(inflate, 2131364218)
                    if (recyclerView != null) {
                        binding = ShimmerListBinding(inflate as ConstraintLayout, bind, shimmerFrameLayout, recyclerView)
                        return binding?.rootLayout
                    }
                    i = 2131364218
                } else {
                    i = 2131363711
                }
            }
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(i))
        }
        return binding?.rootLayout
    }


    override fun onResume() {
        super.onResume()
        trackPage("MARKETING_PAGE")


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // A new empty list and adapter are created on each view creation. If the
            // MultiViewAdapter constructor throws, notifications is already set but adapter stays
            // null, and the observers then skip their adapter refresh.
            val list = ArrayList<NotificationData?>()
            notifications = list
            adapter = MultiViewAdapter(list, ActionHandler(this, 28), 25)
            binding?.listView?.apply {
                val linearLayoutManager = LinearLayoutManager(this.context)
                layoutManager = linearLayoutManager
                // Inside apply, adapter means RecyclerView.adapter, so reaching the fragment's
                // field needs the qualified this.
                adapter = this@MarketingNotificationFragment.adapter

            }
        } catch (ex: Exception) {
            // list setup failures are ignored
        }

        // Within with(viewModel), notifications resolves to the view model's member rather than
        // the fragment's list. Routing: emptyState goes to action 0, notificationsFlow to 1,
        // hasItems to 2, notifications to 3, errorEvent to 4, and loadingState with action 5 goes
        // to the single-item update.
        with(viewModel) {
            emptyState.observe(viewLifecycleOwner, Observer(MarketingStateObserver(this@MarketingNotificationFragment, 0)))
            notificationsFlow.observe(viewLifecycleOwner, Observer(MarketingStateObserver(this@MarketingNotificationFragment, 1)))
            hasItems.observe(viewLifecycleOwner, Observer(MarketingStateObserver(this@MarketingNotificationFragment, 2)))
            notifications.observe(viewLifecycleOwner, Observer(MarketingStateObserver(this@MarketingNotificationFragment, 3)))
            errorEvent.observe(viewLifecycleOwner, Observer(MarketingStateObserver(this@MarketingNotificationFragment, 4)))
            loadingState.observe(viewLifecycleOwner, Observer(MarketingStateObserver(this@MarketingNotificationFragment, 5)))
        }

        bindEmptyState(binding)
        val marketingViewModel = viewModel
        val pincode = getPincode()
        // The pincode is read before launching. The fetch runs in viewModelScope, so it is tied to
        // the view model's lifetime rather than the view's.
        marketingViewModel.viewModelScope.launch {
            marketingViewModel.fetchNotifications(pincode)
        }
    }

}
