/*
 * Carries Gson-mapped styling settings, most of them nested objects, and lets them travel inside
 * an Android Parcel. Serialization is written by hand. writeToParcel writes the optional
 * pastOrderCount string first, then each nested object behind an int marker.
 * CREATOR.createFromParcel reads the same sequence back to rebuild the instance. Both methods
 * depend on one exact field order, so adding, removing or reordering a property means changing
 * both in step.
 */
package `in`.dmart.dataprovider.model.dorromex

import com.google.gson.annotations.SerializedName as JsonName
import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator

data class DorroMexStyling(
    @field:JsonName("pastOrderCount") var pastOrderCount: String? = null,
    @field:JsonName("categoryStyle") var categoryStyle: CategoryStyle? = null,
    @field:JsonName("noOrder") var noOrder: NoData? = null,
    @field:JsonName("noSearchResult") var noSearchResult: NoData? = null,
    @field:JsonName("emptySavedList") var emptySavedList: NoData? = null,
    @field:JsonName("productsBottomNavStyle") var productsBottomNavStyle: ProductsBottomNavStyle? = null,
    @field:JsonName("searchBanner") var searchBanner: SearchBanner? = null,
    @field:JsonName("searchBarStyle") var searchBarStyle: SearchBarStyle? = null,
    @field:JsonName("tabBarStyle") var tabBarStyle: TabBarStyle? = null,
    @field:JsonName("lastOrder") var lastOrder: LastOrderModel? = null
) : Parcelable {

    /**
     * Each nested object is written inline by its own writeToParcel, not through writeParcelable,
     * so no class name is stored and the reader must know every type in advance. For example, with
     * only noOrder set, the parcel holds the string, 0, 1, noOrder's fields, then seven 0 markers.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(pastOrderCount)
        // A marker of 0 means null and 1 means present. The reader tests only for 0, so the marker
        // must always come before the object's own fields.
        if (categoryStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            categoryStyle?.writeToParcel(parcel, flags)
        }
        if (noOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            noOrder?.writeToParcel(parcel, flags)
        }
        if (noSearchResult == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            noSearchResult?.writeToParcel(parcel, flags)
        }
        // The three NoData fields share one type but each has its own marker, so only their
        // position tells them apart on reading.
        if (emptySavedList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            emptySavedList?.writeToParcel(parcel, flags)
        }
        if (productsBottomNavStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            productsBottomNavStyle?.writeToParcel(parcel, flags)
        }
        if (searchBanner == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            searchBanner?.writeToParcel(parcel, flags)
        }
        if (searchBarStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            searchBarStyle?.writeToParcel(parcel, flags)
        }
        if (tabBarStyle == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            tabBarStyle?.writeToParcel(parcel, flags)
        }
        if (lastOrder == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            lastOrder?.writeToParcel(parcel, flags)
        }
    }

    /**
     * Returning 0 declares that no file descriptors are among the written contents.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so the Parcelable framework can find it as the static field
     * it looks up.
     */
    companion object CREATOR : Parcelable.Creator<DorroMexStyling> {
        override fun createFromParcel(parcel: Parcel): DorroMexStyling {
            // Kotlin evaluates the arguments left to right, which matches the write order. Each
            // readInt consumes a marker before the object's fields. The NoData and
            // ProductsBottomNavStyle values are built through parcelize's parcelableCreator
            // instead of a direct CREATOR reference.
            return DorroMexStyling(
                parcel.readString(),
                if (parcel.readInt() == 0) null else CategoryStyle.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<NoData>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<NoData>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<NoData>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<ProductsBottomNavStyle>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SearchBanner.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else SearchBarStyle.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else TabBarStyle.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else LastOrderModel.CREATOR.createFromParcel(parcel)
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill when it reads
         * typed arrays.
         */
        override fun newArray(size: Int): Array<DorroMexStyling?> {
            return arrayOfNulls(size)
        }
    }
}
