/*
 * Exposes container lookups and changes as gRPC operations that resolve a caller, run work against
 * one site, and translate domain results into protobuf messages. Each handler first turns the
 * request's actor into an authenticated user through getAuthenticatedUser, then calls the content,
 * location or project service inside makeSingleSiteQuery keyed by that user's site id. Domain
 * exceptions are mapped to typed status errors built through the shared StatusServerFactory, with
 * anything unrecognised reported as an internal error. Containers leaving the service pass through
 * toGrpcContainer, which builds their URI from the site luid and container type.
 */
package com.elverel.domain.container;

import com.vallalor.container.v1.AddContentToContainerRequest;
import com.vallalor.container.v1.AddContentToContainerResponse;
import com.vallalor.container.v1.ContainerOuterClass;
import com.vallalor.container.v1.ContainerServiceGrpc;
import com.vallalor.container.v1.DeleteContentFromContainerRequest;
import com.vallalor.container.v1.DeleteContentFromContainerResponse;
import com.vallalor.container.v1.ErrorCode;
import com.vallalor.container.v1.GetContainerForContentRequest;
import com.vallalor.container.v1.GetContentIdToContainerMapRequest;
import com.vallalor.container.v1.GetContentIdToContainerMapResponse;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationArgumentInvalidException;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.ServiceInternalErrorException;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.containerservice.ContainerType;
import com.elverel.domain.containerservice.IContainer;
import com.elverel.domain.content.ContentParams;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IContentItem;
import com.elverel.domain.content.IServerContentService;
import com.elverel.domain.content.projects.ContainerParams;
import com.elverel.domain.content.projects.IContainerParams;
import com.elverel.domain.content.projects.ILocationService;
import com.elverel.domain.content.projects.IProject;
import com.elverel.domain.content.projects.IProjectService;
import com.elverel.domain.exception.MissingDataException;
import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.exceptions.PermissionDeniedException;
import com.elverel.domain.exceptions.errorcodes.CommonErrorCode;
import com.elverel.domain.site.ISite;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.domain.user.auth.IAuthenticationService;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@SharedService
@Component
public class ContainerGrpcService extends ContainerServiceGrpc.ContainerServiceImplBase {

    /**
     * Collaborators injected once by the constructor; each handler reads them without changing
     * them, so one instance can serve concurrent calls.
     */
    private final ILocationService m_locationService;
    private final IAuthenticationService m_authenticationService;
    private final IServerContentService m_serverContentService;
    private final ISiteService m_siteService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final IAuthorizationService m_authorizationService;
    private final IProjectService m_projectService;

    private static final Logger LOGGER = LoggerFactory.getLogger(ContainerGrpcService.class);

    /**
     * Single factory shared by every handler and error helper, so all status errors produced here
     * carry the same service label.
     */
    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");


    /**
     * Spring supplies all seven collaborators, and each is stored unchanged in its matching field.
     */
    @Autowired
    public ContainerGrpcService(ILocationService locationService,
                                IAuthenticationService authenticationService,
                                IServerContentService serverContentService,
                                ISiteService siteService,
                                ISingleSiteQueryHandler singleSiteQueryHandler,
                                IAuthorizationService authorizationService,
                                IProjectService projectService) {
        m_locationService = locationService;
        m_authenticationService = authenticationService;
        m_serverContentService = serverContentService;
        m_siteService = siteService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
        m_authorizationService = authorizationService;
        m_projectService = projectService;
    }

