/*
 * Error response read by Gson, with JSON keys mapped through the annotations; for example,
 * "error_code" fills errorType. It is Parcelable through @Parcelize, and every field has a
 * default, so missing keys leave statusCode 0 and the others null.
 */
package `in`.dmart.dataprovider.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as JsonName
import kotlinx.parcelize.Parcelize

@Parcelize
 data class ErrorBody(
     @JsonName("status")
     var statusCode:Int=0,
     @JsonName("timeSlot")
     var timeSlot :String?=null,
     @JsonName("message")
     var message :String?=null ,
     @JsonName("retryTime")
     var retryTime :String?=null ,
     @JsonName("error_code")
     var errorType :String?=null ,
     @JsonName("meta")
     var metaObject : ErrorMetaObject?=null ,
     @JsonName("pageTitle")
     var pageTitle : String?=null,
     @JsonName("pageSubTitle")
     var pageSubTitle : String?=null,
     @JsonName("pageBtnText")
     var pageBtnText : String?=null,
     @JsonName("infoMessage")
     var infoMessage : String?=null
    ):Parcelable
