package `in`.dmart.notifications

import java.net.HttpURLConnection
import java.net.URL

/** Reads the backend stand-in the way the app's server would be read (a page, an inbox read mark). */
object NotificationTestData {
    val base = "http://127.0.0.1:" + Integer.getInteger("dmart.backendPort", stubs.backend.Backend.PORT) + "/"

    /** A dynamic link to a redirect: the splash opens deepLink/<base64 of actionUrl, heading, timeToLive>. */
    fun redirect(actionUrl: String) = android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(
        "https://dmart.page.link/?link=" + android.net.Uri.encode("https://www.dmart.in/deepLink/" + java.util.Base64.getEncoder().encodeToString(
            """{"actionUrl":"$actionUrl","heading":"DMart","timeToLive":"${System.currentTimeMillis() + 3600000}"}""".toByteArray()))))

    fun get(path: String): String {
        stubs.backend.Backend.get()
        val c = URL(base + path).openConnection() as HttpURLConnection
        return (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
    }

    /** The inbox answers a notification's isRead from the read marks the backend keeps. */
    fun isRead(type: String, id: String): Boolean =
        Regex("\"notificationId\":\"$id\"[^}]*\"isRead\":\"true\"").containsMatchIn(get("v4/inbox?inboxType=$type"))
}
