/*
 * Answers a connection-details request, either by handing it to the inherited handler or, for a
 * queryable resource connection, by browsing that resource's tables level by level. doExecute
 * looks up the session's connection and picks the path. The resource path asks the resolver for
 * all tables, splits each name into database, schema and table parts, and lists databases, schemas
 * or tables depending on which of database and schema the request fills in. The chosen listing is
 * wrapped into the response kept in the inherited result field.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.common.base.Strings;
import com.vallalor.datacomposition.querygateway.conversion.GenerateConnectionDetailsResponseTableInfosToProtobufConverter;
import com.vallalor.datacomposition.querygateway.conversion.ServerObjectsToConnectionDetailsResponseConverter;
import com.vallalor.datacomposition.querygateway.entities.Table;
import com.vallalor.datacomposition.querygateway.errorhandling.ClientSuppliedIllegalArgumentException;
import com.vallalor.datacomposition.querygateway.minerva.MinervaCallDispatcher;
import com.vallalor.datacomposition.querygateway.resourceresolution.QueryableResourceResolver;
import com.vallalor.datacomposition.querygateway.resourceresolution.ResolutionUtils;
import com.vallalor.datacomposition.querygateway.session.Connection;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.ConnectionDetailsProtobuf;
import com.vallalor.datacomposition.querygateway.v1.ConnectionDetailsProtobuf.ConnectionDetails.Builder;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.tuple.ImmutablePair;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Executes GenerateConnectionDetails.
 * <p>
 * For queryable resource connections, the table names have the form "database--schema--table";
 * successive calls enumerate the databases, then the schemas of a database, then the tables of a schema.
 */
public class ConnectionDetailsFullSchemaCommand extends GenerateConnectionDetailsCommand{
    private final Logger logger = LoggerFactory.getLogger(ConnectionDetailsFullSchemaCommand.class);

    /**
     * Very crude parsing of a 3 part "database--schema--table" string into its 3 constituents
     */
    protected static class ThreePartName {
        /**
         * Passed to String.split, so it is read as a regular expression; two hyphens have no
         * special meaning there.
         */
        public static final String ThreePartSplitToken = "--";

        public final String database;
        public final String schema;
        public final String table;

        public ThreePartName(String database, String schema, String table) {
            this.database = database;
            this.schema = schema;
            this.table = table;
        }

        /**
         * Returns a stream rather than a value so callers can flatMap over descriptors and
         * silently drop names that are not three-part, e.g. "sales--public--orders" gives one
         * element while "orders" or "a--b--c--d" give none.
         */
        public static Stream<ThreePartName> fromSplit(String fullName) {
            String[] parts = fullName.split(ThreePartSplitToken);
            // Split drops trailing empty strings, so "db--schema--" yields two parts and is also
            // skipped.
            if (parts.length != 3) {
                return Stream.empty();
            }

            return Stream.of(new ThreePartName(parts[0], parts[1], parts[2]));
        }
    }

    public ConnectionDetailsFullSchemaCommand(MinervaCallDispatcher minervaCallDispatcher, SessionStore sessionStore, QueryableResourceResolver queryableResourceResolver, ServerObjectsToConnectionDetailsResponseConverter serverObjectsToConnectionDetailsConverter, GenerateConnectionDetailsResponseTableInfosToProtobufConverter infosToProtobufConverter){
        super(minervaCallDispatcher, sessionStore, queryableResourceResolver,serverObjectsToConnectionDetailsConverter, infosToProtobufConverter);
    }

    @Override
    public void doExecute(GenerateConnectionDetailsWithSessionRequest request) {
        logger.debug("Executing ConnectionDetailsFullSchemaCommand which is an alternative GenerateConnectionDetailsCommand");

        // determine if this is a "resolved" (normal) connection or a connection to a resource that needs resolution
        QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(request.getSessionId());
        Connection connection = session.findConnectionByIdOrThrow(request.getConnectionId());

        if (connection.isQueryableResourceConnection()) {
            qResourceDoExecute(request, connection);
        } else {
            super.doExecute(request);
        }
    }

