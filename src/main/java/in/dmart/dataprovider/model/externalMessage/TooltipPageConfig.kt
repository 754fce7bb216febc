/*
 * Holds one tooltip's on/off flag, look and repeat settings, as Gson parses them from JSON.
 */
package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName

 /**
  * The flag, show count and interval in seconds are nullable Strings, so callers must parse them
  * and handle null or non-numeric text.
  */
 data class TooltipPageConfig(
    @SerializedName("enableTooltip") var enableTooltip: String? = null,
    @SerializedName("tooltipBgColor") var tooltipBgColor: String? = null,
    @SerializedName("tooltipIcon") var tooltipIcon: String? = null,
    @SerializedName("tooltipText") var tooltipText: String? = null,
    @SerializedName("tooltipTextColor") var tooltipTextColor: String? = null,
    @SerializedName("tooltipShowCount") var tooltipShowCount: String? = null,
    @SerializedName("tooltipShowIntervalInSec") var tooltipShowIntervalInSec: String? = null
)
