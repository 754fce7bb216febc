package `in`.dmart.dataprovider.model.notificationpanel

/**
 * The reply to an inbox update; callers read nothing from it.
 */
class NotificationUpdateResponse
