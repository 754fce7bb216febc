/*
 * Gson-mapped holder for a single nullable field serialized as "android".
 */
package `in`.dmart.dataprovider.model.remoteconfig

import com.google.gson.annotations.SerializedName

data class MaintenanceUat(


	@field:SerializedName("android")
	var android: Android? = null
)
