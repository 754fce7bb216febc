/*
 * Kotlin suspend lambda of two arguments that carries a MeasurementClient. create makes a fresh
 * instance bound to the first argument and a continuation, and invoke builds one that way and runs
 * its body.
 */
package app.flow2;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.errors.AppUtils;

public final class SuspendCollectorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only in create; invokeSuspend reads it back as a CoroutineScope.
     */
    public Object receiver;
    public final MeasurementClient client;

    public SuspendCollectorLambda(MeasurementClient measurementClient, Continuation continuation) {
        // Arity 2 matches the Function2 it implements.
        super(2, continuation);
        this.client = measurementClient;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // A new instance per call keeps receiver apart between runs while sharing the same client.
        SuspendCollectorLambda suspendCollectorLambda = new SuspendCollectorLambda(this.client, continuation);
        suspendCollectorLambda.receiver = obj;
        return suspendCollectorLambda;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((SuspendCollectorLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resume value is passed to AppUtils.throwIfFailure before the body continues.
        AppUtils.throwIfFailure(obj);
        CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
        throw null;
    }
}
