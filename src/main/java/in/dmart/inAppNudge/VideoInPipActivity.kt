/*
 * Keeps a screen open only while it is needed. It finishes itself on back press, when it stops or
 * is destroyed while still in picture-in-picture mode, and when a local "FINISH_PIP_ACTIVITY"
 * broadcast arrives. The receiver is registered in onStart and unregistered in onStop, so the
 * broadcast closes the screen only while it is started. The view binding is filled in by the view
 * stub's inflate listener, and every picture-in-picture change is passed on to pipHandler.
 */
package `in`.dmart.inAppNudge

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import app.base.BaseActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager as BroadcastManager
import com.bumptech.glide.SharedAppState
import `in`.dmart.inAppNudge.VideoPipBinding as ProgressItemBinding
import `in`.dmart.R

class VideoInPipActivity : BaseActivity() {

    /**
     * Receives J() on each picture-in-picture mode change; while it is null the call is skipped.
     */
    var pipHandler: SharedAppState? = null

    /**
     * Null until the view stub inflates and the listener binds the inflated view.
     */
    var binding: ProgressItemBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener { _, inflated ->
            binding = ProgressItemBinding.bind(inflated)
        }
        setContentView(R.layout.user_current_location)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        pipHandler?.J()
    }

    override fun onDestroy() {
        super.onDestroy()
        try {
            // isInPictureInPictureMode exists only from API 26 (O), so older devices skip the
            // check and are not finished here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (isInPictureInPictureMode()) {
                    this.finish()
                }
            }
        } catch (e: Exception) {
        }
    }

    // Closes the activity when a FINISH_PIP_ACTIVITY broadcast arrives
    val finishPipReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            this@VideoInPipActivity.finish()
        }
    }

    override fun onStart() {
        super.onStart()
        try {
            // The action string must match the one senders put on their intent, or the receiver
            // never fires.
            val filter = IntentFilter("FINISH_PIP_ACTIVITY")
            // LocalBroadcastManager delivers only broadcasts sent within this app's process.
            BroadcastManager.getInstance(this).registerReceiver(finishPipReceiver, filter)
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            // Mirrors the registration in onStart, so the receiver is not held after the screen
            // stops.
            BroadcastManager.getInstance(this).unregisterReceiver(finishPipReceiver)
        } catch (e: Exception) {
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A screen that stops while still in picture-in-picture mode is finished rather
                // than left behind.
                if (isInPictureInPictureMode()) {
                    this.finish()
                }
            }
        } catch (e: Exception) {
        }
    }

    /** ----Overriding methods of parent class----  */
    override fun getScreenName(): String = ""

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
