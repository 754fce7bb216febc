/*
 * Fragment counterpart of the home activity base: it keeps the same typed widget lists, fills them
 * through initLists and registerWidget, and drives them from onPause, onResume and onDestroy. All
 * widget views sit in one main container, so sticky lookups pass null for the top and bottom
 * containers. Sticky widgets are shown and reloaded only while the fragment has a host and login
 * data is saved. clearWidgets here empties every list after releasing players.
 */
package app.base

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ExoPlayer
import api.ApiManager
import app.banner3.VideoItemBinder
import app.callbacks3.PinCodeListener
import app.core.AppHelpers
import app.home.banner.BannerWidget
import app.homepage.entries.PendingWidget
import app.homepage.entries.StickyWidget
import app.homepage.quaretia2.QuaretiaWidget
import app.homepage.quaretia2.HeaderBannerViews
import app.homepage.quaretia2.LifecycleWidget
import app.listing2.HomeBaseFragment
import app.pdp.ImageVideoSliderWidget
import app.plp.widget.ProductCarouselWidget
import app.pref.SharedPrefs
import app.errors.AppUtils
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.google.android.exoplayer2.ui.StyledPlayerView
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.login.receive.LoginData

/**
 * General Quaretia Fragment Binder
 */
abstract class HomeFragmentBase: HomeBaseFragment() {
    /**
     * Supplied by subclasses. scrollView is passed to the resume helpers, and mainContainer holds
     * all widget views.
     */
    abstract val scrollView: NestedScrollView?
    abstract val headerImage: ImageView?
    abstract val mainContainer: LinearLayout?




    //Containers For All Widgets
    var pausableWidgets: ArrayList<LifecycleWidget>? = null
    var disposables:ArrayList<VideoItemBinder?>? = null

    /** The page's video banners, under the names a banner video's tap (ProductClickListener kind 2) pauses them by. */
    val mediaBanner get() = disposables
    val bannerViews get() = disposables
    var playerViews: ArrayList<StyledPlayerView>? = null
    var eventListeners:ArrayList<ProductCarouselWidget>? = null
    var tickers:ArrayList<ImageVideoSliderWidget>? = null
    var resumableViews:ArrayList<BannerWidget>? = null
    /**
     * Loaded again on every onResume, because entries are not removed after loading.
     */
    var pendingWidgets: ArrayList<PendingWidget>? = null

    /**
     * Null until initLists runs. The header banner calls on pause and resume are skipped while it
     * is null.
     */
    var impressionTracker: HeaderBannerViews? = null
    var stickyWidgets: ArrayList<StickyWidget>? = null

    /* Under the names the page's scroll callback (R.MultiCallback kind 7) reads. */
    val headerController get() = impressionTracker
    val scrollSyncTarget get() = disposables
    val scrollTrackerTarget get() = eventListeners
    val scrollCallbackTarget get() = pausableWidgets
    val scrollStateTarget get() = resumableViews




    fun stripLeadingSlash(s: String?): String? =
        if (s!=null && s.startsWith("/")) s.substring(startIndex = 1) else s

    /**
     * Must run before registerWidget, or every list except pausableWidgets stays null and collects
     * nothing. A second call swaps in new empty lists.
     */
    open fun initLists(){
        pendingWidgets = ArrayList()
        pausableWidgets = ArrayList()
        disposables = ArrayList()
        playerViews = ArrayList()
        impressionTracker = HeaderBannerViews()
        eventListeners = ArrayList()
        stickyWidgets = ArrayList()
        tickers = ArrayList()
        resumableViews = ArrayList()
    }

    /**
     * Stops, rewinds, releases and then detaches each view's player, replaces playerViews, and
     * empties only mainContainer. disposables keep their entries until clearWidgets runs.
     */
    fun releasePlayers() {
        disposables?.forEach {
            it?.releasePlayer()
        }
        playerViews?.forEach { view ->
            view?.player?.let { (it as ExoPlayer).stop() }
            view?.player?.let { (it as Player).seekTo(0L) }
            view?.player?.let { (it as ExoPlayer).release() }
            view?.player = null
        }
        playerViews?.clear()
        playerViews = ArrayList()
        mainContainer?.removeAllViews()
    }


