/*
 * Wraps a LoadWorker.load call for a key, context and flags as a Callable. Kind 0 loads a single
 * LoadRequest, while other kinds load a ready-made list and turn any failure into LoadResult(-3).
 */
package app.task;

import android.content.Context;

import java.util.Collections;
import java.util.Objects;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class LoadCallable implements Callable {
    public final int kind;
    public final String key;
    public final Context context;
    public final Object request;
    public final int flags;

    public LoadCallable(String key, Context context, Object request, int flags, int kind) {
        this.kind = kind;
        this.key = key;
        this.context = context;
        this.request = request;
        this.flags = flags;
    }

    @Override
    public final Object call() {
        int flags = this.flags;
        Object request = this.request;
        Context context = this.context;
        String key = this.key;
        switch (this.kind) {
            case 0: {
                // A single request, wrapped in an unmodifiable list.
                Object[] items = {(LoadRequest) request};
                ArrayList list = new ArrayList<>(1);
                Object item = items[0];
                // A null request throws NullPointerException here, and in this branch exceptions
                // from load also reach the caller.
                Objects.requireNonNull(item);
                list.add(item);
                return LoadWorker.load(key, context, Collections.unmodifiableList(list), flags);
            }
            default: {
                LoadResult result;
                try {
                    result = LoadWorker.load(key, context, (List) request, flags);
                } catch (Throwable e) {
                    result = new LoadResult(-3);
                }
                return result;
            }
        }
    }
}
