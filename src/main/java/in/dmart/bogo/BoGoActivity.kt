/*
 * Shows a classification page built from the path passed in the intent: once the base layout is
 * ready, bindScreen requests the offer list for that path and hands the answer to the page
 * handler, which places its fragment through loadFragment and showFragment. Every fragment shown
 * is pushed onto the back stack, and onBackPressed uses the depth of that stack to decide when to
 * close the activity. Taps on page items arrive in onDataReceived, which either starts the
 * repeat-order flow or opens a deep link.
 */
package `in`.dmart.bogo

import android.os.Bundle
import android.view.Menu
import androidx.activity.viewModels
import app.base.BaseActivity
import app.ui.binding.ListItemBinding
import app.dispatch2.LambdaHandler as ActivityCallbacks
import app.deeplink.DeepLinkRouter
import app.bogo2.BaseClassificationFragment
import handlers.ActivityHandler
import `in`.dmart.R
import `in`.dmart.dataprovider.model.bogo.BoGoResponse
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import listeners.OnItemClickListener
import app.emergency.EmergencyOrderCallback
import screen.ScreenCallback
import address.ActivityStubInflater
import app.widget.actions.ViewUpdateTask
import app.bogo.ProductListRepository as BoGoViewModel

class BoGoActivity : BaseActivity(), OnItemClickListener, ScreenCallback {

    val viewModel: BoGoViewModel by viewModels()

    /** The view model's lazy holder, which the classification filter resolves. */
    val viewModelLazy: Lazy<BoGoViewModel> = viewModels()
    var path : String? = null
    lateinit var binding: ListItemBinding
    var boGoResponse: BoGoResponse? = null
    var boGoFragment: BaseClassificationFragment? = null
    var hasResponse = false
    var classificationKey : String? = null

    val onRepeatOrderListener = ActivityCallbacks(this, 12)

    val onItemClickListener = ViewUpdateTask(this, 27)

    val onBackListener = ActivityHandler(this, 19)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // bindScreen builds its request from this value, so it has to be set before the base
        // layout triggers that call.
        path = intent.getStringExtra("path")
        viewStub?.setOnInflateListener(ActivityStubInflater(this, 23))
        setContentView(R.layout.base_layout)
    }

    override fun onBaseLayoutReady() {
        bindScreen(this)
    }

    /** Whether a page that fails to load falls back to a search for [pageName] (AppViewHelpers.fallBackToSearch). */
    val pageId: Boolean get() = intent.getBooleanExtra("INTENT_HANDLE_SEARCH_FALLBACK", false)
    val pageName: String? @JvmName("getSearchPageName") get() = intent.getStringExtra("searchTerm")

    /**
     * Fetches the classification page of [path]; the page handler (kind 12) draws it and shows its
     * fragment. A failed or empty answer goes to the same handler as an empty page (no-data state).
     */
    fun bindScreen(activity: BoGoActivity) {
        val onEmpty = { activity.onRepeatOrderListener.invoke(BoGoResponse()); Unit }
        val onLoaded = { response: BoGoResponse -> activity.onRepeatOrderListener.invoke(response); Unit }
        // Both the error body and the code are dropped and onEmpty is reused, so the handler sees
        // every failure as an empty response.
        val onError = { _: `in`.dmart.dataprovider.model.ErrorBody?, _: Int -> onEmpty() }
        api.ApiManager.enqueueCall(api.ApiManager.getApi(false).getBoGoOfferList(activity.path),
            app.bogo.WidgetBinder(onEmpty, onLoaded, onError, 0), 0)
    }

    /** The page handler's name for [showFragment]. */
    fun loadFragment(fragment: BaseClassificationFragment, tag: String?, boGoResponse: BoGoResponse?) =
        showFragment(fragment, tag, boGoResponse)

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // This runs after super has built the menu and removes the cart status item from it; a
        // null menu is skipped.
        menu?.removeItem(R.id.cart_status)
        return true
    }

    fun showFragment(
        fragment: BaseClassificationFragment,
        tag: String?,
        boGoResponse: BoGoResponse?
    ) {
        val bundle = Bundle()
        bundle.putParcelable("boGoResponse", boGoResponse)
        // The arguments are attached before the transaction, so the fragment can read the response
        // under "boGoResponse"; a null response is stored as null.
        fragment.arguments = bundle
        boGoFragment = fragment
        val manager = this.supportFragmentManager
        val fragmentTransaction = manager.beginTransaction()
        fragmentTransaction.replace(R.id.fragment_container, fragment, tag)
        // Each call pushes one back stack entry under the given tag, and onBackPressed counts
        // these entries.
        fragmentTransaction.addToBackStack(tag)
        fragmentTransaction.commit()
    }

    override fun onDataReceived(model: DataModel?) {
        if (model == null || model.actionURL == null) {
            return
        }
        val actionURL = model.actionURL
        // The match is a case-sensitive substring test: ".../repeatorder" starts the recent-orders
        // flow, while ".../repeatOrder" falls through to deep-link routing.
        if (actionURL != null && actionURL.contains("repeatorder", false)) {
            EmergencyOrderCallback(this, model).fetchRecentOrders()
            return
        }
        val intent = DeepLinkRouter.resolveDeepLink(this, model.actionURL, model.title)
        // If the router returns no intent, the tap does nothing.
        intent?.let { startActivity(it) }
    }

    override fun getScreenName(): String {
        return "classificationList"
    }

    override fun onBackPressed() {
        try {
            val count = this.supportFragmentManager.backStackEntryCount
            // One entry means only the first fragment is left, and popping it would empty the
            // container, so the activity finishes instead. With any other count, the default back
            // handling runs.
            if (count == 1) {
                onSystemBackPressedTracked()
                finish()
            } else
                super.onBackPressed()
        } catch (e: Exception) {
            // Any exception while reading the stack or going back closes the activity.
            finish()
        }
    }

    companion object {
        const val DEFAULT_POSITION = 0
    }
}
