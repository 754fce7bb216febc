/*
 * Shows the user's saved cards in a list and loads them from the server. onCreate hooks a
 * ViewStubBinder to the stub before setContentView. The lateinit binding must be set before
 * onBaseLayoutReady runs, since that method and setLoading both read it. onBaseLayoutReady builds
 * the adapter over the cards list, attaches it to the recycler view and calls setLoading(true),
 * which switches the views and enqueues the getSavedCards request. refreshViews and the companion
 * helpers hide the progress dialog or switch the same views without sending a request.
 */
package `in`.dmart.managecards

import android.os.Bundle
import android.support.v4.media.session.AppViewHelpers
import android.view.Menu
import androidx.activity.viewModels
import api.ApiManager
import app.base.BaseActivity
import app.callbacks3.MultiCallback
import saved.cards.SavedCardsAdapter
import app.ui.binding.ItemLayoutBinding
import app.dispatch2.LambdaHandler
import app.inflate.ViewStubBinder
import `in`.dmart.R
import app.cart.CartActionListener
import viewmodel.ActivityViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.binding.cardsLayout
import app.ui.binding.recyclerView
import app.ui.binding.secondViewLinearRowBinding
import app.ui.binding.shimmerShimmerBinding
import `in`.dmart.dataprovider.model.managecards.CardsList

class SavedCardsActivity : BaseActivity() , CartActionListener {
    lateinit var binding: ItemLayoutBinding
    var savedCardsAdapter: SavedCardsAdapter? = null
    val viewModel: ActivityViewModel by viewModels()
    /**
     * The adapter gets this same list by reference through an unchecked cast, so it may hold only
     * CardsList.Card items or null.
     */
    val cards = ArrayList<Any>()
    val refreshCallback = MultiCallback(this, 20)

    override fun getScreenName(): String {
        return "savedCard"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewStub?.setOnInflateListener(ViewStubBinder(this, 4))
        setContentView(2131558477)
    }

    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            AppViewHelpers.setGone(binding.cardsLayout)
            AppViewHelpers.setGone(binding.shimmerShimmerBinding.shimmerSecond)
            AppViewHelpers.setVisible(binding.secondViewLinearRowBinding.secondaryLayout)
        } else {
            dismissLoadingDialog()
        }

        // This runs on both branches, so every call, even setLoading(false), sends a new
        // getSavedCards request, and isLoading is passed on to the callback.
        ApiManager.enqueue(ApiManager.getApi(true).getSavedCards(), MultiCallback(this, isLoading, 11), 0)
    }

    /** The list's adapter, under the name the cards callback uses. */
    val mAdapter: SavedCardsAdapter get() = savedCardsAdapter!!

    /** Sets up the card list (a card's delete label asks LambdaHandler 20 to confirm) and reads the cards. */
    @Suppress("UNCHECKED_CAST")
    override fun onBaseLayoutReady() {
        savedCardsAdapter = SavedCardsAdapter(this, cards as ArrayList<CardsList.Card?>, LambdaHandler(this, 20))
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = savedCardsAdapter
        // This is called last, once the recycler view has its adapter, to switch the views and
        // start the request.
        setLoading(true)
    }

    /** The cards arrived (or none): the loading dialog of a delete goes. */
    fun refreshViews() {
        hideProgressDialog()
    }

    override fun onRefresh() {
        refreshIfOnline(this)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        // Removing an id the menu does not have does nothing, and returning true keeps the rest of
        // the menu shown.
        menu?.removeItem(R.id.searchLayout)
        menu?.removeItem(R.id.cartLayoutCart)
        menu?.removeItem(R.id.deliveryAddressTextView)
        return true
    }

    companion object {

        const val DEFAULT_INT: Int = 0

        @JvmStatic
        fun toggleLoader(activity: SavedCardsActivity, isLoading: Boolean) = setLoadingVisibility(activity, isLoading)

        @JvmStatic
        fun setLoadingVisibility(activity: SavedCardsActivity, isLoading: Boolean) {
            activity.apply {
                // Unlike setLoading, the true branch hides secondaryLayout as well, and no request
                // is sent.
                if (isLoading) {
                    AppViewHelpers.setGone(binding.cardsLayout)
                    AppViewHelpers.setGone(binding.shimmerShimmerBinding.shimmerSecond)
                    AppViewHelpers.setGone(binding.secondViewLinearRowBinding.secondaryLayout)
                } else {
                    hideProgressDialog()
                }
            }
        }
    }
}
