/*
 * Shows transaction notifications in a fragment whose layout is inflated once, kept in binding,
 * and checked so that a missing required child throws. onViewCreated builds the adapter over a new
 * list and attaches it to the RecyclerView. It then subscribes six view-model LiveData streams
 * through HomeStateObserver instances numbered 0 to 5. Finally it launches reloadNotifications
 * with the current pincode in the view model's scope.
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
import app.notifications.TransactionNotificationViewModel
import app.notification.TransactionNotificationAdapter as MultiViewTypeAdapter
import app.ui.binding.ListHeaderBinding as MultiLayoutBinding
import app.ui.binding.ShimmerGridBinding as NotificationPanelFragmentBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import com.facebook.shimmer.ShimmerFrameLayout
import kotlinx.coroutines.launch

/**
 * Notification Panel
 */
class NotificationPanelFragment : NotificationPanelBaseFragment() {

    var binding: NotificationPanelFragmentBinding? = null

    var slotsAdapter: MultiViewTypeAdapter? = null
    var notifications: ArrayList<Any?>? = null


    val viewModel: TransactionNotificationViewModel by viewModels()

    override fun getPageName(): String = "notificationPanelTransaction"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflation happens only while binding is null; later calls return the root of the binding
        // kept from the first call.
        if (binding == null) {
            val view = inflater.inflate(2131558645, container, false)
            // Yields the id of the first required child that is missing
            val missingId: Int = run {
                val uiHolderView: View = ViewFinder.findChildViewById(view, 2131363700) ?: return@run 2131363700
                val uiHolder = MultiLayoutBinding.bind(uiHolderView)
                val shimmer: ShimmerFrameLayout = ViewFinder.findChildViewById(view, 2131363711) ?: return@run 2131363711
                val listView: RecyclerView = ViewFinder.findChildViewById(view, 2131364218) ?: return@run 2131364218
                binding = NotificationPanelFragmentBinding(view as ConstraintLayout, uiHolder, shimmer, listView)
                // Because run is inline, this return leaves onCreateView with the new root, so the
                // code after the block runs only when a child is missing.
                return binding?.rootLayout
            }
            // For example, if the shimmer child is absent, missingId holds its id and the message
            // carries that id's resource name.
            val resourceName = view.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }

        return binding?.rootLayout
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the page tracks it again.
        trackPage("TRANSACTION_PAGE")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        try {
            // One list object goes both to the adapter and into notifications.
            val list = ArrayList<Any?>()
            notifications = list
            slotsAdapter = MultiViewTypeAdapter(
                list,
                NotificationItemListener(this, 0),
                NotificationItemListener(this, 1),
                17
            )

            binding?.listView?.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = slotsAdapter
            }

        } catch (e: Exception) {
        }

        // Each observer is tied to viewLifecycleOwner, so it stops receiving updates once the view
        // is destroyed.
        viewModel.emptyState.observe(viewLifecycleOwner, Observer(HomeStateObserver(this, 0)))
        viewModel.getTransactionsLiveData().observe(viewLifecycleOwner, Observer(HomeStateObserver(this, 1)))
        viewModel.hasItems.observe(viewLifecycleOwner, Observer(HomeStateObserver(this, 2)))
        viewModel.notifications.observe(viewLifecycleOwner, Observer(HomeStateObserver(this, 3)))
        viewModel.errorEvent.observe(viewLifecycleOwner, Observer(HomeStateObserver(this, 4)))
        viewModel.loadingState.observe(viewLifecycleOwner, Observer(HomeStateObserver(this, 5)))

        bindEmptyState(binding)

        // The pincode is read once and its value is captured for the coroutine, which starts only
        // after all observers are registered.
        val notificationViewModel = viewModel
        val pincode = getPincode()
        notificationViewModel.viewModelScope.launch {
            notificationViewModel.reloadNotifications(pincode)
        }


    }

    override fun setupViews() {}
}
