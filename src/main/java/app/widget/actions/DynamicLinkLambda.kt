/*
 * Maps a numeric kind to one fixed action on a single argument, so one class can stand in for many
 * small callbacks. Kinds 0–7, 11 and 14 read an id or type string from a model object, and kinds
 * 8, 9 and 15–27 configure a remote-config or dynamic-link builder that is passed in. The kind
 * fixes what the argument must be, so pairing a kind with any other object throws a
 * ClassCastException. Results come back as Any?, leaving callers to cast.
 */
package app.widget.actions

import app.text.StringUtils
import android.net.Uri
import app.errors.AppUtils
import address.session.DmUiHelper as SessionHelper
import com.bumptech.glide.SharedAppState
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import `in`.dmart.R
import `in`.dmart.dataprovider.model.apps.AppsItem
import `in`.dmart.dataprovider.model.dpdp.ProductSKU
import `in`.dmart.dataprovider.model.orders.ShipmentsAllowedForCancellation
import `in`.dmart.dataprovider.model.orders.SlotInfo
import `in`.dmart.dataprovider.model.promotions.PromotionListItem
import `in`.dmart.dataprovider.model.promotions.PromotionsObj
import `in`.dmart.dataprovider.model.slotSelection.ShipModeData
import `in`.dmart.dataprovider.model.slotSelection.fetchSlots.Shipment

/** Single-argument callback whose body is chosen by [kind]. */
class DynamicLinkLambda(@JvmField val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?) = when (kind) {
        // The id branches turn a missing field into "", never null, so callers can use the result
        // without null checks.
        0 -> (p1 as PromotionsObj).promoUniqueId ?: ""
        1 -> (p1 as Shipment).shipmentId ?: ""
        2 -> (p1 as ShipmentsAllowedForCancellation).shipmentId ?: ""
        // Only null is replaced; an empty or blank string passes through unchanged.
        3 -> (p1 as String?) ?: ""
        4 -> (p1 as Shipment).shipmentType ?: ""
        5 -> (p1 as Shipment).shipmentType ?: ""
        6 -> ((p1 as ShipModeData).type ?: "")
        7 -> (p1 as SlotInfo).shipmentId ?: ""
        // Kinds 8 and 9 behave the same: they apply the shared fetch interval from AppUtils and
        // return Unit, not the builder.
        8 -> { (p1 as FirebaseRemoteConfigSettings.Builder).setMinimumFetchIntervalInSeconds(AppUtils.minFetchIntervalSeconds); Unit }
        11 -> (p1 as ProductSKU).skuUniqueID ?: ""
        9 -> { (p1 as FirebaseRemoteConfigSettings.Builder).setMinimumFetchIntervalInSeconds(AppUtils.minFetchIntervalSeconds); Unit }
        10 -> Unit
        // Unlike the other id branches, this one accepts a null item and gives "".
        14 -> (p1 as PromotionListItem?)?.promoUniqueId ?: ""
        16 -> { (p1 as DynamicLink.IosParameters.Builder).setAppStoreId("YOUR_APP_STORE_ID"); Unit }
        18 -> { (p1 as DynamicLink.GoogleAnalyticsParameters.Builder).setMedium("Social").setContent("Acme Content").setCampaign("Share Cart").setSource("Android").setTerm("Term"); Unit }
        17 -> { (p1 as DynamicLink.NavigationInfoParameters.Builder).setForcedRedirectEnabled(false); Unit }
        // The share-cart minimum version comes from session config. A null or empty value falls
        // back to the share_cart_min_version string resource; a value that is no number gives 1205,
        // as the share-item path does.
        15 -> {
            (p1 as DynamicLink.AndroidParameters.Builder).setMinimumVersion(
                SessionHelper.getBrameTix()?.brameTixMinVersion.let { if (it == null || StringUtils.lengthOf(it) == 0) SharedAppState.application?.getString(R.string.share_cart_min_version) ?: "" else it }.let { StringUtils.trimmed(it).toString().toIntOrNull() ?: 1205 }
            )
            Unit
        }
        20 -> { (p1 as DynamicLink.IosParameters.Builder).setAppStoreId("YOUR_APP_STORE_ID"); Unit }
        21 -> { (p1 as DynamicLink.NavigationInfoParameters.Builder).setForcedRedirectEnabled(false); Unit }
        19 -> { (p1 as DynamicLink.AndroidParameters.Builder).setMinimumVersion(1205); Unit }
        // Title and description each pass a string resource and the session referral's social meta
        // value to AppUtils.getStringOrDefault. The image URL is set only when emptyIfBlank leaves
        // a non-empty string. The branch then returns the builder from setImageUrl, or Unit when
        // no image was set.
        23 -> (p1 as DynamicLink.SocialMetaTagParameters.Builder).setTitle(AppUtils.getStringOrDefault(R.string.referral_social_meta_title, SessionHelper.getReferral()?.socialMetaTagParameters?.title)).setDescription(AppUtils.getStringOrDefault(R.string.referral_social_meta_description, SessionHelper.getReferral()?.socialMetaTagParameters?.description)).run {
            AppUtils.emptyIfBlank(SessionHelper.getReferral()?.socialMetaTagParameters?.imageUrl).let { if (!StringUtils.isEmpty(it)) this.setImageUrl(Uri.parse(it)) }
        }
        24 -> {
            (p1 as DynamicLink.AndroidParameters.Builder).setMinimumVersion(try {
                // The session value is trimmed before the emptiness test, so "  " falls back to
                // the share_item_sdk_version resource, whereas kind 15 keeps "  " and ends at
                // 1205. A missing resource gives "", which yields 1205 at once; "12a" makes
                // parseInt throw, and the catch gives 1205.
                SessionHelper.getBrameTix()?.minimumVersionForShareItem.let { if (it == null || StringUtils.trimmed(it).toString().isEmpty()) SharedAppState.application?.getString(R.string.share_item_sdk_version) ?: "" else it }.let { if (it.isNotEmpty()) Integer.parseInt(StringUtils.trimmed(it).toString()) else 1205 }
            } catch (e: Exception) {
                1205
            })
            Unit
        }
        // Kinds 18, 22 and 27 differ only in their analytics values: kind 22 sets every field to
        // "Referral", while 18 and 27 differ only in the campaign.
        22 -> { (p1 as DynamicLink.GoogleAnalyticsParameters.Builder).setMedium("Referral").setContent("Referral").setCampaign("Referral").setSource("Referral").setTerm("Referral"); Unit }
        27 -> { (p1 as DynamicLink.GoogleAnalyticsParameters.Builder).setMedium("Social").setContent("Acme Content").setCampaign("Share Product").setSource("Android").setTerm("Term"); Unit }
        25 -> { (p1 as DynamicLink.IosParameters.Builder).setAppStoreId("YOUR_APP_STORE_ID"); Unit }
        26 -> { (p1 as DynamicLink.NavigationInfoParameters.Builder).setForcedRedirectEnabled(false); Unit }
        28 -> Unit
        else -> (p1 as AppsItem).id
    }
}
