package app.pageevents

/** Told when the page of a pager it watches changes (CallbackDispatcher kind 0). */
interface BadgeClickListener {
    fun onPageChange(selected: Boolean)
}
