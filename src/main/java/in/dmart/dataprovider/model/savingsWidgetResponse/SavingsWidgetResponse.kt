/*
 * Splits one savings widget payload into a static part and a dynamic part, read from the JSON keys
 * "static" and "dynamic".
 */
package `in`.dmart.dataprovider.model.savingsWidgetResponse

import com.google.gson.annotations.SerializedName as JsonName

data class SavingsWidgetResponse(

    @JsonName("static") var static: SavingsStaticResponse? = null,
    @JsonName("dynamic") var dynamic: SavingsDynamicResponse? = null

)
