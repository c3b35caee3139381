/*
 * Builds one ProjectUpdatedReceiver from the injected services and, once Spring has finished
 * constructing this component, subscribes it to the "permission-events" topic under the
 * "ProjectPermissionEvents" scaling group. The subscription is made only when the notification
 * helper reports permission change notifications enabled; otherwise nothing is registered and the
 * receiver gets no messages. The optional subscriber support may be null and is passed through
 * unchanged, and the receiver then returns before publishing any content events.
 */
package com.elverel.domain.content.project.notifications;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.common.permission.helper.PermissionChangeSubscriberSupport;
import com.elverel.domain.content.common.permission.helper.PermissionNotificationHelper;
import com.elverel.domain.content.projects.IProjectService;
import com.elverel.domain.site.ISiteService;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Sets up the high level messagebus subscription for project permission changed events
 */
@Component
public class ProjectUpdatedSubscriber {

    /**
     * Package-visible so tests can check the scaling group name used for the subscription.
     */
    @VisibleForTesting
    static final String PROJECT_UPDATED_NOTIFIER_SCALING_GROUP = "ProjectPermissionEvents";

    private final Logger m_logger = LoggerFactory.getLogger(ProjectUpdatedSubscriber.class);

    private final PermissionNotificationHelper m_permissionNotificationHelper;

    /**
     * Created once in the constructor and handed to the message bus as the single subscriber for
     * every delivered message.
     */
    private final ProjectUpdatedReceiver m_projectUpdatedReceiver;

    @Autowired
    public ProjectUpdatedSubscriber(
            @Autowired(required = false) PermissionChangeSubscriberSupport permissionChangeObserverSupport,
            PermissionNotificationHelper permissionNotificationHelper, IAuthorizationService authorizationService,
            ISiteService siteService, IProjectService projectService,
            ISingleSiteQueryHandler singleSiteQueryHandler) {

        m_permissionNotificationHelper = permissionNotificationHelper;
        // The receiver is built here with new rather than injected; the argument order follows its
        // constructor, where the optional support comes first.
        m_projectUpdatedReceiver = new ProjectUpdatedReceiver(permissionChangeObserverSupport, permissionNotificationHelper,
                authorizationService, siteService, projectService, singleSiteQueryHandler);

    }

    /**
     * Subscribes to project permission updates when permission change notifications are enabled.
     */
    @PostConstruct
    public void subscribe() {

        // Returning here leaves the receiver built but never subscribed.
        if (!m_permissionNotificationHelper.isPermissionChangeNotificationEnabled()) {
            return;
        }

        m_logger.info("Creating a messagebus subscription to the topic={} with scalingGroup={}",
                "permission-events", PROJECT_UPDATED_NOTIFIER_SCALING_GROUP);

        ScalingGroup scalingGroup = new ScalingGroup(PROJECT_UPDATED_NOTIFIER_SCALING_GROUP);

        // The client instance is looked up by this class's name.
        MessageBusClient.getInstance(ProjectUpdatedSubscriber.class.getName()).subscribe(
                "permission-events",
                scalingGroup,
                m_projectUpdatedReceiver
        );
    }

}
