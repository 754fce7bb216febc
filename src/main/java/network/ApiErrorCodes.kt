package network

/**
 * Request codes that tag calls so that one callback can tell its replies apart, and the codes that
 * onError gets for failures other than the two that CallbackWrapper reports itself (-2 when the
 * server could not be reached, -3 when it answered with an error).
 */
object ApiErrorCodes {
    @JvmField
    val callbackWrapper: Lazy<Int> = lazy { 0 }
    @JvmField
    val cartCode: Lazy<Int> = lazy { 1 }
    @JvmField
    val updateSlotRequestCode: Lazy<Int> = lazy { 2 }
    @JvmField
    val punchOutRequestCode: Lazy<Int> = lazy { 3 }
    @JvmField
    val GET_CFF_FORM: Lazy<Int> = lazy { 4 }
    @JvmField
    val POST_CFF_DATA: Lazy<Int> = lazy { 5 }
    @JvmField
    val retryCount: Lazy<Int> = lazy { 6 }
    @JvmField
    val requestId: Int = 7
    /** The cart screen's view-cart request: the cart code. */
    @JvmField
    val dvcCode: Lazy<Int> = cartCode
    @JvmField
    val brameTixCode: Lazy<Int> = lazy { 11 }

    /** The request code of a share-cart call. */
    @JvmStatic
    fun nextRequestId(): Int = brameTixCode.value

    // The order requests, told apart by OrderActionHandler.handleResponse. Removing items goes
    // out with retryCount as its code, so that is the cancel-item code.
    @JvmField
    val orderDetailsCode: Lazy<Int> = lazy { 20 }
    @JvmField
    val savingMeterCode: Lazy<Int> = lazy { 21 }
    /** The order listing's savings request: the saving meter code. */
    @JvmField
    val savingsRequestCode: Lazy<Int> = savingMeterCode
    @JvmField
    val cancelItemCode: Lazy<Int> = retryCount
    @JvmField
    val changeSlotCode: Lazy<Int> = lazy { 22 }
    @JvmField
    val cancelOrderCode: Lazy<Int> = lazy { 23 }

    @JvmStatic
    fun reorderCode(): Int = 24

    @JvmStatic
    fun defaultRequestCode(): Int = defaultCode()

    @JvmStatic
    fun code(): Int = 8

    @JvmStatic
    fun defaultCode(): Int = 9

    /** The code an empty answer is reported with: the default code. */
    @JvmStatic
    fun defaultErrorCode(): Int = defaultCode()

    @JvmStatic
    fun requestCode(): Int = 10

    @JvmField
    val defaultErrorCode: Lazy<Int> = lazy { -1 }
    @JvmField
    val timeoutErrorCode: Lazy<Int> = lazy { -5 }

    @JvmStatic
    fun apiFailureCode(): Int = -3

    @JvmStatic
    fun networkErrorCode(): Int = -4

    @JvmStatic
    fun getNetworkErrorCode(): Int = networkErrorCode()

    @JvmStatic
    fun getSessionErrorCode(): Int = -6
}
