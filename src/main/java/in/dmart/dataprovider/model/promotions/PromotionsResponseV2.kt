/*
 * Carries two optional promotion groups, applied offers and eligible promotions, that Gson fills
 * from JSON and that Android can pass through a Parcel. Each group is written as an int flag, 0
 * for null and 1 for present, followed by the group's own parcel data when present.
 */
package `in`.dmart.dataprovider.model.promotions

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

data class PromotionsResponseV2(

	@field:JsonKey("appliedOffers")
	var appliedOffers: PromotionsTypeObj? = null,

	@field:JsonKey("eligiblePromotions")
	var eligiblePromotions: PromotionsTypeObj? = null

) : Parcelable {
	/**
	 * Reads the fields in the same order writeToParcel writes them; a flag of 0 yields null
	 * without reading any group data.
	 */
	private constructor(parcel: Parcel) : this(
		parcel.readInt().let { if(it!=0) PromotionsTypeObj.CREATOR.createFromParcel(parcel) else null },
		parcel.readInt().let { if(it!=0) PromotionsTypeObj.CREATOR.createFromParcel(parcel) else null })

	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		this.appliedOffers.let {
			if (it==null) {
				dest.writeInt(0)
			}else{
				dest.writeInt(1)
				it.writeToParcel(dest,flags)
			}
		}
		this.eligiblePromotions.let {
			if (it==null) {
				dest.writeInt(0)
			}else{
				dest.writeInt(1)
				it.writeToParcel(dest,flags)
			}
		}

	}

	companion object CREATOR : Parcelable.Creator<PromotionsResponseV2> {
		override fun createFromParcel(parcel: Parcel): PromotionsResponseV2 {
			return PromotionsResponseV2(parcel)
		}

		override fun newArray(size: Int): Array<PromotionsResponseV2?> {
			return arrayOfNulls(size)
		}

	}

}
