/*
 * Lists the databases reachable through one connection of a session. doExecute resolves the
 * session and then the connection by ID, and either records an empty list or sends a listDatabases
 * call through the dispatcher. doGetResult wraps the stored list in a response. The list field
 * links the two calls, so doGetResult must follow a completed doExecute.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.minerva.MinervaCallDispatcher;
import com.vallalor.datacomposition.querygateway.minerva.api.MinervaConnection;
import com.vallalor.datacomposition.querygateway.session.Connection;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetDatabasesRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetDatabasesResponse;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class GetDatabasesCommand extends CommandBase<GetDatabasesRequest, GetDatabasesResponse> {

    protected final MinervaCallDispatcher minervaCallDispatcher;
    protected final SessionStore sessionStore;
    /**
     * Null until doExecute assigns it. doGetResult rejects null with a NullPointerException.
     */
    private List<String> databases;

    @Autowired
    public GetDatabasesCommand(MinervaCallDispatcher minervaCallDispatcher, SessionStore sessionStore) {
        this.minervaCallDispatcher = minervaCallDispatcher;
        this.sessionStore = sessionStore;
    }

    @Override
    public void doExecute(GetDatabasesRequest request) {
        QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(request.getSessionId());
        Connection connection = session.findConnectionByIdOrThrow(request.getConnectionId());
        // Queryable-resource connections get an empty list without any call through the
        // dispatcher.
        if (connection.isQueryableResourceConnection()) {
            databases = Collections.emptyList();
        } else {
            // The session's connection is wrapped in a MinervaConnection so it can be handed to
            // the service inside the dispatched lambda.
            MinervaConnection minervaConnection = new MinervaConnection(connection);
            // The dispatcher receives the session and a lambda that takes a MinervaService.
            // Whatever that lambda returns is what dispatch returns and is stored as the list.
            databases = minervaCallDispatcher.dispatch(session, minervaService -> minervaService.listDatabases(session, minervaConnection));
        }
    }

    @Override
    public GetDatabasesResponse doGetResult() {
        Preconditions.checkNotNull(databases);
        return GetDatabasesResponse.newBuilder().addAllDatabases(databases).build();
    }
}
