package address;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import network.ApiCallback;
import network.ApiResponse;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.BuildersKt;

import kotlin.Lazy;
import kotlin.Pair;

import in.dmart.dataprovider.model.ErrorBody;
import in.dmart.dataprovider.model.homepage_nordetra.HomePage;
import in.dmart.dataprovider.model.homepage_nordetra.HomePageObject;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetsData;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.CoroutineScope;

/**
 * Handles home-page API results and routes them into four lazily created holders. Only responses
 * whose type equals apiType, which is 1, are processed.
 */
public final class HomeViewModel extends ViewModel implements ApiCallback {
    public final int apiType;
    public final Lazy<MutableLiveData<Object>> themingDataLazy = kotlin.LazyKt.lazy(new DefaultValueProvider(0));
    public final Lazy<MutableLiveData<Object>> widgetsDataLazy;
    public final Lazy<MutableLiveData<Object>> errorDataLazy = kotlin.LazyKt.lazy(new DefaultValueProvider(2));
    public final Lazy<MutableLiveData<Object>> widgetsErrorDataLazy = kotlin.LazyKt.lazy(new DefaultValueProvider(3));
    /** True while a page request is out (the dynamic link page shows its loading dialog). */
    public final Lazy<MutableLiveData<Object>> progressData = kotlin.LazyKt.lazy(new DefaultValueProvider(0));
    /** The request type a page fetch is sent with; answers of this type are read as the page. */
    public final int pageResponse = 1;

    public final MutableLiveData<Object> getProgressData() {
        return progressData.getValue();
    }

    /** The loading flag of the dynamic link pages (activity and home tab). */
    public final MutableLiveData<Object> loadingState() {
        return getProgressData();
    }

    public final MutableLiveData<Object> getLoadingState() {
        return getProgressData();
    }

    /** The page's theming (background). */
    public final MutableLiveData<Object> getThemingData() {
        return themingDataLazy.getValue();
    }

    /** The page's widgets. */
    public final MutableLiveData<Object> getWidgetsData() {
        return widgetsDataLazy.getValue();
    }

    /** An error answer and its request type. */
    public final MutableLiveData<Object> getErrorData() {
        return errorDataLazy.getValue();
    }

    /** A page that could not be read (the reason). */
    public final MutableLiveData<Object> getWidgetsErrorData() {
        return widgetsErrorDataLazy.getValue();
    }

    /** The page's widgets, under the dynamic link activity's name. */
    public final MutableLiveData<Object> getWidgetData() {
        return getWidgetsData();
    }

    /** A page that could not be read, under the dynamic link activity's name. */
    public final MutableLiveData<Object> getRetryData() {
        return getWidgetsErrorData();
    }

    public HomeViewModel() {
        this.apiType = 1;
        this.widgetsDataLazy = kotlin.LazyKt.lazy(new DefaultValueProvider(1));
    }

    @Override
    public final void onError(ErrorBody errorDetails, int type) {
        // Progress is cleared first, then the error is sent paired with its type.
        getProgressData().setValue(Boolean.FALSE);
        ((MutableLiveData) this.errorDataLazy.getValue()).setValue(new Pair(errorDetails, Integer.valueOf(type)));
    }

    @Override
    public final void onResponse(ApiResponse apiResponse, int apiType) {
        // Progress is cleared for every response type, including ones ignored below.
        getProgressData().setValue(Boolean.FALSE);
        if (apiType == this.apiType) {
            final Lazy callbackWrapper = this.widgetsErrorDataLazy;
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
                    ((MutableLiveData) callbackWrapper.getValue()).setValue("WIDGETS_DATA_EMPTY_OR_NULL_EXCEPTION");
                } else {
                    CoroutineScope scope = ViewModelKt.getViewModelScope(this);
                    CoroutineDispatcher dispatcher = Dispatchers.getDefault();
                    final LoadWidgetsCoroutine coroutineEQL = new LoadWidgetsCoroutine(this, page, null);
                    // Loading continues on Dispatchers.IO, and onSuccess returns before the
                    // widgets are set.
                    BuildersKt.launch(scope, Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT, coroutineEQL);
                }
            } catch (Exception e) {
                ((MutableLiveData) callbackWrapper.getValue()).setValue(e.getMessage());
            }
        }
    }
}
