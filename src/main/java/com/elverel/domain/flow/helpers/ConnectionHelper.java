/*
 * Builds protobuf pieces that describe a flow's data connections. One method copies a nested map,
 * connection id to parameter name and value, into Connection messages on a
 * GetFlowRunSpecContextResponse builder. The other asks the flow service for the flow's owner and
 * its embeddable connection ids. It packs them into FlowEmbedModeMetadata, with an embed mode
 * taken from the user's flow settings. The only state is the injected flow service.
 */
package com.elverel.domain.flow.helpers;

import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.content.flows.IFlowUserSettings;
import com.elverel.domain.content.protobuf.Connection;
import com.elverel.domain.content.protobuf.ConnectionParam;
import com.elverel.domain.content.protobuf.EmbedModeSelection;
import com.elverel.domain.content.protobuf.FlowEmbedModeMetadata;
import com.elverel.domain.content.protobuf.GetFlowRunSpecContextResponse;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ConnectionHelper {
    private final IFlowService m_flowService;

    @Autowired
    public ConnectionHelper(IFlowService flowService) {
        m_flowService = flowService;
    }

    /**
     * Adds one Connection per outer key and one ConnectionParam per inner entry, so {"c1":
     * {"host": "h"}} adds a Connection with id c1 holding the single param host=h; an empty outer
     * map adds nothing, and order follows the maps' key iteration order.
     */
    public void addConnectionsToFlowRunSpecContextBuilder(
        Map<String, Map<String, String>> connectionIdToParams, GetFlowRunSpecContextResponse.Builder builder) {
        for (String connectionId : connectionIdToParams.keySet()) {
            Connection.Builder connBuilder = Connection.newBuilder().setId(connectionId);
            Map<String, String> connectionParamMaps = connectionIdToParams.get(connectionId);
            for (String paramName : connectionParamMaps.keySet()) {
                ConnectionParam.Builder paramBuilder = ConnectionParam
                    .newBuilder()
                    .setName(paramName)
                    .setValue(connectionParamMaps.get(paramName));
                connBuilder.addConnectionParams(paramBuilder.build());
            }
            // Each connection gets all its params before it is built and added, since the parent
            // builder takes the built message.
            builder.addConnections(connBuilder.build());
        }
    }

    public FlowEmbedModeMetadata makeFlowConnectionsEmbedModeMetadata(
            IAuthenticatedUser authUser,
            String flowLuid,
            IFlowUserSettings userSettings)
    {
        // Both lookups use the same user and LUID; the flow itself is fetched only for its owner
        // id.
        int ownerId = m_flowService.getFlowByLuid(authUser, flowLuid).getOwnerId();
        List<String> flowConnectionIds
            = m_flowService.getEmbeddableDataConnectionsForFlow(authUser, flowLuid);
        return FlowEmbedModeMetadata.newBuilder()
            .addAllDocConnectionIds(flowConnectionIds)
            .setEmbedMode(getEmbedModeSelectionFromFlowUserSettings(userSettings))
            .setOwnerId(ownerId)
            .build();
    }

    /**
     * Null settings give Unspecified; otherwise the embed-credentials flag picks Embedded for true
     * and NotEmbedded for false.
     */
    private EmbedModeSelection getEmbedModeSelectionFromFlowUserSettings(IFlowUserSettings settings) {
        return settings == null ? EmbedModeSelection.Unspecified :
               settings.getShouldEmbedCredentials() ? EmbedModeSelection.Embedded :
               EmbedModeSelection.NotEmbedded;
    }
}
