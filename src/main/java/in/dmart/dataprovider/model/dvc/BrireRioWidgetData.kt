/*
 * Carries look-up items, eligibility flag strings and an add-on cart maximum threshold kept as a
 * string, all parsed by Gson and null when absent.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonField

data class BrireRioWidgetData(
    @JsonField("lookUp")
    var lookUp: List<LookUpItem>? = null,
    @JsonField("eligibleFlags")
    var eligibleFlags: List<String>? = null,
    @JsonField("addonCartMaxThreshold")
    var addonCartMaxThreshold: String? = null
)
