/*
 * Serves the v2 gRPC API for a site's extension settings and for its safe list of extension URLs,
 * handing storage to ExtensionsSiteSettingsService. Each handler reads the calling actor from
 * ActorV1Context and requires a site or server admin through validatePermissions. Every service
 * call is keyed by the actor's site ID, not by any site value in the request. Entities are mapped
 * to protobuf messages by constructSiteSettings, convertSafeList and convertSafeListItem, then
 * sent with onNext followed by onCompleted. A caught ExtensionsServiceBaseGrpcException is logged
 * and becomes a gRPC status error through getGrpcExceptionResponse, so that call ends with onError
 * instead of a response.
 */
package com.vallalor.extensions.referencedextensions.grpc.services;

import com.google.protobuf.BoolValue;
import com.google.protobuf.Message;
import com.google.protobuf.StringValue;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsSafeListItemEntity;
import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsSiteSettingsEntity;
import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsServiceBaseGrpcException;
import com.vallalor.extensions.referencedextensions.exceptions.InvalidArgumentException;
import com.vallalor.extensions.referencedextensions.exceptions.PermissionDeniedException;
import com.vallalor.extensions.referencedextensions.grpc.clients.GrpcUserServiceClient;
import com.vallalor.extensions.referencedextensions.services.ExtensionsSiteSettingsService;
import com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsServiceGrpc;
import com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsV2Protobuf.DeleteSafeListItemRequest;
import com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsV2Protobuf.Empty;
import com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsV2Protobuf.GetSafeListItemRequest;
import com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsV2Protobuf.SafeList;
import com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsV2Protobuf.SafeListItem;
import com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsV2Protobuf.SiteSettings;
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
public class ExtensionsSiteSettingsV2GrpcService extends ExtensionsSiteSettingsServiceGrpc.ExtensionsSiteSettingsServiceImplBase {

    @Autowired
    GrpcUserServiceClient m_userService;

    @Autowired
    ExtensionsSiteSettingsService m_siteSettingsService;


    private static final Logger S_LOGGER =
            LoggerFactory.getLogger(ExtensionsSiteSettingsGrpcService.class);
    /**
     * Built with the fully qualified v2 service name; getGrpcExceptionResponse uses it to turn a
     * wrapped exception into a StatusRuntimeException labelled with the failing operation.
     */
    private StatusServerFactory m_statusServerFactory = new StatusServerFactory("com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsService");

    /**
     * Gets a Tableau Site's Extensions Settings
     */
    @Override
    public void getSiteSettings(Empty request,
                                StreamObserver<SiteSettings> responseObserver) {
        try {
            ProtobufActor actor = ActorV1Context.get(request);
            // The admin check runs before any read, so a non-admin caller gets
            // PermissionDeniedException and no settings are loaded.
            validatePermissions(request);

            ExtensionsSiteSettingsEntity siteSettingsEntity = m_siteSettingsService.getExtensionsSettings(actor.getSiteId());
            // The safe list is fetched separately and passed to constructSiteSettings, so this
            // response carries both the two flags and every safe list entry for the site.
            List<ExtensionsSafeListItemEntity> safeList = m_siteSettingsService.getSafeList(actor.getSiteId());
            SiteSettings siteSettings = constructSiteSettings(siteSettingsEntity, safeList);
            responseObserver.onNext(siteSettings);
            responseObserver.onCompleted();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException e = getGrpcExceptionResponse("GetSiteSettings",  exception);
            responseObserver.onError(e);
        }
    }



    /**
     * Updates a Tableau Site's Extensions Settings
     */
    @Override
    public void updateSiteSettings(SiteSettings request,
                                                   StreamObserver<SiteSettings> responseObserver) {   try {
        ProtobufActor actor = ActorV1Context.get(request);
        validatePermissions(request);
        // hasX tests whether the wrapper field is present, not its value, so a BoolValue of false
        // still counts; for example extensionsEnabled=false with allowSandboxed unset is rejected,
        // while both set to false is accepted.
        if (!request.hasAllowSandboxed() || !request.hasExtensionsEnabled()) {
            // throwInvalidArguments always throws, so the update below is skipped whenever either
            // flag is missing.
            throwInvalidArguments("siteSettings", "updateSiteSettings");
        }

        ExtensionsSiteSettingsEntity siteSettingsEntity = m_siteSettingsService.updateExtensionsSettings(actor.getSiteId(),
                request.getExtensionsEnabled().getValue(), request.getAllowSandboxed().getValue());
        // Passing null makes constructSiteSettings leave out the safe list, so this response holds
        // only the two updated flags, unlike getSiteSettings.
        responseObserver.onNext(constructSiteSettings(siteSettingsEntity,null));
        responseObserver.onCompleted();
    } catch (ExtensionsServiceBaseGrpcException exception) {
        StatusRuntimeException e = getGrpcExceptionResponse("updateSiteSafeList",  exception);
        responseObserver.onError(e);
    }
    }

