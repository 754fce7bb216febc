/*
 * Handles the share tap and the key-features taps of an image and video slider widget, chosen by
 * kind. Kind 0 reads the PDP share flag from the link config. Flag 1 builds a short Firebase
 * Dynamic Link to the product, with title and image as social preview. Flag 2 encodes redirection
 * details into a deep link and asks the backend to generate a link with an expiry. Each path hands
 * its result to callback objects that wrap the tapped view. Kind 1 opens the key features when
 * they are closed and closes them otherwise. Any other kind only closes them.
 */
package app.pdp

import `in`.dmart.dataprovider.model.applinks.ContentData

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.animation.OvershootInterpolator
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.shortLinkAsync
import com.google.firebase.dynamiclinks.ktx.socialMetaTagParameters
import com.google.firebase.ktx.Firebase
import com.google.android.play.core.appupdate.SharedHelpers
import app.base.BaseActivity
import app.callbacks.TaskListenerAdapter
import R.MultiCallback
import address.session.DmUiHelper
import app.dispatch2.ActionRunner
import app.pincode2.MultiActionCallback
import address.listing.viewmodel.PincodeCallbacks
import api.ApiManager
import app.text.StringUtils
import app.view.navigation.ActivityBackHelper
import com.google.gson.Gson
import utils.EncodingUtils
import `in`.dmart.R
import `in`.dmart.dataprovider.model.applinks.AppLinksMetadata
import `in`.dmart.dataprovider.model.applinks.create.DeepLinkRequest
import `in`.dmart.dataprovider.model.redirection.RedirectionDetails

