// Decompiled library internals (Gson ConstructorConstructor, Glide RequestTracker, registry and
// connectivity monitor) that were merged into app.core2.DispatchHolder. Nothing in the app uses these
// members; they are kept here, out of the build (build-excludes.txt), as they came.
import android.os.Build
import android.os.Handler
import android.os.Trace
import app.addon.AddOnValidationListener
import app.bundle.Bundles
import app.callbacks.InstanceCreatorFactory
import app.connectivity.ConnectivityMonitor
import app.dialogs.NetworkReceiver
import app.dialogs.ReceiverCallback
import app.dispatch.CallbackDispatcher
import app.events.NetworkCallbackMonitor
import app.glide.RegistryProvider
import app.gson.EnumCollectionFactory
import app.gson.ErrorInstanceCreator
import app.gson.InstanceCreator
import app.gson.LinkedTreeMap
import app.gson.ReflectionHelper
import app.network.NetworkRequestHelper
import app.registry.GlideRegistryHelper
import app.request.Request
import com.google.gson.reflect.TypeToken
import reflect.compat.TypeUtils
import java.lang.reflect.Constructor
import java.lang.reflect.Modifier
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.ArrayDeque
import java.util.Collections
import java.util.EnumMap
import java.util.EnumSet
import java.util.LinkedHashSet
import java.util.TreeSet
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentSkipListMap
    companion object {
        @Volatile
        @JvmField
        var instance: DispatchHolder? = null

        /**
         * Interfaces are tested before abstract classes because reflection also reports an
         * interface's modifiers as abstract, so reversing the order would give interfaces the
         * abstract-class message. A concrete class returns null, meaning no objection.
         */
        @JvmStatic
        fun checkInstantiable(t: Class<*>): String? {
            val modifiers = t.modifiers
            return if (Modifier.isInterface(modifiers)) {
                "Interfaces can't be instantiated! Register an InstanceCreator or a TypeAdapter for this type. Interface name: " + t.name
            } else if (Modifier.isAbstract(modifiers)) "Abstract classes can't be instantiated! Adjust the R8 configuration or register an InstanceCreator or a TypeAdapter for this type. Class name: " + t.name + "\nSee " + "https://github.com/google/gson/blob/main/Troubleshooting.md#" + "r8-abstract-class" else null
        }

        @JvmStatic
        fun getInstance(context: Context): DispatchHolder? {
            // This is double-checked locking. The unlocked check avoids taking the class lock once
            // the instance exists. The second check inside the lock stops two threads that both
            // saw null from each building one. The @Volatile field makes the finished write
            // visible to other threads.
            if (instance == null) {
                kotlin.synchronized(DispatchHolder::class.java) {
                    if (instance == null) {
                        this.instance = DispatchHolder(context)
                    }
                }
            }
            return instance
        }
    }
    /**
     * Each constructor sets kind and fills the shared target and data fields with different types.
     * The methods below cast those fields, so each method only works on an instance built by the
     * matching constructor; any other instance gets a ClassCastException.
     */
    constructor() {
        this.kind = 9
        // The weak-keyed set lets a request held only here be garbage-collected, while data keeps
        // strong references.
        this.target = Collections.newSetFromMap(WeakHashMap())
        this.data = HashSet()
        this.paused = false
    }
    /**
     * The application context is stored rather than the given context, so the holder does not keep
     * a shorter-lived context alive.
     */
    constructor(context: Context, handler: Handler?, callback: ReceiverCallback?) {
        this.kind = 4
        this.target = context.getApplicationContext()
        this.data = NetworkReceiver(this, handler, callback)
    }

    constructor(context: Context) {
        this.kind = 0
        this.data = HashSet()
        val connectivityMonitor = ConnectivityMonitor(context, 10, false)
        val glideRequestFactory = NetworkRequestHelper(connectivityMonitor)
        val connectivityListener = ConnectivityListener(this)
        // API 24 and above use NetworkCallbackMonitor, and older releases use
        // LegacyConnectivityMonitor. Both get the same helper and listener, so the rest of the
        // code reaches either one through target.
        this.target = if (Build.VERSION.SDK_INT >= 24) {
            NetworkCallbackMonitor(glideRequestFactory, connectivityListener)
        } else {
            LegacyConnectivityMonitor(context, glideRequestFactory, connectivityListener)
        }
    }

    constructor(context: com.bumptech.glide.b_2?, cls: ArrayList<*>?, optionsLoaderFactory: android.support.v4.media.session.f_2?) {
        this.kind = 8
        this.target = context
        this.data = cls
        this.paused = false
    }
    /**
     * A null request counts as success. Otherwise the request is removed from both sets, and
     * clear() runs only if it was in at least one of them. A request not tracked here is left
     * untouched and the method returns false.
     */
    fun removeRequest(request: Request?): Boolean {
        return when {
            request == null -> true
            else -> {
                val removed = (target as MutableSet<Request?>).remove(request)

                val inFlight = (data as HashSet<Request?>).remove(request)

                // Both removals run before this line, so a request held in both sets leaves
                // neither.
                val interrupted = removed || inFlight
                if (interrupted) request.clear()
                interrupted
            }
        }
    }

    /**
     * Candidates are tried in a fixed order: a registered creator, enum collections, then a no-args
     * constructor, then a default collection or map implementation, then the interface or abstract
     * check, then the allowUnsafe and paused fallbacks.
     */
    fun createInstanceCreator(
        type: TypeToken<*>,
        allowUnsafe: Boolean
    ): InstanceCreator<*> {
        var reflectiveCreator: Any? = null
        val targetMap = target as MutableMap<Any?, *>
        val type2: Type = type.type
        // The exact Type is looked up before the raw class, so a creator registered for
        // List<String> wins over one registered for plain List.
        targetMap[type2]?.let { return it as InstanceCreator<*> }
        val raw = type.rawType
        targetMap[raw]?.let { return it as InstanceCreator<*> }
        // EnumSet and EnumMap are handled before the constructor lookup. EnumSet is abstract and
        // EnumMap has no no-args constructor, so both would otherwise fall through to an error.
        if (EnumSet::class.java.isAssignableFrom(raw)) reflectiveCreator =
            EnumCollectionFactory(0, type2) else if (raw === EnumMap::class.java) reflectiveCreator =
            EnumCollectionFactory(1, type2)
        if (reflectiveCreator != null) {
            return reflectiveCreator as InstanceCreator<*>
        }
        val factoryList = data as MutableList<*>
        ReflectionHelper.validateFactories(factoryList)

        if (!Modifier.isAbstract(raw.modifiers)) {
            var errorMessage: String? = null
            // getDeclaredConstructor finds a no-args constructor of any visibility. When there is
            // none, the method moves on to the collection and map defaults.
            val defaultCtor: Constructor<*>? = try {
                raw.getDeclaredConstructor()
            } catch (e: NoSuchMethodException) {
                null
            }

            if (defaultCtor != null) {
                val util = TypeUtils.helper
                try {
                    // Making the constructor accessible can throw. The failure is caught and
                    // returned as an ErrorInstanceCreator, so the error surfaces only when an
                    // instance is requested, not here.
                    defaultCtor.isAccessible = true
                    errorMessage = null
                } catch (t: Exception) {
                    errorMessage =
                        "Failed making constructor '${TypeUtils.describeConstructor(defaultCtor)}' accessible; " +
                                "either increase its visibility or write a custom InstanceCreator or TypeAdapter " +
                                "for its declaring type: ${t.message}${TypeUtils.describeException(t)}"
                }

                return if (errorMessage != null) {
                    ErrorInstanceCreator(errorMessage, 1)
                } else {
                    CallbackDispatcher(defaultCtor, 10)
                }
            }
        }
        var defaultCre: InstanceCreatorFactory? = null
        if (MutableCollection::class.java.isAssignableFrom(raw)) {
            // The checks ask whether the declared type is a supertype of each implementation, and
            // they are tried in order. For example, Collection or List matches ArrayList first.
            // Set fails ArrayList but matches LinkedHashSet. SortedSet fails both and matches
            // TreeSet.
            if (raw.isAssignableFrom(ArrayList::class.java)) {
                defaultCre = InstanceCreatorFactory(12)
            } else if (raw.isAssignableFrom(LinkedHashSet::class.java)) {
                defaultCre = InstanceCreatorFactory(13)
            } else if (raw.isAssignableFrom(TreeSet::class.java)) {
                defaultCre = InstanceCreatorFactory(14)
            } else if (raw.isAssignableFrom(ArrayDeque::class.java)) {
                defaultCre = InstanceCreatorFactory(15)
            }
        } else if (MutableMap::class.java.isAssignableFrom(raw)) {
            if (raw.isAssignableFrom(LinkedTreeMap::class.java)) {
                // Usable unless the type is parameterized with a non-String key.
                var stringKeys = true
                // A raw Map is a plain Class, not a ParameterizedType, so it keeps stringKeys
                // true. For Map<Integer, String> the first argument's raw type is Integer, so
                // stringKeys becomes false and the LinkedHashMap branch below is used. An empty
                // argument list is also treated as non-String.
                if (type2 is ParameterizedType) {
                    val actualTypeArguments = type2.actualTypeArguments
                    if (actualTypeArguments.isEmpty() || ReflectionHelper.getRawType(
                            actualTypeArguments[0]
                        ) != String::class.java
                    ) {
                        stringKeys = false
                    }
                }
                if (stringKeys) {
                    defaultCre = InstanceCreatorFactory(7)
                }
            }
            // This is reached both when the declared type cannot hold a LinkedTreeMap and when its
            // keys are not String.
            if (defaultCre == null) {
                if (raw.isAssignableFrom(LinkedHashMap::class.java)) {
                    defaultCre = InstanceCreatorFactory(8)
                } else if (raw.isAssignableFrom(java.util.TreeMap::class.java)) {
                    defaultCre = InstanceCreatorFactory(9)
                } else if (raw.isAssignableFrom(ConcurrentHashMap::class.java)) {
                    defaultCre = InstanceCreatorFactory(10)
                } else if (raw.isAssignableFrom(ConcurrentSkipListMap::class.java)) {
                    defaultCre = InstanceCreatorFactory(11)
                }
            }
        }
        if (defaultCre != null) {
            return defaultCre
        }
        // Only types with no creator, no enum or collection default and no usable constructor
        // reach this point, so interfaces and abstract classes get their specific message here.
        val checkInstantiable: String? = DispatchHolder.checkInstantiable(raw)
        if (checkInstantiable != null) {
            return ErrorInstanceCreator(checkInstantiable, 0)
        }
        if (!allowUnsafe) {
            return ErrorInstanceCreator(
                "Unable to create instance of $raw; Register an InstanceCreator or a TypeAdapter for this type.",
                2
            )
        }
        // With allowUnsafe true, paused picks between building the instance from the raw class and
        // returning the error below.
        if (this.paused) {
            return CallbackDispatcher(raw, 11)
        }
        var message =
            "Unable to create instance of $raw; usage of JDK Unsafe is disabled. Registering an InstanceCreator or a TypeAdapter for this type, adding a no-args constructor, or enabling usage of JDK Unsafe may fix this problem."
        // A class with no declared constructors at all gets an extra hint about keeping its
        // no-args constructor.
        if (raw.declaredConstructors.isEmpty()) message =
            Bundles.appendText(
                message,
                " Or adjust your R8 configuration to keep the no-args constructor of the class."
            )
        return ErrorInstanceCreator(message, 3)
    }
    /**
     * paused works as a re-entrancy guard. It is set before the registry is built, so a nested
     * call to get() during registration throws instead of recursing.
     */
    override fun get(): Any? {
        if (this.paused) {
            throw IllegalStateException(
                "Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!"
            )
        }
        AppUtils.beginTraceSection("Glide registry")
        this.paused = true
        try {
            return GlideRegistryHelper.registerGlideComponents(
                target as com.bumptech.glide.b_2?,
                data as java.util.ArrayList<*>?
            )
        } finally {
            // Resetting the flag in finally means a registration that throws does not leave later
            // calls locked out. It also always closes the trace section opened above.
            this.paused = false
            Trace.endSection()
        }
    }
    fun unregisterNetworkReceiver() {
        // The receiver is unregistered only while paused is true, and the flag is then cleared, so
        // a second call does nothing. Context.unregisterReceiver throws IllegalArgumentException
        // for a receiver that is not registered.
        if (paused) {
            (target as Context).unregisterReceiver(data as NetworkReceiver?)
            paused = false
        }
    }