    /**
     * Gets ALL a Tableau Site's Safe List items for the current SiteId
     */
    @Override
    public void getSafeList(Empty request, StreamObserver<SafeList> responseObserver) {
        try {
            ProtobufActor actor = ActorV1Context.get(request);
            validatePermissions(request);
            // An empty entity list gives a SafeList message with no items, not an error.
            List<ExtensionsSafeListItemEntity> safeListEntity = m_siteSettingsService.getSafeList(actor.getSiteId());
            com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsV2Protobuf.SafeList safeList =
                    com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsV2Protobuf.SafeList.newBuilder().addAllSafeList(convertSafeList(safeListEntity)).build();
            responseObserver.onNext(safeList);
            responseObserver.onCompleted();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException e = getGrpcExceptionResponse("getSiteSafeList",  exception);
            responseObserver.onError(e);
        }
    }

    /**
     * Gets a Tableau Site's Safe List item for the current Site.
     */
    @Override
    public void getSafeListItem(GetSafeListItemRequest request, StreamObserver<SafeListItem> responseObserver) {
        try {
            validatePermissions(request);
            ProtobufActor actor = ActorV1Context.get(request);
            // The luid is passed as its raw string value together with the actor's site ID, so the
            // lookup is confined to the caller's site.
            ExtensionsSafeListItemEntity safeListItemEntity =  m_siteSettingsService.getSafeListItem(actor.getSiteId(), request.getLuid().getValue());
            responseObserver.onNext(convertSafeListItem(safeListItemEntity));
            responseObserver.onCompleted();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException e = getGrpcExceptionResponse("getSiteSafeListItem",  exception);
            responseObserver.onError(e);
        }
    }


    /**
     * Endpoint to generate a new Safe List item for a Tableau Site
     */
    @Override
    public void createSafeListItem(SafeListItem request,
                                   StreamObserver<SafeListItem> responseObserver) {
        try {
            validatePermissions(request);
            // All three fields must be present; for example an item with url and allowFullData but
            // no promptNeeded is rejected before the service is called, and the whole request
            // message goes to the service.
            if (!request.hasAllowFullData() || !request.hasPromptNeeded() || !request.hasUrl() ) {
                throwInvalidArguments("safeListItem", "createSiteSafeListItem");
            }
            ProtobufActor actor = ActorV1Context.get(request);
            ExtensionsSafeListItemEntity entity = m_siteSettingsService.createSafeListItem(actor.getSiteId(), request);
            responseObserver.onNext(convertSafeListItem(entity));
            responseObserver.onCompleted();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException e = getGrpcExceptionResponse("createSiteSafeListItem",  exception);
            responseObserver.onError(e);
        }    }

    /**
     * Endpoint to Delete a Safe List item for a Tableau Site
     */
    @Override
    public void deleteSafeListItem(DeleteSafeListItemRequest request, StreamObserver<Empty> responseObserver) {
        try {
            validatePermissions(request);
            ProtobufActor actor = ActorV1Context.get(request);
            m_siteSettingsService.deleteSafeListItem(actor.getSiteId(), request.getLuid().getValue());
            // On success the reply is an empty message; the deleted item is not echoed back.
            responseObserver.onNext(com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsV2Protobuf.Empty.newBuilder().build());
            responseObserver.onCompleted();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException e = getGrpcExceptionResponse("deleteSiteSafeListItem",  exception);
            responseObserver.onError(e);
        }    }

