/*
 * Lists the warehouses available on a session's connection. It has the same two-step shape as the
 * other listing commands: doExecute resolves the session and connection and stores a list, and
 * doGetResult wraps that list in a GetWarehousesResponse. Queryable-resource connections yield an
 * empty list without contacting Minerva. Other connections are queried through the dispatcher.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import static com.google.common.base.Preconditions.checkNotNull;

import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.minerva.MinervaCallDispatcher;
import com.vallalor.datacomposition.querygateway.minerva.api.MinervaConnection;
import com.vallalor.datacomposition.querygateway.session.Connection;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetWarehousesRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetWarehousesResponse;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Retrieves all the warehouses for a given connection.
 *
 */
@Component
@Scope("prototype")
public class GetWarehousesCommand extends
        CommandBase<GetWarehousesRequest, GetWarehousesResponse> {

    protected final MinervaCallDispatcher minervaCallDispatcher;
    protected final SessionStore sessionStore;
    /**
     * Null until doExecute runs, and checked in doGetResult.
     */
    private List<String> warehouses;

    @Autowired
    public GetWarehousesCommand(
            MinervaCallDispatcher minervaCallDispatcher,
            SessionStore sessionStore) {
        this.minervaCallDispatcher = minervaCallDispatcher;
        this.sessionStore = sessionStore;
    }


    @Override
    public void doExecute(GetWarehousesRequest request) {

        QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(request.getSessionId());
        Connection connection = session.findConnectionByIdOrThrow(request.getConnectionId());

        if (connection.isQueryableResourceConnection()) {
            warehouses = Collections.emptyList();
        } else {
            MinervaConnection minervaConnection = new MinervaConnection(connection);

            // Unlike the schema and table listings, only the session and the connection are
            // passed; the request adds nothing beyond its two ids.
            warehouses = minervaCallDispatcher.dispatch(session,
                    minervaService ->
                            minervaService.listWarehouses(session, minervaConnection));
        }
    }

    @Override
    public GetWarehousesResponse doGetResult() {
        // Throws NullPointerException if called before doExecute.
        checkNotNull(warehouses);

        return GetWarehousesResponse
                .newBuilder()
                .addAllWarehouses(warehouses)
                .build();
    }
}
