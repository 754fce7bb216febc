/*
 * Holds one nullable notification text, read from the "displayText" JSON key, and carries it
 * through an Android Parcel as one written and one read string.
 */
package `in`.dmart.dataprovider.model.plp_v2

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class ProductNotify(

	@field:SerializedName("displayText")
	var displayText: String? = null
) : Parcelable {
	companion object{
		@JvmField val CREATOR : Parcelable.Creator<ProductNotify> = Creator()
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(displayText)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<ProductNotify> {
		override fun createFromParcel(parcel: Parcel): ProductNotify {
			return ProductNotify(parcel.readString())
		}

		override fun newArray(size: Int): Array<ProductNotify?> {
			return arrayOfNulls(size)
		}
	}

}
