/*
 * Non-fatal exception wrapping a Picasso load error: the constructor logs the URL to Crashlytics
 * and sets a stack trace of the error's frames, or its own when the error is null, beneath one
 * synthetic frame whose method name is the error's message, or error when there is none.
 */
package in.dmart.firebase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class PicassoNFException extends Exception {

    public PicassoNFException(String url, Exception exception) {
        super();
        try {
            StackTraceElement[] stackTrace = exception == null ? null : exception.getStackTrace();
            if (stackTrace == null) {
                stackTrace = getStackTrace();
            }
            // Prepend a synthetic frame carrying the error message
            StackTraceElement[] elements = new StackTraceElement[(stackTrace.length + 1)];
            System.arraycopy(stackTrace, 0, elements, 1, stackTrace.length);
            FirebaseCrashlytics.getInstance().log("picasso url " + url);
            String message = "error";
            String exceptionMessage = exception == null ? null : exception.getMessage();
            if (exceptionMessage != null) {
                message = exceptionMessage;
            }
            StackTraceElement topElement = new StackTraceElement("in.dmart.firebase.PicassoNFException", message, "PicassoNFException", 0);
            elements[0] = topElement;
            setStackTrace(elements);
        } catch (Exception e) {
            // A failure while building the trace is recorded on its own and the exception keeps
            // the trace it had at construction.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
