/*
 * Builds the protobuf CreateConnectionResponse for a server connection: the caller's connection id
 * plus, when present, its capabilities. convert delegates to convertCapabilities, which copies the
 * flag fields and the optional database name and delegates the free-form capability map to
 * convertCapabilityMap. Null inputs are screened at each level because protobuf builder setters
 * reject null values.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.ServerConnection;
import com.vallalor.datacomposition.querygateway.entities.ServerConnectionCapabilities;
import com.vallalor.datacomposition.querygateway.v1.ConnectionDetailsProtobuf;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ServerConnectionToProtobufConverter {
    /**
     * The id is passed in rather than taken from serverConnection, so the response carries
     * whatever id the caller assigned.
     */
    public QueryGatewayServiceProtobuf.CreateConnectionResponse convert(String connectionId,
                                                                        ServerConnection serverConnection) {

        final QueryGatewayServiceProtobuf.CreateConnectionResponse.Builder builder =
                QueryGatewayServiceProtobuf.CreateConnectionResponse.newBuilder()
                        .setConnectionId(connectionId);

        // serverConnection itself must be non-null; only its capabilities may be missing.
        ConnectionDetailsProtobuf.ConnectionCapabilities capabilities = convertCapabilities(serverConnection.getCapabilities());

        // With no capabilities the field is simply left unset, so readers of the response see
        // hasCapabilities() as false.
        if (capabilities != null) {
            builder.setCapabilities(capabilities);
        }

        return builder.build();
    }

    /**
     * Returns null for null input so convert can skip the field instead of setting an empty
     * message.
     */
    private static ConnectionDetailsProtobuf.ConnectionCapabilities convertCapabilities(ServerConnectionCapabilities connectionCapabilities) {
        if (connectionCapabilities == null) {
            return null;
        }

        // The capability enumeration is always set, even if the map is null, in which case it is
        // an empty enumeration.
        final ConnectionDetailsProtobuf.ConnectionCapabilities.Builder builder = ConnectionDetailsProtobuf.ConnectionCapabilities.newBuilder()
                .setHasWarehouse(connectionCapabilities.hasWarehouse())
                .setHasDatabase(connectionCapabilities.hasDatabase())
                .setHasSchema(connectionCapabilities.hasSchema())
                .setAllowCustomSql(connectionCapabilities.isCustomSqlAllowed())
                .setAllowCustomSqlWithoutSchema(connectionCapabilities.isCustomSqlWithoutSchemaAllowed())
                .setCapabilityEnumeration(convertCapabilityMap(connectionCapabilities.getCapabilities()));

        // The database name is optional here; passing null to the protobuf setter would throw, so
        // it is only set when present.
        if (connectionCapabilities.getDatabaseName() != null) {
            builder.setDatabaseName(connectionCapabilities.getDatabaseName());
        }

        return builder.build();
    }

    /**
     * Each map entry becomes one Capability, in the map's own iteration order; for example a map
     * of "joins" to true yields a single Capability named "joins" with enabled true.
     */
    private static ConnectionDetailsProtobuf.CapabilityEnumeration convertCapabilityMap(Map<String, Boolean> capabilities) {
        final ConnectionDetailsProtobuf.CapabilityEnumeration.Builder builder = ConnectionDetailsProtobuf.CapabilityEnumeration.newBuilder();

        if (capabilities != null) {
            final List<ConnectionDetailsProtobuf.Capability> capabilityList = capabilities.entrySet().stream()
                    .map(c -> ConnectionDetailsProtobuf.Capability.newBuilder()
                            .setName(c.getKey())
                            .setEnabled(c.getValue())
                    .build())
            .collect(Collectors.toList());

            builder.addAllCapabilityInfos(capabilityList);
        }

        return builder.build();
    }
}
