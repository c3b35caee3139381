/*
 * A Spring component that connects the data source permission receiver to the message bus once the
 * bean is constructed. The constructor builds a DatasourceUpdatedReceiver from its injected
 * dependencies. subscribe then attaches the receiver to the "permission-events" topic under this
 * class's own scaling group, but only when the helper reports that permission change notifications
 * are enabled.
 */
package com.elverel.domain.content.datasource.notifications;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.common.permission.helper.PermissionNotificationHelper;
import com.elverel.domain.content.datasources.IDatasourceService;
import com.elverel.domain.site.ISiteService;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class DatasourceUpdatedSubscriber {

    /**
     * The scaling group name for this subscription, kept package-visible so tests can check it;
     * FlowUpdatedSubscriber subscribes to the same topic with a different group name.
     */
    @VisibleForTesting
    static final String DATASOURCE_UPDATED_NOTIFIER_SCALING_GROUP = "DatasourcePermissionEvents";

    private final Logger m_logger = LoggerFactory.getLogger(DatasourceUpdatedSubscriber.class);

    private final PermissionNotificationHelper m_permissionNotificationHelper;
    /**
     * The receiver is created in the constructor rather than injected, so it shares this
     * subscriber's dependencies.
     */
    private final DatasourceUpdatedReceiver m_datasourceUpdatedReceiver;

    @Autowired
    public DatasourceUpdatedSubscriber(final PermissionNotificationHelper permissionNotificationHelper,
            final IAuthorizationService authorizationService,
            final ISiteService siteService,
            final IDatasourceService datasourceService,
            final ISingleSiteQueryHandler singleSiteQueryHandler
    ) {
        m_permissionNotificationHelper = permissionNotificationHelper;
        m_datasourceUpdatedReceiver = new DatasourceUpdatedReceiver(permissionNotificationHelper, authorizationService, siteService, datasourceService, singleSiteQueryHandler);
    }

    /**
     * Runs after dependency injection, and the enabled flag is read only at this call, so when it
     * is false no subscription is made.
     */
    @PostConstruct
    public void subscribe() {
        if (!m_permissionNotificationHelper.isPermissionChangeNotificationEnabled()) {
            return;
        }

        // The topic string is written out both here and in the subscribe call, and the two must
        // stay identical.
        m_logger.info("Creating a messagebus subscription to the topic={} with scalingGroup={}",
                "permission-events", DATASOURCE_UPDATED_NOTIFIER_SCALING_GROUP);

        final ScalingGroup scalingGroup = new ScalingGroup(DATASOURCE_UPDATED_NOTIFIER_SCALING_GROUP);
        // The client instance is requested under this class's fully qualified name.
        final MessageBusClient mbClient = MessageBusClient.getInstance(DatasourceUpdatedSubscriber.class.getName());

        mbClient.subscribe(
                "permission-events",
                scalingGroup,
                m_datasourceUpdatedReceiver
        );
    }
}
