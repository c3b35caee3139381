package com.elverel.domain.content.project.notifications;

import com.google.common.collect.Lists;
import com.google.protobuf.InvalidProtocolBufferException;
import com.newrelic.api.agent.Trace;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.messagebus.client.shared.exceptions.MessageParseException;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.AuthorizableType;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.PermissionNotificationEnabledResourceType;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IContentItem;
import com.elverel.domain.content.common.permission.helper.PermissionChangeSubscriberMetadata;
import com.elverel.domain.content.common.permission.helper.PermissionChangeSubscriberSupport;
import com.elverel.domain.content.common.permission.helper.PermissionChangedParsedMessage;
import com.elverel.domain.content.common.permission.helper.PermissionNotificationHelper;
import com.elverel.domain.content.databases.SourceType;
import com.elverel.domain.content.projects.IProject;
import com.elverel.domain.content.projects.IProjectService;
import com.elverel.domain.site.ISite;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.messagebus.observers.permission.subscriber.IPermissionChangeSubscriberMetadata;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * Functionality to process single site project update messages from Message Bus.
 */
public class ProjectUpdatedReceiver implements ISubscriber {

    /**
     * Instance logger; each receiver is created by hand inside its subscriber rather than as a
     * managed bean.
     */
    private final Logger m_logger = LoggerFactory.getLogger(ProjectUpdatedReceiver.class);

    /**
     * May be null because it is wired with required = false. When it is null, no content or
     * external asset events are published and no metric is recorded.
     */
    private final PermissionChangeSubscriberSupport m_permissionChangeSubscriberSupport;
    private final PermissionNotificationHelper m_permissionNotificationHelper;

    private final IAuthorizationService m_authorizationService;
    private final ISiteService m_siteService;
    private final IProjectService m_projectService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

    /**
     * Constructor
     */
    @Autowired
    public ProjectUpdatedReceiver(
            @Autowired(required = false) PermissionChangeSubscriberSupport permissionChangeSubscriberSupport,
            PermissionNotificationHelper permissionNotificationHelper,
            IAuthorizationService authorizationService, ISiteService siteService,
            IProjectService projectService,
            ISingleSiteQueryHandler singleSiteQueryHandler) {

        m_permissionChangeSubscriberSupport = permissionChangeSubscriberSupport;
        m_permissionNotificationHelper = permissionNotificationHelper;

        m_authorizationService = authorizationService;
        m_siteService = siteService;
        m_projectService = projectService;

        m_singleSiteQueryHandler = singleSiteQueryHandler;
    }

    /**
     * Callback to be invoked when a message is received
     * @param message The incoming message
     */
    @Override
    @Trace(dispatcher = true)
    public void onReceive(Message message) {
        try {
            // A null message throws NullPointerException. The catch below does not handle it, so
            // it reaches the message bus client unwrapped.
            Objects.requireNonNull(message, "Parameter 'message' is null");

            m_logger.info("Message received from MessageBus topic: {}", message.getTopic());

            handlePermissionChanged(message);

        } catch (InvalidProtocolBufferException ex) {
            // Only payload parse failures are turned into MessageParseException. Any other runtime
            // failure, such as an unknown site or project, propagates as is.
            throw new MessageParseException("Message processing failed: error trying to parse message payload", ex);
        }

    }

    /**
     * Process permission change event and publish permission change events for all content in the project.
     * @param message parsed to permission changed message.
     * @throws InvalidProtocolBufferException
     */
    private void handlePermissionChanged(Message message) throws InvalidProtocolBufferException {

        PermissionChangedParsedMessage parsedMessage = m_permissionNotificationHelper.parseMessage(message);
        List<Capability> capabilityList = parsedMessage.getCapabilitiesList();

        //check if there is change in project permission and if there is change in PROJECT_LEADER or INHERITED_PROJECT_LEADER capability or owner change
        if (parsedMessage.getResourceType() == PermissionNotificationEnabledResourceType.PROJECT &&
            (capabilityList.contains(Capability.PROJECT_LEADER) || capabilityList.contains(Capability.INHERITED_PROJECT_LEADER) || parsedMessage.hasRoleChanged())) {

            //Determine site and authenticated user from siteId in message
            final ISite site = m_siteService.getSiteByLuid(parsedMessage.getSiteLuid());
            // The service process user is resolved outside the site-scoped query. The project
            // lookup and all content queries inside the lambda run as this user.
            final IAuthenticatedUser user = m_authorizationService.getAuthenticatedServiceProcessUser(site.getId());

            // The project lookup and every publish run inside the single-site scope for this
            // site's numeric id.
            m_singleSiteQueryHandler.makeSingleSiteQuery(site.getId(), () -> {
                // need project id for that user.
                IProject project = m_projectService.getProjectBySiteIdAndLuid(user, site.getId(), parsedMessage.getResourceLuid());

                // The content query filters on the numeric project id, so the project must be
                // resolved from its luid first. The luid is passed only for the metric.
                publishEventsForContentInProjects(user, site.getId(), parsedMessage.getSiteLuid(), project.getId(), parsedMessage.getResourceLuid(), parsedMessage.hasRoleChanged());
            });

        }

    }

