package sizes

/** The widget size names in order (XS, S, M, L, XL); a size's index picks its dimension. */
object SizeOrdinals {
    private val sizes = listOf("XS", "S", "M", "L", "XL")

    /** The index of [size], or -1 for a name that is not one of the sizes. */
    @JvmStatic
    fun indexOf(size: String?): Int = sizes.indexOf(size)
}
