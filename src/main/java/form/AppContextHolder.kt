package form

/** A screen that hooks itself up to its presenter once its layout is in place. */
interface AppContextHolder {
    fun registerCallbacks()
}
