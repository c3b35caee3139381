/*
 * Builds the online list of event-ingestion producers. A single injected dynamic backfill producer
 * is added in place of a list of backfill producers, and getBackfillProducers returns an empty
 * list, so the interface's prepare and clean-up defaults never reach that producer. The event and
 * message-bus producers it builds are kept for those defaults. Backfill restarts are checked
 * against the launch-control site cache and then forwarded to the dynamic producer for one site.
 * The bean is only registered when the online environment condition matches.
 */
package com.vallalor.datacat.eventing.producers;

import com.vallalor.datacat.commons.control.SiteDisabledException;
import com.vallalor.datacat.commons.launchcontrol.LaunchControlSiteCache;
import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;
import com.vallalor.datacat.eventing.backfill.BackfillProducer;
import com.vallalor.datacat.eventing.backfill.DynamicMultiBackfillProducer;
import com.vallalor.datacat.eventing.backfill.OverallBackfillProgressMetadataHandler;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.events.EventProducer;
import com.vallalor.datacat.eventing.events.IngestorEvent;
import com.vallalor.datacat.eventing.events.OverflowProducer;
import com.vallalor.datacat.eventing.events.RetryEventsProducer;
import com.vallalor.datacat.eventing.messagebus.MessageBusEventProducer;
import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@Conditional(OnlineEnvironmentCondition.class)
public class OnlinePipelineProducersManager implements IPipelineProducersManager {

    private final RetryEventsProducer errorRetryEventsProducer;
    private final OverflowProducer overflowProducer;
    private final PipelineProducerBuilder pipelineProducerBuilder;
    @Getter
    final List<EventProducer> eventProducers;
    @Getter
    final List<MessageBusEventProducer> messageBusEventProducers;
    private final DynamicMultiBackfillProducer dynamicMultiBackfillProducer;
    private final LaunchControlSiteCache launchControlSiteCache;
    private final EventingPipelineProperties eventingPipelineProperties;
    private final OverallBackfillProgressMetadataHandler overallBackfillProgressMetadataHandler;

    @Autowired
    public OnlinePipelineProducersManager(
        final PipelineProducerBuilder pipelineProducerBuilder,
        final RetryEventsProducer errorRetryEventsProducer,
        final OverflowProducer overflowProducer,
        final DynamicMultiBackfillProducer dynamicMultiBackfillProducer,
        final LaunchControlSiteCache launchControlSiteCache,
        final EventingPipelineProperties eventingPipelineProperties,
        final OverallBackfillProgressMetadataHandler overallBackfillProgressMetadataHandler

    ) {
        this.pipelineProducerBuilder = pipelineProducerBuilder;
        this.eventingPipelineProperties = eventingPipelineProperties;
        this.errorRetryEventsProducer = errorRetryEventsProducer;
        this.overflowProducer = overflowProducer;
        this.dynamicMultiBackfillProducer = dynamicMultiBackfillProducer;
        this.launchControlSiteCache = launchControlSiteCache;
        this.overallBackfillProgressMetadataHandler = overallBackfillProgressMetadataHandler;
        this.eventProducers = new ArrayList<>();
        this.messageBusEventProducers = new ArrayList<>();
    }

    @Override
    public List<IPipelineProducer<IngestorEvent>> initializePipelineProducers() {
        final List<IPipelineProducer<IngestorEvent>> producers = new ArrayList<>();

        log.info("Backfill Log: Initializing dynamicMultiBackfillProducer");

        // The observer is attached before the producer joins the list, and each call with
        // telemetry enabled attaches it again.
        if (eventingPipelineProperties.isBackfillTelemetryEnabled()) {
            dynamicMultiBackfillProducer.addObserver(overallBackfillProgressMetadataHandler);
        }

        // Order of the result: dynamic backfill, then event, then message bus, then error retry,
        // and last overflow when throttling is enabled.
        producers.add(dynamicMultiBackfillProducer);

        // The builders receive false here, where the on-prem manager passes true. The lists are
        // appended to, so repeated calls add the producers again.
        eventProducers.addAll(pipelineProducerBuilder.buildEventProducers(false));
        producers.addAll(eventProducers);

        messageBusEventProducers.addAll(pipelineProducerBuilder.buildMessageBusProducers(false));
        producers.addAll(messageBusEventProducers);

        producers.add(errorRetryEventsProducer);
        if (eventingPipelineProperties.isThrottleEventsEnable()) {
            producers.add(overflowProducer);
        }

        return producers;
    }

    @Override
    public void restartBackfill(final String siteUri, final Optional<String> contentType) {
        // Reject restarts for sites that are disabled in launch control
        if (!launchControlSiteCache.getStatus(siteUri)) {
            // Thrown before anything is logged or restarted; a false status from the cache marks
            // the site as disabled.
            throw new SiteDisabledException(siteUri);
        }

        // This check comes after the site check, so a disabled site still throws even when a
        // content type is given.
        if (contentType.isPresent()) {
            // Restarting a single content type is a no-op here
            return;
        }

        log.info("Backfill Log: Restarting backfill for {}", siteUri);
        // Only the named site's backfill restarts, unlike the on-prem manager, which restarts all
        // of its backfill producers whatever the site.
        dynamicMultiBackfillProducer.restart(siteUri);
    }

    @Override
    public void restartBackfillForSite(final String siteUri, final Optional<String> parameter) {
        // Delegates unchanged, so the parameter is treated as a content type, and any present
        // value makes the call return without restarting.
        this.restartBackfill(siteUri, parameter);
    }

    @Override
    public List<BackfillProducer> getBackfillProducers() {
        // Always empty, so the interface's default prepare and clean-up loops over backfill
        // producers do nothing here.
        return Collections.emptyList();
    }
}
