/*
 * Holds tab bar styling that Gson reads from JSON by the serialized names, and that Android
 * components pass to each other as a Parcelable. The nested Selection and Tab2 values travel
 * inside the same parcel.
 */
package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName
import android.os.Parcel
import android.os.Parcelable

data class TabBarStyle(
    @SerializedName("titleCharLimit")var titleCharLimit:String? = null,
    @SerializedName("bgColor")var bgColor:String? = null,
    @SerializedName("selected")var selected: Selection? = null,
    @SerializedName("tab1Text")var tab1Text:String? = null,
    @SerializedName("tab2")var tab2: Tab2? = null,
    @SerializedName("lastOrderTab")var lastOrderTab: Tab2? = null,
    @SerializedName("unSelected")var unSelected: Selection? = null,
) : Parcelable {

    /**
     * The write order here must match the argument order in createFromParcel. writeTypedObject
     * records whether each nested object is null, so a null comes back as null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(titleCharLimit)
        parcel.writeString(bgColor)
        parcel.writeTypedObject(selected, flags)
        parcel.writeString(tab1Text)
        parcel.writeTypedObject(tab2, flags)
        parcel.writeTypedObject(lastOrderTab, flags)
        parcel.writeTypedObject(unSelected, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<TabBarStyle> {
        override fun createFromParcel(parcel: Parcel): TabBarStyle {
            // Reads the values in the order writeToParcel wrote them, so the second readString is
            // bgColor.
            return TabBarStyle(parcel.readString(), parcel.readString(), parcel.readTypedObject(Selection.CREATOR), parcel.readString(),parcel.readTypedObject(Tab2.CREATOR), parcel.readTypedObject(Tab2.CREATOR), parcel.readTypedObject(Selection.CREATOR) )
        }

        override fun newArray(size: Int): Array<TabBarStyle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField makes CREATOR a static field, which is where Android looks when it rebuilds the
         * object from a parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<TabBarStyle> = Creator()
    }
}
