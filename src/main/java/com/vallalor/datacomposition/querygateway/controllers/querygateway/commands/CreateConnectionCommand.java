/*
 * Handles a create-connection request by opening a connection on the query service and recording
 * it in the caller's session. The class attribute decides the path: queryable resource classes
 * first fetch the resource's real connection attributes from the resolver, other classes must
 * appear in the supported-connector registry. Both paths end in the same routine, which generates
 * separate ids for the query-service connection and the session connection, stores the mapping,
 * and may switch the session to obscured errors. doExecute must run before doGetResult, which
 * returns the stored response.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.conversion.ConnectionAttributeCollectionPresModelToEntityConverter;
import com.vallalor.datacomposition.querygateway.conversion.CreateConnectionRequestProtobufToEntityConverter;
import com.vallalor.datacomposition.querygateway.conversion.ServerConnectionToProtobufConverter;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.datacomposition.querygateway.entities.ConnectorValidator;
import com.vallalor.datacomposition.querygateway.entities.SecurityClaims;
import com.vallalor.datacomposition.querygateway.entities.ServerConnection;
import com.vallalor.datacomposition.querygateway.grpc.clients.QueryableResourceResolverServiceGrpcClient;
import com.vallalor.datacomposition.querygateway.minerva.MinervaService;
import com.vallalor.datacomposition.querygateway.minerva.SupportedConnectorsRegistry;
import com.vallalor.datacomposition.querygateway.resourceresolution.QueryableResourceResolver;
import com.vallalor.datacomposition.querygateway.resourceresolution.ResolutionUtils;
import com.vallalor.datacomposition.querygateway.session.Connection;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateConnectionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.CreateConnectionResponse;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import java.util.Optional;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * QGS CreateConnection endpoint handler.
 */
@Component
@Scope(value = "prototype")
public class CreateConnectionCommand extends CommandBase<CreateConnectionRequest, CreateConnectionResponse> {
    private final Logger logger = LoggerFactory.getLogger(CreateConnectionCommand.class);

    private final MinervaService minervaService;
    private final QueryableResourceResolver queryableResourceResolver;
    private final CreateConnectionRequestProtobufToEntityConverter requestConverter;
    private final ConnectionAttributeCollectionPresModelToEntityConverter connectionAttributeCollectionPresModelToEntityConverter;
    private final ServerConnectionToProtobufConverter serverConnectionToProtobufConverter;
    private final SessionStore sessionStore;
    private final SupportedConnectorsRegistry supportedConnectorsRegistry;
    private final ProxyClientFactory clientFactory;

    /**
     * Per-request state; prototype scope gives each request a new instance, so this field is not
     * shared between requests.
     */
    private CreateConnectionResponse response;

    @Autowired
    public CreateConnectionCommand(
            MinervaService minervaService,
            QueryableResourceResolver queryableResourceResolver,
            CreateConnectionRequestProtobufToEntityConverter requestConverter,
            ConnectionAttributeCollectionPresModelToEntityConverter connectionAttributeCollectionPresModelToEntityConverter,
            ServerConnectionToProtobufConverter serverConnectionToProtobufConverter,
            SessionStore sessionStore,
            SupportedConnectorsRegistry supportedConnectorsRegistry,
            ProxyClientFactory clientFactory) {
        this.minervaService = minervaService;
        this.queryableResourceResolver = queryableResourceResolver;
        this.requestConverter = requestConverter;
        this.connectionAttributeCollectionPresModelToEntityConverter = connectionAttributeCollectionPresModelToEntityConverter;
        this.serverConnectionToProtobufConverter = serverConnectionToProtobufConverter;
        this.sessionStore = sessionStore;
        this.supportedConnectorsRegistry = supportedConnectorsRegistry;
        this.clientFactory = clientFactory;
    }

    /**
     * The session is looked up first because the converter needs it to build the entity request.
     */
    @Override
    protected void doExecute(CreateConnectionRequest createConnectionRequestProto) {
        QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(createConnectionRequestProto.getSessionId());
        com.vallalor.datacomposition.querygateway.entities.CreateConnectionRequest createConnectionRequest =
                requestConverter.convert(createConnectionRequestProto, session);

        String connectionClass = createConnectionRequest.getConnectionAttributes().getAttributeValueOrThrow(
                ConnectionAttributeCollection.WellKnownAttributeName.CLASS,
                ConnectionAttributeCollection.AttributeSecurity.UNSECURED);

        // Supported-connector validation applies only to directly specified classes; resource
        // connections are resolved through the resolver instead.
        if (queryableResourceResolver.isQueryableResourceConnection(connectionClass)) {
            this.response = this.createConnectionWithResourceResolution(createConnectionRequest);
        } else {
            ConnectorValidator.ensureSupportedClass(this.supportedConnectorsRegistry, connectionClass);
            this.response = this.createConnectionWithNoResourceResolution(createConnectionRequest);
        }
    }

