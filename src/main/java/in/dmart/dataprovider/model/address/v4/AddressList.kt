/*
 * Carries a phone string and a nullable list of nullable addresses, with JSON field names for
 * Gson, and moves both across Android Parcels. AddressList writes the phone, then a list presence
 * flag, a count and a per-element null flag, and hands each non-null element to
 * Address.writeToParcel. Its Creator reads these values back in the same order and calls
 * Address.CREATOR for each element whose flag is 1. Address writes two string lists and then its
 * strings in declaration order, and its Creator reads them by position, so the write order and the
 * constructor parameter order must stay in step.
 */
package `in`.dmart.dataprovider.model.address.v4

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AddressList(
  @SerializedName("phone") var phone: String? = null,
  @SerializedName("addressList") var addressList: List<Address?>? = null
) : Parcelable {
  override fun describeContents(): Int {
    // Returns 0 because no file descriptors are written.
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(phone)
    // A null list writes a single 0, while an empty list writes 1 and then a count of 0, so the
    // reader can tell null from empty.
    if (addressList == null) {
      dest.writeInt(0)
    } else {
      // presence flag, then element count, then each element with its own null flag
      dest.writeInt(1)
      dest.writeInt(addressList!!.size)
      val it = addressList!!.iterator()
      while (it.hasNext()) {
        val item = it.next()
        // A null element gets its own 0 flag and no data, so the list size and the positions of
        // later elements are kept.
        if (item == null) {
          dest.writeInt(0)
        } else {
          dest.writeInt(1)
          item.writeToParcel(dest, flags)
        }
      }
    }
  }

  data class Address(
    @SerializedName("addressArray") var addressArray: List<String>? = null,
    @SerializedName("addressArrayV2") var addressArrayV2: List<String>? = null,
    @SerializedName("addressDetails") var addressDetails: String? = null,
    @SerializedName("addressId") var addressId: String? = null,
    @SerializedName("addressLat") var addressLat: String? = null,
    @SerializedName("addressLng") var addressLng: String? = null,
    @SerializedName("addressUniqueId") var addressUniqueId: String? = null,
    @SerializedName("addressVersion") var addressVersion: String? = null,
    @SerializedName("apartmentDetails") var apartmentDetails: String? = null,
    @SerializedName("area") var area: String? = null,
    @SerializedName("city") var city: String? = null,
    @SerializedName("country") var country: String? = null,
    @SerializedName("landmark") var landmark: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("phone") var phone: String? = null,
    @SerializedName("pincode") var pincode: String? = null,
    @SerializedName("placeId") var placeId: String? = null,
    @SerializedName("primary") var primary: String? = null,
    @SerializedName("resolvingStatus") var resolvingStatus: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("addressTag") var addressTag: String? = null,
    @SerializedName("addressUpdateType") var addressUpdateType: String? = null,
    @SerializedName("addressTagDetails") var addressTagDetails: String? = null,
    @SerializedName("mapAddressDetails") var mapAddressDetails: String? = null
  ) : Parcelable {
    override fun describeContents(): Int {
      return 0
    }

    // The order of these writes is the contract with Creator.createFromParcel; adding, removing or
    // reordering a field in only one of the two shifts every later read onto the wrong property.
    override fun writeToParcel(dest: Parcel, flags: Int) {
      // Android's writeStringList keeps a null list distinct from an empty one, and
      // createStringArrayList reads it back as null.
      dest.writeStringList(addressArray)
      dest.writeStringList(addressArrayV2)
      dest.writeString(addressDetails)
      dest.writeString(addressId)
      dest.writeString(addressLat)
      dest.writeString(addressLng)
      dest.writeString(addressUniqueId)
      dest.writeString(addressVersion)
      dest.writeString(apartmentDetails)
      dest.writeString(area)
      dest.writeString(city)
      dest.writeString(country)
      dest.writeString(landmark)
      dest.writeString(name)
      dest.writeString(phone)
      dest.writeString(pincode)
      dest.writeString(placeId)
      dest.writeString(primary)
      dest.writeString(resolvingStatus)
      dest.writeString(state)
      dest.writeString(addressTag)
      dest.writeString(addressUpdateType)
      dest.writeString(addressTagDetails)
      dest.writeString(mapAddressDetails)
    }

    class Creator : Parcelable.Creator<Address> {
      /**
       * Arguments are read by position, in the same order as the writes in writeToParcel.
       */
      override fun createFromParcel(source: Parcel): Address = Address(source.createStringArrayList(), source.createStringArrayList(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString(), source.readString())

      override fun newArray(size: Int): Array<Address?> {
        return arrayOfNulls(size)
      }
    }

    companion object {
      @JvmField
      val CREATOR : Parcelable.Creator<Address> = Creator()
    }
  }

  class Creator : Parcelable.Creator<AddressList> {
    /**
     * Example: the list [A, null] writes 1, 2, 1, A's fields, 0. Reading gets flag 1, then size 2;
     * element 0 has flag 1 and is parsed, and element 1 has flag 0 and becomes null. A leading 0
     * skips everything and leaves addressList null.
     */
    override fun createFromParcel(source: Parcel): AddressList = AddressList(source.readString(), source.readInt().takeIf { it!=0 }?.let { MutableList(source.readInt()) { source.readInt().takeIf { it!=0 }?.let { Address.CREATOR.createFromParcel(source) } } })

    /**
     * Required by Parcelable.Creator for typed array unparceling; every slot starts null.
     */
    override fun newArray(size: Int): Array<AddressList?> {
      return arrayOfNulls(size)
    }
  }

  companion object {
    @JvmField
    val CREATOR : Parcelable.Creator<AddressList> = Creator()
  }
}
