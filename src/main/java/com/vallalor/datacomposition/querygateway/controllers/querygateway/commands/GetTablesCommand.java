/*
 * Lists the tables reachable through a session's connection and returns each one as a name and
 * caption pair. doExecute looks up the session and connection from the request and then picks a
 * source. Queryable-resource connections are answered by the resource resolver, using ids read
 * from the connection itself. All other connections are answered by Minerva through the
 * dispatcher, using the request's warehouse, database and schema. The chosen list stays in the
 * tables field until doGetResult converts it, so doExecute must run first on the same prototype
 * instance.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import static com.google.common.base.Preconditions.checkNotNull;

import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.entities.Table;
import com.vallalor.datacomposition.querygateway.minerva.MinervaCallDispatcher;
import com.vallalor.datacomposition.querygateway.minerva.api.MinervaConnection;
import com.vallalor.datacomposition.querygateway.resourceresolution.QueryableResourceResolver;
import com.vallalor.datacomposition.querygateway.resourceresolution.ResolutionUtils;
import com.vallalor.datacomposition.querygateway.session.Connection;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.ConnectionDetailsProtobuf;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetTablesRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetTablesResponse;

import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Retrieves a list of tables descriptors
 *
 */
@Component
@Scope("prototype")
public class GetTablesCommand extends
        CommandBase<GetTablesRequest, GetTablesResponse> {

    private final MinervaCallDispatcher minervaCallDispatcher;
    private final SessionStore sessionStore;
    private final QueryableResourceResolver queryableResourceResolver;
    /**
     * Set only by doExecute and still null before it runs.
     */
    private List<Table> tables;

    @Autowired
    public GetTablesCommand(
            MinervaCallDispatcher minervaCallDispatcher,
            SessionStore sessionStore,
            QueryableResourceResolver queryableResourceResolver) {
        this.minervaCallDispatcher = minervaCallDispatcher;
        this.sessionStore = sessionStore;
        this.queryableResourceResolver = queryableResourceResolver;
    }

    @Override
    public void doExecute(GetTablesRequest request) {

        QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(request.getSessionId());
        Connection connection = session.findConnectionByIdOrThrow(request.getConnectionId());

        // The request's warehouse, database and schema matter only on the Minerva branch; the
        // resolver branch reads its ids from the connection instead.
        tables = connection.isQueryableResourceConnection()
                ? getQueryableResourceTables(connection)
                : getDbTables(connection, session, request);
    }

    @Override
    public GetTablesResponse doGetResult() {
        checkNotNull(tables);
        // Each Table becomes a protobuf Table carrying only its name and caption. Protobuf setters
        // reject null, so a table with a null name or caption makes this stream throw.
        List<ConnectionDetailsProtobuf.Table> protoTables = tables
                .stream().map(t -> ConnectionDetailsProtobuf.Table.newBuilder()
                .setName(t.getName()).setCaption(t.getCaption()).build())
                .collect(Collectors.toList());
        return GetTablesResponse.newBuilder().addAllTables(protoTables).build();
    }

    /**
     * The connection is wrapped as a MinervaConnection once, outside the lambda. listTables then
     * receives it together with the session and the warehouse, database and schema values.
     */
    private List<Table> getDbTables(Connection connection, QueryGatewaySession session, GetTablesRequest request) {
        MinervaConnection minervaConnection = new MinervaConnection(connection);
        return minervaCallDispatcher.dispatch(session,
                minervaService -> minervaService.listTables(
                        session,
                        minervaConnection,
                        request.getWarehouse(),
                        request.getDatabase(),
                        request.getSchema()
                ));
    }

    private List<Table> getQueryableResourceTables(Connection connection) {
        String resourceId = ResolutionUtils.extractResourceIdFrom(connection);
        // A missing revision id becomes null, and the resolver receives that null as it is; the
        // resource id has no such fallback.
        String revisionId = ResolutionUtils.extractRevisionId(connection).orElse(null);
        return queryableResourceResolver.listTables(resourceId, revisionId);
    }
}
