package `in`.dmart.notifications

import java.net.HttpURLConnection
import java.net.URL

/** Reads the backend stand-in the way the app's server would be read (a page, an inbox read mark). */
object NotificationTestData {
    val base = "http://127.0.0.1:" + Integer.getInteger("dmart.backendPort", stubs.backend.Backend.PORT) + "/"

    /** A dynamic link to a redirect: the splash opens deepLink/<base64 of actionUrl, heading, timeToLive>. */
    fun redirect(actionUrl: String) = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(
        "https://dmart.page.link/?link=" + android.net.Uri.encode(redirectUrl(actionUrl))))

    fun redirectUrl(actionUrl: String) = "https://www.dmart.in/deepLink/" + java.util.Base64.getEncoder().encodeToString(
        """{"actionUrl":"$actionUrl","heading":"DMart","timeToLive":"${System.currentTimeMillis() + 3600000}"}""".toByteArray())

    /** Has the backend make a short link to url, as the app asks it to when sharing. */
    fun shortLink(url: String): String {
        stubs.backend.Backend.get()
        val c = URL(base + "v1/secure/dlinks/create").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.outputStream.write("""{"originalUrl":"$url","expiryDate":"${System.currentTimeMillis() + 3600000}"}""".toByteArray())
        return Regex("\"shortUrl\":\"([^\"]+)\"").find(c.inputStream.bufferedReader().readText())!!.groupValues[1]
    }

    /** Signs in after the start (mobile number, then the OTP the SMS brings), then opens a product from a shared product link. */
    fun openProductSignedIn(d: `in`.dmart.AppDriver, productId: String): `in`.dmart.dpdp.DynamicProductDetailActivity {
        d.start()
        d.follow(`in`.dmart.home.HomeActivity::class.java)
        val login = d.open(android.content.Intent(d.current, `in`.dmart.login.LoginActivity::class.java)) as `in`.dmart.login.LoginActivity
        login.loginBinding.mobileInput.setText("9876543210")
        d.click(login.loginBinding.loginButton)
        val otp = d.follow(`in`.dmart.userVerification.UserLoginVerification::class.java)
        otp.timeTickReceiver.onReceive(otp, android.content.Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED").putExtras(android.os.Bundle().apply {
            putParcelable("com.google.android.gms.auth.api.phone.EXTRA_STATUS", com.google.android.gms.common.api.Status.RESULT_SUCCESS)
            putString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "123456 is your OTP")
        }))
        // signed in, the app fetches the user's features (sharing among them)
        d.waitFor { app.pref.SharedPrefs.getString("isShareProductEnable", "isShareProductEnable", null) != null }
        d.start(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(
            "https://dmart.page.link/?link=" + android.net.Uri.encode("https://www.dmart.in/pdp/$productId"))))
        return d.follow(`in`.dmart.dpdp.DynamicProductDetailActivity::class.java, 40000)
    }

    /** An installed app that takes shared text (the share sheet offers it). */
    fun installShareApp() {
        val pm = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().packageManager)
        val share = android.content.ComponentName("com.example.chat", "com.example.chat.Share")
        pm.addActivityIfNotPresent(share)
        pm.addIntentFilterForActivity(share, android.content.IntentFilter(android.content.Intent.ACTION_SEND).apply {
            addCategory(android.content.Intent.CATEGORY_DEFAULT)
            addDataType("text/plain")
        })
    }

    /** Why the share button isn't shown (for a failing test's message). */
    fun shareState(pdp: `in`.dmart.dpdp.DynamicProductDetailActivity) = listOf(
        pdp.videoWidgets?.size, shareButton(pdp)?.visibility, pdp.videoWidgets?.firstOrNull()?.sliderData?.isItemShareable,
        address.session.DmUiHelper.getLinkMaster()?.appLinks?.isPDPShareEnabled,
        app.pref.SharedPrefs.getString("isShareProductEnable", "isShareProductEnable", null),
        app.pref.SharedPrefs.getObject("logindata", "logindata", `in`.dmart.dataprovider.model.login.receive.LoginData::class.java) != null,
    ).toString()

    /** The product page's share button (its gallery's footer), shown when sharing is on for the user. */
    fun shareButton(pdp: `in`.dmart.dpdp.DynamicProductDetailActivity) = pdp.videoWidgets?.firstOrNull()?.binding?.footerLayout

    fun get(path: String): String {
        stubs.backend.Backend.get()
        val c = URL(base + path).openConnection() as HttpURLConnection
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    /** The inbox answers a notification's isRead from the read marks the backend keeps. */
    fun isRead(type: String, id: String): Boolean =
        Regex("\"notificationId\":\"$id\"[^}]*\"isRead\":\"true\"").containsMatchIn(get("v4/inbox?inboxType=$type"))
}
