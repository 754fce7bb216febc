package `in`.dmart.dataprovider.model.applinks

/**
 * The contentData block of an app link request and of a fetched link. Nothing in the app sets or
 * reads a field of it, so it is sent as an empty object.
 */
class ContentData
