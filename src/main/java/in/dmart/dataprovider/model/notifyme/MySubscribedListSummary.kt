/*
 * Carries a list of products and a record count that Gson reads from JSON and Android passes
 * between components as a Parcelable. writeToParcel and CREATOR.createFromParcel must keep the
 * same order: list presence flag, size, a flag per entry with that Product's fields, then
 * totalRecords. Any change to one side must be mirrored in the other, or every later read is
 * misaligned.
 */
package `in`.dmart.dataprovider.model.notifyme

import com.google.gson.annotations.SerializedName

import android.os.Parcel
import android.os.Parcelable

data class MySubscribedListSummary(

    @field:SerializedName("products") var products: ArrayList<Product?>? = null,

    @field:SerializedName("totalRecords") var totalRecords: String? = null
) : Parcelable {

    // A null list and each null entry are marked by a leading 0, present values by a leading 1.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Copying the property into a local lets the compiler smart-cast it to non-null in the
        // else branch.
        val products = this.products
        if (products == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The size tells the reader how many entries follow; for example, [p, null] writes 1,
            // 2, 1, p's four strings, then 0.
            parcel.writeInt(products.size)
            for (product in products) {
                if (product == null) {
                    parcel.writeInt(0)
                    continue
                }
                parcel.writeInt(1)
                product.writeToParcel(parcel, flags)
            }
        }
        // totalRecords comes last in the stream.
        parcel.writeString(totalRecords)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MySubscribedListSummary> {
        override fun createFromParcel(parcel: Parcel): MySubscribedListSummary {
            var products: ArrayList<Product?>? = null
            // A 0 flag leaves products null, which differs from an empty list: an empty list is
            // written as 1 followed by size 0.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                products = ArrayList(size)
                var i = 0
                while (i != size) {
                    // The per-entry flag decides whether Product's reader takes the next four
                    // strings or the slot stays null.
                    products.add(if (parcel.readInt() == 0) null else Product.CREATOR.createFromParcel(parcel))
                    i++
                }
            }
            val totalRecords = parcel.readString()
            return MySubscribedListSummary(products, totalRecords)
        }

        override fun newArray(size: Int): Array<MySubscribedListSummary?> {
            return arrayOfNulls(size)
        }
    }


}
