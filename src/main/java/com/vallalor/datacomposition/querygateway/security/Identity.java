/*
 * Contract for obtaining a ProtobufActor; DefaultIdentity reads it from gRPC context.
 */
package com.vallalor.datacomposition.querygateway.security;

import com.vallalor.grpc.context.v1.ProtobufActor;

public interface Identity {

    ProtobufActor getActor();
}
