package app.config

/** Told by ConfigApplier.applyConfig once the config features are applied, and whether the preferred store changed with them. */
interface ConfigFeaturesListener {
    fun onConfigApplied(hasPerformanceChanged: Boolean)
}