class ShareClickListener(
    private val holder: ImageVideoSliderWidget,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val binding2 = holder
                val b = DmUiHelper.getLinkMaster()
                val pdpShareEnabled = b?.appLinks?.isPDPShareEnabled
                // The flag is parsed as an int with 0 as the default, and a null or empty flag is
                // passed as an empty string. 1 picks the dynamic-link path, 2 the server path, and
                // anything else does nothing.
                when (SharedHelpers.toIntOrDefault(
                    0,
                    if (pdpShareEnabled == null || StringUtils.lengthOf(pdpShareEnabled) <= 0) "" else pdpShareEnabled
                )) {
                    1 -> {
                        val context = view.context
                        val sliderData = binding2.sliderData
                        val productId = sliderData?.productId
                        val productTitle = sliderData?.productTitle
                        val imageUrl = binding2.imageUrl
                        val callback = PdpShareHandler(view)
                        // If context, id, title or image URL is missing, sharing is skipped
                        // without any message.
                        if (context != null && productId != null && productTitle != null && imageUrl != null) {
                            // Product id 123 gives the share prefix, then the trimmer string, then
                            // "pdp/123".
                            val deepLinkUrl =
                                context.getString(R.string.share_dynamic_deep_link) + context.getString(R.string.message_end_trimmer) + "pdp/" + productId
                            // The loading dialog is dismissed only when the view's context is
                            // itself a BaseActivity.
                            if (view.context is BaseActivity)
                                (view.context as BaseActivity).dismissLoadingDialog()
                            // The unguessable suffix makes Firebase issue a long random path
                            // instead of the shortest one available.
                            val shareDeeplinkDynamicTask = Firebase.dynamicLinks.shortLinkAsync(
                                ShortDynamicLink.Suffix.UNGUESSABLE
                            ) {
                                link = Uri.parse(deepLinkUrl)
                                domainUriPrefix = context.getString(R.string.share_dynamic_deep_link)
                                socialMetaTagParameters {
                                    setTitle(productTitle)
                                    setImageUrl(Uri.parse(imageUrl))
                                }

                            }
                            // Success passes through MultiCallback kind 3, which wraps
                            // MultiActionCallback kind 4. Failure goes to TaskListenerAdapter kind
                            // 7. Each of them gets the share handler, the context and the product
                            // id.
                            shareDeeplinkDynamicTask.addOnSuccessListener(MultiCallback(
                                MultiActionCallback(
                                    callback,
                                    context,
                                    productId,
                                    4
                                ),
                                3
                            )

                            ).addOnFailureListener(
                                TaskListenerAdapter(
                                    callback,
                                    context,
                                    productId,
                                    7
                                )
                            )
                        } }
                    2 -> {
                        val context2 = view.context
                        val sliderData2 = binding2.sliderData
                        val productId2 = sliderData2?.productId
                        val productTitle2 = sliderData2?.productTitle
                        val productSeo2 = sliderData2?.seoTokenNtk
                        val imageUrl2 = binding2.imageUrl
                        val callback2 = ActivityBackHelper(view)
                        // This path also needs the product's SEO token.
                        if (context2 != null && productId2 != null && productTitle2 != null && imageUrl2 != null && productSeo2 != null) {
                            val currentTimestamp = System.currentTimeMillis()
                            val master = DmUiHelper.getLinkMaster()
                            // A missing or empty TTL falls back to the default_pdp_ttl resource,
                            // or to an empty string when no application is set.
                            var pdpTtl = master?.appLinks?.pdpTTL
                            if (pdpTtl == null || StringUtils.lengthOf(pdpTtl) == 0) {
                                pdpTtl = com.bumptech.glide.SharedAppState.application?.getString(R.string.default_pdp_ttl) ?: ""
                            }
                            // The TTL text becomes milliseconds, with the constant as fallback. A
                            // TTL of 86400000 read at time 1000 gives an expiry of 86401000.
                            val ttl: Long = SharedHelpers.toLongOrDefault(pdpTtl, 31556952000L)
                            val expirationTimestamp = currentTimestamp + ttl

                            // Product 42 with SEO token rice gives the paths "/pdp/42" and
                            // "/product/rice". The title fills three of the slots, and the expiry
                            // goes in as text.
                            val redirectionDetails = RedirectionDetails(
                                "",
                                productTitle2,
                                "/pdp/" + productId2,
                                productTitle2,
                                expirationTimestamp.toString(),
                                productTitle2,
                                "/product/" + productSeo2
                            )
                            // The details travel in the URL, after deepLink/, as Base64 of their
                            // Gson JSON.
                            val encodedDeepLink = EncodingUtils.encodeBase64(
                                Gson().toJson(
                                    redirectionDetails
                                )
                            )

                            val deepLinkUrl =
                                "${context2.getString(R.string.share_dynamic_deep_link)}${context2.getString(R.string.message_end_trimmer)}deepLink/${encodedDeepLink}"

                            if (view.context is BaseActivity) {
                                (view.context as BaseActivity).dismissLoadingDialog()
                            }

                            // The description is the configured deeplinkTitle unless that is
                            // empty. Next comes the default_description_deep_link resource, and
                            // last an empty string.
                            val linkParams =
                                AppLinksMetadata(
                                    imageUrl2,
                                    DmUiHelper.getBrameTix()?.deeplinkTitle?.takeUnless { StringUtils.lengthOf(it) == 0 }
                                        ?: com.bumptech.glide.SharedAppState.application?.getString(R.string.default_description_deep_link)
                                        ?: "",
                                    productTitle2
                                )

                            // The request carries the same expiry text as the redirection details,
                            // so both hold one expiry.
                            val requestBody = DeepLinkRequest(
                                expiryDate = expirationTimestamp.toString(),
                                metadata = linkParams,
                                contentData = ContentData(),
                                originalUrl = deepLinkUrl
                            )

                            // The request goes to the API from getApi(true). PincodeCallbacks kind
                            // 1 holds ActionRunner kind 17 and MultiActionCallback kind 5. Both
                            // wrap the back-helper handler together with the context and the
                            // product id.
                            ApiManager.enqueueCall(
                                ApiManager.getApi(true).generateDeepLink(requestBody), PincodeCallbacks(
                                    1,
                                    ActionRunner(
                                        callback2,
                                        context2,
                                        productId2,
                                        17
                                    ),
                                    MultiActionCallback(
                                        callback2,
                                        context2,
                                        productId2,
                                        5
                                    )
                                ), 0
                            )
                        } }
                    else -> {
                    } }
            }
            1 -> {
                val binding2 = holder
                if (!binding2.keyFeaturesShown) {
                    binding2.binding?.run {
                        val context = root.context
                        app.errors.AppUtils.show(discountText)

                        // Each opening sets a new SwipeTouchListener, which replaces the earlier
                        // one.
                        binding2.binding?.discountText?.setOnTouchListener(
                            SwipeTouchListener(
                                binding2
                            ))

                        // Both views slide back to 0 over 500 ms with a mild overshoot, starting
                        // from the negative offset that AnimationRunnable kind 1 gives them.
                        discountText.animate()
                            .translationX(0f)
                            .setDuration(500L)
                            .setInterpolator(OvershootInterpolator(0.7f))
                        scrollContent.animate()
                            .translationX(0f)
                            .setDuration(500L)
                            .setInterpolator(OvershootInterpolator(0.7f))
                            .withStartAction(AnimationRunnable(this, 4))

                        // The flag is set before the animation ends, so a tap during the animation
                        // already takes the closing branch.
                        binding2.keyFeaturesShown = true
                        detailsLayout.isClickable = true

                        // The event is logged only when keyFeaturesDeferred was already true
                        // before this opening; the line below sets it on every opening.
                        if (binding2.keyFeaturesDeferred) {
                            val bundle = Bundle()
                            bundle.putString("productName", binding2.sku?.name)
                            bundle.putString("productVariant", binding2.sku?.variantTextValue)
                            bundle.putString("productId", binding2.sku?.skuUniqueID)
                            SharedHelpers.logEventWithMask(
                                context,
                                null,
                                null,
                                "Key_Feature_Open",
                                bundle,
                                102
                            )
                        }
                        binding2.keyFeaturesDeferred = true
                    }
                } else {
                    binding2.hideKeyFeatures()
                }
            }
            else -> {
                // Any kind other than 0 and 1 closes the key features without checking
                // keyFeaturesShown.
                holder.hideKeyFeatures() } } } }
