package app.menu

/** What a segment menu's items open on a tap: a set of banners (IMAGE) or a product list (PRODUCT). */
enum class SegmentKind {
    IMAGE,
    PRODUCT
}
