/*
 * Serves SqlTimestampAdapter only for the exact Timestamp type, wrapping whatever adapter gson.h
 * returns for java.util.Date; every other type gets null.
 */
package app.json.sqltime;

import H3.D_2;
import H3.E_2;
import H3.n_2;

import com.google.gson.reflect.TypeToken;

import java.sql.Timestamp;
import java.util.Date;

public class SqlTimestampFactory implements E_2 {
    @Override
    public final D_2 a(n_2 gson, TypeToken token) {
        if (token.a != Timestamp.class) {
            return null;
        } else {
            TypeToken dateType = new TypeToken<>(Date.class);
            D_2 dateAdapter = gson.h(dateType);
            return new SqlTimestampAdapter(dateAdapter);
        }
    }
}
