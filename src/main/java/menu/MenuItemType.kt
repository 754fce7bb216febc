package menu

/** What a menu item shows: an image tile or a text label. */
enum class MenuItemType {
    IMAGE,
    TEXT
}
