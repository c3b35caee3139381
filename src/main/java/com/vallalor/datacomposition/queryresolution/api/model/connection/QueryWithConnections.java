/*
 * Wraps a query whose leaf nodes are sources, together with the connections those sources use, and
 * offers the same chained operations as the query itself. The public constructor, which
 * updateAttributes and join also go through, checks that the connection ids match exactly the ids
 * referenced by the query's leaf sources. project, filter and limitTo wrap the inner query in a
 * new node and pass the existing connections on without that check. Connections are held twice: as
 * the raw set, and as an id-to-attributes map used for lookups, equality and hashing.
 */
package com.vallalor.datacomposition.queryresolution.api.model.connection;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Sets;
import com.vallalor.datacomposition.queryresolution.api.model.Condition;
import com.vallalor.datacomposition.queryresolution.api.model.Filter;
import com.vallalor.datacomposition.queryresolution.api.model.JoinDescriptor;
import com.vallalor.datacomposition.queryresolution.api.model.JoinType;
import com.vallalor.datacomposition.queryresolution.api.model.Projection;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.QueryApi;
import com.vallalor.datacomposition.queryresolution.api.model.schema.ProjectableColumn;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;

import java.util.Collection;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * Object with query and its associated connections.
 */
public class QueryWithConnections implements QueryApi<QueryWithConnections> {
    private final Query<Source> query;
    /**
     * Returned by getConnections and merged with the other side's set on join.
     */
    private final ImmutableSet<QueryConnection> rawConnections;
    /**
     * Built from rawConnections by flatten; its key set is what validation compares with the
     * query's source ids.
     */
    private final ImmutableMap<String, ImmutableMap<String, AttributeValue>> connections;

    /**
     * Two connections with the same id but different attributes are both kept in the set but share
     * a key, so flatten throws IllegalArgumentException.
     */
    public QueryWithConnections(final Query<Source> query, final Set<QueryConnection> connections) {
        this(query, ImmutableSet.copyOf(connections), flatten(connections), true);
    }

    /**
     * validate is false only from project, filter and limitTo, which pass this instance's
     * connections on unchanged.
     */
    private QueryWithConnections(final Query<Source> query,
                         final ImmutableSet<QueryConnection> rawConnections,
                         final ImmutableMap<String, ImmutableMap<String, AttributeValue>> connections,
                         final boolean validate) {
        Preconditions.checkNotNull(connections);
        Preconditions.checkNotNull(query);
        if (validate) {
            // Fails if a connection id is used by no source, or a source names an id that has no
            // connection.
            ensureCorrectConnections(connections.keySet(), query);
        }
        this.connections = connections;
        this.rawConnections = rawConnections;
        this.query = query;
    }

    public Set<QueryConnection> getConnections() {
        return rawConnections;
    }

    public Set<String> getConnectionIds() {
        return connections.keySet();
    }

    /**
     * The explicit check gives IllegalArgumentException for an unknown id instead of the null that
     * ImmutableMap.get would return.
     */
    public ImmutableMap<String, AttributeValue> getAttributes(final String connectionId) {
        if (!connections.containsKey(connectionId)) {
            throw new IllegalArgumentException("Connection id doesn't exist");
        }

        return connections.get(connectionId);
    }

    /**
     * @return the underlying query
     */
    public Query<Source> getUnderlyingQuery() {
        return query;
    }

    /**
     * Replaces the whole attribute map of one connection rather than merging into it: the new
     * connection holds only the given attributes. The result goes through the public constructor
     * and is validated again, with the same id set as before.
     */
    public QueryWithConnections updateAttributes(final String connectionId, final Attribute... attributes) {
        if (! connections.containsKey(connectionId)) {
            throw new IllegalArgumentException("Connection doesn't exist in the query");
        }

        final ImmutableSet.Builder<QueryConnection> updatedRawConnections = ImmutableSet.builder();
        final QueryConnection updatedConnection = new QueryConnection(connectionId, attributes);
        // The old connection with this id is skipped below; keeping both would put two entries
        // with one id in the set and make flatten throw.
        updatedRawConnections.add(updatedConnection);
        for (final QueryConnection existingConnection : this.rawConnections) {
            if (! existingConnection.getConnectionId().equals(connectionId)) {
                updatedRawConnections.add(existingConnection);
            }
        }

        return new QueryWithConnections(this.query, updatedRawConnections.build());
    }

