package com.vallalor.grpc.clientbuilder;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a method of a {@link GrpcRemotableService} interface as a call to the gRPC service.
 * ProxyClient builds the request and parses the response as the attributes below say; an attribute
 * left at its default is not used.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface GrpcRemotableMethod {
    /**
     * Name of the method on the gRPC stub; the Java method name when empty.
     */
    String requestName() default "";

    /**
     * Name of a static method of the interface that takes the method's arguments and returns the
     * request message.
     */
    String requestConverterFunctionName() default "";

    /**
     * Class of the request message to build from {@link GrpcRemotableParam} arguments, when it is
     * a subtype of the stub method's request class.
     */
    Class<?> requestMessageClass() default void.class;

    /**
     * Name of a static method of the interface that takes the response message and returns the
     * method's result.
     */
    String responseConverterFunctionName() default "";

    /**
     * Class with a public constructor that takes the response message, used as the result.
     */
    Class<?> responseClass() default void.class;
}