    /**
     * Endpoint to update a Safe List item for a Tableau Site
     */
    @Override
    public void updateSafeListItem(SafeListItem request, StreamObserver<SafeListItem> responseObserver) {
        try {
            validatePermissions(request);
            // Same presence check as in createSafeListItem: url, allowFullData and promptNeeded
            // must all be set before the service is called.
            if (!request.hasAllowFullData() || !request.hasPromptNeeded() || !request.hasUrl() ) {
                throwInvalidArguments("safeListItem", "createSiteSafeListItem");
            }
            ProtobufActor actor = ActorV1Context.get(request);
            ExtensionsSafeListItemEntity entity = m_siteSettingsService.updateSafeListItem(actor.getSiteId(), request);
            responseObserver.onNext(convertSafeListItem(entity));
            responseObserver.onCompleted();
        } catch (ExtensionsServiceBaseGrpcException exception) {
            StatusRuntimeException e = getGrpcExceptionResponse("updateSiteSafeListItem",  exception);
            responseObserver.onError(e);
        }    }

    /**
     * Builds the settings reply from the entity's two flags; safeListEntity may be null to leave
     * the safe list out of the message.
     */
    private SiteSettings constructSiteSettings(ExtensionsSiteSettingsEntity siteSettingsEntity,
                                                List<ExtensionsSafeListItemEntity> safeListEntity) {
        SiteSettings.Builder builder = SiteSettings.newBuilder()
                .setExtensionsEnabled(BoolValue.of(siteSettingsEntity.getExtensionsEnabled()))
                .setAllowSandboxed(BoolValue.of(siteSettingsEntity.getAllowSandboxed()));
        // Null means leave the list out; an empty list reaches convertSafeList and also adds no
        // entries.
        if (safeListEntity != null) {
            List<SafeListItem> safeListItems = convertSafeList(safeListEntity);
            builder.addAllSafeList(safeListItems);
        }
        return builder.build();
    }

    /**
     * Maps each entity to one SafeListItem in the same order as the input list, so the reply keeps
     * the order the service returned.
     */
    private List<SafeListItem> convertSafeList(List<ExtensionsSafeListItemEntity> safeListEntity) {
        return safeListEntity.stream().map(entity -> {
            SafeListItem safeListItem = convertSafeListItem(entity);
            return safeListItem;
        }).collect(Collectors.toList());

    }
    private SafeListItem convertSafeListItem(ExtensionsSafeListItemEntity entity) {
        // The luid is written as its toString form, and every value is wrapped in StringValue or
        // BoolValue, so all four fields are present in the message even when a flag is false.
        return SafeListItem.newBuilder()
                .setLuid(StringValue.of(entity.getLuid().toString()))
                .setAllowFullData(BoolValue.of(entity.getAllowFullData()))
                .setPromptNeeded(BoolValue.of(entity.getPromptNeeded()))
                .setUrl(StringValue.of(entity.getUrl())).build();
    }



    /**
     * A user passes if they are a site admin or a server admin; for example a site admin who is
     * not a server admin passes, and a user with neither flag gets PermissionDeniedException.
     */
    private void validatePermissions(Message message) throws ExtensionsServiceBaseGrpcException {
        UserOuterClass.User user = m_userService.getAuthenticatedUserFromRequest(message);
        boolean hasPermissions = user.getIsSiteAdmin() || user.getIsServerAdmin();
        if (!hasPermissions) {
            throw new PermissionDeniedException("Only Server and Site Admins are allowed to access this endpoint");
        }
    }

    /**
     * Always throws; callers rely on this and do not return or skip the following code themselves
     * after calling it.
     */
    private void throwInvalidArguments(String name, String operation) throws ExtensionsServiceBaseGrpcException {
        throw new InvalidArgumentException(name,  operation, "Invalid Paramater");
    }

    /**
     * Logs the exception's localized message and its description, then builds the status error
     * from the wrapped gRPC exception plus the operation label; the caller hands the result to
     * onError.
     */
    private StatusRuntimeException getGrpcExceptionResponse(String operation, ExtensionsServiceBaseGrpcException thrown) {
        S_LOGGER.error(thrown.getLocalizedMessage());
        S_LOGGER.error("Sending error message to client: " + thrown.getDescription());
        return m_statusServerFactory.getProtoException(operation, thrown.getGrpcException());
    }
}
