/*
 * Wraps each component a registrar supplies so that building it runs inside a trace section named
 * after the component, while components without a name pass through unchanged. The returned list
 * keeps the registrar's order. The trace push and pop bracket only the original factory's create
 * call.
 */
package app.components;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;
import com.google.firebase.tracing.FirebaseTrace;

import java.util.ArrayList;
import java.util.List;

public class ComponentRegistrarWrapper implements ComponentRegistrarProcessor {

    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> wrapped = new ArrayList<>();
        for (Component<?> component : registrar.getComponents()) {
            String name = component.getName();
            if (name != null) {
                // The lambda captures the original component, so its own factory still does the
                // creation inside the trace.
                Component<?> traced = ((Component<Object>) component).withFactory(input -> traceComponent(name, component, input));
                wrapped.add(traced);
            } else {
                wrapped.add(component);
            }
        }
        return wrapped;
    }

    // Runs the component's factory inside a named trace section.
    private static Object traceComponent(String name, Component<?> component, ComponentContainer input) {
        try {
            FirebaseTrace.pushTrace(name);
            return component.getFactory().create(input);
        } finally {
            FirebaseTrace.popTrace();
        }
    }
}
