package address;

import androidx.lifecycle.E_2;

import app.core.AppHelpers;

import async.TaskScope;

import collections.EmptyItemList;

import common.VoidResult;

import coroutines.Resumable;

import functions.Func2;

import in.dmart.dataprovider.model.homepage_nordetra.HomePage;
import in.dmart.dataprovider.model.homepage_nordetra.HomePageObject;
import in.dmart.dataprovider.model.homepage_nordetra.LayoutTheming;
import in.dmart.dataprovider.model.homepage_nordetra.WidgetsData;

import java.util.List;

import lambdas.SuspendBlock;

import results.ResultChecks;

/**
 * Copies a HomePage's theming and filtered widgets into HomeViewModel's holders. There are no
 * suspension points, so one invokeSuspend call runs it to the end.
 */
public final class LoadWidgetsCoroutine extends SuspendBlock implements Func2 {
    public final HomeViewModel viewModel;
    public final HomePage page;

    public LoadWidgetsCoroutine(HomeViewModel viewModel, HomePage page, Resumable continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
        this.page = page;
    }

    @Override
    public final Resumable create(Object value, Resumable completion) {
        return new LoadWidgetsCoroutine(viewModel, page, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Each invoke builds a new instance carrying the same view model and page, so runs share
        // no state.
        LoadWidgetsCoroutine coroutine = (LoadWidgetsCoroutine) create((TaskScope) p1, (Resumable) p2);
        VoidResult unit = VoidResult.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown before any view model holder is touched.
        ResultChecks.throwIfFailure(result);
        final HomeViewModel homeViewModel = this.viewModel;
        E_2 themingLiveData = (E_2) homeViewModel.themingData.getValue();
        HomePage page = this.page;
        HomePageObject homePageObject = page.getHomePageObject();
        WidgetsData data;
        LayoutTheming theming;
        // A missing page object or data gives null theming, which is still passed to j.
        if (homePageObject != null && (data = homePageObject.getData()) != null) {
            theming = data.getTheming();
        } else {
            theming = null;
        }
        themingLiveData.j(theming);
        HomePageObject homePageObject1 = page.getHomePageObject();
        WidgetsData data1;
        List widgets;
        // A null at any link of the chain becomes EmptyItemList, so the filter never receives
        // null.
        if (homePageObject1 == null || (data1 = homePageObject1.getData()) == null
                || (widgets = data1.getWidgets()) == null) {
            widgets = EmptyItemList.INSTANCE;
        }
        try {
            widgets = AppHelpers.filterHomePageWidgets(widgets);
        } catch (Exception e) {
            // Keep the unfiltered list.
        }
        ((E_2) homeViewModel.widgetsData.getValue()).j(widgets);
        return VoidResult.INSTANCE;
    }
}
