package app.widget.segment

/**
 * TortaLioHolder2's clickHandler (kind 0). Nothing reads or invokes it, and what it did is not
 * known, so it holds only its captured holder.
 */
class HolderCallback(@JvmField val target: Any?, @JvmField val kind: Int)
