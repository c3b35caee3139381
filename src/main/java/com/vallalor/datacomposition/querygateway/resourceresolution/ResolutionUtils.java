/*
 * Static helpers that turn query and connection data into the shapes used for resource resolution.
 * Resource and revision ids come from a connection's queryable-resource attributes, and the
 * resource id falls back to the last path segment of a resource name.
 * extractConnectionsAndRelations walks a query's leaf sources once, grouping relations and
 * converted attributes by connection id. The session overload for listing columns resolves the ids
 * from the connection and hands them to the resolver overload.
 */
package com.vallalor.datacomposition.querygateway.resourceresolution;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.datacomposition.querygateway.entities.Column;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAndRelations;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttribute;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.datacomposition.querygateway.entities.Relation;
import com.vallalor.datacomposition.querygateway.session.Connection;
import com.vallalor.datacomposition.querygateway.session.ConnectionUtils;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.connection.AttributeValue;
import com.vallalor.datacomposition.queryresolution.api.model.connection.QueryWithConnections;
import com.vallalor.datacomposition.queryresolution.api.model.sources.CustomSql;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Table;
import com.vallalor.datacomposition.queryresolution.resolution.SourceWriterUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * Holds no state; every member is static.
 */
public final class ResolutionUtils {
    private ResolutionUtils() {}

    // Gets the LUID from the last part of a URI
    // Example: https://dummy.uri/id-xxx/ -> id-xxx
    public static String getLuidFromUri(String uri) {
        // Pattern.quote makes the slash literal. String.split drops trailing empty parts, so a
        // trailing slash is ignored; input with no slash comes back whole, and input made only of
        // slashes yields an empty array, so the index below throws ArrayIndexOutOfBoundsException.
        String[] parts = uri.split(Pattern.quote("/"));
        return parts[parts.length - 1];
    }
    
    // Gets the Id from the connection attributes
    public static String extractResourceIdFrom(Connection connection) {
        // Guava checkArgument throws IllegalArgumentException for a connection without resolving
        // attributes, before getQueryableResourceAttributes could throw
        // UnsupportedOperationException.
        Preconditions.checkArgument(connection.isQueryableResourceConnection());
        return extractResourceIdFrom(connection.getQueryableResourceAttributes());
    }
    
    public static String extractResourceIdFrom(ConnectionAttributeCollection attributes) {
        Optional<String> resourceId = ConnectionUtils.getUnsecuredAttribute(
                attributes, ConnectionAttributeCollection.WellKnownAttributeName.RESOURCE_ID);
        Optional<String> resourceName = ConnectionUtils.getUnsecuredAttribute(
                attributes, ConnectionAttributeCollection.WellKnownAttributeName.RESOURCE_NAME);

        // Exactly one of the two must be present; both or neither throw IllegalArgumentException.
        Preconditions.checkArgument((resourceName.isPresent() && !resourceId.isPresent() ||
                (!resourceName.isPresent() && resourceId.isPresent())),
                "One of resourceName or resourceId must be present");

        // The id wins when present; otherwise the name is cut to its last path segment, so a name
        // of a/b/c gives c.
        return resourceId.orElseGet(() -> getLuidFromUri(resourceName.get()));
    }

    public static Optional<String> extractRevisionId(Connection connection) {
        // Same precondition as the resource-id overload; a missing revision is an empty Optional,
        // not an error.
        Preconditions.checkArgument(connection.isQueryableResourceConnection());
        return extractRevisionId(connection.getQueryableResourceAttributes());
    }

    public static Optional<String> extractRevisionId(ConnectionAttributeCollection attributes) {
        return ConnectionUtils.getUnsecuredAttribute(
                attributes, ConnectionAttributeCollection.WellKnownAttributeName.REVISION_ID);
    }

    /**
     * Each entry becomes one ConnectionAttribute through createAttribute, kept in the map's
     * iteration order.
     */
    public static ConnectionAttributeCollection convertAttributes(ImmutableMap<String, AttributeValue> attrs) {
        Collection<ConnectionAttribute> attributes = attrs.entrySet().stream()
                .map(e -> createAttribute(e.getKey(), e.getValue()))
                .collect(Collectors.toList());
        return new ConnectionAttributeCollection(attributes);
    }

