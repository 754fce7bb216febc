package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

 /**
  * enableTooltip, tooltipShowCount and tooltipShowIntervalInSec are nullable Strings, so callers
  * must parse them and handle null or malformed text.
  */
 data class TooltipPageConfig(
    @b_2("enableTooltip") var enableTooltip: String? = null,
    @b_2("tooltipBgColor") var tooltipBgColor: String? = null,
    @b_2("tooltipIcon") var tooltipIcon: String? = null,
    @b_2("tooltipText") var tooltipText: String? = null,
    @b_2("tooltipTextColor") var tooltipTextColor: String? = null,
    @b_2("tooltipShowCount") var tooltipShowCount: String? = null,
    @b_2("tooltipShowIntervalInSec") var tooltipShowIntervalInSec: String? = null
)
