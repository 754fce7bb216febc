/*
 * Base for home-style activities that lay out a page of widgets across top, main and bottom
 * containers and keep typed lists of them so that lifecycle events reach each widget. initLists
 * creates the lists, and registerWidget files each widget into every list its type matches.
 * onPause, onResume and onDestroy then walk those lists. On resume, sticky widgets are shown and
 * reloaded through postWidgetLoad when login data is saved, and hidden otherwise. releasePlayers
 * frees the video players and empties the containers.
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
import app.pdp.ImageVideoSliderWidget
import app.plp.widget.ProductCarouselWidget
import app.pref.SharedPrefs
import app.errors.AppUtils
import android.view.Menu
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import com.google.android.exoplayer2.ui.StyledPlayerView
import `in`.dmart.R
import `in`.dmart.dataprovider.model.homepage_nordetra.HomePageDataWidgets
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dlp.DynamicLinkPageActivityKT

/**
 * General Quaretia Activity Binder
 */
abstract class HomeActivityBase: BaseActivity() {
    abstract val topContainer : LinearLayout?
    abstract val scrollView: NestedScrollView?
    abstract val headerImage: ImageView?
    abstract val mainContainer: LinearLayout?
    abstract val bottomContainer: LinearLayout?



    //Containers For All Widgets
    var pausableWidgets: ArrayList<LifecycleWidget>? = null
    /**
     * Video binders freed by releasePlayers and passed to the header banner calls on pause and
     * resume. Neither releasePlayers nor clearWidgets in this class empties this list.
     */
    var disposables:ArrayList<VideoItemBinder?>? = null

    /** The page's video banners, under the names a banner video's tap (ProductClickListener kind 2) pauses them by. */
    val mediaBanner get() = disposables
    val bannerViews get() = disposables
    var playerViews: ArrayList<StyledPlayerView>? = null
    var eventListeners:ArrayList<ProductCarouselWidget>? = null
    var tickers:ArrayList<ImageVideoSliderWidget>? = null
    var resumableViews:ArrayList<BannerWidget>? = null
    /**
     * Reloaded on every onResume with a new WidgetClickListener. Entries stay in the list after
     * loading, so each resume loads them again.
     */
    var pendingWidgets: ArrayList<PendingWidget>? = null

    /**
     * Set only by initLists. While it is null, onPause and onResume skip the header banner calls.
     */
    var impressionTracker: HeaderBannerViews? = null
    var stickyWidgets: ArrayList<StickyWidget>? = null

    /* Under the names the page's scroll callback (R.MultiCallback kind 6) reads. */
    val headerController get() = impressionTracker
    val scrollSyncTarget get() = disposables
    val scrollTrackerTarget get() = eventListeners
    val scrollCallbackTarget get() = pausableWidgets
    val scrollStateTarget get() = resumableViews



    /**
     * A widget that matches several types joins each matching list. Only pausableWidgets is
     * created on demand. The other lists come from initLists, and until it runs the safe-call add
     * leaves the widget out of them.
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
     * The listener is built before url is checked. A null url therefore returns after the listener
     * exists but before any fetch is made.
     */
    fun postWidgetLoad(i: Int, url: String?, it: HomePageDataWidgets?, j: QuaretiaWidget?){
        val context = it?.context
        ApiManager.fetchOrderDetails(PinCodeListener(context, this,i,j, 3), 0, url ?: return)
    }



    /**
     * pendingWidgets, stickyWidgets and disposables keep their entries.
     */
    fun clearWidgets() {
        releasePlayers()
        pausableWidgets?.clear()
        eventListeners?.clear()
        tickers?.clear()
        resumableViews?.clear()
    }



    /**
     * Removes at most one slash: "/a/b" gives "a/b", "//x" gives "/x", and null comes back as
     * null.
     */
    fun stripLeadingSlash(s: String?): String? =
        if (s!=null && s.startsWith("/")) s.substring(startIndex = 1) else s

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
     * Each player is stopped, rewound to 0 and released while still attached, then detached from
     * its view. The list is then replaced and all three containers are emptied, so the page must
     * be rebuilt before widgets show again.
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
        topContainer?.removeAllViews()
        mainContainer?.removeAllViews()
        bottomContainer?.removeAllViews()
    }


    /**
     * A DynamicLinkPageActivityKT keeps the full menu and super's result. Other pages lose the
     * notifications, cart and wishlist items and always return true.
     */
    final override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        return if (this is DynamicLinkPageActivityKT)
            super.onCreateOptionsMenu(menu)
        else {
            super.onCreateOptionsMenu(menu)
            menu?.removeItem(R.id.action_notifications)
            menu?.removeItem(R.id.action_cart)
            menu?.removeItem(R.id.action_wishlist)
            return true
        }
    }

    final override fun onDestroy() {
        super.onDestroy()
        releasePlayers()
    }

    final override fun onPause() {

        super.onPause()
        if (impressionTracker != null) {
            HeaderBannerViews.onBannersResumed(disposables)
        }
        pausableWidgets?.forEach {
            it?.onPause()
        }
        tickers?.forEach {
            it?.pauseVideo()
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
            it?.widget?.loadData(it.item?.widgetData, WidgetClickListener(0, it, this))
        }
        resumableViews?.forEach {
            it?.refresh()
        }
        // The login data is read again on each resume. When none is saved, sticky widgets are
        // hidden and not reloaded.
        if (SharedPrefs.getObject("logindata", "logindata", LoginData::class.java) == null) {
            stickyWidgets?.forEach {
                // A null position counts as 0, and a null result skips the show or hide step.
                val j = AppHelpers.getChildAtPosition(
                    it?.widgets?.context?.stickyPosition,
                    topContainer,
                    mainContainer,
                    bottomContainer,
                    it?.position ?: 0
                )
                j?.let {
                    AppUtils.hideView(
                        it
                    )
                }
            }
        }
        else {
            stickyWidgets?.forEach { entry ->
                val j = AppHelpers.getChildAtPosition(
                    entry?.widgets?.context?.stickyPosition,
                    topContainer,
                    mainContainer,
                    bottomContainer,
                    entry?.position ?: 0
                )
                j?.let {
                    AppUtils.showView(
                        it
                    )
                }
                // Runs even when no view was found for the entry. The url loses one leading slash
                // first.
                postWidgetLoad(entry?.position ?: 0, stripLeadingSlash(entry?.widgets?.context?.url) , entry?.widgets, entry?.widget)
            }
        }

        com.google.android.play.core.appupdate.SharedHelpers.resumeVisibleWidgets(scrollView, pausableWidgets)
        android.support.v4.media.session.AppViewHelpers.resumeVisibleWidgets(scrollView, resumableViews)

    }


}
