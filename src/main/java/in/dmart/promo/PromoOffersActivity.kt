/*
 * Shows a store's promotions as a row of tab chips above a list of offers. onCreate registers
 * bindViews on the stub before setContentView, then loadOffers chains two requests through
 * pageCallback. The first fetches the offer configuration, falling back to a cached copy. The
 * second fetches promotions for the store id kept in preferences. A promotions reply goes to
 * refreshCallback, while a missing reply or any error calls reset; tapping a chip calls selectTab.
 * Both adapters read offerList and promotionList directly, so each list change needs a notify on
 * its matching adapter.
 */
package `in`.dmart.promo

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.TaggedAction
import api.ApiManager
import app.base.BaseActivity
import app.errors.AppUtils
import app.pref.SharedPrefs
import `in`.dmart.R
import `in`.dmart.dataprovider.model.ErrorBody
import `in`.dmart.dataprovider.model.offerData.OfferDataResponse
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.promotions.PromoOfferTabData
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.promotions.PromotionsResponseV2
import network.ApiCallback
import network.ApiResponse
import promo.offers.PromoOffersCallback
import promo.offers.PromoOffersViewModel

/** The views of activity_promo_offers. */
class PromoOffersBinding(
    @JvmField val root: View,
    @JvmField val filterLabel: TextView,
    @JvmField val label: RecyclerView,
    @JvmField val list: RecyclerView,
    @JvmField val searchField: TextView
) {
    /**
     * Returns the same view as searchField under a second name.
     */
    val parentLayout: TextView get() = searchField
}

/**
 * The offers page: the store's current promotions in tabs (shipping, order and product offers,
 * with an "All" tab when configured). The page texts come from the offer configuration
 * (offerDataV2); PromoOffersCallback builds the tabs and fills the list of the chosen tab.
 */
class PromoOffersActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
        /**
         * Request codes sent with each API call so pageCallback can tell which reply has arrived.
         */
        const val OFFER_CONFIG = 1
        const val PROMOTIONS = 2
    }

    lateinit var binding: PromoOffersBinding
    var promoAdapter: RecyclerView.Adapter<*>? = null
    var promotionAdapter: RecyclerView.Adapter<*>? = null

    val viewModel by viewModels<PromoOffersViewModel>()

    /**
     * Holds PromoOfferTabData entries, since TabAdapter and selectTab cast every element to that
     * type.
     */
    val offerList: ArrayList<Any> = ArrayList()
    val bannerList: ArrayList<Any> = ArrayList()
    /**
     * Rows of OfferAdapter; selectTab does not change it directly.
     */
    val promotionList: ArrayList<PromotionsObj> = ArrayList()

    var selectedFilter = ""
    var searchText = ""
    var offerConfig: OffersItem? = null
    /**
     * Invoked with the offer configuration and the promotions reply once both have loaded.
     */
    val refreshCallback = PromoOffersCallback(this, DEFAULT_INDEX)
    /**
     * Invoked with a tab's position and its promoList when that tab is selected.
     */
    val errorCallback = PromoOffersCallback(this, 1)
    /**
     * Invoked with no arguments by reset.
     */
    val clickListener = TaggedAction(this, 14)

    override fun getScreenName(): String = "promoOfferPage"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding is assigned only in this inflate callback; reset or updateFilterLabel before it
        // runs would throw, because binding is lateinit.
        viewStub?.setOnInflateListener { _, view -> bindViews(view) }
        setContentView(R.layout.activity_promo_offers)
        // Runs after setContentView, so the views are bound before any reply can call reset.
        loadOffers()
    }

    private fun bindViews(view: View) {
        binding = PromoOffersBinding(
            view, view.findViewById(R.id.promo_offers_filter), view.findViewById(R.id.promo_offers_tabs),
            view.findViewById(R.id.promo_offers_list), view.findViewById(R.id.promo_offers_empty)
        )
        binding.label.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        promoAdapter = TabAdapter()
        binding.label.adapter = promoAdapter
        binding.list.layoutManager = LinearLayoutManager(this)
        promotionAdapter = OfferAdapter()
        binding.list.adapter = promotionAdapter
        setTitleTextSelected(getString(R.string.promo_offers_title))
    }

    /** Reads the offer configuration, then the store's promotions. */
    fun loadOffers() {
        showProgressDialog()
        ApiManager.enqueueCall(ApiManager.getApi(true).getOfferData(), pageCallback, OFFER_CONFIG)
    }

    private val pageCallback = object : ApiCallback {
        override fun onResponse(response: ApiResponse?, requestCode: Int) {
            when (requestCode) {
                OFFER_CONFIG -> {
                    // The cached configuration is used when the reply has no body or no
                    // offersItem, so the page texts survive a failed or empty configuration reply.
                    offerConfig = (response?.body as OfferDataResponse?)?.offersItem
                        ?: SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java) as OffersItem?
                    val storeId = SharedPrefs.getString("pincodewebservice", "pincodewebservice", null)
                    // Passes this same callback object with PROMOTIONS, so the second reply comes
                    // back into this when block.
                    ApiManager.fetchCategory("v1/promotions/store", storeId, this, PROMOTIONS)
                }
                PROMOTIONS -> {
                    // Hides the progress dialog opened in loadOffers; the only other place that
                    // hides it is onError.
                    hideProgressDialog()
                    val promotions = response?.body as PromotionsResponseV2?
                    if (promotions == null) {
                        reset()
                    } else {
                        // An empty OffersItem stands in when neither the reply nor the cache had a
                        // configuration.
                        refreshCallback(offerConfig ?: OffersItem(), promotions)
                    }
                }
            }
        }

        // Handles failures of either request the same way: clear the page, then show the default
        // error handling.
        override fun onError(body: ErrorBody?, requestCode: Int) {
            hideProgressDialog()
            reset()
            AppUtils.handleApiErrorDefault(this@PromoOffersActivity, body, requestCode)
        }
    }

    fun updateFilterLabel(text: String) {
        binding.filterLabel.text = text
        // A blank label takes no space at all instead of showing an empty line.
        binding.filterLabel.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
    }

    /** No offers to list: the message shows in place of the tabs and the list. */
    fun reset() {
        offerList.clear()
        promoAdapter?.notifyDataSetChanged()
        promotionList.clear()
        promotionAdapter?.notifyDataSetChanged()
        // Hides the tab strip; nothing in this class shows it again.
        AppUtils.hideView(binding.label)
        clickListener.invoke()
    }

    /** A tab was tapped: it becomes the selected one and its offers are listed. */
    fun selectTab(position: Int) {
        // Leaves exactly one tab selected; an out-of-range position, such as -1, clears every
        // selection before the early return below.
        offerList.forEachIndexed { index, tab -> (tab as PromoOfferTabData).isSelected = index == position }
        promoAdapter?.notifyDataSetChanged()
        val tab = offerList.getOrNull(position) as PromoOfferTabData? ?: return
        errorCallback(position, tab.promoList)
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        super.onCreateOptionsMenu(menu)
        if (menu != null) {
            menu.removeItem(R.id.action_delete)
            menu.removeItem(R.id.action_add)
            menu.removeItem(R.id.action_search)
        }
        return true
    }

    private class TextHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    /** The tab strip: one chip per PromoOfferTabData. */
    private inner class TabAdapter : RecyclerView.Adapter<TextHolder>() {
        override fun getItemCount(): Int = offerList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TextHolder {
            val density = parent.resources.displayMetrics.density
            val chip = TextView(parent.context).apply {
                // Converts dp to pixels; at density 2 the chip gets 28 px of side padding and 12
                // px of top and bottom padding.
                setPadding((14 * density).toInt(), (6 * density).toInt(), (14 * density).toInt(), (6 * density).toInt())
                textSize = 13f
            }
            chip.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginEnd = (8 * density).toInt()
            }
            return TextHolder(chip)
        }

        override fun onBindViewHolder(holder: TextHolder, position: Int) {
            val tab = offerList[position] as PromoOfferTabData
            val context = holder.text.context
            holder.text.text = tab.title
            val green = context.getColor(R.color.brand_green)
            holder.text.setTextColor(if (tab.isSelected) Color.WHITE else green)
            holder.text.background = GradientDrawable().apply {
                // Draws a rounded outline in the brand green, filled green with white text when
                // selected and white with green text otherwise.
                cornerRadius = 40f
                setStroke(2, green)
                setColor(if (tab.isSelected) green else Color.WHITE)
            }
            // The position is read at click time, so it stays correct after items move; it is -1
            // once the item is gone, which selectTab treats as no tab.
            holder.text.setOnClickListener { selectTab(holder.bindingAdapterPosition) }
        }
    }

    /** The offers of the selected tab: title, description and the code to use. */
    private inner class OfferAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = promotionList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_promo_offer, parent, false)) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val promo = promotionList[position]
            val details = promo.offerDetails
            val view = holder.itemView
            // Title falls back to the short description when there are no offer details.
            view.findViewById<TextView>(R.id.promo_offer_title).text = details?.offerTitle ?: promo.shortDesc
            view.findViewById<TextView>(R.id.promo_offer_description).text =
                details?.offerDescription ?: details?.offerShortDescription ?: promo.offerTextForBrowsing
            val code = view.findViewById<TextView>(R.id.promo_offer_code)
            code.text = promo.promotionCode
            // The code view is hidden for a blank or missing code, so offers without a code show
            // no empty box.
            code.visibility = if (promo.promotionCode.isNullOrBlank()) View.GONE else View.VISIBLE
        }
    }
}
