/*
 * Marks one marketing notification read on the server. It builds an update body of type
 * notification with status READ, the notification's order id, a one-element list with its id and
 * the view model's category. It sends this under event 0 with a new app.quaretia.view.AppUtils
 * callback, so the view model receives no reply.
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

import in.dmart.dataprovider.model.notificationpanel.NotificationData;
import in.dmart.dataprovider.model.notificationpanel.NotificationUpdateBody;

public final class NotificationReadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NotificationData notification;
    public final MarketingNotificationViewModel viewModel;

    public NotificationReadCoroutine(NotificationData notification, MarketingNotificationViewModel viewModel, Continuation completion) {
        super(2, completion);
        this.notification = notification;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // The value argument is ignored; the copy keeps the notification and the view model.
        return new NotificationReadCoroutine(notification, viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        NotificationReadCoroutine n = (NotificationReadCoroutine) create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;

        n.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        AppUtils.throwIfFailure(object);

        // The notification is dereferenced without a check, so a null one throws here.
        NotificationData notification = this.notification;

        // singletonList gives an immutable list holding only this notification's id.
        NotificationUpdateBody body = new NotificationUpdateBody(
                "notification",
                "READ",
                notification.getOrderId(),
                java.util.Collections.singletonList(notification.getNotificationId()),
                this.viewModel.category
        );

        ApiManager.updateNotificationPanel(body, new app.quaretia.view.AppUtils(0), 0);

        return Unit.INSTANCE;
    }
}
