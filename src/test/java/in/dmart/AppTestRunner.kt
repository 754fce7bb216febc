package `in`.dmart

import org.junit.runners.model.InitializationError
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.net.JarURLConnection
import java.util.jar.JarFile

/**
 * RobolectricTestRunner for tests that draw screens (@GraphicsMode(NATIVE)). The native graphics
 * load the system fonts from the classpath resource "fonts/", and the app's own package `fonts`
 * (fonts.FontLoader) puts a target/classes/fonts/ directory, without any font, ahead of
 * Robolectric's font jar: the font map then fails ("family is null"). This runner first copies
 * Robolectric's fonts into target/test-classes/fonts/, which comes before target/classes.
 */
class AppTestRunner(testClass: Class<*>) : RobolectricTestRunner(testClass) {
    companion object {
        init {
            try {
                copyFonts()
            } catch (e: Exception) {
                System.err.println("AppTestRunner: fonts not copied: $e")
            }
        }

        @Throws(InitializationError::class)
        private fun copyFonts() {
            val loader = AppTestRunner::class.java.classLoader
            val testClasses = File(AppTestRunner::class.java.protectionDomain.codeSource.location.toURI())
            val target = File(testClasses, "fonts")
            if (File(target, "fonts.xml").exists()) return
            val jarUrl = loader.getResources("fonts/").toList().firstOrNull { it.protocol == "jar" } ?: return
            val jar: JarFile = (jarUrl.openConnection() as JarURLConnection).jarFile
            for (entry in jar.entries()) {
                if (!entry.name.startsWith("fonts/") || entry.isDirectory) continue
                val out = File(testClasses, entry.name)
                out.parentFile.mkdirs()
                jar.getInputStream(entry).use { input -> out.outputStream().use { input.copyTo(it) } }
            }
        }
    }
}
