package app.notifications;

import Oa.I_2;
import Oa.z_2;

import androidx.lifecycle.E_2;
import androidx.lifecycle.S_2;

import api.ApiManager;
import app.base.ActivityBase;
import app.network.ApiCallback;
import app.pref.SharedPrefs;
import app.splash.ProviderSupplier;
import qa.i_2;
import rb.P_2;

import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dataprovider.model.login.receive.LoginData;

/**
 * Paging and search state for the marketing category. Replies are routed by request code: 901 goes
 * to MarketingBadgeCoroutine and 902 to NotificationItemsCoroutine.
 */
public final class MarketingNotificationViewModel extends ActivityBase implements ApiCallback {
    public String nextPage;
    public String searchText;
    public final String category;
    public final i_2 emptyState;
    public final i_2 hasItems;
    public final i_2 notifications;
    public final i_2 errorEvent;
    public final i_2 loadingState;

    public MarketingNotificationViewModel() {
        this.emptyState = new i_2(new ProviderSupplier(16));
        this.hasItems = new i_2(new ProviderSupplier(17));
        this.notifications = new i_2(new ProviderSupplier(18));
        this.errorEvent = new i_2(new ProviderSupplier(19));
        this.loadingState = new i_2(new ProviderSupplier(20));
        // An empty cursor makes the first request start from the first page.
        this.nextPage = "";
        this.searchText = "";
        this.category = "marketing";
    }

    public final void fetchNotifications() {
        LoginData LoginData = (LoginData) SharedPrefs.getObject("logindata", "logindata", LoginData.class);
        // Without stored login data, the notification panel is queried directly. Otherwise the
        // shared fetch helper is used. Both paths reply with code 902.
        if (LoginData == null) {
            ApiManager.enqueueCall(ApiManager.getApi(false).getNotificationPanel("details", "30", this.nextPage, this.searchText, category), this, 902);
            return;
        }
        ApiManager.fetchProductDetails(this.searchText, this.nextPage, category, this, 902);
    }

    @Override
    public final void onResponse(P_2 apiResponse, int requestCode) {
        // Loading is cleared for every reply, including codes other than 901 and 902, which launch
        // nothing.
        getLoadingState().i(Boolean.FALSE);
        if (requestCode != 901) {
            if (requestCode == 902) {
                n0.a_2 scope = S_2.g(this);
                // read only for its static initialization
                Va.e_2 defaultDispatcher = I_2.a;
                z_2.r(scope, Va.d_2.c, new NotificationItemsCoroutine(apiResponse, this, null), 2);
            }
        } else {
            n0.a_2 scope = S_2.g(this);
            // read only for its static initialization
            Va.e_2 defaultDispatcher = I_2.a;
            z_2.r(scope, Va.d_2.c, new MarketingBadgeCoroutine(apiResponse, this, null), 2);
        }
    }

    @Override
    public final void onErrorResponse(ErrorBody errorBody, int requestCode) {
        // Every failure ends loading. The request code is posted with the error so observers can
        // tell which call failed.
        getLoadingState().i(Boolean.FALSE);
        ((E_2) errorEvent.getValue()).i(new qa.f_2(errorBody, requestCode));
    }
}
