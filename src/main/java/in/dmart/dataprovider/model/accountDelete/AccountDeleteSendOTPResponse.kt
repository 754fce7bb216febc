package `in`.dmart.dataprovider.model.accountDelete

/**
 * The reply to an account-deletion OTP request; callers read nothing from it.
 */
class AccountDeleteSendOTPResponse
