/*
 * Holds a note's enable flag, background color, text and text color as nullable strings that Gson
 * fills from the annotated JSON keys. It makes the note Parcelable: writeToParcel and Creator must
 * handle the four strings in the same order.
 */
package `in`.dmart.dataprovider.model.dorromex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LastOrderNoteModel(
    @SerializedName("enable")
    var enable:String? = null,

    @SerializedName("bgColor")
    var bgColor:String? = null,

    @SerializedName("text")
    var text:String? = null,


    @SerializedName("textColor")
    var textColor:String? = null
) : Parcelable{

    /**
     * Each field is written as a plain string, and a null field reads back as null.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {

        writeString(enable)

        writeString(bgColor)

        writeString(text)

        writeString(textColor)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<LastOrderNoteModel> {
        override fun createFromParcel(parcel: Parcel): LastOrderNoteModel {
            // The strings are read in position order into enable, bgColor, text and textColor, so
            // any change to the writing order must be made here too.
            return LastOrderNoteModel(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString())
        }

        override fun newArray(size: Int): Array<LastOrderNoteModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LastOrderNoteModel> = Creator()
    }
}
