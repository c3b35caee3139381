/*
 * Translates exceptions raised while an operation runs into the service's StatusException types,
 * which carry the caller-facing error details. The translator is built with a service name, an
 * operation name and a logger, and then serves as the buildTranslatedException hook of
 * ServerStatusExceptionTranslatorTemplate. Each known application, domain or pipeline exception is
 * mapped to a status builder, along with its resource id, message and attribute fields, and is
 * marked as a Client or a System fault. Unrecognised throwables are logged and become an
 * unknown-error status. Every result is stamped with the stored service and operation names and
 * keeps the original throwable as its cause.
 */
package com.vallalor.querypolicy.hosting.grpc;

import com.vallalor.datacomposition.grpc.errorhandling.ServerStatusExceptionTranslatorTemplate;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationNotImplementedException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.OperationPreconditionFailedException;
import com.vallalor.microservices.status.service.ResourceAlreadyExistsException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;
import com.vallalor.microservices.status.service.StatusException;
import com.vallalor.querypolicy.application.exceptions.AlreadyExistsException;
import com.vallalor.querypolicy.application.exceptions.NotAuthorizedException;
import com.vallalor.querypolicy.application.exceptions.ResourceNotFoundException;
import com.vallalor.querypolicy.application.exceptions.StatePreconditionFailedException;
import com.vallalor.querypolicy.domainmodel.exceptions.BrokenDomainInvariantException;
import com.vallalor.querypolicy.domainmodel.exceptions.PolicyResolutionException;
import com.vallalor.querypolicy.requestpipeline.exceptions.ConversionException;
import com.vallalor.querypolicy.requestpipeline.exceptions.ValidationException;
import com.vallalor.querypolicy.requestpipeline.validation.ValidationError;

import java.util.Arrays;

import org.apache.commons.lang3.NotImplementedException;
import org.slf4j.Logger;

/**
 * The translator holds no mutable state after construction, so one instance can translate any
 * number of throwables for the same service and operation.
 */
public class ServerStatusExceptionTranslator extends ServerStatusExceptionTranslatorTemplate {
    /**
     * The logger is used only in the fallback branch, to record throwables that no mapping
     * matched.
     */
    private final Logger logger;
    /**
     * The service name is stamped onto every translated exception built by this instance.
     */
    private final String serviceName;
    /**
     * The result builder uses this stored operation name, not the operationName argument passed to
     * buildTranslatedException.
     */
    private final String operationName;

    public ServerStatusExceptionTranslator(final String serviceName,
                                           final String operationName,
                                           final Logger logger) {
        this.logger = logger;
        this.serviceName = serviceName;
        this.operationName = operationName;
    }

