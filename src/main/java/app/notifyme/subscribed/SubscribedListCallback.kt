/*
 * Receives subscribed-list responses, and its tag selects the role. Tag 0 takes a page of products
 * plus a total count, and any other tag takes an error body plus a code. Both paths clear
 * isPageRequested, hide the shimmer, drop a trailing loader row, hide the progress and hide the
 * error layout. Product pages are marked as notified and then either replace the list on page 1 or
 * are appended. Errors set pendingRefresh and then show either a fallback toast or the shared API
 * error handler.
 */
package app.notifyme.subscribed

import android.widget.LinearLayout
import app.errors.AppUtils as ApiErrorHandler
import app.text.StringUtils
import app.ui.binding.ItemLayoutBinding
import address.session.DmUiHelper
import com.bumptech.glide.SharedAppState
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dataprovider.model.plp_v2.getFirstProductSku
import `in`.dmart.notifyme.MySubscribedListActivity
import app.errors.AppUtils

class SubscribedListCallback(
    private val activity: MySubscribedListActivity,
    private val tag: Int
) : Function2<Any?, Any?, Unit> {

    override operator fun invoke(p1: Any?, p2: Any?) {
        when (tag) {
            0 -> {
                // Product List Response
                val products = p1 as List<PLPProductResp>
                val totalCount = p2 as Int?
                try {
                    activity.isPageRequested = false
                    activity.hideShimmer()
                } catch (_: Exception) {
                    return
                }
                val productList = activity.productList
                try {
                    val loaderPosition = productList.size - 1
                    // The loader is removed only when the list has at least two entries. Example:
                    // for size 5, index 4 is checked; for size 1, index 0 is never removed.
                    if (loaderPosition > 0) {
                        // A null last entry gives null here, so it is left in place.
                        if ((productList[loaderPosition] as PLPProductResp?)?.productSuggestionType == "loader") {
                            try {
                                productList.removeAt(loaderPosition)
                                activity.adapter?.notifyDataSetChanged()
                            } catch (_: Exception) {
                            }
                        }
                    }
                } catch (_: Exception) {
                }
                try {
                    activity.setProgressVisible(false)
                    for (product in products) {
                        // Every product shown here is subscribed: its first SKU is marked notified.
                        product.getFirstProductSku()?.isNotified = true
                    }
                    // The first page sets totalCount, or 0 when the count is absent, and replaces
                    // the list contents. Later pages are appended to what is already shown.
                    if (activity.currentPage == 1) {
                        activity.totalCount = totalCount ?: 0
                        productList.clear()
                        // The adapter is notified after the clear and again after the add, so it
                        // sees the empty state before the new page arrives.
                        activity.adapter?.notifyDataSetChanged()
                        productList.addAll(products)
                        activity.adapter?.notifyDataSetChanged()
                    } else {
                        productList.addAll(products)
                        activity.adapter?.notifyDataSetChanged()
                    }
                    activity.refreshProductList()
                    val secondTime = (activity.binding.errorLayout as ItemLayoutBinding).container as LinearLayout
                    // The error layout is hidden only if every earlier step in this try succeeded.
                    // An exception skips it silently.
                    AppUtils.hideView(secondTime)
                } catch (_: Exception) {
                }
            }

            else -> {
                val errorBody = p1 as ErrorBody?
                val errorCode = p2 as Int
                // Unlike the product path, hideShimmer here is not wrapped in a try.
                activity.hideShimmer()
                activity.pendingRefresh = true
                activity.isPageRequested = false
                val productList = activity.productList
                try {
                    val loaderPosition = productList.size - 1
                    // The loader-removal rule is the same as on the success path: the list needs
                    // at least two entries and a last entry whose type is "loader".
                    if (loaderPosition > 0 &&
                        (productList[loaderPosition] as PLPProductResp?)?.productSuggestionType == "loader"
                    ) {
                        productList.removeAt(loaderPosition)
                        activity.adapter?.notifyDataSetChanged()
                    }
                } catch (_: Exception) {
                }
                activity.setProgressVisible(false)
                val layout2 = (activity.binding.errorLayout as ItemLayoutBinding).container as LinearLayout
                AppUtils.hideView(layout2)
                // Code 0 shows the common "something went wrong" text. If that text is missing or
                // empty, a string resource is used instead, or an empty string when no application
                // context exists.
                if (errorCode == 0) {
                    var errorMessage: String? = DmUiHelper.getCommonErrorsValidations()?.somethingWentWrong
                    if (errorMessage == null || StringUtils.textLength(errorMessage) == 0) {
                        val context = SharedAppState.application
                        errorMessage = if (context == null) "" else context.getString(2131953425)
                    }
                    AppUtils.showToast(errorMessage, 0)
                } else {
                    // Any nonzero code is passed to the shared API error handler with the activity
                    // and the error body.
                    ApiErrorHandler.handleApiError(activity, errorBody, errorCode, false, true)
                }
            }
        }
    }
}
