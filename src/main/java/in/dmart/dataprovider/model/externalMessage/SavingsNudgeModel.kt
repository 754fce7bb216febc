package `in`.dmart.dataprovider.model.externalMessage

import com.google.gson.annotations.SerializedName as b_2

/**
 * enable holds a String list, not a flag; null and empty are separate states.
 */
data class SavingsNudgeModel(
    @b_2("enable")
    var enable: java.util.ArrayList<String>? = null,
    @b_2("uiData")
    var uiData: SavingsUIData? = null
)
