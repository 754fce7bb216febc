package screens

/**
 * Told the result of a referral request: the referral code and source it was sent with, the title
 * and message to show, and whether it failed.
 */
interface ReferralResultListener {
    fun onResult(code: String?, source: String?, title: String?, message: String?, isError: Boolean)
}
