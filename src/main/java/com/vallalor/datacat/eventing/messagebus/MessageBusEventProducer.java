/*
 * Turns message-bus messages for one topic into ingestion events and deletes each message from the
 * bus once it needs no further work. prepare() subscribes the topic and scaling group and
 * registers acknowledgeMessage as an ingestion-completion observer. next() then pulls one buffered
 * message from BatchOfMessages and works out its content type, site and change type. It returns an
 * IngestorEvent that carries the message id and topic. Messages that are rejected are deleted at
 * once, except those with an unrecognised change type. Accepted messages are deleted only when the
 * completion observer reports an event from the same topic. The health throughput is the count of
 * events returned since the last report.
 */
package com.vallalor.datacat.eventing.messagebus;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Strings;
import com.google.protobuf.Any;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Timestamp;
import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.datacat.commons.blocklist.IBlockListHandler;
import com.vallalor.datacat.commons.caching.ISiteCache;
import com.vallalor.datacat.commons.healthcheck.AtomicHealthCounter;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObserverType;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObservers;
import com.vallalor.datacat.commons.healthcheck.IHealthCheckHandler;
import com.vallalor.datacat.commons.providerconfig.ConfiguredContentTypes;
import com.vallalor.datacat.commons.providerconfig.IConfiguredContentTypes;
import com.vallalor.datacat.commons.scope.ScopeHelper;
import com.vallalor.datacat.eventing.availability.IIngestionAvailabilityChecker;
import com.vallalor.datacat.eventing.backfill.ContentTypeBackfillStateManager;
import com.vallalor.datacat.eventing.backfill.IBackfillGranularityExtractor;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.events.EventProducer;
import com.vallalor.datacat.eventing.events.IngestorEvent;
import com.vallalor.datacat.eventing.events.ProviderEvent;
import com.vallalor.datacat.eventing.ingestion.IngestionCompletionObservers;
import com.vallalor.datacat.eventing.ingestion.IngestionStatus;
import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;
import com.vallalor.datasourcemodel.event.v1.DataSourceModelEventMessage;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.messagebus.envelope.v1.Envelope;
import com.vallalor.messagebus.permissionchanged.v1.PermissionChanged;
import com.vallalor.messagebus.resourcechanged.v1.ResourceChanged;
import com.vallalor.messagebus.service.v2.Message;

import java.lang.reflect.Type;
import java.time.Instant;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.Data;

