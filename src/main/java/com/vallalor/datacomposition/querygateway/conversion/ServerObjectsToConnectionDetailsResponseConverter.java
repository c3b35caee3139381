/*
 * Wraps server object listings into a GenerateConnectionDetailsWithSessionResponse. Each public
 * method fills a fresh ConnectionDetails with only the enumerations it is given (tables, schemas,
 * or warehouses and databases together) and wraps it in a new response; the methods share no state
 * and can be called in any order.
 */
package com.vallalor.datacomposition.querygateway.conversion;

import com.vallalor.datacomposition.querygateway.entities.Table;
import com.vallalor.datacomposition.querygateway.v1.ConnectionDetailsProtobuf;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("singleton")
public class ServerObjectsToConnectionDetailsResponseConverter {
    /**
     * Each table contributes one TableInfo carrying its caption and name, in list order; the same
     * mapping is used by TablesListToProtobufConverter.
     */
    public QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse convertTables(List<Table> tables) {

        final ConnectionDetailsProtobuf.ConnectionDetails.Builder connectionInfoBuilder =
                ConnectionDetailsProtobuf.ConnectionDetails.newBuilder();

        // A null caption or name on any table makes the protobuf setter throw, so every table is
        // expected to have both; an empty list gives an empty table enumeration.
        connectionInfoBuilder.setTableEnumeration(
                ConnectionDetailsProtobuf.TableEnumeration.newBuilder().addAllTableInfos(
                        tables.stream()
                                .map(t ->
                                        ConnectionDetailsProtobuf.TableInfo.newBuilder()
                                                .setCaption(t.getCaption())
                                                .setName(t.getName())
                                                .build())
                                .collect(Collectors.toList())));

        // Only the table enumeration is set; schema, warehouse and database enumerations stay
        // unset in this response.
        return QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse.newBuilder()
                .setConnectionInfo(connectionInfoBuilder.build()).build();
    }

    public QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse convertSchemas(List<String> schemas) {
        final ConnectionDetailsProtobuf.ConnectionDetails.Builder connectionInfoBuilder =
                ConnectionDetailsProtobuf.ConnectionDetails.newBuilder();

        // Schema names are copied as plain strings, keeping the list order; no per-schema message
        // is built.
        connectionInfoBuilder.setSchemaEnumeration(
                ConnectionDetailsProtobuf.SchemaEnumeration.newBuilder().addAllSchemaInfos(schemas));

        return QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse.newBuilder()
                .setConnectionInfo(connectionInfoBuilder.build()).build();
    }

    /**
     * Warehouses and databases are returned together in one response, each as its own enumeration,
     * and the two lists are independent, so their lengths need not match.
     */
    public QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse convertWarehousesAndDatabases(List<String> warehouses, List<String> databases) {
        final ConnectionDetailsProtobuf.ConnectionDetails.Builder connectionInfoBuilder =
                ConnectionDetailsProtobuf.ConnectionDetails.newBuilder();

        connectionInfoBuilder.setWarehouseEnumeration(
                ConnectionDetailsProtobuf.WarehouseEnumeration.newBuilder().addAllWarehouseInfos(warehouses));

        // An empty databases list still sets the database enumeration, just with no entries.
        connectionInfoBuilder.setDatabaseEnumeration(
                ConnectionDetailsProtobuf.DatabaseEnumeration.newBuilder().addAllDatabaseInfos(databases));

        return QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse.newBuilder()
                .setConnectionInfo(connectionInfoBuilder.build()).build();
    }
}
