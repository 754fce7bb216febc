/*
 * Acts as a callback whose behaviour depends on `mode`. Mode 0 decides whether to start a Play
 * Core in-app update for the given `AppUpdateInfo`, or otherwise to show a restart snackbar or a
 * local update dialog. Mode 1 shows only the local dialog. Any other mode turns a list of
 * promotions into an add-to-cart request and reports the outcome through the `(Boolean) -> Unit`
 * stored in `payload`. `flag` marks a forced update in modes 0 and 1 and means "proceed" in the
 * cart mode.
 */
package app.home

import com.google.android.play.core.appupdate.SharedHelpers
import android.content.Context
import api.ApiManager
import app.base.BaseActivity
import app.callback2.CallbackHolder
import com.google.android.play.core.appupdate.AppUpdateInfo
import `in`.dmart.dataprovider.model.addtocart.post.AddtoCart_Post
import `in`.dmart.dataprovider.model.addtocart.post.OrderItem_Post
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.remoteconfig.InAppUpdate
import `in`.dmart.home.HomeActivity
import app.home.ApiSettings
import app.home.CompleteUpdateAction

class InAppUpdateHandler(
    val flag: Boolean,
    val host: Context,
    val payload: Any?,
    val mode: Int,
) : (Any?) -> Unit {

    /**
     * This constructor fixes `mode` at 0 and stores the remote update config as the payload.
     */
    constructor(host: HomeActivity, flag: Boolean, remoteConfig: InAppUpdate) : this(flag, host, remoteConfig, 0)

    override fun invoke(value: Any?) {
        val context = host
        when (mode) {
            0 -> {
                val appUpdateInfo = value as AppUpdateInfo?
                val activity = context as HomeActivity
                val remoteConfig = payload as InAppUpdate
                // 2: an update is available in the store
                if (appUpdateInfo != null && appUpdateInfo.updateAvailability() == 2) {
                    // If an update flow is already active, the handler returns so that a second
                    // flow is not started.
                    if (activity.isUpdateFlowActive) {
                        return
                    }

                    // In Play Core, update type 1 is IMMEDIATE and type 0 is FLEXIBLE. A forced
                    // update starts only when the immediate type is allowed; otherwise no later
                    // branch applies and nothing happens.
                    if (appUpdateInfo.isUpdateTypeAllowed(1) && flag) {
                        SharedHelpers.logEventWithMask(activity, null, null, "Force_Update_Click")
                        activity.startInAppUpdate(remoteConfig, appUpdateInfo, 1, 1002)
                    } else if (appUpdateInfo.isUpdateTypeAllowed(0) && !flag) {
                        // For a non-forced update, the remote config can still escalate it to
                        // immediate when that type is allowed; otherwise the flexible flow starts
                        // if the config asks for its dialog.
                        if (HomeActivity.shouldShowImmediateUpdate(remoteConfig) && appUpdateInfo.isUpdateTypeAllowed(1)) {
                            SharedHelpers.logEventWithMask(activity, null, null, "Force_Update_Click")
                            activity.startInAppUpdate(remoteConfig, appUpdateInfo, 1, 1002)
                        } else if (HomeActivity.shouldShowFlexibleDialog(remoteConfig)) {
                            com.google.android.play.core.appupdate.SharedHelpers.logEventWithMask(activity, null, null, "Soft_Update_PopUp_Load", null, 118)
                            activity.startInAppUpdate(remoteConfig, appUpdateInfo, 0, 1001)
                        }
                    }
                } else {
                    // 11: a flexible update has finished downloading
                    if (appUpdateInfo != null && appUpdateInfo.installStatus() == 11 && !activity.isRestartSnackbarShown) {
                        activity.showRestartSnackbar(CompleteUpdateAction(0))
                    } else if (remoteConfig.showLocalAlertIfUpdateNotAvailable == true) {
                        if (flag || HomeActivity.shouldShowImmediateUpdate(remoteConfig)) {
                            activity.showAppUpdateDialog(remoteConfig, false)
                        } else if (HomeActivity.shouldShowFlexibleDialog(remoteConfig)) {
                            activity.showAppUpdateDialog(remoteConfig, true)
                        }
                    }
                }
            }

            1 -> {
                val activity = context as HomeActivity
                val remoteConfig = payload as InAppUpdate
                // Mode 1 follows the same dialog rules as the no-update case in mode 0, but it
                // does not check `showLocalAlertIfUpdateNotAvailable`.
                if (!flag) {
                    if (HomeActivity.shouldShowImmediateUpdate(remoteConfig)) {
                        activity.showAppUpdateDialog(remoteConfig, false)
                    } else if (HomeActivity.shouldShowFlexibleDialog(remoteConfig)) {
                        activity.showAppUpdateDialog(remoteConfig, true)
                    }
                } else {
                    activity.showAppUpdateDialog(remoteConfig, false)
                }
            }

            else -> {
                val list = value as List<PromotionsObj>?
                val callback = payload as (Boolean) -> Unit
                if (flag) {
                    // The loader is shown only when the context is a `BaseActivity`, and the same
                    // check later decides whether it is hidden.
                    val isBaseActivity = context is BaseActivity
                    if (isBaseActivity) {
                        (context as BaseActivity).showLoader()
                    }
                    val orderItems = ArrayList<OrderItem_Post>()
                    if (list != null) {
                        for (promo in list) {
                            // Promotions of type "freebie" are skipped. Each other mapped product
                            // contributes the quantity and ID of its first SKU, and products with
                            // no SKU are skipped.
                            if (promo.offerType != "freebie") {
                                val mappedProducts = promo.mappedProducts
                                if (mappedProducts != null) {
                                    for (product in mappedProducts) {
                                        val sku = product.getFirstProductSku()
                                        if (sku != null) {
                                            val item = OrderItem_Post().apply {
                                                this.quantity = sku.addedQuantity.toString()
                                                this.productId = sku.skuUniqueID
                                            }
                                            orderItems.add(item)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A non-empty order is posted with "summary", and the callback is handed to
                    // `CallbackHolder` rather than called here. An empty order hides the loader
                    // and reports false at once.
                    if (!orderItems.isEmpty()) {
                        val post = AddtoCart_Post().apply { orderItem = orderItems }
                        val summaryHolder = CallbackHolder(13, context, callback)
                        val requestTag = ApiSettings.getRequestTag()

                        ApiManager.enqueueCall(
                            ApiManager.getApi(true).addToCart(post, "summary"),
                            summaryHolder,
                            requestTag
                        )
                    } else {
                        if (isBaseActivity) {
                            (context as BaseActivity).hideLoader()
                        }
                        callback.invoke(false)
                    }
                } else {
                    // When `flag` is false, no request is made and no loader is shown; the
                    // callback simply receives false.
                    callback.invoke(false)
                }
            }
        }
    }
}
