package app.deeplink

/**
 * The click callback of a product image (QuaretiaAdapter): a four-argument function taking the
 * SKU, the listing response, the product listener and the cross-selling flag (e.g.
 * app.banner2.ProductActionFunction, app.cart4.ProductActionLambda).
 */
typealias DeepLinkCallback = (Any?, Any?, Any?, Any?) -> Any?