    /**
     * Each call fetches the full table list again from the resolver, so every browsing step
     * reflects the resource's current tables for the connection's resource and revision.
     */
    private void qResourceDoExecute(GenerateConnectionDetailsWithSessionRequest request, Connection connection) {
        validateRequest(request);

        String resourceId = ResolutionUtils.extractResourceIdFrom(connection);
        // A connection without a revision id passes null, which the resolver receives as is.
        String revisionId = ResolutionUtils.extractRevisionId(connection).orElse(null);
        List<Table> tableDescriptors = queryableResourceResolver.listTables(resourceId, revisionId);

        ConnectionDetailsProtobuf.ConnectionDetails connectionDetails;
        // The request's depth picks the level: no database lists databases, a database without a
        // schema lists that database's schemas, and both list that schema's tables.
        if (Strings.isNullOrEmpty(request.getDatabase())) {
            connectionDetails = listDatabases(tableDescriptors);
        } else if (Strings.isNullOrEmpty(request.getSchema())) {
            connectionDetails = listSchemas(request, tableDescriptors);
        } else {
            connectionDetails = listTables(request, tableDescriptors);
        }

        // Stores the outcome in the inherited result field, where the base command reads it back
        // after execution.
        result = QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse
                .newBuilder()
                .setConnectionInfo(connectionDetails).build();
    }

    /**
     * Only the warehouse field is checked; any non-empty value rejects the request as a client
     * error before the resolver is called.
     */
    private static void validateRequest(GenerateConnectionDetailsWithSessionRequest request) {
        if (!Strings.isNullOrEmpty(request.getWarehouse())) {
            throw ClientSuppliedIllegalArgumentException.newBuilder().withMessage("Warehouse is not supported on the created connection type").build();
        }
    }

    /**
     * Lists registered tables from given tableDescriptors that match
     * request.database and request.schema
     *
     * @param request a previously validated request with a set database and schema
     * @param tableDescriptors descriptors as retrieved from the queryableResourceResolver.
     */
    private static ConnectionDetailsProtobuf.ConnectionDetails listTables(
            GenerateConnectionDetailsWithSessionRequest request,
            List<Table> tableDescriptors) {

        Builder connectionDetailsBuilder = ConnectionDetailsProtobuf.ConnectionDetails.newBuilder();

        String targetDatabase = request.getDatabase();
        String targetSchema = request.getSchema();

        // Each descriptor is paired with its parsed name so the filter can test the parts while
        // the original descriptor is still available for conversion.
        List<ConnectionDetailsProtobuf.TableInfo> tables = tableDescriptors
                .stream()
                .flatMap(d -> newPair(ThreePartName.fromSplit(d.getName()), d))
                .filter(d -> d.left.database.equals(targetDatabase) && d.left.schema.equals(targetSchema))
                .map(d->convertToTableInfo(d.right))
                .collect(Collectors.toList());

        ConnectionDetailsProtobuf.TableEnumeration tableEnum = ConnectionDetailsProtobuf.TableEnumeration.newBuilder()
                .addAllTableInfos(tables).build();

        // These flags are set even when no table matches, giving an empty table enumeration rather
        // than an empty details message.
        connectionDetailsBuilder.setHasDatabase(false)
                .setHasTables(true)
                .setHasSchema(false)
                .setAllowCustomSql(false)
                .setTableEnumeration(tableEnum);

        return connectionDetailsBuilder.build();
    }

