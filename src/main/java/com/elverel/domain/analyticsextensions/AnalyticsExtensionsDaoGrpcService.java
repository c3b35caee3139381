/*
 * Serves the analytics-extension connection RPCs by translating between protobuf connection
 * messages and stored connection entities, and delegating persistence to the connection DAO. Each
 * RPC reads the caller's site id from the actor context of the request and runs every DAO call
 * through the single-site query handler scoped to that site. It then converts the result back with
 * toGrpcConnection and completes the observer. Any exception inside the try block is turned into a
 * StatusRuntimeException by grpcExceptionResponse and sent with onError. Passwords are encrypted
 * on the way in and decrypted on the way out by the shared encrypted-attributes service.
 */
package com.elverel.domain.analyticsextensions;

import com.google.protobuf.Descriptors;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.AnalyticsExtensionsDaoGrpcServiceGrpc;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.ConnectionId;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.ConnectionListMonolith;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.ConnectionLuid;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.ConnectionMonolith;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.Empty;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.status.StatusServerFactory;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.vallalor.siteisolation.IThrowingRunnable;
import com.elverel.core.FeatureFlags;
import com.elverel.core.encryption.EncryptedAttributesService;
import com.elverel.core.grpc.SharedService;
import com.elverel.domain.content.analyticsextensions.dao.IAnalyticsExtensionsConnectionConfigDao;
import com.elverel.domain.content.analyticsextensions.entity.AnalyticsExtensionsConnectionConfig;
import com.elverel.domain.user.auth.EncryptedAttribute;
import com.elverel.domain.user.auth.UnencryptedAttribute;
import com.elverel.instrumentation.Instrumented;

import io.grpc.StatusRuntimeException;
import io.grpc.stub.StreamObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Callable;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Overrides the RPC methods of the generated gRPC base class, so each public method here is the
 * server-side handler for the RPC of the same name.
 */
