/*
 * Builds the ingestion producers from the content service configurations: event producers per
 * database-trigger event type, message bus producers per configured topic, and backfill producers
 * linked through a dependency handler and watched by a backfill observable. Each build method
 * reads the configs fresh from the supplier and skips configs that require the DM license when the
 * on-prem license check finds the bundle missing. Event and message bus sources can also be
 * switched off one at a time through property flags. Deployment-wide and per-site backfill
 * producers come from one private method, which picks the producer class by whether a site URI is
 * given.
 */
package com.vallalor.datacat.eventing.producers;

import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.datacat.commons.blocklist.IBlockListHandler;
import com.vallalor.datacat.commons.caching.ISiteCache;
import com.vallalor.datacat.commons.client.LicenseServiceClient;
import com.vallalor.datacat.commons.events.EventMetadataStorage;
import com.vallalor.datacat.commons.healthcheck.HealthCheckObservers;
import com.vallalor.datacat.commons.metadata.BackfillCompleteObserver;
import com.vallalor.datacat.commons.metadata.BackfillMetadataStorage;
import com.vallalor.datacat.commons.providerconfig.ContentServiceConfiguration;
import com.vallalor.datacat.commons.providerconfig.IConfiguredContentTypes;
import com.vallalor.datacat.commons.providerconfig.IContentServiceConfigurationSupplier;
import com.vallalor.datacat.commons.providerconfig.MessageBusTopicConfiguration;
import com.vallalor.datacat.commons.scope.ScopeHelper;
import com.vallalor.datacat.eventing.availability.IIngestionAvailabilityChecker;
import com.vallalor.datacat.eventing.backfill.AsyncBackfillState;
import com.vallalor.datacat.eventing.backfill.BackfillDependencyHandler;
import com.vallalor.datacat.eventing.backfill.BackfillObservable;
import com.vallalor.datacat.eventing.backfill.BackfillProducer;
import com.vallalor.datacat.eventing.backfill.ContentTypeBackfillStateManager;
import com.vallalor.datacat.eventing.backfill.IBackfillGranularityExtractor;
import com.vallalor.datacat.eventing.backfill.SiteAwareBackfillProducer;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.events.EventProducer;
import com.vallalor.datacat.eventing.grcp.client.ContentEventServiceClient;
import com.vallalor.datacat.eventing.grcp.client.ContentEventServiceClientFactory;
import com.vallalor.datacat.eventing.ingestion.IngestionCompletionObservers;
import com.vallalor.datacat.eventing.messagebus.IMessageBusClient;
import com.vallalor.datacat.eventing.messagebus.MessageBusEventProducer;
import com.vallalor.datacat.eventing.shortcuts.ShortcutBackfillFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.env.PropertyResolver;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * Spring singleton that keeps no per-build state, so every build call creates new producer
 * instances that share the same injected collaborators.
 */
@Component
@Slf4j
public class PipelineProducerBuilder {
    /**
     * Key format for switching off one database-trigger event type of one service; the first
     * argument is the service name and the second the event type, so service "docs" with type
     * "FILE" gives relationship.providers.docs.databaseTriggerEvents.FILE.disabled.
     */
    public static final String DATABASE_TRIGGER_EVENTS_SOURCE_DISABLED_FLAG_FORMAT =
            "relationship.providers.%s.databaseTriggerEvents.%s.disabled";
    /**
     * The second argument here is the whole MessageBusTopicConfiguration object rather than a
     * topic name, so the key text is whatever String.format produces from that object's string
     * form.
     */
    public static final String MESSAGEBUS_EVENTS_SOURCE_DISABLED_FLAG_FORMAT =
            "relationship.providers.%s.messageBusEvents.%s.disabled";

    private final IContentServiceConfigurationSupplier contentServiceConfigurationSupplier;
    private final ContentEventServiceClientFactory contentEventServiceClientFactory;
    private final IMessageBusClient messageBusClient;
    private final EventMetadataStorage eventMetadataStorage;
    private final BackfillMetadataStorage backfillMetadataStorage;
    private final AsyncBackfillState asyncBackfillState;
    /**
     * Used only by the backfill observable, not by the event or message bus producers.
     */
    private final LeaderAwareExecutor sharedLeaderExecutor;
    private final ShortcutBackfillFactory shortcutBackfillerFactory;
    private final EventingPipelineProperties eventingPipelineProperties;
    private final BackfillCompleteObserver backfillCompleteObserver;
    private final IIngestionAvailabilityChecker ingestionAvailabilityChecker;
    private final ScopeHelper scopeHelper;
    private final IngestionCompletionObservers ingestionCompletionObservers;
    private final HealthCheckObservers healthCheckObservers;
    private final PropertyResolver propertyResolver;
    private final ContentTypeBackfillStateManager contentTypeBackfillStateManager;
    private final IBackfillGranularityExtractor backfillGranularityExtractor;
    private final IConfiguredContentTypes configuredContentTypes;
    private final ISiteCache siteCache;
    private final IBlockListHandler blockListHandler;
    /**
     * Handed to every message bus producer, while the next executor goes to every event producer;
     * the qualifiers keep the three LeaderAwareExecutor beans apart.
     */
    private final LeaderAwareExecutor messageBusProducerRequestExecutor;
    private final LeaderAwareExecutor eventProducerRequestExecutor;
    private final LicenseServiceClient licenseServiceClient;

