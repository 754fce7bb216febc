package hex

/**
 * The sixteen lowercase hex digits, indexed by nibble value.
 */
object HexUtil {
    @JvmField
    val hexDigits: CharArray = "0123456789abcdef".toCharArray()
}
