/*
 * Non-fatal exception built from a Glide load failure for crash reporting. The constructor logs
 * the failing model to Crashlytics and rebuilds its own stack trace: the load error's frames, or
 * its own when the error is null, shifted down by one beneath a synthetic first frame whose method
 * name is the first root cause's message.
 */
package in.dmart.firebase;

import com.bumptech.glide.load.engine.GlideException;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Objects;

import java.util.ArrayList;

import app.readonly.ListUtils;

public final class GlideNFException extends Exception {

    public GlideNFException(GlideException loadError, Object model) {
        super();
        try {
            Objects.toString(model);
            StackTraceElement[] stackTrace = loadError != null ? loadError.getStackTrace() : null;
            if (stackTrace == null) {
                stackTrace = getStackTrace();
            }
            // Prepend a synthetic frame carrying the root cause message
            StackTraceElement[] elements = new StackTraceElement[stackTrace.length + 1];
            System.arraycopy(stackTrace, 0, elements, 1, stackTrace.length);

            FirebaseCrashlytics.getInstance().log("glide model " + model);
            String message = "loadError";

            if (loadError != null) {
                ArrayList<Throwable> causes = new ArrayList<>();
                causes.addAll(loadError.getRootCauses());

                // getOrNull gives null for an empty cause list, so message stays loadError; a
                // first cause with a null message also yields loadError.
                Throwable rootCause = (Throwable) ListUtils.getOrNull(0, causes);
                if (rootCause != null) {
                    String causeMessage = rootCause.getMessage();
                    if (causeMessage == null) {
                        causeMessage = "loadError";
                    }
                    message = causeMessage;
                }
            }
            elements[0] = new StackTraceElement("in.dmart.firebase.GlideNFException", message, "GlideNFException", 0);
            setStackTrace(elements);
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
