package com.vallalor.grpc.clientbuilder;

import io.grpc.Channel;
import io.grpc.stub.AbstractStub;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Creates stubs of one kind (blocking, future or asynchronous) through the static factory method of
 * the generated gRPC service class, such as newBlockingStub(Channel).
 */
class StubFactory {

    private final Method m_factoryMethod;

    /**
     * @param interfaceClass the remotable interface, named in error messages
     * @param grpcServiceClass the generated XxxGrpc class
     * @param factoryMethodName newBlockingStub, newFutureStub or newStub
     */
    StubFactory(Class<?> interfaceClass, Class<?> grpcServiceClass, String factoryMethodName) {
        try {
            m_factoryMethod = grpcServiceClass.getMethod(factoryMethodName, Channel.class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException("ProxyClient was used with class '" + interfaceClass.getName()
                    + "', but the service class '" + grpcServiceClass.getName()
                    + "' has no method '" + factoryMethodName + "(Channel)'.", e);
        }
        if (!Modifier.isStatic(m_factoryMethod.getModifiers())
                || !AbstractStub.class.isAssignableFrom(m_factoryMethod.getReturnType())) {
            throw new IllegalStateException("ProxyClient was used with class '" + interfaceClass.getName()
                    + "', but '" + factoryMethodName + "' of '" + grpcServiceClass.getName()
                    + "' is not a static stub factory.");
        }
    }

    /**
     * @return the class of the stubs this factory creates
     */
    Class<?> getStubClass() {
        return m_factoryMethod.getReturnType();
    }

    /**
     * @param channel the channel the stub calls through
     * @return a new stub
     */
    AbstractStub<?> create(Channel channel) {
        try {
            return (AbstractStub<?>) m_factoryMethod.invoke(null, channel);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to create a stub through " + m_factoryMethod, e);
        }
    }
}
