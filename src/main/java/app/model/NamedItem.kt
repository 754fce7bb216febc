/*
 * A named item whose toString returns only its name, with duration supplied by subclasses.
 */
package app.model

abstract class NamedItem(val name: String, val enabled: Boolean) {
    var parent: ItemGroup? = null
    var timestamp: Long = -1

    abstract val duration: Long

    final override fun toString(): String {
        return name
    }
}
