/*
 * Holds the server's result of applying a promo code. Gson fills it from JSON by the serialized
 * names, and it is passed between Android components as a Parcelable, with every field nullable.
 */
package `in`.dmart.dataprovider.model.promocoupons

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ApplyPromoCodeResponse(
    @SerializedName("orderId")
    var orderId: String?=null,
    @SerializedName("resourceName")
    var resourceName: String?=null,
    @SerializedName("promoCode")
    var promoCode: String?=null,
    @SerializedName("success")
    var success: String?=null,
    @SerializedName("message")
    var message: String?=null
) : Parcelable {

    /**
     * Writes the five strings in constructor order. createFromParcel reads them back by position,
     * so both orders must change together.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(resourceName)
        dest.writeString(promoCode)
        dest.writeString(success)
        dest.writeString(message)
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds an instance by reading the strings in the same order writeToParcel wrote them. A
     * written null reads back as null.
     */
    class Creator : Parcelable.Creator<ApplyPromoCodeResponse> {
        override fun createFromParcel(parcel: Parcel): ApplyPromoCodeResponse {
            return ApplyPromoCodeResponse(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ApplyPromoCodeResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android's Parcelable lookup needs.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ApplyPromoCodeResponse> = Creator()
    }
}
