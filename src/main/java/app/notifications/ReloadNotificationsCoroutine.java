package app.notifications;

import Da.p_2;

import Oa.x_2;

import api.ApiManager;

/**
 * Restarts the transaction list for a new search term from the first page.
 */
public final class ReloadNotificationsCoroutine extends wa.i_2 implements p_2 {
    public final TransactionNotificationViewModel viewModel;
    public final String searchText;

    public ReloadNotificationsCoroutine(TransactionNotificationViewModel viewModel, String searchText, ua.c_2 continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.searchText = searchText;
    }

    @Override
    public final ua.c_2 create(Object obj, ua.c_2 continuation) {
        return new ReloadNotificationsCoroutine(this.viewModel, this.searchText, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadNotificationsCoroutine) create((x_2) obj, (ua.c_2) obj2)).invokeSuspend(qa.l_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        va.a_2 coroutineSingletons = va.a_2.COROUTINE_SUSPENDED;
        D0.b_2.g1(obj);
        // A null term becomes "", so later requests never carry a null search text.
        this.viewModel.searchText = this.searchText == null ? "" : this.searchText;
        TransactionNotificationViewModel transactionNotificationViewModel = this.viewModel;
        transactionNotificationViewModel.getLoadingState().i(Boolean.TRUE);
        // The cursor is reset before the request. Code 901 sends the reply to
        // LoadNotificationsCoroutine rather than the next-page handler.
        this.viewModel.nextPage = "";
        ApiManager.fetchProductDetails(this.viewModel.searchText, "", this.viewModel.category, this.viewModel, 901);
        return qa.l_2.a;
    }
}
