/*
 * Wraps a single non-null Boolean, Number or String as a JSON element, with conversions between
 * those forms and value-based equality. Numbers compare across boxed types: integral kinds by long
 * or BigInteger value, two BigDecimals by compareTo, and other numeric pairs by double value. So
 * Integer 5 equals Long 5 and Double 5.0. Strings and booleans compare only through their own
 * equals, so the string "5" does not equal the number 5.
 */
package app.json;

import java.util.Objects;

import app.reflect.LazyNumber;
import app.reflect.ReflectionHelper;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;

public final class PrimitiveValue extends JsonElement {
    public final Serializable value;

    public PrimitiveValue(Boolean bool) {
        Objects.requireNonNull(bool);
        value = bool;
    }

    public PrimitiveValue(Number number) {
        Objects.requireNonNull(number);
        value = number;
    }

    public PrimitiveValue(String string) {
        Objects.requireNonNull(string);
        value = string;
    }

    /**
     * Only BigInteger and the fixed-width integer boxes count as integral. BigDecimal, Double,
     * Float and numeric strings do not.
     */
    public static boolean isIntegral( final PrimitiveValue primitive ){
        if( primitive.value instanceof Number ){
            final Number number = (Number) primitive.value;
            return number instanceof BigInteger || number instanceof Long || number instanceof Integer || number instanceof Short ||
                   number instanceof Byte;
        } else {
            return false;
        }
    }

    @Override
    public final boolean equals( final Object obj ){
        if( this == obj ) return true;
        if( obj == null || obj.getClass() != PrimitiveValue.class ) return false;
        final PrimitiveValue otherPrimitive = (PrimitiveValue) obj;
        boolean result = false;
        if( value == null ){
            result = otherPrimitive.value == null;
        } else if( isIntegral( this ) && isIntegral( otherPrimitive ) ){
            // A BigInteger on either side forces BigInteger comparison, so values beyond the long
            // range are not cut down. For example, Long 7 equals BigInteger 7.
            if( value instanceof BigInteger || otherPrimitive.value instanceof BigInteger ){
                result = this.toBigInteger().equals( otherPrimitive.toBigInteger() );
            } else {
                result = this.toNumber().longValue() == otherPrimitive.toNumber().longValue();
            }
        } else if( value instanceof Number && otherPrimitive.value instanceof Number ){
            // Two BigDecimals compare by compareTo, which ignores scale, so 1.0 and 1.00 are
            // equal.
            if( value instanceof BigDecimal && otherPrimitive.value instanceof BigDecimal ){
                final BigDecimal decimal = value instanceof BigDecimal ? (BigDecimal) value : ReflectionHelper.toBigDecimal(
                        this.toText() );
                final BigDecimal otherDecimal = otherPrimitive.value instanceof BigDecimal ? (BigDecimal) otherPrimitive.value :
                        ReflectionHelper.toBigDecimal( otherPrimitive.toText() );
                result = decimal.compareTo( otherDecimal ) == 0;
            } else {
                // Any other numeric mix, such as Integer 1 against Double 1.0, compares as double.
                // NaN counts as equal to NaN.
                final double thisDouble = this.toDouble();
                final double otherDouble = otherPrimitive.toDouble();
                result = thisDouble == otherDouble || Double.isNaN( thisDouble ) && Double.isNaN( otherDouble );
            }
        } else {
            // A boolean, a string, or a number paired with either falls back to value.equals, so
            // true never equals the string "true".
            result = value.equals( otherPrimitive.value );
        }
        return result;
    }

    public final BigInteger toBigInteger(){
        final BigInteger result;
        if( value instanceof BigInteger ){
            result = (BigInteger) value;
        } else if( isIntegral( this ) ){
            result = BigInteger.valueOf( this.toNumber().longValue() );
        } else {
            // Non-integral values go through their text. "123" gives 123, while Double 1.5 or a
            // boolean makes the BigInteger constructor throw NumberFormatException.
            final String text = this.toText();
            ReflectionHelper.checkNotNull(text);
            result = new BigInteger(text);
        }
        return result;
    }

    /**
     * Values that are not Boolean are parsed from their text, which gives true only for "true" in
     * any letter case. So the number 1 gives false.
     */
    public final boolean toBoolean(){
        return value instanceof Boolean ? (Boolean) value : Boolean.parseBoolean( this.toText() );
    }

    @Override
    public final int hashCode(){
        if( value == null ){
            return 31;
        }
        long longValue;
        if( isIntegral( this ) ){
            longValue = this.toNumber().longValue();
        } else if( value instanceof Number ){
            longValue = Double.doubleToLongBits( this.toNumber().doubleValue() );
        } else {
            return value.hashCode();
        }
        // Folds the 64-bit key into an int by XOR of its two halves, so an integral 5 hashes to 5.
        return (int) ( longValue ^ ( longValue >>> 32 ) );
    }

    /**
     * Strings are parsed with Double.parseDouble, so a Boolean value throws NumberFormatException
     * through its text.
     */
    public final double toDouble(){
        return value instanceof Number ? this.toNumber().doubleValue() : Double.parseDouble( this.toText() );
    }

    public final Number toNumber(){
        final Number result;
        if( value instanceof Number ){
            result = (Number) value;
        } else if( value instanceof String ){
            // A string is wrapped in a LazyNumber instead of being parsed here, so only a Boolean
            // reaches the exception below.
            result = new LazyNumber( (String) value );
        } else {
            throw new UnsupportedOperationException( "Primitive is neither a number nor a string" );
        }
        return result;
    }

    public final String toText(){
        final String result;
        if( value instanceof String ){
            result = (String) value;
        } else if( value instanceof Number ){
            result = this.toNumber().toString();
        } else if( value instanceof Boolean ){
            result = ( (Boolean) value ).toString();
        } else {
            throw new AssertionError( "Unexpected value type: " + value.getClass() );
        }
        return result;
    }
}
