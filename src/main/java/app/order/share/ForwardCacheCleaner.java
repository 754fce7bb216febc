/*
 * Runs as a two-argument coroutine body. invoke builds a fresh instance through create and runs
 * invokeSuspend at once, returning Unit whatever the outcome. The only state is the context
 * captured at construction, which is used to resolve the Forward folder before walking and
 * deleting it.
 */
package app.order.share;

import kotlin.jvm.functions.Function2;

import android.content.Context;

import in.dmart.R;

import java.io.File;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

/**
 * Suspend lambda that deletes every file and folder under the "Forward" folder of the
 * app's external files directory. Failures while deleting are ignored.
 */
public final class ForwardCacheCleaner extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Context context;

    public ForwardCacheCleaner(Context context, Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ForwardCacheCleaner(context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ForwardCacheCleaner cleaner = (ForwardCacheCleaner) create(obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        cleaner.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result, before any file is touched.
        kotlin.ResultKt.throwOnFailure(obj);
        Context context = this.context;
        File externalFilesDir = context.getExternalFilesDir(context.getString(R.string.order_logo_dir) + "/Forward");
        // getExternalFilesDir returns null when shared storage is unavailable, and then nothing is
        // deleted.
        if (externalFilesDir != null && externalFilesDir.exists()) {
            try {
                // Bottom-up order visits a folder's contents before the folder itself, so each
                // folder is already empty when its own delete runs.
                kotlin.io.FileTreeWalk fileTreeWalk = kotlin.io.FilesKt.walkBottomUp(externalFilesDir);
                boolean allDeleted = true;
                java.util.Iterator<File> fileIterator = fileTreeWalk.iterator();
                while (fileIterator.hasNext()) {
                    File file = (File) fileIterator.next();
                    // A file that has already disappeared counts as removed rather than as a
                    // failure.
                    allDeleted = (file.delete() || !file.exists()) && allDeleted;
                }
            } catch (Exception unused) {
            }
        }
        return Unit.INSTANCE;
    }
}
