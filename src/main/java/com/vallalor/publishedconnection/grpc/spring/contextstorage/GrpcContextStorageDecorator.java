/*
 * Contract for deriving a new gRPC Context from an existing one.
 */
package com.vallalor.publishedconnection.grpc.spring.contextstorage;

import io.grpc.Context;

public interface GrpcContextStorageDecorator {

    Context decorateContext(Context originalCtx);

}
