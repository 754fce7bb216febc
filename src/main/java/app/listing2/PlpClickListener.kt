/*
 * Runs one of several listing actions for a click, chosen by the type fixed at construction: 0
 * switches between grid and linear layout, 1 clears the filters, 2 opens the search dialog, 3
 * opens the category screen, 4 opens filtering and any other value opens sorting. Every branch
 * works through the fragment's own state (its adapter, sort/filter model, paging helper and
 * context) rather than holding any of its own. Most branches log an analytics event with a Bundle
 * before acting. Branches 0 and 1 end by reloading the listing.
 */
package app.listing2

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.pref.SharedPrefs
import com.google.android.play.core.appupdate.SharedHelpers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import `in`.dmart.home.HomeActivity

class PlpClickListener(
    val fragment: ProductListingFragment,
    val type: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                fragment.run {
                    // The listing is reset before the flag is flipped, and setupLayoutManager runs
                    // last, so the layout manager is rebuilt only once the new mode is in place.
                    this.resetListing()
                    this.listAdapter?.useNewLayout = !this.listAdapter!!.useNewLayout
                    // The new mode is stored under "gridTogglePrefs"; if the adapter is missing
                    // after the flip, false (linear) is stored.
                    SharedPrefs.putBoolean("gridTogglePrefs", this.listAdapter?.useNewLayout ?: false)
                    try {
                        val isGridView = this.listAdapter?.useNewLayout
                        // The first matching prefix picks the Bundle, and matching is
                        // case-sensitive. A null pageSource becomes "" and falls to the last
                        // branch. "scopedSearch" does not start with "Search", so it reaches its
                        // own branch, while "SearchResults" would take the first one.
                        val bundle = when {
                            this.pageSource.orEmpty().startsWith("Search", false) -> {
                                Bundle().apply {
                                    putString("searchTerm", this@run.uniqueId)
                                    putString("comingFrom", if (isGridView == true) "grid" else "linear")
                                }
                            }

                            this.pageSource.orEmpty().startsWith("plp",false) -> {
                                Bundle().apply {
                                    putString("pageTitle", this@run.pageTitle)
                                    putString("uniqueId", this@run.uniqueId)
                                    putString("comingFrom", if (isGridView == true) "grid" else "linear")
                                }
                            }

                            this.pageSource.orEmpty().startsWith("hybriPageSource",false) -> {
                                Bundle().apply {
                                    putString("uniqueId", this@run.uniqueId)
                                    putString("pageTitle", this@run.pageTitle)
                                    putString("comingFrom", if (isGridView == true) "grid" else "linear")
                                }
                            }

                            this.pageSource.orEmpty().startsWith("brandingPage",false) -> {
                                Bundle().apply {
                                    putString("uniqueId", this@run.uniqueId)
                                    putString("pageTitle", this@run.pageTitle)
                                    putString("comingFrom", if (isGridView == true) "grid" else "linear")
                                }
                            }

                            // Scoped search sends the scope's own option name and id, and passes
                            // the fragment's uniqueId as the search term.
                            this.pageSource.orEmpty().startsWith("scopedSearch",false) -> {
                                Bundle().apply {
                                    putString("optionName", this@run.scopeOptionName)
                                    putString("uniqueId", this@run.scopeUniqueId)
                                    putString("searchTerm", this@run.uniqueId)
                                    putString("comingFrom", if (isGridView == true) "grid" else "linear")
                                }
                            }

                            else -> {
                                Bundle().apply {
                                    putString("comingFrom", if (isGridView == true) "grid" else "linear")
                                }
                            }
                        }
                        // Logging sits inside the try, so any exception is sent to Crashlytics and
                        // setupLayoutManager below still runs.
                        SharedHelpers.logEventWithMask(
                            this.context,
                            null,
                            null,
                            "Grid_Toggle_Click",
                            bundle,
                            102
                        )

                    } catch (e: Exception) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                    }
                    this.setupLayoutManager()
                }
            }

            1 -> {
                fragment.run {
                    val context = this.context
                    val bundle = Bundle()
                // The event is logged only when the fragment has a context; the filters are
                // cleared either way.
                bundle.putString("searchTerm",this.uniqueId)
                bundle.putString("pageTitle","PLP")
                context?.apply {
                   SharedHelpers.logEventWithMask(this,null,null,"Clear_Filter",bundle,102)
                }
                    // Every filter option is unchecked in place on the existing model, so the next
                    // load through resetListing sees no active filters.
                    this.sortFilterModel?.listOfFilterData?.forEach {
                        it.filterOptions?.forEach { opt ->
                            opt.isChecked = false
                        }
                    }
                    this.resetListing()
                }
            }

            2 -> {
               fragment.run {
                  // requireContext throws IllegalStateException when the fragment is not attached
                  // to a context.
                  this.pagingHelper?.showSearchDialog(this.requireContext())
               }
            }

            3 -> {
              fragment.run {
                  SharedHelpers.logEventWithMask(this.context,null,null,"Products_Empty_Category_Click",null,118)
                  this.context?.apply {
                      // Inside HomeActivity, the category fragment is opened directly. Any other
                      // context starts HomeActivity with the same arguments under
                      // "navigateToCategoryFragment".
                      when {
                          this is HomeActivity -> {
                              this.openCategoryFragment(Bundle().apply {
                                  putString("title", null)
                                  putBoolean("isFromHamburger", false)
                              })
                          }
                          else -> {
                              val cIntent = Intent(this, HomeActivity::class.java)
                              cIntent.putExtra("navigateToCategoryFragment", Bundle().apply {
                                  putString("title", null)
                                  putBoolean("isFromHamburger", false)
                              })
                              this.startActivity(cIntent)
                          }
                      }
                  }
              }
            }
            4 ->{
                fragment.run {
                        val context = this.context
                        val bundle = Bundle()
                        bundle.putString("searchTerm",this.uniqueId)
                        bundle.putString("pageTitle","SortNFilter")
                        context?.apply {
                            SharedHelpers.logEventWithMask(this,null,null,"Filter_Open",bundle,102)
                        }
                    // false opens the filter view, while the last branch passes true to open
                    // sorting.
                    openSortFilter(false)
                }
            }

            else -> {
                // Reached for every type other than 0 to 4, so any such value opens sorting.
                fragment.run {
                    val context = this.context
                    val bundle = Bundle()
                    bundle.putString("searchTerm",this.uniqueId)
                    bundle.putString("pageTitle","SortNFilter")
                    context?.apply {
                        SharedHelpers.logEventWithMask(this,null,null,"Sort_Open",bundle,102)
                    }
                    openSortFilter(true)
                }
            }
        }
    }
}
