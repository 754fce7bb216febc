/*
 * Holds one feedback-form question that Gson maps from JSON keys of the same names, with every
 * field a nullable string plus a selected-option index. It can also be passed between Android
 * components as a Parcel: writeToParcel writes the nine strings and then the index, and CREATOR
 * rebuilds the object through the Parcel constructor.
 */
package `in`.dmart.dataprovider.model.cff

import com.google.gson.annotations.SerializedName as FieldName
import android.os.Parcel
import android.os.Parcelable

/**
 * mSelectedIndex is a JVM transient field, so Gson neither writes nor reads it and it stays -1
 * unless set, yet it still travels through parcels.
 */
data class CFFQuestions(

    @FieldName("isMandatory")
    var isMandatory: String? = null,

    @FieldName("qType")
    var qType: String? = null,

    @FieldName("qid")
    var qid: String? = null,

    @FieldName("qText")
    var qText: String? = null,

    @FieldName("option")
    var option: String? = null,

    @FieldName("answer")
    var answer: String? = null,

    @FieldName("optionType")
    var optionType: String? = null,

    @FieldName("optionTxtList")
    var optionTxtList: String? = null,

    @FieldName("inputType")
    var inputType: String? = null,

    @Transient
    var mSelectedIndex: Int = -1

    ) : Parcelable {
    /**
     * Reads the values in exactly the order writeToParcel writes them, so changing either order
     * alone would shift values into the wrong properties.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt() ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(isMandatory)
        parcel.writeString(qType)
        parcel.writeString(qid)
        parcel.writeString(qText)
        parcel.writeString(option)
        parcel.writeString(answer)
        parcel.writeString(optionType)
        parcel.writeString(optionTxtList)
        parcel.writeString(inputType)
        parcel.writeInt(mSelectedIndex)
    }

    /**
     * Zero, as the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances and arrays from parcels.
     */
    companion object CREATOR : Parcelable.Creator<CFFQuestions> {
        override fun createFromParcel(parcel: Parcel): CFFQuestions {
            return CFFQuestions(parcel)
        }

        override fun newArray(size: Int): Array<CFFQuestions?> {
            return arrayOfNulls(size)
        }
    }

}
