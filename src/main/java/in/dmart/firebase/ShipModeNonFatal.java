/*
 * Non-fatal exception for an order whose ship mode id is empty; it logs the order id and tops its
 * own stack trace with a ShipModeIdEmpty frame whose class and file names end in suffix.
 */
package in.dmart.firebase;

import com.google.android.gms.measurement.internal.SmallHelpers;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class ShipModeNonFatal extends Exception {
    public ShipModeNonFatal(String orderId, String suffix) {
        super();
        StackTraceElement[] stackTrace = getStackTrace();
        // Prepend a synthetic frame naming the failure
        StackTraceElement[] elements = new StackTraceElement[(stackTrace.length + 1)];
        // Own frames start at index 1; index 0 is filled below.
        System.arraycopy(stackTrace, 0, elements, 1, stackTrace.length);
        FirebaseCrashlytics.getInstance().log("Ship Mode Id Empty Order Id: " + orderId);
        elements[0] = new StackTraceElement(SmallHelpers.concat("in.dmart.firebase.ShipModeNonFatal", suffix), "ShipModeIdEmpty", SmallHelpers.concat("ShipModeNonFatal", suffix), 0);
        setStackTrace(elements);
    }
}
