/*
 * Requests one page of the notify-me product list as a view-model operation. fetchProductList
 * builds a "details" request from the page number, page size, article name and notification
 * request id. It then enqueues the request through ApiManager, using a DynamicListWidget that
 * wraps the success, error and next-page handlers. fetchProducts only forwards its arguments.
 */
package app.notifyme.subscribed

import api.ApiManager
import androidx.lifecycle.ViewModel
import app.widget.list.DynamicListWidget
import app.dispatch2.LambdaHandler

class ProductListFetcher : ViewModel() {

    fun fetchProductList(
        pageNumber: Int,
        pageSize: String,
        articleName: String,
        notificationRequestId: String,
        onProductList: SubscribedListCallback,
        onError: SubscribedListCallback,
        nextPageCall: LambdaHandler
    ) {
        // Both handlers share the SubscribedListCallback type, and their tag selects their role:
        // tag 0 parses products and any other tag parses an error.
        val callback = DynamicListWidget(onProductList, nextPageCall, onError)
        val call = ApiManager.getApi(true)
            .getNotifyMeProductList("details", pageNumber, pageSize, articleName, notificationRequestId)
        ApiManager.enqueueCall(call, callback, 0)
    }

    /** The subscribed list's name for fetchProductList. */
    fun fetchProducts(
        pageNumber: Int,
        pageSize: String,
        articleName: String,
        notificationRequestId: String,
        onProductList: SubscribedListCallback,
        onError: SubscribedListCallback,
        nextPageCall: LambdaHandler
    ) = fetchProductList(pageNumber, pageSize, articleName, notificationRequestId, onProductList, onError, nextPageCall)
}
