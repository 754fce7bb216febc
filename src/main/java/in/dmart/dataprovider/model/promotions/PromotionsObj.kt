/*
 * Holds one promotion parsed by Gson from the tagged JSON keys, plus untagged client-side fields,
 * and lets it pass through Android Parcels. writeToParcel writes the fields in constructor order,
 * and Creator.createFromParcel reads them back in that same order straight into the constructor.
 * Adding, removing or reordering a field therefore means changing both sides together. Nullable
 * nested objects and the product list are written after an int flag (0 for null, 1 for present),
 * and booleans are stored as ints.
 */
package `in`.dmart.dataprovider.model.promotions

import android.os.Parcel
import android.os.Parcelable
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import com.google.gson.annotations.SerializedName as JsonKey

data class PromotionsObj
constructor(
    @JsonKey("promoUniqueId") var promoUniqueId: String? = null,
    @JsonKey("promotionType") var promotionType: String? = null,
    @JsonKey("dynamicData") var dynamicData: Any? = null,
    @JsonKey("offerDetails") var offerDetails: OfferDetailsObj? = null,
    @JsonKey("offerTextForBrowsing") var offerTextForBrowsing: String? = null,
    @JsonKey("appliedOfferText") var appliedOfferText: String? = null,
    @JsonKey("appliedOfferDescription") var appliedOfferDescription: String? = null,
    @JsonKey("shortDesc") var shortDesc: String? = null,
    @JsonKey("offerType") var offerType: String? = null,
    @JsonKey("promotionCode") var promotionCode: String? = null,
    @JsonKey("isEnabled") var isEnabled: String? = null,
    @JsonKey("isApplied") var isApplied: String? = null,
    @JsonKey("reasonCode") var reasonCode: String? = null,
    @JsonKey("message") var message: String? = null,
    @JsonKey("mappedProducts") var mappedProducts: ArrayList<PLPProductResp?>? = null,
    var minThresholdAmount: Double = 0.0,
    var isExpanded: Boolean = false,
    var mIsApplied: Boolean = false,
    var mPromoType: String = "",
    var mShowDescription: Boolean = false,
    var addAmount: Double = 0.0,
    var headerText: String? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PromotionsObj> = Creator()
    }

    class Creator : Parcelable.Creator<PromotionsObj> {
        /**
         * The arguments follow the write order: the list block is read only when its flag is
         * nonzero, then its size, then one flag and an optional product for each element.
         */
        override fun createFromParcel(parcel: Parcel): PromotionsObj = PromotionsObj(
            parcel.readString(),
            parcel.readString(),
            parcel.readValue(PromotionsObj::class.java.classLoader),
            parcel.readInt().takeIf { it != 0 }?.let { OfferDetailsObj.CREATOR.createFromParcel(parcel) },
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readInt().takeIf { it != 0 }?.let {
                // Each element is preceded by a presence flag (0 = null)
                val size = parcel.readInt()
                // The size is used as the initial capacity, and the list ends with exactly size
                // entries, with nulls kept in place.
                ArrayList<PLPProductResp?>(size).apply {
                    repeat(size) { _ ->
                        add(parcel.readInt().takeIf { it != 0 }?.let { PLPProductResp.CREATOR.createFromParcel(parcel) })
                    }
                }
            },
            parcel.readDouble(),
            parcel.readInt() != 0,
            parcel.readInt() != 0,
            parcel.readString()!!,
            parcel.readInt() != 0,
            parcel.readDouble(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<PromotionsObj?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int = 0

    // with(dest) makes the Parcel the receiver, so each bare writeX call goes to dest, and this in
    // the nested write refers to dest.
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(promoUniqueId)
        writeString(promotionType)
        // dynamicData has no fixed type, so writeValue tags it with its runtime type, which must
        // be one Parcel can marshal.
        writeValue(dynamicData)
        // The local copy lets the null check smart-cast, which a mutable property cannot do.
        val offerDetails = offerDetails
        if (offerDetails == null) {
            writeInt(0)
        } else {
            writeInt(1)
            offerDetails.writeToParcel(this, flags)
        }
        writeString(offerTextForBrowsing)
        writeString(appliedOfferText)
        writeString(appliedOfferDescription)
        writeString(shortDesc)
        writeString(offerType)
        writeString(promotionCode)
        writeString(isEnabled)
        writeString(isApplied)
        writeString(reasonCode)
        writeString(message)
        if (mappedProducts == null) {
            writeInt(0)
        } else {
            writeInt(1)
            // For example, [p, null] writes 1, 2, 1, then p's fields, then 0.
            writeInt(mappedProducts?.size ?: 0)
            mappedProducts?.forEach {
                if (it == null) {
                    writeInt(0)
                } else {
                    writeInt(1)
                    it.writeToParcel(dest, flags)
                }
            }
        }
        writeDouble(minThresholdAmount)
        writeInt(if (isExpanded) 1 else 0)
        writeInt(if (mIsApplied) 1 else 0)
        // mPromoType is non-null, which is why the reader can use !! on the matching readString.
        writeString(mPromoType)
        writeInt(if (mShowDescription) 1 else 0)
        writeDouble(addAmount)
        writeString(headerText)
    }
}