    /**
     * The three LeaderAwareExecutor parameters share one type, so Spring picks each by its
     * qualifier name; swapping qualifiers would quietly route work to the wrong executor.
     */
    @Autowired
    public PipelineProducerBuilder(
            IContentServiceConfigurationSupplier contentServiceConfigurationSupplier,
            ContentEventServiceClientFactory contentEventServiceClientFactory,
            IMessageBusClient messageBusClient,
            EventMetadataStorage eventMetadataStorage,
            BackfillMetadataStorage backfillMetadataStorage,
            AsyncBackfillState asyncBackfillState,
            @Qualifier("ingestor-shared-leader-executor") LeaderAwareExecutor sharedLeaderExecutor,
            ShortcutBackfillFactory shortcutBackfillerFactory,
            EventingPipelineProperties eventingPipelineProperties,
            BackfillCompleteObserver backfillCompleteObserver,
            IIngestionAvailabilityChecker ingestionAvailabilityChecker,
            ScopeHelper scopeHelper,
            IngestionCompletionObservers ingestionCompletionObservers,
            PropertyResolver propertyResolver,
            ContentTypeBackfillStateManager contentTypeBackfillStateManager,
            IBackfillGranularityExtractor backfillGranularityExtractor,
            IConfiguredContentTypes configuredContentTypes,
            ISiteCache siteCache,
            IBlockListHandler blockListHandler,
            HealthCheckObservers healthCheckObservers,
            LicenseServiceClient licenseServiceClient,
            @Qualifier("ingestor-messagebus-producer-request-executor") LeaderAwareExecutor messageBusProducerRequestExecutor,
            @Qualifier("ingestor-event-producer-request-executor") LeaderAwareExecutor eventProducerRequestExecutor) {
        this.contentServiceConfigurationSupplier = contentServiceConfigurationSupplier;
        this.contentEventServiceClientFactory = contentEventServiceClientFactory;
        this.messageBusClient = messageBusClient;
        this.eventMetadataStorage = eventMetadataStorage;
        this.backfillMetadataStorage = backfillMetadataStorage;
        this.asyncBackfillState = asyncBackfillState;
        this.sharedLeaderExecutor = sharedLeaderExecutor;
        this.shortcutBackfillerFactory = shortcutBackfillerFactory;
        this.eventingPipelineProperties = eventingPipelineProperties;
        this.backfillCompleteObserver = backfillCompleteObserver;
        this.ingestionAvailabilityChecker = ingestionAvailabilityChecker;
        this.scopeHelper = scopeHelper;
        this.ingestionCompletionObservers = ingestionCompletionObservers;
        this.propertyResolver = propertyResolver;
        this.contentTypeBackfillStateManager = contentTypeBackfillStateManager;
        this.backfillGranularityExtractor = backfillGranularityExtractor;
        this.configuredContentTypes = configuredContentTypes;
        this.siteCache = siteCache;
        this.blockListHandler = blockListHandler;
        this.healthCheckObservers = healthCheckObservers;
        this.messageBusProducerRequestExecutor = messageBusProducerRequestExecutor;
        this.licenseServiceClient = licenseServiceClient;
        this.eventProducerRequestExecutor = eventProducerRequestExecutor;
    }

    /**
     * Passing a null site URI makes the internal builder create plain BackfillProducer instances
     * and a deployment-wide observable.
     */
    public ProducersAndObservable buildBackFillProducers(boolean isOnPrem) {
        return buildBackfillProducersInternal(null, isOnPrem);
    }

