package com.vallalor.publishedconnection.grpc.spring;

import com.vallalor.publishedconnection.grpc.spring.contextstorage.GrpcContextObjectStore;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.ObjectFactory;
import org.springframework.beans.factory.config.Scope;

/**
 * A Spring scope implementation for gRPC request-scoped objects.
 */
public class GrpcRequestScope implements Scope {

    /**
     * The name of our scope, for use with @Scope(GrpcRequestScope.GRPC_REQUEST_SCOPE_NAME) on beans.
     */
    public static final String GRPC_REQUEST_SCOPE_NAME = "grpcRequest";
    /**
     * Holds the per-call objects; the scope keeps no state of its own, so one instance serves
     * every call.
     */
    private final GrpcContextObjectStore beanStore;

    public GrpcRequestScope(GrpcContextObjectStore beanStore) {
        this.beanStore = beanStore;
    }

    @Nonnull
    @Override
    public Object get(@Nonnull String name, @Nonnull ObjectFactory<?> objectFactory) {
        // Returns the instance already stored under this name in the current gRPC context and
        // creates it only on first use within that context.
        return beanStore.getOrCreate(name, objectFactory);
    }

    @Override
    public Object remove(@Nonnull String name) {
        // Spring's Scope contract expects null, not an empty Optional, when nothing was stored
        // under the name.
        return beanStore.remove(name).orElse(null);
    }

    @Override
    public void registerDestructionCallback(@Nonnull String name, @Nonnull Runnable callback) {
        beanStore.registerDestructionCallback(name, callback);
    }

    @Override
    public Object resolveContextualObject(@Nonnull String key) {
        return null; // Not used or needed with this impl.
    }

    @Override
    public String getConversationId() {
        return null; // Not used or needed with this impl.
    }
}
