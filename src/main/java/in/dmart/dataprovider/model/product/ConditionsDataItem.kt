/*
 * Models one condition entry made of an image path and a text. Gson reads it from JSON, and it
 * passes through Parcels as two nullable strings. writeToParcel writes imgPath and then text, and
 * createFromParcel reads them back in that same order.
 */
package `in`.dmart.dataprovider.model.product

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class ConditionsDataItem(

	@field:JsonKey("imgPath")
	var imgPath: String? = null,

	@field:JsonKey("text")
	var text: String? = null
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest){
			writeString(imgPath)
			writeString(text)
		}
	}

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ConditionsDataItem> = Creator()
	}

	class Creator : Parcelable.Creator<ConditionsDataItem> {
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			ConditionsDataItem(
				readString(),
				readString(),
			)
		}

		override fun newArray(size: Int): Array<ConditionsDataItem?> = arrayOfNulls(
			size
		)
	}
}
