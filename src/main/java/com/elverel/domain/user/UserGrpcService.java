/*
 * Serves two gRPC user lookups, one by a "sites/{site}/users/{user}" URI and one by LUID. Each
 * handler first picks the acting user: the session user resolved from the request's actor when
 * site visibility is asked for, or else the service process user. It then runs the lookup inside a
 * single-site or cross-site query handler and converts the domain user to a protobuf User. Each
 * path ends with either onNext followed by onCompleted, or a single onError. Failures become
 * status exceptions through the shared StatusServerFactory and the private builder helpers.
 */
package com.elverel.domain.user;

import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.domain.content.v1.UserServiceGrpc;
import com.vallalor.domain.content.v1.UserServiceOuterClass;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.context.v1.IActor;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationNotImplementedException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.siteisolation.ICrossSiteQueryHandler;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.user.auth.IAuthenticationService;
import com.elverel.domain.user.exceptions.CheckedExceptionHandler;
import com.elverel.domain.user.exceptions.InsufficientSiteRoleException;
import com.elverel.instrumentation.Instrumented;

import io.grpc.Status;
import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * The gRPC service controller for users
 *
 */
@SharedService
@Component
public class UserGrpcService extends UserServiceGrpc.UserServiceImplBase {

  /**
   * Used with find rather than matches, so the pattern can sit anywhere in the string:
   * "x/sites/12/users/345/y" yields group 1 = "12" (site) and group 2 = "345" (user). Only digits
   * match, so ids are never negative, but a value too large for an int still fails later in
   * parseInt.
   */
  private static final Pattern URI_PATTERN = Pattern.compile("sites/(\\d+)/users/(\\d+)");

  private final IAuthenticationService m_authenticationService;
  private final IAuthorizationService m_authorizationService;
  private final IUserService m_userService;
  private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
  private final ICrossSiteQueryHandler m_crossSiteQueryHandler;
  /**
   * Turns service exceptions into gRPC status exceptions on every error path except getUser's
   * not-found case, which builds a bare Status.NOT_FOUND.
   */
  private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");

  /**
   * The Spring dependency injection constructor
   */
  @Autowired
  public UserGrpcService(
      IAuthenticationService authenticationService,
      IAuthorizationService authorizationService,
      IUserService userService,
      ISingleSiteQueryHandler singleSiteQueryHandler,
      ICrossSiteQueryHandler crossSiteQueryHandler) {
    m_authenticationService = authenticationService;
    m_authorizationService = authorizationService;
    m_userService = userService;
    m_singleSiteQueryHandler = singleSiteQueryHandler;
    m_crossSiteQueryHandler = crossSiteQueryHandler;
  }

  /**
   * Gets the user specified in the request
   * @param request The request for the requested user
   * @param responseObserver The streaming response for the request
   */
  @Override
  @Instrumented("grpc.userService.getUser")
  public void getUser(
      UserServiceOuterClass.GetUserRequest request,
      StreamObserver<UserOuterClass.User> responseObserver
  ) {
    try {
      IAuthenticatedUser authUser;
      // With site visibility the lookup acts as the caller's session user, so the caller's site
      // rights apply; without it, the service process user acts instead.
      if (request.getUseSiteVisibility()) {
        ProtobufActor actor = ActorV1Context.get(request);

        if (actor == null) {
          // There is no actor to take an id from, so the invalid-argument error carries an empty
          // resource id.
          responseObserver.onError(m_statusServerFactory.getProtoException("getUser",  createOperationArgumentInvalidException("", "actor", "Actor not found")));
          return;
        }
        authUser = m_authenticationService.resolveSessionId(actor.getSessionId(), false);
        // A null result means the actor's session id did not resolve to a user, so that session id
        // is reported as the bad argument.
        if (authUser == null) {
          responseObserver.onError(m_statusServerFactory.getProtoException("getUser",  createOperationArgumentInvalidException(actor.getSessionId(), "session_id", "User not found")));
          return;
        }
       } else {
        authUser = m_authorizationService.getAuthenticatedServiceProcessUser();
      }

      // Throws OperationArgumentInvalidException when the URI has no site/user part, and
      // NumberFormatException on int overflow, e.g. "sites/1/users/99999999999".
      IUser resultUser = getUserInternal(request, authUser);

      if (resultUser == null) {
        responseObserver.onError(new StatusRuntimeException(Status.NOT_FOUND));
        return;
      }

      responseObserver.onNext(toGrpcUser(resultUser));
      responseObserver.onCompleted();
    } catch (OperationArgumentInvalidException e) {
      responseObserver.onError(m_statusServerFactory.getProtoException("getUser", e));
      return;
    } catch (MissingDataException | NumberFormatException e) {
      responseObserver.onError(m_statusServerFactory.getProtoException("getUser", createOperationArgumentInvalidException(request.getUri(), "uri", "User not found")));
      return;
    } catch (InsufficientSiteRoleException e) {
      responseObserver.onError(m_statusServerFactory.getProtoException("getUser", createOperationPermissionDeniedException("getUser", e)));
      return;
    }catch (Exception e) {
      responseObserver.onError(createInternalError("getUser", e));
      return;
    }


  }

