/*
 * Serves the dashboard extensions site-settings gRPC API: reading and updating a site's enabled
 * and sandbox flags, and listing, reading, creating, updating and deleting safe-list items. Every
 * endpoint follows one order. It takes the actor for the request from ActorV1Context, logs the
 * actor's site, and runs validateRequest, which checks the feature flag and that the caller is a
 * site or server admin. It then calls ExtensionsSiteSettingsService with the actor's site id.
 * Entities are mapped to protobuf messages whose fields use wrapper types, so an absent value can
 * be told apart from false or empty. ExtensionsServiceBaseGrpcException errors become a gRPC
 * status through the shared StatusServerFactory.
 */
package com.vallalor.extensions.referencedextensions.grpc.services;

import com.google.common.base.Strings;
import com.google.protobuf.BoolValue;
import com.google.protobuf.Empty;
import com.google.protobuf.Message;
import com.google.protobuf.StringValue;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.domain.content.v1.UserOuterClass.User;
import com.vallalor.extensions.dashboard.v1.DashboardExtensionsSiteSettingsServiceGrpc;
import com.vallalor.extensions.dashboard.v1.ExtensionsSiteSettingsProtobuf.CreateDashboardExtensionsSafeListItemRequest;
import com.vallalor.extensions.dashboard.v1.ExtensionsSiteSettingsProtobuf.DeleteDashboardExtensionsSafeListItemRequest;
import com.vallalor.extensions.dashboard.v1.ExtensionsSiteSettingsProtobuf.GetDashboardExtensionsSafeListItemRequest;
import com.vallalor.extensions.dashboard.v1.ExtensionsSiteSettingsProtobuf.SafeListItem;
import com.vallalor.extensions.dashboard.v1.ExtensionsSiteSettingsProtobuf.SafeListItems;
import com.vallalor.extensions.dashboard.v1.ExtensionsSiteSettingsProtobuf.SiteSettings;
import com.vallalor.extensions.dashboard.v1.ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSafeListItemRequest;
import com.vallalor.extensions.dashboard.v1.ExtensionsSiteSettingsProtobuf.UpdateDashboardExtensionsSiteSettingsRequest;
import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsSafeListItemEntity;
import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsSiteSettingsEntity;
import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsServiceBaseGrpcException;
import com.vallalor.extensions.referencedextensions.exceptions.InvalidArgumentException;
import com.vallalor.extensions.referencedextensions.exceptions.PermissionDeniedException;
import com.vallalor.extensions.referencedextensions.grpc.clients.GrpcUserServiceClient;
import com.vallalor.extensions.referencedextensions.grpc.util.ExtensionsSettingsUtil;
import com.vallalor.extensions.referencedextensions.services.ExtensionsSiteSettingsService;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.grpc.status.StatusServerFactory;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExtensionsSiteSettingsGrpcServiceV1
                extends DashboardExtensionsSiteSettingsServiceGrpc.DashboardExtensionsSiteSettingsServiceImplBase {

    @Autowired
    IAppConfig m_app;

    @Autowired
    GrpcUserServiceClient m_userService;

    @Autowired
    ExtensionsSiteSettingsService m_siteSettingsService;

    private static final Logger S_LOGGER = LoggerFactory.getLogger(ExtensionsSiteSettingsGrpcService.class);

    /**
     * Label for every status this service produces. Each handler passes its own operation name
     * alongside it.
     */
    private StatusServerFactory m_statusServerFactory = new StatusServerFactory(
                    "tableau.extensions.dashboard.v1.DashboardExtensionsSiteSettingsService");

    @Override
    public void getDashboardExtensionsSiteSettings(Empty request, StreamObserver<SiteSettings> responseObserver) {
        try {
            // Every service call in this class uses the site id from this actor, never a site
            // taken from the message body.
            ProtobufActor actor = ActorV1Context.get(request);
            S_LOGGER.info("Attempting to retrieve extensions site settings for site with luid: {} and id: {}",
                            actor.getSiteLuid(), actor.getSiteId());

            // This runs after the actor is read and logged, so the first log line appears even for
            // callers who are later refused. Nothing is read from the service until this check
            // passes.
            validateRequest(request);
            ExtensionsSiteSettingsEntity siteSettingsEntity = m_siteSettingsService
                            .getExtensionsSettings(actor.getSiteId());
            List<ExtensionsSafeListItemEntity> safeList = m_siteSettingsService.getSafeList(actor.getSiteId());

            SiteSettings siteSettings = constructSiteSettings(siteSettingsEntity, safeList);
            // The success log runs only after the response has been sent and completed.
            responseObserver.onNext(siteSettings);
            responseObserver.onCompleted();
            S_LOGGER.info("Successfully retrieved extensions site settings for site with luid: {} and id: {}",
                            actor.getSiteLuid(), actor.getSiteId());
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException e = getGrpcExceptionResponse("GetSiteSettings", exception);
            responseObserver.onError(e);
        }
    }

    @Override
    public void updateDashboardExtensionsSiteSettings(UpdateDashboardExtensionsSiteSettingsRequest request,
                    StreamObserver<SiteSettings> responseObserver) {
        try {
            ProtobufActor actor = ActorV1Context.get(request);
            S_LOGGER.info("Attempting to update extensions site settings for site with luid: {} and id: {}",
                            actor.getSiteLuid(), actor.getSiteId());

            validateRequest(request);

            SiteSettings siteSettings = request.getSiteSettings();
            // Both flags are wrapper messages, so the has-checks can tell an omitted flag from
            // false. For example, extensionsEnabled set to true with allowSandboxed absent throws
            // InvalidArgumentException, and nothing is written.
            if (!siteSettings.hasAllowSandboxed() || !siteSettings.hasExtensionsEnabled()) {
                throwInvalidArguments("siteSettings", "updateSiteSettings");
            }

            ExtensionsSiteSettingsEntity siteSettingsEntity = m_siteSettingsService.updateExtensionsSettings(
                            actor.getSiteId(), siteSettings.getExtensionsEnabled().getValue(),
                            siteSettings.getAllowSandboxed().getValue());

            S_LOGGER.info("Successfully updated extensions site settings for site with luid: {} and id: {}",
                            actor.getSiteLuid(), actor.getSiteId());
            // Passing null makes constructSiteSettings leave out the safe list, so an update
            // response carries only the two flags.
            responseObserver.onNext(constructSiteSettings(siteSettingsEntity, null));
            responseObserver.onCompleted();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException e = getGrpcExceptionResponse("updateSiteSafeList", exception);
            responseObserver.onError(e);
        }
    }

    @Override
    public void getDashboardExtensionsSafeListItems(Empty request,
                    StreamObserver<SafeListItems> responseObserver) {
        try {
            ProtobufActor actor = ActorV1Context.get(request);

            S_LOGGER.info("Attempting to retrieve extensions safe list items for site with luid: {} and id: {}",
                            actor.getSiteLuid(), actor.getSiteId());
            validateRequest(request);
            // Fetches the whole safe list for the actor's site. convertSafeList below converts it
            // item by item, in list order.
            List<ExtensionsSafeListItemEntity> safeListEntity = m_siteSettingsService.getSafeList(actor.getSiteId());
            S_LOGGER.info("Successfully retrieved extensions site settings for site with luid: {} and id: {}",
                            actor.getSiteLuid(), actor.getSiteId());
            // The items are wrapped in one SafeListItems message because the call returns a single
            // response.
            SafeListItems safeList = SafeListItems.newBuilder().addAllSafeListItems(convertSafeList(safeListEntity))
                            .build();
            responseObserver.onNext(safeList);
            responseObserver.onCompleted();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException e = getGrpcExceptionResponse("getSiteSafeList", exception);
            responseObserver.onError(e);
        }
    }

    @Override
    public void getDashboardExtensionsSafeListItem(GetDashboardExtensionsSafeListItemRequest request,
                    StreamObserver<SafeListItem> responseObserver) {
        try {
            ProtobufActor actor = ActorV1Context.get(request);
            S_LOGGER.info("Attempting to retrieve extensions safe list item for site with luid: {} and id: {}",
                            actor.getSiteLuid(), actor.getSiteId());

            validateRequest(request);
            // Both the item LUID and the actor's site id go to the service. Any
            // ExtensionsServiceBaseGrpcException it raises reaches the client as a status.
            ExtensionsSafeListItemEntity safeListItemEntity = m_siteSettingsService
                    .getSafeListItem(actor.getSiteId(), request.getSafeListItemLuid().getValue());
            S_LOGGER.info("Successfully retrieved extensions safe list item for site with luid: {} and id: {}",
                            actor.getSiteLuid(), actor.getSiteId());

            responseObserver.onNext(convertSafeListItem(safeListItemEntity));
            responseObserver.onCompleted();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException e = getGrpcExceptionResponse("getSiteSafeListItem", exception);
            responseObserver.onError(e);
        }
    }

    @Override
    public void createDashboardExtensionsSafeListItem(CreateDashboardExtensionsSafeListItemRequest request,
                    StreamObserver<SafeListItem> responseObserver) {
        try {
            ProtobufActor actor = ActorV1Context.get(request);

            S_LOGGER.info("Attempting to create extensions safe list item for site with luid: {} and id: {}",
                            actor.getSiteLuid(), actor.getSiteId());

            validateRequest(request);

            SafeListItem safeListItem = request.getSafeListItem();

            // The URL and both flags must all be set. A request missing any one of them throws
            // before the service is called. The item LUID is not read when creating.
            if (!safeListItem.hasAllowFullData() || !safeListItem.hasPromptNeeded() || !safeListItem.hasUrl()) {
                throwInvalidArguments("safeListItem", "createSiteSafeListItem");
            }

            String url = safeListItem.getUrl().getValue();
            int siteId = actor.getSiteId();
            // The values are unwrapped only after the presence check above has passed.
            boolean allowFullData = safeListItem.getAllowFullData().getValue();
            boolean promptNeeded = safeListItem.getPromptNeeded().getValue();

            ExtensionsSafeListItemEntity entity = m_siteSettingsService.createSafeListItem(url, siteId,
                            allowFullData, promptNeeded);

            S_LOGGER.info("Successfully created extensions safe list item for site with luid: {} and id: {}",
                            actor.getSiteLuid(), actor.getSiteId());
            responseObserver.onNext(convertSafeListItem(entity));
            responseObserver.onCompleted();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException e = getGrpcExceptionResponse("createSiteSafeListItem", exception);
            responseObserver.onError(e);
        }
    }

    @Override
    public void deleteDashboardExtensionsSafeListItem(DeleteDashboardExtensionsSafeListItemRequest request,
                    StreamObserver<Empty> responseObserver) {
        try {
            ProtobufActor actor = ActorV1Context.get(request);

            S_LOGGER.info("Attempting to delete extensions safe list item for site with luid: {} and id: {}",
                            actor.getSiteLuid(), actor.getSiteId());

            validateRequest(request);

            // A successful delete answers with an empty message, not the removed item.
            m_siteSettingsService.deleteSafeListItem(actor.getSiteId(),
                            request.getSafeListItemLuid().getValue());

            S_LOGGER.info("Successfully deleted extensions safe list item for site with luid: {} and id: {}",
                            actor.getSiteLuid(), actor.getSiteId());
            responseObserver.onNext(Empty.newBuilder().build());
            responseObserver.onCompleted();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException e = getGrpcExceptionResponse("deleteSiteSafeListItem", exception);
            responseObserver.onError(e);
        }
    }

    @Override
    public void updateDashboardExtensionsSafeListItem(UpdateDashboardExtensionsSafeListItemRequest request,
                    StreamObserver<SafeListItem> responseObserver) {
        try {
            ProtobufActor actor = ActorV1Context.get(request);

            S_LOGGER.info("Attempting to update extensions safe list item for site with luid: {} and id: {}",
                            actor.getSiteLuid(), actor.getSiteId());
            validateRequest(request);

            SafeListItem safeListItem = request.getSafeListItem();

            // The same presence rule as creation applies to the URL and both flags. The LUID that
            // selects the item is taken from the safe-list item in the body.
            if (!safeListItem.hasAllowFullData() || !safeListItem.hasPromptNeeded() || !safeListItem.hasUrl()) {
                throwInvalidArguments("safeListItem", "createSiteSafeListItem");
            }

            String url = safeListItem.getUrl().getValue();
            String luid = safeListItem.getSafeListItemLuid().getValue();
            int siteId = actor.getSiteId();
            boolean allowFullData = safeListItem.getAllowFullData().getValue();
            boolean promptNeeded = safeListItem.getPromptNeeded().getValue();

            // The LUID, site id and all three values go to the service in one call, which is why
            // each value has to be present above.
            ExtensionsSafeListItemEntity entity = m_siteSettingsService.updateSafeListItem(url, luid, siteId,
                            allowFullData, promptNeeded);

            S_LOGGER.info("Successfully updated extensions safe list item for site with luid: {} and id: {}",
                            actor.getSiteLuid(), actor.getSiteId());
            responseObserver.onNext(convertSafeListItem(entity));
            responseObserver.onCompleted();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException e = getGrpcExceptionResponse("updateSiteSafeListItem", exception);
            responseObserver.onError(e);
        }
    }

    /**
     * Only the two flags are set, plus the items when a list is given. A null list leaves the
     * safe-list items out, and an empty list adds none either.
     */
    private SiteSettings constructSiteSettings(final ExtensionsSiteSettingsEntity siteSettingsEntity,
                    final List<ExtensionsSafeListItemEntity> safeListEntity) {
        SiteSettings.Builder builder = SiteSettings.newBuilder()
                        .setExtensionsEnabled(BoolValue.of(siteSettingsEntity.getExtensionsEnabled()))
                        .setAllowSandboxed(BoolValue.of(siteSettingsEntity.getAllowSandboxed()));

        if (safeListEntity != null) {
            List<SafeListItem> safeListItems = convertSafeList(safeListEntity);
            builder.addAllSafeListItems(safeListItems);
        }

        return builder.build();
    }

    /**
     * Keeps encounter order, so items come back in the order the service returned them. An empty
     * list gives an empty result.
     */
    private List<SafeListItem> convertSafeList(final List<ExtensionsSafeListItemEntity> safeListEntity) {
        return safeListEntity
                        .stream()
                        .map(entity -> {
                            SafeListItem safeListItem = convertSafeListItem(entity);
                            return safeListItem;
                        })
                        .collect(Collectors.toList());
    }

    /**
     * Each value is wrapped: StringValue for the LUID and URL, BoolValue for the flags. This way
     * every field reads as set to the client. The entity's UUID LUID becomes its string form.
     */
    private SafeListItem convertSafeListItem(ExtensionsSafeListItemEntity entity) {
        return SafeListItem.newBuilder()
                        .setSafeListItemLuid(StringValue.of(entity.getLuid().toString()))
                        .setAllowFullData(BoolValue.of(entity.getAllowFullData()))
                        .setPromptNeeded(BoolValue.of(entity.getPromptNeeded()))
                        .setUrl(StringValue.of(entity.getUrl()))
                        .build();
    }

    /**
     * Passes the dashboardextensions.enabled config value to ExtensionsSettingsUtil first, so that
     * check runs before the authenticated user is loaded for the message.
     */
    private void validateRequest(final Message message) throws ExtensionsServiceBaseGrpcException {
        ExtensionsSettingsUtil.areExtensionsEnabledOrThrow(m_app.getBool("dashboardextensions.enabled"));
        User user = m_userService.getAuthenticatedUserFromRequest(message);

        S_LOGGER.info("Attempting to authorize user with username: {}, luid: {}", user.getUsername(), user.getLuid());
        // Site admin is checked first. A user with isSiteAdmin false and isServerAdmin true gets
        // "server admin" and passes. A user with both false gets null, which Strings.isNullOrEmpty
        // turns into a PermissionDeniedException.
        String siteRole = user.getIsSiteAdmin() ? "site admin" : user.getIsServerAdmin() ? "server admin" : null;
        if (Strings.isNullOrEmpty(siteRole)) {
            throw new PermissionDeniedException("Only Server and Site Admins are allowed to access this endpoint");
        }

        S_LOGGER.info("Successfully authorized {} with username: {}, luid: {}",
                        siteRole, user.getUsername(), user.getLuid());
    }

    /**
     * Always throws, so code after a call never runs even though the method is void. Callers use
     * it as a guard.
     */
    private void throwInvalidArguments(final String name, final String operation)
                    throws ExtensionsServiceBaseGrpcException {
        throw new InvalidArgumentException(name, operation, "Invalid Paramater");
    }

    /**
     * Logs the exception's message and the description sent to the client. It then builds this
     * operation's status exception from the exception's gRPC form.
     */
    private StatusRuntimeException getGrpcExceptionResponse(final String operation,
                    final ExtensionsServiceBaseGrpcException thrown) {
        S_LOGGER.error(thrown.getLocalizedMessage());
        S_LOGGER.error("Sending error message to client: " + thrown.getDescription());

        StatusRuntimeException sre = m_statusServerFactory.getProtoException(operation,
                        thrown.getGrpcException());

        return sre;
    }

}
