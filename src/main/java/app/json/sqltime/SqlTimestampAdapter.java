/*
 * Handles java.sql.Timestamp by delegating to a java.util.Date adapter. Reads wrap the delegate's
 * milliseconds in a new Timestamp; writes hand the Timestamp straight to the delegate.
 */
package app.json.sqltime;

import H3.D_2;

import java.sql.Timestamp;
import java.util.Date;

import O3.a_2;
import O3.b_2;

public final class SqlTimestampAdapter extends D_2 {
    public static final SqlTimestampFactory FACTORY = new SqlTimestampFactory();
    public final D_2 dateAdapter;

    public SqlTimestampAdapter(D_2 dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override
    public Object b(a_2 in) {
        Date date = (Date) this.dateAdapter.b(in);
        // A null from the delegate stays null, and no precision finer than milliseconds is
        // rebuilt.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    @Override
    public void c(b_2 out, Object object) {
        Timestamp value = (Timestamp) object;
        // Use the value directly as it already extends Date
        this.dateAdapter.c(out, value);
    }
}
