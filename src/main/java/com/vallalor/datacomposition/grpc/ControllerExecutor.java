package com.vallalor.datacomposition.grpc;

import com.google.protobuf.GeneratedMessageV3;
import com.vallalor.crypto.util.Preconditions;
import com.vallalor.datacomposition.exceptionclassifier.IExceptionClassifier;
import com.vallalor.datacomposition.grpc.errorhandling.ServerStatusExceptionTranslator;
import com.vallalor.datacomposition.grpc.validation.RequestValidator;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.StatusException;

import io.grpc.stub.ServerCallStreamObserver;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Handles the basic controller method execution tasks. You typically only need to provide a
 * function to execute the method. For example, the below code will execute the specified function
 * when the getSupportedVtdsVersionsMethod is called. Logging, error handling, validation, and
 * response and completion are delegated to the controller method executor.
 * <br>
 * <br>
 * <code>
 * <pre>
 * @Override
 * public void getSupportedDatabaseVersions(
 * final GetSupportedVtdsVersionsRequest request,
 * final StreamObserver<GetSupportedVtdsVersionsResponse> responseObserver) {
 * <p>
 * ControllerExecutorParams<GetSupportedVtdsVersionsRequest, GetSupportedVtdsVersionsResponse> params = ControllerExecutorParams
 * .buildFromFunction(this::getDatabaseSupportedVersion)
 * .withOperationName("getSupportedVtdsVersions")
 * .withRequest(request)
 * .withResponseObserver(responseObserver)
 * .build();
 * controllerExecutor.executeControllerMethod(params);
 * }
 * </pre>
 * </code>
 * The corresponding function to execute the request might look like this:
 * <br>
 * <br>
 * <code>
 * <pre>
 *
 * private GetSupportedVtdsVersionsResponse getDatabaseSupportedVersion(
 * final GetSupportedVtdsVersionsRequest request) {
 * return GetSupportedVtdsVersionsResponse.newBuilder()
 * .addSupportedVtdsVersions(versionConverter.getYearWeekVersion())
 * .build();
 * }
 * </pre>
 * </code>
 *
 */
public class ControllerExecutor {

	private final Logger logger = LoggerFactory.getLogger(ControllerExecutor.class);
	/**
	 * Lookups use the request's exact runtime class. A validator registered for any other type,
	 * including a supertype, is never applied.
	 */
	private final Map<Class, RequestValidator> validatorsByType;
	private final StatusServerFactory statusFactory;
	private final ServerStatusExceptionTranslator serviceStatusExceptionTranslator;
	/**
	 * Null when built with the three-argument constructor. Every failure is then logged at error
	 * level.
	 */
	private final IExceptionClassifier iExceptionClassifier;

	/**
	 * Constructor
	 *
	 * @param validators List of validators that can validate incoming requests. Every validator returns the input type of
	 *                  the request it validates. In the case that an incoming request type has no validator registered
	 *                  it will not be validated by this controller.
	 * @param statusFactory Converts errors to gRPC status exceptions that will be sent back to the client.
	 * @param serviceStatusExceptionTranslator Converts service errors to a specific Tableau Service Status Error. This is
	 *                                         used to provide client-friendly and helpful error messages.
	 */
	public ControllerExecutor(List<RequestValidator> validators,
			StatusServerFactory statusFactory,
			ServerStatusExceptionTranslator serviceStatusExceptionTranslator) {
		this.statusFactory = statusFactory;
		this.serviceStatusExceptionTranslator = serviceStatusExceptionTranslator;
		this.iExceptionClassifier = null;
		// Collectors.toMap throws IllegalStateException when two validators report the same input
		// type, so duplicates fail construction. An empty list means no request is validated.
		this.validatorsByType = validators.stream()
				.collect(Collectors.toMap(v -> v.getInputType(), v -> v));
	}

