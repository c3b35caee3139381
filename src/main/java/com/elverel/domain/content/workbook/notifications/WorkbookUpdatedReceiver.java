/*
 * Handles permission-change messages for workbooks: onReceive parses the payload, drops any
 * resource type other than WORKBOOK, resolves the site from its LUID and runs the rest as a
 * callback passed to makeSingleSiteQuery with that site id. The callback loads the workbook as the
 * site's service process user and publishes data connection permission events. It then publishes
 * external asset events when the change did not come from a parent, and a READ update for each
 * view when it came from a parent or a role changed. A metric is recorded after each of the last
 * two steps, and payload parse failures surface as MessageParseException.
 */
package com.elverel.domain.content.workbook.notifications;

import com.google.protobuf.InvalidProtocolBufferException;
import com.newrelic.api.agent.Trace;
import com.vallalor.authorization.v2.Capability;
import com.vallalor.messagebus.client.shared.exceptions.MessageParseException;
import com.vallalor.messagebus.client.shared.models.Message;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.PermissionNotificationEnabledResourceType;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.common.permission.helper.PermissionChangeSubscriberMetadata;
import com.elverel.domain.content.common.permission.helper.PermissionChangeSubscriberSupport;
import com.elverel.domain.content.common.permission.helper.PermissionChangedParsedMessage;
import com.elverel.domain.content.common.permission.helper.PermissionNotificationHelper;
import com.elverel.domain.content.databases.SourceType;
import com.elverel.domain.content.workbooks.IWorkbook;
import com.elverel.domain.content.workbooks.IWorkbookService;
import com.elverel.domain.site.ISite;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.messagebus.observers.permission.subscriber.IPermissionChangeSubscriberMetadata;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public class WorkbookUpdatedReceiver implements ISubscriber {

    private final Logger m_logger = LoggerFactory.getLogger(WorkbookUpdatedReceiver.class);

    /**
     * Optional at injection and may be null; when null, the per-view events and the view-count
     * metric are skipped.
     */
    private final PermissionChangeSubscriberSupport m_permissionChangeSubscriberSupport;
    private final PermissionNotificationHelper m_permissionNotificationHelper;

    private final IAuthorizationService m_authorizationService;
    private final ISiteService m_siteService;
    private final IWorkbookService m_workbookService;
    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

    /**
     * Constructor
     */
    @Autowired
    public WorkbookUpdatedReceiver(
            PermissionNotificationHelper permissionNotificationHelper,
            IAuthorizationService authorizationService, ISiteService siteService, IWorkbookService workbookService,
            ISingleSiteQueryHandler singleSiteQueryHandler,
            @Autowired(required = false) PermissionChangeSubscriberSupport permissionChangeSubscriberSupport) {

        m_permissionNotificationHelper = permissionNotificationHelper;

        m_authorizationService = authorizationService;
        m_siteService = siteService;
        m_workbookService = workbookService;

        m_singleSiteQueryHandler = singleSiteQueryHandler;

        m_permissionChangeSubscriberSupport = permissionChangeSubscriberSupport;
    }

    /**
     * Callback to be invoked when a message is received
     * @param message The incoming message
     */
    @Override
    @Trace(dispatcher = true)
    @Transactional(rollbackFor = {Exception.class}, propagation = Propagation.REQUIRED)
    public void onReceive(Message message) {
        // Only InvalidProtocolBufferException is converted here; the NullPointerException from
        // requireNonNull and any other runtime exception propagate unchanged.
        try {
            Objects.requireNonNull(message, "Parameter 'message' is null");

            m_logger.info("Message received from MessageBus topic: {}", message.getTopic());

            handlePermissionChangedSingleSite(message);

        } catch (InvalidProtocolBufferException ex) {
            throw new MessageParseException("Message processing failed: error trying to parse message payload", ex);
        }
    }

    /**
     * Process permission change event and publish permission change events for content in the workbook
     * Does not reevaluate workbook permissions
     * @param message parsed to permission changed message.
     * @throws InvalidProtocolBufferException
     */
    private void handlePermissionChangedSingleSite(final Message message) throws InvalidProtocolBufferException {

        // Parsing may throw InvalidProtocolBufferException, which onReceive wraps.
        final PermissionChangedParsedMessage parsedMessage = m_permissionNotificationHelper.parseMessage(message);

        // Messages for any other resource type, such as PROJECT or VIEW, are ignored without
        // logging.
        if (parsedMessage.getResourceType() == PermissionNotificationEnabledResourceType.WORKBOOK) {
            //  Determine site from siteLuid in message
            final ISite site = m_siteService.getSiteByLuid(parsedMessage.getSiteLuid());
            // Held in a local so the lambda below captures a plain int rather than the site
            // object.
            final int siteId = site.getId();
            m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> handlePermissionChanged(parsedMessage, siteId));
        }
    }

    private void handlePermissionChanged(PermissionChangedParsedMessage parsedMessage, int siteId) {
        // The same service process user is used for the workbook lookup and every publish call
        // below.
        final IAuthenticatedUser user = m_authorizationService.getAuthenticatedServiceProcessUser(siteId);

        final IWorkbook workbook = m_workbookService.getWorkbookByLuid(user, parsedMessage.getResourceLuid());

        // Sent for every workbook message, whatever the propagation or role-change flags are.
        m_permissionNotificationHelper.publishDataConnectionPermissionChangeEvents(user, ContentType.WORKBOOK, workbook.getId(), parsedMessage.getSiteLuid(), parsedMessage.hasRoleChanged());

        // only publish external asset events for changes not propagated from a parent.
        if (!parsedMessage.isPropagatedFromParent()) {
            Map<SourceType, Set<Integer>> sourceMap = new HashMap<>();
            // Only the Workbook source type is present, with this one workbook id, so external
            // asset events cover just this workbook.
            sourceMap.put(SourceType.Workbook, Collections.singleton(workbook.getId()));

            // update permissions to external assets in workbook; the embedded filter is cleared for role changes.
            Boolean embeddedFilter = true;
            // The filter is boxed so it can be passed as null; it stays true unless a role
            // changed.
            if(parsedMessage.hasRoleChanged()) {
                embeddedFilter = null;
            }
            // The returned count becomes the item total recorded in the metric below.
            int totalExtAssetItemsForMonitoring = m_permissionNotificationHelper.publishExternalAssetPermissionChangeEvents(user, parsedMessage.getSiteLuid(), sourceMap, embeddedFilter, parsedMessage.hasRoleChanged());

            // add metrics of number of external asset items that are subject to the permission update
            m_permissionNotificationHelper.addNewRelicTransaction(siteId, workbook.getId(), workbook.getLuid(),
                    PermissionNotificationEnabledResourceType.WORKBOOK, totalExtAssetItemsForMonitoring);
        }

        // Traced cases: propagated=false, roleChanged=false gives data connection and external
        // asset events only; propagated=true, roleChanged=false gives data connection and view
        // events; roleChanged=true with propagated=false gives all three.
        if(parsedMessage.isPropagatedFromParent() || parsedMessage.hasRoleChanged())
        {
            if (m_permissionChangeSubscriberSupport == null)
            {
                // Returns from the whole method, so the view-count metric is not recorded either;
                // the data connection and external asset work above has already run.
                return;
            }
            // publish a READ permission update for each view in the workbook
            workbook.getViews().stream().forEach((view) -> {
                // Each view gets a READ capability set, the fixed true flag and the message's
                // role-change flag, the same shape the project receiver uses for content items.
                IPermissionChangeSubscriberMetadata metadata = new PermissionChangeSubscriberMetadata(parsedMessage.getSiteLuid(), view.getLuid(),
                        PermissionNotificationEnabledResourceType.VIEW, view.getId(),
                        Collections.singleton(Capability.READ), true, parsedMessage.hasRoleChanged());

                m_permissionChangeSubscriberSupport.publish(metadata);
            });

            // record view count on transaction
            m_permissionNotificationHelper.addNewRelicTransaction(siteId, workbook.getId(), workbook.getLuid(),
                    PermissionNotificationEnabledResourceType.WORKBOOK, workbook.getViews().size());
        }
    }
}
