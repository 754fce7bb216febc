/*
 * Groups promotion entries into five nullable lists, one per level plus promo codes, which Gson
 * fills and which can be carried across a Parcel. The private constructor and writeToParcel must
 * handle the lists in the same order: shipping, product, order, promo codes, then browsing. A
 * Parcel has no field names, so one mismatch shifts every later read. The first four lists hold
 * PromotionsObj and use its CREATOR and writeToParcel, while the browsing list holds untyped
 * values.
 */
package `in`.dmart.dataprovider.model.promotions

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class PromotionsTypeObj(

	@field:JsonKey("shippingLevelPromotions")
	var shippingLevelPromotions: List<PromotionsObj>? = null,

	@field:JsonKey("productLevelPromotions")
	var productLevelPromotions: List<PromotionsObj>? = null,

	@field:JsonKey("orderLevelPromotions")
	var orderLevelPromotions: List<PromotionsObj>? = null,

	@field:JsonKey("promoCodes")
	var promoCodes: List<PromotionsObj>? = null,

	@field:JsonKey("browsingLevelPromotions")
	var browsingLevelPromotions: List<Any?>? = null

) : Parcelable {
	private constructor(parcel: Parcel) : this(
		parcel.readInt().let { if(it!=0) {
			// Read only when the flag is nonzero; the size then sets how many PromotionsObj
			// records follow.
			val size=parcel.readInt()
			List(size){PromotionsObj.CREATOR.createFromParcel(parcel)}
		} else null },

		parcel.readInt().let { if(it!=0) {
			val size=parcel.readInt()
			List(size){PromotionsObj.CREATOR.createFromParcel(parcel)}
		} else null },
	parcel.readInt().let { if(it!=0) {
		val size=parcel.readInt()
		List(size){PromotionsObj.CREATOR.createFromParcel(parcel)}
	} else null },
		parcel.readInt().let { if(it!=0) {
			val size=parcel.readInt()
			List(size){PromotionsObj.CREATOR.createFromParcel(parcel)}
		} else null },
		parcel.readInt().let { if(it!=0) {
			val size=parcel.readInt()
			// Untyped elements go through readValue with this class's loader, matching writeValue
			// on the write side.
			List(size){parcel.readValue(PromotionsTypeObj::class.java.classLoader)}
		} else null })

		 override fun describeContents(): Int {
		return 0
	}

	// Each list is written as a presence flag, then its size and its elements
	override fun writeToParcel(dest: Parcel, flags: Int) {
		shippingLevelPromotions.let {
			if (it==null) {
				dest.writeInt(0)
			}else{
				dest.writeInt(1)
				// An empty list writes 1 then 0, so it reads back as an empty list rather than
				// null; a list of two writes 1, 2, then both records.
				dest.writeInt(it.size)
				it.iterator().forEach { it1 ->
					it1.writeToParcel(dest,flags)
				}

			}
		}
		productLevelPromotions.let {
			if (it==null) {
				dest.writeInt(0)
			}else{
				dest.writeInt(1)
				dest.writeInt(it.size)
				it.iterator().forEach { it1 ->
					it1.writeToParcel(dest,flags)
				}
			}
		}
		orderLevelPromotions.let {
			if (it==null) {
				dest.writeInt(0)
			}else{
				dest.writeInt(1)
				dest.writeInt(it.size)
				it.iterator().forEach { it1 ->
					it1.writeToParcel(dest,flags)
				}
			}
		}
		promoCodes.let {
			if (it==null) {
				dest.writeInt(0)
			}else{
				dest.writeInt(1)
				dest.writeInt(it.size)
				it.iterator().forEach { it1 ->
					it1.writeToParcel(dest,flags)
				}
			}
		}
		browsingLevelPromotions.let {
			if (it==null) {
				dest.writeInt(0)
			}else{
				dest.writeInt(1)
				dest.writeInt(it.size)
				// writeValue accepts only the types the Parcel format supports, so each browsing
				// entry must be one of those types.
				it.iterator().forEach { it1 ->
					dest.writeValue(it1)
				}
			}
		}
	}

	companion object CREATOR : Parcelable.Creator<PromotionsTypeObj> {
		override fun createFromParcel(parcel: Parcel): PromotionsTypeObj {
			return PromotionsTypeObj(parcel)
		}

		override fun newArray(size: Int): Array<PromotionsTypeObj?> {
			return arrayOfNulls(size)
		}

	}

}
