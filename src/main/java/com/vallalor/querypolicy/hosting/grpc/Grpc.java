/*
 * Turns each incoming unary gRPC call into a pipeline request and writes the outcome back to the
 * caller. Request.dispatch first calls RequestContext.capture, which validates the calling actor
 * and builds a context holding the names, a correlation id, the mapped actor and a response
 * channel. It then runs the dispatcher and maps the result type onto that channel. An exception
 * thrown on this path is logged and translated into a gRPC status exception by ExceptionProcessor,
 * the same translation that errors reported by the dispatcher go through.
 */
package com.vallalor.querypolicy.hosting.grpc;

import static com.google.common.base.Preconditions.checkNotNull;

import com.google.protobuf.Empty;
import com.google.protobuf.GeneratedMessageV3;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.querypolicy.application.converters.ActorGrpcMapper;
import com.vallalor.querypolicy.application.validators.SharedValidations;
import com.vallalor.querypolicy.application.validators.ValidationChain;
import com.vallalor.querypolicy.common.NestedExceptionLogger;
import com.vallalor.querypolicy.requestpipeline.ResponseChannel;
import com.vallalor.querypolicy.requestpipeline.dispatching.ErrorDispatchResult;
import com.vallalor.querypolicy.requestpipeline.dispatching.RequestDispatcher;
import com.vallalor.querypolicy.requestpipeline.dispatching.SuccessDispatchResult;
import com.vallalor.querypolicy.requestpipeline.dispatching.SuccessVoidDispatchResult;
import com.vallalor.querypolicy.requestpipeline.exceptions.RequestDispatchException;
import com.vallalor.querypolicy.requestpipeline.exceptions.ValidationException;
import com.vallalor.querypolicy.requestpipeline.validation.ErrorValidationResult;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationResult;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class Grpc {

    private static final Logger logger = LoggerFactory.getLogger(Grpc.class);

    /**
     * Convenience class that creates various kinds of context required for further request processing.
     */
    public static class RequestContext {
        /**
         * The actor is validated before anything else is built, so a caller that fails validation
         * gets a ValidationException and no context.
         */
        public static <TResponse extends GeneratedMessageV3> com.vallalor.querypolicy.requestpipeline.RequestContext<TResponse> capture(
                String serviceName,
                String operationName,
                StreamObserver<TResponse> responseStream) {
            checkNotNull(serviceName);
            checkNotNull(operationName);
            checkNotNull(responseStream);

            // Reads the caller identity that the gRPC context layer has attached to the current
            // call.
            var actor = ActorV1Context.get();
            validateActor(serviceName, operationName, actor);

            var responseChannel = ResponseChannelWrapper.<TResponse>get(responseStream, serviceName, operationName);
            // Taken from the logging MDC, so this is null when no "requestId" entry was set for
            // this call.
            var correlationId = MDC.get("requestId");

            var context = new com.vallalor.querypolicy.requestpipeline.RequestContext<>(
                    serviceName,
                    operationName,
                    correlationId,
                    responseChannel,
                    ActorGrpcMapper.mapActor(actor));

            return context;
        }

        private static void validateActor(
                String serviceName,
                String operationName,
                ProtobufActor actor) {
            ValidationChain chain = new ValidationChain();
            SharedValidations.linkActorValidations(chain, actor);

            // The cast below relies on a result that has errors being an ErrorValidationResult;
            // the message names the operation, e.g. "[Query Policy Service.getPolicyCollection]:
            // Actor validation failed."
            final ValidationResult validationResult = SharedValidations.executeValidationChain(chain);
            if (validationResult.hasErrors()) {
                throw new ValidationException(
                        String.format("[%s.%s]: Actor validation failed.", serviceName, operationName),
                        (ErrorValidationResult) validationResult);
            }
        }
    }

    public static class Request {
        /**
         * Result casts are unchecked because the dispatcher reports its outcome as a general
         * result type that carries the response.
         */
        @SuppressWarnings("unchecked")
        public static <TRequest extends GeneratedMessageV3, TResponse extends GeneratedMessageV3> void dispatch(
                String serviceName,
                String operationName,
                TRequest request,
                StreamObserver<TResponse> responseObserver,
                RequestDispatcher<TRequest, TResponse> requestDispatcher) {
            // These checks run outside the try block, so a null argument throws
            // NullPointerException straight to the caller and is neither logged nor converted.
            checkNotNull(serviceName);
            checkNotNull(operationName);
            checkNotNull(request);
            checkNotNull(responseObserver);
            checkNotNull(requestDispatcher);

            try {
                // Capture runs inside the try block, so an actor validation failure is logged and
                // returned to the caller as a translated gRPC error.
                var requestContext = RequestContext.capture(serviceName, operationName, responseObserver);
                var dispatchResult = requestDispatcher.dispatch(request, requestContext);
                var responseChannel = requestContext.responseChannel;

                // Each result kind ends the call exactly once: a response, a translated error or
                // the shared Empty message.
                if (dispatchResult instanceof SuccessDispatchResult) {
                    var response = ((SuccessDispatchResult<TResponse>) dispatchResult).response;
                    responseChannel.sendResult(response);
                } else if (dispatchResult instanceof ErrorDispatchResult) {
                    var exception = ((ErrorDispatchResult<TResponse>) dispatchResult).error;
                    responseChannel.sendError(exception);
                } else if (dispatchResult instanceof SuccessVoidDispatchResult) {
                    responseChannel.sendVoid();
                } else {
                    // A result of any other type becomes an exception here and goes through the
                    // same logging and conversion as any other failure.
                    throw new RequestDispatchException(String.format(
                            "Unknown dispatch result type [%s].",
                            dispatchResult.getClass().getSimpleName()));
                }
            }
            catch (Exception error) {
                // Only exceptions caught here are logged; errors returned as ErrorDispatchResult
                // are converted by sendError without being logged.
                ExceptionProcessor.log(error, serviceName, operationName);
                var grpcError = ExceptionProcessor.convert(error, serviceName, operationName);
                responseObserver.onError(grpcError);
            }
        }
    }

    /**
     * Convenience class for working with gRPC response channels.
     */
    static class ResponseChannelWrapper {

        /**
         * One Empty message is shared by every channel that answers with no payload.
         */
        private static final Empty empty = Empty.newBuilder().build();

        public ResponseChannelWrapper() {}

        public static <TResponse extends GeneratedMessageV3> ResponseChannel<TResponse> get(
                StreamObserver<TResponse> responseStream,
                String serviceName,
                String operationName) {
            checkNotNull(responseStream);
            checkNotNull(serviceName);
            checkNotNull(operationName);

            return new ResponseChannel<>() {

                @Override
                public void sendVoid() {
                    // The cast is unchecked, so sendVoid only fits operations whose response type
                    // is Empty, such as deleteQueryPolicyCollection.
                    @SuppressWarnings("unchecked")
                    var result = (TResponse) empty;
                    sendResult(result);
                }

                @Override
                public void sendResult(TResponse response) {
                    // onNext then onCompleted, in this order, is the StreamObserver contract for a
                    // unary reply with a single message.
                    responseStream.onNext(response);
                    responseStream.onCompleted();
                }

                @Override
                public void sendError(Exception error) {
                    // Dispatcher-reported errors get the same status translation as thrown
                    // exceptions, so callers see one error format.
                    Throwable grpcError = ExceptionProcessor.convert(error, serviceName, operationName);
                    responseStream.onError(grpcError);
                }
            };
        }
    }

    /**
     * Convenience class for processing exceptions that are caught in a gRPC service.
     */
    public static class ExceptionProcessor {
        public static Throwable convert(Exception error, String serviceName, String operationName) {
            var grpcError = convertError(error, serviceName, operationName);
            return grpcError;
        }

        public static void log(Exception error, String serviceName, String operationName) {
            // A char array starts filled with '\0', so replacing that character yields a line of
            // 40 hyphens that brackets the entry.
            logger.error(new String(new char[40]).replace("\0", "-"));
            logger.error(String.format("Request failed. Service [%s] operation [%s]", serviceName, operationName));
            // When the exception has no message this logs the text "null", since format prints a
            // null argument that way.
            logger.error(String.format("%s", error.getMessage()));
            NestedExceptionLogger.log(logger, error);
            logger.error(new String(new char[40]).replace("\0", "-"));
        }

        private static StatusRuntimeException convertError(Exception error, String serviceName, String operationName) {
            // A translator and a status factory are built fresh on each conversion, labelled with
            // the service name.
            var exceptionTranslator = new ServerStatusExceptionTranslator(
                    serviceName,
                    serviceName,
                    LoggerFactory.getLogger(ServerStatusExceptionTranslator.class));
            var statusServerFactory = new StatusServerFactory(serviceName);

            // translate exception into status exception first.
            var statusException = exceptionTranslator.toStatusException(error, operationName);
            // then translate status exception into gRPC exception.
            StatusRuntimeException grpcError = statusServerFactory.getProtoException(operationName, statusException);

            return grpcError;
        }
    }
}
