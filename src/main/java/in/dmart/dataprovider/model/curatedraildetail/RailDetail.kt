/*
 * Serializable rail entry holding a title, a link and image URLs. The banner starts hidden and
 * actualPosition starts at zero.
 */
package `in`.dmart.dataprovider.model.curatedraildetail

import java.io.Serializable

data class RailDetail(
    var title: String? = null,
    var landingURL: String? = null,
    var iconURL: String? = null,
    var bannerUrl: String? = null,
    var isBannerVisible: Boolean = false,
    var actualPosition: Int = 0
) : Serializable
