package `in`.dmart.promo

import android.os.Bundle
import android.view.Menu
import androidx.activity.viewModels
import actions.TaggedAction
import app.base.BaseActivity
import app.inflate.ViewStubBinder
import app.ui.adapter.MultiViewTypeAdapter
import app.ui.binding.SearchBarBinding
import `in`.dmart.R
import promo.offers.PromoOffersCallback
import promo.offers.PromoOffersViewModel
import promotions.PromotionsAdapter

class PromoOffersActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    lateinit var promoBinding: SearchBarBinding
    var promoAdapter: MultiViewTypeAdapter? = null

    var promoHelper: PromotionsAdapter? = null
    /**
     * Scoped to this activity, so the same instance survives configuration changes.
     */
    val viewModel by viewModels<PromoOffersViewModel>()

    val offerList: ArrayList<Any> = ArrayList()
    val bannerList: ArrayList<Any> = ArrayList()

    var selectedFilter = ""
    var searchText = ""
    val refreshCallback = PromoOffersCallback(this, DEFAULT_INDEX)
    val errorCallback = PromoOffersCallback(this, 1)
    val clickListener = TaggedAction(this, 14)

    override fun getScreenName(): String = "promoOfferPage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ViewStubBinder(this, 5))
        setContentView(2131558470)
    }

    /**
     * Runs after super builds the menu, so these three items are dropped from it. removeItem
     * ignores ids that are absent. Returning true keeps the menu shown.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        if (menu != null) {
            menu.removeItem(R.id.action_delete)
            menu.removeItem(R.id.action_add)
            menu.removeItem(R.id.action_search)
        }
        return true
    }

}
