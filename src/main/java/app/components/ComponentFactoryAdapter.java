/*
 * Builds Firebase components through one of two static helpers chosen by kind. Each call passes on
 * the stored name and the requesting container.
 */
package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class ComponentFactoryAdapter implements ComponentFactory {
    public final int kind;
    public final String name;
    public final Object payload;

    public ComponentFactoryAdapter(String name, Object payload, int kind) {
        this.kind = kind;
        this.name = name;
        this.payload = payload;
    }

    @Override
    public final Object create(ComponentContainer componentContainer) {
        // Kind 0 needs a Component payload, and every other kind needs a VersionExtractor. A
        // mismatched payload throws ClassCastException here in create, not in the constructor.
        switch (kind) {
            case 0:
                return ComponentMonitor.a(name, (Component) payload, componentContainer);
            default:
                return LibraryVersionComponent.a(name, (LibraryVersionComponent.VersionExtractor) payload, componentContainer);
        }
    }
}
