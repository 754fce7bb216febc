/*
 * Gson request body that sends the user id under the key userid.
 */
package `in`.dmart.dataprovider.model.sendverificationlink

import com.google.gson.annotations.SerializedName

data class SendVerificationLinkRequest(

    @SerializedName("userid")
    var userId: String? = null

)
