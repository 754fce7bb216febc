/*
 * Builds the navigation drawer's content from a hamburger response cached in SharedPrefs.
 * onCreateView binds the layout by hand, stores the binding, then calls loadHamburgerMenu, which
 * reads the cache and passes it to setupHamburgerWidgets to create one widget for each supported
 * template. Each widget is given the fragment as its QuaretiaDataListener, so a widget event comes
 * back to onDataReceived. That method logs the event, may open the pincode activity and closes the
 * drawer held by the activity's base binding. onResume asks for in-app update info on every
 * resume, and the two callback methods store the outcome in appUpdateInfo.
 */
package app.listing2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import app.base.BaseActivity
import app.base.WidgetClickListener
import app.bogo.WidgetBinder
import app.core.AppHelpers
import app.listing2.DynamicListWidget
import app.handlers.TaggedHandler
import app.home.HomePageFragment
import app.homepage.quaretia2.QuaretiaDataListener
import app.homepage.quaretia2.QuaretiaWidget
import app.pref.SharedPrefs
import app.ui.binding.DualPaneBinding
import app.listing2.HamburgerMenuBinding as MultiLayoutBinding
import `in`.dmart.R
import `in`.dmart.dataprovider.model.hamburger.HamburgerWidgets
import com.google.android.play.core.appupdate.AppUpdateInfo
import app.errors.AppUtils
import app.update.AppUpdateUtils
import `in`.dmart.dataprovider.model.configfeatures.ConfigFeaturesResponse
import `in`.dmart.dataprovider.model.hamburger.HamburgerResponse
import `in`.dmart.dataprovider.model.homepage_nordetra.DataModel
import `in`.dmart.home.HomeActivity
import `in`.dmart.pincode.v2.PinCodeV2Activity

/**
 * Drawer menu whose widgets are built from the cached hamburger response. Quaretia data events from
 * those widgets lead to the pincode screen.
 */
class HamburgerMenuFragment : Fragment(), QuaretiaDataListener {
    /**
     * Null until onCreateView finds every required view; while it is null, each later binding?.let
     * step does nothing.
     */
    var binding: MultiLayoutBinding? = null
    /**
     * Set in onAttach; passed to each widget's initialize and checked in onDataReceived for a
     * BaseActivity.
     */
    private var context: Context? = null
    /**
     * Written only by the two update callbacks: the Play Core result on success, or null on
     * failure or when the result is not an AppUpdateInfo.
     */
    var appUpdateInfo: com.google.android.play.core.appupdate.AppUpdateInfo? = null

    /** The context set in onAttach, under the name the menu's update click reads. */
    val attachedContext: Context? get() = context

