/*
 * Public entry points that convert query models to and from the protobuf QueryFragment message, in
 * both directions. Each direction pairs a generic tree walker with a leaf function: the static
 * fields bind QueryToProtobufConverter and ProtobufToQueryConverter to the template or source leaf
 * handlers defined below. Template queries travel as bare operations, while source queries also
 * carry a list of connections whose attributes are serialized through ProtobufFactory and read
 * back through convertAttribute. The converter fields are stateless and built once at class load.
 */
package com.vallalor.datacomposition.queryresolution.api.converters.protobuf;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.connection.Attribute;
import com.vallalor.datacomposition.queryresolution.api.model.connection.AttributeValue;
import com.vallalor.datacomposition.queryresolution.api.model.connection.Attributes;
import com.vallalor.datacomposition.queryresolution.api.model.connection.QueryConnection;
import com.vallalor.datacomposition.queryresolution.api.model.connection.QueryWithConnections;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Reference;
import com.vallalor.datacomposition.queryresolution.api.model.sources.CustomSql;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Table;
import com.vallalor.datacomposition.queryresolution.api.model.template.Template;
import com.vallalor.datacomposition.queryresolution.api.traversal.SourceFunction;

import java.util.List;
import java.util.stream.Collectors;

public final class Converters {
    /**
     * Templates are written with createFrom and read with convertToTemplate, so a template
     * round-trips only through its identifier.
     */
    private static final QueryToProtobufConverter<Template> TEMPLATE_TO_PROTO = new QueryToProtobufConverter<>(Converters::createFrom);
    private static final ProtobufToQueryConverter<Template> PROTO_TO_TEMPLATE = new ProtobufToQueryConverter<>(Converters::convertToTemplate);

    /**
     * Sources are either Table or CustomSql; the SourceFunction visitor below picks the matching
     * convertFrom overload.
     */
    private static final QueryToProtobufConverter<Source> SOURCE_TO_PROTO = new QueryToProtobufConverter<>(new ConvertToOperationFunction());
    private static final ProtobufToQueryConverter<Source> PROTO_TO_SOURCE = new ProtobufToQueryConverter<>(Converters::convertToSource);

    private Converters() {
    }

    /**
     * The mapped operation tree becomes the fragment's only content; no connections are attached
     * for templates.
     */
    public static QueryFragmentProtobuf.QueryFragment convertTemplate(Query<Template> template) {
        QueryFragmentProtobuf.Operation operation = TEMPLATE_TO_PROTO.map(template);
        return QueryFragmentProtobuf.QueryFragment.newBuilder()
                .setOperation(operation)
                .build();
    }

    /**
     * Any FromOperation leaf is read as a template from its identifier alone, whether it holds a
     * table or custom SQL.
     */
    public static Query<Template> convertTemplate(QueryFragmentProtobuf.QueryFragment fragment) {
        return PROTO_TO_TEMPLATE.convert(fragment);
    }

    public static QueryFragmentProtobuf.ConnectionAttributeCollection convertAttributes(ImmutableMap<String, AttributeValue> attributes) {
        return ProtobufFactory.createAttributes(attributes);
    }

    /**
     * Each wire attribute is first turned into an Attribute, secured or not, then handed to
     * Attributes.compile to build the map.
     */
    public static ImmutableMap<String, AttributeValue> convertAttributes(QueryFragmentProtobuf.ConnectionAttributeCollection attributes) {
        return Attributes.compile(attributes.getAttributesList().stream()
                .map(Converters::convertAttribute)
                .collect(Collectors.toList()));
    }

    /**
     * The operation tree and the connection list are serialized independently and then placed side
     * by side in one fragment.
     */
    public static QueryFragmentProtobuf.QueryFragment convertWithConnections(QueryWithConnections connectedQuery) {
        QueryFragmentProtobuf.Operation operation = SOURCE_TO_PROTO.map(connectedQuery.getUnderlyingQuery());

        List<QueryFragmentProtobuf.Connection> serializedConnections = connectedQuery.getConnections().stream()
                .map(ProtobufFactory::createConnection)
                .collect(Collectors.toList());

        return QueryFragmentProtobuf.QueryFragment.newBuilder()
                .setOperation(operation)
                .addAllConnections(serializedConnections)
                .build();
    }