  /**
   * Gets the user specified in the request
   * @param request The request for the requested user
   * @param responseObserver The streaming response for the request
   */
  @Override
  @Instrumented("grpc.userService.getUserByLuid")
  public void getUserByLuid(
          UserServiceOuterClass.GetUserByLuidRequest request,
          StreamObserver<UserOuterClass.User> responseObserver) {
    ProtobufActor actor = null;
    // The actor is read only when site visibility is requested, so a non-null actor below means
    // the site-scoped path.
    if (request.getUseSiteVisibility()) {
      actor = ActorV1Context.get(request);
      if (actor == null) {
        responseObserver.onError(m_statusServerFactory.getProtoException("getUserByLuid", createOperationArgumentInvalidException("", "actor", "Invalid argument - Actor is null")));
        return;
      }
    }

    try {
      IUser resultUser;

      if (actor != null) {
        IAuthenticatedUser authUser = m_authenticationService.resolveSessionId(actor.getSessionId(), false);
        resultUser = getUserInternalByLuid(request, actor, authUser);
      } else {
        IAuthenticatedUser authUser = m_authorizationService.getAuthenticatedServiceProcessUser();
        // Without an actor there is no site id, so the lookup runs as a cross-site query, with the
        // string passed as its description.
        resultUser = m_crossSiteQueryHandler.makeCrossSiteQueryThrowsException("Getting users over grpc without active actor", () -> m_userService.getUserForLuid(authUser, request.getUserLuid()));
      }

      // A null result and a NotFoundException both map to the same ResourceNotFoundException keyed
      // by the requested LUID.
      if (resultUser == null) {
        responseObserver.onError(m_statusServerFactory.getProtoException("getUserByLuid", createNotFoundException("getUserByLuid", request.getUserLuid())));
        return;
      }

      responseObserver.onNext(toGrpcUser(resultUser));
      responseObserver.onCompleted();
    } catch (PermissionDeniedException e) {
      responseObserver.onError(m_statusServerFactory.getProtoException("getUserByLuid", createOperationPermissionDeniedException("getUserByLuid", e)));
      return;
    } catch (NotFoundException e) {
      responseObserver.onError(m_statusServerFactory.getProtoException("getUserByLuid",  createNotFoundException("getUserByLuid", request.getUserLuid())));
      return;
    } catch (Exception e) {
      responseObserver.onError(createInternalError("getUserByLuid", e));
      return;
    }
  }

