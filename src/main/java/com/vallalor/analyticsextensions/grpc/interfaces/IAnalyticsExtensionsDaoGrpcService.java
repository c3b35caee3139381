/*
 * Declares the remote connection DAO service for the proxy client builder. Each abstract method
 * names a remote request and the static functions that turn its arguments into a request message
 * and the reply into entities. The converters map AnalyticsExtensionsConnectionEntity to and from
 * the ConnectionMonolith message field by field. The connection type is a lowercase string on the
 * entity and an enum on the wire. A list reply is parsed by applying the single-connection mapping
 * to each element.
 */
package com.vallalor.analyticsextensions.grpc.interfaces;

import com.vallalor.analyticsextensions.data.domain.AnalyticsExtensionsConnectionEntity;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.AnalyticsExtensionsDaoGrpcServiceGrpc;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.ConnectionId;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.ConnectionListMonolith;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.ConnectionLuid;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.ConnectionMonolith;
import com.vallalor.analyticsextensionsdaogrpcservice.v1.Empty;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = AnalyticsExtensionsDaoGrpcServiceGrpc.class)
public interface IAnalyticsExtensionsDaoGrpcService {

    /**
     * The converter functions are named only by string, so each name here must match one of the
     * static methods below exactly.
     */
    @GrpcRemotableMethod(requestName = "getConnectionsMonolith",
        requestConverterFunctionName = "emptyRequest",
        responseConverterFunctionName = "parseConnectionListResponse")
    List<AnalyticsExtensionsConnectionEntity> getConnections();

    @GrpcRemotableMethod(requestName = "getConnectionMonolith",
        requestConverterFunctionName = "connectionLuidRequest",
        responseConverterFunctionName = "parseSingleConnectionResponse")
    AnalyticsExtensionsConnectionEntity getConnection(String connectionLuid);

    @GrpcRemotableMethod(requestName = "getConnectionById",
        requestConverterFunctionName = "connectionIdRequest",
        responseConverterFunctionName = "parseSingleConnectionResponse")
    AnalyticsExtensionsConnectionEntity getConnection(Integer connectionId);

    @GrpcRemotableMethod(requestName = "addConnectionMonolith",
        requestConverterFunctionName = "singleConnectionRequest",
        responseConverterFunctionName = "parseSingleConnectionResponse")
    AnalyticsExtensionsConnectionEntity addConnection(AnalyticsExtensionsConnectionEntity entity);

    @GrpcRemotableMethod(requestName = "updateConnectionMonolith",
        requestConverterFunctionName = "singleConnectionRequest",
        responseConverterFunctionName = "parseSingleConnectionResponse")
    AnalyticsExtensionsConnectionEntity updateConnection(AnalyticsExtensionsConnectionEntity entity);

    /**
     * No response converter is named, which matches the void return.
     */
    @GrpcRemotableMethod(requestName = "deleteConnectionMonolith",
        requestConverterFunctionName = "connectionLuidRequest")
    void deleteConnection(String luid);

    /**
     * Builds a new list in the order the reply lists its connections; an empty reply yields an
     * empty list, not null.
     */
    static List<AnalyticsExtensionsConnectionEntity> parseConnectionListResponse(ConnectionListMonolith response) {
        List<AnalyticsExtensionsConnectionEntity> entityList = new ArrayList<>();
        int size = response.getConnectionListCount();
        for ( int i=0; i < size; i++) {
            entityList.add(toConnectionEntity(response.getConnectionList(i)));
        }
        return entityList;
    }

    static AnalyticsExtensionsConnectionEntity parseSingleConnectionResponse(ConnectionMonolith response) {
        return toConnectionEntity(response);
    }

    static AnalyticsExtensionsConnectionEntity toConnectionEntity(ConnectionMonolith response) {
        AnalyticsExtensionsConnectionEntity entity = new AnalyticsExtensionsConnectionEntity();

        // Protobuf string fields default to empty, so an empty luid means none was sent and the
        // entity's luid is left unset. A non-empty value that is not a valid UUID makes
        // UUID.fromString throw IllegalArgumentException.
        String connectionLuid = response.getConnectionLuid();
        if (!connectionLuid.isEmpty()) {
            entity.setLuid(UUID.fromString(connectionLuid));
        }

        String connectionType;
        // Each named enum value maps to its lowercase string, and any value without its own case,
        // including an unrecognised one, falls into the final default branch.
        switch (response.getConnectionType()) {
            case RSERVE:
                connectionType = "rserve";
                break;
            case EINSTEIN_DISCOVERY:
                connectionType = "einstein_discovery";
                break;
            case GENERIC_API:
                connectionType = "generic_api";
                break;
            case TABPY:
            default:
                connectionType = "tabpy";
        }
        entity.setConnectionType(connectionType);

        // Remaining fields copy straight across; protobuf getters return empty strings, zero or
        // false for unset fields rather than null.
        entity.setHost(response.getHost());
        entity.setPort(response.getPort());
        entity.setIsAuthEnabled(response.getIsAuthEnabled());
        entity.setUsername(response.getUsername());
        entity.setPassword(response.getPassword());
        entity.setIsSslEnabled(response.getIsSslEnabled());
        entity.setConnectionName(response.getConnectionName());
        return entity;
    }

    static Empty emptyRequest() {
        return Empty.newBuilder().build();
    }

    /**
     * Inverse of toConnectionEntity, shared by the add and update requests.
     */
    static ConnectionMonolith singleConnectionRequest(AnalyticsExtensionsConnectionEntity entity) {
        ConnectionMonolith.ConnectionType connectionType;
        // Matching ignores case, so "GENERIC_API" and "generic_api" both select the same enum
        // value, and any unknown string gets the default type; a null connection type throws
        // NullPointerException from toLowerCase.
        switch (entity.getConnectionType().toLowerCase()) {
            case "rserve":
                connectionType = ConnectionMonolith.ConnectionType.RSERVE;
                break;
            case "einstein_discovery":
                connectionType = ConnectionMonolith.ConnectionType.EINSTEIN_DISCOVERY;
                break;
            case "generic_api":
                connectionType = ConnectionMonolith.ConnectionType.GENERIC_API;
                break;
            case "tabpy":
            default:
                connectionType = ConnectionMonolith.ConnectionType.TABPY;
        }

        // A null luid is sent as the empty string, which toConnectionEntity reads back as no luid.
        // Protobuf builder setters throw NullPointerException on null, so the string fields of the
        // entity must be set before it is converted.
        ConnectionMonolith connection = ConnectionMonolith.newBuilder()
            .setConnectionLuid(entity.getLuid() != null ? entity.getLuid().toString() : "")
            .setConnectionType(connectionType)
            .setHost(entity.getHost())
            .setPort(entity.getPort())
            .setIsAuthEnabled(entity.getIsAuthEnabled())
            .setUsername(entity.getUsername())
            .setPassword(entity.getPassword())
            .setIsSslEnabled(entity.getIsSslEnabled())
            .setConnectionName(entity.getConnectionName())
            .build();
        return connection;
    }

    static ConnectionLuid connectionLuidRequest(String luid) {
        ConnectionLuid connectionLuid = ConnectionLuid.newBuilder().setConnectionLuid(luid).build();
        return connectionLuid;
    }

    /**
     * A null id throws NullPointerException when it is unboxed for the builder, before any request
     * is made.
     */
    static ConnectionId connectionIdRequest(Integer id) {
        ConnectionId connectionId = ConnectionId.newBuilder().setConnectionId(id).build();
        return connectionId;
    }
}
