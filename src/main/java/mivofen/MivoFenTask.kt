/*
 * Runs one of five actions on a MivoFenLandingActivity, chosen by the taskId given at construction
 * and carried out when the object is invoked as a function. Ids 0 and 2 pause and resume the
 * current player for "products" videos. Id 0 for other videos, and id 1, stop, release and null
 * activity.player and then finish the activity. Id 3 dismisses the bottom sheet and alert dialog
 * held in SharedHelpers.landingSheet and SharedAppState.landingAlertDialog, creating them first if
 * absent, and id 1 runs it before tearing down. Any other id sets up the screen: toolbar, cart
 * helper, gesture listener, a data request from the "mivoFenUrl" extra, and click and touch
 * handlers.
 */
package mivofen

import android.app.Activity
import android.content.Context
import mivofen.ReelTouchListener as B0_2
import api.ApiManager
import app.base.ActionClickListener
import app.callback.CartHelper
import app.delegate.TaggedWrapper
import app.gesture.MediaGestureListener
import app.home.banner.TooltipCallbacks
import app.pref.SharedPrefs
import app.slot.selection.MultiTypeWrapper
import app.ui.binding.ToolbarBinding
import com.bumptech.glide.SharedAppState
import com.google.android.play.core.appupdate.SharedHelpers
import app.landing.CustomAlertDialogLanding
import app.color.ColorParser as CustomBottomSheetLanding
import app.errors.AppUtils
import `in`.dmart.DmartApplication
import `in`.dmart.landing.MivoFenLandingActivity

class MivoFenTask(
    private val activity: MivoFenLandingActivity,
    private val taskId: Int
) : Function0<Unit> {

    override fun invoke() {
        // Holds the "mivoFenUrl" extra; only the setup branch reads or writes it.
        var s: String? = null
        when (taskId) {
            0 -> {
                // False when currentVideo is null or its type is anything but "products", so such
                // videos take the teardown path.
                val produts = activity.currentVideo?.type == "products"
                try {
                    if (produts) {
                        activity.binding19?.let {
                            val playing = activity.player?.isPlaying
                            // Pauses only a player that exists and is playing; the player is not
                            // released, so id 2 can resume it.
                            if (playing != null && playing == true) {
                                activity.player?.playWhenReady = false
                            }
                        }
                    } else {
                        activity.binding19?.let {
                            // Teardown and finish happen only when both binding19 and player are
                            // non-null; with a null player the activity is not finished here.
                            activity.player?.let { player ->
                                player.stop()
                                activity.player?.seekTo(0L)
                                activity.player?.release()
                                // Nulling the field after release makes later activity.player?.
                                // calls, such as those in ids 0 and 2, do nothing.
                                activity.player = null
                                activity.finish()
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                }
            }
            1 -> {
                try {
                    // Dialogs are dismissed before the player is released; a failure there is
                    // swallowed so the teardown below still runs.
                    MivoFenTask(activity, 3).invoke()
                } catch (e: Exception) {
                }
                try {
                    activity.binding19?.let {
                        activity.player?.let { player ->
                            player.stop()
                            activity.player?.seekTo(0L)
                            activity.player?.release()
                            activity.player = null
                            activity.finish()
                        }
                    }
                } catch (e: Exception) {
                }
            }
            2 -> {
                val produts = activity.currentVideo?.type == "products"
                if (produts) {
                    // Called with -1 before resuming, and only for "products" videos; other types
                    // do nothing in this branch.
                    activity.refreshItem(-1)
                    try {
                        activity.binding19?.let {
                            val playing = activity.player?.isPlaying
                            if (playing != null && playing == false) {
                                activity.player?.playWhenReady = true
                            }
                        }
                    } catch (e: Exception) {
                    }
                }
            }
            3 -> {
                // Created on first use and shared through SharedHelpers.landingSheet, so later calls reuse the same
                // sheet.
                if (SharedHelpers.landingSheet == null) {
                    SharedHelpers.landingSheet = CustomBottomSheetLanding()
                }
                val customBottomSheetLanding = SharedHelpers.landingSheet!!
                val bottomSheetBinding = customBottomSheetLanding.binding
                if (bottomSheetBinding != null) {
                    val context = bottomSheetBinding.root.context
                    if (context != null) {
                        try {
                            // Dismissal is skipped when the dialog's context is not an Activity or
                            // is finishing; any exception from dismiss is swallowed.
                            if (context is Activity && !context.isFinishing) {
                                if (customBottomSheetLanding.dialog?.isShowing == true) {
                                    customBottomSheetLanding.dialog?.dismiss()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }

                // Same create-if-absent and dismiss-if-showing steps as the sheet above, applied
                // to the shared alert dialog.
                if (SharedAppState.landingAlertDialog == null) {
                    SharedAppState.landingAlertDialog = CustomAlertDialogLanding()
                }
                val customAlertDialog = SharedAppState.landingAlertDialog!!
                val binding = customAlertDialog.binding
                if (binding != null) {
                    val context = binding.root.context
                    if (context != null) {
                        try {
                            if (context is Activity && !context.isFinishing) {
                                if (customAlertDialog.dialog?.isShowing == true) {
                                    customAlertDialog.dialog?.dismiss()
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            else -> {
                activity.setupToolbar()
                activity.binding?.let { binding ->
                    AppUtils.hideView((binding.toolbarLayout as ToolbarBinding).toolbar)
                }

                // Cached once in SharedAppState.cartPrefs; if the application instance is null it stays null and is
                // tried again on the next setup.
                if (SharedAppState.cartPrefs == null) {
                    val app = DmartApplication.instance
                    SharedAppState.cartPrefs =
                        app?.getSharedPreferences("addToCart", Context.MODE_PRIVATE)
                }

                // Receives the cached cart preferences, which may still be null if the application
                // instance was null above.
                activity.presenter2 = CartHelper.init(
                    SharedAppState.cartPrefs,
                    SharedPrefs.prefs,
                    activity,
                    SharedPrefs.isReady()
                )

                // Each setup starts with a new empty list, dropping any earlier products.
                activity.productList = ArrayList()

                val mediaGestureListener = MediaGestureListener()
                activity.playerHelper = mediaGestureListener
                // The same MediaGestureListener instance is stored in playerHelper and wrapped by
                // tracker, so the target set at the end of this branch reaches the object tracker
                // wraps.
                activity.tracker = TaggedWrapper(activity, mediaGestureListener)

                if (activity.intent.hasExtra("mivoFenUrl")) {
                    s = activity.intent?.getStringExtra("mivoFenUrl")
                    try {
                        // Strips one leading slash, e.g. "/reel/5" becomes "reel/5" and "//x"
                        // becomes "/x"; a null value is passed on as is.
                        if (s != null && s.startsWith("/")) {
                            s = s.substring(1)
                        }

                        val callback = MultiTypeWrapper(activity, 29)
                        val call = ApiManager.getApi(true).getMivoFenData(s)
                        // Any exception while building or queuing the request is swallowed, and
                        // setup continues with the listeners below.
                        ApiManager.enqueueCall(call, callback, 92)
                    } catch (e: Exception) {
                    }
                }

                // Both listeners are attached only when binding19 is non-null.
                activity.binding19?.let {
                    it.imageView.setOnClickListener(
                        ActionClickListener(
                            activity,
                            16
                        )
                    )
                    it.animationView.setOnTouchListener(
                        B0_2(
                            activity,
                            1
                        )
                    )
                }

                activity.playerHelper?.target = TooltipCallbacks(activity, 28)
            }
        }
    }
}
