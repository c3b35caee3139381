/*
 * Declares the activation service's getLicenseInfo call so the proxy client factory can build an
 * implementation from the annotations; the call sends an Empty message and returns the license
 * info response.
 */
package com.vallalor.datacat.commons.client;

import com.google.protobuf.Empty;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.laas.v1.GetLicenseInfoResponse;
import com.vallalor.laas.v1.LAASServiceGrpc;

/**
 * Interface for remoting to the Activation Service
 */
@GrpcRemotableService(serviceName = "activationservice",
        grpcServiceClass = LAASServiceGrpc.class)
public interface ILicenseService {
    /**
     * Takes no arguments because the request message is Empty.
     */
    @GrpcRemotableMethod(requestName = "getLicenseInfo",
            requestMessageClass = Empty.class)
    GetLicenseInfoResponse getLicenseInfo();
}
