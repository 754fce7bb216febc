package maplocation

/** The pick-up point list screens: the device location found for a search. */
interface MapLocationListener {
    fun onLocationSelected(lat: Double, lng: Double)
    fun onDataReset()
    fun onRetry()
}
