package com.vallalor.representation.compatibility;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/*
 *  An Edge of a compatibilityGraph represents a method, marked with the RepresentationMapping,
 *  that transforms a FromClass object into a ToClass object.
 *
 *  This class holds the method, the instance it is invoked on, and the FromClass & ToClass of the mapping.
 */
public class MapperInfo {
    private final Class<?> fromClass;
    private final Class<?> toClass;
    private final Method method;
    private final Object mapperInstance;

    private MapperInfo(Class<?> fromClass, Class<?> toClass, Method method, Object mapperInstance) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.method = method;
        this.mapperInstance = mapperInstance;
    }

    /*
     *  invokes the mapping method on the mapperInstance with the given representation and returns the mapped one.
     */
    @SuppressWarnings("unchecked")
    public <O, I> O map(I input) throws InvocationTargetException, IllegalAccessException {
        // Reflective call. An exception thrown by the mapping method arrives wrapped in
        // InvocationTargetException, and an inaccessible method fails with IllegalAccessException.
        return (O) method.invoke(mapperInstance, input);
    }

    @SuppressWarnings("unused")
    public Class<?> getFromClass() {
        return fromClass;
    }

    public Class<?> getToClass() {
        return toClass;
    }

    /**
     * Used by CompatibilityGraph. build() checks no field, so anything not set on the builder
     * stays null in the MapperInfo.
     */
    protected static Builder newBuilder() {
        return new Builder();
    }

    protected static class Builder {
        private Class<?> from;
        private Class<?> to;
        private Method method;
        private Object instance;

        private Builder() {
        }

        public Builder fromClass(Class<?> from) {
            this.from = from;
            return this;
        }

        public Builder toClass(Class<?> to) {
            this.to = to;
            return this;
        }

        public Builder withMethod(Method method) {
            this.method = method;
            return this;
        }

        public Builder withInstance(Object instance) {
            this.instance = instance;
            return this;
        }

        public MapperInfo build() {
            return new MapperInfo(from, to, method, instance);
        }
    }
}
