/*
 * JAX-RS provider that turns a gRPC StatusRuntimeException into a JSON error response. When the
 * exception carries trailers, it reads four error-detail values from them and copies them into the
 * log, New Relic and the response headers through the base class. If ErrorMap holds a prepared
 * bean for the service name and error code, that bean is returned. Otherwise the gRPC status code
 * is mapped to an HTTP status, and the message is either the generic reason phrase or the raw gRPC
 * message, depending on whether the matched proxy is public.
 */
package com.vallalor.gateway.rest.exceptions.mappers;

import com.newrelic.api.agent.NewRelic;
import com.vallalor.gateway.cache.GrpcProxyService;
import com.vallalor.gateway.rest.exceptions.ErrorMap;
import com.vallalor.gateway.rest.resourcematching.ResourcesMatcher;
import com.vallalor.gateway.util.Constants;
import com.vallalor.gateway.util.MetricsLogger;

import io.grpc.Metadata;
import io.grpc.StatusRuntimeException;

import javax.servlet.http.HttpServletRequest;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.Provider;

import org.glassfish.jersey.server.ExtendedUriInfo;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class converts a StatusRuntimeException (triggered by gRPC error codes) to a ErrorResponseBean to the client
 */
@Provider
public class StatusRuntimeExceptionMapper extends TAGExceptionMapper<StatusRuntimeException> {
  private static final Logger S_LOGGER = LoggerFactory.getLogger(StatusRuntimeExceptionMapper.class);

  /**
   * Request and URI info are injected per request by JAX-RS and are used only to find the matching
   * proxy and whether it is public.
   */
  @Context
  HttpServletRequest m_servletRequest;

  @Context
  ExtendedUriInfo m_uriInfo;

