/*
 * Checks a request for a non-blank db class and a known session, fetches the modular connection
 * settings for that class from the Minerva service, and copies their fields into a protobuf
 * response. doExecute builds the response and stores it in a field that doGetResult returns, so
 * the two must be called in that order.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.entities.ConnectionSettings;
import com.vallalor.datacomposition.querygateway.entities.ConnectorValidator;
import com.vallalor.datacomposition.querygateway.minerva.MinervaService;
import com.vallalor.datacomposition.querygateway.minerva.SupportedConnectorsRegistry;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetConnectionSettingsWithSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.GetModularConnectionSettingsResponse;

import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class GetModularConnectionSettingsCommand extends CommandBase<GetConnectionSettingsWithSessionRequest, GetModularConnectionSettingsResponse> {
    /**
     * Null until doExecute finishes building the response. A failure anywhere in doExecute leaves
     * it null.
     */
    private GetModularConnectionSettingsResponse result = null;
    private final MinervaService minervaService;
    private final SessionStore sessionStore;
    private final SupportedConnectorsRegistry supportedConnectorsRegistry;

    @Autowired
    public GetModularConnectionSettingsCommand(MinervaService minervaService, SessionStore sessionStore, SupportedConnectorsRegistry supportedConnectorsRegistry) {
        this.minervaService = minervaService;
        this.sessionStore = sessionStore;
        this.supportedConnectorsRegistry = supportedConnectorsRegistry;
    }

    @Override
    public void doExecute(GetConnectionSettingsWithSessionRequest request) {
        // StringUtils.isNotBlank is false for null, empty and whitespace-only strings, so a db
        // class of " " is rejected here with IllegalArgumentException.
        Preconditions.checkArgument(StringUtils.isNotBlank(request.getDbClass()));

        // The session is resolved before the class is checked, so an unknown session fails first
        // even when the class is also unsupported.
        QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(request.getSessionId());
        ConnectorValidator.ensureSupportedClass(supportedConnectorsRegistry, request.getDbClass());
        ConnectionSettings connectionSettings = minervaService.getConnectionSettings(session, request.getDbClass());
        // Generated protobuf setters throw NullPointerException on null, so each of these
        // settings, the attribute map included, has to be non-null for the response to build.
        result = GetModularConnectionSettingsResponse.newBuilder()
                .setDsClass(connectionSettings.getDsClass())
                .setConnectionCaption(connectionSettings.getConnectionCaption())
                .setConnectionConfigName(connectionSettings.getConnectionConfigName())
                .setModularConnectionSettings(connectionSettings.getModularConnectionSettings())
                .putAllConnectorAttributes(connectionSettings.getConnectorAttributes())
                .build();
    }

    @Override
    public GetModularConnectionSettingsResponse doGetResult() {
        // Throws NullPointerException with this message when doExecute has not completed.
        Preconditions.checkNotNull(result, "result should have been set");
        return result;
    }
}
