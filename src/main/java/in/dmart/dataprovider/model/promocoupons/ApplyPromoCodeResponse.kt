package `in`.dmart.dataprovider.model.promocoupons

import com.google.gson.annotations.SerializedName as b_2
import android.os.Parcel
import android.os.Parcelable

data class ApplyPromoCodeResponse(
    @b_2("orderId")
    var orderId: String?=null,
    @b_2("resourceName")
    var resourceName: String?=null,
    @b_2("promoCode")
    var promoCode: String?=null,
    @b_2("success")
    var success: String?=null,
    @b_2("message")
    var message: String?=null
) : Parcelable {

    /**
     * Writes must keep the order that createFromParcel reads into the constructor; reordering
     * either side silently swaps field values.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(orderId)
        dest.writeString(resourceName)
        dest.writeString(promoCode)
        dest.writeString(success)
        dest.writeString(message)
    }

    /**
     * Returns 0 because only strings are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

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
        @JvmField
        val CREATOR: Parcelable.Creator<ApplyPromoCodeResponse> = Creator()
    }
}
