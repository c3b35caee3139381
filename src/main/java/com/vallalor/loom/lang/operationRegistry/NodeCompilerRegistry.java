package com.vallalor.loom.lang.operationRegistry;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.reflections.Reflections;
import org.reflections.scanners.MethodAnnotationsScanner;

/**
 * The node compilers that register themselves: every static method marked @NodeRegistration
 * returns a map from document node class to the CreationFunction of its compiler.
 */
public final class NodeCompilerRegistry {
    private static final String REGISTRATION_PACKAGE = "com.vallalor.loom";

    private static Map<Class<?>, NodeCompilerFactory> staticCompilerFactories;

    private NodeCompilerRegistry() {
    }

    /**
     * @return the compiler factories of all registered node classes; collected on the first call
     * @throws IllegalStateException if a registration method cannot be called, or two register
     *     the same node class
     */
    public static synchronized Map<Class<?>, NodeCompilerFactory> getStaticCompilerFactories() {
        if (staticCompilerFactories == null) {
            staticCompilerFactories = Collections.unmodifiableMap(collectRegistrations());
        }
        return staticCompilerFactories;
    }

    private static Map<Class<?>, NodeCompilerFactory> collectRegistrations() {
        Map<Class<?>, NodeCompilerFactory> registrations = new HashMap<>();
        Reflections reflections = new Reflections(REGISTRATION_PACKAGE, new MethodAnnotationsScanner());
        for (Method method : reflections.getMethodsAnnotatedWith(NodeRegistration.class)) {
            if (!Modifier.isStatic(method.getModifiers()) || method.getParameterCount() != 0) {
                throw new IllegalStateException("@NodeRegistration method must be static without parameters: " + method);
            }
            Map<Class, CreationFunction> creationFunctions;
            try {
                creationFunctions = (Map<Class, CreationFunction>) method.invoke(null);
            } catch (IllegalAccessException | InvocationTargetException e) {
                throw new IllegalStateException("Cannot call node registration " + method, e);
            }
            for (Map.Entry<Class, CreationFunction> entry : creationFunctions.entrySet()) {
                CreationFunction creationFunction = entry.getValue();
                NodeCompilerFactory previous = registrations.put(entry.getKey(), creationFunction::create);
                if (previous != null) {
                    throw new IllegalStateException("Node class " + entry.getKey().getName() + " is registered twice");
                }
            }
        }
        return registrations;
    }
}
