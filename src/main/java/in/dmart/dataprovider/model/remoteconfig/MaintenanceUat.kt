package `in`.dmart.dataprovider.model.remoteconfig

import I3.b_2

/**
 * Every property defaults to null, so Kotlin also generates a no-argument constructor.
 */
data class MaintenanceUat(


	@field:b_2("android")
	var android: Android? = null
)