@SharedService(featureFlag = "ExtSvcSiteLevelSettings")
@Component
public class AnalyticsExtensionsDaoGrpcService
    extends AnalyticsExtensionsDaoGrpcServiceGrpc.AnalyticsExtensionsDaoGrpcServiceImplBase
{
    /**
     * DAO that performs the actual reads and writes; every call to it is wrapped in
     * m_singleSiteQueryHandler so it runs against the request's site.
     */
    private final IAnalyticsExtensionsConnectionConfigDao m_extsvcMonolithService;
    /**
     * Read only to check the named-connections feature flag in getConnectionsMonolith.
     */
    private final IAppConfig m_config;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;
    private final StatusServerFactory m_statusServerFactory = new StatusServerFactory("monolith_grpc");

    /**
     * Shared immutable instance sent as the only message of a successful delete.
     */
    private static final Empty EMPTY_RESPONSE = Empty.getDefaultInstance();

    /**
     * Service name given to the StatusServerFactory in grpcExceptionResponse; the operation
     * constants below label which RPC failed.
     */
    private static final String S_SERVICE_NAME = "AnalyticsExtensionsDaoGrpcService";
    private static final String S_ADD_CONNECTION = "addConnectionMonolith";
    private static final String S_GET_CONNECTIONS = "getConnectionsMonolith";
    private static final String S_GET_CONNECTION_BY_ID = "getConnectionById";
    private static final String S_GET_CONNECTION_BY_LUID =  "getConnectionMonolith";
    private static final String S_UPDATE_CONNECTION = "updateConnectionMonolith";
    private static final String S_DELETE_CONNECTION = "deleteConnectionMonolith";

    /**
     * Feature flag that decides whether getConnectionsMonolith returns every connection of the
     * site or just one.
     */
    private static final String S_NAMEDCONNECTION_ENABLED = "AnalyticsExtensionsNamedConnections";

    /**
     * Field-injected rather than passed to the constructor, so it is set only after construction;
     * both converters depend on it for password handling.
     */
    @Autowired
    private EncryptedAttributesService m_encryptedAttributesService;

    @Autowired
    public AnalyticsExtensionsDaoGrpcService(IAnalyticsExtensionsConnectionConfigDao extsvcService,
                                            IAppConfig config,
                                             ISingleSiteQueryHandler singleSiteQueryHandler)
    {
        super();
        m_extsvcMonolithService = extsvcService;
        m_config = config;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
    }

    @Override
    @Instrumented( "grpc.AnalyticsExtensionsDaoGrpcService.AddConnectionsMonolith" )
    public void addConnectionMonolith(ConnectionMonolith request,
                                      StreamObserver<ConnectionMonolith> responseObserver)
    {
        // The site id comes from the actor context attached to the request, not from a message
        // field.
        Integer siteId = ActorV1Context.get(request).getSiteId();
        // Built outside the try block, so an exception here (for example a malformed luid string)
        // propagates from the method instead of reaching onError.
        AnalyticsExtensionsConnectionConfig entity = toAnExtConnection(request);

        try {
            // The DAO returns the new connection's luid, which the next query needs.
            UUID luid = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(siteId,
                    (Callable<UUID>) () -> m_extsvcMonolithService.addConnection(entity));

            // Re-reads the stored row in a second site-scoped query so the response reflects what
            // was persisted, including the generated luid, rather than echoing the request.
            AnalyticsExtensionsConnectionConfig connection =
                    m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(siteId,
                            (Callable<AnalyticsExtensionsConnectionConfig>) () -> m_extsvcMonolithService.getConnection(siteId, luid));

            ConnectionMonolith response = toGrpcConnection(connection);
            responseObserver.onNext(response);
            responseObserver.onCompleted();

        } catch (Exception ex) {
            responseObserver.onError(grpcExceptionResponse(S_ADD_CONNECTION, ex));
        }
    }

    @Override
    @Instrumented( "grpc.AnalyticsExtensionsDaoGrpcService.GetConnectionsMonolith" )
    public void getConnectionsMonolith(Empty request, StreamObserver<ConnectionListMonolith> responseObserver) {
        Integer siteId = ActorV1Context.get(request).getSiteId();
        List<AnalyticsExtensionsConnectionConfig> connectionList = new ArrayList<>();

        try {
            // On failure the observer is errored and the method returns at once, so onNext is
            // never called after onError.
            connectionList = m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(siteId,
                    (Callable<List<AnalyticsExtensionsConnectionConfig>>) () -> m_extsvcMonolithService.getConnectionsBySiteId(siteId));
        } catch(Exception ex)
        {
            responseObserver.onError(grpcExceptionResponse(S_GET_CONNECTIONS, ex));
            return;
        }

        // Without named connections only the first connection is returned
        int endLoop = connectionList.size();
        // The flag is checked only when the list is non-empty. For example, three stored
        // connections with the flag off give endLoop 1 and a one-entry response; with the flag on
        // all three are returned. An empty list yields an empty ConnectionListMonolith in either
        // case.
        if (endLoop > 0 && !FeatureFlags.isFeatureFlagSet(m_config, S_NAMEDCONNECTION_ENABLED))
        {
            endLoop = 1;
        }

        ConnectionListMonolith.Builder builder = ConnectionListMonolith.newBuilder();
        for(int i =0; i< endLoop; i++) {
            // Relies on the DAO returning the list in a stable order, since with the flag off
            // whichever element is first is the one sent.
            AnalyticsExtensionsConnectionConfig entity = connectionList.get(i);

            builder.addConnectionList(toGrpcConnection(entity));
        }

        ConnectionListMonolith response = builder.build();

        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    @Override
    @Instrumented( "grpc.AnalyticsExtensionsDaoGrpcService.GetConnectionMonolith" )
    public void getConnectionMonolith(ConnectionLuid request, StreamObserver<ConnectionMonolith> responseObserver) {
        Integer siteId = ActorV1Context.get(request).getSiteId();
        // Parsed before the try block, so an IllegalArgumentException from a malformed luid is
        // thrown out of the method rather than passed through grpcExceptionResponse.
        UUID luid = UUID.fromString(request.getConnectionLuid());

        try {
            AnalyticsExtensionsConnectionConfig entity =
                    m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(siteId,
                            (Callable<AnalyticsExtensionsConnectionConfig>) () -> m_extsvcMonolithService.getConnection(siteId, luid));

            ConnectionMonolith response = toGrpcConnection(entity);
            responseObserver.onNext(response);
            responseObserver.onCompleted();

        } catch (Exception ex) {
            responseObserver.onError(grpcExceptionResponse(S_GET_CONNECTION_BY_LUID, ex));
        }
    }

    @Override
    @Instrumented( "grpc.AnalyticsExtensionsDaoGrpcService.GetConnectionById" )
    public void getConnectionById(ConnectionId request, StreamObserver<ConnectionMonolith> responseObserver) {
        Integer siteId = ActorV1Context.get(request).getSiteId();
        // The lookup uses only the numeric id; the site id serves solely to scope the query
        // handler.
        Integer connectionId = request.getConnectionId();

        try {
            AnalyticsExtensionsConnectionConfig entity =
                    m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(siteId,
                            (Callable<AnalyticsExtensionsConnectionConfig>) () -> m_extsvcMonolithService.getConnectionById(connectionId));

            ConnectionMonolith response = toGrpcConnection(entity);
            responseObserver.onNext(response);
            responseObserver.onCompleted();

        } catch (Exception ex) {
            responseObserver.onError(grpcExceptionResponse(S_GET_CONNECTION_BY_ID, ex));
        }
    }

    @Override
    @Instrumented( "grpc.AnalyticsExtensionsDaoGrpcService.UpdateConnectionsMonolith" )
    public void updateConnectionMonolith(ConnectionMonolith request, StreamObserver<ConnectionMonolith> responseObserver)
    {
        Integer siteId = ActorV1Context.get(request).getSiteId();
        // The luid is parsed separately from the entity because the re-read after the update needs
        // it.
        UUID luid = UUID.fromString(request.getConnectionLuid());

        try {
            AnalyticsExtensionsConnectionConfig entity = toAnExtConnection(request);
            // Run as an IThrowingRunnable because updateConnection returns nothing; a failure
            // skips the re-read and goes to onError.
            m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(siteId,
                    (IThrowingRunnable) () -> m_extsvcMonolithService.updateConnection(entity));

            // The updated row is fetched again so the response shows the stored values after the
            // update.
            AnalyticsExtensionsConnectionConfig connection =
                    m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(siteId,
                            (Callable<AnalyticsExtensionsConnectionConfig>) () -> m_extsvcMonolithService.getConnection(siteId, luid));

            ConnectionMonolith response = toGrpcConnection(connection);
            responseObserver.onNext(response);
            responseObserver.onCompleted();

        } catch (Exception ex) {
            responseObserver.onError(grpcExceptionResponse(S_UPDATE_CONNECTION, ex));
        }
    }

    @Override
    @Instrumented( "grpc.AnalyticsExtensionsDaoGrpcService.DeleteConnectionsMonolith" )
    public void deleteConnectionMonolith(ConnectionLuid request, StreamObserver<Empty> responseObserver)
    {
        Integer siteId = ActorV1Context.get(request).getSiteId();
        UUID luid = UUID.fromString(request.getConnectionLuid());

        try {
            // Deletion is keyed by both site id and luid; success is reported with the shared
            // empty message.
            m_singleSiteQueryHandler.makeSingleSiteQueryThrowsException(siteId,
                    (IThrowingRunnable) () -> m_extsvcMonolithService.deleteConnection(siteId, luid));

            responseObserver.onNext(EMPTY_RESPONSE);
            responseObserver.onCompleted();

        } catch (Exception ex) {
            responseObserver.onError(grpcExceptionResponse(S_DELETE_CONNECTION, ex));
        }
    }

    /**
     * Converts a stored entity into the protobuf message; the connection type is mapped back from
     * its stored name with getConnectionTypeByName.
     */
    private ConnectionMonolith toGrpcConnection(AnalyticsExtensionsConnectionConfig entity)
    {
        ConnectionMonolith.Builder builder =
                ConnectionMonolith.newBuilder()
                        .setConnectionLuid(entity.getLuid().toString())
                        .setConnectionType(getConnectionTypeByName(entity.getConnectionType()))
                        .setHost(entity.getHost())
                        .setPort(entity.getPort())
                        .setIsAuthEnabled(entity.getIsAuthEnabled())
                        .setIsSslEnabled(entity.getIsSSLEnabled())
                        .setConnectionName(entity.getConnectionName());

        // Username and password are optional on the entity, so they are set only when present;
        // protobuf setters do not accept null.
        if (entity.getUsername() != null)
        {
            builder.setUsername(entity.getUsername());
        }

        // The stored value is an encrypted attribute; it is decrypted here so the response carries
        // plaintext, or an empty string when decryption yields no value.
        if (entity.getPasswordAndAssetKey() != null)
        {
            UnencryptedAttribute plaintextPassword = m_encryptedAttributesService
                            .decryptAttribute(entity.getPasswordAndAssetKey());
            builder.setPassword(plaintextPassword.hasValue() ? plaintextPassword.getPlainText() : "");
        }

        return builder.build();
    }

    /**
     * Converts a protobuf request into a new entity for add or update; the site id is taken from
     * the actor context, as in the RPC methods.
     */
    private AnalyticsExtensionsConnectionConfig toAnExtConnection(ConnectionMonolith request)
    {
        AnalyticsExtensionsConnectionConfig entity = new AnalyticsExtensionsConnectionConfig();

        String connectionLuid = request.getConnectionLuid();
        // An empty luid, as on an add request, leaves the entity's luid unset; a non-empty one
        // must parse as a UUID or UUID.fromString throws.
        if (!connectionLuid.isEmpty()) {
            entity.setLuid(UUID.fromString(connectionLuid));
        }

        entity.setSiteId(ActorV1Context.get(request).getSiteId());
        // The connection type is stored as the enum value's name, which getConnectionTypeByName
        // maps back when reading.
        entity.setConnectionType(request.getConnectionType().getValueDescriptor().getName());
        entity.setHost(request.getHost());
        entity.setPort(request.getPort());
        entity.setIsAuthEnabled(request.getIsAuthEnabled());

        if (request.getUsername() != null)
        {
            entity.setUsername(request.getUsername());
        }

        // Only a non-empty password is encrypted and stored; an empty password leaves the entity's
        // password field unset.
        if (request.getPassword() != null && !request.getPassword().isEmpty()) {
            EncryptedAttribute encryptedPassword = m_encryptedAttributesService.encryptAttribute(request.getPassword());
            entity.setPasswordAndAssetKey(encryptedPassword);
        }

        entity.setIsSSLEnabled(request.getIsSslEnabled());
        entity.setConnectionName(request.getConnectionName());

        return entity;
    }

    /**
     * Looks up the enum value by name after upper-casing it, so a stored name that differs only in
     * case still matches. A null or unknown name maps to UNRECOGNIZED instead of throwing.
     */
    private static ConnectionMonolith.ConnectionType getConnectionTypeByName(String name)
    {
        if (name == null)
        {
            return ConnectionMonolith.ConnectionType.UNRECOGNIZED;
        }

        Descriptors.EnumValueDescriptor desc = ConnectionMonolith.ConnectionType.getDescriptor().
                findValueByName(name.toUpperCase());

        return desc == null
                ? ConnectionMonolith.ConnectionType.UNRECOGNIZED
                : ConnectionMonolith.ConnectionType.valueOf(desc);
    }

    /**
     * Creates a StatusServerFactory labelled with this service's name on each call and asks it to
     * build the exception for the named operation from the thrown cause.
     */
    private static StatusRuntimeException grpcExceptionResponse(String operation, Exception thrown)
    {
        StatusServerFactory statusServerFactory = new StatusServerFactory(S_SERVICE_NAME);
        return statusServerFactory.getProtoException(operation, thrown);
    }
}
