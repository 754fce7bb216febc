/*
 * Punch-out reply whose success flag arrives as a nullable string.
 */
package `in`.dmart.dataprovider.model.dppv2.punchout

import com.google.gson.annotations.SerializedName as JsonName

data class PunchOutResponseV3(
    @JsonName(value="success") var success: String?=null
)
