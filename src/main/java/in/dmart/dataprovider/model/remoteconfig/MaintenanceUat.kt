package `in`.dmart.dataprovider.model.remoteconfig

import com.google.gson.annotations.SerializedName as b_2

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor.
 */
data class MaintenanceUat(


	@field:b_2("android")
	var android: Android? = null
)
