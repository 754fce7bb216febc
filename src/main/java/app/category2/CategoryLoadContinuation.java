/*
 * Wraps one call of a BaseCategoryRowBuilder, with a category list and a top category, as a
 * two-argument coroutine lambda. Calling create copies it for a new continuation, and invoke
 * builds that copy and runs it at once.
 */
package app.category2;

import app.errors.AppUtils;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import in.dmart.dataprovider.model.topcat.TopCategory;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import java.util.ArrayList;

public final class CategoryLoadContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseCategoryRowBuilder handler;
    public final ArrayList categories;
    public final TopCategory category;

    public CategoryLoadContinuation(BaseCategoryRowBuilder handler, ArrayList arrayList, TopCategory topCategory, Continuation continuation) {
        // Arity 2 matches the two arguments that invoke receives.
        super(2, continuation);
        this.handler = handler;
        this.categories = arrayList;
        this.category = topCategory;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The copy keeps the same handler, list and category; only the continuation changes, and
        // the scope argument is not stored.
        return new CategoryLoadContinuation(this.handler, this.categories, this.category, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        CategoryLoadContinuation create = (CategoryLoadContinuation) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        // The copy runs to completion within this call, because invokeSuspend always returns Unit
        // and never the suspended marker.
        create.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value goes through AppUtils.throwIfFailure first, so the handler runs only if
        // that call returns normally.
        AppUtils.throwIfFailure(obj);
        this.handler.invoke(this.categories, this.category);
        return Unit.INSTANCE;
    }
}
