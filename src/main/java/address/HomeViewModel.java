package address;

import androidx.lifecycle.E_2;
import androidx.lifecycle.S_2;

import app.api.ApiCallback;
import app.api.ApiResponse;
import app.base.ActivityBase;

import async.DispatcherRegistry;
import async.Launcher;

import common.LazyValue;
import common.ValuePair;

import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dataprovider.model.homepage_nordetra.HomePage;
import in.dmart.dataprovider.model.homepage_nordetra.HomePageObject;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetsData;

import scheduling.BackgroundDispatcher;
import scheduling.TaskDispatcher;

import scopes.ModelScope;

/**
 * Handles home-page API results and routes them into four lazily created holders. Only responses
 * whose type equals apiType, which is 1, are processed.
 */
public final class HomeViewModel extends ActivityBase implements ApiCallback {
    public final int apiType;
    public final LazyValue themingData = new LazyValue(new DefaultValueProvider(0));
    public final LazyValue widgetsData;
    public final LazyValue errorData = new LazyValue(new DefaultValueProvider(2));
    public final LazyValue widgetsErrorData = new LazyValue(new DefaultValueProvider(3));

    public HomeViewModel() {
        this.apiType = 1;
        this.widgetsData = new LazyValue(new DefaultValueProvider(1));
    }

    @Override
    public final void onError(ErrorBody errorDetails, int type) {
        // Progress is cleared first, then the error is sent paired with its type.
        getProgressData().i(Boolean.FALSE);
        ((E_2) this.errorData.getValue()).i(new ValuePair(errorDetails, Integer.valueOf(type)));
    }

    @Override
    public final void onSuccess(ApiResponse apiResponse, int apiType) {
        // Progress is cleared for every response type, including ones ignored below.
        getProgressData().i(Boolean.FALSE);
        if (apiType == this.apiType) {
            final LazyValue callbackWrapper = this.widgetsErrorData;
            try {
                Object data = null;
                if (apiResponse != null) {
                    data = apiResponse.data;
                }
                // A payload that is not a HomePage throws ClassCastException here. The catch turns
                // it into a widgets error carrying the exception message, which may be null.
                final HomePage page = (HomePage) data;
                WidgetsData obj3 = null;
                if (page != null) {
                    final HomePageObject obj5 = page.getHomePageObject();
                    if (obj5 != null) {
                        obj3 = obj5.getData();
                    }
                }
                // A null page, page object or data all report the same fixed error string instead
                // of launching.
                if (obj3 == null) {
                    ((E_2) callbackWrapper.getValue()).i("WIDGETS_DATA_EMPTY_OR_NULL_EXCEPTION");
                } else {
                    ModelScope scope = S_2.g(this);
                    TaskDispatcher dispatcher = DispatcherRegistry.dispatcher;
                    final LoadWidgetsCoroutine coroutineEQL = new LoadWidgetsCoroutine(this, page, null);
                    // Loading continues on BackgroundDispatcher, and onSuccess returns before the
                    // widgets are set.
                    Launcher.launch(scope, BackgroundDispatcher.INSTANCE, coroutineEQL, 2);
                }
            } catch (Exception e) {
                ((E_2) callbackWrapper.getValue()).i(e.getMessage());
            }
        }
    }
}
