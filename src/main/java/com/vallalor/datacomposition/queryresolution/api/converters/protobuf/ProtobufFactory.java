/*
 * Builders for the protobuf messages that make up a query fragment: identifiers, column mappings,
 * FROM leaves for tables and custom SQL, connections and their attributes. Converters calls these
 * for leaves and connections; createAttributes is shared by connection serialization and the
 * public attribute conversion. Every method builds fresh immutable messages and keeps no state.
 */
package com.vallalor.datacomposition.queryresolution.api.converters.protobuf;

import com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf;
import com.vallalor.datacomposition.queryresolution.api.model.connection.AttributeValue;
import com.vallalor.datacomposition.queryresolution.api.model.connection.QueryConnection;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Reference;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

final class ProtobufFactory {
    private ProtobufFactory() {
    }

    /**
     * Both the source column and its alias are wrapped as identifiers; ProtobufToQueryConverter
     * treats a blank alias as a hidden column.
     */
    public static QueryFragmentProtobuf.MappingExpression mappingFor(String column, String alias) {
        return QueryFragmentProtobuf.MappingExpression.newBuilder()
                .setColumn(identifierFor(column))
                .setAs(identifierFor(alias))
                .build();
    }

    public static QueryFragmentProtobuf.Identifier identifierFor(String value) {
        return QueryFragmentProtobuf.Identifier.newBuilder()
                .setValue(value)
                .build();
    }

    /**
     * The table name goes into the physical table field, while the logical id becomes the leaf
     * identifier that readers use as the query id.
     */
    public static QueryFragmentProtobuf.Operation createTableFrom(String tableName, String logicalId, String connectionId) {
        QueryFragmentProtobuf.Table table = QueryFragmentProtobuf.Table.newBuilder()
                .setPhysicalTable(tableName)
                .build();
        QueryFragmentProtobuf.FromOperation from = QueryFragmentProtobuf.FromOperation.newBuilder()
                .setConnectionId(connectionId)
                .setIdentifier(identifierFor(logicalId))
                .setTable(table)
                .build();
        return QueryFragmentProtobuf.Operation.newBuilder()
                .setFrom(from)
                .build();
    }

    /**
     * Column order in the message follows the set's iteration order; only column names are
     * written.
     */
    public static QueryFragmentProtobuf.Operation createCustomSqlFrom(String query, String logicalId, String connectionId, Set<Reference> columns) {
        List<QueryFragmentProtobuf.Column> columnProtos = columns.stream()
                .map(column -> QueryFragmentProtobuf.Column.newBuilder().setName(column.getName()).build())
                .collect(Collectors.toList());

        QueryFragmentProtobuf.CustomSQL customSQL = QueryFragmentProtobuf.CustomSQL.newBuilder()
                .setQuery(query)
                .addAllColumns(columnProtos)
                .build();
        QueryFragmentProtobuf.FromOperation from = QueryFragmentProtobuf.FromOperation.newBuilder()
                .setConnectionId(connectionId)
                .setIdentifier(identifierFor(logicalId))
                .setCustomSql(customSQL)
                .build();
        return QueryFragmentProtobuf.Operation.newBuilder()
                .setFrom(from)
                .build();
    }

    /**
     * The attribute map is serialized first and attached whole, together with the connection id.
     */
    public static QueryFragmentProtobuf.Connection createConnection(QueryConnection connection) {
        QueryFragmentProtobuf.ConnectionAttributeCollection attributesCollection = createAttributes(connection.getAttributes());

        return QueryFragmentProtobuf.Connection.newBuilder()
                .setConnectionId(connection.getConnectionId())
                .setConnectionAttributes(attributesCollection)
                .build();
    }

    /**
     * One wire attribute is produced per map entry, in the map's iteration order.
     */
    static QueryFragmentProtobuf.ConnectionAttributeCollection createAttributes(Map<String, AttributeValue> attributes) {
        List<QueryFragmentProtobuf.ConnectionAttribute> convertedAttributes = attributes.entrySet().stream()
                .map(e -> createAttribute(e.getKey(), e.getValue()))
                .collect(Collectors.toList());

        return QueryFragmentProtobuf.ConnectionAttributeCollection.newBuilder()
                .addAllAttributes(convertedAttributes)
                .build();
    }

    /**
     * The secure flag picks which oneof branch is set; setting one branch clears the other, so a
     * message carries exactly one value.
     */
    static QueryFragmentProtobuf.ConnectionAttribute createAttribute(String name, AttributeValue value) {
        QueryFragmentProtobuf.ConnectionAttribute.Builder builder = QueryFragmentProtobuf.ConnectionAttribute.newBuilder()
                .setAttributeName(name);

        if (value.isSecure()) {
            // The secured value is exposed in plain form here because the message field holds a
            // string.
            return builder.setSecuredValue(value.exposeSecuredValue().getValue()).build();
        }

        return builder.setUnsecuredValue(value.getValue()).build();
    }
}
