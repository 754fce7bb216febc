/*
 * Takes the result returned by the sort/filter screen and also receives scroll events from the
 * listing's NestedScrollView. On RESULT_OK with a "getSortFilterData" extra, it either clears the
 * fragment's sortFilterModel or rebuilds it from the returned model. The rebuilt model keeps only
 * filter groups that have checked options, and sort options that are checked and not the default.
 * It then calls resetListing so the listing reloads with the new state. Scroll changes update the
 * visible banners and items and resume the visible widgets of the fragment's view lists.
 */
package app.listing2

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.support.v4.media.session.AppViewHelpers
import androidx.activity.result.ActivityResult
import androidx.core.widget.NestedScrollView
import app.cart.ParcelableExtras
import app.homepage.quaretia2.HeaderBannerViews
import app.errors.AppUtils
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.sortfilter.SortFilterModel
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import java.util.ArrayList
import java.util.Objects

class SortFilterResultListener(
    val fragment: ProductListingFragment
) : androidx.activity.result.ActivityResultCallback<ActivityResult>, NestedScrollView.OnScrollChangeListener {

    override fun onActivityResult(result : ActivityResult) {
        val activityResult = result as ActivityResult
        // Cancelled or other result codes leave the current sort and filter state untouched.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            var sortFilterModels: ArrayList<SortFilterModel>? = null
            try {
                val data: Intent? = activityResult.data
                val bundle = data?.extras
                if (bundle != null && bundle.containsKey("getSortFilterData")) {
                    // On API 33 and above, the model is read through a helper; older versions use
                    // the deprecated untyped getParcelable.
                    val sendModel: SortFilterModel? = if (Build.VERSION.SDK_INT >= 33) {
                        ParcelableExtras.getSortFilterData(bundle) as SortFilterModel?
                    } else {
                        @Suppress("DEPRECATION")
                        bundle.getParcelable("getSortFilterData")
                    }
                    if (sendModel != null) {
                        // A clear request drops the whole model rather than unchecking options.
                        if (sendModel.isClearFilter) {
                            fragment.sortFilterModel = null
                        } else {
                            // An existing model is emptied and reused, so the fragment keeps the
                            // same object and nothing from the previous selection survives.
                            if (fragment.sortFilterModel == null) {
                                fragment.sortFilterModel = SortFilterModel(
                                    listOfFilterData = ArrayList(),
                                    sortData = SortFilterOptionsModel()
                                )
                            } else {
                                // Reset existing model
                                fragment.sortFilterModel?.listOfFilterData?.clear()
                                // Sort is reset to null, so it stays unset unless a non-default
                                // sort option is checked below.
                                fragment.sortFilterModel?.sortData = null
                            }
                            
                            // Filter and save only CHECKED options
                            sendModel.listOfFilterData?.forEach { data ->
                                val checkedOptions = data.filterOptions?.let { options ->
                                    ArrayList(options.filter { it.isChecked == true })
                                }
                                
                                // Only add filter data if it has checked options
                                if (!checkedOptions.isNullOrEmpty()) {
                                    // The incoming group's options are replaced by their checked
                                    // subset before it is stored: options A (checked), B and C
                                    // (checked) are saved as [A, C], and a group with none checked
                                    // is left out.
                                    data.filterOptions = checkedOptions
                                    fragment.sortFilterModel?.listOfFilterData?.add(data)
                                }
                            }
                            
                            sendModel.sortData?.let { sortData ->
                                val checkedSortOptions = sortData.sortOptionsList?.let { options ->
                                    ArrayList(options.filter { 
                                        // isDefault is a string, so only the exact value "true"
                                        // marks the default sort. Choosing only the default leaves
                                        // sortData null.
                                        it.isChecked == true && it.isDefault != "true" 
                                    })
                                }
                                
                                // Only add sort data if it has checked options (exclude default)
                                if (!checkedSortOptions.isNullOrEmpty()) {
                                    // The incoming sortData is trimmed to the checked options and
                                    // then shared by reference with the fragment's model.
                                    sendModel.sortData?.sortOptionsList = checkedSortOptions
                                    fragment.sortFilterModel?.sortData = sendModel.sortData
                                }
                            }
                            Objects.toString(fragment.sortFilterModel?.listOfFilterData ?: sortFilterModels)
                        }
                        // The listing is reloaded after both a clear and an applied selection, but
                        // only when a model came back in the result.
                        fragment.resetListing()
                    }
                }
            } catch (ignored: Exception) {
                // Silent fail
            }
        }
    }

    /**
     * Runs on every scroll step. Banners are updated only while an impression tracker exists,
     * while items and both widget lists are updated on every call.
     */
    override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        if (fragment.impressionTracker != null) HeaderBannerViews.updateVisibleBanners(
            v,
            fragment.lazyViews
        )
        AppUtils.updateVisibleItems(v, fragment.unusedItems)
        AppViewHelpers.resumeVisibleWidgets(v, fragment.carouselViews)
        SharedHelpers.resumeVisibleWidgets(v, fragment.pausableViews)
    }
}
