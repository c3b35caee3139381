/*
 * Validates a request naming a db class and a session, then asks the Minerva service for the
 * legacy connection settings of that class within the session and keeps them for the caller.
 * doExecute does the checks and the lookup and stores the response in a field. doGetResult reads
 * that field back, so it must come after a doExecute that reached the service call and got a
 * non-null answer.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.entities.ConnectorValidator;
import com.vallalor.datacomposition.querygateway.minerva.MinervaService;
import com.vallalor.datacomposition.querygateway.minerva.SupportedConnectorsRegistry;
import com.vallalor.datacomposition.querygateway.monitoring.Legacy;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetConnectionSettingsResponse;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Get the legacy connection settings for a given db class.
 */
@Component
@Scope("prototype")
public class GetConnectionSettingsCommand extends CommandBase<GetConnectionSettingsWithSessionRequest, GetConnectionSettingsResponse> {
    private final MinervaService minervaService;
    private final SessionStore sessionStore;
    private final SupportedConnectorsRegistry supportedConnectorsRegistry;
    /**
     * Empty until doExecute completes. It stays empty if the service returns null, because
     * Optional.ofNullable turns null into empty, and doGetResult then fails its state check.
     */
    private Optional<GetConnectionSettingsResponse> result = Optional.empty();

    @Autowired
    public GetConnectionSettingsCommand(MinervaService minervaService, SessionStore sessionStore, SupportedConnectorsRegistry supportedConnectorsRegistry) {
        this.minervaService = minervaService;
        this.sessionStore = sessionStore;
        this.supportedConnectorsRegistry = supportedConnectorsRegistry;
    }

    @Override
    @Legacy
    public void doExecute(GetConnectionSettingsWithSessionRequest request) {
        Preconditions.checkNotNull(request);
        // The isEmpty test rejects an unset or empty db class with IllegalArgumentException before
        // any registry or session lookup happens.
        Preconditions.checkArgument(request.getDbClass() != null && !request.getDbClass().isEmpty());
        // The supported-class check runs before the session lookup, so for a request that fails
        // both, whatever this check raises surfaces first.
        ConnectorValidator.ensureSupportedClass(supportedConnectorsRegistry, request.getDbClass());
        QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(request.getSessionId());
        result = Optional.ofNullable(minervaService.getLegacyConnectionSettings(session, request.getDbClass()));
    }

    @Override
    public GetConnectionSettingsResponse doGetResult() {
        // Throws IllegalStateException with this message if doExecute never ran, failed part way,
        // or got null from the service.
        Preconditions.checkState(result.isPresent(), "result should have been set");
        return result.get();
    }
}
