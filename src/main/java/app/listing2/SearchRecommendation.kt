package app.listing2

import android.content.Context
import android.content.Intent
import `in`.dmart.search.SearchActivity

/** What the listing's "recommend" button offers: the search screen, to look for something else. */
class SearchRecommendation {
    fun showSearchDialog(context: Context) {
        context.startActivity(Intent(context, SearchActivity::class.java))
    }
}
