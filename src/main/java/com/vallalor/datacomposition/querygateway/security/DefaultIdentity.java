/*
 * Reads the ProtobufActor from the current gRPC Context on each call, so the result follows the
 * calling thread's context.
 */
package com.vallalor.datacomposition.querygateway.security;

import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;

import io.grpc.Context;

public final class DefaultIdentity implements Identity {

    @Override
    public ProtobufActor getActor() {
        return ActorV1Context.get(Context.current());
    }
}
