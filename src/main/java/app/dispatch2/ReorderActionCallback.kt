/*
 * Runs one of five behaviours for a three-argument callback, chosen by branch, and casts target
 * and the arguments to the types that branch expects. Branches 0, 2 and the default take an
 * (isError, errorBody, code) triple, the shape DorroMexViewModel.applyStyling sends to its failure
 * callback. Each of these closes or resets loading UI, then either passes the error to
 * AppUtils.handleApiError or shows a message. Branch 1 builds and sends a shipment cancellation,
 * and branch 3 forwards a throwable to a SwitchCallback. Target and branch must match, or the cast
 * throws ClassCastException.
 */
package app.dispatch2

import account.menu.MyAccountFragment
import address.session.DmUiHelper as UiConfigHelper
import api.ApiManager
import app.cart.SavedListFragment
import app.errors.AppUtils
import app.orders.ui.ShipmentRescheduleCallback
import app.orders.ui.SwitchCallback
import app.errors.AppUtils as ToastUtils
import com.bumptech.glide.SharedAppState
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.orders.CancelShipmentRequest
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.orders.v2.activity.MyOrderDetailsV2Activity
import `in`.dmart.dorromex.DorroMexV3Activity
import app.text.StringUtils

/**
 * Three-argument callback shared by several screens; [branch] selects the behaviour.
 */
class ReorderActionCallback(
    val target: Any,
    val branch: Int,
) : Function3<Any?, Any?, Any?, Any> {

    /**
     * Always returns Unit; the Any return type is only there to satisfy Function3.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (branch) {
            0 -> {
                // True means the request itself failed; false means applyStyling got a blank or
                // unparsable body.
                val showError = p1 as Boolean
                val errorBody = p2 as ErrorBody?
                val errorCode = p3 as Int

                val activity = target as DorroMexV3Activity
                val fallback = "" as String

                // The dialog is hidden before the branch split, so it closes on both the error
                // path and the toast path.
                activity.hideProgressDialog()

                if (showError) {
                    AppUtils.handleApiError(activity, errorBody, errorCode, false, true)
                } else {
                    val configErrors = UiConfigHelper.getCommonErrorsValidations()
                    // Configured text wins. If it is null, not a String or whitespace only, the
                    // string resource below is used instead. If the application is not available
                    // either, the fallback is shown.
                    val message = (configErrors?.somethingWentWrong as? String)
                        .takeUnless { it == null || StringUtils.trimmedLength(it) == 0 }
                        ?: fallback

                    val toastMessage = message.ifEmpty {
                        SharedAppState.application?.getString(2131953425)
                            ?: fallback
                    }
                    ToastUtils.showToast(toastMessage, 0)
                }

                return Unit
            }

            1 -> {
                // In this branch the arguments are order ID, shipment ID and an optional free-text
                // message, not an error triple.
                val orderId = p1 as String
                val shipmentId = p2 as String
                val cancellationMessage = p3 as String?

                val activity = target as MyOrderDetailsV2Activity
                val fallback = "" as String

                val rescheduleConfig = UiConfigHelper.getRescheduleAndCancellation()

                // Same resolution order as the toast text: configured reason first, then the
                // string resource, then the fallback.
                val cancellationReason = (rescheduleConfig?.shipmentCancellationReason as? String)
                    .takeUnless { it == null || StringUtils.trimmedLength(it) == 0 }
                    ?: fallback

                val resolvedReason = cancellationReason.ifEmpty {
                    SharedAppState.application?.getString(2131953121)
                        ?: fallback
                }

                val request = CancelShipmentRequest().apply {
                    this.orderId = orderId
                    this.shipmentId = shipmentId
                    this.cancellationReason = resolvedReason
                    this.cancellationMessage = cancellationMessage
                }

                // The loading dialog is shown before the call is enqueued; the reply is handled by
                // ShipmentRescheduleCallback with selector 2.
                activity.showLoadingDialog()

                val callback = ShipmentRescheduleCallback(activity, 2)
                ApiManager.enqueueCall(
                    ApiManager.getApi(true).cancelShipment(request),
                    callback,
                    0,
                )

                return Unit
            }

            2 -> {
                val showError = p1 as Boolean
                val errorBody = p2 as ErrorBody?
                val errorCode = p3 as Int

                val fragment = target as SavedListFragment
                fragment.lastPageFailed = true
                fragment.isLoaded = false
                fragment.showShimmer()

                // A trailing "loader" row is a placeholder, so it is removed and the adapter
                // refreshed after a failed load. Any exception here is swallowed so the error
                // handling below still runs.
                try {
                    val items = fragment.items
                    val lastIdx = items.size - 1
                    if (lastIdx > 0) {
                        val lastItem = items.get(lastIdx) as PLPProductResp?
                        if (lastItem?.productSuggestionType == "loader") {
                            items.removeAt(lastIdx)
                            fragment.adapter?.notifyDataSetChanged()
                        }
                    }
                } catch (e: Exception) {
                    // swallow
                }

                // API errors go through the fragment's callbacks; an unusable result shows the
                // empty state instead.
                if (showError) {
                    AppUtils.handleApiError(fragment.callbacks, errorBody, errorCode, false, true)
                } else {
                    fragment.showEmptyState()
                }

                return Unit
            }

            3 -> {
                // Only p1 is used; p2 and p3 are ignored.
                val throwable = p1 as Throwable
                val callback = target as SwitchCallback
                callback.invoke(throwable)
                return Unit
            }

            else -> {
                val showError = p1 as Boolean
                val errorBody = p2 as ErrorBody?
                val errorCode = p3 as Int

                // Mirrors branch 0 for MyAccountFragment: progress is hidden first, and API errors
                // are reported against the fragment's activity.
                val fragment = target as MyAccountFragment
                val fallback = "" as String

                fragment.hideProgress()

                if (showError) {
                    AppUtils.handleApiError(fragment.getActivity(), errorBody, errorCode, false, true)
                } else {
                    val configErrors = UiConfigHelper.getCommonErrorsValidations()
                    val message = (configErrors?.somethingWentWrong as? String)
                        .takeUnless { it == null || StringUtils.trimmedLength(it) == 0 }
                        ?: fallback

                    val toastMessage = message.ifEmpty {
                        SharedAppState.application?.getString(2131953425)
                            ?: fallback
                    }
                    ToastUtils.showToast(toastMessage, 0)
                }

                return Unit
            }
        }
    }
}
