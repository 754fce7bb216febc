/*
 * Describes a bottom sheet with a title, a description, a header icon, a bottom button with an
 * action link, and two nested lists: button options and conditions. Gson loads it from JSON, and
 * it passes between Android components as a Parcel. writeToParcel and Creator.createFromParcel
 * must follow one layout: button options, bottom button text, conditions, then six strings. Each
 * nested item is handled by its own class's writeToParcel or CREATOR, so this layout also depends
 * on those classes.
 */
package `in`.dmart.dataprovider.model.product

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable
import java.util.ArrayList

data class PABottomSheet(

	@field:JsonKey("buttonOptions")
	var buttonOptions: List<ButtonOptionsItem?>? = null,

	@field:JsonKey("bottomButtonText")
	var bottomButtonText: String? = null,

	@field:JsonKey("conditionsData")
	var conditionsData: List<ConditionsDataItem?>? = null,

	@field:JsonKey("title")
	var title: String? = null,

	@field:JsonKey("titleBgColor")
	var titleBgColor: String? = null,

	@field:JsonKey("descText")
	var descText: String? = null,

	@field:JsonKey("headerIcon")
	var headerIcon: String? = null,

	@field:JsonKey("bottomButtonActionURLTitle")
	var bottomButtonActionURLTitle: String? = null,

	@field:JsonKey("bottomButtonActionURL")
	var bottomButtonActionURL: String? = null
) : Parcelable {

	override fun describeContents() = 0

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PABottomSheet> = Creator()
	}

	class Creator : Parcelable.Creator<PABottomSheet> {
		override fun createFromParcel(parcel: Parcel) = with(parcel) {
			// A list is stored as a presence flag, its size, then a presence flag before each item
			val buttonOptions: ArrayList<ButtonOptionsItem?>?
			if (readInt() == 0) {
				// A 0 flag means the whole list was null, so no size or items follow it in the
				// parcel.
				buttonOptions = null
			} else {
				val size = readInt()
				buttonOptions = ArrayList(size)
				for (index in 0 until size) {
					// Nested reads share the same parcel position, so each one must consume
					// exactly the fields its writer produced.
					buttonOptions.add(if (readInt() == 0) null else ButtonOptionsItem.CREATOR.createFromParcel(this))
				}
			}
			val bottomButtonText = readString()
			val conditionsData: ArrayList<ConditionsDataItem?>?
			if (readInt() == 0) {
				conditionsData = null
			} else {
				val size = readInt()
				conditionsData = ArrayList(size)
				for (index in 0 until size) {
					conditionsData.add(if (readInt() == 0) null else ConditionsDataItem.CREATOR.createFromParcel(this))
				}
			}
			// Kotlin evaluates these readString calls left to right, which matches the write order
			// from title through bottomButtonActionURL.
			PABottomSheet(
				buttonOptions,
				bottomButtonText,
				conditionsData,
				readString(),
				readString(),
				readString(),
				readString(),
				readString(),
				readString(),
			)
		}

		override fun newArray(size: Int): Array<PABottomSheet?> = arrayOfNulls(size)
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		with(dest) {
			// Copying the mutable property to a local lets the null check smart-cast it for the
			// loop below.
			val options = buttonOptions
			if (options == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(options.size)
				for (item in options) {
					// For example, the list [item, null] is written as 1, 2, 1, the item's nine
					// strings, and then 0.
					if (item == null) {
						writeInt(0)
					} else {
						writeInt(1)
						item.writeToParcel(this, flags)
					}
				}
			}
			writeString(bottomButtonText)
			val conditions = conditionsData
			if (conditions == null) {
				writeInt(0)
			} else {
				writeInt(1)
				writeInt(conditions.size)
				for (item in conditions) {
					if (item == null) {
						writeInt(0)
					} else {
						writeInt(1)
						item.writeToParcel(this, flags)
					}
				}
			}
			writeString(title)
			writeString(titleBgColor)
			writeString(descText)
			writeString(headerIcon)
			writeString(bottomButtonActionURLTitle)
			writeString(bottomButtonActionURL)
		}
	}
}