	/**
	 * Constructor
	 *
	 * @param validators List of validators that can validate incoming requests. Every validator returns the input type of
	 *                  the request it validates. In the case that an incoming request type has no validator registered
	 *                  it will not be validated by this controller.
	 * @param statusFactory Converts errors to gRPC status exceptions that will be sent back to the client.
	 * @param serviceStatusExceptionTranslator Converts service errors to a specific Tableau Service Status Error. This is
	 *                                         used to provide client-friendly and helpful error messages.
	 * @param iExceptionClassifier Classifies exceptions. The controller can use this classification to adjust logging.
	 */
	public ControllerExecutor(List<RequestValidator> validators,
			StatusServerFactory statusFactory,
			ServerStatusExceptionTranslator serviceStatusExceptionTranslator,
			IExceptionClassifier iExceptionClassifier) {
		this.statusFactory = statusFactory;
		this.serviceStatusExceptionTranslator = serviceStatusExceptionTranslator;
		this.iExceptionClassifier = iExceptionClassifier;
		this.validatorsByType = validators.stream()
				.collect(Collectors.toMap(v -> v.getInputType(), v -> v));
	}

	/**
	 * @param params Params necessary to execute the passed function. See {@link ControllerExecutorParams} for details.
	 * @param <RequestT> Input type of request.
	 * @param <ResponseT> Return type of this method.
	 */
	public <RequestT extends GeneratedMessageV3, ResponseT> void executeControllerMethod(
			ControllerExecutorParams<RequestT, ResponseT> params) {
		// Validation failures and anything the function throws, including Errors, reach the client
		// as onError instead of a response.
		try {
			final Optional<RequestT> maybeRequest = params.maybeGetRequest();

			maybeRequest.ifPresent(request -> validateRequest(request));

			// A missing request is passed to the function as null.
			ResponseT response = params.getExecuteFunction().apply(maybeRequest.orElse(null));

			params.getResponseObserver().onNext(response);
			params.getResponseObserver().onCompleted();
		} catch (Throwable ex) {
			handleMethodError(params, ex);
		}
	}

	/**
	 * @param params Params necessary to execute the passed function. See {@link ControllerExecutorStreamingParams} for details.
	 * @param <RequestT> Input type of request.
	 * @param <ResponseT> Type of the items streamed back by this method.
	 */
	public <RequestT extends GeneratedMessageV3, ResponseT> void executeControllerMethod(
			ControllerExecutorStreamingParams<RequestT, ResponseT> params) {
		try {
			// The flow control below needs a ServerCallStreamObserver. If the method's response is
			// not streamed, this fails and is reported through onError before the function runs.
			Preconditions.checkArgument(params.getResponseObserver() instanceof ServerCallStreamObserver,
					String.format(
							"Response observer %s is expected to be an instance of ServerCallStreamObserver since the controller executor function %s returns a Stream. "
									+ "Ensure the protobuf for this method has a streamed response.", params.getResponseObserver(), params.getExecuteFunction().toString()));
			final ServerCallStreamObserver<ResponseT> observer = (ServerCallStreamObserver) params.getResponseObserver();

			final Optional<RequestT> maybeRequest = params.maybeGetRequest();
			maybeRequest.ifPresent(request -> validateRequest(request));

			// This only obtains the stream. Items are pulled lazily from its iterator inside the
			// on-ready handler, one at a time.
			Stream<ResponseT> responseStream = params.getExecuteFunction().apply(maybeRequest.orElse(null));

			final Iterator<ResponseT> sourceIterator = responseStream.iterator();
			// Closes the stream once it runs out, and keeps reporting exhaustion afterwards.
			final Iterator<ResponseT> responseIterator = new Iterator<ResponseT>() {
				private boolean exhausted;

				@Override
				public boolean hasNext() {
					if (!exhausted && !sourceIterator.hasNext()) {
						exhausted = true;
						responseStream.close();
					}
					return !exhausted;
				}

				@Override
				public ResponseT next() {
					return sourceIterator.next();
				}
			};
			// Atomic holders let the handler lambda keep counts across repeated on-ready calls. A
			// lambda can only capture effectively final locals.
			final AtomicInteger itemsSentCount = new AtomicInteger(0);
			final AtomicInteger batchCount = new AtomicInteger(0);

			// Inbound messages are no longer requested automatically. Outbound items are written
			// only by the on-ready handler set next, never by this method.
			observer.disableAutoRequest();
			observer.setOnReadyHandler(() -> {
				try {
					handleOnReadyWithResponseStream(observer, responseIterator, itemsSentCount, batchCount);
				} catch (RuntimeException | Error e) {
					responseStream.close();
					throw e;
				}
			});
			// Cancellation is logged and the stream is closed here. The handler stops completing the
			// call because it checks isCancelled.
			observer.setOnCancelHandler(() -> {
				logger.warn("Request for streaming operation '{}' canceled.", params.getOperationName());
				responseStream.close();
			});
		} catch (Throwable ex) {
			handleMethodError(params, ex);
		}
	}