    /**
     * Produces one EventProducer for each enabled pair of config and event type; all event types
     * of one config share one service client.
     */
    public List<EventProducer> buildEventProducers(boolean isOnPrem) {
        List<EventProducer> eventProducers = new ArrayList<>();

        boolean dmLicenseCheckEnabled = eventingPipelineProperties
                .getCommonConfiguration()
                .isDmLicenseCheckEnabled();

        List<ContentServiceConfiguration> configs = contentServiceConfigurationSupplier.getConfigs();

        // The license service is queried only when the check is enabled and the deployment is
        // on-prem, because the && chain stops early; with the check on, on-prem, and no bundle,
        // every config flagged as requiring the DM license is skipped.
        boolean isDMSkuDisabled = dmLicenseCheckEnabled && isOnPrem && !licenseServiceClient.hasDataManagementBundle();
        for (ContentServiceConfiguration config : configs) {
            if (isDMSkuDisabled && config.isRequiresDMLicense()) {
                continue;
            }
            // A null or empty event type list falls back to the update types; a config with
            // neither is skipped before any client is created for it.
            List<String> contentEventTypes = config.getContentEventTypes();
            if (CollectionUtils.isEmpty(contentEventTypes)) {
                contentEventTypes = config.getContentUpdateTypes();
                if (CollectionUtils.isEmpty(contentEventTypes)) {
                    continue;
                }
            }

            // Created before the per-type flag checks, so a client exists even when every event
            // type of the config turns out to be disabled.
            ContentEventServiceClient eventServiceClient = contentEventServiceClientFactory.create(config);

            for (String eventType : contentEventTypes) {
                // A missing flag leaves the source enabled; only an explicit true skips this event
                // type.
                if (isEventsSourceDisabled(
                        DATABASE_TRIGGER_EVENTS_SOURCE_DISABLED_FLAG_FORMAT,
                        config.getServiceName(),
                        eventType)
                ) {
                    continue;
                }

                EventProducer eventProducer = new EventProducer(
                        eventServiceClient,
                        eventMetadataStorage,
                        eventType,
                        asyncBackfillState,
                        ingestionAvailabilityChecker,
                        scopeHelper,
                        eventingPipelineProperties,
                        contentTypeBackfillStateManager,
                        backfillGranularityExtractor,
                        blockListHandler,
                        healthCheckObservers,
                        eventProducerRequestExecutor);

                eventProducers.add(eventProducer);
            }
        }

        return eventProducers;
    }

    /**
     * Produces one MessageBusEventProducer per enabled topic of each licensed config; unlike event
     * producers, there is no fallback list when topics are absent.
     */
    public List<MessageBusEventProducer> buildMessageBusProducers(boolean isOnPrem) {
        List<MessageBusEventProducer> producers = new ArrayList<>();

        boolean dmLicenseCheckEnabled = eventingPipelineProperties
                .getCommonConfiguration()
                .isDmLicenseCheckEnabled();

        List<ContentServiceConfiguration> configs = contentServiceConfigurationSupplier.getConfigs();

        boolean isDMSkuDisabled = dmLicenseCheckEnabled && isOnPrem && !licenseServiceClient.hasDataManagementBundle();
        for (ContentServiceConfiguration config : configs) {
            if (isDMSkuDisabled && config.isRequiresDMLicense()) {
                continue;
            }
            List<MessageBusTopicConfiguration> topics = config.getMessageBusTopics();
            if (CollectionUtils.isEmpty(topics)) {
                continue;
            }

            for (MessageBusTopicConfiguration topic : topics) {
                // The topic object itself fills the second placeholder of the key format.
                if (isEventsSourceDisabled(MESSAGEBUS_EVENTS_SOURCE_DISABLED_FLAG_FORMAT,
                        config.getServiceName(),
                        topic)
                ) {
                    continue;
                }

                // The producer receives the topic name and scaling group name separately, plus the
                // service name, and does not get the topic configuration object.
                producers.add(new MessageBusEventProducer(
                        messageBusClient,
                        configuredContentTypes,
                        config.getServiceName(),
                        topic.getTopicName(),
                        topic.getScalingGroupName(),
                        ingestionCompletionObservers,
                        ingestionAvailabilityChecker,
                        scopeHelper,
                        eventingPipelineProperties,
                        contentTypeBackfillStateManager,
                        backfillGranularityExtractor,
                        siteCache,
                        blockListHandler,
                        messageBusProducerRequestExecutor,
                        healthCheckObservers));
            }
        }

        return producers;
    }

    /**
     * Formats the key, then reads it as a Boolean through the property resolver. An absent
     * property yields null, which counts as enabled, so only a value that resolves to true
     * disables the source.
     */
    private boolean isEventsSourceDisabled(String flagFormat, Object... arguments) {
        String key = String.format(flagFormat, arguments);
        Boolean isDisabled = propertyResolver.getProperty(key, Boolean.class);

        return isDisabled != null && isDisabled;
    }

    /**
     * Needs a non-null site URI. With null, the internal builder creates plain BackfillProducer
     * instances and the cast throws ClassCastException. The observable built alongside the
     * producers is dropped here, so this path attaches no observers that a caller can reach.
     */
    public List<SiteAwareBackfillProducer> buildSiteAwareBackfillProducers(String siteUri, boolean isOnPrem) {
        return buildBackfillProducersInternal(siteUri, isOnPrem).getProducers()
                .stream()
                .map(SiteAwareBackfillProducer.class::cast)
                .collect(Collectors.toList());
    }

