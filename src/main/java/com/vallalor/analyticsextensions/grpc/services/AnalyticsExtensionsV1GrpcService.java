/*
 * Serves the gRPC endpoints that read and change analytics-extension enablement at server and site
 * level, manage a site's extension connections, and map workbooks to one connection. Most public
 * endpoints first check the caller (server admin, server or site admin, or a content capability on
 * the workbook) and then either delegate to a public *Internal method or do the work inline,
 * writing one reply or one error to the StreamObserver. The *Internal methods perform no
 * permission check themselves. Server enablement combines a stored global flag with a
 * feature-service treatment when "saas.enabled" is true, and a site reads as enabled only when
 * both its own flag and that server value are true. Connection add and update share one pipeline:
 * build an entity from the request, apply the secured-connection policy, check the entity,
 * validate or force its name, persist it through the DAO client, and map the stored result back to
 * protobuf.
 */
package com.vallalor.analyticsextensions.grpc.services;

import com.google.protobuf.Message;
import com.vallalor.analyticsextensions.data.domain.AnalyticsExtensionsConnectionEntity;
import com.vallalor.analyticsextensions.data.domain.AnalyticsExtensionsSiteSettingEntity;
import com.vallalor.analyticsextensions.data.domain.AnalyticsExtensionsWorkbookEntity;
import com.vallalor.analyticsextensions.exceptions.AnalyticsExtensionsGrpcExceptionResponse;
import com.vallalor.analyticsextensions.exceptions.AnalyticsExtensionsStatusException;
import com.vallalor.analyticsextensions.grpc.clients.GrpcAnalyticsExtensionsDaoServiceClient;
import com.vallalor.analyticsextensions.grpc.clients.GrpcAuthorizationServiceClient;
import com.vallalor.analyticsextensions.grpc.clients.GrpcGlobalSettingServiceClient;
import com.vallalor.analyticsextensions.grpc.clients.GrpcUserServiceClient;
import com.vallalor.analyticsextensions.service.AnalyticsExtensionsService;
import com.vallalor.analyticsextensions.service.AnalyticsExtensionsSiteSettingsService;
import com.vallalor.analyticsextensions.service.AnalyticsExtensionsWorkbookService;
import com.vallalor.analyticsextensions.utils.AnExtTelemetryClient;
import com.vallalor.analyticsextensions.utils.AnExtUtils;
import com.vallalor.analyticsextensions.v1.AnalyticsExtensionsServiceGrpc;
import com.vallalor.analyticsextensions.v1.ConnectionBrief;
import com.vallalor.analyticsextensions.v1.ConnectionItem;
import com.vallalor.analyticsextensions.v1.ConnectionList;
import com.vallalor.analyticsextensions.v1.ConnectionLuid;
import com.vallalor.analyticsextensions.v1.ConnectionMapping;
import com.vallalor.analyticsextensions.v1.ConnectionMetadata;
import com.vallalor.analyticsextensions.v1.ConnectionMetadataList;
import com.vallalor.analyticsextensions.v1.Empty;
import com.vallalor.analyticsextensions.v1.ServerSettings;
import com.vallalor.analyticsextensions.v1.SiteSettings;
import com.vallalor.analyticsextensions.v1.WorkbookLuid;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.domain.content.v1.UserOuterClass;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.microservices.status.client.RemoteOperationCancelledException;
import com.vallalor.microservices.status.service.StatusException;
import com.elverel.features.client.IFeatureService;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import javax.persistence.NonUniqueResultException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Implements the gRPC generated interface
 * for the Analytics Extension service.
 */
@Component
public class AnalyticsExtensionsV1GrpcService extends AnalyticsExtensionsServiceGrpc.AnalyticsExtensionsServiceImplBase {

    private static final Logger LOGGER = LoggerFactory.getLogger(AnalyticsExtensionsV1GrpcService.class);

    /**
     * Shared reply for the delete endpoints; a protobuf default instance is immutable, so one
     * instance can be reused across calls and threads.
     */
    private static final Empty EMPTY_RESPONSE = Empty.getDefaultInstance();

    /**
     * Collaborators injected through the constructor; the telemetry client is not injected but
     * built from the same config in the constructor.
     */
    private final AnalyticsExtensionsService m_service;
    private final AnalyticsExtensionsSiteSettingsService m_siteSettingsService;
    private final IAppConfig m_config;
    private final AnalyticsExtensionsWorkbookService m_workbookService;
    private final IFeatureService m_featureService;
    private final AnExtTelemetryClient m_telemetryClient;

