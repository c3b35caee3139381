/*
 * JAX-RS provider that turns each ClientException reaching the resource layer into a JSON error
 * response. It logs the exception at error level and tags the current New Relic transaction with
 * its message. It then picks an HTTP status by testing the exception's subtype in order, and
 * returns that status with its standard reason phrase, so the remote message itself never reaches
 * the caller. Subtypes not listed fall through to 500.
 */
package com.vallalor.gateway.rest.exceptions.mappers;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.microservices.status.client.ClientException;
import com.vallalor.microservices.status.client.RemoteOperationAbortedException;
import com.vallalor.microservices.status.client.RemoteOperationArgumentInvalidException;
import com.vallalor.microservices.status.client.RemoteOperationArgumentOutOfRangeException;
import com.vallalor.microservices.status.client.RemoteOperationCancelledException;
import com.vallalor.microservices.status.client.RemoteOperationNotImplementedException;
import com.vallalor.microservices.status.client.RemoteOperationPermissionDeniedException;
import com.vallalor.microservices.status.client.RemoteOperationPreconditionFailedException;
import com.vallalor.microservices.status.client.RemoteOperationUnauthenticatedException;
import com.vallalor.microservices.status.client.RemoteResourceAlreadyExistsException;
import com.vallalor.microservices.status.client.RemoteResourceExhaustedException;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;

import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class converts a ClientException to a ErrorResponseBean to the client
 */
@Provider
public class ClientExceptionMapper implements ExceptionMapper<ClientException> {
  private static final Logger S_LOGGER =
      LoggerFactory.getLogger(ClientExceptionMapper.class);

  @Override
  public Response toResponse(ClientException ex) {
    S_LOGGER.error("ClientException", ex);

    // The raw exception message goes only to New Relic as a custom parameter; the response body
    // carries just the generic reason phrase set below.
    NewRelic.addCustomParameter("tagErrorMessage", ex.getMessage());

    ErrorResponseBean erb = new ErrorResponseBean();

    // The instanceof checks run top to bottom and the first match wins, so if one listed type
    // extends another, the earlier branch decides. For example, a
    // RemoteResourceAlreadyExistsException yields status 409 with the message "Conflict".
    if (ex instanceof RemoteOperationAbortedException ||
        ex instanceof RemoteResourceAlreadyExistsException) {
      erb.setHttpErrorCode(Response.Status.CONFLICT.getStatusCode());
      erb.setMessage(Response.Status.CONFLICT.getReasonPhrase());
    }
    else if (ex instanceof RemoteOperationArgumentInvalidException ||
             ex instanceof RemoteOperationArgumentOutOfRangeException ||
             ex instanceof RemoteOperationPreconditionFailedException) {
      erb.setHttpErrorCode(Response.Status.BAD_REQUEST.getStatusCode());
      erb.setMessage(Response.Status.BAD_REQUEST.getReasonPhrase());
    }
    else if (ex instanceof RemoteOperationCancelledException) {
      // A cancelled operation is reported as 500, the same status and phrase as the fallback
      // branch.
      erb.setHttpErrorCode(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode());
      erb.setMessage(Response.Status.INTERNAL_SERVER_ERROR.getReasonPhrase());
    }
    else if (ex instanceof RemoteOperationNotImplementedException) {
      erb.setHttpErrorCode(Response.Status.NOT_IMPLEMENTED.getStatusCode());
      erb.setMessage(Response.Status.NOT_IMPLEMENTED.getReasonPhrase());
    }
    else if (ex instanceof RemoteOperationPermissionDeniedException) {
      erb.setHttpErrorCode(Response.Status.FORBIDDEN.getStatusCode());
      erb.setMessage(Response.Status.FORBIDDEN.getReasonPhrase());
    }
    else if (ex instanceof RemoteOperationUnauthenticatedException) {
      erb.setHttpErrorCode(Response.Status.UNAUTHORIZED.getStatusCode());
      erb.setMessage(Response.Status.UNAUTHORIZED.getReasonPhrase());
    }
    else if (ex instanceof RemoteResourceExhaustedException) {
      // An exhausted remote resource is also reported as 500 Internal Server Error.
      erb.setHttpErrorCode(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode());
      erb.setMessage(Response.Status.INTERNAL_SERVER_ERROR.getReasonPhrase());
    }
    else if (ex instanceof RemoteResourceNotFoundException) {
      erb.setHttpErrorCode(Response.Status.NOT_FOUND.getStatusCode());
      erb.setMessage(Response.Status.NOT_FOUND.getReasonPhrase());
    }
    else {
      // Any other ClientException subtype, including the base class itself, becomes 500 Internal
      // Server Error.
      erb.setHttpErrorCode(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode());
      erb.setMessage(Response.Status.INTERNAL_SERVER_ERROR.getReasonPhrase());
    }

    // The status line and the bean's code are read from the same field, so they always agree; the
    // bean is serialized as the JSON body.
    return Response.status(erb.getHttpErrorCode()).entity(erb).type(MediaType.APPLICATION_JSON)
        .build();
  }
}
