package com.elverel.domain.content.observers;

import com.google.protobuf.Any;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.vallalor.messagebus.workbookchanged.v1.WorkbookChangedEventPayload;
import com.vallalor.messagebus.workbookchanged.v1.WorkbookPayload;
import com.vallalor.siteisolation.ISingleSiteQueryHandler;
import com.elverel.core.FeatureFlags;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.ContentType;
import com.elverel.domain.content.IContentItem;
import com.elverel.domain.content.extracts.metadata.IExtractChangeMetadata;
import com.elverel.domain.content.extracts.observers.IExtractChangeObserver;
import com.elverel.domain.content.workbooks.IWorkbook;
import com.elverel.domain.content.workbooks.IWorkbookService;
import com.elverel.domain.exceptions.NotFoundException;
import com.elverel.domain.site.ISite;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.user.IAuthenticatedUser;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Publishes extract job start, success and failure events to the "vizportal-extracts-events"
 * topic. Sending is gated by the "MessageBusEnabled" flag.
 */
@Component
public class ExtractsEventObserver implements IExtractChangeObserver {

    private final IAppConfig m_app;

    private final IWorkbookService m_workbookService;

    private final IAuthorizationService m_authorizationService;

    private final ISiteService m_siteService;

    private final ISingleSiteQueryHandler m_singleSiteQueryHandler;

    private static Logger s_logger = LoggerFactory.getLogger(ExtractsEventObserver.class);

    protected static final String TOPIC_NAME = "vizportal-extracts-events";

    protected static final String RESOURCE_TYPE = "EXTRACTS";

    @Autowired
    public ExtractsEventObserver(IAppConfig config, IWorkbookService workbookService, IAuthorizationService authorizationService,
        ISiteService siteService, ISingleSiteQueryHandler singleSiteQueryHandler) {
        this.m_app = config;
        this.m_workbookService = workbookService;
        this.m_authorizationService = authorizationService;
        this.m_siteService = siteService;
        this.m_singleSiteQueryHandler = singleSiteQueryHandler;
    }

    /**
     * It constructs the event payload and sends the event payload to the messagebus.
     *
     * @param metadata extract change metadata
     */
    @Override
    public void notify(IExtractChangeMetadata metadata) {
        // Creation jobs reuse the refresh event names, so consumers cannot tell creation from
        // refresh. Content types not matched below send nothing. A job start for a virtual
        // connection sends nothing either.
        switch (metadata.getChangeEventType()) {
            case REFRESH_JOB_STARTED:
                if (metadata.getContentItem().getType() == ContentType.DATASOURCE) {
                    sendEvent(metadata, "DatasourceRefreshStarted");
                }
                else if (metadata.getContentItem().getType() == ContentType.WORKBOOK) {
                    sendEvent(metadata, "WorkbookRefreshStarted");
                }
                break;
            case REFRESH_JOB_SUCCEEDED:
            case CREATE_JOB_SUCCEEDED:
                if (metadata.getContentItem().getType() == ContentType.DATASOURCE) {
                    sendEvent(metadata, "DatasourceRefreshSucceeded");
                }
                else if (metadata.getContentItem().getType() == ContentType.WORKBOOK) {
                    sendEvent(metadata, "WorkbookRefreshSucceeded");
                }
                else if (metadata.getContentItem().getType() == ContentType.VIRTUALCONNECTION) {
                    sendEvent(metadata, "PublishedConnectionRefreshSucceeded");
                }
                break;
            case REFRESH_JOB_FAILED:
            case CREATE_JOB_FAILED:
                if (metadata.getContentItem().getType() == ContentType.DATASOURCE) {
                    sendEvent(metadata, "DatasourceRefreshFailed");
                }
                else if (metadata.getContentItem().getType() == ContentType.WORKBOOK) {
                    sendEvent(metadata, "WorkbookRefreshFailed");
                }
                else if (metadata.getContentItem().getType() == ContentType.VIRTUALCONNECTION) {
                    sendEvent(metadata, "PublishedConnectionRefreshFailed");
                }
                break;
            default:
                // Logged at debug only, so dropped change types are silent at normal log levels.
                s_logger.debug("Unchecked action type " + metadata.getChangeEventType());
                break;
        }

    }

    /**
     * It gets site information from siteluid and then sends the event inside a single site query
     * made for that site id through the single site query handler.
     *
     * @param metadata extract change metadata
     * @param eventType type of the event that is going to sent
     */
    private void sendEvent(IExtractChangeMetadata metadata, String eventType) {
        // The site must be resolved first because the single-site query needs its numeric id. An
        // unknown luid drops the event quietly, while other exceptions propagate to the caller.
        String siteLuid = metadata.getSiteLuid();
        try {
            ISite site = m_siteService.getSiteByLuid(siteLuid);

            int siteId = site.getId();
            s_logger.debug("Site ID is found. SiteId: {}", siteId);
            // The send runs inside a single-site query for this site, so the workbook lookup it
            // may do happens in that site's scope.
            m_singleSiteQueryHandler.makeSingleSiteQuery(siteId, () -> {
                sendEventSingleSite(metadata, eventType, site);
            });

        } catch (NotFoundException ex) {
            s_logger.debug("Site ID NOT found. Site Luid: {}. Event not sent", siteLuid);
        }
    }