  @Override
  public Response toResponse(StatusRuntimeException ex) {
    S_LOGGER.warn("StatusRuntimeException", ex);

    NewRelic.addCustomParameter("tagErrorMessage", ex.getMessage());

    MetricsLogger.metricsExtracted(ex.getMessage());

    // The builder starts at 500, and every return path overrides that status. It is created first
    // so the detail headers added from the trailers stay on whichever response is finally built.
    Response.ResponseBuilder responseBuilder = Response.status(Response.Status.INTERNAL_SERVER_ERROR);

    // Check if there's tableau error metadata we can propagate
    Metadata trailers = ex.getTrailers();
    if (trailers != null) {
      // Metadata.get returns null for a missing key, and such nulls are passed on unchanged.
      String tableauErrorSource = trailers.get(Constants.metadataKey("tableau_error_source"));
      String tableauStatusCode = trailers.get(Constants.metadataKey("tableau_status_code"));
      String tableauErrorCode = trailers.get(Constants.metadataKey("tableau_error_code"));
      String tableauServiceName = trailers.get(Constants.metadataKey("tableau_service_name"));
      propagateErrorDetails(responseBuilder, tableauErrorSource, tableauStatusCode, tableauErrorCode, tableauServiceName);

      // The lookup key joins service name and error code with an underscore: service "search" with
      // code "1000" gives "search_1000". A missing value is formatted as the text "null", as in
      // "null_1000".
      String errorKey = String.format("%s_%s", tableauServiceName, tableauErrorCode);
      ErrorResponseBean erb = ErrorMap.getInstance().get(errorKey);

      // A registered bean decides both status and body and skips the status-code switch below; the
      // detail headers are still sent.
      if (erb != null) {
        return responseBuilder.status(erb.getHttpErrorCode()).entity(erb).type(MediaType.APPLICATION_JSON).build();
      }
    }

    // If it doesn't exist, use the default error handling.
    boolean isPublicApi = true;
    // isPublicApi defaults to true, so without an injected request or URI info clients get only
    // reason phrases. A matched proxy whose isPublic is null counts as not public and exposes the
    // raw message.
    if (m_servletRequest != null && m_uriInfo != null) {
      GrpcProxyService gProxy = ResourcesMatcher.findProxyFromResourceMatcherByMethodType(m_servletRequest, m_uriInfo);
      isPublicApi = (gProxy.isPublic() == null) ? false : gProxy.isPublic();
    }
    ErrorResponseBean erb = new ErrorResponseBean();

    // Each gRPC code picks an HTTP status. For example, PERMISSION_DENIED on a public API gives
    // 403 with "Forbidden", and on a non-public one 403 with the exception's own message.
    // Unimplemented, unavailable, deadline and unlisted codes are also logged at error level as
    // system errors.
    switch (ex.getStatus().getCode()) {
      case UNAUTHENTICATED:
        erb.setHttpErrorCode(Response.Status.UNAUTHORIZED.getStatusCode());
        erb.setMessage(getMessage(isPublicApi, Response.Status.UNAUTHORIZED, ex.getMessage()));
        break;
      case PERMISSION_DENIED:
        erb.setHttpErrorCode(Response.Status.FORBIDDEN.getStatusCode());
        erb.setMessage(getMessage(isPublicApi, Response.Status.FORBIDDEN, ex.getMessage()));
        break;
      case UNIMPLEMENTED:
        S_LOGGER.error("TAG System Error: ", ex);
        erb.setHttpErrorCode(Response.Status.NOT_IMPLEMENTED.getStatusCode());
        erb.setMessage(getMessage(isPublicApi, Response.Status.NOT_IMPLEMENTED, ex.getMessage()));
        break;
      case UNAVAILABLE:
        S_LOGGER.error("TAG System Error: ", ex);
        erb.setHttpErrorCode(Response.Status.SERVICE_UNAVAILABLE.getStatusCode());
        erb.setMessage(getMessage(isPublicApi, Response.Status.SERVICE_UNAVAILABLE, ex.getMessage()));
        break;
      case DEADLINE_EXCEEDED:
        S_LOGGER.error("TAG System Error: ", ex);
        erb.setHttpErrorCode(Response.Status.GATEWAY_TIMEOUT.getStatusCode());
        erb.setMessage(getMessage(isPublicApi, Response.Status.GATEWAY_TIMEOUT, ex.getMessage()));
        break;
      case NOT_FOUND:
        erb.setHttpErrorCode(Response.Status.NOT_FOUND.getStatusCode());
        erb.setMessage(getMessage(isPublicApi, Response.Status.NOT_FOUND, ex.getMessage()));
        break;
      // ALREADY_EXISTS, ABORTED and OUT_OF_RANGE fall through to one shared 409 Conflict branch.
      case ALREADY_EXISTS:
      case ABORTED:
      case OUT_OF_RANGE:
        erb.setHttpErrorCode(Response.Status.CONFLICT.getStatusCode());
        erb.setMessage(getMessage(isPublicApi, Response.Status.CONFLICT, ex.getMessage()));
        break;
      case INVALID_ARGUMENT:
      case FAILED_PRECONDITION:
        erb.setHttpErrorCode(Response.Status.BAD_REQUEST.getStatusCode());
        erb.setMessage(getMessage(isPublicApi, Response.Status.BAD_REQUEST, ex.getMessage()));
        break;
      // Any code not listed, such as UNKNOWN, INTERNAL, CANCELLED, RESOURCE_EXHAUSTED or
      // DATA_LOSS, becomes 500.
      default:
        S_LOGGER.error("TAG System Error: ", ex);
        erb.setHttpErrorCode(Response.Status.INTERNAL_SERVER_ERROR.getStatusCode());
        erb.setMessage(getMessage(isPublicApi, Response.Status.INTERNAL_SERVER_ERROR, ex.getMessage()));
    }
    return responseBuilder.status(erb.getHttpErrorCode()).entity(erb).type(MediaType.APPLICATION_JSON).build();
  }

  /**
   * Returns the status's standard reason phrase for public APIs and the original exception message
   * otherwise.
   */
  private String getMessage(boolean isPublicApi, Response.Status status, String originalMessage) {
    return isPublicApi ? status.getReasonPhrase() : originalMessage;
  }
}
