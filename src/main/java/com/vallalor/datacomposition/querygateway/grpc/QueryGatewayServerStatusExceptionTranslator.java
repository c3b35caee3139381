/*
 * Turns exceptions raised while serving gateway operations into StatusException subtypes that
 * carry a message, an error source and a cause. buildTranslatedException overrides the template's
 * hook: it rethrows the throwable so the catch clauses pick the status type, and sends
 * query-service and CompletionException failures to helpers. The CompletionException helper
 * unwraps the cause and calls back into the same dispatch. The operationName argument is not read
 * here.
 */
package com.vallalor.datacomposition.querygateway.grpc;

import com.vallalor.datacomposition.grpc.errorhandling.ServerStatusExceptionTranslatorTemplate;
import com.vallalor.datacomposition.querygateway.errorhandling.ClientPreconditionFailedException;
import com.vallalor.datacomposition.querygateway.errorhandling.ClientRequestedResourceNotFoundException;
import com.vallalor.datacomposition.querygateway.errorhandling.ClientSuppliedIllegalArgumentException;
import com.vallalor.datacomposition.querygateway.errorhandling.MinervaClientException;
import com.vallalor.datacomposition.querygateway.errorhandling.QueryGatewayServiceUnavailableException;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationNotImplementedException;
import com.vallalor.microservices.status.service.OperationPreconditionFailedException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnavailableException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;
import com.vallalor.microservices.status.service.StatusException;

import java.util.concurrent.CompletionException;

import org.apache.commons.lang.NotImplementedException;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class QueryGatewayServerStatusExceptionTranslator extends ServerStatusExceptionTranslatorTemplate {

  private static final Logger LOGGER = LoggerFactory.getLogger(QueryGatewayServerStatusExceptionTranslator.class);

  @Override
  protected StatusException buildTranslatedException(Throwable throwable, String operationName) {
    StatusException.Builder builder;
    try {
      // Rethrowing lets the catch clauses act as a type switch. Each gateway exception extends
      // RuntimeException, so its clause must come before the RuntimeException catch-all.
      throw throwable;
    } catch (IllegalArgumentException | ClientSuppliedIllegalArgumentException ex) {
      // The JDK argument exception and the gateway's own one are both treated as client errors,
      // and the original message is kept.
      builder = new OperationArgumentInvalidException.Builder()
              .withMessage(ex.getMessage()).withErrorSource(ErrorSource.Client);
    } catch (ClientRequestedResourceNotFoundException ex) {
      // The resource ID, which may be null, and the message are copied to the not-found status.
      builder =
              ((new ResourceNotFoundException.Builder().withResourceId(ex.getResourceId())
                      .withErrorSource(ErrorSource.Client))).withMessage(ex.getMessage());
    } catch (NotImplementedException ex) {
      builder =
              ((new OperationNotImplementedException.Builder()
                      .withMessage(ex.getMessage())))
                      .withErrorSource(ErrorSource.System);

    } catch (QueryGatewayServiceUnavailableException ex) {
      builder =
              ((new ServiceUnavailableException.Builder()
                      .withMessage(ex.getMessage())))
                      .withErrorSource(ErrorSource.System);

    } catch (MinervaClientException ex) {
      // Returned directly, skipping the shared withCause step, because the helper picks the cause
      // itself.
      return translateMinervaClientException(ex);
    } catch (CompletionException ex) {
      return translateCompletionException(ex);
    } catch (ClientPreconditionFailedException ex) {
      builder = new OperationPreconditionFailedException.Builder()
              .withMessage(ex.getMessage())
              .withResourceId(ex.getResourceId())
              .withValidationCode(ex.getValidationCode())
              .withErrorSource(ErrorSource.Client);
    } catch (RuntimeException ex) {
      // All other runtime errors are reported as an internal error with a generic message.
      builder =
              ((new ServiceInternalErrorException.Builder()
                      .withMessage("Service encountered an unexpected internal error"))
              )
                      .withErrorSource(ErrorSource.System);
    } catch (Throwable t) {
      LOGGER.warn("Error was not properly categorized, so is being surfaced as ServiceUnknownErrorException", t);

      // Anything else (e.g. Errors thrown by the JVM) is surfaced as an unknown error with a generic message.
      builder = (
              (new ServiceUnknownErrorException.Builder()
                      .withMessage("Service encountered an unidentified internal error"))
      )
              .withErrorSource(ErrorSource.System);
    }

    // Every branch that reaches this point attaches the original throwable, not an unwrapped
    // cause, as the status cause.
    return builder.withCause(throwable).build();
  }

  private StatusException translateCompletionException(CompletionException ex) {

    // When the wrapper has a cause, that cause goes through the full dispatch again with a fixed
    // operation name. Example: a CompletionException wrapping
    // ClientRequestedResourceNotFoundException comes back as a ResourceNotFoundException with a
    // Client source.
    if (ex.getCause() != null) {
      return buildTranslatedException(ex.getCause(), "querygateway");
    } else {
      // With no cause there is nothing to unwrap, so the wrapper itself becomes the cause of a
      // generic internal error.
      return new ServiceInternalErrorException.Builder()
              .withCause(ex)
              .withMessage("Service encountered an unexpected internal error")
              .withErrorSource(ErrorSource.System).build();
    }
  }

  private StatusException translateMinervaClientException(MinervaClientException ex) {
    StatusException.Builder builder;
    // Client becomes argument-invalid, Configuration an internal error with a configuration
    // source, and NeedsClassification an unknown error. System and any other value become an
    // internal error with a system source.
    switch (ex.getErrorSource()) {
      case Client:
        builder = new OperationArgumentInvalidException.Builder().withErrorSource(ErrorSource.Client);
        break;
      case Configuration:
        builder = new ServiceInternalErrorException.Builder().withErrorSource(ErrorSource.Configuration);
        break;
      case NeedsClassification:
        builder = new ServiceUnknownErrorException.Builder().withErrorSource(ErrorSource.NeedsClassification);
        break;
      case System:
      default:
        builder = new ServiceInternalErrorException.Builder().withErrorSource(ErrorSource.System);
        break;
    }

    Throwable cause = ex.getCause();

    // When the query-service failure has an underlying cause, that cause and its message are
    // surfaced instead of the wrapper. Otherwise the wrapper's own message is used, which defaults
    // to the builder's fixed text.
    if (cause != null) {
      builder.withCause(cause).withMessage(cause.getMessage());
    } else {
      builder.withCause(ex).withMessage(ex.getMessage());
    }

    return builder.build();
  }
}
