/*
 * Declares the remote contract that a proxy factory turns into a gRPC client, tying the interface
 * to the generated validation service class under the extensions service name.
 */
package com.vallalor.extensions.grpc.clients.validation;

import com.vallalor.extensions.validationservice.ExtensionsValidationServiceGrpc;
import com.vallalor.extensions.validationservice.ExtensionsValidationServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "extensions", grpcServiceClass = ExtensionsValidationServiceGrpc.class)
public interface IExtensionsValidationServiceGrpcClient {

    /**
     * Maps this Java method onto the remote request named validateExtension, taking and returning
     * the generated protobuf message types.
     */
    @GrpcRemotableMethod(requestName = "validateExtension")
    ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse
    validateExtension(ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest req);
}