    /**
     * Connections are gathered into an ImmutableSet, so equal connections in the message collapse
     * into one entry.
     */
    public static QueryWithConnections convertWithConnections(QueryFragmentProtobuf.QueryFragment fragment) {
        Query<Source> source = PROTO_TO_SOURCE.convert(fragment);

        ImmutableSet<QueryConnection> connections = fragment.getConnectionsList().stream()
                .map(Converters::convertConnection)
                .collect(ImmutableSet.toImmutableSet());

        return new QueryWithConnections(source, connections);
    }

    /**
     * The template id fills the table name, the logical id and the connection id alike; for
     * template "t1" the leaf becomes table "t1" with identifier "t1" on connection "t1", and
     * reading it back keeps only the identifier "t1".
     */
    private static QueryFragmentProtobuf.Operation createFrom(Template template) {
        return ProtobufFactory.createTableFrom(template.getTemplateId(), template.getTemplateId(), template.getTemplateId());
    }

    private static QueryFragmentProtobuf.Operation convertFrom(Table table) {
        return ProtobufFactory.createTableFrom(table.getName(), table.getId(), table.getConnectionId());
    }

    private static QueryFragmentProtobuf.Operation convertFrom(CustomSql customSql) {
        return ProtobufFactory.createCustomSqlFrom(customSql.getQuery(), customSql.getId(), customSql.getConnectionId(), customSql.getColumns());
    }

    /**
     * Any FromOperation without a table is read as custom SQL.
     */
    private static Query<Source> convertToSource(QueryFragmentProtobuf.FromOperation from) {
        return from.hasTable() ? tableFrom(from) : customSqlFrom(from);
    }

    private static Query<Template> convertToTemplate(QueryFragmentProtobuf.FromOperation from) {
        return Query.template(from.getIdentifier().getValue());
    }

    /**
     * The physical table name becomes the table name and the identifier value becomes its id,
     * mirroring convertFrom(Table).
     */
    private static Source tableFrom(QueryFragmentProtobuf.FromOperation operation) {
        return Query.table(operation.getTable().getPhysicalTable(), operation.getIdentifier().getValue(), operation.getConnectionId());
    }

    /**
     * Column names from the message become Reference objects in message order; this list is the
     * custom SQL's declared schema.
     */
    private static Source customSqlFrom(QueryFragmentProtobuf.FromOperation operation) {
        List<Reference> schema = operation.getCustomSql().getColumnsList().stream()
                .map(column -> new Reference(column.getName()))
                .collect(Collectors.toList());

        return Query.sql(operation.getCustomSql().getQuery(), operation.getIdentifier().getValue(), operation.getConnectionId(), schema);
    }

    /**
     * Guava's toImmutableMap throws IllegalArgumentException if two attributes in one connection
     * share a name.
     */
    private static QueryConnection convertConnection(QueryFragmentProtobuf.Connection connection) {
        ImmutableMap<String, AttributeValue> attributes = connection.getConnectionAttributes().getAttributesList().stream()
                .map(Converters::convertAttribute)
                .collect(ImmutableMap.toImmutableMap(Attribute::getKey, Attribute::getValue));

        return new QueryConnection(connection.getConnectionId(), attributes);
    }

    /**
     * The protobuf oneof decides security: SECURED_VALUE yields a secure attribute,
     * UNSECURED_VALUE a plain one, and an attribute with neither set falls through to the
     * exception.
     */
    private static Attribute convertAttribute(QueryFragmentProtobuf.ConnectionAttribute attribute) {
        switch (attribute.getAttributeValueCase()) {
            case SECURED_VALUE:
                return Attribute.secureAttribute(attribute.getAttributeName(), attribute.getSecuredValue());
            case UNSECURED_VALUE:
                return Attribute.unsecureAttribute(attribute.getAttributeName(), attribute.getUnsecuredValue());
        }

        throw new UnsupportedOperationException();
    }

    /**
     * Visitor handed to the query-to-protobuf converter so each source kind reaches its own
     * convertFrom overload without instanceof checks.
     */
    private static class ConvertToOperationFunction implements SourceFunction<QueryFragmentProtobuf.Operation> {

        @Override
        public QueryFragmentProtobuf.Operation apply(Table table) {
            return Converters.convertFrom(table);
        }

        @Override
        public QueryFragmentProtobuf.Operation apply(CustomSql customSql) {
            return Converters.convertFrom(customSql);
        }
    }
}
