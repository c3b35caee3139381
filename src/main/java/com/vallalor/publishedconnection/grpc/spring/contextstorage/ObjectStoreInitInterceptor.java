package com.vallalor.publishedconnection.grpc.spring.contextstorage;

import io.grpc.Context;
import io.grpc.Contexts;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Runs each incoming call in a context decorated by every {@link GrpcContextStorageDecorator}, so
 * that the call's grpcRequest-scoped objects live in its own context and are destroyed when it
 * ends. As a server interceptor bean it joins the interceptors of every gRPC server of the service.
 */
@Component
public class ObjectStoreInitInterceptor implements ServerInterceptor {
    private final List<GrpcContextStorageDecorator> decorators;

    @Autowired
    public ObjectStoreInitInterceptor(List<GrpcContextStorageDecorator> decorators) {
        this.decorators = decorators;
    }

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(ServerCall<ReqT, RespT> call, Metadata headers,
                                                                 ServerCallHandler<ReqT, RespT> next) {
        Context context = Context.current();
        for (GrpcContextStorageDecorator decorator : decorators) {
            context = decorator.decorateContext(context);
        }
        return Contexts.interceptCall(context, call, headers, next);
    }
}
