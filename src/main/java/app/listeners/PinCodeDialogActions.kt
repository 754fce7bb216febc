package app.listeners

/** What the pincode confirmation dialog shows while its presenter works: busy, and done. */
interface PinCodeDialogActions {
    fun onPrimaryClicked()
    fun onSecondaryClicked()
}
