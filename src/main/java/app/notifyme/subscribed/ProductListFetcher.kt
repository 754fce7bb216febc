package app.notifyme.subscribed

import api.ApiManager
import app.base.ActivityBase
import app.widget.list.DynamicListWidget
import app.dispatch2.LambdaHandler

object ProductListFetcher : ActivityBase() {

    /**
     * Wraps the success, next-page and error callbacks into one DynamicListWidget for the
     * "details" request.
     */
    fun fetchProductList(
        pageNumber: Int,
        pageSize: String,
        articleName: String,
        notificationRequestId: String,
        onProductList: SubscribedListCallback,
        onError: SubscribedListCallback,
        nextPageCall: LambdaHandler
    ) {
        val callback = DynamicListWidget(onProductList, nextPageCall, onError)
        // pageSize is sent as a String, unlike the Int page number.
        val call = ApiManager.getApi(true)
            .fetchDetails("details", pageNumber, pageSize, articleName, notificationRequestId)
        ApiManager.enqueueCall(call, callback, 0)
    }
}
