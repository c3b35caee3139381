/*
 * Builds the on-prem list of event-ingestion producers and keeps the backfill, event and
 * message-bus producers it creates, so the interface's prepare and clean-up defaults and backfill
 * restarts can reach them. initializePipelineProducers fills these lists and sets the backfill
 * observable. restartBackfill depends on that having run first, since the observable stays null
 * until then. The bean is only registered when the on-prem environment condition matches, and
 * site-scoped restarts are rejected.
 */
package com.vallalor.datacat.eventing.producers;

import com.vallalor.datacat.commons.launchcontrol.OnPremEnvironmentCondition;
import com.vallalor.datacat.eventing.backfill.BackfillObservable;
import com.vallalor.datacat.eventing.backfill.BackfillProducer;
import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.control.InvalidContentTypeException;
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
import java.util.stream.Collectors;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.NotImplementedException;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@Conditional(OnPremEnvironmentCondition.class)
public class OnPremPipelineProducersManager implements IPipelineProducersManager {

    private final RetryEventsProducer errorRetryEventsProducer;
    private final OverflowProducer overflowProducer;
    private final PipelineProducerBuilder pipelineProducerBuilder;
    private final EventingPipelineProperties eventingPipelineProperties;
    /**
     * Filled only by initializePipelineProducers and shared with callers only through a read-only
     * view.
     */
    private final List<BackfillProducer> backfillProducers;

    @Getter
    final List<EventProducer> eventProducers;
    @Getter
    final List<MessageBusEventProducer> messageBusEventProducers;


    private BackfillObservable backfillObservable;

    private static final String NOT_SUPPORTED_ERROR_MESSAGE = "This operation is currently not supported for on-prem server.";

    @Autowired
    public OnPremPipelineProducersManager(
        final PipelineProducerBuilder pipelineProducerBuilder,
        final EventingPipelineProperties eventingPipelineProperties,
        final RetryEventsProducer errorRetryEventsProducer,
        final OverflowProducer overflowProducer
    ) {
        this.pipelineProducerBuilder = pipelineProducerBuilder;
        this.eventingPipelineProperties = eventingPipelineProperties;
        this.errorRetryEventsProducer = errorRetryEventsProducer;
        this.overflowProducer = overflowProducer;
        this.backfillProducers = new ArrayList<>();
        this.eventProducers = new ArrayList<>();
        this.messageBusEventProducers = new ArrayList<>();

        // Set once the backfill producers are initialized.
        this.backfillObservable = null;

    }

    @Override
    public List<IPipelineProducer<IngestorEvent>> initializePipelineProducers() {
        final List<IPipelineProducer<IngestorEvent>> producers = new ArrayList<>();
        // Each builder call here receives true, where the online manager passes false.
        final PipelineProducerBuilder.ProducersAndObservable producersAndObservable =
            pipelineProducerBuilder.buildBackFillProducers(true);
        // The lists are appended to rather than replaced, so a second call to this method adds
        // every producer again.
        backfillProducers.addAll(producersAndObservable.getProducers());
        backfillObservable = producersAndObservable.getObservable();
        log.info("Backfill Log: Initializing backfill producers for the following types: [{}]",
            backfillProducers
                .stream()
                .map(BackfillProducer::getContentType)
                .collect(Collectors.toList())
        );
        // Order of the result: backfill, then event, then message bus, then error retry, and last
        // overflow when throttling is enabled.
        producers.addAll(backfillProducers);
        eventProducers.addAll(pipelineProducerBuilder.buildEventProducers(true));
        producers.addAll(eventProducers);
        messageBusEventProducers.addAll(pipelineProducerBuilder.buildMessageBusProducers(true));
        producers.addAll(messageBusEventProducers);
        producers.add(errorRetryEventsProducer);
        if (eventingPipelineProperties.isThrottleEventsEnable()) {
            producers.add(overflowProducer);
        }

        return producers;
    }

    @Override
    public List<BackfillProducer> getBackfillProducers() {
        // A read-only view over the live list, so producers added later still show through it.
        return Collections.unmodifiableList(backfillProducers);
    }


    @Override
    public void restartBackfill(final String siteUri, final Optional<String> contentType) {
        log.info("Backfill Log: Restarting backfill for {}", siteUri);
        if (contentType.isPresent()) {
            // Matches on the exact content-type string. An unknown type throws
            // InvalidContentTypeException before any producer restarts and before the observable
            // is reset.
            BackfillProducer backfillProducer = backfillProducers.stream()
                .filter(p -> p.getContentType().equals(contentType.get()))
                .findFirst()
                .orElseThrow(() -> new InvalidContentTypeException(contentType.get()));
            backfillProducer.restart();
        } else {
            // siteUri is only logged here; every backfill producer restarts whatever the site.
            backfillProducers.forEach(BackfillProducer::restart);
        }

        // Runs after the restarts in both branches. backfillObservable stays null until
        // initializePipelineProducers has run.
        backfillObservable.reset();
    }

    @Override
    public void restartBackfillForSite(final String siteUri, final Optional<String> parameter) {
        // Always throws NotImplementedException with the shared on-prem message.
        throw new NotImplementedException(NOT_SUPPORTED_ERROR_MESSAGE);
    }
}
