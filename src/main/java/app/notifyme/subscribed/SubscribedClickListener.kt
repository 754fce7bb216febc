package app.notifyme.subscribed

import android.support.v4.media.session.AppViewHelpers
import android.view.View
import android.widget.EditText
import `in`.dmart.notifyme.MySubscribedListActivity

class SubscribedClickListener(private val activity: MySubscribedListActivity, private val tag: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // Tag 0 sends the current search input to AppViewHelpers.searchFor; any other tag clears the search.
        when (tag) {
            0 -> {
                val query = (activity.binding.searchInput as EditText).text.toString()
                AppViewHelpers.searchFor(activity, query)
            }
            else -> {
                activity.clearSearch()
            }
        }
    }
}
