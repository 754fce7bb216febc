/*
 * Sends a READ update to the server for one notification in the view model's category. It builds
 * the ID list from the notification's order updates, or uses the notification's own ID when that
 * list is empty. It then issues a single request under request code 0 and does nothing more.
 */
package app.notifications;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import api.ApiManager;
import app.media.MediaHelper;

import in.dmart.dataprovider.model.notificationpanel.NotificationData;
import in.dmart.dataprovider.model.notificationpanel.NotificationUpdateBody;
import in.dmart.dataprovider.model.notificationpanel.OrderUpdatesItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class MarkOrdersReadCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final NotificationData notificationData;
    public final TransactionNotificationViewModel viewModel;

    public MarkOrdersReadCoroutine(NotificationData notificationData, TransactionNotificationViewModel transactionNotificationViewModel, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.notificationData = notificationData;
        this.viewModel = transactionNotificationViewModel;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new MarkOrdersReadCoroutine(this.notificationData, this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MarkOrdersReadCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed incoming result; there is no suspension point, so the update goes out
        // in one pass.
        kotlin.ResultKt.throwOnFailure(obj);
        String orderId = this.notificationData.getOrderId();
        List arrayList;
        List<OrderUpdatesItem> orderUpdates = this.notificationData.getOrderUpdates();
        // Only a non-null empty list takes this branch; a null list falls through to the else
        // branch and ends up as a null ID list.
        if (orderUpdates != null ? orderUpdates.isEmpty() : false) {
            String notificationId = this.notificationData.getNotificationId();
            arrayList = java.util.Collections.singletonList(notificationId);
        } else {
            Iterable<OrderUpdatesItem> orderUpdates2 = this.notificationData.getOrderUpdates();
            if (orderUpdates2 != null) {
                // collectionSizeOrDefault presizes the list with the collection's size, or with 10
                // when given a plain Iterable.
                Collection arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(orderUpdates2, 10));
                for (OrderUpdatesItem id : orderUpdates2) {
                    // Null items are kept as null IDs, so the list matches the update list in
                    // length; for example, three updates with the middle one null give [id1, null,
                    // id3].
                    String id2 = id != null ? id.getId() : null;
                    arrayList2.add(id2);
                }
                arrayList = (List) arrayList2;
            } else {
                arrayList = null;
            }
        }
        // Body fields in order: type "order", status "READ", the order ID, the ID list and the
        // view model's category, which is "transaction".
        ApiManager.updateNotificationPanel(new NotificationUpdateBody("order", "READ", orderId, arrayList, this.viewModel.category), new MediaHelper(29), 0);
        return kotlin.Unit.INSTANCE;
    }
}
