/*
 * Maps any exception raised while serving a call to a StatusException for
 * published_connection_service, choosing the subtype, error source and message from the
 * exception's runtime type. The template superclass calls buildTranslatedException with the failed
 * exception and the operation name. That method logs classpath details, rethrows the exception so
 * the catch clauses can pick a builder, and then stamps the cause, service name and operation on
 * whichever builder was chosen. Client faults go to getClientFaultBuilder, which also prefixes the
 * message with the service and operation.
 */
package com.vallalor.publishedconnection.grpc;

import com.vallalor.datacomposition.grpc.errorhandling.ServerStatusExceptionTranslatorTemplate;
import com.vallalor.microservices.status.client.RemoteOperationPermissionDeniedException;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.OperationPreconditionFailedException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;
import com.vallalor.microservices.status.service.StatusException;
import com.vallalor.publishedconnection.ClasspathDebugUtil;
import com.vallalor.publishedconnection.compilation.errors.PolicyResolutionException;
import com.vallalor.publishedconnection.errorhandling.ClientFaultException;
import com.vallalor.publishedconnection.errorhandling.ClientRequestedResourceNotFoundException;
import com.vallalor.publishedconnection.errorhandling.RevisionTypeNotValidException;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class PublishedConnectionServerStatusExceptionTranslator extends ServerStatusExceptionTranslatorTemplate {
    private static final Logger LOGGER = LoggerFactory.getLogger(PublishedConnectionServerStatusExceptionTranslator.class);

    private final ClasspathDebugUtil classpathDebugUtil;

    @Autowired
    public PublishedConnectionServerStatusExceptionTranslator(final ClasspathDebugUtil classpathDebugUtil) {
        this.classpathDebugUtil = classpathDebugUtil;
    }

    @Override
    protected StatusException buildTranslatedException(final Throwable originalException, final String operation) {
        // Runs before the type dispatch, so its logging happens whichever branch is taken.
        this.classpathDebugUtil.logDetailsIfClassNotFound(originalException);
        StatusException.Builder<?> builder;
        try {
            // Rethrowing the original exception makes the catch clauses below act as a type
            // switch. The first matching clause wins, so a subclass must stay above any superclass
            // it extends, and Throwable must stay last.
            throw originalException; //NOSONAR S1854
        }
        catch (final ClientFaultException e) {
            // Here e and originalException are the same object. If getClientFaultBuilder throws
            // IllegalStateException, the sibling catch below does not see it, so that exception
            // leaves this method untranslated.
            builder = getClientFaultBuilder(originalException, operation, e);
        }
        catch (final PolicyResolutionException e) {
            // we need the error message to be surfaced as-is
            builder = new OperationPreconditionFailedException.Builder()
                .withMessage(e.getMessage())
                .withErrorSource(ErrorSource.Content);
        }
        catch (final IllegalStateException ise) {
            // This builder gets no message, so the original text reaches the result only through
            // the cause.
            builder = new ServiceInternalErrorException.Builder().withErrorSource(ErrorSource.System);
        }
        catch (RemoteOperationPermissionDeniedException e) {
            builder = new OperationPermissionDeniedException.Builder()
                .withErrorSource(ErrorSource.Client)
                .withMessage(e.getMessage());
        }
        catch (final Throwable t) {
            // Anything unmatched is logged at warn level with its stack trace before it is
            // reported as an unknown system error.
            LOGGER.warn("Error was not properly categorized, so is being surfaced as ServiceUnknownErrorException", t);
            builder = new ServiceUnknownErrorException.Builder().withErrorSource(ErrorSource.System);
        }
        // Every branch ends here, so each result has the original exception as its cause and
        // carries the same service name and operation.
        return builder.withCause(originalException).withServiceName("published_connection_service").withOperationName(operation).build();
    }

    @Nonnull
    private StatusException.Builder<?> getClientFaultBuilder(final Throwable originalException, final String operation, final ClientFaultException e) {
        StatusException.Builder<?> builder;
        // Only these two subtypes are mapped, and each copies its own identifier into the resource
        // id.
        if (e instanceof ClientRequestedResourceNotFoundException) {
            final ClientRequestedResourceNotFoundException typedEx = (ClientRequestedResourceNotFoundException) e;
            builder = new ResourceNotFoundException.Builder().withResourceId(typedEx.getResourceId());
        }
        else if (e instanceof RevisionTypeNotValidException) {
            final RevisionTypeNotValidException typedEx = (RevisionTypeNotValidException) e;
            builder = new OperationPreconditionFailedException.Builder().withResourceId(typedEx.getRevisionId());
        }
        else {
            // Any other ClientFaultException subtype makes translation fail with this exception.
            throw new IllegalStateException("unhandled ClientFaultException error");
        }
        // For operation "listTables" and message "bad id", the text becomes
        // "published_connection_service/listTables: bad id"; a null message yields
        // "published_connection_service/listTables: null".
        builder.withMessage(String.format("%s/%s: ", "published_connection_service", operation) + originalException.getMessage());
        builder.withErrorSource(ErrorSource.Client);
        return builder;
    }
}
