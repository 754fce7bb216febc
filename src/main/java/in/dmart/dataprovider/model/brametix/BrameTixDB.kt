package `in`.dmart.dataprovider.model.brametix

/**
 * brameTixData stays null until set, so callers must handle both null and an empty list.
 */
data class BrameTixDB(
    var brameTixData: List<BrameTixDBData>? = null
)