	/**
	 * Called each time the transport can accept more. It writes until the observer stops being
	 * ready or the stream runs out, and the next call resumes from the same iterator. For example,
	 * if the first call sends 100 items, the second logs batch 2 with 100 items sent so far.
	 */
	private <ResponseT> void handleOnReadyWithResponseStream(ServerCallStreamObserver<ResponseT> observer,
			Iterator<ResponseT> responseIterator,
			AtomicInteger itemsSentCount,
			AtomicInteger batchCount) {
		logger.info("Ready to send batch {}. ({} items sent so far in prior batches).", batchCount.incrementAndGet(), itemsSentCount.get());

		while (observer.isReady() && responseIterator.hasNext()) {
			itemsSentCount.getAndIncrement();
			ResponseT nextItem = responseIterator.next();
			observer.onNext(nextItem);
		}
		// Completion happens only on a call that finds the iterator exhausted while the observer
		// is ready. If the observer was not ready then, a later call runs an empty loop and
		// completes. An empty stream completes on the first call with 0 items.
		if (!responseIterator.hasNext() && !observer.isCancelled() && observer.isReady()) {
			logger.info("Completed request, having sent {} items.", itemsSentCount.get());
			observer.onCompleted();
		}
	}

	/**
	 * Client-classified failures log at info level and everything else at error. In both cases the
	 * client receives the translated status through onError.
	 */
	private <RequestT extends GeneratedMessageV3, ResponseT> void handleMethodError(
			BaseControllerExecutorParams<RequestT, ResponseT> params,
			Throwable ex) {
		if (iExceptionClassifier != null
				&& iExceptionClassifier.getExceptionType(ex) == IExceptionClassifier.ExceptionSourceType.Client) {
			logger.info("Warning executing controller method.", ex);
		} else {
			logger.error("Error executing controller method.", ex);
		}
		final Exception grpcError = translateToGrpcStatusException(params.getOperationName(), ex);
		params.getResponseObserver().onError(grpcError);
	}

	private <RequestT extends GeneratedMessageV3> void validateRequest(RequestT request) {
		maybeGetRequestValidator(request)
				.ifPresent(validator -> validator.validate(request));
	}

	private <RequestT extends GeneratedMessageV3> Optional<RequestValidator> maybeGetRequestValidator(
			RequestT request) {
		return Optional.ofNullable(validatorsByType.get(request.getClass()));
	}

	/**
	 * Two stages: the translator maps any Throwable to a service StatusException tagged with the
	 * operation name, then the factory turns that into the exception sent to the client.
	 */
	private Exception translateToGrpcStatusException(String operationName, Throwable original) {
		StatusException serviceEx = serviceStatusExceptionTranslator
				.toStatusException(original, operationName);
		return statusFactory.getProtoException(operationName, serviceEx);
	}

}
