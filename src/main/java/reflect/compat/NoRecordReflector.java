package reflect.compat;

import app.errors.AppUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/* Reflector for use on JVMs that do not support record introspection, unconditionally
 * indicates that no Class is recognized as a Record */
public final class NoRecordReflector
    extends AppUtils
{
    /**
     * Every class is reported as not a record, so callers that check this first never reach the
     * methods below.
     */
    @Override
    public final boolean isRuntimeClass(Class<?> cls) {
        return false;
    }
    
    @Override
    public final String[] getFieldNames(Class<?> cls) {
        // Throws instead of returning an empty result, so a caller that skips the record check
        // fails loudly.
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Method findAccessor(Class<?> cls, Field field) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }

    @Override
    public final Constructor<?> getConstructor(Class<?> cls) {
        throw new UnsupportedOperationException("Records are not supported on this JVM, this method should not be called");
    }
}
