/*
 * Shows a waiting screen while the server is throttling, and calls the bottom-navigation endpoint
 * again to check whether it is open. A 200 restarts the app from the splash screen. A 429 parses
 * an ErrorBody that updates the title, the subtitle, the button text and the retry delay. A 503
 * opens the maintenance screen and clears the task. binding is set only when the view stub
 * inflates, and retryHandler exists only from onBaseLayoutReady until onDestroy.
 */
package `in`.dmart.hightraffic

import com.google.gson.Gson
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import api.ApiManager
import api.CallbackWrapper
import android.view.Menu
import app.base.BaseActivity
import network.ApiCallback
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.gson.reflect.TypeToken
import app.ui.binding.ButtonRowBinding
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.maintenance.MaintenanceActivity
import `in`.dmart.splash.SplashActivity
import network.ApiResponse
import app.traffic.HighTrafficRunnable

class HighTrafficActivity : BaseActivity(), ApiCallback {
    /**
     * Runs on the main looper. It is null before onBaseLayoutReady, so a retry scheduled earlier
     * posts nothing.
     */
    private var retryHandler: Handler? = null
    /**
     * Starts at 0. Each 429 whose body has a retryTime replaces it, and a 429 without one keeps
     * the previous value.
     */
    private var retryDelay = INITIAL_RETRY_SECONDS
    /**
     * Exposed as a plain field for Java callers. scheduleRetry resets it on every 429 that has a
     * readable body.
     */
    @JvmField
    var noRetry = false

    /** Whether the retry button may ask the server again (the click listener's name for !noRetry). */
    val isRetryAllowed: Boolean get() = !noRetry
    /**
     * Reading binding before the stub inflates throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ButtonRowBinding
    /**
     * Keeps the last non-null slot across responses. It starts as "", so it is never null.
     */
    private var timeSlot: String? = ""

    override fun getScreenName(): String {
        return "highTraffic"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener { _, inflated ->
            binding = ButtonRowBinding.bind(inflated)
        }
        setContentView(R.layout.activity_high_traffic)
    }

    /** Tries again at once, then when the button is tapped (and after the server's retry time). */
    override fun onBaseLayoutReady() {
        retryHandler = Handler(Looper.getMainLooper())
        binding.actionButton.setOnClickListener { retry() }
        retry()
    }

    /** Asks the server again; its status comes back to onResponse (200 restarts the app). */
    fun retry() {
        showProgressDialog()
        ApiManager.getService(false).getBottomNavData().enqueue(CallbackWrapper(this, 1, 1))
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        menu?.removeItem(R.id.menu_state)
        menu?.removeItem(R.id.menu_language)
        menu?.removeItem(R.id.menu_account)
        return true
    }

    override fun onResponse(response: ApiResponse?, tag: Int) {
        hideProgressDialog()
        // On success it logs the event, then finishes this screen and starts SplashActivity.
        if (response != null && response.httpResponse.code == 200) {
            SharedHelpers.logEventWithMask(this, null, null, "WAITING_429_SUCCESS", null, 118)
            finish()
            startActivity(Intent(this, SplashActivity::class.java))
        } else if (response != null && response.httpResponse.code == 429) {
            SharedHelpers.logEventWithMask(this, null, null, "Logged_429", null, 118)
            // The body is parsed only when an error body and its char stream exist. Otherwise no
            // retry is scheduled and the screen is left unchanged.
            response.errorBody?.let {
                if (it.charStream() != null) {
                    val body = Gson().fromJson(it.charStream(), TypeToken.get(ErrorBody::class.java)) as ErrorBody?
                    if (body?.timeSlot != null) {
                        timeSlot = body.timeSlot
                    }
                    if (body?.retryTime != null) {
                        // Example: a retryTime of "30" gives 30. "abc" throws in toInt and gives
                        // 0, which scheduleRetry turns into noRetry with nothing posted.
                        retryDelay = try {
                            body.retryTime?.toInt() ?: 0
                        } catch (e: Exception) {
                            0
                        }
                        scheduleRetry()
                    } else {
                        scheduleRetry()
                    }
                    if (body?.pageTitle != null) {
                        binding.valueText.text = body.pageTitle
                    }
                    if (body?.pageSubTitle != null) {
                        val pageSubTitle = body.pageSubTitle ?: ""
                        val slot = timeSlot
                        // Example: "Try at #TIME_SLOT" with slot "5 PM" shows "Try at 5 PM". If no
                        // slot has arrived yet, the placeholder is replaced with "".
                        if (pageSubTitle.contains("#TIME_SLOT", false) && slot != null) {
                            val timeText: String = pageSubTitle.replace("#TIME_SLOT", slot)
                            binding.labelText.text = timeText
                        } else {
                            binding.labelText.text = pageSubTitle
                        }
                    }
                    if (body?.pageBtnText != null) {
                        binding.actionButton.text = body.pageBtnText
                    }
                }
            }
        } else if (response!!.httpResponse.code == 503) {
            val intent = Intent(this, MaintenanceActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }
    }

    /**
     * A delay of zero or less sets noRetry and posts nothing. A positive delay posts a
     * HighTrafficRunnable. Posts from earlier 429s are not removed.
     */
    private fun scheduleRetry() {
        noRetry = false
        if (retryDelay <= 0) {
            noRetry = true
            return
        }
        retryHandler?.postDelayed(HighTrafficRunnable(this, 0), retryDelay.toLong())
    }

    override fun onDestroy() {
        // Drops every pending post, so no scheduled runnable runs after the screen is destroyed.
        retryHandler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        const val INITIAL_RETRY_SECONDS = 0
    }
}
