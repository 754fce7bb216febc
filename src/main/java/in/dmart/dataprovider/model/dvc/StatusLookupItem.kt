/*
 * Gson-mapped status entry: a type with its display text and two colour strings, each null when
 * its JSON key is absent.
 */
package `in`.dmart.dataprovider.model.dvc

import com.google.gson.annotations.SerializedName as JsonField

data class StatusLookupItem(
    @JsonField("type") var type: String? = null,
    @JsonField("statusText") var statusText: String? = null,
    @JsonField("statusTextColor") var statusTextColor: String? = null,
    @JsonField("statusBgColor") var statusBgColor: String? = null
)
