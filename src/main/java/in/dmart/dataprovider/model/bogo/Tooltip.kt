/*
 * Holds a tooltip's message, colours, show count and duration as they arrive from JSON through
 * Gson, and parcels them as five strings.
 */
package `in`.dmart.dataprovider.model.bogo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey

data class Tooltip(

	@field:JsonKey("bgColor")
	var bgColor: String? = null,

	@field:JsonKey("msg")
	var msg: String? = null,

	@field:JsonKey("showOnCount")
	var showOnCount: String? = null,

	@field:JsonKey("textColor")
	var textColor: String? = null,

	@field:JsonKey("durationInMilliSeconds")
	var durationInMilliSeconds: String? = null
):Parcelable{
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The count and the duration stay strings, so this class does no number parsing; the write
	 * order must match createFromParcel.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(bgColor)
		dest.writeString(msg)
		dest.writeString(showOnCount)
		dest.writeString(textColor)
		dest.writeString(durationInMilliSeconds)
	}

	companion object CREATOR : Parcelable.Creator<Tooltip> {
		/**
		 * Reads the fields back in the same order; reading them in any other order would put
		 * values into the wrong properties.
		 */
		override fun createFromParcel(parcel: Parcel): Tooltip {
			return Tooltip(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<Tooltip?> {
			return arrayOfNulls(size)
		}
	}
}
