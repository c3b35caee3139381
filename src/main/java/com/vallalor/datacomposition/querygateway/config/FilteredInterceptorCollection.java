/*
 * Pairs a label with a list of gRPC server interceptors so the server factory can log which set it
 * uses; the list is kept and returned as passed in.
 */
package com.vallalor.datacomposition.querygateway.config;

import io.grpc.ServerInterceptor;

import java.util.List;

public class FilteredInterceptorCollection {
    private final String name;
    private final List<ServerInterceptor> interceptors;

    public FilteredInterceptorCollection(String name, List<ServerInterceptor> interceptors) {
        this.name = name;
        this.interceptors = interceptors;
    }

    public List<ServerInterceptor> get() {
        return interceptors;
    }

    public String getName() {
        return name;
    }
}
