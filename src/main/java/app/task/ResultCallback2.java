/*
 * Delivers a LoadResult either to one TaggedHandler or to every listener queued under a key in
 * LoadWorker's pending map.
 */
package app.task;

import java.util.ArrayList;

import app.collection.LookupMap;
import app.handlers.TaggedHandler;
import app.pool.ResultListener;

public final class ResultCallback2 implements ResultListener {
    public final Object data;
    public final int kind;

    public ResultCallback2(Object data, int kind) {
        this.kind = kind;
        this.data = data;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                LoadResult result = (LoadResult) obj;
                // A missing result becomes LoadResult(-3), so the handler never receives null.
                if (result == null) {
                    result = new LoadResult(-3);
                }
                ((TaggedHandler) this.data).dispatch(result);
                return;
            default:
                LoadResult loadResult = (LoadResult) obj;
                Object lock = LoadWorker.LOCK;
                ArrayList arrayList;
                synchronized (lock) {
                    LookupMap pending = LoadWorker.PENDING_CALLBACKS;
                    arrayList = (ArrayList) pending.get((String) this.data);
                    // No list means the key was already delivered or never queued, so a repeated
                    // result for the key is dropped.
                    if (arrayList == null) {
                        return;
                    }
                    // Removing the entry while still holding LOCK means only one caller takes the
                    // list for a key.
                    pending.remove((String) this.data);
                }
                // Listeners waiting on this key are notified outside the lock.
                for (int i = 0; i < arrayList.size(); i++) {
                    ((ResultListener) arrayList.get(i)).onResult(loadResult);
                }
                return;
        }
    }
}