    /**
     * Publishes permission changed requests to content in the project
     * @param user
     * @param siteId
     * @param siteLuid
     * @param projectId
     * @param projectLuid
     * @param hasRoleChanged whether the change is a role change.
     */
    private void publishEventsForContentInProjects(final IAuthenticatedUser user, int siteId, final String siteLuid, final int projectId, String projectLuid, boolean hasRoleChanged) {
        // Returns before any query, so nothing is counted or published, including external assets.
        if (m_permissionChangeSubscriberSupport == null) {
            return;
        }
        m_logger.info("Publishing permission update events for content, including external content, in project id {}", projectId);

        // Only types whose source type is a key of sourceMap feed the external asset step. The
        // other types get only the direct per-item events.
        List<AuthorizableType> authorizableTypes = Lists.newArrayList(AuthorizableType.WORKBOOK, AuthorizableType.DATASOURCE, AuthorizableType.DATAROLE, AuthorizableType.METRIC, AuthorizableType.FLOW, AuthorizableType.FLOW_DRAFT);

        // Sum of direct content items and external asset items, reported once as the project's
        // metric.
        int totalContentItemsForMonitoring = 0;

        // workbook, datasource and flow content types can contain external assets. track them in map of external asset source type to set of content ids
        Map<SourceType, Set<Integer>> sourceMap = new HashMap<>();
        // All three keys are present even when their sets stay empty. The containsKey test below
        // depends on them, and the helper always receives three entries.
        sourceMap.put(SourceType.Datasource, new HashSet<Integer>());
        sourceMap.put(SourceType.Flow, new HashSet<Integer>());
        sourceMap.put(SourceType.Workbook, new HashSet<Integer>());

        for (AuthorizableType authType : authorizableTypes) {
            //If the owner is changing, only publish update if content cares
            if (hasRoleChanged && !PermissionNotificationHelper.isOwnerChangeNotificationEnabled(authType)) {
                continue;
            }
            final ContentType contentType = PermissionNotificationHelper.getContentTypeFromAuthorizableType(authType);
            // Offset 0 and limit Integer.MAX_VALUE fetch every item in the project in one call,
            // with no paging.
            final List<IContentItem> contentItems = m_projectService.getSupportedContentForInternalOperation(user, contentType, Collections.singletonList(projectId), 0, Integer.MAX_VALUE);

            // Counts every item of the type, whether or not it can hold external assets.
            totalContentItemsForMonitoring += contentItems.size();

            SourceType sourceType = PermissionNotificationHelper.getSourceTypeFromAuthorizableType(authType);
            boolean validExternalAssetSource = sourceType != null && sourceMap.containsKey(sourceType);

            // Collected per type and merged after the loop. Because the target is a set, ids
            // repeated under the same source type collapse.
            Set<Integer> contentIdsWithExternalAssets = new HashSet<>();

            for (IContentItem contentItem : contentItems) {
                if (validExternalAssetSource) {
                    contentIdsWithExternalAssets.add(contentItem.getId());
                }

                // READ must be specified since this is a permission update to READ.
                IPermissionChangeSubscriberMetadata metadata = new PermissionChangeSubscriberMetadata(siteLuid, contentItem.getLuid(),
                        PermissionNotificationEnabledResourceType.getResourceTypeFromAuthorizable(authType), contentItem.getId(),
                        Collections.singleton(Capability.READ), true, hasRoleChanged);

                // One event per content item. A project with 40 workbooks and 10 flows publishes
                // 50 events here, plus any from the external asset step.
                m_permissionChangeSubscriberSupport.publish(metadata);
            }

            if (validExternalAssetSource) {
                sourceMap.get(sourceType).addAll(contentIdsWithExternalAssets);
            }
        }

        // publish events to update permissions to external assets in project.
        totalContentItemsForMonitoring += m_permissionNotificationHelper.publishExternalAssetPermissionChangeEvents(user, siteLuid, sourceMap, null, hasRoleChanged);

        // add metrics of number of content items that are subject to the permission update
        m_permissionNotificationHelper.addNewRelicTransaction(siteId, projectId, projectLuid,
                PermissionNotificationEnabledResourceType.PROJECT, totalContentItemsForMonitoring);
    }
}
