package `in`.dmart.dataprovider.model.accountDelete

/**
 * The reply to a confirmed account deletion; callers read nothing from it.
 */
class AccountDeleteResponse
