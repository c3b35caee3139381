/*
 * Answers connection-detail queries for a session, routing by connection type. Queryable-resource
 * connections list their tables from the resource resolver, pinned to the connection's revision
 * when one is present. Database connections query Minerva for one level of the hierarchy: tables,
 * schemas, or warehouses together with databases, chosen by the request flags. The converted
 * response is stored in result for doGetResult, which must follow a successful doExecute.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.conversion.GenerateConnectionDetailsResponseTableInfosToProtobufConverter;
import com.vallalor.datacomposition.querygateway.conversion.ServerObjectsToConnectionDetailsResponseConverter;
import com.vallalor.datacomposition.querygateway.entities.Table;
import com.vallalor.datacomposition.querygateway.minerva.MinervaCallDispatcher;
import com.vallalor.datacomposition.querygateway.minerva.MinervaService;
import com.vallalor.datacomposition.querygateway.minerva.api.MinervaConnection;
import com.vallalor.datacomposition.querygateway.resourceresolution.QueryableResourceResolver;
import com.vallalor.datacomposition.querygateway.resourceresolution.ResolutionUtils;
import com.vallalor.datacomposition.querygateway.session.Connection;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Deprecated
@Scope("prototype")
public class GenerateConnectionDetailsCommand
        extends CommandBase<
        QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest,
        QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse> {

    /**
     * Fields are protected so that subclasses can reuse the collaborators and the stored result.
     */
    protected final MinervaCallDispatcher minervaCallDispatcher;
    protected final SessionStore sessionStore;
    protected final QueryableResourceResolver queryableResourceResolver;
    protected final ServerObjectsToConnectionDetailsResponseConverter serverObjectsToConnectionDetailsConverter;
    protected final GenerateConnectionDetailsResponseTableInfosToProtobufConverter infosToProtobufConverter;

    /**
     * Set only by doExecute; doGetResult rejects a null value, so the result cannot be read before
     * execution.
     */
    protected QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse result;

    @Autowired
    public GenerateConnectionDetailsCommand(
            MinervaCallDispatcher minervaCallDispatcher,
            SessionStore sessionStore,
            QueryableResourceResolver queryableResourceResolver,
            ServerObjectsToConnectionDetailsResponseConverter serverObjectsToConnectionDetailsConverter,
            GenerateConnectionDetailsResponseTableInfosToProtobufConverter infosToProtobufConverter) {

        this.minervaCallDispatcher = minervaCallDispatcher;
        this.sessionStore = sessionStore;
        this.queryableResourceResolver = queryableResourceResolver;
        this.serverObjectsToConnectionDetailsConverter = serverObjectsToConnectionDetailsConverter;
        this.infosToProtobufConverter = infosToProtobufConverter;
    }

    @Override
    public void doExecute(QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest request) {
        QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(request.getSessionId());
        Connection connection = session.findConnectionByIdOrThrow(request.getConnectionId());

        if (connection.isQueryableResourceConnection()) {
            result = generateConnectionDetailsForQueryableResource(connection);
        } else {
            result = generateConnectionDetailsForDBConnection(session, request, connection);
        }
    }

    @Override
    public QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse doGetResult() {
        Preconditions.checkNotNull(result);
        return result;
    }

    /**
     * A missing revision id becomes null and is passed to listTables unchanged, and the request's
     * include flags play no part on this path.
     */
    protected QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse generateConnectionDetailsForQueryableResource(Connection connection) {
        String resourceId = ResolutionUtils.extractResourceIdFrom(connection);
        String revisionId = ResolutionUtils.extractRevisionId(connection).orElse(null);

        List<com.vallalor.datacomposition.querygateway.entities.Table> tableDescriptors =
                queryableResourceResolver.listTables(resourceId, revisionId);

        return infosToProtobufConverter.convert(tableDescriptors);
    }

    protected QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse generateConnectionDetailsForDBConnection(
            QueryGatewaySession session,
            QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionRequest request,
            Connection connection) {

        // The two flags are mutually exclusive. For example, tables=true with schemas=false lists
        // the tables in the request's warehouse, database and schema; schemas=true with
        // tables=false lists the schemas of the warehouse and database; both false lists
        // warehouses and databases.
        if (request.getIncludeSchemas() && request.getIncludeTables())
            throw new IllegalArgumentException("Can't include both schemas and tables");

        // The Minerva connection is built once and shared by whichever call below runs.
        MinervaConnection minervaConnection = new MinervaConnection(connection);

        if (request.getIncludeTables()) {
            List<com.vallalor.datacomposition.querygateway.entities.Table> tables = minervaCallDispatcher.dispatch(
                    session,
                    minervaService -> minervaService.listTables(
                            session,
                            minervaConnection,
                            request.getWarehouse(),
                            request.getDatabase(),
                            request.getSchema()));
            return serverObjectsToConnectionDetailsConverter.convertTables(tables);
        } else if (request.getIncludeSchemas()) {
            List<String> schemas = minervaCallDispatcher.dispatch(session,
                    minervaService -> minervaService.listSchemas(
                            session,
                            minervaConnection,
                            request.getWarehouse(),
                            request.getDatabase()));
            return serverObjectsToConnectionDetailsConverter.convertSchemas(schemas);
        } else {
            // One dispatch covers both listing calls, so warehouses and databases come from the
            // same MinervaService instance.
            return minervaCallDispatcher.dispatch(session,
                    minervaService -> listWarehousesAndDbs(minervaService, session, minervaConnection));
        }
    }

    /**
     * Warehouses are listed before databases; an exception from either call ends the method
     * without a response.
     */
    private QueryGatewayServiceProtobuf.GenerateConnectionDetailsWithSessionResponse listWarehousesAndDbs(MinervaService minervaService, QueryGatewaySession session, MinervaConnection connection) {
        List<String> warehouses = minervaService.listWarehouses(
                session,
                connection);
        List<String> databases = minervaService.listDatabases(
                session,
                connection);
        return serverObjectsToConnectionDetailsConverter.convertWarehousesAndDatabases(warehouses, databases);
    }
}
