/*
 * Restarts the transaction notification list from the first page with a new search text. It runs
 * on the main dispatcher, stores the search text, raises the loading flag and resets the cursor.
 * It then requests the first page under code 901, whose reply the view model routes to
 * LoadNotificationsCoroutine.
 */
package app.notifications;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import api.ApiManager;

public final class ReloadNotificationsCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final TransactionNotificationViewModel viewModel;
    public final String searchText;

    public ReloadNotificationsCoroutine(TransactionNotificationViewModel viewModel, String searchText, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.searchText = searchText;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new ReloadNotificationsCoroutine(this.viewModel, this.searchText, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadNotificationsCoroutine) create((CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // A null argument becomes an empty search text, so later page requests never send null.
        this.viewModel.searchText = this.searchText == null ? "" : this.searchText;
        TransactionNotificationViewModel transactionNotificationViewModel = this.viewModel;
        // setValue is allowed here because the view model launches this step with
        // Dispatchers.getMain().
        transactionNotificationViewModel.getLoadingState().setValue(Boolean.TRUE);
        // The cursor is cleared before the request, so no cursor left from an earlier paging chain
        // is reused.
        this.viewModel.nextPage = "";
        ApiManager.fetchProductDetails(this.viewModel.searchText, "", this.viewModel.category, this.viewModel, 901);
        return kotlin.Unit.INSTANCE;
    }
}
