package shortcuts

/** Set when the store (pincode) changed and the home restarts with new data: the launcher shortcuts are due a refresh. */
object ShortcutFlags {
    @JvmField
    var dataUpdated = false
}
