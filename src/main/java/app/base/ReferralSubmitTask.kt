package app.base

import api.ApiManager
import app.dispatch.DynamicWidgetHolder
import app.pref.SharedPrefs
import `in`.dmart.dataprovider.model.login.receive.LoginData
import `in`.dmart.dataprovider.model.refer.apply.ReferralApplyRequest
import `in`.dmart.dataprovider.model.refer.validity.ReferralValidityRequest
import kotlinx.coroutines.delay
import network.ApiErrorCodes

/**
 * Sends the referral to the backend: a validation request for a guest user,
 * an apply request for a logged-in user.
 */
suspend fun BaseActivity.referralSubmitTask(referralId: String?) {
    // Add a small delay before handling the referral
    delay(500)

    val presenter = this.presenter ?: return

    // Return if empty
    if (referralId.isNullOrBlank()) return

    // Reset the stored referral if referrals are not enabled
    if (!app.errors.AppUtils.isReferralEnabled()) {
        // Clear the pending referral and its shown flag, so it starts fresh if referrals are
        // enabled later.
        SharedPrefs.putString("referralId", null)
        SharedPrefs.putString(referralId, null)
        SharedPrefs.putBoolean("referralShown|" + referralId, false)
        return
    }

    // Save referralId to temporary store
    SharedPrefs.putString("referralId", referralId)

    val loginData = SharedPrefs.getObject("logindata", "logindata", LoginData::class.java)
    
    // With no stored login data the referral is only validated. Otherwise it is applied to the
    // logged-in account.
    if (loginData == null) {
        // No login: validate only if the dialog was not shown yet for this referralId
        val hasShown = SharedPrefs.getBoolean("DMART_PREF", "referralShown|" + referralId)
        // The validity callback sets this flag once a result arrives, so a guest is checked once
        // per referralId.
        if (!hasShown) {
            val callback = ReferralDialogCallback(0, presenter!!, referralId)
            
            // The referralId is expected as "shopId|plateId". Any segments after the second are
            // ignored. If either part is blank, no request is sent; for example, "12|" sends
            // nothing.
            val s = referralId.split("|")
            if (s.size > 1 && !s[0].isBlank() && !s[1].isBlank()) {
                val shopId = s[0]
                val plateId = s[1]

                val requestBody = ReferralValidityRequest(shopId, plateId)
                val widgetHolder = DynamicWidgetHolder(
                    callback,
                    shopId,
                    plateId,
                    27
                )
                
                val requestCode = ApiErrorCodes.requestCode()
                ApiManager.enqueueCall(ApiManager.getApi(false).validateReferralCode(requestBody), widgetHolder, requestCode)
            }
        }
    } else {
        // User is logged in, apply referral
        val callback = ReferralDialogCallback(1, presenter!!, referralId)

        // Same "shopId|plateId" split and blank checks as the guest branch above.
        val s = referralId.split("|")
        if (s.size > 1 && !s[0].isBlank() && !s[1].isBlank()) {
            val shopId = s[0]
            val plateId = s[1]

            val requestBody = ReferralApplyRequest(shopId, plateId)
            val widgetHolder = DynamicWidgetHolder(
                callback,
                shopId,
                plateId,
                26
            )
        
        val requestCode = ApiErrorCodes.requestCode()
        ApiManager.enqueueCall(ApiManager.getApi(true).applyRefferalCode(requestBody), widgetHolder, requestCode)
        }
    }
}