    /**
     * Shared by the deployment-wide and per-site paths; the site URI chooses the producer class
     * and is also given to the observable and the shortcut factory.
     */
    private ProducersAndObservable buildBackfillProducersInternal(String siteUri, boolean isOnPrem) {

        List<ContentServiceConfiguration> configs = contentServiceConfigurationSupplier.getConfigs();
        boolean dmLicenseCheckEnabled = eventingPipelineProperties
                .getCommonConfiguration()
                .isDmLicenseCheckEnabled();
        boolean isDMSkuDisabled = dmLicenseCheckEnabled && isOnPrem && !licenseServiceClient.hasDataManagementBundle();

        // One handler per build collects the producers of all configs, so a dependency can name an
        // event type from another service.
        BackfillDependencyHandler backfillDependencyHandler = new BackfillDependencyHandler();
        for (ContentServiceConfiguration config : configs) {
            if (isDMSkuDisabled && config.isRequiresDMLicense()) {
                continue;
            }
            // Unlike event producers, which fall back to update types, backfill falls back to the
            // backfill-specific types.
            List<String> contentEventTypes = config.getContentEventTypes();
            if (CollectionUtils.isEmpty(contentEventTypes)) {
                // Fall back to the backfill-specific content type list.
                contentEventTypes = config.getContentBackfillTypes();
                if (CollectionUtils.isEmpty(contentEventTypes)) {
                    continue;
                }
            }

            // A null dependency list stays null rather than becoming an empty set, so the handler
            // receives that difference; otherwise one copied set is shared by every producer of
            // this config.
            Set<String> backfillDependencies = config.getBackfillEventTypeDependencies() == null
                    ? null
                    : new HashSet<>(config.getBackfillEventTypeDependencies());

            ContentEventServiceClient contentEventServiceClient = contentEventServiceClientFactory.create(config);
            for (String eventType : contentEventTypes) {
                // A null site URI gives a plain BackfillProducer; any other value gives a
                // SiteAwareBackfillProducer bound to that site. Both get the same collaborators,
                // so changes to one argument list usually belong in the other as well.
                BackfillProducer backfillProducer = siteUri == null
                        ? new BackfillProducer(
                                contentEventServiceClient,
                                backfillMetadataStorage,
                                asyncBackfillState,
                                eventType,
                                backfillDependencyHandler,
                                eventingPipelineProperties,
                                ingestionCompletionObservers,
                                contentTypeBackfillStateManager,
                                siteCache,
                                blockListHandler,
                                healthCheckObservers)
                        : new SiteAwareBackfillProducer(
                                contentEventServiceClient,
                                backfillMetadataStorage,
                                asyncBackfillState,
                                eventType,
                                siteUri,
                                backfillDependencyHandler,
                                eventingPipelineProperties,
                                ingestionCompletionObservers,
                                contentTypeBackfillStateManager,
                                siteCache,
                                blockListHandler,
                                healthCheckObservers);

                // Producers are gathered only through the handler; no local list is kept, so a
                // producer that is not registered would be missing from the result.
                backfillDependencyHandler.registerProducer(backfillProducer, backfillDependencies);
            }
        }

        // The list and its order come from the handler, and the same list goes both to the
        // observable and to the caller.
        List<BackfillProducer> producers = backfillDependencyHandler.getProducers();

        // The observable gets the site URI (null for deployment-wide), runs on the shared leader
        // executor and polls at the configured interval.
        BackfillObservable backfillObservable = new BackfillObservable(
                siteUri,
                sharedLeaderExecutor,
                producers,
                eventingPipelineProperties.getBackfillObserverInterval());

        // When shortcut backfill is enabled, its observer is added before the completion observer,
        // so it comes first in registration order.
        if (eventingPipelineProperties.getCommonConfiguration().isShortcutBackfillEnabled()) {
            backfillObservable.addObserver(
                    shortcutBackfillerFactory.createForSite(siteUri));
        }

        // The completion observer is added whether or not shortcut backfill is enabled.
        backfillObservable.addObserver(backfillCompleteObserver);

        // Once all backfill producers are registered, validate the dependency information.
        backfillDependencyHandler.validateDependencies();
        return new ProducersAndObservable(producers, backfillObservable);
    }

    /**
     * Lombok generates the all-arguments constructor and the getters; the holder is
     * package-private and simply pairs the producer list with the observable that watches it.
     */
    @AllArgsConstructor
    @Getter
    static class ProducersAndObservable {
        private List<BackfillProducer> producers;
        private BackfillObservable observable;
    }
}
