/*
 * Holds the secretKey and initVector strings mapped from JSON; each defaults to null.
 */
package `in`.dmart.dataprovider.model.qrDataModel

import com.google.gson.annotations.SerializedName

data class FirebaseRemoteConfigQrModel(
    @SerializedName("secretKey")
    var secretKey: String? = null ,

    @SerializedName("initVector")
    var initVector: String? = null
)
