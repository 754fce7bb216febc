package N1

/**
 * The product page's SKU state: [c] the SKU picked last and [b] the widgets that read the product's
 * own data (TaltaVia), which are told of a new SKU. TaltaVia.propagateSku reads them as
 * [state] and [target].
 */
class M_2 {
    @JvmField
    var b: Any? = null
    @JvmField
    var c: Any? = null

    var state: Any?
        get() = c
        set(value) {
            c = value
        }

    var target: Any?
        get() = b
        set(value) {
            b = value
        }
}
