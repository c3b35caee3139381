/*
 * A Spring component that connects the flow permission receiver to the message bus after
 * construction. Its constructor builds a FlowUpdatedReceiver from the injected dependencies.
 * subscribe attaches that receiver to the "permission-events" topic under the flow scaling group,
 * but only if the helper reports that permission change notifications are enabled.
 */
package com.elverel.domain.content.flow.notifications;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.common.permission.helper.PermissionNotificationHelper;
import com.elverel.domain.content.flows.IFlowService;
import com.elverel.domain.site.ISiteService;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class FlowUpdatedSubscriber {

    /**
     * The scaling group name, package-visible for tests, which differs from the group that
     * DatasourceUpdatedSubscriber uses on the same topic.
     */
    @VisibleForTesting
    static final String FLOW_UPDATED_NOTIFIER_SCALING_GROUP = "FlowPermissionEvents";

    private final Logger m_logger = LoggerFactory.getLogger(FlowUpdatedSubscriber.class);

    private final PermissionNotificationHelper m_permissionNotificationHelper;
    /**
     * Created here rather than injected, so it shares this subscriber's dependencies.
     */
    private final FlowUpdatedReceiver m_flowUpdatedReceiver;

    @Autowired
    public FlowUpdatedSubscriber(final PermissionNotificationHelper permissionNotificationHelper,
            final IAuthorizationService authorizationService,
            final ISiteService siteService,
            final IFlowService flowService,
            final ISingleSiteQueryHandler singleSiteQueryHandler
    ) {
        m_permissionNotificationHelper = permissionNotificationHelper;
        m_flowUpdatedReceiver = new FlowUpdatedReceiver(permissionNotificationHelper, authorizationService, siteService, flowService, singleSiteQueryHandler);
    }

    /**
     * Runs after dependency injection, and when notifications are disabled at that moment no
     * subscription is made.
     */
    @PostConstruct
    public void subscribe() {
        if (!m_permissionNotificationHelper.isPermissionChangeNotificationEnabled()) {
            return;
        }

        // The topic name is repeated in the subscribe call below, and both copies must match.
        m_logger.info("Creating a messagebus subscription to the topic={} with scalingGroup={}",
                "permission-events", FLOW_UPDATED_NOTIFIER_SCALING_GROUP);

        final ScalingGroup scalingGroup = new ScalingGroup(FLOW_UPDATED_NOTIFIER_SCALING_GROUP);
        // The client instance is requested under this class's fully qualified name.
        final MessageBusClient mbClient = MessageBusClient.getInstance(FlowUpdatedSubscriber.class.getName());

        mbClient.subscribe(
                "permission-events",
                scalingGroup,
                m_flowUpdatedReceiver
        );
    }
}
