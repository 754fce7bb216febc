/*
 * Carries one shared list's sender, link, share and expiry dates, notes, products, store and
 * pincode, plus a mutable tab-selection flag.
 */
package `in`.dmart.dataprovider.model.brametix

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class BrameTixDBData(
    var username: String? = null,
    var senderMobNo: String? = null,
    var dynamicLink: String? = null,
    var sharedOn: String? = null,
    var expireOn: String? = null,
    var notes: String? = null,
    var sharedProductts: List<ShareProductData>? = null,
    var isTabSelected: Boolean = false,
    var storeId: String? = null,
    var pincode: String? = null
): Parcelable
