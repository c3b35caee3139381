/*
 * Reports which connector types Minerva supports for a session, as descriptors that each hold a
 * database class and its display name. doExecute looks up the session, maps each supported
 * connector to a ConnectionDescriptor and keeps the resulting list. doGetResult copies that list
 * into the response. Unlike the listing commands, this one calls MinervaService directly rather
 * than through a dispatcher and needs no connection id.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import static com.google.common.base.Preconditions.checkState;

import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.minerva.MinervaService;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.ConnectionInfoProtobuf.ConnectionDescriptor;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.ListSupportedConnectionTypesRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.ListSupportedConnectionTypesResponse;

import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Creates response object from the connectors supported by Minerva
 *
 */
@Component
@Scope("prototype")
public class ListSupportedConnectionTypesCommand extends
        CommandBase<ListSupportedConnectionTypesRequest, ListSupportedConnectionTypesResponse> {

    /**
     * Starts empty so that doGetResult can tell, through checkState, whether doExecute has stored
     * descriptors. An empty list from Minerva still counts as present.
     */
    private Optional<Iterable<ConnectionDescriptor>> results = Optional.empty();
    private final MinervaService minervaService;
    private final SessionStore sessionStore;

    @Autowired
    public ListSupportedConnectionTypesCommand(
            MinervaService minervaService,
            SessionStore sessionStore) {
        this.minervaService = minervaService;
        this.sessionStore = sessionStore;
    }

    /**
     * Extracts dbClass and dbClassDisplayName from the supported connectors of the session.
     *
     * @param currentRequest - request carrying the session id
     */
    @Override
    public void doExecute(ListSupportedConnectionTypesRequest currentRequest) {
        final QueryGatewaySession session = sessionStore
                .findByQgsSessionIdOrThrow(currentRequest.getSessionId());

        // Descriptors keep the order in which getSupportedConnectors returns the connectors. The
        // connector's getDisplayName feeds setDbClassDisplayName, and only these two fields are
        // copied.
        final List<ConnectionDescriptor> descriptors = minervaService
                .getSupportedConnectors(session)
                .stream()
                .map(c -> ConnectionDescriptor.newBuilder()
                        .setDbClass(c.getDbClass())
                        .setDbClassDisplayName(c.getDisplayName())
                        .build()
                )
                .collect(Collectors.toList());

        results = Optional.of(descriptors);
    }

    /**
     * @return ListSupportedConnectionTypesResponse - response object containing the connection
     * descriptors with the dbClass and display name of each connector
     */
    @Override
    public ListSupportedConnectionTypesResponse doGetResult() {
        // Throws IllegalStateException with this message when doExecute has not completed on this
        // instance.
        checkState(results.isPresent(), "result should have been set");

        return ListSupportedConnectionTypesResponse
                .newBuilder()
                .addAllSupportedConnections(results.get())
                .build();
    }
}
