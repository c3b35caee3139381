/*
 * Generic base for exception mappers that pass on four error-detail strings: source, status code,
 * error code and service name. propagateErrorDetails sends them in one call to the log, to New
 * Relic custom parameters and to headers on the supplied response builder. Its own toResponse
 * returns null, and each subclass overrides it.
 */
package com.vallalor.gateway.rest.exceptions.mappers;

import com.newrelic.api.agent.NewRelic;

import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class provides common methods for exception mappers to use.
 */
public class TAGExceptionMapper<E extends Throwable> implements ExceptionMapper<E> {
  /**
   * Subclasses that declare their own S_LOGGER hide this field, but logErrorDetails still writes
   * under this base class's logger name.
   */
  protected static final Logger S_LOGGER =
      LoggerFactory.getLogger(TAGExceptionMapper.class);

  @Override
  public Response toResponse(E exception) {
    return null;
  }

  /**
   * Each value becomes a response header named after its field, such as tableau_error_code, and
   * empty strings are sent unchanged. Under JAX-RS, a null value removes that header instead of
   * adding one.
   */
  protected void addErrorDetailsToHeaders(Response.ResponseBuilder responseBuilder,
                               String tableauErrorSource,
                               String tableauStatusCode,
                               String tableauErrorCode,
                               String tableauServiceName)
  {
    responseBuilder.header("tableau_error_source", tableauErrorSource);
    responseBuilder.header("tableau_status_code",  tableauStatusCode);
    responseBuilder.header("tableau_error_code",   tableauErrorCode);
    responseBuilder.header("tableau_service_name", tableauServiceName);
  }

  protected void addErrorDetailsToNewRelic(String tableauErrorSource,
                                       String tableauStatusCode,
                                       String tableauErrorCode,
                                       String tableauServiceName) {
    NewRelic.addCustomParameter("tableau_error_source", tableauErrorSource);
    NewRelic.addCustomParameter("tableau_status_code",  tableauStatusCode);
    NewRelic.addCustomParameter("tableau_error_code",   tableauErrorCode);
    NewRelic.addCustomParameter("tableau_service_name", tableauServiceName);
  }

  protected void logErrorDetails(String tableauErrorSource,
                                       String tableauStatusCode,
                                       String tableauErrorCode,
                                       String tableauServiceName) {
    // The placeholders print source, error code, status code and service name, in that order.
    S_LOGGER.warn("Error details: {} {} {} {}",
        tableauErrorSource,
        tableauErrorCode,
        tableauStatusCode,
        tableauServiceName);
  }

  /**
   * This method puts the error details into 3 different places;
   * Logger, New-relic, and response headers.
   */
  protected void propagateErrorDetails(Response.ResponseBuilder responseBuilder,
                                       String tableauErrorSource,
                                       String tableauStatusCode,
                                       String tableauErrorCode,
                                       String tableauServiceName)
  {
    // Logging and New Relic take effect at once, while the headers only appear if the caller later
    // builds a response from this same builder.
    logErrorDetails(tableauErrorSource, tableauStatusCode, tableauErrorCode, tableauServiceName);
    addErrorDetailsToNewRelic(tableauErrorSource, tableauStatusCode, tableauErrorCode, tableauServiceName);
    addErrorDetailsToHeaders(responseBuilder, tableauErrorSource, tableauStatusCode, tableauErrorCode, tableauServiceName);
  }
}
