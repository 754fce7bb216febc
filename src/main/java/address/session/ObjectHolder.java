/*
 * Holds nothing: the constructor takes a source object and stores no field.
 */
package address.session;

public final class ObjectHolder {

    public ObjectHolder(Object source) {
    }
}