  /**
   * Limits the LUID lookup to the actor's own site, and passes the site id to both the query
   * handler and the user service. CheckedExceptionHandler wraps the query's checked exceptions.
   */
  private IUser getUserInternalByLuid(UserServiceOuterClass.GetUserByLuidRequest request, IActor actor, IAuthenticatedUser authUser) {
    return CheckedExceptionHandler.wrapUserVisibilityException(() -> m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
            actor.getSiteId(), () -> m_userService.getUserForLuid(authUser, request.getUserLuid(), actor.getSiteId())));
  }

  /**
   * Runs the id lookup under the site named in the URI, not under the caller's site.
   */
  private IUser getUserInternal(UserServiceOuterClass.GetUserRequest request, IAuthenticatedUser user) {
    String userUri = request.getUri();
    Matcher matcher = URI_PATTERN.matcher(userUri);
    // The same invalid-argument builder is used here as in getUser, so getUser's first catch
    // reports this to the client.
    if (!matcher.find()) {
      throw createOperationArgumentInvalidException(userUri, "userUri", "Invalid Uri");
    }

    // Group 2 is the user id and group 1 the site id, in the order the pattern captures them.
    int userId = Integer.parseInt(matcher.group(2)); //the user id
    int siteId = Integer.parseInt(matcher.group(1)); //the site id

    return CheckedExceptionHandler.wrapUserVisibilityException(() -> m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
            siteId, () -> m_userService.getUserForId(user, userId)));
  }

  /**
   * Builds URIs that URI_PATTERN parses back: site 12 and user 345 give "sites/12/users/345" and
   * site URI "sites/12". The null email becomes "" because generated protobuf setters throw on
   * null. The vizportal id is the same numeric id written as a decimal string.
   */
  private UserOuterClass.User toGrpcUser(IUser user) {
    String siteUri = "sites/" + user.getSiteId();
    String userUri = siteUri + "/users/" + user.getId();

    return UserOuterClass.User.newBuilder()
            .setUri(userUri)
            .setSiteUri(siteUri)
            .setLuid(user.getLuid())

            .setUsername(user.getSystemUser().getName())
            .setDisplayName(user.getSystemUser().getFriendlyName())
            .setDomain(user.getSystemUser().getDomain().getName())

            .setEmail(user.getEmail() == null ? "" : user.getEmail())

            .setIsServerAdmin(user.isSystemAdmin())
            .setIsSiteAdmin(user.isSiteAdmin())

            .setVizportalId(Integer.toString(user.getId()))
            .build();
  }

  /**
   * Marked as a client error, so these report bad input from the caller rather than a server
   * fault.
   */
  private OperationArgumentInvalidException createOperationArgumentInvalidException(String resourceId, String attributeName, String errorMessage) {
    return new OperationArgumentInvalidException.Builder()
            .withResourceId(resourceId)
            .withErrorSource(ErrorSource.Client)
            .withAttributeName(attributeName)
            .withMessage(errorMessage)
            .build();
  }

  /**
   * Wraps any unexpected exception as a system-sourced internal error that keeps the original as
   * its cause and its message, naming this class and the operation that failed.
   */
  private StatusRuntimeException createInternalError(String method, Exception e) {
    ServiceInternalErrorException error = new ServiceInternalErrorException.Builder()
            .withServiceName(UserGrpcService.class.getName())
            .withOperationName(method)
            .withMessage(e.getMessage())
            .withErrorSource(ErrorSource.System)
            .withCause(e)
            .build();
    return m_statusServerFactory.getProtoException(method, error);
  }

  /**
   * Marked with a Configuration error source, since permission depends on the roles set up for the
   * user.
   */
  private OperationPermissionDeniedException createOperationPermissionDeniedException(String methodName, Exception e) {
    return new OperationPermissionDeniedException.Builder()
            .withErrorSource(ErrorSource.Configuration)
            .withOperationName(methodName)
            .withServiceName(UserGrpcService.class.getName())
            .withCause(e)
            .build();
  }

  private OperationNotImplementedException createOperationNotImplementedException(String methodName, Exception e) {
    return new OperationNotImplementedException.Builder()
            .withServiceName(UserGrpcService.class.getName())
            .withOperationName(methodName)
            .withMessage(e.getMessage())
            .withCause(e)
            .build();
  }

  /**
   * Marked as a client error, with the requested LUID as the missing resource.
   */
  private ResourceNotFoundException createNotFoundException(String methodName, String resourceId) {
    return new ResourceNotFoundException.Builder()
            .withResourceId(resourceId)
            .withErrorSource(ErrorSource.Client)
            .withOperationName(methodName)
            .build();
  }
}
