/*
 * Starts a marketing-notification search for MarketingNotificationViewModel. It records the search
 * text, raises loading, clears the cursor and requests the first page as event 901. Stored login
 * data picks the path: without it, the inbox page endpoint is called directly; with it,
 * ApiManager.fetchProductDetails is used. In both cases the view model is the callback.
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

import app.pref.SharedPrefs;

import in.dmart.dataprovider.model.login.receive.LoginData;

public final class LoginCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final String query;
    public final MarketingNotificationViewModel viewModel;

    public LoginCheckCoroutine(
            MarketingNotificationViewModel viewModel,
            String query,
            Continuation completion
    ) {
        super(2, completion);
        this.viewModel = viewModel;
        this.query = query;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new LoginCheckCoroutine(viewModel, query, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        LoginCheckCoroutine n = (LoginCheckCoroutine) create((CoroutineScope) scope, (Continuation) completion);

        Unit unit = Unit.INSTANCE;
        n.invokeSuspend(unit);

        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {

        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;

        AppUtils.throwIfFailure(object);

        // A null query searches with the empty string.
        String name = query != null ? query : "";
        viewModel.searchText = name;

        // setValue must run on the main thread, so this step has to be launched on the main
        // dispatcher.
        viewModel.getLoading().setValue(Boolean.TRUE);
        // Both branches below read this empty cursor, so the first page is always the one
        // requested.
        viewModel.nextPage = "";

        // Looks up the stored login object under the logindata name and key; null means none is
        // stored.
        LoginData data = (LoginData) SharedPrefs.getObject(
                "logindata",
                "logindata",
                LoginData.class
        );

        if (data == null) {

            String query = viewModel.searchText;
            String nextPage = viewModel.nextPage;

            // Passes the two fixed strings, then the empty cursor, the search text and the
            // category, and enqueues the call with the view model as callback.
            ApiManager.enqueueCall(
                    ApiManager.getApi(false).getNotificationInboxPage(
                            "details",
                            "30",
                            nextPage,
                            query,
                            viewModel.category
                    ),
                    viewModel,
                    901
            );

        } else {

            ApiManager.fetchProductDetails(
                    viewModel.searchText,
                    viewModel.nextPage,
                    viewModel.category,
                    viewModel,
                    901
            );
        }

        return Unit.INSTANCE;
    }
}
