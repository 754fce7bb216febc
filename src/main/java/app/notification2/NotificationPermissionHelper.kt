/*
 * Handles the notification permission and the denial dialog. When notifications are off, it first
 * creates a notification channel once and records that in SharedPrefs. It then either asks for
 * POST_NOTIFICATIONS through a PermissionCallback or opens the app's notification settings. The
 * process-wide permissionRequested flag allows one pass per process, and requestPermission clears
 * that flag so the pass can run again. The binding methods fill the denial layout from the panel
 * config that SessionUiHelper returns. showDenialDialog shows that layout in a dialog the user
 * cannot cancel, or calls selectionListener.onSelect at once when notifications are already
 * enabled.
 */
package app.notification2

import android.Manifest
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.clicks.ClickListener
import app.checkout.slots.ClickDispatcher
import app.errors.AppUtils
import common.PageLoader as NotificationGate
import app.permission.PermissionCallback
import app.pref.SharedPrefs
import app.ui.adapter.MultiViewAdapter
import app.ui.binding.NotificationDenialBinding as LayoutBinding
import address.session.DmUiHelper as SessionUiHelper
import com.bumptech.glide.SharedAppState
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import `in`.dmart.R
import `in`.dmart.dataprovider.model.externalMessage.NotificationType

object NotificationPermissionHelper {

    // Ensures the permission flow runs only once per process
    var permissionRequested = false

    /** The home screens' form: the permission is asked through their ActivityResultLauncher. */
    fun requestNotificationPermission(
        context: Activity?,
        launcher: androidx.activity.result.ActivityResultLauncher<String>?,
        openSettingsIfPermanentlyDenied: Boolean
    ) = requestNotificationPermission(
        context,
        launcher?.let { l -> app.permission.PermissionCallback { l.launch(it) } },
        openSettingsIfPermanentlyDenied
    )

