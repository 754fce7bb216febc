/*
 * Parcelable holder for an error's "meta" block, with two optional strings that default to null.
 */
package `in`.dmart.dataprovider.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName
import kotlinx.parcelize.Parcelize

@Parcelize
data class ErrorMetaObject(
    @JsonName("preferredStore")
    var preferredStore:String?=null,
    @JsonName("preferredPIN")
    var preferredPIN:String?=null,
) : Parcelable
