/*
 * Gson model for a home-page widget payload that holds an optional order status and an optional
 * emergency message, each as a nested data class. Every constructor parameter has a default, so
 * Kotlin generates a no-argument constructor that Gson can use, and any key missing from the JSON
 * stays null.
 */
package `in`.dmart.dataprovider.model.homepage_nordetra.emergencytextwidget

import com.google.gson.annotations.SerializedName

data class EmergencyTextWidgetData(

    @SerializedName("orderStatus") var orderStatus: OrderStatus? = null,
    @SerializedName("emergencyMessage") var emergencyMessage: EmergencyMessage? = null
){

    data class OrderStatus(
        @SerializedName("placedOn") var placedOn: String? = null,
        @SerializedName("orderAmount") var orderAmount: String? = null,
        @SerializedName("orderStatusTxt") var orderStatusTxt: String? = null,
        @SerializedName("orderid") var orderId: String? = null,
        @SerializedName("iconURL") var iconURL: String? = null,
        @SerializedName("x_paymentFailed") var xPaymentFailed: String? = null,
        @SerializedName("orderDescription") var orderDescription: String? = null,
        @SerializedName("paymenttype") var paymenttype: String? = null,
        @SerializedName("status") var status: String? = null
    ) {
        override fun toString(): String {
            // Prints every property in declaration order under its Kotlin name, so orderId appears
            // rather than the JSON key orderid.
            return "OrderStatus(placedOn=$placedOn, orderAmount=$orderAmount, orderStatusTxt=$orderStatusTxt, orderId=$orderId, iconURL=$iconURL, xPaymentFailed=$xPaymentFailed, orderDescription=$orderDescription, paymenttype=$paymenttype, status=$status)"
        }
    }


    data class EmergencyMessage(
        @SerializedName("css") var css: List<CssItem>? = null,
        @SerializedName("displayType") var displayType: String? = null,
        @SerializedName("hyperlinkText") var hyperlinkText: String? = null,
        @SerializedName("heading") var heading: String? = null,
        @SerializedName("actionUrl") var actionUrl: String? = null,
        @SerializedName("message") var message: String? = null
    ) {
        data class CssItem(
            @SerializedName("background")
            var background: String? = null,
            @SerializedName("textColor")
            var textColor: String? = null
        ) {
            override fun toString(): String {
                return "CssItem(background=$background, textColor=$textColor)"
            }
        }
        override fun toString(): String {
            // The css list prints each entry through CssItem.toString.
            return "EmergencyMessage(css=$css, displayType=$displayType, hyperlinkText=$hyperlinkText, heading=$heading, actionUrl=$actionUrl, message=$message)"
        }
    }
}
