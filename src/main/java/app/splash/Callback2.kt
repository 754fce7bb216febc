package app.splash

/** The kind of a downloaded splash file; the ordinal picks the preference key its name is kept under. */
enum class Callback2 {
    TYPE_SPLASH_IMAGE,
    TYPE_SPLASH_OVERLAY,
    TYPE_SPLASH_LOGO,
    TYPE_HOME_LOGO
}
