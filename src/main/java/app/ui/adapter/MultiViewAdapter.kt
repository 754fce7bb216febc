package app.ui.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CardHolder
import app.adapters.ConstraintItemHolder
import app.brirerio.ViewStyler
import app.category2.ActionClickListener
import app.errors.AppUtils
import app.orders.ui.ActionHandler
import app.plp.PromotionViewHolder
import app.pref.SharedPrefs
import app.pref.UnderlinedLinkSpan
import app.pref.ViewHelper
import app.text.StringUtils
import address.session.DmUiHelper
import com.bumptech.glide.d_2
import `in`.dmart.R
import `in`.dmart.dataprovider.model.notificationpanel.NotificationData
import `in`.dmart.dataprovider.model.offerData.OffersItem
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import ui.util.createSolidRoundedDrawable
import extensions.hideView
import extensions.showView

class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val adapterType: Int = 20
    var listener: Any? = null
    var items: Any? = null

    private fun bindPromotion(holder: RecyclerView.ViewHolder, position: Int) {
        val b = (holder as PromotionViewHolder).binding
        // Unlike the notification binders, this uses get, so position must lie within items or an
        // IndexOutOfBoundsException is thrown.
        val offer = (items as ArrayList<*>?)?.get(position) as PromotionsObj?

        holder.binding.firstView.text = ViewHelper.toSpannedFromTemplate(
            offer?.dynamicData, offer?.offerDetails?.offerTitle
        )
        b.secondView.text = ViewHelper.toSpannedFromTemplate(offer?.dynamicData, offer?.appliedOfferDescription)

        // For promotions the listener field holds the notice text; a null or blank value hides the
        // notice card.
        val panel = listener as String?
        val container = b.cardNotification
        if (!panel.isNullOrBlank()) {
            val offersItem =
                SharedPrefs.getObject("DMART_PREF", "keyOfferResponse", OffersItem::class.java) as OffersItem?
            val gradientStr = offersItem?.promoProductBottomSheet?.stripGradientBg ?: "#f9e1e1,#ffffff"
            val gradient = if (gradientStr.isBlank()) {
                Pair("#f9e1e1", "#ffffff")
            } else {
                // Only the first and last entries are used: "#f9e1e1,#eeeeee,#ffffff" gives
                // #f9e1e1 to #ffffff, and a single colour gives the same colour at both ends.
                val range = gradientStr.split(",")
                try {
                    if (range.isEmpty()) {
                        Pair("#f9e1e1", "#ffffff")
                    } else {
                        Pair(range[0], range.last())
                    }
                } catch (e: Exception) {
                    Pair("#f9e1e1", "#ffffff")
                }
            }
            container.showView()
            val styler = ViewStyler(container, gradient.first, gradient.second, 3)
            // Any exception from styling is swallowed, so the card stays visible with its text
            // even if the gradient is not applied.
            try {
                styler.invoke()
            } catch (e: Exception) {
            }
            b.noticeText.text = panel
        } else container.hideView()
    }

    private fun bindNotification(holder: RecyclerView.ViewHolder, position: Int) {
        val b = (holder as CardHolder).binding
        val data = (items as ArrayList<*>?)?.getOrNull(position) as NotificationData?
        b.parentNpTransactionalCardView.showView()
        b.text1.text = data?.title.orEmpty()
        b.text3.text = data?.message.orEmpty()
        b.text2.text = data?.dateTimeString.orEmpty()

        val tv = b.text4
        val ctx = tv.context
        if (ctx != null) {
            val newBg = AppUtils.getStringOrDefault(R.string.notify_new_bg, DmUiHelper.getNotificationPanel()?.newNotificationBgColor)
            val newTv = AppUtils.getStringOrDefault(R.string.notify_new_tv_col, DmUiHelper.getNotificationPanel()?.newNotificationTextColor)
            val newLabel = AppUtils.getStringOrDefault(R.string.notify_new_txt, DmUiHelper.getNotificationPanel()?.newNotificationText)

            // Each styling step has its own try, so a failure in one still lets the others and the
            // label text apply.
            val drawable = createSolidRoundedDrawable(0, 16, ctx, newBg, newBg)
            try { tv.background = drawable } catch (e: Exception) {}
            try { tv.setTextColor(Color.parseColor(newTv)) } catch (e: Exception) {}
            tv.text = newLabel
        }

        // Only the exact string "false" shows the new badge; a null item or any other value hides
        // it.
        if (data?.isRead == "false") b.text4.showView() else b.text4.hideView()

        // The listener field must be an ActionHandler here, unlike the String expected by
        // bindPromotion.
        b.parentNpTransactionalCardView.setOnClickListener(ActionClickListener(listener as ActionHandler?, position, data, 8))
    }

    private fun bindMarketingNotification(holder: RecyclerView.ViewHolder, position: Int) {
        val f = (holder as ConstraintItemHolder).binding
        val n = (items as ArrayList<*>?)?.getOrNull(position) as NotificationData?
        if (!ViewHelper.isNotEmpty(n?.title) && !ViewHelper.isNotEmpty(n?.message) && !ViewHelper.isNotEmpty(n?.imageUrl)) { f.notificationMarketingParent.hideView() }
        else {
            val ctx = f.frameLayout.context
            f.notificationMarketingParent.showView()
            f.titleTv.text = n?.title
            f.dateTv.text = n?.dateTimeString

            if (ViewHelper.isNotEmpty(n?.message)) {
                // Example: message "Sale today" (10 chars) and link "Shop now" (8 chars) give
                // "Sale today Shop now" (19 chars), so the span runs from 11 to 19.
                val s = "${n?.message}${if (ViewHelper.isNotEmpty(n?.hyperlinkText)) " ${n?.hyperlinkText}" else ""}"
                f.descTxtId.showView()
                f.descTxtId.text = s
                if (ViewHelper.isNotEmpty(n?.hyperlinkText)) {
                    val parts = arrayOf(n?.message.orEmpty(), n?.hyperlinkText.orEmpty())
                    // Underline the hyperlink text at the end of the description
                    try {
                        val ss = SpannableString(f.descTxtId.text)
                        val st = f.descTxtId.text.length - parts[1].length
                        val e = f.descTxtId.text.length
                        // st > 0 requires some text before the link, which holds whenever the
                        // message is non-empty.
                        if (st > 0 && e > 0) {
                            ss.setSpan(UnderlinedLinkSpan(f.descTxtId), st, e, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            f.descTxtId.setText(ss, TextView.BufferType.SPANNABLE)
                        }
                    } catch (e: Exception) {
                    }
                }
            } else f.descTxtId.hideView()

            if (ViewHelper.isNotEmpty(n?.imageUrl)) {
                f.iconImg.showView()
                ViewHelper.loadImage(null, null, f.iconImg, n?.imageUrl)
            } else f.iconImg.hideView()

            if (ViewHelper.isNotEmpty(n?.tag)) {
                f.iconTxt.showView()
                f.iconTxt.text = n?.tag
                // Falls back to white when no tag colour is given; the background must already be
                // a GradientDrawable for the cast below.
                val tc = if (ViewHelper.isNotEmpty(n?.tagBgColor)) n?.tagBgColor else "#FFFFFF"
                val drawable = f.iconTxt.background as GradientDrawable
                drawable.setColor(Color.parseColor(tc))
                f.iconTxt.background = drawable
            } else f.iconTxt.hideView()

            // Only the exact string "true" counts as expired; expired items get the overlay and no
            // click listener.
            val ex = n?.isExpired == "true"
            if (ex) {
                f.imgClose.showView()
                val expiredImageUrl = DmUiHelper.getNotificationPanel()?.expiredImageUrl
                var expiredImg = ""
                // A non-empty expired image from the notification panel takes priority over the
                // string resource.
                if (expiredImageUrl != null && StringUtils.textLength(expiredImageUrl) != 0) {
                    expiredImg = expiredImageUrl
                } else {
                    // Fall back to the default expired image
                    val appContext = d_2.g_3
                    if (appContext != null) {
                        expiredImg = appContext.getString(R.string.def_expireimg)
                    }
                }
                ViewHelper.loadImageWithListeners(null, null, ctx, f.imgClose, StringUtils.appendAndBuild(expiredImg, StringBuilder()))
                f.bufferView.showView()
                // An ARGB value with alpha A0 draws a translucent overlay over the expired card.
                ViewHelper.setBackgroundFromColor(f.bufferView, "#A0FFFFFF", R.color.color_A05790BE)
                ViewHelper.setBackgroundFromColor(f.badge, "#A0FFFFFF", R.color.color_A05790BE)
            } else {
                f.imgClose.hideView()
                f.bufferView.hideView()
                ViewHelper.setBackgroundFromColor(f.badge, "00FFFFFF", R.color.color_00FFFFFF)
            }

            if (n?.isExpired != "true") f.iconLayout.setOnClickListener(ActionClickListener(listener as ActionHandler?, position, n, 9))
        }
    }

}
