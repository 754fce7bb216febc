/*
 * Carries an otp and a shipmentId, each defaulting to an empty string.
 */
package `in`.dmart.dataprovider.model.qrDataModel

data class QrDataModel( var otp: String? = "", var shipmentId: String? = "")
