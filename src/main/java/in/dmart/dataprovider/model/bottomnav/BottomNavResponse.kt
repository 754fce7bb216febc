/*
 * Holds an optional bottomNavItem that Gson reads from the "bottomNavItem" key, and lets it pass
 * through a Parcel by writing a presence flag before the item.
 */
package `in`.dmart.dataprovider.model.bottomnav

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class BottomNavResponse(
	@field:SerializedName("bottomNavItem")
	var bottomNavItem: BottomNavItem? = null
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(
		dest: Parcel,
		flags: Int
	) {
		// Writes 0 for null, or 1 followed by the item's own fields; Creator reads in this same
		// order, so the two must stay in step.
		if (bottomNavItem == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			bottomNavItem!!.writeToParcel(dest, flags)
		}
	}

	class Creator : Parcelable.Creator<BottomNavResponse> {
		override fun createFromParcel(parcel: Parcel): BottomNavResponse {
			// Any flag other than 0 means the item's fields follow.
			return BottomNavResponse(
				if (parcel.readInt() == 0) null else BottomNavItem.CREATOR.createFromParcel(parcel)
			)
		}

		override fun newArray(size: Int): Array<BottomNavResponse?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<BottomNavResponse> = Creator()
	}
}
