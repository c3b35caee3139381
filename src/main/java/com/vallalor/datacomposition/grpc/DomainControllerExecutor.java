package com.vallalor.datacomposition.grpc;

import com.google.protobuf.GeneratedMessageV3;

import io.grpc.stub.StreamObserver;

/**
 * Controller method executor that handles conversion between a protoRequest type and an underlying
 * domain model request. It similarly handles conversion between the domain model response and the
 * proto response type sent back to the client.
 *
 * @param <RequestT> protoRequest type accepted by the gRPC service.
 * @param <ResponseT> protoResponse type returned by the gRPC service.
 */
public interface DomainControllerExecutor<RequestT extends GeneratedMessageV3, ResponseT extends GeneratedMessageV3, ModelRequestT, ModelResponseT> {

	/**
	 * Takes the proto request and the observer that receives the response or an error. The model
	 * type parameters matter only to implementations.
	 */
	void executeControllerMethod(RequestT protoRequest,
			StreamObserver<ResponseT> responseObserver);
}
