package account

import app.pref.SharedPrefs

/** The stored user type ("user_type" in DMART_PREF, "0" when none) as a number. */
object UserTypeHelper {
    @JvmStatic
    fun getUserType(): Int = SharedPrefs.getString("DMART_PREF", "user_type", "0")?.trim()?.toIntOrNull() ?: 0
}
