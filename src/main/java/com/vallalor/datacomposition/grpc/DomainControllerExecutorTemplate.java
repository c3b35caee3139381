package com.vallalor.datacomposition.grpc;

import com.google.common.base.Preconditions;
import com.google.protobuf.GeneratedMessageV3;
import com.vallalor.datacomposition.grpc.conversion.ModelToProtobufConverter;
import com.vallalor.datacomposition.grpc.conversion.ProtobufToModelConverter;
import com.vallalor.datacomposition.grpc.errorhandling.ServerStatusExceptionTranslator;
import com.vallalor.datacomposition.grpc.validation.MessageValidator;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.StatusException;

import io.grpc.stub.StreamObserver;

import java.util.Optional;
import java.util.function.Function;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract Template implementation of the DomainControllerExecutor interface. Subclasses are required
 * to implement the abstract methods to convert the protoRequest to an internal datacomposition model
 * request and back, and to implement a function to execute the class's business logic and return
 * an internal datacomposition model response based on the internal datacomposition model request.
 *
 * @param <RequestT> protoRequest type accepted by the gRPC service.
 * @param <ResponseT> protoResponse type returned by the gRPC service.
 */
public abstract class DomainControllerExecutorTemplate<RequestT extends GeneratedMessageV3, ResponseT extends GeneratedMessageV3, ModelRequestT, ModelResponseT> implements
		DomainControllerExecutor<RequestT, ResponseT, ModelRequestT, ModelResponseT> {

	/**
	 * Bound to this class, so every subclass logs under this class's name.
	 */
	protected final Logger logger = LoggerFactory.getLogger(DomainControllerExecutorTemplate.class);
	protected final StatusServerFactory statusFactory;
	protected final ServerStatusExceptionTranslator serviceStatusExceptionTranslator;

	/**
	 * Both collaborators are required up front because every failure path uses them.
	 */
	protected DomainControllerExecutorTemplate(StatusServerFactory statusFactory,
			ServerStatusExceptionTranslator serviceStatusExceptionTranslator) {
		this.statusFactory = Preconditions.checkNotNull(statusFactory);
		this.serviceStatusExceptionTranslator = Preconditions.checkNotNull(serviceStatusExceptionTranslator);
	}

	@Override
	public void executeControllerMethod(RequestT protoRequest,
			StreamObserver<ResponseT> responseObserver) {
		// Order matters. The request null check runs before conversion, and the model response is
		// checked for null before it is converted back. Any Throwable from these steps, including
		// the NullPointerExceptions from the checks, is sent to the client as onError.
		try {
			// Incoming request validation
			validateRequest(protoRequest);

			// Convert request to internal datacomposition model
			ModelRequestT requestModel = convertToModel(protoRequest);

			// Execute business logic of controller using datacomposition model request
			ModelResponseT modelResponse = executeOperation(requestModel);

			// Perform any datacomposition model-based validations of the model response
			validateRequestModelResponse(modelResponse);

			// Convert datacomposition model response to proto response
			ResponseT response = convertToProto(modelResponse);

			// proto response validation
			validateResponse(response);

			// Send response back to user
			returnResponse(response, responseObserver);
		} catch (Throwable ex) {
			handleError(ex, responseObserver);
		}
	}

	/**
	 * Subclasses can override this method to perform protoRequest validation. The protoRequest is checked to not
	 * be null; if a validator exists for a given operation, it is run given the protoRequest. Otherwise no validation
	 * is performed.
	 *
	 * @param protoRequest Input protoRequest that has been passed into the controller method executor.
	 */
	protected void validateRequest(RequestT protoRequest) {
		// An override that skips super loses this check, and a null request then reaches the
		// converter.
		checkRequestNotNull(protoRequest);
		this.maybeGetRequestValidator()
				.ifPresent(validator -> validator.validate(protoRequest));
	}

	/**
	 * This method is designed to be overridden. Subclasses will implement this according to the
	 * MessageValidator interface and define what type of messages they validate.
	 *
	 * @return <Optional>MessageValidator</>
	 */
	protected abstract Optional<MessageValidator<RequestT>> maybeGetRequestValidator();

	/**
	 * Subclasses can override this method to perform conversion of the original protoRequest. Converters are checked
	 * to not be null; if a converter exists given the protoRequest type, this function will pass the
	 * protoRequest along to the converter. Otherwise, a runtime error is thrown.
	 *
	 * @param protoRequest Input protoRequest that has been passed into the controller method executor.
	 * @return Model request.
	 */
	protected ModelRequestT convertToModel(RequestT protoRequest) {
		// getToModelConverter is called on every request. A null return fails the call with a
		// NullPointerException that is reported as a gRPC error.
		return checkConverterNotNull(getToModelConverter()).convert(protoRequest);
	}

	/**
	 * This method is designed to be overridden. Subclasses can override this method by returning any converters
	 * needed. A null return value will cause a runtime exception to be thrown.
	 *
	 * @return <ProtobufToModelConverter>
	 */
	protected abstract ProtobufToModelConverter<RequestT, ModelRequestT> getToModelConverter();

	protected ModelResponseT executeOperation(ModelRequestT requestModel) {
		// getControllerFunction is called on every request. A null function fails the call the
		// same way a null converter does.
		return checkControllerFunctionNotNull(getControllerFunction()).apply(requestModel);
	}

	protected abstract Function<ModelRequestT, ModelResponseT> getControllerFunction();

	/**
	 * This method is called prior to returning the response back to the user, which gives the controller
	 * the opportunity to perform final request and response validations.
	 *
	 * @param modelResponse Response from execution of business logic.
	 */
	protected void validateRequestModelResponse(ModelResponseT modelResponse) {
		// An override should keep this check, or convertToProto may receive null.
		checkModelResponseNotNull(modelResponse);
	}

	/**
	 * Subclasses can override this method to perform conversion of the model response. Converters are checked
	 * to not be null; if a converter exists, this function passes the model response along to the converter. Otherwise,
	 * a runtime error is thrown.
	 *
	 * @param modelResponse Response from execution of business logic which needs to be converted to the
	 * return type of this method.
	 * @return proto response.
	 */
	protected ResponseT convertToProto(ModelResponseT modelResponse) {
		return checkConverterNotNull(this.getToProtoConverter()).convert(modelResponse);
	}

	/**
	 * This method is designed to be overridden. Subclasses can override this method by returning any converters
	 * needed. A null return value will cause a runtime exception to be thrown.
	 *
	 * @return response converter.
	 */
	protected abstract ModelToProtobufConverter<ResponseT, ModelResponseT> getToProtoConverter();

	/**
	 * Subclasses can override this method to perform proto response validation. By default the response is
	 * only checked to not be null.
	 *
	 * @param protoResponse Response to be returned to the user.
	 */
	protected void validateResponse(ResponseT protoResponse) {
		checkResponseNotNull(protoResponse);
	}

	/**
	 * Unary reply: exactly one message is sent, followed by completion.
	 */
	protected void returnResponse(ResponseT protoResponse,
			StreamObserver<ResponseT> responseObserver) {
		responseObserver.onNext(protoResponse);
		responseObserver.onCompleted();
	}

	/**
	 * preHandleError runs first. If it throws, the exception leaves executeControllerMethod and
	 * the observer receives no onError. Unlike ControllerExecutor, every failure here is logged at
	 * error level.
	 */
	protected void handleError(Throwable ex, StreamObserver<ResponseT> responseObserver) {
		preHandleError(ex);
		logger.error("Error executing controller method.", ex);
		final Exception grpcError = translateToGrpcStatusException(getOperationName(), ex);
		responseObserver.onError(grpcError);
	}

	/**
	 * Subclasses can override this method to perform logging or any other action before the handleError method
	 * finishes and the error exception is returned back to the client.
	 *
	 * @param ex Error thrown while executing the controller method.
	 */
	protected void preHandleError(Throwable ex) {
		// Default no-op
	}

	/**
	 * Called in every null-check message and during error translation, so it runs on failure paths
	 * and should not itself throw.
	 */
	protected abstract String getOperationName();

	protected Exception translateToGrpcStatusException(String operationName, Throwable original) {
		StatusException serviceEx = serviceStatusExceptionTranslator
				.toStatusException(original, operationName);
		return statusFactory.getProtoException(operationName, serviceEx);
	}

	/**
	 * getOperationName is evaluated on every check, even when the value is present.
	 */
	protected RequestT checkRequestNotNull(RequestT protoRequest) {
		return Preconditions.checkNotNull(protoRequest, "Request must not be null for operation %s",
				getOperationName());
	}

	/**
	 * The overload is chosen by the converter's static type, and its message names the conversion
	 * direction and the operation.
	 */
	protected <ConverterT extends ProtobufToModelConverter> ConverterT checkConverterNotNull(
			ConverterT converter) {
		return Preconditions.checkNotNull(converter,
				"Protobuf to Model Converter must not be null for operation %s", getOperationName());
	}

	protected <ConverterT extends ModelToProtobufConverter> ConverterT checkConverterNotNull(
			ConverterT converter) {
		return Preconditions.checkNotNull(converter,
				"Model to Protobuf Converter must not be null for operation %s", getOperationName());
	}

	protected ModelResponseT checkModelResponseNotNull(ModelResponseT modelResponse) {
		return Preconditions.checkNotNull(modelResponse, "Model response must not be null for operation %s",
				getOperationName());
	}

	protected ResponseT checkResponseNotNull(ResponseT response) {
		return Preconditions.checkNotNull(response, "Response must not be null for operation %s",
				getOperationName());
	}

	protected Function<ModelRequestT, ModelResponseT> checkControllerFunctionNotNull(
			Function<ModelRequestT, ModelResponseT> function) {
		return Preconditions.checkNotNull(function,
				"Controller function must not be null for operation %s", getOperationName());
	}
}
