package app.listeners

/** The pincode confirmation dialog's way back: close it and reopen home for the new pincode. */
interface PinCodeViewCallbacks {
    fun closeAndDismiss()
}
