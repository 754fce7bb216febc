/*
 * Carries one product's nullable "uniqueId" from JSON and packs it into an Android Parcel as one
 * string, which Creator reads back in the same position.
 */
package `in`.dmart.dataprovider.model.plp_v2

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class RecentProductsItem(

	@field:SerializedName("uniqueId")
	var uniqueId: String?=null
) : Parcelable {
	companion object{
		@JvmField val CREATOR : Parcelable.Creator<RecentProductsItem> = Creator()
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(uniqueId)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<RecentProductsItem> {
		override fun createFromParcel(parcel: Parcel): RecentProductsItem {
			// readString may return null, which matches the nullable uniqueId that writeToParcel
			// wrote.
			return RecentProductsItem(parcel.readString())
		}

		override fun newArray(size: Int): Array<RecentProductsItem?> {
			return arrayOfNulls(size)
		}
	}
}
