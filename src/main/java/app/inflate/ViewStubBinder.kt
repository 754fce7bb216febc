/*
 * Stores a screen's binding once the screen's ViewStub inflates. onInflate switches on kind, casts
 * the held activity to the screen class for that kind, and builds a binding from the inflated
 * view. It then writes that binding into the screen's own field, which is the only state this
 * class touches. The pair passed in must match: a kind given with a different activity class
 * throws ClassCastException at the cast.
 */
package app.inflate

import android.view.View
import android.view.ViewStub
import app.ui.binding.HomeScreenBinding
import app.ui.binding.ItemLayoutBinding
import app.ui.binding.MultiLayoutBinding
import app.ui.binding.MultiVariantBinding
import app.ui.binding.PageBinding
import app.ui.binding.ProductCardBinding5
import app.ui.binding.SearchBarBinding
import app.category2.CategoryLayoutBinding
import app.ui.binding.ShimmerContentBinding
import app.ui.binding.TabLayoutBinding
import app.ui.binding.WebViewBinding
import binding.cffDialogViewBinding
import binding.cffViewBindingImpl
import `in`.dmart.category.CategoryBrowseActivity
import `in`.dmart.cff.CFFActivity
import `in`.dmart.cff.CFFDialogActivity
import `in`.dmart.deleteAccount.AccDeleteFeedbackActivity
import `in`.dmart.deleteAccount.DeleteAccTermsAndConditionsActivity
import `in`.dmart.deleteAccount.DeleteAccountVerifyActivity
import `in`.dmart.managecards.SavedCardsActivity
import `in`.dmart.multisearch.MultiSearchResultActivity
import `in`.dmart.myaccount.MyAccountActivity
import `in`.dmart.notifications.NotificationsTransitionalActivity
import `in`.dmart.pupinfo.activity.PUPDetailsActivity
import `in`.dmart.pupinfo.activity.PupListActivity
import `in`.dmart.pupinfo.activity.PupListMapActivity
import `in`.dmart.pupselection.PickUpPointActivity
import `in`.dmart.verifyRegisterUser.UserRegisterVerification
import `in`.dmart.viewmap.ViewMapActivity
import `in`.dmart.webhelpdmart.WebHelpDMartReadyActivity
import com.google.android.gms.maps.SupportMapFragment
import `in`.dmart.R

/**
 * Inflate listener a screen sets on BaseActivity.viewStub before its setContentView: it binds the
 * screen's own layout, once inflated into the stub, into the screen's binding field. kind says
 * which screen [activity] is.
 */
class ViewStubBinder(private val activity: Any, private val kind: Int) : ViewStub.OnInflateListener {

    /**
     * Only inflated is read; stub is ignored.
     */
    override fun onInflate(stub: ViewStub?, inflated: View) {
        // There is no else branch. Kinds without a case (0, 1, 5, 12–14, 16, 17, 19, 23 and any
        // above 27) do nothing, so that screen's field is left unassigned.
        when (kind) {
            // Kinds 2 and 27 both use MultiVariantBinding.bind, so both screens' layouts must
            // carry the view ids that binding looks up.
            2 -> (activity as UserRegisterVerification).registerBinding = MultiVariantBinding.bind(inflated)
            3 -> (activity as CategoryBrowseActivity).binding = CategoryLayoutBinding.bind(inflated)
            4 -> (activity as SavedCardsActivity).binding = ItemLayoutBinding.bindSavedCards(inflated)
            // This runs after the stub's layout is in place, so the fragment declared there can be
            // found by R.id.mapFragment. A null lookup skips getMapAsync, and no map callback
            // follows.
            6 -> {
                // The map screen has no binding; its map fragment reports back through onMapReady.
                val map = activity as ViewMapActivity
                (map.supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?)?.getMapAsync(map)
            }
            7 -> (activity as CFFActivity).viewBinding = cffViewBindingImpl.bind(inflated)
            8 -> (activity as CFFDialogActivity).cffViewBinding = cffDialogViewBinding.bind(inflated)
            9 -> (activity as WebHelpDMartReadyActivity).webViewHolder = WebViewBinding.bind(inflated)
            // Kinds 10 and 22 share TabLayoutBinding, so both layouts need the same ids.
            10 -> (activity as MultiSearchResultActivity).binding = TabLayoutBinding.bind(inflated)
            11 -> (activity as MyAccountActivity).binding = ProductCardBinding5.bind(inflated)
            15 -> (activity as `in`.dmart.curated.BelmeRoActivity).binding = app.ui.binding.SmartTabPagerBinding.bind(inflated)
            18 -> (activity as PUPDetailsActivity).viewModel = SearchBarBinding.bindPupDetails(inflated)
            20 -> (activity as PupListActivity).pupListBinding = ShimmerContentBinding.bind(inflated)
            21 -> (activity as PupListMapActivity).binding = HomeScreenBinding.bindPickUpMap(inflated)
            22 -> (activity as NotificationsTransitionalActivity).binding = TabLayoutBinding.bind(inflated)
            24 -> (activity as PickUpPointActivity).pupBinding = PageBinding.bindPickUpPoint(inflated)
            25 -> (activity as AccDeleteFeedbackActivity).binding = ItemLayoutBinding.bindDeleteFeedback(inflated)
            26 -> (activity as DeleteAccTermsAndConditionsActivity).binding = MultiLayoutBinding.bindDeleteTerms(inflated)
            // Same binding class as kind 2.
            27 -> (activity as DeleteAccountVerifyActivity).binding = MultiVariantBinding.bind(inflated)
        }
    }
}