    /**
     * Players are released after the base fragment's own teardown.
     */
    final override fun onDestroy() {
        super.onDestroy()
        releasePlayers()
    }

    /**
     * Header banners are handled first, then lifecycle widgets pause, sliders pause their players
     * and banner widgets reload. Null entries are skipped.
     */
    final override fun onPause() {

        super.onPause()
        if (impressionTracker != null) {
            HeaderBannerViews.onBannersResumed(disposables)
        }
        pausableWidgets?.forEach {
            it?.onPause()
        }
        tickers?.forEach {
            it?.pausePlayers()
        }
        resumableViews?.forEach {
            it?.reloadBanners()
        }
    }


    override fun onResume() {
        super.onResume()
        if (impressionTracker != null) {
            HeaderBannerViews.updateVisibleBanners(scrollView, disposables)
        }
        pendingWidgets?.forEach {
            it?.widget?.loadData(it.item?.widgetData, WidgetClickListener(1, it, this))
        }
        resumableViews?.forEach {
            it?.refresh()
        }
        // Both a host and saved login data are needed. If either is missing, every sticky view
        // that is found gets hidden and no load is posted.
        if (host != null && SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) != null) {
            stickyWidgets?.forEach { entry ->
                val j = AppHelpers.getChildAtPosition(
                    entry?.widgets?.context?.stickyPosition,
                    null,
                    mainContainer,
                    null,
                    entry?.position ?: 0,
                )
                j?.let {
                    AppUtils.showView(
                        it
                    )
                }
                // Posted even when no view matched. For example, a url of "/offers" is passed on
                // as "offers".
                postWidgetLoad(entry?.position ?: 0, stripLeadingSlash(entry?.widgets?.context?.url), entry?.widgets, entry?.widget
                )
            }
        } else {
            stickyWidgets?.forEach {
                val j = AppHelpers.getChildAtPosition(
                    it?.widgets?.context?.stickyPosition,
                    null,
                    mainContainer,
                    null,
                    it?.position ?: 0,
                )
                j?.let {
                    AppUtils.hideView(
                        it
                    )
                }
            }
        }

        com.google.android.play.core.appupdate.SharedHelpers.resumeVisibleWidgets(scrollView, pausableWidgets)
        android.support.v4.media.session.AppViewHelpers.resumeVisibleWidgets(scrollView, resumableViews)

    }

    /**
     * Only pausableWidgets is created here if it is missing. A widget of several types joins
     * several lists.
     */
    fun registerWidget(widget: QuaretiaWidget){
        if (widget is LifecycleWidget) {
            if (pausableWidgets == null)
                pausableWidgets = ArrayList()
            pausableWidgets?.add(widget)
        }
        if (widget is ProductCarouselWidget)
            eventListeners?.add(widget)
        if(widget is ImageVideoSliderWidget)
            tickers?.add(widget)
        if(widget is BannerWidget)
            resumableViews?.add(widget)
    }



    /**
     * Passes this fragment, position i and widget j with kind 4. A null url returns before
     * fetchOrderDetails is called, but after the listener is built.
     */
    fun postWidgetLoad(i: Int, url: String?, it: HomePageDataWidgets?, j: QuaretiaWidget?){
        val context = it?.context
        ApiManager.fetchOrderDetails(PinCodeListener(context, this,i,j, 4), 0, url ?: return)
    }

    /**
     * releasePlayers has already replaced playerViews, so this clear acts on the new empty list.
     */
    fun clearWidgets() {
        releasePlayers()
        pendingWidgets?.clear()
        pausableWidgets?.clear()
        disposables?.clear()
        playerViews?.clear()
        eventListeners?.clear()
        stickyWidgets?.clear()
        tickers?.clear()
        resumableViews?.clear()
    }



}