    @Override
    public QueryWithConnections project(final Collection<? extends ProjectableColumn> columns) {
        // The query becomes a Projection over the current one while the connections are shared as
        // they are.
        return new QueryWithConnections(new Projection(this.query, columns), this.rawConnections, this.connections,
                false);
    }

    @Override
    public QueryWithConnections filter(final String expression) {
        // Same pattern as project, with a Filter node around the query.
        return new QueryWithConnections(new Filter(this.query, expression), this.rawConnections, this.connections,
                false);
    }

    @Override
    public JoinDescriptor<QueryWithConnections> on(final Collection<Condition> conditions) {
        // The descriptor keeps this whole object, connections included; join later reaches its
        // plain query through getQuery.
        return new JoinDescriptor<>(this, conditions);
    }

    @Override
    public QueryWithConnections join(final JoinType type, final JoinDescriptor<QueryWithConnections> subQuery) {
        // QueryWithConnections->QueryWithConnections is represented as Source -> Source

        final JoinDescriptor<Query<Source>> innerDescriptor = new JoinDescriptor<>(subQuery.getQuery().query,
                subQuery.conditions).include(subQuery.includes);

        // The join itself runs on the plain source queries; connections take no part in it.
        final Query<Source> joinedQuery = this.query.join(type, innerDescriptor);

        // Connections equal on both sides appear once in the union, but one id with different
        // attributes on each side makes flatten throw. The public constructor then checks the
        // union against the joined query's sources.
        return new QueryWithConnections(joinedQuery, Sets.union(getConnections(), subQuery.getQuery().getConnections()));
    }

    @Override
    public QueryWithConnections limitTo(final long limit) {
        // A limit changes no sources, so the connections pass on as they are.
        return new QueryWithConnections(this.query.limitTo(limit),  this.rawConnections,  this.connections,
                false);
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final QueryWithConnections that = (QueryWithConnections) o;
        // Equality and hashing use the id map rather than the raw set; both hold the same ids and
        // attributes, and map equality ignores order.
        return connections.equals(that.connections) &&
                query.equals(that.query);
    }

    @Override
    public int hashCode() {
        return Objects.hash(connections, query);
    }

    @Override
    public String toString() {
        // Secure attribute values print redacted, through AttributeValue.toString.
        return "ConnectedQuery{" +
                "connections=" + connections +
                ", query=" + query +
                '}';
    }

    /**
     * Builds the id-to-attributes map; a repeated id throws IllegalArgumentException from Guava's
     * collector.
     */
    private static ImmutableMap<String, ImmutableMap<String, AttributeValue>> flatten(
            final Set<QueryConnection> connections) {

        return connections
                .stream()
                .collect(ImmutableMap.toImmutableMap(QueryConnection::getConnectionId, QueryConnection::getAttributes));
    }

    /**
     * Takes the connection id of every leaf source and compares it with the defined ids by
     * symmetric difference, so an extra connection and a missing one both fail. Example: defined
     * {a, b} and sources using {a, c} give a diff of {b, c}, and the message lists both.
     */
    private static void ensureCorrectConnections(final Set<String> definedConnectionIds,
                                                 final Query<Source> query) {
        final Set<String> connectionsInQuery = query
                .leafNodesStream()
                .map(Source::getConnectionId)
                .collect(Collectors.toSet());

        final Sets.SetView<String> diff = Sets.symmetricDifference(definedConnectionIds, connectionsInQuery);

        if (! diff.isEmpty()) {
            throw new IllegalArgumentException(
                    String.format("Query and connections must contain the same elements. Diff: %s", diff));
        }
    }
}
