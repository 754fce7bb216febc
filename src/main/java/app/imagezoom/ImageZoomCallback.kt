package app.imagezoom

/**
 * The screen a thumbnail strip (ImageVideoListAdapter) belongs to: a tapped thumbnail turns that
 * screen's pager to the item (ZoomClickListener 3).
 */
interface ImageZoomCallback
