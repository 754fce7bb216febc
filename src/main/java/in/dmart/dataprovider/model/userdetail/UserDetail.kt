/*
 * Holds a user's profile and cart summary as read from JSON through Gson, where the aliased
 * JsonField annotation is Gson's SerializedName and sets each property's JSON key. Every property
 * is a mutable nullable var, so callers must null-check each value they read.
 */
package `in`.dmart.dataprovider.model.userdetail

import com.google.gson.annotations.SerializedName as JsonField

/**
 * Every constructor parameter has a default, so Kotlin emits a no-argument constructor and keys
 * missing from the JSON stay null. carttotalitem parses as a number, while carttotalamount and
 * isdeleteAccountEnabled stay strings.
 */
data class UserDetail(
    @JsonField("firstname")
    var firstname: String? = null,
    @JsonField("preferredPIN")
    var preferredPIN: String? = null,
    @JsonField("orderid")
    var orderid: String? = null,
    @JsonField("middlename")
    var middlename: String? = null,
    @JsonField("fcCode")
    var fcCode: String? = null,
    @JsonField("carttotalitem")
    var carttotalitem: Int? = null,
    @JsonField("favouritePUPId")
    var favouritePUPId: String? = null,
    @JsonField("userId")
    var userId: String? = null,
    @JsonField("lastname")
    var lastname: String? = null,
    @JsonField("emailVerified")
    var emailVerified: Boolean? = null,
    @JsonField("preferredStore")
    var preferredStore: String? = null,
    @JsonField("email1")
    var email1: String? = null,
    @JsonField("isdeleteAccountEnabled")
    var isdeleteAccountEnabled: String? = null,
    @JsonField("logonId")
    var logonId: String? = null,
    @JsonField("phone")
    var phone: String? = null,
    @JsonField("preferredArea")
    var preferredArea: String? = null,
    @JsonField("email")
    var email: String? = null,
    @JsonField("carttotalamount")
    var carttotalamount: String? = null
)
