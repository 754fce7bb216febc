/*
 * Styles a notification panel screen whose views are bound only when the activity's view stub
 * inflates, so every styling call depends on that inflate listener having run first. On inflation
 * it greys all three texts and hides their indicators. The companion's applyTextStyles then
 * highlights only the summary text. A permission-request launcher is registered when the activity
 * is constructed, handed out through settingsLauncher, and released in onDestroy. The cart, home
 * and settings menu items are hidden.
 */
package `in`.dmart.notificationpanelv4

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.Menu
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseActivity
import app.cart.CartActionListener
import app.launcher.ResultLauncher
import app.result.ActivityResultHandler
import app.ui.binding.NotificationPanelBinding
import `in`.dmart.R
import app.errors.AppUtils
import actions.TaggedAction
import app.permission.PermissionCallback

class NotificationPanelV4Activity : BaseActivity(), CartActionListener {

    lateinit var binding: NotificationPanelBinding
    /**
     * registerForActivityResult must be called before the activity reaches STARTED, and
     * initialising it as a property meets that rule. The field is nullable so onDestroy can drop
     * it.
     */
    var resultLauncher: ResultLauncher? =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), ActivityResultHandler(this, 2))

    /**
     * Both typefaces start null, and the styling methods only apply one when it is non-null.
     */
    var primaryTypeface: Typeface? = null
    var secondaryTypeface: Typeface? = null
    val pageTitle: String = "Notifications"
    /**
     * Always returns the fixed page title; it has no setter.
     */
    val titleText: String get() = pageTitle

    /** The allow button of the permission dialog asks through the launcher registered above. */
    val settingsLauncher: PermissionCallback get() = PermissionCallback { resultLauncher?.launch(it) }

    override fun getScreenName(): String {
        return "notificationPanel"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The listener is installed before setContentView so that binding is assigned whenever the
        // stub inflates. binding is lateinit, so any styling that runs before inflation would
        // throw.
        viewStub?.setOnInflateListener { _, inflated ->
            binding = NotificationPanelBinding.bind(inflated)

            // A styling failure is swallowed here so it cannot escape the inflate callback.
            try {
                applyGreyTextStyle()
            } catch (ignored: Exception) {
            }
        }

        setContentView(R.layout.fragment_tamuh_main)
        TaggedAction(this, 19).invoke()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.removeItem(R.id.action_cart)
        menu?.removeItem(R.id.action_home)
        menu?.removeItem(R.id.action_settings)

        // Returning true keeps the trimmed menu visible.
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, settingsLauncher's lambda finds a null launcher, and its launch call becomes
        // a no-op.
        resultLauncher?.unregister()
        resultLauncher = null
    }

    override fun onRefresh() {
        refreshIfOnline(this)
    }

    /** Resets all three texts to grey and hides their indicators. */
    fun applyGreyTextStyle() {
        // Reads the lateinit binding once; this throws if the stub has not inflated yet.
        val binding = binding
        val txtGreySummary: TextView = binding.summaryText
        val txtGreyInfo: TextView = binding.infoText
        val txtGreyTitle: TextView = binding.titleText
        AppUtils.setInvisible(binding.titleIndicator)
        AppUtils.setInvisible(binding.infoIndicator)
        AppUtils.setInvisible(binding.summaryIndicator)

        // Each text gets its own try block, so a failure on one text does not skip the others.
        try {
            txtGreyTitle.setTextColor(Color.parseColor("#878787"))
        } catch (ignored: Exception) {
        }
        try {
            txtGreyInfo.setTextColor(Color.parseColor("#878787"))
        } catch (ignored: Exception) {
        }

        try {
            txtGreySummary.setTextColor(Color.parseColor("#878787"))
        } catch (ignored: Exception) {
        }
        // With no secondary typeface set, the texts keep whatever typeface they already had.
        if (secondaryTypeface != null) {
            try {
                txtGreyTitle.setTypeface(secondaryTypeface)
            } catch (ignored: Exception) {
            }
            try {
                txtGreyInfo.setTypeface(secondaryTypeface)
            } catch (ignored: Exception) {
            }
            try {
                txtGreySummary.setTypeface(secondaryTypeface)
            } catch (ignored: Exception) {
            }
        }
    }

    companion object {
        /** Greys out all texts, then highlights the summary text and shows its indicator. */
        @JvmStatic
        fun applyTextStyles(activity: NotificationPanelV4Activity) {
            // Greying every text first leaves the summary as the only highlighted text, whatever
            // was highlighted before.
            activity.applyGreyTextStyle()
            val binding = activity.binding
            val txtGreySummary: TextView = binding.summaryText
            AppUtils.showView(binding.summaryIndicator)
            try {
                txtGreySummary.setTextColor(Color.parseColor("#25a541"))
            } catch (ignored: Exception) {
            }
            // The summary takes the primary typeface only when one is set.
            if (activity.primaryTypeface != null) {
                try {
                    txtGreySummary.setTypeface(activity.primaryTypeface)
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
