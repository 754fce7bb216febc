/*
 * Handles Looper messages in one of three ways chosen by kind. Kind 0 serves image requests from a
 * memory cache, completes tagged requests and delivers finished image tasks. Kind 1 re-posts a
 * message to itself. Any other kind calls dispatchOnCancelled or dispatchOnLoadComplete and then
 * releases a latch. All work runs on the thread of the Looper given to the constructor.
 */
package app.net;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.loader.content.a_2;
import androidx.loader.content.h;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

                                public final class RequestHandler extends Handler {

  public final int kind;

  public RequestHandler(Looper looper, int kind) {
    super(looper);
    this.kind = kind;
  }

  @Override
  public final void handleMessage(final Message msg) {
    switch (kind) {
      case 0: {
                  // Under kind 0, only what values 13, 3 and 8 are handled; any other what throws
                  // AssertionError out of handleMessage on the looper thread.
                  switch (msg.what) {
          case 13: {
            // Serve each request from the memory cache if possible.
            List<Action> actions = (List<Action>) msg.obj;
            for (int i = 0, n = actions.size(); i < n; i++) {

              Action action = actions.get(i);

              ImageLoader loader = action.loader;

              Bitmap bitmap = null;
              // The cache is keyed by action.key, and the casts require the store to be a
              // BitmapCache holding CacheEntry values.
              CacheEntry cache = (CacheEntry) ((BitmapCache) loader.cache.store).get(action.key);
              if (cache != null) {
                bitmap = cache.bitmap;
              }

              if (bitmap != null) {
                // Cache hit.
                loader.stats.handler.sendEmptyMessage(0);
              } else {
                // Cache miss.
                loader.stats.handler.sendEmptyMessage(1);
              }

              if (bitmap != null) {
                // Each action gets exactly one callback: a bitmap on a hit or an error on a miss.
                loader.deliverBitmap(bitmap, 1, action, null);
              } else {
                loader.deliverError(action);
              }
            }

            break;
          }
          case 3: {
            Action submissionTask1 = (Action) msg.obj;

            ImageLoader loader = submissionTask1.loader;
            loader.complete(submissionTask1.getTag());
            break;
          }
          case 8: {

            List<ImageTask> batch = (List<ImageTask>) msg.obj;
            for (int i = 0, n = batch.size(); i < n; i++) {
              ImageTask task = batch.get(i);

              ImageLoader loader = task.loader;

              Action single = task.action;
              ArrayList joined = task.actions;

              // A task may carry a single action, a list of joined actions, both or neither; a
              // null or empty list counts as none.
              boolean hasJoined = joined != null && !joined.isEmpty();

              if (single != null || hasJoined) {
                Uri uri = task.data.uri;
                Exception exception = task.exception;
                Bitmap result = task.bitmap;
                int loadFrom = task.loadedFrom;

                if (single != null) {
                  // The single action is delivered before the joined ones, and all of them get the
                  // same bitmap, source and exception, even when the bitmap is null.
                  loader.deliverBitmap(result, loadFrom, single, exception);
                }

                if (hasJoined) {
                  for (int j = 0, count = joined.size(); j < count; j++) {
                    Action join = (Action) joined.get(j);
                    loader.deliverBitmap(result, loadFrom, join, exception);
                  }
                }
              }
            }
            break;
          }
          default:
            throw new AssertionError("Unknown handler message received: " + msg.what);
        }
        break;}
      case 1:
        // Re-posts itself once a second.
        sendMessageDelayed(obtainMessage(), 1000L);
        break;
      default:
        h loader2 = (h) msg.obj;
        switch (msg.what) {
          case 1:
            a_2 obj2 = loader2.a;
            Object result = loader2.b[0];
            CountDownLatch done = obj2.f;
            if (obj2.d.get()) {
              try {
                obj2.l.dispatchOnCancelled(obj2, result);
              } finally {
                // countDown sits in finally so that a thread waiting on the latch is released even
                // if the dispatch call throws.
                done.countDown();
              }
            } else {
              try {
                obj2.l.dispatchOnLoadComplete(obj2, result);
              } finally {
                done.countDown();
              }
            }
            // Assigned only after dispatch returns normally; if dispatch throws, the finally block
            // runs and this line is skipped.
            obj2.c = 3;
            break;
          default:
            // Unlike kind 0, this branch ignores unknown what values.
            break;
        }

    }
  }
}
