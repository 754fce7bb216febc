package app.menu

/** How a segment menu lays out its items: in rows (horizontal) or in a column (vertical). */
enum class Orientation {
    HORIZONTAL,
    VERTICAL
}
