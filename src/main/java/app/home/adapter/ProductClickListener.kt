/*
 * Handles three kinds of click, using four untyped slots whose contents depend on kind. Kind 1
 * passes the SKU, product, listener and flag to a stored four-argument callback. Kind 2 either
 * opens a full-screen video player, or starts the inline player, pauses the host screen's header
 * banners and logs the play. Any other kind reports a +1 quantity change for a product card unless
 * the SKU is already at its maximum. The six-argument constructor takes any kind, and the callback
 * constructor always builds kind 1.
 */
package app.home.adapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDialog
import app.bundle.Bundles
import app.homepage.quaretia2.HeaderBannerViews
import app.banner3.VideoItemBinder
import app.base.HomeActivityBase as BannerHostActivity
import app.base.HomeFragmentBase
import app.base.BottomNavBase as ListingHostActivity
import app.dynamicui.holder.DynamicHolder
import app.home.HomePageFragment
import app.homepage.quaretia.ProductActionListener
import com.google.android.exoplayer2.source.MediaSource as MediaSessionTarget
import com.google.android.material.bottomsheet.BottomSheetDialog as PromoSheetDialog
import app.errors.AppUtils as ViewUtils
import com.google.android.play.core.appupdate.SharedHelpers
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.PLPProductResp
import `in`.dmart.dpdp.DynamicProductDetailActivity
import `in`.dmart.home.HomeActivity
import `in`.dmart.videoplayer.VideoPlayerActivity
import kotlin.jvm.internal.Ref
import `in`.dmart.R

// One listener class for several click actions; kind selects the action.
class ProductClickListener : View.OnClickListener {

    /**
     * Kind 1 forwards to a callback and kind 2 handles a video banner; any other kind runs the else
     * branch, which raises a card's quantity. Kinds 0 and 3 (promo sheet confirm) are not built;
     * their branches are in ProductClickListenerUnreached.kt. What each slot holds depends on kind.
     */
    val kind: Int
    /**
     * Kind 1 passes flag to the callback. In kind 2, true opens the full-screen player and false
     * plays inline. In the else branch, true makes the click do nothing.
     */
    val flag: Boolean
    val itemObj: Any?
    val ctxObj: Any?
    val holderObj: Any?
    val extraObj: Any?

    constructor(kind: Int, item: Any?, context: Any?, holder: Any?, extra: Any?, b: Boolean) {
        this.kind = kind
        flag = b
        itemObj = item
        ctxObj = context
        holderObj = holder
        extraObj = extra
    }

    constructor(
        callback: Function4<ProductSKU, PLPProductResp, ProductActionListener?, Boolean, Unit>,
        sku: ProductSKU,
        productResp: PLPProductResp,
        listener: ProductActionListener?,
        b: Boolean,
    ) {
        // Slots are filled crosswise, to match the casts in the kind 1 branch: the callback goes
        // in ctxObj, the SKU in itemObj and the product in holderObj.
        kind = 1
        ctxObj = callback
        itemObj = sku
        holderObj = productResp
        extraObj = listener
        flag = b
    }

    /**
     * This constructor always builds kind 3, with the promotion ID used only for the confirm
     * event. Nothing calls it (kind 3 has no branch here; see ProductClickListenerUnreached.kt).
     */
    constructor(b: Boolean, payload: (ArrayList<*>) -> Unit, holder: DynamicHolder, context: Context, promotionID: String) {
        kind = 3
        flag = b
        itemObj = payload
        holderObj = holder
        ctxObj = context
        extraObj = promotionID
    }

