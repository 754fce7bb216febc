/*
 * Wraps the success field of a JSON post response.
 */
package `in`.dmart.dataprovider.model.cff

import com.google.gson.annotations.SerializedName as JsonName

data class CFFPostResponse(@JsonName("success")
                           var success: String? = null)
