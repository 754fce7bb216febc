package `in`.dmart.dataprovider.model.doc

import com.google.gson.annotations.SerializedName as b_2

/**
 * This class only wraps one value, which stays null when absent, so check it before unwrapping.
 */
data class DynamicOrderConfirmationResponse(
    @field:b_2("dynamicOrderConfirmation")
    var dynamicOrderConfirmation: DynamicOrderConfirmation? = null
)
