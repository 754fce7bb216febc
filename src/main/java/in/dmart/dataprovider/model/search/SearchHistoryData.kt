/*
 * Keeps a search term with its frequency and makes it Parcelable by hand, writing the string and
 * then the int.
 */
package `in`.dmart.dataprovider.model.search

import android.os.Parcel
import android.os.Parcelable

data class SearchHistoryData(var searchItem: String? = null, var frequency: Int=0):Parcelable{

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(searchItem)
            parcel.writeInt(frequency)
        }

        override fun describeContents(): Int {
            return 0
        }

        class Creator : Parcelable.Creator<SearchHistoryData> {
            override fun createFromParcel(parcel: Parcel): SearchHistoryData {
                // Must read in the same order writeToParcel writes, string first and then int, or
                // the values come back wrong.
                return SearchHistoryData(parcel.readString(), parcel.readInt())
            }

            override fun newArray(size: Int): Array<SearchHistoryData?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as the static field that Android's Parcelable mechanism
             * looks up by name.
             */
            @JvmField
            val CREATOR: Parcelable.Creator<SearchHistoryData> = Creator()
        }

}
