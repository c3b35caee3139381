/*
 * Holds the content type string that getGraphlet compares request types against; the throwing
 * constructor keeps the class from ever being instantiated.
 */
package com.vallalor.publishedconnection.grpc;

public final class GrpcRequestContentTypes {

    public static final String PUBLISHED_CONNECTION = "VirtualConnection";

    private GrpcRequestContentTypes() {
        throw new AssertionError("static class");
    }
}
