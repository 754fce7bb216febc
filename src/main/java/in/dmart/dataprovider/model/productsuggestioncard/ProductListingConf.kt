/*
 * Holds the listing settings of a product suggestion card, read from JSON by Gson and passed
 * between Android components as a Parcelable. writeToParcel writes a presence flag with the nested
 * data, then six strings, then the boolean as an int. Creator reads them back in that same order,
 * so the two must change together.
 */
package `in`.dmart.dataprovider.model.productsuggestioncard

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class ProductListingConf(

	@field:SerializedName("data")
	var productSuggestionData: ProductSuggestionData? = null,

	@field:SerializedName("displayType")
	var displayType: String? = null,

	@field:SerializedName("quaretiaUrl")
	var quareTiaUrl: String? = null,

	@field:SerializedName("pageType")
	var pageType: String? = null,

	@field:SerializedName("position")
	var position: String? = null,

	@field:SerializedName("variant")
	var variant: String? = null,

	@field:SerializedName("height")
	var height: String? = null,


	var isAddedToMainList : Boolean = false
) : Parcelable {

	override fun writeToParcel(dest: Parcel, flags: Int) {
		// Presence flag followed by the nested data when it is set
		val data = productSuggestionData
		if (data == null) {
			dest.writeInt(0)
		} else {
			dest.writeInt(1)
			data.writeToParcel(dest, flags)
		}
		dest.writeString(displayType)
		dest.writeString(quareTiaUrl)
		dest.writeString(pageType)
		dest.writeString(position)
		dest.writeString(variant)
		dest.writeString(height)
		// Written as 1 or 0, and read back as true for any non-zero value.
		dest.writeInt(if (isAddedToMainList) 1 else 0)
	}

	override fun describeContents(): Int {
		return 0
	}

	class Creator : Parcelable.Creator<ProductListingConf> {
		override fun createFromParcel(parcel: Parcel): ProductListingConf {
			// Arguments follow the constructor's order, which matches the write order; reading one
			// value out of place shifts every later field.
			return ProductListingConf(
				if (parcel.readInt() == 0) null else ProductSuggestionData.CREATOR.createFromParcel(parcel),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readString(),
				parcel.readInt() != 0
			)
		}

		override fun newArray(size: Int): Array<ProductListingConf?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ProductListingConf> = Creator()
	}
}
