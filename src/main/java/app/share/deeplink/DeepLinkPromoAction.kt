/*
 * Acts as a one-argument callback whose behaviour depends on selector. Selectors 0 and 1 configure
 * a Firebase DynamicLink.Builder for sharing, and 2 shows or hides a QR bitmap. Selectors 5, 3 and
 * 4 form a chain of splash image steps. Each constructor puts its inputs into the four untyped
 * fields in its own slot order, and invoke casts them back by selector, so any slot change in a
 * constructor must be matched in its branch. Each splash step that gets a non-null File builds the
 * next step carrying the files gathered so far; a null file at any step hides the splash views.
 */
package app.share.deeplink

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ui.binding.ListItemBinding
import binding.QrCodeBinding
import app.ui.click.DispatchingClickListener
import app.click2.ActionClickListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.googleAnalyticsParameters
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.dynamiclinks.ktx.navigationInfoParameters
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import app.coupon.CouponWidget
import app.dispatch2.LambdaHandler
import app.emptycart.ClickHandler
import app.splash.SplashImageCache.Companion as FileCache
import app.dynamicui.holder.DynamicHolder
import `in`.dmart.R
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.plp_v2.OfferData
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.splash.SplashImageConfigurationObj
import `in`.dmart.dvc.DynamicViewCartActivityKT
import `in`.dmart.forwardOrder.ForwardOrderActivity
import `in`.dmart.splash.SplashActivity
import java.io.File
import kotlin.jvm.internal.Ref
import app.widget.actions.DynamicLinkLambda
import metatags.SocialMetaTagLambda
import app.productcard.ProductCardBinder
import app.text.StringUtils
import address.session.DmUiHelper as SessionStore
import splashimage.SplashImageCallback
import app.pref.ViewHelper
import app.errors.AppUtils as ViewUtils

/**
 * Callback whose action is chosen by [selector]; each constructor fills the fields its action needs.
 */
class DeepLinkPromoAction : Function1<Any?, Unit> {
    val selector: Int
    val primary: Any?
    val secondary: Any?
    val tertiary: Any?
    val quaternary: Any?

    constructor(context: Context, productSku: ProductSKU, offerData: OfferData?, productBinder: ProductCardBinder) {
        selector = 6
        primary = context
        secondary = productSku
        tertiary = offerData
        quaternary = productBinder
    }

    /**
     * Serves selectors 0 and 1, with the selector given by the caller. For 1, context must be a
     * DynamicViewCartActivityKT. For 0, note and userName must both be non-null, because that
     * branch casts them to String.
     */
    constructor(context: Context, link: String, note: String, selector: Int, userName: String?) {
        this.selector = selector
        secondary = link
        primary = context
        tertiary = note
        quaternary = userName
    }

    constructor(activity: ForwardOrderActivity, qrBinding: QrCodeBinding, subtitle: String, subtitleColor: String) {
        selector = 2
        quaternary = activity
        primary = qrBinding
        secondary = subtitle
        tertiary = subtitleColor
    }

    /**
     * Step 4: imageFile is the file shown by showSplashImage, and downloadedFile is the file step
     * 3 received, later handed to SplashImageCallback.
     */
    constructor(activity: SplashActivity, imageFile: File, config: SplashImageConfigurationObj, downloadedFile: File) {
        selector = 4
        secondary = activity
        tertiary = imageFile
        quaternary = config
        primary = downloadedFile
    }

    /**
     * Step 3, built by step 5: imageFile is the file step 5 received, carried on to step 4.
     */
    constructor(activity: SplashActivity, logoUrl: String, imageFile: File, config: SplashImageConfigurationObj) {
        selector = 3
        tertiary = activity
        secondary = logoUrl
        quaternary = imageFile
        primary = config
    }

    /**
     * Step 5 starts the chain: overlayUrl is fetched here and logoUrl is fetched by step 3.
     */
    constructor(activity: SplashActivity, logoUrl: String, overlayUrl: String, config: SplashImageConfigurationObj) {
        selector = 5
        quaternary = activity
        secondary = logoUrl
        tertiary = overlayUrl
        primary = config
    }

    constructor(binding: ListItemBinding, coupon: CouponWidget, context: Context, promotions: PromotionsObj) {
        selector = 7
        secondary = binding
        tertiary = coupon
        primary = context
        quaternary = promotions
    }

