/*
 * Logs each dispatched request on entry and its outcome on exit through the structured log writer,
 * tagging entries with the actor's site luid and the request's correlation id. On exit it writes
 * an error entry when the filter context holds an exception. When there is neither an error nor a
 * response it writes a VOID entry, and otherwise it writes the response. Requests and responses
 * are printed as JSON with protobuf's JsonFormat, and a print failure becomes a warning on the
 * plain logger rather than being thrown.
 */
package com.vallalor.querypolicy.application.filters;

import com.google.common.base.Preconditions;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.util.JsonFormat;
import com.vallalor.querypolicy.application.logging.StructuredLogWriter;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.CommandResult;
import com.vallalor.querypolicy.requestpipeline.application.TargetFilter;
import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

import java.util.Optional;

import org.slf4j.Logger;

/**
 * Logs all requests, responses, and errors
 */
public class RequestResponseLoggerTargetActionFilter<TRequest, TResponse, TCommand extends Command<TCommandResult>, TCommandResult extends CommandResult> extends TargetActionFilterBase<TRequest, TResponse, TCommand, TCommandResult>  {
    
    /**
     * The plain logger is used only for warnings when JSON printing fails; structured entries go
     * to logWriter.
     */
    private final Logger logger;
    private final StructuredLogWriter logWriter;

    /**
     * Both collaborators are required, so a null argument throws NullPointerException.
     */
    public RequestResponseLoggerTargetActionFilter(StructuredLogWriter logWriter, Logger logger) {
        Preconditions.checkNotNull(logWriter);
        Preconditions.checkNotNull(logger);
        this.logWriter = logWriter;
        this.logger = logger;
    }

    @Override
    public void onEnter(TargetFilter.Context<TRequest, TResponse, TCommand, TCommandResult> filterContext) {
        // log every incoming request
        TRequest request = filterContext.getRequest();
        RequestContext<TResponse> requestContext = filterContext.getRequestContext();
        logRequest(request, requestContext);
    }

    @Override
    public void onExit(TargetFilter.Context<TRequest, TResponse, TCommand, TCommandResult> filterContext) {
        // log results, as necessary
        RequestContext<TResponse> requestContext = filterContext.getRequestContext();
        // These values are read up front because logResponse takes them as separate arguments,
        // while the error and void paths read them from the context again.
        String siteName = requestContext.actor.siteLuid.toString();
        String correlationId = requestContext.correlationId;
        Optional<Exception> maybeError = filterContext.getError();
        // An error takes precedence: when one is present, the response is never inspected.
        if (maybeError.isPresent()) {
            Exception error = maybeError.get();
            logError(error, requestContext);
        } else {
            Optional<TResponse> maybeResponse = filterContext.getResponse();
            // An empty response is logged as type VOID with an empty JSON object as its payload.
            if (!maybeResponse.isPresent()) {
                logVoidResponse(requestContext);
            } else {
                TResponse response = maybeResponse.get();
                logResponse(response, siteName, requestContext.operationName, correlationId);
            }
       }
    }

    private void logError(Exception error, RequestContext<TResponse> requestContext) {
        String serviceName = requestContext.serviceName;
        String operationName = requestContext.operationName;
        String siteName = requestContext.actor.siteLuid.toString();
        String correlationId = requestContext.correlationId;
        logWriter.logError(error, serviceName, operationName, siteName, correlationId);
    }
    
    /**
     * The operation name doubles as the operation path, and the comment text is fixed.
     */
    private void logRequest(TRequest request, RequestContext<TResponse> requestContext) {
        try {
            String operationName = requestContext.operationName;
            String requestType = request.getClass().getSimpleName();
            String operationPath = operationName;
            // The request must be a protobuf MessageOrBuilder, or this cast throws
            // ClassCastException.
            String payload = JsonFormat.printer().print((MessageOrBuilder) request);
            String comments = "Dispatching request";
            String siteName = requestContext.actor.siteLuid.toString();
            String correlationId = requestContext.correlationId;
            logWriter.logRequest(requestType, operationPath, payload, comments, siteName, correlationId);
        } catch (InvalidProtocolBufferException ex) {
            logger.warn("Unable to log request of type {} because {}", request.getClass().getSimpleName(), ex.getMessage());
        }
    }

    /**
     * Builds the entry for an operation that completed without a response object.
     */
    private void logVoidResponse(RequestContext<TResponse> requestContext) {
        String responseType = "VOID";
        String operationPath = requestContext.operationName;
        String responsePayload = "{}";
        String comments = "Request completed.";
        String siteName = requestContext.actor.siteLuid.toString();
        String correlationId = requestContext.correlationId;
        logWriter.logResponse(responseType, operationPath, responsePayload, comments, siteName, correlationId);
    }

    private void logResponse(TResponse response, String siteName, String operationPath, String correlationId) {
        try {
            String responseType = response.getClass().getSimpleName();
            // As in logRequest, the response must be a protobuf MessageOrBuilder for this cast to
            // succeed.
            String payload = JsonFormat.printer().print((MessageOrBuilder) response);
            String comments = "Request completed.";
            logWriter.logResponse(responseType, operationPath, payload, comments, siteName, correlationId);
        } catch (InvalidProtocolBufferException ex) {
            logger.warn("Unable to log response of type {} because {}", response.getClass().getSimpleName(), ex.getMessage());
        }
    }
}
