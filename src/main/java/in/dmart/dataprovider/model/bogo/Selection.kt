/*
 * Holds one set of colours, texts and a background image string for a selection state. Gson parses
 * it from JSON, and it is parcelled as seven strings in a fixed order.
 */
package `in`.dmart.dataprovider.model.bogo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey

data class Selection(

	@field:JsonKey("bgColor")
	var bgColor: String? = null,

	@field:JsonKey("strokeColor")
	var strokeColor: String? = null,

	@field:JsonKey("textColor")
	var textColor: String? = null,

	@field:JsonKey("iconTint")
	var iconTint: String? = null,

	@field:JsonKey("bgImg")
	var bgImg: String? = null,

	@field:JsonKey("nextText")
	var nextText: String? = null,

	@field:JsonKey("previousText")
	var previousText: String? = null
):Parcelable{
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * No presence flags are written here, because writeString carries null itself, so each field
	 * reads back as either null or its text.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(bgColor)
		dest.writeString(strokeColor)
		dest.writeString(textColor)
		dest.writeString(iconTint)
		dest.writeString(bgImg)
		dest.writeString(nextText)
		dest.writeString(previousText)
	}

	companion object CREATOR : Parcelable.Creator<Selection> {
		/**
		 * Reads the seven strings in the order they were written; ClassificationStyle calls this
		 * only after it has read a nonzero flag.
		 */
		override fun createFromParcel(parcel: Parcel): Selection {
			return Selection(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Selection?> {
			return arrayOfNulls(size)
		}
	}
}
