// Library code (Glide's FactoryPools.Factory for the SHA-256 key digest container, kind 15 the other
// pool's object) that the build merged into MediaHelper (app/media/MediaHelper.kt) and that nothing in
// the app calls (no caller creates MediaHelper(15) or uses it as a pool factory); it stays here as it
// stood there, out of the build (build-excludes.txt).
package app.media

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

    override fun create(): Any {
        when (type) {
            15 -> {
                return y_2()
            }
            else -> {
                return try {
                    // Every Java platform must provide SHA-256, so this rethrow only fires on a
                    // broken runtime.
                    d1.f_2(MessageDigest.getInstance("SHA-256"))
                } catch (e: NoSuchAlgorithmException) {
                    throw RuntimeException(e)
                }
            }
        }
    }
