package app.launcher

import androidx.activity.result.ActivityResultLauncher

/** The notification panel's permission request launcher (it takes the permission name). */
typealias ResultLauncher = ActivityResultLauncher<String>
