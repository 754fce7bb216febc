/*
 * Hosts a tabbed screen on a view pager whose styling is fetched from the view model once the base
 * layout is ready, with LambdaHandler 0 and ReorderActionCallback 0 passed as the two callbacks.
 * Each tab container keeps its selection as a "true"/"false" view tag. updateTabSelection reads
 * these tags to style labels and indicators, and the two refresh methods read the second tab's tag
 * so a relaunched copy of the screen can restore it. Refreshing finishes the activity and starts
 * it again with the same intent, only while the network is available.
 */
package `in`.dmart.dorromex

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.View
import androidx.activity.viewModels
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dorromex.DorroMexStyling
import app.base.BaseActivity
import app.dorromex.QuickReorderBinding as NotificationPanelBinding
import app.listing2.BaseHostFragment
import app.cart.CartActionListener
import app.dispatch2.LambdaHandler
import app.dispatch2.DorroMexViewModel
import app.dispatch2.ReorderActionCallback
import address.ActivityStubInflater
import app.delegate.TaggedWrapper

class DorroMexV3Activity : BaseActivity(), CartActionListener {

    lateinit var binding: NotificationPanelBinding
    var dorroMexStyling: DorroMexStyling? = null
    // The view model, read lazily (LambdaHandler 0 trims the tab titles with it).
    val managedDrawable = viewModels<DorroMexViewModel>()
    private val viewModel by managedDrawable



    /**
     * Supplies the readViewTag and applySelectionStyle extensions, which are only reachable inside
     * the with(tabStyleHelper) blocks below.
     */
    private val tabStyleHelper = TaggedWrapper(3, false)

    /** The tab page shown now (the in-app nudges match their pageTag against it). */
    fun getPageState(): BaseHostFragment? = getCurrentFragment()

    fun getCurrentFragment(): BaseHostFragment? {
        // The try also covers a binding that is not yet initialized, which makes this return null
        // rather than throw.
        return try {
            // Looks up the page fragment by "f" plus the pager position, so position 2 gives the
            // tag "f2".
            val tag = "f${binding.viewPager.currentItem}"
            val fragment = supportFragmentManager.findFragmentByTag(tag)
            // A missing fragment, or one that is not a BaseHostFragment, also yields null.
            fragment as? BaseHostFragment
        } catch (e: Exception) {
            null
        }
    }

    override fun onRefresh() {
        val intent = this.intent
        // A null or any non-"true" tag counts as not selected. The value is read before finishing
        // so the relaunched screen receives it.
        val tab2Selected = with(tabStyleHelper) { binding.tab2Container.readViewTag() == "true" }
        intent.putExtra("isTab2Selected", tab2Selected)

        if (isNetworkAvailable()) {
            // Set before finish so it already holds while this instance is being torn down.
            pendingRefresh = true
            intent.putExtra("refresh", true)
            // Calling overridePendingTransition both before and after finish, then starting the
            // same intent, makes the restart show no animation.
            overridePendingTransition(0, 0)
            finish()
            overridePendingTransition(0, 0)
            startActivity(intent)
        }
    }

    /**
     * Restarts the given activity with this activity's intent and its added extras. Any exception
     * is swallowed, and a null activity only gets the extras written.
     */
    override fun refreshIfOnline(activity: Activity?) {
        try {
            if (isNetworkAvailable()) {
                val isTab2Selected = with(tabStyleHelper) { binding.tab2Container.readViewTag() == "true" }
                intent.putExtra("isTab2Selected", isTab2Selected)
                intent?.putExtra("refresh", true)
                activity?.overridePendingTransition(0, 0)
                activity?.finish()
                activity?.overridePendingTransition(0, 0)
                activity?.startActivity(intent)
            }
        } catch (e: Exception) {
        }
    }

    // Each tab keeps its selection state as "true"/"false" in its view tag.
    fun updateTabSelection(selectedView: View?, allViews: List<View>) {
        val binding = this.binding
        selectedView?.tag = "true"
        allViews.forEach { it.tag = "false" }

        val tabBarStyle = dorroMexStyling?.tabBarStyle
        with(tabStyleHelper) {
            val selectedStyle = tabBarStyle?.selected
            val unselectedStyle = tabBarStyle?.unSelected

            // The first container tagged "true" is styled as selected and the other two as
            // unselected. If none is tagged "true", no style changes. Both styles are null when
            // dorroMexStyling is unset.
            when {
                binding.tab1Container.readViewTag() == "true" -> {
                    binding.tab1Container.applySelectionStyle(
                        binding.tab1Label, binding.tab1Indicator, selectedStyle
                    )
                    binding.tab2Container.applySelectionStyle(
                        binding.tab2Label,
                        binding.tab2Indicator,
                        unselectedStyle
                    )
                    binding.tab3Container.applySelectionStyle(
                        binding.tab3Label,
                        binding.tab3Indicator,
                        unselectedStyle
                    )
                }

                binding.tab2Container.readViewTag() == "true" -> {
                    binding.tab2Container.applySelectionStyle(
                        binding.tab2Label, binding.tab2Indicator, selectedStyle
                    )
                    binding.tab1Container.applySelectionStyle(
                        binding.tab1Label,
                        binding.tab1Indicator,
                        unselectedStyle
                    )
                    binding.tab3Container.applySelectionStyle(
                        binding.tab3Label,
                        binding.tab3Indicator,
                        unselectedStyle
                    )
                }

                binding.tab3Container.readViewTag() == "true" -> {
                    binding.tab3Container.applySelectionStyle(
                        binding.tab3Label, binding.tab3Indicator, selectedStyle
                    )
                    binding.tab2Container.applySelectionStyle(
                        binding.tab2Label,
                        binding.tab2Indicator,
                        unselectedStyle
                    )
                    binding.tab1Container.applySelectionStyle(
                        binding.tab1Label,
                        binding.tab1Indicator,
                        unselectedStyle
                    )
                }
            }
        }
    }


    /**
     * Built once with this activity and index 0, then handed to fetchStyling on every
     * onBaseLayoutReady call.
     */
    private val firstTabListener: LambdaHandler = LambdaHandler(this, 0)
    private val secondTabListener = ReorderActionCallback(this, 0)
    /**
     * Exposed as a plain field so Java code can read and write it directly.
     */
    @JvmField
    var isInitialState = true
    // Set while the screen restarts itself to reload.
    var pendingRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The inflate listener is attached before setContentView so it is in place when the stub
        // inflates. Nothing is attached when the stub is null.
        viewStub?.setOnInflateListener(ActivityStubInflater(this, 1))
        setContentView(R.layout.activity_quick_reorder)
        setToolbarTitle(getString(R.string.quick_reorder_title))


    }

    /** Loads the screen's styling; LambdaHandler 0 then builds the tabs and pages, ReorderActionCallback 0 reports a failure. */
    override fun onBaseLayoutReady() {
        // The dialog is shown before the fetch starts, so it covers the whole styling request.
        showProgressDialog()
        viewModel.fetchStyling(firstTabListener, secondTabListener)
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The base menu is built first so its location item exists to be removed; returning true
        // keeps the menu shown.
        super.onCreateOptionsMenu(menu)
        menu?.removeItem(R.id.menu_current_location)
        return true
    }

    override fun getScreenName(): String {
        return "dorroMexActivity"
    }

    companion object {
        /**
         * Index 0 selects the first tab.
         */
        const val DEFAULT_TAB_INDEX = 0
    }
}
