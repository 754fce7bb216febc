package location

/** PickUpPointActivity: the device location found for the nearest pick-up points. */
interface MapLocationListener {
    fun onLocationReceived(lat: Double, lng: Double)
}
