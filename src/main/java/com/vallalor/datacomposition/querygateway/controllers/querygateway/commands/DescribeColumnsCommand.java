/*
 * Lists the columns of a table or custom SQL statement within an existing session and returns them
 * as a protobuf response. doExecute looks up the session and connection, then takes one of two
 * paths: queryable-resource connections resolve the table from the resource and either read
 * columns straight from it (stable column ids) or ask Minerva about the leaf source behind it,
 * while other connections ask Minerva directly using the request's table or SQL. Minerva calls go
 * through MinervaCallDispatcher, and the converted response is kept in result. doGetResult must
 * therefore run after doExecute has succeeded.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.datacomposition.querygateway.conversion.EntityColumnToProtobufConverter;
import com.vallalor.datacomposition.querygateway.entities.Column;
import com.vallalor.datacomposition.querygateway.entities.ConnectionAttributeCollection;
import com.vallalor.datacomposition.querygateway.entities.ResolvedTable;
import com.vallalor.datacomposition.querygateway.minerva.MinervaCallDispatcher;
import com.vallalor.datacomposition.querygateway.minerva.MinervaService;
import com.vallalor.datacomposition.querygateway.minerva.api.MinervaConnection;
import com.vallalor.datacomposition.querygateway.resourceresolution.QueryableResourceResolver;
import com.vallalor.datacomposition.querygateway.resourceresolution.ResolutionUtils;
import com.vallalor.datacomposition.querygateway.resourceresolution.SourceExtractor;
import com.vallalor.datacomposition.querygateway.session.Connection;
import com.vallalor.datacomposition.querygateway.session.DbConnection;
import com.vallalor.datacomposition.querygateway.session.DbConnectionResolver;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;
import com.vallalor.datacomposition.queryresolution.api.model.connection.AttributeValue;
import com.vallalor.datacomposition.queryresolution.api.model.sources.CustomSql;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Table;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class DescribeColumnsCommand extends CommandBase<
        QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest,
        QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse> {

    private final Logger logger = LoggerFactory.getLogger(DescribeColumnsCommand.class);

    private final MinervaCallDispatcher minervaCallDispatcher;
    private final SessionStore sessionStore;
    private final DbConnectionResolver dbConnectionResolver;
    private final EntityColumnToProtobufConverter entityColumnToProtobufConverter;
    private final QueryableResourceResolver queryableResourceResolver;
    /**
     * Written only by doExecute; stays null until a path finishes, which doGetResult's null check
     * enforces.
     */
    private QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse result;
    private final String VCONN_NOT_FOUND_VALIDATION_CODE = "VCONN_NOT_FOUND";


    @Autowired
    public DescribeColumnsCommand(MinervaCallDispatcher minervaCallDispatcher,
                                  SessionStore sessionStore,
                                  DbConnectionResolver attributesResolutionService,
                                  EntityColumnToProtobufConverter entityColumnToProtobufConverter,
                                  QueryableResourceResolver queryableResourceResolver) {

        this.minervaCallDispatcher = minervaCallDispatcher;
        this.sessionStore = sessionStore;
        this.dbConnectionResolver = attributesResolutionService;
        this.entityColumnToProtobufConverter = entityColumnToProtobufConverter;
        this.queryableResourceResolver = queryableResourceResolver;
    }

    /**
     * Both paths report failure by exception, so result is assigned only when one completes.
     */
    @Override
    public void doExecute(QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest request) {
        QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(request.getSessionId());
        Connection connection = session.findConnectionByIdOrThrow(request.getConnectionId());
        if (connection.isQueryableResourceConnection()) {
            result = describeColumnsForQueryableResourceTable(request, session);
        } else {
            result = describeColumnsForResource(request, session);
        }
    }

    @Override
    public QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse doGetResult() {
        Preconditions.checkNotNull(result);
        return result;
    }

    /**
     * The table field holds a URI here; only its extracted id is used to find the table.
     */
    protected QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse describeColumnsForQueryableResourceTable(QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest request,
                                                                                                                      QueryGatewaySession session) {

        String tableId = ResolutionUtils.getLuidFromUri(request.getTable());

        List<Column> columns = getListColumns(tableId, request.getConnectionId(), request.getDatabaseName(), session);
        QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse tempResponse =
                entityColumnToProtobufConverter.convert(columns);

        // Only the converted column list is copied into a fresh response, so any other field the
        // converter sets is dropped.
        return QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse.newBuilder()
                .addAllColumns(tempResponse.getColumnsList()).build();
    }

    /**
     * With the session's stable-column-id flag on, the column list comes from the queryable
     * resource and no database is contacted. Otherwise the table is resolved, its connection is
     * validated into a DbConnection, and the leaf source for the table id is described through
     * Minerva.
     */
    private List<Column> getListColumns(String tableId, String connectionId, String dbName, QueryGatewaySession session) {
        boolean useStableColumnIds = session.isUseStableColumnIds();
        if (useStableColumnIds) {
            // With stable column ids the columns are taken from the queryable resource instead of the database.
            return ResolutionUtils.listColumnsFromQueryableResource(tableId,
                    connectionId,
                    session,
                    queryableResourceResolver);
        }
        ResolvedTable resolvedTableOnActiveRevision = resolveTableUsingActiveRevision(tableId, connectionId, session);

        // The connection's attributes are fetched from the queryable resource and passed in for
        // validation; the resulting DbConnection supplies the Minerva connection id used below.
        DbConnection dbConnection = dbConnectionResolver.validateAndResolveDbConnection(
                session,
                connectionId,
                resolveAttributesUsingActiveRevision(connectionId, session)
        );

        // The resolved table's underlying query may nest sources; the leaf matching tableId
        // decides between table and SQL description.
        Source source = SourceExtractor.extractLeafSource
                (resolvedTableOnActiveRevision.getQueryWithConnections().getUnderlyingQuery(), tableId);

        return listSourceColumns(session, source, dbName, dbConnection);
    }

    /**
     * A Table source is described by name and database; any other source is cast to CustomSql and
     * described by its query alone, without the database name.
     */
    private List<Column> listSourceColumns(QueryGatewaySession session, Source source, String dbName,
                                           DbConnection dbConnection) {

        Map<String, String> attributes = getMinimalPresModelConnectionAttributes(dbConnection.attributes);
        if (source instanceof Table) {
            return minervaCallDispatcher.dispatch(session,
                    minervaService ->
                            minervaService.listTableColumns(session,
                                    new MinervaConnection(dbConnection.connectionId),
                                    dbName,
                                    ((Table) source).getName()));
        } else {
            return minervaCallDispatcher.dispatch(session,
                    minervaService ->
                            minervaService.listSqlColumns(session, new MinervaConnection(dbConnection.connectionId),
                                    ((CustomSql) source).getQuery()));
        }
    }

    /**
     * getListColumns calls this only after returning early for stable column ids, so false is
     * always passed as the last argument from there. The second argument is null, so no revision
     * id from the connection is used, and the CONNECT permission is requested.
     */
    private ResolvedTable resolveTableUsingActiveRevision(String tableId, String connectionId, QueryGatewaySession session) {
        Connection connection = session.findConnectionByIdOrThrow(connectionId);
        String resourceId = ResolutionUtils.extractResourceIdFrom(connection);
        boolean useStableColumnIds = session.isUseStableColumnIds();
        return queryableResourceResolver.resolveTable(resourceId,
                null,
                tableId,
                QueryableResourceResolverServiceOuterClass.Permission.CONNECT,
                useStableColumnIds);
    }

    /**
     * Like table resolution, this passes null for the second argument and converts the resource's
     * attribute map into a ConnectionAttributeCollection for DbConnectionResolver.
     */
    private ConnectionAttributeCollection resolveAttributesUsingActiveRevision(String connectionId, QueryGatewaySession session) {
        Connection connection = session.findConnectionByIdOrThrow(connectionId);
        String resourceId = ResolutionUtils.extractResourceIdFrom(connection);
        ImmutableMap<String, AttributeValue> pconnAttributes = queryableResourceResolver.getConnectionAttributes(resourceId, null);
        return ResolutionUtils.convertAttributes(pconnAttributes);
    }

    private QueryGatewayServiceProtobuf.DescribeColumnsWithSessionResponse describeColumnsForResource(
            QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest request,
            QueryGatewaySession session) {

        // Throws if the connection id is not in the session, as in doExecute.
        Connection connection = session.findConnectionByIdOrThrow(request.getConnectionId());
        List<Column> columns = listPhysicalDbColumns(request, session, connection);
        return entityColumnToProtobufConverter.convert(columns);
    }

    /**
     * The request's resource oneof picks the call: TABLE lists the named table's columns in the
     * requested database, and CUSTOM_SQL describes the SQL's result columns; both use the
     * connection's Minerva connection id.
     */
    private List<Column> listPhysicalDbColumns(QueryGatewayServiceProtobuf.DescribeColumnsWithSessionRequest request, QueryGatewaySession session, Connection connection) {
        Map<String, String> attributes = getMinimalPresModelConnectionAttributes(connection.getAttributes());
        // A non-blank database name from the request replaces any dbname taken from the connection
        // attributes.
        if (!StringUtils.isBlank(request.getDatabaseName())) {
            attributes.put("dbname", request.getDatabaseName());
        }
        switch (request.getResourceCase()) {
            case TABLE:
                // Preconditions.checkArgument throws IllegalArgumentException when the table name
                // is empty or whitespace.
                Preconditions.checkArgument(!StringUtils.isBlank(request.getTable()), "Table value should not be empty");
                return minervaCallDispatcher.dispatch(session,
                        minervaService ->
                                minervaService.listTableColumns(session,
                                        new MinervaConnection(connection.getMinervaConnectionId()),
                                        request.getDatabaseName(),
                                        request.getTable()));
            case CUSTOM_SQL:
                Preconditions.checkArgument(!StringUtils.isBlank(request.getCustomSql()), "Custom Sql statement should not be empty");
                return minervaCallDispatcher.dispatch(session,
                        minervaService ->
                                minervaService.listSqlColumns(session,
                                        new MinervaConnection(connection.getMinervaConnectionId()),
                                        request.getCustomSql()));
            // Reached when no resource is set in the request, or for any case added to the oneof
            // later.
            default:
                throw new IllegalArgumentException("Unsupported resource case " + request.getResourceCase());
        }
    }

    /**
     * Builds a map holding only the class attribute, which getAttributeValueOrThrow requires, and
     * the dbname attribute when one exists; both are read at the UNSECURED level. For a connection
     * with class and dbname "sales", the map has two entries; without dbname it has one.
     */
    private static HashMap<String, String> getMinimalPresModelConnectionAttributes(ConnectionAttributeCollection connectionAttributes) {
        HashMap<String, String> attrs = new HashMap<>();

        attrs.put(ConnectionAttributeCollection.WellKnownAttributeName.CLASS.toString(),
                connectionAttributes.getAttributeValueOrThrow(ConnectionAttributeCollection.WellKnownAttributeName.CLASS, ConnectionAttributeCollection.AttributeSecurity.UNSECURED));

        Optional<String> database = connectionAttributes.getAttributeValue("dbname", ConnectionAttributeCollection.AttributeSecurity.UNSECURED);
        database.ifPresent(s -> attrs.put("dbname", s));
        return attrs;
    }
}
