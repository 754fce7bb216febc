/*
 * Hands a geocoding result to an AddressLookupCallback as a Triple. The Triple holds the Address's
 * postal code and the two given strings. Both kind branches behave the same.
 */
package pincode.map

import android.location.Address

internal class GeocodeResultRunnable(
    private val callback: AddressLookupCallback,
    private val address: Address?,
    private val firstValue: String,
    private val secondValue: String,
    private val kind: Int,
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                Thread.currentThread().toString()
                // A null Address or postal code becomes "". That sends the callback's kind 0
                // branch to its server fallback.
                val postal = address?.postalCode ?: ""
                callback.invoke(
                    Triple(postal, firstValue, secondValue),
                )
            }
            else -> {
                Thread.currentThread().toString()
                val postal = address?.postalCode ?: ""
                callback.invoke(
                    Triple(postal, firstValue, secondValue),
                )
            }
        }
    }
}
