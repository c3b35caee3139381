/*
 * Packages a unary gRPC call for ControllerExecutor. The static factory seeds a builder with the
 * function that maps a request to a single response. The other setters fill in the shared base
 * fields, and build() hands everything to the private constructor, where the null checks run.
 * ControllerExecutor later applies the function and sends its one result to the observer before
 * completing the call.
 */
package com.vallalor.datacomposition.grpc;

import com.google.common.base.Preconditions;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.stub.StreamObserver;

import java.util.function.Function;

/**
 * Generic wrapper for the call to a controller function defined by a gRPC service.
 */
public class ControllerExecutorParams<RequestT extends GeneratedMessageV3, ResponseT> extends
		BaseControllerExecutorParams<RequestT, ResponseT> {

	private final Function<RequestT, ResponseT> executeFunction;

	public static <RequestT extends GeneratedMessageV3, ResponseT> ControllerExecutorParams.Builder<RequestT, ResponseT> buildFromFunction(
			Function<RequestT, ResponseT> executeFunction) {
		return new ControllerExecutorParams.Builder<RequestT, ResponseT>()
				.withExecuteFunction(executeFunction);
	}

	private ControllerExecutorParams(
			ControllerExecutorParams.Builder<RequestT, ResponseT> builder) {
		// The base constructor checks the name and then the observer, so a missing executeFunction
		// is reported only once both of those are present.
		super(builder.operationName, builder.request, builder.responseObserver);
		this.executeFunction = Preconditions.checkNotNull(builder.executeFunction,
				"executeFunction must not be null");
	}

	public Function<RequestT, ResponseT> getExecuteFunction() {
		return executeFunction;
	}

	/**
	 * Setters only record values and may be called in any order or more than once, with the last
	 * call winning; nothing is checked until build().
	 */
	public static final class Builder<BuilderRequestT extends GeneratedMessageV3, BuilderResponseT> {

		private String operationName;
		private BuilderRequestT request;
		private StreamObserver<BuilderResponseT> responseObserver;
		private Function<BuilderRequestT, BuilderResponseT> executeFunction;

		/**
		 * Private, so builders can only be obtained through buildFromFunction.
		 */
		private Builder() {
		}

		public ControllerExecutorParams.Builder<BuilderRequestT, BuilderResponseT> withOperationName(
				String val) {
			operationName = val;
			return this;
		}

		public ControllerExecutorParams.Builder<BuilderRequestT, BuilderResponseT> withRequest(
				BuilderRequestT val) {
			request = val;
			return this;
		}

		public ControllerExecutorParams.Builder<BuilderRequestT, BuilderResponseT> withResponseObserver(
				StreamObserver<BuilderResponseT> val) {
			responseObserver = val;
			return this;
		}

		public ControllerExecutorParams.Builder<BuilderRequestT, BuilderResponseT> withExecuteFunction(
				Function<BuilderRequestT, BuilderResponseT> val) {
			executeFunction = val;
			return this;
		}

		public ControllerExecutorParams<BuilderRequestT, BuilderResponseT> build() {
			return new ControllerExecutorParams<>(this);
		}
	}

}
