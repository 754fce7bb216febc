/*
 * Carries the promotions for one product, with its product, SKU and category ids, filled by Gson
 * from the matching JSON keys and passed between Android components as a Parcelable. writeToParcel
 * and CREATOR.createFromParcel must handle the fields in the same order: the promotion list, then
 * productId, skuId and categoryId.
 */
package `in`.dmart.dataprovider.model.promotions

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

/**
 * Model class for a browsing level promotion item.
**/
data class BrowsingLevelPromotionItem(


	@field:JsonKey("promotionList")
	var promotionList: ArrayList<PromotionListItem?>? = null,

	@field:JsonKey("productId")
	var productId: String? = null,

	@field:JsonKey("skuId")
	var skuId: String? = null,

	@field:JsonKey("categoryId")
	var categoryId: List<String?>? = null
) : Parcelable {

	override fun writeToParcel(parcel: Parcel, flags: Int) {
		// A presence flag precedes the list and each of its items
		val list = promotionList
		// A null list is written as a single 0 with no size after it, so it reads back as null
		// rather than as an empty list.
		if (list == null) {
			parcel.writeInt(0)
		} else {
			parcel.writeInt(1)
			parcel.writeInt(list.size)
			for (item in list) {
				if (item == null) {
					parcel.writeInt(0)
					continue
				}
				parcel.writeInt(1)
				item.writeToParcel(parcel, flags)
			}
		}
		parcel.writeString(productId)
		parcel.writeString(skuId)
		parcel.writeStringList(categoryId)
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object CREATOR : Parcelable.Creator<BrowsingLevelPromotionItem> {
		override fun createFromParcel(parcel: Parcel): BrowsingLevelPromotionItem {
			var list: ArrayList<PromotionListItem?>? = null
			if (parcel.readInt() != 0) {
				val size = parcel.readInt()
				list = ArrayList(size)
				var i = 0
				while (i != size) {
					// Each slot's flag is read before its item, so null entries come back at the
					// same positions.
					list.add(if (parcel.readInt() == 0) null else PromotionListItem.CREATOR.createFromParcel(parcel))
					i++
				}
			}
			val productId = parcel.readString()
			val skuId = parcel.readString()
			// Returns null when writeStringList was given a null list.
			val categoryId = parcel.createStringArrayList()
			return BrowsingLevelPromotionItem(list, productId, skuId, categoryId)
		}

		override fun newArray(size: Int): Array<BrowsingLevelPromotionItem?> {
			return arrayOfNulls(size)
		}
	}
}