    /**
     * Answers with exactly one Container on success, or with one onError call when any step
     * throws; the two are never both sent.
     */
    @Override
    public void getContainerForContent(GetContainerForContentRequest request,
                                       StreamObserver<ContainerOuterClass.Container> responseObserver) {

        try {
            final ProtobufActor actor = ActorV1Context.get(request);
            // The actor's site luid wins when present, and the request field is only a fallback;
            // for example, an actor carrying luid A and a request carrying B resolves against site
            // A.
            final String siteLuid = (actor != null && actor.getSiteLuid() != null)
                    ? actor.getSiteLuid()
                    : request.getSiteLuid();

            // With no actor or session this yields the site's service process user, so the site
            // luid chosen above must name an existing site.
            final IAuthenticatedUser authUser = getAuthenticatedUser(actor, siteLuid);

            // Parsed before any lookup, so an unknown type string fails here before the database
            // is touched.
            final ContentType contentType = ContentType.fromString(request.getContentType());

            LOGGER.info(
                    String.format("Get contentItem for contentLuid %s and contentType %s",
                            request.getContentLuid(),
                            request.getContentType()));
            // Runs the lookup scoped to the user's site; UUID.fromString throws
            // IllegalArgumentException on a malformed luid, which ends in the generic catch as an
            // internal error.
            final IContentItem contentItem = m_singleSiteQueryHandler.makeSingleSiteQuery(
                    authUser.getSiteId(), () ->
                            m_serverContentService.getItemByLuidAndType(
                                    authUser, contentType, UUID.fromString(request.getContentLuid())));

            // The location service takes the internal numeric id, so the luid from the request is
            // first resolved to the loaded item and its id is used here.
            final ContentParams contentParams = new ContentParams(contentItem.getId(), contentType);

            LOGGER.info(String.format("Get container for content by contentItemId %d and contentType %s",
                    contentItem.getId(), request.getContentType()));

            final IContainer container = m_singleSiteQueryHandler.makeSingleSiteQuery(
                    authUser.getSiteId(), () ->
                            m_locationService.getContainerForContent(authUser, contentParams));
            // The luid is dereferenced for logging, so a container without a luid fails before any
            // response is sent.
            LOGGER.info(String.format("ContentItem with id %d and type %s is in container %s",
                    contentItem.getId(), request.getContentType(), container.getLuid().toString()));

            // Reuses the site luid chosen above so the returned URI matches the site the lookup
            // ran against.
            responseObserver.onNext(toGrpcContainer(container, siteLuid));
            responseObserver.onCompleted();
        } catch (final NotFoundException e) {
            // The resource id reported to the client is the content luid from the request, not an
            // internal id.
            LOGGER.error(String.format("Container not found for content with id %s, type %s, and site luid %s",
                    request.getContentLuid(), request.getContentType(), request.getSiteLuid()), e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getContainerForContent",
                    createNotFoundException("getContainerForContent", request.getContentLuid())));
        } catch (final PermissionDeniedException e) {
            LOGGER.error(String.format("Permission denied for content with id %s, type %s, and site luid %s",
                    request.getContentLuid(), request.getContentType(), request.getSiteLuid()), e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getContainerForContent",
                    createOperationPermissionDeniedException("getContainerForContent", e)));
        } catch (final Exception e) {
            // Anything not matched above, including parse failures and an unmapped container type,
            // becomes an internal error carrying the exception message.
            LOGGER.error(String.format("Error querying container for content with id %s, type %s, and site luid %s",
                    request.getContentLuid(), request.getContentType(), request.getSiteLuid()), e);
            responseObserver.onError(createInternalError("getContainerForContent", e));
        }
    }

    /**
     * Responds once with code 200 on success, or with one error status on failure.
     */
    @Override
    public void addContentToContainer(final AddContentToContainerRequest request,
                                      StreamObserver<AddContentToContainerResponse> responseStreamObserver) {
        try {

            final ProtobufActor actor = ActorV1Context.get(request);
            // The site luid comes only from the actor here, not from the request as in
            // getContainerForContent.
            final IAuthenticatedUser authUser = getAuthenticatedUser(actor, actor.getSiteLuid());
            // The target container is always treated as a project, identified by the request's
            // project id.
            final IContainerParams containerParams = ContainerParams.fromProject(request.getProjectId());
            final ContentType contentType = ContentType.fromString(request.getContentType());
            // Loads the item by its numeric id so the ContentParams below are built from what the
            // content service returned for this user.
            final IContentItem contentItem = m_singleSiteQueryHandler.makeSingleSiteQuery(
                    authUser.getSiteId(), () ->
                            m_serverContentService.getItemById(authUser, contentType, request.getContentId()));
            final ContentParams contentParams = new ContentParams(contentItem.getId(), contentType);
            m_singleSiteQueryHandler.makeSingleSiteQuery(authUser.getSiteId(), () ->
                    m_locationService.addContentToContainer(authUser, containerParams, contentParams, false, null));

            // Success is reported with a fixed code of 200; failures never reach this builder
            // because every exception leaves through a catch.
            AddContentToContainerResponse response = AddContentToContainerResponse.newBuilder()
                    .setResponseCode(200)
                    .build();

            responseStreamObserver.onNext(response);
            responseStreamObserver.onCompleted();
        } catch (final InvalidParameterException e) {
            // The catches run from most specific to the generic Exception, so reordering them
            // would let the last one absorb the typed errors.
            LOGGER.error(String.format("Invalid parameters with content id %d, type %s and project id %d",
                    request.getContentId(), request.getContentType(), request.getProjectId()), e);
            responseStreamObserver.onError(m_statusServerFactory.getProtoException("addContentToContainer",
                    createOperationArgumentInvalidException("getContainerForContent", String.valueOf(request.getContentId()))));
        } catch (final NotFoundException e) {
            LOGGER.error(String.format("Content not found with content id %d, type %s and project id %d",
                    request.getContentId(), request.getContentType(), request.getProjectId()), e);
            responseStreamObserver.onError(m_statusServerFactory.getProtoException("addContentToContainer",
                    createNotFoundException("getContainerForContent", String.valueOf(request.getContentId()))));
        } catch (final PermissionDeniedException e) {
            LOGGER.error(String.format("Permission denied with content id %d, type %s and project id %d",
                    request.getContentId(), request.getContentType(), request.getProjectId()), e);
            responseStreamObserver.onError(m_statusServerFactory.getProtoException("addContentToContainer",
                    createOperationPermissionDeniedException("addContentToContainer", e)));
        } catch (final Exception e) {
            LOGGER.error(String.format("Error adding content to container with content id %d, type %s and project id %d",
                    request.getContentId(), request.getContentType(), request.getProjectId()), e);
            responseStreamObserver.onError(createInternalError("addContentToContainer", e));
        }
    }

    /**
     * Works in two phases: setup resolves the user, site and content type and fails the whole call
     * on error, then each id is deleted separately and per-id failures are collected instead of
     * ending the call.
     */
    @Override
    public void deleteContentFromContainer(final DeleteContentFromContainerRequest request,
                                           StreamObserver<DeleteContentFromContainerResponse> responseStreamObserver) {

        // Declared outside the try so the catch blocks can log them and the loop below can use
        // them; siteId stays null in logs when setup fails before the user is resolved.
        Integer siteId = null;
        ProtobufActor actor = null;
        ContentType contentType = null;
        IAuthenticatedUser authUser = null;
        final Map<Integer, ErrorCode> statusMap = new HashMap<>();
        final List<Integer> contentIds = request.getContentIdsList();
        final DeleteContentFromContainerResponse.Builder responseBuilder = DeleteContentFromContainerResponse.newBuilder();
        // Cleared by every setup catch after onError has been sent, so the loop never runs on a
        // stream that is already closed.
        boolean canProceed = true;
        try {
            actor = ActorV1Context.get(request);
            authUser = getAuthenticatedUser(actor, actor.getSiteLuid());
            siteId = authUser.getSiteId();
            // Set before the content type is parsed, so the response carries the site id as soon
            // as the user is known.
            responseBuilder.setSiteId(siteId);
            contentType = ContentType.fromString(request.getContentType());


        } catch (final InvalidParameterException e) {
            // SLF4J treats the trailing exception as the throwable rather than a placeholder
            // argument, so the stack trace is logged.
            LOGGER.error("Invalid parameters with content ids list {}, type {} and site id {}",
                    request.getContentIdsList(), request.getContentType(), siteId, e);
            responseStreamObserver.onError(m_statusServerFactory.getProtoException("deleteContentFromContainer",
                    createOperationArgumentInvalidException("deleteContentFromContainer", String.valueOf(contentIds))));
            canProceed = false;
        } catch (final NotFoundException e) {
            // Guards against a null actor in the message, since this branch can be reached before
            // the actor is known.
            LOGGER.error("Site not found for user with id {}", actor == null ? "null" : actor.getUserId(), e);
            responseStreamObserver.onError(m_statusServerFactory.getProtoException("deleteContentFromContainer",
                    createNotFoundException("deleteContentFromContainer", String.valueOf(contentIds))));
            canProceed = false;
        } catch (final MissingDataException e) {
            // A missing session is reported to the client as permission denied rather than not
            // found.
            LOGGER.error("No session was found for user with id {} and site luid {}", actor.getUserId(),
                    actor.getSiteLuid(), e);
            responseStreamObserver.onError(m_statusServerFactory.getProtoException("deleteContentFromContainer",
                    createOperationPermissionDeniedException("deleteContentFromContainer", e)));
            canProceed = false;
        } catch (final Exception e) {
            LOGGER.error("Error adding content to container with content ids list {}, type {} and site id {}",
                    request.getContentIdsList(), request.getContentType(), siteId, e);
            responseStreamObserver.onError(createInternalError("deleteContentFromContainer", e));
            canProceed = false;
        }
        // Copied into a final local because authUser is reassigned above and so cannot be captured
        // by the lambda.
        final IAuthenticatedUser authenticatedUser = authUser; // for lambda
        if (!canProceed) {
            // if something failing above, return early
            return;
        }

        // Each id is tried on its own, so one failure is recorded and the rest still run;
        // duplicate ids are attempted again and keep only the last status.
        for (Integer contentId : request.getContentIdsList()) {
            try {

                LOGGER.debug("Deleting content with it {} and type {} from container", contentId, contentType);
                final ContentParams contentParams = new ContentParams(contentId, contentType);
                // Unboxing cannot meet null here, because reaching the loop means the whole setup
                // block finished, including the assignment of siteId.
                final int siteIdFinal = siteId;
                m_singleSiteQueryHandler.makeSingleSiteQuery(siteIdFinal, () ->
                        m_locationService.deleteContentFromContainer(authenticatedUser, contentParams));

            } catch (final NotFoundException e) {
                LOGGER.error("Content not found with content id {}, type {} and site id {}",
                        contentId, request.getContentType(), siteId, e);
                // Known domain failures keep their own error code, so callers can tell not-found
                // from permission-denied per item.
                statusMap.put(contentId, ErrorCode.newBuilder().setErrorCode(e.getErrorCode().getErrorCode()).build());
            } catch (final PermissionDeniedException e) {
                LOGGER.error("Permission denied with content id {}, type {} and site id {}",
                        contentId, request.getContentType(), siteId, e);
                statusMap.put(contentId, ErrorCode.newBuilder().setErrorCode(e.getErrorCode().getErrorCode()).build());
            } catch (final Exception e) {
                LOGGER.error("Error adding content to container with content ids list {}, type {} and site id {}",
                        request.getContentIdsList(), request.getContentType(), siteId, e);
                // Any other failure is flattened to the generic unexpected-error code for that id.
                statusMap.put(contentId, ErrorCode.newBuilder().setErrorCode(CommonErrorCode
                        .UNEXPECTED_ERROR_OCCURRED.getErrorCode()).build());
            }
        }

        // Only failed ids get entries; for example, deleting ids 4 and 7 where only 7 is not found
        // yields a map holding 7 alone, and an empty map means every deletion went through.
        responseBuilder.putAllContentIdStatuses(statusMap);

        responseStreamObserver.onNext(responseBuilder.build());
        responseStreamObserver.onCompleted();
    }

    /**
     * Maps each requested content id to the container of its project, replying with one message
     * holding the whole map.
     */
    @Override
    public void getContentIdToContainerMap(GetContentIdToContainerMapRequest request,
                                           StreamObserver<GetContentIdToContainerMapResponse> responseObserver) {
        // Read before the try, so an exception from reading the actor context is not turned into a
        // status by the catches below.
        final ProtobufActor actor = ActorV1Context.get(request);

        try {
            final IAuthenticatedUser authUser = getAuthenticatedUser(actor, actor.getSiteLuid());

            final ContentType contentType = ContentType.fromString(request.getContentType());

            // The raw cast adapts whatever map type the project service returns to Integer keys
            // and IProject values without a compile-time check.
            final Map<Integer, IProject> contentIdToProject = (Map) m_singleSiteQueryHandler.makeSingleSiteQuery(
                    authUser.getSiteId(), () ->
                            m_projectService.getContentIdToProjectMap(authUser, contentType, request.getIdsList()));
            final GetContentIdToContainerMapResponse.Builder responseBuilder = GetContentIdToContainerMapResponse.newBuilder();

            for (final Map.Entry<Integer, IProject> entry : contentIdToProject.entrySet()) {
                responseBuilder.putContentIdToContainer(entry.getKey(),
                        toGrpcContainer(entry.getValue().getProjectContainerObject(), authUser.getSiteLuid()));
            }

            responseObserver.onNext(responseBuilder.build());
            responseObserver.onCompleted();
        } catch (final PermissionDeniedException e) {
            LOGGER.error(String.format("Permission denied for getting content id to container map on site id"), e);
            responseObserver.onError(m_statusServerFactory.getProtoException("getContainerForContent",
                    createOperationPermissionDeniedException("getContainerForContent", e)));
        } catch (final Exception e) {
            LOGGER.error(String.format("Error querying content id to container map"), e);
            responseObserver.onError(createInternalError("getContainerForContent", e));
        }
    }

    /**
     * Builds the container URI as sites, then the site luid, then the lowercase enum constant name
     * of the type, then the container luid; for example site s1 and project c9 give
     * sites/s1/project/c9.
     */
    private ContainerOuterClass.Container toGrpcContainer(IContainer container, String siteLuid) {
        final ContainerOuterClass.ContainerType containerType = convertToGrpcContainerType(container.getContainerType());
        final String siteUri = "sites/" + siteLuid;
        // Uses name() of the protobuf enum, whose constants are lowercase, so the URI segment is
        // personal_space or project.
        final String containerUri = siteUri + "/" + containerType.name() + "/" + container.getLuid().toString();

        final ContainerOuterClass.Container.Builder builder = ContainerOuterClass.Container.newBuilder()
                .setUri(containerUri)
                .setLuid(container.getLuid().toString())
                .setVizportalId(Integer.toString(container.getId()))
                .setType(containerType);

        // Protobuf setters throw on null, so the name is set only when present and otherwise left
        // at its default.
        if (container.getName() != null) {
            builder.setName(container.getName());
        }
        return builder.build();
    }

    /**
     * Only personal spaces and projects can be sent; any other container type throws, and the
     * callers' generic catch reports it as an internal error.
     */
    private ContainerOuterClass.ContainerType convertToGrpcContainerType(ContainerType containerType) {
        switch (containerType) {
            case PERSONAL_SPACE:
                return ContainerOuterClass.ContainerType.personal_space;
            case PROJECT:
                return ContainerOuterClass.ContainerType.project;
            default:
                throw new InvalidParameterException(CommonErrorCode.UNEXPECTED_PARAMETER_VALUE,
                        "PERSONAL_SPACE and PROJECT are the only valid container types");
        }
    }

    /**
     * Marks the failure as caused by the client, carrying the id the caller asked for and the
     * operation name.
     */
    private ResourceNotFoundException createNotFoundException(String methodName, String resourceId) {
        return new ResourceNotFoundException.Builder()
                .withResourceId(resourceId)
                .withErrorSource(ErrorSource.Client)
                .withOperationName(methodName)
                .build();
    }

    /**
     * Same shape as the not-found helper, also attributed to the client, but signalling a bad
     * argument instead of a missing resource.
     */
    private OperationArgumentInvalidException createOperationArgumentInvalidException(String methodName, String resourceId) {
        final OperationArgumentInvalidException.Builder builder =
                new OperationArgumentInvalidException.Builder();
        builder.withResourceId(resourceId);
        builder.withErrorSource(ErrorSource.Client);
        builder.withOperationName(methodName);
        return builder.build();

    }

    /**
     * Unlike the other helpers, this one also converts the error into the status exception itself,
     * so callers pass its result straight to onError.
     */
    private StatusRuntimeException createInternalError(String method, Exception e) {
        final ServiceInternalErrorException error =
                new ServiceInternalErrorException.Builder()
                        .withServiceName(ContainerGrpcService.class.getName())
                        .withOperationName(method)
                        .withMessage(e.getMessage())
                        .withErrorSource(ErrorSource.System)
                        .withCause(e).build();
        return m_statusServerFactory.getProtoException(method, error);
    }

    /**
     * Attributes denial to configuration and keeps the original exception as the cause.
     */
    private OperationPermissionDeniedException createOperationPermissionDeniedException(String methodName,
                                                                                        Exception e) {
        return new OperationPermissionDeniedException.Builder().withErrorSource(ErrorSource.Configuration)
                .withOperationName(methodName)
                .withServiceName(ContainerGrpcService.class.getName()).withCause(e).build();
    }

    /**
     * With no actor or no session id, the site is looked up by the given luid and its service
     * process user is used; otherwise the session id alone decides the user and siteLuid is
     * ignored.
     */
    private IAuthenticatedUser getAuthenticatedUser(ProtobufActor actor, String siteLuid)
            throws MissingDataException {
        final IAuthenticatedUser authUser;
        if (actor == null || actor.getSessionId() == null) { // no session: act as the site's service process user
            // Fails when no site matches the luid, which callers with a NotFoundException catch
            // report as not found.
            final ISite site = m_siteService.getSiteByLuid(siteLuid);
            authUser = m_authorizationService.getAuthenticatedServiceProcessUser(
                    site.getId(), site.getLuid(), site.getName(), site.getUrlNamespace());
        } else {
            authUser = m_authenticationService.resolveSessionId(actor.getSessionId(), false);
        }
        return authUser;
    }
}
