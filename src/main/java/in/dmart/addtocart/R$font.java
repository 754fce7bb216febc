/*
 * Integer font resource identifiers; the private constructor stops anyone from creating an
 * instance.
 */
package in.dmart.addtocart;

public final class R$font {
    public static final int muli_bold = 2131296258;
    public static final int muli_regular = 2131296269;

    private R$font() {
    }
}