    /**
     * Returns at once for a null activity. The channel step and the permission step are
     * independent: any exception in the channel step is swallowed, so the permission step still
     * runs.
     */
    fun requestNotificationPermission(
        context: Activity?,
        callback: PermissionCallback?,
        openSettingsIfPermanentlyDenied: Boolean
    ) {
        if (context == null) return

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = context.getSystemService(
                    Context.NOTIFICATION_SERVICE
                ) as NotificationManager
                // This stored flag keeps the channel from being created on every call. Because of
                // the test below, it stays false while notifications are enabled.
                val channelCreated = SharedPrefs.getBoolean(
                    "isNotificationChannelCreated",
                    "isNotificationChannelCreated"
                )

                // A channel is created only when notifications are disabled and the flag is not
                // yet stored. If notifications are enabled, nothing is written, so a later call
                // made while they are off still creates the channel.
                if (!manager.areNotificationsEnabled() && !channelCreated) {
                    val channelId = context.getString(2131952714)
                    val name = context.getString(2131952715)
                    val description = context.getString(2131952713)
                    NotificationGate.prepareChannel()
                    val mChannel =
                        NotificationGate.createChannel(channelId, name)
                    mChannel.setDescription(description)
                    manager.createNotificationChannel(mChannel)
                    // The flag is written only after createNotificationChannel returns. If any
                    // earlier line throws, it stays false and the next call tries again.
                    SharedPrefs.putBoolean(
                        "isNotificationChannelCreated",
                        true
                    )
                }
            }
        } catch (ignored: Exception) {
        }

        if (!permissionRequested) {
            val isPermissionGranted = (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED)

            if (!isPermissionGranted) {
                // Example on API 34, first pass: permission not granted and no rationale, so the
                // callback gets POST_NOTIFICATIONS. In the launcher form, that launches the
                // permission request. With a null callback nothing is asked. Below API 33, the
                // settings page opens only when openSettingsIfPermanentlyDenied is true.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(
                        context,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        if (callback != null) {
                            callback.onPermissionNeeded(Manifest.permission.POST_NOTIFICATIONS)
                        }
                    } else if (openSettingsIfPermanentlyDenied) {
                        openAppNotificationSettings(context)
                    }
                } else if (openSettingsIfPermanentlyDenied) {
                    openAppNotificationSettings(context)
                }
            }
            // This is also set when the permission is already granted, so later calls in the
            // process run only the channel step.
            permissionRequested = true
        }
    }

    /** The panel's allow button: asks again (settings when refused for good) through [callback]. */
    @JvmStatic
    fun requestPermission(context: Activity?, callback: PermissionCallback?, openSettingsIfPermanentlyDenied: Boolean) {
        // Clearing the flag first is what lets the delegated call reach the permission step again.
        permissionRequested = false
        requestNotificationPermission(context, callback, openSettingsIfPermanentlyDenied)
    }

    /**
     * On API 26 and above this opens the app's notification settings page; below that, the app
     * details page. Both use FLAG_ACTIVITY_NEW_TASK. Any exception from startActivity, such as no
     * activity handling the intent, is swallowed.
     */
    fun openAppNotificationSettings(context: Activity) {
        try {
            val intent: Intent
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                context.startActivity(intent)
            } else {
                intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setData(Uri.fromParts("package", context.packageName, null))
                context.startActivity(intent)
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Each view gets a string resource plus the matching field of getNotificationPanelDenial(),
     * which is fetched again for each field. The field is read with ?., so a null config passes
     * null.
     */
    fun bindDenialTexts(binding: LayoutBinding) {

        val infoPanel = SessionUiHelper.getNotificationPanelDenial()
        binding.badgeView.text =
            AppUtils.getStringOrDefault(R.string.notification_title, infoPanel?.title)

        val infoHeader = SessionUiHelper.getNotificationPanelDenial()
        binding.detailView.text =
            AppUtils.getStringOrDefault(R.string.info_notification_info, infoHeader?.infoHeader)

        val infoFooter = SessionUiHelper.getNotificationPanelDenial()
        binding.subtitleView.text =
            AppUtils.getStringOrDefault(
                R.string.info_notification_info_description,
                infoFooter?.infoFooter
            )

        val positiveMsg = SessionUiHelper.getNotificationPanelDenial()
        binding.titleView.text =
            AppUtils.getStringOrDefault(R.string.notification_positive_msg, positiveMsg?.positiveActionMsg)

        val negativeMsg = SessionUiHelper.getNotificationPanelDenial()
        binding.actionView.text =
            AppUtils.getStringOrDefault(R.string.notification_negative_msg, negativeMsg?.negativeActionMsg)


    }

    /**
     * Items come from the config's infoArray. Only a null array triggers the fallback; an empty
     * array from the config is kept as is.
     */
    fun bindDenialList(binding: LayoutBinding) {
        val context = binding.root.context

        val notificationArray =
            SessionUiHelper.getNotificationPanelDenial()
        var infoList: List<Any?>? =
            notificationArray?.infoArray
        // The anonymous TypeToken subclass keeps the List<String> type, so Gson builds a list of
        // strings.
        val listType = object : TypeToken<List<String>>() {}.type

        if (infoList == null) {
            // Falls back to the bundled JSON list when the panel config has none
            infoList = try {
                val appContext = SharedAppState.application
                // With no application, or if parsing throws, the list becomes empty, so the
                // adapter never receives a null from this branch.
                if (appContext != null) {
                    val json = appContext.getString(2131952691)
                    Gson().fromJson(json, listType)
                } else {
                    emptyList()
                }
            } catch (ignored: Exception) {
                emptyList()
            }
        }
        val adapter = MultiViewAdapter(
            26,
            context, infoList

        )
        binding.contentView.adapter = adapter
        binding.contentView.layoutManager = LinearLayoutManager(context)
    }

    /**
     * Uses the first NotificationType whose type equals info, skipping null entries. With no
     * match, infoItem stays null: the icon falls back to ic_ordersummary and all four texts are
     * set to null.
     */
    fun bindDenialItem(
        context: Activity,
        info: String,
        binding: LayoutBinding
    ) {

        var infoItem: NotificationType? = null
        for (item in AppUtils.getNotificationTypeList() as List<NotificationType?>) {
            if (item != null && item.type == info) {
                infoItem = item
                break
            }
        }

        val infoType = infoItem?.type
        // "orderConfirmation" and any other or missing type both get ic_ordersummary; only
        // "notificationPanel" gets ic_notification.
        if ("orderConfirmation" == infoType) {
            binding.listView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_ordersummary
                )
            )
        } else if ("notificationPanel" == infoType) {
            binding.listView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_notification
                )
            )
        } else {
            binding.listView.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    R.drawable.ic_ordersummary
                )
            )
        }
        binding.footerView.text = infoItem?.titleMsg

        binding.inputView.text = infoItem?.descriptionMsg

        // titleView and actionView are also written by bindDenialTexts. Here they receive the
        // item's positive and negative action texts.
        binding.titleView.text = infoItem?.positiveActionMsg

        binding.actionView.text = infoItem?.negativeActionMsg
    }

    /**
     * If notifications are already enabled, no dialog is built and onSelect is called directly.
     * Otherwise a fresh layout is inflated for each call.
     */
    fun showDenialDialog(
        context: Activity, infoItem: String,
        selectionListener: SelectionListener
    ) {
        val enabled =
            NotificationManagerCompat.from(context).areNotificationsEnabled()
        if (enabled) {
            selectionListener.onSelect()
        } else {
            val builder =
                AlertDialog.Builder(context)
            val binding = LayoutBinding.inflate(
                LayoutInflater.from(context)
            )
            builder.setView(binding.root)
            val dialog = builder.create()
            // Back presses and taps outside do not close the dialog. Both click listeners below
            // are given the dialog and the selection listener.
            dialog.setCancelable(false)
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            if (dialog.window != null) {
                dialog.window!!
                    .setBackgroundDrawable(
                        ColorDrawable(
                            Color.TRANSPARENT
                        )
                    )
            }
            // The item is bound before the listeners are attached and the dialog is shown, so it
            // opens with its texts and icon already set.
            bindDenialItem(context, infoItem, binding)

            binding.titleView.setOnClickListener(
                ClickListener(
                    8,
                    dialog,
                    selectionListener
                )
            )
            // The negative button's handler also gets the info item and the binding, while the
            // positive one gets only the dialog and the listener.
            binding.actionView.setOnClickListener(
                ClickDispatcher(
                    infoItem,
                    binding,
                    dialog,
                    selectionListener
                )
            )
            if (!dialog.isShowing) dialog.show()
        }
    }
}
