/*
 * Works like the unary parameter type, but the wrapped function returns a Stream of responses.
 * ControllerExecutor's streaming overload walks that stream under flow control, sending items
 * while the ServerCallStreamObserver is ready. It closes the stream when the stream is exhausted,
 * when the call is cancelled, or when sending fails. The observer passed in must therefore be a
 * ServerCallStreamObserver, and the executor checks this before it calls the function.
 */
package com.vallalor.datacomposition.grpc;

import com.google.common.base.Preconditions;
import com.google.protobuf.GeneratedMessageV3;

import io.grpc.stub.StreamObserver;

import java.util.function.Function;
import java.util.stream.Stream;

/**
 * Generic wrapper for the call to a streaming controller function defined by a gRPC service.
 */
public class ControllerExecutorStreamingParams<RequestT extends GeneratedMessageV3, ResponseT> extends
		BaseControllerExecutorParams<RequestT, ResponseT> {

	private final Function<RequestT, Stream<ResponseT>> executeFunction;

	public static <RequestT extends GeneratedMessageV3, ResponseT> ControllerExecutorStreamingParams.Builder<RequestT, ResponseT> buildFromFunction(
			Function<RequestT, Stream<ResponseT>> executeFunction) {
		return new ControllerExecutorStreamingParams.Builder<RequestT, ResponseT>()
				.withExecuteFunction(executeFunction);
	}

	private ControllerExecutorStreamingParams(
			ControllerExecutorStreamingParams.Builder<RequestT, ResponseT> builder) {
		super(builder.operationName, builder.request, builder.responseObserver);
		// This check runs only after the base constructor, so a missing name or observer is
		// reported first.
		this.executeFunction = Preconditions.checkNotNull(builder.executeFunction,
				"executeFunction must not be null");
	}

	/**
	 * Package-private, unlike the unary getter, so only code in this package, such as
	 * ControllerExecutor, can read the function.
	 */
	Function<RequestT, Stream<ResponseT>> getExecuteFunction() {
		return executeFunction;
	}

	public static final class Builder<BuilderRequestT extends GeneratedMessageV3, BuilderResponseT> {

		private String operationName;
		private BuilderRequestT request;
		private StreamObserver<BuilderResponseT> responseObserver;
		private Function<BuilderRequestT, Stream<BuilderResponseT>> executeFunction;

		/**
		 * Protected in this final class, which leaves construction open to the factory method and
		 * to other code in this package.
		 */
		protected Builder() {
		}

		public ControllerExecutorStreamingParams.Builder<BuilderRequestT, BuilderResponseT> withOperationName(
				String val) {
			operationName = val;
			return this;
		}

		public ControllerExecutorStreamingParams.Builder<BuilderRequestT, BuilderResponseT> withRequest(
				BuilderRequestT val) {
			request = val;
			return this;
		}

		public ControllerExecutorStreamingParams.Builder<BuilderRequestT, BuilderResponseT> withResponseObserver(
				StreamObserver<BuilderResponseT> val) {
			responseObserver = val;
			return this;
		}

		public ControllerExecutorStreamingParams.Builder<BuilderRequestT, BuilderResponseT> withExecuteFunction(
				Function<BuilderRequestT, Stream<BuilderResponseT>> val) {
			executeFunction = val;
			return this;
		}

		public ControllerExecutorStreamingParams<BuilderRequestT, BuilderResponseT> build() {
			return new ControllerExecutorStreamingParams<>(this);
		}
	}

}
