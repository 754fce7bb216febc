package app.search.chips

/** How ChipsWidget lays its chips out: one scrolling row (variant "horizontal") or a wrapping group. */
enum class LayoutMode {
    HORIZONTAL,
    GROUP
}
