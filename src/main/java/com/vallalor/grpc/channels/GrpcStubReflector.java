package com.vallalor.grpc.channels;

import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Creates grpc Stub objects based on their respective xxxStub class type.
 * @param <T> The xxxStub class for a specific grpc service.
 */
public class GrpcStubReflector<T extends AbstractStub<T>> {

    private static final String STUB_METHOD = "newStub";
    private static final String BLOCKING_STUB_METHOD = "newBlockingStub";
    private static final String FUTURE_STUB_METHOD = "newFutureStub";

    private final Class<T> grpcStubClass;
    private final Method stubCreator;

    public GrpcStubReflector(Class<T> grpcStubClass) {
        this.grpcStubClass = grpcStubClass;
        this.stubCreator = findStaticStubGenerator(grpcStubClass);
    }

    public T newStub(Channel channel) {
        try {
            // The receiver is null because the method is static. The cast cannot fail because the
            // lookup required the return type to be exactly T.
            return (T) stubCreator.invoke(null, channel);
        } catch (IllegalAccessException | InvocationTargetException e) {
            String msg = "Failed to create stub class instance of type " + grpcStubClass.getName();
            throw new IllegalStateException(msg, e);
        }
    }

    /**
     * Uses reflection to find either the newStub(), newBlockingStub() or newFutureStub() method of the declaring
     * type of the provided stub type, which is static and returns the stub type.
     * @param stubClass The stub class in question.
     * @return The static method used to create instances of the specified Stub class.
     */
    static <T extends AbstractStub<T>> Method findStaticStubGenerator(Class<T> stubClass) {
        // The factory methods live on the outer generated service class. A top-level stub class
        // has no declaring class and is therefore rejected.
        Class<?> grpcClass = stubClass.getDeclaringClass();

        if (grpcClass == null) {
            throw new IllegalArgumentException("Class " + stubClass.getName() + " did not have a declaring class.");
        }

        // Names are tried in this order, and the first public static method that takes a Channel
        // and returns exactly stubClass wins. getMethod only sees public methods.
        for (String name : new String[]{STUB_METHOD, BLOCKING_STUB_METHOD, FUTURE_STUB_METHOD}) {
            try {
                Method method = grpcClass.getMethod(name, Channel.class);
                if (Modifier.isStatic(method.getModifiers()) && stubClass.equals(method.getReturnType())) {
                    return method;
                }
            } catch (NoSuchMethodException e) {
                // keep looking
            }
        }
        throw new IllegalArgumentException("Could not find method in class " + grpcClass.getName() +
            " which matched Stub type " + stubClass.getName());
    }
}