    /**
     * Throws a NullPointerException if called before doExecute has stored a response.
     */
    @Override
    protected CreateConnectionResponse doGetResult() {
        Preconditions.checkNotNull(response);
        return response;
    }

    /**
     * Connects with the attributes the resolver returns for the resource, while the client's
     * original attributes travel along so later calls can resolve the resource again.
     */
    private CreateConnectionResponse createConnectionWithResourceResolution(
            com.vallalor.datacomposition.querygateway.entities.CreateConnectionRequest createConnectionRequest) {

        // Fetch the connection attributes of the queryable resource.
        String resourceId = createConnectionRequest.getConnectionAttributes().getAttributeValueOrThrow(
                ConnectionAttributeCollection.WellKnownAttributeName.RESOURCE_ID,
                ConnectionAttributeCollection.AttributeSecurity.UNSECURED);

        // Revision is optional; an absent value becomes null and is passed to the resolver as
        // such.
        String revisionId = createConnectionRequest.getConnectionAttributes().getAttributeValue(
                ConnectionAttributeCollection.WellKnownAttributeName.REVISION_ID,
                ConnectionAttributeCollection.AttributeSecurity.UNSECURED).orElse(null);

        ImmutableMap<String, com.vallalor.datacomposition.queryresolution.api.model.connection.AttributeValue> pconnAttributes =
                this.queryableResourceResolver.getConnectionAttributes(resourceId, revisionId);

        return createConnectionWithNoResourceResolution(createConnectionRequest.getSession(),
                ResolutionUtils.convertAttributes(pconnAttributes),
                createConnectionRequest.getConnectionAttributes()
        );
    }

    /**
     * For directly specified connections there are no resolving attributes, so null is stored and
     * the connection is later treated as a regular one.
     */
    private CreateConnectionResponse createConnectionWithNoResourceResolution(com.vallalor.datacomposition.querygateway.entities.CreateConnectionRequest request) {
        return createConnectionWithNoResourceResolution(request.getSession(), request.getConnectionAttributes(), null);
    }

    private CreateConnectionResponse createConnectionWithNoResourceResolution(
            QueryGatewaySession session,
            ConnectionAttributeCollection connectionAttributes,
            ConnectionAttributeCollection maybeResolvingConnectionAttributes) {

        // Create the underlying minerva connection
        String minervaConnectionId = UUID.randomUUID().toString();
        // The minerva id is generated here and used both to open the server connection and as the
        // target of the session mapping below.
        ServerConnection serverConnection =
                minervaService.connectToServer(session, minervaConnectionId, connectionAttributes);

        // The attributes stored in the session are the ones reported back by the server, not the
        // ones sent.
        ConnectionAttributeCollection attrsReturnedByQueryService = connectionAttributeCollectionPresModelToEntityConverter
                .convert(serverConnection.getAttributes());

        // Record it in the session, mapping the qgs connection id to the minerva connection.
        String qgsConnectionId = UUID.randomUUID().toString();
        // A second, independent UUID identifies the connection toward clients; later requests use
        // it to find the stored connection.
        Connection connection = new Connection(qgsConnectionId, minervaConnectionId,
                attrsReturnedByQueryService, // The attributes returned by the query service, which may differ from
                // the attributes provided by the client.
                maybeResolvingConnectionAttributes); // The queryable resource connection attributes, if any,
        // kept for later resolution calls.

        session.addConnection(connection);
        // The connection is added before this check, so it stays usable even if error detail gets
        // restricted. Short-circuiting skips the claims lookup once the session already shows
        // obscured errors, and the switch to obscured errors happens only in that direction.
        if (session.canShowFullError() && !canShowFullError(connection)){
            session.showObscuredError();
        }

        return serverConnectionToProtobufConverter.convert(qgsConnectionId, serverConnection);
    }

    /**
     * Ordinary connections allow full errors; a resource connection allows them only if its
     * security claims say so.
     */
    private boolean canShowFullError(Connection connection) {
        if (!connection.isQueryableResourceConnection()){
            return true;
        }

        String resourceId = ResolutionUtils.extractResourceIdFrom(connection);
        Optional<String> revisionId = ResolutionUtils.extractRevisionId(connection);
        // A new gRPC client is obtained from the factory on each check.
        QueryableResourceResolverServiceGrpcClient queryableResourceResolverServiceGrpcClient = this.clientFactory.createClient(QueryableResourceResolverServiceGrpcClient.class);

        SecurityClaims securityClaims;
        try{
            // A missing revision is sent as an empty string here, unlike the null used for the
            // resolver calls.
            securityClaims = queryableResourceResolverServiceGrpcClient.getSecurityClaims(resourceId, revisionId.orElse(""));
        }catch (Exception ex){
            logger.warn("Failed to get security claims queryableResourceId={}, revisionId={}", resourceId, revisionId.orElse(""));
            // Any failure counts as not allowed, so errors fall back to the obscured form and
            // creation still succeeds.
            return false;
        }

        return securityClaims.canShowFullError();
    }
}
