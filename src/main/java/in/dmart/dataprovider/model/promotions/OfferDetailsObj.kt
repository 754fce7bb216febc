/*
 * Holds the text, image paths and action links of one promotion offer. Gson fills it from JSON
 * through the field annotations, and it moves between Android components as a Parcelable.
 * writeToParcel flattens the fields in a fixed order, and the nested Creator rebuilds the object
 * by reading them back in that same order through the constructor. The constructor parameters and
 * both lists must therefore stay aligned.
 */
package `in`.dmart.dataprovider.model.promotions

import com.google.gson.annotations.SerializedName as JsonKey
import android.os.Parcel
import android.os.Parcelable

/**
 * Every property defaults to null or 0.0, so an offer with missing JSON keys still builds.
 * triggerThresholdInNumber is the only property without a JsonKey annotation.
 */
data class OfferDetailsObj(
    @JsonKey("triggerThreshold")
    var triggerThreshold: String?=null,
    var triggerThresholdInNumber: Double = 0.0,
    @JsonKey("offerTitle")
    var offerTitle: String?=null,
    @JsonKey("offerShortDescription")
    var offerShortDescription: String?=null,
    @JsonKey("offerDescription")
    var offerDescription: String?=null,
    @JsonKey("popupImagePath")
    var popupImagePath: String?=null,
    @JsonKey("popupTitle")
    var popupTitle: String?=null,
    @JsonKey("popupTncHeader")
    var popupTncHeader: String?=null,
    @JsonKey("popupTncDescription")
    var popupTncDescription: String?=null,
    @JsonKey("showOfferNudge")
    var showOfferNudge: String?=null,
    @JsonKey("offerNudgeText")
    var offerNudgeText: String?=null,
    @JsonKey("offerAvailNudgeText")
    var offerAvailNudgeText: String?=null,
    @JsonKey("actionURL")
    var actionURL: String?=null,
    @JsonKey("title")
    var title: String?=null,
    @JsonKey("actionBtnText")
    var actionBtnText: String?=null,
    @JsonKey("comboOfferAvailNudgeText")
    var comboOfferAvailNudgeText: String?=null,
    @JsonKey("promoIdentifier")
    var promoIdentifier: String?=null,
    @JsonKey("bannerImagePath")
    var bannerImagePath: String?=null,
    @JsonKey("bannerActionURL")
    var bannerActionURL: String?=null,
    @JsonKey("bannerTitle")
    var bannerTitle: String?=null
) : Parcelable {

    /**
     * Writes one String, then one Double, then eighteen Strings. Adding, removing or reordering a
     * property here without the same change in createFromParcel shifts every later value into the
     * wrong field.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(triggerThreshold)
        parcel.writeDouble(triggerThresholdInNumber)
        parcel.writeString(offerTitle)
        parcel.writeString(offerShortDescription)
        parcel.writeString(offerDescription)
        parcel.writeString(popupImagePath)
        parcel.writeString(popupTitle)
        parcel.writeString(popupTncHeader)
        parcel.writeString(popupTncDescription)
        parcel.writeString(showOfferNudge)
        parcel.writeString(offerNudgeText)
        parcel.writeString(offerAvailNudgeText)
        parcel.writeString(actionURL)
        parcel.writeString(title)
        parcel.writeString(actionBtnText)
        parcel.writeString(comboOfferAvailNudgeText)
        parcel.writeString(promoIdentifier)
        parcel.writeString(bannerImagePath)
        parcel.writeString(bannerActionURL)
        parcel.writeString(bannerTitle)
    }

    /**
     * Zero signals that the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OfferDetailsObj> {
        override fun createFromParcel(parcel: Parcel): OfferDetailsObj {
            // Reads values by position into the constructor, so the read order must match
            // writeToParcel exactly. Strings written as null come back as null.
            return OfferDetailsObj(
                parcel.readString(),
                parcel.readDouble(),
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
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        /**
         * Returns a sized array of nulls for the framework to fill.
         */
        override fun newArray(size: Int): Array<OfferDetailsObj?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android looks up the creator
         * of a Parcelable.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetailsObj> = Creator()
    }
}