    /**
     * onAttach runs before onCreateView, so the widgets built during view creation already receive
     * this context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated without attaching; the fragment machinery adds the returned view to the
        // container.
        val rootView = inflater.inflate(R.layout.f_hamburger_menu, container, false)
        // Binds the layout's views, failing with the id of the first missing one
        var missingId = R.id.loading_progress
        // missingId always names the view about to be looked up, so a failure reports that id. For
        // example, if loading_progress exists but help_label does not, missingId is help_label and
        // the final throw reports it.
        val loadingProgress = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.loading_progress) as ProgressBar?
        if (loadingProgress != null) {
            missingId = R.id.help_label
            val helpLabel = androidx.viewbinding.ViewBindings.findChildViewById<View>(rootView, R.id.help_label)
            if (helpLabel != null) {
                val helpLayout = helpLabel as RelativeLayout
                // tv_label and tv_value sit inside help_label, so their ids are tracked separately
                // and their names are read through help_label's resources.
                var missingLabelId = R.id.tv_label
                val labelText = androidx.viewbinding.ViewBindings.findChildViewById(helpLabel, R.id.tv_label) as TextView?
                if (labelText != null) {
                    missingLabelId = R.id.tv_value
                    val valueText = androidx.viewbinding.ViewBindings.findChildViewById(helpLabel, R.id.tv_value) as TextView?
                    if (valueText != null) {
                        // The help row's views are grouped into a DualPaneBinding, which
                        // setVersionText later reads back as labelObject.
                        val labelBinding = DualPaneBinding(helpLayout, helpLayout, labelText, valueText, 1)
                        val dynamicWidgets = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.dynamic_widgets) as LinearLayout?
                        if (dynamicWidgets != null) {
                            val v5Change = androidx.viewbinding.ViewBindings.findChildViewById(rootView, R.id.v5_change) as LinearLayout?
                            if (v5Change != null) {
                                // The binding is stored before loadHamburgerMenu runs, because
                                // setupHamburgerWidgets reaches the views only through binding.
                                binding = MultiLayoutBinding(
                                    rootView as RelativeLayout, loadingProgress,
                                    labelBinding, dynamicWidgets, v5Change, 6
                                )
                                loadHamburgerMenu()
                                return binding?.let { it.rootView as RelativeLayout }
                            }
                            // Reached only when dynamic_widgets was found but v5_change was not;
                            // both cases fall through to the same throw.
                            missingId = R.id.v5_change
                        } else {
                            missingId = R.id.dynamic_widgets
                        }
                        throw NullPointerException(
                            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
                        )
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: " + helpLabel.resources.getResourceName(missingLabelId)
                )
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + rootView.resources.getResourceName(missingId)
        )
    }

    override fun onResume() {
        super.onResume()
        // A host that is not a BaseActivity makes this cast throw; with no activity, a null
        // manager is passed on. Each resume replaces appUpdateInfo through one of the two
        // callbacks.
        val baseActivity = activity as BaseActivity?
        AppUpdateUtils.requestAppUpdateInfo(
            baseActivity?.billingUpdateManager,
            this::addOnSuccessInAppListener,
            this::addOnFailureInAppListener)
    }

    // Method to setup Hamburger widgets
    fun setupHamburgerWidgets(response: HamburgerResponse?) {
        // A missing response, object chain or widget list, or an empty list, skips everything
        // below and leaves the progress bar visible.
        var hamburgerWidgets: List<HamburgerWidgets?>? = response?.hamburgerObject?.hamburgerData?.hamburgerWidgets
        if (hamburgerWidgets != null && !hamburgerWidgets.isEmpty()) {
            binding?.let { AppUtils.showView(it.thirdView as LinearLayout) }
            // firstView's children are cleared before any widget is built, so a repeated call
            // starts from an empty container.
            binding?.let { (it.firstView as LinearLayout).removeAllViews() }
            try {
                // If filtering throws, the assignment is skipped and the unfiltered list is used.
                hamburgerWidgets = AppHelpers.filterHamburgerWidgets(hamburgerWidgets)
            } catch (e: Exception) {
            }
            try {
                // A widget that throws is logged and skipped while the rest are still built, and
                // the progress bar is hidden afterwards.
                for (data in hamburgerWidgets) {
                    // Each widget template has its own widget implementation
                    var widget: QuaretiaWidget? = null
                    // Only three template names map to a widget. Any other name, or a null entry,
                    // leaves widget null, so all four calls below are skipped for that entry.
                    val template = data?.hamburgerContext?.template
                    if (template == "DynamicListWidget") {
                        widget = DynamicListWidget(5)
                    } else if (template == "PersonalizedMessageWidget") {
                        widget = WidgetBinder(8)
                    } else if (template == "GreetingAndPincodeWidget") widget =
                        TaggedHandler(16)
                    try {
                        // The steps run in this order: the context first, then the widget's own
                        // context block, then this fragment as listener, and last the data with a
                        // click listener that refers to both the fragment and the widget.
                        if (widget != null) widget.initialize(context)
                        if (widget != null) widget.setWidgetContext(data?.hamburgerContext)
                        if (widget != null) widget.bindData(this)
                        if (widget != null) widget.loadData(data?.hamburgerData, WidgetClickListener(2, this, widget))
                    } catch (e: Exception) {
                        Log.e("HamburgerMenuFragment", "Drawer widget setup failed: $template", e)
                    }
                }
            } catch (e: Exception) {
            }
            // Hidden only after every entry has been tried, and only on the non-empty path.
            binding?.let { AppUtils.hideView(it.secondView as ProgressBar) }
        }
    }

    // Method to load Hamburger menu
    fun loadHamburgerMenu() {
        // Reads the response cached under hamburger_menu. If the call yields null,
        // setupHamburgerWidgets changes nothing.
        val hamburgerMenu = SharedPrefs.getObject("hamburger_menu", "hamburger_menu", HamburgerResponse::class.java)
        setupHamburgerWidgets(hamburgerMenu)
    }

    override fun onDataReceived(data: DataModel?) {
        // Does nothing at all unless the attached context is a BaseActivity.
        if (context is BaseActivity) {
            val baseActivity = context as BaseActivity
            // Logs a Change_Location event first, so it is recorded even when no pincode config is
            // cached.
            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(
                baseActivity,
                "count",
                null,
                "Change_Location",
                null,
                116
            )
            val pinCodeV3 = SharedPrefs.getObject(
                "SetPinData",
                "SetPinData",
                ConfigFeaturesResponse.PincodePopUpTemplate.SetPinV3::class.java
            )
            // The pincode screen opens only when SetPinData config is cached; the drawer is closed
            // below either way.
            if (pinCodeV3 != null) {
                val intent: Intent
                // Only a HomeActivity showing HomePageFragment supplies a header theme, whose
                // status bar colour and dark-text flag are forwarded. Any other host opens the
                // screen with no extras.
                if (baseActivity is HomeActivity && baseActivity.getCurrentFragment() is HomePageFragment) {
                    val fragment: HomePageFragment = baseActivity.getCurrentFragment() as HomePageFragment
                    val page = fragment.homePage?.homePageObject?.tabsData
                    val tabs = fragment.tabs
                    val themeResult = fragment.homeUtils.getHeaderTheme(page, tabs)
                    val theme = themeResult.first
                    val color = theme.statusBarColor
                    // Only the exact string "true" gives true; null or any other text gives false.
                    val isStautsBarDark = "true" == theme.statusBarDarkText
                    intent = Intent(baseActivity, PinCodeV2Activity::class.java)
                    intent.putExtra("statusBarColor", color)
                    intent.putExtra("statusBarDarkText", isStautsBarDark)
                } else {
                    intent = Intent(baseActivity, PinCodeV2Activity::class.java)
                }
                // Started from the activity, so the result for request code 3 is delivered to the
                // activity, not to this fragment.
                baseActivity.startActivityForResult(intent, 3)
            }
            // Closes the drawer held as sixthView of the activity's base binding, whether or not
            // the pincode screen was opened. With no base binding, the drawer is left as it is.
            val baseBinding = baseActivity.baseBinding
            if (baseBinding != null) {
                (baseBinding.sixthView as DrawerLayout).close()
            }
        }
    }

    /** The Play Store answered: keeps what it says about an update of the app. */
    fun addOnSuccessInAppListener(info: Any?): Any? {
        // A safe cast: any other object yields null instead of a ClassCastException. The method
        // returns Unit to fit its Any? result type.
        appUpdateInfo = info as? AppUpdateInfo
        return Unit
    }

    /** The Play Store could not be asked: no update is known. */
    fun addOnFailureInAppListener(error: Any?): Any? {
        appUpdateInfo = null
        return Unit
    }

    /**
     * Shows the help row and puts the formatted version in its value text. If any step throws, the
     * value text is hidden and the panel is left as the first step set it.
     */
    fun setVersionText() {
        try {
            binding?.let { AppUtils.showView((it.labelObject as DualPaneBinding).panel) }
            val versionTextWithType = getString(R.string.v5_label)
            // Replaces every #VERSION in the string resource, so a text such as "v#VERSION"
            // becomes "v5.5.6".
            val versionTextFinal = versionTextWithType.replace("#VERSION", "5.5.6")
            binding?.let { AppUtils.showView((it.labelObject as DualPaneBinding).valueText) }
            binding?.let { (it.labelObject as DualPaneBinding).valueText.setText(versionTextFinal) }
        } catch (e: Exception) {
            binding?.let { AppUtils.hideView((it.labelObject as DualPaneBinding).valueText) }
        }
    }
}
