/*
 * Shows a sort-and-filter screen over a product listing, with a left list of option groups (the
 * sort group first, then each filter group) and a right list holding the values of the selected
 * group. onBaseLayoutReady builds the group list from the model in the intent, marks one group
 * selected and passes it to setupFilterOptions. setupFilterOptions orders that group's values,
 * checks a default when none is checked and installs a new SortFilterAdapter. Value, search and
 * button listeners are given this activity. updateButtonStates recomputes the clear and apply
 * buttons from the checked flags inside sortFilterModel, which are changed in place, and from
 * isSearchVisible and isFilterVisible.
 */
package `in`.dmart.plp.sortfilterBottomSheet

import address.ActivityStubInflater
import android.annotation.SuppressLint
import android.os.Bundle
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import app.billsummary.BillSummaryHolder
import androidx.core.content.ContextCompat as ColorResolver
import app.dynamicui.holder.SortComparator
import app.remoteconfig.RemoteConfigAction
import address.session.DmUiHelper
import app.sortfilter.SortFilterAdapter
import app.sortfilter.SearchTextWatcher
import app.sortfilter.SortFilterClickListener2
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.text.StringUtils
import app.ui.adapter.MultiViewAdapter
import app.ui.binding.SortFilterDialogBinding
import `in`.dmart.dataprovider.model.sortfilter.SortFilterModel
import `in`.dmart.dataprovider.model.sortfilter.SortFilterOptionsModel
import app.errors.AppUtils
import `in`.dmart.R

@SuppressLint("NotifyDataSetChanged")
class SortFilterDialogActivity : BaseActivity() {

    companion object
    {
        const val DEFAULT_POSITION : Int = 0
        val companionValue get() = DEFAULT_POSITION
    }

    lateinit var sortFilterDialogBinding: SortFilterDialogBinding

    var sortFilterModel : SortFilterModel? = null
    var sortOptions : SortFilterOptionsModel? = null
    /**
     * Not read by any method in this class.
     */
    var isFilterApplied : Boolean = false
    var selectedText: String? = null

    var filterOptionsList : ArrayList<SortFilterOptionsModel>? = null
    var filterOptionsAdapter: SortFilterAdapter? = null
    var optionsController: MultiViewAdapter? = null

    /**
     * Index into filterOptionsList of the group whose values fill the right-hand list.
     */
    var selectedIndex = 0
    /**
     * When either flag is true, updateButtonStates keeps apply enabled even with nothing checked.
     */
    var isSearchVisible = false
    var isFilterVisible = false

    // The names the option and value listeners read these under.
    val optionsList get() = filterOptionsList
    val selectedOptionIndex get() = selectedIndex
    val sortAdapter get() = filterOptionsAdapter
    val sortFilterAdapter get() = filterOptionsAdapter
    val filterAdapter get() = optionsController
    val searchTerm get() = selectedText
    /**
     * Lets listeners trigger a fresh button state after a value is checked or unchecked.
     */
    fun onSelectionChanged() = updateButtonStates()

    /**
     * Lists the sort (as radio options) and the filters of the listing's model (intent bundle
     * "sortFilterObj"), opens the sort or the first filter ("sortFilterComingFrom"), and wires the
     * search box and the clear, apply and close buttons.
     */
    @Suppress("DEPRECATION")
    override fun onBaseLayoutReady() {
        val binding = sortFilterDialogBinding
        // If the bundle or parcel is missing, the model stays null, options stays empty,
        // selectedIndex is 0 and the search box is hidden.
        sortFilterModel = intent.getBundleExtra("sortFilterObj")?.getParcelable("sortFilterBundleObj")
        selectedText = intent.getStringExtra("sortFilterUniqueId")
        val options = ArrayList<SortFilterOptionsModel>()
        sortFilterModel?.sortData?.let { sort ->
            sort.filterOptions = sort.sortOptionsList
            sort.showRadioButton = true
            options.add(sort)
        }
        sortFilterModel?.listOfFilterData?.let { options.addAll(it) }
        filterOptionsList = options
        val fromSort = intent.getBooleanExtra("sortFilterComingFrom", false)
        // Example: sort data plus two filter groups gives three entries; opened from the filter
        // button (fromSort false) it selects index 1, the first filter. Opened from sort, without
        // sort data, or with fewer than two entries it selects index 0.
        selectedIndex = if (fromSort || sortFilterModel?.sortData == null || options.size < 2) 0 else 1
        // Exactly one group carries the selected flag, so the left list highlights only that
        // group.
        options.forEachIndexed { index, option -> option.isOptionSelected = index == selectedIndex }
        optionsController = MultiViewAdapter(options, BillSummaryHolder(6, this, binding), 18)
        findViewById<RecyclerView>(R.id.sortFilterOptionNames).apply {
            layoutManager = LinearLayoutManager(this@SortFilterDialogActivity)
            adapter = optionsController
        }
        (binding.optionsRecyclerView as RecyclerView).layoutManager = LinearLayoutManager(this)
        // getOrNull gives null for an empty list, and setupFilterOptions then builds an adapter
        // with no values.
        setupFilterOptions(options.getOrNull(selectedIndex))
        val current = options.getOrNull(selectedIndex)
        // Search is never offered for the sort group; for a filter group updateSearchHint decides
        // from its value count.
        if (current == null || current.showRadioButton) AppUtils.hideView(binding.searchContainer as LinearLayout)
        else updateSearchHint(selectedIndex, current.filterName ?: "")
        (binding.searchEditText as EditText).addTextChangedListener(SearchTextWatcher(1, binding, this))
        binding.clearButton.setOnClickListener(SortFilterClickListener2(this, 2))
        binding.applyButton.setOnClickListener(SortFilterClickListener2(this, 3))
        findViewById<View>(R.id.sortFilterClose).setOnClickListener(SortFilterClickListener2(this, 0))
        // Runs after setupFilterOptions may have checked a default sort value; because isSortLink
        // ignores default values, that check alone leaves both buttons disabled.
        updateButtonStates()
    }



