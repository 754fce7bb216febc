package app.callback

/**
 * A segment item's tap: its position, the banners or products it holds, its link, its title, the
 * "view all" text and whether the tap came from the user.
 */
typealias ClickCallback = (Int, Any?, String?, String?, String?, Boolean) -> Unit
