/*
 * Holds one product record that is both read by Gson and passed through Android Parcels.
 * writeToParcel writes the four strings in declaration order, and createFromParcel reads them back
 * in that same order.
 */
package `in`.dmart.dataprovider.model.notifyme

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class Product(

    @field:SerializedName("articleId") var articleId: String? = null,

    @field:SerializedName("notifyUniqueId") var notifyUniqueId: String? = null,

    @field:SerializedName("storeId") var storeId: String? = null,

    @field:SerializedName("uniqueId") var uniqueId: String? = null
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the constructor's argument order in createFromParcel; swapping two
        // writes would silently swap the fields.
        parcel.writeString(articleId)
        parcel.writeString(notifyUniqueId)
        parcel.writeString(storeId)
        parcel.writeString(uniqueId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Product> {
        override fun createFromParcel(parcel: Parcel): Product {
            // Arguments are positional, so each readString fills the field written at the same
            // position.
            return Product(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Product?> {
            return arrayOfNulls(size)
        }
    }


}
