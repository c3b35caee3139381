/*
 * Answers gRPC permission queries for data catalog clients. Each call gets a site id from a URI in
 * the request through PermissionHelper, gets a service-process user from IAuthorizationService,
 * and runs the lookup through ISingleSiteQueryHandler for that site. The results are copied into a
 * protobuf builder and sent with onNext and then onCompleted. On failure the call ends with
 * onError instead: shared status exceptions are converted as they are, domain not-found and
 * permission-denied exceptions are first mapped to status types, and anything else becomes an
 * internal error. Spring builds the class as a component and passes its four collaborators to the
 * constructor, which stores them in final fields.
 */
package com.elverel.domain.datacatalog.permission;

import com.vallalor.datacatalogpermission.v1.AuthorizableType;
import com.vallalor.datacatalogpermission.v1.DatacatalogPermissionServiceGrpc;
import com.vallalor.datacatalogpermission.v1.GetIsDerivedPermissionsEnabledRequest;
import com.vallalor.datacatalogpermission.v1.GetIsDerivedPermissionsEnabledResponse;
import com.vallalor.datacatalogpermission.v1.GetIsLicensedHigherThanViewerRequest;
import com.vallalor.datacatalogpermission.v1.GetIsLicensedHigherThanViewerResponse;
import com.vallalor.datacatalogpermission.v1.GetOwnerIdsForAuthorizableRequest;
import com.vallalor.datacatalogpermission.v1.GetOwnerIdsForAuthorizableResponse;
import com.vallalor.datacatalogpermission.v1.GetOwnerIdsForAuthorizableResponseV2;
import com.vallalor.datacatalogpermission.v1.GetPermissionSetIdsForAuthorizableRequest;
import com.vallalor.datacatalogpermission.v1.GetPermissionSetIdsForAuthorizableResponse;
import com.vallalor.datacatalogpermission.v1.GetPermissionSetIdsForUserRequest;
import com.vallalor.datacatalogpermission.v1.GetPermissionSetIdsForUserResponse;
import com.vallalor.datacatalogpermission.v1.GetSiteSettingsRequest;
import com.vallalor.datacatalogpermission.v1.GetSiteSettingsResponse;
import com.vallalor.datacatalogpermission.v1.GetUserAuthorizationRequest;
import com.vallalor.datacatalogpermission.v1.GetUserAuthorizationResponse;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationNotImplementedException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.site.ISite;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.user.IAuthenticatedUser;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@SharedService(featureFlag = "PermissionSets")
@Component
public class PermissionGrpcService extends DatacatalogPermissionServiceGrpc.DatacatalogPermissionServiceImplBase {
  /**
   * Written to by createInternalError, createOperationPermissionDeniedException and the null-owner
   * checks in getOwnerIdsForAuthorizableV2.
   */
  protected Logger m_logger = LoggerFactory.getLogger(PermissionGrpcService.class);
  /**
   * One factory converts every error this class reports into a StatusRuntimeException, and each
   * onError call goes through its getProtoException with the RPC's operation name.
   */
  private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");

  private final IAuthorizationService m_authorizationService;
  private final ISiteService m_siteService;
  private final PermissionHelper m_permissionHelper;
  private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

  @Autowired
  public PermissionGrpcService(
      IAuthorizationService authorizationService,
      ISiteService siteService,
      PermissionHelper permissionHelper,
      ISingleSiteQueryHandler singleSiteQueryHandler) {
    m_authorizationService = authorizationService;
    m_siteService = siteService;
    m_permissionHelper = permissionHelper;
    m_singleSiteQueryHandler = singleSiteQueryHandler;
  }