import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageBusEventProducer implements IPipelineProducer<IngestorEvent>, IHealthCheckHandler {
    /**
     * find() is used rather than matches(), so this may appear anywhere in the URI. For
     * "x/sites/12/datasources/345", group 1 gives site "12" and group 2 gives content "345".
     */
    private static final Pattern URI_PATTERN = Pattern.compile("sites/(\\d+)/datasources/(\\d+)");

    private static final Logger LOGGER = LoggerFactory.getLogger(MessageBusEventProducer.class);

    private final IConfiguredContentTypes configuredContentTypes;
    private final String contentProviderServiceName;
    private final IMessageBusClient messageBusClient;
    private final String topicName;
    private final String scalingGroupName;
    private final IngestionCompletionObservers ingestionCompletionObservers;
    private final IIngestionAvailabilityChecker ingestionAvailabilityChecker;
    private final ScopeHelper scopeHelper;
    private final EventingPipelineProperties eventingPipelineProperties;
    private final ContentTypeBackfillStateManager contentTypeBackfillStateManager;
    private final IBackfillGranularityExtractor backfillGranularityExtractor;
    private final ISiteCache siteCache;
    private final IBlockListHandler blockListHandler;
    /**
     * Buffers messages fetched page by page at the configured poll interval. next() reads from it,
     * and completeMessageProcessedAcknowledgement reports each finished id back to it.
     */
    @VisibleForTesting final BatchOfMessages batchOfMessages;
    /**
     * Makes prepare() wait 30 seconds between failed subscribe attempts.
     */
    private final RetryPolicy subscribeRetryPolicy = new RetryPolicy()
        .withDelay(30, TimeUnit.SECONDS);
    /**
     * Incremented once per event returned by next(), then read and reset by each
     * getHealthCheckThroughput() call.
     */
    private AtomicHealthCounter healthCounter;

    public MessageBusEventProducer(IMessageBusClient messageBusClient,
                                   IConfiguredContentTypes configuredContentTypes,
                                   String contentProviderServiceName,
                                   String topicName,
                                   String scalingGroupName,
                                   IngestionCompletionObservers ingestionCompletionObservers,
                                   IIngestionAvailabilityChecker ingestionAvailabilityChecker,
                                   ScopeHelper scopeHelper,
                                   EventingPipelineProperties eventingPipelineProperties,
                                   ContentTypeBackfillStateManager contentTypeBackfillStateManager,
                                   IBackfillGranularityExtractor backfillGranularityExtractor,
                                   ISiteCache siteCache,
                                   IBlockListHandler blockListHandler,
                                   LeaderAwareExecutor leaderAwareExecutor,
                                   HealthCheckObservers healthCheckObservers) {
        this.healthCounter = new AtomicHealthCounter();
        this.messageBusClient = messageBusClient;
        this.configuredContentTypes = configuredContentTypes;
        this.contentProviderServiceName = contentProviderServiceName;
        this.topicName = topicName;
        this.scalingGroupName = scalingGroupName;
        this.ingestionCompletionObservers = ingestionCompletionObservers;
        this.ingestionAvailabilityChecker = ingestionAvailabilityChecker;
        this.scopeHelper = scopeHelper;
        this.eventingPipelineProperties = eventingPipelineProperties;
        this.contentTypeBackfillStateManager = contentTypeBackfillStateManager;
        this.backfillGranularityExtractor = backfillGranularityExtractor;
        this.siteCache = siteCache;
        this.blockListHandler = blockListHandler;
        // Registers this producer as a leader-type health-check handler. This is what makes
        // getHealthCheckId and getHealthCheckThroughput get polled.
        healthCheckObservers.addObserver(this, HealthCheckObserverType.LEADER);

        batchOfMessages = new BatchOfMessages(topicName, scalingGroupName,
            eventingPipelineProperties.getMessageBusGetMessagesPageSize(),
            messageBusClient, leaderAwareExecutor, eventingPipelineProperties.getMessageBusPollInterval());
    }

    @Override
    public void prepare() {
        // The whole block is retried, so the observer is registered only after subscribe has
        // succeeded. The observer key includes the topic, so producers for different topics
        // register under distinct keys.
        Failsafe.with(subscribeRetryPolicy)
            .onFailedAttempt(t -> LOGGER.error(String.format("Topic [%s]: Error preparing producer.", topicName), t))
            .run(() -> {
                LOGGER.info("Topic [{}]: Preparing producer", topicName);
                messageBusClient.subscribe(topicName, scalingGroupName);
                ingestionCompletionObservers.addObserver(MessageBusEventProducer.class.getName() + "-" + topicName, this::acknowledgeMessage);
                LOGGER.info("Topic [{}]: Successfully prepared producer", topicName);
            });
    }

    @Override
    public void cleanUp() {
        // Only unsubscribes. The completion observer added in prepare() is left registered.
        messageBusClient.unsubscribe(topicName, scalingGroupName);
    }

    @Override
    public IngestorEvent next() {
        // Null means the batch has nothing to hand out right now, and the caller gets null too.
        Message message = batchOfMessages.getNextMessage();

        if(message == null) {
            // Nothing available
            return null;
        }

        // An unparsable message is deleted using the raw message id, so it is not delivered again.
        MessageData messageData = parseMessage(message);
        if(messageData == null) {
            // The message could not be parsed. Simply acknowledge the message
            completeMessageProcessedAcknowledgement(topicName, message.getMessageId());
            return null;
        }

        String messageId = messageData.getMessageId();
        String contentTypeInMessage = messageData.getContentType();
        // Maps the type string from the message onto a configured content type. Null means the
        // type is not configured for ingestion.
        String configuredContentType = configuredContentTypes.getMatchingContentType(contentTypeInMessage);
        if(configuredContentType == null) {
            LOGGER.error("Topic [{}]: Message with unknown content type [{}] received. Ignoring.", topicName, contentTypeInMessage);
            completeMessageProcessedAcknowledgement(topicName, messageId);
            return null;
        }

        // The URI content type becomes the middle path segment of contentUri. A null or empty
        // value would produce an unusable URI, so such messages are dropped.
        String uriContentType = ConfiguredContentTypes.getUriContentType(configuredContentType);
        if(Strings.isNullOrEmpty(uriContentType)) {
            LOGGER.error("Topic [{}]: Message with invalid content type [{}] received. Ignoring.", topicName, configuredContentType);
            completeMessageProcessedAcknowledgement(topicName, messageId);
            return null;
        }

        String contentIdentifier = messageData.getContentIdentifier();
        String siteIdentifier = messageData.getSiteIdentifier();
        SiteOuterClass.Site site;
        // Resource and permission messages carry a site LUID. Datasource-model messages carry the
        // numeric site id parsed from their URI, so the cache lookup differs.
        if (messageData.isContentIdContainsLuid()) {
            site = siteCache.getOrFetchSiteByLuid(siteIdentifier);
        } else {
            site = siteCache.getOrFetchSiteByVizportalId(siteIdentifier);
        }

        if(site == null) {
            LOGGER.error("Topic [{}]: Unknown site identifier [{}]. Ignoring.", topicName, siteIdentifier);
            completeMessageProcessedAcknowledgement(topicName, messageId);
            return null;
        }

        String siteUri = site.getUri();
        // The URI is built from the identifier found in the message, not from the site's URI. For
        // site "12", URI type T and content "345", the result is "sites/12/T/345".
        String contentUri = String.format("sites/%s/%s/%s", siteIdentifier, uriContentType, contentIdentifier);

        // Skip the event if the site is disabled for ingestion, the event
        // can be swallowed, or the content is blocked for ingestion.
        boolean siteDisabledForIngestion = EventProducer.isSiteDisabledForIngestion(siteUri, eventingPipelineProperties,
            ingestionAvailabilityChecker, scopeHelper);
        // All three flags are computed before the check, so the log line below reports each one
        // even when an earlier flag already decides the skip.
        boolean canSwallowEvent = EventProducer.canSwallowEvent(siteUri, configuredContentType, eventingPipelineProperties,
            contentTypeBackfillStateManager, backfillGranularityExtractor);
        boolean contentBlockedForIngestion = blockListHandler.contains(contentUri);
        // A skipped message is deleted from the bus, so it will not be offered again.
        if(siteDisabledForIngestion || canSwallowEvent || contentBlockedForIngestion) {
            LOGGER.info("Topic [{}]: contentId[{}] siteDisabled[{}] swallowEvent[{}] contentBlocked[{}]. Skipping ingestion.",
                topicName, contentUri, siteDisabledForIngestion, canSwallowEvent, contentBlockedForIngestion);
            completeMessageProcessedAcknowledgement(topicName, messageId);
            return null;
        }

        LOGGER.debug("Topic [{}]: Processing message for content type [{}]", topicName, configuredContentType);
        IngestorEvent.Type ingestorEventType;
        // Creation and update both become UPDATE, and only deletion becomes DELETE. Any other
        // change type falls to the default case without being deleted.
        switch(messageData.getResourceChangeType()) {
            case CREATED:
            case UPDATED:
                ingestorEventType = IngestorEvent.Type.UPDATE;
                break;

            case DELETED:
                ingestorEventType = IngestorEvent.Type.DELETE;
                break;

            default:
                // We will not acknowledge this message. Simply return null
                LOGGER.warn("Topic [{}]: Received unknown event type [{}]. Ignoring.",
                    topicName, messageData.getResourceChangeType());
                return null;
        }

        // Counts only events actually returned. Skipped or rejected messages do not raise
        // throughput.
        healthCounter.increment();

        // The event time is the envelope's creation time, rebuilt from its seconds and nanos.
        // MessageBusMessageInfo keeps the id and topic so acknowledgeMessage can later delete the
        // right message.
        return new IngestorEvent(configuredContentType, contentUri, ingestorEventType, contentProviderServiceName,
            Instant.ofEpochSecond(messageData.getMessageCreatedTime().getSeconds(), messageData.getMessageCreatedTime().getNanos()),
            messageData.isContentIdContainsLuid(), siteUri, new MessageBusMessageInfo(messageId, topicName));
    }

    @Override
    public Type getOutputType() {
        return IngestorEvent.class;
    }

    /**
     * Called for every completed provider event. The ingestion status is not consulted, so the
     * message is deleted whatever the outcome.
     */
    private void acknowledgeMessage(ProviderEvent providerEvent, IngestionStatus ingestionStatus) {
        if(providerEvent == null || providerEvent.getIngestorEvent() == null) {
            // We don't have any messageBusMessage here to acknowledge
            return;
        }

        MessageBusMessageInfo messageBusMessageInfo = providerEvent.getIngestorEvent().getMessageBusMessageInfo();
        // Events whose message came from another topic are ignored, because each producer deletes
        // only on its own topic.
        if(messageBusMessageInfo != null && messageBusMessageInfo.getTopicName().equals(topicName)) {
            completeMessageProcessedAcknowledgement(messageBusMessageInfo.getTopicName(), messageBusMessageInfo.getMessageId());
        }
    }

    /**
     * Deletes on the bus first, then tells the batch that processing of this id has ended. Every
     * rejection path and the completion observer go through here.
     */
    private void completeMessageProcessedAcknowledgement(String topicName, String messageId) {
        messageBusClient.deleteMessage(topicName, scalingGroupName, messageId);
        batchOfMessages.onCompletedMessageProcessing(messageId);
    }

    @VisibleForTesting
    MessageData parseMessage(Message message) {
        // Without an id the message cannot be deleted or tracked, so it is rejected before
        // unpacking.
        if(message == null || Strings.isNullOrEmpty(message.getMessageId())) {
            LOGGER.error("Topic [{}]: Message received without messageId. Ignoring.", topicName);
            return null;
        }

        // The content of a MessageBus message can be a ResourceChanged, a PermissionChanged or a
        // DataSourceModelEventMessage. The actual content is wrapped in an Envelope object.
        String contentIdentifier;
        String siteIdentifier;
        ResourceChanged.ChangeType resourceChangeType;
        String contentType;
        Timestamp messageCreatedTime;
        // Defaults to true because two of the three payload kinds carry LUIDs. Only the
        // datasource-model branch clears it.
        boolean isContentIdContainsLuid = true;
        try {
            // Throws InvalidProtocolBufferException if the content is not an Envelope. The catch
            // below turns that into a null result.
            Envelope envelope = message.getContent().unpack(Envelope.class);
            Any payload = envelope.getPayload();
            // Any.is compares the payload's type URL, so at most one branch applies.
            if(payload.is(ResourceChanged.class)) {
                ResourceChanged resourceChangedMessage = payload.unpack(ResourceChanged.class);

                contentIdentifier = resourceChangedMessage.getResource().getResourceLuid();
                siteIdentifier = resourceChangedMessage.getResource().getSiteLuid();
                contentType = resourceChangedMessage.getResource().getResourceType();
                resourceChangeType = resourceChangedMessage.getChangeType();
            }
            else if(payload.is(PermissionChanged.class)) {
                PermissionChanged permissionChanged = payload.unpack(PermissionChanged.class);

                contentIdentifier = permissionChanged.getResource().getResourceLuid();
                siteIdentifier = permissionChanged.getResource().getSiteLuid();
                contentType = permissionChanged.getResource().getResourceType();
                // A permission change has no change type of its own and is always treated as an
                // update.
                resourceChangeType = ResourceChanged.ChangeType.UPDATED;

            } else if(payload.is(DataSourceModelEventMessage.class)) {
                isContentIdContainsLuid = false;

                // Null when the event holds neither drill-path nor field-metadata updates. Other
                // datasource-model events are treated as unsupported.
                String datasourceUri = getDatasourceUriForDataSourceModelEventMessage(payload);
                if (datasourceUri == null) {
                    LOGGER.info("Topic [{}]: Message received with unsupported payload of type [{}]. Ignoring",
                        topicName, payload.getTypeUrl());
                    return null;
                }

                Matcher datasourceUriMatcher = URI_PATTERN.matcher(datasourceUri);
                // A URI without the sites/N/datasources/M shape yields no identifiers, so the
                // message is rejected.
                boolean isMatch = datasourceUriMatcher.find();
                if (!isMatch) {
                    LOGGER.warn("Topic [{}]: Invalid datasource uri [{}] during message bus parsing. Ignoring", topicName, datasourceUri);
                    return null;
                }

                siteIdentifier = datasourceUriMatcher.group(1);
                contentIdentifier = datasourceUriMatcher.group(2);
                resourceChangeType = ResourceChanged.ChangeType.UPDATED;
                // Every datasource-model message is mapped to this one content type string.
                contentType = "PublishedDatasource"; // TODO: Use content type provider here instead of hard-coded string

            } else {
                LOGGER.error("Topic [{}]: Message received with unsupported payload of type [{}]. Ignoring",
                    topicName, payload.getTypeUrl());
                return null;
            }

            // Read only after a supported payload was decoded, since each unsupported branch has
            // already returned.
            messageCreatedTime = envelope.getCreateTime();
        }
        catch(Exception e) {
            LOGGER.error(String.format("Topic [%s]: Message received that cannot be parsed. Ignoring.", topicName), e);
            return null;
        }

        // Unset protobuf string fields read as empty, so missing resource fields are caught here
        // rather than by null checks.
        if(Strings.isNullOrEmpty(siteIdentifier) || Strings.isNullOrEmpty(contentIdentifier) || Strings.isNullOrEmpty(contentType)) {
            LOGGER.error("Topic [{}]: Message received with invalid resource. Ignoring.", topicName);
            return null;
        }

        // UNKNOWN is rejected here, so next() only switches on other values.
        if(resourceChangeType == ResourceChanged.ChangeType.UNKNOWN) {
            LOGGER.error("Topic [{}]: Message received without resource change type. Ignoring.", topicName);
            return null;
        }

        if(messageCreatedTime == null) {
            LOGGER.error("Topic [{}]: Message received without message creation time. Ignoring.", topicName);
            return null;
        }

        return new MessageData(message.getMessageId(), contentIdentifier, siteIdentifier, contentType, resourceChangeType,
            messageCreatedTime, isContentIdContainsLuid);

    }

    /**
     * Declares the unpack exception so parseMessage's catch handles it.
     */
    private String getDatasourceUriForDataSourceModelEventMessage(Any payload) throws InvalidProtocolBufferException {
        DataSourceModelEventMessage dataSourceModelEventMessage =
            payload.unpack(DataSourceModelEventMessage.class);

        String datasourceUri = null;
        if (dataSourceModelEventMessage.hasDrillPathMetadataUpdated()) {
            DataSourceModelEventMessage.DrillPathMetadataUpdated drillPathMetadataUpdated =
                dataSourceModelEventMessage.getDrillPathMetadataUpdated();
            datasourceUri = drillPathMetadataUpdated.getDatasourceUri();
        }
        // Checked second, so when both sub-messages are set the field-metadata URI overwrites the
        // drill-path one.
        if (dataSourceModelEventMessage.hasFieldMetadataUpdated()) {
            DataSourceModelEventMessage.DataSourceFieldMetadataUpdated fieldMetadataUpdated =
                dataSourceModelEventMessage.getFieldMetadataUpdated();
            datasourceUri = fieldMetadataUpdated.getDatasourceUri();
        }
        return datasourceUri;
    }

    @Override
    public String getHealthCheckId() {
        // Keyed by topic, for example "MessageBusEventProducer_orders" for topic "orders", so each
        // topic's producer reports separately.
        return this.getClass().getSimpleName() + "_" + topicName;
    }

    @Override
    public int getHealthCheckThroughput() {
        // Reading resets the counter, so each report covers only the events since the previous
        // call. report.durationMillis gives that span.
        AtomicHealthCounter.Report report = healthCounter.getReportAndResetCounter();
        int throughput = (int) report.counter;
        // Report dormant throughput when there are no messages to process.
        if (!batchOfMessages.hasMessages() && throughput == 0) {
            throughput = eventingPipelineProperties.getCommonConfiguration().getHealthCheckDormantThroughput();
        }
        LOGGER.info("Reporting health check throughput of {} for producer {} and metadata key {} since last {} ms.",
            throughput, this.getClass().getSimpleName(), topicName, report.durationMillis);

        return throughput;
    }

    @Data
    @VisibleForTesting
    class MessageData {
        private final String messageId;
        private final String contentIdentifier;
        private final String siteIdentifier;
        private final String contentType;
        private final ResourceChanged.ChangeType resourceChangeType;
        private final Timestamp messageCreatedTime;
        private final boolean contentIdContainsLuid;
    }
}