    override fun onClick(v: View) {
        when (kind) {
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val callback = ctxObj as Function4<ProductSKU, PLPProductResp, ProductActionListener?, Boolean, *>
                callback.invoke(itemObj as ProductSKU, holderObj as PLPProductResp, extraObj as ProductActionListener?, flag)
            }

            2 -> {
                // For kind 2, itemObj is the VideoItemBinder, ctxObj the video URL, holderObj a
                // Ref.BooleanRef and extraObj the media source.
                val binder = itemObj as VideoItemBinder
                val videoUrl = ctxObj as String?
                if (flag) {
                    // The view's context starts the player activity, with the URL as the videoUrl
                    // extra. Nothing starts if that context is null.
                    val video = v.context
                    val intent = Intent(video, VideoPlayerActivity::class.java)
                    intent.putExtra("videoUrl", videoUrl)
                    if (video != null) {
                        video.startActivity(intent)
                    }
                } else {
                    // The started state lives in a BooleanRef that any holder of the same ref
                    // sees. The media source is set and prepare called only while it is false,
                    // then it flips to true.
                    val started = holderObj as Ref.BooleanRef
                    if (!started.element) {
                        binder.player?.setMediaSource(extraObj as MediaSessionTarget)
                        binder.player?.prepare()
                        started.element = true
                    }
                    val context = v.context
                    // When skipBannerPause is true, banners, views and playback are left untouched
                    // and only the event is logged.
                    if (!binder.skipBannerPause) {
                        // Pause the header banners of the screen hosting this video
                        if (context is HomeActivity) {
                            // Each host type exposes its banner views under a different member,
                            // and pauses them only when its mediaBanner is set. A host of none of
                            // these types pauses nothing.
                            val fragment = context.getCurrentFragment()
                            if (fragment is HomePageFragment) {
                                if (fragment.mediaBanner != null) {
                                    HeaderBannerViews.onBannersPaused(fragment.bannerViews)
                                }
                            } else if (fragment is HomeFragmentBase) {
                                if (fragment.mediaBanner != null) {
                                    HeaderBannerViews.onBannersPaused(fragment.bannerViews)
                                }
                            }
                        } else if (context is BannerHostActivity) {
                            if (context.mediaBanner != null) {
                                HeaderBannerViews.onBannersPaused(context.bannerViews)
                            }
                        } else if (context is DynamicProductDetailActivity) {
                            if (context.mediaBanner != null) {
                                HeaderBannerViews.onBannersPaused(context.bannerList)
                            }
                        } else if (context is ListingHostActivity) {
                            // A null current fragment skips the pause.
                            val fragment = context.getCurrentFragment()
                            if (fragment != null && fragment.mediaBanner != null) {
                                HeaderBannerViews.onBannersPaused(fragment.lazyViews)
                            }
                        }
                        // fifthView is hidden and thirdView shown only when the binder has a
                        // binding.
                        binder.binding?.let {
                            ViewUtils.hideView(it.fifthView as RelativeLayout)
                        }
                        binder.binding?.let {
                            ViewUtils.showView(it.thirdView as View)
                        }
                        // isPlaying is null when there is no player. Playback is switched on only
                        // when a player exists and is not already playing, so a repeat click never
                        // pauses it.
                        val playing = binder.player?.isPlaying()
                        if (playing != null && !playing.equals(true)) {
                            binder.player?.setPlayWhenReady(!playing)
                        }
                    }
                    // The URL is logged as the section. Logging exceptions are swallowed, so they
                    // cannot undo the playback steps above.
                    try {
                        val clickContext = v.context
                        val params = Bundle()
                        params.putString("section", videoUrl)
                        params.putString("optionName", "play")
                        SharedHelpers.logEventWithMask(clickContext, null, null, "MediaBanner_Click", params, 102)
                    } catch (ex: Exception) {
                    }
                }
            }

            else -> {
                if (!flag) {
                    val sku = itemObj as ProductSKU
                    // With addedQuantity 5 and maxQuantity 5, the quantity view shakes and a
                    // max-error event is logged instead of an increase. At 4, the listener gets
                    // +1.
                    val addedQuantity = sku.addedQuantity
                    val maxQuantity = sku.maxQuantity
                    val context = ctxObj as Context?
                    if (addedQuantity >= maxQuantity) {
                        (holderObj as app.notifyme.subscribed.ProductCardViewHolder).binding.quantityView.startAnimation(
                            AnimationUtils.loadAnimation(context, R.anim.shake_it)
                        )
                        SharedHelpers.logEventWithMask(context, null, null, "Productcard_maxerror", null, 118)
                    } else {
                        val params = Bundle()
                        Bundles.putProductInfo(sku, params, "productName", "productVariant")
                        params.putString("uniqueId", "")
                        params.putString("productId", sku.skuUniqueID)
                        // The row position comes from the clicked view's tag, which must be an
                        // Int. A null listener skips the change, but the event is still logged.
                        SharedHelpers.logEventWithMask(context, null, null, "Qty_Increase", params, 102)
                        (extraObj as ProductActionListener?)?.onQuantityChanged(sku, 1, v.tag as Int, null)
                    }
                }
            }
        }
    }
}
