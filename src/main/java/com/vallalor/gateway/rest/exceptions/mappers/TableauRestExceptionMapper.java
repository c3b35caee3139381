/*
 * JAX-RS provider that builds a JSON response from the bean a TableauRestException carries. Codes
 * outside 500 to 599 are sent unchanged, with a warn log. For 5xx codes it logs an error and
 * propagates fixed system details. It keeps 501, 503 and 504 with their reason phrases, and
 * rewrites any other 5xx to 500 with a generic message.
 */
package com.vallalor.gateway.rest.exceptions.mappers;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.gateway.rest.exceptions.TableauRestException;
import com.vallalor.gateway.util.MetricsLogger;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * This class converts a TableauRestException to an ErrorResponseBean.
 */
@Provider
public class TableauRestExceptionMapper extends TAGExceptionMapper <TableauRestException> {
  private static final Logger S_LOGGER = LoggerFactory.getLogger(TableauRestExceptionMapper.class);

  @Override
  public Response toResponse(TableauRestException ex) {
    NewRelic.addCustomParameter("tagErrorMessage", ex.getMessage());
    NewRelic.addCustomParameter("tagErrorFlag", "true");
    // The flag is set both in New Relic and in the thread-bound SLF4J MDC, so log lines written
    // afterwards on this thread can include it.
    MDC.put("tagErrorFlag", "true");

    MetricsLogger.metricsExtracted(ex.getMessage());

    ErrorResponseBean erb = ex.getTableauErrorBean();
    int errorCode = erb.getHttpErrorCode();

    Response.ResponseBuilder responseBuilder = Response.status(errorCode);

    if (errorCode >= 500 && errorCode < 600)
    {
      S_LOGGER.error("TAG System Error: ", ex);

      // Every 5xx sends the same fixed details: source "System", status code "13", an empty error
      // code and service "apigateway".
      propagateErrorDetails(
          responseBuilder, "System", "13",
          "", "apigateway");

      if (errorCode == 501) {
        erb.setMessage(Response.Status.NOT_IMPLEMENTED.getReasonPhrase());
        responseBuilder.status(501);
      } else if (errorCode == 503) {
        erb.setMessage(Response.Status.SERVICE_UNAVAILABLE.getReasonPhrase());
        responseBuilder.status(503);
      } else if (errorCode == 504) {
        erb.setMessage(Response.Status.GATEWAY_TIMEOUT.getReasonPhrase());
        responseBuilder.status(504);
      } else {
        erb.setMessage("There was an internal server error.");
        erb.setHttpErrorCode(500);
        responseBuilder.status(500);
      }
    }
    else
    {
      S_LOGGER.warn("TableauRestException: ", ex);
    }

    return responseBuilder.entity(erb).type(MediaType.APPLICATION_JSON).build();
  }
}
