/*
 * Lists the schema names in one warehouse and database of a session's connection and returns them
 * as a GetSchemasResponse. doExecute looks up the session and connection from the request ids. For
 * queryable-resource connections it stores an empty list; for all other connections it asks
 * Minerva through the dispatcher. doGetResult then wraps the stored list. Both steps share the
 * schemas field, so doExecute must run first on the same instance, and prototype scope gives each
 * bean lookup its own instance.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import static com.google.common.base.Preconditions.checkNotNull;

import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.minerva.MinervaCallDispatcher;
import com.vallalor.datacomposition.querygateway.minerva.api.MinervaConnection;
import com.vallalor.datacomposition.querygateway.session.Connection;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetSchemasRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetSchemasResponse;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Retrieves all the schemas associated with a connection's warehouse and database
 *
 */
@Component
@Scope("prototype")
public class GetSchemasCommand extends
        CommandBase<GetSchemasRequest, GetSchemasResponse> {

    protected final MinervaCallDispatcher minervaCallDispatcher;
    protected final SessionStore sessionStore;
    /**
     * Null until doExecute assigns it, which lets doGetResult detect that it was called out of
     * order.
     */
    private List<String> schemas;

    @Autowired
    public GetSchemasCommand(
            MinervaCallDispatcher minervaCallDispatcher,
            SessionStore sessionStore) {
        this.minervaCallDispatcher = minervaCallDispatcher;
        this.sessionStore = sessionStore;
    }


    @Override
    public void doExecute(GetSchemasRequest request) {
        QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(request.getSessionId());
        Connection connection = session.findConnectionByIdOrThrow(request.getConnectionId());

        // Queryable-resource connections give no schemas here, so Minerva is not called and the
        // response carries zero schemas.
        if (connection.isQueryableResourceConnection()) {
            schemas = Collections.emptyList();
        } else {
            MinervaConnection minervaConnection = new MinervaConnection(connection);
            // The lambda captures the session, the wrapped connection and the request, so the
            // dispatcher only has to supply the service to call; the warehouse and database from
            // the request scope the listing.
            schemas = minervaCallDispatcher.dispatch(session,
                    (minervaService) -> minervaService.listSchemas(
                            session,
                            minervaConnection,
                            request.getWarehouse(),
                            request.getDatabase()
                    ));
        }
    }

    @Override
    public GetSchemasResponse doGetResult() {
        // Throws NullPointerException if doExecute has not stored a list yet.
        checkNotNull(schemas);

        return GetSchemasResponse
                .newBuilder()
                .addAllSchemas(schemas)
                .build();
    }
}
