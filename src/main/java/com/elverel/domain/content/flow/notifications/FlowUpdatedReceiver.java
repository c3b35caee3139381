/*
 * Handles permission-change messages from the message bus for flows. onReceive checks that the
 * message is not null, then handlePermissionChangedSingleSite parses it. When the resource type is
 * FLOW, it looks up the site and passes handlePermissionChanged to the single-site query handler
 * with the site's numeric id. Inside that scope the flow is loaded as the site's service process
 * user and data connection permission events are published. For changes not propagated from a
 * parent, external asset events are also published and a monitoring transaction is recorded.
 */
package com.elverel.domain.content.flow.notifications;

import com.google.protobuf.InvalidProtocolBufferException;
import com.newrelic.api.agent.Trace;
import com.vallalor.messagebus.client.shared.exceptions.MessageParseException;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.PermissionNotificationEnabledResourceType;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.common.permission.helper.PermissionChangedParsedMessage;
import com.elverel.domain.content.common.permission.helper.PermissionNotificationHelper;
import com.elverel.domain.content.databases.SourceType;
import com.elverel.domain.content.flows.IFlow;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.site.ISite;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Created by FlowUpdatedSubscriber with the dependencies that the subscriber received.
 */
public class FlowUpdatedReceiver implements ISubscriber {

    private final Logger m_logger = LoggerFactory.getLogger(FlowUpdatedReceiver.class);

    private final PermissionNotificationHelper m_permissionNotificationHelper;
    private final IAuthorizationService m_authorizationService;
    private final ISiteService m_siteService;
    private final IFlowService m_flowService;
    /**
     * Runs the per-message work scoped to one numeric site id.
     */
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

    @Autowired
    public FlowUpdatedReceiver(PermissionNotificationHelper permissionNotificationHelper, IAuthorizationService authorizationService,
                                     ISiteService siteService, IFlowService flowService, ISingleSiteQueryHandler singleSiteQueryHandler)
    {
        m_permissionNotificationHelper = permissionNotificationHelper;
        m_authorizationService = authorizationService;
        m_siteService = siteService;
        m_flowService = flowService;
        m_singleSiteQueryHandler = singleSiteQueryHandler;
    }

    @Trace(dispatcher = true)
    @Override
    public void onReceive(Message message) {
        try {
            // A null message fails here with NullPointerException, which is not wrapped by the
            // catch below.
            Objects.requireNonNull(message, "Parameter 'message' is null");
            m_logger.info("Message received from MessageBus topic: {}", message.getTopic());

            handlePermissionChangedSingleSite(message);

        } catch (InvalidProtocolBufferException ex) {
            // Only payload parse failures are wrapped; the protobuf exception is kept as the
            // cause.
            throw new MessageParseException("Message processing failed: error trying to parse message payload", ex);
        }
    }

    /**
     * Parses the message and, for flows, handles the change within the scope of the message's site.
     * @param message
     * @throws InvalidProtocolBufferException
     */
    private void handlePermissionChangedSingleSite(Message message) throws InvalidProtocolBufferException {
        PermissionChangedParsedMessage parsedMessage = m_permissionNotificationHelper.parseMessage(message);
        // Other resource types on the shared topic are parsed and then ignored, and unlike the
        // data source receiver nothing is logged after parsing.
        if (parsedMessage.getResourceType() == PermissionNotificationEnabledResourceType.FLOW) {
            // The site is looked up by LUID only to get the numeric id that the query handler
            // takes.
            ISite site = m_siteService.getSiteByLuid(parsedMessage.getSiteLuid());
            int siteId = site.getId();
            // The captured parsedMessage and siteId must stay effectively final for the lambda.
            m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> handlePermissionChanged(parsedMessage, siteId));
        }
    }


    /**
     * Meant to run inside the single-site query for siteId, acting as that site's service process
     * user.
     */
    private void handlePermissionChanged(PermissionChangedParsedMessage parsedMessage, int siteId) {
        IAuthenticatedUser user = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);
        IFlow flow = m_flowService.getFlowByLuid(user, parsedMessage.getResourceLuid());

        // Sent for every flow change, whether or not it was propagated from a parent.
        m_permissionNotificationHelper.publishDataConnectionPermissionChangeEvents(user, ContentType.FLOW, flow.getId(),
                parsedMessage.getSiteLuid(), parsedMessage.hasRoleChanged());

        // For propagated changes nothing more happens, with no external asset events and no
        // monitoring transaction.
        if (!parsedMessage.isPropagatedFromParent()) {
            final Map<SourceType, Set<Integer>> sourceMap = new HashMap<>();
            // The map holds one entry, SourceType.Flow mapped to an immutable set containing only
            // this flow's id.
            sourceMap.put(SourceType.Flow, Collections.singleton(flow.getId()));

            // When the role has not changed the helper receives true, and when it has changed it
            // receives null, so the type must be the boxed Boolean.
            Boolean embeddedFilter = true;
            if (parsedMessage.hasRoleChanged()) {
                embeddedFilter = null;
            }

            // The count returned here feeds only the monitoring transaction on the next call.
            int totalExtAssetItemsForMonitoring = m_permissionNotificationHelper.publishExternalAssetPermissionChangeEvents(user, parsedMessage.getSiteLuid(),
                    sourceMap, embeddedFilter, parsedMessage.hasRoleChanged());
            m_permissionNotificationHelper.addNewRelicTransaction(siteId, flow.getId(), flow.getLuid(),
                    PermissionNotificationEnabledResourceType.FLOW, totalExtAssetItemsForMonitoring);
        }
    }

}
