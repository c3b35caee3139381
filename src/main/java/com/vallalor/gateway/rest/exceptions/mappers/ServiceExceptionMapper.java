/*
 * JAX-RS provider that turns each StatusException into a JSON error response. It logs at warn
 * level and records the message in New Relic. It always sends the same fixed message and picks
 * only the HTTP status from the exception subtype: deadline exceeded becomes 504, unavailable
 * becomes 503, and every other subtype becomes 500.
 */
package com.vallalor.gateway.rest.exceptions.mappers;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.microservices.status.service.ServiceDataLossException;
import com.vallalor.microservices.status.service.ServiceDeadlineExceededException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.microservices.status.service.ServiceUnavailableException;
import com.vallalor.microservices.status.service.ServiceUnknownErrorException;
import com.vallalor.microservices.status.service.StatusException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class converts a ServiceException to a ErrorResponseBean to the client
 */
@Provider
public class ServiceExceptionMapper implements ExceptionMapper<StatusException> {
  private static final Logger S_LOGGER = LoggerFactory.getLogger(ServiceExceptionMapper.class);

  @Override
  public Response toResponse(StatusException ex) {
    S_LOGGER.warn("ServiceException", ex);

    ErrorResponseBean erb = new ErrorResponseBean();

    // The fixed text is set before the status is chosen, so no branch sends the service's own
    // message to the client; the original message goes only to the log and New Relic.
    erb.setMessage("There was an internal server error.");

    NewRelic.addCustomParameter("tagErrorMessage", ex.getMessage());

    // Data loss, internal and unknown errors each map to 500, the same as the fallback, so only
    // the deadline and unavailable branches change the outcome.
    if (ex instanceof ServiceDataLossException) {
      erb.setHttpErrorCode(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode());
    }
    else if (ex instanceof ServiceDeadlineExceededException) {
      erb.setHttpErrorCode(Response.Status.GATEWAY_TIMEOUT.getStatusCode());
    }
    else if (ex instanceof ServiceInternalErrorException) {
      erb.setHttpErrorCode(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode());
    }
    else if (ex instanceof ServiceUnavailableException) {
      erb.setHttpErrorCode(Response.Status.SERVICE_UNAVAILABLE.getStatusCode());
    }
    else if (ex instanceof ServiceUnknownErrorException) {
      erb.setHttpErrorCode(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode());
    }
    else {
      erb.setHttpErrorCode(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode());
    }

    // The status line and the bean's code come from the same field, so they match in every branch.
    return Response.status(erb.getHttpErrorCode()).entity(erb).type(MediaType.APPLICATION_JSON)
        .build();
  }
}