  /**
   * Returns the user's permission set ids in three classes. The site comes from the user URI
   * through getSiteIdFromUserUri, not getSiteIdFromUri. This is the only RPC that catches the
   * domain PermissionDeniedException and turns it into a detailed permission-denied status.
   */
  @Override
  public void getPermissionSetIdsForUser(
      GetPermissionSetIdsForUserRequest request,
      StreamObserver<GetPermissionSetIdsForUserResponse> responseObserver) {
    try {
      // If this throws, no builder is created and no response is sent; the exception's type
      // decides which catch branch reports it.
      final int siteId = m_permissionHelper.getSiteIdFromUserUri(request.getUserUri());
      final GetPermissionSetIdsForUserResponse.Builder builder =
          GetPermissionSetIdsForUserResponse.newBuilder();

      // The service-process user is fetched inside the lambda, so the handler runs that call for
      // this site too. The cast makes the lambda a Callable, whose call may throw checked
      // exceptions.
      Map<PermissionSetClass, Set<Integer>> permissionSetIds =
          m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
              siteId,
              (Callable<Map<PermissionSetClass, Set<Integer>>>) () ->
                  m_permissionHelper.getPermissionSetIdsForUser(
                      getServiceProcessUser(siteId), request.getUserUri()));
      // A class missing from the map gives an empty set, so that field stays empty and nothing
      // fails. For example, a map holding only VIEW={3,7} gives view ids [3,7] and two empty
      // project-leader lists.
      builder.addAllViewPermissionSetIds(
          permissionSetIds.getOrDefault(PermissionSetClass.VIEW, new HashSet<>()));
      builder.addAllProjectLeaderPermissionSetIds(
          permissionSetIds.getOrDefault(PermissionSetClass.PROJECT_LEADER, new HashSet<>()));
      builder.addAllInheritedProjectLeaderPermissionSetIds(
          permissionSetIds.getOrDefault(
              PermissionSetClass.INHERITED_PROJECT_LEADER, new HashSet<>()));
      // onNext must come before onCompleted; nothing after onCompleted may touch this observer.
      responseObserver.onNext(builder.build());
      responseObserver.onCompleted();
    } catch (ResourceNotFoundException
        | OperationArgumentInvalidException
        | OperationNotImplementedException e) {
      // These status exceptions already carry their gRPC meaning, so they are converted without
      // wrapping.
      StatusRuntimeException ex = m_statusServerFactory.getProtoException("getPermissionSetIdsForUser", e);
      responseObserver.onError(ex);
    } catch (PermissionDeniedException e) {
      // Wraps the domain exception with its cause and operation name and logs it at warn; see
      // createOperationPermissionDeniedException.
      responseObserver.onError(
          m_statusServerFactory.getProtoException("getPermissionSetIdsForUser", createOperationPermissionDeniedException("getPermissionSetIdsForUser", e)));
    } catch (Exception e) {
      // Any other exception, runtime ones included, is logged and reported as an internal error
      // with its message kept.
      responseObserver.onError(
          m_statusServerFactory.getProtoException("getPermissionSetIdsForUser", createInternalError("getPermissionSetIdsForUser", e)));
    }
  }

  /**
   * Returns one flat owner set. This method has no permission-denied branch, so a
   * PermissionDeniedException falls through to the internal-error branch. Unlike
   * getPermissionSetIdsForUser, the service user is fetched before the site query, and the lambda
   * only captures it.
   */
  @Override
  @Deprecated
  public void getOwnerIdsForAuthorizable(
      GetOwnerIdsForAuthorizableRequest request,
      StreamObserver<GetOwnerIdsForAuthorizableResponse> responseObserver) {
    try {
      final String uri = request.getAuthorizableUri();
      final int siteId = m_permissionHelper.getSiteIdFromUri(uri);
      final GetOwnerIdsForAuthorizableResponse.Builder builder =
          GetOwnerIdsForAuthorizableResponse.newBuilder();
      final AuthorizableType type = request.getType();
      final IAuthenticatedUser svcProcessUser = getServiceProcessUser(siteId);
      Set<Integer> ownerIds =
          m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
              siteId, (Callable<Set<Integer>>) () -> m_permissionHelper.getOwnerIdsForAuthorizable(svcProcessUser, uri, type));
      builder.addAllOwnerIds(ownerIds);
      responseObserver.onNext(builder.build());
      responseObserver.onCompleted();
    } catch (ResourceNotFoundException | OperationArgumentInvalidException | OperationNotImplementedException e) {
      StatusRuntimeException ex = m_statusServerFactory.getProtoException("getOwnerIdsForAuthorizable", e);
      responseObserver.onError(ex);
    } catch (Exception e) {
      responseObserver.onError(
          m_statusServerFactory.getProtoException("getOwnerIdsForAuthorizable", createInternalError("getOwnerIdsForAuthorizable", e)));
    }
  }

  /**
   * Same lookup as getOwnerIdsForAuthorizable, but the owners come back split into direct and
   * derived ids, each filtered for nulls before it is sent.
   */
  @Override
  public void getOwnerIdsForAuthorizableV2(
      GetOwnerIdsForAuthorizableRequest request,
      StreamObserver<GetOwnerIdsForAuthorizableResponseV2> responseObserver) {
    try {
      final String uri = request.getAuthorizableUri();
      final int siteId = m_permissionHelper.getSiteIdFromUri(uri);
      final GetOwnerIdsForAuthorizableResponseV2.Builder builder =
          GetOwnerIdsForAuthorizableResponseV2.newBuilder();
      final AuthorizableType type = request.getType();
      final IAuthenticatedUser svcProcessUser = getServiceProcessUser(siteId);
      PermissionHelper.Owners owners =
        m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
            siteId, (Callable<PermissionHelper.Owners>) () -> m_permissionHelper.getOwnerIdsForAuthorizableV2(svcProcessUser, uri, type));

      // A null is logged at info and not treated as an error, so the call still succeeds with the
      // rest of the ids.
      if (owners.getDirectOwnerIds().contains(null)) {
        m_logger.info("getOwnerIdsForAuthorizableV2: Direct owners of " + uri + "contains a null");
      }
      // just in case there is a null in the list, somehow, filter it out
      Set<Integer> directOwnerIds =
          owners.getDirectOwnerIds().stream().filter(id -> id != null).collect(Collectors.toSet());
      // A protobuf builder's addAll rejects null elements, so this filtering keeps one null from
      // failing the whole call. For example, direct owners {4, null, 9} are logged and sent as [4,
      // 9]. Collecting into a set does not keep any particular order.
      builder.addAllDirectOwnerIds(directOwnerIds);

      // Same null check and filtering as for the direct owners, applied to the derived set.
      if (owners.getDerivedOwnerIds().contains(null)) {
        m_logger.info("getOwnerIdsForAuthorizableV2: Derived owners of " + uri + "contains a null");
      }
      // just in case there is a null in the list, somehow, filter it out
      Set<Integer> derivedOwnerIds =
          owners.getDerivedOwnerIds().stream().filter(id -> id != null).collect(Collectors.toSet());
      builder.addAllDerivedOwnerIds(derivedOwnerIds);

      responseObserver.onNext(builder.build());
      responseObserver.onCompleted();
    } catch (ResourceNotFoundException | OperationArgumentInvalidException | OperationNotImplementedException e) {
      StatusRuntimeException ex = m_statusServerFactory.getProtoException("getOwnerIdsForAuthorizableV2", e);
      responseObserver.onError(ex);
    } catch (Exception e) {
      responseObserver.onError(
          m_statusServerFactory.getProtoException("getOwnerIdsForAuthorizableV2", createInternalError("getOwnerIdsForAuthorizableV2", e)));
    }
  }

  /**
   * The site comes from the request's site URI, not from the authorizable URI. Errors are reported
   * under the operation name getPermissionSetIdsForAuthorizables, the name of the helper method,
   * not the name of this RPC.
   */
  @Override
  public void getPermissionSetIdsForAuthorizable(
      GetPermissionSetIdsForAuthorizableRequest request,
      StreamObserver<GetPermissionSetIdsForAuthorizableResponse> responseObserver) {
    try {
      final int siteId = m_permissionHelper.getSiteIdFromUri(request.getSiteUri());
      final GetPermissionSetIdsForAuthorizableResponse.Builder builder =
          GetPermissionSetIdsForAuthorizableResponse.newBuilder();
      // Both values are read outside the lambda so it captures local finals and does not read the
      // request.
      final AuthorizableType type = request.getAuthorizableType();
      final String authorizableUri = request.getAuthorizableUri();
      final Map<PermissionSetClass, Set<Integer>> permissionSetIds =
          m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
              siteId,
              (Callable<Map<PermissionSetClass, Set<Integer>>>) () ->
                  m_permissionHelper.getPermissionSetIdsForAuthorizables(
                      getServiceProcessUser(siteId), authorizableUri, type));
      // As in getPermissionSetIdsForUser, a class missing from the map gives an empty repeated
      // field.
      builder.addAllViewPermissionSetIds(
          permissionSetIds.getOrDefault(PermissionSetClass.VIEW, new HashSet<>()));
      builder.addAllProjectLeaderPermissionSetIds(
          permissionSetIds.getOrDefault(PermissionSetClass.PROJECT_LEADER, new HashSet<>()));
      builder.addAllInheritedProjectLeaderPermissionSetIds(
          permissionSetIds.getOrDefault(
              PermissionSetClass.INHERITED_PROJECT_LEADER, new HashSet<>()));
      responseObserver.onNext(builder.build());
      responseObserver.onCompleted();
    } catch (ResourceNotFoundException
        | OperationArgumentInvalidException
        | OperationNotImplementedException e) {
      StatusRuntimeException ex = m_statusServerFactory.getProtoException("getPermissionSetIdsForAuthorizables", e);
      responseObserver.onError(ex);
    } catch (Exception e) {
      responseObserver.onError(
          m_statusServerFactory.getProtoException("getPermissionSetIdsForAuthorizables", createInternalError("getPermissionSetIdsForAuthorizables", e)));
    }
  }

  /**
   * Reads a single flag from the site. Unlike the permission lookups, this call is not wrapped in
   * the single-site query handler; the site is found from the service-process user returned for
   * siteId.
   */
  @Override
  public void getIsDerivedPermissionsEnabled(
      GetIsDerivedPermissionsEnabledRequest request,
      StreamObserver<GetIsDerivedPermissionsEnabledResponse> responseObserver) {
    // The builder is made before the try because creating it cannot fail.
    final GetIsDerivedPermissionsEnabledResponse.Builder builder =
        GetIsDerivedPermissionsEnabledResponse.newBuilder();
    try {
      final int siteId = m_permissionHelper.getSiteIdFromUri(request.getSiteUri());
      final ISite site = m_siteService.getSite(getServiceProcessUser(siteId));
      builder.setEnabled(site.isDerivedPermissionsEnabled());
      responseObserver.onNext(builder.build());
      responseObserver.onCompleted();
    } catch (NotFoundException | OperationArgumentInvalidException e) {
      Throwable throwable = e;
      // A domain NotFoundException becomes a ResourceNotFoundException keyed by the requested site
      // URI. An OperationArgumentInvalidException is passed through unchanged.
      if (e instanceof NotFoundException) {
        throwable = new ResourceNotFoundException.Builder().withResourceId(request.getSiteUri()).build();
      }
      StatusRuntimeException ex = m_statusServerFactory.getProtoException("getIsDerivedPermissionsEnabled", throwable);
      responseObserver.onError(ex);
    } catch (Exception e) {
      responseObserver.onError(
          m_statusServerFactory.getProtoException("getIsDerivedPermissionsEnabled", createInternalError("getIsDerivedPermissionsEnabled", e)));
    }
  }

  /**
   * Follows the same steps and error mapping as getIsDerivedPermissionsEnabled, but returns two
   * site flags.
   */
  @Override
  public void getSiteSettings(
      GetSiteSettingsRequest request, StreamObserver<GetSiteSettingsResponse> responseObserver) {
    final GetSiteSettingsResponse.Builder builder =
          GetSiteSettingsResponse.newBuilder();
    try {
      final int siteId = m_permissionHelper.getSiteIdFromUri(request.getSiteUri());
      final ISite site = m_siteService.getSite(getServiceProcessUser(siteId));
      builder.setIsDerivedPermissionsEnabled(site.isDerivedPermissionsEnabled());
      // The second flag comes from the site's settings object, not from ISite itself.
      builder.setIsObfuscateModeEnabled(site.getSiteSettings().isCatalogObfuscationEnabled());
      responseObserver.onNext(builder.build());
      responseObserver.onCompleted();
    } catch (NotFoundException | OperationArgumentInvalidException e) {
      Throwable throwable = e;
      if (e instanceof NotFoundException) {
        // As in getIsDerivedPermissionsEnabled, the site URI becomes the resource id of the
        // not-found status.
        throwable = new ResourceNotFoundException.Builder().withResourceId(request.getSiteUri()).build();
      }
      StatusRuntimeException ex = m_statusServerFactory.getProtoException("getSiteSettings", throwable);
      responseObserver.onError(ex);
    } catch (Exception e) {
      responseObserver.onError(
          m_statusServerFactory.getProtoException("getSiteSettings", createInternalError("getSiteSettings", e)));
    }
  }

  /**
   * Answers only whether the user's site role is explorer or above. It uses the
   * getAuthenticatedServiceProcessUser overload with no site id, while getUserAuthorization passes
   * siteId.
   */
  @Override
  @Deprecated
  public void getIsLicensedHigherThanViewer(GetIsLicensedHigherThanViewerRequest request,
      StreamObserver<GetIsLicensedHigherThanViewerResponse> responseObserver) {
    try {
      final int siteId = m_permissionHelper.getSiteIdFromUserUri(request.getUserUri());
      final GetIsLicensedHigherThanViewerResponse.Builder builder = GetIsLicensedHigherThanViewerResponse.newBuilder();
      // The user URI is parsed twice, once for the site and once for the user id, and both must
      // succeed before any query runs.
      final int userId = m_permissionHelper.getUserIdFromUri(request.getUserUri());
      final IAuthenticatedUser svcUser = m_authorizationService.getAuthenticatedServiceProcessUser();
      IAuthenticatedUser actualUser =
          m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
            siteId,
            (Callable<IAuthenticatedUser>) () -> m_authorizationService.impersonateUser(svcUser, userId));
      // The role check runs outside the handler and uses only the impersonated user it returned.
      final boolean userSiteRoleHigherThanViewer = m_authorizationService.userIsExplorerOrAbove(actualUser);
      builder.setLicencedHigher(userSiteRoleHigherThanViewer);
      responseObserver.onNext(builder.build());
      responseObserver.onCompleted();
    } catch (PermissionDeniedException | OperationArgumentInvalidException e) {
      Throwable throwable = e;
      if (e instanceof PermissionDeniedException) {
        // Builds a bare permission-denied status with no cause, operation name or log entry,
        // unlike createOperationPermissionDeniedException.
        throwable = new OperationPermissionDeniedException.Builder().build();
      }
      StatusRuntimeException ex = m_statusServerFactory.getProtoException("getIsLicensedHigherThanViewer", throwable);
      responseObserver.onError(ex);
    } catch (Exception e) {
      responseObserver.onError(
          m_statusServerFactory.getProtoException("getIsLicensedHigherThanViewer", createInternalError("getIsLicensedHigherThanViewer", e)));
    }
  }

  /**
   * Returns two answers for the impersonated user: whether the role is explorer or above, and
   * whether the user may query other users. It uses the site-specific service-process user.
   */
  @Override
  public void getUserAuthorization(GetUserAuthorizationRequest request,
      StreamObserver<GetUserAuthorizationResponse> responseObserver) {
    try {
      final int siteId = m_permissionHelper.getSiteIdFromUserUri(request.getUserUri());
      final GetUserAuthorizationResponse.Builder builder = GetUserAuthorizationResponse.newBuilder();
      final int userId = m_permissionHelper.getUserIdFromUri(request.getUserUri());
      final IAuthenticatedUser svcUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
      IAuthenticatedUser actualUser =
          m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(
            siteId,
            (Callable<IAuthenticatedUser>) () -> m_authorizationService.impersonateUser(svcUser, userId));
      // Like getIsLicensedHigherThanViewer, the role check runs outside the handler.
      final boolean userSiteRoleHigherThanViewer = m_authorizationService.userIsExplorerOrAbove(actualUser);
      // This call uses makeSingleSiteQuery with an uncast lambda. actualUser is assigned once, so
      // it is effectively final and the lambda can capture it.
      final boolean userCanQueryOtherUsers =
          m_singleSiteQueryHandler.makeSingleSiteQuery(
            siteId,
            () -> m_authorizationService.canUserQueryOtherUsers(actualUser));
      builder.setLicensedHigherThanViewer(userSiteRoleHigherThanViewer);
      builder.setCanUserQueryOtherUsers(userCanQueryOtherUsers);
      responseObserver.onNext(builder.build());
      responseObserver.onCompleted();
    } catch (PermissionDeniedException | OperationArgumentInvalidException e) {
      Throwable throwable = e;
      // A domain PermissionDeniedException from either query becomes a bare permission-denied
      // status; an OperationArgumentInvalidException is passed through.
      if (e instanceof PermissionDeniedException) {
        throwable = new OperationPermissionDeniedException.Builder().build();
      }
      StatusRuntimeException ex = m_statusServerFactory.getProtoException("getUserAuthorization", throwable);
      responseObserver.onError(ex);
    } catch (Exception e) {
      responseObserver.onError(
          m_statusServerFactory.getProtoException("getUserAuthorization", createInternalError("getUserAuthorization", e)));
    }
  }

  /**
   * The six site-scoped lookups use this helper. getUserAuthorization calls the same service
   * method directly.
   */
  private IAuthenticatedUser getServiceProcessUser(int siteId) {
    return m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
  }

  /**
   * Used only by getPermissionSetIdsForUser. It logs at warn with the method name as the message,
   * then builds a permission-denied exception with Configuration as its error source, where
   * internal errors use System. It keeps the cause but sets no message.
   */
  private OperationPermissionDeniedException createOperationPermissionDeniedException(String methodName, Exception e) {
    m_logger.warn(methodName, e);
    return
        new OperationPermissionDeniedException.Builder()
            .withErrorSource(ErrorSource.Configuration)
            .withOperationName(methodName)
            .withServiceName(PermissionGrpcService.class.getName())
            .withCause(e).build();
  }

  /**
   * Logs at warn and builds an internal-error exception with System as its error source. It
   * carries the original message and cause; the caller converts it to a gRPC status exception.
   */
  private ServiceInternalErrorException createInternalError(String method, Exception e) {
    // Using the method name as the log message ties each stack trace to the RPC that failed.
    m_logger.warn(method, e);
    // e.getMessage() can be null for exceptions built without a message; it is passed to the
    // builder unchanged.
    ServiceInternalErrorException error =
        new ServiceInternalErrorException.Builder()
            .withServiceName(PermissionGrpcService.class.getName())
            .withOperationName(method)
            .withMessage(e.getMessage())
            .withErrorSource(ErrorSource.System)
            .withCause(e)
            .build();

    return error;
  }
}
