package orderlisting

/** The order listing screen as a row's invoice download sees it (it shows the loader there). */
interface ActivityHolder