    /**
     * The four gRPC clients are field-injected, so they are set only after the constructor returns
     * and must not be used inside it; required = true makes context startup fail if any bean is
     * absent.
     */
    @Autowired(required = true)
    private GrpcGlobalSettingServiceClient m_globalSettingClient;

    @Autowired(required = true)
    private GrpcUserServiceClient m_userServiceClient;

    @Autowired(required = true)
    private GrpcAnalyticsExtensionsDaoServiceClient m_monolithSettingClient;

    @Autowired(required = true)
    private GrpcAuthorizationServiceClient m_authorizationClient;

    @Autowired
    public AnalyticsExtensionsV1GrpcService(
            AnalyticsExtensionsService service,
            AnalyticsExtensionsSiteSettingsService siteSettingsService,
            AnalyticsExtensionsWorkbookService workbookService,
            IAppConfig config,
            IFeatureService featureService) {
        m_service = service;
        m_siteSettingsService = siteSettingsService;
        m_workbookService = workbookService;
        m_config = config;
        m_featureService = featureService;
        // Each service instance owns its own telemetry client, created from the injected config.
        m_telemetryClient = new AnExtTelemetryClient(config);
    }

    /**
     * Reading the server flag is open to site admins as well, while changing it needs a server
     * admin; a StatusException from the check or the work becomes a gRPC error on the observer.
     */
    @Override
    public void getAnalyticsExtensionsServerSettings(Empty request, StreamObserver<ServerSettings> responseObserver) {
        try {
            validateSiteAdmin(request);
            getServerSettingsInternal(request, responseObserver);
        } catch(StatusException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse.grpcExceptionResponse("getAnalyticsExtensionsServerSettings", ex));
        }
    }

    /**
     * Replies with the effective server flag from getServerSettings, not necessarily the stored
     * one, and completes the stream.
     */
    @Override
    public void getServerSettingsInternal(Empty request, StreamObserver<ServerSettings> responseObserver) {
        Boolean serverSettingEnabled =  getServerSettings();
        ServerSettings response = ServerSettings.newBuilder().setEnabled(serverSettingEnabled).build();

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    /**
     * Any exception from the config lookup, such as a missing key, leaves the result at false, so
     * an unconfigured deployment counts as not online.
     */
    private Boolean isOnline() { //saas.enabled flag
        Boolean online = false;
        try{
            online = m_config.getBool("saas.enabled");
        } catch (Exception e) {
            LOGGER.info("saas.enabled is not configured, default value is false");
        }

        return online;
    }

    /**
     * Starts from the stored global flag; when online, that value is replaced by the feature
     * treatment, which defaults to true. Example: stored false, online, treatment unavailable or
     * throwing, result true; stored false, offline, result false.
     */
    private Boolean getServerSettings() {
        Boolean serverSettinglaunchDarklyFlag = true;

        // Fetched on every call, even when the online branch later overwrites it.
        Boolean serverSettingEnabled =  m_globalSettingClient.getGlobalServerSetting();

        if ( isOnline() ) { //if online, the LD treatment overrides the stored setting
            try {

                // With no feature service, or if the lookup throws, the flag keeps its initial
                // true, so online mode then reports enabled whatever was stored.
                if ( m_featureService != null ) {

                    serverSettinglaunchDarklyFlag = m_featureService.getSiteContext("")
                            .getTreatmentBooleanWithDefault(
                                    "AnalyticsExtensionsServerSetting", true
                            );
                }

            } catch (Exception e) {
                LOGGER.info("Online Environment: LaunchDarkly is not enabled.");
            }

            LOGGER.info("Online Environment: serverSettingEnabled = serverSettinglaunchDarklyFlag set to" + serverSettinglaunchDarklyFlag);
            serverSettingEnabled = serverSettinglaunchDarklyFlag;


        } else {
            LOGGER.info("Not in Online Environment");
        }

        LOGGER.info("Set Server Setting to " + serverSettingEnabled );

        return serverSettingEnabled;
    }

    @Override
    public void updateAnalyticsExtensionsServerSettings(ServerSettings request, StreamObserver<ServerSettings> responseObserver) {
        try {
            validateServerAdmin(request);
            updateServerSettingsInternal(request, responseObserver);
        }  catch(StatusException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse.grpcExceptionResponse("updateAnalyticsExtensionsServerSettings", ex));
        }
   }

    /**
     * Stores the requested flag and, when disabling, also switches off every site flag; enabling
     * does not turn sites back on, so each site admin must re-enable their own site. Example:
     * request false, global false, all sites off, reply false.
     */
    @Override
    public void updateServerSettingsInternal(ServerSettings request, StreamObserver<ServerSettings> responseObserver) {
        boolean enabled = request.getEnabled();
        m_globalSettingClient.setGlobalServerSetting(enabled);
        if(enabled == false){
            disableAllSites();
        }
        // The reply reads back the stored global value rather than calling getServerSettings, so
        // the online treatment is not reflected here.
        ServerSettings response = ServerSettings.newBuilder().setEnabled(m_globalSettingClient.getGlobalServerSetting()).build();

        // Telemetry runs only after the store and any site cascade, and carries the request rather
        // than the reply.
        m_telemetryClient.sendUpdateServerSettingsEvent(request);

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    @Override
    public void getAnalyticsExtensionsSiteSettings(Empty request, StreamObserver<SiteSettings> responseObserver) {
        try {
            validateSiteAdmin(request);
            getSiteSettingsInternal(request, responseObserver);
        } catch(StatusException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse.grpcExceptionResponse("getAnalyticsExtensionsSiteSettings", ex));
        }
    }

    /**
     * The site id comes from the current actor context, not from the request message. Example:
     * site flag true and server false gives false; site flag false gives false without consulting
     * server settings, because && short-circuits.
     */
    @Override
    public void getSiteSettingsInternal(Empty request, StreamObserver<SiteSettings> responseObserver) {
        try {
            AnalyticsExtensionsSiteSettingEntity setting = m_siteSettingsService.getSiteSetting(ActorV1Context.get().getSiteId());
            boolean enabled = setting.getExtsvcEnabled() && getServerSettings();

            SiteSettings response = SiteSettings.newBuilder().setEnabled(enabled).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (NonUniqueResultException e) {
            responseObserver.onError(
                    Status.FAILED_PRECONDITION
                            .withDescription("There were multiple rows with the same site-id in the database.")
                            .asRuntimeException()
            );
        }
    }

    @Override
    public void updateAnalyticsExtensionsSiteSettings(SiteSettings request, StreamObserver<SiteSettings> responseObserver) {
        try {
            validateSiteAdmin(request);
            updateSiteSettingsInternal(request, responseObserver);
        }  catch(StatusException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse.grpcExceptionResponse("updateAnalyticsExtensionsSiteSettings", ex));
        }
    }

    /**
     * Enabling a site requires the server to be effectively enabled, while disabling is always
     * allowed. A fresh entity holding only the site id and flag is saved, then the row is read
     * back so the reply shows what was stored.
     */
    @Override
    public void updateSiteSettingsInternal(SiteSettings request, StreamObserver<SiteSettings> responseObserver) {
        boolean enabled = request.getEnabled();
        // getServerSettings runs only when enabling, because the left operand short-circuits.
        if (enabled && !getServerSettings()) {
            throw AnalyticsExtensionsStatusException.preconditionFailedException("Can not enable Analytics Extensions on site level, when it is disabled on server level.");
        }

        Integer siteId = ActorV1Context.get(request).getSiteId();
        AnalyticsExtensionsSiteSettingEntity setting = new AnalyticsExtensionsSiteSettingEntity();
        setting.setSiteId(siteId);
        setting.setExtsvcEnabled(enabled);
        try {
            m_siteSettingsService.setSiteSetting(setting);
            // Reading back after the write catches a duplicate row as NonUniqueResultException
            // below, instead of only echoing the request.
            enabled = m_siteSettingsService.getSiteSetting(siteId).getExtsvcEnabled();

            SiteSettings response = SiteSettings.newBuilder().setEnabled(enabled).build();
            m_telemetryClient.sendUpdateSiteSettingsEvent(request);
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (NonUniqueResultException e) {
            responseObserver.onError(
                    Status.FAILED_PRECONDITION
                            .withDescription("There were multiple rows with the same site-id in the database.")
                            .asRuntimeException()
            );
        }
    }

    @Override
    public void addAnalyticsExtensionsConnection(ConnectionItem request, StreamObserver<ConnectionItem> responseObserver) {
        try {
            validateSiteAdmin(request);
            addConnectionInternal(request, responseObserver);
        } catch (StatusException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse.grpcExceptionResponse("addAnalyticsExtensionsConnection", ex));
        }
    }

    /**
     * Checks run in a fixed order: the connection count limit, then one-connection-per-site when
     * named connections are off, otherwise at most one EINSTEIN_DISCOVERY connection; only then is
     * the entity built, validated and stored.
     */
    @Override
    public void addConnectionInternal(ConnectionItem request, StreamObserver<ConnectionItem> responseObserver) {
        Integer siteId = ActorV1Context.get(request).getSiteId();

        // Don't allow if there are more than the max number of connections
        if (connectionLimitReachedForSite(siteId)) {
            throw AnalyticsExtensionsStatusException.preconditionFailedException("The limit of 100 connections on this site has" +
                    "been reached.");
        }

        // With the named-connections feature off, any existing connection blocks the add; with it
        // on, only a second EINSTEIN_DISCOVERY connection is rejected.
        if (!m_config.getBool("features.AnalyticsExtensionsNamedConnections") && hasConnection(siteId)) {
            throw AnalyticsExtensionsStatusException.resourceExistsException("Only one connection is supported per site. There " +
                    "is one connection configured for the site already. Either update it or remove it and add a new one.");
        } else {
            boolean isEdRequest = request.getConnectionBrief().getConnectionType() == ConnectionBrief.ConnectionType.EINSTEIN_DISCOVERY;

            // Only one Einstein Discovery connection allowed per site
            if (isEdRequest && hasEinsteinDiscoveryConnection(siteId)) {
                throw AnalyticsExtensionsStatusException.resourceExistsException("Only one Einstein Discovery connection is supported for each site. This " +
                        "site already has a connection configured. ");
            }
        }
        // Policy and entity checks run before name validation, which may rewrite the name of an
        // EINSTEIN_DISCOVERY connection, and all of them before anything is persisted.
        AnalyticsExtensionsConnectionEntity entity = buildConnectionEntity(request);
        enforceAuthAndSecure(entity);
        AnExtUtils.checkEntity(entity);
        validateConnectionName(entity);

        // The stored entity returned by the DAO replaces the local one, so the reply carries the
        // luid assigned on storage when the request had none.
        entity = m_monolithSettingClient.addConnection(entity);
        ConnectionItem response = buildConnectionItem(entity);
        m_telemetryClient.sendUpdateConnectionEvent(request, "ConnectionAdd");
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    /**
     * Counts every connection the DAO client returns. Example: 99 existing gives false and the add
     * goes on; 100 gives true and the add fails.
     */
    private boolean connectionLimitReachedForSite(Integer siteId) {
        List<AnalyticsExtensionsConnectionEntity> entities = m_monolithSettingClient.getConnections();
        if (entities.size() >= 100) {
            return true;
        }
        return false;
    }

    @Override
    public void getAnalyticsExtensionsConnections(Empty request, StreamObserver<ConnectionList> responseObserver) {
        try {
            validateSiteAdmin(request);
            getConnectionsInternal(request, responseObserver);
        } catch (StatusException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse.grpcExceptionResponse("getAnalyticsExtensionsConnections", ex));
        }
    }

    @Override
    public void getAnalyticsExtensionsConnection(ConnectionLuid request,
                                                 StreamObserver<ConnectionItem> responseObserver) {
        try {
            validateSiteAdmin(request);
            getConnectionInternal(request, responseObserver);
        } catch (StatusException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse.grpcExceptionResponse("getAnalyticsExtensionsConnection", ex));
        }
    }

    /**
     * Returns every connection in DAO order, or only the first when named connections are off.
     * Example: three stored and feature off gives one item; none stored gives an empty list
     * without reading the feature flag, since endLoop > 0 is tested first.
     */
    @Override
    public void getConnectionsInternal(Empty request, StreamObserver<ConnectionList> responseObserver) {
        List<AnalyticsExtensionsConnectionEntity> entities = m_monolithSettingClient.getConnections();

        int endLoop = entities.size();

        // Without the NamedConnections feature, return only one connection
        if (endLoop > 0 && !m_config.getBool("features.AnalyticsExtensionsNamedConnections")) {
            endLoop = 1;
        }

        ConnectionList.Builder builder = ConnectionList.newBuilder();
        for (int i = 0; i < endLoop; i++) {
            AnalyticsExtensionsConnectionEntity entity = entities.get(i);
            // Each entity is checked before mapping, so one bad row fails the whole list.
            AnExtUtils.checkEntity(entity);
            builder.addConnectionList(buildConnectionItem(entity));
        }

        ConnectionList response = builder.build();
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    @Override
    public void getConnectionInternal(ConnectionLuid request, StreamObserver<ConnectionItem> responseObserver) {
        // The luid string from the request is passed unchanged to the DAO client; the entity is
        // checked before it is mapped and before telemetry is sent.
        AnalyticsExtensionsConnectionEntity entity = m_monolithSettingClient.getConnection(request.getConnectionLuid());
        AnExtUtils.checkEntity(entity);
        ConnectionItem response = buildConnectionItem(entity);
        m_telemetryClient.sendGetConnectionInternalEvent(request);
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    /**
     * Runs the same build, policy, check and name pipeline as add, but skips the count and
     * one-per-site limits; the request luid picks the row to replace. onCompleted is reached only
     * when no catch ran, because each catch returns after onError.
     */
    @Override
    public void updateAnalyticsExtensionsConnection(ConnectionItem request, StreamObserver<ConnectionItem> responseObserver) {
        try {
            validateSiteAdmin(request);
            AnalyticsExtensionsConnectionEntity entity = buildConnectionEntity(request);
            enforceAuthAndSecure(entity);
            AnExtUtils.checkEntity(entity);
            validateConnectionName(entity);
            entity = m_monolithSettingClient.updateConnection(entity);
            ConnectionItem response = buildConnectionItem(entity);
            responseObserver.onNext(response);
            m_telemetryClient.sendUpdateConnectionEvent(request,"ConnectionEdit");
        } catch (StatusException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse.grpcExceptionResponse("updateAnalyticsExtensionsConnection", ex));
            return;
        } catch (Exception e){
            LOGGER.error(e.getMessage());
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse
                    .grpcExceptionResponse("updateAnalyticsExtensionsConnection",AnalyticsExtensionsStatusException.serviceUnknownErrorException("Unknown Server Error Occurred")));
            return;
        }
        responseObserver.onCompleted();
    }

    /**
     * The connection is fetched before deleting to confirm it exists and to keep a snapshot for
     * the telemetry event, which can no longer be read once the row is gone.
     */
    @Override
    public void deleteAnalyticsExtensionsConnection(ConnectionLuid request, StreamObserver<Empty> responseObserver) {
        try {
            validateSiteAdmin(request);
            Optional<ConnectionItem> connectionItem = Optional.empty();
            try {
                AnalyticsExtensionsConnectionEntity entity = m_monolithSettingClient.getConnection(request.getConnectionLuid());
                connectionItem = Optional.of(buildConnectionItem(entity));
            } catch(Exception ex) {
                LOGGER.info("Tried to delete a nonexistent connection");
                LOGGER.error(ex.getMessage());
                responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse
                        .grpcExceptionResponse("updateAnalyticsExtensionsConnection",
                                AnalyticsExtensionsStatusException.resourceNotFoundException("The connection you are accessing " +
                                        "doesn't exist.")
                        ));
                return;
            }
            m_monolithSettingClient.deleteConnection(request.getConnectionLuid());
            if(connectionItem.isPresent()) {
                m_telemetryClient.sendUpdateConnectionEvent(connectionItem.get(), "ConnectionDelete");
            }
            responseObserver.onNext(EMPTY_RESPONSE);
        } catch (StatusException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse.grpcExceptionResponse("deleteAnalyticsExtensionsConnection", ex));
            return;
        } catch (RemoteOperationCancelledException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse
                    .grpcExceptionResponse("updateAnalyticsExtensionsConnection",
                            AnalyticsExtensionsStatusException.resourceNotFoundException("The connection you are accessing " +
                                    "doesn't exist.")
                    ));
            return;
        }
        responseObserver.onCompleted();
    }

    /**
     * Returns the full ConnectionItem, host, port and credentials included, for the workbook's
     * mapped connection; this method makes no permission check.
     */
    @Override
    public void getSelectedConnectionForWorkbookInternal(WorkbookLuid request, StreamObserver<ConnectionItem> responseObserver) {
        try {
            AnalyticsExtensionsConnectionEntity connection = getConnectionByWorkbookLuid(request);
            ConnectionItem response = buildConnectionItem(connection);
            responseObserver.onNext(response);
        } catch(StatusException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse.grpcExceptionResponse("getSelectedConnectionForWorkbookInternal", ex));
            return;
        }
        responseObserver.onCompleted();
    }

    @Override
    public void updateWorkbookWithConnection(ConnectionMapping request, StreamObserver<ConnectionMapping> responseObserver) {
        try {
            // Access is decided by the caller's user id and the workbook luid through the
            // authorization client before any mapping is changed.
            validateWorkbookAccess(ActorV1Context.get(request).getUserId(), request.getWorkbookLuid());
            updateWorkbookWithConnectionInternal(request, responseObserver);
        } catch (StatusException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse.grpcExceptionResponse("updateWorkbookWithConnection", ex));
        }
    }

    @Override
    public void updateWorkbookWithConnectionInternal(ConnectionMapping request, StreamObserver<ConnectionMapping> responseObserver) {
        // The service's return value decides the telemetry label: true is sent as
        // "WorkbookConnectionEdit", false as "WorkbookConnectionAdd". The request itself is echoed
        // as the reply.
        boolean updateOrAdd = m_workbookService.updateWorkbookConnection(ActorV1Context.get(request).getSiteId(), request.getWorkbookLuid(), request.getConnectionLuid());
        m_telemetryClient.sendUpdateWorkbookConnectionEvent(request, updateOrAdd ? "WorkbookConnectionEdit" : "WorkbookConnectionAdd");
        responseObserver.onNext(request);
        responseObserver.onCompleted();
    }

    /**
     * Returns only luid, name and type through ConnectionMetadata, not host or credentials; no
     * permission check is done here.
     */
    @Override
    public void getSelectedConnectionForWorkbook(WorkbookLuid request, StreamObserver<ConnectionMetadata> responseObserver) {
        try {
            AnalyticsExtensionsConnectionEntity connection = getConnectionByWorkbookLuid(request);
            ConnectionMetadata response = buildConnectionMetadata(connection);
            responseObserver.onNext(response);
        } catch(StatusException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse.grpcExceptionResponse("getSelectedConnectionForWorkbook", ex));
            return;
        }
        responseObserver.onCompleted();
    }

    /**
     * Lists every connection the DAO returns as metadata after the workbook access check; unlike
     * getConnectionsInternal, the list is not cut to one item when named connections are off.
     */
    @Override
    public void getConnectionOptionsForWorkbook(WorkbookLuid request, StreamObserver<ConnectionMetadataList> responseObserver) {
        try {
            ProtobufActor actor = ActorV1Context.get(request);
            validateWorkbookAccess(actor.getUserId(), request.getWorkbookLuid());

            List<AnalyticsExtensionsConnectionEntity> entities = m_monolithSettingClient.getConnections();

            ConnectionMetadataList.Builder builder = ConnectionMetadataList.newBuilder();
            for(AnalyticsExtensionsConnectionEntity entity : entities) {
                AnExtUtils.checkEntity(entity);
                builder.addConnectionMetadataList(buildConnectionMetadata(entity));
            }

            ConnectionMetadataList response = builder.build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch(StatusException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse.grpcExceptionResponse("getConnectionOptionsForWorkbook", ex));
        }
    }

    @Override
    public void deleteConnectionFromWorkbook(WorkbookLuid request, StreamObserver<Empty> responseObserver) {
        try {
            ProtobufActor actor = ActorV1Context.get(request);
            validateWorkbookAccess(actor.getUserId(), request.getWorkbookLuid());

            // The mapping is removed by the actor's site id and workbook luid; telemetry and the
            // reply follow only if the delete does not throw.
            m_workbookService.deleteWorkbookConnection(actor.getSiteId(), request.getWorkbookLuid());
            m_telemetryClient.sendDeleteWorkbookConnectionEvent(request);
            responseObserver.onNext(EMPTY_RESPONSE);
            responseObserver.onCompleted();
        } catch (StatusException ex) {
            responseObserver.onError(AnalyticsExtensionsGrpcExceptionResponse.grpcExceptionResponse("deleteConnectionFromWorkbook", ex));
        }
    }

    /**
     * Only the server-admin flag of the authenticated user counts; a site admin is rejected.
     */
    private void validateServerAdmin(Message request) throws StatusException {
        UserOuterClass.User user = m_userServiceClient.getAuthenticatedUserFromRequest(request);
        if (!user.getIsServerAdmin())
            throw AnalyticsExtensionsStatusException.permissionDeniedException("This endpoint can only be accessed by Server Administrators.");
    }

    /**
     * Either flag is enough: a user passes when they are a server admin or a site admin.
     */
    private void validateSiteAdmin(Message request) throws StatusException {
        UserOuterClass.User user = m_userServiceClient.getAuthenticatedUserFromRequest(request);
        if (!user.getIsServerAdmin() && !user.getIsSiteAdmin())
            throw AnalyticsExtensionsStatusException.permissionDeniedException("This endpoint can only be accessed by Server or Site Administrators.");
    }

    /**
     * Delegates the whole decision to the authorization client for this user and content luid.
     */
    private void validateWorkbookAccess(int userId, String workbookLuid) throws StatusException {
        if (!m_authorizationClient.userHasCapabilityForContent(userId, workbookLuid))
            throw AnalyticsExtensionsStatusException.permissionDeniedException("This endpoint can only be accessed if you have write permission to the workbook.");
    }

    /**
     * An empty connection luid leaves the entity luid unset, which marks a new connection; a
     * non-empty one must be in UUID form or UUID.fromString throws IllegalArgumentException. The
     * site id always comes from the actor context, never from request fields.
     */
    private AnalyticsExtensionsConnectionEntity buildConnectionEntity(ConnectionItem request) {
        AnalyticsExtensionsConnectionEntity entity = new AnalyticsExtensionsConnectionEntity();
        String connectionLuid = request.getConnectionLuid();
        if (!connectionLuid.isEmpty())
            entity.setLuid(UUID.fromString(connectionLuid));
        entity.setSiteId(ActorV1Context.get(request).getSiteId());
        // The connection type is stored as the enum constant's name string, which is what
        // validateConnectionName and enforceAuthAndSecure compare against.
        entity.setConnectionType(request.getConnectionBrief().getConnectionType().getValueDescriptor().getName());

        entity.setHost(request.getHost());
        entity.setPort(request.getPort());
        entity.setIsAuthEnabled(request.getIsAuthEnabled());
        entity.setUsername(request.getUsername());
        entity.setPassword(request.getPassword());
        entity.setIsSslEnabled(request.getIsSslEnabled());

        entity.setConnectionName(request.getConnectionBrief().getConnectionName());

        return entity;
    }

    /**
     * Reverses the stored type name back into the enum through AnExtUtils.getConnectionTypeByName.
     */
    private ConnectionBrief buildConnectionBrief(AnalyticsExtensionsConnectionEntity entity) {
        ConnectionBrief brief = ConnectionBrief.newBuilder()
                .setConnectionName(entity.getConnectionName())
                .setConnectionType(AnExtUtils.getConnectionTypeByName(entity.getConnectionType()))
                .build();
        return brief;
    }

    /**
     * Calls toString on the entity luid, so it expects a stored entity whose luid is set.
     */
    private ConnectionMetadata buildConnectionMetadata(AnalyticsExtensionsConnectionEntity entity) {
        ConnectionBrief brief = buildConnectionBrief(entity);
        ConnectionMetadata metadata = ConnectionMetadata
                .newBuilder()
                .setConnectionLuid(entity.getLuid().toString())
                .setConnectionBrief(brief)
                .build();
        return metadata;
    }

    /**
     * Copies every connection field, username and password included, plus the luid, which must be
     * set.
     */
    private ConnectionItem buildConnectionItem(AnalyticsExtensionsConnectionEntity entity) {
        //Connection Brief contains connection name and connection type
        ConnectionBrief brief = buildConnectionBrief(entity);

        ConnectionItem connection = ConnectionItem
                .newBuilder()
                .setConnectionBrief(brief)
                .setHost(entity.getHost())
                .setPort(entity.getPort())
                .setIsAuthEnabled(entity.getIsAuthEnabled())
                .setUsername(entity.getUsername())
                .setPassword(entity.getPassword())
                .setIsSslEnabled(entity.getIsSslEnabled())
                .setConnectionLuid(entity.getLuid().toString())
                .build();

        return connection;
    }

    /**
     * True as soon as the DAO client returns any connection at all.
     */
    private boolean hasConnection(Integer siteId) {
        List<AnalyticsExtensionsConnectionEntity> entities = m_monolithSettingClient.getConnections();

        return !entities.isEmpty();
    }

    private boolean hasEinsteinDiscoveryConnection(Integer siteId) {
        List<AnalyticsExtensionsConnectionEntity> connections = m_monolithSettingClient.getConnections();
        boolean einsteinDiscoveryConnectionFound = false;
        // Stops scanning at the first connection whose stored type maps back to
        // EINSTEIN_DISCOVERY.
        for (AnalyticsExtensionsConnectionEntity connection : connections) {
            if (AnExtUtils.getConnectionTypeByName(connection.getConnectionType()) == ConnectionBrief.ConnectionType.EINSTEIN_DISCOVERY) {
                einsteinDiscoveryConnectionFound = true;
                break;
            }
        }

        return einsteinDiscoveryConnectionFound;
    }

    /**
     * Since there can only be one Einstein Discovery connection, make the
     * connectionName the same as the connectionType. Other connections must
     * have a name not used by another connection.
     * @param connection the connection to validate the name for
     */
    private void validateConnectionName(AnalyticsExtensionsConnectionEntity connection){
        String edName = "EINSTEIN_DISCOVERY";
        String connectionName = connection.getConnectionName();
        UUID connectionLuid = connection.getLuid();
        // Type is compared by its stored name string, exactly as buildConnectionEntity wrote it.
        boolean isED = connection.getConnectionType().equals(edName);

        if(isED){
            // Whatever name the request sent is overwritten, and the uniqueness scan is skipped
            // for this type.
            connection.setConnectionName(edName);
            return;
        }

        List<AnalyticsExtensionsConnectionEntity> entities = m_monolithSettingClient.getConnections();
        for(AnalyticsExtensionsConnectionEntity ent : entities){
            // A name clash counts only against a different luid, so updating a connection that
            // keeps its own name passes. For a new connection the luid is null, so any existing
            // connection with the same name is rejected. The comparison is case-sensitive.
            if(ent.getConnectionName().equals(connectionName) && !ent.getLuid().equals(connectionLuid)){
                throw AnalyticsExtensionsStatusException.resourceExistsException("The connection name specified has already been " +
                        "used on this site. Connection name must be unique");
            }
        }
    }

    /**
     * Delegates to the site settings service; used only when the server flag is being turned off.
     */
    private void disableAllSites() {
        m_siteSettingsService.disableAllSites();
    }

    /**
     * Tableau Online requires use of authentication and secured connections for connections
     * The following function is implemented to do further validations on connection entities
     */
    private void enforceAuthAndSecure(AnalyticsExtensionsConnectionEntity entity) {
        boolean enforced = false;
        boolean isAuth = entity.getIsAuthEnabled();
        boolean isSecured = entity.getIsSslEnabled();
        String username = entity.getUsername();
        String password = entity.getPassword();

        try {
            // A missing or unreadable config key leaves enforcement off.
            enforced = m_config.getBool("analyticsextensions.enforce_secured_connections");
        } catch (Exception e) {
            LOGGER.info("analyticsextensions.enforce_secured_connections is not configured, default value is false");
        }

        boolean isED = entity.getConnectionType().equals("EINSTEIN_DISCOVERY");

        // EINSTEIN_DISCOVERY connections are exempt, and nothing is checked unless enforcement is
        // on.
        if (enforced && !isED) {
            // Both flags are checked before credentials. Example: enforced, auth true, SSL false
            // fails here even when username and password are filled in.
            if (!isAuth || !isSecured) {
                throw AnalyticsExtensionsStatusException
                        .argumentInvalidException("Authentication and secured connection are required for Tableau Online. "
                                + "Please enable these features in your analytics extension and set these parameters to 'true'.");
            }
            // An empty username or an empty password is rejected once both flags are on.
            if (username.isEmpty() || password.isEmpty()) {
                throw AnalyticsExtensionsStatusException
                        .argumentInvalidException("Username and Password are required for connecting to analytics "
                                + "extensions from Tableau Online.");
            }
        }

    }

    /**
     * Two lookups: the workbook's mapping for the actor's site, then the connection by the id
     * stored on that mapping.
     */
    private AnalyticsExtensionsConnectionEntity getConnectionByWorkbookLuid(WorkbookLuid request) {
        ProtobufActor actor = ActorV1Context.get(request);
        AnalyticsExtensionsWorkbookEntity workbookConnection = m_workbookService.getWorkbookConnection(actor.getSiteId(), request.getWorkbookLuid());
        return m_monolithSettingClient.getConnection(workbookConnection.getConnectionId());
    }
}
