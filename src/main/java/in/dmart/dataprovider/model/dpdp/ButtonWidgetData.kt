/*
 * Maps a JSON object through Gson into settings for a button widget. It holds text, colour and
 * image-URL strings for the cart, notify-me and plus/minus controls, you-pay and you-save amounts,
 * an SKU id, an unavailable label and a nested ProductSKU. Values stay raw strings and nothing is
 * parsed here.
 */
package `in`.dmart.dataprovider.model.dpdp

import com.google.gson.annotations.SerializedName

/**
 * Each SerializedName key matches its property name, so renaming a property leaves the JSON key
 * unchanged. Every field defaults to null, so a key missing from the JSON leaves that field null.
 */
data class ButtonWidgetData (
    @SerializedName("cartBtnTextColor")		var cartBtnTextColor    : String?            = null,
    @SerializedName("cartBtnText")         var cartBtnText         : String?            = null,
    @SerializedName("notifyMeTextColor")   var notifyMeTextColor   : String?            = null,
    @SerializedName("notifyMeBgColor")     var notifyMeBgColor     : String?            = null,
    @SerializedName("plusMinusTextColor")  var plusMinusTextColor  : String?            = null,
    @SerializedName("productSku")          var productSku          : ProductSKU?        = null,
    @SerializedName("notifyMeTxt")         var notifyMeTxt         : String?            = null,
    @SerializedName("plusMinusBgColor")    var plusMinusBgColor    : String?            = null,
    @SerializedName("youSaveTextColor")    var youSaveTextColor    : String?            = null,
    @SerializedName("notifyMeImgUrl")      var notifyMeImgUrl      : String?            = null,
    @SerializedName("youPayTextColor")     var youPayTextColor     : String?            = null,
    @SerializedName("cartBtnBgColor")      var cartBtnBgColor      : String?            = null,
    @SerializedName("cartBtnImgUrl")       var cartBtnImgUrl       : String?            = null,
    @SerializedName("youSaveAmount")       var youSaveAmount       : String?            = null,
    @SerializedName("youPayAmount")        var youPayAmount        : String?            = null,
    @SerializedName("skuId")               var skuId               : String?            = null,
    @SerializedName("unavailableText")     var unavailableText     : String?            = null
)
