package app.pickup

import api.ApiManager
import app.dynamicui.holder.DynamicHolder
import `in`.dmart.pupselection.PickUpPointActivity

/**
 * Searches PickUpPointActivity's pick-up points by text, page by page (30 a page): DynamicHolder 20
 * adds each page to the list and asks for the next until the last, or restarts for a text typed in
 * the meantime ([pendingQuery]).
 */
class PickUpPointPresenter(@JvmField val view: PickUpPointActivity) {
    @JvmField
    var isLoading = false
    @JvmField
    var page = 1
    /** A text typed while a search ran; it is searched when that search answers. */
    @JvmField
    var pendingQuery: Any? = null

    /** [latitude] and [longitude] as the activity holds them (strings, may be null). */
    fun loadPickUpPoints(page: Int, query: String?, latitude: String?, longitude: String?) {
        this.page = page
        isLoading = true
        val call = ApiManager.getApi(true).searchPickUpPoints(query, page, "30", longitude, latitude)
        ApiManager.enqueueCall(call, DynamicHolder(this, latitude, longitude, query), 0)
    }

    /** A new search from the first page; while one runs, the text waits in [pendingQuery]. */
    fun searchPickupPoints(page: Int, query: String?, latitude: String?, longitude: String?) {
        if (isLoading) {
            pendingQuery = query
            return
        }
        loadPickUpPoints(page, query, latitude, longitude)
    }
}
