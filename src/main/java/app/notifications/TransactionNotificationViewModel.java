package app.notifications;

import Oa.I_2;
import Oa.z_2;

import androidx.lifecycle.E_2;
import androidx.lifecycle.S_2;

import app.base.ActivityBase;
import app.network.ApiCallback;
import app.splash.ProviderSupplier;
import qa.i_2;
import rb.P_2;

import in.dmart.dataprovider.model.ErrorBody;

/**
 * Transaction-category counterpart of MarketingNotificationViewModel. Replies with code 901 go to
 * LoadNotificationsCoroutine and 902 to LoadMoreNotificationsCoroutine.
 */
public final class TransactionNotificationViewModel extends ActivityBase implements ApiCallback {
    public String nextPage;
    public String searchText;
    public final String category;
    public final i_2 emptyState;
    public final i_2 hasItems;
    public final i_2 notifications;
    public final i_2 errorEvent;
    public final i_2 loadingState;

    public TransactionNotificationViewModel() {
        this.emptyState = new i_2(new ProviderSupplier(21));
        this.hasItems = new i_2(new ProviderSupplier(22));
        this.notifications = new i_2(new ProviderSupplier(23));
        this.errorEvent = new i_2(new ProviderSupplier(24));
        this.loadingState = new i_2(new ProviderSupplier(25));
        this.nextPage = "";
        this.searchText = "";
        this.category = "transaction";
    }

    @Override
    public final void onResponse(P_2 apiResponse, int requestCode) {
        // Loading clears on every reply, including 904 from the badge update, which launches
        // nothing further.
        getLoadingState().i(Boolean.FALSE);
        if (requestCode != 901) {
            if (requestCode == 902) {
                n0.a_2 scope = S_2.g(this);
                // read only for its static initialization
                Va.e_2 defaultDispatcher = I_2.a;
                z_2.r(scope, Va.d_2.c, new LoadMoreNotificationsCoroutine(apiResponse, this, null), 2);
            }
        } else {
            n0.a_2 scope = S_2.g(this);
            // read only for its static initialization
            Va.e_2 defaultDispatcher = I_2.a;
            z_2.r(scope, Va.d_2.c, new LoadNotificationsCoroutine(apiResponse, this, null), 2);
        }
    }

    @Override
    public final void onErrorResponse(ErrorBody errorBody, int requestCode) {
        // Every failure ends loading and posts the request code with the error, so a failed page
        // load can be told apart from a failed badge update.
        getLoadingState().i(Boolean.FALSE);
        ((E_2) errorEvent.getValue()).i(new qa.f_2(errorBody, requestCode));
    }
}
