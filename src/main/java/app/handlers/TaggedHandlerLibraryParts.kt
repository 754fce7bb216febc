// Library code that the build merged into TaggedHandler (app/handlers/TaggedHandler.kt) and that nothing in the app
// calls; it stays here as it stood there, out of the build (build-excludes.txt).
package app.handlers

import android.content.ComponentName
import android.content.pm.PackageManager
import android.content.pm.ServiceInfo
import android.graphics.Rect
import android.os.BaseBundle
import android.util.Log
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import captions.CaptionCue
import captions.TimedCues
import com.google.android.datatransport.cct.CctBackendFactory
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery
import datasource.ContextSource
import datasource.HttpSourceFactory
import datasource.Source
import datasource.SourceFactory
import executors.CallbackExecutor
import fontcallbacks.FontCallback
import fonts.FontFailureRunnable
import fonts.FontResult
import insets.InsetsListener
import insets.SystemInsets
import insets.ViewInsets
import `j$`.util.DesugarCollections
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import pairs.PairHolder
import runnables.IndexedRunnable
import support.ArraySearch
import support.AtomicOutputStream
import com.google.android.exoplayer2.util.Assertions

    // Atomic file with a ".bak" backup next to it
    constructor(baseFile: File) {
        this.kind = 21
        this.payload = baseFile
        this.state = File(baseFile.path + ".bak")
    }

    constructor() {
        this.kind = 15
        this.payload = HashMap<Any?, Any?>()
    }

            14 -> {
                val httpFactory = HttpSourceFactory()
                this.payload = context.applicationContext
                this.state = httpFactory
            }

    // Gradient colours with their stop positions
    constructor(list: ArrayList<Int>, max: ArrayList<Float>) {
        this.kind = 9
        val size = list.size
        this.payload = IntArray(size)
        this.state = FloatArray(size)

        val colorArray = this.payload as IntArray
        val stops = this.state as FloatArray

        for (idx in 0 until size) {
            colorArray[idx] = list[idx]
            stops[idx] = max[idx]
        }
    }

    constructor(startColor: Int, endColor: Int) {
        this.kind = 9
        this.payload = intArrayOf(startColor, endColor)
        this.state = floatArrayOf(0f, 1f)
    }

    constructor(startColor: Int, centerColor: Int, endColor: Int) {
        this.kind = 9
        this.payload = intArrayOf(startColor, centerColor, endColor)
        this.state = floatArrayOf(0.0f, 0.5f, 1.0f)
    }

    constructor(viewPager: ViewPager) {
        this.kind = 10
        this.state = viewPager
        this.payload = Rect()
    }

    override fun nextEventIndex(timeUs: Long): Int {
        val currentStates = state as LongArray
        val index = ArraySearch.binarySearchCeil(currentStates, timeUs, false)
        return if (index >= currentStates.size) -1 else index
    }

    override fun eventTime(index: Int): Long {
        Assertions.checkArgument(index >= 0)
        val currentValues = state as LongArray
        Assertions.checkArgument(index < currentValues.size)
        return currentValues[index]
    }

    override fun createSource(): Source {
        val source = (state as HttpSourceFactory).createSource()
        val context = payload as Context
        return ContextSource(context, source)
    }

    override fun equals(other: Any?): Boolean {
        when (kind) {
            25 -> {
                var matches = false
                if (other is PairHolder) {
                    val first = payload as String?
                    if (other.first == first) {
                        val second = state as String?
                        if (other.second == second) {
                            matches = true
                        }
                    }
                }
                return matches
            }

            else -> return super.equals(other)
        }
    }

    fun backendFactory(name: String?): CctBackendFactory? {
        if (state as Map<*, *>? == null) {
            val context = payload as Context
            var metadata: BaseBundle?
            try {
                val packageManager = context.packageManager
                if (packageManager == null) {
                    Log.w("BackendRegistry", "Context has no PackageManager.")
                    metadata = null
                } else {
                    val serviceInfo: ServiceInfo? = packageManager.getServiceInfo(
                        ComponentName(context, TransportBackendDiscovery::class.java), 128
                    )
                    if (serviceInfo != null) {
                        metadata = serviceInfo.metaData
                    } else {
                        Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.")
                        metadata = null
                    }
                }
            } catch (e: PackageManager.NameNotFoundException) {
                Log.w("BackendRegistry", "Application info not found.")
                metadata = null
            }
            val backends: Map<*, *>
            if (metadata == null) {
                Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.")
                backends = Collections.emptyMap<Any?, Any?>()
            } else {
                val backendMap = HashMap<String, String>()
                for (key in metadata.keySet()) {
                    val value = metadata.get(key)
                    if (value is String && key.startsWith("backend:")) {
                        for (entry in value.split(",")) {
                            val trimmed = entry.trim()
                            if (trimmed.isNotEmpty()) {
                                backendMap[trimmed] = key.substring(8)
                            }
                        }
                    }
                }
                backends = backendMap
            }
            state = backends
        }

        val loaderString = (state as Map<*, *>)[name] as String?
        if (loaderString == null) {
            return null
        }

        try {
            return Class.forName(loaderString).asSubclass(CctBackendFactory::class.java)
                .getDeclaredConstructor().newInstance()
        } catch (e: ClassNotFoundException) {
            Log.w("BackendRegistry", "Class $loaderString is not found.", e)
        } catch (e: IllegalAccessException) {
            Log.w("BackendRegistry", "Could not instantiate $loaderString.", e)
        } catch (e: InstantiationException) {
            Log.w("BackendRegistry", "Could not instantiate $loaderString.", e)
        } catch (e: NoSuchMethodException) {
            Log.w("BackendRegistry", "Could not instantiate $loaderString", e)
        } catch (e: InvocationTargetException) {
            Log.w("BackendRegistry", "Could not instantiate $loaderString", e)
        }
        return null
    }

    override fun hashCode(): Int {
        return when (kind) {
            25 -> {
                val first = payload as String?
                val firstHash = first?.hashCode() ?: 0
                val second = state as String?
                firstHash xor (second?.hashCode() ?: 0)
            }

            else -> super.hashCode()
        }
    }

    @Synchronized
    fun immutableMap(): Map<*, *> {
        if (state as Map<*, *>? == null) {
            state = Collections.unmodifiableMap(HashMap(payload as HashMap<Any?, Any?>))
        }
        return state as Map<*, *>
    }

    override fun applyInsets(view: View, insets: SystemInsets): SystemInsets {
        val applied = ViewInsets.onApplyInsets(view, insets)
        if (applied.impl.isConsumed()) {
            return applied
        }

        val rect = payload as Rect
        rect.left = applied.left()
        rect.top = applied.top()
        rect.right = applied.right()
        rect.bottom = applied.bottom()

        val viewPager: ViewGroup = state as ViewPager
        val childCount = viewPager.childCount
        for (index in 0 until childCount) {
            val childInsets = ViewInsets.dispatchApplyInsets(viewPager.getChildAt(index), applied)
            rect.left = Math.min(childInsets.left(), rect.left)
            rect.top = Math.min(childInsets.top(), rect.top)
            rect.right = Math.min(childInsets.right(), rect.right)
            rect.bottom = Math.min(childInsets.bottom(), rect.bottom)
        }

        return applied.replaceInsets(rect.left, rect.top, rect.right, rect.bottom)
    }

    override fun cuesAt(timeUs: Long): List<CaptionCue> {
        val index = ArraySearch.binarySearchFloor(state as LongArray, timeUs, false)
        if (index != -1) {
            val cue = (payload as Array<CaptionCue>)[index]
            if (cue !== CaptionCue.EMPTY) {
                return Collections.singletonList(cue)
            }
        }
        return Collections.emptyList()
    }

    override fun eventCount(): Int {
        return (state as LongArray).size
    }

    fun onFontResult(result: FontResult) {
        val resultCode = result.resultCode
        val executor = state as CallbackExecutor
        val fontCallback = payload as FontCallback
        if (resultCode == 0) {
            executor.execute(IndexedRunnable(5, fontCallback, result.typeface))
        } else {
            executor.execute(FontFailureRunnable(fontCallback, resultCode, 0))
        }
    }

    @Throws(IOException::class)
    fun startWrite(): AtomicOutputStream {
        val baseFile = payload as File

        if (baseFile.exists()) {
            val backupFile = state as File
            if (!backupFile.exists()) {
                if (!baseFile.renameTo(backupFile)) {
                    Log.w("AtomicFile", "Couldn't rename file $baseFile to backup file $backupFile")
                }
            } else {
                baseFile.delete()
            }
        }

        return try {
            AtomicOutputStream(baseFile)
        } catch (e: FileNotFoundException) {
            val parentFile = baseFile.parentFile
            if (parentFile == null || !parentFile.mkdirs()) {
                throw IOException("Couldn't create $baseFile", e)
            }
            try {
                AtomicOutputStream(baseFile)
            } catch (e1: FileNotFoundException) {
                throw IOException("Couldn't create $baseFile", e1)
            }
        }
    }

    override fun toString(): String {
        return when (kind) {
            25 -> "Pair{" + (payload as String?) + " " + (state as String?) + "}"
            else -> super.toString()
        }
    }

