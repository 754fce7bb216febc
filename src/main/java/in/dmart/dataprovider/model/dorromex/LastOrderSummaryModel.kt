/*
 * Carries the texts, colors, icon path, animation URL and button styling for a last-order summary
 * as nullable strings, plus an optional nested note, all mapped from JSON by Gson. writeToParcel
 * writes the sixteen strings in constructor order, then a presence flag, then the note's own
 * fields. Creator reads everything back in that same order. The note is written inline through its
 * own writeToParcel, so its field order is part of this class's parcel layout.
 */
package `in`.dmart.dataprovider.model.dorromex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LastOrderSummaryModel(
    @SerializedName("enable")
    var enable:String? = null,

    @SerializedName("iconPath")
    var iconPath:String? = null,

    @SerializedName("lottieJsonUrl")
    var lottieJsonUrl:String? = null,

    @SerializedName("productsText")
    var productsText:String? = null,

    @SerializedName("productTextColor")
    var productTextColor:String? = null,


    @SerializedName("dmartTotalText")
    var dmartTotalText:String? = null,

    @SerializedName("dmartTotalTextColor")
    var dmartTotalTextColor:String? = null,

    @SerializedName("grandTotalText")
    var grandTotalText:String? = null,

    @SerializedName("grandTotalTextColor")
    var grandTotalTextColor:String? = null,


    @SerializedName("saveTitleText")
    var saveTitleText:String? = null,

    @SerializedName("saveTitleTextColor")
    var saveTitleTextColor:String? = null,

    @SerializedName("saveValueText")
    var saveValueText:String? = null,

    @SerializedName("saveValueTextColor")
    var saveValueTextColor:String? = null,

    @SerializedName("btnText")
    var btnText:String? = null,

    @SerializedName("btnBgColor")
    var btnBgColor:String? = null,


    @SerializedName("btnTextColor")
    var btnTextColor:String? = null,

    @SerializedName("orderNote")
    var orderNote: LastOrderNoteModel? = null
) : Parcelable{

    /**
     * The parcel layout takes 17 slots when there is no note: the strings plus a flag of 0. With a
     * note it takes 21 slots: the strings, a flag of 1 and the note's four strings.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        writeString(enable)

        writeString(iconPath)

        writeString(lottieJsonUrl)

        writeString(productsText)

        writeString(productTextColor)

        writeString(dmartTotalText)

        writeString(dmartTotalTextColor)

        writeString(grandTotalText)

        writeString(grandTotalTextColor)

        writeString(saveTitleText)

        writeString(saveTitleTextColor)

        writeString(saveValueText)

        writeString(saveValueTextColor)

        writeString(btnText)

        writeString(btnBgColor)

        writeString(btnTextColor)

        // 0 marks a missing order note, 1 a following one
        val orderNote = orderNote
        // Copying the mutable property into the local above lets Kotlin smart-cast it to non-null
        // for the call below.
        if(orderNote == null){
            writeInt(0)
        }else{
            writeInt(1)
            // The same parcel is passed on, so the note's strings follow the flag directly with no
            // size or type marker in front.
            orderNote.writeToParcel(this,flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LastOrderSummaryModel> {
        override fun createFromParcel(parcel: Parcel): LastOrderSummaryModel {
            // The sixteen readString calls map by position onto enable through btnTextColor. A
            // field added to the constructor without matching changes on both sides shifts every
            // later value. The last argument reads the flag and, only when it is nonzero, lets the
            // note's CREATOR read the next four strings.
            return LastOrderSummaryModel(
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
                if (parcel.readInt() == 0) null else LastOrderNoteModel.CREATOR.createFromParcel(parcel))
        }

        /**
         * Returns an all-null array of the requested size for the caller to fill.
         */
        override fun newArray(size: Int): Array<LastOrderSummaryModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastOrderSummaryModel> = Creator()
    }
}
