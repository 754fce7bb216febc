/*
 * Handles one value passed back from the account screen's loading, with kind choosing how: 0 takes
 * the account widget response, 1 a layout theme, and any other value a list of widgets. Kind 0
 * stores the API response on the fragment and passes non-empty widget data to the view model's
 * processResponse on the main dispatcher, together with the fragment's theme and filter callbacks.
 * The widget-list branch swaps the loading view for the scroll view, starts widget building in the
 * fragment's lifecycle scope and attaches scroll and layout listeners. Every branch returns Unit.
 */
package account.menu

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import `in`.dmart.dataprovider.model.dap.MyAccountWidgetResponse
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.homepage_nordetra.LayoutTheming
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.layout.LayoutListener
import app.layout.ScrollListener
import app.core.AppHelpers
import app.errors.AppUtils as ViewUtils
import app.ui.binding.backgroundImage
import app.ui.binding.loadingView
import app.ui.binding.scrollView

class HomeWidgetCallback(
    private val fragment: MyAccountFragment,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> {
                // Precondition: kind 0 must receive a MyAccountWidgetResponse, because this cast
                // throws on any other type.
                val myAccountResponse = value as MyAccountWidgetResponse
                fragment.onAccountResponse()
                val widgets = myAccountResponse.myAccount?.data?.widgets
                // Set even when there are no widgets; LoadWidgetsCoroutine later copies it into
                // the data of the greeting widget.
                fragment.accountResponse = myAccountResponse.myAccount?.data?.apiResponse
                if (!widgets.isNullOrEmpty()) {
                    val viewModel = fragment.viewModel
                    if (viewModel != null) {
                        val onTheme = fragment.onTheme
                        val onFilterWidget = fragment.onFilterWidget
                        if (myAccountResponse.myAccount?.data != null) {
                            viewModel.viewModelScope.launch(Dispatchers.Main) {
                                viewModel.processResponse(onTheme, myAccountResponse, onFilterWidget)
                            }
                        }
                    }
                }
                Unit
            }

            1 -> {
                val layoutTheming = value as LayoutTheming?
                try {
                    // A null theme is passed through unchanged, and any exception from applying it
                    // is ignored.
                    AppHelpers.applyThemeBackground(layoutTheming, fragment.binding?.backgroundImage)
                } catch (ex: Exception) {

                }
                Unit
            }

            else -> {
                val listOfWidgets = value as List<HomePageDataWidgets?>
                fragment.binding?.let { ViewUtils.hide(it.loadingView) }
                fragment.binding?.let { ViewUtils.show(it.scrollView) }
                fragment.onWidgetsReceived()
                // Widget building is tied to the fragment's lifecycle scope.
                fragment.lifecycleScope.launch {
                    LoadWidgetsCoroutine(listOfWidgets, fragment).loadWidgets()
                }
                fragment.binding?.scrollView?.let {
                    it.viewTreeObserver.addOnScrollChangedListener(ScrollListener(fragment,3))
                    it.viewTreeObserver.addOnGlobalLayoutListener(LayoutListener(fragment,1))
                }
                Unit
            }
        }
    }
}