    /**
     * The instanceof checks run top to bottom and the first match wins. If one of these exception
     * types ever extends another, the subtype must be tested before its supertype to keep its own
     * mapping.
     */
    @Override
    protected StatusException buildTranslatedException(final Throwable originalThrowable,
                                                       final String operationName) {
        StatusException.Builder exceptionBuilder;
        if (originalThrowable instanceof NotAuthorizedException) {
            final NotAuthorizedException notAuthorizedException = (NotAuthorizedException) originalThrowable;
            // For resourceId "r1" and operations {a, b}, Arrays.toString adds its own brackets, so
            // the message reads "Unauthorized. ResourceId=[r1], operations=[[a, b]]."
            exceptionBuilder = new OperationPermissionDeniedException.Builder()
                    .withMessage(String.format("Unauthorized. ResourceId=[%s], operations=[%s].",
                            notAuthorizedException.resourceId, Arrays.toString(notAuthorizedException.operations)))
                    .withErrorSource(ErrorSource.Client);
        } else if (originalThrowable instanceof StatePreconditionFailedException) {
            final StatePreconditionFailedException exception = (StatePreconditionFailedException) originalThrowable;
            exceptionBuilder = new OperationPreconditionFailedException.Builder()
                    .withDescription(exception.getMessage())
                    .withResourceId(exception.resourceId.toString())
                    .withErrorSource(ErrorSource.Client);
        } else if (originalThrowable instanceof ResourceNotFoundException) {
            final ResourceNotFoundException e = (ResourceNotFoundException) originalThrowable;
            // The status type is fully qualified because the application's
            // ResourceNotFoundException is imported under the same simple name.
            exceptionBuilder = new com.vallalor.microservices.status.service.ResourceNotFoundException.Builder()
                    .withResourceId(e.resourceId.toString())
                    .withErrorSource(ErrorSource.Client);
        } else if (originalThrowable instanceof AlreadyExistsException) {
            final AlreadyExistsException alreadyExists = (AlreadyExistsException) originalThrowable;
            exceptionBuilder = new ResourceAlreadyExistsException.Builder()
                    .withResourceId(alreadyExists.resourceId.toString())
                    .withDescription(alreadyExists.getMessage())
                    .withErrorSource(ErrorSource.Client);
        } else if (originalThrowable instanceof BrokenDomainInvariantException) {
            final BrokenDomainInvariantException badInvariant = (BrokenDomainInvariantException) originalThrowable;
            // A broken domain invariant is reported to the caller as an invalid argument. The
            // offending entity's id is used as the resource id.
            exceptionBuilder = new OperationArgumentInvalidException.Builder()
                    .withResourceId(badInvariant.entityLuid.toString())
                    .withDescription(badInvariant.getMessage())
                    .withErrorSource(ErrorSource.Client);
        } else if (originalThrowable instanceof ValidationException) {
            final ValidationException exception = (ValidationException) originalThrowable;
            // Only the first validation error is surfaced, as the attribute name and message. Any
            // later errors in the result are not carried into the status.
            final ValidationError firstError = exception.validationResult.errors.get(0);
            // A missing resource id or field name is reported as the literal "<empty>" rather than
            // left unset.
            exceptionBuilder = new OperationArgumentInvalidException.Builder()
                    .withResourceId(exception.validationResult.resourceLuid.orElse("<empty>"))
                    .withAttributeName(firstError.fieldName.orElse("<empty>"))
                    .withErrorSource(ErrorSource.Client).withMessage(firstError.errorDescription);
        } else if (originalThrowable instanceof ConversionException) {
            final ConversionException conversionEx = (ConversionException) originalThrowable;
            // A conversion failure names the field that could not be converted but sets no
            // resource id.
            exceptionBuilder = new OperationArgumentInvalidException.Builder()
                    .withAttributeName(conversionEx.fieldName)
                    .withErrorSource(ErrorSource.Client)
                    .withMessage(conversionEx.getMessage());
        } else if (originalThrowable instanceof IllegalStateException) {
            // An IllegalStateException is treated as a System fault and gets no message of its
            // own. Its details reach the status only through the cause attached below.
            exceptionBuilder = new ServiceInternalErrorException.Builder()
                    .withErrorSource(ErrorSource.System);
        } else if (originalThrowable instanceof NotImplementedException) {
            // NotImplementedException here is the Apache Commons Lang type, not a JDK type, and
            // its message is passed through unchanged.
            exceptionBuilder = new OperationNotImplementedException.Builder()
                    .withErrorSource(ErrorSource.System)
                    .withMessage(originalThrowable.getMessage());
        } else if (originalThrowable instanceof PolicyResolutionException) {
            final PolicyResolutionException queryError = (PolicyResolutionException) originalThrowable;
            // A policy resolution failure becomes an invalid-argument error with the table id as
            // its resource, a fixed message and the validation code "INVALID_POLICY".
            exceptionBuilder = new OperationArgumentInvalidException.Builder()
                    .withErrorSource(ErrorSource.Client)
                    .withResourceId(queryError.tableId)
                    .withMessage("Errors found in query policy for resolving table.")
                    .withValidationCode("INVALID_POLICY");
        } else {
            // SLF4J treats a trailing Throwable argument as the exception to log, so the stack
            // trace is written even though the message has no placeholder.
            logger.warn("Error was not properly categorized, so is being surfaced as ServiceUnknownErrorException",
                    originalThrowable);
            exceptionBuilder = new ServiceUnknownErrorException.Builder()
                    .withErrorSource(ErrorSource.System);
        }

        // These common fields are applied after the branch so that every mapping, the fallback
        // included, gets the same service name, operation name and cause.
        final StatusException result = exceptionBuilder
                .withServiceName(serviceName)
                .withOperationName(this.operationName)
                .withCause(originalThrowable)
                .build();
        return result;
    }
}