    /**
     * Check the messagebus feature flag, and then create event with required information and publish it to the MessageBus.
     *
     * @param metadata extract change metadata
     * @param eventType type of the event that is going to sent
     * @param site ISite model object for SiteLuid
     */
    private void sendEventSingleSite(IExtractChangeMetadata metadata, String eventType, ISite site) {
        // Logged before the flag check, so this line appears even when nothing is sent.
        s_logger.info(String.format("Firing a %s event.", eventType));

        // If no messagebus feature flag is set we are not sending any event notification
        if (!FeatureFlags.isFeatureFlagSet(m_app, "MessageBusEnabled")) {
            s_logger.warn("Messagebus feature flag is disabled. So no event notification will be sent");
            return;
        }

        ResourceChanged message = createExtractEventMessage(metadata, eventType, site);

        try {
            MessageBusClient.getInstance(ExtractsEventObserver.class.getName()).publish(TOPIC_NAME, Any.pack(message));

            s_logger.debug("Sent {} Event for content={} to the topic={}", eventType, metadata.getContentItem().getName(), TOPIC_NAME);
        } catch (Exception e) {
            s_logger.error(String.format("Error sending %s event for content=%s to the topic=%s", eventType, metadata.getContentItem().getName(),
                TOPIC_NAME), e);
        }
    }

    /**
     * Create message payload to send to the MessageBus. If event type is workbook refresh then also add WorkbookPayload into it.
     *
     * @param metadata extract change metadata
     * @param eventType type of the event that is going to sent
     * @param site ISite model object for SiteLuid
     */
    private ResourceChanged createExtractEventMessage(IExtractChangeMetadata metadata, String eventType, ISite site) {
        IContentItem contentItem = metadata.getContentItem();

        // The resource type is always "EXTRACTS". The event type name is what tells datasource,
        // workbook and published connection apart.
        TableauResourceIdentifier resourceIdentifier = TableauResourceIdentifier.newBuilder().setResourceType(RESOURCE_TYPE)
            .setResourceLuid(contentItem.getLuid()).setSiteLuid(metadata.getSiteLuid()).build();
        ResourceChanged.Builder resourceChangedMessageBuilder = ResourceChanged.newBuilder().setChangeType(ResourceChanged.ChangeType.UPDATED)
            .setResource(resourceIdentifier).setResourceFriendlyName(contentItem.getName()).setEventType(eventType);

        // We need WorkbookPayload only for WorkbookRefreshSucceeded event so for others, we don't need to add it.
        if (eventType.equals("WorkbookRefreshSucceeded")) {
            addWorkbookChangedEventPayload(metadata, resourceChangedMessageBuilder, site);
        }
        return resourceChangedMessageBuilder.build();
    }

    /**
     * Get WorkbookPayload object using workbook's owner id and repository url. And add this payload to message object.
     *
     * @param metadata extract change metadata
     * @param messageBuilder message object which has common fields of all refresh events
     * @param site ISite modal object for SiteLuid
     */
    private void addWorkbookChangedEventPayload(IExtractChangeMetadata metadata, ResourceChanged.Builder messageBuilder, ISite site) {
        // A workbook that cannot be found leaves the message without a payload; the event is still
        // sent.
        IWorkbook workbook = getWorkbookbyLuid(site, metadata.getContentItem().getLuid());
        if (workbook == null) {
            return;
        }
        WorkbookPayload.Builder workbookPayloadBuilder =
            WorkbookPayload.newBuilder().setOwnerId(workbook.getOwnerId()).setRepositoryUrl(workbook.getRepositoryUrl());

        WorkbookChangedEventPayload.Builder payloadBuilder = WorkbookChangedEventPayload.newBuilder().setWorkbook(workbookPayloadBuilder.build());

        messageBuilder.setPayload(Any.pack(payloadBuilder.build()));
    }

    /**
     * Get workbook model object with luid.
     *
     * @param site ISite modal object for SiteLuid
     * @param workbookLuid workbook luid
     */
    private IWorkbook getWorkbookbyLuid(ISite site, String workbookLuid) {
        s_logger.debug("Searching for the Workbook with given  Luid: {}", workbookLuid);
        IWorkbook workbook = null;
        try {
            // The lookup runs as the site's service process user, not as whoever triggered the
            // job.
            IAuthenticatedUser user = m_authorizationService.getAuthenticatedServiceProcessUser(site.getId());
            workbook = m_workbookService.getWorkbookByLuid(user, workbookLuid);
            s_logger.debug("Workbook is found with given Workbook Luid: {}", workbook.getLuid());
        } catch (NotFoundException ex) {
            // Returning null here is what tells the caller to skip the payload.
            s_logger.debug("Workbook NOT found. Workbook Luid: {}", workbookLuid);
        }
        return workbook;
    }
}
