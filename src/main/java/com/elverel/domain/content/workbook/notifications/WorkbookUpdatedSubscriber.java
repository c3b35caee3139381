/*
 * Builds one WorkbookUpdatedReceiver from the injected services and, after Spring construction
 * completes, subscribes it to the "permission-events" topic under the "WorkbookPermissionEvents"
 * scaling group. The subscription happens only when the notification helper reports permission
 * change notifications enabled, so with them off no workbook messages are delivered. The optional
 * subscriber support may be null and is forwarded as is; the receiver then skips its per-view
 * events.
 */
package com.elverel.domain.content.workbook.notifications;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.common.permission.helper.PermissionChangeSubscriberSupport;
import com.elverel.domain.content.common.permission.helper.PermissionNotificationHelper;
import com.elverel.domain.content.workbooks.IWorkbookService;
import com.elverel.domain.site.ISiteService;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Sets up the high level messagebus subscription for workbook permission changed events
 */
@Component
public class WorkbookUpdatedSubscriber {

    /**
     * Package-visible so tests can check the scaling group name passed to the message bus.
     */
    @VisibleForTesting
    static final String WORKBOOK_UPDATED_NOTIFIER_SCALING_GROUP = "WorkbookPermissionEvents";

    private final Logger m_logger = LoggerFactory.getLogger(WorkbookUpdatedSubscriber.class);

    private final PermissionNotificationHelper m_permissionNotificationHelper;

    /**
     * Constructed once and registered as the single subscriber handling every delivered message.
     */
    private final WorkbookUpdatedReceiver m_workbookUpdatedReceiver;

    @Autowired
    public WorkbookUpdatedSubscriber(
            PermissionNotificationHelper permissionNotificationHelper,
            IAuthorizationService authorizationService, ISiteService siteService, IWorkbookService workbookService,
            ISingleSiteQueryHandler singleSiteQueryHandler,
            @Autowired(required = false) PermissionChangeSubscriberSupport permissionChangeSubscriberSupport) {

        m_permissionNotificationHelper = permissionNotificationHelper;

        // Built with new rather than injected; arguments follow the receiver's constructor order,
        // with the optional support last.
        m_workbookUpdatedReceiver = new WorkbookUpdatedReceiver(
                permissionNotificationHelper, authorizationService, siteService, workbookService,
                singleSiteQueryHandler, permissionChangeSubscriberSupport);

    }

    /**
     * Subscribes to workbook permission updates when permission change notifications are enabled.
     */
    @PostConstruct
    public void subscribe() {

        if (!m_permissionNotificationHelper.isPermissionChangeNotificationEnabled()) {
            // Leaves the receiver built but never subscribed.
            return;
        }

        m_logger.info("Creating a messagebus subscription to the topic={} with scalingGroup={}",
                "permission-events", WORKBOOK_UPDATED_NOTIFIER_SCALING_GROUP);

        ScalingGroup scalingGroup = new ScalingGroup(WORKBOOK_UPDATED_NOTIFIER_SCALING_GROUP);

        // The client instance is looked up by this class's name.
        MessageBusClient.getInstance(WorkbookUpdatedSubscriber.class.getName()).subscribe(
                "permission-events",
                scalingGroup,
                m_workbookUpdatedReceiver
        );
    }
}
