package app.permission

/** Asked to request a runtime permission the app lacks (the notification permission on API 33+). */
fun interface PermissionCallback {
    fun onPermissionNeeded(permission: String)
}
