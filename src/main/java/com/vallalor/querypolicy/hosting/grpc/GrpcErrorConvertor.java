/*
 * Adapts Grpc.ExceptionProcessor's gRPC status translation to the request pipeline's
 * ErrorConvertor interface.
 */
package com.vallalor.querypolicy.hosting.grpc;

import com.vallalor.querypolicy.requestpipeline.dispatching.ErrorConvertor;

public class GrpcErrorConvertor implements ErrorConvertor {

    @Override
    public Throwable convert(Exception error, String serviceName, String operationName) {
        return Grpc.ExceptionProcessor.convert(error, serviceName, operationName);
    }
}
