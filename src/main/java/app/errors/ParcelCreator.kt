package app.errors

import android.os.Parcel
import android.os.Parcelable
import media.MediaType
import com.google.android.gms.maps.model.LatLng
import `in`.dmart.dpdp.zoomimage.model.ImageVideoListData
import `in`.dmart.uimodel.LocationInfo

/**
 * One creator serves many Parcelable types, and kind picks the type. It must be the same value for
 * createFromParcel and newArray so elements and arrays agree. The app's kinds are 1
 * (ImageVideoListData) and 16 (LocationInfo); any other kind throws.
 */
class ParcelCreator(
    val kind: Int
) : Parcelable.Creator<Any> {
    /**
     * Each branch reads fields in exactly the order the matching writer wrote them. Moving one
     * read shifts every value after it.
     */
    override fun createFromParcel(source: Parcel): Any {
        return when (kind) {
            1 -> {
                val uri = source.readString()
                // The uri may be null but the type name may not. A null name throws
                // NullPointerException, and an unknown name makes valueOf throw
                // IllegalArgumentException.
                val type = MediaType.valueOf(source.readString()!!)
                ImageVideoListData(uri, type)
            }
            16 -> {
                LocationInfo(0).apply {
                    // LatLng is read with its own class loader so the nested Parcelable class can
                    // be resolved. A null that was written comes back as a null latLng.
                    latLng = source.readParcelable<LatLng>(LatLng::class.java.classLoader)
                    locationName = source.readString()
                    address = source.readString()
                }
            }
            // The other kinds were library parcelables (ParcelCreatorLibraryParts.kt).
            else -> throw IllegalArgumentException("No parcelable of kind $kind")
        }
    }

    /**
     * Each branch builds an array of the concrete element type. The cast changes only the static
     * type, so kind 1 still yields an actual ImageVideoListData array.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (kind) {
            1 -> arrayOfNulls<ImageVideoListData>(size)
            16 -> arrayOfNulls<LocationInfo>(size)
            else -> throw IllegalArgumentException("No parcelable of kind $kind")
        } as Array<Any?>
    }
}
