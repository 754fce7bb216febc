/*
 * Runs on the coroutine that HomeViewModel.onResponse launches once it finds widget data in a
 * page. It posts the page's theming, then the filtered widget list, to the view model's LiveData.
 * It uses postValue, which may be called off the main thread and delivers the value on the main
 * thread.
 */
package address;

import androidx.lifecycle.MutableLiveData;

import app.core.AppHelpers;

import kotlinx.coroutines.CoroutineScope;

import kotlin.collections.EmptyList;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function2;

import in.dmart.dataprovider.model.homepage_nordetra.HomePage;
import in.dmart.dataprovider.model.homepage_nordetra.HomePageObject;
import in.dmart.dataprovider.model.homepage_nordetra.LayoutTheming;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetsData;

import java.util.List;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

/**
 * Has no suspension points, so invokeSuspend finishes in one pass without tracking a resume state.
 */
public final class LoadWidgetsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeViewModel viewModel;
    public final HomePage page;

    public LoadWidgetsCoroutine(HomeViewModel viewModel, HomePage page, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Builds a fresh instance bound to the completion continuation; the scope argument is not
        // kept.
        return new LoadWidgetsCoroutine(viewModel, page, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a CoroutineScope or the cast throws; the result of invokeSuspend is ignored
        // and Unit is returned.
        LoadWidgetsCoroutine coroutine = (LoadWidgetsCoroutine) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        final HomeViewModel homeViewModel = this.viewModel;
        MutableLiveData themingLiveData = (MutableLiveData) homeViewModel.themingDataLazy.getValue();
        HomePage page = this.page;
        // HomeViewModel launches this only with a non-null page, so page itself is not checked
        // here, though the chain below it still is.
        HomePageObject homePageObject = page.getHomePageObject();
        WidgetsData data;
        LayoutTheming theming;
        if (homePageObject != null && (data = homePageObject.getData()) != null) {
            theming = data.getTheming();
        } else {
            theming = null;
        }
        // Posted even when null, so observers of the theming LiveData receive null when the page
        // has no theming.
        themingLiveData.postValue(theming);
        HomePageObject homePageObject1 = page.getHomePageObject();
        WidgetsData data1;
        List widgets;
        // A null at any link of the chain becomes EmptyList, so the filter never receives
        // null.
        if (homePageObject1 == null || (data1 = homePageObject1.getData()) == null
                || (widgets = data1.getWidgets()) == null) {
            widgets = EmptyList.INSTANCE;
        }
        try {
            widgets = AppHelpers.filterHomePageWidgets(widgets);
        } catch (Exception e) {
            // Keep the unfiltered list.
        }
        ((MutableLiveData) homeViewModel.widgetsDataLazy.getValue()).postValue(widgets);
        return Unit.INSTANCE;
    }
}
