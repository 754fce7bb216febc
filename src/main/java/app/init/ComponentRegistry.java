/*
 * Lazily creates components and keeps one instance of each. discoverComponents picks classes from
 * Bundle keys whose value matches a string resource, and initializeComponent builds each after its
 * dependencies, depth first, caching results in components. An in-progress set passed through the
 * recursion detects dependency cycles. One registry is shared through a lock-guarded singleton.
 */
package app.init;

import app.errors.AppUtils;

import app.json.ComponentException;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class ComponentRegistry {
    public static volatile ComponentRegistry instance;
    public static final Object lock = new Object();
    public final Context context;
    public final HashSet initializedSet;
    public final HashMap components;

    public ComponentRegistry(Context context) {
        // Stores the application context, so every component's create receives it whichever
        // context was passed.
        this.context = context.getApplicationContext();
        this.initializedSet = new HashSet();
        this.components = new HashMap();
    }

    public static ComponentRegistry getInstance(Context context) {

        ComponentRegistry componentRegistry = instance;

        // Double-checked locking: the volatile read skips the lock once set, and the second check
        // inside stops two threads both creating one. Only the first caller's context is used.
        if (componentRegistry == null) {
            synchronized (lock) {
                componentRegistry = instance;
                if (componentRegistry == null) {
                    componentRegistry = new ComponentRegistry(context);
                    instance = componentRegistry;
                }
            }
        }

        return componentRegistry;
    }

    public final void discoverComponents(Bundle bundle) {
        // Meta-data value that marks an entry as a component to initialize
        String qualifiedName = this.context.getString(2131951820);

        // A null bundle does nothing.
        if (bundle != null) {
            try {
                HashSet hashSet = new HashSet();

                Iterator<String> iterator = bundle.keySet().iterator();
                while (iterator.hasNext()) {
                    String key = iterator.next();

                    String metaDataValue = bundle.getString(key, null);

                    if (qualifiedName.equals(metaDataValue)) {
                        Class<?> clazz = Class.forName(key);

                        // Matching classes that do not implement Component are skipped; a class
                        // that cannot be loaded aborts discovery with ComponentException.
                        if (Component.class.isAssignableFrom(clazz)) {
                            this.initializedSet.add(clazz);
                        }
                    }
                }

                Iterator iterator2 = this.initializedSet.iterator();

                while (iterator2.hasNext()) {

                    Class<?> clazz2 = (Class) iterator2.next();

                    initializeComponent(clazz2, hashSet);
                }
            } catch (ClassNotFoundException e) {
                throw new ComponentException(e);
            }
        }
    }

    public final Object initializeComponent(Class<?> clazz, HashSet hs) {
        boolean isTraceTagEnabled = AppUtils.isTraceTagEnabled();

        try {
            if (isTraceTagEnabled) {
                String simpleName = clazz.getSimpleName();
                AppUtils.beginTraceSection(simpleName);
            }

            // A class still in progress on this chain means a cycle: if A needs B and B needs A,
            // the inner call for A throws here, and each enclosing call wraps that in
            // ComponentException.
            if (hs.contains(clazz)) {
                String str = "Cannot initialize " + clazz.getName() + ". Cycle detected.";
                throw new IllegalStateException(str);
            }
            Object component = this.components;

            if (!((HashMap) component).containsKey(clazz)) {
                hs.add(clazz);
                try {
                    // Needs a no-argument constructor; any failure here or in a dependency is
                    // wrapped in ComponentException.
                    Component c = (Component) clazz.getDeclaredConstructor(null).newInstance(null);
                    List deps = c.dependencies();
                    if (!deps.isEmpty()) {
                        Iterator iterator = deps.iterator();
                        while (iterator.hasNext()) {
                            Class clazz2 = (Class) iterator.next();
                            if (!this.components.containsKey(clazz2)) {
                                initializeComponent(clazz2, hs);
                            }
                        }
                    }
                    // Dependencies are created first, so create runs only after each is cached;
                    // the class leaves the in-progress set before its result is stored.
                    Object create = c.create(this.context);
                    hs.remove(clazz);
                    this.components.put(clazz, create);
                    component = create;
                } catch (Throwable e2) {
                    throw new ComponentException(e2);
                }
            } else {
                // Already created: the cached object is returned without calling create again.
                component = ((HashMap) component).get(clazz);
            }
            return component;
        } finally {
            Trace.endSection();
        }
    }
}
