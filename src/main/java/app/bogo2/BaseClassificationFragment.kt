/*
 * Holds the state of a classification screen and builds its banners and product pager from a
 * BoGoResponse. The state is the host activity, the L1 and L2 styles, the selected L1 item and the
 * pager pages. onAttach keeps the context only if it is a BaseActivity. onCreate then reads the
 * response from it when it is a BoGoActivity, so attaching must come first. Callers fill
 * pagerItems and selectedL1Item before calling setupPager, which passes them, with settings from
 * the response, to OfferTabsPagerAdapter.
 */
package app.bogo2

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.base.BaseActivity
import app.bogo.ProductListRepository
import app.quaretia.view.WidgetHelper
import app.listeners.OfferTabsPagerAdapter
import app.listing2.BaseHostFragment
import app.pref.ViewHelper
import app.ui.click.DispatchingClickListener
import addtocart.TaltaViaTask
import extensions.visible
import `in`.dmart.bogo.BoGoActivity
import `in`.dmart.dataprovider.model.bogo.BoGoResponse
import `in`.dmart.dataprovider.model.bogo.ClassificationItem
import `in`.dmart.dataprovider.model.bogo.ClassificationStyle
import `in`.dmart.ui.ProportionalImageView
import java.util.Locale
import app.errors.AppUtils

abstract class BaseClassificationFragment : BaseHostFragment() {

    /**
     * Stays null when the attaching context is not a BaseActivity; banner images then do not load
     * and setupPager sets no adapter.
     */
    var callbacks: BaseActivity? = null
    lateinit var adapter: WidgetHelper
    var l1Style: ClassificationStyle? = null
    var l2Style: ClassificationStyle? = null
    var bogoResponse: BoGoResponse? = null
    var selectedL1Item: ClassificationItem? = null
    /**
     * Pages for the pager, one per entry; setupPager does nothing while this is empty.
     */
    val pagerItems = ArrayList<ClassificationItem?>()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) callbacks = context
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, so reading adapter or mAdapterFactory before onCreate throws, because the
        // property is lateinit.
        adapter = WidgetHelper(20)
        (callbacks as? BoGoActivity)?.let {
            bogoResponse = it.boGoResponse
        }
    }

    /**
     * Style names are compared in lowercase with Locale.ROOT, so "L1" and "l1" both set l1Style.
     * If several entries match, the last one wins, and other names are ignored. A null list leaves
     * both styles as they were.
     */
    fun selectStyles(res: BoGoResponse) {
        val styles = res.classificationData?.classificationStyles
        styles?.forEach {
            when (it?.style?.lowercase(Locale.ROOT)) {
                "l1" -> l1Style = it
                "l2" -> l2Style = it
            }
        }
    }

    /**
     * Renames the generated getter so it does not clash on the JVM with getViewModel below; the
     * repository is scoped to this fragment.
     */
    @get:JvmName("viewModelDelegate")
    private val viewModel by viewModels<ProductListRepository>()
    fun getViewModel() = viewModel

    // The subclasses' names for the view model getter, the adapter helper and setupPager.
    fun prepareTheme() = getViewModel()
    val mAdapterFactory: WidgetHelper get() = adapter
    fun setUpProductsPager(viewPager: ViewPager2, res: BoGoResponse) = setupPager(viewPager, res)

    abstract fun setUpViews()
    abstract fun setUpListeners()
    abstract fun scrollToPage(position: Int)

    fun loadBanners(
        item: ClassificationItem,
        imageView: ProportionalImageView,
        imageMain: ProportionalImageView
    ) {
        // Null banners and banners whose imagePath is null or blank are skipped. Each other banner
        // makes its view visible, loads its image if callbacks is set, and gets a click listener
        // carrying its actionURL.
        item.banners?.forEach {
            if (it == null) return@forEach
            var path = it.imagePath
            if (path?.isBlank() == true) path = null
            path?.let { p ->
                // banners placed at the bottom go to the second image view
                val view = if (it.position.equals("bottom", true)) imageMain else imageView
                view.visible()
                val actionURL = it.actionURL
                // The URL is the banner base path plus the image path. Example: a banner at
                // position "BOTTOM" with path "a.gif" goes to imageMain and, because it ends in
                // ".gif", is loaded through loadImageWithListeners with the activity.
                val url = AppUtils.getBannerImagePath() + p
                callbacks?.let { act ->
                    if (url.endsWith(".gif"))
                        ViewHelper.loadImageWithListeners({ }, { }, act, view, url)
                    else ViewHelper.loadImage({ }, { }, view, url)
                }
                view.setOnClickListener(DispatchingClickListener(this, actionURL, it, 2))
            }
        }
    }

    /**
     * Any exception from the task is caught here and not passed to the caller.
     */
    fun loadImage(url: String?, fileNm: String?, other: View, mainView: ImageView) {
        try {
            TaltaViaTask(fileNm, other, this, mainView, url).invoke()
        } catch (e: Exception) {
        }
    }

    /**
     * An adapter is set only when callbacks is a BoGoActivity and pagerItems is not empty;
     * otherwise the current adapter stays. isProductsGrid must equal the string "true", so null or
     * any other value gives false.
     */
    fun setupPager(viewPager: ViewPager2, res: BoGoResponse) {
        if (callbacks is BoGoActivity)
            if (pagerItems.size > 0) {
                viewPager.adapter =
                    OfferTabsPagerAdapter((callbacks as BoGoActivity)
                        , res.widgetTheming?.isProductsGrid == "true"
                        , res.classificationData?.productsBottomNavStyle
                        , selectedL1Item?.tooltip
                        , pagerItems
                        , selectedL1Item?.offerMsg
                        , selectedL1Item?.showSavingsBadge
                        , res.classificationData?.noProductsMsg
                        , selectedL1Item?.minSavePercent
                        , selectedL1Item?.maxSavePercent
                    )
            }
    }

}
