/*
 * Tells the server that one back-in-stock notification was read. BackInStockViewModel.markAsRead
 * launches it on the main dispatcher. It builds an update body of type notification with status
 * READ, the notification's order id, a one-element id list and the view model's source. It sends
 * this with a WidgetHelper callback under event 0, so the view model never sees the reply.
 */
package app.notifications;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.errors.AppUtils;

import api.ApiManager;

import app.quaretia.view.WidgetHelper;

import in.dmart.dataprovider.model.notificationpanel.NotificationData;
import in.dmart.dataprovider.model.notificationpanel.NotificationUpdateBody;

public final class BackInStockReadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NotificationData notification;
    public final BackInStockViewModel viewModel;

    public BackInStockReadCoroutine(NotificationData notification, BackInStockViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.notification = notification;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; the copy keeps the same notification and view model.
        return new BackInStockReadCoroutine(this.notification, this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        BackInStockReadCoroutine n = (BackInStockReadCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;

        n.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        AppUtils.throwIfFailure(object);

        // The notification is dereferenced without a check, so a null passed to markAsRead throws
        // here.
        NotificationData notification = this.notification;

        // singletonList yields an immutable list holding just this notification's id.
        NotificationUpdateBody body = new NotificationUpdateBody(
                "notification",
                "READ",
                notification.getOrderId(),
                java.util.Collections.singletonList(notification.getNotificationId()),
                this.viewModel.source
        );

        ApiManager.updateNotificationPanel(body, new WidgetHelper(28), 0);

        return Unit.INSTANCE;
    }
}
