package promo.offers

import androidx.lifecycle.ViewModel
import `in`.dmart.dataprovider.model.promotions.OfferDetailsObj

/**
 * State of the offers page that survives configuration changes: which offers may be listed.
 */
class PromoOffersViewModel : ViewModel() {
    /** An offer is listed when its details say something: a title or a description. */
    fun isValidOffer(details: OfferDetailsObj?): Boolean {
        if (details == null) return false
        return !details.offerTitle.isNullOrBlank() || !details.offerShortDescription.isNullOrBlank() ||
            !details.offerDescription.isNullOrBlank()
    }
}
