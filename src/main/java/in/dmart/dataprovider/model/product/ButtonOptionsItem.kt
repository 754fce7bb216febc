/*
 * Holds the text, colours and action link for one button entry. Gson fills it from JSON through
 * the serialized keys, and it is carried across Android Parcels. writeToParcel writes the nine
 * nullable strings in a fixed order, and Creator.createFromParcel reads them back by position into
 * the constructor, so the two sequences must stay aligned.
 */
package `in`.dmart.dataprovider.model.product

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class ButtonOptionsItem(

	@field:JsonKey("titleTextColor")
	var titleTextColor: String? = null,

	@field:JsonKey("btnBgColor")
	var btnBgColor: String? = null,

	@field:JsonKey("btnText")
	var btnText: String? = null,

	@field:JsonKey("btnTextColor")
	var btnTextColor: String? = null,

	@field:JsonKey("titleText")
	var titleText: String? = null,

	@field:JsonKey("actionURLTitle")
	var actionURLTitle: String? = null,

	@field:JsonKey("actionURL")
	var actionURL: String? = null,

	@field:JsonKey("subTextColor")
	var subTextColor: String? = null,

	@field:JsonKey("subText")
	var subText: String? = null
) : Parcelable {

	/**
	 * This write order matches the constructor argument order used when reading, so a new field
	 * must be added at the same position in both places.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest){
			writeString(titleTextColor)
			writeString(btnBgColor)
			writeString(btnText)
			writeString(btnTextColor)
			writeString(titleText)
			writeString(actionURLTitle)
			writeString(actionURL)
			writeString(subTextColor)
			writeString(subText)
		}
	}


	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ButtonOptionsItem> = Creator()
	}

	class Creator : Parcelable.Creator<ButtonOptionsItem> {
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			ButtonOptionsItem(
				readString(),
				readString(),
				readString(),
				readString(),
				readString(),
				readString(),
				readString(),
				readString(),
				readString()
			)
		}

		override fun newArray(size: Int): Array<ButtonOptionsItem?> = arrayOfNulls(
			size
		)
	}
}
