package listeners

/** A tapped row's position handed to the screen (MultiViewAdapter rows, ZoomClickListener 4). */
typealias PositionCallback = (Int) -> Unit