    override fun getScreenName() : String
    {
        return ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ActivityStubInflater(this, 22))
        setContentView(2131558481)
        BaseActivity.applyWindowInsets(this, baseBinding?.root as RelativeLayout?, RemoteConfigAction(13))
    }

    override fun finish() {
        overridePendingTransition(R.anim.slide_in_bottom, R.anim.stay)
        super.finish()
    }


    /**
     * Does nothing and skips super, so the system back key leaves this screen open.
     */
    override fun onBackPressed() {
    }


    fun updateButtonStates() {

        // True only when some checked sort value is not marked isDefault "true". With only the
        // default value checked it is false; checking any other value makes it true.
        val isSortLink = sortFilterModel?.sortData?.sortOptionsList?.any { it.isChecked == true && it.isDefault != "true" }
        // True when at least one filter group has a checked value; a null model leaves both flags
        // null, which the check below treats as false.
        val isFilterSelected = sortFilterModel?.listOfFilterData?.any {
            it.filterOptions?.any { options -> options.isChecked == true } == true
        }
        sortFilterDialogBinding.apply {
            // A checked filter or a non-default sort enables both buttons
            if(isFilterSelected == true  || isSortLink ==  true )
            {
                clearButton.isEnabled = true
                clearButton.setBackgroundResource(2131230905)
                clearButton.setTextColor(ColorResolver.getColor(this@SortFilterDialogActivity, 2131100636))

                applyButton.isEnabled = true
                applyButton.setBackgroundResource(2131230900)
                applyButton.setTextColor(ColorResolver.getColor(this@SortFilterDialogActivity, 2131100748))

            } else {
                clearButton.isEnabled = false
                clearButton.setBackgroundResource(2131230906)
                clearButton.setTextColor(ColorResolver.getColor(this@SortFilterDialogActivity, 2131099868))


                // With nothing selected, clear is always disabled, but apply can still be enabled
                // by the two visibility flags.
                if(  isSearchVisible || isFilterVisible )
                {
                    applyButton.isEnabled = true
                    applyButton.setBackgroundResource(2131230900)
                    applyButton.setTextColor(ColorResolver.getColor(this@SortFilterDialogActivity, 2131100748))

                } else {

                    applyButton.isEnabled = false
                    applyButton.setBackgroundResource(2131230906)
                    applyButton.setTextColor(ColorResolver.getColor(this@SortFilterDialogActivity, 2131099868))
                }
            }
        }
    }
   

    fun setupFilterOptions(filterOptions : SortFilterOptionsModel?) {
        // Sort filter options
        val sortFilterOptions = filterOptions

        if (sortFilterOptions != null && !sortFilterOptions.showRadioButton) {
            sortFilterOptions.filterOptions?.let { options ->
                if (options.size > 1) {
                    // Only filter groups with two or more values are reordered, in place in the
                    // model list; the sort group keeps its given order.
                    options.sortWith(SortComparator(7))
                }
            }
        }

        // Set the default selected item if none is selected
        val selectedOption = filterOptions?.filterOptions?.find { it.isChecked == true }
        // Falls back to the first value whose isDefault is the string "true"; if there is none,
        // nothing is checked. The flag is written into the model, so updateButtonStates sees it.
        if (selectedOption == null && filterOptions != null) {
            // Mark a default item as selected if none are checked
            filterOptions.filterOptions?.find { it.isDefault == "true" }?.apply {
                isChecked = true
            }
        }
        filterOptionsAdapter = SortFilterAdapter(filterOptions?.showRadioButton ?: false, filterOptions?.filterOptions )
        (sortFilterDialogBinding.optionsRecyclerView as RecyclerView).adapter = filterOptionsAdapter
        // The listener is given this activity and the group itself, so clicks act on the same
        // model objects the adapter shows.
        filterOptionsAdapter?.itemListener = BillSummaryHolder(6, this, filterOptions)
    }


    fun updateSearchHint(position: Int, hintTitle: String?) {
        // The threshold comes from the remote sort-filter configuration; -1 is the fallback passed
        // in, and -1 keeps search hidden.
        val hintIndex = com.google.android.play.core.appupdate.SharedHelpers.toIntOrDefault(
            -1,
            StringUtils.emptyIfBlank(DmUiHelper.getSortFilter()?.showSearchBasedOnItems)
        )
        val hintPrefix =
            StringUtils.getStringOrDefault(2131953449, DmUiHelper.getSortFilter()?.searchHintPrefixTxt)

        // Number of values in the group at position; 0 when the list, the group or its values are
        // missing.
        val searchData = filterOptionsList?.let { filterOptionsList ->
            val filterOptions = filterOptionsList.getOrNull(position) as SortFilterOptionsModel?
            filterOptions?.filterOptions?.size
        } ?: 0

        with(sortFilterDialogBinding) {
            // Search is shown only when the option count reaches the configured threshold
            if(hintIndex >= 0 && hintIndex <= searchData)
            {
                AppUtils.showView(searchContainer as LinearLayout)
                val searchTitle = "$hintPrefix $hintTitle"
                (searchEditText as EditText).hint = searchTitle
            }else{
                AppUtils.hideView(searchContainer as LinearLayout)
            }
        }
    }

}
