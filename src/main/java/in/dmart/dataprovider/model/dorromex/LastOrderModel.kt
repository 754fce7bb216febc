/*
 * Models the last-order data, namely an optional order summary and two optional cart-dialog
 * configurations, mapped from JSON by Gson and passed through Android Parcels. Each nested object
 * is written after an int presence marker, and createFromParcel reads the three markers back in
 * the same order the constructor takes the fields.
 */
package `in`.dmart.dataprovider.model.dorromex

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class LastOrderModel(@field:SerializedName("orderSummary")var orderSummary:LastOrderSummaryModel?=null,
@field:SerializedName("addItemsWithExistingCartDialog")var addItemsWithExistingCartDialog:AddItemCartDialog?=null,
@field:SerializedName("addItemsDialog")var addItemsDialog:AddItemCartDialog?=null):Parcelable{

    /**
     * The write order is orderSummary, then addItemsWithExistingCartDialog, then addItemsDialog,
     * and createFromParcel depends on it positionally.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // each nullable nested parcelable is preceded by a presence flag
        val orderSummary = this.orderSummary
        if (orderSummary == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            orderSummary.writeToParcel(dest, flags)
        }
        val addItemsWithExistingCartDialog = this.addItemsWithExistingCartDialog
        if (addItemsWithExistingCartDialog == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            addItemsWithExistingCartDialog.writeToParcel(dest, flags)
        }
        val addItemsDialog = this.addItemsDialog
        if (addItemsDialog == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            addItemsDialog.writeToParcel(dest, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LastOrderModel> {
        override fun createFromParcel(parcel: Parcel): LastOrderModel {
            // Left-to-right argument evaluation makes each marker read come before that object's
            // data. For example, with only addItemsDialog set, the parcel holds 0, 0, 1 and then
            // the dialog's fields.
            return LastOrderModel(
                if (parcel.readInt() == 0) null else LastOrderSummaryModel.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() == 0) null else AddItemCartDialog.CREATOR.createFromParcel(parcel),
                if (parcel.readInt() != 0) AddItemCartDialog.CREATOR.createFromParcel(parcel) else null)
        }

        override fun newArray(size: Int): Array<LastOrderModel?> {
            return arrayOfNulls(size)
        }
    }
}
