package com.vallalor.datacat.eventing.producers;

import com.vallalor.datacat.eventing.backfill.BackfillProducer;
import com.vallalor.datacat.eventing.events.EventProducer;
import com.vallalor.datacat.eventing.events.IngestorEvent;
import com.vallalor.datacat.eventing.messagebus.MessageBusEventProducer;
import com.vallalor.datacat.eventing.pipeline.IPipelineProducer;

import java.util.List;
import java.util.Optional;

/**
 * Builds the pipeline's producers and keeps the event, message bus and backfill subsets so they
 * can be prepared, cleaned up and restarted.
 */
public interface IPipelineProducersManager {

    /**
     * Initializes pipeline producers.
     */
    List<IPipelineProducer<IngestorEvent>> initializePipelineProducers();

    /**
     * Prepare producers for run.
     */
    default void prepareProducers() {
        // Event, message bus, then backfill, the same order as in cleanUpProducers. A producer
        // that throws stops the rest of the pass.
        getEventProducers().forEach((producer) -> producer.prepare());
        getMessageBusEventProducers().forEach((producer) -> producer.prepare());
        getBackfillProducers().forEach((producer) -> producer.prepare());
    }

    /**
     * Cleanup Producers.
     */
    default void cleanUpProducers() {
        getEventProducers().forEach((producer) -> producer.cleanUp());
        getMessageBusEventProducers().forEach((producer) -> producer.cleanUp());
        getBackfillProducers().forEach((producer) -> producer.cleanUp());
    }

    /**
     * Restarts backfill for given site and Optional content type
     *
     * @param siteUri
     * @param contentType Optional content type to restart backfill for.
     */
    void restartBackfill(final String siteUri, final Optional<String> contentType);

    /**
     * Restarts backfill for given site and optional parameter
     *
     * @param siteUri
     * @param parameter Optional parameter
     */
    void restartBackfillForSite(final String siteUri, final Optional<String> parameter);


    /**
     * Get list of event producers.
     */
    List<EventProducer> getEventProducers();

    /**
     * Get list of message bus producers.
     */
    List<MessageBusEventProducer> getMessageBusEventProducers();

    /**
     * Get list of backfill producers.
     */
    List<BackfillProducer> getBackfillProducers();
}
