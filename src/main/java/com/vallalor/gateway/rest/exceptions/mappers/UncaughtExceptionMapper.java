/*
 * Catch-all JAX-RS provider for exceptions that no more specific mapper handles. It flags the
 * error in New Relic and the MDC. Three JAX-RS client-error types become 404, 415 and 405
 * responses with fixed messages, logged at warn. Everything else becomes a 500 with a generic
 * message, logged at error.
 */
package com.vallalor.gateway.rest.exceptions.mappers;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.gateway.util.MetricsLogger;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.NotAllowedException;
import javax.ws.rs.NotFoundException;
import javax.ws.rs.NotSupportedException;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * This class converts any uncaught Exception and returns a nicer, structured ErrorResponseBean to the client.
 */
@Provider
public class UncaughtExceptionMapper implements ExceptionMapper<Exception> {
  private static final Logger S_LOGGER =
      LoggerFactory.getLogger(UncaughtExceptionMapper.class);

  @Context
  private HttpServletRequest m_servletRequest;

  @Context
  private HttpServletResponse m_servletResponse;

  @Override
  public Response toResponse(Exception ex) {
    NewRelic.addCustomParameter("tagErrorMessage", ex.getMessage());
    NewRelic.addCustomParameter("tagErrorFlag", "true");
    MDC.put("tagErrorFlag", "true");

    MetricsLogger.metricsExtracted(ex.getMessage());

    // The checks run in order and each returns at once. Every message is fixed text, so the
    // exception's own message goes only to the log, New Relic and the metrics call.
    if (ex instanceof NotFoundException) {
      S_LOGGER.warn("Uncaught exception", ex);

      ErrorResponseBean erb = new ErrorResponseBean("Resource not found.", Response.Status.NOT_FOUND.getStatusCode());
      return Response.status(Response.Status.NOT_FOUND)
          .entity(erb)
          .type(MediaType.APPLICATION_JSON)
          .build();
    }

    if (ex instanceof NotSupportedException) {
      S_LOGGER.warn("Uncaught exception", ex);

      ErrorResponseBean erb = new ErrorResponseBean("Not supported. The request media type is incorrect.", Response.Status.UNSUPPORTED_MEDIA_TYPE.getStatusCode());
      return Response.status(Response.Status.UNSUPPORTED_MEDIA_TYPE)
          .entity(erb)
          .type(MediaType.APPLICATION_JSON)
          .build();
    }

    if (ex instanceof NotAllowedException) {
      S_LOGGER.warn("Uncaught exception", ex);

      ErrorResponseBean erb = new ErrorResponseBean("Not allowed. The request method is incorrect.", Response.Status.METHOD_NOT_ALLOWED.getStatusCode());
      return Response.status(Response.Status.METHOD_NOT_ALLOWED)
          .entity(erb)
          .type(MediaType.APPLICATION_JSON)
          .build();
    }

    // Anything else, such as a runtime failure inside a resource, is logged at error level with
    // its stack trace and reported as 500.
    S_LOGGER.error("Uncaught exception", ex);

    ErrorResponseBean erb = new ErrorResponseBean("There was an internal server error.", Response.Status.INTERNAL_SERVER_ERROR.getStatusCode());
    return Response.status(Response.Status.INTERNAL_SERVER_ERROR)
        .entity(erb)
        .type(MediaType.APPLICATION_JSON)
        .build();
  }
}
