/*
 * Holds the operation name, the optional request and the response observer that both executor
 * parameter types share. ControllerExecutor reads them through these package-private getters to
 * validate, run and answer a call.
 */
package com.vallalor.datacomposition.grpc;

import com.google.common.base.Preconditions;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.stub.StreamObserver;

import java.util.Optional;

public abstract class BaseControllerExecutorParams<RequestT extends GeneratedMessageV3, ResponseT> {

	protected final String operationName;
	protected final RequestT request;
	protected final StreamObserver<ResponseT> responseObserver;

	protected BaseControllerExecutorParams(String operationName,
			RequestT request,
			StreamObserver<ResponseT> responseObserver) {
		// Name and observer are required, so a builder missing either fails here with a
		// NullPointerException rather than later inside the executor.
		this.operationName = Preconditions.checkNotNull(operationName, "operationName must not be null");
		this.responseObserver = Preconditions.checkNotNull(responseObserver, "responseObserver must not be null");
		// The request may be null; ControllerExecutor then skips validation and passes null to the
		// function.
		this.request = request;
	}

	String getOperationName() {
		return operationName;
	}

	Optional<RequestT> maybeGetRequest() {
		return Optional.ofNullable(request);
	}

	StreamObserver<ResponseT> getResponseObserver() {
		return responseObserver;
	}

}
