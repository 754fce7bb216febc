/*
 * Holds styling for a classification view, filled from JSON by Gson through the field annotations
 * and including two nested Selection states, and copies it to and from an Android Parcel. The
 * CREATOR reads fields in exactly the order writeToParcel writes them, so any property added or
 * moved must change in both places.
 */
package `in`.dmart.dataprovider.model.bogo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonKey

data class ClassificationStyle(

	@field:JsonKey("showImage")
	var showImage: String? = null,

	@field:JsonKey("bgImageColor")
	var bgImageColor: String? = null,

	@field:JsonKey("dividerColor")
	var dividerColor: String? = null,

	@field:JsonKey("isShadow")
	var isShadow: String? = null,

	@field:JsonKey("selected")
	var selected: Selection? = null,

	@field:JsonKey("style")
	var style: String? = null,

	@field:JsonKey("styleType")
	var styleType: String? = null,

	@field:JsonKey("unSelected")
	var unSelected: Selection? = null,

	@field:JsonKey("pointerStyleBaseColor")
	var pointerStyleBaseColor: String? = null,

	@field:JsonKey("showAnimation")
	var showAnimation: String? = null
):Parcelable{
	override fun describeContents(): Int {
		return 0
	}

	/**
	 * Write order is four strings, a flag plus selected, two strings, a flag plus unSelected, then
	 * two strings; createFromParcel depends on this sequence.
	 */
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(showImage)
		dest.writeString(bgImageColor)
		dest.writeString(dividerColor)
		dest.writeString(isShadow)
		// Nested selections are written as a presence flag followed by their fields
		val selected = this.selected
		if (selected == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			selected.writeToParcel(dest, flags)
		}
		dest.writeString(style)
		dest.writeString(styleType)
		// The property is copied to a local because it is a var, which lets the null check
		// smart-cast it.
		val unSelected = this.unSelected
		if (unSelected == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			unSelected.writeToParcel(dest, flags)
		}
		dest.writeString(pointerStyleBaseColor)
		dest.writeString(showAnimation)
	}

	companion object CREATOR : Parcelable.Creator<ClassificationStyle> {
		override fun createFromParcel(parcel: Parcel): ClassificationStyle {
			// A flag of 0 yields null and any other value reads a Selection, matching the 0 or 1
			// written above; the two checks are phrased oppositely but agree.
			return ClassificationStyle(
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() == 0) null else Selection.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				parcel.readString(),
				if (parcel.readInt() != 0) Selection.CREATOR.createFromParcel(parcel) else null,
				parcel.readString(),
				parcel.readString()
			)
		}

		override fun newArray(size: Int): Array<ClassificationStyle?> {
			return arrayOfNulls(size)
		}
	}
}