    /**
     * Lists distinct schemas of registered tables
     *
     * @param request a previously validated request with a set database
     * @param tableDescriptors descriptors as retrieved from the queryableResourceResolver.
     */
    private static ConnectionDetailsProtobuf.ConnectionDetails listSchemas(
            GenerateConnectionDetailsWithSessionRequest request,
            List<Table> tableDescriptors) {

        Builder connectionDetailsBuilder = ConnectionDetailsProtobuf.ConnectionDetails.newBuilder();

        String targetDatabase = request.getDatabase();
        // Order follows the first occurrence in the resolver's list, because the stream is
        // sequential and the distinct filter keeps only the first hit per key.
        List<String> distinctSchemas = tableDescriptors.stream().flatMap(d->ThreePartName.fromSplit(d.getName()))
                .filter(d -> d.database.equals(targetDatabase))
                .filter(distinctByKey(d -> d.database + ThreePartName.ThreePartSplitToken + d.schema))
                .map(d -> d.schema)
                .collect(Collectors.toList());

        // With no matching schema the builder is returned untouched, so all flags keep their
        // protobuf defaults and no enumeration is set.
        if (!distinctSchemas.isEmpty()) {
            ConnectionDetailsProtobuf.SchemaEnumeration schemaEnum = ConnectionDetailsProtobuf.SchemaEnumeration.newBuilder()
                    .addAllSchemaInfos(distinctSchemas).build();
            connectionDetailsBuilder.setHasDatabase(false)
                    .setHasTables(false)
                    .setHasSchema(true)
                    .setAllowCustomSql(false)
                    .setSchemaEnumeration(schemaEnum);
        }

        return connectionDetailsBuilder.build();
    }

    /**
     * Lists distinct database of registered tables
     *
     * @param tableDescriptors descriptors as retrieved from the queryableResourceResolver.
     */
    private static ConnectionDetailsProtobuf.ConnectionDetails listDatabases(
            List<Table> tableDescriptors) {

        Builder connectionDetailsBuilder = ConnectionDetailsProtobuf.ConnectionDetails.newBuilder();

        // Collected into a set for uniqueness, so the database list comes with no guaranteed
        // order.
        Set<String> distinctDbs = tableDescriptors.stream().flatMap(d->ThreePartName.fromSplit(d.getName())).map(d->d.database).collect(Collectors.toSet());

        // Like the schema case, an empty resource yields a details message with default flags and
        // no database enumeration.
        if (!distinctDbs.isEmpty()) {
            ConnectionDetailsProtobuf.DatabaseEnumeration dbEnum = ConnectionDetailsProtobuf.DatabaseEnumeration.newBuilder()
                    .addAllDatabaseInfos(distinctDbs).build();
            connectionDetailsBuilder.setHasDatabase(true)
                    .setHasTables(false)
                    .setHasSchema(false)
                    .setAllowCustomSql(false)
                    .setDatabaseEnumeration(dbEnum);
        }

        return connectionDetailsBuilder.build();
    }

    /**
     * The full three-part name is kept as the table name, so clients can pass it back unchanged;
     * every listed table is marked enabled.
     */
    private static ConnectionDetailsProtobuf.TableInfo convertToTableInfo(Table tableDescriptor) {
        return ConnectionDetailsProtobuf.TableInfo
                .newBuilder()
                .setName(tableDescriptor.getName())
                .setCaption(tableDescriptor.getCaption())
                .setIsEnabled(true)
                .build();
    }

    private static  Stream<ImmutablePair<ThreePartName, Table>> newPair(Stream<ThreePartName> names, Table info) {
        return names.map(name ->new ImmutablePair<>(name, info));
    }

    /**
     * The returned predicate keeps state in its own map: putIfAbsent returns null only the first
     * time a key appears, so e.g. keys "a","b","a" pass, pass, fail. A fresh predicate must be
     * built for each stream.
     */
    private static <T> Predicate<T> distinctByKey(Function<? super T, ?> keyExtractor) {
        Map<Object, Boolean> seen = new ConcurrentHashMap<>();
        return t -> seen.putIfAbsent(keyExtractor.apply(t), Boolean.TRUE) == null;
    }
}