    /**
     * The type of arg depends on selector: a DynamicLink.Builder for 0 and 1, a nullable Bitmap
     * for 2 and a nullable File for 3 to 5. A mismatched argument fails the cast.
     */
    override fun invoke(arg: Any?) {
        when (selector) {
            0 -> {
                val shareBuilder = arg as DynamicLink.Builder
                shareBuilder.setLink(Uri.parse(secondary as String))

                val context = primary as Context

                // The domain prefix and the iOS bundle id come from string resources, so any
                // Context is enough for this branch.
                shareBuilder.setDomainUriPrefix(context.getString(R.string.deepDynamicLink))
                shareBuilder.androidParameters(DynamicLinkLambda(24))
                val iosBundle = context.getString(R.string.ios_bundle_identifier)
                shareBuilder.iosParameters(iosBundle, DynamicLinkLambda(25))
                shareBuilder.navigationInfoParameters(DynamicLinkLambda(26))
                shareBuilder.googleAnalyticsParameters(DynamicLinkLambda(27))

                // The note and userName slots serve here as the social preview title and
                // description, unchanged.
                val title = tertiary as String
                val description = quaternary as String
                shareBuilder.socialMetaTagParameters(SocialMetaTagLambda(16, title, description))
            }
            1 -> {
                val shareBuilder = arg as DynamicLink.Builder
                shareBuilder.setLink(Uri.parse(secondary as String))

                // Same builder setup as selector 0, but resources are read through primary, so the
                // caller must have passed the cart activity as context.
                val appCtx = primary as DynamicViewCartActivityKT

                shareBuilder.setDomainUriPrefix(appCtx.getString(R.string.deepDynamicLink))
                shareBuilder.androidParameters(DynamicLinkLambda(15))
                val iosBundleCart = appCtx.getString(R.string.ios_bundle_identifier)
                shareBuilder.iosParameters(iosBundleCart, DynamicLinkLambda(16))
                shareBuilder.navigationInfoParameters(DynamicLinkLambda(17))
                shareBuilder.googleAnalyticsParameters(DynamicLinkLambda(18))

                // Shared with the meta tag callback, which reads the finished text
                val description = Ref.ObjectRef<String>()
                // The base text is whatever getStringOrDefault gives for the cart description
                // resource and the session's deeplink message. That message is null when
                // getBrameTix returns null.
                val brameTix = SessionStore.getBrameTix()
                description.element = StringUtils.getStringOrDefault(R.string.share_cart_deep_description,
                    brameTix?.deeplinkMessage)

                val note = tertiary as String
                // A non-empty note swaps the base text for the note variant. With an empty note
                // the base text stays, and any #note placeholder is later replaced by nothing.
                if (note.isNotEmpty()) {
                    val brameTixForNote = SessionStore.getBrameTix()
                    description.element = StringUtils.getStringOrDefault(R.string.share_cart_deep_description_note,
                        brameTixForNote?.deeplinkNoteMessage)
                }

                // Placeholders are filled only after the text is chosen. For example, "Hi from
                // #username: #note #link" with a null userName and the note "milk" becomes "Hi
                // from : milk ".
                if (description.element.contains("#username", false)) {
                    description.element = description.element.replace("#username", quaternary as String? ?: "")
                }
                if (description.element.contains("#note", false)) {
                    description.element = description.element.replace("#note", note)
                }
                if (description.element.contains("#link", false)) {
                    description.element = description.element.replace("#link", "")
                }

                shareBuilder.socialMetaTagParameters(LambdaHandler(description, 9))
            }
            2 -> {
                val qr = arg as Bitmap?
                val activity = quaternary as ForwardOrderActivity
                val qrBinding = primary as QrCodeBinding

                // A non-null bitmap shows the container and sets the thumbnail. The subtitle then
                // gets its text and the colour string, with image_placeholder_background also
                // passed in.
                if (qr != null) {
                    ViewUtils.showView(qrBinding.qrContainer as RelativeLayout)
                    qrBinding.thumbnail.setImageBitmap(qr)
                    val subtitle = qrBinding.subtitleText
                    ViewHelper.setTextOrHide(subtitle, secondary as String)
                    ViewHelper.setTextColorOrStyle(subtitle, tertiary as String, R.color.image_placeholder_background)
                } else {
                    // A null bitmap notifies the activity, hides the container and records a
                    // non-fatal exception in Crashlytics.
                    activity.onError()
                    ViewUtils.hideView(qrBinding.qrContainer as RelativeLayout)
                    FirebaseCrashlytics.getInstance()
                        .recordException(Exception("QRCode Bitmap Empty"))
                }
            }
            3 -> {
                val splashFile = arg as File?
                val splashActivity = tertiary as SplashActivity

                if (splashFile != null) {
                    // Step 3 fetches the logo from the stored URL into DirectorySplashLogo. It
                    // passes showStockImage and a step 4 action built from the file step 5
                    // received and this step's file.
                    val fn = splashActivity::showStockImage
                    val nextAction = DeepLinkPromoAction(
                        splashActivity,
                        quaternary as File,
                        primary as SplashImageConfigurationObj,
                        splashFile
                    )
                    FileCache.getCachedFile(splashActivity, "DirectorySplashLogo", secondary as String, fn, nextAction)
                } else {
                    // A null file stops the chain here, so no logo fetch happens.
                    splashActivity.hideSplashViews()
                }
            }
            4 -> {
                val splashFile = arg as File?
                val splashActivity = secondary as SplashActivity
                if (splashFile != null) {
                    // splashViews may be null, in which case showSplashImage gets a null image
                    // view.
                    val sv = splashActivity.splashViews
                    val splashImageView = if (sv != null) sv.splashImage else null
                    val cfg = quaternary as SplashImageConfigurationObj
                    val type = cfg.backgroundType
                    // The callback gets the file step 3 received, through primary, and the file
                    // this step received, through arg.
                    val callback = SplashImageCallback(splashActivity, primary as File, cfg, splashFile, 10)
                    // Shows the file first received by step 5, carried here in tertiary, using the
                    // background type from the configuration.
                    splashActivity.showSplashImage(tertiary as File, splashImageView, type, callback)
                } else {
                    splashActivity.hideSplashViews()
                }
            }
            5 -> {
                val overlayFile = arg as File?
                val splashActivity = quaternary as SplashActivity
                if (overlayFile != null) {
                    // Step 3 is built from the logo URL and the file this step received. The
                    // overlay is then fetched from the stored URL into DirectorySplashOverlay,
                    // with showStockImage and step 3 passed as callbacks.
                    val fn = splashActivity::showStockImage
                    val nextAction = DeepLinkPromoAction(
                        splashActivity,
                        secondary as String,
                        overlayFile,
                        primary as SplashImageConfigurationObj
                    )
                    FileCache.getCachedFile(splashActivity, "DirectorySplashOverlay", tertiary as String, fn, nextAction)
                } else {
                    // As in the other splash steps, a missing file hides the splash views and ends
                    // the chain.
                    splashActivity.hideSplashViews()
                }
            }
        }
    }
}
