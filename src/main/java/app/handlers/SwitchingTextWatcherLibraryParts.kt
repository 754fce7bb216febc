// Library code (appcompat SearchView query text watcher, mode 3) that the build merged into
// SwitchingTextWatcher (app/handlers/SwitchingTextWatcher.kt) and that nothing in the app
// calls; it stays here as it stood there, out of the build (build-excludes.txt).
package app.handlers

import androidx.appcompat.widget.SearchView
import android.text.TextUtils

            3 -> {
                val searchView = target as SearchView
                searchView.c0 = searchView.t.text
                val isEmptyQuery = TextUtils.isEmpty(searchView.c0)
                searchView.x(!isEmptyQuery)
                if (searchView.b0 && !searchView.R && isEmptyQuery) {
                    searchView.y.visibility = View.GONE
                    searchView.A.visibility = View.VISIBLE
                } else {
                    searchView.A.visibility = View.GONE
                }
                searchView.t()
                searchView.w()
                s.toString()
            }
