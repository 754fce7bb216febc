package app.tabs

/** Extra state a home tab holder keeps beside its Tab: the position it was bound at and whether it animates. */
class TabExtras(var position: Int = 0, var animate: Boolean = false)
