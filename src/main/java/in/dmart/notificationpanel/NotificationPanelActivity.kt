/*
 * Hosts the notifications screen: it lazily obtains a NotificationViewModel, sets up an
 * activity-result launcher during construction and sets the panel layout in onCreate. The launcher
 * is created in the initializer and released in onDestroy, so it spans the activity's lifetime.
 * The options menu built by the base class is trimmed of the cart, address and search entries, and
 * the activity registers itself as its own interaction listener.
 */
package `in`.dmart.notificationpanel

import `in`.dmart.R
import adapter.NotificationAdapter
import android.os.Bundle
import android.view.Menu
import androidx.fragment.app.b0_2
import app.base.BaseActivity
import app.ui.binding.NotificationPanelBinding
import factory.ViewModelProducer
import interaction.InteractionListener
import lifecycle.LazyViewModel
import inflation.StubInflateListener
import result.ResultLauncher
import viewmodel.NotificationViewModel

class NotificationPanelActivity : BaseActivity(), InteractionListener {
    var binding: NotificationPanelBinding? = null
    var notifications: List<Any?>? = null
    var adapter: NotificationAdapter? = null
    val viewModelLazy: LazyViewModel<NotificationViewModel>
    val title: String
    var resultLauncher: ResultLauncher? = null

    init {
        // Lazily resolves the view model from the store, factory and extras producers
        val factoryProducer = ViewModelProducer(this, 1)
        this.viewModelLazy =
            LazyViewModel(
                NotificationViewModel::class,
                ViewModelProducer(this, 2),
                factoryProducer,
                ViewModelProducer(this, 3),
            )
        this.title = "Notifications"
        // Registering during construction meets the Android rule that result launchers be
        // registered before the activity reaches STARTED.
        this.resultLauncher =
            registerForActivityResult(
                b0_2(2),
                com.airbnb.lottie.d_2(this, 13),
            )
    }

    fun getViewModel(): NotificationViewModel {
        return viewModelLazy.value
    }

    public override fun getScreenName(): String {
        return "notificationPanel"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val s = this.viewStub
        // A missing stub is skipped; otherwise the listener is attached before setContentView
        // runs.
        if (s != null) {
            s.setOnInflateListener(StubInflateListener(this, 16))
        }
        setContentView(R.layout.activity_notification_panel)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Each removal is guarded separately, so a null menu removes nothing but still returns
        // true.
        if (menu != null) {
            menu.removeItem(R.id.cart)
        }
        if (menu != null) {
            menu.removeItem(R.id.address)
        }
        if (menu != null) {
            menu.removeItem(R.id.search1)
        }
        // Returning true keeps the trimmed menu displayed.
        return true
    }

    public override fun onDestroy() {
        super.onDestroy()
        val launcher: ResultLauncher? = this.resultLauncher
        if (launcher != null) {
            launcher.unregister()
        }
        // Clearing the field leaves no unregistered launcher for later use.
        this.resultLauncher = null
    }

    public override fun setupListeners() {
        registerInteractionListener(this)
    }

    companion object {
        const val DEFAULT_CODE: Int = 0
    }
}
