/*
 * Writes request, response and error records to an SLF4J logger as StructuredLogEntry objects.
 * Every record is tagged with the top-level object name fixed at construction. The three public
 * methods only choose the direction, type, payload, comment and status. They then hand off to the
 * private log method, which checks the required strings, builds the entry through
 * StructuredLogEntry.create and writes it to the logger.
 */
package com.vallalor.querypolicy.application.logging;

import com.google.common.base.Preconditions;

import org.slf4j.Logger;

public class StructuredLogWriter {

    private final Logger logger;
    private final String topLevelObjectName;

    public StructuredLogWriter(Logger logger, String topLevelObjectName) {
        Preconditions.checkNotNull(logger);
        Preconditions.checkNotNull(topLevelObjectName);

        this.logger = logger;
        this.topLevelObjectName = topLevelObjectName;
    }


    /**
     * Request and response records always carry status OK, and the comments argument becomes the
     * entry's message.
     */
    public <TResponse> void logRequest(String requestType, String operationPath,
            String requestPayload, String comments, String siteName, String correlationId) {
        log("REQUEST", requestType, operationPath, requestPayload, comments, siteName,
                correlationId, "OK");
    }

    public <TResponse> void logResponse(String responseType, String operationPath,
            String responsePayload, String comments, String siteName, String correlationId) {
        log("RESPONSE", responseType, operationPath, responsePayload, comments, siteName,
                correlationId, "OK");
    }

    /**
     * The exception message becomes the payload and the formatted text becomes the message. For
     * serviceName "Policy" and operationName "Get" the message reads "[Policy]: Request to process
     * operation [Get] failed.". If getMessage returns null, the payload check in log throws
     * NullPointerException.
     */
    public <TResponse> void logError(Exception error, String serviceName, String operationName, String siteName, String correlationId) {
        String errorMessage = error.getMessage();
        log("RESPONSE/ERROR", "ERROR", operationName, errorMessage,
                String.format("[%s]: Request to process operation [%s] failed.", serviceName, operationName), siteName,
                correlationId, "ERROR");
    }

    /**
     * siteName and correlationId are not checked here, but create rejects null for both.
     */
    private <TResponse> void log(String direction, String type, String operationPath,
            String payload, String comment, String siteName, String correlationId, String status) {

        Preconditions.checkNotNull(direction);
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(operationPath);
        Preconditions.checkNotNull(payload);
        Preconditions.checkNotNull(comment);

        StructuredLogEntry logEntry = StructuredLogEntry.create(operationPath, comment,
                direction, type, payload, siteName, correlationId, topLevelObjectName, status);

        // create has already set this operation path, and it is set again on the entry before the
        // entry is written.
        logEntry.withOperationPath(operationPath);
        logEntry.log(logger);
    }

}