    /**
     * Returns one ConnectionAndRelations per distinct connection id among the leaf sources, in
     * HashMap key order, which is unspecified. A leaf that is neither Table nor CustomSql throws
     * UnsupportedOperationException, and no partial result is returned.
     */
    public static List<ConnectionAndRelations> extractConnectionsAndRelations(QueryWithConnections connectedQuery) {

        // Connection name to connection attributes
        Map<String, ConnectionAttributeCollection> attributes = new HashMap<>();
        // Connection name to its relations
        Map<String, Set<Relation>> relations = new HashMap<>();

        Query<Source> query = connectedQuery.getUnderlyingQuery();
        for (Source source : query.getLeafNodes()) {
            String connectionId = source.getConnectionId();
            // Both maps gain the connection id in the same iteration, so every key read back from
            // attributes below has a relation set.
            if (!relations.containsKey(connectionId)) {
                relations.put(connectionId, new HashSet<>());
            }

            Set<Relation> connectionRelations = relations.get(connectionId);

            // Add all the tables and CustomSql included in the query
            if (source instanceof Table) {
                Table table = (Table)source;

                connectionRelations.add(Relation.getBuilder()
                        .withId(table.getName())
                        .withName(table.getId())
                        .withType("table")
                        .build());
            } else if (source instanceof CustomSql) {
                CustomSql customSql = (CustomSql)source;
                // The name derived from the LUID serves as both id and name, and the relation
                // carries the SQL text with type text.
                String relationName = SourceWriterUtils.getLogicalOpRelationNameFromLuid(customSql.getId());
                connectionRelations.add(Relation.getBuilder()
                        .withId(relationName)
                        .withName(relationName)
                        .withType("text")
                        .withQuery(customSql.getQuery())
                        .build());
            } else {
                throw new UnsupportedOperationException("Only tables and CustomSQL are currently supported");
            }

            // Attributes are fetched and converted only the first time a connection id is seen;
            // later sources on that connection reuse them.
            if (!attributes.containsKey(connectionId)) {
                ImmutableMap<String, AttributeValue> queryAttributes = connectedQuery.getAttributes(connectionId);
                attributes.put(connectionId, convertAttributes(queryAttributes));
            }
        }

        List<ConnectionAndRelations> result = new ArrayList<>();

        for (String connectionId : attributes.keySet()) {
            ConnectionAttributeCollection connectionAttributes = attributes.get(connectionId);
            Set<Relation> connectionRelations = relations.get(connectionId);

            result.add(ConnectionAndRelations.getBuilder()
                    .withConnectionName(connectionId)
                    .withAttributes(connectionAttributes)
                    .withRelations(connectionRelations)
                    .build());
        }

        return result;
    }

    private static ConnectionAttribute createAttribute(String name, AttributeValue value) {
        ConnectionAttribute.AttributeValueSetter builder = ConnectionAttribute.newBuilder()
                .setAttributeName(name);

        // The secure flag picks the setter, so the attribute keeps the secured or unsecured kind
        // it arrived with.
        if (value.isSecure()) {
            return builder.setSecuredValue(value.exposeSecuredValue().getValue()).build();
        } else {
            return builder.setUnsecuredValue(value.exposeSecuredValue().getValue()).build();
        }
    }

    // Take an expression such as [dbo]. [管理] combine it down to a simple string 'dbo]. [管理' 
    public static String expressionToName(String expression) {
        // Doubled closing brackets are unescaped, so [a]]b] gives a]b. With no '[' the substring
        // starts at index 0; with no ']', or the last ']' before the first '[', substring throws
        // StringIndexOutOfBoundsException.
        int firstBracket = expression.indexOf('[');
        int lastBracket = expression.lastIndexOf(']');

        return expression.substring(firstBracket + 1, lastBracket).replaceAll("]]", "]");
    }

    public static List<Column> listColumnsFromQueryableResource(
            String tableId,
            String connectionId,
            QueryGatewaySession session,
            QueryableResourceResolver resolver) {
        // extractResourceIdFrom throws IllegalArgumentException unless this is a queryable
        // resource; an absent revision id reaches the resolver as null.
        Connection connection = session.findConnectionByIdOrThrow(connectionId);
        String resourceId = ResolutionUtils.extractResourceIdFrom(connection);

        return listColumnsFromQueryableResource(
              resourceId,
              extractRevisionId(connection).orElse(null),
              tableId,
              resolver
      );
    }

    public static List<Column> listColumnsFromQueryableResource(
            String resourceId,
            String revisionId,
            String tableId,
            QueryableResourceResolver resolver) {
        // Delegates straight to the resolver; revisionId may be null.
        return resolver.listColumns(resourceId, revisionId, tableId);
    }
}
