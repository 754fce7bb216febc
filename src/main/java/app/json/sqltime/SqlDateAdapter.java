/*
 * Converts java.sql.Date values to and from text in the "MMM d, yyyy" pattern, and FACTORY hands
 * out a new instance only for the exact java.sql.Date type. Reads and writes share one
 * SimpleDateFormat, which is not thread-safe, so every use locks on the adapter.
 */
package app.json.sqltime;

import H3.D_2;
import H3.E_2;
import H3.n_2;
import H3.w_2;

import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

import O3.a_2;
import O3.b_2;

public final class SqlDateAdapter extends D_2 {
    public static final E_2 FACTORY = new E_2() {
        @Override
        public final D_2 a(n_2 gson, TypeToken type) {
            // The comparison is by identity, so subclasses of java.sql.Date get null. Each match
            // creates a fresh adapter with its own format.
            return type.a == java.sql.Date.class ? new SqlDateAdapter() : null;
        }
    };

    /**
     * No locale is given, so month abbreviations follow the default locale at construction.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    @Override    public Object b(a_2 in) {
        // In the 9 case, G() is called and null is returned before the format is touched.
        if (in.K() == 9) {
            in.G();
            return null;
        }
        String s = in.I();
        synchronized (this) {
            // The zone is restored in finally, so later calls see the same zone whether parse
            // succeeds or throws.
            TimeZone originalTimeZone = format.getTimeZone(); // Save the original
            try {
                java.util.Date date = format.parse(s);
                // Only the millisecond value carries over into the new java.sql.Date.
                return new java.sql.Date(date.getTime());
            } catch (ParseException e) {
                throw new w_2("Failed parsing '" + s + "' as SQL Date; at path " + in.s(), e);
            } finally {
                format.setTimeZone(originalTimeZone); // Restore timezone
            }
        }
    }

    @Override    public void c(b_2 out, Object value) {
        java.sql.Date date = (java.sql.Date) value;
        if (date == null) {
            out.r();
            return;
        }
        String outValue;
        synchronized (this) {
            outValue = format.format(date);
        }
        out.E(outValue);
    }
}
