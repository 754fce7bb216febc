/*
 * Gson-mapped response root that wraps one optional DynamicViewCart.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonName

data class DVCResponse(
    @JsonName("dynamicViewCart")
    var dynamicViewCart: DynamicViewCart? = null
)
